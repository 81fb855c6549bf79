/*
 * Robolectric tests for the promo list (home grid cell 5), the tips list (cell 6) with their
 * detail pages, and the three-tab InfoTipsMudik screen, including after recreation. Each test gets
 * a fresh host and home screen from mulai. segarkanLewatMenu checks a menu refresh by watching the
 * spinner and the adapter object. daftarTab finds a tab's list through the pager's fragment tag,
 * and htmlDi reads the HTML a detail page loaded. List text is read with the RecyclerView helpers
 * from InfoBeritaTest.
 */
package com.dalnenix.mudikasikpr;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.BeritaPromosi;
import com.dalnenix.mudikasikpr.aktivitas.BeritaTips;
import com.dalnenix.mudikasikpr.aktivitas.GambarBesar;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.aktivitas.InfoTipsMudik;
import com.dalnenix.mudikasikpr.aktivitas.PromoDetils;
import com.dalnenix.mudikasikpr.aktivitas.TipsDetil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalnenix.mudikasikpr.InfoBeritaTest.judulBaris;
import static com.dalnenix.mudikasikpr.InfoBeritaTest.teksBaris;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 promos, J19 tips, J32 the info & tips tabs. */
@RunWith(RobolectricTestRunner.class)
public class InfoPromoTipsTest {
    private TuanRumah host;
    private HalamanUtama utama;

    @Before
    public void mulai() throws Exception {
        host = new TuanRumah();
        utama = host.mulaiAplikasi();
    }

    /** Grid cell 5: promo list, refresh; a row opens its detail, whose picture opens full size. */
    @Test
    public void promoDanDetilnya() throws Exception {
        // Three rows expected, then a menu refresh, before the first row opens its detail.
        BeritaPromosi promo = bukaGrid(5);
        final RecyclerView daftar = (RecyclerView) promo.findViewById(R.id.recyc_listpromo);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
        assertEquals("Kopi gratis di rest area", judulBaris(daftar).get(0));
        assertEquals("Selama arus mudik", teksBaris(daftar, 0, R.id.teks_keteranganmenu));
        segarkanLewatMenu(promo, daftar);

        daftar.getChildAt(0).performClick();
        host.majukan(300);
        PromoDetils detil = host.aktivitasBerikut();
        assertNotNull(detil);
        assertEquals("Kopi gratis di rest area", ((TextView) detil.findViewById(R.id.teks_judul)).getText().toString());
        assertEquals("<p>Tunjukkan aplikasi di kasir untuk satu gelas kopi gratis.</p>", htmlDi(detil));
        // With a picture, the big image is shown and the placeholder container is GONE.
        assertEquals(View.VISIBLE, detil.findViewById(R.id.gambardetilbesar).getVisibility());
        assertEquals(View.GONE, detil.findViewById(R.id.kontainer_gamberdef).getVisibility());

        detil.findViewById(R.id.gambardetilbesar).performClick();
        GambarBesar besar = host.aktivitasBerikut();
        assertNotNull(besar);
        // Only the end of the extra is checked, because the address starts with the server URL.
        assertTrue(besar.getIntent().getStringExtra("gambarbesarsekali").endsWith("/img/promo1.png"));
    }

    /** Grid cell 6: tips list, refresh; a row opens its detail with name, HTML text and picture. */
    @Test
    public void tipsDanDetilnya() throws Exception {
        BeritaTips tips = bukaGrid(6);
        final RecyclerView daftar = (RecyclerView) tips.findViewById(R.id.recyc_listtips);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
        assertEquals("Periksa kendaraan sebelum berangkat", judulBaris(daftar).get(0));
        segarkanLewatMenu(tips, daftar);

        // Child 1, the second laid-out row, opens the tips detail.
        daftar.getChildAt(1).performClick();
        host.majukan(300);
        TipsDetil detil = host.aktivitasBerikut();
        assertNotNull(detil);
        assertEquals("Istirahat setiap empat jam", ((TextView) detil.findViewById(R.id.teks_judul)).getText().toString());
        assertEquals("<p>Berhentilah di rest area dan tidur sejenak bila mengantuk.</p>", htmlDi(detil));
        assertEquals(View.VISIBLE, detil.findViewById(R.id.gambardetilbesar).getVisibility());
        assertEquals(View.GONE, detil.findViewById(R.id.kontainer_gamberdef).getVisibility());
    }

