/*
 * Connects FragmentUploadFoto to its layout: bind finds each of nine views by id in source, casts
 * it to the type of the matching field and stores it there, and unbind sets those same nine fields
 * back to null.
 */
package com.dalnenix.mudikasikpr.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class FragmentUploadFoto$$ViewBinder<T extends FragmentUploadFoto> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, so every id here must exist in
   * the view the fragment inflates; the quoted text names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names need not match: the view with id layout_gambar_gaada goes into
    // layoutfotogada, and the message text always uses the field name.
    view = finder.findRequiredView(source, R.id.layout_gambar_gaada, "field 'layoutfotogada'");
    target.layoutfotogada = finder.castView(view, R.id.layout_gambar_gaada, "field 'layoutfotogada'");
    view = finder.findRequiredView(source, R.id.gambar_foto, "field 'gambar_foto'");
    target.gambar_foto = finder.castView(view, R.id.gambar_foto, "field 'gambar_foto'");
    view = finder.findRequiredView(source, R.id.editext_judulfotoket, "field 'edit_judulketeranganfoto'");
    target.edit_judulketeranganfoto = finder.castView(view, R.id.editext_judulfotoket, "field 'edit_judulketeranganfoto'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_judulket, "field 'teksinputlayoutketeranganfoto'");
    target.teksinputlayoutketeranganfoto = finder.castView(view, R.id.teksinputlayout_judulket, "field 'teksinputlayoutketeranganfoto'");
    view = finder.findRequiredView(source, R.id.editext_keteranganpanjangfoto, "field 'edit_keteranganpanjang'");
    target.edit_keteranganpanjang = finder.castView(view, R.id.editext_keteranganpanjangfoto, "field 'edit_keteranganpanjang'");
    view = finder.findRequiredView(source, R.id.teksinputlayout_keteranganpanjangfoto, "field 'teksinputlayoutketeranganpanjang'");
    target.teksinputlayoutketeranganpanjang = finder.castView(view, R.id.teksinputlayout_keteranganpanjangfoto, "field 'teksinputlayoutketeranganpanjang'");
    view = finder.findRequiredView(source, R.id.tombol_kirimfoto, "field 'tombolgambar_kirim'");
    target.tombolgambar_kirim = finder.castView(view, R.id.tombol_kirimfoto, "field 'tombolgambar_kirim'");
    view = finder.findRequiredView(source, R.id.tombol_fotogaleri, "field 'tombol_ambilfotogaleri'");
    target.tombol_ambilfotogaleri = finder.castView(view, R.id.tombol_fotogaleri, "field 'tombol_ambilfotogaleri'");
    view = finder.findRequiredView(source, R.id.tombol_fotolangsung, "field 'tombol_ambilfotolangsung'");
    target.tombol_ambilfotolangsung = finder.castView(view, R.id.tombol_fotolangsung, "field 'tombol_ambilfotolangsung'");
  }

  /**
   * ButterKnife.unbind calls this from onDestroyView; after that, these fields read as null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.layoutfotogada = null;
    target.gambar_foto = null;
    target.edit_judulketeranganfoto = null;
    target.teksinputlayoutketeranganfoto = null;
    target.edit_keteranganpanjang = null;
    target.teksinputlayoutketeranganpanjang = null;
    target.tombolgambar_kirim = null;
    target.tombol_ambilfotogaleri = null;
    target.tombol_ambilfotolangsung = null;
  }
}
