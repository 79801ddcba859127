/*
 * Static helpers, nested in the inner FileUtils class, that fit together as a chain. getFileName
 * reads the name a URI reports, getDocumentCacheDir gives the folder in the app cache,
 * generateFileName reserves a unique empty file there, and saveFileFromUri streams the URI's bytes
 * into a path such as that file's. Failures are logged through Common.printStackTrace and become
 * null results or a partly written file; no exception reaches the caller.
 */
package com.ant.jashpackaging.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for documents picked through a content URI: the screens copy the picked file into
 * the app's cache so it can be uploaded from a plain path.
 */
public class Fileutils {

    public static class FileUtils {

        /**
         * Subfolder of the app cache directory that getDocumentCacheDir creates on demand and
         * returns.
         */
        private static final String DOCUMENTS_DIR = "documents";

        /**
         * The display name the provider reports for the URI, or else the last segment of its path.
         */
        public static String getFileName(Context context, Uri uri) {
            String name = null;
            // Only content URIs are asked for a display name; file and other schemes go straight
            // to the path fallback below.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Index 0 is DISPLAY_NAME, the only column requested. It can be null, and
                        // then the path fallback applies.
                        name = cursor.getString(0);
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Fallback to the last path segment, e.g. a path '/files/a.pdf' yields 'a.pdf'. The
            // result is null only when both lookups give nothing.
            if (name == null && uri.getPath() != null) {
                name = new File(uri.getPath()).getName();
            }
            return name;
        }

        public static File getDocumentCacheDir(Context context) {
            File dir = new File(context.getCacheDir(), DOCUMENTS_DIR);
            if (!dir.exists()) {
                // mkdirs also creates any missing parent folders.
                dir.mkdirs();
            }
            return dir;
        }

        /**
         * Creates an empty file of that name in the directory; when the name is taken, " (1)",
         * " (2)" ... goes before the extension. Returns null for a null name or when it cannot be
         * created.
         */
        public static File generateFileName(String name, File directory) {
            if (name == null) {
                return null;
            }
            File file = new File(directory, name);
            if (file.exists()) {
                String fileName = name;
                String extension = "";
                int dotIndex = name.lastIndexOf('.');
                // dotIndex > 0 treats a leading dot as part of the name, so '.env' becomes '.env
                // (1)' and not ' (1).env'.
                if (dotIndex > 0) {
                    fileName = name.substring(0, dotIndex);
                    extension = name.substring(dotIndex);
                }
                int index = 0;
                // Counts up from 1 until a name is free, e.g. with 'a.pdf' and 'a (1).pdf' both
                // present it settles on 'a (2).pdf'.
                while (file.exists()) {
                    index++;
                    file = new File(directory, fileName + " (" + index + ")" + extension);
                }
            }
            try {
                // createNewFile returns false if the name was taken between the exists check and
                // this call, and that case gives null.
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                Common.printStackTrace(e);
                return null;
            }
            return file;
        }

        public static void saveFileFromUri(Context context, Uri uri, String destinationPath) {
            InputStream is = null;
            OutputStream os = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                // false opens the destination for overwrite, so any existing content is truncated.
                os = new FileOutputStream(destinationPath, false);
                byte[] buf = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at end of stream. An error partway
                // through is only logged and leaves a partial file behind.
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            } finally {
                try {
                    if (is != null) is.close();
                    if (os != null) os.close();
                } catch (IOException e) {
                    Common.printStackTrace(e);
                }
            }
        }
    }
}
