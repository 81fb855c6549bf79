/*
 * Robolectric tests that walk from the home grid through login into the logged-in photo page, then
 * check several behaviours. They cover sharing a picked picture, the user's own photo grid with
 * its detail and refresh, the profile dialog, logout, a refresh against an unreachable server,
 * recreating the page after a save, and the upload queue emptied by message code 335. Each test
 * gets a fresh TuanRumah host from siapkan, and masuk keeps the public gallery in galeri so a
 * later step can bring it back. The queue tests write RMUnggahFotos rows to Realm, post the
 * message on the default EventBus, and read the server's photo list over HTTP to see what arrived.
 */
package com.dalnenix.mudikasikpr;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.DetilFotoLengkap;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikMasuk;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikOkMasuk;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMUnggahFotos;
import com.dalnenix.mudikasikpr.fragments.FragmentGaleriUpload;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in photo page (J25-J28) and the upload queue it feeds. */
@RunWith(RobolectricTestRunner.class)
public class GaleriSayaTest {
    /**
     * Created anew before each test, so no test sees another's started activities or clock.
     */
    private TuanRumah host;
    /**
     * Set by masuk to the public gallery it passed through; keluarLaluUnggahMintaMasuk later
     * resumes this same instance to tap upload again.
     */
    private Activity galeri;

    @Before
    public void siapkan() throws Exception {
        // JUnit runs this before every test method, so each test begins with its own host.
        host = new TuanRumah();
    }

    /** Home grid cell 7, "upload" on the public gallery, then log in as the app does. */
    private FotoMudikOkMasuk masuk(String nama) throws Exception {
        // The login is asynchronous, so the helper asserts that tungguSampai reports a started
        // activity is queued before taking it; otherwise aktivitasBerikut could run before the
        // logged-in page is launched. Every user logs in with the same password, "rahasia".
        HalamanUtama utama = host.mulaiAplikasi();
        GridView menu = (GridView) utama.findViewById(R.id.gridmenus);
        menu.performItemClick(menu.getChildAt(7), 7, 7);
        galeri = host.aktivitasBerikut();
        galeri.findViewById(R.id.tombol_unggahfoto).performClick();
        FotoMudikMasuk login = host.aktivitasBerikut();
        ((EditText) login.findViewById(R.id.editext_username)).setText(nama);
        ((EditText) login.findViewById(R.id.editext_password)).setText("rahasia");
        login.findViewById(R.id.tombol_masuk).performClick();
        assertTrue(host.tungguSampai(() -> shadowOf(host.app).peekNextStartedActivity() != null));
        return host.aktivitasBerikut();
    }

    /**
     * Copies the sample PNG into the app's files directory under the given name and returns the
     * copy. Files.copy without options throws if the target exists, so each name may be used only
     * once per test.
     */
    private File gambar(String nama) throws Exception {
        File file = new File(host.app.getFilesDir(), nama);
        Files.copy(Paths.get("stubs/server/data/img/foto1.png"), file.toPath());
        return file;
    }

