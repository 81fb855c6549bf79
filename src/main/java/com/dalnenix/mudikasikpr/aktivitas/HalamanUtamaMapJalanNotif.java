package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.fragments.FragmentDaftarLokasiNotif;
import com.dalnenix.mudikasikpr.modelbus.MessageFragLokasiDaftar;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageAktServNotif;
import com.dalnenix.mudikasikpr.modelbusnotif.MessageParsePetaNotif;
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.servise.ServisNotifikasis;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Opened from the nearby-places notification of ServisNotifikasis. It shows the service's last
 * list of nearby places in FragmentDaftarLokasiNotif. Codes go to the service as
 * MessageAktServNotif (9903 shown, 9904 left, 997 last list, 992 refresh) and the list comes back
 * as MessageParsePetaNotif with code 996.
 */
public class HalamanUtamaMapJalanNotif extends AppCompatActivity {

    private Toolbar toolbar;
    private ActionBar aksibar;
    private FragmentDaftarLokasiNotif fragdaftarlokasinotif;

    //FRAGMENT TRANSACTION
    private FragmentTransaction ft;

    //ARRAY LIST DARI SERVIS NOTIFIKASI
    /**
     * The list last forwarded to the fragment; cekLokasiGoogleMaps indexes it with the position
     * the fragment reports.
     */
    public ArrayList<LokasiItemTerdekat> arraylokasi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lokasiterdekatnotif);

        //TOOLBAR
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judulhalamanperjalanan);
        aksibar.setSubtitle("Lokasi terdekat sekitar");

        //PASANG FRAGMENT DAFTAR LOKASI
        // replace also drops a fragment restored after a recreation, so the kept reference is
        // always the one on screen.
        fragdaftarlokasinotif = new FragmentDaftarLokasiNotif();
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.kontainer_lokasinotif, fragdaftarlokasinotif);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!(EventBus.getDefault().isRegistered(this))){
            EventBus.getDefault().register(this);
        }
        //BERITAHU SERVIS AKTIVITAS INI TAMPIL, NOTIFIKASI LOKASI DIHAPUS
        kirimPesanServis(ServisNotifikasis.KODE_PESANKLIEN_AKTNOTIFJALAN);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The fragment is resumed (and registered on the bus) only in super.onPostResume, so the
        // last list is asked for here; the service answers at once with 996.
        kirimPesanServis(ServisNotifikasis.KODE_PESANKLIEN_CEKDAFTARLOKDEKAT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //BERITAHU SERVIS AKTIVITAS INI DITINGGALKAN
        kirimPesanServis(ServisNotifikasis.KODE_PESANKLIEN_AKTNOTIFBERHENTI);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        switch (id){
            case R.id.action_segarkan :
                segarkanDaftarLokasi();
                result = true;

                break;
            case android.R.id.home:
                finish();
                result = true;

                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    ////******MINTA SERVIS MENGAMBIL ULANG LOKASI TERDEKAT**********///
    private void segarkanDaftarLokasi(){
        // The spinner stops when the 996 reply reaches the fragment.
        if (fragdaftarlokasinotif.isVisible()) {
            fragdaftarlokasinotif.setRefreshs();
        }
        kirimPesanServis(ServisNotifikasis.KODE_PESANKLIEN_SEGARLOKASIDEKAT);
    }

    //BUKA LOKASI DI GOOGLE MAPS
    public void cekLokasiGoogleMaps(int posisi){
        try {
            LokasiItemTerdekat lokdekat = arraylokasi.get(posisi);
            String latlokasi = lokdekat.getKordinat_latitude();
            String longlokasi = lokdekat.getKordinat_longitude();
            String namalokasi = lokdekat.getNamalokasi();
            String geouri = "geo:" + latlokasi + "," + longlokasi + "?q=" + latlokasi + "," + longlokasi + "(" + Uri.encode(namalokasi) + ")";
            Log.w("GOOGLE MAPS", "buka lokasi " + geouri);
            Intent intentpeta = new Intent(Intent.ACTION_VIEW, Uri.parse(geouri));
            startActivity(intentpeta);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    //FUNGSI KIRIM PESAN KE SERVIS NOTIFIKASI
    private void kirimPesanServis(int kode){
        MessageAktServNotif pesanAkt = new MessageAktServNotif();
        pesanAkt.setPesanAkt(kode + "");
        EventBus.getDefault().post(pesanAkt);
    }

    //KIRIM PESAN KE FRAGMENT DAFTAR LOKASI
    private void kirimPesanKeFragmentDaftar(Location loksay, ArrayList<LokasiItemTerdekat> arrsay){
        MessageFragLokasiDaftar pesankefrag = new MessageFragLokasiDaftar();
        pesankefrag.setArraylokasi(arrsay);
        pesankefrag.setLokasipengguna(loksay);
        EventBus.getDefault().post(pesankefrag);
    }

    ///event bus configuration defined
    public void onEvent (MessageParsePetaNotif pesanParse){
        String strkodeparse = pesanParse.getPesan();
        Log.w("PESAN SERVIS", "pesan dari servis notifikasi, kode " + strkodeparse);
        // 995 (service started) is LoadAwal's; only the list reply is used here.
        if(strkodeparse.contentEquals("996")){
            arraylokasi = pesanParse.getArrayListLokasi();
            // This screen keeps no position of its own; the distances come from the service.
            kirimPesanKeFragmentDaftar(null, arraylokasi);
        }
    }

}
