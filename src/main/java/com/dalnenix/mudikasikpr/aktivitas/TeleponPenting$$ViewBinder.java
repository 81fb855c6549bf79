/*
 * Wires the four views of the phone-list screen into the fields of a TeleponPenting instance, and
 * unbind clears them so the instance no longer holds those views.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class TeleponPenting$$ViewBinder<T extends com.dalnenix.mudikasikpr.aktivitas.TeleponPenting> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from source.
   * castView then converts the found view to the type that field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyc_telep, "field 'recyc_telps'");
    target.recyc_telps = finder.castView(view, R.id.recyc_telep, "field 'recyc_telps'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
    view = finder.findRequiredView(source, R.id.spin_kategoritelpon, "field 'spinkategori'");
    target.spinkategori = finder.castView(view, R.id.spin_kategoritelpon, "field 'spinkategori'");
    view = finder.findRequiredView(source, R.id.tombol_segarkan, "field 'tombolsegarkan'");
    target.tombolsegarkan = finder.castView(view, R.id.tombol_segarkan, "field 'tombolsegarkan'");
  }

  @Override public void unbind(T target) {
    target.recyc_telps = null;
    target.swipelayout = null;
    target.spinkategori = null;
    target.tombolsegarkan = null;
  }
}
