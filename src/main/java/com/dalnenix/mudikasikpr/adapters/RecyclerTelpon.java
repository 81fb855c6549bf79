/*
 * Feeds a RecyclerView with TeleponItems rows from the desainbaris_telpon layout, each showing a
 * name, a fixed call icon, and either the phone number or a description. Binding stores the item
 * as the row's tag and sets a click listener. When an OnItemClickListener is set, that listener
 * passes the tagged item and the bound position on after 250 ms.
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
import com.dalnenix.mudikasikpr.modeltelpon.TeleponItems;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerTelpon extends RecyclerView.Adapter<RecyclerTelpon.Viewholder> {
    private ArrayList<TeleponItems> arraytelp;
    private Context konteks;

    private final TypedValue typedValue = new TypedValue();
    private int mBackGround;
    private OnItemClickListener onItemClickListener;

    public RecyclerTelpon(Context ctx, ArrayList<TeleponItems> arrtelp) {
        this.konteks = ctx;
        this.arraytelp = arrtelp;
        // Resolves the theme's selectableItemBackground, following references, to a resource id
        // for every row's background.
        konteks.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                typedValue,
                true);
        mBackGround = typedValue.resourceId;
    }

    /**
     * Gets the row view, the item read from its tag and the position captured when the row was
     * last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemview, TeleponItems teleponitems, int posisis);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerTelpon.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(konteks).inflate(R.layout.desainbaris_telpon,parent, false);
        views.setBackgroundResource(mBackGround);
        return new Viewholder(views);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        final TeleponItems telponitems = arraytelp.get(position);
        holder.teksjudul.setText(telponitems.getNamatelepon());

        ImageView gambarikon = holder.gambarikon;
        Picasso.with(konteks).load(R.drawable.ic_communication_call).into(gambarikon);

        String nomortelpon = telponitems.getNomortelepon();
        String tekskettelpon = telponitems.getKeterangantelpon();
        // A number longer than one character is shown; otherwise the description is. For example,
        // "112" is displayed, while "" or "1" falls back to getKeterangantelpon. getNomortelepon
        // must not return null since its length is read.
        if (nomortelpon.length()>1) {
            holder.teksketerangan.setText(nomortelpon);
        } else {
            holder.teksketerangan.setText(tekskettelpon);
        }

        // Rebinding replaces this listener, so the captured position always belongs to the most
        // recent bind of this holder.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(onItemClickListener != null) {
                    // The Handler posts to the looper of the thread handling the click, and the
                    // tag is read only when the 250 ms delay ends.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(view, (TeleponItems) view.getTag(),  position);
                        }
                    }, 250);
                }
            }
        });
        // container is this same view, so the click handler finds this item through getTag.
        holder.itemView.setTag(telponitems);
    }

    @Override
    public int getItemCount() {
        return arraytelp.size();
    }

    protected static class Viewholder extends RecyclerView.ViewHolder {
        public ImageView gambarikon;
        public TextView teksjudul;
        public TextView teksketerangan;
        public View container;
        public Viewholder(View itemView) {
            super(itemView);
            container = itemView;
            gambarikon = (ImageView)itemView.findViewById(R.id.gambarikon);
            teksjudul = (TextView)itemView.findViewById(R.id.teks_judulmenu);
            teksketerangan = (TextView)itemView.findViewById(R.id.teks_keteranganmenu);
        }
    }
}
