package com.ant.jashpackaging.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.common.Common;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * The one attachment of the die forms: picked as an image or PDF, copied into the cache, and
 * uploaded to the FTP folder the home screen stored, under a name the save request then sends.
 */
final class DieAttachment {

    static final int REQUEST_CODE_FILE = 3001;

    private DieAttachment() {
    }

    static void pick(BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
        activity.startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_FILE);
    }

    /**
     * Copies the picked content into the cache so it can be uploaded later; returns null when it
     * cannot be read.
     */
    static File copy(BaseActivity activity, Uri uri) {
        try {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            File file = new File(activity.getCacheDir(), "die_attachment." + (extension != null ? extension : "jpg"));
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (Exception e) {
            Common.printStackTrace(e);
            return null;
        }
    }

    /**
     * Uploads the file (call off the main thread) and returns the stored name, or null when the
     * upload failed.
     */
    static String upload(BaseActivity activity, File file) {
        try {
            FTPSClient client = new FTPSClient();
            client.connect(InetAddress.getByName(activity.getFTPHost()));
            if (!client.login(activity.getFTPUserId(), activity.getFTPPassword())) {
                return null;
            }
            client.execPBSZ(0);
            client.execPROT("P");
            client.enterLocalPassiveMode();
            if (!activity.getFTPFolder().isEmpty()) {
                client.changeWorkingDirectory(activity.getFTPFolder());
            }
            client.setFileType(FTP.BINARY_FILE_TYPE);
            String name = file.getName();
            String storeName = "Die_" + activity.getUserId_2().replaceAll(",", "_") + "_" + Common.GetTimeTicks() + name.substring(name.lastIndexOf('.'));
            boolean stored;
            try (InputStream in = new FileInputStream(file)) {
                stored = client.storeFile(storeName, in);
            }
            client.logout();
            client.disconnect();
            return stored ? storeName : null;
        } catch (Exception e) {
            Common.printStackTrace(e);
            return null;
        }
    }
}
