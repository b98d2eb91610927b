/*
 * Shows a two-column grid of page entries fetched from a backend with a Volley POST, with a
 * shimmer placeholder while loading. LoaderGetPageFacebook is the single entry point: it shows the
 * shimmer, cancels any waiting or in-flight load and schedules GetPageFacebook one second later.
 * The callbacks of that request either fill a new adapter or call the loader again.
 * Swipe-to-refresh reaches the loader through refreshHandler after a further delay, and onDestroy
 * clears both delayed paths and the pending request so queued work does not run against a
 * destroyed screen.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPageFacebook;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdaterPageFacebookAll;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAllPageFacebook extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener{
    private ShimmerRecyclerView ListPage;
    /**
     * Replaced with a fresh list on every fetch, so entries from an earlier load are never
     * appended to.
     */
    private ArrayList<ArrayPageFacebook> arrayPageFacebooks = new ArrayList<>();
    private MyAdaterPageFacebookAll myAdaterPageFacebookAll;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String Language;
    private SharedPreferences spLanguage;
    /**
     * The latest request handed to the queue, kept so a new load or onDestroy can cancel it before
     * it delivers.
     */
    private StringRequest pendingRequest;
    private final Handler refreshHandler = new Handler();
    /**
     * One shared instance, so removeCallbacks on the list view can find and drop a load that is
     * still waiting.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            GetPageFacebook();
        }
    };
    /**
     * Both the back key and the toolbar home button end here and simply close the activity.
     */
    private void AlertBack() {
        finish();
    }
    @Override
    public void onBackPressed(){
        AlertBack();
    }
    /**
     * Builds and queues the POST. It runs on the main thread from loadRunnable, so the Volley
     * callbacks update the view directly.
     */
    private void GetPageFacebook() {
        // Stops the swipe spinner as soon as a fetch starts; the shimmer placeholder then shows
        // the loading state.
        swipeRefreshLayout.setRefreshing(false);
        arrayPageFacebooks = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/application/PublicRelations/ContentRelations.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ListPage.hideShimmerAdapter();
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray and each getString throw JSONException if a key is
                            // missing. That discards the whole response and takes the retry path
                            // below, so items are not skipped one by one.
                            JSONArray array = jsonObject
                                    .getJSONArray("array_content");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject getObject =array.getJSONObject(i);

                                String title = getObject.getString("title");
                                String path_image = getObject.getString("path_image");
                                String page_id = getObject.getString("page_id");
                                String page_link = getObject.getString("page_link");

                                arrayPageFacebooks.add(
                                        new ArrayPageFacebook(title,path_image,page_id,page_link));
                            }

                            // A new adapter is built around the new list instead of notifying the
                            // old one, since arrayPageFacebooks now points to a different list.
                            myAdaterPageFacebookAll = new MyAdaterPageFacebookAll(arrayPageFacebooks, getApplicationContext());
                            ListPage.setAdapter(myAdaterPageFacebookAll);
                            ListPage.invalidate();
                        } catch (JSONException e) {
                            // A parse failure puts the placeholder back and schedules another
                            // attempt one second later, so a response that keeps failing is
                            // retried about once a second.
                            ListPage.showShimmerAdapter();
                            LoaderGetPageFacebook();
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ListPage.showShimmerAdapter();
                LoaderGetPageFacebook();
                // Taken together, these checks print the trace only when the error is a
                // ParseError. Timeouts and connection, auth, server and network errors reschedule
                // the load without printing.
                if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)
                        && !(error instanceof AuthFailureError) && !(error instanceof ServerError)
                        && !(error instanceof NetworkError) && error instanceof ParseError) {
                    error.printStackTrace();
                }
            }
        }){
            @Override
            protected Map getParams(){
                Map<String,String> map = new HashMap<>();
                map.put("KeyContent","SAAA-APP->PublicRelations");
                map.put("page","all");
                map.put("type","fb_page");
                return map;
            }};
        pendingRequest = stringRequest;
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Sets a two-column grid each time it runs. It removes the waiting runnable and cancels the
     * last request first, so at most one load is in flight. For example, two retries scheduled
     * close together collapse into a single fetch one second after the later call.
     */
    private void LoaderGetPageFacebook() {
        ListPage.showShimmerAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplication(), 2);
        ListPage.setLayoutManager(layoutManager);

        ListPage.removeCallbacks(loadRunnable);
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        ListPage.postDelayed(loadRunnable,1000);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate and wraps the base context through SettingLanguage using the fixed
        // code th.
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all_page_facebook);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);
        ListPage = findViewById(R.id.list_page_all);
        ListPage.setItemAnimator(new DefaultItemAnimator());
        ListPage.setHasFixedSize(true);
        ListPage.setNestedScrollingEnabled(false);
        // First load: the shimmer shows at once and the request goes out one second later.
        LoaderGetPageFacebook();
    }
    @Override
    protected void onDestroy() {
        // Clears queued refresh runnables, the waiting load and the in-flight request, so none of
        // them touch views after the activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        ListPage.removeCallbacks(loadRunnable);
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onRefresh() {
        Toast.makeText(this,"กำลังดาวน์โหลดข้อมูล",Toast.LENGTH_SHORT).show();
        // Drops any earlier queued refresh, so repeated swipes yield one reload. A swipe at 0 ms
        // reaches the loader at 1800 ms, and the request is queued at 2800 ms.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                LoaderGetPageFacebook();
            }
        }, 1800);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
