/*
 * Shows the logged-in user's uploaded photos in a grid. On view creation it reads the user id and
 * name from the first stored login record in Realm, shows a toast, posts a photo-list request on
 * EventBus and starts the refresh spinner. A reply reaches onEvent only while the fragment is
 * registered, between onResume and onPause. A reply with a list fills arraylistgaleri and builds
 * the grid adapter, while a failure or an empty list shows a snackbar instead. Tapping a cell
 * opens a detail screen with that photo's fields and the user name, and the Realm instance opened
 * in onCreateView is closed in onDestroy.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.ViewHolders;
import com.dalnenix.mudikasikpr.aktivitas.DetilFotoLengkap;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoAktServis;
import com.dalnenix.mudikasikpr.modelbusfoto.MsgFotoServAktGaleri;
import com.dalnenix.mudikasikpr.modelfoto.GaleriFotoItem;
import com.dalnenix.mudikasikpr.servise.ServisUploadData;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FragmentGaleriUpload extends Fragment {

    /**
     * Used by ambilDatarealmsUserId and refreshed in onResume, so it must already be open when
     * those run; onCreateView opens it before either.
     */
    private Realm realmgaleri;
    private RealmQuery<RMLoginFoto> rmquerygalerifoto;
    private RealmResults<RMLoginFoto> rmresultgalerifoto;

    //data items
    private String userids = "";
    /**
     * Both stay empty when no login record is stored, so the request then carries an empty user id
     * and the detail screen gets an empty name.
     */
    private String usernames = "";

    //array list
    private ArrayList<GaleriFotoItem> arraylistgaleri;

    //widgets
    @Bind(R.id.gridmenus)
    GridView gridview;

    /**
     * Bound in onCreateView and null after onDestroyView, so the spinner and snackbar methods that
     * use it work only while the view exists.
     */
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;

    //onCreateView
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater,container,savedInstanceState);

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.frag_fotogaleriupload,container,false);
        // Binding has to come before the swipelayout calls below, which would otherwise reach a
        // null field.
        ButterKnife.bind(this,view);

        //set refresh
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        // With the pull gesture disabled, the spinner moves only through setRefreshs and
        // setHapusRefresh.
        swipelayout.setEnabled(false);

        //inisiasi realm, once for the fragment: a recreated view keeps the open instance
        if (realmgaleri == null) {
            realmgaleri = Realm.getInstance(getActivity());
        }

        // Runs after the Realm is open and before kirimPesanKeServis, which puts userids into the
        // request.
        ambilDatarealmsUserId();


        //set teks
        Toast.makeText(getActivity(),R.string.segarkandata, Toast.LENGTH_SHORT).show();
        //kirim pesan ke servis
        kirimPesanKeServis();



        return view;
    }//,onCreateView

    @Override
    public void onResume() {
        super.onResume();
        // Moves the Realm instance up to the latest data written elsewhere since it was last read.
        realmgaleri.refresh();

        //daftarkan eventbus nya
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check avoids EventBus throwing when the same subscriber registers
            // twice across resumes.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, posted replies are not delivered to onEvent.
        EventBus.getDefault().unregister(this);
    }

    //onDestroyView
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // From here until the next onCreateView, gridview and swipelayout are null.
        ButterKnife.unbind(this);

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the one Realm.getInstance in onCreateView.
        realmgaleri.close();
    }

    public void kirimPesanKeServis() {

        // The request pairs the photo-list code with the stored user id and is posted on the
        // default EventBus. The spinner then keeps turning until a reply reaches setHapusRefresh.
        MsgFotoAktServis pesananAktServis = new MsgFotoAktServis();
        pesananAktServis.setKodepesan(ServisUploadData.KODE_PESANKLIEN_DAFTARFOTO);
        pesananAktServis.setUseridfoto(userids);

        //kirim pesan nya
        EventBus.getDefault().post(pesananAktServis);

        setRefreshs();

    }

    /**
     * EventBus calls this by its onEvent name. A 339 reply with a null list, or a 3361 reply,
     * shows the snackbar and stops the spinner. Any other code is ignored and leaves the spinner
     * state as it is.
     */
    public void onEvent(MsgFotoServAktGaleri pesanservis) {

        int kodepesan = pesanservis.getKodepesan();

        switch (kodepesan) {
            case ServisUploadData.KODE_PESANSERVIS_DAFTARFOTOOK:
                // The list is kept in a field so the adapter and the click listener index the same
                // data.
                arraylistgaleri = pesanservis.getArrgalerifoto();

                // Logs the list size, or 0 when the list is null.
                Log.w("ARRAY FOTO", "array foto galeri ada akt" + (arraylistgaleri != null ? arraylistgaleri.size() : 0));

                if (arraylistgaleri != null) {
                    //setel adapter grid nya
                    try {
                        setelAdapterFoto();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    //muncul snack bar nya
                    munculSnakBar();
                    setHapusRefresh();
                }
                break;
            case ServisUploadData.KODE_PESANSERVIS_GAGALFOTO:
                //muncul snack bar nya
                munculSnakBar();
                setHapusRefresh();
                break;
        }

    }

    /**
     * Called from onEvent only with a non-null list. For example, 0 items hide the grid and show
     * the snackbar, while 5 items give a visible grid of 5 cells; the spinner is stopped at the
     * end in both cases.
     */
    private void setelAdapterFoto() {

        if (arraylistgaleri != null && arraylistgaleri.size() > 0) {
            // Each accepted reply gets a new adapter, which replaces the previous one.
            gridview.setAdapter(new AdapterGridFoto(getActivity()));
            gridview.setOnItemClickListener(listenergrid);
            gridview.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);

            //muncul snack bar nya
            munculSnakBar();
        }

        setHapusRefresh();
    }

    /**
     * Looks up the tapped position in arraylistgaleri, the same list the adapter was built on, and
     * passes four photo fields plus usernames as string extras. Any exception is printed, and then
     * no screen opens.
     */
    AdapterView.OnItemClickListener listenergrid = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                GaleriFotoItem galerifotoitem = arraylistgaleri.get(position);

                String judulfoto = galerifotoitem.getJudulfoto();
                String keteranganfoto = galerifotoitem.getKeteranganfoto();
                String alamatfoto = galerifotoitem.getAlamatfotousers();
                String tanggalfoto = galerifotoitem.getTanggaldibuat();

                Intent intentdetils = new Intent(getActivity(), DetilFotoLengkap.class);
                intentdetils.putExtra("namapenggunas",usernames);
                intentdetils.putExtra("judulgambar",judulfoto);
                intentdetils.putExtra("keterangangambar",keteranganfoto);
                intentdetils.putExtra("alamatgambar",alamatfoto);
                intentdetils.putExtra("tanggalfotonya",tanggalfoto);

                startActivity(intentdetils);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };//,listenergrid

    //adapter grid foto
    protected class AdapterGridFoto extends ArrayAdapter<GaleriFotoItem> {
        LayoutInflater inflaters;
        Context ctxs;

        /**
         * arraylistgaleri itself becomes the backing list, so the item count follows its size and
         * getView reads the same field by position.
         */
        public AdapterGridFoto(Context context) {
            // This layout resource is not used for cells, because getView inflates
            // desaingrid_fotogaleri itself.
            super(context, R.layout.desainbarismenuawalgrid,arraylistgaleri);
            this.ctxs = context;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {

            ViewHolders viewholdernya = null;

            // A cell is inflated and its ViewHolders stored as its tag only when there is no
            // recycled view. A recycled view reuses the holder from its tag.
            if (convertview == null) {
                //inflater desain nya
                inflaters = (LayoutInflater) ctxs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertview = inflaters.inflate(R.layout.desaingrid_fotogaleri,parent,false);

                viewholdernya = new ViewHolders(convertview);

                convertview.setTag(viewholdernya);
            } else {
                viewholdernya = (ViewHolders) convertview.getTag();
            }

            try {
                GaleriFotoItem galerifotoitem = arraylistgaleri.get(position);
                viewholdernya.getTeksmenugrid().setText(galerifotoitem.getJudulfoto());

                String alamatfoto = galerifotoitem.getAlamatfotousers();

                ImageView gambarmenus = viewholdernya.getGambarmenu();

                // Glide shows the placeholder until the image at alamatfoto loads, ties the
                // request to the activity lifecycle and replaces any earlier load on a recycled
                // ImageView.
                Glide.with(getActivity())
                        .load(alamatfoto)
                        .placeholder(R.drawable.ic_galeriloads)
                        .into(gambarmenus);

            } catch (Exception ex) {
                ex.printStackTrace();
            }




            return convertview;
        }
    }//,adaptergridfoto

    //ambil data userid
    private void ambilDatarealmsUserId() {
        rmquerygalerifoto = realmgaleri.where(RMLoginFoto.class);
        rmresultgalerifoto = rmquerygalerifoto.findAll();

        // Only the first RMLoginFoto row is read; with no rows both fields keep their empty
        // defaults.
        if (rmresultgalerifoto.size() > 0) {
            RMLoginFoto rmlogins = rmresultgalerifoto.first();

            userids = rmlogins.getLogin_userid();
            usernames = rmlogins.getLogin_username();
        }

    }

    /**
     * Needs the bound swipelayout, so this only works while the view exists.
     */
    public void setRefreshs() {
        //set perbaharui
        swipelayout.setRefreshing(true);
    }

    public void setHapusRefresh() {
        //set hapus perbaharui
        swipelayout.setRefreshing(false);
    }

    /**
     * The empty action still gives the snackbar an OK button, and tapping it just dismisses the
     * snackbar.
     */
    View.OnClickListener listenersnackbar =new View.OnClickListener(){
        @Override
        public void onClick(View v) {

        }
    };

    //munculkan snackbar
    private void munculSnakBar() {

        // Anchored on swipelayout so the snackbar has a parent to appear in, with a long duration
        // and a colored OK action.
        Snackbar snackbar = Snackbar
                .make(swipelayout,R.string.toastgagaldata, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .setAction("OK", listenersnackbar);

        snackbar.show();

    }//,munculsnack
}//,end class
