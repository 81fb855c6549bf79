/*
 * Photo upload home page, opened by the login page when the service reports success. A pager holds
 * an upload fragment as page 0 and a gallery fragment as page 1, and the action bar menu and
 * subtitle follow the current page. onCreate opens a Realm and reads the stored login record; the
 * username and email from it feed the profile dialog, and the Realm is closed in onDestroy. Page
 * changes store the position and invalidate the menu, so onPrepareOptionsMenu chooses the items to
 * show. Logging out blanks the stored record and closes the page a second later.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.dalnenix.mudikasikpr.Konstans;
import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.AdapterTabTips;
import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;
import com.dalnenix.mudikasikpr.dialogs.DialogProfilPengguna;
import com.dalnenix.mudikasikpr.fragments.FragmentGaleriUpload;
import com.dalnenix.mudikasikpr.fragments.FragmentUploadFoto;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Field;

/**
 * untuk fitur upload foto
 */

public class FotoMudikOkMasuk extends AppCompatActivity {
    private Toolbar tolbar;
    private ActionBar aksibar;
    private ViewPager pagers;
    private FragmentUploadFoto fraguploads;
    private FragmentGaleriUpload fraggaleriupload;
    /**
     * Index of the current pager page. It starts at 0 to match the pager's first page and is read
     * by onPrepareOptionsMenu.
     */
    private int posisifragment = 0;

