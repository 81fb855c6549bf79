package com.dalnenix.mudikasikpr.parsers;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes a smaller JPEG copy of a photo before upload.
 */
public class ImageUtilsBitmaps {

    private static final String folderfoto = "/FOTOMUDIK/";
    private static final int UKURAN_MAKS = 1024;
    private static final int KUALITAS_JPEG = 75;

    /**
     * Scales the bitmap down so its long side is at most 1024 px and writes it as a JPEG of quality
     * 75 to a file named namafile in the FOTOMUDIK folder of external storage (the storage root if
     * that folder cannot be made). Returns null when anything fails, including a null bitmap; the
     * caller then uploads the original file.
     */
    public static File compressBitmapToFile(Bitmap bitmap, String namafile) {
        FileOutputStream outputstream = null;
        try {
            int lebar = bitmap.getWidth();
            int tinggi = bitmap.getHeight();
            int sisipanjang = Math.max(lebar, tinggi);

            Bitmap bitmapkecil = bitmap;
            if (sisipanjang > UKURAN_MAKS) {
                float skala = (float) UKURAN_MAKS / sisipanjang;
                int lebarbaru = Math.max(1, Math.round(lebar * skala));
                int tinggibaru = Math.max(1, Math.round(tinggi * skala));
                bitmapkecil = Bitmap.createScaledBitmap(bitmap, lebarbaru, tinggibaru, true);
            }

            File direktori = new File(Environment.getExternalStorageDirectory() + folderfoto);
            direktori.mkdirs();
            if (!direktori.isDirectory()) {
                direktori = Environment.getExternalStorageDirectory();
            }

            File filekompres = new File(direktori, namafile);
            outputstream = new FileOutputStream(filekompres);
            boolean berhasil = bitmapkecil.compress(Bitmap.CompressFormat.JPEG, KUALITAS_JPEG, outputstream);
            outputstream.flush();
            outputstream.close();
            outputstream = null;

            if (!berhasil) {
                return null;
            }
            Log.w("KOMPRES FOTO", "foto kompres " + filekompres.getAbsolutePath() + " " + filekompres.length());
            return filekompres;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (outputstream != null) {
                try {
                    outputstream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
