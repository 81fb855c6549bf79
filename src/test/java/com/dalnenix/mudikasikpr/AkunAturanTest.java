/*
 * Drives the three account forms of the upload flow through Robolectric to fix their rules: which
 * field error each bad entry raises, that a failing form shows no dialog, and how a status reply
 * other than 0 appears as a toast while the form stays open. Every test starts from the login form
 * that siapkan reaches through the home grid and the public gallery, held in masuk. The register
 * and forgot-password forms are opened from it with bukaDari. Helpers fill the fields, press the
 * send button and then call host.idle, so the checks read settled state.
 */
package com.dalnenix.mudikasikpr;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.GridView;

import com.dalnenix.mudikasikpr.aktivitas.FotoMudikDaftar;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikLupaPass;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikMasuk;
import com.dalnenix.mudikasikpr.aktivitas.FotoMudikOkMasuk;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtama;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules J21-J23 rest on: the field checks of the three account forms and the server's status answers. */
@RunWith(RobolectricTestRunner.class)
public class AkunAturanTest {
    /**
     * Built fresh in siapkan for each test; every navigation, lifecycle step and wait goes through
     * it.
     */
    private TuanRumah host;
    /**
     * The login form opened by siapkan; the other forms are opened from it, and the last test
     * resumes it after closing them.
     */
    private FotoMudikMasuk masuk;

    @Before
    public void siapkan() throws Exception {
        host = new TuanRumah();
        HalamanUtama utama = host.mulaiAplikasi();
        GridView grid = (GridView) utama.findViewById(R.id.gridmenus);
        // performItemClick takes the child view, its position and its id, and 7 is used for all
        // three, so the grid must already hold at least eight children or the view passed is null.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        Activity galeri = host.pindah(utama);
        galeri.findViewById(R.id.tombol_unggahfoto).performClick();
        // host.pindah is used to take the activity the upload click started, typed by the variable
        // it is assigned to.
        masuk = host.pindah(galeri);
    }

