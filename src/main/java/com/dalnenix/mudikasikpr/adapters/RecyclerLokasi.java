/*
 * Feeds a RecyclerView with LokasiItemTerdekat rows. Each row is inflated from desainbarismapjalan
 * with the theme's selectable background and filled with a name, an address, a formatted distance,
 * an optional message and an icon. Binding stores the item as the row's tag and sets a click
 * listener. If an OnItemClickListener has been set, that listener forwards the tagged item and the
 * bound position 250 ms after the tap.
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
import com.dalnenix.mudikasikpr.modelokasi.LokasiItemTerdekat;
import com.dalnenix.mudikasikpr.parsers.Parsers;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerLokasi extends RecyclerView.Adapter<RecyclerLokasi.Viewholder> {
    private ArrayList<LokasiItemTerdekat> arrlokasis;
    private Context konteks;
    /**
     * Fetched once when the adapter is created, so every row in this adapter loads the same icon
     * resource.
     */
    private int kodeikon = Parsers.ambilAcakIkon();
    private final TypedValue typedvalues = new TypedValue();
    private int mBackground;
    private OnItemClickListener onItemClickListener;

    public RecyclerLokasi(ArrayList<LokasiItemTerdekat> itemslokasi, Context cts) {
        this.arrlokasis = itemslokasi;
        this.konteks = cts;
        // Resolves the theme's selectableItemBackground attribute, following references, into a
        // resource id that each inflated row uses as its background.
        konteks.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                typedvalues,
                true);
        mBackground = typedvalues.resourceId;
    }

    /**
     * Receives the clicked row view, the item stored in its tag and the position captured when the
     * row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, LokasiItemTerdekat lokasi, int posisis);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(konteks).inflate(R.layout.desainbarismapjalan, parent, false);
        views.setBackgroundResource(mBackground);
        return new Viewholder(views);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        final LokasiItemTerdekat lokitem = arrlokasis.get(position);
        holder.teksnamalokasi.setText(lokitem.namalokasi);
        holder.teksalamatlokasi.setText(lokitem.alamatlokasi);
        String jaraklokasi = lokitem.jaraklokasi;
        // The raw jaraklokasi is not displayed; only the result of Parsers.pembulatanJarak with 0
        // as its second argument is.
        String jaraklokasibulat = Parsers.pembulatanJarak(jaraklokasi, 0);
        holder.teksjaraklokasi.setText(jaraklokasibulat);
        String pesanlokasi = lokitem.pesanlokasi;
        // pesanlokasi must not be null because its length is read. An empty message hides the
        // view, and VISIBLE is set explicitly because a recycled holder may have been hidden by an
        // earlier bind.
        if (pesanlokasi.length() > 0) {
            holder.tekspesanlokasi.setText(pesanlokasi);
            holder.tekspesanlokasi.setVisibility(View.VISIBLE);
        } else {
            holder.tekspesanlokasi.setVisibility(View.GONE);
        }

        ImageView gambarikon = holder.gambarikon;
        Picasso.with(konteks).load(kodeikon).into(gambarikon);

        // Each bind replaces this listener, so position is always the one from the latest bind of
        // this holder.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(onItemClickListener != null) {
                    // The Handler posts to the looper of the thread handling the click. The item
                    // is read from the tag when the 250 ms delay ends, not at the moment of the
                    // tap.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(view, (LokasiItemTerdekat) view.getTag(),  position);
                        }
                    }, 250);
                }
            }
        });
        // container is this same view, so the click handler's getTag returns this item.
        holder.itemView.setTag(lokitem);
    }



    @Override
    public int getItemCount() {
        return arrlokasis.size();
    }

    protected static class Viewholder extends RecyclerView.ViewHolder {
        public ImageView gambarikon;
        public TextView teksnamalokasi;
        public TextView teksalamatlokasi;
        public TextView teksjaraklokasi;

        public TextView tekspesanlokasi;
        public View container;

        public Viewholder(View itemView) {
            super(itemView);
            container = itemView;
            gambarikon = (ImageView)itemView.findViewById(R.id.gambar_objek);
            teksnamalokasi = (TextView)itemView.findViewById(R.id.teks_namaobjek);
            teksalamatlokasi = (TextView)itemView.findViewById(R.id.teks_alamatobjek);
            teksjaraklokasi = (TextView)itemView.findViewById(R.id.teks_jaraks);
            tekspesanlokasi = (TextView)itemView.findViewById(R.id.teks_pesanobjeklokasi);
        }
    }
}
