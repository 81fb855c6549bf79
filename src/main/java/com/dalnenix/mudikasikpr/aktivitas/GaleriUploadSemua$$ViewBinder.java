/*
 * Connects the three @Bind fields of GaleriUploadSemua (grid, swipe layout and upload button) to
 * views found by id in the activity's layout, and clears them again in unbind.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class GaleriUploadSemua$$ViewBinder<T extends GaleriUploadSemua> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent from the layout, so all three
    // views must exist in frag_galeriuploadsemua.
    view = finder.findRequiredView(source, R.id.gridmenus, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridmenus, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
    view = finder.findRequiredView(source, R.id.tombol_unggahfoto, "field 'tombolunggahfoto'");
    target.tombolunggahfoto = finder.castView(view, R.id.tombol_unggahfoto, "field 'tombolunggahfoto'");
  }

  /**
   * Setting the fields back to null lets the activity drop its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.swipelayout = null;
    target.tombolunggahfoto = null;
  }
}
