/*
 * Wires the list and swipe layout of a BeritaNotifikasi activity to its fields. bind finds each
 * required view by ID in the source and casts it to the field's type, and unbind nulls both fields
 * so the activity no longer holds them.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class BeritaNotifikasi$$ViewBinder<T extends BeritaNotifikasi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_daftarnotifikasi, "field 'listdaftarnotif'");
    target.listdaftarnotif = finder.castView(view, R.id.list_daftarnotifikasi, "field 'listdaftarnotif'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
  }

  @Override public void unbind(T target) {
    target.listdaftarnotif = null;
    target.swipelayout = null;
  }
}
