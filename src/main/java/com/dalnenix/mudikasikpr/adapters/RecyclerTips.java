/*
 * Feeds a RecyclerView with TipsItems rows, reusing the desainbaris_promotips layout to show a
 * title, an optional description and an icon from Parsers.ambilAcakIkonTips. The adapter acts as
 * the click listener of every row. It recovers the item from the tag set during binding and gives
 * it to the OnItemClickListener after 250 ms, with no position.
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
import com.dalnenix.mudikasikpr.modeltips.TipsItems;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerTips extends RecyclerView.Adapter<RecyclerTips.Viewholder> implements View.OnClickListener {
    private ArrayList<TipsItems> arrtips;
    private Context konteks;

    private final TypedValue typedValue = new TypedValue();
    private int mBackGround;
    private OnItemClickListener onItemClickListener;

    public RecyclerTips(Context ctx, ArrayList<TipsItems> arrtips) {
        this.konteks = ctx;
        this.arrtips = arrtips;
        // Turns the theme's selectableItemBackground, following references, into a resource id
        // applied as each row's background.
        konteks.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                typedValue,
                true);
        mBackGround = typedValue.resourceId;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemview, TipsItems tips);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(konteks).inflate(R.layout.desainbaris_promotips,parent, false);
        views.setBackgroundResource(mBackGround);
        // Attached once per created view; because rows are recycled, the clicked item comes from
        // the tag, not from a captured position.
        views.setOnClickListener(this);
        return new Viewholder(views);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        TipsItems itemtips = arrtips.get(position);
        holder.teksjudul.setText(itemtips.namatips);

        ImageView gambarikon = holder.gambarikon;
        // Called on every bind, so the icon is reloaded each time a row is bound.
        Picasso.with(konteks).load(Parsers.ambilAcakIkonTips()).into(gambarikon);
        String teksketerangan = itemtips.kettips;
        // kettips must be non-null. Only descriptions longer than three characters are shown:
        // "tips" is shown and "ok" is hidden. VISIBLE is set again because a recycled row may be
        // GONE.
        if (teksketerangan.length()>3) {
            holder.teksketerangan.setText(itemtips.kettips);
            holder.teksketerangan.setVisibility(View.VISIBLE);
        } else {
            holder.teksketerangan.setVisibility(View.GONE);
        }
        holder.itemView.setTag(itemtips);

    }

    @Override
    public int getItemCount() {
        return arrtips.size();
    }

    @Override
    public void onClick(final View view) {
        if(onItemClickListener != null) {
            // Posts to the clicking thread's looper, so the listener runs 250 ms later with
            // whatever item the view is tagged with then.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(view, (TipsItems) view.getTag());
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
