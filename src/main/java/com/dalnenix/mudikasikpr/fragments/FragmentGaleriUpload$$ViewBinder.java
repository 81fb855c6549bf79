/*
 * Binds the upload gallery fragment's grid field to the view with id gridmenus and its
 * swipe-refresh field to swipelayout. Either lookup throws with a message naming the field if the
 * view is missing, and unbind sets both fields back to null.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FragmentGaleriUpload$$ViewBinder<T extends com.dalnenix.mudikasikpr.fragments.FragmentGaleriUpload> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridmenus, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridmenus, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both references after ButterKnife.unbind lets the fragment drop its old views.
    target.gridview = null;
    target.swipelayout = null;
  }
}