    /**
     * Builds every cell through adapter.getView with no view to reuse and reads its title, so the
     * result covers all adapter items, not only cells on screen. A grid with no adapter yields an
     * empty list.
     */
    private static List<String> judul(GridView grid) {
        List<String> hasil = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            hasil.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.teks_judulmenu)).getText().toString());
        }
        return hasil;
    }

    @Test
    public void bagikanFotoYangDipilih() throws Exception {
        // The gallery button must ask for content with ACTION_GET_CONTENT; the test then answers
        // that request with RESULT_OK and a file URI as if the user had picked it.
        FotoMudikOkMasuk ok = masuk("budi");
        ok.findViewById(R.id.tombol_fotogaleri).performClick();
        ShadowActivity.IntentForResult pilih = shadowOf(ok).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pilih.intent.getAction());
        Uri uri = Uri.fromFile(gambar("dipilih.png"));
        shadowOf(ok).receiveResult(pilih.intent, Activity.RESULT_OK, new Intent().setData(uri));
        host.idle();

        // Other starts may already sit in the queue, so every started intent that is not a chooser
        // is skipped. If none is a chooser, pemilih ends null and assertNotNull fails.
        shadowOf(ok).clickMenuItem(R.id.action_bagikan);
        Intent pemilih = shadowOf(host.app).getNextStartedActivity();
        while (pemilih != null && !Intent.ACTION_CHOOSER.equals(pemilih.getAction())) {
            pemilih = shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull(pemilih);
        // The chooser wraps the real share intent in EXTRA_INTENT, which must be ACTION_SEND
        // carrying the picked URI unchanged as EXTRA_STREAM.
        Intent kirim = pemilih.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, kirim.getAction());
        assertEquals(uri, kirim.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fotoSayaDanDetilnya() throws Exception {
        FotoMudikOkMasuk ok = masuk("budi");
        // The own-photo page is expected at index 1 of the fragment list, and the instanceof check
        // fails if that order changes.
        Fragment halaman = ok.getSupportFragmentManager().getFragments().get(1);
        assertTrue(halaman instanceof FragmentGaleriUpload);
        GridView grid = (GridView) halaman.getView().findViewById(R.id.gridmenus);
        // The grid loads asynchronously: wait for one known title, then require that a second
        // title is absent.
        assertTrue(host.tungguSampai(() -> judul(grid).contains("Macet di Nagreg")));
        assertFalse(judul(grid).contains("Senja di jalur selatan"));

        // The position comes from the built list, so the click targets the right cell wherever the
        // title ends up; the detail shows the owner with an "@" prefix.
        int posisi = judul(grid).indexOf("Macet di Nagreg");
        grid.performItemClick(grid.getAdapter().getView(posisi, null, grid), posisi, posisi);
        DetilFotoLengkap detil = host.aktivitasBerikut();
        assertEquals("@budi", ((TextView) detil.findViewById(R.id.teks_usernames)).getText().toString());
        assertEquals("Macet di Nagreg", ((TextView) detil.findViewById(R.id.teks_judulgambar)).getText().toString());

        ((ViewPager) ok.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.idle();
        ListAdapter lama = grid.getAdapter();
        // The spinner must be on straight after the menu click and off later, and a new adapter
        // object (assertNotSame) proves the list was rebuilt rather than left as it was.
        shadowOf(ok).clickMenuItem(R.id.action_segarkan);
        SwipeRefreshLayout putar = (SwipeRefreshLayout) halaman.getView().findViewById(R.id.swipelayout);
        assertTrue(putar.isRefreshing());
        assertTrue(host.tungguSampai(() -> !putar.isRefreshing()));
        assertNotSame(lama, grid.getAdapter());
        assertTrue(judul(grid).contains("Macet di Nagreg"));
    }

    @Test
    public void profilSingkat() throws Exception {
        // The profile dialog must show the username and the e-mail address for the logged-in user.
        FotoMudikOkMasuk ok = masuk("sari");
        shadowOf(ok).clickMenuItem(R.id.action_profilsingkat);
        host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("sari", ((TextView) dialog.findViewById(R.id.teks_usernamepengguna)).getText().toString());
        assertEquals("sari@example.org", ((TextView) dialog.findViewById(R.id.teks_emailpengguna)).getText().toString());
    }

    @Test
    public void keluarLaluUnggahMintaMasuk() throws Exception {
        FotoMudikOkMasuk ok = masuk("budi");
        // After logout, majukan(1000) moves the clock far enough for the page to finish.
        shadowOf(ok).clickMenuItem(R.id.action_keluarakun);
        assertEquals(host.app.getString(R.string.toast_logout), ShadowToast.getTextOfLatestToast());
        host.majukan(1000);
        assertTrue(ok.isFinishing());
        // The login row must remain but be blanked: first() throws on an empty result, so deleting
        // the row fails this test as well.
        RMLoginFoto baris = Realm.getInstance(host.app).where(RMLoginFoto.class).findAll().first();
        assertEquals("", baris.getLogin_username());
        assertEquals("", baris.getLogin_userid());

        // The public gallery comes back to the front and its upload button is tapped again.
        host.kontrol(galeri).pause().stop().restart().resume();
        galeri.findViewById(R.id.tombol_unggahfoto).performClick();
        assertTrue(host.aktivitasBerikut() instanceof FotoMudikMasuk);
    }

    /** J26 refresh when the server cannot be reached: the spinner stops. */
    @Test
    public void galeriSayaGagalDimuat() throws Exception {
        // Let the page's first load finish before the server address is changed, so only the menu
        // refresh meets the dead port.
        FotoMudikOkMasuk ok = masuk("budi");
        ((ViewPager) ok.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.idle();
        Fragment halaman = ok.getSupportFragmentManager().getFragments().get(1);
        SwipeRefreshLayout putar = (SwipeRefreshLayout) halaman.getView().findViewById(R.id.swipelayout);
        assertTrue(host.tungguSampai(() -> !putar.isRefreshing()));
        // Port 0 lets the system choose a free port, and try-with-resources closes the socket
        // before the refresh, so the address points to a port nothing listens on. URL_SERVER is a
        // static field, so this value stays for any code that reads it later in the run.
        try (ServerSocket tertutup = new ServerSocket(0)) {
            Konstans.URL_SERVER = "http://127.0.0.1:" + tertutup.getLocalPort();
        }
        // The spinner must start on the menu click and stop again even though the connection
        // fails.
        shadowOf(ok).clickMenuItem(R.id.action_segarkan);
        assertTrue(putar.isRefreshing());
        assertTrue(host.tungguSampai(() -> !putar.isRefreshing()));
    }

    /** The page recreated (rotated) 1 s after a photo is saved: no crash, and the menu reaches the restored pages. */
    @Test
    public void halamanDiputarSetelahMenyimpanFoto() throws Exception {
        FotoMudikOkMasuk ok = masuk("budi");
        ok.findViewById(R.id.tombol_fotogaleri).performClick();
        ShadowActivity.IntentForResult pilih = shadowOf(ok).getNextStartedActivityForResult();
        shadowOf(ok).receiveResult(pilih.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(gambar("diputar.png"))));
        host.idle();
        ((EditText) ok.findViewById(R.id.editext_judulfotoket)).setText("Tol Cipali");
        ok.findViewById(R.id.tombol_kirimfoto).performClick();
        Dialog unggah = ShadowDialog.getLatestDialog();
        host.majukan(1000);

        // Recreate 1 s after the save, then move another second: the dialog from the old instance
        // must no longer be showing.
        FotoMudikOkMasuk baru = (FotoMudikOkMasuk) host.kontrol(ok).recreate().get();
        host.majukan(1000);
        assertFalse(unggah.isShowing());

        ((ViewPager) baru.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page the new instance restored instead of relying on list order.
        Fragment halaman = baru.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        SwipeRefreshLayout putar = (SwipeRefreshLayout) halaman.getView().findViewById(R.id.swipelayout);
        assertTrue(host.tungguSampai(() -> !putar.isRefreshing()));
        // The menu of the new instance must reach the restored page and start its spinner.
        shadowOf(baru).clickMenuItem(R.id.action_segarkan);
        assertTrue(putar.isRefreshing());
    }

    /** An upload the server refuses stays queued, and the next 335 sends it. */
    @Test
    public void unggahanGagalTetapDiAntrean() throws Exception {
        // Start the app so Realm and the services are ready, then queue one row marked not yet
        // uploaded; copyToRealm must run inside a transaction.
        host.mulaiAplikasi();
        Realm realm = Realm.getInstance(host.app);
        RMUnggahFotos baris = new RMUnggahFotos();
        baris.setNamafoto("FOTOMUDIK__gagal_.jpg");
        baris.setAlamatfoto(gambar("gagal.png").getAbsolutePath());
        baris.setJudulketeranganfoto("Antrean ditolak dulu");
        baris.setKeteranganfoto("");
        baris.setIsUploadOK(false);
        realm.beginTransaction();
        realm.copyToRealm(baris);
        realm.commitTransaction();

        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A first 335 with user id "99": the test waits for notification 6656, and the row must
        // still be there with isUploadOK false.
        kirim335("99");
        assertTrue(host.tungguSampai(() -> shadowOf(nm).getNotification(6656) != null));
        host.idle();
        assertEquals(1, realm.where(RMUnggahFotos.class).equalTo("isUploadOK", false).findAll().size());

        // A second 335 with user id "2" must empty the table, and the server's photo list for user
        // 2 must then contain the queued title.
        kirim335("2");
        assertTrue(host.tungguSampai(() -> realm.where(RMUnggahFotos.class).findAll().size() == 0));
        try (InputStream in = new URL(Konstans.URL_SERVER + "/api/foto?user_id=2").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Antrean ditolak dulu"));
        }
    }

    /**
     * Builds the message with code 335 and the given user id, and posts it on the default
     * EventBus, which hands it to the subscribers registered for this type.
     */
    private static void kirim335(String userid) {
        MsgFotoAktServis pesan = new MsgFotoAktServis();
        pesan.setKodepesan(335);
        pesan.setUseridfoto(userid);
        EventBus.getDefault().post(pesan);
    }

    /** Rule of 335: only rows with isUploadOK false are sent, every one of them; then the queue is emptied. */
    @Test
    public void antreanHanyaMengirimYangBelumTerunggah() throws Exception {
        // Three rows in one transaction; i == 1 marks only the middle row uploaded. This gives
        // false, true, false for "Antrean pertama", "Antrean sudah terkirim" and "Antrean kedua".
        host.mulaiAplikasi();
        Realm realm = Realm.getInstance(host.app);
        realm.beginTransaction();
        String[] judul = {"Antrean pertama", "Antrean sudah terkirim", "Antrean kedua"};
        for (int i = 0; i < judul.length; i++) {
            RMUnggahFotos baris = new RMUnggahFotos();
            baris.setNamafoto("FOTOMUDIK__" + i + "_.jpg");
            baris.setAlamatfoto(gambar("antrean" + i + ".png").getAbsolutePath());
            baris.setJudulketeranganfoto(judul[i]);
            baris.setKeteranganfoto("");
            baris.setIsUploadOK(i == 1);
            realm.copyToRealm(baris);
        }
        realm.commitTransaction();

        // Once 335 runs, the table must be empty, the already-sent middle row included.
        kirim335("2");
        assertTrue(host.tungguSampai(() -> realm.where(RMUnggahFotos.class).findAll().size() == 0));

        String foto;
        try (InputStream in = new URL(Konstans.URL_SERVER + "/api/foto?user_id=2").openStream()) {
            foto = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The server must hold the first and third titles but not the middle one, so rows flagged
        // true are dropped without being sent.
        assertTrue(foto.contains("Antrean pertama"));
        assertTrue(foto.contains("Antrean kedua"));
        assertFalse(foto.contains("Antrean sudah terkirim"));
    }
}
