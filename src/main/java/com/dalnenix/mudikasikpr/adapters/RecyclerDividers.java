package com.dalnenix.mudikasikpr.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for vertical lists: the given drawable is drawn under every row, across the list's inner
 * width, as tall as the drawable's intrinsic height.
 */
public class RecyclerDividers extends RecyclerView.ItemDecoration {
    private Drawable gambardivider;

    public RecyclerDividers(Context ctx, int iddrawable) {
        gambardivider = ContextCompat.getDrawable(ctx, iddrawable);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int kiri = parent.getPaddingLeft();
        int kanan = parent.getWidth() - parent.getPaddingRight();

        int jumlahanak = parent.getChildCount();
        for (int i = 0; i < jumlahanak; i++) {
            View anak = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) anak.getLayoutParams();

            int atas = anak.getBottom() + params.bottomMargin;
            int bawah = atas + gambardivider.getIntrinsicHeight();

            gambardivider.setBounds(kiri, atas, kanan, bawah);
            gambardivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room under each row for the divider, so it does not cover the next row.
        outRect.set(0, 0, 0, gambardivider.getIntrinsicHeight());
    }
}
