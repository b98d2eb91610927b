/*
 * Shows a server-rendered SIM history report inside a WebView. onCreate sets up the toolbar, reads
 * the logged-in user ID from the "LoginPreferences" store and wires the two overlays. It then
 * calls getIntentValue, which turns the intent's filter extras into a query string, picks one of
 * two report pages and loads it. A WebViewClient hides the loading overlay when a page finishes
 * and keeps all navigation inside the view. Lifecycle callbacks report pause and resume to
 * MyApplication, and both back and the up arrow simply close the screen.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomWebView;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.R;

public class WebViewReportHistorySim extends AppCompatActivity {

    private SharedPreferences sp;
    private CustomWebView webview;
    private Toolbar toolbar;
    /**
     * Filled in onCreate from LoginPreferences, each defaulting to an empty string when nothing is
     * stored; UserID is sent as the UserID parameter of the report URL.
     */
    private String UserID,TOKEN;

    /**
     * Overlay that removes itself on its first tap.
     */
    private RelativeLayout LayoutTouch;
    /**
     * Covers the page until the first onPageFinished hides it; nothing in this class makes it
     * visible again.
     */
    private LinearLayout LayoutLoadding;

    //Language
    private SharedPreferences spLanguage;
    private SharedPreferences.Editor editorLanguage;
    private String Language;

    private String LanguageID;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Opens the TempLanguage store, but both the Language field and the code given to
        // SettingLanguage.wrap are fixed to "th"; attachBaseContext runs before onCreate, so the
        // wrapped context is the one every later resource lookup uses.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly, so the back key does not step back through pages visited
        // inside the WebView.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_report_history_sim);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow shown; that arrow is handled in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        LayoutLoadding = findViewById(R.id.layout_loading);
        LayoutTouch = findViewById(R.id.layout_touch);
        LayoutTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutTouch.setVisibility(View.GONE);
            }
        });

        webview = findViewById(R.id.webview);

        // Must follow the findViewById calls above, because getIntentValue configures webview and
        // its client hides LayoutLoadding.
        getIntentValue();
    }

    private void getIntentValue() {

        // Read the search filters passed with the intent; "-1" means "not set"
        Intent intent = getIntent();
        // Every extra must be present: new String(...) on a missing extra throws
        // NullPointerException, so callers pass all seven keys and use "-1" for an unset filter.
        String InputSearch = new String(intent.getStringExtra("tel"));
        String cycle_month_st = new String(intent.getStringExtra("month"));
        String cycle_year_st = new String(intent.getStringExtra("year"));
        String type_history = new String(intent.getStringExtra("type"));
        String type_report_history = new String(intent.getStringExtra("type_report"));
        String type_report_history_sub = new String(intent.getStringExtra("sub_type_report"));
        String status_servicecharge = new String(intent.getStringExtra("StatusServiceCharge"));

        if(InputSearch.equals("-1")){
            InputSearch = "";
        }

        if(type_history.equals("-1")){
            type_history = "";
        }

        if(type_report_history.equals("-1")){
            type_report_history = "";
        }

        if(type_report_history_sub.equals("-1")){
            type_report_history_sub = "";
        }

        // Unlike the other filters, an unset service-charge flag becomes "0" rather than empty, so
        // "-1" is sent as ServiceCharge=0.
        if(status_servicecharge.equals("-1")){
            status_servicecharge = "0";
        }

        String url = "";

        // Only "1" selects the search-history page; any other value, including an unset filter
        // already turned into "", selects the charts page.
        if (type_report_history.equals("1")) {
            url = "https://api.example/application/HistorySim/dlg_search_history.php?" + "mode=" + "list_search_history_sim" + "";
        } else {
            url = "https://api.example/application/HistorySim/dlg_search_charts_history.php?" + "mode=" + "list_search_history_sim" + "";
        }
        // Only the search text goes through Uri.encode, so a tel extra of "ab c" is sent as
        // input_search=ab%20c, while a tel of "-1" yields an empty input_search=; the other values
        // are appended as given.
        url += "&input_search=" + Uri.encode(InputSearch) + "&cycle_month_st=" + cycle_month_st + "&cycle_year_st=" + cycle_year_st + "&type_history=" + type_history + "";
        url += "&type_report_history=" + type_report_history + "&CheckSubType=" + type_report_history_sub + "&System=android&UserID=" + UserID + "";
        url += "&ServiceCharge=" + status_servicecharge;

        // JavaScript, DOM storage and automatic window opening are enabled before loadUrl, so the
        // report's scripts can run from the first load; overview mode with a wide viewport fits
        // the page to the screen, and built-in zoom lets the user enlarge it.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        webview.loadUrl(url);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for each finished page load; repeated calls just keep the overlay GONE.
                LayoutLoadding.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows a short toast for the failed load; the loading overlay is left as it is
                // and nothing is retried.
                Toast.makeText(WebViewReportHistorySim.this, "ไม่สามารถดาวน์โหลดลิ้งข้อมูลได้", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Loads every link in this same WebView and returns true, so taps on report links
                // never hand the URL to another app.
                view.loadUrl(request);
                return true;
            }
        });

    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any other menu item falls through to the superclass.
        if (id == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy each report a pause, so closing the screen can call
        // activityPaused three times; only onResume calls activityResumed.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
