/*
 * Robolectric tests for the news screen opened from home grid cell 4: the list and its refresh by
 * swipe and menu, the article page, the three-topic picker, and loading while offline with and
 * without a kept copy. Each test gets a fresh host and home screen from mulai. The static helpers
 * read text from the laid-out rows of a RecyclerView, search a view tree for visible text, and
 * reach the swipe listener; judulBaris and teksBaris are also used by InfoPromoTipsTest.
 */
package com.dalnenix.mudikasikpr;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.BeritaInfo;
import com.dalnenix.mudikasikpr.aktivitas.HalamanBerita;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 news, J17 news article, and the rules of the news screen: the three topics, the cache offline. */
@RunWith(RobolectricTestRunner.class)
public class InfoBeritaTest {
    /**
     * Expected first titles of the three topic feeds, in topic order 0, 1, 2 as the picker lists
     * them.
     */
    static final String MUDIK = "Arus mudik H-3 mulai padat";
    static final String RAMADHAN = "Jadwal imsakiyah hari ini";
    static final String DAERAH = "Harga kebutuhan pokok stabil";

    private TuanRumah host;
    private HalamanUtama utama;

    @Before
    public void mulai() throws Exception {
        host = new TuanRumah();
        utama = host.mulaiAplikasi();
    }

    /** Grid cell 4 opens the news of topic 0; swipe and the menu load them again. */
    @Test
    public void beritaDariMenuUtama() throws Exception {
        // The feed fills asynchronously; three rows are awaited before reading. The date text
        // keeps its trailing space, so it must match exactly.
        final BeritaInfo berita = bukaBerita();
        final RecyclerView daftar = (RecyclerView) berita.findViewById(R.id.recyc_list);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
        assertEquals(MUDIK, judulBaris(daftar).get(0));
        assertEquals("Sat, 02 Jul 2016 08:00:00 ", teksBaris(daftar, 0, R.id.teks_keteranganmenu));
        assertEquals("Berita Mudik", berita.getSupportActionBar().getSubtitle().toString());

        final SwipeRefreshLayout segar = (SwipeRefreshLayout) berita.findViewById(R.id.swipelayout);
        final RecyclerView.Adapter lama = daftar.getAdapter();
        // Calls the listener a pull-down gesture would call; the spinner must be on at once, and
        // the wait needs both a replaced adapter and a stopped spinner.
        pendengarSwipe(segar).onRefresh();
        assertTrue(segar.isRefreshing());
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != lama && !segar.isRefreshing()));
        assertEquals(MUDIK, judulBaris(daftar).get(0));

        final RecyclerView.Adapter kedua = daftar.getAdapter();
        // Same check through the menu, compared against the adapter left by the swipe.
        shadowOf(berita).clickMenuItem(R.id.action_segarkan);
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != kedua && !segar.isRefreshing()));
        assertEquals(3, judulBaris(daftar).size());
    }

    /** Tapping a news row opens the article: title, date, HTML body; the button opens the link. */
    @Test
    public void bukaArtikelBerita() throws Exception {
        BeritaInfo berita = bukaBerita();
        final RecyclerView daftar = (RecyclerView) berita.findViewById(R.id.recyc_list);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
        // Child 1 is the second laid-out row; the clock moves 300 ms before the started article is
        // taken.
        daftar.getChildAt(1).performClick();
        host.majukan(300);
        HalamanBerita artikel = host.aktivitasBerikut();
        assertNotNull(artikel);
        assertEquals("Jalur alternatif menuju Garut", ((TextView) artikel.findViewById(R.id.teks_judulmenu)).getText().toString());
        assertEquals("Sat, 02 Jul 2016 06:30:00 ", artikel.getSupportActionBar().getSubtitle().toString());
        // The body is the HTML passed to loadDataWithBaseURL, not a URL loaded into the WebView.
        assertEquals("<p>Pemudik disarankan melewati jalur alternatif.</p>",
                shadowOf((android.webkit.WebView) artikel.findViewById(R.id.webberita)).getLastLoadDataWithBaseURL().data);

        // The browser button must start ACTION_VIEW on the article's own link.
        artikel.findViewById(R.id.tombol_lihatviabrowser).performClick();
        Intent browser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/berita/mudik-2", browser.getDataString());
    }

    /** Each topic of the dialog loads its own feed, and the subtitle names the topic picked. */
    @Test
    public void tigaTopikBerita() throws Exception {
        final BeritaInfo berita = bukaBerita();
        final RecyclerView daftar = (RecyclerView) berita.findViewById(R.id.recyc_list);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
        String[] nama = {"Berita Mudik", "Berita Ramadhan", "Berita Daerah"};
        String[] judul = {MUDIK, RAMADHAN, DAERAH};
        // The screen opens on topic 0, so picking 1 first and 0 last makes each pick change the
        // first row; beginning with 0 would pass without any reload.
        for (final int topik : new int[]{1, 2, 0}) {
            berita.findViewById(R.id.tombol_topikberita).performClick();
            host.idle();
            // The picker is a support DialogFragment found by its tag, and it must list the three
            // topic names in order.
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                    berita.getSupportFragmentManager().findFragmentByTag("dialog pilih berita");
            RecyclerView pilihan = (RecyclerView) dialog.getDialog().findViewById(R.id.recyc_listkateberita);
            assertEquals(Arrays.asList(nama), teksSemua(pilihan, R.id.teks_aksi));
            pilihan.getChildAt(topik).performClick();
            host.majukan(300);
            final String harap = judul[topik];
            // Failure messages carry the topic name. After the pick, the subtitle names the topic
            // and the dialog must no longer be added.
            assertTrue(nama[topik], host.tungguSampai(() -> harap.equals(judulBaris(daftar).get(0))));
            assertEquals(nama[topik], berita.getSupportActionBar().getSubtitle().toString());
            assertFalse(dialog.isAdded());
        }
    }

    /** Offline, the screen shows the copy kept from the last good load, after the no-internet toast. */
    @Test
    public void offlinePakaiSalinan() throws Exception {
        // A first online load stores the copy; the screen is then closed and the network removed
        // before it is opened again.
        BeritaInfo berita = bukaBerita();
        final RecyclerView daftar = (RecyclerView) berita.findViewById(R.id.recyc_list);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
        host.tutup(berita);
        putusInternet();

        BeritaInfo lagi = bukaBerita();
        final RecyclerView daftarLagi = (RecyclerView) lagi.findViewById(R.id.recyc_list);
        // With no network, the three rows must still come back, first MUDIK, and the latest toast
        // must be the no-internet one.
        assertTrue(host.tungguSampai(() -> judulBaris(daftarLagi).size() == 3));
        assertEquals(MUDIK, judulBaris(daftarLagi).get(0));
        assertEquals("Koneksi internet tidak tersedia", ShadowToast.getTextOfLatestToast());
    }

    /** Offline with nothing kept yet, the empty copy is turned away: no list, the failure snackbar. */
    @Test
    public void offlineTanpaSalinanGagal() throws Exception {
        // Network removed before any load, so no copy exists. Once the spinner stops, the list
        // must be GONE.
        putusInternet();
        final BeritaInfo berita = bukaBerita();
        final RecyclerView daftar = (RecyclerView) berita.findViewById(R.id.recyc_list);
        final SwipeRefreshLayout segar = (SwipeRefreshLayout) berita.findViewById(R.id.swipelayout);
        assertTrue(host.tungguSampai(() -> !segar.isRefreshing()));
        assertEquals(View.GONE, daftar.getVisibility());
        // The snackbar text is found by searching the whole window for a shown TextView.
        assertTrue(host.tungguSampai(() -> adaTeks(berita.getWindow().getDecorView(), "Gagal memuat data")));
    }

    // ------------------------------------------------------------------ helpers

    private BeritaInfo bukaBerita() {
        // getChildAt counts attached children, which matches the position only while the grid sits
        // at its top, as it does right after start.
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        return host.aktivitasBerikut();
    }

    /** The device loses its data connection. */
    private void putusInternet() {
        // With no active network info, getActiveNetworkInfo returns null, which is how the app
        // sees the device as offline.
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Titles of the rows now laid out, in screen order.
     */
    static List<String> judulBaris(RecyclerView daftar) {
        return teksSemua(daftar, R.id.teks_judulmenu);
    }

    /**
     * Walks getChildCount, so only attached rows are read; a list longer than the screen reports
     * fewer items than its adapter holds.
     */
    static List<String> teksSemua(RecyclerView daftar, int id) {
        List<String> hasil = new ArrayList<>();
        for (int i = 0; i < daftar.getChildCount(); i++) {
            hasil.add(teksBaris(daftar, i, id));
        }
        return hasil;
    }

    /**
     * The row index is the child's index among laid-out views, not the adapter position.
     */
    static String teksBaris(RecyclerView daftar, int baris, int id) {
        return ((TextView) daftar.getChildAt(baris).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a shown TextView whose text equals teks exactly; it stops at the
     * first match.
     */
    static boolean adaTeks(View v, String teks) {
        if (v instanceof TextView && v.isShown() && teks.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (adaTeks(((ViewGroup) v).getChildAt(i), teks)) return true;
            }
        }
        return false;
    }

    /** The listener SwipeRefreshLayout calls when the list is pulled down. */
    static SwipeRefreshLayout.OnRefreshListener pendengarSwipe(SwipeRefreshLayout segar) throws Exception {
        // Reads the private field "mListener" by reflection; if the support library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(segar);
    }
}
