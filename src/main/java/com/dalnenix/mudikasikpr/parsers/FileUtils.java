package com.dalnenix.mudikasikpr.parsers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri of a picked image into a file path. The result is never null: "" means no file
 * could be found, which the upload form treats as no photo.
 */
public class FileUtils {

    private static final String AWALAN_FILE_SALIN = "FOTOMUDIK_PILIH_";

    /**
     * A file: Uri gives its own path. A content: Uri is first looked up in the MediaStore DATA
     * column; when that gives nothing, the content is copied into a file in the cache dir and that
     * file's path is returned.
     */
    public static String getPath(Context context, Uri uri) {
        String alamatfile = "";
        if (uri == null) {
            return alamatfile;
        }

        if ("file".equalsIgnoreCase(uri.getScheme())) {
            alamatfile = uri.getPath();
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            alamatfile = ambilKolomData(context, uri);
            if (alamatfile == null || alamatfile.length() == 0) {
                alamatfile = salinKeCache(context, uri);
            }
        }

        if (alamatfile == null) {
            alamatfile = "";
        }
        return alamatfile;
    }

    private static String ambilKolomData(Context context, Uri uri) {
        String alamatdata = null;
        Cursor kursor = null;
        String[] kolom = {MediaStore.Images.Media.DATA};
        try {
            kursor = context.getContentResolver().query(uri, kolom, null, null, null);
            if (kursor != null && kursor.moveToFirst()) {
                int indekskolom = kursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (indekskolom >= 0) {
                    alamatdata = kursor.getString(indekskolom);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (kursor != null) {
                kursor.close();
            }
        }
        return alamatdata;
    }

    private static String salinKeCache(Context context, Uri uri) {
        InputStream inputstream = null;
        OutputStream outputstream = null;
        try {
            inputstream = context.getContentResolver().openInputStream(uri);
            if (inputstream == null) {
                return "";
            }
            File filesalin = new File(context.getCacheDir(), AWALAN_FILE_SALIN + System.currentTimeMillis() + ".jpg");
            outputstream = new FileOutputStream(filesalin);
            byte[] penampung = new byte[8192];
            int panjangbaca;
            while ((panjangbaca = inputstream.read(penampung)) != -1) {
                outputstream.write(penampung, 0, panjangbaca);
            }
            outputstream.flush();
            return filesalin.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            try {
                if (inputstream != null) {
                    inputstream.close();
                }
                if (outputstream != null) {
                    outputstream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
