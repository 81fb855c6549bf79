/*
 * Runs as a sticky background service that polls a server every few minutes for places near the
 * device and for timed messages, then raises system notifications about them. A five-minute
 * CountDownTimer drives each cycle: when it finishes, ambilDataJSONLokasiServer requests places
 * near the latest coordinates, and cekHasilResponLokasi stores the reply in Realm or falls back to
 * the copy stored there. TaskParseLokasiNotifikasi then parses it off the main thread, posts the
 * list on EventBus, shows the nearby-place notification and chains into the message fetch, whose
 * end restarts the timer. Positions come from a network-provider listener started in onCreate and,
 * on request, a GPS listener; both update the coordinates sent in the next request. Screens steer
 * the service by posting events carrying the integer codes below, and the boolean flags decide
 * whether polling continues and where a notification tap leads.
 */
package com.dalnenix.mudikasikpr.servise;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.aktivitas.BeritaNotifikasi;
import com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalanNotif;
import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;
import com.dalnenix.mudikasikpr.internets.ApisRetro;
import com.dalnenix.mudikasikpr.internets.RestKlien;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageAktServNotif;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageParsePetaNotif;
import com.dalnenix.mudikasikpr.modelbusnotif.MsgAktServNotifProm;
import com.dalnenix.mudikasikpr.modelbusnotif.MsgServAktNotifProm;
import com.dalnenix.mudikasikpr.modelnotifikasipesan.NotifItems;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.parsers.ParsersJSON;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServisNotifikasis extends Service {
    // KIRIM PESAN DARI  AKTIVITAS
    public static final int KODE_PESANKLIEN_REGISTER = 990;
    /**
     * Codes arrive as decimal strings inside MessageAktServNotif and are turned into ints before
     * cekPesanDariAkt switches on them; a code with no matching case is ignored.
     */
    public static final int KODE_PESANKLIEN_SEGARLOKASIDEKAT = 992;
    public static final int KODE_PESANKLIEN_BERHENTISERVIS = 991;
    public static final int KODE_PESANKLIEN_NOTIFIKASIJALAN = 993;
    public static final int KODE_PESANKLIEN_NOTIFIKASIBERHENTI = 994;
    // AMBIL PESAN DARI SERVIS
    public static final int KODE_PESANSERVIS_SERVISJALANREG = 995;
    /**
     * Posted back by kirimPesanAktParseLokasi together with the current place list, both after
     * each parse and in answer to KODE_PESANKLIEN_CEKDAFTARLOKDEKAT.
     */
    public static final int KODE_PESANSERVIS_PARSELOKASIDEKAT = 996;
    /**
     * A client code despite its position here: cekPesanDariAkt answers it at once with the list
     * already held, without contacting the server.
     */
    public static final int KODE_PESANKLIEN_CEKDAFTARLOKDEKAT = 997;
    //NOTIFIKASI PESAN PROMO UPDATE
    public static final int KODE_PESANKLIEN_NOTIFPROMOJALAN = 9980;
    /**
     * These travel as ints inside MsgAktServNotifProm and are handled by cekPesanNotifikasi;
     * KODE_PESANSERVIS_CEKNOTIFSERVER goes the other way, posted after every message parse.
     */
    public static final int KODE_PESANKLIEN_NOTIFPROMOBERHENTI = 9981;
    public static final int KODE_PESANKLIEN_CEKNOTIFSERVER = 9982;
    public static final int KODE_PESANSERVIS_CEKNOTIFSERVER = 9983;
    //AKTIVITAS PETA
    public static final int KODE_PESANKLIEN_AKTJALAN = 9901;
    /**
     * 9901 starts the GPS listener and 9902 removes it; 9903 and 9904 mark the place notification
     * screen as open or closed.
     */
    public static final int KODE_PESANKLIEN_AKTBERHENTI = 9902;
    public static final int KODE_PESANKLIEN_AKTNOTIFJALAN = 9903;
    public static final int KODE_PESANKLIEN_AKTNOTIFBERHENTI = 9904;
    //ID NOTIFIKASI
    public static final int NOTIFIDLOKDEKAT = 528;
    /**
     * Fixed IDs make each new notification of a kind replace the previous one instead of stacking;
     * the batal methods cancel by the same IDs.
     */
    public static final int NOTIFIDBERITADEKAT = 529;
    public static final int NOTIFIDBERITADEKATPROMO = 530;
    private RestKlien resklien;
    private ApisRetro apiretros;
    /**
     * Built from the same RestKlien call as apiretros but only in onCreate; onStartCommand
     * refreshes apiretros alone.
     */
    private ApisRetro apiretrosnotifpromo;
    private ParsersJSON parserjson;
    private Parsers parserss;
    private CekGPSNet cekInternet;
    private boolean isKoneksiAda;
    /**
     * Written by the background parse task and read on the main thread; it stays null until the
     * first parse assigns it, and kirimPesanAktParseLokasi posts whatever it holds at that moment.
     */
    private ArrayList<LokasiItemTerdekat> arraylokasitemparse;
    private ArrayList<LokasiItemTerdekat> arraylokasidekatbanget;
    private ArrayList<NotifItems> arraynotifitems;
    /**
     * An empty string stands for a failed or missing reply in both response fields.
     */
    private String responjsonlokasi = "";
    private String responjsonotif = "";
    /**
     * Both start at 0.0 and change only in ambilLokasiSekarang, so a request sent before any
     * position arrives carries the coordinates 0.0, 0.0.
     */
    private double latitudesaya = 0.0D;
    private double longitudesaya = 0.0D;
    //LOKASI JARINGAN
    private LocationManager locmanagernotifikasi = null;
    private double latitude = 0.0D;
    private double longitude = 0.0D;
    private Location lokasiNet;
    private Location lokasiGPS;
    /**
     * Latest position from whichever provider reported last; it is also handed to the parser as
     * the reference point for distances.
     */
    private Location lokasisaya;
    /**
     * Each listener is created once and tagged with a type string that updateDataLokasi uses to
     * pick which listener to read.
     */
    private ListenerLokasi lokasilistenerNet = null;
    private ListenerLokasi lokasilistenerGps = null;
    private String statusGPS = CekGPSNet.TAG_MATI;
    private String statusInternet = CekGPSNet.TAG_MATI;
    private boolean isInternet = false;
    private boolean isNetworkNyala = false;
    private boolean isGPSNyala = false;
    private CekGPSNet cekGpsNet = null;
    /**
     * Gate for mulaiTimerAmbilData: while false no timer is started, so the poll cycle ends at its
     * next restart point.
     */
    public boolean isNotifikasiJalan = true;
    /**
     * While true, tapping the nearby-place notification launches nothing, because
     * kirimNotifikasiLokasiDekat gives it an empty Intent.
     */
    public boolean isAktNotifJalan = false;
    public boolean isAktNotifPromoJalan = false;
    /**
     * Location updates are asked for at most once a minute (60000 ms) and only after a move of 5
     * meters.
     */
    private static final long MIN_TIME_BW_UPDATES = 60000;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5; //5 METER
    /**
     * Only one timer is referenced; mulaiTimerAmbilData overwrites this field without cancelling,
     * so every caller cancels first to keep an older timer from running on unreferenced.
     */
    private CountDownTimer timerambildata = null;
    private long waktusekarang = 0L;
    private long waktusatujamberikut = 0L;
    private int panjangarraylokradius = 0;
    private int panjangarraylokdekatbanget = 0;
    private NotificationCompat.Builder notifproses;
    private NotificationCompat.Builder notifprosespromo;
    /**
     * Set true when a timer starts and false only by KODE_PESANKLIEN_NOTIFIKASIBERHENTI or
     * onDestroy; it stays true after the timer finishes and while a fetch is in flight.
     */
    public boolean isTimerJalan = false;
    /**
     * Reset on each tampilNotifikasiPromosi call: idnotifikasicek ends as the last non-empty promo
     * ID in the list, and idnotifikasibukanpromo becomes "OK" once any item without an ID is seen.
     */
    private String idnotifikasicek = "";
    private String idnotifikasibukanpromo = "";

    public boolean isNotifikasiJalan() {
        return isNotifikasiJalan;
    }

    public void setIsNotifikasiJalan(boolean isNotifikasiJalan) {
        this.isNotifikasiJalan = isNotifikasiJalan;
    }

    public boolean isAktNotifJalan() {
        return isAktNotifJalan;
    }

    public void setIsAktNotifJalan(boolean isAktNotifJalan) {
        this.isAktNotifJalan = isAktNotifJalan;
    }

    public boolean isAktNotifPromoJalan() {
        return isAktNotifPromoJalan;
    }

    public void setIsAktNotifPromoJalan(boolean isAktNotifPromoJalan) {
        this.isAktNotifPromoJalan = isAktNotifPromoJalan;
    }

    public ArrayList<LokasiItemTerdekat> getArraylokasitemparse() {
        return arraylokasitemparse;
    }

    public void setArraylokasitemparse(ArrayList<LokasiItemTerdekat> arraylokasitemparse) {
        this.arraylokasitemparse = arraylokasitemparse;
    }

    public boolean isTimerJalan() {
        return isTimerJalan;
    }

    public void setIsTimerJalan(boolean isJalan) {
        this.isTimerJalan = isJalan;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so screens reach the service only through the EventBus events
        // handled below.
        return null;
    }

    @Override
    public void onCreate() {
        // onStartCommand registers too; the isRegistered check keeps the instance from being
        // registered twice, which EventBus rejects.
        super.onCreate();
        Log.w("SERVIS PESAN", "servis notifikasi posisi onCreate");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        parserjson = new ParsersJSON(this);
        parserss = new Parsers(this);
        cekInternet = new CekGPSNet(this);
        cekGpsNet = new CekGPSNet(this);
        resklien = new RestKlien();
        apiretros = resklien.getRestKlienStringCb();
        apiretrosnotifpromo = resklien.getRestKlienStringCb();

        // Must be set before jalankanLokasiPantauJaringan, which requests updates on this manager.
        locmanagernotifikasi = (LocationManager) getSystemService(LOCATION_SERVICE);
        jalankanLokasiPantauJaringan();
        // On a fresh instance no timer exists yet; the guard still keeps a second start from
        // leaving an older timer alive.
        try {
            if (timerambildata != null) {
                timerambildata.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The first server fetch happens only when this timer finishes, five minutes after
        // creation, since the timer does no work on its ticks.
        mulaiTimerAmbilData();
        // mulaiTimerAmbilData has already read the flag's initial true value; setting it here only
        // records that notifications are on.
        setIsNotifikasiJalan(true);
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop event delivery, remove location listeners, drop the manager, then
        // cancel the poll timer.
        super.onDestroy();
        Log.w("SERVIS PESAN", "servis notifikasi dimatikan");

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            locmanagernotifikasi.removeUpdates(lokasilistenerNet);
            // The map screen may not have sent its stop code (9902) for the GPS listener.
            if (lokasilistenerGps != null) {
                locmanagernotifikasi.removeUpdates(lokasilistenerGps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // jalankanLokasiPantauGPS fetches the manager again when it finds this null.
        locmanagernotifikasi = null;
        setIsTimerJalan(false);
        try {
            if (timerambildata != null) {
                timerambildata.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        timerambildata = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call and after the system recreates a sticky service; the
        // intent is never read, so a null intent on restart is harmless here.
        super.onStartCommand(intent, flags, startId);
        Log.w("SERVIS PESAN", "servis notifikasi onStart Command");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        try {
            parserjson = new ParsersJSON(this);
            parserss = new Parsers(this);
            cekInternet = new CekGPSNet(this);
            cekGpsNet = new CekGPSNet(this);
            resklien = new RestKlien();
            apiretros = resklien.getRestKlienStringCb();
        } catch (Exception e) {
            e.printStackTrace();
        }
        locmanagernotifikasi = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Tells listening screens the service is running and hands them the current list, which is
        // null before the first parse.
        kirimPesanAktParseLokasi(KODE_PESANSERVIS_SERVISJALANREG);
        // START_STICKY asks the system to recreate the service after killing it for memory.
        return START_STICKY;
    }

    /**
     * EventBus routes events here by the method name onEvent and its parameter type; a code string
     * that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    public void onEvent(MessageAktServNotif eventnotif) {
        String kodepsanstr = eventnotif.getPesanAkt();
        int kodepesanint = Integer.valueOf(kodepsanstr);
        Log.w("KODE PESAN", "kode pesan dari akt " + kodepesanint);
        cekPesanDariAkt(kodepesanint);
    }

    private void cekPesanDariAkt(int kodepesan) {
        switch (kodepesan) {
            case KODE_PESANKLIEN_REGISTER:
                Log.w("REGISTER NOTIF", "servis notifikasi jalan dan aplikasi teregister");
                // Rereads connectivity and the last network position, and requests network updates
                // again with the same listener.
                jalankanLokasiPantauJaringan();
                break;
            case KODE_PESANKLIEN_BERHENTISERVIS:
                // stopSelf leads to onDestroy, which removes the listeners and the timer.
                stopSelf();
                break;
            case KODE_PESANKLIEN_SEGARLOKASIDEKAT:
                // Cancels the waiting timer so the forced fetch does not run twice; the catch
                // covers a null timerambildata. The fetch chain starts a new timer when it ends.
                try {
                    timerambildata.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    ambilDataJSONLokasiServer();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case KODE_PESANKLIEN_NOTIFIKASIJALAN:
                setIsNotifikasiJalan(true);
                // Starts polling again only when no timer is recorded as running.
                if (!isTimerJalan) {
                    mulaiTimerAmbilData();
                }
                break;
            case KODE_PESANKLIEN_NOTIFIKASIBERHENTI:
                // Turning the flag off also blocks mulaiTimerAmbilData, so polling stays stopped
                // until KODE_PESANKLIEN_NOTIFIKASIJALAN arrives and starts a timer again.
                setIsNotifikasiJalan(false);
                try {
                    // Cancelling stops onFinish from firing; the catch covers a null timer.
                    timerambildata.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                setIsTimerJalan(false);
                break;
            case KODE_PESANKLIEN_CEKDAFTARLOKDEKAT:
                kirimPesanAktParseLokasi(KODE_PESANSERVIS_PARSELOKASIDEKAT);
                break;
            case KODE_PESANKLIEN_AKTJALAN:
                try {
                    // Starts GPS updates on request; any failure, such as a missing manager, is
                    // logged and ignored.
                    jalankanLokasiPantauGPS();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // The GPS listener is removed here, and in onDestroy with the network listener.
            case KODE_PESANKLIEN_AKTBERHENTI:
                try {
                    // removeUpdates rejects a null listener with IllegalArgumentException, which
                    // is caught here when GPS was never started.
                    locmanagernotifikasi.removeUpdates(lokasilistenerGps);
                    Log.w("MATIKAN", "LISTENER GPS DIMATIKAN DI SERVIS");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case KODE_PESANKLIEN_AKTNOTIFJALAN:
                // With the place screen open, any shown nearby-place notification is removed and
                // later ones open nothing when tapped.
                setIsAktNotifJalan(true);
                batalProsesNotifikasiServisLokasi(this);
                break;
            case KODE_PESANKLIEN_AKTNOTIFBERHENTI:
                setIsAktNotifJalan(false);
                break;
        }
    }

    public void kirimPesanAktParseLokasi(int kodepesan) {
        // The code is sent as a string and the list reference as it stands, so screens see null
        // until a parse has finished.
        MessageParsePetaNotif pesanservisparselok = new MessageParsePetaNotif();
        pesanservisparselok.setPesan("" + kodepesan);
        pesanservisparselok.setArrayListLokasi(arraylokasitemparse);
        EventBus.getDefault().post(pesanservisparselok);
    }

    private void jalankanLokasiPantauJaringan() {
        // A new CekGPSNet is built on each call so the connectivity state is read fresh.
        cekGpsNet = new CekGPSNet(this);
        // One listener for the service: asked again, the manager replaces its request.
        if (lokasilistenerNet == null) {
            lokasilistenerNet = new ListenerLokasi(this, "networksgps");
        }
        isInternet = cekGpsNet.cekStatsInternet();
        isNetworkNyala = cekGpsNet.cekStatsNetwork();
        statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
        Log.w("STATUS NET  HASIL", "INTERNET NOTIFIKASI " + statusInternet);
        // Updates are requested when the combined internet status reads TAG_NYALA or the network
        // provider alone is on.
        if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA) || isNetworkNyala) {
            Log.w("Network", "Network Notifikasi");
            locmanagernotifikasi.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerNet);
            if (locmanagernotifikasi != null) {
                lokasiNet = locmanagernotifikasi.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (lokasiNet != null) {
                    latitude = lokasiNet.getLatitude();
                    longitude = lokasiNet.getLongitude();
                    Log.w("TAG NETWORK", "  Notifikasi " + latitude + " " + longitude);

                }
            }
        }
        // lokasiNet is a field, so when the check above fails an earlier call's position is reused
        // here.
        if (lokasiNet != null) {
            lokasisaya = lokasiNet;
            ambilLokasiSekarang(lokasisaya);
        }
    }

    private void jalankanLokasiPantauGPS() {
        cekGpsNet = new CekGPSNet(this);
        if (lokasilistenerGps == null) {
            lokasilistenerGps = new ListenerLokasi(this, "gpssatelitipe");
        }
        isGPSNyala = cekGpsNet.cekStatsGPS();
        statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);
        Log.w("STATUS GPS  HASIL", "GPS  Notifikasi " + statusGPS);
        // onDestroy sets the manager to null, so it is fetched again before use.
        if (locmanagernotifikasi == null) {
            locmanagernotifikasi = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        // GPS updates are requested only when the GPS status reads TAG_NYALA.
        if (statusGPS.contentEquals(CekGPSNet.TAG_NYALA)) {
            Log.w("GPS", "GPS  Notifikasi ");
            locmanagernotifikasi.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, lokasilistenerGps);
            if (locmanagernotifikasi != null) {
                lokasiGPS = locmanagernotifikasi.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lokasiGPS != null) {
                    latitude = lokasiGPS.getLatitude();
                    longitude = lokasiGPS.getLongitude();
                    Log.w("TAG GPS", "  Notifikasi " + latitude + " " + longitude);
                }
            }
        }
        // A GPS position found here replaces any network position as the reference.
        if (lokasiGPS != null) {
            lokasisaya = lokasiGPS;
            ambilLokasiSekarang(lokasisaya);
        }
    }

    private void updateDataLokasi(String kodeListener) {
        // The listener's stored location is the same object it just received, so this reads back
        // the newest position of the reporting provider.
        if (kodeListener.contentEquals("networksgps")) {
            Log.w("LOKASI NET", "lokasi jaringan notifikasi");
            lokasisaya = lokasilistenerNet.getLocation();
        } else {
            Log.w("LOKASI GPS", "lokasi gps dapat notifikasi");
            lokasisaya = lokasilistenerGps.getLocation();
        }
        if (lokasisaya != null) {
            ambilLokasiSekarang(lokasisaya);
        }
    }

    private void ambilLokasiSekarang(Location loksekarang) {
        // A null position leaves the previous coordinates in place.
        if (loksekarang != null) {
            latitudesaya = loksekarang.getLatitude();
            longitudesaya = loksekarang.getLongitude();
            Log.w("LOKASI SEKARANG", "lokasi notifikasi sekarang di servis" + latitudesaya + " , " + longitudesaya);
        }
    }

    private void ambilDataJSONLokasiServer() {
        // The timer is cancelled before either branch; offline, a new timer retries five minutes
        // later instead of fetching.
        isKoneksiAda = cekInternet.cekStatsInternet();

        try {
            if (timerambildata != null) {
                timerambildata.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isKoneksiAda) {
            ambilDataLokasiServer();
        } else {
            try {
                if (timerambildata != null) {
                    timerambildata.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mulaiTimerAmbilData();
        }
    }

    private void ambilDataLokasiServer() {
        // The request is asynchronous; coordinates go as strings by concatenation, for example
        // -6.2 and 106.8 become "-6.2" and "106.8". Both success and failure continue in
        // cekHasilResponLokasi, failure with an empty string.
        Log.w("TRANSFER SERVER", "kode kategori lokasi  kordinat " + latitudesaya + " , " + longitudesaya);
        try {
            apiretros.getLokasiAllTerdekatLatLong(""
                            + latitudesaya, ""
                            + longitudesaya, new Callback<String>() {
                        @Override
                        public void success(String json, Response response) {
                            responjsonlokasi = json;
                            cekHasilResponLokasi(responjsonlokasi);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            responjsonlokasi = "";
                            cekHasilResponLokasi(responjsonlokasi);
                        }
                    });
        } catch (Exception ex) {
            // If the call cannot even be issued, no callback will come, so the timer is restarted
            // here to keep polling alive.
            ex.printStackTrace();
            responjsonlokasi = "";
            try {
                if (timerambildata != null) {
                    timerambildata.cancel();
                }
            } catch (Exception exs) {
                exs.printStackTrace();
            }
            mulaiTimerAmbilData();
        }
    }

    private void cekHasilResponLokasi(String responjson) {
        // Replies longer than 10 characters count as valid and overwrite the JSON in the first
        // RMDataJson row; no row is created when none exists. For example "" or "[]" is too short,
        // so the stored JSON from an earlier reply is parsed instead.
        Log.w("RESPON JSON", "respon json lokasi " + responjson);
        //SIMPAN JSON KE REALM
        Realm realmslokasi = Realm.getInstance(this);
        RealmQuery<RMDataJson> realmquerylokasis = realmslokasi.where(RMDataJson.class);
        RealmResults<RMDataJson> realmresultslokasis = realmquerylokasis.findAll();
        if (responjson.length() > 10) {
            if (realmresultslokasis.size() > 0) {
                RMDataJson rmdatajsonupdate = realmresultslokasis.first();
                realmslokasi.beginTransaction();
                rmdatajsonupdate.setJson_lokasidekatnotif(responjson);
                realmslokasi.commitTransaction();
            }
        } else {
            // respon gagal: pakai json lokasi tersimpan terakhir
            RMDataJson rmdatajsongagal = realmresultslokasis.first();
            responjson = rmdatajsongagal.getJson_lokasidekatnotif();
        }
        // The Realm instance is closed before parsing because Realm instances are tied to the
        // thread that opened them and the parse runs on a worker thread; only the string is passed
        // on.
        realmslokasi.close();
        TaskParseLokasiNotifikasi taskparselokasi = new TaskParseLokasiNotifikasi();
        taskparselokasi.execute(responjson);

    }

    /**
     * doInBackground fills arraylokasitemparse on a worker thread; onPostExecute then runs on the
     * main thread and drives the rest of the cycle.
     */
    protected class TaskParseLokasiNotifikasi extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strjsons) {
            String strjson = strjsons[0];
            // Distances are worked out against lokasisaya; the same parser call also fills the
            // very-close list read later through getArrlokasidekatbanget.
            arraylokasitemparse = parserjson.parseJsonLokasiDekatNotif(strjson, lokasisaya);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Order of the cycle: post the list to screens, show the nearby-place notification,
            // then fetch messages, which restarts the timer when it ends.
            kirimPesanAktParseLokasi(KODE_PESANSERVIS_PARSELOKASIDEKAT);
            setArraylokasitemparse(arraylokasitemparse);
            kirimDataNotifikasi();
            ambilDataJSONNotifikasiServer();
        }
    }

    private void kirimDataNotifikasi() {
        // Example: 12 places in the radius and 3 very close give "12 lokasi menarik di sekitar
        // anda" plus "3 lokasi sangat dekat dengan anda"; 0 in the radius shows nothing, whatever
        // the very-close count.
        if (arraylokasitemparse != null) {
            panjangarraylokradius = arraylokasitemparse.size();
        } else {
            panjangarraylokradius = 0;
        }
        try {
            // If the very-close list cannot be read, for example when it is null, its count is
            // taken as 0 and only the first line is shown.
            arraylokasidekatbanget = parserjson.getArrlokasidekatbanget();
            panjangarraylokdekatbanget = arraylokasidekatbanget.size();
        } catch (Exception ex) {
            ex.printStackTrace();
            panjangarraylokdekatbanget = 0;
        }
        if (panjangarraylokradius > 0) {
            String pesans = panjangarraylokradius + " lokasi menarik di sekitar anda";
            if (panjangarraylokdekatbanget > 0) {
                String pesansdekatbanget = panjangarraylokdekatbanget + " lokasi sangat dekat dengan anda";
                kirimNotifikasiLokasiDekat(this, pesans, pesansdekatbanget);
            } else {
                kirimNotifikasiLokasiDekat(this, pesans, "");
            }
        }
    }

    private void mulaiTimerAmbilData() {
        // 300000 ms is five minutes; the 1000 ms ticks do nothing, so only onFinish matters. With
        // isNotifikasiJalan false nothing starts and isTimerJalan keeps its old value.
        if (isNotifikasiJalan) {
            Log.w("TIMER DIMULAI", "timer notifikasi dimulai");
            timerambildata = new CountDownTimer(300000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        // onFinish starts the next fetch; the chain that follows decides when the
                        // next timer starts.
                        ambilDataJSONLokasiServer();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            timerambildata.start();
            setIsTimerJalan(true);
        }
    }

    private void kirimNotifikasiLokasiDekat(Context konteks, String pesannotif, String pesantambahan) {
        Intent intentbuka;
        // When the place screen is open the tap target is an empty Intent that names no activity,
        // so the notification only closes on tap.
        if (!isAktNotifJalan) {
            intentbuka = new Intent(this, HalamanUtamaMapJalanNotif.class);
        } else {
            intentbuka = new Intent();
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
        // extras instead of creating another; the action button shares it.
        PendingIntent intentnotif = PendingIntent.getActivity(konteks, 0, intentbuka, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Mudik Asik PR")
                .setContentText(pesannotif + "")
                .setSmallIcon(R.drawable.ic_stat_lokasinotif)
                .setContentIntent(intentnotif)
                .setAutoCancel(true)
                .setColor(this.getResources().getColor(R.color.warnaaksen))
                .setOngoing(false);
        // The expanded view lists both lines; the second is empty when nothing is very close.
        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        //Bagian ini untuk menyusun teksbesar yang muncul saat notifikasi dibuka
        teksbesarStyle.setBigContentTitle("Lokasi terdekat sekitar");
        teksbesarStyle.addLine(pesannotif + "");
        teksbesarStyle.addLine(pesantambahan);
        // Menggunakan icons dan memberi ativitas pada notif ketika di klik(open)
        NotificationCompat.Action aksitombol = new NotificationCompat.Action(R.drawable.ic_stat_action_room,
                "Lihat Daftar", intentnotif);

        notifproses.setStyle(teksbesarStyle);
        notifproses.addAction(aksitombol);
        NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under NOTIFIDLOKDEKAT replaces any earlier nearby-place notification.
        notifmanager.notify(NOTIFIDLOKDEKAT, notifproses.build());
    }

    private void batalProsesNotifikasiServisLokasi(Context konteks) {
        try {
            NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
            notifmanager.cancel(NOTIFIDLOKDEKAT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------Notifikasi Promo----------------------
    private void kirimPesanBusNotifParse(int kodepesan) {
        // The code is sent as an int, unlike the string codes of kirimPesanAktParseLokasi.
        MsgServAktNotifProm pesanserv = new MsgServAktNotifProm();
        pesanserv.setKodepesan(kodepesan);
        EventBus.getDefault().post(pesanserv);
    }

    /**
     * Same handler name as the other onEvent; EventBus tells them apart by the parameter type.
     */
    public void onEvent(MsgAktServNotifProm eventnotif) {
        int kodepesanint = eventnotif.getKodepesan();
        Log.w("KODE PESAN", "kode pesan dari akt " + kodepesanint);
        cekPesanNotifikasi(kodepesanint);
    }

    private void cekPesanNotifikasi(int kodepesans) {
        switch (kodepesans) {
            // With the message screen open, both message notifications are removed and later ones
            // are built but not posted.
            case KODE_PESANKLIEN_NOTIFPROMOJALAN:
                setIsAktNotifPromoJalan(true);
                batalProsesNotifikasiServisPesan(this);
                break;
            case KODE_PESANKLIEN_NOTIFPROMOBERHENTI:
                setIsAktNotifPromoJalan(false);
                break;
            // A manual fetch cancels the waiting timer and the chain restarts it afterwards.
            case KODE_PESANKLIEN_CEKNOTIFSERVER:
                ambilDataJSONNotifikasiServer();
                break;
        }
    }

    //------------------ Notifikasi Promo ---------------
    private void ambilDataJSONNotifikasiServer() {
        // Same pattern as ambilDataJSONLokasiServer: cancel the timer, then fetch, or when offline
        // start a new timer to retry in five minutes.
        isKoneksiAda = cekInternet.cekStatsInternet();
        Log.w("AMBIL NOTIF", "ambil notifikasi pesan dari server");
        try {
            if (timerambildata != null) {
                timerambildata.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isKoneksiAda) {
            ambilDataNotifServer();
        } else {
            try {
                if (timerambildata != null) {
                    timerambildata.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mulaiTimerAmbilData();
        }
    }

    private void ambilDataNotifServer() {
        // Asks for messages in a one-hour window from now; both ends go to setelTanggalKirimServer
        // as millisecond strings, for example 1000 and 3601000.
        Calendar calsekarang = Calendar.getInstance();
        waktusekarang = calsekarang.getTimeInMillis();
        waktusatujamberikut = waktusekarang + 3600000L;//tambah satu jam
        String tanggalsekarangdd = parserss.setelTanggalKirimServer("" + waktusekarang);
        String tanggal1jamberikut = parserss.setelTanggalKirimServer("" + waktusatujamberikut);
        Log.w("AMBIL NOTIF", "ambil notifikasi dari server sekarang " + tanggalsekarangdd + " tanggal satu jam berikut " + tanggal1jamberikut);
        try {
            apiretrosnotifpromo.getNotifikasi(
                    "" + tanggalsekarangdd,
                    "" + tanggal1jamberikut, new Callback<String>() {
                        @Override
                        public void success(String json, Response response) {
                            responjsonotif = json;
                            cekHasilResponNotifikasi(responjsonotif);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            responjsonotif = "";
                            cekHasilResponNotifikasi(responjsonotif);
                        }
                    });
        } catch (Exception ex) {
            // No callback will arrive after this exception, so polling is kept alive by restarting
            // the timer here.
            ex.printStackTrace();
            responjsonotif = "";
            try {
                if (timerambildata != null) {
                    timerambildata.cancel();
                }
            } catch (Exception exs) {
                exs.printStackTrace();
            }
            mulaiTimerAmbilData();
        }
    }

    private void cekHasilResponNotifikasi(String responjson) {
        Log.w("RESPON JSON", "RESPON JSON NOTIFIKASI " + responjson);
        // Only an empty string counts as failure here; any other reply, even a short one, is
        // parsed.
        if (responjson.contentEquals("")) {
            try {
                if (timerambildata != null) {
                    timerambildata.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mulaiTimerAmbilData();
        } else {
            TaskParseNotifikasi taskparsenotif = new TaskParseNotifikasi();
            taskparsenotif.execute(responjson);
        }

    }

    /**
     * The normal end of a poll cycle: after parsing it shows the messages, tells screens a check
     * finished, and starts the next five-minute timer.
     */
    protected class TaskParseNotifikasi extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            String respons = params[0];
            try {
                // A parse error leaves arraynotifitems null, which tampilNotifikasiPromosi treats
                // as an empty list.
                arraynotifitems = parserjson.parseArrayNotifikasi(respons);
            } catch (Exception e) {
                e.printStackTrace();
                arraynotifitems = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tampilNotifikasiPromosi(arraynotifitems, ServisNotifikasis.this);
            kirimPesanBusNotifParse(KODE_PESANSERVIS_CEKNOTIFSERVER);
            try {
                if (timerambildata != null) {
                    timerambildata.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mulaiTimerAmbilData();
        }
    }

    /**
     * Items with a non-empty promo ID feed the BigTextStyle and the others feed the InboxStyle.
     * Each bigText call replaces the previous one, so only the last promo text shows, while each
     * plain item adds a line. Example: promo "A" with ID "7", plain "B", promo "C" with ID "9"
     * give big text "C", idnotifikasicek "9" and one inbox line "B".
     */
    private void tampilNotifikasiPromosi(ArrayList<NotifItems> arrnotifiteman, Context konteks) {
        int panjangarraynotifikasipromosi = 0;
        idnotifikasicek = "";
        idnotifikasibukanpromo = "";
        if (arrnotifiteman != null) {
            panjangarraynotifikasipromosi = arrnotifiteman.size();
        }
        if (panjangarraynotifikasipromosi > 0) {
            // TAMPILKAN NOTIFIKASI PROMOSI
            NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
            teksbesarStyle.setBigContentTitle("Pesan Mudik PR");
            NotificationCompat.BigTextStyle teksbesarbangetStyle = new NotificationCompat.BigTextStyle();
            teksbesarbangetStyle.setBigContentTitle("Promo Mudik PR");
            for (int index = 0; index < panjangarraynotifikasipromosi; index++) {
                NotifItems notifisi = arraynotifitems.get(index);
                String idnotifikasipromo = notifisi.getIdpromosi();
                String pesannotifikasi = notifisi.getKeterangannotifikasi();
                if (idnotifikasipromo.length() > 0) {
                    teksbesarbangetStyle.bigText("" + pesannotifikasi);
                    idnotifikasicek= idnotifikasipromo;
                } else {
                    teksbesarStyle.addLine("" + pesannotifikasi);
                    idnotifikasibukanpromo = "OK";
                }
            }

            // Menggunakan icons dan memberi ativitas pada notif ketika di klik(open)
            Intent intentbukanotif;
            // With the message screen open the tap target is an empty Intent that names no
            // activity.
            if (!isAktNotifPromoJalan) {
                intentbukanotif = new Intent(this, BeritaNotifikasi.class);
            } else {
                intentbukanotif = new Intent();
            }
            PendingIntent intentnotif = PendingIntent.getActivity(konteks, 0, intentbukanotif, PendingIntent.FLAG_UPDATE_CURRENT);
            // The promo notification is built only when some item carried an ID; it plays the
            // default notification sound.
            if (idnotifikasicek.length() > 0) {
                notifprosespromo = new NotificationCompat.Builder(konteks)
                        .setContentTitle("Promo Mudik PR")
                        .setContentText("Pemberitahuan pesan Mudik PR")
                        .setSmallIcon(R.drawable.ic_stat_notifpromo)
                        .setContentIntent(intentnotif)
                        .setAutoCancel(true)
                        .setColor(this.getResources().getColor(R.color.warnaaksen))
                        .setOngoing(false);
                NotificationCompat.Action aksitombolpromo = new NotificationCompat.Action(R.drawable.ic_stat_action_list,
                        "Lihat Daftar", intentnotif);
                notifprosespromo.setStyle(teksbesarbangetStyle);
                notifprosespromo.addAction(aksitombolpromo);
                Uri urisoundspromo = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notifprosespromo.setSound(urisoundspromo);
            }
            // The plain-message notification is built only when some item had no ID, and also
            // plays the default sound.
            if (idnotifikasibukanpromo.contentEquals("OK")) {
                notifproses = new NotificationCompat.Builder(konteks)
                        .setContentTitle("Mudik Asik PR")
                        .setContentText("Pemberitahuan pesan Mudik PR")
                        .setSmallIcon(R.drawable.ic_stat_notifpromo)
                        .setContentIntent(intentnotif)
                        .setAutoCancel(true)
                        .setColor(this.getResources().getColor(R.color.warnaaksen))
                        .setOngoing(false);
                NotificationCompat.Action aksitombol = new NotificationCompat.Action(R.drawable.ic_stat_action_list,
                        "Lihat Daftar", intentnotif);
                notifproses.setStyle(teksbesarStyle);
                notifproses.addAction(aksitombol);
                Uri urisounds = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notifproses.setSound(urisounds);
            }
            // Both builders exist by now, but they are posted only while the message screen is
            // closed; each ID replaces its own earlier notification.
            if (!isAktNotifPromoJalan) {
                if (idnotifikasicek.length()>0) {
                    Log.w("TAMPIL NOTIF","MENAMPILKAN NOTIFIKASI PROMO "+NOTIFIDBERITADEKATPROMO);
                    NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
                    notifmanager.notify(NOTIFIDBERITADEKATPROMO, notifprosespromo.build());
                }

                if (idnotifikasibukanpromo.contentEquals("OK")) {
                    Log.w("TAMPIL NOTIF","MENAMPILKAN NOTIFIKASI BUKAN PROMO "+NOTIFIDBERITADEKAT);
                    NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
                    notifmanager.notify(NOTIFIDBERITADEKAT, notifproses.build());
                }
            }
        }
    }

    private void batalProsesNotifikasiServisPesan(Context konteks) {
        try {
            // Removes both message notifications together; cancelling an ID that is not shown does
            // nothing.
            NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context.NOTIFICATION_SERVICE);
            notifmanager.cancel(NOTIFIDBERITADEKAT);
            notifmanager.cancel(NOTIFIDBERITADEKATPROMO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the newest position it received and forwards its type tag to updateDataLokasi, so one
     * class serves both the network and the GPS provider.
     */
    protected class ListenerLokasi implements LocationListener {
        public Location location;
        public double latitudes = 0.0d;
        public double longitudes = 0.0d;
        public String tipeListener = "";
        public Context ctxs;

        public ListenerLokasi(Context ctx, String STRTIPE) {
            tipeListener = STRTIPE;
            ctxs = ctx;
        }

        @Override
        public void onLocationChanged(Location location) {
            // A null position is ignored and the stored one is kept.
            if (location != null) {
                latitudes = location.getLatitude();
                longitudes = location.getLongitude();
                setLocation(location);
                setLatitudes(latitudes);
                setLongitudes(longitudes);
                Log.w("LOKASI GANTI", " Notifikasi lokasi ganti tipe " + tipeListener);
                // The fields are stored before this call because updateDataLokasi reads the
                // position back through getLocation.
                updateDataLokasi(tipeListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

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
}
