/*
 * Robolectric tests that start the travel map, the photo title page and the big picture screen
 * directly through host.mulai instead of through the home grid. The map test reads markers and
 * camera from the activity's maps field and builds every row of the place-kind list. The big
 * picture test passes the image address in the "gambarbesarsekali" extra and checks that PhotoView
 * handles touches.
 */
package com.dalnenix.mudikasikpr;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.FotoMudik;
import com.dalnenix.mudikasikpr.aktivitas.GambarBesar;
import com.dalnenix.mudikasikpr.aktivitas.MapPerjalanan;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33 travel map, J34 photo title page, J35 big picture: the screens started directly. */
@RunWith(RobolectricTestRunner.class)
public class InfoHalamanTest {

    /** The map shows the device's marker, the camera on it, and the list of place kinds. */
    @Test
    public void petaPerjalanan() throws Exception {
        TuanRumah host = new TuanRumah();
        MapPerjalanan peta = host.mulai(MapPerjalanan.class);
        // One marker only, titled "Posisi Anda" at TuanRumah.LAT and LNG within 1e-6 degrees, with
        // its info window open.
        List<Marker> marker = peta.maps.getMarkers();
        assertEquals(1, marker.size());
        assertEquals("Posisi Anda", marker.get(0).getTitle());
        assertEquals(TuanRumah.LAT, marker.get(0).getPosition().latitude, 1e-6);
        assertEquals(TuanRumah.LNG, marker.get(0).getPosition().longitude, 1e-6);
        assertTrue(marker.get(0).isInfoWindowShown());
        // The camera target is compared on latitude only.
        assertEquals(TuanRumah.LAT, peta.maps.getCameraPosition().target.latitude, 1e-6);
        assertEquals("Peta Perjalanan", peta.getSupportActionBar().getTitle().toString());

        ListView daftar = (ListView) peta.findViewById(R.id.list_lokasidekat);
        List<String> jenis = new ArrayList<>();
        // Every row is built through getView with no view to reuse, so the whole adapter is read,
        // not just rows on screen.
        for (int i = 0; i < daftar.getAdapter().getCount(); i++) {
            View baris = daftar.getAdapter().getView(i, null, daftar);
            jenis.add(((TextView) baris.findViewById(R.id.teks_namaobjek)).getText().toString());
        }
        // Order and duplicates both count: "Kantor Polisi" must appear three times at the end.
        assertEquals(Arrays.asList("Pom Bensin", "Restoran", "Bengkel", "Kantor Polisi", "Kantor Polisi", "Kantor Polisi"), jenis);
    }

    /** The photo page shows its title. */
    @Test
    public void halamanFotoMudik() throws Exception {
        TuanRumah host = new TuanRumah();
        FotoMudik foto = host.mulai(FotoMudik.class);
        assertEquals("Foto Mudik Asik", foto.getSupportActionBar().getTitle().toString());
    }

    /** The big picture loads the address it is given into a zoomable view. */
    @Test
    public void gambarBesarBisaDiperbesar() throws Exception {
        TuanRumah host = new TuanRumah();
        Intent i = new Intent(host.app, GambarBesar.class);
        // The address is built from URL_SERVER plus the image path, passed under the key the
        // screen reads.
        i.putExtra("gambarbesarsekali", Konstans.URL_SERVER + "/img/promo1.png");
        GambarBesar besar = host.mulai(i);
        ImageView gambar = (ImageView) besar.findViewById(R.id.gambar_besarsekali);
        // PhotoViewAttacher sets MATRIX scaling and installs itself as the touch listener, so both
        // checks show the image is zoomable.
        assertEquals(ImageView.ScaleType.MATRIX, gambar.getScaleType());
        assertTrue(shadowOf(gambar).getOnTouchListener() instanceof PhotoViewAttacher);
    }
}
