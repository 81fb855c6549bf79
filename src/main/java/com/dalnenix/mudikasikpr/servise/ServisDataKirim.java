/*
 * Runs as a started, unbound Android service that answers requests posted on the default EventBus.
 * It fetches JSON from a REST server through Retrofit callbacks, caches it in Realm and posts
 * parsed lists back. Data requests enter through one of the two onEvent methods and go to a
 * network fetch, or straight to the cache when offline or on a cache-only code. A cekHasilRespon
 * method then saves the response or reads the cached copy, and an AsyncTask parses it and posts
 * the reply from onPostExecute. Network-provider location fixes keep latitudesaya and
 * longitudesaya current for the nearby-location request. Fields carry request parameters, parsed
 * lists and the current location between these steps, and onStartCommand must run first, because
 * it registers the subscriber and creates the parser, connectivity checker and API client that
 * every fetch path uses.
 */
package com.dalnenix.mudikasikpr.servise;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJsonTelp;
import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;
import com.dalnenix.mudikasikpr.internets.ApisRetro;
import com.dalnenix.mudikasikpr.internets.RestKlien;
import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.modelbus.MessageAkt;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;
import com.dalnenix.mudikasikpr.modelbus.MessageParsePeta;
import com.dalnenix.mudikasikpr.modelbus.MessageServInfoTipProm;
import com.dalnenix.mudikasikpr.modelbus.MessageServis;
import com.dalnenix.mudikasikpr.modelbus.MessageTelepon;
import com.dalnenix.mudikasikpr.modelkategori.KategoriItem;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponItems;
import com.dalnenix.mudikasikpr.modeltelpon.TeleponKategoriItems;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.parsers.ParsersJSON;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServisDataKirim extends Service {

    /**
     * Codes travel through EventBus as decimal strings and are turned back into ints with
     * Integer.valueOf. Codes 600 to 654 and 801 to 804 arrive from the activity in a MessageAkt,
     * and 8989 stops the service. The service posts 705, 805 and 806 itself. It also reuses 650
     * and 652 as reply codes, written there as the literal strings "650" and "652".
     */
    public static final int  KODE_PESANKLIEN_REGISTER = 600;
    public static final int KODE_PESANKLIEN_SEGARKATEGORI  = 650;
    public static final int KODE_PESANKLIEN_PARSEKATEGORI = 651;
    public static final int KODE_PESANKLIEN_SEGARLOKASIDEKAT = 652;
    public static final int KODE_PESANKLIEN_NOTIFIKASIJALAN = 653;
    public static final int KODE_PESANKLIEN_NOTIFIKASIBERHENTI = 654;
    public static final int KODE_PESANKLIEN_SEGARTELEPON = 801;
    public static final int KODE_PESANKLIEN_PARSETELEPON = 802;
    public static final int KODE_PESANKLIEN_SEGARKATEGORITELEPON= 803;
    public static final int KODE_PESANKLIEN_PARSEKATEGORITELEPON= 804;
    /**
     * Posted with the parsed phone list of a single category, after TaskParseTelpKategori
     * finishes.
     */
    public static final int KODE_PESANSERVIS_PARSETELEPON = 805;
    /**
     * Posted with the parsed phone-category list and its matching string list, after
     * TaskParseTelpon finishes.
     */
    public static final int KODE_PESANSERVIS_PARSEKATEGORITELEPON= 806;
    /**
     * Posted on every onStartCommand, so subscribers to MessageServis learn that the service is
     * running and registered.
     */
    public static final int KODE_PESANSERVIS_SERVISJALANREG = 705;
    /**
     * Handled by calling stopSelf, which leads the system to onDestroy, where the subscriber and
     * location listener are removed.
     */
    public static final int KODE_PESANKLIEN_BERHENTISERVIS = 8989;

    /**
     * Last raw response of each fetch: the body on success and the empty string on failure.
     * stridkategori is overwritten by every MessageAkt, and its starting value "0" selects the
     * all-categories location request.
     */
    private String responjsonlokasi = "",responjsonkategori = "",stridkategori = "0",responjsonpromo = "",responjsontips = "";
    /**
     * strkodekategoritelpon is the phone category sent with the phone-list request and used as the
     * cache key; every MessageAkt overwrites it.
     */
    private String responjsontelpon = "", responjsonkategoritelpon = "",strkodekategoritelpon = "";
    private String responjsonberita = "";
    /**
     * Created in onStartCommand and shared by every parse task. The category tasks also read
     * secondary string lists from it after parsing.
     */
    private ParsersJSON parserjson;
    /**
     * Connectivity checker used by each fetch entry method to choose between the network and the
     * Realm cache.
     */
    private CekGPSNet cekInternet;
    /**
     * Result of the latest connectivity check; each fetch entry method overwrites it.
     */
    private boolean isKoneksiAda;
    private RestKlien resklien;
    /**
     * Each API method takes a Callback<String>, so every response reaches this class as a raw JSON
     * string that can be cached unchanged.
     */
    private ApisRetro apiretros;
    /**
     * The parsed lists below are written in doInBackground of the parse tasks and read by the send
     * methods in onPostExecute. A new parse of the same kind replaces the list.
     */
    private ArrayList<KategoriItem> arraykategoriparse;
    private ArrayList<LokasiItemTerdekat> arraylokasitemparse;
    private ArrayList<PromoItems> arraypromoparse;
    private ArrayList<String> arraystrkategoriparse,arraystringkategoritelponparse;
    private ArrayList<TipsItems> arraytipsparse;
    private ArrayList<TeleponItems> arraytelponparse;
    private ArrayList<TeleponKategoriItems> arraytelponkategoriparse;
    private ArrayList<BeritaItem> arrayberitaparse;
    /**
     * Last value read from the settings row for promo notifications; code 653 compares it with
     * "true".
     */
    private String statusServisNotif = "true";
    /**
     * Result of CekGPSNet.getKondisiNetwork. It stays TAG_MATI until jalankanLokasiPantau runs.
     */
    private String statusInternet = CekGPSNet.TAG_MATI;
    private boolean isInternet = false, isNetworkNyala = false;
    /**
     * Recreated on every jalankanLokasiPantau call, so each call uses a fresh connectivity check.
     */
    private CekGPSNet  cekGpsNet = null;
    /**
     * lokasisaya is the location handed to the nearby-location parser. lokasiNet is the last known
     * network fix and keeps its value between calls.
     */
    private Location lokasisaya, lokasiNet;
    /**
     * Coordinates sent with the nearby-location request. They stay 0 until ambilLokasiSekarang
     * receives a location, so an early request sends "0.0" for both.
     */
    private double latitudesaya = 0,longitudesaya = 0;
    private LocationManager locmanager = null;
    /**
     * 1000 * 60 * 1 = 60000 milliseconds, the minimum time between network location updates.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    /**
     * Minimum movement between updates; LocationManager takes this value in meters, so 5 meters
     * here.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;
    /**
     * Set from the last known network fix and only logged; the server request uses latitudesaya
     * and longitudesaya instead.
     */
    private double latitude=0, longitude=0;
    private ListenerLokasi lokasilistenerNet = null;
    /**
     * Used only by cekStatusServisNotifikasi, which opens and closes it on each call.
     */
    private Realm realmservis;
    /**
     * Chooses the news endpoint in ambilDaftarBeritaServer (0, 1 or 2). It is set from a
     * MessageAktInfoTipProm carrying "kode_info1".
     */
    private int kodekategoriserver=0;

    /**
     * Returns null, so clients cannot bind; the service is only started, and it talks to the rest
     * of the app through EventBus.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("SERVIS PESAN", "servis posisi onCreate");
    }

    /**
     * Can run many times over the service's life. Each run recreates the parser, connectivity
     * checker and API client, posts 705 and sets up location updates again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.w("SERVIS PESAN", "servis posisi onStart Command");
        // Guarded because greenrobot EventBus throws when the same subscriber registers twice,
        // which a repeated onStartCommand would otherwise do.
        if (!EventBus.getDefault().isRegistered(ServisDataKirim.this)) {
            EventBus.getDefault().register(ServisDataKirim.this);
        }

        // The fetch and parse paths read these fields without null checks, so they must be in
        // place before any data request is handled.
        parserjson = new ParsersJSON(ServisDataKirim.this);
        cekInternet = new CekGPSNet(ServisDataKirim.this);
        resklien = new RestKlien();
        apiretros = resklien.getRestKlienStringCb();
        kirimPesanServis(KODE_PESANSERVIS_SERVISJALANREG);

        jalankanLokasiPantau();
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and re-registers and restarts location updates.
        return START_STICKY;
    } //--------end onStartCommand---------//

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("SERVIS PESAN", "servis data dimatikan");
        // Each cleanup step has its own try, so a failure while unregistering still lets the
        // location listener be removed.
        try {
            EventBus.getDefault().unregister(ServisDataKirim.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            locmanager.removeUpdates(lokasilistenerNet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        locmanager = null;
    }



    /**
     * EventBus calls this for every posted MessageAkt. The code string must be a decimal integer,
     * because Integer.valueOf throws on anything else. The category id and phone category are
     * stored before dispatch, because the fetch methods read them from these fields rather than
     * from parameters.
     */
    public void onEvent(MessageAkt pesanAkts) {
        String kodepesanstr = pesanAkts.getPesanAkt();
        int kodepesanint = Integer.valueOf(kodepesanstr);
        stridkategori = pesanAkts.getPesanAktTambahan();
        strkodekategoritelpon = pesanAkts.getPesanAktKategoriTelp();
        Log.w("TERIMA PESAN", "servis menerima pesan " + kodepesanint);
        cekPesanDariAkt(kodepesanint);
    }

    /**
     * Maps a MessageAkt code to an action. Codes with no case, such as 802, are ignored. Most
     * fetch calls are wrapped, so an exception while starting a request is only logged.
     */
    private void cekPesanDariAkt(int kodepesan) {
        switch (kodepesan) {
            // Code 600 sets up location tracking again, which refreshes the coordinates that later
            // nearby-location requests send.
            case KODE_PESANKLIEN_REGISTER:
                Log.w("REGISTER SERV", "servis jalan dan aplikasi teregister");
                jalankanLokasiPantau();
                break;
            case KODE_PESANKLIEN_SEGARKATEGORI:
                try {
                    ambilDataJSONKategoriServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Code 651 skips the network. The empty string is shorter than the 10-character
            // threshold, so cekHasilResponKategori parses the cached JSON instead.
            case KODE_PESANKLIEN_PARSEKATEGORI:
                try {
                    cekHasilResponKategori("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case KODE_PESANKLIEN_SEGARLOKASIDEKAT:
                try {
                    ambilDataJSONLokasiServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case KODE_PESANKLIEN_NOTIFIKASIJALAN:
                // Code 653 reads the stored notification flag into statusServisNotif.
                statusServisNotif = cekStatusServisNotifikasi();
                if (statusServisNotif.contentEquals("true")) {

                }
                break;
            case KODE_PESANKLIEN_NOTIFIKASIBERHENTI:
                // Code 654 stores "false" as the promo-notification flag in the settings row.
                updateStatusServisNotif("false");
                break;
            // Code 801 fetches the phone list for the category in strkodekategoritelpon, which the
            // same MessageAkt has just set.
            case KODE_PESANKLIEN_SEGARTELEPON:
                try {
                    ambilDataJSONTelponKategori();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Code 803 fetches the list of phone categories from the server.
            case KODE_PESANKLIEN_SEGARKATEGORITELEPON:
                try {
                    ambilDataJSONKategoriTelpon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Code 804 parses the cached phone categories without a network request.
            case KODE_PESANKLIEN_PARSEKATEGORITELEPON:
                cekHasilResponKategoriTelp("");
                break;

            case KODE_PESANKLIEN_BERHENTISERVIS:
                this.stopSelf();
                break;

        }
    }

    /**
     * Sends the code as a decimal string; for example 705 becomes "705".
     */
    public void kirimPesanServis(int kodeAkt){
        MessageServis pesandariServis = new MessageServis();
        pesandariServis.setPesanServis(""+kodeAkt);
        EventBus.getDefault().post(pesandariServis);
    }

    /**
     * Reply to a nearby-location request. It is tagged "652" to match the request code and carries
     * the list from the latest TaskParseLokasi.
     */
    public void kirimPesanAktParseLokasi(){
        MessageParsePeta pesanservisparselok = new MessageParsePeta();
        pesanservisparselok.setPesan("652");
        pesanservisparselok.setArrayListLokasi(arraylokasitemparse);
        EventBus.getDefault().post(pesanservisparselok);
    }
    /**
     * Reply to a category request, tagged "650". It carries both the parsed categories and the
     * title strings taken from the parser.
     */
    public void kirimPesanAktParseKategori(){
        MessageParsePeta pesanserviskate = new MessageParsePeta();
        pesanserviskate.setPesan("650");
        pesanserviskate.setArraylistkategori(arraykategoriparse);
        pesanserviskate.setArraylistkategoristr(arraystrkategoriparse);
        EventBus.getDefault().post(pesanserviskate);
    }

    /**
     * When offline, shows a toast and falls back to the cached nearby-location JSON by passing the
     * empty string.
     */
    private void ambilDataJSONLokasiServer(){
        isKoneksiAda = cekInternet.cekStatsInternet();
        if(isKoneksiAda) {
            ambilDataLokasiServer();
        }else{
            Toast.makeText(ServisDataKirim.this, R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            cekHasilResponLokasi("");
        }
    }

    private void ambilDataLokasiServer() {
        // stridkategori must be a decimal string. A value of 0 asks for every category and a
        // positive id asks for one category. A negative id sends no request, so no reply is
        // posted.
        int intkategori=Integer.valueOf(stridkategori);
        Log.w("TRANSFER SERVER","kode kategori lokasi "+stridkategori+" kordinat "+latitudesaya+" , "+longitudesaya);
        try {
            if(intkategori==0) {
                // Coordinates are sent as strings built by concatenation; for example a latitude
                // of -6.2 is sent as "-6.2".
                apiretros.getLokasiAllTerdekatLatLong("" + latitudesaya, "" + longitudesaya, new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        responjsonlokasi = s;
                        cekHasilResponLokasi(responjsonlokasi);
                    }

                    // A failure passes the empty string, so the cached JSON is parsed and a reply
                    // is still posted.
                    @Override
                    public void failure(RetrofitError error) {
                        responjsonlokasi = "";
                        cekHasilResponLokasi(responjsonlokasi);
                    }
                });
            }else if(intkategori>0){
                apiretros.getLokasiKategoriLatLong(stridkategori,"" + latitudesaya, "" + longitudesaya, new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        responjsonlokasi = s;
                        cekHasilResponLokasi(responjsonlokasi);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.w("HASIL ERROR","error ambil lokasi"+error.getMessage());
                        responjsonlokasi = "";
                        cekHasilResponLokasi(responjsonlokasi);
                    }
                });

            }
        } catch (Exception innex) {
            // An exception while starting the request is only logged; no cache fallback and no
            // reply follow.
            innex.printStackTrace();
            responjsonlokasi = "";
        }
    }

    /**
     * Saves or reads back the nearby-location JSON in the json_lokasidekat field of the first
     * RMDataJson row, then starts parsing. A fresh response is stored only when a row already
     * exists; this method never creates one.
     */
    private void cekHasilResponLokasi(String responjson) {
        Log.w("RESPON JSON", "respon json lokasi " + responjson);
        Realm realmslokasi = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJson> realmquerylokasis = realmslokasi.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresultslokasis = realmquerylokasis.findAll();

        // Only a response longer than 10 characters counts as data. A 2-character "[]" or the
        // empty string from a failure is treated as a miss and replaced by the cached copy.
        if (responjson.length() > 10) {
            //simpan ke database
            if (realmresultslokasis.size() > 0) {
                RMDataJson rmdatajsonupdate = realmresultslokasis.first();
                realmslokasi.beginTransaction();
                rmdatajsonupdate.setJson_lokasidekat(responjson);
                realmslokasi.commitTransaction();
            }
        } else {
            //ambil data dari database
            RMDataJson rmdatajsongagal = realmresultslokasis.first();
            responjson = rmdatajsongagal.getJson_lokasidekat();
        }
        // The instance is closed before parsing because the task needs only the plain string,
        // which stays valid after close.
        realmslokasi.close();
        //parse
        TaskParseLokasi taskparselokasi = new TaskParseLokasi();
        // Parsing runs off the main thread, and onPostExecute then posts the reply on the main
        // thread.
        taskparselokasi.execute(responjson);
    }

    /**
     * Parses the nearby-location JSON together with lokasisaya and the value 5000.0f. It stores
     * the list in arraylokasitemparse, which kirimPesanAktParseLokasi then reads.
     */
    protected class TaskParseLokasi extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strjsons) {
            String strjson = strjsons[0];
            arraylokasitemparse = parserjson.parseJSONLokasiDekat(strjson, lokasisaya, 5000.0f);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanAktParseLokasi();
        }
    }

    /**
     * When offline, falls back to the cached category JSON; unlike the other fetch paths, it shows
     * no toast.
     */
    private void ambilDataJSONKategoriServer(){
        isKoneksiAda = cekInternet.cekStatsInternet();
        if(isKoneksiAda) {
            ambilDaftarKategori();
        }else{
            cekHasilResponKategori("");
        }

    }

    /**
     * Both callbacks end in cekHasilResponKategori, so a reply is posted on success and on failure
     * alike.
     */
    private void ambilDaftarKategori() {
        try {
            apiretros.getDaftarKategori(new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsonkategori = s;
                    cekHasilResponKategori(responjsonkategori);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR","error ambil kategori"+error.getMessage());
                    responjsonkategori = "";
                    cekHasilResponKategori(responjsonkategori);
                }
            });

        } catch (Exception exin) {
            exin.printStackTrace();
            responjsonkategori = "";
        }
    }

    /**
     * Applies the same save-or-fallback rule as cekHasilResponLokasi, using the json_kategori
     * field of the first RMDataJson row.
     */
    private void cekHasilResponKategori(String responjsonkate) {
        Log.w("RESPON JSON", "respon json kategori " + responjsonkate);
        Realm realmkateg = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJson> realmquerykateg = realmkateg.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresultkateg = realmquerykateg.findAll();

        if (responjsonkate.length() > 10) {
            //simpan ke database
            if (realmresultkateg.size() > 0) {
                RMDataJson rmdatajsonkateg = realmresultkateg.first();
                realmkateg.beginTransaction();
                rmdatajsonkateg.setJson_kategori(responjsonkate);
                realmkateg.commitTransaction();
            }
        } else {
            //ambil data dari database
            RMDataJson rmdatajsongagal = realmresultkateg.first();
            responjsonkate = rmdatajsongagal.getJson_kategori();
        }
        realmkateg.close();
        //parse
        TaskParseKategori taskparsekategori = new TaskParseKategori();
        taskparsekategori.execute(responjsonkate);
    }

    /**
     * Fills arraykategoriparse and then takes the title list from the same parser in the same
     * background call. Both lists then go out together in kirimPesanAktParseKategori.
     */
    protected class TaskParseKategori extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String jsonkateg = strings[0];
            arraykategoriparse = parserjson.parseJSONKategori(jsonkateg);
            arraystrkategoriparse = parserjson.getArraystrkategorijudul();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanAktParseKategori();
        }
    }

    /**
     * Returns the stored promo-notification flag from the first RMSetelanStatus row. It returns
     * the empty string when no row exists and "false" when the query throws.
     */
    private String cekStatusServisNotifikasi(){
        String strstatusnotif="";
        realmservis = Realm.getInstance(ServisDataKirim.this);
        try {

            RealmQuery<RMSetelanStatus> realmquerysetelstatus = realmservis.where(RMSetelanStatus.class);
            RealmResults<RMSetelanStatus> realmresultsetelstatus = realmquerysetelstatus.findAll();
            if(realmresultsetelstatus.size()>0){
                RMSetelanStatus rmstels = realmresultsetelstatus.first();
                strstatusnotif = rmstels.getStatus_notifikasipromo();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            strstatusnotif="false";
        }
        Log.w("CEK STAT","CEK STATUS SERVIS NOTIFIKASI "+strstatusnotif);
        realmservis.close();
        return strstatusnotif;
    }

    /**
     * Writes the flag into the existing first RMSetelanStatus row inside a Realm transaction; no
     * row is created here.
     */
    private void updateStatusServisNotif(String isNotifJalan){
        Realm realmupdatenotif = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMSetelanStatus> realmqueryupd = realmupdatenotif.where(RMSetelanStatus.class);
        RealmResults<RMSetelanStatus> realmresultupd = realmqueryupd.findAll();

        RMSetelanStatus rmsetelupd = realmresultupd.first();
        realmupdatenotif.beginTransaction();
        rmsetelupd.setStatus_notifikasipromo(isNotifJalan);
        realmupdatenotif.commitTransaction();
        realmupdatenotif.close();
    }

    //==================proses lokasi untuk peta========================//


    private void jalankanLokasiPantau() {
        // Called on every onStartCommand and on KODE_PESANKLIEN_REGISTER. The one listener is made
        // at the first call; asked again, the manager replaces its request. onDestroy removes it.
        cekGpsNet = new CekGPSNet(ServisDataKirim.this);
        if (lokasilistenerNet == null) {
            lokasilistenerNet = new ListenerLokasi(ServisDataKirim.this, "networksgps");
        }
        // Connectivity is checked fresh on each call, so a later call can start updates that an
        // earlier call skipped.
        isInternet = cekGpsNet.cekStatsInternet();
        isNetworkNyala = cekGpsNet.cekStatsNetwork();
        statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
        Log.w("STATUS GPS  HASIL", "INTERNET " + statusInternet);
        // Fetched again on each call; onDestroy sets it back to null.
        locmanager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // The network provider is used when the internet check reports TAG_NYALA or the network
        // itself is on. Otherwise only a toast is shown and no request is made.
        if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA) || isNetworkNyala) {
            Log.w("Network", "Network");
            // Updates arrive no more often than every 60000 ms and only after 5 meters of
            // movement, as set by the two constants.
            locmanager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerNet);
            if (locmanager != null) {
                // The last known fix gives usable coordinates at once, before the first
                // onLocationChanged, which can take a minute or more.
                lokasiNet = locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (lokasiNet != null) {
                    latitude = lokasiNet.getLatitude();
                    longitude = lokasiNet.getLongitude();
                    Log.w("TAG NETWORK", " " + latitude + " " + longitude);
                }
            }
        } else {
            Toast.makeText(ServisDataKirim.this, R.string.toastgagallokasinoaktif, Toast.LENGTH_LONG).show();
        }

        // When the provider branch was skipped, lokasiNet still holds the fix from an earlier
        // call, and that fix is applied again here. A null fix leaves the coordinates unchanged.
        if (lokasiNet != null) {
            lokasisaya = lokasiNet;
            ambilLokasiSekarang(lokasisaya);
        }
    }

    /**
     * Receives network-provider fixes. Each fix is stored on the listener and then passed on
     * through updateDataLokasi with the listener's type tag.
     */
    protected  class ListenerLokasi implements LocationListener {

        public Context ctxs;
        public Location location;
        public  double latitudes=0, longitudes = 0;
        public String tipeListener="";

        /**
         * The tag given here decides in updateDataLokasi whether the fix is used; the service
         * creates the listener with "networksgps".
         */
        public ListenerLokasi(Context ctx,String STRTIPE) {
            tipeListener = STRTIPE;
            ctxs = ctx;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Null fixes are ignored, so the previous coordinates stay in place.
            if (location != null) {
                latitudes = location.getLatitude();
                longitudes = location.getLongitude();
                setLocation(location);
                setLatitudes(latitudes);
                setLongitudes(longitudes);
                Log.w("LOKASI GANTI", "lokasi ganti tipe "+tipeListener);
                updateDataLokasi(tipeListener);
            }
        }

        /**
         * Provider status changes and provider on/off events are not acted on.
         */
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        /**
         * Returns the most recent non-null fix, or null before the first one arrives.
         */
        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public double getLatitudes() {
            return latitudes;
        }

        public void setLatitudes(double latitudes) {
            this.latitudes = latitudes;
        }

        public double getLongitudes() {
            return longitudes;
        }

        public void setLongitudes(double longitudes) {
            this.longitudes = longitudes;
        }
    }

    /**
     * Only the "networksgps" tag replaces lokasisaya; for any other tag, the previous location is
     * passed on again.
     */
    private void updateDataLokasi(String kodeListener) {
        if (kodeListener.contentEquals("networksgps")) {
            Log.w("LOKASI NET", "lokasi jaringan");
            // Reads lokasilistenerNet, the service's one listener, which is the one that fired.
            lokasisaya = lokasilistenerNet.getLocation();
        }
        if (lokasisaya != null) {
            ambilLokasiSekarang(lokasisaya);
        }
    }

    /**
     * Copies the fix into latitudesaya and longitudesaya, the values the next nearby-location
     * request sends. A null location changes nothing.
     */
    private void ambilLokasiSekarang(Location loksekarang) {
        if (loksekarang != null) {
            latitudesaya = loksekarang.getLatitude();
            longitudesaya = loksekarang.getLongitude();
            Log.w("LOKASI SEKARANG", "lokasi sekarang di servis" + latitudesaya + " , " + longitudesaya);
        }

    }//ambilLokasiSekarang

    /**
     * The plain codes fetch from the server and fall back to the cache when offline. The codes
     * ending in "realm" parse only the cached JSON, and unknown codes are ignored. Only
     * "kode_info1" reads a category, and it stores that category before ambilDataJSONBeritaServer
     * uses it.
     */
    public void onEvent(MessageAktInfoTipProm event){
        String kodeevent = event.getStrpesan();
        if(kodeevent.contentEquals("kode_info1")){
            kodekategoriserver = event.getKodepesankategori();
            ambilDataJSONBeritaServer();
        }else if(kodeevent.contentEquals("kode_promo2")){
            ambilDataJSONPromoServer();
        }else if(kodeevent.contentEquals("kode_tips3")){
            ambilDataJSONTipsServer();
        }else if(kodeevent.contentEquals("kode_info1realm")){
            cekHasilResponBerita("");
        }else if(kodeevent.contentEquals("kode_promo2realm")){
            cekHasilResponpromosi("");
        }else if(kodeevent.contentEquals("kode_tips3realm")){
            cekHasilResponTips("");
        }
    }

    /**
     * Posts the list that matches the code. The network and cache paths both reply with the plain
     * code, so a "kode_promo2realm" request is answered as "kode_promo2". Other codes post
     * nothing.
     */
    public void kirimPesanInfoTips(String pesankode){
        if(pesankode.contentEquals("kode_info1")){
            MessageServInfoTipProm pesanservisinfo = new MessageServInfoTipProm();
            pesanservisinfo.setStrpesan(pesankode);
            pesanservisinfo.setArraylistberita(arrayberitaparse);
            EventBus.getDefault().post(pesanservisinfo);
        }else if(pesankode.contentEquals("kode_promo2")){
            MessageServInfoTipProm pesanservispromo = new MessageServInfoTipProm();
            pesanservispromo.setStrpesan(pesankode);
            pesanservispromo.setArraylistpromoitem(arraypromoparse);
            EventBus.getDefault().post(pesanservispromo);
        }else if(pesankode.contentEquals("kode_tips3")){
            MessageServInfoTipProm pesanservistips = new MessageServInfoTipProm();
            pesanservistips.setStrpesan(pesankode);
            pesanservistips.setArraylisttips(arraytipsparse);
            EventBus.getDefault().post(pesanservistips);
        }
    }
    //==========================proses promosi================================//
    private void ambilDataJSONPromoServer(){
        // When offline, shows a toast and parses the cached promo JSON instead.
        isKoneksiAda = cekInternet.cekStatsInternet();
        if(isKoneksiAda) {
            ambilDaftarPromosiServer();
        }else{
            Toast.makeText(ServisDataKirim.this, R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            cekHasilResponpromosi("");
        }
    }

    /**
     * Both callbacks route to cekHasilResponpromosi; a failure passes the empty string, so the
     * cached copy is used.
     */
    private void ambilDaftarPromosiServer() {
        try {
            apiretros.getPromosiServer(new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsonpromo = s;
                    cekHasilResponpromosi(responjsonpromo);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR","error ambil promosi server"+error.getMessage());
                    responjsonpromo = "";
                    cekHasilResponpromosi(responjsonpromo);
                }
            });

        } catch (Exception exin) {
            exin.printStackTrace();
            responjsonpromo = "";
        }
    }

    /**
     * Stores a response longer than 10 characters in the json_promo field of the first RMDataJson
     * row. Anything shorter is replaced by the value read from that field, and whichever string
     * results is parsed.
     */
    private void cekHasilResponpromosi(String responjsonpromosi) {
        Realm realmpromo = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJson> realmquerypromo = realmpromo.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresultdatajson = realmquerypromo.findAll();
        if (responjsonpromosi.length() > 10) {
            //simpan ke database
            if (realmresultdatajson.size() > 0) {
                RMDataJson rmdatajsonpromo = realmresultdatajson.first();
                realmpromo.beginTransaction();
                rmdatajsonpromo.setJson_promo(responjsonpromosi);
                realmpromo.commitTransaction();
            }
        } else {
            //ambil data dari database
            RMDataJson rmdatajsonpromogagal = realmresultdatajson.first();
            responjsonpromosi = rmdatajsonpromogagal.getJson_promo();
        }
        realmpromo.close();

        // Logged after the fallback, so this shows the JSON actually parsed, whether cached or
        // fresh.
        Log.w("RESPON JSON", "respon json promo " + responjsonpromosi);
        //parse
        TaskParsePromo taskparsepromo = new TaskParsePromo();
        taskparsepromo.execute(responjsonpromosi);
    }

    /**
     * Parses promos off the main thread and posts them as "kode_promo2".
     */
    protected class TaskParsePromo extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String jsonpromo = strings[0];
            arraypromoparse = parserjson.parseJSONPromosi(jsonpromo);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanInfoTips("kode_promo2");
        }
    }

    //==========================Proses Tips===========================//
    private void ambilDataJSONTipsServer(){
        // When offline, shows a toast and parses the cached tips JSON instead.
        isKoneksiAda = cekInternet.cekStatsInternet();
        if(isKoneksiAda) {
            ambilDaftarTipsServer();
        }else{
            Toast.makeText(ServisDataKirim.this, R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            cekHasilResponTips("");
        }
    }

    /**
     * Both callbacks route to cekHasilResponTips, so a reply follows whether the request succeeds
     * or fails.
     */
    private void ambilDaftarTipsServer() {
        try {
            apiretros.getTipsServer(new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsontips = s;
                    cekHasilResponTips(responjsontips);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR","error ambil tips server"+error.getMessage());
                    responjsontips = "";
                    cekHasilResponTips(responjsontips);
                }
            });

        } catch (Exception exin) {
            exin.printStackTrace();
            responjsontips = "";
        }
    }

    /**
     * Applies the same rule with the json_tips field: more than 10 characters is saved, and
     * anything shorter is replaced by the cached copy.
     */
    private void cekHasilResponTips(String responjsontips) {
        Realm realmtips = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJson> realmquerytips = realmtips.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresultips = realmquerytips.findAll();
        if (responjsontips.length() > 10) {
            //simpan ke database
            if (realmresultips.size() > 0) {
                RMDataJson rmdatajson = realmresultips.first();
                realmtips.beginTransaction();
                rmdatajson.setJson_tips(responjsontips);
                realmtips.commitTransaction();
            }
        } else {
            //ambil data dari database
            RMDataJson rmdatajsongagal = realmresultips.first();
            responjsontips = rmdatajsongagal.getJson_tips();
        }
        realmtips.close();

        Log.w("RESPON JSON", "respon json tips " + responjsontips);
        //parse
        TaskParseTips taskparsetips = new TaskParseTips();
        taskparsetips.execute(responjsontips);
    }

    /**
     * Parses tips in the background and posts them as "kode_tips3".
     */
    protected class TaskParseTips extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String jsontips = strings[0];
            arraytipsparse = parserjson.parseJSONTips(jsontips);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanInfoTips("kode_tips3");
        }
    }

    //=========================proses berita_====================================//
    private void ambilDataJSONBeritaServer(){
        // When offline, shows a toast and parses the cached news JSON. The news category plays no
        // part on this path, because one json_infoberita field holds the cache.
        isKoneksiAda = cekInternet.cekStatsInternet();
        if(isKoneksiAda) {
            ambilDaftarBeritaServer();
        }else{
            Toast.makeText(ServisDataKirim.this, R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            cekHasilResponBerita("");
        }
    }

    /**
     * kodekategoriserver picks the endpoint, and each of 0, 1 and 2 calls a different Retrofit
     * method. Any other value starts no request and posts no reply. All three share one cache
     * field, so the cached copy is from whichever category was saved last.
     */
    private void ambilDaftarBeritaServer() {
        try {
            Log.w("KODE BERITA","KODE BERITA KATEGORI MUDIK "+kodekategoriserver);
            switch (kodekategoriserver) {
                case 0:
                    apiretros.getBeritaMudik(new Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                            responjsonberita = s;
                            cekHasilResponBerita(responjsonberita);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.w("HASIL ERROR","error ambil berita server"+error.getMessage());
                            responjsonberita = "";
                            cekHasilResponBerita(responjsonberita);
                        }
                    });
                    break;
                case 1:
                    apiretros.getBeritaRamadhan(new Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                            responjsonberita = s;
                            cekHasilResponBerita(responjsonberita);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.w("HASIL ERROR","error ambil berita server"+error.getMessage());
                            responjsonberita = "";
                            cekHasilResponBerita(responjsonberita);
                        }
                    });
                    break;
                case 2:
                    apiretros.getBeritaPRakyat(new Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                            responjsonberita = s;
                            cekHasilResponBerita(responjsonberita);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.w("HASIL ERROR","error ambil berita server"+error.getMessage());
                            responjsonberita = "";
                            cekHasilResponBerita(responjsonberita);
                        }
                    });
                    break;
            }//--------end switch-------------
        } catch (Exception exin) {
            exin.printStackTrace();
            responjsonberita = "";
        }
    }

    /**
     * Saves a response longer than 10 characters in json_infoberita, or otherwise reads that field
     * back, and then parses the result.
     */
    private void cekHasilResponBerita(String responjsnberita) {
        Realm realmberita = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJson> realmqueryberita = realmberita.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresultberita = realmqueryberita.findAll();
        if (responjsnberita.length() > 10) {
            //simpan ke database
            if (realmresultberita.size() > 0) {
                RMDataJson rmdatajson = realmresultberita.first();
                realmberita.beginTransaction();
                rmdatajson.setJson_infoberita(responjsnberita);
                realmberita.commitTransaction();
            }
        } else {
            //ambil data dari database
            RMDataJson rmdatajsongagalberita = realmresultberita.first();
            responjsnberita = rmdatajsongagalberita.getJson_infoberita();
        }
        realmberita.close();

        Log.w("RESPON JSON", "respon json berita " + responjsnberita);
        //parse

        TaskParseBerita taskparseberita = new TaskParseBerita();
        taskparseberita.execute(responjsnberita);
    }

    /**
     * Parses news off the main thread and posts it as "kode_info1".
     */
    protected class TaskParseBerita extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String jsonberita = strings[0];
            arrayberitaparse = parserjson.parseJSONBerita(jsonberita);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanInfoTips("kode_info1");
        }
    }

    //-----------------proses mendapatkan nomor telepon-----------------//

    private void kirimPesanServisTelpon(int kodepesan){
        // Posts the phone-category list and its string list under the given code; TaskParseTelpon
        // passes 806.
        MessageTelepon pesantelpon = new MessageTelepon();
        pesantelpon.setPesan(""+kodepesan);
        pesantelpon.setArraylistkategoritelpon(arraytelponkategoriparse);
        pesantelpon.setArraystrkategoritelpon(arraystringkategoritelponparse);
        EventBus.getDefault().post(pesantelpon);
    }

    private void kirimPesanServisTelponKategori(int kodepesan){
        // Posts a single category's phone list under the given code; TaskParseTelpKategori passes
        // 805. The list goes in through setArraylistteleponkategori.
        MessageTelepon pesantelpon = new MessageTelepon();
        pesantelpon.setPesan(""+kodepesan);
        pesantelpon.setArraylistteleponkategori(arraytelponparse);
        EventBus.getDefault().post(pesantelpon);
    }

    /**
     * When offline, shows a toast and parses the cached phone categories instead.
     */
    private void ambilDataJSONKategoriTelpon() {
        isKoneksiAda = cekInternet.cekStatsInternet();
        if (isKoneksiAda) {
            ambilDaftarKategoriTelpon();
        } else {
            Toast.makeText(ServisDataKirim.this, R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            cekHasilResponKategoriTelp("");
        }
    }

    /**
     * Both callbacks end in cekHasilResponKategoriTelp, so a reply is posted either way.
     */
    private void ambilDaftarKategoriTelpon() {
        try {
            apiretros.getKategoriTeleponServer(new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsonkategoritelpon = s;
                    cekHasilResponKategoriTelp(responjsonkategoritelpon);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR","error ambil kategori telepon server"+error.getMessage());
                    responjsonkategoritelpon = "";
                    cekHasilResponKategoriTelp(responjsonkategoritelpon);
                }
            });
        } catch (Exception exin) {
            exin.printStackTrace();
            responjsonkategoritelpon = "";
        }
    }

    /**
     * Applies the same save-or-fallback rule using the json_kategoritelpon field of the first
     * RMDataJson row.
     */
    private void cekHasilResponKategoriTelp(String responjsontelps) {

        Realm realmtelp = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJson> realmquerytelps = realmtelp.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresulttelps = realmquerytelps.findAll();
        if (responjsontelps.length() > 10) {
            //simpan ke database
            if (realmresulttelps.size() > 0) {
                RMDataJson rmdatajson = realmresulttelps.first();
                realmtelp.beginTransaction();
                rmdatajson.setJson_kategoritelpon(responjsontelps);
                realmtelp.commitTransaction();
            }
        } else {
            //ambil data dari database
            RMDataJson rmdatajsongagal = realmresulttelps.first();
            responjsontelps = rmdatajsongagal.getJson_kategoritelpon();
        }
        realmtelp.close();


        Log.w("RESPON JSON", "respon json telpon " + responjsontelps);
        //parse
        TaskParseTelpon taskparsetelp = new TaskParseTelpon();
        taskparsetelp.execute(responjsontelps);

    }

    /**
     * Parses the phone categories in the background and then reads the string list from the same
     * parser. Both lists are posted under 806.
     */
    protected class TaskParseTelpon extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String jsontelp = strings[0];
            arraytelponkategoriparse = parserjson.parseJSONKategoriTelpon(jsontelp);
            arraystringkategoritelponparse = parserjson.getArrstringkategoritelepon();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanServisTelpon(KODE_PESANSERVIS_PARSEKATEGORITELEPON);
        }
    }


    /**
     * When offline, parses the cached list for the category currently held in
     * strkodekategoritelpon.
     */
    private void ambilDataJSONTelponKategori(){
        isKoneksiAda = cekInternet.cekStatsInternet();
        if (isKoneksiAda) {
            ambilDaftarTeleponDrKategori();
        } else {
            Toast.makeText(ServisDataKirim.this, R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            cekHasilResponTelp("",strkodekategoritelpon);
        }
    }


    private void ambilDaftarTeleponDrKategori() {
        try {
            // The result is saved under the category asked for, even when a MessageAkt changes
            // strkodekategoritelpon before the response arrives.
            final String idkategoriminta = strkodekategoritelpon;
            apiretros.getTelpDgnKategori(idkategoriminta, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsontelpon = s;
                    cekHasilResponTelp(responjsontelpon,idkategoriminta);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR","error ambil telepon server"+error.getMessage());
                    responjsontelpon = "";
                    cekHasilResponTelp(responjsontelpon,idkategoriminta);
                }
            });

        } catch (Exception exin) {
            exin.printStackTrace();
            responjsontelpon = "";
        }
    }


    /**
     * Keeps one RMDataJsonTelp row per phone category, matched on idkategoritelpon. A response
     * longer than 10 characters updates the matching row or inserts a new one. A shorter response
     * reads that row back, or parses the empty string if the category was never cached. For
     * example, a first successful fetch for category "3" inserts a row, and a later offline
     * request for "3" parses that stored JSON.
     */
    private void cekHasilResponTelp(String responjsontelps,String idkategoritelp) {
        Log.w("RESPON JSON", "respon json telpon " + responjsontelps);
        Realm realmtelpkate = Realm.getInstance(ServisDataKirim.this);
        RealmQuery<RMDataJsonTelp> rmquerytelpkate = realmtelpkate.where(RMDataJsonTelp.class);
        // equalTo adds the condition to this query object, so findAll below returns only the rows
        // for this category.
        rmquerytelpkate.equalTo("idkategoritelpon", idkategoritelp);
        RealmResults<RMDataJsonTelp> rmresultkate = rmquerytelpkate.findAll();
        if (responjsontelps.length() > 10) {
            if (rmresultkate.size() > 0) {
                //update
                RMDataJsonTelp rmdatajsontelp = rmresultkate.first();
                realmtelpkate.beginTransaction();
                rmdatajsontelp.setJson_telponkategori(responjsontelps);
                realmtelpkate.commitTransaction();
            } else {
                RMDataJsonTelp rmdatajsonbaru = new RMDataJsonTelp();
                rmdatajsonbaru.setIdkategoritelpon(idkategoritelp);
                rmdatajsonbaru.setJson_telponkategori(responjsontelps);

                realmtelpkate.beginTransaction();
                // copyToRealm stores a managed copy of the unmanaged object built above, and like
                // every Realm write it must run inside the transaction.
                realmtelpkate.copyToRealm(rmdatajsonbaru);
                realmtelpkate.commitTransaction();
            }
        }else{
            if (rmresultkate.size() > 0) {
                RMDataJsonTelp rmdatajsontelpgagal = rmresultkate.first();
                responjsontelps = rmdatajsontelpgagal.getJson_telponkategori();
            }else{
                // When no cache exists for this category, the parser receives the empty string and
                // the reply still goes out.
                responjsontelps="";
            }
        }
        realmtelpkate.close();
        //parse
        TaskParseTelpKategori taskparsekategori = new TaskParseTelpKategori();
        taskparsekategori.execute(responjsontelps);
    }

    /**
     * Parses one category's phone list in the background and posts it under 805.
     */
    protected class TaskParseTelpKategori extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String responjsons = strings[0];
            arraytelponparse = parserjson.parseJSONTelepon(responjsons);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            kirimPesanServisTelponKategori(KODE_PESANSERVIS_PARSETELEPON);
        }
    }


}
