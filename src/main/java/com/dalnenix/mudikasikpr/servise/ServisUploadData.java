/*
 * Runs as a started background service that handles login, registration, password reset, photo
 * upload and gallery listing for the app's forms, which talk to it only over the default EventBus.
 * A request arrives as a MsgFotoAktServis event in onEvent and is dispatched by its code. It then
 * passes a connection check, is sent with a Retrofit callback, is parsed in an AsyncTask, and is
 * answered as a sticky MsgFotoServAkt event or, for galleries, as a plain MsgFotoServAktGaleri
 * event. Photo uploads walk the RMUnggahFotos rows still marked not uploaded, one at a time. Each
 * step chains compression, sending, parsing and a Realm update before calling cekLoopUploads
 * again. The Realm instance, the upload cursor fields and isProsesUploadJalan carry state from one
 * step of that chain to the next.
 */
package com.dalnenix.mudikasikpr.servise;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMUnggahFotos;
import com.dalnenix.mudikasikpr.internets.ApisRetro;
import com.dalnenix.mudikasikpr.internets.RestKlien;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAkt;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAktGaleri;
import com.dalnenix.mudikasikpr.modelfoto.ArrayGaleriItem;
import com.dalnenix.mudikasikpr.modelfoto.GaleriFotoItem;
import com.dalnenix.mudikasikpr.modelfoto.LoginRespon;
import com.dalnenix.mudikasikpr.modelfoto.RegRespon;
import com.dalnenix.mudikasikpr.modelfoto.UsersItem;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.parsers.ImageUtilsBitmaps;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.parsers.ParsersJSON;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Exposes public fields and setters for request data, but every value the request methods use is
 * set inside the service from an incoming event, then read back through its getter when the
 * request is sent.
 */
public class ServisUploadData extends Service {

    /**
     * Client for login, registration and reset, rebuilt on every onStartCommand; upload and
     * gallery requests build their own clients per request in the fields below.
     */
    private ApisRetro apiretrosupload;

    private RestKlien resklienupload;

    private ApisRetro apiretrosuploadfoto;

    private RestKlien resklienuploadfoto;

    private ApisRetro apiretrosgalerifoto;

    private RestKlien reskliengalerifoto;

    /**
     * Raw response bodies of the last request of each kind; a network failure stores an empty
     * string here, so it goes down the same parse path as a real body.
     */
    private String responjsonlogreglupa = "";

    private String responjsonregister = "";

    private String responjsonreset = "";

    private String responjsonunggah = "";

    private Parsers parsers;

    /**
     * Filled by the parse tasks in doInBackground and read in their onPostExecute on the main
     * thread; AsyncTask makes the background write visible there.
     */
    public RegRespon registerrespon;

    private RegRespon resetRespon;

    public RegRespon uploadfotoRespons;

    public LoginRespon loginrespon;

    private ParsersJSON parserjson;

    public String usernamelogin = "";

    public String passwordlogin = "";

    public String reg_username = "";

    public String reg_email = "";

    public String reg_password = "";

    public String upl_namafoto = "";

    public String upl_judulfotos = "";

    public String upl_keteranganfoto = "";

    public String upl_alamatfoto = "";

    public String upl_useridfoto = "";

    /**
     * Connection checker consulted before each request and again just before each photo is sent.
     */
    private CekGPSNet cekInternet;

    private boolean isKoneksiAda;

    /**
     * True from the moment a photo send begins until the pass over pending rows ends or the
     * connection is found missing; it blocks a second upload pass and keeps the stop request from
     * stopping the service mid-upload.
     */
    public boolean isProsesUploadJalan = false;

    /**
     * Set by the register and unregister request codes to record whether a client form is
     * listening.
     */
    public boolean isAktJalan = false;

    public boolean isInternetUnggah = false;

    /**
     * Opened once in onStartCommand on the main thread and closed in onDestroy; all upload-queue
     * reads and writes go through it, including those in onPostExecute, which also runs on the
     * main thread.
     */
    private Realm realmunggahfoto;

    private RMUnggahFotos rmunggahfoto;

    /**
     * Two live views of the upload queue: rows with isUploadOK false, still to send, and rows with
     * isUploadOK true, already sent and waiting to be deleted at the end of a pass.
     */
    private RealmQuery<RMUnggahFotos> rmqueryunggahfoto;

    private RealmQuery<RMUnggahFotos> rmqueryunggahfototrue;

    private RealmResults<RMUnggahFotos> rmresultunggahfoto;

    private RealmResults<RMUnggahFotos> rmresultunggahfototrue;

    /**
     * panjangarray is the pending count read at each loop step, posisiarrayupload is the index of
     * the row being sent, and posisiarrayuploadbaru is the index computed for the next step.
     */
    private int panjangarray = 0;

    private int posisiarrayupload = 0;

    private int posisiarrayuploadbaru = 0;

    /**
     * Multipart file part for the photo being sent, built in TaskParseGambarBitmap from the
     * compressed file or, if compression failed, from the original.
     */
    private TypedFile tipefilefoto;

    private TypedByteArray tipebytearrays;

    private byte[] databytestream = null;

    /**
     * Written by the compression task on its worker thread and read in that task's onPostExecute.
     */
    private File fotofilekompres;

