/*
 * Binds the news fragment's recyc_listtips field to the view with id recyc_list and its
 * swipe-refresh field to swipelayout. Either lookup throws with a message naming the field if the
 * view is missing, and unbind sets both back to null.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FragmentInfoBerita$$ViewBinder<T extends com.dalnenix.mudikasikpr.fragments.FragmentInfoBerita> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the id, so an error message names recyc_listtips, not
    // recyc_list.
    view = finder.findRequiredView(source, R.id.recyc_list, "field 'recyc_listtips'");
    target.recyc_listtips = finder.castView(view, R.id.recyc_list, "field 'recyc_listtips'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyc_listtips = null;
    target.swipelayout = null;
  }
}