    /**
     * The first stored login record, or null when none exists; keluarLogout writes through it.
     */
    private RMLoginFoto rmloginfotoupl;
    /**
     * Open from onCreate until onDestroy; the query, results and record below come from it and
     * depend on it staying open.
     */
    private Realm realmsutama;
    private RealmQuery<RMLoginFoto> rmqueryloginfoto;
    private RealmResults<RMLoginFoto> rmresultloginfoto;
    private String username = "", emails = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_fotoutamaupld);

        munculMenuAction(this);

        tolbar = (Toolbar) findViewById(R.id.toolbar);
        if (tolbar != null) {
            setSupportActionBar(tolbar);
        }
        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.fotomudikasik);
        aksibar.setSubtitle(R.string.fotomudikasiksubupload);

        // Opened before ambilDataRealm, which reads through this instance.
        realmsutama = Realm.getInstance(this);
        ambilDataRealm();

        // After recreation the pager shows the restored fragments, so the fields point at those.
        fraguploads = AdapterTabTips.halaman(getSupportFragmentManager(), R.id.viewpager, 0, new FragmentUploadFoto());
        fraggaleriupload = AdapterTabTips.halaman(getSupportFragmentManager(), R.id.viewpager, 1, new FragmentGaleriUpload());
        // setelViewPager needs both fragment fields resolved first, because it adds them to the
        // adapter in page order.
        pagers = (ViewPager) findViewById(R.id.viewpager);
        setelViewPager(pagers);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once closed, the Realm and the record taken from it can no longer be used.
        realmsutama.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gambar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem itembagikan = menu.findItem(R.id.action_bagikan);
        MenuItem itemgaleri = menu.findItem(R.id.action_galerifotounggah);
        MenuItem itemsegarkan = menu.findItem(R.id.action_segarkan);
        MenuItem itemunggahfoto = menu.findItem(R.id.action_unggahfoto);

        // Page 0 shows share and gallery and hides refresh and upload; any other page shows the
        // reverse. For example, swiping to page 1 sets posisifragment to 1, the menu is
        // invalidated, and this runs again with refresh and upload visible.
        if (posisifragment == 0) {
            itembagikan.setVisible(true).setEnabled(true);
            itemgaleri.setVisible(true).setEnabled(true);
            itemsegarkan.setVisible(false).setEnabled(false);
            itemunggahfoto.setVisible(false).setEnabled(false);
        } else {
            itembagikan.setVisible(false).setEnabled(false);
            itemgaleri.setVisible(false).setEnabled(false);
            itemsegarkan.setVisible(true).setEnabled(true);
            itemunggahfoto.setVisible(true).setEnabled(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean berhasil;
        switch (item.getItemId()) {

            case android.R.id.home :
                finish();
                berhasil = true;
                break;

            case R.id.action_bagikan :
                // Share acts only while the upload fragment is visible, yet the item still returns
                // the superclass result.
                if (fraguploads.isVisible()) {
                    fraguploads.ambilFotoBagikanSosmed();
                }
                berhasil = super.onOptionsItemSelected(item);
                break;

            case R.id.action_galerifotounggah :
                // Changing the page fires listenerviewpager, which updates posisifragment, the
                // menu and the subtitle; action_unggahfoto below does the same for page 0.
                pagers.setCurrentItem(1);
                berhasil = true;
                break;

            case R.id.action_unggahfoto :
                pagers.setCurrentItem(0);
                berhasil = true;
                break;

            case R.id.action_profilsingkat :
                tampilDialogProfil();
                berhasil = super.onOptionsItemSelected(item);
                break;

            case R.id.action_segarkan :
                // Refresh shows a snackbar and asks the gallery fragment to message the service,
                // but only while that fragment is visible.
                if (fraggaleriupload.isVisible()) {
                    munculSnakBarSegarkan(R.string.segarkandata);
                    fraggaleriupload.kirimPesanKeServis();
                }
                berhasil = true;
                break;

            case R.id.action_keluarakun :
                keluarLogout();
                berhasil = super.onOptionsItemSelected(item);
                break;

            default:
                berhasil = super.onOptionsItemSelected(item);
                break;
        }

        return berhasil;
    }

    /**
     * Untuk menampilkan 2 fragment, FragmentUploadFoto sebagai fragment pertama dan FragmentGaleriUpload sebagai fragment kedua.
     */
    private void setelViewPager(ViewPager pagers) {
        AdapterTabTips adaptertabs = new AdapterTabTips(getSupportFragmentManager());
        adaptertabs.addFragment(fraguploads, Konstans.KONSTANJUDULFOTO[0]);
        adaptertabs.addFragment(fraggaleriupload, Konstans.KONSTANJUDULFOTO[1]);
        pagers.setAdapter(adaptertabs);
        pagers.addOnPageChangeListener(listenerviewpager);
    }

    /**
     * Untuk mengatur pergantian fragment dari fragmentgaleri ke fragmentupload atau sebaliknya.
     */
    ViewPager.OnPageChangeListener listenerviewpager = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is stored before the menu is invalidated because onPrepareOptionsMenu
            // reads it to choose the items.
            posisifragment = position;
            supportInvalidateOptionsMenu();
            switch (position) {
                case 0 :
                    aksibar.setSubtitle(R.string.fotomudikasiksubupload);
                    break;
                case 1 :
                    aksibar.setSubtitle(R.string.fotomudikasiksubupload1);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void ambilDataRealm() {
        rmqueryloginfoto = realmsutama.where(RMLoginFoto.class);
        rmresultloginfoto = rmqueryloginfoto.findAll();
        // With no stored record, username and emails stay empty strings and rmloginfotoupl stays
        // null.
        if (rmresultloginfoto.size() > 0) {
            rmloginfotoupl = rmresultloginfoto.first();
            username = rmloginfotoupl.getLogin_username();
            emails = rmloginfotoupl.getLogin_emails();
        }
    }

    public void keluarLogout() {
        try {
            // The login record is kept, but its fields are blanked inside one transaction. A
            // failure is only printed and the transaction cancelled; the toast and closing still
            // follow.
            realmsutama.beginTransaction();
            rmloginfotoupl.setLogin_userid("");
            rmloginfotoupl.setLogin_username("");
            rmloginfotoupl.setLogin_emails("");
            rmloginfotoupl.setLogin_datajsonfoto("");
            realmsutama.commitTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
            realmsutama.cancelTransaction();
        }

        Toast.makeText(this, R.string.toast_logout, Toast.LENGTH_SHORT).show();
        // The handler is tied to the looper of the calling thread, so delayjeda runs finish on
        // that thread 1000 ms later.
        Handler handlers = new Handler();
        handlers.postDelayed(delayjeda, 1000);
    }

    Runnable delayjeda = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    private void tampilDialogProfil() {
        Bundle bundels = new Bundle();
        // Passes the values read by ambilDataRealm, which are empty strings when no record was
        // found.
        bundels.putString("usernamelogin", username);
        bundels.putString("emaillogin", emails);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DialogProfilPengguna dialogprofils = new DialogProfilPengguna();
        dialogprofils.setArguments(bundels);
        dialogprofils.show(ft, "dialog profils");
    }

    private void munculMenuAction(Context context) {
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            // Uses reflection to set ViewConfiguration's sHasPermanentMenuKey to false so the
            // action bar offers its overflow button even on devices with a hardware menu key. Any
            // reflection failure is only printed and the setting is left as it was.
            Field menuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKey != null) {
                menuKey.setAccessible(true);
                menuKey.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void munculSnakBarSegarkan(int kodepesan) {
        // kodepesan is a string resource id; the snackbar is anchored to the pager.
        Snackbar.make(pagers, kodepesan, Snackbar.LENGTH_SHORT)
                .setActionTextColor(getResources().getColor(R.color.tabindikatorswarna))
                .show();
    }
}
