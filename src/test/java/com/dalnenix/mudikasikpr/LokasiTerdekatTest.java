/*
 * Robolectric tests of the nearby-places screen and the nearby-place notification, each driven
 * through a fresh TuanRumah host. Most tests open the places screen from home grid cell 0 and wait
 * until its list has an adapter and is visible. Rows are read by teksBaris and tapped by
 * klikBaris; both first lay the list out in a 480 by 4000 box with susun so the rows exist as
 * child views. Every tap advances time by 300 ms and idles, so the app's delayed click handling
 * runs before the next check. Dialog contents are read from the latest ShadowDialog, and started
 * activities from the application's shadow.
 */
package com.dalnenix.mudikasikpr;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalanNotif;
import com.dalnenix.mudikasikpr.fragments.FragmentPetaLokasi;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7-J10 (nearby places, category, place actions, map tab) and J30 (nearby-places notification). */
@RunWith(RobolectricTestRunner.class)
public class LokasiTerdekatTest {
    /** The stub server's places within 5 km of the device, nearest first. */
    static final List<String> DEKAT = Arrays.asList("SPBU Alun-alun", "Rumah Makan Sunda Braga",
            "Bengkel Motor Cikapundung", "Masjid Raya Alun-alun", "Polsek Regol", "Masjid Pusdai",
            "Bengkel Mobil Buahbatu", "Warung Nasi Dago", "SPBU Pasteur");

    /**
     * A new host is built before each test, so no activity, dialog or stored state is carried from
     * one test to the next.
     */
    private TuanRumah host;

    @Before
    public void siapkan() throws Exception {
        host = new TuanRumah();
    }

