/*
 * Shows a titled page with an up arrow that closes it, and reports each resume and pause to the
 * application object. The language wrap in attachBaseContext runs before onCreate. That is the
 * only point where the base context can be replaced, and inflation and the resources read in
 * onCreate go through the wrapped context.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleFollowWoodFSC.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.R;

/**
 * Menu tile 33 ("follow FSC wood"). The screen is only the titled page the menu's Intents open,
 * with a way back.
 */
public class FollowWoodFSCActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // SettingLanguage.wrap is given the incoming context and the "th" tag, and its result
        // becomes this activity's base context.
        super.attachBaseContext(SettingLanguage.wrap(base, "th"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_wood_fsc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is turned off because the layout's toolbar_title TextView
        // shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This turns on the up arrow, whose clicks arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("ติดตามไม้ FSC");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing the activity returns to whatever screen is under it in the task.
            finish();
            return true;
        }
        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is paired with activityPaused in onPause, so MyApplication hears about every resume
        // and pause of this screen.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }
}
