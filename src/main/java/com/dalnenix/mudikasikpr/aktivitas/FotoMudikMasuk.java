/*
 * Login page for the photo upload feature. It reads a username and password, checks their lengths
 * and posts a login message on EventBus for the upload service while a progress dialog waits. The
 * service's reply arrives in onEvent, which closes the dialog and either opens the upload page or
 * shows the failure text. The register and forgot-password buttons only open their own pages. The
 * page listens on the bus only between onResume and onPause.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAkt;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import de.greenrobot.event.EventBus;

/**
 * Halaman login, untuk fitur upload foto
 */

public class FotoMudikMasuk extends AppCompatActivity {
    private ActionBar aksibar;
    private Toolbar tolbar;
    /**
     * These fields are not private because the generated binder in this package assigns them
     * directly when ButterKnife.bind runs.
     */
    @Bind(R.id.editext_username) EditText editusername;
    @Bind(R.id.editext_password) EditText editpassword;
    @Bind(R.id.teksinputlayout_username) TextInputLayout teksinputlay_username;
    @Bind(R.id.teksinputlayout_password) TextInputLayout teksinputlay_password;
    @Bind(R.id.tombol_masuk) Button tombol_masuk;
    @Bind(R.id.tombol_daftar) Button tombol_daftar;
    @Bind(R.id.tombol_lupapass) Button tombol_lupapass;

    /**
     * Stays null until the first login attempt; onEvent uses that null to skip replies that came
     * before anything was sent.
     */
    private ProgressDialog dialogprogress;
    /**
     * Hold the values last read from the two fields by ambilDataLogin.
     */
    private String username = "", passwords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_fotologin);
        // Must come after setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);

        tolbar = (Toolbar) findViewById(R.id.toolbar);
        if (tolbar != null) {
            setSupportActionBar(tolbar);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.fotomudikasik);

        // Turns on the error area of both layouts so the setError messages from ambilDataLogin can
        // show under each field.
        teksinputlay_username.setErrorEnabled(true);
        teksinputlay_password.setErrorEnabled(true);

        // All three buttons share one listener, which tells them apart by view id.
        tombol_masuk.setOnClickListener(listenertombol);
        tombol_daftar.setOnClickListener(listenertombol);
        tombol_lupapass.setOnClickListener(listenertombol);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, so register only when not
        // already registered. A reply posted while paused is kept (sticky) and delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Service replies reach onEvent only while this page is in the foreground; one that comes
        // while it is away waits on the bus until onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean berhasil;
        switch (item.getItemId()) {

            // The up arrow in the action bar just closes this page and returns to the one below
            // it.
            case android.R.id.home :
                finish();
                berhasil = true;
                break;

            default:
                berhasil = super.onOptionsItemSelected(item);
                break;
        }

        return berhasil;
    }

    View.OnClickListener listenertombol = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the keyboard on every button press, before the chosen action runs.
            sembunyikeyboard(FotoMudikMasuk.this, view);
            Intent intenht;
            switch (view.getId()) {
                case R.id.tombol_masuk:
                    ambilDataLogin();
                    break;
                case R.id.tombol_daftar:
                    intenht = new Intent(FotoMudikMasuk.this, FotoMudikDaftar.class);
                    startActivity(intenht);
                    break;
                case R.id.tombol_lupapass:
                    intenht = new Intent(FotoMudikMasuk.this, FotoMudikLupaPass.class);
                    startActivity(intenht);
                    break;
                default:
                    break;
            }
        }
    };

    /*Eventbus untuk login*/
    public void onEvent(MsgFotoServAkt eventServis) {
        // EventBus finds this method by its name onEvent and passes it the service reply, which is
        // then taken off the bus. A reply kept from before this page sent anything is ignored. The
        // progress dialog closes for every reply code. Only 337 opens the upload page, 3371 only
        // shows its message, and any other code is ignored.
        EventBus.getDefault().removeStickyEvent(eventServis);
        if (dialogprogress == null) {
            return;
        }
        dialogprogress.dismiss();
        String pesan, pesangagal;
        switch (eventServis.getKodepesan()) {
            case ServisUploadData.KODE_PESANSERVIS_LOGINREGLUPA :
                pesan = eventServis.getPesan();
                Toast.makeText(this, pesan, Toast.LENGTH_SHORT).show();
                pindahHalUploadFoto();
                break;
            case ServisUploadData.KODE_PESANSERVIS_GAGALOGIN :
                pesangagal = eventServis.getPesan();
                Toast.makeText(this, pesangagal, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is shown before the post so that dialogprogress is already set when onEvent
     * handles the reply. The username travels in pesan and the password in pesantambahan, tagged
     * with the login code.
     */
    private void kirimPesanKeServis(String username, String passwords) {
        tampilDialogProgress();
        MsgFotoAktServis pesanaktserv = new MsgFotoAktServis();
        pesanaktserv.setKodepesan(ServisUploadData.KODE_PESANKLIEN_LOGIN);
        pesanaktserv.setPesan(username);
        pesanaktserv.setPesantambahan(passwords);
        EventBus.getDefault().post(pesanaktserv);
    }

    /**
     * Old errors are cleared first so a fixed field loses its message. The username must be longer
     * than 2 characters and the password longer than 4. For example, "ab" gives only the username
     * error, "abc" with "1234" gives the password error, and "abc" with "12345" is sent. The
     * password is checked only once the username passes, so at most one error shows.
     */
    private void ambilDataLogin() {
        teksinputlay_username.setError("");
        teksinputlay_password.setError("");

        username = editusername.getText().toString();
        passwords = editpassword.getText().toString();

        if (username.length() > 2) {
            if (passwords.length() > 4) {
                kirimPesanKeServis(username, passwords);
            } else {
                teksinputlay_password.setError("Isi password dengan benar");
            }
        } else {
            teksinputlay_username.setError("Isi username dengan benar");
        }
    }

    /**
     * Finishing here takes the login page off the back stack, so Back from the upload page does
     * not return to it.
     */
    private void pindahHalUploadFoto() {
        Intent intenht = new Intent(this, FotoMudikOkMasuk.class);
        startActivity(intenht);
        finish();
    }

    /**
     * A new dialog is built on each attempt and cannot be cancelled by the user; it stays up until
     * onEvent dismisses it.
     */
    private void tampilDialogProgress() {
        dialogprogress = new ProgressDialog(this);
        dialogprogress.setCancelable(false);
        dialogprogress.setMessage("Mengirim data...");
        dialogprogress.show();
    }

    /**
     * Uses the window token of the clicked view to close the soft keyboard, with no extra flags.
     */
    private static void sembunyikeyboard(Context context, View view) {
        InputMethodManager inpmet = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inpmet.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
