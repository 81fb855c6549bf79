/*
 * Feeds a RecyclerView with PromoItems rows built from the desainbaris_promotips layout, showing
 * each promo's name, a description when it is long enough, and an icon from
 * Parsers.ambilAcakIkonPromo. The adapter itself is the click listener of every row. It reads the
 * item back from the view tag set in onBindViewHolder and hands it to the OnItemClickListener 250
 * ms after the tap, without a position.
 */
package com.dalnenix.mudikasikpr.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerPromo extends RecyclerView.Adapter<RecyclerPromo.Viewholder> implements View.OnClickListener{
    private ArrayList<PromoItems> arrpromoitem;
    private Context konteks;

    private final TypedValue typedValue = new TypedValue();
    private int mBackGround;
    private OnItemClickListener onItemClickListener;

    public RecyclerPromo(Context ctx, ArrayList<PromoItems> arrpromos) {
        this.konteks = ctx;
        this.arrpromoitem = arrpromos;
        // Resolves the theme's selectableItemBackground, following references, into a resource id
        // used as each row's background.
        konteks.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                typedValue,
                true);
        mBackGround = typedValue.resourceId;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemview, PromoItems promoitem);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(konteks).inflate(R.layout.desainbaris_promotips,parent, false);
        views.setBackgroundResource(mBackGround);
        // One shared listener is attached per created view rather than per bind, so the clicked
        // item is found through the tag instead.
        views.setOnClickListener(this);
        return new Viewholder(views);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        PromoItems itempromo = arrpromoitem.get(position);
        holder.teksjudul.setText(itempromo.namapromo);

        ImageView gambarikon = holder.gambarikon;
        // Parsers.ambilAcakIkonPromo is called on every bind, so a row's icon is reloaded whenever
        // it is bound or recycled.
        Picasso.with(konteks).load(Parsers.ambilAcakIkonPromo()).into(gambarikon);

        String teksketpromo = itempromo.ketpromo;
        // ketpromo must be non-null. The description shows only when it is longer than three
        // characters: "abc" hides the view and "abcd" shows it. VISIBLE is reset because a
        // recycled row may have been hidden.
        if (teksketpromo.length()>3) {
            holder.teksketerangan.setText(itempromo.ketpromo);
            holder.teksketerangan.setVisibility(View.VISIBLE);
        } else {
            holder.teksketerangan.setVisibility(View.GONE);
        }

        holder.itemView.setTag(itempromo);
    }

    @Override
    public int getItemCount() {
        return arrpromoitem.size();
    }

    @Override
    public void onClick(final View view) {
        if(onItemClickListener != null) {
            // Runs the callback on the clicking thread's looper after 250 ms, reading the view's
            // tag at that moment.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(view, (PromoItems) view.getTag());
                }
            }, 250);
        }
    }

    protected static class Viewholder extends RecyclerView.ViewHolder {
        public ImageView gambarikon;
        public TextView teksjudul;
        public TextView teksketerangan;

        public Viewholder(View itemView) {
            super(itemView);
            gambarikon = (ImageView)itemView.findViewById(R.id.gambarikon);
            teksjudul = (TextView)itemView.findViewById(R.id.teks_judulmenu);
            teksketerangan = (TextView)itemView.findViewById(R.id.teks_keteranganmenu);
        }
    }
}
