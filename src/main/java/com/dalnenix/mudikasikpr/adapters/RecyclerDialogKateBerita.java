package com.dalnenix.mudikasikpr.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnenix.mudikasikpr.R;

/**
 * Adapter for the news topic rows of DialogPilKateBerita (R.array.arraykategoriberita). Each row is
 * the layout given to the constructor with its text in R.id.teks_aksi; a click reports the text
 * and the adapter position, which is the topic code.
 */
public class RecyclerDialogKateBerita extends RecyclerView.Adapter<RecyclerDialogKateBerita.Viewholder> {
    private String[] arraksi;
    private Context konteks;
    private int idlayoutbaris;

    private final TypedValue typedValue = new TypedValue();
    private int mBackGround;
    private OnItemClickListener onItemClickListener;

    public RecyclerDialogKateBerita(String[] itemsaksi, Context ctx, int idlayout) {
        this.arraksi = itemsaksi;
        this.konteks = ctx;
        this.idlayoutbaris = idlayout;
        // resourceId is the theme's selectable background, applied per row in onCreateViewHolder.
        konteks.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                typedValue,
                true);
        mBackGround = typedValue.resourceId;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String straksinama, int position);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(konteks).inflate(idlayoutbaris, parent, false);
        views.setBackgroundResource(mBackGround);
        return new Viewholder(views);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        final String straksi = arraksi[position];
        holder.teksaksi.setText(straksi);

        // A new listener is attached on every bind, so the text and position are the ones at bind
        // time. The callback fires 250 ms after the tap, like the other list adapters.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(onItemClickListener != null) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(view, straksi, position);
                        }
                    }, 250);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arraksi.length;
    }

    protected static class Viewholder extends RecyclerView.ViewHolder {
        public TextView teksaksi;
        public View container;

        public Viewholder(View itemView) {
            super(itemView);
            container = itemView;
            teksaksi = (TextView)itemView.findViewById(R.id.teks_aksi);
        }
    }
}
