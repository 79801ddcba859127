/*
 * Drives a PrintDocumentAdapter through both print steps by hand. print first asks for a layout
 * with the stored attributes. Only when that layout finishes does it create the target file, open
 * a read-write descriptor on it and ask the adapter to write every page into that descriptor. Each
 * step reports its outcome through CallbackPrint, and onSuccess gets the file's absolute path. The
 * descriptor is opened and closed here, and every write outcome closes it before the caller hears
 * of the result.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Writes what a PrintDocumentAdapter (such as a WebView's) prints to a PDF file, without the
 * system print dialog. It lives in android.print because the layout and write callbacks can only
 * be created from this package.
 */
public class PdfPrint {

    /**
     * Gets the result of print: onSuccess with the written file's absolute path, or onFailure with
     * an exception that wraps the adapter's error text or a local message.
     */
    public interface CallbackPrint {
        void onSuccess(String path);

        void onFailure(Exception e);
    }

    /**
     * Every layout request uses these attributes, so each file printed by one instance shares
     * them.
     */
    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * Lays the document out with the attributes given to the constructor and writes all its pages
     * to directory/fileName, then reports the file's path (or the failure) to the callback.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File directory, final String fileName, final CallbackPrint callback) {
        // No previous attributes, cancellation signal or extras are passed, so the adapter lays
        // the document out from scratch each time.
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final File file = new File(directory, fileName);
                final ParcelFileDescriptor descriptor;
                try {
                    // A missing directory is created first. If that fails, createNewFile throws,
                    // the failure reaches the callback and no descriptor is opened.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    file.createNewFile();
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(descriptor);
                        // An empty page array means the adapter finished without writing any page,
                        // and that is reported as a failure.
                        if (pages.length > 0) {
                            callback.onSuccess(file.getAbsolutePath());
                        } else {
                            callback.onFailure(new Exception("No page was written"));
                        }
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        callback.onFailure(new Exception(String.valueOf(error)));
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(descriptor);
                        callback.onFailure(new Exception("Writing was cancelled"));
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.onFailure(new Exception(String.valueOf(error)));
            }
        }, null);
    }

    /**
     * Close errors are swallowed so that a failed close never stops the callback that follows it.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception ignored) {
        }
    }
}
