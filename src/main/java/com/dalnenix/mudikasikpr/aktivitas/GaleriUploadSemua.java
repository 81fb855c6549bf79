/*
 * Shows a grid of uploaded photos that it gets by posting a request on the default EventBus and
 * waiting for a MsgFotoServAktGaleri reply in onEvent. That reply stores its list in
 * arraylistgaleri, and a fresh adapter is built over it; grid taps index the same list to open
 * DetilFotoLengkap with that photo's fields. The Realm instance is opened in onCreate and closed
 * in onDestroy. On every onResume it is read for a stored login, which later decides where the
 * upload button leads. The bus subscription lives between onResume and onPause. The swipe layout
 * serves only as a spinner: kirimPesanKeServis turns it on and the reply handling turns it off.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.ViewHolders;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAktGaleri;
import com.dalnenix.mudikasikpr.modelfoto.GaleriFotoItem;
import com.dalnenix.mudikasikpr.modelfoto.UsersItem;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class GaleriUploadSemua extends AppCompatActivity {

    @Bind(R.id.tombol_unggahfoto)
    Button tombolunggahfoto;

    @Bind(R.id.gridmenus)
    GridView gridview;

    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;

    /**
     * Null until the first successful reply. The adapter and listenergrid both read it by
     * position, and onEvent replaces it right before setelAdapterFoto rebuilds the adapter, which
     * keeps grid cells and list indexes aligned.
     */
    private ArrayList<GaleriFotoItem> arraylistgaleri;
    /**
     * Copied from the first RMLoginFoto row on each onResume, and reset to empty strings when the
     * table has no rows.
     */
    private String usernamefoto = "";
    private String useridfoto = "";
    private Realm realmgaleri;
    private RealmQuery<RMLoginFoto> rmqueryloginfoto;
    private RealmResults<RMLoginFoto> rmresultloginfoto;
    private Toolbar tolbar;
    private ActionBar aksibar;

    /**
     * The position comes from the grid, whose adapter wraps arraylistgaleri, so it indexes the
     * same list that built the tapped cell.
     */
    AdapterView.OnItemClickListener listenergrid = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try
            {
                GaleriFotoItem galerifotoitem = arraylistgaleri.get(position);
                String judulfoto = galerifotoitem.getJudulfoto();
                String keteranganfoto = galerifotoitem.getKeteranganfoto();
                String alamatfoto = galerifotoitem.getAlamatfotousers();
                String tanggalfoto = galerifotoitem.getTanggaldibuat();
                // If the item carries no user object, the next line throws; the catch below prints
                // it and no detail screen opens.
                UsersItem useritemgaleri = galerifotoitem.getKeteranganuser();
                String usernamesss = useritemgaleri.getUsernamepengguna();

                // These extra keys are what the receiving activity finds its values under, so
                // renaming one changes what it gets.
                Intent intentdetils = new Intent(GaleriUploadSemua.this, DetilFotoLengkap.class);
                intentdetils.putExtra("namapenggunas", usernamesss);
                intentdetils.putExtra("judulgambar", judulfoto);
                intentdetils.putExtra("keterangangambar", keteranganfoto);
                intentdetils.putExtra("tanggalfotonya", tanggalfoto);
                intentdetils.putExtra("alamatgambar", alamatfoto);
                startActivity(intentdetils);
            }

            catch (Exception ex) {ex.printStackTrace();}
        }
    };

    View.OnClickListener listenertombolunggahbaru = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The decision uses the login fields as last read in onResume, not a fresh database
            // query.
            cekStatusLoginUpload();
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_galeriuploadsemua);
        ButterKnife.bind(this);

        //setup toolbar dan aksibar
        tolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar in the layout, getSupportActionBar below relies on the theme's own
        // action bar.
        if(tolbar != null)
        {
            setSupportActionBar(tolbar);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setTitle(R.string.judulhalamanmudik);
        // The up arrow is handled in onOptionsItemSelected by finishing the activity.
        aksibar.setDisplayHomeAsUpEnabled(true);

        //pasang listener
        tombolunggahfoto.setOnClickListener(listenertombolunggahbaru);

        //konfigurasi swipelayout
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        // Pull-to-refresh is turned off, so a reload comes only from the action_segarkan menu
        // item; setRefreshing still drives the spinner.
        swipelayout.setEnabled(false);

        //ambil data database
        realmgaleri = Realm.getInstance(this);

        //tampilkan toast
        Toast.makeText(this, R.string.segarkandata, Toast.LENGTH_SHORT).show();

        //kirim pesan ke servis
        kirimPesanKeServis();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // action_segarkan from this menu is handled in onOptionsItemSelected; other items fall
        // through to the superclass.
        getMenuInflater().inflate(R.menu.menu_infotipromo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean hasil;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                hasil = true;
                break;

            // A manual reload sends the same request again and shows the spinner until the next
            // reply.
            case R.id.action_segarkan:
                kirimPesanKeServis();
                hasil = true;
                break;

            default:
                hasil = super.onOptionsItemSelected(item);
        }

        return hasil;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Brings this instance up to the latest committed data before reading it, so a login saved
        // by another screen while this one was covered is seen on return.
        realmgaleri.refresh();

        //cek data login user di database
        ambilDataLoginUploadFoto();

        // The check avoids registering twice, which greenrobot EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // While paused, for example under the detail or login screen, no replies reach onEvent;
        // onResume subscribes again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Closes the instance opened in onCreate; results queried from it must not be used after
        // this.
        realmgaleri.close();
    }

    /**
     * Sends the all-photos request code with an empty user id, then shows the spinner. The spinner
     * is cleared only by the reply paths in onEvent and setelAdapterFoto.
     */
    public void kirimPesanKeServis()
    {
        MsgFotoAktServis pesanAktServis = new MsgFotoAktServis();
        pesanAktServis.setKodepesan(ServisUploadData.KODE_PESANKLIEN_DAFTARFOTOSEMUA);
        pesanAktServis.setUseridfoto("");

        //kirim pesan ke servis
        EventBus.getDefault().post(pesanAktServis);

        //set refresh
        setRefreshs();
    }

    /**
     * greenrobot EventBus delivers to this method by its name and parameter type, on the posting
     * thread. The grid and snackbar calls below therefore need the reply to be posted from the
     * main thread.
     */
    public void onEvent(MsgFotoServAktGaleri pesanservis)
    {
        int kodepesan = pesanservis.getKodepesan();
        switch (kodepesan)
        {
            case ServisUploadData.KODE_PESANSERVIS_DAFTARFOTOOK:
                arraylistgaleri = pesanservis.getArrgalerifoto();
                // Logs the list size, or 0 when the reply carried no list.
                Log.w("ARRAY FOTO", "array foto galeri ada akt" + (arraylistgaleri != null ? arraylistgaleri.size() : 0));
                if(arraylistgaleri != null)
                {
                    try{setelAdapterFoto();}
                    catch (Exception e){e.printStackTrace();}
                }

                else
                {
                    // A null list is handled like a failed request: snackbar plus spinner off.
                    munculSnakBar();
                    setHapusRefresh();
                }
                break;

            case ServisUploadData.KODE_PESANSERVIS_GAGALFOTO:
                munculSnakBar();
                setHapusRefresh();
                break;

            // Other message codes are ignored.
            default:
        }
    }

    //setel adapter foto
    private void setelAdapterFoto()
    {
        // Example: an empty list hides the grid and shows the failure snackbar, while a five-item
        // list gets a new adapter with five cells.
        if(arraylistgaleri != null && arraylistgaleri.size() > 0)
        {
            // A new adapter is made on each reply rather than updating the old one, and it wraps
            // the list reference just stored.
            gridview.setAdapter(new AdapterGridFoto(this));
            gridview.setOnItemClickListener(listenergrid);
            gridview.setVisibility(View.VISIBLE);
        }

        else {gridview.setVisibility(View.GONE);munculSnakBar();}
        // Runs after either branch, so a successful or empty reply always stops the spinner here.
        setHapusRefresh();
    }

    private void ambilDataLoginUploadFoto()
    {
        rmqueryloginfoto = realmgaleri.where(RMLoginFoto.class);
        rmresultloginfoto = rmqueryloginfoto.findAll();
        // Only the first row is used; any further RMLoginFoto rows are ignored.
        if(rmresultloginfoto.size() > 0)
        {
            RMLoginFoto rmloginfotos = rmresultloginfoto.first();
            usernamefoto = rmloginfotos.getLogin_username();
            useridfoto = rmloginfotos.getLogin_userid();
        }

        else {usernamefoto=""; useridfoto="";}
    }

    private void cekStatusLoginUpload()
    {
        // Example: username "ab" with any id fails, because its length is 2. Username "abc" with
        // id "7" counts as logged in; an empty id always fails.
        if(usernamefoto.length() > 2 && useridfoto.length() > 0)
        {
            //pengguna sudah login
            Log.w("USER LOGIN", "pengguna sudah login " + usernamefoto +" " + useridfoto);
            Intent intentoklogin = new Intent(this, FotoMudikOkMasuk.class);
            startActivity(intentoklogin);
        }

        else
        {
            //pengguna belum login
            Log.w("USER LOGIN", "pengguna belum login " + usernamefoto +" " + useridfoto);
            Intent intentlogin = new Intent(this, FotoMudikMasuk.class);
            startActivity(intentlogin);
        }
    }


    /**
     * Public so the spinner can be shown from outside the request path.
     */
    public void setRefreshs()
    {
        swipelayout.setRefreshing(true);
    }

    public void setHapusRefresh()
    {
        swipelayout.setRefreshing(false);
    }

    //class gridadapter
    protected class AdapterGridFoto extends ArrayAdapter<GaleriFotoItem>
    {
        Context ctxs;
        LayoutInflater inflaters;

        /**
         * The adapter reads arraylistgaleri from the enclosing activity and the same list is also
         * held by ArrayAdapter, so it must be built only after that field is set.
         */
        public AdapterGridFoto(Context context)
        {
            // The layout passed to super is used only by ArrayAdapter's own getView, which is
            // overridden below; cells are inflated from desaingrid_fotogalerisemua instead.
            super(context, R.layout.desainbarismenuawalgrid, arraylistgaleri);
            ctxs = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolders holders;
            // A ViewHolders is made once per inflated cell and kept as its tag, so recycled cells
            // skip the view lookups.
            if (convertView == null)
            {
                inflaters = (LayoutInflater) ctxs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflaters.inflate(R.layout.desaingrid_fotogalerisemua, parent, false);

                holders = new ViewHolders(convertView);
                convertView.setTag(holders);
            }
            else
            {
                holders = (ViewHolders) convertView.getTag();
            }

            try
            {
                //pasang nilai
                GaleriFotoItem galerifotoitem = arraylistgaleri.get(position);
                String alamatfoto = galerifotoitem.getAlamatfotousers();

                //pasang ke gambar
                ImageView gambarmenus = holders.getGambarmenu();
                // Glide.with(this activity) ties the load to the activity's lifecycle, and each
                // into() on a recycled ImageView replaces that view's earlier request. The
                // placeholder shows until the image arrives.
                Glide.with(GaleriUploadSemua.this)
                        .load(alamatfoto)
                        .placeholder(R.drawable.ic_galeriloads)
                        .into(gambarmenus);
            } catch (Exception e) {e.printStackTrace();}


            return convertView;
        }
    }

    /**
     * The snackbar attaches to swipelayout; tapping OK runs listenersnackbar, which does nothing,
     * and the snackbar closes.
     */
    private void munculSnakBar()
    {
        //munculkan snackbar
        Snackbar.make(swipelayout, R.string.toastgagaldata, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar).show();
    }

    View.OnClickListener listenersnackbar = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {

        }
    };
}
