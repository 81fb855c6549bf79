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
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Service that plays the radio stream and reports its state to pages only through EventBus
 * messages. Binding is not supported.
 */
public class ServisRadioVitamio extends Service{
    /**
     * -- pengenal kode pesan dari aktivitas ke servis
     * dimulai dengan 9
     */
    public static final int KODE_PESANKLIEN_REGISTERHALAMAN = 901;
    public static final int KODE_PESANKLIEN_CEKSTATUSTREAM = 902;
    public static final int KODE_PESANKLIEN_PERSIAPANSTREAM = 903;
    public static final int KODE_PESANKLIEN_HENTIKANSTREAM = 904;
    public static final int KODE_PESANKLIEN_HENTIKANSERVIS = 911;
    /**
     * Codes are matched by value in onEvent's switch, so each must stay distinct from the other
     * codes sent in the same direction.
     */
    public static final int KODE_PESANKLIEN_UNREGISTERHALAMAN = 9011;
    /**
     * -- pengenal kode pesan dari servis ke aktivitas
     * dimulai dengan 9
     */
    public static final int KODE_PESAN_SERVIS_JALAN = 909;
    public static final int KODE_PESAN_SERVIS_STREAMRADIOJALAN = 907;
    public static final int KODE_PESAN_SERVIS_STREAMRADIOBERHENTI = 908;
    public static final int KODE_PESAN_SERVIS_CEKINTERNET = 912;
    public static final int KODE_PESAN_SERVISRADIO_CEKJALAN = 9051;


