/*
 * Screen for searching MLM customer records on a server by member ID, ID card number, first and
 * last name, or phone number, and listing the matches. The search button runs checkedittext, which
 * reads all five fields into the String fields and validates them. Only when every filled field
 * passes does it call LoadSearchMember, which waits briefly on a worker thread and then posts
 * SearchMember back to the main thread. SearchMember sends those String fields as POST form
 * parameters through Volley, fills the RecyclerView or the empty StateLayout from the JSON reply,
 * and re-enables the button. The static RefreshSearch flag lets onRestart repeat the last search
 * with the current field values.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterSearchListCustomerServer;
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
import com.fingdo.statelayout.StateLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * Activity that owns the search form, the request and the result list; all UI state is changed on
 * the main thread, including inside the Volley callbacks.
 */
public class SearchCustomerServer extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity; onCreate and a successful
     * response reset it to 0, and onRestart re-runs the search only while it is 1.
     */
    public static int RefreshSearch = 0;
    private EditText InputMlmID, InputIDCard, InputName, InputLastName, InputPhone;

    private AppCompatButton btnSearch;
    private TextView textView;
    private ProgressBar progressBar;

    private RecyclerView ListCustomer;
    private RecyclerView.Adapter adapter;

    /**
     * Rebuilt as a new list on every SearchMember call, so results from an earlier search are
     * never mixed into a new one.
     */
    private List<DataCustomer> DataCustomer;

    /**
     * MlmID, strIDCard, strName, strLastName and strPhone are copied from the inputs by
     * checkedittext; strResult is strIDCard with every "-" removed and is what gets sent as the ID
     * card. TOKEN is read from preferences on each request.
     */
    private String TOKEN, strResult, MlmID, strIDCard, strName, strLastName, strPhone;

    private SharedPreferences sp, spLanguage;
    private String Language;

    private StateLayout stateLayout;
    /**
     * Created in LoadSearchMember on the main thread, so runnables posted to it from the worker
     * thread run on the main thread.
     */
    private Handler handler;

    /**
     * Wraps the base context through SettingLanguage with the tag "th" before the activity's
     * resources are resolved, so layouts and strings load for that locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        spLanguage = base.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(base, Language));
    }

    /**
     * Back simply finishes this activity; no search state is kept once it closes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds the views, sizes the field icons, installs the member ID prefix handling and the
     * search button, and hides the progress bar and state layout until a search runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_search_portfolio);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        stateLayout = findViewById(R.id.state_layout);

        ListCustomer = findViewById(R.id.listmember);
        InputMlmID = findViewById(R.id.mlm_id);
        InputIDCard = findViewById(R.id.id_card_member);
        InputName = findViewById(R.id.fname_member);
        InputLastName = findViewById(R.id.lname_member);
        InputPhone = findViewById(R.id.id_phone);
        progressBar = findViewById(R.id.progressBar1);
        btnSearch = findViewById(R.id.btn);
        textView = findViewById(R.id.textView1);

        // Converts dp to pixels: with a density of 2.0, 24 dp becomes 48 px for most icons and 22
        // dp becomes 44 px for the phone icon.
        final float scale = getResources().getDisplayMetrics().density;
        Drawable DrawableNaName = getResources().getDrawable(R.drawable.ic_name);
        Drawable DrawableCard = getResources().getDrawable(R.drawable.ic_card);
        Drawable DrawableID = getResources().getDrawable(R.drawable.ic_mlm_id);
        Drawable DrawableSearch = getResources().getDrawable(R.drawable.ic_search);
        Drawable DrawablePhone = getResources().getDrawable(R.drawable.ic_phone);

        float PaddingBetween = (24 * scale);
        int pixelsWidth = Math.round(PaddingBetween);
        int pixelsHeight = Math.round(PaddingBetween);

        float PaddingBetweenSearch = (22 * scale);
        int pixelsWidth1 = Math.round(PaddingBetweenSearch);
        int pixelsHeight1 = Math.round(PaddingBetweenSearch);

        DrawableID.setBounds(0, 0, pixelsWidth, pixelsHeight);
        InputMlmID.setCompoundDrawables(DrawableID, null, null, null);
        InputMlmID.clearFocus();

        DrawableCard.setBounds(0, 0, pixelsWidth, pixelsHeight);
        InputIDCard.setCompoundDrawables(DrawableCard, null, null, null);

        DrawableNaName.setBounds(0, 0, pixelsWidth, pixelsHeight);
        InputName.setCompoundDrawables(DrawableNaName, null, null, null);

        // The same name drawable object is used for both name fields, so its bounds apply to both.
        DrawableNaName.setBounds(0, 0, pixelsWidth, pixelsHeight);
        InputLastName.setCompoundDrawables(DrawableNaName, null, null, null);

        DrawablePhone.setBounds(0, 0, pixelsWidth1, pixelsHeight1);
        InputPhone.setCompoundDrawables(DrawablePhone, null, null, null);

        // Keep the "M-" prefix from being deleted
        InputMlmID.setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Returning true consumes the delete key when exactly two characters remain, so
                // the "M-" prefix cannot be erased by backspace; any other key or length is passed
                // on.
                return InputMlmID.length() == 2 && keyCode == KeyEvent.KEYCODE_DEL;
            }
        });

        // On gaining focus an empty or one-character field is replaced by "M-" with the caret
        // after it; on losing focus a field holding only the prefix or less is cleared, so an
        // untouched member ID is sent as an empty string.
        InputMlmID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (InputMlmID.length() <= 2) {
                        if (!InputMlmID.getText().toString().startsWith("M-")) {
                            InputMlmID.setText("M-");
                            Selection.setSelection(InputMlmID.getText(), InputMlmID.getText().length());
                        }
                    }
                } else {
                    if (InputMlmID.length() <= 2) {
                        InputMlmID.setText("");
                    }
                }

                // The click listener is set from inside the focus callback; it restores the prefix
                // on a tap when the field already has focus and the focus callback does not fire.
                InputMlmID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InputMlmID.length() <= 2) {
                            if (!InputMlmID.getText().toString().startsWith("M-")) {
                                InputMlmID.setText("M-");
                                Selection.setSelection(InputMlmID.getText(), InputMlmID.getText().length());
                            }
                        }
                    }
                });
            }
        });

        // Places the caret at the end of whatever text the member ID field holds at start-up.
        Selection.setSelection(InputMlmID.getText(), InputMlmID.getText().length());

        ListCustomer.setItemAnimator(new DefaultItemAnimator());
        ListCustomer.setHasFixedSize(true);
        ListCustomer.setNestedScrollingEnabled(false);

        // Clears any refresh request left in the shared static flag from an earlier instance.
        RefreshSearch = 0;

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before validation so a second tap cannot start a parallel
                // request; checkedittext or the request callbacks turn it back on.
                btnSearch.setEnabled(false);
                btnSearch.setClickable(false);
                textView.setVisibility(View.GONE);
                ListCustomer.setVisibility(View.GONE);
                checkedittext();
                stateLayout.showContentView();
            }
        });

        // Inserts "-" separators into the ID card field at the listed positions as the user types;
        // checkedittext then requires at least 17 characters, separators included.
        InputIDCard.addTextChangedListener(new AutoAddTextWatcher(InputIDCard, "-", new int[]{1, 5, 10, 12}));

        progressBar.setVisibility(View.GONE);
        // The state layout starts hidden and is only made visible when a search returns no data or
        // an unreadable reply.
        stateLayout.setVisibility(View.GONE);

    }

    /**
     * Shows the progress bar, then starts a thread that sleeps 200 ms and posts SearchMember back
     * to the main thread, so the request is built about 200 ms after the tap; an interrupted sleep
     * is ignored and the request still goes out.
     */
    private void LoadSearchMember() {
        progressBar.setVisibility(View.VISIBLE);
        handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchMember();
                    }
                });
            }
        });
        thread.start();
    }

    private void SearchMember() {
        // Fills the new list only on a successful reply; on any failure it stays empty and the old
        // adapter is left in place.
        DataCustomer = new ArrayList<>();

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // The token comes from the login preferences; if none is stored an empty string is sent.
        TOKEN = sp.getString("TOKEN", "");

        // POST request whose form body comes from getParams; the response and error listeners both
        // run on the main thread and both restore the button and hide the progress bar.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_register_customer.php?mode=search_member_mlm",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        btnSearch.setEnabled(true);
                        btnSearch.setClickable(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be a JSON object with a boolean "error"; if that key
                            // or the "customer" array is missing or of the wrong type, a
                            // JSONException sends control to the catch block instead.
                            if (jsonObject.getBoolean("error") == false) {
                                if (RefreshSearch == 1) {
                                    RefreshSearch = 0;
                                }
                                // An empty "customer" array still counts as a success: the list is
                                // shown with no rows and the success toast appears.
                                JSONArray jsonArray = jsonObject.getJSONArray("customer");
                                ListCustomer.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i ++) {
                                    JSONObject jArrayObj = jsonArray.getJSONObject(i);
                                    DataCustomer customer = new DataCustomer();
                                    // Each of the seven keys is read with getString, so one
                                    // missing key in any element aborts the whole list through
                                    // JSONException.
                                    customer.setmlm_id(jArrayObj.getString("mlm_id"));
                                    customer.setcus_name(jArrayObj.getString("cus_name"));
                                    customer.setcus_surname(jArrayObj.getString("cus_surname"));
                                    customer.setid_card(jArrayObj.getString("id_card"));
                                    customer.setapplication(jArrayObj.getString("application"));
                                    customer.setfile_name(jArrayObj.getString("file_name"));
                                    customer.setfile_path(jArrayObj.getString("file_path"));
                                    DataCustomer.add(customer);
                                }
                                // A fresh adapter and layout manager are attached for every
                                // successful search.
                                adapter = new MyAdapterSearchListCustomerServer(getApplicationContext(), DataCustomer);
                                ListCustomer.setAdapter(adapter);
                                ListCustomer.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                TastyToast.makeText(SearchCustomerServer.this.getApplication(), "พบข้อมูลสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            } else if (jsonObject.getBoolean("error") == true) {
                                btnSearch.setEnabled(true);
                                btnSearch.setClickable(true);
                                textView.setVisibility(View.GONE);
                                // "error" true from the server shows the state layout's empty view
                                // with a warning toast and hides the result caption.
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.setUseAnimation(true);
                                stateLayout.showEmptyView();
                                TastyToast.makeText(SearchCustomerServer.this.getApplication(), "ไม่พบข้อมูลสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException e) {
                            // Reply that is not the expected JSON: handled like an empty result,
                            // with the stack trace printed and an error toast.
                            btnSearch.setEnabled(true);
                            btnSearch.setClickable(true);
                            progressBar.setVisibility(View.GONE);
                            textView.setVisibility(View.GONE);
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.setUseAnimation(true);
                            stateLayout.showEmptyView();
                            e.printStackTrace();
                            TastyToast.makeText(SearchCustomerServer.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_LONG, TastyToast.ERROR
                            );
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnSearch.setEnabled(true);
                btnSearch.setClickable(true);
                progressBar.setVisibility(View.GONE);
                // Volley's NoConnectionError is a subclass of NetworkError, so it is caught here
                // with the timeout message before the NetworkError branch; error types not listed
                // in any branch show no toast but still re-enable the button.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(SearchCustomerServer.this.getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(SearchCustomerServer.this.getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(SearchCustomerServer.this.getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(SearchCustomerServer.this.getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    // Only the parse error branch prints the stack trace.
                    error.printStackTrace();
                    TastyToast.makeText(SearchCustomerServer.this.getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Volley calls this when it builds the request body, so the values are whatever
            // checkedittext last stored in the fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                // Holds the full text of the member ID field including the "M-" prefix, or an
                // empty string when the field was left blank.
                params.put("mlm_id", MlmID);
                // The ID card is sent without separators: a 17-character entry with four dashes
                // becomes 13 characters.
                params.put("IDCARD", strResult);
                params.put("FNAME", strName);
                params.put("LNAME", strLastName);
                params.put("phone", strPhone);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(SearchCustomerServer.this.getApplication()).addToRequestQueue(stringRequest);

    }

    /**
     * Validates the five inputs in a fixed order and stops at the first failing field, focusing it
     * and setting its error; only when all pass does it start the search and return early, leaving
     * the button disabled until a reply arrives.
     */
    private void checkedittext() {
        // Reset errors.
        InputMlmID.setError(null);
        InputIDCard.setError(null);
        InputName.setError(null);
        InputLastName.setError(null);
        InputPhone.setError(null);

        // Copies the current text into the fields that getParams later reads, so a later search
        // always sends the values from its own validation.
        MlmID = InputMlmID.getText().toString();
        strIDCard = InputIDCard.getText().toString();
        strName = InputName.getText().toString();
        strLastName = InputLastName.getText().toString();
        strPhone = InputPhone.getText().toString();
        stateLayout.showContentView();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With all five fields empty nothing is sent; the keyboard is hidden and a hint toast is
        // shown.
        if (MlmID.length() == 0 && strIDCard.length() == 0 && strName.length() == 0
                && strLastName.length() == 0 && strPhone.length() == 0) {
            imm.hideSoftInputFromWindow(InputMlmID.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(InputName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(InputLastName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(InputPhone.getWindowToken(), 0);
            TastyToast.makeText(SearchCustomerServer.this.getApplication(), "กรุณาระบุข้อมูลที่ต้องการค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
        } else {
            // A member ID of 2 to 14 characters is rejected; for example "M-12345" (7 characters)
            // fails, while 15 or more passes.
            if (MlmID.length() >= 2 && MlmID.length() < 15) {
                InputMlmID.setFocusableInTouchMode(true);
                InputMlmID.requestFocus();
                imm.hideSoftInputFromWindow(InputMlmID.getWindowToken(), 0);
                InputMlmID.setError(getString(R.string.error_mlm));
            } else if (strIDCard.length() != 0 && strIDCard.length() < 17) {
                // Any non-empty ID card shorter than 17 characters, separators included, is
                // rejected.
                InputIDCard.setFocusableInTouchMode(true);
                InputIDCard.requestFocus();
                imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                InputIDCard.setError(getString(R.string.error_id_card));
            } else if (strName.length() == 0 && strLastName.length() != 0) {
                // First and last name must be given together: a last name alone flags the first
                // name field, and a first name alone flags the last name field.
                InputName.setFocusableInTouchMode(true);
                InputName.requestFocus();
                imm.hideSoftInputFromWindow(InputName.getWindowToken(), 0);
                InputName.setError(getString(R.string.error_name));
            } else if (strName.length() != 0 && strLastName.length() == 0) {
                InputLastName.setFocusableInTouchMode(true);
                InputLastName.requestFocus();
                imm.hideSoftInputFromWindow(InputLastName.getWindowToken(), 0);
                InputLastName.setError(getString(R.string.error_lastname));
            } else if (!(strPhone.length() == 0) && strPhone.length() < 8) {
                // A non-empty phone number shorter than 8 characters is rejected.
                InputPhone.setFocusableInTouchMode(true);
                InputPhone.requestFocus();
                imm.hideSoftInputFromWindow(InputPhone.getWindowToken(), 0);
                InputPhone.setError(getString(R.string.error_mobile));
            } else {
                imm.hideSoftInputFromWindow(InputMlmID.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(InputName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(InputLastName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(InputPhone.getWindowToken(), 0);

                // All checks passed, so the dashes are stripped from the ID card before the
                // delayed request is started.
                strResult = strIDCard.replaceAll("-", "");
                LoadSearchMember();
                // The button is re-enabled when the request completes
                return;
            }
        }
        // Reached after an empty form or a failed check, so the user can correct the input and tap
        // again.
        btnSearch.setEnabled(true);
        btnSearch.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the stop, pause and destroy callbacks reports to MyApplication.activityPaused,
        // and onResume reports to activityResumed.
        MyApplication.activityPaused(SearchCustomerServer.this.getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this activity the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            finish();  // close this activity and return to the previous activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(SearchCustomerServer.this.getApplication());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When RefreshSearch is 1, returning to this screen hides the old results and repeats
        // validation and search with the current field contents.
        if (RefreshSearch == 1) {
            textView.setVisibility(View.GONE);
            ListCustomer.setVisibility(View.GONE);
            checkedittext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(SearchCustomerServer.this.getApplication());
    }
}
