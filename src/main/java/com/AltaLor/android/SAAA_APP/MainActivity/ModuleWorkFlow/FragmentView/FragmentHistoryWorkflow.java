/*
 * Runs a search screen for workflow history. A config request fills the document-type and
 * approval-status spinners and a company autocomplete, and a search request posts the chosen
 * filters and shows the answer as a list of headed groups. Both requests go through a wrapper that
 * shows a blocking progress dialog, waits briefly on a worker thread, then starts the Volley
 * request on the main thread; the response and error handlers dismiss that dialog. Filter values
 * live in fields that view listeners write and that are read when the search body is built. The
 * date range sits in static fields so the two static date-picker dialogs can update it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FragmentView;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompHistoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayConfigStatusApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayConfigTypeDoc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayHeaderNameHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.CustomListAdapterCompHistory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter.MyAdapterCompHeaderHistory;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the filter form, the result list and a scroll-to-top button. The config load is
 * started from setUserVisibleHint, and each search from the search button.
 */
public class FragmentHistoryWorkflow extends Fragment {
    /**
     * Root view inflated in onCreateView; every widget lookup goes through it.
     */
    private View v;
    private SharedPreferences sp;
    private String UserID,TOKEN, TypeShift;
    /**
     * Static so the nested static date-picker dialogs can set their text; each onCreateView
     * rebinds them to the newest inflated view.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    private Spinner spinnerStatusDoc,spinnerStatusApprove;
    /**
     * Range sent as start_date and end_date. setDate writes both first, the pickers overwrite them
     * in zero-padded year-month-day form, and the pickers read them back to seed their default
     * date.
     */
    private static String strStartDate = "",strEndDate = "";
    private AutoCompleteTextView inputDocHead,inputUserSend,inputUserCreate;
    private ProgressDialog progressDialog;
    private AppCompatButton btnSearchData;
    private CardView CardSearch;
    private RecyclerView ListData;
    private LinearLayout layutSearch;
    private LinearLayout LayoutLoadLimitData;
    private MaterialRippleLayout slideUP;
    private AutoCompleteTextView inputComp;
    public MaterialRippleLayout layoutDeleteFilter;
    private MyAdapterCompHeaderHistory  myAdapterCompHeaderHistory;
    private ArrayList<ArrayConfigTypeDoc> arrayConfigTypeDocs = new ArrayList<>();
    private ArrayList<DataArrayApproveHistory> dataArrayApproveHistories = new ArrayList<>();
    private ArrayList<ArrayHeaderNameHistory> arrayHeaderNameHistory = new ArrayList<>();
    private ArrayList<ArrayCompHistory> arrayCompHistory = new ArrayList<>();
    private ArrayList<ArrayCompHistoryFilter> arrayCompHistoryFilters = new ArrayList<>();
    private ArrayList<ArrayConfigStatusApprove> arrayConfigStatusApproves = new ArrayList<>();
    /**
     * The three text values are copied from their fields on a search click, and the two status ids
     * whenever a spinner item is selected; a null status id means no item has been selected yet.
     */
    private String textTypeStatusID,textDocHead,textSendName,textCreateName,date,textStatusApprove;
    private String StatusCheckDate = "1";  //-1 false ไม่เช็ค
    private CheckBox CheckDate;
    /**
     * Public and static; setNewLimit resets it to "0" before every new search.
     */
    public static String StatusLoadNew = "0";
    /**
     * Row marker sent as numrow: "-1" before each new search, then replaced by the server's
     * num_row, or by "0" when the response has no num_row.
     */
    private String CheckNumRow = "-1";
    private boolean statusLoad = true;
    /**
     * CompID is sent as comp_id: empty until a company is picked, the picked id afterwards, and
     * "-1" once the company filter is removed.
     */
    private String CompID = "",CompName;
    /**
     * Handler used to delay showing the scroll-to-top button after results arrive.
     */
    private Handler handler = new Handler();
    private boolean statusEndLoad = false;
    private NestedScrollView nestedScrollView;