    /**
     * variabel konstan lainnya
     */
    public static final int NOTIFRADIO = 1045;
    /**
     * objek
     */
    private CekGPSNet cekInternets;
    /**
     * variabel
     */
    public boolean isRadioJalan = false;//penanda jika aktivitas radio berjalan
    public boolean isAplikasiJalan = false;//penanda jika aplikasi berjalan
    private boolean isKoneksiAda = false;// penanda jika koneksi internet ada
    private Handler handlerthreads;
    /**
     * player streamingradio
     */
    private MultiPlayer multiPlayerRadio=null;
    /**
     * runnable
     */
    Runnable postingKirimRadioJalan = new Runnable() {
        @Override
        public void run() {
            kirimProsesNotifikasiAktJalan(ServisRadioVitamio.this);
            setIsRadioJalan(true);
            /**
             *  kirim pesan balik ke aktivitas di event Bus
             */
            kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOJALAN, "", true);

        }
    };
    Runnable postingKirimRadioBerhenti = new Runnable() {
        @Override
        public void run() {
            batalProsesNotifikasiKirimGaData(ServisRadioVitamio.this);
            /**
             * matikan variabel
             */
            setIsRadioJalan(false);
            kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI, "", false);
            Toast.makeText(ServisRadioVitamio.this, R.string.toast_streamberhenti, Toast.LENGTH_SHORT).show();
        }
    };
    PlayerCallback playerradiocb = new PlayerCallback() {
        @Override
        public void playerStarted() {
           /**
            * jalankan notifikasi dan set variabel bahwa streaming dimulai
            */
            handlerthreads.postDelayed(postingKirimRadioJalan,1000);
        }

        @Override
        public void playerPCMFeedBuffer(boolean b, int i, int i1) {

        }

        @Override
        public void playerStopped(int i) {
                /**
                 * jika player berhenti
                 */
            handlerthreads.postDelayed(postingKirimRadioBerhenti,1000);
        }

        @Override
        public void playerException(Throwable throwable) {
                     /**
                 * jika player berhenti karena error
                 */
            handlerthreads.postDelayed(postingKirimRadioBerhenti,1000);
        }

        @Override
        public void playerMetadata(String s, String s1) {

        }

        @Override
        public void playerAudioTrackCreated(AudioTrack audioTrack) {

        }
    };

    public boolean isRadioJalan() {
        return isRadioJalan;
    }

    public void setIsRadioJalan(boolean isRadioJalan) {
        this.isRadioJalan = isRadioJalan;
    }

    public boolean isAplikasiJalan() {
        return isAplikasiJalan;
    }

    public void setIsAplikasiJalan(boolean isAplikasiJalan) {
        this.isAplikasiJalan = isAplikasiJalan;
    }

    @Override
    public IBinder onBind(Intent intent){

        return null;
    }
    @Override
    public void onCreate(){
        super.onCreate();
        Log.w("SERVIS RADIO", "servis radio posisi onCreate");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.w("SERVIS RADIO", "servis radio dihentikan");
        /**
         * unregister bus dari servis
         */
        try {
            // Guarded so a service destroyed before any start command does not unregister a
            // subscriber that was never registered.
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        /**
         * beersihkan variabel: a stream still playing or starting is stopped, and its pending start
         * is dropped with the notification
         */
        try{
            if(multiPlayerRadio!=null){
                multiPlayerRadio.stop();
            }
            handlerthreads.removeCallbacks(postingKirimRadioJalan);
            batalProsesNotifikasiKirimGaData(this);
            multiPlayerRadio=null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            isRadioJalan = false;
            isAplikasiJalan = false;
        }catch (Exception ex){
             ex.printStackTrace();
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flag, int startID){
        super.onStartCommand(intent, flag, startID);
        Log.w("SERVIS RADIO", "servis radio posisi onStart Command");
        /**
         *  daftarkan servis ke event Bus
         */
        if(!EventBus.getDefault().isRegistered(this)){
            // Guarded because a repeated start command would otherwise register the same
            // subscriber twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }

        /**
         * lakukan registerICY untuk streaming radio
         */
        registerICY();
        /**
         * persiapan streaming
         */
        cekInternets = new CekGPSNet(this);
        // A new Handler and a new CekGPSNet are made on every start command. Runnables already
        // posted stay queued on the same main looper.
        handlerthreads=new Handler(Looper.getMainLooper());

        // Announces that the service is up together with the current stream state, so a page that
        // reconnects learns whether the radio is already playing.
        kirimPesanServAkt(KODE_PESAN_SERVIS_JALAN, "", isRadioJalan());

        // After the system kills the service it may restart it with a null intent. That is
        // harmless here because this method never reads the intent.
        return Service.START_STICKY;
    }

    private void registerICY(){
        try {
            // The JVM accepts a stream handler factory only once per process. onStartCommand runs
            // on every start, so later calls throw and land in the catch below. Only the "icy"
            // scheme gets the library handler; returning null leaves every other protocol to the
            // default handlers.
            URL.setURLStreamHandlerFactory( new URLStreamHandlerFactory() {
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    Log.d( "LOGS", "Asking for stream handler for protocol: '" + protocol + "'" );
                    if ("icy".equals( protocol )) { return new com.spoledge.aacdecoder.IcyURLStreamHandler(); };
                    return null;
                }
            });
        }
        catch (Throwable t) {
            Log.w("LOGS", "Cannot set the ICY URLStreamHandler - maybe already set ? - " + t);
        }
    }
    /**
     * menangani pesan dari aktivitas
     */
    public void onEvent(MsgRadioAktServis events){
        int kodepesanakt = events.getKodePesans();
        Log.w("PESAN akt", "pesan dari aktivitas kode " + kodepesanakt );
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
                        // A stream still starting (the flag comes a second after) is stopped too.
                        if(isRadioJalan || multiPlayerRadio!=null)
                        berhentikanStreamRadio();
                        break;
                case KODE_PESANKLIEN_UNREGISTERHALAMAN:
                    setIsAplikasiJalan(false);
                    // When the page goes away during playback, the notification is posted again
                    // under the same id, now with an intent that opens StreamRadioPR.
                    if (isRadioJalan) {
                        kirimNotifikasiAktGaJalanRadioOn(this);
                    }
                    break;
                case KODE_PESANKLIEN_HENTIKANSERVIS:
                    // Stop requests are ignored while the radio plays, so the stream keeps running
                    // after the page closes.
                    if(! isRadioJalan)stopSelf();
                    break;
            }
    }
    /**
     * mutualisasi pesan balik ke aktivitas
     */

    private void kirimPesanServAkt(int kodepesan, String pesan, boolean isRadioJalan){
        MsgRadioServisAkt pesanServisAkt = new MsgRadioServisAkt();
        pesanServisAkt.setPesan(pesan);
        pesanServisAkt.setKodePesan(kodepesan);
        pesanServisAkt.setStatRadioJalan(isRadioJalan);
        EventBus.getDefault().post(pesanServisAkt);
    }
    /**
     * Fungsi ini digunakan menghhendel pesan  KODE_PESANKLIEN_CEKSTATUSTREAM  berupa
     * cek status streaming (jalan atau berhnti)
     */
    private void cekStatusStreaming() {
        boolean statusStreaming = isRadioJalan();
        kirimPesanServAkt(KODE_PESAN_SERVISRADIO_CEKJALAN, "",statusStreaming);
    }
    /**
     * Fungsi ini digunakan menghhendel pesan  KODE_PESANKLIEN_PERSIAPANSTREAM  berupa
     * cek koneksi internet , jika ada maka mainkan streamall, jika tidak
     * tampilkanToast berupa saran memeriksa koneksi internet
     */
    private void persiapanStreaming(){

        // isRadioJalan is not set on success here. playAsync returns before audio starts, and the
        // flag turns true only through playerStarted. A stream already playing or starting is
        // stopped first, so only one plays.
        isKoneksiAda = cekInternets.cekStatsInternet();
        if(isKoneksiAda){
            Toast.makeText(this, R.string.toast_streamingmulai, Toast.LENGTH_SHORT).show();
            try {
                if(multiPlayerRadio!=null){
                    multiPlayerRadio.stop();
                }
                multiPlayerRadio = new MultiPlayer(playerradiocb);
                multiPlayerRadio.playAsync(Konstans.URL_RADIO);
            }
            catch (Exception ex){
                ex.printStackTrace();
                setIsRadioJalan(false);
                kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI,"",false);
            }

        }
        else{
            Toast.makeText(this,R.string.gagaltoast_nointernet, Toast.LENGTH_SHORT).show();
            /**
             * kirim kode pesan servis  tentang koneksi internet
             */
            setIsRadioJalan(false);

            // A missing connection is reported with its own code, not with STREAMRADIOBERHENTI.
            kirimPesanServAkt(KODE_PESAN_SERVIS_CEKINTERNET,"", false);
        }

    }
    /**
     * Fungsi ini digunakan menghhendel pesan  KODE_PESANKLIEN_HENTIKANSTREAM  berupa
     * herhentikan radi streaming/member pesan bahwa radio streaming berhenti
     */
    private void berhentikanStreamRadio(){
                // Both branches clear the flag and send STREAMRADIOBERHENTI, so the page gets the
                // stopped message whether or not the radio was running. If the player then calls
                // playerStopped, the delayed runnable sends it again along with a Toast. A stream
                // still starting is stopped too, and its start not yet shown is dropped.
                try {
                    if (multiPlayerRadio != null) {
/**
     * matikan streamradio player
     */
                        multiPlayerRadio.stop();
                        multiPlayerRadio = null;
                        handlerthreads.removeCallbacks(postingKirimRadioJalan);
                        /**
                         * matikan variabel
                         */
                        setIsRadioJalan(false);
                        /**
                         * kirim pesan bahwa streaming berhenti
                         */
                        kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI,"",false);
                    }
                    /**
                     * jika radio tidak berjalan
                     */
                    else {
                        /**
                         * matikan variabel
                         */
                        setIsRadioJalan(false);
                        /**
                         * kirim pesan bahwa streaming berhenti
                         */
                        kirimPesanServAkt(KODE_PESAN_SERVIS_STREAMRADIOBERHENTI,"",false);
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

    }
    /**
    * routines ttb notifikasi
    */
    private void kirimProsesNotifikasiAktJalan(Context konteks){
        Intent intentbuka = new Intent();
        PendingIntent intentnotif = PendingIntent.getActivity(konteks,0,intentbuka,PendingIntent.FLAG_UPDATE_CURRENT);
        // An ongoing notification cannot be swiped away; it stays until it is cancelled by id.
        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Stasiun Berita Kota")
                .setContentText("Streaming radio berjalan...")
                .setSmallIcon(R.drawable.ic_stat_av_radio)
                .setContentIntent(intentnotif)
                .setAutoCancel(false)
                .setColor(getResources().getColor(R.color.warnaaksen))
                .setOngoing(true);
        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        teksbesarStyle.setBigContentTitle("Stasiun Berita Kota");
        teksbesarStyle.addLine("Streaming radio berjalan...");
        notifproses.setStyle(teksbesarStyle);

        NotificationManager notifmanager = (NotificationManager) konteks.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notifications share the id NOTIFRADIO, so each replaces the other, and
        // batalProsesNotifikasiKirimGaData removes whichever is shown.
        notifmanager.notify(NOTIFRADIO,notifproses.build());
    }

    private void kirimNotifikasiAktGaJalanRadioOn(Context konteks){
        Intent intentbuka = new Intent(this, StreamRadioPR.class);
        PendingIntent intentnotif = PendingIntent.getActivity(konteks,0,intentbuka,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Stasiun Berita Kota")
                .setContentText("Streaming radio berjalan...")
                .setSmallIcon(R.drawable.ic_stat_av_radio)
                .setContentIntent(intentnotif)
                .setAutoCancel(false)
                .setColor(getResources().getColor(R.color.warnaaksen))
                .setOngoing(true);
        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        teksbesarStyle.setBigContentTitle("Stasiun Berita Kota");
        teksbesarStyle.addLine("Streaming radio berjalan...");
        notifproses.setStyle(teksbesarStyle);
        NotificationManager notifmanager = (NotificationManager) konteks.
                getSystemService(Context.NOTIFICATION_SERVICE);
        notifmanager.notify(NOTIFRADIO, notifproses.build());
    }
    /*
   utk membatalkan notifikasi streaming
     */
    private void batalProsesNotifikasiKirimGaData(Context konteks){
        NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
        notifmanager.cancel(NOTIFRADIO);
    }
    /**
     * routines ttg notifikasi (end)
     */
}
