/*
 * Exercises TeleponPenting, the important-numbers screen reached from grid item 3. A spinner of
 * categories drives a RecyclerView of name and number rows. Helpers choose a category and wait
 * until the drawn rows equal an expected list. Rows are read only after a forced 480x800 measure
 * and layout, because a RecyclerView has child views only once it is laid out. The tests cover the
 * dialer intent, refresh replacing the adapter, and the offline path that reads the cached list of
 * the chosen category.
 */
package com.dalnenix.mudikasikpr;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.TeleponPenting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 (important phone numbers) and the per-category cache of numbers (RMDataJsonTelp). */
@RunWith(RobolectricTestRunner.class)
public class LayananTeleponTest {
    /**
     * Expected rows in barisTampil's "name|number" form, in display order.
     */
    private static final List<String> DARURAT = Arrays.asList("Panggilan Darurat|112", "Ambulans|118", "SAR|115");
    private static final List<String> RUMAHSAKIT = Arrays.asList("Rumah Sakit Umum Kota|0225550201",
            "Rumah Sakit Ibu dan Anak|0225550202");
    private TuanRumah host;
    private TeleponPenting layar;

    @Before
    public void siapkan() throws Exception {
        host = new TuanRumah();
    }

    /** J15: categories in the spinner, numbers of the chosen one, tap opens the dialer, refresh reloads. */
    @Test
    public void nomorPentingPerKategori() throws Exception {
        bukaTelepon();
        Spinner spin = (Spinner) layar.findViewById(R.id.spin_kategoritelpon);
        List<String> kategori = new ArrayList<>();
        for (int i = 0; i < spin.getAdapter().getCount(); i++) {
            kategori.add(spin.getAdapter().getItem(i).toString());
        }
        assertEquals(Arrays.asList("Darurat", "Kepolisian", "Rumah Sakit", "Pemadam Kebakaran"), kategori);

        pilihKategori(2, RUMAHSAKIT);
        // Tapping the first Rumah Sakit row; majukan(300) runs before the started activity is
        // read.
        daftar().getChildAt(0).performClick();
        host.majukan(300);
        Intent telpon = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, telpon.getAction());
        // The dial URI carries the tapped row's number unchanged.
        assertEquals("tel:0225550201", telpon.getData().toString());

        // Refresh is detected by the adapter object changing, so a refresh must set a new adapter.
        final RecyclerView.Adapter lama = daftar().getAdapter();
        layar.findViewById(R.id.tombol_segarkan).performClick();
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return daftar().getAdapter() != lama;
            }
        }));
        assertEquals(RUMAHSAKIT, barisTampil());
    }

    /** Offline, a category's numbers come from that category's cached copy: not the first cached, not the last fetched. */
    @Test
    public void tanpaInternetMemakaiCacheKategoriItu() throws Exception {
        bukaTelepon();
        pilihKategori(2, RUMAHSAKIT);
        pilihKategori(0, DARURAT);
        // a choice asks twice (the spinner reports it twice): the second answer lands before going offline
        host.tunggu(500);

        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline from here on; the next selection cannot fetch.
        shadowOf(cm).setActiveNetworkInfo(null);
        final RecyclerView.Adapter lama = daftar().getAdapter();
        ((Spinner) layar.findViewById(R.id.spin_kategoritelpon)).setSelection(2);
        // Polls until the offline selection has installed a new adapter.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return daftar().getAdapter() != lama;
            }
        }));
        assertEquals("Koneksi internet tidak tersedia", ShadowToast.getTextOfLatestToast());
        // The rows are the Rumah Sakit list, although Darurat was the last one fetched and the
        // first one cached.
        assertEquals(RUMAHSAKIT, barisTampil());
    }

    // ---- helpers

    private void bukaTelepon() throws Exception {
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        // Grid index 3 is the phone-numbers entry.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        layar = host.aktivitasBerikut();
        // the first category is picked by itself
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return barisTampil().equals(DARURAT);
            }
        }));
    }

    private void pilihKategori(int posisi, final List<String> harapan) throws Exception {
        ((Spinner) layar.findViewById(R.id.spin_kategoritelpon)).setSelection(posisi);
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return barisTampil().equals(harapan);
            }
        }));
    }

    private RecyclerView daftar() {
        return (RecyclerView) layar.findViewById(R.id.recyc_telep);
    }

    /** Rows as drawn on a 480x800 screen: "name|number". */
    private List<String> barisTampil() {
        // Measuring the whole window exactly at 480x800 and laying it out creates the
        // RecyclerView's rows in this test.
        View layarPenuh = layar.getWindow().getDecorView();
        layarPenuh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layarPenuh.layout(0, 0, 480, 800);
        List<String> hasil = new ArrayList<>();
        // Only rows laid out within the 800 px height are counted, so a longer list would be cut
        // short.
        for (int i = 0; i < daftar().getChildCount(); i++) {
            View baris = daftar().getChildAt(i);
            hasil.add(((TextView) baris.findViewById(R.id.teks_judulmenu)).getText() + "|"
                    + ((TextView) baris.findViewById(R.id.teks_keteranganmenu)).getText());
        }
        return hasil;
    }
}
