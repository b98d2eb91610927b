/*
 * Runs an overtime approval screen: a month calendar marks the days that have overtime requests,
 * tapping a day lists that day's requests, and the approver marks pending ones as approved or not
 * approved and saves them in one request. On start it fetches the filter lists (company, site,
 * department, section, statuses) and the current month's requests through Volley POSTs. A
 * bottom-sheet search form and the calendar's page arrows change the range and filters, then fetch
 * again. Replies become one event per day. setDataView then copies one day into arrayApproveOTS,
 * which the list adapter, the bulk toggles and SaveAllOT all use.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter.CustomListAdapterCompanyOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter.CustomListAdapterDeptOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter.CustomListAdapterSectionOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter.CustomListAdapterSiteOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter.MyAdapterListApproveGroupEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveHeadOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayFileOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayStatusOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataCompanyContactOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataDeptContactOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataSectionContactOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataSiteContactOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.DataStatusWorkOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.EventDayOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.exceptions.OutOfDateRangeException;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared between network callbacks and click listeners. Volley delivers
 * replies on the main thread, and the delayed loads post back through a Handler, so all of these
 * fields are read and written on the main thread.
 */
public class ApproveOT extends AppCompatActivity {
    private AppCompatButton Retry,btnSearchOT;
    private RecyclerView ListApproveOT;
    private Toolbar toolbar;
    /**
     * Public and static. onResume refetches the current range only when it holds "1", then sets it
     * back to "0". onCreate also resets it to "0".
     */
    public static String StatusLoad = "0";
    private RelativeLayout layoutErrorData;
    /**
     * Shared by every load path. LoadDataConfig, LoadGetDataApproveOT and LoadSearchDataOT skip
     * their work while it is showing, so it also acts as a busy flag. LoadSaveAllOT swaps in a new
     * instance, and every later check and dismiss goes to that new one.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp;
    /**
     * Read from the LoginPreferences file in onCreate and posted with every request. Both default
     * to an empty string when the keys are absent.
     */
    private String TOKEN, UserID;
    /**
     * Choices for the approve-status spinner. When this list is empty, the load paths take that as
     * the sign that GetConfigData still has to run. After any StatusID 1 config reply it holds at
     * least the leading "-1" entry.
     */
    private ArrayList<ArrayStatusOT> arrayStatusOTS = new ArrayList<>();

    /**
     * These five lists back the search form's spinners and autocomplete fields. GetConfigData
     * replaces each one with a new list before its request, and setConfig binds adapters to them
     * only after a good reply.
     */
    private ArrayList<DataStatusWorkOT> ArrayStatusWork = new ArrayList<>();
    private ArrayList<DataCompanyContactOT> ArrayCompanyContact = new ArrayList<>();
    private ArrayList<DataSiteContactOT> ArraySiteContact = new ArrayList<>();
    private ArrayList<DataDeptContactOT> ArrayDeptContact = new ArrayList<>();
    private ArrayList<DataSectionContactOT> ArraySectionContacts = new ArrayList<>();
    /**
     * Fields of the search form inside the bottom sheet, found in onCreate. They keep their text
     * between openings because the same sheet is reused.
     */
    private AutoCompleteTextView inputEmpID, inputName, inputSurName, InputCompany, InputDept, InputSection, InputSite;
    /**
     * Static so the static DatePicker fragments below can write the chosen date back. They point
     * at the fields of the most recently created activity until it is destroyed.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate;
    /**
     * Bulk toggle above the list. Checking it clears the other toggle and marks every pending row
     * "NoApprove"; unchecking it writes "-1". setDataView unticks both toggles whenever it
     * rebuilds the list.
     */
    public CheckBox CheckNoApprove;
    private MaterialRippleLayout RippleSearchOT, InputallComment, DetailCalendar;

    /**
     * Bulk toggle paired with CheckNoApprove. Checking it marks every pending row "Approve".
     */
    public CheckBox CheckApprove;
    private Spinner spinnerStatusWork;
    private Spinner spinnerStatus;
    private CheckBox CheckExpired;

    /**
     * Current search filters, sent by GetDataApproveOT. "-1" is the value the delete buttons
     * restore for company, site, department and section. It is also the id of the first entry
     * GetConfigData prepends to both status lists. strStatusEmp and strStatusID start at "1", and
     * setConfig preselects the spinner rows with those ids. The three name fields are copied from
     * the form only when a search passes CheckDate.
     */
    private String strEmpID = "", strName = "", strSurName = "", strSiteID = "-1", strStatusEmp = "1", strCompID = "-1", strDepID = "-1", strSectionID = "-1", strCheckExpired = "-1", strStatusID = "1";

    /**
     * Static date range sent as s_start_date and s_end_date; the static date picker fragments also
     * read and write it. setDate and the page listeners build it as year-month-1 and
     * year-month-31. The pickers write zero-padded values, so every reader must accept both shapes
     * through yyyy-MM-dd parsing.
     */
    private static String s_start_date, s_end_date;

    /**
     * One entry per date the server returned, each holding that date's request headers. The
     * calendar displays these entries, and setDataView searches them by their yyyy-MM-dd date
     * string.
     */
    private ArrayList<EventDayOT> events = new ArrayList<>();
    /**
     * Rows currently in the list for the selected day. The bulk toggles, the comment dialog, the
     * save check and SaveAllOT all read or change these row objects, not the headers stored inside
     * events.
     */
    private ArrayList<ArrayApproveOT> arrayApproveOTS = new ArrayList<>();
    private ArrayList<ArrayApproveHeadOT> arrayApproveHeadOTS = new ArrayList<>();
    private ArrayList<ArrayFileOT> arrayFileOTS = new ArrayList<>();

    private CalendarView calendarView;
    private TextView textEvent;
    /**
     * Holds the yyyy-MM format, set near the end of onCreate. The page-change listeners split its
     * output into a year part and a month part.
     */
    private SimpleDateFormat simpleDateFormat;
    private SharedPreferences spLanguage;
    private String LanguageID;
    /**
     * Set to "th" in attachBaseContext before onCreate runs. The static date pickers read it to
     * choose between Thai and English date text.
     */
    public static String Language;

    private LinearLayout layoutNodata;
    /**
     * The yyyy-MM-dd text of the day last shown. setDataView compares it with each event's date
     * string.
     */
    private String dateEvent;

    private Button buttonSave;
    /**
     * Created once in onCreate with an indefinite duration and reused. GetDataApproveOT replaces
     * its text and shows it when a month has no data. A good reply or a page change hides it.
     */
    public Snackbar snackbar = null;
    private CardView cardViewApprove;
    private MyAdapterListApproveGroupEMP myAdapterListApproveDep;
    /**
     * Guard shared by setDataView and setStopDay. Whichever of them runs while it is false sets it
     * to true and does its work; any later call returns at once. Every caller that wants a fresh
     * view must set it back to false first.
     */
    private boolean StatusSelect = false;
    /**
     * The day or page the user last moved to. After each fetch the view is rebuilt for this day
     * rather than today. It stays null until the first day tap, page change or successful search.
     */
    private Calendar calendarNew = null;
    /**
     * Sent unchanged with each save as TypeOS; Page below is sent as page_approve.
     */
    private String TypeOS = "android";
    private String Page = "all";