    @Test
    public void j7_daftarLokasiTerdekatDenganJarak_danSegarkan() throws Exception {
        HalamanUtamaMapJalan peta = bukaPeta(host);
        RecyclerView daftar = daftar(peta);
        assertEquals(DEKAT, teksBaris(daftar, R.id.teks_namaobjek));
        List<String> jarak = teksBaris(daftar, R.id.teks_jaraks);
        // Each distance is parsed as an integer and must not exceed the next one, so the list is
        // in ascending order; "40" then "120" passes, "120" then "40" fails.
        for (int i = 1; i < jarak.size(); i++) {
            assertTrue(jarak.toString(), Integer.parseInt(jarak.get(i - 1)) <= Integer.parseInt(jarak.get(i)));
        }
        // Only the two ends are bounded: the nearest is under 100 and the farthest under 5000, in
        // the units the rows show.
        assertTrue(jarak.toString(), Integer.parseInt(jarak.get(0)) < 100);
        assertTrue(jarak.toString(), Integer.parseInt(jarak.get(jarak.size() - 1)) < 5000);

        // The names are the same before and after the refresh, so the refresh is detected by the
        // adapter instance changing rather than by the text.
        RecyclerView.Adapter<?> lama = daftar.getAdapter();
        shadowOf(peta).clickMenuItem(R.id.action_segarkan);
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != lama));
        assertEquals(DEKAT, teksBaris(daftar, R.id.teks_namaobjek));
        // Refreshing keeps the all-categories subtitle.
        assertEquals("Semua Kategori", peta.getSupportActionBar().getSubtitle());
    }

    @Test
    public void j8_pilihKategoriMemuatUlangDaftar() throws Exception {
        HalamanUtamaMapJalan peta = bukaPeta(host);
        // The category button is tapped only once the screen's category array has been set.
        assertTrue(host.tungguSampai(() -> peta.arraystrkategori != null));
        peta.findViewById(R.id.tombol_kategori).performClick();
        host.idle();
        RecyclerView kategori = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyc_listaksi);
        assertEquals(Arrays.asList("Pom Bensin", "Rumah Makan", "Bengkel", "Kantor Polisi", "Masjid"),
                teksBaris(kategori, R.id.teks_aksi));

        RecyclerView daftar = daftar(peta);
        RecyclerView.Adapter<?> lama = daftar.getAdapter();
        // Row 4 is "Masjid", the fifth name asserted above; the reloaded list keeps only the two
        // mosques, in the same order as in DEKAT.
        klikBaris(host, kategori, 4);
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != lama));
        assertEquals(Arrays.asList("Masjid Raya Alun-alun", "Masjid Pusdai"), teksBaris(daftar, R.id.teks_namaobjek));
        assertEquals("Masjid", peta.getSupportActionBar().getSubtitle());
    }

    @Test
    public void j9_aksiLokasi_teleponDanTampilDiPeta() throws Exception {
        HalamanUtamaMapJalan peta = bukaPeta(host);
        RecyclerView daftar = daftar(peta);

        RecyclerView aksi = bukaAksi(host, daftar, 0);
        assertEquals("SPBU Alun-alun", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.teks_judulaksi)).getText());
        assertEquals(Arrays.asList("Lihat Lokasi di Peta", "Telepon"), teksBaris(aksi, R.id.teks_aksi));
        // Action row 1 is "Telepon"; it starts a dial intent for the first place rather than
        // placing the call.
        klikBaris(host, aksi, 1);
        Intent telepon = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, telepon.getAction());
        assertEquals("tel:0225550001", telepon.getDataString());

        // Place row 2 is "Bengkel Motor Cikapundung", and action 0 is "Lihat Lokasi di Peta",
        // which moves the pager to page 1.
        klikBaris(host, bukaAksi(host, daftar, 2), 0);
        assertEquals(1, ((ViewPager) peta.findViewById(R.id.viewpager)).getCurrentItem());
        Marker dipilih = null;
        // The chosen marker is found by its open info window; if several were open, the last one
        // scanned would be kept.
        for (Marker m : peta(peta).maps.getMarkers()) {
            if (m.isInfoWindowShown()) dipilih = m;
        }
        assertNotNull(dipilih);
        assertEquals("Bengkel Motor Cikapundung", dipilih.getTitle());
        // The camera target must match the marker's latitude to within 1e-9.
        assertEquals(dipilih.getPosition().latitude, peta(peta).maps.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void j10_tabPetaMenampilkanPenandaPerangkatDanLokasi() throws Exception {
        HalamanUtamaMapJalan peta = bukaPeta(host);
        ((TabLayout) peta.findViewById(R.id.tabsbars)).getTabAt(1).select();
        host.idle();
        assertEquals(1, ((ViewPager) peta.findViewById(R.id.viewpager)).getCurrentItem());

        GoogleMap map = peta(peta).maps;
        List<String> judul = new ArrayList<>();
        Marker saya = null;
        for (Marker m : map.getMarkers()) {
            judul.add(m.getTitle());
            if (m.getTitle().equals("Posisi Anda")) saya = m;
        }
        // The expected marker titles are every DEKAT place in order, followed by the device marker
        // last.
        List<String> harap = new ArrayList<>(DEKAT);
        harap.add("Posisi Anda");
        assertEquals(harap, judul);
        assertEquals(TuanRumah.LAT, saya.getPosition().latitude, 1e-9);
        assertEquals(TuanRumah.LNG, saya.getPosition().longitude, 1e-9);
        assertTrue(saya.isInfoWindowShown());
        assertEquals(TuanRumah.LAT, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void j30_notifikasiLokasiDekat_bukaDaftar_petaDanTelepon() throws Exception {
        host.mulaiAplikasi();
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Time is advanced by 300000 ms; the test then waits until notification id 528 has been
        // posted.
        host.majukan(300000);
        assertTrue(host.tungguSampai(() -> shadowOf(nm).getNotification(528) != null));
        Notification notif = shadowOf(nm).getNotification(528);
        assertEquals("3 lokasi menarik di sekitar anda", notif.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The second of the notification's text lines holds the very-close count.
        assertEquals("1 lokasi sangat dekat dengan anda",
                notif.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[1].toString());

        // Sending the content intent opens the notification list screen, which shows only the
        // first three DEKAT places and removes notification 528.
        notif.contentIntent.send();
        HalamanUtamaMapJalanNotif daftarNotif = host.aktivitasBerikut();
        RecyclerView daftar = daftar(daftarNotif);
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != null));
        assertEquals(Arrays.asList("SPBU Alun-alun", "Rumah Makan Sunda Braga", "Bengkel Motor Cikapundung"),
                teksBaris(daftar, R.id.teks_namaobjek));
        assertNull(shadowOf(nm).getNotification(528));

        klikBaris(host, bukaAksi(host, daftar, 0), 0);
        Intent peta = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, peta.getAction());
        // Only the start of the geo URI is compared; the query part after "q=" is not checked.
        assertTrue(peta.getDataString(), peta.getDataString().startsWith("geo:-6.9180,107.6196?q="));
        // Action 1 of the second place dials that place's own number, not the first one's.
        klikBaris(host, bukaAksi(host, daftar, 1), 1);
        Intent telepon = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, telepon.getAction());
        assertEquals("tel:0225550005", telepon.getDataString());
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app and taps grid cell 0. */
    static HalamanUtamaMapJalan bukaLayarPeta(TuanRumah host) throws Exception {
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return host.aktivitasBerikut();
    }

    /** Opens the places screen from the home grid and waits for its list. */
    static HalamanUtamaMapJalan bukaPeta(TuanRumah host) throws Exception {
        // Both a set adapter and a visible list are awaited, because the list can get its adapter
        // before it is shown.
        HalamanUtamaMapJalan peta = bukaLayarPeta(host);
        RecyclerView daftar = daftar(peta);
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != null && daftar.getVisibility() == View.VISIBLE));
        return peta;
    }

    static RecyclerView daftar(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyc_listlokasi);
    }

    /**
     * Returns the first FragmentPetaLokasi among the support fragments, or null; callers read its
     * maps field without a null check.
     */
    static FragmentPetaLokasi peta(AppCompatActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentPetaLokasi) return (FragmentPetaLokasi) f;
        }
        return null;
    }

    /** Taps a place and returns the action list of the dialog that opens. */
    static RecyclerView bukaAksi(TuanRumah host, RecyclerView daftar, int posisi) {
        klikBaris(host, daftar, posisi);
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyc_listaksi);
    }

    /** Lays the list out tall enough for every row and reads one text of each row. */
    static List<String> teksBaris(RecyclerView rv, int idTeks) {
        // Only child views are read, so rows that would fall below the 4000-pixel height set by
        // susun would be missed.
        susun(rv);
        List<String> hasil = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            hasil.add(((TextView) rv.getChildAt(i).findViewById(idTeks)).getText().toString());
        }
        return hasil;
    }

    /** Taps a row; the app's adapters answer 250 ms later. */
    static void klikBaris(TuanRumah host, RecyclerView rv, int posisi) {
        susun(rv);
        // The position is a child index, which matches the row order from the top after susun lays
        // the list out.
        rv.getChildAt(posisi).performClick();
        // 300 ms is past the 250 ms delay of the app's adapters, so their response has run before
        // idle returns.
        host.majukan(300);
        host.idle();
    }

    private static void susun(RecyclerView rv) {
        // Exact specs fix the size at 480 by 4000 whatever the list's layout parameters say.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }
}
