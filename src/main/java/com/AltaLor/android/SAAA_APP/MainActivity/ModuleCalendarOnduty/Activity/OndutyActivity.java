/*
 * Shows a month calendar of the user's on-duty documents and lets a document that still waits for
 * approval be cancelled. onCreate reads the login id and token, takes the month from the
 * calendar's first page and loads it. Every page change clears the day details, moves pointYear
 * and pointMonth, and loads again. GetValueOnduty posts the month and turns the reply into
 * EventDayOnduty entries that all share the same array_date object. A day click rebuilds the
 * detail rows from that object, and a confirmed cancel stores the document in sys_docModify before
 * LoadModifyLeave starts; ModifyLeave posts modify_leave and reloads the month on success.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileAdapter.MyAdapterAttachFileOndutyData;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayAttachmentFileOndutyData;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayListDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.CalendarView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Month calendar of the user's on-duty (outside work) days. A day shows its documents with their
 * attachments; a document still waiting for approval can be cancelled.
 */
public class OndutyActivity extends AppCompatActivity {

    /**
     * Login preferences; a missing USERID or TOKEN is read as an empty string and sent that way in
     * every request.
     */
    private SharedPreferences sp;
    /**
     * pointYear and pointMonth are the month GetValueOnduty asks for, kept in step with the
     * calendar page by setPoint. sys_docModify is the document ModifyLeave sends, set from the row
     * whose cancel was confirmed.
     */
    private String UserID, TOKEN, pointYear, pointMonth, sys_docModify = "";

