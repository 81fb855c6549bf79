/*
 * Splash screen that prepares local Realm data and starts the background services before handing
 * over to HalamanUtama. onCreate opens the default Realm; if that open throws, it deletes the
 * Realm and, only if deletion succeeds, opens it again. It then seeds the JSON category row, the
 * empty login row and the settings row when each table is empty, and finally starts the three
 * services. It talks to the services only through the EventBus: outgoing codes are posted as
 * MessageAkt or MessageAktServNotif, and incoming MessageServis and MessageParsePetaNotif codes
 * arrive in the onEvent methods. When the data service reports code 705, the muatawal runnable is
 * scheduled; it sends the follow-up codes, clears old notification data in the background and
 * opens the main screen. The Realm instance and the EventBus registration last from onCreate to
 * onDestroy.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;
import com.dalnenix.mudikasikpr.modelbus.MessageAkt;
import com.dalnenix.mudikasikpr.modelbus.MessageServis;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageAktServNotif;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageParsePetaNotif;
import com.dalnenix.mudikasikpr.parsers.ParsersJSON;
import com.dalnenix.mudikasikpr.parsers.ResetDataNotif;
import com.dalnenix.mudikasikpr.servise.AksiServis;
import com.dalnenix.mudikasikpr.servise.ServisDataKirim;
import com.dalnenix.mudikasikpr.servise.ServisNotifikasis;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * loading pertama kali
 */

