package com.dalnenix.mudikasikpr.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

/**
 * Binder for FragmentPromosi. Binding fails if either id is missing from frag_promo or has
 * another widget type. Unbinding nulls both fields.
 */
public class FragmentPromosi$$ViewBinder<T extends FragmentPromosi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyc_listpromo, "field 'recyc_listpromo'");
    target.recyc_listpromo = finder.castView(view, R.id.recyc_listpromo, "field 'recyc_listpromo'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
  }

  @Override public void unbind(T target) {
    target.recyc_listpromo = null;
    target.swipelayout = null;
  }
}
