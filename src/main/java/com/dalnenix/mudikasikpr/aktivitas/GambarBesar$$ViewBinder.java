/*
 * Connects GambarBesar's image field to the gambar_besarsekali view and clears it on unbind.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class GambarBesar$$ViewBinder<T extends GambarBesar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The bind fails when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.gambar_besarsekali, "field 'gambarbesar'");
    target.gambarbesar = finder.castView(view, R.id.gambar_besarsekali, "field 'gambarbesar'");
  }

  @Override public void unbind(T target) {
    target.gambarbesar = null;
  }
}
