/*
 * Runs a search screen that picks a branch, a larn and a date, then fetches the stores for that
 * choice and lists their impurity records. onCreateView binds the views, sets today's date and
 * wires the listeners; the branch, larn and impurity configuration loads only once the fragment is
 * both started and visible. Choosing a branch reloads the larn spinner, and the search button runs
 * GetDataStore, which rebuilds a nested store → record → item/file model and hands it to the store
 * adapter. ShowDialogImpurity shows one store's records and opens the create form. The static
 * statusSave and statusDelete flags, when set to "1", trigger a fresh search on resume or when the
 * dialog closes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.FormCreateImpurityActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterDataLarnStore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterDataStoreShipImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayBeltQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayBranchQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigLarn;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataStoreShipImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayHoldQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayLarnStoreQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentSearchLarn extends Fragment {

    /**
     * Reload flags read as strings: "1" means the store list must be fetched again. statusDelete
     * is checked when the impurity dialog is dismissed and statusSave in onResume; both are reset
     * to "0" in onCreateView and after each reload.
     */
    public static String statusDelete = "0";
    public static String statusSave = "0";
    private String UserID, TOKEN, UserName;
    private SharedPreferences sp, spLanguage;
    /**
     * Static, defaulting to "th" when no language is stored, and passed to the shared Volley error
     * alert.
     */
    private static String Language;
    private AppCompatButton btnSearchShip;
    private CardView cardSearch;
    private NestedScrollView nestedScrollView;
    private View rootView;
    private LinearLayout  layoutSearch, LayoutNodata,layoutErrorData;
    private Spinner spinnerBranch,spinnerLarn;
    private AppCompatButton Retry;
    private TextView textSubtitle,textNumRow;
    private RecyclerView ListData;
    private MyAdapterDataLarnStore myAdapterDataLarnStore;
    private MyAdapterDataStoreShipImpurity myAdapterDataStoreShipImpurity;
    /**
     * Static so that the nested static DatePickerDialogStratDate can read the current date and
     * write the picked one back without a reference to this fragment.
     */
    private static AutoCompleteTextView inputDate;
    /**
     * Date sent as the "date" search parameter. SetDate fills it unpadded (month 3 stays "3"),
     * while onDateSet writes it zero-padded ("03").
     */
    private static String strDate = "";

    /**
     * Replaced by each Load* method; the Volley callbacks dismiss whichever dialog this field
     * holds when they run.
     */
    private ProgressDialog progressDialog;

    private ArrayList<ArrayConfigLarn> arrayConfigLarns = new ArrayList<ArrayConfigLarn>();//รายการลาน
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS = new ArrayList<ArrayConfigImpurityQWS>();//รายการตรวจ
    private ArrayList<ArrayBranchQWS> arrayBranchQWS = new ArrayList<ArrayBranchQWS>();
    private ArrayList<ArrayBeltQWS> arrayBeltQWS = new ArrayList<ArrayBeltQWS>();//รายการสายพาน
    private ArrayList<ArrayHoldQWS> arrayHoldQWS = new ArrayList<ArrayHoldQWS>();//รายการปล่อง
    /**
     * branchId and larnId stay empty until a spinner reports a selection, and the search button
     * refuses to search while either is empty. strDateSearch is the date of the last search
     * actually started.
     */
    private String branchId = "", larnId = "", strDateSearch = "";
    /**
     * Result model rebuilt on every search: each store holds its own list of records, and each
     * record holds its own item and file lists.
     */
    private ArrayList<ArrayLarnStoreQWS> arrayLarnStoreQWS = new ArrayList<ArrayLarnStoreQWS>();//รายลานและสายน้ำ after search
    private ArrayList<ArrayDataStoreShipImpurityQWS> arrayDataStoreShipImpurityQWS = new ArrayList<ArrayDataStoreShipImpurityQWS>();// สถานะ after search
    private ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<ArrayFileImpurity>();// ไฟล์ภาพ after search
    private ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS = new ArrayList<ArrayDataImpurityQWS>();//รายการรายวิชิตย่อย after search
    /**
     * Fixed impurity type handed to the record adapter and to the create form.
     */
    private String Impurity_type = "2";
    /**
     * isStarted follows onStart/onStop and isVisible follows setUserVisibleHint; the configuration
     * loads only when both are true.
     */
    private Boolean isStarted=false;
    private Boolean isVisible=false;
    public FragmentSearchLarn() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_larn, container, false);
        // Keeps the soft keyboard closed when the screen opens, so it does not pop up over the
        // date field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //session
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Session values sent with every request as TOKEN and User_id; missing keys become empty
        // strings.
        UserID = sp.getString("USERID", "");
        UserName = sp.getString("FNAME", "") + " " + sp.getString("LNAME", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        // Both flags are cleared so a value left over from an earlier instance cannot trigger a
        // reload on this screen.
        statusSave = "0";
        statusDelete = "0";
        // Binds the views, fills the date and attaches the listeners; the configuration itself is
        // loaded later from setUserVisibleHint.
        SetViewID();
        return rootView;
    }


    /**
     * Fetches the branch, larn and impurity lists in one POST. The three lists are replaced first,
     * so a repeat call starts from empty rather than appending to old entries.
     */
    private void DataConfig() {
        arrayBranchQWS = new ArrayList<ArrayBranchQWS>();//สาขา
        arrayImpurityQWS = new ArrayList<ArrayConfigImpurityQWS>();//รายการตรวจ
        arrayConfigLarns = new ArrayList<ArrayConfigLarn>();//ลาน
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetConfigLarn",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismisses the spinner opened by LoadDataConfig before parsing, so it
                        // closes on both success and parse failure.
                        progressDialog.dismiss();
                        try {
                            JSONObject JsonStr = new JSONObject(response);
                            int code = JsonStr.getInt("code");
                            // Only code 1 counts as success; any other code leaves the lists empty
                            // and shows a no-data toast.
                            if (code == 1) {
                                //สาขา
                                JSONArray ary = JsonStr.getJSONArray("branch");
                                for (int a = 0; a < ary.length(); a++) {
                                    JSONObject item = ary.getJSONObject(a);
                                    String id = item.getString("id");
                                    String name = item.getString("name");

                                    arrayBranchQWS.add(new ArrayBranchQWS(id, name));
                                }
                                // Setting this adapter makes the Spinner report its first branch
                                // through onItemSelected, which in turn runs LoadRelateLarn and
                                // replaces the larn list filled below.
                                ArrayAdapter<ArrayBranchQWS> adapter = new ArrayAdapter<ArrayBranchQWS>(getActivity(), R.layout.custom_spinner_item_receive_qws, arrayBranchQWS);
                                spinnerBranch.setAdapter(adapter);
                                //ลาน
                                JSONArray ary1 = JsonStr.getJSONArray("larn");
                                for (int a = 0; a < ary1.length(); a++) {
                                    JSONObject item = ary1.getJSONObject(a);
                                    String id = item.getString("id");
                                    String name = item.getString("name");

                                    arrayConfigLarns.add(new ArrayConfigLarn(id, name));
                                }
                                // Larn spinner filled from the full configuration list; the branch
                                // selection listener later narrows it to the larns returned for
                                // the chosen branch.
                                ArrayAdapter<ArrayConfigLarn> adapter1 = new ArrayAdapter<ArrayConfigLarn>(getActivity(), R.layout.custom_spinner_item_receive_qws, arrayConfigLarns);
                                spinnerLarn.setAdapter(adapter1);//รายการลาน
                                //รายการตรวจ
                                JSONArray ary2 = JsonStr.getJSONArray("impurity");
                                for (int a = 0; a < ary2.length(); a++) {
                                    JSONObject item = ary2.getJSONObject(a);
                                    String id = item.getString("id");
                                    String name = item.getString("name");
                                    String unit_id = item.getString("unit_id");
                                    String unit_name = item.getString("unit_name");
                                    // Each impurity type starts with a value of 0.0. The list
                                    // feeds no spinner; it is passed to the adapters and
                                    // serialized into the create form.
                                    arrayImpurityQWS.add(new ArrayConfigImpurityQWS(id, name, 0.0, unit_id, unit_name));
                                }


                            } else {
                                // Non-success code: the spinners keep whatever adapters they had
                                // before.
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            //error
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
    /*
      GetDataStore
     */
    private void GetDataStore() {
        // Records the date this search uses, so that the create form in ShowDialogImpurity gets
        // the searched date even if the picker is changed afterward.
        strDateSearch = strDate;
        arrayDataImpurityQWS = new ArrayList<ArrayDataImpurityQWS>();
        arrayFileImpurities = new ArrayList<ArrayFileImpurity>();
        arrayLarnStoreQWS = new ArrayList<ArrayLarnStoreQWS>();
        // POSTs branch_id, larn_id and date, and parses array_store → array_impurity → array_item
        // / array_file into the nested model.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetDataStoreQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject JsonStr = new JSONObject(response);
                            int code = JsonStr.getInt("code");
                            if (code == 1) {
                                // The row count shown comes from the server's "count" field, not
                                // from the size of the parsed array.
                                int count = JsonStr.getInt("count");
                                textNumRow.setText(count + "");
                                // Reverses the hiding done in LoadGetDataStore so the list and the
                                // count row reappear.
                                ListData.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.VISIBLE);
                                JSONArray mainObjAry = JsonStr.getJSONArray("array_store");
                                for (int a = 0; a < mainObjAry.length(); a++) {
                                    JSONObject item = mainObjAry.getJSONObject(a);
                                    String store_id = item.getString("store_id");
                                    String store_name = item.getString("store_name");
                                    String branch_id = item.getString("branch_id");
                                    // A new list for each store. Without it, every store would
                                    // share one list and all would show every record.
                                    arrayDataStoreShipImpurityQWS = new ArrayList<ArrayDataStoreShipImpurityQWS>();
                                    JSONArray mainObjAry2 = item.getJSONArray("array_impurity");
                                    for (int z = 0; z < mainObjAry2.length(); z++) {
                                        JSONObject item2 = mainObjAry2.getJSONObject(z);
                                        String seq_head = item2.getString("seq_head");
                                        String seq_no = item2.getString("seq_no");
                                        String impurity_type = item2.getString("impurity_type");
                                        String impurity_date = item2.getString("impurity_date");
                                        String impurity_time = item2.getString("impurity_time");
                                        String impurity_user = item2.getString("impurity_user");
                                        String impurity_user_name = item2.getString("impurity_user_name");
                                        String comment = item2.getString("comment");
                                        String belt_no = item2.getString("belt_no");
                                        String belt_name = item2.getString("belt_name");
                                        String hold_no = item2.getString("hold_no");
                                        String weight_gt = item2.getString("weight_gt");
                                        // A new item list and a new file list for each record, for
                                        // the same reason: each record keeps only its own entries.
                                        arrayDataImpurityQWS = new ArrayList<ArrayDataImpurityQWS>();
                                        JSONArray mainObjAry3 = item2.getJSONArray("array_item");
                                        for (int b = 0; b < mainObjAry3.length(); b++) {
                                            JSONObject item3 = mainObjAry3.getJSONObject(b);
                                            String id = item3.getString("id");
                                            String name = item3.getString("name");
                                            // getDouble throws JSONException if the value is not
                                            // numeric, and that drops the whole response into the
                                            // catch branch.
                                            double value = item3.getDouble("value");
                                            String unit_name = item3.getString("unit_name");
                                            arrayDataImpurityQWS.add(new ArrayDataImpurityQWS(id, name, value, unit_name));
                                        }
                                        arrayFileImpurities = new ArrayList<ArrayFileImpurity>();
                                        JSONArray mainObjAry4 = item2.getJSONArray("array_file");
                                        for (int b = 0; b < mainObjAry4.length(); b++) {
                                            JSONObject item3 = mainObjAry4.getJSONObject(b);
                                            String file_seq = item3.getString("file_seq");
                                            String file_path = item3.getString("file_path");
                                            String file_name = item3.getString("file_name");
                                            String file_name_real = item3.getString("file_name_real");
                                            String file_remark = item3.getString("file_remark");
                                            String file_type = item3.getString("file_type");
                                            String impurity_id = item3.getString("impurity_id");
                                            String impurity_name = item3.getString("impurity_name");
                                            arrayFileImpurities.add(new ArrayFileImpurity(file_seq, file_path, file_name, file_name_real, file_remark, file_type, impurity_id, impurity_name));
                                        }
                                        // Bundles the record header fields with its items and
                                        // files. Its position in the constructor arguments must
                                        // match ArrayDataStoreShipImpurityQWS.
                                        arrayDataStoreShipImpurityQWS.add(new ArrayDataStoreShipImpurityQWS(seq_head, seq_no, impurity_type, impurity_date, impurity_time, impurity_user, impurity_user_name, comment, belt_no, belt_name, hold_no, weight_gt, arrayDataImpurityQWS, arrayFileImpurities));
                                    }
                                    arrayLarnStoreQWS.add(new ArrayLarnStoreQWS(store_id, store_name, branch_id, arrayDataStoreShipImpurityQWS));
                                }
                                // Clears recycled rows and installs a new layout manager and
                                // adapter, so no views from the previous result are reused.
                                ListData.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(mLayoutManager);
                                // The adapter receives this fragment along with the stores and the
                                // impurity configuration; ShowDialogImpurity is public and takes
                                // one store row.
                                myAdapterDataLarnStore = new MyAdapterDataLarnStore(getContext(), FragmentSearchLarn.this, arrayLarnStoreQWS, arrayImpurityQWS);
                                ListData.setAdapter(myAdapterDataLarnStore);
                                ListData.invalidate();
                                // For a non-empty result, after 500 ms (enough for the list to lay
                                // out) it scrolls down by the search card's height so the results
                                // start at the top of the screen.
                                if (arrayLarnStoreQWS.size() != 0) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int top = cardSearch.getHeight();
                                            nestedScrollView.smoothScrollTo(0, top);
                                        }
                                    }, 500);
                                }

                            } else {
                                // Non-success code: the no-data panel stays visible and the list
                                // and count, hidden before the request, stay hidden.
                                LayoutNodata.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);

                            }
                        } catch (JSONException e) {
                            // A malformed or incomplete response shows the no-data panel and an
                            // error alert, and rows parsed so far are not displayed.
                            LayoutNodata.setVisibility(View.VISIBLE);
                            //error
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure shows both the local error alert and the
                        // shared Volley error alert.
                        LayoutNodata.setVisibility(View.VISIBLE);
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                // Reads branchId, larnId and strDate when the body is built, not when the request
                // was created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchId);
                params.put("larn_id", larnId);
                params.put("date", strDate);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }


    //LoadDataConfig
    private void LoadDataConfig() {
        // Opens a non-cancellable spinner, then waits about 100 ms on a background thread before
        // posting DataConfig back to the thread that created the Handler (the main thread), giving
        // the dialog time to appear before the request starts. The response callbacks close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created here on the calling thread, so DataConfig and its view updates
        // run on that thread and not on the worker thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);

                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        DataConfig();

                    }
                });
            }
        }).start();

    }
    /*
        LoadGetDataStore
     */
    private void LoadGetDataStore() {
        // Hides the old results, the count row and the no-data panel first, so nothing stale shows
        // while loading; GetDataStore re-shows the list or the no-data panel.
        ListData.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);

                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        GetDataStore();

                    }
                });
            }
        }).start();

    }

    //LoadRelateLarn
    private void LoadRelateLarn() {
        // Same spinner-then-post pattern as LoadDataConfig, used for the larn list of the selected
        // branch.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);

                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        RelateLarn();

                    }
                });
            }
        }).start();

    }

    /**
     * Reloads only the larn list for the current branchId. The list is replaced before the
     * request, so a failed request leaves it empty while the spinner keeps its old adapter.
     */
    private void RelateLarn() {
        arrayConfigLarns = new ArrayList<ArrayConfigLarn>();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetConfigRelateLarn",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject JsonStr = new JSONObject(response);
                            int code = JsonStr.getInt("code");
                            if (code == 1) {
                                /*
                                Larn
                                 */
                                JSONArray ary1 = JsonStr.getJSONArray("larn");
                                for (int a = 0; a < ary1.length(); a++) {
                                    JSONObject item = ary1.getJSONObject(a);
                                    String id = item.getString("id");
                                    String name = item.getString("name");

                                    arrayConfigLarns.add(new ArrayConfigLarn(id, name));
                                }
                                ArrayAdapter<ArrayConfigLarn> adapter = new ArrayAdapter<ArrayConfigLarn>(getActivity(), R.layout.custom_spinner_item_receive_qws, arrayConfigLarns);
                                // Installing a new adapter makes the larn Spinner report its first
                                // item, which updates larnId to a larn of the chosen branch.
                                spinnerLarn.setAdapter(adapter);


                            } else {
                                // When no larns are returned, larnId keeps the value from the
                                // earlier list.
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            //error
                            progressDialog.dismiss();
                            TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchId);
                return params;
            }
        };
        // Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /*
    set listeners
     */
    private void SetAction() {
        /**Actions*/

        btnSearchShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks branch first, then larn, opening the spinner that is missing. The date is
                // not checked because SetDate always fills strDate at startup.
                if (branchId.length() == 0) {
                    spinnerBranch.performClick();
                    TastyToast.makeText(getActivity(), "กรุณาระบุท่าเรือ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else if (larnId.length() == 0) {
                    spinnerLarn.performClick();
                    TastyToast.makeText(getActivity(), "กรุณาระบุลาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    LoadGetDataStore();

                }
            }
        });

        // Each branch selection stores the branch id and reloads the larns, so the larn choice
        // always follows the branch.
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ArrayBranchQWS get_lane = (ArrayBranchQWS) parent.getSelectedItem();
                // getSelectedItem returns the ArrayBranchQWS placed in the adapter by DataConfig,
                // so this cast holds for that adapter.
                branchId = get_lane.getId();
                LoadRelateLarn();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerLarn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ArrayConfigLarn get_lane = (ArrayConfigLarn) parent.getSelectedItem();
                // Only stores the id; a search starts only when the button is pressed.
                larnId = get_lane.getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Focus and click both open the picker, after hiding the keyboard, so the field is never
        // typed into. The focus listener handles the first tap that gives focus, and the click
        // listener handles taps while focus is already held.
        inputDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                    new DatePickerDialogStratDate().show(getFragmentManager(), "Theme 4");
                }

            }
        });


        inputDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                new DatePickerDialogStratDate().show(getFragmentManager(), "Theme 4");

            }
        });

    }

    /**
     * Set วันที่
     */
    private void SetDate() {
        // Builds today's date as yyyy-MM-dd, then splits and rebuilds it from parsed integers,
        // which removes zero padding: a formatted month "03" and day "07" become 3 and 7.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        strDate = formatter.format(calendar.getTime());
        String[] datearr = strDate.split("-");
        int year = Integer.valueOf(datearr[0]);
        int mouth = Integer.valueOf(datearr[1]);
        if (mouth == 0) {
            mouth = 12;
            year = year - 1;
        }
        int day = Integer.valueOf(datearr[2]);
        // Raw date kept for the request and the picker; the field shows the form returned by
        // CustomApplication.dateThai.
        strDate = year + "-" + mouth + "-" + day;
        String date = CustomApplication.dateThai(strDate);
        inputDate.setText(date);
    }

    /*
    set viewID
     */
    private void SetViewID() {
        inputDate = rootView.findViewById(R.id.input_date);
        spinnerBranch = rootView.findViewById(R.id.spinner_branch);
        spinnerLarn = rootView.findViewById(R.id.spinner_larn);
        btnSearchShip = rootView.findViewById(R.id.btn_search);
        LayoutNodata = rootView.findViewById(R.id.layout_not_data);
        nestedScrollView = rootView.findViewById(R.id.slid);
        cardSearch = rootView.findViewById(R.id.card_search);
        textNumRow = rootView.findViewById(R.id.text_num_row);
        layoutSearch = rootView.findViewById(R.id.layout_search);
        LayoutNodata = rootView.findViewById(R.id.layout_not_data);
        ListData = rootView.findViewById(R.id.list_data);
        // Non-fixed size, with nested scrolling off, so the list grows inside the NestedScrollView
        // and scrolls with the page instead of scrolling itself.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);

        // Converts 18 dp to pixels and rounds by adding 0.5 before truncating: at density 2.0, 18
        // × 2.0 + 0.5 = 36.5, which gives 36 px. setCompoundDrawables draws nothing without
        // bounds, so they are set first.
        float scale = getResources().getDisplayMetrics().density;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_calendar);

        drawable.setBounds(0, 0, (int) (18 * scale + 0.5f), (int) (18 * scale + 0.5f));
        inputDate.setCompoundDrawables(drawable, null, null, null);
        // The date is filled before the listeners are attached, and before any search can use
        // strDate.
        SetDate();
        SetAction();
    }

    /**
     * Shows a non-cancellable error dialog with the given message; the confirm button only closes
     * it with its animation.
     */
    private void ShowAlertFail(String message) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Opens a full-width dialog listing one store's impurity records, with a button that starts
     * FormCreateImpurityActivity to add a record to that store. statusDelete is cleared on entry
     * so that only a change made while this dialog is open triggers the reload on dismiss.
     */
    public void ShowDialogImpurity(ArrayLarnStoreQWS larnStoreQWS) {
        statusDelete = "0";
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_impurity_qws);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the window's current attributes and overrides only the size: full width, height
        // sized to content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton Save = dialog.findViewById(R.id.btn_save);

        RecyclerView ListImpuritys = dialog.findViewById(R.id.list_impurity);
        ListImpuritys.setItemAnimator(new DefaultItemAnimator());
        ListImpuritys.setHasFixedSize(false);
        ListImpuritys.setNestedScrollingEnabled(false);

        TextView text_title = dialog.findViewById(R.id.text_title);

        TextView text_nodata = dialog.findViewById(R.id.text_nodata);
        // An empty record list shows the no-data text and no adapter is attached.
        if (larnStoreQWS.getArrayDataStoreShipImpurityQWS().size() > 0) {
            ListImpuritys.setVisibility(View.VISIBLE);
            text_title.setVisibility(View.VISIBLE);
            text_nodata.setVisibility(View.GONE);
            ListImpuritys.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setAutoMeasureEnabled(true);
            ListImpuritys.setLayoutManager(mLayoutManager);
            // The record adapter gets the dialog itself, the branch, the fixed impurity type and
            // the belt and hold lists, alongside the records and the impurity configuration.
            myAdapterDataStoreShipImpurity = new MyAdapterDataStoreShipImpurity(getContext(), larnStoreQWS.getArrayDataStoreShipImpurityQWS(), arrayImpurityQWS, branchId, dialog, Impurity_type,arrayBeltQWS,arrayHoldQWS);
            ListImpuritys.setAdapter(myAdapterDataStoreShipImpurity);
            ListImpuritys.invalidate();
        } else {
            ListImpuritys.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            text_nodata.setVisibility(View.VISIBLE);
        }

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new record takes the current time as HH:mm:ss and the date of the last
                // search (strDateSearch), not the date currently in the picker.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                String strTime = formatter.format(calendar.getTime());
                Intent it = new Intent(getActivity(), FormCreateImpurityActivity.class);
                // "add" as Seq_head marks a new record, and the store id goes in Seq_no. Comment,
                // belt, hold and weight start empty.
                it.putExtra("Seq_head", "add");
                it.putExtra("Seq_no", larnStoreQWS.getStore_id());
                it.putExtra("Impurity_date", strDateSearch);
                it.putExtra("Impurity_time", strTime);
                it.putExtra("Impurity_user", UserID);
                it.putExtra("Impurity_type", Impurity_type);
                it.putExtra("Comment", "");
                it.putExtra("belt_no", "");
                it.putExtra("hold_no", "");
                it.putExtra("weight_gt", "");
                it.putExtra("branchId", branchId);
                Gson gson = new Gson();
                // Empty item and file lists are serialized so the form gets valid empty JSON
                // arrays next to the impurity, belt and hold configuration.
                ArrayList<ArrayDataImpurityQWS> tempdataldv = new ArrayList<ArrayDataImpurityQWS>();
                ArrayList<ArrayFileImpurity> tempfiledlv = new ArrayList<ArrayFileImpurity>();
                String listimpuritymara = gson.toJson(arrayImpurityQWS);
                String arrayBelt = gson.toJson(arrayBeltQWS);
                String arrayHold = gson.toJson(arrayHoldQWS);
                String arraydata = gson.toJson(tempdataldv);
                String arrayfile = gson.toJson(tempfiledlv);
                it.putExtra("arrayImpurityQWS", listimpuritymara);
                it.putExtra("arrayDataImpurityQWS", arraydata);
                it.putExtra("arrayFileImpurities", arrayfile);
                it.putExtra("arrayBeltQWS", arrayBelt);
                it.putExtra("arrayHoldQWS", arrayHold);
                // The activity is started with FLAG_ACTIVITY_NEW_TASK, and the dialog is closed as
                // it starts.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Runs on every dismissal, whether by Save, Cancel or any other path, and repeats the
        // search only if statusDelete became "1" while the dialog was open.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (statusDelete.equals("1")) {
                    statusDelete = "0";
                    LoadGetDataStore();
                }
            }
        });

        // dismiss fires the dismiss listener above; the cancel call that follows does not trigger
        // a second reload, since the dialog is no longer showing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });


        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // When statusSave reads "1" on return to this screen, the flag is cleared before the
        // reload so that it runs only once.
        if(statusSave.equals("1")){
            statusSave="0";
            LoadGetDataStore();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Date picker for the search date. It opens on the current strDate, or today if that is empty,
     * and writes the picked date back into the fragment's static strDate and inputDate.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerDialogStratDate extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @SuppressLint("WrongConstant")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            // Accepts both padded and unpadded strDate, since Integer.valueOf parses "3" and "03"
            // alike.
            String sdate = strDate;
            if (strDate.length() == 0) {
                sdate = s.format(c.getTime());
            }
            String[] datearr = sdate.split("-");
            int year = Integer.valueOf(datearr[0]);
            int mouth = Integer.valueOf(datearr[1]);
            // DatePickerDialog takes a zero-based month, so month 5 in the string opens on index
            // 4.
            mouth = mouth - 1;
            int day = Integer.valueOf(datearr[2]);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, mouth, day);
            dialog.setTitle("วันที่เริ่มทำรายการ");
            return dialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Adds 1 back to the month and pads both fields: month index 0 and day 9 give "-01-09"
            // after the year.
            strDate = String.format("%d-%02d-%02d", year, month + 1, day);
            String date = CustomApplication.dateThai(strDate);
            inputDate.setText(date);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment as started so setUserVisibleHint can load the configuration; onStop
        // clears it.
        isStarted=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted=false;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if(isStarted&&isVisible) {
            // Loads the configuration only when started and visible, and only if any of the three
            // config lists is empty, so returning to the tab does not fetch again once they are
            // filled.
            if (arrayBranchQWS.size() == 0 || arrayImpurityQWS.size()==0 || arrayConfigLarns.size()==0) {
                LoadDataConfig();
            }
        }
        // Drops focus from the date field, so that the next focus opens the picker through the
        // focus listener again.
        if(inputDate!=null){
            inputDate.clearFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
