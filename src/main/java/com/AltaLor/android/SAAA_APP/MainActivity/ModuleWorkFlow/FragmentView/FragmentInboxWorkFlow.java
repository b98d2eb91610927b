/*
 * Shows an inbox of workflow documents that the logged-in user can filter, and fetches it with two
 * POST requests sent through Volley. On first display it checks storage permissions, loads a
 * company list for the company autocomplete, and then runs a search right away. Later searches
 * start from the search button, or from onResume when the static StatusLoadNewWorkFlow flag is
 * "1". Filter values are kept in fields: text copied from the inputs, the spinner id, the company
 * id, the date-check flag and the two static date strings. Each request reads them in getParams
 * when it is sent. The response is grouped by its keys into header entries, each holding its
 * document rows, and the two static dialog fragments write picked dates back into the shared
 * static fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompInBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompInBoxFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayConfigTypeDoc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayHeaderNameInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveInBox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.CustomListAdapterCompInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.MyAdapterCompHeaderInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.MyAdapterValueInBox;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentInboxWorkFlow extends Fragment {
    private View v;
    private SharedPreferences sp;
    /**
     * Read from login preferences in onCreateView. UserID and TOKEN go with every request, and
     * date holds today as yyyy-MM-dd once setDate has run.
     */
    private String UserID, TOKEN, TypeShift, date;
    private AutoCompleteTextView inputDocHead, inputUserSend, inputUserCreate, inputComp;
    public MaterialRippleLayout layoutDeleteFilter;
    private MaterialRippleLayout slideUP;
    private RecyclerView ListData;
    private NestedScrollView nestedScrollView;
    private CardView CardSearch;
    private AppCompatButton btnSearchData;
    private CheckBox CheckDate;
    private Spinner spinnerTypeDoc;
    /**
     * Static so the static nested picker dialogs can reach the views without a fragment reference.
     * Each onCreateView overwrites them with the views of the latest instance.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    /**
     * Sent as start_date and end_date. setDate stores them without padding, such as 2024-3-5,
     * while the pickers store them padded, such as 2024-03-05. Both forms parse back through split
     * and Integer.valueOf, so either can seed a picker.
     */
    private static String strStartDate = "", strEndDate = "";
    private LinearLayout layoutSearch, LayoutLoadLimitData;
    private MyAdapterCompHeaderInbox myAdapterCompHeader;
    private MyAdapterValueInBox myAdapterValueInBox;
    /**
     * These lists are replaced with new instances rather than cleared, so an adapter built earlier
     * keeps pointing at the list it was given.
     */
    private ArrayList<ArrayConfigTypeDoc> arrayConfigTypeDocs = new ArrayList<>();
    private ArrayList<ArrayCompInBox> arrayCompInBoxes = new ArrayList<>();
    private ArrayList<DataArrayApproveInBox> arrayApproveInBoxes = new ArrayList<>();
    private ArrayList<ArrayHeaderNameInbox> arrayHeaderNameInboxes = new ArrayList<>();
    private ArrayList<ArrayCompInBoxFilter> arrayCompInBoxFilters = new ArrayList<>();
    private SharedPreferences spLanguage;
    /**
     * Public and static so it can be handed to CustomApplication's Volley error alert from inside
     * the response listeners; it defaults to "th".
     */
    public static String Language;
    /**
     * The three text filters are copied from the inputs only when a search starts, so typing
     * afterwards does not change a request already queued. textTypeStatusID follows the spinner
     * selection.
     */
    private String textDocHead = "", textSendName = "", textCreateName = "", textTypeStatusID = "";
    /**
     * StatusCheckDate is "1" while the date checkbox is ticked and "-1" otherwise. CompID stays
     * empty until a company is picked and becomes "-1" once the company filter is removed.
     */
    private String StatusCheckDate = "1", CompID = "", CompName = "";
    /**
     * Sent as numrow. setNewLimit sets it to "-1" before the search it starts, and a search
     * response stores the server's num_row here, or "0" when that key is absent.
     */
    private String CheckNumRow = "-1";
    /**
     * One shared reference: each Load method replaces it, and every response or error path
     * dismisses whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    private Handler handler = new Handler();
    private boolean statusEndLoad = false, statusLoad = true;
    /**
     * Boxed flags that setUserVisibleHint combines, so permissions are checked only when the
     * fragment is both started and visible.
     */
    private Boolean isStarted = false, isVisible = false;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Set to 1 when the user goes to the system settings screen from the permission dialog, so
     * that onResume checks permissions again once and then resets it to 0.
     */
    private int StatusSetting = 0;
    /**
     * Public and static so other code can ask for a reload. onResume repeats the current search
     * when it is "1", and setNewLimit resets it to "0".
     */
    public static String StatusLoadNewWorkFlow = "0";


    /**
     * Either asks the system for the missing storage permissions, which onRequestPermissionsResult
     * then handles, or, when nothing is missing, starts the config load. The config load starts
     * only when no company list is held yet, so repeated calls from onResume or setUserVisibleHint
     * do not reload it.
     */
    private void CheckPermissions() {
        if (!checkAndRequestPermissions()) {
            // checkAndRequestPermissions has just rebuilt listPermissionsNeeded, so this array
            // holds exactly the permissions not yet granted.
            String[] newPermissions = new String[listPermissionsNeeded.size()];
            newPermissions = listPermissionsNeeded.toArray(newPermissions);
            requestPermissions(newPermissions, REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            if (arrayCompInBoxes.size() == 0) {
                LoadGetGroupComp();
            }
        }
    }

    /**
     * Shows a non-cancelable spinner dialog, then builds and queues the search request. The
     * request is built on the thread that owns uiHandler, which is the thread calling this method.
     */
    private void LoadDataSearch() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A Handler made with no arguments binds to the calling thread's looper. This method is
        // reached from click and resume callbacks, so that is the UI thread.
        final Handler uiHandler = new Handler();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The worker thread only waits at least 100 ms. An interrupted sleep
                            // is swallowed and the post still happens, so the request is always
                            // started.
                            Thread.sleep(100);
                        } catch (Exception e) {

                        }
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // getDataSearch reads views and sets adapters, so it runs through
                                // uiHandler rather than on this worker thread.
                                getDataSearch();
                            }
                        });
                    }
                }
        ).start();
    }

    /**
     * Same pattern as LoadDataSearch, but for the company config. Its dialog is not dismissed on
     * success: getDataConfig chains straight into a search, and the search response closes it.
     */
    private void LoadGetGroupComp() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler uiHandler = new Handler();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {

                        }
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The config request, and on success the first search, are queued
                                // only after onCreateView has returned. So setDate and setSpinner
                                // have already filled the values that getParams reads.
                                getDataConfig();
                            }
                        });
                    }
                }
        ).start();
    }

    /**
     * Shown when a storage permission is denied. Both buttons close the dialog: cancel ends the
     * hosting activity, and the settings button opens this app's system details screen.
     */
    private void ShowDialogAlertPermissions() {
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setCancelable(false);
        pDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Cleared so that onResume does not re-check permissions while the activity is
                // finishing.
                StatusSetting = 0;
                getActivity().finish();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตั้งค่า");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Set before leaving, so onResume calls CheckPermissions again once the user comes
                // back from settings.
                StatusSetting = 1;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: scheme with this app's package name makes the details screen open
                // for this app rather than a list of apps.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        pDialog.show();
    }

    /**
     * Only checks; it never requests. It returns true when listPermissionsNeeded ends up empty.
     * The list is rebuilt on every call, so it never carries entries from an earlier check.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded = new ArrayList<>();


        final int writePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int readPermissino = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // On API 30 and above nothing is added to the list, so this returns true there whatever
        // storage access the app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readPermissino != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Locks a field after a value is picked. With focus and touch-focus off, tapping it no longer
     * opens the keyboard or the suggestion list until setFocus unlocks it.
     */
    private void clearInput(AutoCompleteTextView textView) {
        textView.clearFocus();
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setFocusableInTouchMode(false);
        textView.setSelected(false);
    }

    /**
     * Fetches the companies for the autocomplete. On a StatusID of 1 it fills both company lists,
     * attaches the adapter, and starts the first search through setNewLimit("start"). Any other
     * status, malformed JSON or a network error closes the dialog and shows a toast or alert
     * instead.
     */
    private void getDataConfig() {
        // Both lists are emptied before the request is queued. Until the response arrives,
        // CheckPermissions sees an empty list and would start another load.
        arrayCompInBoxes = new ArrayList<>();
        arrayCompInBoxFilters = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://saaa-api.example/application/sql_ews.php?mode=getConfigStatusWorkFlow",
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing, which lands in
                            // the catch below.
                            if (obj.getInt("StatusID") == 1) {
                                JSONArray array_comp = obj.getJSONArray("array_comp");
                                for (int j = 0; j < array_comp.length(); j++) {
                                    JSONObject getdata_array_comp = array_comp.getJSONObject(j);
                                    String child_id = getdata_array_comp.getString("child_id");
                                    String node_name_th = getdata_array_comp.getString("node_name_th");
                                    arrayCompInBoxes.add(new ArrayCompInBox(child_id, node_name_th));
                                    // Each company goes into both lists with the same id and name.
                                    // Only the filter list is handed to the autocomplete adapter.
                                    arrayCompInBoxFilters.add(new ArrayCompInBoxFilter(child_id, node_name_th));
                                }
                                // The adapter must be set first so the company field works while
                                // the first search is still in flight. That search reuses the open
                                // dialog rather than showing a new one.
                                setValueConfig();//SetValue
                                setNewLimit("start");
                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException E) {
                            progressDialog.dismiss();
                            E.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // The Volley error is passed on with the current language setting; the
                        // alert itself is built in CustomApplication.
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }) {
            @Override
            protected Map < String, String > getParams() {
                Map < String, String > params = new HashMap < > ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(strReq);
    }

    /**
     * Queues the inbox search with every filter field and rebuilds the result list from the reply.
     * The expected reply is a StatusID of 1 and an array_value array of objects. In each object,
     * every key is a header, and its value is an object whose object-valued entries are the
     * document rows.
     */
    private void getDataSearch() {
        arrayApproveInBoxes = new ArrayList < > ();
        arrayHeaderNameInboxes = new ArrayList < > ();

        // The button is enabled again as soon as the request is built, not when the reply arrives,
        // so another search can be started while this one is pending.
        btnSearchData.setEnabled(true);
        btnSearchData.setClickable(true);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://saaa-api.example/application/sql_ews.php?mode=search_inbox_workflow",
                new Response.Listener < String > () {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before any parsing, so the spinner closes whatever the
                        // outcome; the later dismiss calls in the failure branches follow this
                        // one.
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("StatusID") == 1) {
                                try {
                                    // A reply without num_row still counts as a success;
                                    // CheckNumRow just falls back to "0".
                                    String num_row = obj.getString("num_row");
                                    CheckNumRow = num_row;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CheckNumRow = "0";
                                }
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                // getJSONArray throws when array_value is missing, and the whole
                                // reply is then treated as a transfer error.
                                JSONArray array_value = obj.getJSONArray("array_value");
                                for (int i = 0; i < array_value.length(); ++i) {
                                    JSONObject getdata_array_value = array_value.getJSONObject(i);
                                    Iterator < String > iter1 = getdata_array_value.keys();
                                    while (iter1.hasNext()) {
                                        String key1 = iter1.next();
                                        // A new list for each header key, so each
                                        // ArrayHeaderNameInbox owns its own rows. Example:
                                        // {"A":{"1":{...},"2":{...}},"B":{"1":{...}}} gives header
                                        // A with two rows and header B with one.
                                        arrayApproveInBoxes = new ArrayList < > ();
                                        // A key whose value is not an object still produces a
                                        // header, with an empty row list.
                                        if (getdata_array_value.optJSONObject(key1) != null) {
                                            JSONObject str_doc = getdata_array_value.getJSONObject(key1);
                                            Iterator < String > iter2 = str_doc.keys();
                                            while (iter2.hasNext()) {
                                                String key2 = iter2.next();
                                                // Non-object entries inside a header, such as plain
                                                // counters, are skipped rather than read as rows.
                                                if (str_doc.optJSONObject(key2) != null) {
                                                    JSONObject getdata_arr_doc_unread = str_doc.getJSONObject(key2);
                                                    // Every field is read with getString, so a single
                                                    // missing key throws and drops the whole result in
                                                    // favour of the error toast.
                                                    String cancel_status = getdata_arr_doc_unread.getString("cancel_status");
                                                    String box_id = getdata_arr_doc_unread.getString("box_id");
                                                    String sys_doc = getdata_arr_doc_unread.getString("sys_doc");
                                                    String displayDoc = getdata_arr_doc_unread.getString("displayDoc");
                                                    String box_typeid = getdata_arr_doc_unread.getString("box_typeid");
                                                    String box_type_name = getdata_arr_doc_unread.getString("box_type_name");
                                                    String doc_story = getdata_arr_doc_unread.getString("doc_story");
                                                    String doc_type_id = getdata_arr_doc_unread.getString("doc_type_id");
                                                    String status_agree = getdata_arr_doc_unread.getString("status_agree");
                                                    String user_sent = getdata_arr_doc_unread.getString("user_sent");
                                                    String user_create = getdata_arr_doc_unread.getString("user_create");
                                                    String sent_date = getdata_arr_doc_unread.getString("sent_date");
                                                    String sent_time = getdata_arr_doc_unread.getString("sent_time");
                                                    String ref_code = getdata_arr_doc_unread.getString("ref_code");
                                                    String file_ref_code = getdata_arr_doc_unread.getString("file_ref_code");
                                                    String ref_link = getdata_arr_doc_unread.getString("ref_link");
                                                    String doc_status = getdata_arr_doc_unread.getString("doc_status");
                                                    String type = getdata_arr_doc_unread.getString("type");
                                                    String flow_config = getdata_arr_doc_unread.getString("flow_config");
                                                    String comment = getdata_arr_doc_unread.getString("comment");
                                                    String read_status = getdata_arr_doc_unread.getString("read_status");
                                                    String flag_status = getdata_arr_doc_unread.getString("flag_status");
                                                    String seq_integrate = getdata_arr_doc_unread.getString("seq_integrate");
                                                    String app_integrate = getdata_arr_doc_unread.getString("app_integrate");
                                                    String intent_status = getdata_arr_doc_unread.getString("intent_status");
                                                    String step_number = getdata_arr_doc_unread.getString("step_number");

                                                    arrayApproveInBoxes.add(
                                                            new DataArrayApproveInBox(
                                                                    cancel_status,
                                                                    box_id,
                                                                    sys_doc,
                                                                    displayDoc,
                                                                    box_typeid,
                                                                    box_type_name,
                                                                    doc_story,
                                                                    doc_type_id,
                                                                    status_agree,
                                                                    user_sent,
                                                                    user_create,
                                                                    sent_date,
                                                                    sent_time,
                                                                    ref_code,
                                                                    file_ref_code,
                                                                    ref_link,
                                                                    doc_status,
                                                                    type,
                                                                    flow_config,
                                                                    comment,
                                                                    read_status,
                                                                    flag_status,
                                                                    seq_integrate,
                                                                    app_integrate,
                                                                    intent_status,
                                                                    step_number));
                                                }
                                            }
                                        }
                                        // Headers are added in the order the JSON iterator returns
                                        // the keys.
                                        arrayHeaderNameInboxes.add(new ArrayHeaderNameInbox(key1, arrayApproveInBoxes));
                                    }
                                }
                                // When there is at least one header, the page scrolls half a
                                // second later by the search card's height, which brings the
                                // results to the top.
                                if (arrayHeaderNameInboxes.size() != 0) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                        }
                                    }, 500);
                                }

                                // The recycled view pool is cleared, and a new layout manager and
                                // adapter are set on every search, so no holders from the previous
                                // result set are reused.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                // Auto-measure lets the list size itself to its content inside the
                                // NestedScrollView.
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);
                                myAdapterCompHeader = new MyAdapterCompHeaderInbox(getContext(), arrayHeaderNameInboxes);
                                ListData.setAdapter(myAdapterCompHeader);
                                ListData.invalidate();

                                // The first time results appear, the scroll-to-top button is first
                                // moved below its own height plus 50 px and made visible a second
                                // later. It starts off-screen, and the scroll listener slides it
                                // in.
                                if (slideUP.getVisibility() == View.INVISIBLE) {
                                    slideUP.animate().translationY(slideUP.getHeight() + 50);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            slideUP.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);
                                }
                            } else {
                                // A StatusID other than 1 is shown as no data found, and the list
                                // and search areas stay hidden from the button click.
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }) {
            // status_doc is the spinner id ("all", "AP" or "FW"), check_date is "1" or "-1", and
            // comp_id is empty, a picked company id, or "-1" after the company filter is removed.
            @Override
            protected Map < String, String > getParams() {
                Map < String, String > params = new HashMap < > ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Topic", textDocHead);
                params.put("send_name", textSendName);
                params.put("create_name", textCreateName);
                params.put("status_doc", textTypeStatusID);
                params.put("check_date", StatusCheckDate);
                params.put("comp_id", CompID);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(strReq);
    }

    /**
     * Fills the default range, a month ago through today, into the static date strings and shows
     * both in the two inputs through CustomApplication.dateThai. It must run before the first
     * search is sent, because getParams reads these strings.
     */
    @SuppressLint("SimpleDateFormat")
    private void setDate() {
        Calendar c = Calendar.getInstance();
        // The pattern uses zero-padded month and day, so split("-") below always yields three
        // numeric parts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(c.getTime());
        strStartDate = date;
        strEndDate = date;
        // The start date defaults to one month before today with the same day number, or the last
        // day of that month when it is shorter. The month goes from 1-based to the previous month:
        // March (3) gives 2. January gives 0, which becomes 12 of the previous year.
        String currDate[] = date.split("-");
        int currYear = Integer.valueOf(currDate[0]);
        int currMonth = Integer.valueOf(currDate[1]) - 1;
        if (currMonth == 0) {
            currMonth = 12;
            currYear = currYear - 1;
        }
        // The clone keeps c on today. Calendar.add clamps the day, so a current date of 2024-03-31
        // gives 2024-02-29 here, currDay 29, and a start of "2024-2-29". A current date of
        // 2024-01-15 gives 2023-12-15.
        Calendar prev = (Calendar) c.clone();
        prev.add(Calendar.MONTH, -1);
        int currDay = prev.get(Calendar.DAY_OF_MONTH);
        // Built by concatenation without padding, unlike the pickers' "%d-%02d-%02d", so the two
        // ways of setting a date produce different text for the same day.
        strStartDate = (currYear + "-" + currMonth + "-" + currDay);
        String strMonth = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(strMonth);

        //End Date
        strEndDate = (Integer.valueOf(currDate[0]) + "-" + Integer.valueOf(currDate[1]) + "-" + Integer.valueOf(currDate[2]));
        // Integer.valueOf drops leading zeros, so today's "2024-03-05" becomes the end date
        // "2024-3-5".
        String strDay = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(strDay);
    }

    /**
     * Undoes clearInput and also empties the text, so after the company filter is removed the
     * field is ready for a fresh search with focus.
     */
    private void setFocus(AutoCompleteTextView inputSearch) {
        inputSearch.setFocusable(true);
        inputSearch.setClickable(true);
        inputSearch.setFocusableInTouchMode(true);
        inputSearch.requestFocus();
        inputSearch.getText().clear();
    }

    /**
     * Each date input opens its picker both on gaining focus and on click. A tap on an unfocused
     * field only gives it focus, so the focus listener covers the first tap and the click listener
     * covers later taps.
     */
    private void setInputDate() {
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden first so it does not appear over the picker dialog.
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    // Both pickers are shown under the same tag; the tag only names the fragment
                    // in the fragment manager.
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }
            }
        });
        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    /**
     * Starts a fresh search after resetting the row counter and the reload flag. "click" and
     * "load_new" go through LoadDataSearch, which shows its own dialog. Any other mode, in
     * practice "start" from getDataConfig, calls getDataSearch directly and relies on the dialog
     * that is already open.
     */
    private void setNewLimit(String mode) {
        CheckNumRow = "-1";
        StatusLoadNewWorkFlow = "0";
        if (mode.equals("click") || mode.equals("load_new")) {
            LoadDataSearch();
        } else {
            getDataSearch();
        }
        // Set after the request is queued; the request itself runs later, so this does not wait on
        // its result.
        statusEndLoad = false;
    }

    /**
     * The ids, not the labels, are what the search sends as status_doc. The first entry, "all", is
     * the spinner's initial choice.
     */
    private void setSpinner() {
        arrayConfigTypeDocs = new ArrayList<>();
        arrayConfigTypeDocs.add(new ArrayConfigTypeDoc("all", "ทั้งหมด"));
        arrayConfigTypeDocs.add(new ArrayConfigTypeDoc("AP", "ขออนุมัติ"));
        arrayConfigTypeDocs.add(new ArrayConfigTypeDoc("FW", "Forward"));

        ArrayAdapter < ArrayConfigTypeDoc > adapter = new ArrayAdapter < > (
                getActivity(), R.layout.custom_spinner_item, arrayConfigTypeDocs);
        spinnerTypeDoc.setAdapter(adapter);
    }

    /**
     * Attaches the company suggestions to inputComp. A threshold of 1 shows the list after one
     * typed character. A pick stores the company id and name for the search and then locks the
     * field.
     */
    private void setValueConfig() {
        CustomListAdapterCompInbox adapterCompInbox =
                new CustomListAdapterCompInbox(getContext(), R.layout.autocompleteitem, arrayCompInBoxFilters);

        inputComp.setThreshold(1);
        inputComp.setAdapter(adapterCompInbox);

        inputComp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView < ? > parent, View view, int position, long id) {
                // The item is taken from the adapter at the clicked position, which may be a
                // filtered position rather than an index into arrayCompInBoxFilters.
                ArrayCompInBoxFilter clickedItem = (ArrayCompInBoxFilter) parent.getItemAtPosition(position);
                String name = clickedItem.getName();
                String id_comp = clickedItem.getId();
                inputComp.setText(name);
                CompID = id_comp;
                CompName = name;
                // Shows the control that removes this company filter again.
                layoutDeleteFilter.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputComp.getWindowToken(), 0);
                // Locking the field keeps the suggestion list and keyboard from reopening until
                // the filter is removed.
                clearInput(inputComp);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* enable option menu must before onCreateOptionsMenu */
        setHasOptionsMenu(true);
    }

    /**
     * Reads the stored login and language values, binds all views and listeners, and then starts
     * the permission check and initial load. It fills the spinner and dates next, and wires the
     * date pickers. The layout and every listener depend on getActivity(), so this runs only while
     * the fragment is attached.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_inbox_workflow, container, false);
        // Keeps the keyboard from opening on its own when the screen appears with text inputs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // With no stored language the value is "th".
        Language = spLanguage.getString("Language", "th");

        CardSearch = v.findViewById(R.id.card_seach);
        inputDocHead = v.findViewById(R.id.doc_head);
        inputUserSend = v.findViewById(R.id.user_send);
        inputUserCreate = v.findViewById(R.id.user_create);
        inputComp = v.findViewById(R.id.input_comp);
        layoutDeleteFilter = v.findViewById(R.id.delete_comp);
        slideUP = v.findViewById(R.id.slide_up);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);
        spinnerTypeDoc = v.findViewById(R.id.spinner_type);
        CheckDate = v.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));

        // เลือกวันที่
        float dp = getResources().getDisplayMetrics().density;
        Drawable dr = getResources().getDrawable(R.drawable.ic_calendar);
        // The icon is sized to 18 dp in pixels: on a density of 2.0 that is a 36 by 36 pixel
        // bound. The same drawable instance is set on both date inputs.
        dr.setBounds(0, 0, Math.round(18 * dp), Math.round(18 * dp));
        inputStartDate.setCompoundDrawables(dr, null, null, null);
        inputEndDate.setCompoundDrawables(dr, null, null, null);

        ListData = v.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Turning off nested scrolling lets the outer NestedScrollView scroll the whole page,
        // including the result list.
        ListData.setNestedScrollingEnabled(false);
        layoutSearch = v.findViewById(R.id.layout_search);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        btnSearchData = v.findViewById(R.id.btn_search_inbox);
        // Starts ticked, which matches the initial StatusCheckDate of "1".
        CheckDate.setChecked(true);
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click after the box has toggled, so the flag always mirrors the
                // visible state.
                StatusCheckDate = CheckDate.isChecked() ? "1" : "-1";
            }
        });
        slideUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the page back to the top and drops focus from the text filters, so no
                // keyboard opens there.
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
                inputDocHead.clearFocus();
                inputUserSend.clearFocus();
                inputUserCreate.clearFocus();
                inputComp.clearFocus();
            }
        });
        spinnerTypeDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView < ? > adapterView, View view, int i, long l) {
                ArrayConfigTypeDoc item = (ArrayConfigTypeDoc) adapterView.getSelectedItem();
                // Sets the status filter used by the next search; changing the spinner alone does
                // not start a search.
                textTypeStatusID = item.getId();
            }

            @Override
            public void onNothingSelected(AdapterView < ? > adapterView) {

            }
        });
        layoutDeleteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutDeleteFilter.setVisibility(View.GONE);
                // "-1" rather than empty is sent as comp_id once a company filter has been
                // removed.
                CompID = "-1";
                CompName = "";
                setFocus(inputComp);
            }
        });
        // Hides the previous results and the load-more area, disables the button until
        // getDataSearch builds its request, copies the text filters, and hides the keyboard for
        // each input. Then it starts a search with its own progress dialog.
        btnSearchData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutLoadLimitData.setVisibility(View.GONE);
                ListData.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.GONE);
                btnSearchData.setEnabled(false);
                btnSearchData.setClickable(false);
                textDocHead = inputDocHead.getText().toString();
                textSendName = inputUserSend.getText().toString();
                textCreateName = inputUserCreate.getText().toString();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDocHead.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputUserSend.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(inputUserCreate.getWindowToken(), 0);
                setNewLimit("click");
            }
        });
        nestedScrollView = v.findViewById(R.id.slid);
        //Scrole Control Button
        nestedScrollView = v.findViewById(R.id.slid);
        if (nestedScrollView != null) {
            // Slides the scroll-to-top button off-screen by its height plus 50 px when scrolling
            // down. When scrolling up, it slides back in only past 4000 px from the top. Exactly
            // 4000 leaves it where it is.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        slideUP.animate().translationY(slideUP.getHeight() + 50);
                    }
                    if (scrollY < oldScrollY) {
                        if (scrollY > 4000) {
                            slideUP.animate().translationY(0);
                        } else if (scrollY < 4000) {
                            slideUP.animate().translationY(slideUP.getHeight() + 50);
                        }
                    }
                    v.getChildAt(0).getMeasuredHeight();
                    v.getMeasuredHeight();
                }
            });
        }
        // A new view starts with no company list, so CheckPermissions always starts a config load
        // here once storage access is in place.
        arrayCompInBoxes = new ArrayList<>();
        // The check comes before the spinner and dates are set. The loads it may start run only
        // after this method returns, so those values are ready when the first request is sent.
        CheckPermissions();
        setSpinner();
        setDate();
        setInputDate();
        return v;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Handles the storage request from CheckPermissions. When both storage permissions count as
     * granted, it starts the config load if no company list is held yet; otherwise it shows the
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String []permissions, int []grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map < String, Integer > perms = new HashMap < String, Integer > ();
                // Both permissions are assumed granted unless the result says otherwise. If only
                // READ was requested and granted, WRITE keeps its default, and the load starts. An
                // empty result array also counts as granted.
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (arrayCompInBoxes.size() == 0) {
                        LoadGetGroupComp();
                    }
                } else {
                    ShowDialogAlertPermissions();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs on every return to the fragment. A pending reload repeats the search with the current
     * text inputs, and a return from the settings screen re-checks permissions exactly once.
     */
    @Override public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if (StatusLoadNewWorkFlow.equals("1")) {
            // Same steps as the search button, so a reload also hides old results and disables the
            // button until the request is built.
            LayoutLoadLimitData.setVisibility(View.GONE);
            ListData.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.GONE);
            btnSearchData.setEnabled(false);
            btnSearchData.setClickable(false);
            textDocHead = inputDocHead.getText().toString();
            textSendName = inputUserSend.getText().toString();
            textCreateName = inputUserCreate.getText().toString();
            setNewLimit("load_new");
        }
        if (StatusSetting == 1) {
            StatusSetting = 0;
            CheckPermissions();
        }
    }

    @Override public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Fired when a pager changes which page is visible. Permissions are checked only when this
     * page becomes visible while the fragment is started, so a page set up off-screen does not
     * prompt.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            CheckPermissions();
        }
    }

    /**
     * Start-date picker. It opens on the stored start date, or today when none is set, and writes
     * the choice back into the outer class's static strStartDate and inputStartDate.
     */
    public static class DatePickerDialogStratDate extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {

        @Override         public Dialog onCreateDialog(Bundle savedInstanceState) {

            //Use the chosen start date, or the current date, as the default in the picker
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // strStartDate is padded or unpadded depending on who set it; Integer.valueOf reads
            // both forms the same way.
            String date = strStartDate.length() == 0 ? sdf.format(c.getTime()) : strStartDate;
            String strDate[] = date.split("-");
            int year = Integer.valueOf(strDate[0]);
            // DatePickerDialog months run from 0, so a stored month of 3 opens the picker on March
            // as index 2.
            int month = Integer.valueOf(strDate[1]) - 1;
            int day = Integer.valueOf(strDate[2]);

            //Create a new instance of DatePickerDialog and return it
            DatePickerDialog dateStart = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            dateStart.setTitle("วันที่เริ่มทำรายการ");
            return dateStart;
        }

        @Override         public void onDateSet(DatePicker view, int year, int month, int day) {
            //Store the date chosen by the user and show it
            strStartDate = (String.format("%d-%02d-%02d", year, month + 1, day));
            String Date = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(Date);
        }
    }

    /**
     * End-date picker, built the same way as the start-date one but reading and writing strEndDate
     * and inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {

        @Override         public Dialog onCreateDialog(Bundle savedInstanceState) {

            //Use the chosen end date, or the current date, as the default in the picker
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Falls back to today only when the end date is empty, which cannot happen after
            // setDate has run.
            String date = strEndDate.length() == 0 ? sdf.format(c.getTime()) : strEndDate;
            String strDate[] = date.split("-");
            int year = Integer.valueOf(strDate[0]);
            int month = Integer.valueOf(strDate[1]) - 1;
            int day = Integer.valueOf(strDate[2]);

            //Create a new instance of DatePickerDialog and return it
            DatePickerDialog dateEnd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            dateEnd.setTitle("วันที่สิ้นสุด");
            return dateEnd;
        }

        @Override         public void onDateSet(DatePicker view, int year, int month, int day) {
            //Store the date chosen by the user and show it
            strEndDate = (String.format("%d-%02d-%02d", year, month + 1, day));
            String Date = CustomApplication.dateThai(strEndDate);
            inputEndDate.setText(Date);
        }
    }
}
