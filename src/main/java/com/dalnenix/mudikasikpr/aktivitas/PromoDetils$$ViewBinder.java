/*
 * Assigns PromoDetils's four bound views from the given source by id, and clears them again on
 * unbind.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class PromoDetils$$ViewBinder<T extends com.dalnenix.mudikasikpr.aktivitas.PromoDetils> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field in the quoted text when the id is
    // absent, so all four ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.kontainer_gamberdef, "field 'layoutgambardef'");
    target.layoutgambardef = finder.castView(view, R.id.kontainer_gamberdef, "field 'layoutgambardef'");
    view = finder.findRequiredView(source, R.id.gambardetilbesar, "field 'gambardetilbesar'");
    target.gambardetilbesar = finder.castView(view, R.id.gambardetilbesar, "field 'gambardetilbesar'");
    view = finder.findRequiredView(source, R.id.teks_judul, "field 'teksjudul'");
    target.teksjudul = finder.castView(view, R.id.teks_judul, "field 'teksjudul'");
    view = finder.findRequiredView(source, R.id.webberita, "field 'webviewberita'");
    target.webviewberita = finder.castView(view, R.id.webberita, "field 'webviewberita'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views, so they are not
    // held after unbind.
    target.layoutgambardef = null;
    target.gambardetilbesar = null;
    target.teksjudul = null;
    target.webviewberita = null;
  }
}