    /**
     * Request codes a client puts in MsgFotoAktServis; cekPesanAktServis switches on them, and any
     * code not listed there is ignored.
     */
    public static final int KODE_PESANKLIEN_REGISTERSERVIS = 330;

    public static final int KODE_PESANKLIEN_BERHENTISERVIS = 331;

    public static final int KODE_PESANKLIEN_UNREGISTERSERVIS = 3301;

    public static final int KODE_PESANKLIEN_LOGIN = 332;

    public static final int KODE_PESANKLIEN_REGISTER = 333;

    public static final int KODE_PESANKLIEN_LUPAPASSWORD = 334;

    public static final int KODE_PESANKLIEN_UNGGAHDATA = 335;

    public static final int KODE_PESANKLIEN_DAFTARFOTO = 336;

    public static final int KODE_PESANKLIEN_DAFTARFOTOSEMUA = 347;

    /**
     * Reply codes this service puts in its own messages; the GAGAL codes carry the failure text in
     * pesan.
     */
    public static final int KODE_PESANSERVIS_LOGINREGLUPA = 337;

    public static final int KODE_PESANSERVIS_UNGGAHFOTOOK = 338;

    public static final int KODE_PESANSERVIS_DAFTARFOTOOK = 339;

    public static final int KODE_PESANSERVIS_GAGALOGIN = 3371;

    public static final int KODE_PESANSERVIS_GAGALREG = 3372;

    public static final int KODE_PESANSERVIS_GAGALRESET = 3373;

    public static final int KODE_PESANSERVIS_GAGALUNGGAH = 3381;

    public static final int KODE_PESANSERVIS_GAGALFOTO = 3361;

    public static final int KODE_PESANSERVIS_SERVISUPLOADJALAN = 3391;

    public static final int KODE_PESANSERVIS_REGISTEROK = 430;

    public static final int KODE_PESANSERVIS_RESETOK = 4311;

    /**
     * Notification ids: the first is the ongoing progress notice for a pass, the second the
     * per-photo result notice, which each later result replaces.
     */
    public static final int NOTIFIDPROSESKIRIM = 6655;

    public static final int NOTIFIDPROSESKIRIM1GBR = 6656;

    /**
     * Last gallery reply decoded by the Jackson client, or null after a failure.
     */
    private ArrayGaleriItem arrgaleriItems;

    public String galeriuser_userid = "";

    public String responjson_galeri = "";

    public String reset_email = "";

    private String strkosong = "0";

    public String getUsernamelogin() {
        return usernamelogin;
    }

    public void setUsernamelogin(String usernamelogin) {
        this.usernamelogin = usernamelogin;
    }

    public String getPasswordlogin() {
        return passwordlogin;
    }

    public void setPasswordlogin(String passwordlogin) {
        this.passwordlogin = passwordlogin;
    }

    public String getReg_username() {
        return reg_username;
    }

    public void setReg_username(String reg_username) {
        this.reg_username = reg_username;
    }

    public String getReg_email() {
        return reg_email;
    }

    public void setReg_email(String reg_email) {
        this.reg_email = reg_email;
    }

    public String getReg_password() {
        return reg_password;
    }

    public void setReg_password(String reg_password) {
        this.reg_password = reg_password;
    }

    public String getUpl_useridfoto() {
        return upl_useridfoto;
    }

    public void setUpl_useridfoto(String upl_useridfoto) {
        this.upl_useridfoto = upl_useridfoto;
    }

    public boolean isAktJalan() {
        return isAktJalan;
    }

    public void setIsAktJalan(boolean isAktJalan) {
        this.isAktJalan = isAktJalan;
    }

    public boolean isProsesUploadJalan() {
        return isProsesUploadJalan;
    }

    public void setIsProsesUploadJalan(boolean isProsesUploadJalan) {
        this.isProsesUploadJalan = isProsesUploadJalan;
    }

    public String getResponjson_galeri() {
        return responjson_galeri;
    }

    public void setResponjson_galeri(String responjson_galeri) {
        this.responjson_galeri = responjson_galeri;
    }

    public String getGaleriuser_userid() {
        return galeriuser_userid;
    }

    public void setGaleriuser_userid(String galeriuser_userid) {
        this.galeriuser_userid = galeriuser_userid;
    }

    /**
     * Binding is not supported; clients start the service and exchange all data as EventBus
     * events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public String getReset_email() {
        return reset_email;
    }

    public void setReset_email(String reset_email) {
        this.reset_email = reset_email;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("SERVIS PESAN", "servis unggah foto posisi onCreate");
    }

    /**
     * Each teardown step sits in its own try, so a failure to unregister doesn't keep the Realm
     * from being closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("SERVIS PESAN", "servis unggah foto dimatikan");
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            realmunggahfoto.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May run many times over the service's life: the EventBus registration and the Realm are kept
     * across starts, while the parsers, connection checker and login client are rebuilt each time.
     * START_STICKY asks the system to recreate the service after it is killed, possibly with a
     * null intent, which this method doesn't read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Log.w("SERVIS PESAN", "servis unggah data posisi onStart Command");

        // Guarded because greenrobot EventBus refuses a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        parserjson = new ParsersJSON(ServisUploadData.this);
        parsers = new Parsers(ServisUploadData.this);

        cekInternet = new CekGPSNet(ServisUploadData.this);

        // Opened at the first start only; onDestroy closes it.
        if (realmunggahfoto == null) {
            realmunggahfoto = Realm.getInstance(ServisUploadData.this);
        }

        //API retrofit login, daftar dan lupa password
        resklienupload = new RestKlien();
        apiretrosupload = resklienupload.getRestKlienStringCb();

        return Service.START_STICKY;
    }

    /**
     * Called by greenrobot EventBus for each posted MsgFotoAktServis, on the posting thread; the
     * whole event goes on to the dispatcher because each code reads different fields from it.
     */
    public void onEvent(MsgFotoAktServis event) {
        int kodepesanfoto = event.getKodepesan();
        Log.w("KODE PESAN", "kode pesan akt ke servis upload data " + kodepesanfoto);

        cekPesanAktServis(kodepesanfoto, event);
    }