public class LoadAwal extends AppCompatActivity{
    /**
     * Filled by the view binder during ButterKnife.bind in onCreate, so it is usable only after
     * that call; Glide loads the splash drawable into it.
     */
    @Bind(R.id.gambarawal) ImageView gambarawals;
    /**
     * Created in onCreate and used both to schedule muatawal and to cancel it in onDestroy, so the
     * same instance must be kept for both.
     */
    private Handler handlers;
    private ParsersJSON parserjsons;
    private AksiServis aksiservisloading;
    private ResetDataNotif resetdatanotif;
    private Realm realms;
    private RealmQuery<RMSetelanStatus> realmquerysetelan;
    private RealmResults<RMSetelanStatus> realmresultsetelan;
    private RealmQuery<RMDataJson> realmquerydatajson;
    private RealmResults<RMDataJson> realmresultdatajson;
    /**
     * True only when the first Realm open failed and deleteRealm then succeeded; it decides
     * whether a second getInstance is tried.
     */
    private boolean bolrealmreset = false;
    /**
     * Holds the settings flag as the string "true" or "false". It falls back to "true" when no
     * settings row exists or reading fails, and in this class it is only logged.
     */
    private String statusServisNotifikasiLok= "false";
    /**
     * Written by TaskAmbilDataJSON on its background thread and read in its onPostExecute;
     * AsyncTask orders those two steps, so the values written are visible when they are read.
     */
    private String responjsonkategori = "";
    private String responjsonkategoritelepon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muatawal);
        ButterKnife.bind(this);

        // Registered before the services are started at the end of onCreate, so messages they post
        // from then on can reach the onEvent methods.
        EventBus.getDefault().register(this);

        Glide.with(this).load(R.drawable.splash_crops).into(gambarawals);
        handlers = new Handler();

        RealmConfiguration configs = new RealmConfiguration.Builder(this).build();
        try {
            realms = Realm.getInstance(configs);
        }
        catch (Exception e){
            e.printStackTrace();
            bolrealmreset = Realm.deleteRealm(configs);
        }
        if (bolrealmreset){
            realms = Realm.getInstance(configs);
        }

        parserjsons = new ParsersJSON(this);
        aksiservisloading = new AksiServis(this);

        // Seeding runs in this order: JSON data, the login row, then the settings and service
        // start. The JSON task is asynchronous, so its row is written only after onCreate returns,
        // after the services have been asked to start.
        inisialisasiDataJson();
        inisialisasiDataLogin();
        inisialisasiCekStatusServis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left within four seconds of 705 no longer opens the main screen.
        handlers.removeCallbacks(muatawal);
        realms.close();
        // After unregistering, this destroyed activity can no longer receive a 705 and schedule
        // muatawal again.
        EventBus.getDefault().unregister(this);
    }

    private void inisialisasiCekStatusServis(){
        try {
            realmquerysetelan = realms.where(RMSetelanStatus.class);
            realmresultsetelan = realmquerysetelan.findAll();
            // Only the first settings row is read; any further rows are ignored.
            if (realmresultsetelan.size() > 0) {
                RMSetelanStatus rmsetelanstatus = realmresultsetelan.first();
                statusServisNotifikasiLok = rmsetelanstatus.getStatus_notifikasilokasi();
            } else {
                // On first run a default row is written with promo notifications and the radio
                // service off and location notifications on, which matches the "true" stored
                // below.
                RMSetelanStatus rmsetelanstatus = new RMSetelanStatus();
                rmsetelanstatus.setStatus_notifikasipromo("false");
                rmsetelanstatus.setStatus_servisradiojalan("false");
                rmsetelanstatus.setStatus_notifikasilokasi("true");
                realms.beginTransaction();
                realms.copyToRealm(rmsetelanstatus);
                realms.commitTransaction();

                statusServisNotifikasiLok = "true";
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            statusServisNotifikasiLok = "true";
        }

        Log.w("STATUS SERVIS", "status servis jalan notifikasi "+statusServisNotifikasiLok);

        // The three services are started whatever the flag's value, in this order: the main data
        // service, the upload service, then the location notification service.
        aksiservisloading.sambungMulaiService();
        aksiservisloading.sambungMulaiServisUploads();
        aksiservisloading.sambungMulaiServisNotifikasiLok();
    }

    private void inisialisasiDataJson(){
        try {
            realmquerydatajson = realms.where(RMDataJson.class);
            realmresultdatajson = realmquerydatajson.findAll();
            // Any existing RMDataJson row counts as loaded, so the asset files are read only when
            // the table is empty.
            if (realmresultdatajson.size() > 0) {
                Log.w("DATA BAWAAN ADA", "DATA BAWAAN ADA DAN TERSEDIA");
            } else {
                TaskAmbilDataJSON taskambiljson = new TaskAmbilDataJSON();
                taskambiljson.execute();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void inisialisasiDataLogin(){
        RealmQuery<RMLoginFoto> rmloginfoto = realms.where(RMLoginFoto.class);
        RealmResults<RMLoginFoto> realmresultfoto = rmloginfoto.findAll();
        // Seeds one login row with all four fields empty, so the table holds at least one row
        // afterwards; an existing row is never changed here.
        if (realmresultfoto.size() <= 0) {
            RMLoginFoto rmloginfotoawal = new RMLoginFoto();
            rmloginfotoawal.setLogin_username("");
            rmloginfotoawal.setLogin_userid("");
            rmloginfotoawal.setLogin_emails("");
            rmloginfotoawal.setLogin_datajsonfoto("");
            realms.beginTransaction();
            realms.copyToRealm(rmloginfotoawal);
            realms.commitTransaction();
        }
    }

    /**
     * Runs on the main thread after the 4000 ms delay. The messages and the cleanup task come
     * before startActivity and finish; after finish, onDestroy closes this activity's Realm and
     * removes it from the bus.
     */
    private Runnable muatawal = new Runnable() {
        @Override
        public void run() {
            kirimPesanKeServis(ServisDataKirim.KODE_PESANKLIEN_SEGARKATEGORITELEPON);
            kirimPesanKeServisNotif(ServisNotifikasis.KODE_PESANKLIEN_NOTIFIKASIJALAN);
            // A new task is created on each run, because an AsyncTask instance can be executed
            // only once.
            TaskHapusData taskhapusdata = new TaskHapusData();
            taskhapusdata.execute();
            Intent intents = new Intent(LoadAwal.this, HalamanUtama.class);
            startActivity(intents);
            finish();
        }
    };

    /**
     * EventBus delivers every posted MessageServis to this method, matched by its onEvent name and
     * its parameter type.
     */
    public void onEvent(MessageServis pesanServis){
        String strkode  = pesanServis.getPesanServis();
        // The code arrives as a decimal string, so "705" becomes 705; a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        int kodeint = Integer.valueOf(strkode);
        Log.w("TERIMA PESAN", "aktivitas menerima pesan "+kodeint);
        // Only 705 is acted on. The code 600 is sent, the switch to HalamanUtama is scheduled,
        // then 650 is sent. Each 705 received schedules its own run of muatawal, until onDestroy.
        if (kodeint == ServisDataKirim.KODE_PESANSERVIS_SERVISJALANREG){
            kirimPesanKeServis(ServisDataKirim.KODE_PESANKLIEN_REGISTER);
            handlers.postDelayed(muatawal, 4000);
            kirimPesanKeServis(ServisDataKirim.KODE_PESANKLIEN_SEGARKATEGORI);
        }
    }

    /**
     * Handshake with the notification service: when it reports its running-and-registering code,
     * the activity answers with the register code, and every other code is only logged.
     */
    public void onEvent(MessageParsePetaNotif event){
        String strkodepesan = event.getPesan();
        int kodepesan = Integer.valueOf(strkodepesan);
        Log.w("KODE PESAN", "kode pesan dari servis notifikasi "+strkodepesan);
        if (kodepesan == ServisNotifikasis.KODE_PESANSERVIS_SERVISJALANREG){
            kirimPesanKeServisNotif(ServisNotifikasis.KODE_PESANKLIEN_REGISTER);
        }
    }

    /**
     * Codes travel as strings, so kode 600 is posted as "600" in a MessageAkt, and incoming codes
     * are parsed back the same way in onEvent.
     */
    public void kirimPesanKeServis(int kode){
        MessageAkt pesanAkt = new MessageAkt();
        pesanAkt.setPesanAkt(""+kode);
        EventBus.getDefault().post(pesanAkt);
    }

    /**
     * Uses the same string encoding as kirimPesanKeServis, but wraps the code in
     * MessageAktServNotif, so only subscribers of that event type receive it.
     */
    public void kirimPesanKeServisNotif(int kode){
        MessageAktServNotif pesansnotif = new MessageAktServNotif();
        pesansnotif.setPesanAkt(""+kode);
        EventBus.getDefault().post(pesansnotif);
    }

    /**
     * Runs on the TaskHapusData background thread; every exception from ResetDataNotif is caught
     * and printed, so the task ends normally either way.
     */
    private void hapusDataNotifikasi(){
        try {
            resetdatanotif = new ResetDataNotif(this);
            resetdatanotif.hapusDataLama();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget: it returns nothing and has no onPostExecute.
     */
    protected class TaskHapusData extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {
            hapusDataNotifikasi();
            return null;
        }
    }

    /**
     * Asset files are read off the main thread. The Realm write is done in onPostExecute on the
     * main thread, because a Realm instance may only be used on the thread that opened it. It opens
     * its own instance, since the activity's may already be closed by onDestroy.
     */
    protected class TaskAmbilDataJSON extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... voids) {
            responjsonkategori= parserjsons.ambilJSONAset("kategoridat.json");
            responjsonkategoritelepon = parserjsons.ambilJSONAset("kategoritelpon.json");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            //buat json
            RMDataJson rmdatajson = new RMDataJson();
            rmdatajson.setJson_infoberita("");
            rmdatajson.setJson_kategori(responjsonkategori);
            rmdatajson.setJson_lokasidekat("");
            rmdatajson.setJson_lokasidekatnotif("");
            rmdatajson.setJson_tips("");
            rmdatajson.setJson_promo("");
            rmdatajson.setJson_kategoritelpon(responjsonkategoritelepon);
            // This instance is closed right after the commit, so it does not outlive this
            // callback.
            Realm realmdata = Realm.getInstance(LoadAwal.this);
            realmdata.beginTransaction();
            realmdata.copyToRealm(rmdatajson);
            realmdata.commitTransaction();
            realmdata.close();
        }
    }
}
