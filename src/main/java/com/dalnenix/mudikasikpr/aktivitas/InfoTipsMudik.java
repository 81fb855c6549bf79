/*
 * Shows news, promotions and tips in three tabs and relays each list arriving on the default
 * EventBus to the matching fragment. onCreate reuses any fragments restored in the pager, builds
 * the adapter in a fixed tab order and links it to the tab bar; the page listener records the
 * selected tab so that the refresh menu item reaches only that tab's fragment. The activity is on
 * the bus only from onResume until onPause, so lists posted while it is paused are not relayed.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.dalnenix.mudikasikpr.R;
import com.dalnenix.mudikasikpr.adapters.AdapterTabTips;
import com.dalnenix.mudikasikpr.fragments.FragmentInfoBerita;
import com.dalnenix.mudikasikpr.fragments.FragmentPromosi;
import com.dalnenix.mudikasikpr.fragments.FragmentTips;
import com.dalnenix.mudikasikpr.modelberita.BeritaItem;
import com.dalnenix.mudikasikpr.modelbus.MessageAktFragBerita;
import com.dalnenix.mudikasikpr.modelbus.MessageAktFragInfoTip;
import com.dalnenix.mudikasikpr.modelbus.MessageServInfoTipProm;
import com.dalnenix.mudikasikpr.modelpromo.PromoItems;
import com.dalnenix.mudikasikpr.modeltips.TipsItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class InfoTipsMudik extends AppCompatActivity {


    private Toolbar tolbar;
    private TabLayout tablayouts;
    private FragmentInfoBerita fragberita;
    private FragmentPromosi fragpromosis;
    private FragmentTips fragtips;
    private ViewPager viewpagers;
    private ActionBar aksibar;

    //ARRAY COLLECTION
    public ArrayList<BeritaItem> arrberitaitemparse;
    public ArrayList<PromoItems> arrpromoitemsparse;
    public ArrayList<TipsItems> arrtipsitemparse;

    /**
     * Index of the selected tab, 0 until a page is selected; onPageSelected updates it and
     * segarLokasiFragment switches on it.
     */
    public int posisiPilihFragment =  0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infotips);

        tolbar = (Toolbar) findViewById(R.id.toolbartabs);
        if (tolbar != null) {
            setSupportActionBar(tolbar);
        }

        aksibar = getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.judulinfodantips);


        // After recreation the pager shows the restored fragments, so the fields point at those.
        fragpromosis = AdapterTabTips.halaman(getSupportFragmentManager(), R.id.viewpager, 1, new FragmentPromosi());
        fragtips = AdapterTabTips.halaman(getSupportFragmentManager(), R.id.viewpager, 2, new FragmentTips());
        fragberita = AdapterTabTips.halaman(getSupportFragmentManager(), R.id.viewpager, 0, new FragmentInfoBerita());

        viewpagers = (ViewPager) findViewById(R.id.viewpager);
        // setupViewPager reads the three fragment fields, so they must be set before this call.
        setupViewPager(viewpagers);
        tablayouts = (TabLayout) findViewById(R.id.tabsbars);

        tablayouts.setupWithViewPager(viewpagers);
        tablayouts.setTabTextColors(getResources().getColor(R.color.warnatekssubjudul), getResources().getColor(R.color.putih));
        tablayouts.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * Registration happens only here, not in onCreate; the isRegistered check keeps the activity
     * from registering twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!(EventBus.getDefault().isRegistered(this))){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_infotipromo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        switch (id){
            case R.id.action_segarkan :
                segarLokasiFragment(posisiPilihFragment);
                result = true;

                break;
            case android.R.id.home:
                finish();
                result = true;

                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The order of adding sets page indexes Informasi 0, Promo 1 and Tips 2, matching the cases in
     * segarLokasiFragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        AdapterTabTips adapter = new AdapterTabTips(getSupportFragmentManager());
        adapter.addFragment(fragberita, "Informasi");
        adapter.addFragment(fragpromosis, "Promo");
        adapter.addFragment(fragtips, "Tips");

        viewPager.setAdapter(adapter);
        //Set event Page ViewPager ganti posisi
        viewPager.addOnPageChangeListener(listenerpager);
    }

    ViewPager.OnPageChangeListener listenerpager = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            //AMBIL POSOSI YANG DI PILIH PADA VIEWPAGER
            posisiPilihFragment = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };



    ///event bus configuration defined
    public void onEvent (MessageServInfoTipProm event){

        // The code string chooses the list and the outgoing message: news is sent as
        // MessageAktFragBerita, while promo and tips share MessageAktFragInfoTip and differ only
        // in the code and which list is set; unknown codes are ignored.
        String kodepesan = event.getStrpesan();
        Log.w("KODE PESAN", "kode pesan dari servis info tips "+ kodepesan );

        if(kodepesan.contentEquals("kode_info1")){

            MessageAktFragBerita pesankefragmentinfo = new MessageAktFragBerita();
            arrberitaitemparse = event.getArraylistberita();

            pesankefragmentinfo.setStrpesan("kode_info1");
            pesankefragmentinfo.setArraylistberitaitem(arrberitaitemparse);

            EventBus.getDefault().post(pesankefragmentinfo);
            Log.w("KODE PESAN", "kode pesan dari servis info tips "+ arrberitaitemparse.size() );


        }else if(kodepesan.contentEquals("kode_promo2")){

            MessageAktFragInfoTip pesankefragmentpromo = new MessageAktFragInfoTip();
            arrpromoitemsparse = event.getArraylistpromoitem();
            pesankefragmentpromo.setStrpesan("kode_promo2");
            pesankefragmentpromo.setArraylistpromoitem(arrpromoitemsparse);
            EventBus.getDefault().post(pesankefragmentpromo);

        }else if (kodepesan.contentEquals("kode_tips3")){

            MessageAktFragInfoTip pesankefragmenttips = new MessageAktFragInfoTip();
            arrtipsitemparse = event.getArraylisttips();
            pesankefragmenttips.setStrpesan("kode_tips3");
            pesankefragmenttips.setArraylisttipsitem(arrtipsitemparse);
            EventBus.getDefault().post(pesankefragmenttips);

        }


    }

    /**
     * Only the fragment for posisi is asked to refresh, and only while it is visible; a position
     * outside 0 to 2 does nothing.
     */
    public void segarLokasiFragment(int posisi){
        Log.w("SEGAR FRAGMENT",  "segar fragment posisi " + posisi );


        switch (posisi){
            case 0:

                //cek jika fragment aktif
                if(fragberita.isVisible()){
                    fragberita.kirimPesanBusTips("kode_info1");
                }

            break;

            case 1:

                //cek jika fragment promo aktif
                if(fragpromosis.isVisible()){
                    fragpromosis.kirimPesanBusPromo("kode_promo2");
                }

            break;
            case 2:


                //cek jika fragment tips aktif
                if(fragtips.isVisible()){
                    fragtips.kirimPesanBusTips("kode_tips3");
                }


            break;
        }
    }
}
