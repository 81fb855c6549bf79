/*
 * Shows the stored promos as a list and opens a detail screen when one is tapped. The request goes
 * out from onCreateView with the spinner on. The reply is handled by onEvent, which rebuilds the
 * list and stops the spinner. The fragment listens on the bus only between onResume and onPause.
 * The bound views exist only between onCreateView and onDestroyView, so the spinner and list
 * methods need a live view.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.RecyclerDividers;
import com.dalnenix.mudikasikpr.adapters.RecyclerPromo;
import com.dalnenix.mudikasikpr.aktivitas.PromoDetils;
import com.dalnenix.mudikasikpr.modelbus.MessageAktFragInfoTip;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Promo tab of InfoTipsMudik. The cached promos are requested when the view is created, and the
 * list is filled when InfoTipsMudik relays the reply as MessageAktFragInfoTip "kode_promo2".
 */
public class FragmentPromosi extends Fragment {

    @Bind(R.id.recyc_listpromo) RecyclerView recyc_listpromo;
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;

    private RecyclerPromo adapterpromo;
    private ArrayList<PromoItems> arrpromoitem;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_promo, container, false);
        // Must run before the calls below, since both bound fields are null until bind fills them.
        ButterKnife.bind(this, view);
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        // Pull-to-refresh is off; the spinner only shows a pending bus request.
        swipelayout.setEnabled(false);
        recyc_listpromo.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc_listpromo.addItemDecoration(new RecyclerDividers(getActivity(), R.drawable.dividerlistmenu));
        // The request is posted before onResume registers this fragment, so only a reply posted
        // after that registration reaches onEvent. Until then the spinner keeps turning.
        kirimPesanBusPromo("kode_promo2realm");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Replies posted while paused are not delivered. The spinner then stays on until a later
        // "kode_promo2" reply arrives.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder nulls both views here. Any later call to kirimPesanBusPromo, setPenyegaran or
        // setHapusPenyegaran would dereference null.
        ButterKnife.unbind(this);
    }

    private void setelRecyclerView() {
        // A null or empty reply keeps the current adapter, so the previous list stays on screen,
        // but the spinner is still stopped below.
        if (arrpromoitem != null) {
            if (arrpromoitem.size() > 0) {
                Log.w("SEGAR FRAGMENT", "ambil data dari aktivitas " + arrpromoitem.size());
                // Each accepted reply builds a fresh adapter with the listener attached, rather
                // than updating the old one.
                adapterpromo = new RecyclerPromo(getActivity(), arrpromoitem);
                adapterpromo.setOnItemClickListener(listenerlist);
                recyc_listpromo.setAdapter(adapterpromo);
            }
        }
        setHapusPenyegaran();
    }

    /**
     * Opens PromoDetils with the same three extras as BeritaPromosi.
     */
    RecyclerPromo.OnItemClickListener listenerlist = new RecyclerPromo.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PromoItems promoitem) {
            String namapromosi = promoitem.getNamapromo();
            String keteranganpromo = promoitem.getKetpromoxml();
            String alamatgambarpromo = promoitem.getLogopromo();
            Intent intents = new Intent(getActivity(), PromoDetils.class);
            intents.putExtra("namapromos", namapromosi);
            intents.putExtra("ketpromo", keteranganpromo);
            intents.putExtra("gbrpromo", alamatgambarpromo);
            startActivity(intents);
        }
    };


    /**
     * Public, so the activity can send other request codes. The spinner turns on first and stops
     * only when a "kode_promo2" reply reaches onEvent.
     */
    public void kirimPesanBusPromo(String pesankodebus) {
        setPenyegaran();
        MessageAktInfoTipProm pesanKeServis = new MessageAktInfoTipProm();
        pesanKeServis.setStrpesan(pesankodebus);
        EventBus.getDefault().post(pesanKeServis);
    }

    public void setPenyegaran() {
        swipelayout.setRefreshing(true);
    }
    public void setHapusPenyegaran() {
        swipelayout.setRefreshing(false);
    }


    /**
     * Only a reply coded "kode_promo2" is taken; the tips reply shares this message type.
     */
    public void onEvent(MessageAktFragInfoTip event) {
        String kode = event.getStrpesan();
        // Any other code, for example "kode_tips3", leaves the list and the spinner untouched.
        if(kode.contentEquals("kode_promo2")) {
            arrpromoitem = event.getArraylistpromoitem();
            setelRecyclerView();
        }

    }
}
