/*
 * Each showDirectory call builds a new AlertDialog for one folder. Its click handler dismisses
 * that dialog and opens the next folder's dialog, so browsing is a chain of dialogs that share
 * mCurrentDir. Only a tap on a file entry calls the listener stored by selectFile, while Cancel
 * just closes the dialog. Browsing starts at the external storage root, and a later selectFile on
 * the same instance reopens the last folder shown.
 */
package com.ant.jashpackaging.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A simple file browser dialog over external storage. It lists the folders and the files whose
 * names end with one of the given extensions; tapping a folder opens it, ".." goes up, and tapping
 * a file hands its absolute path to the listener and closes the dialog.
 */
public class FileSelector {

    /**
     * Receives the absolute path of the chosen file, called from the dialog's click handler on the
     * UI thread.
     */
    public interface OnSelectListener {
        void onSelect(String path);
    }

    /**
     * Label of the first row whenever the folder has a parent. Folders are listed with a trailing
     * '/', so this label cannot clash with a folder row.
     */
    private static final String PARENT_DIR = "..";

    private final Activity mActivity;
    private final String[] mExtensions;
    /**
     * The folder whose dialog is showing; the click handler resolves tapped names against it, so
     * it is set before the dialog is built.
     */
    private File mCurrentDir;
    private OnSelectListener mListener;

    public FileSelector(Activity activity, String[] extensions) {
        mActivity = activity;
        mExtensions = extensions;
        mCurrentDir = Environment.getExternalStorageDirectory();
    }

    public void selectFile(OnSelectListener listener) {
        mListener = listener;
        showDirectory(mCurrentDir);
    }

    private void showDirectory(File dir) {
        mCurrentDir = dir;
        final List<String> names = new ArrayList<>();
        // Every folder except a filesystem root has a parent, so '..' can climb above the external
        // storage directory.
        if (dir.getParentFile() != null) {
            names.add(PARENT_DIR);
        }
        List<String> dirs = new ArrayList<>();
        List<String> files = new ArrayList<>();
        // listFiles returns null for a folder that cannot be read, which leaves only the '..' row,
        // or an empty list at a root.
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isHidden()) {
                    continue;
                }
                if (f.isDirectory()) {
                    // The trailing slash is how onClick tells a folder row from a file row.
                    dirs.add(f.getName() + "/");
                } else if (matches(f.getName())) {
                    files.add(f.getName());
                }
            }
        }
        Collections.sort(dirs, String.CASE_INSENSITIVE_ORDER);
        Collections.sort(files, String.CASE_INSENSITIVE_ORDER);
        // The order is '..', then folders, then matching files, each group sorted without regard
        // to case; the dialog's 'which' index points into this same list.
        names.addAll(dirs);
        names.addAll(files);

        new AlertDialog.Builder(mActivity)
                .setTitle(dir.getAbsolutePath())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = names.get(which);
                        // Dismissing first means only one folder's dialog is on screen at a time.
                        dialog.dismiss();
                        if (PARENT_DIR.equals(name)) {
                            showDirectory(mCurrentDir.getParentFile());
                        } else if (name.endsWith("/")) {
                            // Drops the '/' added above to get the real folder name, e.g.
                            // 'Download/' becomes 'Download'.
                            showDirectory(new File(mCurrentDir, name.substring(0, name.length() - 1)));
                        } else if (mListener != null) {
                            mListener.onSelect(new File(mCurrentDir, name).getAbsolutePath());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Compares suffixes without regard to case, e.g. '.pdf' accepts 'Report.PDF'. An extension
     * given without a dot matches any name ending in those letters. A null or empty array accepts
     * every file.
     */
    private boolean matches(String name) {
        if (mExtensions == null || mExtensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase();
        for (String ext : Arrays.asList(mExtensions)) {
            if (lower.endsWith(ext.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