    /**
     * Clear buttons beside the company, department, section and site fields. Each one appears
     * after a suggestion is picked and hides again when tapped.
     */
    MaterialRippleLayout deleteComp, deleteDept, deleteSection, deleteSite;

    /**
     * Validates the search range and, if it passes, starts a search. Both static strings are
     * parsed with yyyy-MM-dd. If the start is after the end, or
     * CustomApplication.getUnitBetweenDates reports a gap of more than 30 days either way, an
     * error toast shows and the sheet stays open. A parse failure is only logged, so nothing
     * visible happens.
     */
    private void CheckDate(BottomSheetDialog dialog) {
        String StrStartDate = s_start_date;
        String StrEndDate = s_end_date;

        // SimpleDateFormat parses numbers without needing padding, so an unpadded start such as
        // year-5-1 reads the same as year-05-01.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateStart = format.parse(StrStartDate);
            Date dateEnd = format.parse(StrEndDate);

            long DIFF = CustomApplication.getUnitBetweenDates(dateStart, dateEnd, TimeUnit.DAYS);
            // The inverted-range check comes first, so a range that is both reversed and too long
            // reports the ordering error, not the 30-day one.
            if (dateStart.after(dateEnd)) {
                TastyToast.makeText(this, "รูปแบบวันที่ไม่ถูกต้อง", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            } else if (DIFF > 30 || DIFF < -30) {
                TastyToast.makeText(this, "ระบุได้ไม่เกิน 30 วัน", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            } else {
                // The ID and name filters are read from the form only here. Text typed without
                // pressing search leaves the previous values in later requests.
                strEmpID = inputEmpID.getText().toString();
                strName = inputName.getText().toString();
                strSurName = inputSurName.getText().toString();

                // dismiss() keeps the sheet and its field values for the next time it is opened.
                dialog.dismiss();

                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                try {
                    // If setDate throws OutOfDateRangeException, the two lines after it are
                    // skipped. StatusSelect and calendarNew then keep their old values, but the
                    // search below still runs.
                    c.setTime(simpleDateFormat1.parse(s_start_date));
                    calendarView.setDate(c);
                    StatusSelect = false;
                    calendarNew = c;
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (OutOfDateRangeException e) {
                    e.printStackTrace();
                }

                // This does nothing if its progress dialog is already showing.
                LoadSearchDataOT();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every choice list for the search form in one POST with TOKEN and User_id. On
     * StatusID 1 it fills all six lists and then calls setConfig, which needs every one of them.
     * If any expected key is missing, a JSONException shows the error layout and setConfig is
     * skipped entirely.
     */
    private void GetConfigData() {
        // The lists are replaced before sending. If the request fails they stay empty, so the next
        // load or Retry asks for them again.
        arrayStatusOTS = new ArrayList<>();

        ArrayStatusWork = new ArrayList<>();
        ArrayCompanyContact = new ArrayList<>();
        ArraySiteContact = new ArrayList<>();
        ArrayDeptContact = new ArrayList<>();
        ArraySectionContacts = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getDataConfigContact",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // GetDataApproveOT dismisses the same dialog in its own reply, so
                        // whichever answer arrives first hides the spinner.
                        progressDialog.dismiss();
                        try {
                            JSONObject jObject; //convert string to json object
                            jObject = new JSONObject(response);  // responce is your json string
                            if (jObject.getInt("StatusID") == 1) {

                                JSONArray arryArrayStatusWork = jObject.getJSONArray("arrayStatusWorkOT");
                                JSONArray arryArrayApproveStatus = jObject.getJSONArray("arrayApproveStatus");
                                JSONArray arryArrayCompany = jObject.getJSONArray("arrayCompany");
                                JSONArray arryArraySite = jObject.getJSONArray("arraySite");
                                JSONArray arryArrayDept = jObject.getJSONArray("arrayDept");
                                JSONArray arryArraySection = jObject.getJSONArray("arraySection");

                                // Only the two status lists get a leading "-1" entry. setConfig
                                // preselects spinner rows by id, so "-1" is matched like any
                                // server id.
                                ArrayStatusWork.add(new DataStatusWorkOT("-1", "ทั้งหมด"));
                                arrayStatusOTS.add(new ArrayStatusOT("-1", "ทั้งหมด"));
                                for (int i = 0; i < arryArrayStatusWork.length(); i++) {
                                    JSONObject obj = arryArrayStatusWork.getJSONObject(i);

                                    // Each list reads its own key pair. Both status lists use
                                    // config_id with node_name_th. Company, site, department and
                                    // section use comp_id, site_id, dep_id and section_id with
                                    // their own name keys.
                                    String id = obj.getString("config_id");
                                    String name = obj.getString("node_name_th");
                                    ArrayStatusWork.add(new DataStatusWorkOT(id, name));
                                }

                                for (int i = 0; i < arryArrayApproveStatus.length(); i++) {
                                    JSONObject obj = arryArrayApproveStatus.getJSONObject(i);

                                    String id = obj.getString("config_id");
                                    String name = obj.getString("node_name_th");

                                    arrayStatusOTS.add(new ArrayStatusOT(id, name));
                                }

                                for (int i = 0; i < arryArrayCompany.length(); i++) {
                                    JSONObject obj = arryArrayCompany.getJSONObject(i);

                                    String id = obj.getString("comp_id");
                                    String name = obj.getString("comp_name");
                                    ArrayCompanyContact.add(new DataCompanyContactOT(id, name));
                                }

                                for (int i = 0; i < arryArraySite.length(); i++) {
                                    JSONObject obj = arryArraySite.getJSONObject(i);

                                    String id = obj.getString("site_id");
                                    String name = obj.getString("site_name_th");
                                    ArraySiteContact.add(new DataSiteContactOT(id, name));
                                }

                                for (int i = 0; i < arryArrayDept.length(); i++) {
                                    JSONObject obj = arryArrayDept.getJSONObject(i);

                                    String id = obj.getString("dep_id");
                                    String name = obj.getString("dep_name");
                                    ArrayDeptContact.add(new DataDeptContactOT(id, name));
                                }

                                for (int i = 0; i < arryArraySection.length(); i++) {
                                    JSONObject obj = arryArraySection.getJSONObject(i);

                                    String id = obj.getString("section_id");
                                    String name = obj.getString("section_name");
                                    ArraySectionContacts.add(new DataSectionContactOT(id, name));
                                }

                                // Adapters are bound only here, after all lists are filled. After
                                // a failed reply the form keeps whatever adapters it had before.
                                setConfig();
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            // The error layout holds the Retry button; its handler hides the
                            // layout and loads again.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // TimeoutError and NoConnectionError are tested first. In Volley,
                // NoConnectionError is a subclass of NetworkError, so moving the NetworkError test
                // above this one would change the message shown. Error types not listed here, such
                // as a plain VolleyError, show no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };
        // Fetches share VollyRequestQueueAll; saves go through a separate queue.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the requests for the current filters and range, groups them by day, and refreshes
     * the calendar and list. The approve card and save button are hidden first and come back only
     * through setDataView. With StatusID 1, each date in array_date becomes an EventDayOT holding
     * the array_ot entries whose ot_date equals it. For example, three dates and ten entries make
     * the inner scan run thirty times. Any other StatusID puts one empty event on calendarNew or
     * the start date and shows the month in the snackbar.
     */
    private void GetDataApproveOT() {
        cardViewApprove.setVisibility(View.GONE);
        buttonSave.setVisibility(View.GONE);

        // events is replaced when the request is built, not when the reply arrives. A day tapped
        // before the reply therefore finds no events in setDataView and shows the empty state.
        events = new ArrayList<>();

        arrayApproveHeadOTS = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getDataApproveOT",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject; //convert string to json object
                            jObject = new JSONObject(response);  // responce is your json string

                            // StatusID is read before the dialog is dismissed. If the key is
                            // missing, the JSONException branch dismisses the dialog instead.
                            int StatusID = jObject.getInt("StatusID");
                            progressDialog.dismiss();
                            if (StatusID == 1) {
                                JSONArray arrayDate = jObject.getJSONArray("array_date");
                                JSONArray arrayFileOT = jObject.getJSONArray("array_ot");

                                for (int i = 0; i < arrayDate.length(); i++) {
                                    JSONObject obj = arrayDate.getJSONObject(i);

                                    String Strdate = obj.getString("date");

                                    // A new list for each date, so each EventDayOT keeps only its
                                    // own headers.
                                    arrayApproveHeadOTS = new ArrayList<>();

                                    for (int j = 0; j < arrayFileOT.length(); j++) {
                                        JSONObject arrayOTHead = arrayFileOT.getJSONObject(j);

                                        String ot_date = arrayOTHead.getString("ot_date");
                                        // Dates are matched as plain strings, so array_date and
                                        // ot_date must use identical text for a request to appear
                                        // under its day.
                                        if (ot_date.equals(Strdate)) {
                                            String ot_head_id = arrayOTHead.getString("ot_head_id");
                                            String create_date = arrayOTHead.getString("create_date");
                                            String create_time = arrayOTHead.getString("create_time");
                                            String exp_date = arrayOTHead.getString("exp_date");
                                            String image_profile = arrayOTHead.getString("image_profile");
                                            String creator = arrayOTHead.getString("creator");
                                            String th_name = arrayOTHead.getString("th_name");
                                            String th_surname = arrayOTHead.getString("th_surname");
                                            String status_approve = arrayOTHead.getString("status_approve");
                                            String sts_approve = arrayOTHead.getString("sts_approve");
                                            String sts_approve_name = arrayOTHead.getString("sts_approve_name");
                                            String total_hours = arrayOTHead.getString("total_hours");
                                            String total_ot = arrayOTHead.getString("total_ot");
                                            String approve_hours = arrayOTHead.getString("approve_hours");
                                            String approve_holi = arrayOTHead.getString("approve_holi");
                                            String total_emp = arrayOTHead.getString("total_emp");
                                            String status_exp = arrayOTHead.getString("status_exp");
                                            String flow_text = arrayOTHead.getString("flow_text");
                                            // A fresh file list for each header. Reusing one list
                                            // would give every header the files of all of them.
                                            arrayFileOTS = new ArrayList<>();

                                            JSONArray itemArray = arrayOTHead.getJSONArray("array_file");
                                            for (int z = 0; z < itemArray.length(); z++) {
                                                JSONObject objItem = itemArray.getJSONObject(z);

                                                String file_name = objItem.getString("file_name");
                                                String file_path = objItem.getString("file_path");
                                                String file_type = objItem.getString("file_type");

                                                arrayFileOTS.add(new ArrayFileOT(file_name, file_path, file_type));
                                            }

                                            // The last two arguments seed the choice as "-1" (not
                                            // chosen) and an empty comment. setDataView copies
                                            // these into the rows, so each rebuild of a day starts
                                            // unmarked.
                                            arrayApproveHeadOTS.add(new ArrayApproveHeadOT(ot_head_id, ot_date, create_date, create_time, exp_date, image_profile, creator, th_name, th_surname, status_approve, sts_approve, sts_approve_name, total_hours, total_ot, approve_hours, approve_holi, total_emp, status_exp, flow_text, arrayFileOTS, "-1", ""));
                                        }
                                    }

                                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                                    Calendar c = Calendar.getInstance();
                                    try {
                                        // On a parse failure, c keeps the current time. The event
                                        // still carries the server's date string, which is what
                                        // setDataView matches on.
                                        c.setTime(simpleDateFormat1.parse(Strdate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    events.add(new EventDayOT(c, Strdate, arrayApproveHeadOTS));
                                }

                                // With StatusID 1 but no dates, the list is left as it was; only
                                // the dialog and snackbar are handled.
                                if (events.size() != 0) {
                                    calendarView.setEvents(events);
                                    // Reopens the day the user was on, or today on the first load.
                                    // StatusSelect must already be false here, or setDataView
                                    // returns without drawing.
                                    if (calendarNew != null) {
                                        setDataView(calendarNew);
                                    } else {
                                        Calendar cl = Calendar.getInstance();
                                        setDataView(cl);
                                    }
                                }

                                if (snackbar != null && snackbar.isShown()) {
                                    snackbar.dismiss();
                                }
                            } else {

                                // For an empty result, a single event with no headers is placed on
                                // the chosen day. The calendar and list then still redraw, and the
                                // list shows its empty state.
                                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                                if (calendarNew != null) {

                                    dateEvent = simpleDateFormat1.format(calendarNew.getTime());
                                    arrayApproveHeadOTS = new ArrayList<>();
                                    events.add(new EventDayOT(calendarNew, dateEvent, arrayApproveHeadOTS));
                                    calendarView.setEvents(events);
                                    setDataView(calendarNew);
                                } else {
                                    Calendar c = Calendar.getInstance();
                                    try {
                                        c.setTime(simpleDateFormat1.parse(s_start_date));
                                        arrayApproveHeadOTS = new ArrayList<>();

                                        events.add(new EventDayOT(c, s_start_date, arrayApproveHeadOTS));
                                        calendarView.setEvents(events);
                                        setDataView(c);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }

                                progressDialog.dismiss();
                                // The snackbar names the month of s_start_date and its Buddhist
                                // Era year, which is the Gregorian year plus 543; a year part of
                                // 2000 reads as 2543. CustomApplication.datemonthName turns the
                                // month part into the displayed name.
                                String[] ct = s_start_date.split("-");
                                int BEYear = Integer.parseInt(ct[0]);
                                int BE = 543;
                                int Years = (BEYear + BE);

                                if (snackbar != null) {

                                    snackbar.setText("ไม่พบข้อมูลรายการ OT เดือน " + CustomApplication.datemonthName(ct[1]) + " พ.ศ " + Years);
                                    snackbar.setAction("ปิด", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (snackbar != null) {
                                                snackbar.dismiss();
                                            }
                                        }
                                    });
                                    snackbar.show();
                                }
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            // Filters are sent exactly as stored. "-1" ids and empty name fields go out unchanged,
            // and the server keys differ from the field names, for example strStatusEmp is sent as
            // search_emp_status.
            @Override
            protected Map getParams() {
                Map params = new HashMap();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_emp_id", strEmpID);
                params.put("search_name", strName);
                params.put("search_surname", strSurName);
                params.put("search_emp_status", strStatusEmp);
                params.put("search_dep_id", strDepID);
                params.put("search_section_id", strSectionID);
                params.put("search_comp_id", strCompID);
                params.put("search_site_id", strSiteID);
                params.put("s_start_date", s_start_date);
                params.put("s_end_date", s_end_date);
                params.put("status_id", strStatusID);
                params.put("check_exp", strCheckExpired);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * First load, called from onCreate. If the dialog is idle, it shows the dialog, waits 500 ms
     * on a worker thread, then posts to the main thread. There it fetches the OT data and, while
     * arrayStatusOTS is empty, the config lists. The LoadGetDataApproveOT call at the end then
     * finds the dialog showing and does nothing, so the first fetch is not doubled.
     */
    private void LoadDataConfig() {
        if (!progressDialog.isShowing()) {
            // Starting ProgressDialog
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The Handler is created on the calling thread, which is the main thread here. The
            // posted Runnable, and the Volley requests it builds, therefore start there; the
            // worker thread only waits.
            final Handler handler = new Handler();
            Thread mThread = new Thread(new Runnable() {

                public void run() {
                    try {
                        // Waits half a second off the main thread. An interrupt is ignored, and
                        // the load simply starts sooner.
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            //ProgreesDialog is Loading data from server
                            GetDataApproveOT();

                            // Config is fetched once per screen in practice: after any StatusID 1
                            // config reply, the list holds at least the "-1" entry, so this is
                            // skipped.
                            if (arrayStatusOTS.size() == 0 || arrayStatusOTS == null) {
                                //Get Data From Server
                                GetConfigData();
                            }
                        }
                    });
                }
            });
            mThread.start();
        }

        LoadGetDataApproveOT();
    }

    /**
     * The same delayed load as LoadDataConfig, without the trailing call; Retry and the calendar
     * page changes use it. If the dialog is already showing, the call is dropped, and the newly
     * set range waits for the next load.
     */
    private void LoadGetDataApproveOT() {
        if (!progressDialog.isShowing()) {
            // Starting ProgressDialog
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();

            final Handler handler = new Handler();
            Thread mThread = new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            //ProgreesDialog is Loading data from server
                            GetDataApproveOT();

                            if (arrayStatusOTS.size() == 0 || arrayStatusOTS == null) {
                                //Get Data From Server
                                GetConfigData();
                            }
                        }
                    });
                }
            });
            mThread.start();
        }
    }

    /**
     * Unlike the other loaders, this one always runs. It replaces progressDialog with a new
     * instance and shows it, then after the same half-second wait calls SaveAllOT on the main
     * thread.
     */
    private void LoadSaveAllOT() {
        progressDialog = new ProgressDialog(this);
        // Starting ProgressDialog
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread mThread = new Thread(new Runnable() {

            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    public void run() {
                        //ProgreesDialog is Loading data from server
                        SaveAllOT();
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * Delayed fetch of OT data only, used after a search, after a save, and for the resume reload.
     * It never fetches the config lists.
     */
    private void LoadSearchDataOT() {
        if (!progressDialog.isShowing()) {
            // Starting ProgressDialog
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            progressDialog.setCancelable(false);
            progressDialog.show();

            final Handler handler = new Handler();
            Thread mThread = new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            //ProgreesDialog is Loading data from server
                            GetDataApproveOT();
                        }
                    });
                }
            });
            mThread.start();
        }
    }

    /**
     * Sends each shown row that is pending (sts_approve "1") and has a choice other than "-1" as
     * one JSON array in the JsonDataAllOt form field. Each object carries the header id, the
     * dates, the creator as emp_id, the choice and the comment. For example, rows marked Approve,
     * -1, NoApprove and Approve, where the last one is not pending, send only the first and third.
     * A row whose put fails is left out of the array.
     */
    private void SaveAllOT() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayApproveOTS.size(); i++) {
            ArrayApproveOT data = arrayApproveOTS.get(i);
            if (data.getsts_approve().equals("1") && !data.getStatusCheckApprove().equals("-1")) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("ot_head_id", data.getot_head_id());
                    obj.put("create_date", data.getcreate_date());
                    obj.put("date_ot", data.getot_date());
                    obj.put("emp_id", data.getcreator());
                    obj.put("StatusCheckApprove", data.getStatusCheckApprove());
                    obj.put("Comment", data.getComment());
                    jsonArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://api.example/application/sql_ews.php?mode=save_all_ot",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject; //convert string to json object
                            jObject = new JSONObject(response);  // responce is your json string

                            // The progress dialog closes before the result dialog opens.
                            // Confirming either result dialog reloads the day's data. A JSON error
                            // reloads straight away and shows a toast.
                            progressDialog.dismiss();
                            if (jObject.getInt("StatusID") == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(ApproveOT.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("เรียบร้อย");
                                pDialog.setContentText("บันทึกข้อมูลเรียบร้อย");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                        // Cleared before reloading so the fresh reply can redraw
                                        // the list.
                                        StatusSelect = false;

                                        //โหลดข้อมูลใหม่
                                        LoadSearchDataOT();
                                    }
                                });
                                pDialog.show();
                            } else {
                                SweetAlertDialog pDialog = new SweetAlertDialog(ApproveOT.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("บันทึกข้อมูลไม่สำเร็จ กรุณาลองใหม่");
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        LoadSearchDataOT();
                                    }
                                });
                                pDialog.show();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            StatusSelect = false;
                            LoadSearchDataOT();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // The error text comes from CustomApplication.AlertVollyError with the
                        // current Language. The fetch methods build their own toasts instead.
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("TypeOS", TypeOS);
                params.put("page_approve", Page);
                params.put("JsonDataAllOt", jsonArray.toString());
                return params;
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Saves use VollyRequestQueueApprove, separate from the queue used for fetches.
        VollyRequestQueueApprove.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the dialog_detail_calendar_ot layout in a borderless, full-width dialog. Only its
     * close icon is wired.
     */
    private void ShowDialogDetailCalendar() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_calendar_ot);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Attributes are copied from the window first, so only the width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ImageView imgCancel = dialog.findViewById(R.id.cancel);
        imgCancel.bringToFront();
        imgCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

        dialog.show();
    }

    /**
     * Lets the approver type one comment. Save copies it to every pending row of the shown day
     * through setValueAllComment; the close icon discards the text.
     */
    private void ShowDialogInoutAllComment() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_all_comment_ot);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AutoCompleteTextView inputComment = dialog.findViewById(R.id.input_comment_all);

        Button save = dialog.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strComment = inputComment.getText().toString(); // get the text

                setValueAllComment(strComment);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        ImageView imgCancel = dialog.findViewById(R.id.cancel);
        imgCancel.bringToFront();
        imgCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

        dialog.show();
    }

    /**
     * Locks an autocomplete field after a pick: it loses focus, can no longer be focused or
     * tapped, and the keyboard is hidden. The field's delete button is the only way to edit it
     * again, through setFocus.
     */
    private void clearInput(AutoCompleteTextView input) {
        input.clearFocus();
        input.setFocusable(false);
        input.setClickable(false);
        input.setFocusableInTouchMode(false);
        input.setSelected(false);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Binds the config lists to the search form. Each autocomplete field suggests after one typed
     * character. A pick writes the name into the field, stores the id used in searches, shows the
     * field's delete button and locks the field. The two spinners preselect the rows whose ids
     * equal strStatusEmp and strStatusID. The delete buttons reset their id to "-1" and reopen the
     * field.
     */
    private void setConfig() {
        //Company
        CustomListAdapterCompanyOT customListAdapterCompanyOT = new CustomListAdapterCompanyOT(this.getApplicationContext(), R.layout.autocompleteitem, ArrayCompanyContact);
        InputCompany.setThreshold(1);
        InputCompany.setAdapter(customListAdapterCompanyOT);
        InputCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> purseAdapter, View purseView, int purselPosition, long purseId) {
                // The item is read through the AdapterView, so the position indexes the filtered
                // suggestions, not ArrayCompanyContact itself.
                DataCompanyContactOT companyContact = (DataCompanyContactOT) purseAdapter.getItemAtPosition(purselPosition);
                InputCompany.setText(companyContact.getName());
                // Only a pick sets the id. Text typed and left without picking keeps the previous
                // id in the filter.
                strCompID = companyContact.getId();

                deleteComp.setVisibility(View.VISIBLE);

                clearInput(InputCompany);
            }
        });

        //Dep
        CustomListAdapterDeptOT customListAdapterDeptOT = new CustomListAdapterDeptOT(this.getApplicationContext(), R.layout.autocompleteitem, ArrayDeptContact);
        InputDept.setThreshold(1);
        InputDept.setAdapter(customListAdapterDeptOT);
        InputDept.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> purseAdapter, View purseView, int purselPosition, long purseId) {
                DataDeptContactOT contactOT = (DataDeptContactOT) purseAdapter.getItemAtPosition(purselPosition);
                InputDept.setText(contactOT.getName());
                strDepID = contactOT.getId();

                deleteDept.setVisibility(View.VISIBLE);

                clearInput(InputDept);
            }
        });

        //Section
        CustomListAdapterSectionOT customListAdapterSectionOT = new CustomListAdapterSectionOT(this.getApplicationContext(), R.layout.autocompleteitem, ArraySectionContacts);
        InputSection.setThreshold(1);
        InputSection.setAdapter(customListAdapterSectionOT);
        InputSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> purseAdapter, View purseView, int purselPosition, long purseId) {
                DataSectionContactOT sectionContactOT = (DataSectionContactOT) purseAdapter.getItemAtPosition(purselPosition);
                InputSection.setText(sectionContactOT.getName());
                strSectionID = sectionContactOT.getId();

                deleteSection.setVisibility(View.VISIBLE);

                clearInput(InputSection);
            }
        });

        //Site
        CustomListAdapterSiteOT customListAdapterSiteOT = new CustomListAdapterSiteOT(this.getApplicationContext(), R.layout.autocompleteitem, ArraySiteContact);
        InputSite.setThreshold(1);
        InputSite.setAdapter(customListAdapterSiteOT);
        InputSite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> purseAdapter, View purseView, int purselPosition, long purseId) {
                DataSiteContactOT siteContactOT = (DataSiteContactOT) purseAdapter.getItemAtPosition(purselPosition);
                InputSite.setText(siteContactOT.getName());
                strSiteID = siteContactOT.getId();

                deleteSite.setVisibility(View.VISIBLE);

                clearInput(InputSite);
            }
        });

        ArrayAdapter<DataStatusWorkOT> adapterStatusWork = new ArrayAdapter<DataStatusWorkOT>(this, R.layout.custom_spinner_item, ArrayStatusWork);
        spinnerStatusWork.setAdapter(adapterStatusWork);
        // The loop has no break, so if two entries share the id, the last one is selected.
        for (int i = 0; i < ArrayStatusWork.size(); i++) {
            if (ArrayStatusWork.get(i).getId().equals(strStatusEmp)) {
                spinnerStatusWork.setSelection(i);
            }
        }

        ArrayAdapter<ArrayStatusOT> adapterStatus = new ArrayAdapter<ArrayStatusOT>(this, R.layout.custom_spinner_item, arrayStatusOTS);
        spinnerStatus.setAdapter(adapterStatus);
        for (int i = 0; i < arrayStatusOTS.size(); i++) {
            if (arrayStatusOTS.get(i).getId().equals(strStatusID)) {
                spinnerStatus.setSelection(i);
            }
        }

        // The delete handler resets only the id; setFocus then empties the text so the field and
        // the filter agree.
        deleteComp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteComp.setVisibility(View.GONE);
                strCompID = "-1";
                setFocus(InputCompany);
            }
        });

        deleteSite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteSite.setVisibility(View.GONE);
                strSiteID = "-1";
                setFocus(InputSite);
            }
        });

        deleteDept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDept.setVisibility(View.GONE);
                strDepID = "-1";
                setFocus(InputDept);
            }
        });

        deleteSection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteSection.setVisibility(View.GONE);
                strSectionID = "-1";
                setFocus(InputSection);
            }
        });
    }

    /**
     * Rebuilds the list for one day. It does nothing unless StatusSelect is false; it then sets
     * the flag true and unticks both bulk toggles. Rows are copied from the headers of every event
     * whose date string equals the day's yyyy-MM-dd text, then sorted with ArrayApproveOT.Header.
     * The approve card and save button appear only when at least one row is both pending
     * (sts_approve "1") and has status_exp "1".
     */
    private void setDataView(final Calendar calendar) {
        if (StatusSelect == false) {
            StatusSelect = true;
            CheckApprove.setChecked(false);
            CheckNoApprove.setChecked(false);
        } else {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateEvent = simpleDateFormat.format(calendar.getTime());
        // CustomApplication.datemonthFull turns the yyyy-MM-dd text into the heading shown above
        // the list.
        String tlDate = CustomApplication.datemonthFull(dateEvent);

        textEvent.setText("กิจกรรมวันที่ " + tlDate);

        // A new list each time, so choices made on the previous rows are gone. Each row starts
        // again from its header's stored choice and comment.
        arrayApproveOTS = new ArrayList<>();

        // number of items that can still be approved on this day
        int SizeTemp = 0;
        if (events.size() == 0) {

            layoutNodata.setVisibility(View.VISIBLE);
            ListApproveOT.setVisibility(View.GONE);
            cardViewApprove.setVisibility(View.GONE);

        } else {

            for (int i = 0; i < events.size(); i++) {

                EventDayOT ct = events.get(i);

                if (ct.getdate().equals(dateEvent)) {

                    for (int j = 0; j < ct.getarrayApproveHeadOTS().size(); j++) {
                        ArrayApproveHeadOT arrayApproveHeadOT = ct.getarrayApproveHeadOTS().get(j);

                        String ot_head_id = arrayApproveHeadOT.getot_head_id();
                        String create_date = arrayApproveHeadOT.getcreate_date();
                        String create_time = arrayApproveHeadOT.getcreate_time();
                        String ot_date = arrayApproveHeadOT.getot_date();
                        String exp_date = arrayApproveHeadOT.getexp_date();
                        String creator = arrayApproveHeadOT.getcreator();
                        String image_profile = arrayApproveHeadOT.getimage_profile();
                        String th_name = arrayApproveHeadOT.getth_name();
                        String th_surname = arrayApproveHeadOT.getth_surname();
                        String status_approve = arrayApproveHeadOT.getstatus_approve();
                        String sts_approve = arrayApproveHeadOT.getsts_approve();
                        String sts_approve_name = arrayApproveHeadOT.getsts_approve_name();
                        String total_hours = arrayApproveHeadOT.gettotal_hours();
                        String total_emp = arrayApproveHeadOT.gettotal_emp();
                        String total_ot = arrayApproveHeadOT.gettotal_ot();
                        String approve_hours = arrayApproveHeadOT.getapprove_hours();
                        String approve_holi = arrayApproveHeadOT.getapprove_holi();
                        String status_exp = arrayApproveHeadOT.getstatus_exp();
                        String flow_text = arrayApproveHeadOT.getflow_text();
                        String StatusCheckApprove = arrayApproveHeadOT.getStatusCheckApprove();
                        String Comment = arrayApproveHeadOT.getComment();

                        // Example: a day with three rows gives SizeTemp 1 if one row is pending
                        // with status_exp "1", one is pending with another status_exp, and one is
                        // already decided. The card and save button then show.
                        if (sts_approve.equals("1") && status_exp.equals("1")) {
                            SizeTemp = SizeTemp + 1;
                        }

                        arrayApproveOTS.add(new ArrayApproveOT(ot_head_id, ot_date, create_date, create_time, exp_date, image_profile, creator, th_name, th_surname, status_approve, sts_approve, sts_approve_name, total_hours, total_ot, approve_hours, approve_holi, total_emp, status_exp, flow_text, arrayApproveHeadOT.getarrayFileOTS(), StatusCheckApprove, Comment));

                        // Sorting after every add keeps the list ordered at each step; the final
                        // order matches a single sort after the loop.
                        Collections.sort(arrayApproveOTS, ArrayApproveOT.Header);
                    }
                }
            }
        }

        if (SizeTemp >= 1) {
            cardViewApprove.setVisibility(View.VISIBLE);
        } else {
            cardViewApprove.setVisibility(View.GONE);
        }

        if (arrayApproveOTS.size() != 0) {

            layoutNodata.setVisibility(View.GONE);
            ListApproveOT.setVisibility(View.VISIBLE);

            // Old row views are dropped, and a new layout manager and adapter are set, so the list
            // is drawn from scratch rather than reusing rows built for other data.
            ListApproveOT.getRecycledViewPool().clear();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
            mLayoutManager.setAutoMeasureEnabled(true);
            ListApproveOT.setLayoutManager(mLayoutManager);

            // The adapter receives this activity as well as the rows. setUpdateCheckBox and
            // setValueAllComment notify this instance, so they rely on it having been set here.
            myAdapterListApproveDep = new MyAdapterListApproveGroupEMP(getApplicationContext(), arrayApproveOTS, ApproveOT.this);

            ListApproveOT.setAdapter(myAdapterListApproveDep);
            ListApproveOT.invalidate();

            // Save shows only when the list is non-empty and at least one row can still be acted
            // on.
            if (SizeTemp >= 1) {
                buttonSave.setVisibility(View.VISIBLE);
            } else {
                buttonSave.setVisibility(View.GONE);
            }

        } else {
            layoutNodata.setVisibility(View.VISIBLE);
            ListApproveOT.setVisibility(View.GONE);
            cardViewApprove.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the default range to the current month, from day 1 to day 31. It shows the range in the
     * two date fields as Thai or English text and wires those fields to open the pickers. It must
     * run after the fields are found and after Language is set.
     */
    private void setDate() {
        //Get Date
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

        String GetStatusDate = simpleDateFormat1.format(calendar.getTime());
        String StartDate = GetStatusDate;
        String endDate = GetStatusDate;
        String dates[] = GetStatusDate.split("-");

        // Integer parsing drops zero padding, so a month part of 05 produces a start string of
        // year-5-1.
        int years = Integer.valueOf(dates[0]);
        int months = Integer.valueOf(dates[1]);
        s_start_date = (years + "-" + months + "-" + 1);
        s_end_date = (years + "-" + months + "-" + 31);

        if (Language.equals("th")) {
            StartDate = CustomApplication.dateThai(s_start_date);
            endDate = CustomApplication.dateThai(s_end_date);
        } else {
            StartDate = CustomApplication.dateEng(s_start_date);
            endDate = CustomApplication.dateEng(s_end_date);
        }

        inputStartDate.setText(StartDate);
        inputEndDate.setText(endDate);

        //Date Start
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The picker opens on the first focus. A field that already has focus gets no
                // further focus change, so a click listener is added at that point to reopen the
                // picker on later taps. The listener is set again on every focus gain.
                if (hasFocus) {
                    //Hide Key
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                    //Get Date 1 Focus
                    DialogFragment newFragment = new DatePickerDialogStratDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");

                    //Get Date 2 Click
                    inputStartDate.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            //Hide Key
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);

                            DialogFragment newFragment = new DatePickerDialogStratDate();
                            newFragment.show(getSupportFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });

        //Date End
        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //Hide Key
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);

                    //Get Date 1 Focus
                    DialogFragment newFragment = new DatePickerDialogEndtDate();
                    newFragment.show(getSupportFragmentManager(), "Theme 4");

                    //Get Date 2 Click
                    inputEndDate.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            //Hide Key
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);

                            DialogFragment newFragment = new DatePickerDialogEndtDate();
                            newFragment.show(getSupportFragmentManager(), "Theme 4");
                        }
                    });
                }
            }
        });
    }

    /**
     * Undoes clearInput. The field takes focus, becomes focusable and clickable again, and its
     * text is cleared, while the keyboard stays hidden.
     */
    private void setFocus(AutoCompleteTextView input) {
        input.requestFocus();
        input.setFocusable(true);
        input.setClickable(true);
        input.setFocusableInTouchMode(true);
        input.getText().clear();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Used for a tapped day with no date string. It shows the empty state, hides the approve card
     * and save button, and sets the heading. Like setDataView, it runs only while StatusSelect is
     * false and then sets it; it leaves arrayApproveOTS and the bulk toggles as they were.
     */
    private void setStopDay(final Calendar calendar) {
        if (StatusSelect == false) {
            StatusSelect = true;
        } else {
            return;
        }

        layoutNodata.setVisibility(View.VISIBLE);
        ListApproveOT.setVisibility(View.GONE);
        cardViewApprove.setVisibility(View.GONE);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateEvent = simpleDateFormat.format(calendar.getTime());
        String tlDate = CustomApplication.datemonthFull(dateEvent);

        textEvent.setText("กิจกรรมวันที่ " + tlDate);

        buttonSave.setVisibility(View.GONE);
    }

    /**
     * Writes type ("Approve", "NoApprove" or "-1") into every pending row, regardless of
     * status_exp, then tells the adapter to redraw. Rows that are not pending keep their value.
     */
    private void setUpdateCheckBox(String type) {
        for (int i = 0; i < arrayApproveOTS.size(); i++) {
            ArrayApproveOT data = arrayApproveOTS.get(i);
            if (data.getsts_approve().equals("1")) {
                data.setStatusCheckApprove(type);
            }
        }

        myAdapterListApproveDep.notifyDataSetChanged();
    }

    /**
     * Sets the same comment on every pending row, replacing any comment typed per row. An empty
     * string clears them all.
     */
    private void setValueAllComment(String Comment) {
        for (int i = 0; i < arrayApproveOTS.size(); i++) {
            ArrayApproveOT data = arrayApproveOTS.get(i);
            if (data.getsts_approve().equals("1")) {
                data.setComment(Comment);
            }
        }
        myAdapterListApproveDep.notifyDataSetChanged();
    }

    /**
     * Runs before onCreate. Language is fixed to "th" here and passed to SettingLanguage.wrap; the
     * same static value later picks the date text format.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Back closes the screen outright.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The toolbar's up arrow closes the screen the same way as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Builds the screen in the order later calls rely on. Views are found, and the search sheet is
     * inflated so its fields exist before setDate uses them. Listeners are attached, and
     * progressDialog and the snackbar are created before LoadDataConfig starts the first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_approve_ot);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        // Reset on every creation, so onResume's reload check starts from "0".
        StatusLoad = "0";
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        layoutErrorData = findViewById(R.id.reload);
        layoutErrorData.bringToFront();
        Retry = findViewById(R.id.retry);

        ListApproveOT = findViewById(R.id.list_ot);
        ListApproveOT.setItemAnimator(new DefaultItemAnimator());
        ListApproveOT.setHasFixedSize(false);
        ListApproveOT.setNestedScrollingEnabled(false);

        cardViewApprove = findViewById(R.id.approve_all);
        buttonSave = findViewById(R.id.save);

        calendarView = findViewById(R.id.calendarViewOT);
        textEvent = findViewById(R.id.text_event);

        layoutNodata = findViewById(R.id.layout_not_data);

        CheckApprove = findViewById(R.id.checkbox_approve);
        CheckNoApprove = findViewById(R.id.checkbox_noapprove);

        InputallComment = findViewById(R.id.input_comment_all);
        RippleSearchOT = findViewById(R.id.seacy_ot);
        DetailCalendar = findViewById(R.id.detail_calendar);

        // The search form lives in this bottom sheet, built once here and reused for every search.
        // The field references below all point into its view.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_search_approve_ot, null);
        dialog.setContentView(view);
        dialog.getWindow()
                .findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        // Taken from the sheet view's parent so the search button can open the sheet fully each
        // time.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());

        inputEmpID = view.findViewById(R.id.input_emp_id);
        inputName = view.findViewById(R.id.input_name);
        inputSurName = view.findViewById(R.id.input_surname);
        InputCompany = view.findViewById(R.id.input_company);
        InputDept = view.findViewById(R.id.input_dept);
        InputSection = view.findViewById(R.id.input_section);
        InputSite = view.findViewById(R.id.input_site);
        inputStartDate = view.findViewById(R.id.start_date);
        inputEndDate = view.findViewById(R.id.end_date);

        spinnerStatus = view.findViewById(R.id.spinner_status);
        spinnerStatusWork = view.findViewById(R.id.status_work);
        CheckExpired = view.findViewById(R.id.checkbox_expired);
        CheckExpired.setTypeface(ResourcesCompat.getFont(getApplication(), R.font.kanit_light));

        btnSearchOT = view.findViewById(R.id.btn_search);

        deleteComp = view.findViewById(R.id.delete_comp);
        deleteDept = view.findViewById(R.id.delete_dept);
        deleteSection = view.findViewById(R.id.delete_section);
        deleteSite = view.findViewById(R.id.delete_site);

        setDate();

        //Reload Data On Error
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataApproveOT();
            }
        });

        //Next Month
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }

                try {
                    String GetStatusDate = simpleDateFormat.format(calendar.getTime());
                    String StartDate;
                    String endDate;
                    String dates[] = GetStatusDate.split("-");

                    // Here the month keeps its zero padding, because it comes straight from the
                    // yyyy-MM text, unlike in setDate.
                    s_start_date = (dates[0] + "-" + dates[1] + "-" + 1);
                    s_end_date = (dates[0] + "-" + dates[1] + "-" + 31);

                    //Get Date
                    if (Language.equals("th")) {
                        StartDate = CustomApplication.dateThai(s_start_date);
                        endDate = CustomApplication.dateThai(s_end_date);
                    } else {
                        StartDate = CustomApplication.dateEng(s_start_date);
                        endDate = CustomApplication.dateEng(s_end_date);
                    }

                    inputStartDate.setText(StartDate);
                    inputEndDate.setText(endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                StatusSelect = false;
                calendarNew = calendar;
                LoadGetDataApproveOT();
            }
        });

        //Previous Month
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }

                try {
                    String GetStatusDate = simpleDateFormat.format(calendar.getTime());
                    String StartDate;
                    String endDate;
                    String dates[] = GetStatusDate.split("-");

                    s_start_date = (dates[0] + "-" + dates[1] + "-" + 1);
                    s_end_date = (dates[0] + "-" + dates[1] + "-" + 31);

                    //Get Date
                    if (Language.equals("th")) {
                        StartDate = CustomApplication.dateThai(s_start_date);
                        endDate = CustomApplication.dateThai(s_end_date);
                    } else {
                        StartDate = CustomApplication.dateEng(s_start_date);
                        endDate = CustomApplication.dateEng(s_end_date);
                    }

                    inputStartDate.setText(StartDate);
                    inputEndDate.setText(endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                StatusSelect = false;
                calendarNew = calendar;
                LoadGetDataApproveOT();
            }
        });

        // StatusSelect is cleared first so the tapped day always redraws. An event with a date
        // string shows its rows, and an empty string shows setStopDay's empty state. If the date
        // check itself throws, setStopDay runs; if setDataView throws after setting StatusSelect,
        // that fallback returns at once.
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayOT eventDay) {
                StatusSelect = false;
                calendarNew = eventDay.getCalendar();
                try {
                    if (!eventDay.getdate().isEmpty()) {
                        setDataView(eventDay.getCalendar());
                    } else {
                        setStopDay(eventDay.getCalendar());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setStopDay(eventDay.getCalendar());
                }
            }
        });

        // Expands the sheet fully before showing it, so the whole form is visible.
        RippleSearchOT.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog.show();
        });

        // Keeps strStatusEmp in step with the spinner; the new value is used only at the next
        // fetch.
        spinnerStatusWork.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataStatusWorkOT staApprove = (DataStatusWorkOT) spinnerStatusWork.getSelectedItem();
                strStatusEmp = staApprove.getId();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
                //not use
            }
        });

        // Starts unchecked to match strCheckExpired "-1"; while it is checked, clicks send "1".
        CheckExpired.setChecked(false);
        CheckExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strCheckExpired = CheckExpired.isChecked() ? "1" : "-1";
            }
        });

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayStatusOT staApprove = (ArrayStatusOT) spinnerStatus.getSelectedItem();
                strStatusID = staApprove.getId();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
                //not use
            }
        });

        // Search goes through CheckDate, which validates the range before closing the sheet.
        btnSearchOT.setOnClickListener(v -> CheckDate(dialog));

        // Creating Progress dialog
        View rootView = findViewById(R.id.root_view);
        // Must exist before LoadDataConfig below, which calls isShowing on it.
        progressDialog = new ProgressDialog(this);

        //คำสั่ง snackbar
        snackbar = Snackbar.make(rootView, "ไม่พบข้อมูล On duty", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("ปิด", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
            }
        });

        // Assigned after the page listeners are registered, but before any page change can fire
        // them.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        try {
            Calendar calendar1 = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.format(calendar1.getTime()).split("-");
            // The heading starts at today, so it shows something before the first reply.
            dateEvent = simpleDateFormat1.format(calendar1.getTime());
            String tlDate = CustomApplication.datemonthFull(dateEvent);
            textEvent.setText("กิจกรรมวันที่ " + tlDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Load Data
        LoadDataConfig();

        CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking sends "-1", which clears the marks on all pending rows, including
                // marks set on single rows.
                String type = "-1";
                if (CheckApprove.isChecked()) {
                    CheckNoApprove.setChecked(false);
                    type = "Approve";
                }

                setUpdateCheckBox(type);
            }
        });

        CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "-1";
                if (CheckNoApprove.isChecked()) {
                    CheckApprove.setChecked(false);
                    type = "NoApprove";
                }

                setUpdateCheckBox(type);
            }
        });

        // Checks before asking for confirmation. At least one pending row must carry Approve or
        // NoApprove, and every row marked NoApprove, pending or not, must have a comment. Only
        // then does the confirm dialog lead to LoadSaveAllOT.
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true when the list is empty or at least one pending item is marked
                boolean hasSelection = true;
                boolean missingComment = false;
                // Example: with rows marked -1 then Approve, the first pass sets the flag false
                // and the second breaks with true. With every row at -1, the flag ends false and a
                // warning shows.
                for (int i = 0; i < arrayApproveOTS.size(); i++) {
                    ArrayApproveOT data = arrayApproveOTS.get(i);
                    if (data.getsts_approve().equals("1") && !data.getStatusCheckApprove().equals("-1")) {
                        if (data.getStatusCheckApprove().equals("Approve") || data.getStatusCheckApprove().equals("NoApprove")) {
                            hasSelection = true;
                            break;
                        }
                    }
                    hasSelection = false;
                }

                for (int j = 0; j < arrayApproveOTS.size(); j++) {
                    ArrayApproveOT data = arrayApproveOTS.get(j);
                    // Only an empty comment counts as missing; a comment of spaces passes.
                    if (data.getStatusCheckApprove().equals("NoApprove")) {
                        if (data.getComment().length() == 0) {
                            missingComment = true;
                            break;
                        }
                    }
                }

                if (hasSelection == false) {
                    TastyToast.makeText(getApplication(), "กรุณาเลือกรายการที่ต้องการจะอนุมัติ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                } else if (missingComment == true) {
                    TastyToast.makeText(getApplication(), "กรุณาระบุหมายเหตุที่ไม่จ่าย", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }

                // Confirming starts LoadSaveAllOT; cancelling only closes the dialog.
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการบันทึกรายการนี้ใช่หรือไม่ ?");
                pDialog.setCancelText("ยกเลิก");
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadSaveAllOT();
                    }
                });
                pDialog.show();
            }
        });

        InputallComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogInoutAllComment();
            }
        });

        DetailCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogDetailCalendar();
            }
        });

    }

    /**
     * Reports the resume to MyApplication. It reloads the current range only when StatusLoad is
     * "1", hiding the list until setDataView redraws it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();

        if (StatusLoad.equals("1")) {
            StatusLoad = "0";
            StatusSelect = false;
            ListApproveOT.setVisibility(View.GONE);
            LoadSearchDataOT();
        }
    }

    /**
     * onPause, onStop and onDestroy each report a pause, so a normal close reports more than once.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
        // The static date fields let go of this screen's views unless a newer screen holds them.
        if (inputStartDate != null && inputStartDate.getRootView() == inputEmpID.getRootView()) {
            inputStartDate = null;
            inputEndDate = null;
        }
    }

    /**
     * Static, so the fragment manager can recreate it without this activity. It shares state only
     * through the static s_start_date, Language and inputStartDate. The picker opens on the
     * current start date. A pick is stored zero-padded, so month index 4 and day 7 give
     * year-05-07, and the field then shows it.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String[] dates = s_start_date.split("-");

            int years = Integer.valueOf(dates[0]);
            int months = Integer.valueOf(dates[1]);
            int days = Integer.valueOf(dates[2]);
            // DatePickerDialog counts months from 0, so the stored month is lowered by one here
            // and raised by one in onDateSet.
            months = months - 1;

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, years, months, days);
            dialog.setTitle(getResources().getString(R.string.text_dialog_get_start_date));
            return dialog;
        }

        /**
         * A pick only updates the static string and the field. Nothing is fetched until a search
         * passes CheckDate.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            s_start_date = String.format("%d-%02d-%02d", year, month + 1, day);
            String StartDate;

            if (Language.equals("th")) {
                StartDate = CustomApplication.dateThai(s_start_date);
            } else {
                StartDate = CustomApplication.dateEng(s_start_date);
            }

            inputStartDate.setText(StartDate);
        }
    }

    /**
     * Mirror of the start picker for s_end_date and inputEndDate. The two dates are not checked
     * against each other until CheckDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final String[] dates = s_end_date.split("-");

            int years = Integer.valueOf(dates[0]);
            int months = Integer.valueOf(dates[1]);
            int days = Integer.valueOf(dates[2]);
            months = months - 1;

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, years, months, days);
            dialog.setTitle(getResources().getString(R.string.text_dialog_get_end_date));
            return dialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            s_end_date = String.format("%d-%02d-%02d", year, month + 1, day);
            String EndDate;
            if (Language.equals("th")) {
                EndDate = CustomApplication.dateThai(s_end_date);
            } else {
                EndDate = CustomApplication.dateEng(s_end_date);
            }

            inputEndDate.setText(EndDate);
        }
    }

}
