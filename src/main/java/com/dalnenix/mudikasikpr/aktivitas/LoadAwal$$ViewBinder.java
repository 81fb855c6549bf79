/*
 * Connects LoadAwal's splash image field to its layout: bind looks up the required view
 * R.id.gambarawal, failing if it is absent, and casts it into gambarawals; unbind sets the field
 * back to null.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class LoadAwal$$ViewBinder<T extends LoadAwal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gambarawal, "field 'gambarawals'");
    target.gambarawals = finder.castView(view, R.id.gambarawal, "field 'gambarawals'");
  }

  @Override public void unbind(final T target) {
    target.gambarawals = null;
  }
}