    /**
     * isStarted is set in onStart and cleared in onStop; together with isVisible it decides in
     * setUserVisibleHint whether the config may load.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;

    public FragmentHistoryWorkflow(){

    }


    /**
     * Shows a non-cancelable spinner dialog, sleeps 100 ms on a worker thread, then posts
     * getDataSearch through a handler created on the calling thread, so the request is built back
     * on that thread. Only the search response or error handler dismisses the dialog.
     */
    private void LoadDataSearch(){
        progressDialog = new ProgressDialog(getActivity());
        // setting progressdialog for loading
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The short pause lets the dialog appear before the request work starts; an
                    // interrupt only ends the wait early.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataSearch();
                    }
                });
            }
        }).start();
    }

    /**
     * Same dialog-then-post pattern as LoadDataSearch, but it starts getDataConfig.
     */
    private void LoadgetDataConfig(){
        progressDialog = new ProgressDialog(getActivity());
        // setting progressdialog for loading
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mainHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataConfig();
                    }
                });
            }
        }).start();
    }

    /**
     * Posts TOKEN and User_id and, on StatusID 1, fills the document-type spinner with a leading
     * "all" entry, the approval-status spinner and both company lists, then binds the company
     * autocomplete through setValueConfig. The company and approval lists are recreated first, but
     * arrayConfigTypeDocs is only appended to. setUserVisibleHint reloads only while that list is
     * empty, so a response with another StatusID, which adds nothing, allows a later reload, while
     * a successful one stops further loads.
     */
    private void getDataConfig(){
        arrayCompHistoryFilters = new ArrayList<>();
        arrayCompHistory = new ArrayList<>();
        arrayConfigStatusApproves = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getConfigStatusWorkFlow", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int Statuscode = jsonObject.getInt("StatusID");
                    if (Statuscode == 1){
                        // The "all" entry at index 0 becomes the spinner's initial item, which
                        // matches the status_doc value getDataSearch sends while textTypeStatusID
                        // is still null.
                        arrayConfigTypeDocs.add(new ArrayConfigTypeDoc("all","ทั้งหมด"));
                        JSONArray array_value = jsonObject.getJSONArray("array_config");
                        for (int i = 0; i < array_value.length(); i++) {
                            JSONObject data  = array_value.getJSONObject(i);
                            String config_id = data.getString("config_id");
                            String node_name_th = data.getString("node_name_th");
                            arrayConfigTypeDocs.add(new ArrayConfigTypeDoc(config_id,node_name_th));
                        }

                        // ArrayAdapter renders each item through its toString, so the spinner
                        // shows whatever ArrayConfigTypeDoc.toString returns.
                        ArrayAdapter<ArrayConfigTypeDoc> dataAdapterType = new ArrayAdapter<ArrayConfigTypeDoc>(getActivity(),R.layout.custom_spinner_item,arrayConfigTypeDocs);;
                        spinnerStatusDoc.setAdapter(dataAdapterType);

                        JSONArray array_status_approve = jsonObject.getJSONArray("array_approve");
                        for (int i = 0; i < array_status_approve.length(); i++) {
                            JSONObject data  = array_status_approve.getJSONObject(i);
                            String id = data.getString("id");
                            String name = data.getString("name");

                            arrayConfigStatusApproves.add(new ArrayConfigStatusApprove(id,name));
                        }

                        ArrayAdapter<ArrayConfigStatusApprove> ArrayconfigStatusApprove = new ArrayAdapter<ArrayConfigStatusApprove>(getActivity(),R.layout.custom_spinner_item,arrayConfigStatusApproves);;
                        spinnerStatusApprove.setAdapter(ArrayconfigStatusApprove);



                        // Each company goes into both lists; only the filter list is handed to the
                        // autocomplete adapter in setValueConfig.
                        JSONArray array_comp = jsonObject.getJSONArray("array_comp");
                        for (int i = 0; i < array_comp.length(); i++) {
                            final JSONObject data  = array_comp.getJSONObject(i);

                            String Child_id = String.valueOf(data.getString("child_id"));
                            String Node_name_th = data.getString("node_name_th");
                            arrayCompHistory.add(new ArrayCompHistory(Child_id,Node_name_th));
                            arrayCompHistoryFilters.add(new ArrayCompHistoryFilter(Child_id,Node_name_th));

                        }

                        // Runs only after all three arrays have parsed; a JSONException in any of
                        // them skips it and leaves the autocomplete without an adapter.
                        setValueConfig();
                    }else{
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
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
                // unable to fetch json data
                progressDialog.dismiss();
                // One toast per Volley error class. NoConnectionError is a subclass of
                // NetworkError, so it has to be tested before the NetworkError branch to get the
                // timeout message. An error of any other class only dismisses the dialog.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Form fields sent with the POST; TOKEN and UserID come from SharedPreferences and are
            // empty strings when missing.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread, which is why they touch views
        // directly.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Clears the previous results, re-enables the search button that the click handler disabled,
     * and posts the filters. In the answer, array_value is a list of objects whose keys become
     * group headers. Each header's value, when it is an object, holds records under arbitrary
     * keys, and every object record becomes one DataArrayApproveHistory. The groups then feed a
     * new MyAdapterCompHeaderHistory.
     */
    private void getDataSearch() {
        dataArrayApproveHistories = new ArrayList<>();
        arrayHeaderNameHistory = new ArrayList<>();
        // Re-enabled here, before the answer arrives, so neither a failed request nor a parse
        // error can leave the button locked.
        btnSearchData.setEnabled(true);
        btnSearchData.setClickable(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=search_history_workflow", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int Statuscode = jsonObject.getInt("StatusID");
                    if (Statuscode == 1) {
                        try{
                            // num_row is kept in CheckNumRow and sent back as numrow by the next
                            // request; a missing num_row falls back to "0".
                            String num_row  = jsonObject.getString("num_row");
                            CheckNumRow = num_row;
                        }
                        catch(Exception ex){
                            ex.printStackTrace();
                            CheckNumRow = "0";
                        }

                        try {
                            // Shown again here because the search click hid both views.
                            ListData.setVisibility(View.VISIBLE);
                            layutSearch.setVisibility(View.VISIBLE);
                            JSONArray array_value = jsonObject.getJSONArray("array_value");
                            for (int i = 0; i < array_value.length(); i++) {
                                JSONObject data  = array_value.getJSONObject(i); //obj
                                Iterator<?> keys = data.keys();
                                while( keys.hasNext() ) {
                                    String key = (String)keys.next();
                                        // A fresh list for each header key, so each
                                        // ArrayHeaderNameHistory keeps its own records instead of
                                        // sharing one list.
                                        dataArrayApproveHistories = new ArrayList<>();
                                        // optJSONObject returns null when the value is not an
                                        // object, and the header is then still added below with an
                                        // empty list. Example:
                                        // {"A":{"x":{...},"y":"text"},"B":"text"} gives header A
                                        // with one record and header B with none.
                                        if (data.optJSONObject(key) != null) {
                                            JSONObject objvalue = data.getJSONObject(key);
                                            Iterator<?> keysvalue = objvalue.keys();
                                            while (keysvalue.hasNext()) {
                                                String keyvalue = (String) keysvalue.next();
                                                // Non-object entries inside a group are skipped.
                                                // Each object entry must carry all 27 keys read
                                                // below, or getString throws and the inner catch
                                                // skips the rest of the rebuild, including the
                                                // adapter update.
                                                if (objvalue.optJSONObject(keyvalue) != null) {
                                                    JSONObject objKey = objvalue.getJSONObject(keyvalue);

                                                    String cancel_status = objKey.getString("cancel_status");
                                                    String box_id = objKey.getString("box_id");
                                                    String sys_doc = objKey.getString("sys_doc");
                                                    String displayDoc = objKey.getString("displayDoc");
                                                    String box_typeid = objKey.getString("box_typeid");
                                                    String box_type_name = objKey.getString("box_type_name");
                                                    String doc_story = objKey.getString("doc_story");
                                                    String doc_type_id = objKey.getString("doc_type_id");
                                                    String status_agree = objKey.getString("status_agree");
                                                    String user_sent = objKey.getString("user_sent");
                                                    String user_create = objKey.getString("user_create");
                                                    String sent_date = objKey.getString("sent_date");
                                                    String sent_time = objKey.getString("sent_time");
                                                    String ref_code = objKey.getString("ref_code");
                                                    String file_ref_code = objKey.getString("file_ref_code");
                                                    String ref_link = objKey.getString("ref_link");
                                                    String doc_status = objKey.getString("doc_status");
                                                    String doc_status_name = objKey.getString("doc_status_name");
                                                    String type = objKey.getString("type");
                                                    String flow_config = objKey.getString("flow_config");
                                                    String comment = objKey.getString("comment");
                                                    String read_status = objKey.getString("read_status");
                                                    String flag_status = objKey.getString("flag_status");
                                                    String seq_integrate = objKey.getString("seq_integrate");
                                                    String app_integrate = objKey.getString("app_integrate");
                                                    String intent_status = objKey.getString("intent_status");
                                                    String step_number = objKey.getString("step_number");
                                                    dataArrayApproveHistories.add(new DataArrayApproveHistory(cancel_status,box_id,sys_doc,displayDoc,box_typeid,box_type_name,doc_story,doc_type_id,status_agree,user_sent,user_create,sent_date,sent_time,ref_code,file_ref_code,ref_link,doc_status,doc_status_name,type,flow_config,comment,read_status,flag_status,seq_integrate,app_integrate,intent_status,step_number));
                                                }

                                            }

                                    }

                                    // Header order follows each element's key iterator. Every
                                    // array element appends its own headers to the same list, so a
                                    // key repeated in two elements gives two headers.
                                    arrayHeaderNameHistory.add(new ArrayHeaderNameHistory(key,dataArrayApproveHistories));
                                }

                            }

                            // Half a second later the page scrolls down by the search card's
                            // height so the results come into view; the delay gives the new list
                            // time to lay out first.
                            if (arrayHeaderNameHistory.size() != 0){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nestedScrollView.smoothScrollTo(0,CardSearch.getHeight());
                                    }
                                }, 500);
                            }

                            // Clearing the recycled pool and building a new layout manager and
                            // adapter drops every view holder from the previous search, so old
                            // rows are not rebound to the new data.
                            ListData.getRecycledViewPool().clear();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setAutoMeasureEnabled(true);
                            ListData.setLayoutManager(layoutManager);
                            myAdapterCompHeaderHistory = new MyAdapterCompHeaderHistory(getContext(), arrayHeaderNameHistory);
                            ListData.setAdapter(myAdapterCompHeaderHistory);
                            ListData.invalidate();

                            // Runs only while the scroll-to-top button is INVISIBLE. It is first
                            // moved below its spot by its height plus 50 px, then made visible a
                            // second later, so it becomes visible already out of view and only the
                            // scroll listener brings it back.
                            if (slideUP.getVisibility()   == View.INVISIBLE) {
                                slideUP.animate().translationY(slideUP.getHeight() + 50);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        slideUP.setVisibility(View.VISIBLE);

                                    }
                                }, 1000);

                            }

                        } catch (JSONException e) {
                            // A parse failure here leaves the list visible with its previous
                            // adapter.
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }else{
                        // Any StatusID other than 1 is shown as no results; the list and search
                        // views stay hidden after the click.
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
                // unable to fetch json data
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Called when Volley builds the request body, so it reads the filter fields as they
            // are at that moment. status_doc falls back to "all", and status_approve is left out
            // entirely while no approval item has been selected. The text filters have been copied
            // by the search click by the time this runs.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Topic", textDocHead);
                params.put("send_name",textSendName);
                params.put("create_name",textCreateName);
                params.put("status_doc", textTypeStatusID != null ? textTypeStatusID : "all");
                if (textStatusApprove != null) params.put("status_approve", textStatusApprove);
                params.put("check_date", StatusCheckDate);
                params.put("comp_id", CompID);
                params.put("start_date", strStartDate);
                params.put("end_date", strEndDate);
                params.put("numrow",CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Sets both ends of the range from today: the end date is today and the start date is one
     * month back, and both are shown through CustomApplication.dateThai.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(calendar.getTime());

        strStartDate = date;
        strEndDate = date;

        // start date defaults to one month before today
        String D_stratDate[] = strStartDate.split("-");
        int Year_StartDate = Integer.valueOf(D_stratDate[0]);
        int Month_StartDate = Integer.valueOf(D_stratDate[1]) - 1;
        // Month arithmetic done by hand: month 1 minus 1 gives 0, which becomes 12 and moves the
        // year back by one. Example: month 3 of year Y gives month 2 of year Y, and month 1 gives
        // month 12 of year Y-1.
        Month_StartDate =  (Month_StartDate == 0 ? 12 : Month_StartDate);
        if (Month_StartDate == 12){
            Year_StartDate = Year_StartDate - 1;
        }

        // Only the day comes from Calendar after stepping back a month, and Calendar clamps it to
        // the shorter month, so day 31 of month 3 yields day 28 or 29.
        calendar.add(Calendar.MONTH, -1);
        int Day_StartDate = calendar.get(Calendar.DAY_OF_MONTH);
        // Parts are joined as plain integers, so single digits are not padded (month 2, day 5
        // gives Y-2-5), unlike the picker's %02d output.
        strStartDate = Year_StartDate+"-"+Month_StartDate+"-"+Day_StartDate;


        String startDate = CustomApplication.dateThai(strStartDate);
        inputStartDate.setText(startDate);

        // The end date is rebuilt from today's split parts in the same unpadded way.
        strEndDate = Integer.valueOf(D_stratDate[0])+"-"+Integer.valueOf(D_stratDate[1])+ "-" +Integer.valueOf(D_stratDate[2]) ;
        String EndDate = CustomApplication.dateThai(strEndDate);
        inputEndDate.setText(EndDate);
    }

    /**
     * Makes a field editable again and empties it; used when the company filter is removed so a
     * new name can be typed.
     */
    private void setFocus(AutoCompleteTextView v) {
        v.setFocusable(true);
        v.setClickable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.getText().clear();
    }

    /**
     * Both focus and click open a picker because the first tap on a field only gives it focus,
     * while a tap on an already focused field only clicks. The keyboard is hidden first since the
     * value is chosen in the dialog.
     */
    private void setInputDate() {
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                    // A new dialog each time, under a shared tag; the dialog writes its result
                    // into the static fields itself.
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getFragmentManager(), "Theme 4");

                }

            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                DialogFragment newFragment = new DatePickerDialogStratDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);

                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getFragmentManager(), "Theme 4");
                }

            }
        });

        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);


                DialogFragment newFragment = new DatePickerDialogEndtDate();
                newFragment.show(getFragmentManager(), "Theme 4");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Starts a search from the first page: numrow goes back to "-1" and the load flags reset
     * before LoadDataSearch runs.
     */
    private void setNewLimit(){
        CheckNumRow = "-1";
        StatusLoadNew = "0";
        statusEndLoad = false;
        LoadDataSearch();
    }

    /**
     * Binds the company list to the autocomplete, suggesting after one typed character. Picking an
     * entry stores its id and name, shows the remove control and locks the field until that
     * control is tapped.
     */
    private void setValueConfig(){

        CustomListAdapterCompHistory adapter = new CustomListAdapterCompHistory(getContext(), R.layout.autocompleteitem, arrayCompHistoryFilters);
        inputComp.setThreshold(1);
        inputComp.setAdapter(adapter);
        inputComp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayCompHistoryFilter selected = (ArrayCompHistoryFilter) parent.getItemAtPosition(position);
                inputComp.setText(selected.getName());
                CompID = selected.getId();
                CompName = selected.getName();
                layoutDeleteFilter.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputComp.getWindowToken(), 0);
                // After this the field takes no focus or clicks, so the chosen company can change
                // only through the remove control, whose handler calls setFocus.
                clearInput(inputComp);

            }
        });
    }

    /**
     * Reverses setFocus but keeps the text, so the picked company name stays displayed.
     */
    private void clearInput(AutoCompleteTextView v) {
        v.clearFocus();
        v.setFocusable(false);
        v.setClickable(false);
        v.setFocusableInTouchMode(false);
        v.setSelected(false);
    }

    /**
     * Inflates the form, reads the login values, wires every listener and seeds the date range; it
     * loads no data itself, which waits for setUserVisibleHint and the search button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_history_workflow, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // USERID and TOKEN default to empty strings and are sent as-is by both requests.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        inputDocHead = v.findViewById(R.id.doc_head);
        inputUserSend = v.findViewById(R.id.user_send);
        inputUserCreate = v.findViewById(R.id.user_create);
        inputStartDate = v.findViewById(R.id.start_date);
        inputEndDate = v.findViewById(R.id.end_date);
        spinnerStatusDoc = v.findViewById(R.id.spinner_status);
        spinnerStatusApprove = v.findViewById(R.id.spinner_approve);
        CheckDate = v.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));
        slideUP = v.findViewById(R.id.slide_up);

        inputComp = v.findViewById(R.id.input_comp);
        layoutDeleteFilter = v.findViewById(R.id.delete_comp);
        CardSearch = v.findViewById(R.id.card_seach);
        // Removing the company filter sets CompID to "-1", distinct from the empty string used
        // before any pick, and reopens the field for typing.
        layoutDeleteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutDeleteFilter.setVisibility(View.GONE);
                CompID = "-1";
                CompName = "";
                setFocus(inputComp);
            }
        });

        // The icon is sized in dp: 18 times the density, for example 36 px at density 2.0.
        // setBounds is needed because setCompoundDrawables draws with the bounds already set on
        // the drawable. Both date fields share this one Drawable instance.
        float density = getResources().getDisplayMetrics().density;
        Drawable icon = getResources().getDrawable(R.drawable.ic_calendar);
        int iconWidth = Math.round(18 * density);
        icon.setBounds(
                0,
                0,
                iconWidth,
                iconWidth);
        inputStartDate.setCompoundDrawables(icon,null,null,null);
        inputEndDate.setCompoundDrawables(icon,null,null,null);

        ListData = v.findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // With nested scrolling off, the outer NestedScrollView does all scrolling and its
        // listener sees every move.
        ListData.setNestedScrollingEnabled(false);

        layutSearch = v.findViewById(R.id.layout_search);
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_data);
        btnSearchData = v.findViewById(R.id.btn_search_inbox);

        // Overrides the field initializer each time the view is built, so the date filter starts
        // off; only a click that leaves the box checked turns it to "1".
        StatusCheckDate = "-1";
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusCheckDate = (CheckDate.isChecked() ? "1" : "-1");
            }
        });

        // Also fires for the initial selection once getDataConfig sets the adapter, so
        // textTypeStatusID becomes the first entry's id as soon as the spinner is filled.
        spinnerStatusDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigTypeDoc selected = (ArrayConfigTypeDoc) parent.getSelectedItem();
                textTypeStatusID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // textStatusApprove stays null, and status_approve is not sent, until an approval item is
        // selected.
        spinnerStatusApprove.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigStatusApprove  selected = (ArrayConfigStatusApprove ) parent.getSelectedItem();
                textStatusApprove = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Scrolls back to the form and clears focus from the four text inputs.
        slideUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
                inputDocHead.clearFocus();
                inputUserSend.clearFocus();
                inputUserCreate.clearFocus();
                inputComp.clearFocus();
            }
        });

        // Hides the previous results and the load-more area, locks the button until getDataSearch
        // re-enables it, copies the text filters and starts a fresh search.
        btnSearchData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutLoadLimitData.setVisibility(View.GONE);
                ListData.setVisibility(View.GONE);
                layutSearch.setVisibility(View.GONE);
                btnSearchData.setEnabled(false);
                btnSearchData.setClickable(false);
                textDocHead = inputDocHead.getText().toString();
                textSendName = inputUserSend.getText().toString();
                textCreateName = inputUserCreate.getText().toString();
                setNewLimit();
            }
        });

        // The button slides out on any downward scroll and slides in on an upward scroll only when
        // the offset is above 4000 px; at exactly 4000 it is left as it is. Example: scrolling up
        // from 4500 to 4300 shows it, from 3900 to 3800 hides it.
        nestedScrollView = v.findViewById(R.id.slid);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        slideUP.animate().translationY(slideUP.getHeight() + 50);
                    }
                    if (scrollY < oldScrollY) {
                        if (scrollY > 4000  ) {
                            slideUP.animate().translationY(0);
                        } else if (scrollY < 4000 ) {
                            slideUP.animate().translationY(slideUP.getHeight() + 50);
                        }
                    }
                    int heightView = v.getChildAt(0).getMeasuredHeight();
                    int heightViewMesc = v.getMeasuredHeight();
                }
            });
        }


        // setDate must run after the date fields are bound above, since it writes their text.
        setDate();
        setInputDate();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted only gates the config load in setUserVisibleHint; onStart itself starts no
        // load.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Loads the config only when the fragment is both started and reported visible and no document
     * types are present yet. A hint that arrives before onStart is ignored, and nothing in onStart
     * repeats the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;
        if (isStarted && isVisible){
            if (arrayConfigTypeDocs.size() == 0){
                LoadgetDataConfig();
            }
        }
    }

    /**
     * Start-date dialog. It is a public static class so the fragment manager can recreate it
     * without an outer instance, and it reaches the screen only through the static strStartDate
     * and inputStartDate.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String date_n = "";

            // Use the stored start date, or today, as the default date in the picker
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // An empty stored date falls back to today; otherwise the stored one is split on "-",
            // and Integer.valueOf reads padded and unpadded parts alike.
            date_n = (strStartDate.length() == 0 ? simpleDateFormat.format(calendar.getTime()) : strStartDate);

            String D_stratDate[] = date_n.split("-");
            int Year_StartDate = Integer.valueOf(D_stratDate[0]);
            int Month_StartDate = Integer.valueOf(D_stratDate[1]) - 1; // 0-11 so 1 less
            int Day_StartDate = Integer.valueOf(D_stratDate[2]);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, Year_StartDate, Month_StartDate, Day_StartDate);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month is zero-based, so one is added, and %02d pads it: month index 2,
            // day 5 of year Y gives Y-03-05.
            strStartDate =  String.format("%d-%02d-%02d", year, month+1, day);
            String startDate = CustomApplication.dateThai(strStartDate);
            inputStartDate.setText(startDate);

        }
    }

    /**
     * End-date dialog, working like the start-date one but through the static strEndDate and
     * inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                String date_n = "";
                // Use the stored end date, or today, as the default date in the picker
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // An empty stored end date falls back to today, as in the start picker.
                date_n = (strEndDate.length() == 0 ? simpleDateFormat.format(calendar.getTime()) : strEndDate);

                String D_EndDate[] = date_n.split("-");
                int Year_EndDate = Integer.valueOf(D_EndDate[0]);
                int Month_EndDate = Integer.valueOf(D_EndDate[1]) - 1; // 0-11 so 1 less
                int Day_EndDate = Integer.valueOf(D_EndDate[2]);

                // Create a new instance of DatePickerDialog and return it
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, Year_EndDate, Month_EndDate, Day_EndDate);
                datePickerDialog.setTitle("วันที่สิ้นสุด");
                return datePickerDialog;
            }

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Stored zero-padded, so the next opening of the picker reads the same parts back.
                strEndDate = String.format("%d-%02d-%02d", year, month+1, day);
                String EndDate = CustomApplication.dateThai(strEndDate);
                inputEndDate.setText(EndDate);

            }
        }

    }
