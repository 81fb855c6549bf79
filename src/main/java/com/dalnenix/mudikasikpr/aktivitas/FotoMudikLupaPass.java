/*
 * Reset-request screen: on each button click it hides the soft keyboard and checks the typed
 * email. If the email passes, it posts a MsgFotoAktServis carrying the email under the
 * lost-password client code on the default EventBus, with a non-cancelable progress dialog up. The
 * MsgFotoServAkt answer reaches onEvent, which shows DialogResetPassOK on success or a toast with
 * the failure text. Subscription is limited to the span between onResume and onPause. Sticky
 * registration delivers a reply that was posted while the screen was paused.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.dialogs.DialogResetPassOK;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAkt;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import de.greenrobot.event.EventBus;

public class FotoMudikLupaPass extends AppCompatActivity {

    private Toolbar tolbar;
    private ActionBar aksibar;

    private Parsers parsers;
    private ProgressDialog dialogprogress;

    /**
     * Holds the last email read from the field and is overwritten on every click.
     */
    private String stralamatemail = "";

    @Bind(R.id.editext_emails) EditText editemail;
    @Bind(R.id.teksinputlayout_emails) TextInputLayout teksinputeditemail;
    @Bind(R.id.tombol_setelulangpass) Button tombolsetelulangpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_fotolupapass);
        ButterKnife.bind(this);
        tolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed only when the layout has R.id.toolbar.
        if(tolbar != null){ setSupportActionBar(tolbar); }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.fotomudikasik);

        // Turns on error display so that setError in ambilDataReset can show beneath the email
        // field.
        teksinputeditemail.setErrorEnabled(true);
        tombolsetelulangpass.setOnClickListener(listenertombol);
        parsers = new Parsers(FotoMudikLupaPass.this);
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
            case android.R.id.home: finish(); return true;
            default : return super.onOptionsItemSelected(item);
        }
    }

    /**
     * There is no id check: whatever view this listener is attached to hides the keyboard and
     * starts the email check. Only the reset button is given this listener.
     */
    View.OnClickListener listenertombol = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sembunyikeyboard(FotoMudikLupaPass.this, view);
            ambilDataReset();
        }
    };

    /**
     * The reply is taken off the bus once read; one kept from before this screen sent anything is
     * ignored. The progress dialog is dismissed for any code. 4311 opens the success dialog and
     * 3373 only shows the message.
     */
    public void onEvent(MsgFotoServAkt eventServis){
        EventBus.getDefault().removeStickyEvent(eventServis);
        if(dialogprogress == null){ return; }
        int kodepesan = eventServis.getKodepesan();
        String pesanok, pesangagal;
        dialogprogress.dismiss();
        switch (kodepesan){
            case ServisUploadData.KODE_PESANSERVIS_RESETOK:
                pesanok = eventServis.getPesan();
                Toast.makeText(FotoMudikLupaPass.this, pesanok, Toast.LENGTH_SHORT).show();
                tampilDialogBerhasil();
                break;
            case ServisUploadData.KODE_PESANSERVIS_GAGALRESET:
                pesangagal = eventServis.getPesan();
                Toast.makeText(FotoMudikLupaPass.this, pesangagal, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The email goes in the generic setPesan field rather than a dedicated one. The dialog is
     * shown before post, so onEvent finds dialogprogress set even if the reply arrives during
     * post.
     */
    private void kirimPesanKeServisDaftar(String emails){
        tampilDialogProgress();
        MsgFotoAktServis pesanaktserv = new MsgFotoAktServis();
        pesanaktserv.setKodepesan(ServisUploadData.KODE_PESANKLIEN_LUPAPASSWORD);
        pesanaktserv.setPesan(emails);
        EventBus.getDefault().post(pesanaktserv);
    }

    /**
     * Uses the clicked view's window token, so the keyboard attached to that window is closed.
     * Flag 0 requests no special hide behaviour.
     */
    private static void sembunyikeyboard(Context context, View activityview){
        InputMethodManager inputmanager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanager.hideSoftInputFromWindow(activityview.getWindowToken(), 0);
    }

    private void ambilDataReset(){
        stralamatemail = editemail.getText().toString();
        // Replaces the previous message first, so an old error does not stay after a passing
        // entry.
        teksinputeditemail.setError("");
        if(stralamatemail.length() > 7){
            if(parsers.validasiEmails(stralamatemail)){
                kirimPesanKeServisDaftar(stralamatemail);
            }else{
                teksinputeditemail.setError("Isi alamat email dengan benar");
            }
        }else{
            teksinputeditemail.setError("Isi alamat email dengan benar");
        }
    }

    private void tampilDialogProgress(){
        dialogprogress = new ProgressDialog(FotoMudikLupaPass.this);
        dialogprogress.setCancelable(false);
        dialogprogress.setMessage("Mengirim data...");
        dialogprogress.show();
    }

    private void tampilDialogBerhasil(){
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        DialogResetPassOK dokok = new DialogResetPassOK();
        // Shown under the same tag text as the success dialog on the registration screen.
        dokok.show(fts, "dialog ok register");
    }

    Runnable selesaijeda = new Runnable() {
        @Override
        public void run() { finish(); }
    };

    /**
     * Closes the activity 1000 ms after the call. The Handler binds to the calling thread's
     * Looper, so the call must come from a thread that has one.
     */
    public void jedaselesai(){
        Handler handlerjeda = new Handler(); handlerjeda.postDelayed(selesaijeda, 1000);
    }
}