    /**
     * InfoTipsMudik: the menu refreshes the visible tab from the server; a tip opens its article; opened
     * again, all three tabs fill from the kept copies without asking.
     */
    @Test
    public void tabInfoPromoTips() throws Exception {
        InfoTipsMudik info = host.mulai(InfoTipsMudik.class);
        TabLayout tab = (TabLayout) info.findViewById(R.id.tabsbars);
        assertEquals("Informasi", tab.getTabAt(0).getText().toString());
        assertEquals("Promo", tab.getTabAt(1).getText().toString());
        assertEquals("Tips", tab.getTabAt(2).getText().toString());
        String[] pertama = {"Arus mudik H-3 mulai padat", "Kopi gratis di rest area", "Periksa kendaraan sebelum berangkat"};
        ViewPager pager = (ViewPager) info.findViewById(R.id.viewpager);
        // setCurrentItem with false switches page without animation. Each tab must be empty on its
        // first open and fill only after the menu refresh, with pertama giving the expected first
        // title per tab index.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            host.idle();
            final RecyclerView daftar = daftarTab(info, i);
            assertEquals(0, judulBaris(daftar).size());
            shadowOf(info).clickMenuItem(R.id.action_segarkan);
            assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
            assertEquals(pertama[i], judulBaris(daftar).get(0));
        }
        // a tip opened from the tips tab shows its article, as from BeritaTips
        daftarTab(info, 2).getChildAt(0).performClick();
        host.majukan(300);
        TipsDetil detil = host.aktivitasBerikut();
        assertEquals("<p>Periksa tekanan ban, minyak rem, oli mesin dan semua lampu.</p>", htmlDi(detil));
        host.tutup(info);

        // On reopening, every tab must reach three rows with no menu click, which shows the kept
        // copies are read.
        InfoTipsMudik lagi = host.mulai(InfoTipsMudik.class);
        ViewPager pagerLagi = (ViewPager) lagi.findViewById(R.id.viewpager);
        for (int i = 0; i < 3; i++) {
            pagerLagi.setCurrentItem(i, false);
            final RecyclerView daftar = daftarTab(lagi, i);
            assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
            assertEquals(pertama[i], judulBaris(daftar).get(0));
        }
    }

    /** InfoTipsMudik recreated (rotated): the menu still refreshes the visible tab, now the restored one. */
    @Test
    public void tabSetelahLayarDiputar() throws Exception {
        InfoTipsMudik info = host.mulai(InfoTipsMudik.class);
        // The list is looked up on the recreated instance, so the refresh must reach the fragment
        // it restored.
        InfoTipsMudik baru = (InfoTipsMudik) host.kontrol(info).recreate().get();
        host.idle();
        final RecyclerView daftar = daftarTab(baru, 0);
        assertEquals(0, judulBaris(daftar).size());
        shadowOf(baru).clickMenuItem(R.id.action_segarkan);
        assertTrue(host.tungguSampai(() -> judulBaris(daftar).size() == 3));
    }

    // ------------------------------------------------------------------ helpers

    private <T extends android.app.Activity> T bukaGrid(int sel) {
        // getChildAt(sel) matches position sel only while the grid is at its top, as right after
        // start.
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        grid.performItemClick(grid.getChildAt(sel), sel, sel);
        return host.aktivitasBerikut();
    }

    /** The menu's refresh loads the list again: the spinner runs and a new list replaces the old. */
    private void segarkanLewatMenu(android.app.Activity layar, final RecyclerView daftar) throws Exception {
        // The spinner must be on straight after the click; the wait then needs a new adapter
        // object and a stopped spinner, and three rows at the end.
        final SwipeRefreshLayout segar = (SwipeRefreshLayout) layar.findViewById(R.id.swipelayout);
        final RecyclerView.Adapter lama = daftar.getAdapter();
        shadowOf(layar).clickMenuItem(R.id.action_segarkan);
        assertTrue(segar.isRefreshing());
        assertTrue(host.tungguSampai(() -> daftar.getAdapter() != lama && !segar.isRefreshing()));
        assertEquals(3, judulBaris(daftar).size());
    }

    /**
     * Reads the data of the last loadDataWithBaseURL call on the page's WebView.
     */
    private static String htmlDi(android.app.Activity layar) {
        return shadowOf((WebView) layar.findViewById(R.id.webberita)).getLastLoadDataWithBaseURL().data;
    }

    private static RecyclerView daftarTab(InfoTipsMudik info, int posisi) {
        // The tag is FragmentPagerAdapter's "android:switcher:<pager id>:<position>". A page the
        // pager has not created gives null here and a NullPointerException at getView.
        Fragment f = info.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + posisi);
        // List ids indexed by tab: 0 information, 1 promo, 2 tips.
        int[] id = {R.id.recyc_list, R.id.recyc_listpromo, R.id.recyc_listtips};
        return (RecyclerView) f.getView().findViewById(id[posisi]);
    }
}
