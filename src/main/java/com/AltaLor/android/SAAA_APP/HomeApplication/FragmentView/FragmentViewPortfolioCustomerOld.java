/*
 * Shows one customer's past portfolio records on a month calendar. For the shown month it posts
 * the customer id, month and year to a remote endpoint and parses wood, sapling and fuel records
 * plus event dates from the JSON reply. It then marks those dates on the calendar and fills a
 * per-day panel and a monthly summary dialog. Page changes update pointYear and pointMonth and
 * call LoadGetPortfolioOld, which shows a blocking spinner, waits half a second on a worker thread
 * and posts GetPortfolio back to the calling thread. Day clicks clear StatusSelect and route to
 * setDataView or setStopDay, which each act only once per clear. The record lists and sums are
 * shared fields, reset when each request is built and refilled from its response, then read by the
 * day panel and the dialog.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioFuelOfDate;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldFuel;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldSapling;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldSumFuel;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPortfolioOldWood;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.EventDayCustomer;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom.CalendarView;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom.listeners.OnCalendarPageChangeListener;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom.listeners.OnDayClickListener;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdapterValueFuelOld;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdapterValueSumFuelOld;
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
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentViewPortfolioCustomerOld extends Fragment {
    private View rootView;
    private RecyclerView listFuel;
    private MyAdapterValueFuelOld myAdapterValueFuelOld;
    private CalendarView calendarView;
    /**
     * Events handed to the calendar, one per entry of the reply's date array.
     */
    private ArrayList<EventDayCustomer> eventDayCustomers = new ArrayList<>();
    /**
     * Every fuel record of the loaded month; setDataView filters it by day into
     * arrayPortfolioFuelOfDates.
     */
    private ArrayList<ArrayPortfolioOldFuel> arrayPortfolioOldFuels = new ArrayList<>();
    /**
     * Fuel summary rows of the loaded month, shown only in the summary dialog.
     */
    private ArrayList<ArrayPortfolioOldSumFuel> arrayPortfolioOldSumFuels = new ArrayList<>();
    private ArrayList<ArrayPortfolioFuelOfDate> arrayPortfolioFuelOfDates = new ArrayList<>();
    private ArrayList<ArrayPortfolioOldSapling> arrayPortfolioOldSaplings = new ArrayList<>();
    private ArrayList<ArrayPortfolioOldWood> arrayPortfolioOldWoods = new ArrayList<>();
    /**
     * Read from the host activity's "mlm_id" extra in getIntent and sent as the mlm_id form field.
     */
    private String MlmID;
    private ProgressDialog progressDialog;
    /**
     * Year and month strings split from a "yyyy-MM" format, so the month keeps its leading zero,
     * such as "03"; they are sent as form fields and the month also picks the dialog's month name.
     */
    private String pointYear;
    private String pointMonth;
    /**
     * Calendar of the last page change or day click; after a reload it picks the day to show, and
     * while it is still null the current day is used.
     */
    private Calendar calendarNew = null;
    public Snackbar snackbar = null;
    private TextView textEvent;
    private SimpleDateFormat simpleDateFormat;
    private String dateEvent;
    private MaterialRippleLayout materialRippleLayout;
    private TextView textNumRowFuel;
    private TextView textNoList;
    private LinearLayout LayoutFuel;
    private RelativeLayout LayoutValue;
    private TextView textDateSapling, textValueDateSapling;
    private TextView textDateWood, textValueDateWood;
    private LinearLayout LayoutWood;
    private LinearLayout LayoutCardSapling;
    /**
     * Sum of the month's wood values, each divided by 1000; values "1500" and "500" give 2.0.
     */
    private double sumWood;
    /**
     * Sum of the month's sapling values, each truncated to int before adding; "3.7" and "2" give
     * 5.
     */
    private int sumSaplings;
    /**
     * Guard for setDataView and setStopDay: each runs its body only while this is false and sets
     * it to true, and only a day click sets it back to false, so a reload refreshes the day panel
     * only if no day view has run since the last click.
     */
    private boolean StatusSelect = false;

    /**
     * True between onStart and onStop; setUserVisibleHint loads only while it is set.
     */
    private boolean _hasLoadedOnce = false;
    /**
     * Set once any response reaches the parser; stops setUserVisibleHint from loading again, while
     * page changes still reload every time.
     */
    private boolean _hasLoadedData = false;

    private void GetPortfolio() {
        // Fresh lists and zeroed sums before each request, so one month's records and totals never
        // add onto the previous month's.
        arrayPortfolioOldSumFuels = new ArrayList<>();
        arrayPortfolioOldFuels = new ArrayList<>();
        arrayPortfolioOldSaplings = new ArrayList<>();
        arrayPortfolioOldWoods = new ArrayList<>();
        eventDayCustomers = new ArrayList<>();
        sumWood = 0;
        sumSaplings = 0;
        // POST request whose form fields come from getParams below; the listeners parse the reply
        // or map the failure to a toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_portfolio.php?mode=getDataCustomerPortfolioOld",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is closed before parsing, so it closes whether parsing
                        // succeeds or throws.
                        progressDialog.dismiss();
                        try {
                            // Set before parsing, so even a reply that fails to parse counts as
                            // loaded for setUserVisibleHint.
                            _hasLoadedData = true;
                            JSONObject jsonObject = new JSONObject(response);
                            // All five arrays are required: a missing key makes getJSONArray throw
                            // JSONException, which skips everything below and shows the error
                            // toast.
                            JSONArray jsonArrayDEttime = jsonObject.getJSONArray("arrayDate");
                            JSONArray jsonArrayWood = jsonObject.getJSONArray("arrayWood");
                            JSONArray jsonArraySapling = jsonObject.getJSONArray("arraySapling");
                            JSONArray jsonArrayFuelDetail = jsonObject.getJSONArray("arrayFuel");
                            JSONArray jsonArrayFuel = jsonObject.getJSONArray("arraySumFuel");

                            // Each wood record keeps its raw value string for the per-day panel,
                            // while its numeric value divided by 1000 is added to sumWood.
                            for (int i = 0; i < jsonArrayWood.length(); i++) {
                                JSONObject object = jsonArrayWood.getJSONObject(i);
                                String value = object.getString("value");
                                String operate_date = object.getString("operate_date");
                                arrayPortfolioOldWoods.add(new ArrayPortfolioOldWood(value, operate_date));
                                try {
                                    double dblValue = Double.parseDouble(value);
                                    // A value of "2500" adds 2.5; a value that does not parse
                                    // lands in the catch and adds nothing, though its record is
                                    // still kept.
                                    double valueSetM3 = dblValue / 1000;
                                    sumWood = sumWood + valueSetM3;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sumWood = sumWood + 0;
                                }
                            }

                            for (int i = 0; i < jsonArraySapling.length(); i++) {
                                JSONObject object = jsonArraySapling.getJSONObject(i);
                                String value = object.getString("value");
                                String operate_date = object.getString("operate_date");
                                arrayPortfolioOldSaplings.add(new ArrayPortfolioOldSapling(value, operate_date));
                                try {
                                    // The cast truncates toward zero, so "4.9" adds 4; unparsable
                                    // values add nothing but stay in the list.
                                    int intValue = (int) Double.parseDouble(value);
                                    sumSaplings = sumSaplings + intValue;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sumSaplings = sumSaplings + 0;
                                }
                            }

                            // Fuel detail records are only stored here; they are not summed, and
                            // setDataView later picks the ones for the chosen day.
                            for (int i = 0; i < jsonArrayFuelDetail.length(); i++) {
                                JSONObject object = jsonArrayFuelDetail.getJSONObject(i);
                                String node_name_th = object.getString("node_name_th");
                                String value = object.getString("value");
                                String operate_date = object.getString("operate_date");
                                arrayPortfolioOldFuels.add(new ArrayPortfolioOldFuel(node_name_th, value, operate_date));
                            }

                            // Fuel summary records feed only the dialog, which shows their count
                            // and lists them.
                            for (int i = 0; i < jsonArrayFuel.length(); i++) {
                                JSONObject object = jsonArrayFuel.getJSONObject(i);
                                String node_name_th = object.getString("node_name_th");
                                String value = object.getString("value");
                                String operate_date = object.getString("operate_date");
                                arrayPortfolioOldSumFuels.add(new ArrayPortfolioOldSumFuel(node_name_th, value, operate_date));
                            }

                            // Each event date is parsed as yyyy-MM-dd into a Calendar; on a
                            // ParseException the Calendar keeps the current time from getInstance,
                            // so that event is placed on today.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            for (int i = 0; i < jsonArrayDEttime.length(); i++) {
                                JSONObject object = jsonArrayDEttime.getJSONObject(i);
                                String date = object.getString("date");
                                Calendar calendar = Calendar.getInstance();
                                try {
                                    calendar.setTime(simpleDateFormat.parse(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Every event receives the same three month-wide lists, not
                                // subsets for its own day.
                                eventDayCustomers.add(new EventDayCustomer(calendar, date, arrayPortfolioOldFuels, arrayPortfolioOldSaplings, arrayPortfolioOldWoods));
                            }
                            // A month with no event dates leaves the calendar's events and the day
                            // panel as they were.
                            if (eventDayCustomers.size() == 0) {
                            } else {
                                calendarView.setEvents(eventDayCustomers);
                                // After a page change this is the page's calendar; before any
                                // change or click the current day is shown, and setDataView does
                                // nothing if StatusSelect is already true.
                                if (calendarNew != null) {
                                    setDataView(calendarNew);
                                } else {
                                    Calendar calendar = Calendar.getInstance();
                                    setDataView(calendar);
                                }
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
                // Failures are told apart by Volley error subclass. NoConnectionError is a
                // NetworkError subclass in Volley, so it is tested first to get the
                // connection-timeout message; a type outside these five shows no toast.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the mlm_id, month and year
                // values are the field values at that moment.
                Map<String, String> params = new HashMap<String, String>();
                {
                    params.put("TOKEN", "");
                    params.put("mlm_id", MlmID);
                    params.put("month", pointMonth);
                    params.put("year", pointYear);
                    // Logs the whole parameter map at error level under the tag "test".
                    Log.e("test", params.toString());
                }
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }


    /**
     * Starts a load only when the spinner is not already showing, so page changes made while a
     * load is pending update the month fields but start no request of their own.
     */
    private void LoadGetPortfolioOld() {
        if (!progressDialog.isShowing()) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
            progressDialog.setMessage(getResources().getString(R.string.loadding));
            // Not cancelable, so the user cannot close it; only the response and error listeners
            // dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The Handler binds to the calling thread, which is the main thread for the UI
            // callbacks that call this, so GetPortfolio and its view updates run there after the
            // worker's half-second sleep.
            final Handler handler = new Handler();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupted sleep is ignored and the request is posted at once.
                        Thread.sleep(500);
                    } catch (Exception ex) {

                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GetPortfolio();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    /**
     * Builds the monthly summary dialog from the fields of the last load: fuel summary count and
     * list, total wood, total saplings and the month name. Opened before any reply, the lists are
     * empty and the sums zero, so only the month name shows.
     */
    private void ShowDialogDetail() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_portfolio);
        dialog.setCancelable(true);
        // Transparent window background with full width and content height, so the layout's own
        // card shape is what shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final RecyclerView list = dialog.findViewById(R.id.list_data);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setHasFixedSize(false);
        list.setNestedScrollingEnabled(false);
        final TextView textTextMonth = dialog.findViewById(R.id.month);
        TextView textWood = dialog.findViewById(R.id.sum_wood);
        TextView textSaplings = dialog.findViewById(R.id.sum_saplings);
        TextView textNumFuel = dialog.findViewById(R.id.num_fuel);
        CardView LayoutNumFuel = dialog.findViewById(R.id.layout_fuel);
        LinearLayout LayoutSapling = dialog.findViewById(R.id.layout_saplings);
        LinearLayout LayoutWood = dialog.findViewById(R.id.layout_wood);

        // With no fuel summary rows both the count card and the list are hidden.
        if (arrayPortfolioOldSumFuels.size() == 0) {
            LayoutNumFuel.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        } else {
            LayoutNumFuel.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            textNumFuel.setText(arrayPortfolioOldSumFuels.size() + "");
            LayoutNumFuel.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            // Recycled view holders from an earlier adapter are cleared before the new layout
            // manager and adapter are set.
            list.getRecycledViewPool().clear();
            llm.setAutoMeasureEnabled(true);
            list.setLayoutManager(llm);
            list.setAdapter(new MyAdapterValueSumFuelOld(getContext(), arrayPortfolioOldSumFuels));
            list.invalidate();
        }


        // A zero total hides the wood row, including a month whose wood values were all
        // unparsable.
        if (sumWood == 0) {
            textWood.setText("-");
            LayoutWood.setVisibility(View.GONE);
        } else {
            LayoutWood.setVisibility(View.VISIBLE);
            // NumberFormat uses the default locale, so in an English locale 1234.5 shows as
            // "1,234.5", with at most three fraction digits.
            String valueWood = NumberFormat.getInstance().format(sumWood);
            textWood.setText(valueWood);
        }
        if (sumSaplings == 0) {
            LayoutSapling.setVisibility(View.GONE);
            textSaplings.setText("-");
        } else {
            LayoutSapling.setVisibility(View.VISIBLE);
            String valueSapling = NumberFormat.getInstance().format(sumSaplings);
            textSaplings.setText(valueSapling);
        }


        // Month name for the page month, which may differ from the month of the last reply if the
        // page changed during a pending load.
        String MonthResult = CustomApplication.datemonthName(pointMonth);
        textTextMonth.setText(MonthResult);


        final ImageView imgCloseDialog = dialog.findViewById(R.id.cancel);
        imgCloseDialog.bringToFront();
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog from the close icon, which is brought to the front so the
                // layout does not cover it.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Called at the end of onCreateView, so MlmID is set before any load can be sent.
     */
    private void getIntent() {
        Intent intent = getActivity().getIntent();
        MlmID = new String(intent.getStringExtra("mlm_id"));
    }

    /**
     * Fills the day panel for one date. The date is formatted as yyyy-MM-dd and compared by string
     * equality with each record's operate_date, so records match only when the server uses exactly
     * that form.
     */
    private void setDataView(Calendar dateEvent) {
        if (StatusSelect == false) {
            StatusSelect = true;

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dat = dateFormat.format(dateEvent.getTime());
            this.dateEvent = dat;
            String day = CustomApplication.datemonthFull(dat);
            this.textEvent.setText("ธุรกรรมวันที่ " + day);
            // The panel is hidden first and shown again only when the month has at least one
            // record of any kind.
            LayoutValue.setVisibility(View.GONE);

            //Portfolio
            if (arrayPortfolioOldWoods.size() == 0 && arrayPortfolioOldSaplings.size() == 0 && arrayPortfolioOldFuels.size() == 0) {
                LayoutValue.setVisibility(View.GONE);
                textNoList.setVisibility(View.VISIBLE);
            } else {
                LayoutValue.setVisibility(View.VISIBLE);
                if (arrayPortfolioOldWoods.size() == 0) {
                    LayoutWood.setVisibility(View.GONE);
                } else {
                    // Each non-matching record hides the wood card and a match shows it and
                    // breaks, so the first match wins; with records dated d1 then d2 and d2
                    // chosen, the first pass hides the card and the second shows it and stops.
                    for (int o = 0; o < arrayPortfolioOldWoods.size(); o++) {
                        ArrayPortfolioOldWood arrayPortfolioOldWood = arrayPortfolioOldWoods.get(o);
                        String ddate = arrayPortfolioOldWood.getoperate_date();
                        if (ddate.equals(dat)) {
                            textNoList.setVisibility(View.GONE);
                            LayoutWood.setVisibility(View.VISIBLE);
                            if (arrayPortfolioOldWood.getoperate_date().length() == 0) {
                                textDateWood.setText("-");
                            } else {
                                textDateWood.setText(CustomApplication.datemonthFull(arrayPortfolioOldWood.getoperate_date()));
                            }
                            // A non-empty value is shown divided by 1000, the same scale as
                            // sumWood; an unparsable value is shown as its raw text.
                            if (arrayPortfolioOldWood.getvalue().length() != 0 && !arrayPortfolioOldWood.getvalue().equals("")) {
                                try {
                                    double valueWOod = Double.parseDouble(arrayPortfolioOldWood.getvalue());
                                    double dblValue = valueWOod / 1000;
                                    String value = NumberFormat.getInstance().format(dblValue);
                                    textValueDateWood.setText(value);
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    textValueDateWood.setText(arrayPortfolioOldWood.getvalue());
                                    break;
                                }
                            } else {
                                textValueDateWood.setText("-");
                                break;
                            }
                        } else {
                            LayoutWood.setVisibility(View.GONE);
                        }
                    }

                }
                if (arrayPortfolioOldSaplings.size() == 0) {
                    LayoutCardSapling.setVisibility(View.GONE);
                } else {
                    // Same first-match pattern as the wood loop: a non-matching record hides the
                    // sapling card, a match shows it and breaks.
                    for (int p = 0; p < arrayPortfolioOldSaplings.size(); p++) {
                        ArrayPortfolioOldSapling arrayPortfolioOldSapling = arrayPortfolioOldSaplings.get(p);
                        String ddate = arrayPortfolioOldSapling.getoperate_date();
                        if (ddate.equals(dat)) {
                            textNoList.setVisibility(View.GONE);
                            LayoutCardSapling.setVisibility(View.VISIBLE);
                            if (arrayPortfolioOldSapling.getoperate_date().length() == 0) {
                                textDateSapling.setText("-");
                            } else {
                                textDateSapling.setText(CustomApplication.datemonthFull(arrayPortfolioOldSapling.getoperate_date()));
                            }
                            if (arrayPortfolioOldSapling.getvalue().length() == 0 || arrayPortfolioOldSapling.getvalue().equals("")) {
                                textValueDateSapling.setText("-");
                                break;
                            } else {
                                try {
                                    // The value is truncated to int before formatting, so "12.8"
                                    // shows as "12".
                                    int valueSapling = (int) Double.parseDouble(arrayPortfolioOldSapling.getvalue());
                                    String value = NumberFormat.getInstance().format(valueSapling);
                                    textValueDateSapling.setText(value);
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    textValueDateSapling.setText(arrayPortfolioOldSapling.getvalue());
                                    break;
                                }
                            }
                        } else {
                            LayoutCardSapling.setVisibility(View.GONE);
                        }
                    }

                }
                if (arrayPortfolioOldFuels.size() == 0) {
                    LayoutFuel.setVisibility(View.GONE);
                } else {
                    // Fuel collects every record of the chosen day, with no break, into a list
                    // rebuilt on each call.
                    arrayPortfolioFuelOfDates = new ArrayList<>();
                    for (int q = 0; q < arrayPortfolioOldFuels.size(); q++) {
                        ArrayPortfolioOldFuel arrayPortfolioOldFuel = arrayPortfolioOldFuels.get(q);
                        String ddate = arrayPortfolioOldFuel.getoperate_date();
                        if (ddate.equals(dat)) {
                            textNoList.setVisibility(View.GONE);
                            arrayPortfolioFuelOfDates.add(new ArrayPortfolioFuelOfDate(arrayPortfolioOldFuel.getnode_name_th(), arrayPortfolioOldFuel.getvalue(), arrayPortfolioOldFuel.getoperate_date()));
                        }
                    }
                    // A month with fuel records but none on the chosen day hides the fuel section.
                    if (arrayPortfolioFuelOfDates.size() == 0) {
                        LayoutFuel.setVisibility(View.GONE);
                    } else {
                        LayoutFuel.setVisibility(View.VISIBLE);
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        listFuel.getRecycledViewPool().clear();
                        llm.setAutoMeasureEnabled(true);
                        listFuel.setLayoutManager(llm);
                        // Row count shown beside the list is the number of fuel records for the
                        // day.
                        textNumRowFuel.setText(arrayPortfolioFuelOfDates.size() + "");
                        myAdapterValueFuelOld = new MyAdapterValueFuelOld(getContext(), arrayPortfolioFuelOfDates);
                        listFuel.setAdapter(myAdapterValueFuelOld);
                        listFuel.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Shows a day without records: no-list text, hidden panel and a heading for the chosen date
     * with a different prefix than setDataView uses.
     */
    private void setStopDay(Calendar calendar) {
        if (StatusSelect == false) {
            StatusSelect = true;
            textNoList.setVisibility(View.VISIBLE);
            LayoutValue.setVisibility(View.GONE);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dat = dateFormat.format(calendar.getTime());
            this.dateEvent = dat;
            String day = CustomApplication.datemonthFull(dat);
            this.textEvent.setText("กิจกรรมวันที่ " + day);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, sets the first month from the device clock and registers the calendar
        // listeners; no load starts here, only from setUserVisibleHint or a page change.
        rootView = inflater.inflate(R.layout.fragment_portfolio_old, container, false);
        calendarView = rootView.findViewById(R.id.calendarViewPortfolio);
        textEvent = rootView.findViewById(R.id.text_event);
        textDateSapling = rootView.findViewById(R.id.date_sapling);
        textValueDateSapling = rootView.findViewById(R.id.value_sapling);
        textDateWood = rootView.findViewById(R.id.date_wood);
        textValueDateWood = rootView.findViewById(R.id.value_wood);
        LayoutValue = rootView.findViewById(R.id.layout_value);
        LayoutWood = rootView.findViewById(R.id.layout_wood);
        LayoutCardSapling = rootView.findViewById(R.id.layout_sapling);

        materialRippleLayout = rootView.findViewById(R.id.detail_calendar);
        materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogDetail();
            }
        });

        textNumRowFuel = rootView.findViewById(R.id.num_row_fuel);
        LayoutFuel = rootView.findViewById(R.id.layout_fuel);
        listFuel = rootView.findViewById(R.id.list_data);
        listFuel.setItemAnimator(new DefaultItemAnimator());
        listFuel.setHasFixedSize(false);
        listFuel.setNestedScrollingEnabled(false);
        textNoList = rootView.findViewById(R.id.no_list);

        progressDialog = new ProgressDialog(getActivity());

        // Kept as a field because both page listeners reuse it; splitting its "yyyy-MM" output on
        // "-" yields the year first and the month second.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        try {
            Calendar calendar = Calendar.getInstance();
            String[] num = simpleDateFormat.format(calendar.getTime()).split("-");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dat = dateFormat.format(calendar.getTime());
            this.dateEvent = dat;
            String day = CustomApplication.datemonthFull(dat);
            // The heading starts on today's date before any reply arrives.
            textEvent.setText("กิจกรรมวันที่ " + day);
            pointYear = num[0];
            pointMonth = num[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forward and previous page changes do the same thing: close any snackbar, take year and
        // month from the new page, remember the page calendar and reload.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                try {
                    String[] num = simpleDateFormat.format(calendar.getTime()).split("-");
                    pointYear = num[0];
                    pointMonth = num[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendarNew = calendar;
                LoadGetPortfolioOld();
            }
        });

        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange(Calendar calendar) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                try {
                    String[] num = simpleDateFormat.format(calendar.getTime()).split("-");
                    pointYear = num[0];
                    pointMonth = num[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendarNew = calendar;
                LoadGetPortfolioOld();
            }
        });

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDayCustomer eventDay) {
                // Clearing the guard lets the click always repaint the panel; a non-empty date
                // means an event day for setDataView, and an empty date or any exception goes to
                // setStopDay.
                StatusSelect = false;
                calendarNew = eventDay.getCalendar();
                try {
                    String date = eventDay.getdate();
                    if (!date.isEmpty()) {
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

        // Reads the customer id last, after all views and listeners are set.
        getIntent();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment as started so setUserVisibleHint may load.
        _hasLoadedOnce = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop so a visibility change while stopped starts no load.
        _hasLoadedOnce = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes true to the superclass whatever the argument is; a load starts only when the
        // fragment is visible and started, the caller reports it visible, and no reply has been
        // parsed yet.
        super.setUserVisibleHint(true);
        if (this.isVisible()) {
            if (isVisibleToUser && this._hasLoadedOnce) {
                _hasLoadedOnce = true;
                if (!_hasLoadedData) {
                    LoadGetPortfolioOld();
                }
            }
        }
    }
}
