/*
 * Shows a three-tab screen of quality-approval fragments with a toolbar badge that counts
 * over-standard alerts. onCreate reads the login user id and token from shared preferences, builds
 * the pager and tabs, then sends one POST request. The response fills the alert count, a title and
 * three customer lists held in fields. Tapping the badge opens a full-screen dialog that reads
 * those same fields, so what it shows depends on whether the response has arrived yet. The locale
 * is forced to Thai in attachBaseContext, and that language code is also sent to the server and to
 * the error handler.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerSwipeable;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapter.MyAdapterAlert3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapter.MyAdapterAlert5;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapter.MyAdapterAlert7;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayCustomer3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayCustomer5;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayCustomer7;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentApproveQuality;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentHistoryQuality;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FragmentView.FragmentReCheckQuality;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityApproveQWS extends AppCompatActivity {

    private SharedPreferences sp, spLanguage;
    /**
     * UserID and TOKEN fall back to an empty string when no login has been saved; they are read
     * once in onCreate and sent as request parameters.
     */
    private String UserID, TOKEN, Language;
    private TabLayout tabLayout;
    private CustomViewPagerSwipeable viewPager;
    /**
     * Public and static, so other classes can reach the current pager adapter without an activity
     * instance; each call to setupViewPager replaces it.
     */
    public static ViewPagerAdapter adapter;
    /**
     * Stays 0 until a response with StatusID 1 arrives, and a count of 0 makes the dialog show its
     * no-data panel.
     */
    private int countAlert = 0;
    /**
     * Default dialog title, replaced by the server's TitleHead once a successful response is
     * parsed.
     */
    private String titleText = "แจ้งเตือนคุณภาพเกินเกณฑ์มาตรฐาน";
    private TextView textAlert;
    private MaterialRippleLayout RippleAlert;

    /**
     * Filled only by the alert response and read by the dialog; items are appended and never
     * cleared, so each call to GetAlertOverStandardQuality adds to what is already here.
     */
    private ArrayList<ArrayCustomer3> arrayCustomer3s = new ArrayList<>();
    private ArrayList<ArrayCustomer5> arrayCustomer5s = new ArrayList<>();
    private ArrayList<ArrayCustomer7> arrayCustomer7s = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause hook runs on pause, stop and destroy alike, so one exit from the screen can
        // report a pause up to three times.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_approve_qws);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        viewPager = findViewById(R.id.viewpager);
        // The adapter has to be attached before setupWithViewPager, because the tabs take their
        // titles from it. With only three pages, an offscreen limit of 5 keeps every fragment
        // alive.
        setupViewPager(viewPager);
        viewPager.setOffscreenPageLimit(5);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ActivityApproveQWS.this.getResources().getColor(R.color.Blacktransparent), ActivityApproveQWS.this.getResources().getColor(R.color.colorPrimary));

        // The request is only queued here, and Volley delivers the response on the main thread
        // after onCreate has returned. That is why textAlert can be looked up after this call and
        // still be set by the time the callback uses it.
        GetAlertOverStandardQuality();

        textAlert = findViewById(R.id.num_alert);
        RippleAlert = findViewById(R.id.layout_alert);
        RippleAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogListingAlert();
            }
        });

    }

    /**
     * Posts TOKEN, User_id and Language as form fields, then parses a JSON reply. StatusID 1 means
     * success and provides CountAlert, TitleHead and three arrays whose items each carry id,
     * customer_id, customer_name, title_item and bg_color. Any other status shows a not-found
     * toast.
     */
    private void GetAlertOverStandardQuality() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_qws.php?mode=GetAlertOverStandardQuality", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int statusId = jsonObject.getInt("StatusID");
                    if (statusId == 1) {

                        // countAlert is set before the arrays are parsed. If a later key is
                        // missing, the JSONException leaves this count and any items already added
                        // in place, and only the failure toast follows.
                        countAlert = jsonObject.getInt("CountAlert");
                        titleText = jsonObject.getString("TitleHead");

                        JSONArray ArrayCustomer3 = jsonObject.getJSONArray("ArrayCustomer3");

                        for (int i = 0; i < ArrayCustomer3.length(); i++) {

                            JSONObject jResponse = ArrayCustomer3.getJSONObject(i);

                            String t_id = jResponse.getString("id");
                            String customer_id = jResponse.getString("customer_id");
                            String customer_name = jResponse.getString("customer_name");
                            String title_item = jResponse.getString("title_item");
                            String bg_color = jResponse.getString("bg_color");

                            arrayCustomer3s.add(new ArrayCustomer3(t_id, customer_id, customer_name, title_item, bg_color));

                        }

                        JSONArray ArrayCustomer5 = jsonObject.getJSONArray("ArrayCustomer5");

                        for (int i5 = 0; i5 < ArrayCustomer5.length(); i5++) {

                            JSONObject jResponse5 = ArrayCustomer5.getJSONObject(i5);

                            String t_id5 = jResponse5.getString("id");
                            String customer_id5 = jResponse5.getString("customer_id");
                            String customer_name5 = jResponse5.getString("customer_name");
                            String title_item5 = jResponse5.getString("title_item");
                            String bg_color5 = jResponse5.getString("bg_color");

                            arrayCustomer5s.add(new ArrayCustomer5(t_id5, customer_id5, customer_name5, title_item5, bg_color5));

                        }

                        JSONArray ArrayCustomer7 = jsonObject.getJSONArray("ArrayCustomer7");

                        for (int i7 = 0; i7 < ArrayCustomer7.length(); i7++) {

                            JSONObject jResponse7 = ArrayCustomer7.getJSONObject(i7);

                            String t_id7 = jResponse7.getString("id");
                            String customer_id7 = jResponse7.getString("customer_id");
                            String customer_name7 = jResponse7.getString("customer_name");
                            String title_item7 = jResponse7.getString("title_item");
                            String bg_color7 = jResponse7.getString("bg_color");

                            arrayCustomer7s.add(new ArrayCustomer7(t_id7, customer_id7, customer_name7, title_item7, bg_color7));

                        }

                        // For example, CountAlert 4 makes the badge visible with the text "4". For
                        // 0 the badge's visibility is not changed here.
                        if (countAlert > 0) {
                            textAlert.setVisibility(View.VISIBLE);
                            textAlert.setText(countAlert + "");
                        }

                    } else {
                        TastyToast.makeText(ActivityApproveQWS.this.getApplication(), ActivityApproveQWS.this.getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key ends up here. Network and HTTP failures go
                    // to the error listener instead.
                    e.printStackTrace();
                    TastyToast.makeText(ActivityApproveQWS.this.getApplication(), ActivityApproveQWS.this.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error reporting is delegated to CustomApplication, which also receives the
                // language code so it can choose the message.
                CustomApplication.AlertVollyError(ActivityApproveQWS.this.getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(ActivityApproveQWS.this.getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Builds a new dialog on every tap from the current fields. Opened before the response
     * arrives, it shows the default title, a zero count and three empty lists.
     */
    private void ShowDialogListingAlert() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_over_standard_quality);
        dialog.setCancelable(true);
        // The transparent background and MATCH_PARENT size let the layout fill the whole window
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView title = dialog.findViewById(R.id.title);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        LinearLayout NoData = dialog.findViewById(R.id.no_data);

        title.setText(titleText);

        RecyclerView list3 = dialog.findViewById(R.id.list_3);
        list3.setItemAnimator(new DefaultItemAnimator());
        list3.setHasFixedSize(false);
        // Nested scrolling is turned off on each list so the dialog layout scrolls them together
        // rather than each list scrolling on its own.
        list3.setNestedScrollingEnabled(false);

        RecyclerView list5 = dialog.findViewById(R.id.list_5);
        list5.setItemAnimator(new DefaultItemAnimator());
        list5.setHasFixedSize(false);
        list5.setNestedScrollingEnabled(false);

        RecyclerView list7 = dialog.findViewById(R.id.list_7);
        list7.setItemAnimator(new DefaultItemAnimator());
        list7.setHasFixedSize(false);
        list7.setNestedScrollingEnabled(false);

        Log.e("test", "countAlert==" + countAlert);
        // The no-data panel depends only on countAlert, not on the list sizes. A count of 0 shows
        // the panel even if some lists hold items.
        if (countAlert == 0) {
            NoData.setVisibility(View.VISIBLE);
        } else {
            NoData.setVisibility(View.GONE);
        }

        // A list only becomes visible and gets an adapter when it has items; an empty list keeps
        // whatever visibility the layout gives it. The same steps repeat below for the second and
        // third lists.
        if (arrayCustomer3s.size() > 0) {
            list3.setVisibility(View.VISIBLE);
            list3.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityApproveQWS.this.getApplication());
            // Auto-measure lets the list size itself to its content, which it needs because nested
            // scrolling is off.
            mLayoutManager.setAutoMeasureEnabled(true);
            list3.setLayoutManager(mLayoutManager);
            MyAdapterAlert3 mAdapter = new MyAdapterAlert3(ActivityApproveQWS.this.getApplicationContext(), arrayCustomer3s);
            list3.setAdapter(mAdapter);
            list3.invalidate();
        }

        if (arrayCustomer5s.size() > 0) {
            list5.setVisibility(View.VISIBLE);
            list5.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityApproveQWS.this.getApplication());
            mLayoutManager.setAutoMeasureEnabled(true);
            list5.setLayoutManager(mLayoutManager);
            MyAdapterAlert5 mAdapter = new MyAdapterAlert5(ActivityApproveQWS.this.getApplicationContext(), arrayCustomer5s);
            list5.setAdapter(mAdapter);
            list5.invalidate();
        }

        if (arrayCustomer7s.size() > 0) {
            list7.setVisibility(View.VISIBLE);
            list7.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityApproveQWS.this.getApplication());
            mLayoutManager.setAutoMeasureEnabled(true);
            list7.setLayoutManager(mLayoutManager);
            MyAdapterAlert7 mAdapter = new MyAdapterAlert7(ActivityApproveQWS.this.getApplicationContext(), arrayCustomer7s);
            list7.setAdapter(mAdapter);
            list7.invalidate();
        }

        // Closes the dialog and then sets the activity window to pan, rather than resize, when the
        // soft keyboard appears.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
                ActivityApproveQWS.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });

        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, closes the screen in the same way as back.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment order here sets tab order: daily quality first, then re-check, then approval
     * history.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new FragmentApproveQuality(), "คุณภาพประจำวัน");
        adapter.addFrag(new FragmentReCheckQuality(), "Re-check คุณภาพ");
        adapter.addFrag(new FragmentHistoryQuality(), "ประวัติการอนุมัติ");
        viewPager.setAdapter(adapter);
    }

    /**
     * Serves fragments by position from a list filled through addFrag, so getCount, getItem and
     * getPageTitle agree only when fragments and titles are added in pairs.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * Static, so one title list is shared by every adapter instance. Each addFrag on any
         * adapter appends to it, and getPageTitle reads from its start by position.
         */
        public static final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one; the pager asks for it only when
            // it has no fragment for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds a fragment and its title together, which keeps both lists aligned at the same index
         * for this adapter.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
