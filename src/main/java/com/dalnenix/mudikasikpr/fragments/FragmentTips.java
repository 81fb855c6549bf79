/*
 * Shows a list of tips that reaches it over the EventBus. When the view is created it sets up the
 * list and the swipe spinner, starts the spinner, and posts a MessageAktInfoTipProm request with
 * the code "kode_tips3realm". A MessageAktFragInfoTip reply with the code "kode_tips3" supplies
 * the items, which go into a new RecyclerTips adapter before the spinner stops. The fragment is
 * subscribed only between onResume and onPause, so it does not receive replies posted outside that
 * window. Tapping an item opens TipsDetil for that tip.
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
import com.dalnenix.mudikasikpr.adapters.RecyclerTips;
import com.dalnenix.mudikasikpr.aktivitas.TipsDetil;
import com.dalnenix.mudikasikpr.modelbus.MessageAktFragInfoTip;
import com.dalnenix.mudikasikpr.modelbus.MessageAktInfoTipProm;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragmentTips extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these, and ButterKnife.unbind in onDestroyView sets
     * them back to null, so they can be used only while the view exists.
     */
    @Bind(R.id.recyc_listtips) RecyclerView recyc_listtips;
    @Bind(R.id.swipelayout) SwipeRefreshLayout swipelayout;

    private RecyclerTips adaptertips;
    private ArrayList<TipsItems> arrtipsitem;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_tips, container, false);
        ButterKnife.bind(this, view);
        swipelayout.setColorSchemeResources(R.color.skema1, R.color.skema2, R.color.skema3, R.color.skema4);
        // With the layout disabled, the user cannot pull to refresh; code still shows and hides
        // the spinner through setRefreshing.
        swipelayout.setEnabled(false);
        recyc_listtips.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc_listtips.addItemDecoration(new RecyclerDividers(getActivity(), R.drawable.dividerlistmenu));
        kirimPesanBusTips("kode_tips3realm");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps register from being called twice, which EventBus rejects.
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
    }

    private void setelRecyclerView() {
        // A null or empty list leaves any current adapter in place, but the spinner is still
        // stopped below.
        if (arrtipsitem != null) {
            if (arrtipsitem.size() > 0) {
                Log.w("SEGAR FRAGMENT", "ambil data dari aktivitas " + arrtipsitem.size());
                adaptertips = new RecyclerTips(getActivity(), arrtipsitem);
                adaptertips.setOnItemClickListener(listenerlist);
                recyc_listtips.setAdapter(adaptertips);
            }
        }
        setHapusPenyegaran();
    }

    /**
     * Runs with the tapped item and passes its name, its getKetxml text and its getLogotips value
     * under the keys "namatips", "keterangantips" and "gambartips".
     */
    RecyclerTips.OnItemClickListener listenerlist = new RecyclerTips.OnItemClickListener() {
        @Override
        public void onItemClick(View view, TipsItems tipsitem) {
            String namatips =  tipsitem.getNamatips();
            String penjelasantips = tipsitem.getKetxml();
            String gambartipsalamat =  tipsitem.getLogotips();
            Intent intentdetil = new Intent(getActivity(), TipsDetil.class);
            intentdetil.putExtra("namatips", namatips);
            intentdetil.putExtra("keterangantips", penjelasantips);
            intentdetil.putExtra("gambartips", gambartipsalamat);
            startActivity(intentdetil);
        }
    };


    /**
     * The spinner goes on before the post and stays on until setelRecyclerView runs for a matching
     * reply.
     */
    public void kirimPesanBusTips(String pesankodebus) {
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


    public void onEvent(MessageAktFragInfoTip event) {
        String kode = event.getStrpesan();
        // Messages with any other code are ignored and leave the spinner running.
        if(kode.contentEquals("kode_tips3")) {
            arrtipsitem = event.getArraylisttipsitem();
            setelRecyclerView();
        }

    }
}
