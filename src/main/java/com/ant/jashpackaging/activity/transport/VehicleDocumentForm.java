/*
 * A host activity builds one instance over its grid and PDF list, calls register during setup and
 * unregister when destroyed, and forwards onActivityResult here. Camera permission results are
 * expected through onRequestPermissionsResult. select opens the source dialog: gallery picks
 * arrive through mReceiver into mImagePaths, while picked PDFs and camera photos land in the cache
 * and are kept in mPdfPaths. Before saving, the host checks isEmpty and calls upload, which sends
 * both lists over one FTPS session on a background task and reports the stored names on the main
 * thread. The static date and list helpers need no instance.
 */
package com.ant.jashpackaging.activity.transport;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.GalleryActivity;
import com.ant.jashpackaging.adapter.UploadSelectPhotoAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What the vehicle document forms share: their date fields (dd-MM-yyyy) and their attachments,
 * photos picked in GalleryActivity (sent back as the "ViewPhotos" broadcast) and PDF files from
 * the system picker, shown in the form's grid and list and uploaded to the FTP folder before the
 * form is saved.
 */
public class VehicleDocumentForm {

    /**
     * Called on the main thread with the comma separated names of the stored files.
     */
    public interface UploadListener {
        void onUploaded(String fileNames);
    }

    /**
     * The host forwards every result here, so its own request codes must not reuse 2 or 3.
     * REQUEST_CAMERA serves both the permission request and the capture.
     */
    public static final int REQUEST_PDF = 2;
    public static final int REQUEST_CAMERA = 3;