    /**
     * Copies the fields a request needs into the service's own fields before starting it, so the
     * later asynchronous steps read them back through getters rather than from the event.
     */
    private void cekPesanAktServis(int kodepesans, MsgFotoAktServis event) {

        String pesan, pesantambahan;

        switch (kodepesans) {
            case KODE_PESANKLIEN_REGISTERSERVIS:
                setIsAktJalan(true);
                break;

            // Stop is only honoured when no upload is running; otherwise the request is dropped,
            // and the service keeps running after the pass ends.
            case KODE_PESANKLIEN_BERHENTISERVIS:
                try {
                    Log.w("SERV UPLOAD", "servis upload berhenti");
                    if (isProsesUploadJalan() == false) {
                        stopSelf();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case KODE_PESANKLIEN_UNREGISTERSERVIS:
                setIsAktJalan(false);
                break;

            case KODE_PESANKLIEN_LOGIN:
                pesan = event.getPesan();
                pesantambahan = event.getPesantambahan();

                setUsernamelogin(pesan);
                setPasswordlogin(pesantambahan);
                ambilDataJsonLoginServer();
                break;

            case KODE_PESANKLIEN_REGISTER:
                reg_username = event.getPesanreg_username();
                reg_email = event.getPesanreg_email();
                reg_password = event.getPesanreg_password();

                setReg_username(reg_username);
                setReg_email(reg_email);
                setReg_password(reg_password);
                ambilDataJsonRegisterServer();
                break;

            case KODE_PESANKLIEN_LUPAPASSWORD:
                // For this code the email travels in the event's general pesan field.
                reset_email = event.getPesan();
                setReset_email(reset_email);
                ambilDataJsonLupaPass();
                break;

            // Only the user id comes from the event; the photos themselves are read from the Realm
            // queue.
            case KODE_PESANKLIEN_UNGGAHDATA:
                upl_useridfoto = event.getUseridfoto();
                setUpl_useridfoto(upl_useridfoto);
                cekKoneksiInternetUnggah();
                break;

            case KODE_PESANKLIEN_DAFTARFOTO:
                // Kept in a field and read back by ambilDaftarFotoServer when the request is
                // built.
                galeriuser_userid = event.getUseridfoto();

                setGaleriuser_userid(galeriuser_userid);
                ambilDataJsonGaleriServer();
                break;

            case KODE_PESANKLIEN_DAFTARFOTOSEMUA:
                ambilDataJsonGaleriServerSemua();
                break;
        }
    }

    /**
     * Builds the reply for login, register, reset and upload results; gallery results go through
     * kirimPesanServisGaleriFoto instead.
     */
    public void kirimPesanServisUpload(int kodepesan, String pesan, String pesantambahan) {
        MsgFotoServAkt pesanservis = new MsgFotoServAkt();

        pesanservis.setKodepesan(kodepesan);
        pesanservis.setPesan(pesan);
        pesanservis.setPesantambahan(pesantambahan);

        // Sticky, so a form that is paused when the reply comes still gets it on return.
        EventBus.getDefault().postSticky(pesanservis);
    }

    //Login Pengguna
    //----------------------------------------------------------------------------------------------
    private void ambilDataJsonLoginServer() {
        // Without a connection the user sees a toast and the client gets GAGALOGIN at once, and no
        // request is sent.
        isKoneksiAda = cekInternet.cekStatsInternet();

        if (isKoneksiAda) {
            kirimStatusLogin();
        } else {
            Toast.makeText(ServisUploadData.this, R.string
                    .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALOGIN, "Koneksi internet tidak tersedia", "");
        }
    }

    /**
     * Sends the stored credentials; success and failure both continue in cekHasilResponLogin,
     * failure with an empty body, so every outcome of the call ends in the same reply step.
     */
    private void kirimStatusLogin() {
        try {
            String namapengguna = getUsernamelogin();
            String passwordpengguna = getPasswordlogin();

            apiretrosupload.posLoginPengguna(namapengguna, passwordpengguna, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsonlogreglupa = s;

                    cekHasilResponLogin(responjsonlogreglupa);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR", "error login " + error.getMessage());
                    responjsonlogreglupa = "";

                    cekHasilResponLogin(responjsonlogreglupa);
                }
            });

        } catch (Exception ex) {
            // An exception thrown while starting the call only clears the body field; no reply is
            // posted for it.
            ex.printStackTrace();
            responjsonlogreglupa = "";
        }
    }

