/*
 * Lets an approver search leave requests, page through them while scrolling, mark them approved or
 * not approved, and post the decisions. onCreateView reads login and language preferences, binds
 * views, wires listeners and checks storage permissions. Loading then runs as a chain:
 * LoadDtaConfig, DtaConfig (company, department and site spinners), DataTypeLeave, then the first
 * search through setNewLimit. DataSearchLeave replaces the result list and adapter, and
 * DataRefreshSearchLeave appends the next page when the scroll view reaches its bottom. The paging
 * fields, the result list and the static date strings are shared by these steps and by the nested
 * date dialogs; SaveApproveLeave posts the marked items and restarts the search.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FragmentView;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter.MyAdapterInboxApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayCheckTime;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigCompany;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigDept;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigSite;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataConfigTypeLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayAttachmentFileLeave;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentInboxApproveLeave  extends Fragment {
    /**
     * isVisible and isStarted are both needed by setUserVisibleHint, so config loading from that
     * path happens only when the fragment is started and shown to the user.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    private View v;

    /**
     * sp holds the login preferences read in onCreateView; spLanguage holds the stored language
     * code.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * UserID and TOKEN are sent as the first two parameters of every request built in this class;
     * date receives today's formatted date in setDate.
     */
    private String UserID,TypeShift,TOKEN,date;
    /**
     * Each Load* method replaces this with a new dialog, and the response handlers dismiss
     * whichever dialog is current when they run.
     */
    private ProgressDialog progressDialog;

    //Variable Arrays
    private ArrayList<DataConfigCompany> ArrayCompany = new ArrayList<>();
    /**
     * ArrayCompany, ArrayDept and ArraySite back the three filter spinners; DtaConfig clears and
     * refills them on each successful load.
     */
    private ArrayList<DataConfigDept> ArrayDept = new ArrayList<>();
    private ArrayList<DataConfigSite> ArraySite = new ArrayList<>();
    /**
     * An empty type list means config has never loaded successfully, which CheckPermissions,
     * onRequestPermissionsResult and setUserVisibleHint use as the signal to load it.
     */
    private ArrayList<DataConfigTypeLeave> ArrayTypeLeave = new ArrayList<>();
    /**
     * A new search assigns a new list here instead of clearing the old one, so a page response
     * that captured the old list can tell it is stale and drop its rows.
     */
    private ArrayList<DataArrayApproveLeave> dataArrayApproveLeaves = new ArrayList<>();
    /**
     * Rebuilt for each parsed row, so each DataArrayApproveLeave keeps its own day list.
     */
    private ArrayList<DataArrayCheckTime> dataArrayCheckTimes = new ArrayList<>();

    //Objects Card & icon
    private CardView CardSearch;
    private AppCompatButton btnSearchLeave,Retry;
    private TextView textNumRow;
    /**
     * CheckApprove and CheckNoApprove set one status on every loaded item and are also handed to
     * the adapter; CheckDate toggles StatusCheckDate.
     */
    private CheckBox CheckDate,CheckApprove,CheckNoApprove;
    private RelativeLayout layoutErrorData;
    /**
     * LayoutLoadLimitData is the footer shown while the next page loads; layoutSearch is shown
     * once a search starts.
     */
    private LinearLayout LayoutLoadLimitData,layoutSearch;
    private CardView ApproveAll;
    private RecyclerView mRecyclerView;
    private NestedScrollView nestedScrollView;
    /**
     * Kept INVISIBLE until the first successful search, which DataSearchLeave uses as the cue to
     * slide it in.
     */
    private FloatingActionButton btnSave;
    /**
     * Started in setNewLimit and stopped when the first-page response arrives, so it measures each
     * full search round trip.
     */
    private Trace myTrace;

    //Objects Input Search
    private static AutoCompleteTextView inputStartDate,inputEndDate;
    /**
     * Read only when Search is pressed, never on typing.
     */
    private AutoCompleteTextView inputID,inputName,inputSurName;

    //Objects Spinner
    private Spinner spinnerSite,spinnerDept,spinnerCompany,spinnerTypeLeave;

    //Static Date
    private static String s_start_date,s_end_date;

    //TextString Action
    private String textID="",textName="",TextSurName="",textSiteID="-1",textDeptID="-1";
    /**
     * StatusCheckDate is "1" while the date checkbox is checked and "-1" otherwise.
     */
    private String textTypeLeave="-1",textCompID="-1",StatusCheckDate="1";
    //Filters of the current search, reused by its later pages
    private String pageSiteID="-1",pageDeptID="-1",pageCompID="-1",pageTypeLeave="-1",pageCheckDate="1",pageStartDate,pageEndDate;
    /**
     * Mode goes out as mode_search on every search request; TypeOS is sent only when saving.
     */
    private String Mode = "search_approve",TypeOS ="android";

    /**
     * Replaced for each parsed row, so every item holds its own attachment list rather than
     * sharing one.
     */
    private ArrayList<ArrayAttachmentFileLeave> arrayAttachmentFileLeaves = new ArrayList<>();
    private MyAdapterInboxApproveLeave myAdapterApproveLeave;

    //-------------------------------------------------------------------------------------------//
    // Marshmallow Permission Manifest
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS=123;
    /**
     * Refilled on every call to checkAndRequestPermissions, so it lists only permissions still
     * missing at that moment.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    //-------
    //Object Load Limit Item
    private Handler handler = new Handler();
    /**
     * Total row count reported by the server as a string; "-1" until a first page arrives, "0" if
     * num_row could not be read. The scroll listener parses it with Integer.parseInt, and it goes
     * out as numrow.
     */
    private String CheckNumRow = "-1";
    /**
     * LimitStart is the offset of the next page and equals the number of rows already loaded;
     * LimitItem is the page size, reset to 10 on each new search.
     */
    private int LimitStart = 0,LimitItem =10;
    /**
     * statusLoad works as a lock so only one page request is in flight; statusEndLoad makes the
     * end-of-list toast appear once per search.
     */
    private boolean statusEndLoad = false,statusLoad = true;
    //-------------------------------------------------------------------------------------------//

    //Language
    public static String Language;

    /**
     * Shows a non-cancelable error dialog whose confirm button restarts the search from the first
     * page through setNewLimit("load_new"), so the list is reloaded after a failed save.
     */
    private void AlertFail(String title, String msg){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                //reset position
                setNewLimit("load_new");
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * When permissions are missing it requests them, and the answer arrives in
     * onRequestPermissionsResult; when they are present it loads config only if the type list is
     * still empty, so returning to the fragment does not reload the spinners.
     */
    private void CheckPermissions() {
        //Check permission Marshmallow to Above
        if (!checkAndRequestPermissions()) {
            // requestPermissions needs an array, so the missing names are copied from the list.
            String[] Permissions = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
            requestPermissions(Permissions, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }else{
            if(ArrayTypeLeave.size() == 0){
                LoadDtaConfig();
            }
        }
    }

    //Load next page of leave items
    private void DataRefreshSearchLeave() {
        // Captures the list of the current search; a new search replaces the field, which makes
        // this reference stale.
        final ArrayList<DataArrayApproveLeave> pageList = dataArrayApproveLeaves;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=SearchInboxApproveLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Drops the response when a new search started after this page was
                        // requested, so its rows are not appended to the new results.
                        if (pageList != dataArrayApproveLeaves) return;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        try {
                            JSONObject obj = new JSONObject(response);
                            //Get Response Code Authen
                            if (obj.getInt("StatusID") == 1) {
                                JSONArray jsonArray = obj.getJSONArray("ArrayApproveLeave");

                                // Each row is parsed exactly as in DataSearchLeave and appended to
                                // the same list the adapter already shows.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    final String leave_id = jo.getString("leave_id");
                                    final String sys_doc = jo.getString("sys_doc");
                                    final String box_id = jo.getString("box_id");
                                    final String leave_name = jo.getString("leave_name");
                                    final String user_create = jo.getString("user_create");
                                    final String image_profile = jo.getString("image_profile");
                                    final String th_name = jo.getString("th_name");
                                    final String th_surname = jo.getString("th_surname");
                                    final String leave_date = jo.getString("leave_date");
                                    final String create_date = jo.getString("create_date");
                                    final String create_time = jo.getString("create_time");
                                    final String leave_comment = jo.getString("leave_comment");
                                    final String text_status = jo.getString("text_status");
                                    final String path_image = jo.getString("path_image");
                                    final String time_checkin = jo.getString("time_checkin");
                                    final String company_shortname = jo.getString("company_shortname");
                                    //Var File
                                    arrayAttachmentFileLeaves = new ArrayList<>();

                                    // leave type 26 carries attached files
                                    if (leave_id.equals("26")) {
                                        JSONArray obj_Vacation = jo.getJSONArray("array_file");
                                        for (int ix = 0; ix < obj_Vacation.length(); ix++)
                                        {
                                            JSONObject explrObject = obj_Vacation.getJSONObject(ix);
                                            final String name = explrObject.getString("name");
                                            final String file_path = explrObject.getString("file_path");
                                            final String type = CustomApplication.getFileExtension(name);
                                            arrayAttachmentFileLeaves.add(new ArrayAttachmentFileLeave(name, file_path, type, "", "1"));
                                        }

                                    }
                                    /*
                                     * Get Time Checkin Checkout
                                     */
                                    dataArrayCheckTimes = new ArrayList<>();
                                    // time_checkin arrives as a string holding a JSON array, so it
                                    // is parsed a second time.
                                    JSONArray json_array = new JSONArray(time_checkin);
                                    for (int ar = 0; ar < json_array.length(); ar++) {
                                        try
                                        {
                                            JSONObject values = json_array.getJSONObject(ar);
                                            //Format: seq_no@name_date@checkin#checkout
                                            final String get_cutstring = values.getString("time");
                                            // An entry "a@b@c#d" gives seq_no "a", name_date "b",
                                            // check-in "c" and check-out "d". An entry with fewer
                                            // parts throws ArrayIndexOutOfBoundsException, which
                                            // skips only that entry.
                                            String[] str_cus = get_cutstring.split("@");
                                            final String cut_seq_no = str_cus[0];
                                            final String cut_name_date = str_cus[1];
                                            String[] cut_str_create = str_cus[2].split("#");
                                            final String create_time_checkin = cut_str_create[0];
                                            final String create_time_checkout = cut_str_create[1];
                                            // Each day starts with status "-1", which
                                            // SaveApproveLeave and the save button count as not
                                            // approved unless the adapter changes it.
                                            dataArrayCheckTimes.add(new DataArrayCheckTime(cut_seq_no, cut_name_date, create_time_checkin, create_time_checkout, "-1"));
                                        }
                                        catch (ArrayIndexOutOfBoundsException e){
                                            e.printStackTrace() ;
                                        }
                                    }
                                    // The item status starts at "-1", so the item is left out of
                                    // the save until it is marked.
                                    dataArrayApproveLeaves.add(new DataArrayApproveLeave(leave_id, sys_doc, box_id, leave_name, user_create, image_profile, th_name, th_surname, leave_date, create_date, create_time, leave_comment, text_status, path_image, dataArrayCheckTimes, "-1", "",company_shortname,arrayAttachmentFileLeaves));
                                }

                                // The adapter was built by DataSearchLeave over this same list
                                // object, so notifying it is enough to show the appended rows.
                                myAdapterApproveLeave.notifyDataSetChanged();
                                // Releases the paging lock taken by the scroll listener so the
                                // next bottom-of-scroll can load another page.
                                statusLoad = true;
                            }

                            //else nofound
                            else {
                                progressDialog.dismiss();
                                // The lock is also released when the server reports no data, so a
                                // later scroll can try again.
                                statusLoad = true;
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                            }


                        } catch (JSONException e) {
                            // A parse failure releases the lock and hides the footer as well, so
                            // paging is not left blocked.
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            e.printStackTrace();
                            //Show Error System.
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure releases the lock, hides the footer and leaves error
                        // display to CustomApplication.
                        statusLoad = true;
                        LayoutLoadLimitData.setVisibility(View.GONE);
                        //check error
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }) {

            // Spinner, date and date-checkbox filters are the ones copied when the first page was
            // requested, so later changes wait for the next search. The text fields keep the values
            // copied when Search was pressed.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mode_search", Mode);
                params.put("emp_id", textID);
                params.put("emp_name", textName);
                params.put("emp_surname", TextSurName);
                params.put("site_id", pageSiteID);
                params.put("dept_id", pageDeptID);
                params.put("comp_id", pageCompID);
                params.put("type_leave", pageTypeLeave);
                params.put("check_date", pageCheckDate);
                params.put("start_date", pageStartDate);
                params.put("end_date", pageEndDate);
                //Language
                params.put("Language",Language);
                //Get Value Limit Item
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);

                return params;
            }
        };

        // Page requests share the general request queue with config and first-page searches.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    //Data Search Leave
    private void DataSearchLeave() {
        //clear Array
        dataArrayApproveLeaves = new ArrayList<>();
        // Copies the live filters into the page snapshot that DataRefreshSearchLeave sends for
        // every later page of this search.
        pageSiteID = textSiteID;
        pageDeptID = textDeptID;
        pageCompID = textCompID;
        pageTypeLeave = textTypeLeave;
        pageCheckDate = StatusCheckDate;
        pageStartDate = s_start_date;
        pageEndDate = s_end_date;

        // Requests the first page; LimitStart is 0 and numrow "-1" here because setNewLimit reset
        // them before calling this method.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=SearchInboxApproveLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stops the trace started in setNewLimit once any response arrives; error
                        // responses leave it running.
                        myTrace.stop();

                        try {
                            JSONObject obj = new JSONObject(response);
                            //Get Response Code Authen
                            if (obj.getInt("StatusID") == 1) {
                                //Anable
                                layoutSearch.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                ApproveAll.setVisibility(View.VISIBLE);
                                // The total count comes from num_row, which is also stored in
                                // CheckNumRow below.
                                textNumRow.setText(getResources().getString(R.string.text_all) + " " + obj.getString("num_row") + " " + getResources().getString(R.string.text_item));

                            }
                            //else nofound
                            else {
                                // On no data the method returns early: the list stays empty, the
                                // recycler and bulk-approve card stay hidden as
                                // LoadSearchApproveLeave left them, and statusLoad stays false, so
                                // no page loads until the next search.
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                                return;
                            }
                            //Check have limit
                            try {
                                // When num_row cannot be read, CheckNumRow becomes "0" so the
                                // scroll listener never asks for more pages.
                                final String num_row = obj.getString("num_row");
                                CheckNumRow =num_row;
                            } catch (Exception e) {
                                e.printStackTrace();
                                CheckNumRow = "0";
                            }

                            JSONArray jsonArray = obj.getJSONArray("ArrayApproveLeave");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                final String leave_id = jo.getString("leave_id");
                                final String sys_doc = jo.getString("sys_doc");
                                final String box_id = jo.getString("box_id");
                                final String leave_name = jo.getString("leave_name");
                                final String user_create = jo.getString("user_create");
                                final String image_profile = jo.getString("image_profile");
                                final String th_name = jo.getString("th_name");
                                final String th_surname = jo.getString("th_surname");
                                final String leave_date = jo.getString("leave_date");
                                final String create_date = jo.getString("create_date");
                                final String create_time = jo.getString("create_time");
                                final String leave_comment = jo.getString("leave_comment");
                                final String text_status = jo.getString("text_status");
                                final String path_image = jo.getString("path_image");
                                final String time_checkin = jo.getString("time_checkin");
                                final String company_shortname = jo.getString("company_shortname");
                                // Rows, attachments and day entries are built the same way as in
                                // DataRefreshSearchLeave.
                                arrayAttachmentFileLeaves = new ArrayList<>();

                                // leave type 26 carries attached files
                                if (leave_id.equals("26")) {
                                    JSONArray obj_Vacation = jo.getJSONArray("array_file");
                                    for (int ix = 0; ix < obj_Vacation.length(); ix++)
                                    {
                                        JSONObject explrObject = obj_Vacation.getJSONObject(ix);
                                        final String name = explrObject.getString("name");
                                        final String file_path = explrObject.getString("file_path");
                                        final String type = CustomApplication.getFileExtension(name);
                                        arrayAttachmentFileLeaves.add(new ArrayAttachmentFileLeave(name, file_path, type, "", "1"));
                                    }

                                }
                                /*
                                 * Get Time Checkin Checkout
                                 */
                                dataArrayCheckTimes = new ArrayList<>();
                                JSONArray json_array = new JSONArray(time_checkin);
                                for (int j = 0; j < json_array.length(); j++) {
                                    try
                                    {
                                        JSONObject values = json_array.getJSONObject(j);
                                        //Format: seq_no@name_date@checkin#checkout
                                        final String get_cutstring = values.getString("time");
                                        String[] str_cus = get_cutstring.split("@");
                                        final String cut_seq_no = str_cus[0];
                                        final String cut_name_date = str_cus[1];
                                        String[] cut_str_create = str_cus[2].split("#");
                                        final String create_time_checkin = cut_str_create[0];
                                        final String create_time_checkout = cut_str_create[1];
                                        dataArrayCheckTimes.add(new DataArrayCheckTime(cut_seq_no, cut_name_date, create_time_checkin, create_time_checkout, "-1"));
                                    }
                                    catch (ArrayIndexOutOfBoundsException e){
                                        e.printStackTrace() ;
                                    }
                                }
                                dataArrayApproveLeaves.add(new DataArrayApproveLeave(leave_id, sys_doc, box_id, leave_name, user_create, image_profile, th_name, th_surname, leave_date, create_date, create_time, leave_comment, text_status, path_image, dataArrayCheckTimes, "-1", "",company_shortname,arrayAttachmentFileLeaves));
                            }

                            // The dialog is dismissed only after all rows are parsed, so the user
                            // cannot interact with a half-filled list.
                            progressDialog.dismiss();

                            //Check Enable btn Save
                            if (btnSave.getVisibility() == View.INVISIBLE) {
                                btnSave.animate().translationY(btnSave.getHeight() + 150);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnSave.setVisibility(View.VISIBLE);
                                        if (dataArrayApproveLeaves.size() <=3)
                                        {
                                            btnSave.animate().translationY(0);
                                        }

                                    }
                                }, 750);

                            }

                            //Scroll the list into view
                            if (dataArrayApproveLeaves.size() != 0) {
                                // After 500 ms, so the new rows have been laid out, the page
                                // scrolls by the height of the search card, which brings the top
                                // of the list into view.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nestedScrollView.smoothScrollTo(0, CardSearch.getHeight());
                                    }
                                }, 500);
                            }

                            //Reset ReciclerListview
                            mRecyclerView.getRecycledViewPool().clear();

                            // A new layout manager is set on every search along with the new
                            // adapter.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setAutoMeasureEnabled(true);
                            mRecyclerView.setLayoutManager(layoutManager);

                            //Assign Event
                            myAdapterApproveLeave = new MyAdapterInboxApproveLeave(getActivity(), getContext(), dataArrayApproveLeaves, CheckApprove, CheckNoApprove);
                            //setlist
                            mRecyclerView.setAdapter(myAdapterApproveLeave);
                            mRecyclerView.invalidate();

                            //Allow loading the next page
                            statusLoad = true;
                        } catch (JSONException e) {
                            // A parse failure dismisses the dialog and shows an error toast; rows
                            // parsed before the failure stay in the list, but no adapter is set
                            // for them.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            //Show Error System.
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only dismisses the dialog and delegates the message to
                        // CustomApplication.
                        progressDialog.dismiss();
                        //check error
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // The first page sends the live filter fields, which DataSearchLeave has just
                // copied into the page snapshot.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("mode_search", Mode);
                params.put("emp_id", textID);
                params.put("emp_name", textName);
                params.put("emp_surname", TextSurName);
                params.put("site_id", textSiteID);
                params.put("dept_id", textDeptID);
                params.put("comp_id", textCompID);
                params.put("type_leave", textTypeLeave);
                params.put("check_date", StatusCheckDate);
                params.put("start_date", s_start_date);
                params.put("end_date", s_end_date);
                //Language
                params.put("Language",Language);
                //Get Value Limit Item
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    //Object TypeLeave
    private void DataTypeLeave() {
        // Second step of the config chain: it fills the leave-type spinner and then starts the
        // first search. The progress dialog opened by LoadDtaConfig stays up until the search
        // response dismisses it.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=getTypeLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            //Get Response Code Authen
                            if (obj.getInt("StatusID") == 1) {
                                //Add the "all" entry first
                                String txt_all = getResources().getString(R.string.text_config_all);
                                // Cleared and refilled only on success, so after a failure the
                                // list keeps its old contents; an empty list lets a later
                                // visibility or permission check load config again.
                                ArrayTypeLeave.clear();
                                // The "all" entry with id "-1" sits at position 0, matching the
                                // default textTypeLeave.
                                ArrayTypeLeave.add(new DataConfigTypeLeave("-1",txt_all));

                                JSONArray jsonArray = obj.getJSONArray("resultArray");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    final String leave_id = jo.getString("leave_id");
                                    final String leave_name = jo.getString("leave_name");
                                    //Set ArrayList to Spinner
                                    ArrayTypeLeave.add(new DataConfigTypeLeave(leave_id,leave_name));
                                }

                                //Spinner Type Leave
                                ArrayAdapter<DataConfigTypeLeave> TypeLeaveArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayTypeLeave);
                                spinnerTypeLeave.setAdapter(TypeLeaveArrayAdapter);

                                // The "start" value skips LoadSearchApproveLeave, so no second
                                // progress dialog is opened and the view reset is not applied;
                                // DataSearchLeave is called directly.
                                setNewLimit("start");

                            }
                            //else nofound
                            else {
                                // On no data the chain stops here: the dialog is dismissed and no
                                // search is made.
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                            }


                        } catch (JSONException e) {
                            // Shows the reload layout whose Retry button reruns the whole chain
                            // from LoadDtaConfig.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            //Show Error System.
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();

                        //check error
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                //Language
                params.put("Language",Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    // Data Config
    private void DtaConfig() {
        // First step of the config chain: on success it fills the company, department and site
        // spinners and calls DataTypeLeave; on failure it shows the reload layout.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=GetConfigSearchLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            //Get Response Code Authen
                            if (obj.getInt("StatusID") == 1) {
                                // Companies, sites and departments come as three arrays in one
                                // response.
                                JSONArray jsonArray = obj.getJSONArray("ArrayCompany");
                                JSONArray jsonArray2 = obj.getJSONArray("ArraySite");
                                JSONArray jsonArray3 = obj.getJSONArray("ArrayDept");
                                //Add the "all" entry first
                                String txt_all = getResources().getString(R.string.text_config_all);
                                // Each spinner list gets its "all" entry with id "-1" first. These
                                // lists are cleared and refilled on every successful load.
                                ArrayCompany.clear();
                                ArrayDept.clear();
                                ArraySite.clear();
                                // Each list starts with an "all" entry with id "-1" at position 0,
                                // matching the default textCompID, textDeptID and textSiteID.
                                ArrayCompany.add(new DataConfigCompany("-1",txt_all));
                                ArrayDept.add(new DataConfigDept("-1",txt_all));
                                ArraySite.add(new DataConfigSite("-1",txt_all));

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    final String comp_id = jo.getString("comp_id");
                                    final String company_name = jo.getString("company_name");
                                    //Set ArrayList to Spinner
                                    ArrayCompany.add(new DataConfigCompany(comp_id,company_name));
                                }
                                //Spinner Company
                                ArrayAdapter<DataConfigCompany> CompanyArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayCompany);
                                // A new adapter is set over the refilled list each time config
                                // loads.
                                spinnerCompany.setAdapter(CompanyArrayAdapter);

                                for (int i = 0; i < jsonArray3.length(); i++) {
                                    JSONObject jo3 = jsonArray3.getJSONObject(i);
                                    final String dept_id = jo3.getString("dept_id");
                                    final String dept_name = jo3.getString("dept_name");
                                    //Set ArrayList to Spinner
                                    ArrayDept.add(new DataConfigDept(dept_id,dept_name));
                                }
                                //Spinner Dept
                                ArrayAdapter<DataConfigDept> DeptArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArrayDept);
                                spinnerDept.setAdapter(DeptArrayAdapter);

                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject jo2 = jsonArray2.getJSONObject(i);
                                    final String site_id = jo2.getString("site_id");
                                    final String site_name_th = jo2.getString("site_name_th");
                                    //Set ArrayList to Spinner
                                    ArraySite.add(new DataConfigSite(site_id,site_name_th));
                                }

                                //Spinner Site
                                ArrayAdapter<DataConfigSite> SiteArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, ArraySite);
                                spinnerSite.setAdapter(SiteArrayAdapter);

                                // Chains the type-leave request only after the three spinners are
                                // filled, so the search that follows runs with every spinner
                                // populated.
                                DataTypeLeave();

                            }
                            //else nofound
                            else {
                                // On no data the dialog is dismissed and the chain stops before
                                // leave types and the first search.
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), Toast.LENGTH_SHORT, TastyToast.INFO);
                            }


                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            //Show Error System.
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows the reload layout so the user can restart the
                        // chain with Retry.
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();

                        //check error
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                //Language
                params.put("Language",Language);
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
    //Load Config
    private void LoadDtaConfig() {
        // prepare for a progress bar dialog
        progressDialog = new ProgressDialog(getActivity());
        // The dialog is not cancelable; each failure branch of the chain and every outcome of the
        // final search dismiss it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The handler is bound to the calling thread's looper, which is the main thread here. The
        // worker thread only sleeps 10 ms and posts back, so DtaConfig runs on the main thread
        // after the dialog has been shown.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                DtaConfig();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                //Start Function
                try {
                    Thread.sleep(10);
                } catch (Exception ignored) {
                }
                handler.post(r);
            }
        }).start();
    }
    //Load Search
    private void LoadSearchApproveLeave() {
        // Resets the view before a search: the list and bulk-approve card are hidden, and the save
        // button is set INVISIBLE so DataSearchLeave replays its slide-in.
        layoutSearch.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        ApproveAll.setVisibility(View.GONE);
        btnSave.setVisibility(View.INVISIBLE);
        // Unchecks both bulk checkboxes because the new rows start without a status.
        CheckApprove.setChecked(false);
        CheckNoApprove.setChecked(false);
        // prepare for a progress bar dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Same post-back pattern as LoadDtaConfig: DataSearchLeave runs on the main thread after
        // the dialog appears.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                DataSearchLeave();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                //Start Function
                try {
                    Thread.sleep(10);
                } catch (Exception ignored) {
                }
                handler.post(r);
            }
        }).start();
    }

    //Save Approve Leave
    private void LoadSaveApproveLeave() {
        // prepare for a progress bar dialog
        progressDialog = new ProgressDialog(getActivity());
        // Uses the save title rather than the loading title; every path in SaveApproveLeave's
        // listeners dismisses this dialog.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Defers SaveApproveLeave with the same post-back pattern, so the dialog is visible before
        // the JSON is built.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                SaveApproveLeave();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                //Start Function
                try {
                    Thread.sleep(10);
                } catch (Exception ignored) {
                }
                handler.post(r);
            }
        }).start();
    }

    //Save Data Approve Leave
    private void SaveApproveLeave() {
        // Builds one JSON object per marked item with its day statuses, then posts the whole array
        // as a single parameter.
        JSONArray myJSONObjList = new JSONArray();

        for (int x =0;x<dataArrayApproveLeaves.size();x++)
        {
            DataArrayApproveLeave approveLeaveModel = dataArrayApproveLeaves.get(x);

            //Valid Model Suppot
            if(!approveLeaveModel.getStatus().equals("-1"))
            {
                // Only items whose status is not "-1", those marked by the user, are sent.
                JSONObject jsonObj = new JSONObject();
                JSONArray myJSONArrayObj = new JSONArray();
                try {
                    ArrayList<DataArrayCheckTime> dataArrayCheckTimes = new ArrayList<>();
                    // The fresh list created on the line above is replaced at once by the item's
                    // own day list.
                    dataArrayCheckTimes = approveLeaveModel.getdataArrayCheckTimes();

                    // "0" means no day seen yet. Days marked approved, approved, not approved give
                    // "2", "2", then "5"; all days not approved give "3". An item with no day
                    // entries keeps "0".
                    String Status = "0";
                    for (int y = 0; y< dataArrayCheckTimes.size(); y++)
                    {
                        //Model CheckTime
                        JSONObject jsonObj1 = new JSONObject();
                        DataArrayCheckTime checkTimeModel = dataArrayCheckTimes.get(y);
                        try {
                            jsonObj1.put("seq_no",checkTimeModel.getseq_no());
                            //Status: 3 all not approved, 2 all approved, 5 mixed

                            if(checkTimeModel.getstatus().equals("-1") ||checkTimeModel.getstatus().equals("NoApprove"))
                            {
                                // A day with status "-1" or "NoApprove" is sent as "3"; any other
                                // day status is sent as "2".
                                jsonObj1.put("status","3");

                                if (Status.equals("0") || Status.equals("3"))
                                { Status = "3";}else{Status = "5";}
                            }else{
                                jsonObj1.put("status","2");

                                if (Status.equals("0") || Status.equals("2"))
                                {Status = "2";}else{Status = "5";}
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Day entries are added in list order even if one failed to serialise, in
                        // which case that entry is sent with whatever keys were put before the
                        // failure.
                        myJSONArrayObj.put(jsonObj1);
                    }

                    //Add to JSON
                    jsonObj.put("sys_doc",approveLeaveModel.getsys_doc());
                    jsonObj.put("box_id",approveLeaveModel.getbox_id());
                    jsonObj.put("user_create",approveLeaveModel.getuser_create());

                    if (approveLeaveModel.getStatus().equals("-1"))
                    {
                        jsonObj.put("status","1");
                    }else{
                        // The item-level status only decides whether the item is sent; the status
                        // value sent is the aggregate of its days.
                        jsonObj.put("status",Status);
                    }

                    // The comment the user typed for this item goes out with it.
                    jsonObj.put("inputComment",approveLeaveModel.getinputComment());
                    jsonObj.put("ArrayCheckTime",myJSONArrayObj);

                    // A JSONException while building an item drops that item from the array but
                    // lets the loop continue.
                    myJSONObjList.put(jsonObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Posts the decisions; the response is logged through CustomApplication before it is
        // parsed.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=SaveApproveLeave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //Log Responce
                        CustomApplication.SaveLogResponseAPIActivity(getActivity(),response,TOKEN,UserID,"https://api.example/application/sql_ews.php?mode=SaveApproveLeave");
                        try {
                            //Hide Dis Dialog Load
                            progressDialog.dismiss();
                            JSONObject obj = new JSONObject(response);

                            //Get Response Code Authen
                            if (obj.getInt("StatusID") == 1) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_succeed));
                                sweetAlertDialog.setContentText(getResources().getString(R.string.text_save_completed));
                                sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                        //reset position
                                        setNewLimit("load_new");
                                    }
                                });
                                sweetAlertDialog.show();
                                //nofound
                            } else {
                                // A non-success status goes through AlertFail, which also restarts
                                // the search once confirmed.
                                String Title = getResources().getString(R.string.text_dialog_title_alert);
                                String Content = getResources().getString(R.string.text_data_fail_try_again);
                                //add alert
                                AlertFail(Title,Content);
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            //Show Error System.
                            String Title = getResources().getString(R.string.text_dialog_title_alert);
                            String Content = getResources().getString(R.string.text_data_fail);
                            //add alert
                            AlertFail(Title,Content);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows both CustomApplication's error alert and
                        // AlertFail.
                        progressDialog.dismiss();
                        //check error
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                        //fail
                        String Title = getResources().getString(R.string.text_dialog_title_alert);
                        String Content = getResources().getString(R.string.text_data_fail);
                        //add alert
                        AlertFail(Title,Content);

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = Collections.emptyMap();
                // The HashMap is what checkParams writes into; the empty map assigned just above
                // is replaced before any put.
                params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                // The array's JSON text is sent as a single form field.
                params.put("JsonDataApprove", String.valueOf(myJSONObjList));

                //Language
                params.put("Language",Language);
                //TypeOS
                params.put("TypeOS",TypeOS);

                return checkParams(params);
            }

            //Replace null values with empty strings
            private Map<String,String> checkParams(Map<String,String> map){
                // Only values of keys already in the map are replaced, which a HashMap allows
                // during entrySet iteration because no key is added or removed.
                for(Map.Entry<String,String> pairs : map.entrySet()){
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest's parsing reads the headers to choose a charset, so a response
                // with null headers is rebuilt with an empty header map.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set empty header Map here.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };

        // Save requests go through a separate queue from the search and config requests.
        VollyRequestQueueApprove.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }

    /**
     * Shown when storage permission is refused. Cancel resets StatusSetting and finishes the
     * activity; confirm sets StatusSetting to 1 and opens this app's system settings page, and
     * onResume checks permissions again when the user returns.
     */
    private void ShowDialogAlertPermissions() {
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setCancelable(false);
        dialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");

        dialog.setCancelText("ยกเลิก");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 0;
                getActivity().finish();
            }
        });
        dialog.showCancelButton(true);

        dialog.setConfirmText("ตั้งค่า");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting = 1;
                // Opens the app details screen for this package in a new task.
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        dialog.show();
    }
    //Marshmellow Permission Manifest
    //-------------------------------------------------------------------------------------------//
    private boolean checkAndRequestPermissions() {

        // On Android R and above nothing is added to the list, so the method returns true and
        // config loads without a runtime prompt. Below R each missing storage permission is added.
        listPermissionsNeeded = new ArrayList<>();
        int permissionWriteStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadStorage = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            // Result is not used; no runtime storage permission is requested here
            Environment.isExternalStorageManager();
        }else
        {
            if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        // Any entry left in the list means at least one permission is missing, and the caller
        // requests exactly those.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Both permissions are first set to granted, so one that was not part of the
                // request counts as granted and only the real results can turn it to denied.
                Map<String, Integer> perms = new HashMap<String, Integer>();

                // Initialize the map with both permissions
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions

                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Config loads only if the type list is still empty, so a repeated grant does
                    // not reload the spinners.
                    if(ArrayTypeLeave.size() == 0){
                        LoadDtaConfig();
                    }
                    //Else any one or both the permissions are not granted

                } else {
                    // A denial of either permission leads to the settings dialog instead of
                    // loading.
                    ShowDialogAlertPermissions();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Set to 1 when the user leaves for app settings, so onResume knows to check permissions
     * again.
     */
    private int StatusSetting = 0;
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // Reset to 0 before the check, so ordinary resumes later do not trigger another check.
        if (StatusSetting == 1)
        {
            StatusSetting = 0;
            CheckPermissions();
        }
    }
    //-------------------------------------------------------------------------------------------//

    //******************************************************************************/
    /// Create DetaPicker Start Date
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Static nested dialog that reads the shared s_start_date instead of a fragment instance;
         * it relies on setDate having filled that string.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current start date as the default date in the picker

            final String date = s_start_date;
            // Splitting on "-" works for both padded and unpadded parts. The month is lowered by 1
            // because DatePickerDialog counts months from 0.
            String Date[] = date.split("-");
            final int y = Integer.valueOf(Date[0]);
            final int m = Integer.valueOf(Date[1]) - 1;
            final int d = Integer.valueOf(Date[2]);

            // Create DatePickerDialog and return

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, y, m, d);
            datePickerDialog.setTitle(getResources().getString(R.string.text_dialog_get_start_date));
            return datePickerDialog;

        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker month counts from 0, so 1 is added back; "%02d" pads, so month index 2
            // and day 5 become "03" and "05" after the year.
            s_start_date = String.format("%d-%02d-%02d", year, month + 1, day);

            String date = "";
            // The static Language field selects Thai or English display formatting.
            if(Language.equals("th")){
                date = CustomApplication.dateThai(s_start_date);
            }else{
                date = CustomApplication.dateEng(s_start_date);
            }
            // Writes into the static field view, which setFormID points at the current layout.
            inputStartDate.setText(date);
        }
    }

    //EndData
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Mirrors the start-date dialog but reads and writes s_end_date and inputEndDate.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current end date as the default date in the picker

            String date = s_end_date;

            // Both setDate's unpadded form and onDateSet's padded form parse correctly here.
            String Date[] = date.split("-");
            final int y = Integer.valueOf(Date[0]);
            final int m = Integer.valueOf(Date[1]) - 1;
            final int d = Integer.valueOf(Date[2]);

            // Create DatePickerDialog and return
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, y, m, d);
            datePickerDialog.setTitle(getResources().getString(R.string.text_dialog_get_end_date));
            return datePickerDialog;

        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stores the picked end date as year, month and day padded to two digits.
            s_end_date = String.format("%d-%02d-%02d", year, month + 1, day);

            String date = "";
            if(Language.equals("th")){
                date = CustomApplication.dateThai(s_end_date);
            }else{
                date = CustomApplication.dateEng(s_end_date);
            }
            // Shows the formatted end date; the search reads s_end_date, not this text.
            inputEndDate.setText(date);
        }

    }

    //Default range: one month back until today
    private void setDate(){

        // Today's date in the device's default time zone, formatted as year, month and day.
        final Calendar c_date = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = formatter.format(c_date.getTime());

        //Set date Start and End
        s_start_date = date;
        s_end_date = date;

        String date_string = s_start_date;
        // Both dates start from today's parts, parsed back to integers so the month can move.
        String Date[] = date_string.split("-");
        int y = Integer.valueOf(Date[0]);
        int m = Integer.valueOf(Date[1]);
        int d = Integer.valueOf(Date[2]);
        // Only the month moves back; the day is kept unless that month is shorter, when it becomes
        // its last day. Month 03, day 15 gives a start of month 2, day 15. Month 01 wraps to month
        // 12 of the previous year.
        int startMonth = m-1;
        if (startMonth==0)
        {
            startMonth = 12;
            y = y-1;
        }
        Calendar c_start = Calendar.getInstance();
        c_start.clear();
        // Calendar counts months from 0, so the first day of startMonth is set to find that
        // month's length. Day 31 with a 30-day previous month becomes 30.
        c_start.set(y, startMonth - 1, 1);
        d = Math.min(d, c_start.getActualMaximum(Calendar.DAY_OF_MONTH));
        //put string
        s_start_date = ""+y+"-"+startMonth+"-"+d;
        //Set Date End
        s_end_date = Integer.valueOf(Date[0])+"-"+Integer.valueOf(Date[1])+"-"+Integer.valueOf(Date[2]);


        String show_date_formart_start,show_date_formart_end;

        // Language must already be read from preferences, which onCreateView does before setFormID
        // calls this.
        if(Language.equals("th"))
        {
            show_date_formart_start = CustomApplication.dateThai(s_start_date);
            show_date_formart_end = CustomApplication.dateThai(s_end_date);
        }else{
            show_date_formart_start = CustomApplication.dateEng(s_start_date);
            show_date_formart_end = CustomApplication.dateEng(s_end_date);
        }

        //put text date eng/ th
        inputStartDate.setText(show_date_formart_start);
        inputEndDate.setText(show_date_formart_end);
    }

    //Set ID & Action
    private void setFormID() {

        //ID Main Action
        CardSearch = v.findViewById(R.id.card_seach);

        //ID Search Input
        inputStartDate = v.findViewById(R.id.start_date);
        // Both date fields are also static, and this call rebinds them to the new layout each time
        // the view is created.
        inputEndDate = v.findViewById(R.id.end_date);
        inputID = v.findViewById(R.id.emp_id);
        inputName = v.findViewById(R.id.emp_name);
        inputSurName = v.findViewById(R.id.emp_surname);
        spinnerSite = v.findViewById(R.id.spinner_site);
        spinnerCompany = v.findViewById(R.id.spinner_company);
        spinnerDept = v.findViewById(R.id.spinner_dept);
        spinnerTypeLeave = v.findViewById(R.id.spinner_type_leave);
        btnSearchLeave = v.findViewById(R.id.search);

        //findViews
        layoutErrorData = v.findViewById(R.id.reload);
        // Brought to front so the reload layout draws above the search form and list when shown.
        layoutErrorData.bringToFront();
        Retry = v.findViewById(R.id.retry);
        textNumRow = v.findViewById(R.id.text_num_row);
        layoutSearch = v.findViewById(R.id.layout_search);
        ApproveAll = v.findViewById(R.id.approve_all);

        //LayoutLoadLimitData
        LayoutLoadLimitData = v.findViewById(R.id.layout_loadlimit_mib);
        //RecyclerView
        mRecyclerView = v.findViewById(R.id.list_approve_leave);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size and disabled nested scrolling let the outer NestedScrollView scroll the whole
        // page, and its bottom detection drives paging.
        mRecyclerView.setHasFixedSize(true);
        //ForceResize
        mRecyclerView.setNestedScrollingEnabled(false);

        // Keeps up to 20 off-screen row views cached along with their drawing caches.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //init Checkbox
        CheckDate = v.findViewById(R.id.checkbox_date);
        // The bulk checkboxes found here are also handed to every new adapter.
        CheckApprove = v.findViewById(R.id.checkbox_approve_all);
        CheckNoApprove = v.findViewById(R.id.checkbox_noapprove_all) ;

        //init button save
        btnSave = v.findViewById(R.id.save_leave);
        nestedScrollView = v.findViewById(R.id.slide_leave);

        //setTypeFace
        CheckDate.setTypeface(ResourcesCompat.getFont(getContext(), R.font.kanit_light));
        CheckApprove.setTypeface(ResourcesCompat.getFont(getContext(), R.font.kanit_light));
        CheckNoApprove.setTypeface(ResourcesCompat.getFont(getContext(), R.font.kanit_light));

        //Set Date
        setDate();

    }


    /*
    Run Limit Item
     */
    private void setLoadLimitItemData() {
        //Set_data
        handler = new Handler();
        // Sleeps 100 ms on a worker thread, then sets LimitStart to the current size on the main
        // thread and requests the page. With 10 rows loaded, LimitStart becomes 10 and the server
        // is asked for rows starting after those 10.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Start Function
                try { Thread.sleep(100); } catch (Exception ignored) { }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int num = dataArrayApproveLeaves.size();
                        LimitStart = num ;
                        DataRefreshSearchLeave();
                    }
                });
            }
        }).start();
    }


    //Reset paging and search again
    private void setNewLimit(String s) {
        // Starts the trace stopped by the first-page response, then resets paging for a fresh
        // search.
        myTrace.start();

        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        // statusLoad stays false until the first page arrives, so scrolling cannot request page
        // two of an unfinished search.
        statusLoad = false;
        statusEndLoad =false;

        // Hides the footer and removes callbacks already queued on the handler, so an earlier page
        // load does not run against the new search.
        if (handler != null){
            LayoutLoadLimitData.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }

        // "click" and "load_new" go through LoadSearchApproveLeave, which resets the view and
        // shows a dialog; any other value, such as "start" from DataTypeLeave, calls
        // DataSearchLeave directly.
        if (s.equals("click") || s.equals("load_new")){
            //Reset Data Array
            LoadSearchApproveLeave();
        }else{
            DataSearchLeave();
        }
    }

    private void setActionForm() {
        if (nestedScrollView != null){
            //Set Even Scroll
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Moving toward later content slides the save button in; moving back slides it
                    // below the screen by its height plus 20.
                    if (scrollY > oldScrollY) {
                        //Direction Up
                        btnSave.animate().translationY(0);

                    }
                    if(scrollY < oldScrollY){
                        //Direction Down
                        btnSave.animate().translationY(btnSave.getHeight()+20);

                    }

                    //Reached the bottom of the scroll
                    if ( scrollY == ( v.getChildAt( 0 ).getMeasuredHeight() - v.getMeasuredHeight() ) ) {
                        // With 25 rows in total and 10 loaded, the next page is requested. With 25
                        // of 25 loaded, the footer hides and the end toast shows once. With an
                        // empty list nothing is requested.
                        int Row = Integer.parseInt(CheckNumRow);
                        if (dataArrayApproveLeaves.size() < Row && dataArrayApproveLeaves.size() != 0){
                            //Load Next Limit
                            LayoutLoadLimitData.setVisibility(View.VISIBLE);
                            // Takes the lock; it is released by the page response, by its failure,
                            // or by the next first-page load.
                            if (statusLoad){
                                //ล็อคการทำงาน
                                statusLoad = false;
                                setLoadLimitItemData();

                            }
                        }else{
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            //Toast Status
                            if(!CheckNumRow.equals("-1")){
                                if (!statusEndLoad){
                                    statusEndLoad = true;
                                    Toast.makeText(getActivity(),getResources().getString(R.string.text_alert_complete), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        }



        // Hides the reload layout and runs the whole config chain again.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDtaConfig();
            }
        });

        // Checked at start to match StatusCheckDate's default of "1".
        CheckDate.setChecked(true);
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date filter is sent only when this is checked; the new value reaches the
                // server on the next Search.
                StatusCheckDate = CheckDate.isChecked() ?  "1" : "-1";
            }
        });

        setOnClickCheckBox();

        // The first focus hides the keyboard and opens the start-date picker, then installs a
        // click listener so taps while the field keeps focus open it again.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    //Start Dilog date picker start
                    new DatePickerDialogStratDate().show(getFragmentManager(), "Theme 4");
                    inputStartDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                            //Start Dilog date picker start
                            new DatePickerDialogStratDate().show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        // Same handling as the start field, but opens the end-date picker.
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    //Start Dilog date picker end
                    new DatePickerDialogEndtDate().show(getFragmentManager(), "Theme 4");
                    inputEndDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                            //Start Dilog date picker end
                            new DatePickerDialogEndtDate().show(getFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        spinnerSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,   int position, long id) {

                // Each spinner stores the chosen id at once. Page requests keep the id of the last
                // search until Search is pressed again.
                DataConfigSite model = (DataConfigSite) parent.getSelectedItem();
                //Get Select Item
                textSiteID = model.getId();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same handling as the site spinner: the chosen id is kept for the next search.
        spinnerDept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,   int position, long id) {

                DataConfigDept model = (DataConfigDept) parent.getSelectedItem();
                //Get Select Item
                textDeptID = model.getId();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A company choice takes effect on the next search, like the other spinners.
        spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,   int position, long id) {

                DataConfigCompany model = (DataConfigCompany) parent.getSelectedItem();
                //Get Select Item
                textCompID = model.getId();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Position 0 holds the "all" entry, whose id "-1" means no leave-type filter.
        spinnerTypeLeave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,   int position, long id) {

                DataConfigTypeLeave model = (DataConfigTypeLeave) parent.getSelectedItem();
                //Get Select Item
                textTypeLeave = model.getId();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Action btnEmpSerach
        btnSearchLeave.setOnClickListener(new View.OnClickListener() {
            // The three name fields are read only here, so typing without pressing Search changes
            // nothing, and page requests keep these values.
            @Override
            public void onClick(View v) {
                textID = inputID.getText().toString();
                textName = inputName.getText().toString();
                TextSurName = inputSurName.getText().toString();
                setNewLimit("click");
            }
        });

        // Refuses to save until at least one item has a status other than "-1", then shows a
        // confirmation with counts before saving.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Check whether any item is selected

            boolean checkSelect = false;
            for(int i =0 ; i< dataArrayApproveLeaves.size() ; i++)
            {
                DataArrayApproveLeave model = dataArrayApproveLeaves.get(i);
                String Status = model.getStatus();

                // One marked item is enough; the loop stops at the first.
                if (!Status.equals("-1"))
                {
                    checkSelect = true;break;
                }

            }

            if (!checkSelect)
            { //Alert Selet
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_alert));
                sweetAlertDialog.setContentText(getResources().getString(R.string.text_pick_item_m));
                sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_ok));
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.show();
            }else { //Aler Save
                //check array

                int all_approve = 0;
                int all_not_approve = 0;
                int som_approve = 0;
                for (int x = 0; x < dataArrayApproveLeaves.size(); x++)
                {
                    DataArrayApproveLeave model = dataArrayApproveLeaves.get(x);
                    //Valid Model Suppot
                    if(!model.getStatus().equals("-1"))
                    {
                        if (model.getStatus().equals("NoApprove"))
                        { all_not_approve++; }
                        if (model.getStatus().equals("Approve"))
                        {
                            ArrayList<DataArrayCheckTime> dataArrayCheckTime = new ArrayList<>();
                            dataArrayCheckTime = model.getdataArrayCheckTimes();

                            String Status = "0";
                            for (int ix = 0; ix<dataArrayCheckTime.size(); ix++)
                            {
                                DataArrayCheckTime modelTime = dataArrayCheckTime.get(ix);
                                if (modelTime.getstatus().equals("-1") ||modelTime.getstatus().equals("NoApprove"))
                                {
                                    if (Status.equals("0") || Status.equals("3")) { Status = "3"; }else{Status = "5";}
                                }else{
                                    if (Status.equals("0") || Status.equals("2")) {Status = "2";}else{Status = "5";}
                                }
                            }

                            //check Status
                            if (Status.equals("5")) {
                                som_approve++;
                            }else if (Status.equals("2"))
                            {
                                all_approve++;
                            }

                        }
                    }
                }

                //dialog Text
                String All_approve = "",All_Not_approve ="",Som_Approve = "";
                // Each line appears only when its count is non-zero, and lines end with "<BR>".
                // With 2 approved and 1 mixed, the approved line comes first, the mixed line last.
                if (all_approve != 0)
                {
                    All_approve = getResources().getString(R.string.text_approve) + " : " +all_approve+ " " + getResources().getString(R.string.text_item) + "<BR>";
                }
                if (som_approve != 0)
                {
                    Som_Approve = getResources().getString(R.string.text_some_days) + " : " +som_approve +" " + getResources().getString(R.string.text_item) + "<BR>";
                }

                if (all_not_approve != 0)
                {
                    All_Not_approve = getResources().getString(R.string.text_noapprove) + " : " +all_not_approve+" " + getResources().getString(R.string.text_item) + "<BR>";
                }


                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                sweetAlertDialog.setContentText(All_approve+All_Not_approve+Som_Approve +getResources().getString(R.string.text_confirm_save));

                sweetAlertDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.showCancelButton(true);

                sweetAlertDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Saving starts only after the user confirms.
                        LoadSaveApproveLeave();
                    }
                });
                sweetAlertDialog.show();
            }
            }
        });
    }

    //Action Click Checkbox
    private void setOnClickCheckBox() {
        // Checking one bulk box unchecks the other; unchecking either resets every item to "-1".
        CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Status = CheckApprove.isChecked() ?  "Approve" : "-1";
                if(Status.equals("Approve")) {
                    CheckNoApprove.setChecked(false);
                }
                setUpdateStatusConfirm(Status);
            }
        });

        CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Status = CheckNoApprove.isChecked() ?  "NoApprove" : "-1";
                if(Status.equals("NoApprove")) {
                    CheckApprove.setChecked(false);
                }
                setUpdateStatusConfirm(Status);
            }
        });
    }

    //Apply the confirm status to every item
    private void setUpdateStatusConfirm(String status) {
        // Sets the confirm status on every loaded row, including rows added by later pages, then
        // refreshes the adapter. It relies on myAdapterApproveLeave having been created by
        // DataSearchLeave.
        for (int i=0;i< dataArrayApproveLeaves.size();i++)
        {
            DataArrayApproveLeave model = dataArrayApproveLeaves.get(i);
            model.setstatusConfirm(status);
        }
        myAdapterApproveLeave.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    @AddTrace(name = "onCreateTrace", enabled = true /* optional */)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Times view creation with a separate trace that is stopped just before the view is
        // returned.
        com.google.firebase.perf.metrics.Trace trace = FirebasePerformance.startTrace("onCreateTrace");
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_inbox_approve_leave, container,false);

        // Keeps the keyboard hidden when the fragment opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // UserID and TOKEN default to empty strings when the login preferences hold no value.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Thai is the default when no language is stored; setFormID and setDate read this value.
        Language = spLanguage.getString("Language", "th");

        //init Trace Firebase
        myTrace = FirebasePerformance.getInstance().newTrace("approve_leave");

        // Order matters: views must be bound before listeners are attached, and both must exist
        // before permissions can trigger loading.
        setFormID();
        setActionForm();
        CheckPermissions();

        trace.stop();
        return v;
    }

    @Override
    public void onStart() {
        // isStarted is set here so setUserVisibleHint only loads config once the fragment has
        // started.
        super.onStart();
        /*
         * flag used by setUserVisibleHint, which can be called before the view is created
         */
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared when stopped, so visibility changes while stopped load nothing.
        isStarted = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads config only when the fragment is started, visible and has no leave types yet, so
        // the first display triggers loading and later displays do not.
        isVisible = isVisibleToUser;
        //Load config the first time the page becomes visible
        if(isStarted && isVisible && ArrayTypeLeave.size() == 0){
            LoadDtaConfig();
        }
    }
}
