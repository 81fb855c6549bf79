/*
 * Connects MapPerjalanan's list field to its layout: bind finds the required view
 * R.id.list_lokasidekat, failing if it is missing, and casts it into the ListView field
 * listlokasidekatmap; unbind sets that field to null.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class MapPerjalanan$$ViewBinder<T extends MapPerjalanan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_lokasidekat, "field 'listlokasidekatmap'");
    target.listlokasidekatmap = finder.castView(view, R.id.list_lokasidekat, "field 'listlokasidekatmap'");
  }

  @Override public void unbind(final T target) {
    target.listlokasidekatmap = null;
  }
}
