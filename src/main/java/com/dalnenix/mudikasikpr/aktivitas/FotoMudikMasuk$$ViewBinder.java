/*
 * Fills the seven view fields of the login page from its layout. bind looks up each view by id in
 * source, casts it to the field's type and stores it on the target. unbind sets the same seven
 * fields back to null. The quoted field description passed with each lookup names the field in the
 * error reported when a required view is missing.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FotoMudikMasuk$$ViewBinder<T extends FotoMudikMasuk> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast pair uses the same id, and the one local view variable is reused from
   * pair to pair; the cast type comes from the target field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editext_username, "field 'editusername'");
    target.editusername = finder.castView(view, R.id.editext_username, "field 'editusername'");
    view = finder.findRequiredView(source, R.id.editext_password, "field 'editpassword'");
    target.editpassword = finder.castView(view, R.id.editext_password, "field 'editpassword'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_username, "field 'teksinputlay_username'");
    target.teksinputlay_username = finder.castView(view, R.id.teksinputlayout_username, "field 'teksinputlay_username'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_password, "field 'teksinputlay_password'");
    target.teksinputlay_password = finder.castView(view, R.id.teksinputlayout_password, "field 'teksinputlay_password'");
    view = finder.findRequiredView(source, R.id.tombol_masuk, "field 'tombol_masuk'");
    target.tombol_masuk = finder.castView(view, R.id.tombol_masuk, "field 'tombol_masuk'");
    view = finder.findRequiredView(source, R.id.tombol_daftar, "field 'tombol_daftar'");
    target.tombol_daftar = finder.castView(view, R.id.tombol_daftar, "field 'tombol_daftar'");
    view = finder.findRequiredView(source, R.id.tombol_lupapass, "field 'tombol_lupapass'");
    target.tombol_lupapass = finder.castView(view, R.id.tombol_lupapass, "field 'tombol_lupapass'");
  }

  /**
   * Drops every reference taken in bind, so the target must not touch these fields again until it
   * is bound once more.
   */
  @Override public void unbind(T target) {
    target.editusername = null;
    target.editpassword = null;
    target.teksinputlay_username = null;
    target.teksinputlay_password = null;
    target.tombol_masuk = null;
    target.tombol_daftar = null;
    target.tombol_lupapass = null;
  }
}
