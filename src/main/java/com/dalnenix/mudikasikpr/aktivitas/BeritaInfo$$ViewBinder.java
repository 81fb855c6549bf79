/*
 * Wires the views of a BeritaInfo activity to its fields. bind looks up each required view by ID
 * in the source, casts it to the field's type and stores it. unbind sets the same three fields
 * back to null. The quoted text names the field rather than the ID, so a failed lookup of
 * recyc_list reports recyc_listtips.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class BeritaInfo$$ViewBinder<T extends BeritaInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyc_list, "field 'recyc_listtips'");
    target.recyc_listtips = finder.castView(view, R.id.recyc_list, "field 'recyc_listtips'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
    view = finder.findRequiredView(source, R.id.tombol_topikberita, "field 'tomboltopikberita'");
    target.tomboltopikberita = finder.castView(view, R.id.tombol_topikberita, "field 'tomboltopikberita'");
  }

  @Override public void unbind(T target) {
    target.recyc_listtips = null;
    target.swipelayout = null;
    target.tomboltopikberita = null;
  }
}
