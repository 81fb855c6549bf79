/*
 * Binds a list of news items to rows. Each bind sets the title, an icon that Picasso loads from
 * the address Parsers.ambilAcakIkonBerita returns, and the publication date, then stores the item
 * in the row's tag. The adapter itself is the one click listener, set on each row when it is
 * created. A tap waits 250 ms and then passes the tagged item to the registered
 * OnItemClickListener, if there is one.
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
import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for news rows. It uses the promo/tips row layout with the title on top and the date
 * below, and acts as the single click listener for every row, resolving the item through the tag.
 */
public class RecyclerBerita extends RecyclerView.Adapter<RecyclerBerita.Viewholder> implements View.OnClickListener {
    /**
     * This is the caller's own list, held as given, so changes to it appear after the adapter is
     * notified.
     */
    private ArrayList<BeritaItem> arrberita;
    private Context konteks;

    private final TypedValue typedValue = new TypedValue();
    private int mBackGround;
    /**
     * Null until setOnItemClickListener is called; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public RecyclerBerita(Context ctx, ArrayList<BeritaItem> arrberita) {
        this.konteks = ctx;
        this.arrberita = arrberita;
        // With resolveRefs true, the attribute is followed to its final resource. Its id becomes
        // each row's background, so a tap shows the theme's pressed feedback.
        konteks.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                typedValue,
                true);
        mBackGround = typedValue.resourceId;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemview, BeritaItem beritaitem);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(konteks).inflate(R.layout.desainbaris_promotips,parent, false);
        views.setBackgroundResource(mBackGround);
        // One listener serves every row, so no listener object is made per row; onClick finds the
        // item through the tag set in onBindViewHolder.
        views.setOnClickListener(this);
        return new Viewholder(views);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        BeritaItem itemberita = arrberita.get(position);
        holder.teksjudul.setText(itemberita.getJudulberita());

        ImageView gambarikon = holder.gambarikon;
        // The address is requested again on each bind, and the row shows whatever address the call
        // returns at that moment.
        Picasso.with(konteks).load(Parsers.ambilAcakIkonBerita()).into(gambarikon);

        // Same date text the detail page shows: only the literal "+0000" is removed.
        String tekstanggal = itemberita.getPubDateBerita().replace("+0000","");
        holder.teksketerangan.setText(tekstanggal);
        // Set explicitly on each bind so the date view is shown whatever state the shared row
        // layout leaves it in.
        holder.teksketerangan.setVisibility(View.VISIBLE);
        // onClick hands this tag to the listener; without it the callback would receive null.
        holder.itemView.setTag(itemberita);
    }

    @Override
    public int getItemCount() {
        return arrberita.size();
    }

    @Override
    public void onClick(final View view) {
        // The tag is read 250 ms after the tap, on the looper of the clicking thread.
        if(onItemClickListener != null) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The cast relies on onBindViewHolder having stored a BeritaItem in the tag of
                    // every bound row.
                    onItemClickListener.onItemClick(view, (BeritaItem) view.getTag());
                }
            }, 250);
        }
    }

    /**
     * Holds views found once when the row is created and reused on every later bind.
     */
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
