/*
 * Registration screen: collects a username, an email and a password typed twice, and checks them
 * when the submit button is pressed. When every check passes, it posts a MsgFotoAktServis request
 * on the default EventBus and keeps a non-cancelable progress dialog up. The answer comes back as
 * a MsgFotoServAkt event in onEvent, which acts only if this instance sent a request, and shows
 * either a success dialog or the failure message. The activity is subscribed only between onResume
 * and onPause. Sticky registration hands it a reply that arrived while it was paused.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.dialogs.DialogRegisterOK;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAkt;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import de.greenrobot.event.EventBus;

public class FotoMudikDaftar extends AppCompatActivity {

    private Toolbar tolbar;
    private ActionBar aksibar;

    private Parsers parsers;
    private ProgressDialog dialogprogress;

    @Bind(R.id.editext_usernames) EditText editusername;
    @Bind(R.id.editext_email) EditText editemail;
    @Bind(R.id.editext_password) EditText editpassword;
    @Bind(R.id.editext_konfirmpassword) EditText editpasswordkonfirmasi;

    @Bind(R.id.teksinputlayout_usernames) TextInputLayout teksinputlayout_editusername;
    @Bind(R.id.teksinputlayout_emails) TextInputLayout teksinputlayout_editemail;
    @Bind(R.id.teksinputlayout_password) TextInputLayout teksinputlayout_editpassword;
    @Bind(R.id.teksinputlayout_konfirmpassword) TextInputLayout teksinputlayout_editpasswordkonfirm;

    @Bind(R.id.tombol_daftarkirim) Button tomboldaftarkirim;

    /**
     * These hold the last submitted text. strpasswordbenar receives strpassword only after every
     * check passes, and it is the value that is sent.
     */
    private String strusername = "", stremail = "", strpassword = "", strpassowrdkonfirm = "", strpasswordbenar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_fotodaftar);
        ButterKnife.bind(this);
        tolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar is installed only when the layout has R.id.toolbar. The action bar set-up
        // that follows depends on some action bar being present.
        if(tolbar != null){ setSupportActionBar(tolbar); }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.fotomudikasik);

        // Error display is switched on for all four layouts so that the messages set in
        // ambilDataRegister can appear under the fields.
        teksinputlayout_editusername.setErrorEnabled(true);
        teksinputlayout_editemail.setErrorEnabled(true);
        teksinputlayout_editpassword.setErrorEnabled(true);
        teksinputlayout_editpasswordkonfirm.setErrorEnabled(true);

        // listenertombol is a field initialised when the instance is built, so it already exists
        // when onCreate assigns it here.
        tomboldaftarkirim.setOnClickListener(listenertombol);
        parsers = new Parsers(FotoMudikDaftar.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only while in the foreground. The check avoids a second registration, which
        // EventBus rejects. A reply posted while paused is kept (sticky) and delivered here.
        if(!EventBus.getDefault().isRegistered(this)){ EventBus.getDefault().registerSticky(this); }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow closes this activity instead of navigating to a declared parent.
            case android.R.id.home: finish(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reply from the service, taken off the bus once read. A reply kept from before this screen
     * sent anything is ignored. The progress dialog is dismissed for every code. Only 430 opens the
     * success dialog and 3372 only shows the message. Any other code just dismisses the dialog.
     */
    public void onEvent(MsgFotoServAkt eventServis){
        EventBus.getDefault().removeStickyEvent(eventServis);
        if(dialogprogress == null){ return; }
        int kodepesan = eventServis.getKodepesan();
        String pesanok, pesangagal;
        dialogprogress.dismiss();
        switch (kodepesan){
            case ServisUploadData.KODE_PESANSERVIS_REGISTEROK:
                pesanok = eventServis.getPesan();
                Toast.makeText(FotoMudikDaftar.this, pesanok, Toast.LENGTH_SHORT).show();
                tampilDialogBerhasil();
                break;
            case ServisUploadData.KODE_PESANSERVIS_GAGALREG:
                pesangagal = eventServis.getPesan();
                Toast.makeText(FotoMudikDaftar.this, pesangagal, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The progress dialog is shown before posting, so dialogprogress is already set even if the
     * reply is delivered while post is still running. onEvent returns early while dialogprogress
     * is null.
     */
    private void kirimPesankeServisDaftar(String username, String email, String passwords){
        tampilDialogProgress();
        MsgFotoAktServis pesanaktserv = new MsgFotoAktServis();
        pesanaktserv.setKodepesan(ServisUploadData.KODE_PESANKLIEN_REGISTER);
        pesanaktserv.setPesanreg_username(username);
        pesanaktserv.setPesanreg_email(email);
        pesanaktserv.setPesanreg_password(passwords);
        EventBus.getDefault().post(pesanaktserv);
    }

    /**
     * Only the submit button's id is handled. Clicks from any other view this listener is attached
     * to do nothing.
     */
    View.OnClickListener listenertombol = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tombol_daftarkirim: ambilDataRegister(); break;
            }
        }
    };

    private void ambilDataRegister(){
        boolean bolvalidIsian, bolvalidemail;
        bolvalidIsian = false;
        strusername = editusername.getText().toString();
        stremail = editemail.getText().toString();
        strpassword = editpassword.getText().toString();
        strpassowrdkonfirm = editpasswordkonfirmasi.getText().toString();
        // All four error texts are replaced up front, so a message from an earlier click does not
        // stay on a field that now passes.
        teksinputlayout_editusername.setError("");
        teksinputlayout_editemail.setError("");
        teksinputlayout_editpassword.setError("");
        teksinputlayout_editpasswordkonfirm.setError("");
        bolvalidemail = parsers.validasiEmails(stremail);

        if(strusername.length() < 3){
            teksinputlayout_editusername.setError("Isi username dengan benar");
        }else if(stremail.length() < 8){
            teksinputlayout_editemail.setError("Isi alamat email dengan benar");
        }else if(!bolvalidemail){
            teksinputlayout_editemail.setError("Isi alamat email dengan benar");
        }else if(strpassword.length() < 5){
            teksinputlayout_editpassword.setError("Password minimal 5 karakter");
        }else if(strpassowrdkonfirm.length() < 5){
            teksinputlayout_editpasswordkonfirm.setError("Password minimal 5 karakter");
        }else if(!strpassword.contentEquals(strpassowrdkonfirm)){
            teksinputlayout_editpassword.setError("Password tidak cocok atau tidak sama");
            teksinputlayout_editpasswordkonfirm.setError("Password tidak cocok atau tidak sama");
        }else{
            bolvalidIsian = true;
        }

        if(bolvalidIsian){
            strpasswordbenar = strpassword;
            kirimPesankeServisDaftar(strusername, stremail, strpasswordbenar);
        }
    }

    private void tampilDialogProgress(){
        dialogprogress = new ProgressDialog(FotoMudikDaftar.this);
        // The dialog is not cancelable, so it stays up until onEvent dismisses it. Each call makes
        // a new dialog and overwrites the reference.
        dialogprogress.setCancelable(false);
        dialogprogress.setMessage("Mengirim data...");
        dialogprogress.show();
    }

    private void tampilDialogBerhasil(){
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        DialogRegisterOK dialog = new DialogRegisterOK();
        dialog.show(fts, "dialog ok register");
    }

    Runnable selesaijeda = new Runnable() {
        @Override
        public void run() { finish(); }
    };

    /**
     * Finishes the activity 1000 ms after the call. The Handler is created on the calling thread's
     * Looper, so the call must come from a thread that has one, such as the main thread.
     */
    public void jedaSelesai(){
        Handler handlerdelay = new Handler(); handlerdelay.postDelayed(selesaijeda, 1000);
    }

}
