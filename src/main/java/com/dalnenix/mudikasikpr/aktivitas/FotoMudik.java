/*
 * Shows the fotomudik layout under a toolbar titled from the fotomudikasik string, with an up
 * arrow that finishes the activity. No menu resource is inflated and no other input is handled
 * here.
 */
package com.dalnenix.mudikasikpr.aktivitas;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dalnenix.mudikasikpr.R;

public class FotoMudik extends AppCompatActivity {

    private ActionBar aksibar;
    private Toolbar tolbar;

    @Override
    protected void onCreate(Bundle savedInstancestate){
        super.onCreate(savedInstancestate);
        setContentView(R.layout.fotomudik);
        tolbar = (Toolbar)findViewById(R.id.toolbar);
        // Becomes the action bar only when the layout contains a toolbar.
        if(tolbar!=null)setSupportActionBar(tolbar);
        aksibar =  getSupportActionBar();
        assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle(R.string.fotomudikasik);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflates no menu resource of its own.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The up arrow closes this screen, returning to whatever activity lies beneath it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
