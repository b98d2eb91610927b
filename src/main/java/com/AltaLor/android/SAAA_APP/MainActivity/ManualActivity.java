/*
 * Shows a list of manuals fetched from the server. onCreate reads USERID and TOKEN from
 * LoginPreferences and sets up the RecyclerView. LoadDataManual then shows a blocking spinner,
 * waits half a second on a background thread and posts GetDataManual back to the main thread.
 * GetDataManual sends a form POST with those credentials through the Volley queue. On a JSON reply
 * with StatusID 1 it parses array_config into ArrayManual entries and installs a fresh adapter.
 * Both the response and error listeners dismiss the spinner.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayManual;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterManual;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualActivity extends AppCompatActivity {
    private SharedPreferences sp;
    private String USERID;
    private String TOKEN;
    private SharedPreferences spLanguage;
    private String Language;
    private ProgressDialog progressDialog;
    private RecyclerView listManual;
    /**
     * Replaced at the start of each GetDataManual call, so a repeated load does not append to
     * earlier entries.
     */
    private ArrayList<ArrayManual> arrayManuals = new ArrayList<ArrayManual>();
    private MyAdapterManual myAdapterManual;

    @Override
    protected void attachBaseContext(Context base) {
        spLanguage                          = base.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // The stored language, "th" when unset, wraps the base context and is later passed to the
        // error alert.
        this.Language                       = spLanguage.getString("Language", "th");
        super.attachBaseContext(SettingLanguage.wrap(base, this.Language));
    }

    private void GetDataManual(){
        arrayManuals = new ArrayList<ArrayManual>();
        // Volley delivers both listeners on the main thread, so they can touch the dialog and the
        // list directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.vendor.example/application/sql_manual.php?mode=GetManual", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsondata = new JSONObject(response);
                    // getInt throws JSONException when StatusID is missing or not numeric; the
                    // catch below handles it.
                    int StatusID = jsondata.getInt("StatusID");
                    // Any other status installs no adapter; the spinner is already gone.
                    if (StatusID == 1) {
                        JSONArray array = jsondata.getJSONArray("array_config");
                        for(int i = 0; i < array.length(); i++) {
                            JSONObject c = array.getJSONObject(i);
                            // getString throws when a key is missing, so one incomplete entry
                            // aborts the whole parse and no adapter is set.
                            String id     = c.getString("id");
                            String name   = c.getString("name");
                            String path   = c.getString("path");
                            String icon   = c.getString("icon");
                            arrayManuals.add(new ArrayManual(id,name,path,icon));
                        }
                        //อัพเดทรายการเมนู
                        listManual.getRecycledViewPool().clear();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        listManual.setLayoutManager(mLayoutManager);
                        myAdapterManual = new MyAdapterManual(arrayManuals,getApplicationContext(),ManualActivity.this);
                        listManual.setAdapter(myAdapterManual);
                        listManual.invalidate();
                        //อัพเดทรายการเมนู
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The message is chosen using the stored language.
                CustomApplication.AlertVollyError(getApplication(),error,Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the manual url
                Map<String, String> params = new HashMap<String, String>();
                // Read from the fields when Volley builds the body; they are empty strings when no
                // login data was stored.
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                return params;
            }
        };
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(strReq);
    }

    private void LoadDataManual() {
        // The spinner cannot be cancelled, so input is blocked until a response or error dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The no-argument Handler binds to the calling thread's looper, here the main thread from
        // onCreate, so GetDataManual and the views it touches stay on that thread.
        final Handler handler = new Handler();
        Thread mythread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is ignored and the request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataManual();
                    }
                });
            }
        });
        mythread.start();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sp                      = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing login data falls back to empty strings rather than failing here.
        USERID                  = sp.getString("USERID", "");
        TOKEN                   = sp.getString("TOKEN", "");
        //List
        listManual              = findViewById(R.id.list_manual);
        listManual.setItemAnimator(new DefaultItemAnimator());
        listManual.setHasFixedSize(false);
        // Nested scrolling is off so this list does not scroll on its own and scrolling is left to
        // the parent.
        listManual.setNestedScrollingEnabled(false);
        listManual.bringToFront();
        // Called last so listManual and the credentials are set before GetDataManual uses them.
        LoadDataManual();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());// On Stop
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a spinner still showing so that closing mid-load does not leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        MyApplication.activityPaused(getApplication());
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();  // On Resume
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());// On Pause
    }
}
