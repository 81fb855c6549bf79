package com.dalnenix.mudikasikpr.aktivitas;

import android.os.Bundle;

import com.dalnenix.mudikasikpr.R;

/**
 * Detail of a stored notification, opened from BeritaNotifikasi with the same extras as PromoDetils;
 * gbrpromo is "" for a notification that is not a promo, which then shows the default block.
 */
public class NotifDetils extends PromoDetils {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.notifikasiserver_judul);
    }
}
