/*
 * Walks the photo-account jobs end to end through the app's own screens: the public gallery and a
 * photo's detail, login, registering, resetting a password and uploading a picture. Each test
 * builds its path from the helpers at the end: bukaGaleri opens the gallery from the home grid and
 * waits for its list, bukaMasuk goes on to the login form, login fills it and waits for the next
 * activity, and unggah picks a file, sends it and follows the upload notifications. Replies and
 * lists do not arrive within the click, so results are awaited through host.tungguSampai polls or
 * host.majukan.
 */
package com.dalnenix.mudikasikpr;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.aktivitas.DetilFotoLengkap;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikDaftar;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikLupaPass;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikMasuk;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikOkMasuk;
import com.dalnenix.mudikasikpr.aktivitas.GaleriUploadSemua;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;
import com.dalnenix.mudikasikpr.modelfoto.GaleriFotoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo-account jobs J20-J24, each from the home grid as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AkunFotoTest {
    /**
     * New for each test, so no screen or wait carries over from another.
     */
    private TuanRumah host;

    @Before
    public void siapkan() throws Exception {
        host = new TuanRumah();
    }

    /** J20: grid 7 lists everyone's photos; a tap shows title, text, "@user" and date. */
    @Test
    public void galeriSemuaKeDetilFoto() throws Exception {
        final GaleriUploadSemua galeri = bukaGaleri();
        // The photo is found by title rather than a fixed position, and its index is used as both
        // position and id for the click.
        int posisi = cariFoto(galeri, "Macet di Nagreg");
        GridView grid = (GridView) galeri.findViewById(R.id.gridmenus);
        grid.performItemClick(grid.getChildAt(posisi), posisi, posisi);
        DetilFotoLengkap detil = host.pindah(galeri);

        assertEquals("Macet di Nagreg", teks(detil, R.id.teks_judulgambar));
        assertEquals("Jam 7 pagi", teks(detil, R.id.teks_keterangan));
        assertEquals("@budi", teks(detil, R.id.teks_usernames));
        // The date is not in a text view but in the action bar's subtitle.
        assertEquals("2016-07-02 07:15:00", detil.getSupportActionBar().getSubtitle());
    }

    /** J21: logged out, "upload" asks to log in; the right password opens the upload page. */
    @Test
    public void masukDenganPasswordBenar() throws Exception {
        FotoMudikMasuk masuk = bukaMasuk();
        // login waits for the next started activity, so a wrong password fails inside it rather
        // than at the assert below.
        FotoMudikOkMasuk ok = login(masuk, "budi", "rahasia");
        assertNotNull(ok);
        // Once the upload page is open the login form finishes, and a toast reports the login.
        assertTrue(masuk.isFinishing());
        assertTrue(ShadowToast.showedToast("Login berhasil"));
    }

    /** J22: a new account is made on the server and the success dialog closes the page. */
    @Test
    public void daftarAkunBaru() throws Exception {
        FotoMudikMasuk masuk = bukaMasuk();
        masuk.findViewById(R.id.tombol_daftar).performClick();
        FotoMudikDaftar daftar = host.pindah(masuk);
        isi(daftar, R.id.editext_usernames, "dewi");
        isi(daftar, R.id.editext_email, "dewi@example.org");
        isi(daftar, R.id.editext_password, "rahasia");
        isi(daftar, R.id.editext_konfirmpassword, "rahasia");
        // All four fields are valid, so the form is sent.
        daftar.findViewById(R.id.tombol_daftarkirim).performClick();

        // Waits for the success AlertDialog; its message is checked by prefix only, so the text
        // after it can vary.
        AlertDialog dialog = tungguDialog();
        assertTrue(pesan(dialog).startsWith("Berhasil mendaftar akun"));
        assertEquals("Pendaftaran berhasil", ShadowToast.getTextOfLatestToast());
        // The negative button closes the dialog; the page is checked only after the clock moves
        // 1000 ms, so the finish is not expected at once.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        host.majukan(1000);
        assertTrue(daftar.isFinishing());
    }

    /** J23: a known email gets a reset and the success dialog closes the page. */
    @Test
    public void lupaPasswordEmailDikenal() throws Exception {
        FotoMudikMasuk masuk = bukaMasuk();
        masuk.findViewById(R.id.tombol_lupapass).performClick();
        FotoMudikLupaPass lupa = host.pindah(masuk);
        isi(lupa, R.id.editext_emails, "sari@example.org");
        lupa.findViewById(R.id.tombol_setelulangpass).performClick();

        AlertDialog dialog = tungguDialog();
        assertTrue(pesan(dialog).startsWith("Berhasil menyetel ulang password"));
        assertEquals("Password baru sudah dikirim ke email anda", ShadowToast.getTextOfLatestToast());
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Same as for register: the finish is checked only after 1000 ms.
        host.majukan(1000);
        assertTrue(lupa.isFinishing());
    }

    /** J24: a gallery picture with title and text is uploaded by the service, notified, and listed in J20. */
    @Test
    public void unggahFotoDariGaleri() throws Exception {
        final GaleriUploadSemua galeri = bukaGaleri();
        // The count before the upload; the refresh later must show exactly one more.
        int jumlahAwal = ((GridView) galeri.findViewById(R.id.gridmenus)).getAdapter().getCount();
        galeri.findViewById(R.id.tombol_unggahfoto).performClick();
        FotoMudikMasuk masuk = host.pindah(galeri);
        FotoMudikOkMasuk ok = login(masuk, "sari", "rahasia");
        // A real 64 by 48 JPEG is written to the app's cache directory, so the picker result
        // points at a readable image.
        File jpeg = new File(host.app.getCacheDir(), "pilihan.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        CharSequence[] baris = unggah(ok, jpeg);
        assertEquals("Foto tersimpan", baris[1].toString());
        // After 1500 ms the toast from R.string.toastfoto_ups must be the latest one.
        host.majukan(1500);
        assertEquals(host.app.getString(R.string.toastfoto_ups), ShadowToast.getTextOfLatestToast());

        // back in the public gallery, a refresh lists the new photo
        host.tutup(ok);
        // The gallery lay behind the upload screens and is resumed before its refresh menu item is
        // clicked.
        host.kontrol(galeri).resume();
        final int jumlah = jumlahAwal;
        shadowOf(galeri).clickMenuItem(R.id.action_segarkan);
        // Polls until the refreshed list holds exactly one more photo than jumlah, the count taken
        // before the upload.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return ((GridView) galeri.findViewById(R.id.gridmenus)).getAdapter().getCount() == jumlah + 1;
            }
        }));
        // The new photo is found by the title typed in unggah, and its text and uploader are then
        // checked.
        GaleriFotoItem baru = (GaleriFotoItem) ((GridView) galeri.findViewById(R.id.gridmenus)).getAdapter()
                .getItem(cariFoto(galeri, "Rest area Cikampek"));
        assertEquals("Istirahat dulu", baru.getKeteranganfoto());
        assertEquals("sari", baru.getKeteranganuser().getUsernamepengguna());
    }

    /** J24: a picture that cannot be compressed (not an image: native graphics decode none) is sent as it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unggahFotoTanpaKompresi() throws Exception {
        // The login comes straight from the gallery path, without the count and refresh of the
        // previous test.
        FotoMudikOkMasuk ok = login(bukaMasuk(), "sari", "rahasia");
        File rusak = new File(host.app.getCacheDir(), "rusak.jpg");
        // The bytes are plain text under a .jpg name, so no decoder reads them as an image.
        Files.write(rusak.toPath(), "bukan gambar".getBytes());
        // No further assert is needed: unggah already requires the success line.
        unggah(ok, rusak);
    }

    // ------------------------------------------------------------ steps a user takes

    /** Picks the file from the gallery, fills title and text and sends; the result's lines, after a success. */
    private CharSequence[] unggah(FotoMudikOkMasuk ok, File foto) throws Exception {
        // The gallery button must start an activity for result with ACTION_GET_CONTENT; the test
        // answers it itself with RESULT_OK and the file's Uri, as a picker would.
        ok.findViewById(R.id.tombol_fotogaleri).performClick();
        ShadowActivity.IntentForResult pilih = shadowOf(ok).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pilih.intent.getAction());
        shadowOf(ok).receiveResult(pilih.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        // Lets the picked file be taken in before the fields are filled.
        host.idle();
        isi(ok, R.id.editext_judulfotoket, "Rest area Cikampek");
        isi(ok, R.id.editext_keteranganpanjangfoto, "Istirahat dulu");
        ok.findViewById(R.id.tombol_kirimfoto).performClick();

        final NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification 6655 must have been seen during the run, yet be gone once the
        // result 6656 is posted.
        assertTrue(prosesLaluHasil(nm));
        assertNull(shadowOf(nm).getNotification(6655));
        Notification hasil = shadowOf(nm).getNotification(6656);
        // The result notification carries a list of lines, read from EXTRA_TEXT_LINES; the whole
        // array is printed in the failure message.
        CharSequence[] baris = hasil.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES);
        assertTrue(Arrays.toString(baris), baris[0].toString().startsWith("Unggah foto berhasil FOTOMUDIK_"));
        return baris;
    }

    private GaleriUploadSemua bukaGaleri() throws Exception {
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        final GaleriUploadSemua galeri = host.pindah(utama);
        // The grid's adapter stays null until the list is loaded, and cariFoto and getCount would
        // throw on null, so the wait comes first.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return ((GridView) galeri.findViewById(R.id.gridmenus)).getAdapter() != null;
            }
        }));
        return galeri;
    }

    private FotoMudikMasuk bukaMasuk() throws Exception {
        GaleriUploadSemua galeri = bukaGaleri();
        galeri.findViewById(R.id.tombol_unggahfoto).performClick();
        return host.pindah(galeri);
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so host.pindah can still take it after
     * the wait.
     */
    private FotoMudikOkMasuk login(FotoMudikMasuk masuk, String nama, String password) throws Exception {
        isi(masuk, R.id.editext_username, nama);
        isi(masuk, R.id.editext_password, password);
        masuk.findViewById(R.id.tombol_masuk).performClick();
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(host.app).peekNextStartedActivity() != null;
            }
        }));
        return host.pindah(masuk);
    }

    /** Runs the main looper one task at a time until the result notification; true if the progress one was shown. */
    private static boolean prosesLaluHasil(NotificationManager nm) throws InterruptedException {
        // The main looper is stepped by hand, one task per pass, so a short-lived progress
        // notification cannot slip by between two checks.
        ShadowLooper utama = shadowOf(Looper.getMainLooper());
        boolean proses = false;
        // Gives up after 10 seconds of wall time; the caller then fails on the missing result
        // notification.
        long akhir = System.currentTimeMillis() + 10000;
        while (shadowOf(nm).getNotification(6656) == null && System.currentTimeMillis() < akhir) {
            // When nothing is queued yet, the loop sleeps 10 ms and looks again instead of
            // spinning.
            if (utama.isIdle()) Thread.sleep(10); else utama.runOneTask();
            // Once 6655 has been seen this stays true, even after that notification is removed.
            proses |= shadowOf(nm).getNotification(6655) != null;
        }
        return proses;
    }

    private AlertDialog tungguDialog() throws Exception {
        // Only an AlertDialog of the support library counts; a dialog of another class shown
        // earlier is passed over.
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        }));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Linear search over the adapter by exact title; when titles repeat, the first match wins.
     */
    private static int cariFoto(GaleriUploadSemua galeri, String judul) {
        GridView grid = (GridView) galeri.findViewById(R.id.gridmenus);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (judul.equals(((GaleriFotoItem) grid.getAdapter().getItem(i)).getJudulfoto())) return i;
        }
        // A missing title fails the test with its name instead of returning an index.
        throw new AssertionError("tidak ada foto " + judul);
    }

    private static String pesan(Dialog d) {
        // android.R.id.message is the framework's message view inside the dialog.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static String teks(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void isi(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
