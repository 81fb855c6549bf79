/*
 * Launches the app through host and renders its home screen into a PNG file, printing each grid
 * menu title on the way; the only assert is that the home activity exists.
 */
package com.dalnenix.mudikasikpr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/** The start example: launches the app as Android does and ends on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContohMulaiTest {
    @Test
    public void mulaiSampaiHalamanUtama() throws Exception {
        TuanRumah host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        assertNotNull(utama);
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.teks_judulmenu)).getText());
        }
        // The decor view is measured and laid out by hand at exactly 480 by 800, then drawn into a
        // bitmap of the same size.
        View layar = utama.getWindow().getDecorView();
        layar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layar.layout(0, 0, 480, 800);
        Bitmap gambar = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        layar.draw(new Canvas(gambar));
        // The path is relative to the working directory, so a target folder must exist there;
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream keluar = new FileOutputStream("target/halamanutama.png")) {
            gambar.compress(Bitmap.CompressFormat.PNG, 100, keluar);
        }
    }
}
