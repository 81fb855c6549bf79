/*
 * Plays an internet radio stream in the background and trades status with the radio screen over
 * the default greenrobot EventBus. onStartCommand must run first: it registers the subscriber,
 * sets up the ICY URL handler, the main-thread Handler and the connection checker, then announces
 * the service. Requests arrive in onEvent as MsgRadioAktServis codes, and answers go out as
 * MsgRadioServisAkt messages that carry a code and the isRadioJalan flag. The player's callbacks
 * only post runnables to run a second later, and those runnables set the flag, show or cancel the
 * ongoing notification and report the change.
 */
package com.dalnenix.mudikasikpr.servise;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.dalnenix.mudikasikpr.Konstans;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.aktivitas.StreamRadioPR;
import com.dalnenix.mudikasikpr.modelbusradio.MsgRadioAktServis;
import com.dalnenix.mudikasikpr.modelbusradio.MsgRadioServisAkt;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.spoledge.aacdecoder.IcyURLStreamHandler;
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class ServisRadioStream extends Service {
    private CekGPSNet cekInternets;
    private boolean isKoneksiAda = false;
    /**
     * isRadioJalan turns true only in the delayed start runnable and false on any stop.
     * isAplikasiJalan follows the screen's register and unregister codes.
     */
    public boolean isRadioJalan = false, isAplikasiJalan = false;
    private MultiPlayer multiPlayerRadio = null;
    private Handler handlerthreads;

    public boolean isRadioJalan() {
        return isRadioJalan;
    }

    public void setIsRadioJalan(boolean radioJalan) {
        this.isRadioJalan = radioJalan;
    }

    public boolean isAplikasiJalan() {
        return isAplikasiJalan;
    }

    public void setIsAplikasiJalan(boolean aplikasiJalan) {
        this.isAplikasiJalan = aplikasiJalan;
    }

    // notifikasi
    public static final int NOTIFRADIO = 1045;

    // kode pesan masuk ke servis
    public static final int KODE_PESANKLIEN_REGISTERHALAMAN = 901, KODE_PESANKLIEN_UNREGISTERHALAMAN = 9011,
    KODE_PESANKLIEN_CEKSTATUSTREAM = 902, KODE_PESANKLIEN_PERSIAPANSTREAM = 903, KODE_PESANKLIEN_HENTIKANSTREAM = 904,
    KODE_PESANKLIEN_HENTIKANSERVIS = 911;

    // kode pesan servis
    public static final int KODE_PESAN_SERVIS_STREAMRADIOJALAN = 907, KODE_PESAN_SERVIS_STREAMRADIOBERHENTI = 908, KODE_PESAN_SERVIS_JALAN = 909,
    KODE_PESAN_SERVIS_CEKINTERNET = 912, KODE_PESAN_SERVISRADIO_CEKJALAN = 9051;

    /**
     * Runs on the main thread one second after playerStarted. The flag is set only here, so a
     * status query during that second still reports the radio as not running.
     */
    Runnable postingKirimRadioJalan = new Runnable(){
        @Override
        public void run() {
            kirimProsesNotifikasiAktJalan(ServisRadioStream.this);
            setIsRadioJalan(true);                                                                                                              //radio jalan
            kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOJALAN, "", true);                                                                    //kirim pesan bahwa radio jalan
        }
    };

    /**
     * Runs one second after playerStopped or playerException. A stream that ends by itself or
     * fails therefore clears the notification and the flag just as a requested stop does, and it
     * also shows a toast.
     */
    Runnable postingKirimRadioBerhenti = new Runnable(){
        @Override
        public void run() {
            batalProsesNotifikasiKirimGaData(ServisRadioStream.this);
            setIsRadioJalan(false);
            kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI, "", false);
            Toast.makeText(ServisRadioStream.this, R.string.toast_streamberhenti, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Each callback that matters only posts a runnable to handlerthreads, the main-looper Handler.
     * This keeps the flag, notification, toast and EventBus post on the main thread. The PCM,
     * metadata and audio track callbacks do nothing.
     */
    PlayerCallback playerradiocb = new PlayerCallback() {
        public void playerStarted() {
            handlerthreads.postDelayed(postingKirimRadioJalan, 1000);
        }
        public void playerPCMFeedBuffer(boolean b, int i, int i1) {
        }
        public void playerStopped(int i) {
            handlerthreads.postDelayed(postingKirimRadioBerhenti, 1000);
        }
        public void playerException(Throwable throwable) {
            handlerthreads.postDelayed(postingKirimRadioBerhenti, 1000);
        }
        public void playerMetadata(String s, String s1) {
        }
        public void playerAudioTrackCreated(AudioTrack audioTrack) {
        }
    };

    @Override
    public IBinder onBind(Intent ints) {
        // Clients cannot bind; the screen reaches the service through EventBus messages instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("SERVIS RADIO", "servis radio posisi onCreate");
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, stops a stream still playing or starting, drops its pending
        // start with the notification, and clears both flags.
        super.onDestroy();
        Log.w("SERVIS RADIO", "servis radio dihentikan");
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (multiPlayerRadio != null) {
                multiPlayerRadio.stop();
            }
            handlerthreads.removeCallbacks(postingKirimRadioJalan);
            batalProsesNotifikasiKirimGaData(this);
            multiPlayerRadio = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            isRadioJalan = false;
            isAplikasiJalan = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int onStartCommand(Intent ints, int flag, int startId) {
        super.onStartCommand(ints,flag,startId);
        Log.w("SERVIS RADIO", "servis radio posisi onStart Command");

        // onStartCommand runs on every start request, so registration is guarded, because
        // greenrobot EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerICY();
        cekInternets = new CekGPSNet(this);
        // The Handler is rebuilt on each start request, and the player callbacks and onDestroy use
        // it, so they depend on a start having run.
        handlerthreads = new Handler(Looper.getMainLooper());
        // Tells any listener that the service is up and whether the radio already plays.
        kirimPesanServAkt(KODE_PESAN_SERVIS_JALAN, "", isRadioJalan());
        // START_STICKY asks Android to recreate the service after it is killed, calling
        // onStartCommand again with a null Intent.
        return Service.START_STICKY;
    }

    private void registerICY() {
        try {
            // The JVM lets this factory be set only once per process, and a second call throws an
            // Error, so Throwable is caught rather than Exception.
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    Log.d("LOGS", "Asking for stream handler for protocol: '" + protocol + "'");
                    // Only the icy scheme gets the decoder library's handler; returning null
                    // leaves every other protocol to the default handlers.
                    return "icy".equals(protocol) ? new IcyURLStreamHandler() : null;
                }
            });
        } catch (Throwable t) {
            Log.w("LOGS", "Cannot set the ICY URLStreamHandler - maybe already set ? - " + t);
        }
    }

    //greenrobot eventbus, pesan dari aktivitas streamradio ke servis
    public void onEvent(MsgRadioAktServis events){
        final int kodepesanakt = events.getKodePesans();
        Log.w("PESAN akt", "pesan dari aktivitas kode "+kodepesanakt);
        switch (kodepesanakt){
            case KODE_PESANKLIEN_REGISTERHALAMAN:
                setIsAplikasiJalan(true);
                break;

            case KODE_PESANKLIEN_CEKSTATUSTREAM:
                cekStatusStreaming();
                break;

            case KODE_PESANKLIEN_PERSIAPANSTREAM:
                persiapanStreaming();
                break;

            case KODE_PESANKLIEN_HENTIKANSTREAM:
                // A stream still starting (the flag comes a second after) is stopped as well.
                if (isRadioJalan || multiPlayerRadio != null) {
                    berhentikanStreamRadio();
                }
                break;

            case KODE_PESANKLIEN_HENTIKANSERVIS:
                // A request to stop the service is ignored while the flag shows the radio playing.
                if (!isRadioJalan) {
                    stopSelf();
                }
                break;

            case KODE_PESANKLIEN_UNREGISTERHALAMAN:
                setIsAplikasiJalan(false);
                // When the screen leaves while the radio plays, the notification is rebuilt under
                // the same id. Its content intent now opens StreamRadioPR, so the user can return
                // to the screen.
                if (isRadioJalan) {
                    kirimNotifikasiAktGaJalanRadioOn(ServisRadioStream.this);
                }
                break;
        }
    }

    // kirim pesan ke activity
    private void kirimPesanServAkt(int kodepesan, String pesan, boolean isradiojalan){
        // Every call shown here passes an empty text, so only the code and the flag carry
        // information.
        MsgRadioServisAkt pesanServisAkt = new MsgRadioServisAkt();
        pesanServisAkt.setPesan(pesan);
        pesanServisAkt.setKodePesan(kodepesan);
        pesanServisAkt.setStatRadioJalan(isradiojalan);
        EventBus.getDefault().post(pesanServisAkt);
    }

    // cek status radio jalan atau tidak
    private void cekStatusStreaming(){
        boolean statusStreaming = isRadioJalan();
        kirimPesanServAkt(KODE_PESAN_SERVISRADIO_CEKJALAN, "", statusStreaming);
    }

    private void persiapanStreaming(){
        // A start is tried only when CekGPSNet reports a connection. Otherwise the service replies
        // with KODE_PESAN_SERVIS_CEKINTERNET and the flag false.
        isKoneksiAda = cekInternets.cekStatsInternet();
        if (isKoneksiAda) {
            Toast.makeText(this, R.string.toast_streamingmulai , Toast.LENGTH_SHORT).show();
            try {
                // isRadioJalan is not set here. It becomes true only when the runnable posted from
                // playerStarted runs, about one second later. A stream already playing or starting
                // is stopped first, so only one plays.
                if (multiPlayerRadio != null) {
                    multiPlayerRadio.stop();
                }
                multiPlayerRadio = new MultiPlayer(playerradiocb);
                // The outcome of the asynchronous play comes back through the callbacks of
                // playerradiocb, not through this call.
                multiPlayerRadio.playAsync(Konstans.URL_RADIO);
            } catch (Exception ex) {
                ex.printStackTrace();
                // If creating or starting the player throws, the screen is told at once that the
                // radio stopped.
                setIsRadioJalan(false);
                kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI, "", false);
            }
        } else {
            Toast.makeText(this, R.string.gagaltoast_nointernet, Toast.LENGTH_SHORT).show();
            setIsRadioJalan(false);
            kirimPesanServAkt(KODE_PESAN_SERVIS_CEKINTERNET, "", false);
        }
    }

    private void berhentikanStreamRadio(){
        try {
            if (multiPlayerRadio != null) {
                // Stops a stream that plays or is still starting; a start not yet shown is dropped.
                multiPlayerRadio.stop();
                multiPlayerRadio = null;
                handlerthreads.removeCallbacks(postingKirimRadioJalan);
                setIsRadioJalan(false);
                kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI, "", false);
            } else {
                setIsRadioJalan(false);
                kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI, "", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // proses notifikasi streaming akt jalan (apps aktif)
    private void kirimProsesNotifikasiAktJalan(Context konteks){
        Intent intentbuka = new Intent();
        // The content intent wraps an Intent with no component, unlike the one built on
        // unregister, which targets StreamRadioPR.
        PendingIntent intentnotif = PendingIntent.getActivity(konteks, 0, intentbuka, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Siaran Kota")
                .setContentText("Streaming radio berjalan...")
                .setSmallIcon(R.drawable.ic_stat_av_radio)
                .setContentIntent(intentnotif)
                .setAutoCancel(false)
                .setColor(getResources().getColor(R.color.warnaaksen))
                .setOngoing(true);
        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        teksbesarStyle.setBigContentTitle("Siaran Kota");
        teksbesarStyle.addLine("Streaming radio berjalan...");
        notifproses.setStyle(teksbesarStyle);

        NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
        // setOngoing keeps the notification from being swiped away, so it stays until
        // batalProsesNotifikasiKirimGaData cancels it.
        notifmanager.notify(NOTIFRADIO, notifproses.build());

    }

    // proses notifikasi streaming akt dibatalkan (app mati) sedangkan radio masih jalan
    private void kirimNotifikasiAktGaJalanRadioOn(Context konteks){
        Intent intentbuka = new Intent(this, StreamRadioPR.class);
        PendingIntent intentnotif = PendingIntent.getActivity(konteks, 0, intentbuka, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Siaran Kota")
                .setContentText("Streaming radio berjalan...")
                .setSmallIcon(R.drawable.ic_stat_av_radio)
                .setContentIntent(intentnotif)
                .setAutoCancel(false)
                .setColor(getResources().getColor(R.color.warnaaksen))
                .setOngoing(true);
        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        teksbesarStyle.setBigContentTitle("Siaran Kota");
        teksbesarStyle.addLine("Streaming radio berjalan...");
        notifproses.setStyle(teksbesarStyle);

        NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
        notifmanager.notify(NOTIFRADIO, notifproses.build());
    }

    private void batalProsesNotifikasiKirimGaData(Context konteks){
        NotificationManager notManager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling when no radio notification is showing does nothing, so stop paths can call
        // this freely.
        notManager.cancel(NOTIFRADIO);
    }

}