    private final BaseActivity mActivity;
    private final GridView mGridView;
    private final RecyclerView mPdfList;
    /**
     * Gallery picks are replaced wholesale by each broadcast. mPdfPaths only grows on picks and
     * shrinks through the list's remove button.
     */
    private final List<String> mImagePaths = new ArrayList<>();
    private final List<String> mPdfPaths = new ArrayList<>();
    private AlertDialog mSelectDialog;
    private boolean mOffersCamera;
    /**
     * The file the camera writes to. It is kept across the capture so the result can check it is
     * non-empty.
     */
    private File mPhoto;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without photos shows a toast and keeps the previous selection.
            ArrayList<String> photos = intent.getStringArrayListExtra("SelectedPhoto");
            if (photos != null && photos.size() > 0) {
                mImagePaths.clear();
                mImagePaths.addAll(photos);
                mGridView.setVisibility(View.VISIBLE);
                mGridView.setAdapter(new UploadSelectPhotoAdapter(mActivity, mImagePaths));
            } else {
                Common.showToast(mActivity, "No Image Selected!!");
            }
        }
    };

    public VehicleDocumentForm(BaseActivity activity, GridView gridView, RecyclerView pdfList) {
        mActivity = activity;
        mGridView = gridView;
        mPdfList = pdfList;
        // The PDF list gets its adapter at once, while the photo grid gets one only when photos
        // arrive.
        mPdfList.setLayoutManager(new LinearLayoutManager(activity));
        mPdfList.setAdapter(new PdfListAdapter());
    }

    /**
     * Opens a date picker on the date the field shows (today when it shows none) and writes the
     * chosen date into the field.
     */
    public static void pickDate(Context context, final TextView target) {
        Calendar cal = Calendar.getInstance();
        try {
            // The field is parsed with the same format used to write it, so a date set here opens
            // on itself next time. Text that cannot be parsed leaves today.
            cal.setTime(Constants.targetFormatDes.parse(target.getText().toString()));
        } catch (Exception e) {
            // no date in the field yet
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // The month comes zero-based from the picker and goes back into Calendar
                // unchanged.
                chosen.set(year, month, dayOfMonth);
                target.setText(Constants.targetFormatDes.format(chosen.getTime()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A date field holds a date once it is neither empty nor the "Select Date" prompt.
     */
    public static boolean hasDate(TextView field) {
        String text = field.getText().toString().trim();
        // The prompt is matched ignoring case, so "select date" also counts as no date.
        return !text.isEmpty() && !text.equalsIgnoreCase("Select Date");
    }

    /**
     * Joins two comma separated file lists, e.g. the newly uploaded and the already stored ones.
     */
    public static String joinFiles(String first, String second) {
        // For example, ("a.pdf","b.jpg") gives "a.pdf,b.jpg", ("","b.jpg") gives "b.jpg" and
        // (null,null) gives "".
        if (first == null || first.isEmpty()) {
            return second == null ? "" : second;
        }
        return second == null || second.isEmpty() ? first : first + "," + second;
    }

    /** Offers the camera as well; a photo taken is listed, by name, with the PDF files. */
    public VehicleDocumentForm offerCamera() {
        mOffersCamera = true;
        // Returns itself so the call can be chained after the constructor.
        return this;
    }

    public void register() {
        // From Tiramisu on, an export flag is passed; not exported means only broadcasts from this
        // app are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, new IntentFilter("ViewPhotos"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, new IntentFilter("ViewPhotos"));
        }
    }

    public void unregister() {
        // Must follow a register call; unregistering a receiver that is not registered throws.
        mActivity.unregisterReceiver(mReceiver);
    }

    public boolean isEmpty() {
        return mImagePaths.isEmpty() && mPdfPaths.isEmpty();
    }

    /**
     * Offers the photo gallery and PDF files, and the camera where the form asks for it; Excel
     * files are not offered on these forms.
     */
    public void select() {
        // A new dialog is built on each call and kept in mSelectDialog so that each option can
        // dismiss it.
        View content = LayoutInflater.from(mActivity).inflate(R.layout.select_image_dialog_layout, null);
        content.findViewById(R.id.llcameracapture).setVisibility(mOffersCamera ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.llcameracapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                takePhoto();
            }
        });
        content.findViewById(R.id.llExcelFile).setVisibility(View.GONE);
        content.findViewById(R.id.llgallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                mActivity.startActivity(new Intent(mActivity, GalleryActivity.class));
                mActivity.onClickAnimation();
            }
        });
        // The llcamera row opens the PDF picker with multiple selection allowed.
        content.findViewById(R.id.llcamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                mActivity.startActivityForResult(Intent.createChooser(intent, "Select Pdf"), REQUEST_PDF);
            }
        });
        content.findViewById(R.id.btnCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
            }
        });
        mSelectDialog = new AlertDialog.Builder(mActivity).setView(content).create();
        mSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSelectDialog.show();
    }

    /** Starts the camera, once the camera permission is granted, to write a photo in the cache folder. */
    private void takePhoto() {
        // Without the permission, the request goes out under REQUEST_CAMERA;
        // onRequestPermissionsResult retries this method once it is granted.
        if (mActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        mPhoto = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The FileProvider authority must match the one the app declares, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, "com.ant.jashpackaging.provider", mPhoto));
        // The write grant lets the camera app write into the cache file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            Common.showToast(mActivity, "Permission Denied");
        }
    }

    /**
     * Takes the photo taken or the picked PDF files; each PDF is copied into the cache folder so
     * that it can be read by path when it is uploaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A photo taken is kept with the PDFs and later uploaded as .jpg, since its path does not
        // end in .pdf. An empty file means nothing was captured.
        if (requestCode == REQUEST_CAMERA && resultCode == BaseActivity.RESULT_OK && mPhoto != null && mPhoto.length() > 0) {
            mPdfPaths.add(mPhoto.getPath());
            mPdfList.setVisibility(View.VISIBLE);
            mPdfList.getAdapter().notifyDataSetChanged();
        }
        // Camera results also stop here, since only REQUEST_PDF goes on.
        if (requestCode != REQUEST_PDF || resultCode != BaseActivity.RESULT_OK || data == null) {
            return;
        }
        try {
            List<Uri> uris = new ArrayList<>();
            // A multiple selection arrives as clip data, a single one as the intent data.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                // The current list size keeps names distinct within one millisecond; for example,
                // with two files already listed the next is doc_<ms>_2.pdf.
                File file = new File(mActivity.getCacheDir(), "doc_" + System.currentTimeMillis() + "_" + mPdfPaths.size() + ".pdf");
                InputStream in = mActivity.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                mPdfPaths.add(file.getPath());
            }
            // The list is shown only when it holds files.
            mPdfList.setVisibility(mPdfPaths.isEmpty() ? View.GONE : View.VISIBLE);
            mPdfList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            Common.printStackTrace(e);
            Common.showToast(mActivity, "Please Select from internal memory.");
        }
    }

    /**
     * Uploads every picked file and hands the uploaded names, comma separated, to the listener.
     * If any upload fails the listener is not called.
     */
    public void upload(final UploadListener listener) {
        // The lists are copied first, so edits made during the upload do not change what is sent.
        // Gallery photos come before PDFs.
        final List<String> files = new ArrayList<>(mImagePaths);
        files.addAll(mPdfPaths);
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setMessage("Uploading...");
        dialog.setCancelable(false);
        dialog.show();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String names = "";
                try {
                    FTPSClient ftp = new FTPSClient();
                    ftp.connect(mActivity.getFTPHost());
                    if (!ftp.login(mActivity.getFTPUserId(), mActivity.getFTPPassword())) {
                        return null;
                    }
                    ftp.execPBSZ(0);
                    ftp.execPROT("P");
                    ftp.enterLocalPassiveMode();
                    if (!mActivity.getFTPFolder().isEmpty()) {
                        ftp.changeWorkingDirectory(mActivity.getFTPFolder());
                    }
                    ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    for (int i = 0; i < files.size(); i++) {
                        String path = files.get(i);
                        // Only a path ending in .pdf, in any case, keeps .pdf; anything else is
                        // named .jpg.
                        String extension = path.toLowerCase().endsWith(".pdf") ? ".pdf" : ".jpg";
                        // The index i keeps names distinct when several files share the same
                        // ticks.
                        String name = "InqFile_" + mActivity.getUserId_2() + "_" + i + "_" + Common.GetTimeTicks() + extension;
                        FileInputStream stream = new FileInputStream(path);
                        boolean stored = ftp.storeFile(name, stream);
                        stream.close();
                        if (!stored) {
                            // null means failure to onPostExecute, so any failed store drops the
                            // whole batch and the listener is not called.
                            return null;
                        }
                        // Every name gets a trailing comma; for example, "a,b," is built before
                        // being passed to BaseActivity.removeLastComma.
                        names = names + name + ",";
                    }
                    ftp.logout();
                    ftp.disconnect();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                    return null;
                }
                return BaseActivity.removeLastComma(names);
            }

            @Override
            protected void onPostExecute(String names) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (names != null) {
                    listener.onUploaded(names);
                } else {
                    Common.showToast(mActivity, "Upload failed, please try again.");
                }
            }
        }.execute();
    }

    private class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task_pdf_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Only the file name is shown, not the cache path.
            holder.txtSelectedPath.setText(new File(mPdfPaths.get(position)).getName());
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, since earlier removals shift the
                    // positions that were bound.
                    mPdfPaths.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPdfPaths.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtSelectedPath;
            View remove;

            ViewHolder(View itemView) {
                super(itemView);
                txtSelectedPath = itemView.findViewById(R.id.txtSelectedPath);
                remove = itemView.findViewById(R.id.remove);
            }
        }
    }
}
