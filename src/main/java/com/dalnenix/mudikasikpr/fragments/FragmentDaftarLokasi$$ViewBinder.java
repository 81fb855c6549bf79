/*
 * Binds the recycler_listlokasi and swipelayout fields of a FragmentDaftarLokasi to views looked
 * up by id in the given source, and nulls both fields again on unbind.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FragmentDaftarLokasi$$ViewBinder<T extends com.dalnenix.mudikasikpr.fragments.FragmentDaftarLokasi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent, so after bind both
    // fields are set; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyc_listlokasi, "field 'recycler_listlokasi'");
    target.recycler_listlokasi = finder.castView(view, R.id.recyc_listlokasi, "field 'recycler_listlokasi'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycler_listlokasi = null;
    target.swipelayout = null;
  }
}
