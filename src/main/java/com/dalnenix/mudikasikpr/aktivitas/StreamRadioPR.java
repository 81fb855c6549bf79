/*
 * Controls radio playback from a screen with a status line and play and stop buttons. onCreate
 * shows the stopped state and starts the service. Each resume registers on EventBus and sends a
 * code that registers the screen and another that asks for the stream status; each pause sends the
 * matching unregister code and then leaves the bus. Button taps send prepare or stop codes, and
 * onEvent maps the service's replies to setelStatusRadio, which sets the text, both buttons and
 * isRadioJalan together.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.modelbusradio.MsgRadioAktServis;
import com.dalnenix.mudikasikpr.modelbusradio.MsgRadioServisAkt;
import com.dalnenix.mudikasikpr.servise.AksiServis;
import com.dalnenix.mudikasikpr.servise.ServisRadioStream;

import de.greenrobot.event.EventBus;

/**
 * The radio screen. It starts ServisRadioStream and talks to it only through EventBus:
 * MsgRadioAktServis goes out and MsgRadioServisAkt comes in.
 */
public class StreamRadioPR extends AppCompatActivity {

    private Toolbar tolbars;
    private ActionBar aksibar;
    private TextView teksstatusradio;
    private Button tombolputarradio;
    private Button tombolstopradio;

    /**
     * Holds the last running state passed to setelStatusRadio; onDestroy reads it to decide
     * whether to ask the service to stop.
     */
    private boolean isRadioJalan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streamradio);

        tolbars = (Toolbar) findViewById(R.id.toolbar);
        if (tolbars != null) { setSupportActionBar(tolbars); }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle("Radio");

        teksstatusradio = (TextView) findViewById(R.id.teks_statusradio);
        tombolputarradio = (Button) findViewById(R.id.tombol_putarradio);
        tombolstopradio = (Button) findViewById(R.id.tombol_stopradio);
        tombolputarradio.setOnClickListener(listenertombol);
        tombolstopradio.setOnClickListener(listenertombol);
        // The screen shows the stopped state until the service's first reply says otherwise.
        setelStatusRadio(false, "Radio berhenti");

        // the service posts 909 from onStartCommand
        AksiServis aksiServis = new AksiServis(this);
        aksiServis.sambungMulaiServisRadio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes before the two posts below, so a reply the service posts while it
        // handles them can reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        kirimPesanServis(ServisRadioStream.KODE_PESANKLIEN_REGISTERHALAMAN);
        kirimPesanServis(ServisRadioStream.KODE_PESANKLIEN_CEKSTATUSTREAM);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // while the radio plays, the service then re-posts its notification with this screen as the target
        kirimPesanServis(ServisRadioStream.KODE_PESANKLIEN_UNREGISTERHALAMAN);
        // This comes after the post above; replies sent after it do not reach the screen until the
        // next resume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a playing stream keeps the service alive
        if (!isRadioJalan) {
            kirimPesanServis(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSERVIS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow only finishes the activity; onDestroy then decides whether the
            // service is stopped.
            case android.R.id.home: finish(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    View.OnClickListener listenertombol = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tombol_putarradio:
                    // the play button stays off until the service answers (907, 908 or 912)
                    tombolputarradio.setEnabled(false);
                    teksstatusradio.setText("Menghubungkan radio...");
                    kirimPesanServis(ServisRadioStream.KODE_PESANKLIEN_PERSIAPANSTREAM);
                    break;
                case R.id.tombol_stopradio:
                    // Stop leaves the buttons as they are; they change only when the service
                    // reports that the stream has stopped.
                    kirimPesanServis(ServisRadioStream.KODE_PESANKLIEN_HENTIKANSTREAM);
                    break;
            }
        }
    };

    // kirim pesan ke servis radio
    private void kirimPesanServis(int kodepesan) {
        // Each call posts a new message that carries only the code; every subscriber registered
        // for MsgRadioAktServis receives it.
        MsgRadioAktServis pesanAktServis = new MsgRadioAktServis();
        pesanAktServis.setKodePesans(kodepesan);
        EventBus.getDefault().post(pesanAktServis);
    }

    //greenrobot eventbus, pesan dari servis radio ke aktivitas
    public void onEvent(MsgRadioServisAkt events) {
        // Codes not handled below leave the screen unchanged.
        int kodepesan = events.getKodePesan();
        switch (kodepesan) {
            case ServisRadioStream.KODE_PESAN_SERVIS_JALAN:
            case ServisRadioStream.KODE_PESAN_SERVISRADIO_CEKJALAN:
                // These two codes carry the running flag, so the buttons follow the service's
                // actual state rather than the last tap.
                if (events.isStatRadioJalan()) {
                    setelStatusRadio(true, "Radio sedang diputar");
                } else {
                    setelStatusRadio(false, "Radio berhenti");
                }
                break;

            case ServisRadioStream.KODE_PESAN_SERVIS_STREAMRADIOJALAN:
                setelStatusRadio(true, "Radio sedang diputar");
                break;

            case ServisRadioStream.KODE_PESAN_SERVIS_STREAMRADIOBERHENTI:
                setelStatusRadio(false, "Radio berhenti");
                break;

            case ServisRadioStream.KODE_PESAN_SERVIS_CEKINTERNET:
                // This also re-enables the play button that the tap had turned off, so the user
                // can try again.
                setelStatusRadio(false, "Koneksi internet tidak tersedia");
                break;
        }
    }

    /**
     * Keeps play and stop opposite: radiojalan true enables only stop, and false enables only
     * play.
     */
    private void setelStatusRadio(boolean radiojalan, String teksstatus) {
        isRadioJalan = radiojalan;
        teksstatusradio.setText(teksstatus);
        tombolputarradio.setEnabled(!radiojalan);
        tombolstopradio.setEnabled(radiojalan);
    }
}
