/*
 * Shows news items in a two-column shimmer grid, taken either from a copy cached in the
 * TempPublicRelations preferences or from a Volley POST. CheckArrayNews chooses the source from
 * the stored load date. setTempNews rebuilds the list from the cached Gson JSON.
 * LoaderGetContentNews waits one second and calls GetContentNews, which parses the response, shows
 * it and writes both the JSON and today's date back to the cache. The sp field is shared state:
 * CheckArrayNews assigns it before setTempNews reads from it.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPathImageNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdaterImageNewsAll;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListContentNews extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener{
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each fetch or cache restore replaces this list, and the adapter is then rebuilt around the
     * new instance.
     */
    private ArrayList<ArrayNews> arrayNews = new ArrayList<>();
    /**
     * Holds the image paths of the news item being parsed. It is reassigned for each item so every
     * ArrayNews keeps its own list.
     */
    private ArrayList<ArrayPathImageNews> arrayPathImageNews =new ArrayList<>();
    private ShimmerRecyclerView Listnews;
    private MyAdaterImageNewsAll myAdaterImageNews;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String Language;
    private SharedPreferences spLanguage;
    private void AlertBack() {
        finish();
    }
    @Override
    public void onBackPressed(){
        AlertBack();
    }

    // Uses the cached news when it was loaded less than 3 days ago, otherwise reloads it
    private void CheckArrayNews() {
        // The saved date has day precision, so parsing yields midnight of that day. A value from
        // CustomApplication.getDayAgo below 3 keeps the cache; for example, 2 shows cached news
        // while 3 reloads from the network.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        sp = getSharedPreferences("TempPublicRelations", Context.MODE_PRIVATE);
        // An empty string means nothing has been cached yet, which goes straight to a network
        // load.
        String DateLoad  = sp.getString("DateLoadDataAll", "");
        if (DateLoad.length() != 0) {
            try {
                Date mDate = df.parse(DateLoad);
                long timeInMilliseconds = mDate.getTime();
                long dayago = CustomApplication.getDayAgo(timeInMilliseconds);
                if (dayago < 3) {
                    setTempNews();
                }else {
                    LoaderGetContentNews();
                }
            } catch (ParseException e) {
                LoaderGetContentNews();
                e.printStackTrace();
            } catch (Exception e) {
                LoaderGetContentNews();
                e.printStackTrace();
            }
        } else {
            LoaderGetContentNews();
        }

    }

    /**
     * Runs from the delayed runnable on the main thread, so the Volley callbacks update the grid
     * and the cache directly.
     */
    private void GetContentNews() {
        arrayNews = new ArrayList<>();
        swipeRefreshLayout.setRefreshing(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/application/PublicRelations/news_content.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Listnews.hideShimmerAdapter();
                            arrayNews = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject
                                    .getJSONArray("array_news");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject getObject = array.getJSONObject(i);
                                // array_path is itself a string holding a JSON array, so it is
                                // parsed a second time into Getarray_path. The four getString
                                // calls throw if a key is missing, which aborts the whole
                                // response.
                                String array_path = getObject.getString("array_path");
                                String date  = getObject.getString("date");
                                String Title = getObject.getString("Title");
                                String subTitle = getObject.getString("subTitle");

                                arrayPathImageNews = new ArrayList<>();
                                JSONArray Getarray_path = new JSONArray(array_path);
                                for (int indext = 0; indext < Getarray_path.length(); indext++) {
                                    // The inner catch skips only the image entry that fails, so
                                    // one bad path does not drop its news item.
                                    try {
                                        JSONObject getpathImage = Getarray_path.getJSONObject(indext);
                                        String path = getpathImage.getString("path");
                                        arrayPathImageNews.add(new ArrayPathImageNews(path));
                                    } catch (ArrayIndexOutOfBoundsException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                arrayNews .add(
                                        new ArrayNews(arrayPathImageNews,Title,subTitle,date));
                            }
                            // Clears views recycled under the old adapter before the new adapter
                            // takes over.
                            Listnews.getRecycledViewPool().clear();
                            myAdaterImageNews = new MyAdaterImageNewsAll(arrayNews, getApplicationContext(),"all");
                            Listnews.setAdapter(myAdaterImageNews);
                            Listnews.invalidate();
                            // The cache stores the whole list as Gson JSON, plus today's date in
                            // the same yyyy-MM-dd form that CheckArrayNews parses, so the 3-day
                            // window counts from this load.
                            String GsonNews = new Gson().toJson(arrayNews);
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String nextTime = sdf.format(cal.getTime());

                            sp = getSharedPreferences("TempPublicRelations", Context.MODE_PRIVATE);
                            editor = sp.edit();
                            editor.putString("DateLoadDataAll",nextTime);
                            editor.putString("GsonNewsAll",GsonNews);
                            // commit writes synchronously, so the values are stored before any
                            // later CheckArrayNews reads them.
                            editor.commit();
                        } catch (JSONException e) {
                            // A parse failure shows the placeholder and schedules another fetch.
                            // Unlike a bad image path, this discards the whole response and leaves
                            // the cache as it was.
                            Listnews.showShimmerAdapter();
                            LoaderGetContentNews();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Listnews.showShimmerAdapter();
                LoaderGetContentNews();
                // Only a ParseError has its trace printed. Every error type reschedules the fetch
                // one second later, so failures keep retrying.
                if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)
                        && !(error instanceof AuthFailureError) && !(error instanceof ServerError)
                        && !(error instanceof NetworkError) && error instanceof ParseError) {
                    error.printStackTrace();
                }
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("KeyNews","SAAA-APP->MyContentNews");
                params.put("page","all");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }
    /**
     * Each call posts a new runnable without removing earlier ones, so every call leads to its own
     * fetch one second later.
     */
    private void LoaderGetContentNews() {
        Listnews.showShimmerAdapter();
        Listnews.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetContentNews();
            }
        }, 1000);
    }

    /**
     * Relies on sp having been set by CheckArrayNews. A non-empty restored list is shown at once
     * and stops the spinner; an empty one falls back to the network.
     */
    private void setTempNews() {
        String gsonNews = sp.getString("GsonNewsAll","");
        arrayNews = new ArrayList<>();
        Type arr = new TypeToken<ArrayList<ArrayNews>>() {}.getType();
        Gson gson = new Gson();
        arrayNews = gson.fromJson(gsonNews, arr);
        if (arrayNews.size() != 0 ) {
            swipeRefreshLayout.setRefreshing(false);
            myAdaterImageNews = new MyAdaterImageNewsAll(arrayNews, getApplicationContext(),"all");
            Listnews.setAdapter(myAdaterImageNews);
            Listnews.invalidate();
        }else {
            LoaderGetContentNews();
        }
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
        setContentView(R.layout.activity_list_content_news);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Listnews = findViewById(R.id.listnews);
        Listnews.setItemAnimator(new DefaultItemAnimator());
        Listnews.setHasFixedSize(true);
        Listnews.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen item views so they can be shown again without rebinding.
        Listnews.setItemViewCacheSize(20);
        Listnews.setDrawingCacheEnabled(true);
        Listnews.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplication(), 2);
        Listnews.setLayoutManager(layoutManager);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);

        // Must run after swipeRefreshLayout is assigned, because both setTempNews and
        // GetContentNews call setRefreshing on it.
        CheckArrayNews();
    }
    @Override
    protected void onDestroy() {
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
        // Runs the cache check again one second after the swipe. Within the 3-day window this
        // re-shows the cached list and sends no request; only an expired, unreadable or empty
        // cache is fetched again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                CheckArrayNews();
            }
        }, 1000);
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