    /** Login: username needs 3 characters (checked first), password 5; a failing form sends nothing. */
    @Test
    public void isianMasuk() throws Exception {
        // Both values are short: "ab" is 2 characters against the 3 required, and "1234" is 4
        // against 5. Only the username error is expected, so the password is not checked once the
        // username fails.
        kirimMasuk("ab", "1234");
        assertEquals("Isi username dengan benar", galat(masuk, R.id.teksinputlayout_username));
        assertNull(galat(masuk, R.id.teksinputlayout_password));
        // No dialog at all shows that the form sent nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Register: checks in order, stopping at the first failure; email form and equal passwords. */
    @Test
    public void isianDaftar() throws Exception {
        FotoMudikDaftar daftar = bukaDari(R.id.tombol_daftar);
        // The empty username fails first, so the valid email field must carry no error yet.
        kirimDaftar(daftar, "", "dewi@example.org", "rahasia", "rahasia");
        assertEquals("Isi username dengan benar", galat(daftar, R.id.teksinputlayout_usernames));
        assertNull(galat(daftar, R.id.teksinputlayout_emails));

        // With the username now valid, the email is the next stop: "(at)" in place of "@" fails
        // the email form, and the username error must have been cleared.
        kirimDaftar(daftar, "dewi", "dewi(at)example.org", "rahasia", "rahasia");
        assertNull(galat(daftar, R.id.teksinputlayout_usernames));
        assertEquals("Isi alamat email dengan benar", galat(daftar, R.id.teksinputlayout_emails));

        // The passwords differ only in the case of the last letter, so the comparison is case
        // sensitive, and both password fields get the same error.
        kirimDaftar(daftar, "dewi", "dewi@example.org", "rahasia", "rahasiA");
        assertNull(galat(daftar, R.id.teksinputlayout_emails));
        assertEquals("Password tidak cocok atau tidak sama", galat(daftar, R.id.teksinputlayout_password));
        assertEquals("Password tidak cocok atau tidak sama", galat(daftar, R.id.teksinputlayout_konfirmpassword));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Forgot password: the email must be 8 characters and of email form. */
    @Test
    public void isianLupaPass() throws Exception {
        FotoMudikLupaPass lupa = bukaDari(R.id.tombol_lupapass);
        // Six characters, below the 8 required, even though the text has email form.
        kirimLupa(lupa, "a@b.id");
        assertEquals("Isi alamat email dengan benar", galat(lupa, R.id.teksinputlayout_emails));
        // Long enough at 16 characters, but without an "@", so the form check fails.
        kirimLupa(lupa, "budi.example.org");
        assertEquals("Isi alamat email dengan benar", galat(lupa, R.id.teksinputlayout_emails));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Login answer with status other than 0 (wrong password): the server's keterangan, no upload page. */
    @Test
    public void masukPasswordSalah() throws Exception {
        // The request really goes out; tungguToast then polls until the reply's text is the latest
        // toast.
        kirimMasuk("budi", "salahsalah");
        tungguToast("Username atau password salah");
        // The latest dialog exists but is hidden, no activity was started, and the login form is
        // not finishing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(masuk.isFinishing());
    }

    /** Register answer with status other than 0 (username taken): the server's keterangan, no success dialog. */
    @Test
    public void daftarUsernameDipakai() throws Exception {
        FotoMudikDaftar daftar = bukaDari(R.id.tombol_daftar);
        kirimDaftar(daftar, "budi", "budi2@example.org", "rahasia", "rahasia");
        tungguToast("Username sudah dipakai");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one dialog was ever shown, the hidden one, so no success dialog followed the
        // reply.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(daftar.isFinishing());
    }

    /** Reset answer with status other than 0 (unknown email): the server's keterangan, no success dialog. */
    @Test
    public void lupaPassEmailTakDikenal() throws Exception {
        FotoMudikLupaPass lupa = bukaDari(R.id.tombol_lupapass);
        kirimLupa(lupa, "siapa@example.org");
        tungguToast("Email belum terdaftar");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // As for register: one dialog in all, so the reset success dialog never appeared.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(lupa.isFinishing());
    }

    /** A reply that comes while the form is away (paused and stopped) is handled when it returns. */
    @Test
    public void balasanSaatFormulirDitinggal() throws Exception {
        // Three forms in turn, each sent and then left before its reply lands.
        FotoMudikLupaPass lupa = bukaDari(R.id.tombol_lupapass);
        isi(lupa, R.id.editext_emails, "siapa@example.org");
        lupa.findViewById(R.id.tombol_setelulangpass).performClick();
        tinggalkanLaluKembali(lupa);
        // With the form in front again, the toast and the hidden dialog show that the reply was
        // handled even though it came while the form was stopped.
        assertEquals("Email belum terdaftar", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The form is closed so the next one is opened from the login page again.
        host.tutup(lupa);

        FotoMudikDaftar daftar = bukaDari(R.id.tombol_daftar);
        isi(daftar, R.id.editext_usernames, "wati");
        isi(daftar, R.id.editext_email, "wati@example.org");
        isi(daftar, R.id.editext_password, "rahasia");
        isi(daftar, R.id.editext_konfirmpassword, "rahasia");
        daftar.findViewById(R.id.tombol_daftarkirim).performClick();
        tinggalkanLaluKembali(daftar);
        assertEquals("Pendaftaran berhasil", ShadowToast.getTextOfLatestToast());
        // The success dialog is found as a fragment by its tag, so it was added to the fragment
        // manager after the form came back.
        assertNotNull(daftar.getSupportFragmentManager().findFragmentByTag("dialog ok register"));
        host.tutup(daftar);

        // The login form stayed behind while the other forms were in front, so it is resumed
        // before it is filled.
        host.kontrol(masuk).resume();
        isi(masuk, R.id.editext_username, "budi");
        isi(masuk, R.id.editext_password, "rahasia");
        masuk.findViewById(R.id.tombol_masuk).performClick();
        tinggalkanLaluKembali(masuk);
        // A correct login opens the upload page and finishes the form, also when the reply came
        // while the form was stopped.
        assertTrue(host.aktivitasBerikut() instanceof FotoMudikOkMasuk);
        assertTrue(masuk.isFinishing());
    }

    // ------------------------------------------------------------ helpers

    /** The user switches away at once, the reply comes meanwhile, then the form is in front again. */
    private void tinggalkanLaluKembali(Activity a) throws Exception {
        // pause then stop is the order Android uses when another screen covers the form; restart
        // then resume is the order when it returns.
        host.kontrol(a).pause().stop();
        host.tunggu(1000);
        host.kontrol(a).restart().resume();
        // Lets the work queued on return run, so the checks see the handled reply.
        host.idle();
    }

    /**
     * T is picked by the caller's variable; the button must be one of the login form's links.
     */
    private <T extends Activity> T bukaDari(int tombol) {
        masuk.findViewById(tombol).performClick();
        return host.pindah(masuk);
    }

    private void kirimMasuk(String nama, String password) {
        isi(masuk, R.id.editext_username, nama);
        isi(masuk, R.id.editext_password, password);
        masuk.findViewById(R.id.tombol_masuk).performClick();
        // host.idle is called so that the click's queued effects have run before the asserts.
        host.idle();
    }

    private void kirimDaftar(Activity a, String nama, String email, String password, String konfirmasi) {
        isi(a, R.id.editext_usernames, nama);
        isi(a, R.id.editext_email, email);
        isi(a, R.id.editext_password, password);
        isi(a, R.id.editext_konfirmpassword, konfirmasi);
        a.findViewById(R.id.tombol_daftarkirim).performClick();
        host.idle();
    }

    private void kirimLupa(Activity a, String email) {
        isi(a, R.id.editext_emails, email);
        a.findViewById(R.id.tombol_setelulangpass).performClick();
        host.idle();
    }

    /**
     * Polls through host.tungguSampai, which must return true for the assert to pass; the latest
     * toast is compared in full, so a different message fails even though a toast appeared.
     */
    private void tungguToast(final String teks) throws Exception {
        assertTrue(host.tungguSampai(new Callable<Boolean>() {
            public Boolean call() {
                return teks.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    /**
     * getError gives a CharSequence or null; it is turned into a String so that assertEquals can
     * match a string literal, which a CharSequence of another class would not equal.
     */
    private static String galat(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * setText replaces the whole field, so a later call overwrites what an earlier one typed.
     */
    private static void isi(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
