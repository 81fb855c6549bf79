/*
 * Lets the user take a photo with the camera or pick one from the gallery, add a title and a
 * description, and queue the photo for upload. onActivityResult stores the chosen file's path and
 * name in fields, and ambilDataFoto reads them when the send button is pressed. ambilDataFoto
 * checks their lengths and the internet status, then writes an RMUnggahFotos row to Realm with its
 * upload flag false. After that write, a MsgFotoAktServis message is posted with the user id taken
 * from the first RMLoginFoto row, and a progress dialog closes with a toast 1.5 seconds later.
 * Realm stays open from the first onCreateView until onDestroy.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dbrealms.RMUnggahFotos;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAkt;
import com.dalnenix.mudikasikpr.parsers.CekGPSNet;
import com.dalnenix.mudikasikpr.parsers.FileUtils;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class FragmentUploadFoto extends Fragment {

    @Bind(R.id.layout_gambar_gaada) LinearLayout layoutfotogada;
    @Bind(R.id.gambar_foto) ImageView gambar_foto;
    @Bind(R.id.editext_judulfotoket) EditText edit_judulketeranganfoto;
    @Bind(R.id.teksinputlayout_judulket) TextInputLayout teksinputlayoutketeranganfoto;
    @Bind(R.id.editext_keteranganpanjangfoto) EditText edit_keteranganpanjang;
    @Bind(R.id.teksinputlayout_keteranganpanjangfoto) TextInputLayout teksinputlayoutketeranganpanjang;
    @Bind(R.id.tombol_kirimfoto) ImageButton tombolgambar_kirim;
    @Bind(R.id.tombol_fotogaleri) Button tombol_ambilfotogaleri;
    @Bind(R.id.tombol_fotolangsung) Button tombol_ambilfotolangsung;

    /**
     * Holds the camera output path; it is set to null when the camera file cannot be set up, and
     * onActivityResult checks for that before using it.
     */
    private String mCurrentPhotoPath = "";
    private ContextWrapper contextwrapper;
    private Handler handlers;


    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int KODE_AMBILFOTO = 0X53;
    private static final int KODE_AMBILFOTOGALERI = 0X54;

    /**
     * The same folder name is used under external storage and for the app-private directory in
     * getAlbumDir.
     */
    private static final String filepath = "FOTOMUDIK";
    private static final String folderreport = "/" + filepath + "/";
    private Intent intentfoto;
    private static final String JPEG_FILE_PREFIX_DEF = "FOTOMUDIK_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";
    private Calendar calfoto;
    private Parsers parsers;

    private File direktorifoto;
    private File folderInternal; // kalo eksternal ga siap lagi
    /**
     * parsers builds this from the current year, month, day, hour and minute; seconds are not
     * passed, so two photos taken in the same minute get the same value.
     */
    long kodetanggaldiambilfotoms = 0;
    private String state = null;
    private boolean ExternalStorageAda = false; //state ketersediaan external storage
    private boolean ExternalStorageBisaTulis = false; // bisa nulis atau ga
    private String namafototemp;
    /**
     * namagambarpilih holds the camera file name from the camera launch until its result;
     * namagambarfoto and alamatgambarfoto hold the accepted photo, which ambilDataFoto checks and
     * stores.
     */
    private String namagambarpilih = "", namagambarfoto = "";
    private String alamatgambarfoto = "", judulketeranganfoto = "", keteranganfoto = "";
    private String userid = "";
    private Uri urishares = null;
    private Realm realmupload;
    private RealmQuery<RMLoginFoto> rmqueryloginfoto;
    private RealmResults<RMLoginFoto> rmresultloginfoto;

    private ProgressDialog progresdialogs;

    private CekGPSNet cekInternet;
    private boolean isInternetUnggah = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View views = inflater.inflate(R.layout.frag_fotoambil, container, false);
        ButterKnife.bind(this, views);
        contextwrapper = new ContextWrapper(getActivity());
        calfoto = Calendar.getInstance();
        parsers = new Parsers(getActivity());
        tombolgambar_kirim.setOnClickListener(listenertombol);
        tombol_ambilfotogaleri.setOnClickListener(listenertombol);
        tombol_ambilfotolangsung.setOnClickListener(listenertombol);
        // Realm is opened once and stays open until onDestroy, not onDestroyView, so it survives
        // view recreation while the fragment lives.
        if (realmupload == null) {
            realmupload = Realm.getInstance(getActivity());
        }
        handlers = new Handler();
        cekInternet = new CekGPSNet(getActivity());
        // The user id is read once for each view creation; a login row added later is not seen
        // until the view is created again.
        ambilDataRealmLoginFoto();

        return views;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh brings this Realm instance up to date with writes made elsewhere while the
        // fragment was paused.
        realmupload.refresh();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The delayed close would run without an activity; the dialog goes with this view.
        handlers.removeCallbacks(jedaselesaidialog);
        if (progresdialogs != null) {
            progresdialogs.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realmupload.close();
    }

    /**
     * The id comes from the first stored login row; when there are no rows or an exception occurs,
     * userid is left empty and is still sent as it is.
     */
    private void ambilDataRealmLoginFoto() {
        try {
            rmqueryloginfoto = realmupload.where(RMLoginFoto.class);
            rmresultloginfoto = rmqueryloginfoto.findAll();
            if (rmresultloginfoto.size() > 0) {
                RMLoginFoto rmloginfotos = rmresultloginfoto.first();
                userid = rmloginfotos.getLogin_userid();
            } else {
                userid = "";
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            userid = "";
        }
    }

    View.OnClickListener listenertombol = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The keyboard is hidden before any of the three buttons is handled.
            sembunyikeyboard(getActivity(), view);
            switch (view.getId()) {
                case R.id.tombol_kirimfoto:
                    ambilDataFoto();
                    break;
                case R.id.tombol_fotogaleri:
                    ambilFotoGaleri();
                    break;
                case R.id.tombol_fotolangsung:
                    setelKameraIntent(JPEG_FILE_PREFIX_DEF, KODE_AMBILFOTO);
                    break;
            }
        }
    };

    /**
     * setUpFileFoto must run first because it fills namafototemp, which is copied into
     * namagambarpilih here; any exception, whether from creating the file or from starting the
     * camera, sets mCurrentPhotoPath to null.
     */
    private void setelKameraIntent(String awalannamafoto, int koderesult) {
        intentfoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File files;
        try {
            files = setUpFileFoto(awalannamafoto);
            mCurrentPhotoPath = files.getAbsolutePath();
            // The camera writes straight into this file, so onActivityResult uses the path stored
            // above and not the returned intent.
            intentfoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(files));
            namagambarpilih = namafototemp;
            Log.w("NAMA GAMBAR PILIH", "nama gambar " + namagambarpilih + " alamat " + mCurrentPhotoPath);
            startActivityForResult(intentfoto, koderesult);

        } catch (Exception e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
        }
    }

    private File setUpFileFoto(String awalanNamaFoto) throws IOException {
        return createImageFile(awalanNamaFoto);
    }

    /**
     * Example: with prefix "FOTOMUDIK_" and time value t, the stem is "FOTOMUDIK__t_";
     * namafototemp adds ".jpg", while createTempFile puts its own generated digits between the
     * stem and ".jpg" in the real file name.
     */
    private File createImageFile(String awalanNamaFoto) throws IOException {
        // Create an image file name
        calfoto = Calendar.getInstance();
        kodetanggaldiambilfotoms = parsers.setelTanggalkeMsJamMenit(calfoto.get(Calendar.YEAR),calfoto.get(Calendar.MONTH),
                calfoto.get(Calendar.DATE),calfoto.get(Calendar.HOUR_OF_DAY),calfoto.get(Calendar.MINUTE));
        String namafoto = awalanNamaFoto + "_" + kodetanggaldiambilfotoms + "_";
        namafototemp = namafoto + ".jpg";
        File albumF = getAlbumDir();
        return File.createTempFile(namafoto, JPEG_FILE_SUFFIX, albumF);
    }

    /**
     * The /FOTOMUDIK/ folder on external storage is used only when that storage is mounted
     * writable; read-only or absent storage falls back to the app-private directory from getDir.
     */
    private File getAlbumDir() {
        File folderfoto = null;
        state = Environment.getExternalStorageState();
        Log.w("STATUS SD CARD", ""+state);
        Log.w("ALAMAT MEMORI EKSTERNAL", Environment.getExternalStorageDirectory().toString());
        if (Environment.MEDIA_MOUNTED.contentEquals(state)) {
            ExternalStorageAda = true; ExternalStorageBisaTulis = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.contentEquals(state)) {
            ExternalStorageAda = true; ExternalStorageBisaTulis = false;
        } else {
            ExternalStorageBisaTulis = false; ExternalStorageAda = false;
        }

        if (ExternalStorageAda && ExternalStorageBisaTulis) {
            direktorifoto = new File(Environment.getExternalStorageDirectory() + folderreport);
            folderfoto = direktorifoto;
            Log.w("BUAT FOLDER EKSTERNAL", direktorifoto.toString());
            folderfoto.mkdirs();
        } else {
            folderInternal = contextwrapper.getDir(filepath, Context.MODE_PRIVATE);
            folderfoto = new File(folderInternal.toString());
            direktorifoto = folderfoto;
            Log.w("BUAT FOLDER Internal", folderInternal.toString());
            folderInternal.mkdirs();

        }
        return folderfoto;
    }


    /**
     * Asks the media scanner to index the file so that it appears in gallery apps; both camera and
     * gallery results use it.
     */
    private void segarkanGaleri(String fotopath) {
        Intent mediaSegarIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File filesegar = new File(fotopath);
        Uri kontenuri = Uri.fromFile(filesegar);
        mediaSegarIntent.setData(kontenuri);
        getActivity().sendBroadcast(mediaSegarIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result changes nothing, so any photo chosen earlier stays
        // selected.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case KODE_AMBILFOTO:
                    if (mCurrentPhotoPath != null) {
                        alamatgambarfoto = mCurrentPhotoPath; namagambarfoto = namagambarpilih;
                        segarkanGaleri(alamatgambarfoto);
                        muatGambar(alamatgambarfoto, gambar_foto);
                        urishares = Uri.fromFile(new File(alamatgambarfoto));
                    }
                    break;
                case KODE_AMBILFOTOGALERI :
                    // The picker returns a uri; FileUtils.getPath turns it into a file path for
                    // Glide and the length checks, and the uri itself is kept for sharing. The
                    // name comes from namafototemp, which ambilFotoGaleri sets.
                    Uri selekImgUri = data.getData(); //mengambil path uri
                    alamatgambarfoto =FileUtils.getPath(getActivity(), selekImgUri);
                    namagambarfoto = namafototemp;
                    Log.w("NAMA GAMBAR PILIH", "nama gambar " + namagambarfoto + " alamat " + alamatgambarfoto);
                    segarkanGaleri(alamatgambarfoto);
                    muatGambar(alamatgambarfoto, gambar_foto);
                    urishares = selekImgUri;
                    break;
            }
        }
    }

    /**
     * Glide errors are only logged; visibility depends on the length of link alone, so a
     * 5-character path hides imgs and shows layoutfotogada.
     */
    private void muatGambar(String link, ImageView imgs) {
        try {
            Glide.with(this).load(new File(link)).into(imgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //cek jika lokasi file kurang dari 6 huruf maka anggap null(kosong)
        if(link.length() > 5) {
            imgs.setVisibility(View.VISIBLE);
            layoutfotogada.setVisibility(View.GONE);
        } else {
            imgs.setVisibility(View.GONE);
            layoutfotogada.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message carries ServisUploadData's upload code and the user id; the dismissal runs on a
     * fixed 1500 ms delay after the post and does not wait for any reply.
     */
    private void kirimPesanKeservis() {
        MsgFotoAktServis pesankeServis = new MsgFotoAktServis();
        pesankeServis.setKodepesan(ServisUploadData.KODE_PESANKLIEN_UNGGAHDATA);
        pesankeServis.setUseridfoto(userid);
        EventBus.getDefault().post(pesankeServis);
        handlers.postDelayed(jedaselesaidialog, 1500);
    }

    public void onEvent(MsgFotoServAkt eventservis) {
        int kodepesan = eventservis.getKodepesan();
        switch (kodepesan) {
            default:
                break;
        }
    }


    /**
     * The checks run in this order: file name longer than 4 characters, path longer than 6, title
     * longer than 4, then internet. Example: the title "Tol" (3 characters) puts an error on the
     * title field, and a 5-character title with no internet shows a toast and saves nothing. The
     * long description is not checked and may be empty.
     */
    private void ambilDataFoto() {

        isInternetUnggah = cekInternet.cekStatsInternet();
        judulketeranganfoto = edit_judulketeranganfoto.getText().toString();
        keteranganfoto = edit_keteranganpanjang.getText().toString();
        if (namagambarfoto.length() > 4) {
            if (alamatgambarfoto.length() > 6) {
                if (judulketeranganfoto.length() > 4) {
                    if(isInternetUnggah) {
                        tampilProgressDialog();
                        simpanKeRealms();
                    } else {
                        Toast.makeText(getActivity(), R.string.gagaltoast_nointernet, Toast.LENGTH_LONG).show();
                    }
                } else {
                    teksinputlayoutketeranganfoto.setError("Judul foto belum diisi");
                }
            } else {
                Toast.makeText(getActivity(), R.string.toastgagalfoto, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.toastgagalfoto, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The row is built outside Realm and copied in inside a transaction; kirimPesanKeservis runs
     * only after the commit, so a failed write posts no message and schedules no dismissal.
     */
    private void simpanKeRealms() {
        try {
            RMUnggahFotos rmunggahfoto = new RMUnggahFotos();
            rmunggahfoto.setNamafoto(namagambarfoto); rmunggahfoto.setAlamatfoto(alamatgambarfoto);
            rmunggahfoto.setJudulketeranganfoto(judulketeranganfoto); rmunggahfoto.setKeteranganfoto(keteranganfoto);
            rmunggahfoto.setIsUploadOK(false);
            realmupload.beginTransaction(); realmupload.copyToRealm(rmunggahfoto); realmupload.commitTransaction();
            kirimPesanKeservis();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The dialog cannot be cancelled; only jedaselesaidialog, or the view going, dismisses it.
     */
    private void tampilProgressDialog() {
        progresdialogs = new ProgressDialog(getActivity());
        progresdialogs.setCancelable(false);
        progresdialogs.setMessage("Mengunggah data...");
        progresdialogs.show();
    }

    /**
     * No file is created here; only namafototemp is prepared, so that onActivityResult can name
     * the gallery pick. CATEGORY_OPENABLE limits the choice to images that can be opened as a
     * stream.
     */
    private void ambilFotoGaleri() {
        Intent intent;
        try {
            calfoto = Calendar.getInstance();
            kodetanggaldiambilfotoms = parsers.setelTanggalkeMsJamMenit(calfoto.get(Calendar.YEAR),calfoto.get(Calendar.MONTH),
                    calfoto.get(Calendar.DATE),calfoto.get(Calendar.HOUR_OF_DAY),calfoto.get(Calendar.MINUTE));
            String namafoto = JPEG_FILE_PREFIX_DEF + "_" + kodetanggaldiambilfotoms + "_";
            namafototemp = namafoto + ".jpg";
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, KODE_AMBILFOTOGALERI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a photo has been chosen, since only onActivityResult sets urishares;
     * camera photos are shared as a file uri, and gallery picks as the uri the picker returned.
     */
    public void ambilFotoBagikanSosmed() {
        if (urishares != null) {
            try {
                Intent intentshares = new Intent();
                intentshares.setAction(Intent.ACTION_SEND);
                intentshares.putExtra(Intent.EXTRA_STREAM, urishares);
                intentshares.setType("image/*");
                startActivity(Intent.createChooser(intentshares, "Bagikan ke"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * kirimPesanKeservis posts this with a 1500 ms delay; it shows toastfoto_ups and closes the
     * dialog that tampilProgressDialog opened.
     */
    Runnable jedaselesaidialog = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getActivity(), R.string.toastfoto_ups, Toast.LENGTH_SHORT).show();
            progresdialogs.dismiss();
        }
    };

    /**
     * Hides the keyboard using the clicked view's window token; flag 0 puts no conditions on the
     * hide.
     */
    private static void sembunyikeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