    /**
     * Parsing runs off the main thread; the result comes back through the loginrespon field to
     * cekHasilParseLogin in onPostExecute.
     */
    private void cekHasilResponLogin(String responjson) {
        Log.w("RESPON JSON", "respon json login " + responjson);
        TaskParseLogin taskparselogin = new TaskParseLogin();
        taskparselogin.execute(responjson);
    }

    /**
     * Each parse task has this shape: doInBackground writes the parsed object to a service field,
     * and onPostExecute, on the main thread, hands it to the matching cekHasilParse method.
     */
    protected class TaskParseLogin extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String respons = strings[0];

            loginrespon = parserjson.parseJsonResponsLogin(respons);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            cekHasilParseLogin(loginrespon);
        }
    }

    /**
     * Stores the outcome in the first RMLoginFoto row, so at least one such row must already
     * exist. On status 0 the user's name, email and id from the response are written there. On any
     * other status, or an unparsed response, those three fields are blanked, so a failed login
     * also clears a previously stored user. Example: status 0 with user id 12 leaves 12 in the row
     * and posts LOGINREGLUPA with the server's message; status 1 posts GAGALOGIN.
     */
    private void cekHasilParseLogin(LoginRespon logrespons) {
        Realm realmslog = Realm.getInstance(ServisUploadData.this);
        RealmQuery<RMLoginFoto> rmquerylog = realmslog.where(RMLoginFoto.class);
        RealmResults<RMLoginFoto> rmresultlog = rmquerylog.findAll();
        RMLoginFoto rmlogfotook = rmresultlog.first();

        int koderespon;
        boolean isOkSukses = false;
        String pesan = "";

        if (logrespons != null) {
            koderespon = logrespons.getStatusrespon();
            pesan = logrespons.getKeteranganrespon();

            if (koderespon == 0) {
                isOkSukses = true;

                UsersItem useritems = logrespons.getUseritems();
                String usernames = useritems.getUsernamepengguna();
                String emailname = useritems.getEmailuser();
                String userids = useritems.getIduser();

                realmslog.beginTransaction();
                rmlogfotook.setLogin_username(usernames);
                rmlogfotook.setLogin_emails(emailname);
                rmlogfotook.setLogin_userid(userids);
                realmslog.commitTransaction();

            } else {
                realmslog.beginTransaction();
                rmlogfotook.setLogin_username("");
                rmlogfotook.setLogin_emails("");
                rmlogfotook.setLogin_userid("");
                realmslog.commitTransaction();

                isOkSukses = false;
            }

        } else {
            realmslog.beginTransaction();
            rmlogfotook.setLogin_username("");
            rmlogfotook.setLogin_emails("");
            rmlogfotook.setLogin_userid("");
            realmslog.commitTransaction();

            isOkSukses = false;
            pesan = "Gagal mengolah data";
        }

        if (isOkSukses) {
            kirimPesanServisUpload(KODE_PESANSERVIS_LOGINREGLUPA, pesan, "");
        } else {
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALOGIN, pesan, "");
        }
        // Closes this method's own Realm instance, which is separate from the one holding the
        // upload queue.
        realmslog.close();
    }
    //----------------------------------------------------------------------------------------------

    //Daftar Pengguna
    //----------------------------------------------------------------------------------------------
    private void ambilDataJsonRegisterServer() {
        // Same connection gate as login, answering GAGALREG.
        isKoneksiAda = cekInternet.cekStatsInternet();

        if (isKoneksiAda) {
            kirimStatusRegister();
        } else {
            Toast.makeText(ServisUploadData.this, R.string
                    .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALREG, "Koneksi internet tidak tersedia", "");
        }
    }

    /**
     * Both Retrofit outcomes continue in cekHasilResponRegister; a failure passes an empty body.
     */
    private void kirimStatusRegister() {
        try {
            String username = getReg_username();
            String email = getReg_email();
            String password = getReg_password();

            apiretrosupload.posDaftarLoginPengguna(username, email, password, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsonregister = s;

                    cekHasilResponRegister(responjsonregister);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR", "error login" + error.getMessage());
                    responjsonregister = "";

                    cekHasilResponRegister(responjsonregister);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            responjsonregister = "";
        }
    }

    private void cekHasilResponRegister(String responjson) {
        Log.w("RESPON JSON", "respon json register " + responjson);
        TaskParseRegister taskparseregister = new TaskParseRegister();
        taskparseregister.execute(responjson);
    }

    protected class TaskParseRegister extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String respons = strings[0];

            registerrespon = parserjson.parseJsonResponReg(respons);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            cekHasilParseRegister(registerrespon);
        }
    }

    /**
     * Status 0 from the server posts REGISTEROK. Any other status posts GAGALREG with the server's
     * message, and an unparsed response posts GAGALREG with a fixed text. Nothing is stored
     * locally.
     */
    private void cekHasilParseRegister(RegRespon regisrespon) {
        int koderespon;
        boolean isOkSukses = false;
        String pesan = "";

        if (regisrespon != null) {
            pesan = regisrespon.getKeteranganrespon();
            koderespon = regisrespon.getStatusrespon();

            if (koderespon == 0) {
                isOkSukses = true;
            } else {
                isOkSukses = false;
            }

        } else {
            isOkSukses = false;
            pesan = "Gagal mengolah data";
        }

        if (isOkSukses) {
            kirimPesanServisUpload(KODE_PESANSERVIS_REGISTEROK, pesan, "");
        } else {
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALREG, pesan, "");
        }

    }
    //----------------------------------------------------------------------------------------------

    //Lupa Password
    //----------------------------------------------------------------------------------------------
    private void ambilDataJsonLupaPass() {

        // Same connection gate as login, answering GAGALRESET.
        isKoneksiAda = cekInternet.cekStatsInternet();
        if (isKoneksiAda) {
            kirimStatusResetPassword();
        } else {
            Toast.makeText(ServisUploadData.this, R.string
                    .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALRESET, "Koneksi internet tidak tersedia", "");
        }
    }

    /**
     * Sends only the email; the reply is parsed with the registration parser, so it is read as the
     * same status-and-message shape.
     */
    private void kirimStatusResetPassword() {
        try {
            String emailresets = getReset_email();

            apiretrosupload.posLupaPassword(emailresets, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    responjsonreset = s;

                    cekHasilResponReset(responjsonreset);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR", "error reset" + error.getMessage());
                    responjsonreset = "";

                    cekHasilResponReset(responjsonreset);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            responjsonreset = "";
        }

    }

    private void cekHasilResponReset(String responjson) {
        Log.w("RESPON JSON", "respon json reset " + responjson);
        TaskParseReset taskparsereset = new TaskParseReset();
        taskparsereset.execute(responjson);
    }

    protected class TaskParseReset extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String respons = strings[0];

            resetRespon = parserjson.parseJsonResponReg(respons);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            cekHasilParseReset(resetRespon);
        }
    }

    /**
     * Status 0 posts RESETOK; any other status, or an unparsed response, posts GAGALRESET.
     */
    private void cekHasilParseReset(RegRespon regisrespon) {
        int koderespon;
        boolean isOkSukses = false;
        String pesan = "";

        if (regisrespon != null) {
            pesan = regisrespon.getKeteranganrespon();
            koderespon = regisrespon.getStatusrespon();

            if (koderespon == 0) {
                isOkSukses = true;
            } else {
                isOkSukses = false;
            }

        } else {
            isOkSukses = false;
            pesan = "Gagal mengolah data";
        }

        if (isOkSukses) {
            kirimPesanServisUpload(KODE_PESANSERVIS_RESETOK, pesan, "");
        } else {
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALRESET, pesan, "");
        }
    }
    //----------------------------------------------------------------------------------------------


    //Mulai proses upload FOTO data
    //----------------------------------------------------------------------------------------------
    private void cekKoneksiInternetUnggah() {
        // Starts a pass only when connected and no pass is running; a request that arrives during
        // a running pass gets no reply. Without a connection the cursor is reset, GAGALUNGGAH is
        // posted and the progress notice is removed.
        isInternetUnggah = cekInternet.cekStatsInternet();

        if (isInternetUnggah == true) {
            if (isProsesUploadJalan == false) {
                ambilDataRealmUnggah();
            }
        } else {
            Toast.makeText(ServisUploadData.this, R.string
                    .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            posisiarrayupload = 0;
            kirimPesanServisUpload(KODE_PESANSERVIS_GAGALUNGGAH, "Koneksi internet tidak tersedia", "");
            batalProsesNotifikasiKirimGaData(ServisUploadData.this);
            setIsProsesUploadJalan(false);
        }
    }

    /**
     * Starts a pass from the first pending row. The two queries run once per pass, and their
     * results are live, so a row whose flag changes during the pass leaves the pending list and
     * joins the sent list without a new query.
     */
    private void ambilDataRealmUnggah() {
        rmqueryunggahfoto = realmunggahfoto.where(RMUnggahFotos.class);
        rmqueryunggahfoto.equalTo("isUploadOK", false);
        rmresultunggahfoto = rmqueryunggahfoto.findAll();

        rmqueryunggahfototrue = realmunggahfoto.where(RMUnggahFotos.class);
        rmqueryunggahfototrue.equalTo("isUploadOK", true);
        rmresultunggahfototrue = rmqueryunggahfototrue.findAll();

        posisiarrayupload = 0;
        posisiarrayuploadbaru = 0;

        cekLoopUploads();
    }

    /**
     * One step of the pass: while the cursor is inside the pending list, it copies that row's
     * fields into the upl_ fields and starts compression, which leads through sending and parsing
     * back here. Example with pending rows A, B, C: A succeeds and leaves the list, so the cursor
     * stays at 0 and now points at B. B fails and stays, so the cursor moves to 1. C succeeds and
     * leaves, the list is [B], and 1 is not below 1, so the pass ends with B still pending.
     */
    private void cekLoopUploads() {
        panjangarray = rmresultunggahfoto.size();

        if (panjangarray > 0) {
            Log.w("CEK ARRAY", "posisi array " + posisiarrayupload + " panjang array " + panjangarray);
            if (posisiarrayupload < panjangarray) {
                rmunggahfoto = rmresultunggahfoto.get(posisiarrayupload);

                upl_namafoto = rmunggahfoto.getNamafoto();
                upl_alamatfoto = rmunggahfoto.getAlamatfoto();
                upl_judulfotos = rmunggahfoto.getJudulketeranganfoto();
                upl_keteranganfoto = rmunggahfoto.getKeteranganfoto();
                // The user id is not stored per row; every photo in the pass is sent under the id
                // from the latest upload request.
                upl_useridfoto = getUpl_useridfoto();

                TaskParseGambarBitmap taskparsealamatgbr = new TaskParseGambarBitmap();
                taskparsealamatgbr.execute(upl_alamatfoto);

            } else {
                // Every row was tried: the sent ones go, and the ones that failed stay queued for
                // the next upload request rather than being tried again at once.
                realmunggahfoto.beginTransaction();
                rmresultunggahfototrue.clear();
                realmunggahfoto.commitTransaction();

                posisiarrayupload = 0;
                posisiarrayuploadbaru = 0;

                setIsProsesUploadJalan(false);
                batalProsesNotifikasiKirimGaData(ServisUploadData.this);
                // Brings this Realm's view up to date once the pass is over.
                realmunggahfoto.refresh();
            }
        } else {
            // Nothing is pending, so deleting the sent rows is the only real change; the pending
            // results are already empty here.
            realmunggahfoto.beginTransaction();
            rmresultunggahfoto.clear();
            rmresultunggahfototrue.clear();
            realmunggahfoto.commitTransaction();

            posisiarrayupload = 0;
            posisiarrayuploadbaru = 0;

            setIsProsesUploadJalan(false);
            batalProsesNotifikasiKirimGaData(ServisUploadData.this);
        }
    }

    /**
     * Compression runs in the background. onPostExecute builds the file part, checks the
     * connection once more, and only then shows the progress notice, marks the upload as running
     * and sends.
     */
    protected class TaskParseGambarBitmap extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String alamatgambar = strings[0];

            fotofilekompres = parsegambarFotoBitmap(alamatgambar, upl_namafoto);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (fotofilekompres != null) {
                tipefilefoto = new TypedFile("image/*", fotofilekompres);
                Log.w("BITSTREAM", "status bit stream ada");
            } else {
                // Compression gave no file, so the original photo at its stored path is sent
                // uncompressed.
                fotofilekompres = new File(upl_alamatfoto);
                tipefilefoto = new TypedFile("image/*", fotofilekompres);
                Log.w("BITSTREAM", "status bit stream gagal");
            }

            // A lost connection here ends the pass: the cursor is reset, and the rows not yet sent
            // stay pending for the next request.
            isInternetUnggah = cekInternet.cekStatsInternet();

            if (isInternetUnggah) {

                kirimProsesNotifikasiKirimData(ServisUploadData.this);
                setIsProsesUploadJalan(true);
                kirimStatusFotoUploads();

            } else {
                Toast.makeText(ServisUploadData.this, R.string
                        .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
                posisiarrayupload = 0;
                kirimPesanServisUpload(KODE_PESANSERVIS_GAGALUNGGAH, "Koneksi internet tidak tersedia", "");
                batalProsesNotifikasiKirimGaData(ServisUploadData.this);
                setIsProsesUploadJalan(false);
            }
        }
    }

    /**
     * Decodes the photo at its path and hands the bitmap to ImageUtilsBitmaps under the name
     * prefixed CPRS_, so a photo named IMG_01.jpg is compressed as CPRS_IMG_01.jpg. Any exception
     * returns null, which makes the caller send the original file.
     */
    private File parsegambarFotoBitmap(String alamatfotos, String namafotos) {
        Bitmap bitmapfoto;
        File filefotos;
        String namafotoskomp = "CPRS_" + namafotos;

        try {
            bitmapfoto = BitmapFactory.decodeFile(alamatfotos);
            filefotos = ImageUtilsBitmaps.compressBitmapToFile(bitmapfoto, namafotoskomp);

            return filefotos;
        } catch (Exception ex) {
            ex.printStackTrace();
            filefotos = null;
            return null;
        }

    }

    /**
     * Builds a fresh client for each photo and sends the user id, title and description as text
     * parts along with the file part; both outcomes continue in cekHasilResponUploads, failure
     * with an empty body.
     */
    private void kirimStatusFotoUploads() {
        try {
            resklienuploadfoto = new RestKlien();
            apiretrosuploadfoto = resklienuploadfoto.getRestKlienStringCb();

            TypedString tipestr_userid = new TypedString(upl_useridfoto);
            TypedString tipestr_judulfoto = new TypedString(upl_judulfotos);
            TypedString tipestr_keteranganfoto = new TypedString(upl_keteranganfoto);

            Log.w("UPL FOTO", "userid foto " + upl_useridfoto + " judul foto " + upl_judulfotos
                    + " keterangan foto " + upl_keteranganfoto);

            apiretrosuploadfoto.posFotoPenggunaServerFotos(tipestr_userid, tipestr_judulfoto,
                    tipestr_keteranganfoto, tipefilefoto, new Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                            responjsonunggah = s;

                            cekHasilResponUploads(responjsonunggah);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.w("HASIL ERROR", "error upload " + error.getResponse() + " " + error.getMessage());
                            responjsonunggah = "";

                            cekHasilResponUploads(responjsonunggah);
                        }
                    });

        } catch (Exception ex) {
            // If the call can't be started at all, the pass restarts from the first pending row
            // with fresh queries.
            ex.printStackTrace();
            responjsonunggah = "";
            ambilDataRealmUnggah();
        }
    }

    /**
     * Parsing again happens off the main thread; the result reaches cekHasilParseUpload through
     * uploadfotoRespons.
     */
    private void cekHasilResponUploads(String responjson) {
        Log.w("RESPON JSON", "respon json upload " + responjson);
        TaskParseUpload taskparseupl = new TaskParseUpload();
        taskparseupl.execute(responjson);
    }

    protected class TaskParseUpload extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String respons = strings[0];

            uploadfotoRespons = parserjson.parseJsonResponReg(respons);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            cekHasilParseUpload(uploadfotoRespons);
        }
    }

    /**
     * Finishes one photo. Status 0 marks the current row as sent and announces success. Any other
     * status, or an unparsed response, leaves the row pending and announces failure. Either way,
     * the per-photo notice shows the photo name and the server's message, then the cursor advances
     * and the loop continues.
     */
    private void cekHasilParseUpload(RegRespon uploadrespon) {
        int koderespon = 1;
        boolean isOkSukses = false;
        String pesan = "", pesannotif = "";

        if (uploadrespon != null) {
            pesan = uploadrespon.getKeteranganrespon();
            koderespon = uploadrespon.getStatusrespon();

            if (koderespon == 0) {
                isOkSukses = true;

            } else {
                isOkSukses = false;
            }

        } else {
            isOkSukses = false;
            pesan = "Gagal mengolah data";
        }

        if (isOkSukses) {
            // This write runs in onPostExecute on the main thread, the same thread realmunggahfoto
            // was opened on.
            realmunggahfoto.beginTransaction();
            rmunggahfoto.setIsUploadOK(true);
            realmunggahfoto.commitTransaction();

            pesannotif = "Unggah foto berhasil " + upl_namafoto;
            kirimNotifikasiUnggahDatas(ServisUploadData.this, pesannotif, pesan);
        } else {

            pesannotif = "Unggah foto gagal " + upl_namafoto;
            kirimNotifikasiUnggahDatas(ServisUploadData.this, pesannotif, pesan);
        }

        // A sent row drops out of the live pending results, so the next row slides into the same
        // index and the cursor stays put; a failed row stays, so the cursor steps past it.
        // Example: at index 2, success keeps 2 and failure gives 3.
        posisiarrayuploadbaru = isOkSukses ? posisiarrayupload : posisiarrayupload + 1;
        posisiarrayupload = posisiarrayuploadbaru;

        cekLoopUploads();
    }

    /**
     * Posts an ongoing, indeterminate progress notice under NOTIFIDPROSESKIRIM, re-posted for each
     * photo. It isn't auto-cancelled, so it stays until batalProsesNotifikasiKirimGaData removes
     * it at the end of a pass or when the connection is lost. Its PendingIntent wraps an empty
     * Intent.
     */
    private void kirimProsesNotifikasiKirimData(Context konteks) {
        Intent intentbuka = new Intent();
        PendingIntent intentnotif = PendingIntent.getActivity(konteks, 0, intentbuka,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Unggah Foto Mudik")
                .setContentText("Unggah data sedang diproses")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setTicker("Unggah dimulai")
                .setContentIntent(intentnotif)
                .setAutoCancel(false)
                .setColor(getResources().getColor(R.color.warnaaksen))
                .setOngoing(true);

        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        teksbesarStyle.setBigContentTitle("Unggah Foto Mudik");
        teksbesarStyle.addLine("Unggah data sedang diproses");

        notifproses.setStyle(teksbesarStyle);
        notifproses.setProgress(0, 0, true);

        NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context
                .NOTIFICATION_SERVICE);
        notifmanager.notify(ServisUploadData.NOTIFIDPROSESKIRIM, notifproses.build());
    }

    /**
     * Cancelling an id that isn't showing does nothing, so this can be called on every end path
     * whether or not a notice was posted.
     */
    private void batalProsesNotifikasiKirimGaData(Context konteks) {
        try {
            NotificationManager notifmanager = (NotificationManager) konteks.getSystemService
                    (Context.NOTIFICATION_SERVICE);
            notifmanager.cancel(ServisUploadData.NOTIFIDPROSESKIRIM);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Result notice for one photo; its fixed id means each new result replaces the previous one,
     * and it is dismissed when tapped.
     */
    private void kirimNotifikasiUnggahDatas(Context konteks, String pesannotif, String pesantambahan) {
        Intent intentbuka = new Intent();
        PendingIntent intentnotif = PendingIntent.getActivity(konteks, 0, intentbuka, 0);

        NotificationCompat.Builder notifproses = new NotificationCompat.Builder(konteks)
                .setContentTitle("Unggah Foto Mudik")
                .setContentText("Proses unggah selesai")
                .setSmallIcon(R.drawable.ic_stat_file_file_upload)
                .setContentIntent(intentnotif)
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.warnaaksen))
                .setOngoing(false);

        NotificationCompat.InboxStyle teksbesarStyle = new NotificationCompat.InboxStyle();
        teksbesarStyle.setBigContentTitle("Unggah Foto Mudik");
        teksbesarStyle.addLine("" + pesannotif);
        teksbesarStyle.addLine(pesantambahan);

        notifproses.setStyle(teksbesarStyle);

        NotificationManager notifmanager = (NotificationManager) konteks.getSystemService(Context
                .NOTIFICATION_SERVICE);
        notifmanager.notify(ServisUploadData.NOTIFIDPROSESKIRIM1GBR, notifproses.build());
    }
    //----------------------------------------------------------------------------------------------

    //Galeri Foto
    //----------------------------------------------------------------------------------------------

    private void ambilDataJsonGaleriServer() {
        // Same connection gate as the other requests; a failure goes out as a gallery message with
        // no list.
        isKoneksiAda = cekInternet.cekStatsInternet();

        if (isKoneksiAda) {
            ambilDaftarFotoServer();
        } else {
            Toast.makeText(ServisUploadData.this, R.string
                    .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            kirimPesanServisGaleriFoto(KODE_PESANSERVIS_GAGALFOTO, "gagal foto", null);
        }
    }

    /**
     * Unlike the other requests there is no parse task: both outcomes go straight to
     * cekHasilResponGaleri, a failure with null. The user id was stored by the single-user gallery
     * request case.
     */
    private void ambilDaftarFotoServer() {
        try {
            reskliengalerifoto = new RestKlien();

            //Respon langsung diurai jadi ArrayGaleriItem
            apiretrosgalerifoto = reskliengalerifoto.getRestKlienJacksonCb();
            galeriuser_userid = getGaleriuser_userid();

            Log.w("USR ID", "user id " + galeriuser_userid);

            apiretrosgalerifoto.getDaftarFotoPengguna(galeriuser_userid, new Callback<ArrayGaleriItem>() {
                @Override
                public void success(ArrayGaleriItem arrayGaleriItem, Response response) {
                    arrgaleriItems = arrayGaleriItem;

                    cekHasilResponGaleri(arrgaleriItems);

                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR", "error ambil galeri server " + error.getMessage());
                    arrgaleriItems = null;

                    cekHasilResponGaleri(arrgaleriItems);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            arrgaleriItems = null;
        }
    }

    private void ambilDataJsonGaleriServerSemua() {
        isKoneksiAda = cekInternet.cekStatsInternet();

        if (isKoneksiAda) {
            ambilDaftarFotoSemuaServer();
        } else {
            Toast.makeText(ServisUploadData.this, R.string
                    .gagaltoast_nointernet, Toast.LENGTH_LONG).show();
            kirimPesanServisGaleriFoto(KODE_PESANSERVIS_GAGALFOTO, "gagal foto", null);
        }
    }

    /**
     * Same as ambilDaftarFotoServer, but lists the photos without a user id.
     */
    private void ambilDaftarFotoSemuaServer() {
        try {
            reskliengalerifoto = new RestKlien();

            apiretrosgalerifoto = reskliengalerifoto.getRestKlienJacksonCb();

            apiretrosgalerifoto.getDaftarFotoSemua(new Callback<ArrayGaleriItem>() {
                @Override
                public void success(ArrayGaleriItem arrayGaleriItem, Response response) {
                    arrgaleriItems = arrayGaleriItem;

                    cekHasilResponGaleri(arrgaleriItems);
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.w("HASIL ERROR", "error ambil galeri server " + error.getMessage());
                    arrgaleriItems = null;

                    cekHasilResponGaleri(arrgaleriItems);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            arrgaleriItems = null;
        }
    }

    /**
     * Turns the decoded reply into a list or null. Status 0 gives the server's list. Any other
     * status, a null reply, or an exception while reading it gives null. A non-null list, even an
     * empty one, posts DAFTARFOTOOK; null posts GAGALFOTO.
     */
    private void cekHasilResponGaleri(ArrayGaleriItem arrgaleris) {
        ArrayList<GaleriFotoItem> arrgalerifotoitem = new ArrayList<GaleriFotoItem>();

        if (arrgaleris != null) {
            try {
                if (arrgaleris.getStatusrespon() == 0) {
                    arrgalerifotoitem = arrgaleris.getArraygaleriItem();
                    Log.w("ARRAY FOTO", "array foto galeri ada " + arrgalerifotoitem.size());
                } else {
                    arrgalerifotoitem = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                arrgalerifotoitem = null;
            }
        } else {
            arrgalerifotoitem = null;
        }
        if (arrgalerifotoitem != null) {
            kirimPesanServisGaleriFoto(KODE_PESANSERVIS_DAFTARFOTOOK, "foto ada dan parse", arrgalerifotoitem);
        } else {
            kirimPesanServisGaleriFoto(KODE_PESANSERVIS_GAGALFOTO, "gagal foto", null);
        }
    }

    /**
     * Posted without sticky, unlike kirimPesanServisUpload, so only a subscriber registered at
     * that moment receives the list.
     */
    public void kirimPesanServisGaleriFoto(int kodepesan, String pesan, ArrayList<GaleriFotoItem>
            arrgalerifotoitem) {
        MsgFotoServAktGaleri pesanservis = new MsgFotoServAktGaleri();

        pesanservis.setKodepesan(kodepesan);
        pesanservis.setPesan(pesan);
        pesanservis.setArrgalerifoto(arrgalerifotoitem);

        EventBus.getDefault().post(pesanservis);
    }

}