    private CalendarView calendarView;
    private TextView textDate, textNoEvent;
    private LinearLayout layoutContent;
    /**
     * One dialog is shared by loading and cancelling; the success and error listeners of each
     * request dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Events of the month last loaded. Each reply rebuilds this list, and it is also handed to the
     * attachment adapter of every listed document.
     */
    private ArrayList<EventDayOnduty> events = new ArrayList<>();
    /**
     * Parses the server's day keys and formats the heading date. Locale.US fixes how the pattern
     * is read and written whatever the device locale is, and parsing gives local midnight of the
     * day.
     */
    private SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onduty);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Private preferences written at login; only the user id and token are read here.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        calendarView = findViewById(R.id.calendarView);
        textDate = findViewById(R.id.text_date);
        textNoEvent = findViewById(R.id.no_event);
        layoutContent = findViewById(R.id.layout_content);
        progressDialog = new ProgressDialog(this);

        // Both month buttons share this listener. The details on screen belong to the month being
        // left, so they are cleared and the no-event text is shown before the new month loads.
        OnCalendarPageChangeListener pageChange = new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                layoutContent.removeAllViews();
                textDate.setText("");
                textNoEvent.setVisibility(View.VISIBLE);
                // Must run before LoadValueOnduty, because the request built there reads pointYear
                // and pointMonth.
                setPoint(calendar);
                LoadValueOnduty();
            }
        };
        calendarView.setOnPreviousPageChangeListener(pageChange);
        calendarView.setOnForwardPageChangeListener(pageChange);

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayOnduty eventDay) {
                setDataView(eventDay);
            }
        });

        // The first load uses the page CalendarView opens on, the first day of the current month,
        // so no page listener is needed for it.
        setPoint(calendarView.getCurrentPageDate());
        LoadValueOnduty();
    }

    /**
     * Turns a page into the request's year and month. Calendar.MONTH counts from 0, so March (2)
     * becomes "03" after adding 1 and padding to two digits.
     */
    private void setPoint(Calendar calendar) {
        pointYear = String.valueOf(calendar.get(Calendar.YEAR));
        pointMonth = String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows a spinner that the back key cannot close; it stays up until GetValueOnduty's reply or
     * error dismisses it.
     */
    private void LoadValueOnduty() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        GetValueOnduty();
    }

    /**
     * Asks for the on-duty documents and holidays of the month shown. array_date holds, per day
     * "yyyy-MM-dd", the day's documents by sys_doc; every event keeps the whole object, which
     * CalendarDayAdapter and MyAdapterAttachFileOndutyData read by the event's own date.
     */
    private void GetValueOnduty() {
        // The POST body comes from getParams below, which sends the token, user id and current
        // point.
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.PathGetValueOnduty,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Cleared first, so a status other than 1 leaves the calendar empty. A
                        // parse error leaves only the events added before it; setEvents runs below
                        // in both cases.
                        events = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // For any other StatusID the server's Message is shown, or the
                            // not-found text when the reply has none.
                            if (jsonObject.getInt("StatusID") == 1) {
                                ArrayList<ArrayHoliday> arrayHolidays = new ArrayList<>();
                                // getJSONArray throws when array_holiday is missing, which ends
                                // the parse in the catch below. array_date may instead be absent
                                // or not an object, and is then treated as empty.
                                JSONArray arrHoliday = jsonObject.getJSONArray("array_holiday");
                                for (int i = 0; i < arrHoliday.length(); i++) {
                                    JSONObject h = arrHoliday.getJSONObject(i);
                                    arrayHolidays.add(new ArrayHoliday(h.getString("holiday"), h.getString("type"), h.getString("detail")));
                                }

                                JSONObject jsonDate = jsonObject.optJSONObject("array_date");
                                if (jsonDate == null) {
                                    jsonDate = new JSONObject();
                                }
                                Iterator<String> dates = jsonDate.keys();
                                while (dates.hasNext()) {
                                    String leave_date = dates.next();
                                    // One event per day key. Each event gets the whole array_date
                                    // object and every holiday, not just its own. For example, a
                                    // reply with two day keys gives two events that share one
                                    // object, and each one later reads only its own key.
                                    events.add(new EventDayOnduty(toCalendar(leave_date), leave_date, jsonDate, arrayHolidays));
                                }
                                // A holiday without on-duty documents still needs an event for its label.
                                for (ArrayHoliday arrayHoliday : arrayHolidays) {
                                    // A holiday that is also a key of array_date already has its
                                    // event from the loop above. It is skipped here so that day
                                    // does not get a second event.
                                    if (jsonDate.optJSONObject(arrayHoliday.getholiday()) == null) {
                                        events.add(new EventDayOnduty(toCalendar(arrayHoliday.getholiday()), arrayHoliday.getholiday(), jsonDate, arrayHolidays));
                                    }
                                }
                            } else {
                                TastyToast.makeText(getApplicationContext(), jsonObject.optString("Message", getResources().getString(R.string.text_data_not_found)),
                                        TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        } catch (JSONException | ParseException e) {
                            // A day key that is not in yyyy-MM-dd form makes toCalendar throw
                            // ParseException, which is handled like bad JSON.
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                        // Called on every response, so the calendar always repaints with whatever
                        // the events list now holds.
                        calendarView.setEvents(events);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network and server errors are shown by the shared Volley alert; the calendar
                // keeps its previous events.
                CustomApplication.AlertVollyError(OndutyActivity.this, error, "th");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the body, so the fields' values at that moment are sent.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("year", pointYear);
                params.put("month", pointMonth);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Throws ParseException on a string not in yyyy-MM-dd form. The result is local midnight of
     * that day, and CalendarView's getEventDay matches it to a clicked day with Calendar.equals.
     */
    private Calendar toCalendar(String date) throws ParseException {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(formatDate.parse(date));
        return calendar;
    }

    /**
     * Lists the documents of the clicked day, sorted by sub_leave_id.
     */
    private void setDataView(EventDayOnduty eventDay) {
        // Rows of the previously clicked day are removed first. The heading then shows the clicked
        // day even when that day has no documents.
        layoutContent.removeAllViews();
        textDate.setText(CustomApplication.dateThaiFull(formatDate.format(eventDay.getCalendar().getTime())));

        ArrayList<ArrayListDayOnduty> arrayListDayOnduties = new ArrayList<>();
        try {
            // A day with no object under its own date, such as a holiday alone or a day with no
            // event, leaves the list empty, and the no-event text is shown below.
            if (eventDay.getJsonDate() != null && eventDay.getJsonDate().optJSONObject(eventDay.getleave_date()) != null) {
                JSONObject jsonDocs = eventDay.getJsonDate().getJSONObject(eventDay.getleave_date());
                Iterator<String> docs = jsonDocs.keys();
                while (docs.hasNext()) {
                    // Each key of the day's object is one document. array_file and every field
                    // read below are required; a missing one throws and keeps only the documents
                    // parsed before it.
                    JSONObject o = jsonDocs.getJSONObject(docs.next());
                    ArrayList<ArrayAttachmentFileOndutyData> files = new ArrayList<>();
                    JSONArray arrayFile = o.getJSONArray("array_file");
                    for (int i = 0; i < arrayFile.length(); i++) {
                        JSONObject f = arrayFile.getJSONObject(i);
                        files.add(new ArrayAttachmentFileOndutyData(f.getString("seq_no"), f.getString("file_name"),
                                f.getString("path"), f.getString("file_type"), f.getString("file_size"), "0"));
                    }
                    arrayListDayOnduties.add(new ArrayListDayOnduty(eventDay.getCalendar(), o.getString("sys_doc"),
                            o.getString("user_create"), o.getString("th_name"), o.getString("th_surname"),
                            o.getString("leave_date"), o.getString("sub_leave_id"), o.getString("sub_leave_name"),
                            o.getString("sub_leave_name_ref"), o.getString("approve_status"), o.getString("approve_str"),
                            o.getString("leave_id"), o.getString("leave_name"), o.getString("text_status"),
                            o.getString("sent_date"), o.getString("sent_time"), o.getString("leave_comment"),
                            o.getString("position_name"), o.getString("leave_form"), o.getString("form_date"),
                            o.getString("SortUser"), o.getString("date_stamp"), o.getString("time_stamp"), files));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sorted before the views are made, so the rows appear in Header's order and not in JSON
        // key order.
        Collections.sort(arrayListDayOnduties, ArrayListDayOnduty.Header);

        // The no-event text hides only when at least one document was parsed.
        textNoEvent.setVisibility(arrayListDayOnduties.isEmpty() ? View.VISIBLE : View.GONE);
        for (final ArrayListDayOnduty onduty : arrayListDayOnduties) {
            // Inflated with layoutContent as the parent for layout params but not attached;
            // addView at the end of the loop attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.list_onduty_day, layoutContent, false);
            ((TextView) view.findViewById(R.id.leave_name)).setText(onduty.getleave_name());
            ((TextView) view.findViewById(R.id.sub_leave_name)).setText(onduty.getsub_leave_name());
            ((TextView) view.findViewById(R.id.leave_comment)).setText(onduty.getleave_comment());
            ((TextView) view.findViewById(R.id.sent_date)).setText("ส่งเมื่อ " + onduty.getsent_date() + " " + onduty.getsent_time());

            TextView textStatus = view.findViewById(R.id.approve_str);
            textStatus.setText(onduty.getapprove_str());
            // "1" waits for approval, "2", "4" and "5" are approved, "3" is not approved.
            String status = onduty.getapprove_status();
            if (status.equals("1")) {
                textStatus.setTextColor(getResources().getColor(R.color.Orange));
            } else if (status.equals("2") || status.equals("4") || status.equals("5")) {
                textStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (status.equals("3")) {
                textStatus.setTextColor(getResources().getColor(R.color.Red));
            } else {
                textStatus.setTextColor(getResources().getColor(R.color.Black));
            }

            // Only a document still waiting for approval can lose files or be cancelled.
            RecyclerView listFile = view.findViewById(R.id.list_file);
            listFile.setLayoutManager(new LinearLayoutManager(this));
            // The last argument is "0" for a waiting document and "1" for every other status. The
            // adapter also gets this activity's events, the document's sys_doc and its own
            // RecyclerView.
            listFile.setAdapter(new MyAdapterAttachFileOndutyData(this, events, onduty.getarrayAttachmentFileOnduty(),
                    this, onduty.getsys_doc(), listFile, status.equals("1") ? "0" : "1"));

            Button btnCancel = view.findViewById(R.id.btn_cancel);
            // Uses the same waiting status "1" that chose the file flag above.
            btnCancel.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog dialog = new SweetAlertDialog(OndutyActivity.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("ยืนยัน !");
                    dialog.setContentText("คุณต้องการยกเลิกรายการนี้ใช่หรือไม่ ?");
                    dialog.setCancelText("ยกเลิก");
                    dialog.showCancelButton(true);
                    dialog.setConfirmText("ยืนยัน");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Stored in the field because ModifyLeave's getParams reads
                            // sys_docModify and not this row. It must be set before
                            // LoadModifyLeave is called.
                            sys_docModify = onduty.getsys_doc();
                            LoadModifyLeave("delete");
                        }
                    });
                    dialog.show();
                }
            });
            layoutContent.addView(view);
        }
    }

    /**
     * A Handler made here on the UI thread is passed to DelayedModifyLeave together with
     * layout_type.
     */
    private void LoadModifyLeave(String layout_type) {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingCancelTitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The cancel-title spinner stays up while DelayedModifyLeave runs on its own thread; only
        // ModifyLeave's listeners dismiss it.
        new Thread(new DelayedModifyLeave(this, new Handler(), layout_type)).start();
    }

    /**
     * Sends modify_leave for the document chosen (sys_docModify); layout_type "delete" cancels it.
     * On success the month is loaded again.
     */
    void ModifyLeave(final String layout_type) {
        StringRequest request = new StringRequest(Request.Method.POST, PathFileServers.PathModifyLeave,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("StatusID") == 1) {
                                // The old day's rows are removed at once, since the reload never
                                // touches layoutContent; textDate keeps the cancelled day.
                                layoutContent.removeAllViews();
                                textNoEvent.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(OndutyActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("สำเร็จ!")
                                        .setContentText("ยกเลิกรายการเรียบร้อยแล้ว")
                                        .setConfirmText("ตกลง")
                                        .show();
                                // Reloads the same pointYear and pointMonth, so the calendar is
                                // repainted from the server's new reply.
                                LoadValueOnduty();
                            } else {
                                // A status other than 1 leaves the rows, and the cancelled
                                // document's button, as they were.
                                new SweetAlertDialog(OndutyActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("แจ้งเตือน!")
                                        .setContentText("ไม่สามารถยกเลิกรายการได้กรุณาลองใหม่")
                                        .setConfirmText("ตกลง")
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(OndutyActivity.this, error, "th");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", sys_docModify);
                // A cancel sends form_date and comment as empty strings; only layout_type and
                // sys_doc vary.
                params.put("form_date", "");
                params.put("layout_type", layout_type);
                params.put("comment", "");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity instead of going to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
