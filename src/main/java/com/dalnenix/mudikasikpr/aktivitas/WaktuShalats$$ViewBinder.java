/*
 * Wires the views of WaktuShalats by resource id: bind looks up each required view in source,
 * casts it and stores it in the matching field of target, and unbind sets those same five fields
 * back to null. The quoted field names only label the error that a failed lookup or cast reports.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenix.mudikasikpr.R;

public class WaktuShalats$$ViewBinder<T extends WaktuShalats> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout that lacks any of the five ids makes binding fail
     * rather than leave a field null.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tombolharilalu, "field 'tombolsebelum'");
        target.tombolsebelum = finder.castView(view, R.id.tombolharilalu, "field 'tombolsebelum'");
        view = finder.findRequiredView(source, R.id.tombolhariberikut, "field 'tombolsesudah'");
        target.tombolsesudah = finder.castView(view, R.id.tombolhariberikut, "field 'tombolsesudah'");
        view = finder.findRequiredView(source, R.id.teks_tanggalharini, "field 'tekswaktutanggal'");
        target.tekswaktutanggal = finder.castView(view, R.id.teks_tanggalharini, "field 'tekswaktutanggal'");
        view = finder.findRequiredView(source, R.id.teks_lokasitempat, "field 'tekslokasitempat'");
        target.tekslokasitempat = finder.castView(view, R.id.teks_lokasitempat, "field 'tekslokasitempat'");
        view = finder.findRequiredView(source, R.id.daftar_waktushalat, "field 'listdaftarwaktu'");
        target.listdaftarwaktu = finder.castView(view, R.id.daftar_waktushalat, "field 'listdaftarwaktu'");
    }

    @Override public void unbind(T target) {
        target.tombolsebelum = null;
        target.tombolsesudah = null;
        target.tekswaktutanggal = null;
        target.tekslokasitempat = null;
        target.listdaftarwaktu = null;
    }
}
