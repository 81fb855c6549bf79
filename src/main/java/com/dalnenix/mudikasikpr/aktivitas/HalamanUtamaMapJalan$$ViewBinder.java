/*
 * Copies views from the inflated layout into the activity's fields: bind finds each required view
 * by id and casts it to the field's type, and unbind clears the same fields.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class HalamanUtamaMapJalan$$ViewBinder<T extends com.dalnenix.mudikasikpr.aktivitas.HalamanUtamaMapJalan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabsbars, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tabsbars, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tombol_kategori, "field 'tombolkategoritampil'");
    target.tombolkategoritampil = finder.castView(view, R.id.tombol_kategori, "field 'tombolkategoritampil'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no views after unbinding; this list must
   * stay in step with the three assignments in bind.
   */
  @Override public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
    target.tombolkategoritampil = null;
  }
}
