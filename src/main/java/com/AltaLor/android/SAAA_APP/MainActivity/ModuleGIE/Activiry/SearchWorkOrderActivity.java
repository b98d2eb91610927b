/*
 * Lets a user search work orders for one date, optionally narrowed to chosen locations and cars,
 * and shows the results grouped by location and then by car and receiving employee. Filters are
 * picked in two search dialogs whose listings are fetched with Volley as the user types. Saving a
 * dialog copies the ticked entries into arrayLocationFilters or arrayCarFilters, which are drawn
 * as removable chips and joined into the search request. The date lives in the static strDate, and
 * the field showing it in the static inputDateWork, so the static date-picker fragment can read
 * and write both. Setup binds views, attaches listeners, sets the default date and runs a first
 * search, in that order, and onResume repeats the search when statusSave is "1".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterItemHeadLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterSeachLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayGroupCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocationFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayTypeCar;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWorkOrderActivity extends AppCompatActivity {

    /**
     * Reload flag read in onResume: when it equals "1" the search runs again and the flag returns
     * to "0". Because it is public and static, its value outlives this instance and can be set
     * from outside the class. onCreate resets it, so a value left over from before does not cause
     * a second load right after the first search.
     */
    public static String statusSave = "0";

    /**
     * Set to "th" in attachBaseContext, which runs before onCreate. It sets the context locale and
     * is passed to CustomApplication.AlertVollyError when a search request fails. Being static, it
     * is shared by every instance.
     */
    private static String Language;

    /**
     * Selected work date, sent as date_work. It is static because the static fragment
     * DatePickerDialogStratDate cannot reach instance fields. onDateSet writes it zero-padded as
     * yyyy-MM-dd, while setDate writes the parts without padding, so both forms reach the picker's
     * parser and the server. An empty value makes the picker open on today.
     */
    private static String strDate = "";

    private CardView cardSearch;
    private LinearLayout layoutSearch;
    private LinearLayout LayoutNodata;
    private RecyclerView ListData;
    /**
     * Static so that the static date-picker fragment can set its text; onDestroy decides when to
     * clear it.
     */
    private static AutoCompleteTextView inputDateWork;
    private AppCompatButton btnSearchWorkOrder;
    private AppCompatButton btnCreateWork;

    private SharedPreferences sp, spLanguage;
    /**
     * Read once in onCreate from LoginPreferences, with "" when a key is absent. They are sent as
     * TOKEN and User_id with all three request types below.
     */
    private String UserID, TOKEN;

    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;

    private NestedScrollView nestedScrollView;

    private TextView textSubtitle;

    /**
     * Replaced on every LoadSearchDataWorkOrder call. The search reply and error handlers dismiss
     * whichever dialog this field holds at the time they run.
     */
    private ProgressDialog progressDialog;

    /**
     * Date picker opened from the date field. As a static nested fragment it reaches the activity
     * only through the static strDate and inputDateWork. Its dialog opens on the date held in
     * strDate, and its callback writes the chosen date back there, where the next search reads it.
     */
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // อ่านค่าวันที่ ณ ปัจจุบัน
            final Calendar c = Calendar.getInstance();
            // อ่านค่าวันที่ ณ ปัจจุบัน และปรับให้อยู่ในรูปแบบมาตรฐาน (ISO 8601)
            // yyyy = ค.ศ. 4 ตัวอักษร, MM = เดือน 2 ตัวอักษร, dd = วันที่ 2 ตัวอักษร
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            String strDate_New = "";

            // Falls back to today when no date is stored, so the split below gets the year, month
            // and day parts it expects.
            if (strDate.length() == 0) {
                strDate_New = dateFormat.format(c.getTime());
            } else {
                strDate_New = strDate;
            }

            // ตัดปี/เดือน/วัน ออกมาจากวันที่
            String[] From = strDate_New.split("-");
            // Integer.valueOf accepts padded and unpadded parts alike, so "03" and "3" both give
            // 3. This lets the picker read the string built by setDate as well as the one built by
            // onDateSet.
            int year = Integer.valueOf(From[0]);
            int month = Integer.valueOf(From[1]);
            int day = Integer.valueOf(From[2]);

            Dialog datePickerDialog = null;
            // DatePickerDialog counts months from 0, so the stored month is lowered by one; a
            // stored month of 1 opens the picker on its first month. This fragment is passed as
            // the listener, so the user's choice arrives in onDateSet below.
            datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                    this, year, month - 1, day);
            // The title is a literal string here rather than a resource, so it stays the same
            // whatever the context language.
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");

            // สร้างอ็อบเจ็กต์ DatePickerDialog()
            // และส่งค่าวันที่ที่อ่านได้ไปลงอ็อบเจ็กต์ DatePickerDialog () ด้วย
            return datePickerDialog;
        }

        // ส่งค่าวันที่ที่เลือกไปที่ TextView
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // ปรับรูปแบบคาลิกให้ปี/เดือน/วัน เป็น yyyy-MM-dd
            strDate = String.format("%d-%02d-%02d", year, month + 1, day);

            // The picker's month is 0-based, so month + 1 is stored, and %02d pads both parts:
            // month 0 and day 7 become "-01-07" in the stored string. The stored string is what
            // the next search sends. CustomApplication.datemonthFull turns it into the text shown
            // in the field.
            String date = CustomApplication.datemonthFull(strDate);

            // แสดงวันที่ ที่เลือกไปที่ TextView
            inputDateWork.setText(date);
        }
    }

    /**
     * Comma-joined location ids, rebuilt by SearchDataWorkOrder just before each search and read
     * by getParams as the location parameter.
     */
    private String strLocation;
    /**
     * Comma-joined car ids, each in single quotes, built alongside strLocation and sent as car_id.
     */
    private String strCar;

    /**
     * Location filter row: textLocation is the placeholder shown while no location is chosen,
     * FlexboxLocation holds one chip per chosen location, and layoutLocation opens the location
     * dialog.
     */
    private TextView textLocation;
    private FlexboxLayout FlexboxLocation;
    private RelativeLayout layoutLocation;

    /**
     * Same three roles as the location views above, for cars.
     */
    private TextView textCar;
    private FlexboxLayout FlexboxCar;
    private RelativeLayout layoutCar;

    /**
     * Recreated each time a search dialog opens. The listing callbacks and the dialog buttons act
     * on whichever instance the field holds when they run.
     */
    private Dialog dialogLocation;
    private Dialog dialogCar;

    /**
     * Listing from the latest location reply, with repeated ids removed. The location dialog's
     * save button reads the select flags on these entries.
     */
    private ArrayList<ArrayLocation> arrayLocations = new ArrayList<ArrayLocation>();
    /**
     * Committed location choice, rebuilt on save and drawn as chips. Each new listing pre-ticks
     * the entries whose id appears here.
     */
    private ArrayList<ArrayLocationFilter> arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
    /**
     * Reassigned while the car listing is parsed. arrayCar and arrayTypeCar are replaced for each
     * type and group, so after a reply they hold only the last lists built. arrayGroupCar holds
     * the whole group, type and car tree that the dialog shows and its save button walks.
     */
    private ArrayList<ArrayCar> arrayCar = new ArrayList<ArrayCar>();
    /**
     * Committed car choice, with the same role as arrayLocationFilters. The name stored for each
     * car is its description_detail.
     */
    private ArrayList<ArrayCarFilter> arrayCarFilters = new ArrayList<ArrayCarFilter>();
    private ArrayList<ArrayGroupCar> arrayGroupCar = new ArrayList<ArrayGroupCar>();
    private ArrayList<ArrayTypeCar> arrayTypeCar = new ArrayList<ArrayTypeCar>();

    /**
     * Search text of the location dialog. Each listing request captures a copy, and its reply is
     * applied only if this field still holds the same text, so replies to earlier keystrokes are
     * dropped.
     */
    private String strKetSearchLocation = "";
    /**
     * Views inside the current location dialog. They are bound again on every opening and updated
     * by listing replies.
     */
    private RecyclerView ListLocation;
    private TextView textAlertLocation;

    /**
     * Search text of the car dialog, compared with the captured copy in the same way as the
     * location text.
     */
    private String strKetSearchCar = "";
    private RecyclerView ListCar;
    private TextView textAlertCar;

    private MyAdapterItemHeadLocation myAdapterItemHeadLocation;

    private String date;

    /**
     * Value from the last successful search reply, empty at first. It is sent back as access_det
     * with the next search.
     */
    private String access_det = "";

    /**
     * Result tree of the last search: ArrayItemHeadLocation entries hold ArrayItemHeadCar entries,
     * which hold their ArraySearchWorkOrder entries with ArrayFileGie attachments. The inner lists
     * are reassigned for each parent during parsing, so only arrayItemHeadLocations spans a whole
     * reply.
     */
    private ArrayList<ArraySearchWorkOrder> arraySearchWorkOrders = new ArrayList<ArraySearchWorkOrder>();
    private ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations = new ArrayList<ArrayItemHeadLocation>();
    private ArrayList<ArrayItemHeadCar> arrayItemHeadCars = new ArrayList<ArrayItemHeadCar>();
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<ArrayFileGie>();

    /**
     * Binds the layout's views, then attaches listeners, sets today's date and runs the first
     * search. The order matters: setDate writes to inputDateWork, and the first search reads
     * strDate and fills ListData, so both must be bound and set before LoadSearchDataWorkOrder
     * runs.
     */
    private void SetViewId() {
        layoutErrorData = findViewById(R.id.reload);
        Retry = findViewById(R.id.retry);
        textSubtitle = findViewById(R.id.subtitle);

        nestedScrollView = findViewById(R.id.slid);

        //======================= location
        textLocation = findViewById(R.id.all_location);
        FlexboxLocation = findViewById(R.id.layout_location);
        layoutLocation = findViewById(R.id.layout_location_click);
        //======================= car
        textCar = findViewById(R.id.all_car);
        FlexboxCar = findViewById(R.id.layout_car);
        layoutCar = findViewById(R.id.layout_car_click);

        inputDateWork = findViewById(R.id.date_work);
        btnSearchWorkOrder = findViewById(R.id.btn_search);
        btnCreateWork = findViewById(R.id.btn_create_new);

        cardSearch = findViewById(R.id.card_search);

        layoutSearch = findViewById(R.id.layout_search);
        LayoutNodata = findViewById(R.id.layout_not_data);
        ListData = findViewById(R.id.list_data);
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        // Nested scrolling is turned off for the result list, so it does not take part in nested
        // scrolling with a scrolling parent such as the NestedScrollView bound above.
        ListData.setNestedScrollingEnabled(false);

        Resources resources = getResources();
        // Sizes the calendar icon to 18 dp. Density converts dp to pixels, so on a screen of
        // density 2.0 the bounds are 36 by 36 pixels.
        final float scale = resources.getDisplayMetrics().density;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_calendar);
        float width = 18 * scale;

        drawable.setBounds(0, 0, Math.round(width), Math.round(width)); // int left, int top, int right, int bottom
        // setCompoundDrawables draws the icon with the bounds already set on it, which is why
        // setBounds must run first.
        inputDateWork.setCompoundDrawables(drawable, null, null, null);

        setAction();

        setDate();

        LoadSearchDataWorkOrder();
    }

    /**
     * Attaches every listener of the main screen. Both a focus gain and a click open the picker,
     * because the first tap on an unfocused field can go to giving it focus without producing a
     * click. In both cases the soft keyboard is hidden first so it does not cover the dialog.
     */
    private void setAction() {

        inputDateWork.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputDateWork.getWindowToken(), 0);
                    DialogFragment datePickerFragment = new DatePickerDialogStratDate();

                    // Each call creates and shows a new fragment under the tag "Theme 4"; the tag
                    // only names the fragment in the manager.
                    datePickerFragment.show(getSupportFragmentManager(), "Theme 4");
                }
            }
        });

        inputDateWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputDateWork.getWindowToken(), 0);
                DialogFragment datePickerFragment = new DatePickerDialogStratDate();

                datePickerFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        // Tapping the row opens the location dialog, which loads the listing again with an empty
        // search text.
        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachLocation();
            }
        });

        layoutCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachCar();
            }
        });

        // Runs a search with the current date, filters and access_det. The filters are read when
        // the request is built, after the short delay in LoadSearchDataWorkOrder.
        btnSearchWorkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSearchDataWorkOrder();
            }
        });

        btnCreateWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the create form with Seq_no set to an empty string and
                // FLAG_ACTIVITY_NEW_TASK on the intent. This screen stays in place and reloads
                // later only if statusSave has been set to "1".
                Intent in = new Intent(SearchWorkOrderActivity.this, FormCreateWorkOrderActivity.class);
                in.putExtra("Seq_no", "");
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });
    }

    /**
     * Called after a save and after a chip is removed. It never hides textLocation itself: the
     * save handler hides it before calling here, and this method shows it again once the last chip
     * is gone.
     */
    @SuppressLint("SetTextI18n")
    private void setSelectLocation() {

        // Rebuilds all location chips from arrayLocationFilters. Only entries flagged as selected
        // get a chip, and the "all" label reappears when none do.
        FlexboxLocation.removeAllViews();

        int selectedCount = 0;

        for (int i = 0; i < arrayLocationFilters.size(); i++) {

            if (arrayLocationFilters.get(i).getSelect()) {
                selectedCount++;
                View v = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                v.setTag(arrayLocationFilters.get(i).getId());
                final TextView name = v.findViewById(R.id.name);
                final ImageView close = v.findViewById(R.id.cancel);

                // finalI is the chip's index in arrayLocationFilters at the time the chip was
                // drawn. Removing the entry and redrawing every chip gives the new chips indices
                // that match the shortened list. arrayLocations is left unchanged, but the next
                // listing takes its ticks from arrayLocationFilters, so the removed location
                // appears unticked.
                final int finalI = i;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayLocationFilters.get(finalI).setSelect(false);

                        arrayLocationFilters.remove(finalI);
                        setSelectLocation();

                    }
                });

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachLocation();
                    }
                });

                // Both parts are upper-cased: a location named "north" with id "a1" shows as
                // "NORTH (A1)".
                String tag = arrayLocationFilters.get(i).getId().toUpperCase();

                String text = arrayLocationFilters.get(i).getName().toUpperCase() + " (" + tag + ")";

                name.setText(text);

                FlexboxLocation.addView(v);
            }
        }
        if (selectedCount <= 0) {
            textLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Car counterpart of setSelectLocation. It draws chips from arrayCarFilters and follows the
     * same rules for removal, redrawing and the placeholder.
     */
    @SuppressLint("SetTextI18n")
    private void setSelectCar() {

        FlexboxCar.removeAllViews();

        int selectedCount = 0;

        for (int i = 0; i < arrayCarFilters.size(); i++) {
            if (arrayCarFilters.get(i).getSelect()) {
                selectedCount++;
                View v = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                v.setTag(arrayCarFilters.get(i).getId());
                final TextView name = v.findViewById(R.id.name);

                final ImageView close = v.findViewById(R.id.cancel);

                // Removing a chip drops the car from arrayCarFilters only. Ticks in the dialog
                // come from this list when the next car listing is built.
                final int finalI = i;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayCarFilters.get(finalI).setSelect(false);

                        arrayCarFilters.remove(finalI);
                        setSelectCar();

                    }
                });

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachCar();
                    }
                });

                String tag = arrayCarFilters.get(i).getId().toUpperCase();

                // Car chips put the id first: id "c7" with the stored name "truck" reads "C7 :
                // TRUCK". The name is the description_detail copied at save time.
                String text = tag + " : " + arrayCarFilters.get(i).getName().toUpperCase();

                name.setText(text);

                FlexboxCar.addView(v);
            }
        }
        if (selectedCount <= 0) {
            textCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new location dialog on every call, with an empty search text, and requests the full
     * listing at once. Each text change hides the list, shows a searching message and sends
     * another request. Only the reply that matches the latest text is drawn, because of the check
     * in GetListingLocation.
     */
    @SuppressLint("SetTextI18n")
    private void ShowDialogKeySeachLocation() {
        strKetSearchLocation = "";
        dialogLocation = new Dialog(this);
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLocation.setContentView(R.layout.dialog_key_search_location);

        dialogLocation.setCancelable(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogLocation.getWindow();
        dialogLocation.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Copies the window's current attributes, then makes the dialog as wide as the screen and
        // as tall as its content. SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it
        // when the keyboard opens.
        params.copyFrom(window.getAttributes());
        //============= Set the popup width and height ===========:
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogLocation.getWindow().setAttributes(params);

        final MaterialRippleLayout clearall = dialogLocation.findViewById(R.id.clear_all);
        final MaterialRippleLayout save = dialogLocation.findViewById(R.id.save);

        final EditText input_keysearch = dialogLocation.findViewById(R.id.input_keysearch);

        ListLocation = dialogLocation.findViewById(R.id.list_data);

        textAlertLocation = dialogLocation.findViewById(R.id.alert);

        // Unlike the car dialog, the location dialog sends its requests at once, with no delay.
        GetListingLocation();

        input_keysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textAlertLocation.setVisibility(View.VISIBLE);
                ListLocation.setVisibility(View.GONE);

                textAlertLocation.setText("กำลังค้นหา...");

                strKetSearchLocation = input_keysearch.getText().toString();

                // Every keystroke sends a request straight away. Replies to earlier texts are
                // still discarded in GetListingLocation once the text has moved on.
                GetListingLocation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Replaces the committed choice with the ticked entries of the current listing. Only
        // entries in the latest listing can be kept, so a location chosen earlier but missing from
        // the results for the current search text drops out of the filter.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLocation.dismiss();
                dialogLocation.cancel();

                arrayLocationFilters = new ArrayList<ArrayLocationFilter>();

                for (int a = 0; a < arrayLocations.size(); a++) {
                    ArrayLocation arrayLocation = arrayLocations.get(a);

                    if (arrayLocation.getSelect()) {
                        arrayLocationFilters.add(new ArrayLocationFilter(arrayLocation.getId(), arrayLocation.getName(), arrayLocation.getSelect()));
                    }
                }

                // With at least one pick, the placeholder is hidden and chips are drawn; otherwise
                // the placeholder returns and the chip row is emptied.
                if (arrayLocationFilters.size() > 0) {
                    textLocation.setVisibility(View.GONE);
                    setSelectLocation();
                } else {
                    textLocation.setVisibility(View.VISIBLE);

                    arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
                    FlexboxLocation.removeAllViews();
                }
            }
        });

        // Drops every location filter without touching the ticks in arrayLocations. The next
        // opening of the dialog rebuilds the listing from the now empty filter, so nothing appears
        // ticked.
        clearall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLocation.dismiss();
                dialogLocation.cancel();

                textLocation.setVisibility(View.VISIBLE);

                arrayLocationFilters = new ArrayList<ArrayLocationFilter>();
                FlexboxLocation.removeAllViews();


            }
        });
        dialogLocation.show();

    }

    /**
     * Delays the car listing request by 500 ms. The Handler belongs to the calling thread, which
     * is the main thread for both callers here, so GetListingCar runs there and can update views
     * while the worker thread only sleeps. Quick typing starts several delayed requests, and only
     * the reply whose captured text still matches strKetSearchCar is drawn.
     */
    private void GetLoadListingCar() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupted sleep is ignored, and the request is still posted.
                try {
                    // short delay before the request
                    Thread.sleep(500);
                } catch (final Exception ex) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        GetListingCar();
                    }
                });
            }
        }).start();
    }

    /**
     * Car counterpart of the location dialog, built anew each time with the same window settings.
     * Its listing requests go through GetLoadListingCar, so each one is sent after the 500 ms
     * delay.
     */
    @SuppressLint("SetTextI18n")
    private void ShowDialogKeySeachCar() {
        strKetSearchCar = "";
        dialogCar = new Dialog(this);
        dialogCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCar.setContentView(R.layout.dialog_key_search_car);

        dialogCar.setCancelable(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogCar.getWindow();
        dialogCar.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        params.copyFrom(window.getAttributes());
        //============= Set the popup width and height ===========:
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogCar.getWindow().setAttributes(params);

        final MaterialRippleLayout clearall = dialogCar.findViewById(R.id.clear_all);
        final MaterialRippleLayout save = dialogCar.findViewById(R.id.save);

        final EditText input_keysearch = dialogCar.findViewById(R.id.input_keysearch);

        ListCar = dialogCar.findViewById(R.id.list_data);

        textAlertCar = dialogCar.findViewById(R.id.alert);

        // Reads the text of the newly created field, which becomes the search text for the first
        // request.
        strKetSearchCar = input_keysearch.getText().toString();
        GetLoadListingCar();

        input_keysearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textAlertCar.setVisibility(View.VISIBLE);
                ListCar.setVisibility(View.GONE);

                textAlertCar.setText("กำลังค้นหา...");

                strKetSearchCar = input_keysearch.getText().toString();

                GetLoadListingCar();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Walks the whole group, type and car tree of the latest listing and commits every ticked
        // car, keeping its description_detail as the chip name. As with locations, cars missing
        // from the latest listing drop out of the filter. A car listed under two types is a
        // separate object in each, so it is committed once for each place where it is ticked.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCar.dismiss();
                dialogCar.cancel();

                arrayCarFilters = new ArrayList<ArrayCarFilter>();

                for (int a = 0; a < arrayGroupCar.size(); a++) {
                    ArrayGroupCar arrayGroupCar2 = arrayGroupCar.get(a);

                    for (int b = 0; b < arrayGroupCar2.getArrayTypeCar().size(); b++) {
                        ArrayTypeCar arrayTypeCar2 = arrayGroupCar2.getArrayTypeCar().get(b);

                        for (int c = 0; c < arrayTypeCar2.getArrayCar().size(); c++) {
                            ArrayCar arrayCar = arrayTypeCar2.getArrayCar().get(c);

                            if (arrayCar.getSelect()) {
                                arrayCarFilters.add(new ArrayCarFilter(arrayCar.getId(), arrayCar.getDescription_detail(), arrayCar.getSelect()));
                            }
                        }
                    }
                }

                if (arrayCarFilters.size() > 0) {
                    textCar.setVisibility(View.GONE);
                    setSelectCar();
                } else {
                    textCar.setVisibility(View.VISIBLE);

                    arrayCarFilters = new ArrayList<ArrayCarFilter>();
                    FlexboxCar.removeAllViews();
                }
            }
        });

        // Clears every car filter and chip. The next listing rebuilds its ticks from the now empty
        // filter.
        clearall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCar.dismiss();
                dialogCar.cancel();

                textCar.setVisibility(View.VISIBLE);

                arrayCarFilters = new ArrayList<ArrayCarFilter>();
                FlexboxCar.removeAllViews();
            }
        });
        dialogCar.show();

    }

    /**
     * Sets up the toolbar with an up arrow, reads the login id and token, clears statusSave and
     * then binds the views, which also starts the first search. The credentials must be read
     * before SetViewId because that search's getParams sends them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_work_order);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        statusSave = "0";

        SetViewId();
    }

    /**
     * The toolbar's up arrow closes this screen in the same way as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before onCreate. spLanguage is opened here, but the language is fixed to "th", and
     * SettingLanguage.wrap builds the base context for that language, so this screen's resources
     * are resolved with it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Back only finishes the screen; no result is set for the caller.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Requests the car listing for the current search text and rebuilds the group, type and car
     * tree shown in the dialog. Types join a group by group_id, but cars join a type by
     * car_detail_id alone, so a car matches every type with that car_detail_id in any group. The
     * tree fields are cleared before sending, so until the reply arrives the dialog's save button
     * finds no cars.
     */
    private void GetListingCar() {

        arrayCar = new ArrayList<ArrayCar>();
        arrayGroupCar = new ArrayList<ArrayGroupCar>();
        arrayTypeCar = new ArrayList<ArrayTypeCar>();

        // Captured when the request is sent, so the reply can be compared with the text the user
        // has now. The same copy is sent as textSearch.
        final String keySearch = strKetSearchCar;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_gie.php?mode=GetConfigKeySearchCar",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A different current text means this reply belongs to an older keystroke,
                        // so it is dropped without touching the views.
                        if (!keySearch.equals(strKetSearchCar)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            int code = jsonObject.getInt("code");

                            // A code other than 1, a missing code key or any parse error all end
                            // in the not-found message with the list hidden.
                            if (code == 1) {

                                JSONArray array_group = jsonObject.getJSONArray("group");
                                JSONArray array_type = jsonObject.getJSONArray("type");
                                JSONArray array_car = jsonObject.getJSONArray("car");

                                arrayGroupCar = new ArrayList<ArrayGroupCar>();

                                // Example: group G1 with types (G1, D1) and (G1, D2), plus cars
                                // whose car_detail_id is D1, D1 and D2, gives G1 two types holding
                                // two cars and one car. The work grows as groups times types times
                                // cars, since every car is scanned for each matching type.
                                for (int i = 0; i < array_group.length(); i++) {

                                    JSONObject object_group = array_group.getJSONObject(i);

                                    String group_id = object_group.getString("group_id");
                                    String group_type = object_group.getString("group_type");
                                    String car_detail_id = object_group.getString("car_detail_id");
                                    String description_group = object_group.getString("description_group");

                                    arrayTypeCar = new ArrayList<ArrayTypeCar>();

                                    for (int j = 0; j < array_type.length(); j++) {

                                        JSONObject object_type = array_type.getJSONObject(j);

                                        String group_id2 = object_type.getString("group_id");

                                        if (group_id2.equals(group_id)) {

                                            String group_type2 = object_type.getString("group_type");
                                            String car_detail_id2 = object_type.getString("car_detail_id");
                                            String description_group2 = object_type.getString("description_group");
                                            String description_detail2 = object_type.getString("description_detail");

                                            arrayCar = new ArrayList<ArrayCar>();

                                            for (int k = 0; k < array_car.length(); k++) {

                                                JSONObject object_car = array_car.getJSONObject(k);

                                                String id3 = object_car.getString("id");
                                                String name = object_car.getString("name");
                                                String group_id3 = object_car.getString("group_id");
                                                String group_type3 = object_car.getString("group_type");
                                                String car_detail_id3 = object_car.getString("car_detail_id");
                                                String description_group3 = object_car.getString("description_group");
                                                String description_detail3 = object_car.getString("description_detail");

                                                Boolean selected = false;

                                                // Pre-ticks a car that is already in the committed
                                                // filter, so reopening the dialog shows earlier
                                                // picks as selected.
                                                for (int filterIndex = 0; filterIndex < arrayCarFilters.size(); filterIndex++) {
                                                    ArrayCarFilter arrayCarFilter = arrayCarFilters.get(filterIndex);

                                                    if (arrayCarFilter.getId().equals(id3)) {
                                                        selected = true;
                                                        break;
                                                    }
                                                }

                                                if (car_detail_id3.equals(car_detail_id2)) {
                                                    arrayCar.add(new ArrayCar(id3, name, group_id3, group_type3, car_detail_id3, description_group3, description_detail3, selected));
                                                }
                                            }

                                            arrayTypeCar.add(new ArrayTypeCar(group_id2, group_type2, car_detail_id2, description_group2, description_detail2, arrayCar));

                                        }
                                    }
                                    // A group_id seen before keeps its first entry, and the types
                                    // built for the repeat are discarded.
                                    boolean status = false;

                                    for (int j = 0; j < arrayGroupCar.size(); j++) {
                                        ArrayGroupCar arrayGroupCar1 = arrayGroupCar.get(j);

                                        if (arrayGroupCar1.getGroup_id().equals(group_id)) {
                                            status = true;
                                            break;
                                        }
                                    }

                                    if (!status) {
                                        arrayGroupCar.add(new ArrayGroupCar(group_id, group_type, car_detail_id, description_group, arrayTypeCar));

                                    }
                                }
                                // A new layout manager and adapter are set on every reply. The
                                // recycled view pool is cleared so that rows built for the
                                // previous tree are not reused.
                                if (arrayGroupCar.size() > 0) {
                                    ListCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setVisibility(View.GONE);
                                    ListCar.getRecycledViewPool().clear();
                                    // use a linear layout manager
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListCar.setLayoutManager(mLayoutManager);

                                    // specify an adapter
                                    MyAdapterSeachGroupCar myAdapterSeachGroupCar = new MyAdapterSeachGroupCar(getApplicationContext(), arrayGroupCar, 2, dialogCar);
                                    ListCar.setAdapter(myAdapterSeachGroupCar);
                                    ListCar.invalidate();
                                } else {
                                    ListCar.setVisibility(View.GONE);
                                    textAlertCar.setVisibility(View.VISIBLE);
                                    textAlertCar.setText("ไม่พบข้อมูล");
                                }

                            } else {
                                ListCar.setVisibility(View.GONE);
                                textAlertCar.setVisibility(View.VISIBLE);
                                textAlertCar.setText("ไม่พบข้อมูล");
                            }

                        } catch (JSONException e) {
                            ListCar.setVisibility(View.GONE);
                            textAlertCar.setVisibility(View.VISIBLE);
                            textAlertCar.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors for an older search text are ignored as well, so they cannot hide
                        // a newer list.
                        if (!keySearch.equals(strKetSearchCar)) {
                            return;
                        }
                        ListCar.setVisibility(View.GONE);
                        textAlertCar.setVisibility(View.VISIBLE);
                        textAlertCar.setText("ไม่พบข้อมูล");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                // Sends the captured copy rather than the field, so the request and the staleness
                // check use the same value.
                map.put("textSearch", keySearch);
                return map;
            }
        };


        VollyRequestQueueAll.getInstance(this).

                addToRequestQueue(stringRequest);

    }

    /**
     * Requests locations that match strKetSearchLocation and rebuilds arrayLocations, removing
     * repeated ids and pre-ticking entries found in arrayLocationFilters. The list is cleared when
     * the request is sent, so it stays empty from that moment until a current reply fills it.
     */
    private void GetListingLocation() {

        arrayLocations = new ArrayList<ArrayLocation>();

        final String keySearch = strKetSearchLocation;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_gie.php?mode=GetConfigKeySearchLocation",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Replies to an older search text are dropped before they touch the list
                        // or the views.
                        if (!keySearch.equals(strKetSearchLocation)) {
                            return;
                        }
                        // Two replies can pass the check when the text returns to an earlier
                        // value, so the list is cleared again and built from this reply alone.
                        arrayLocations = new ArrayList<ArrayLocation>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");

                            if (code == 1) {

                                JSONArray arrayLocation = jsonObject.getJSONArray("location");

                                for (int i = 0; i < arrayLocation.length(); i++) {

                                    JSONObject object = arrayLocation.getJSONObject(i);

                                    String id = object.getString("id");
                                    String name = object.getString("name");

                                    Boolean selected = false;

                                    for (int filterIndex = 0; filterIndex < arrayLocationFilters.size(); filterIndex++) {
                                        ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(filterIndex);

                                        if (arrayLocationFilter.getId().equals(id)) {
                                            selected = true;
                                            break;
                                        }
                                    }

                                    // A repeated id keeps the name and tick of its first entry.
                                    boolean status = false;

                                    for (int j = 0; j < arrayLocations.size(); j++) {
                                        ArrayLocation arrayLocation1 = arrayLocations.get(j);

                                        if (arrayLocation1.getId().equals(id)) {
                                            status = true;
                                            break;
                                        }
                                    }

                                    if (!status) {
                                        arrayLocations.add(new ArrayLocation(id, name, selected));
                                    }
                                }

                                // As with cars, a new layout manager and adapter are set each
                                // time, after the recycled views are cleared.
                                if (arrayLocations.size() > 0) {
                                    ListLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setVisibility(View.GONE);

                                    ListLocation.getRecycledViewPool().clear();
                                    // use a linear layout manager
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListLocation.setLayoutManager(mLayoutManager);

                                    // specify an adapter
                                    MyAdapterSeachLocation myAdapterSeachLocation = new MyAdapterSeachLocation(getApplicationContext(), arrayLocations);
                                    ListLocation.setAdapter(myAdapterSeachLocation);
                                    ListLocation.invalidate();
                                } else {
                                    ListLocation.setVisibility(View.GONE);
                                    textAlertLocation.setVisibility(View.VISIBLE);
                                    textAlertLocation.setText("ไม่พบข้อมูล");
                                }

                            } else {
                                ListLocation.setVisibility(View.GONE);
                                textAlertLocation.setVisibility(View.VISIBLE);
                                textAlertLocation.setText("ไม่พบข้อมูล");
                            }

                        } catch (JSONException e) {
                            ListLocation.setVisibility(View.GONE);
                            textAlertLocation.setVisibility(View.VISIBLE);
                            textAlertLocation.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors for an older search text are ignored, so they cannot hide a newer
                        // listing.
                        if (!keySearch.equals(strKetSearchLocation)) {
                            return;
                        }
                        ListLocation.setVisibility(View.GONE);
                        textAlertLocation.setVisibility(View.VISIBLE);
                        textAlertLocation.setText("ไม่พบข้อมูล");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("textSearch", keySearch);

                return map;
            }
        };


        VollyRequestQueueAll.getInstance(this).

                addToRequestQueue(stringRequest);

    }

    /**
     * Reports the resume to MyApplication, then runs the search again when statusSave is "1". The
     * flag is reset first, so each setting causes one reload.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.activityResumed();

        if (statusSave.equals("1")) {
            statusSave = "0";
            LoadSearchDataWorkOrder();
        }
    }

    /**
     * Makes the same report to MyApplication as onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();

        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is static and is cleared only while it still holds this instance's view. A
        // newer instance that has already stored its own field keeps it.
        if (inputDateWork == findViewById(R.id.date_work)) {
            inputDateWork = null;
        }

        MyApplication.activityPaused(getApplication());
    }

    /**
     * Reports the pause to MyApplication; onStop and onDestroy make the same call.
     */
    @Override
    protected void onPause() {
        super.onPause();

        MyApplication.activityPaused(getApplication());
    }

    /**
     * Sets today as the default work date and shows it in the field. strDate is rebuilt from the
     * parsed numbers, which drops leading zeros, so a month part "03" is stored as 3. The date
     * picker and the search request both take the string in this form.
     */
    @SuppressLint("SetTextI18n")
    private void setDate() {

        Calendar cal = Calendar.getInstance();

        //==================================================== Date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String default_date = simpleDateFormat.format(cal.getTime());

        date = default_date;

        strDate = date;

        String[] From = default_date.split("-");
        int year = Integer.valueOf(From[0]);
        int month = Integer.valueOf(From[1]);
        int day = Integer.valueOf(From[2]);

        if (month == 0) {
            year = year - 1;
            month = 12;
        }

        strDate = year + "-" + month + "-" + day;
        // The unpadded string goes to CustomApplication.datemonthFull for display, the same call
        // that onDateSet makes with padded strings.
        String getDate = CustomApplication.datemonthFull(strDate);
        inputDateWork.setText(getDate);
    }

    /**
     * Shows an error-style SweetAlertDialog with the given message. It can be closed only with its
     * confirm button, which dismisses it with its animation.
     */
    private void ShowAlertFail(String alert_text) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(alert_text);
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                pDialog.dismissWithAnimation();


            }
        });
        pDialog.show();
    }

    /**
     * Public entry point for a search. It hides the result, list and no-data views and shows a
     * spinner that cannot be cancelled. After a 100 ms sleep on a worker thread, it runs
     * SearchDataWorkOrder on the Handler's thread, which is the main thread for the callers here.
     * Only the request's reply and error handlers close the spinner.
     */
    public void LoadSearchDataWorkOrder() {

        layoutSearch.setVisibility(View.GONE);
        ListData.setVisibility(View.GONE);
        LayoutNodata.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(SearchWorkOrderActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);

        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // short delay before the request
                    Thread.sleep(100);
                } catch (final Exception ex) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        SearchDataWorkOrder();

                    }
                });
            }
        }).start();

    }

    /**
     * Joins the committed filters into request strings, sends the search, and turns the reply into
     * the location, car and work order tree handed to MyAdapterItemHeadLocation.
     */
    private void SearchDataWorkOrder() {

        strLocation = "";
        for (int a = 0; a < arrayLocationFilters.size(); a++) {
            ArrayLocationFilter arrayLocationFilter = arrayLocationFilters.get(a);

            // Ids are joined with commas and no quotes: ids A and B give "A,B". With no filters
            // the value is "", and it is sent that way.
            strLocation = strLocation.length() == 0 ? strLocation + arrayLocationFilter.getId() : strLocation + "," + arrayLocationFilter.getId();

        }

        strCar = "";

        for (int a = 0; a < arrayCarFilters.size(); a++) {
            ArrayCarFilter arrayCarFilter = arrayCarFilters.get(a);

            // Each car id is quoted: X and Y give "'X','Y'", and a single id gives "'X'".
            strCar = strCar.length() == 0 ? strCar + "'" + arrayCarFilter.getId() + "'" : strCar + ",'" + arrayCarFilter.getId() + "'";
        }

        arraySearchWorkOrders = new ArrayList<ArraySearchWorkOrder>();

        arrayItemHeadLocations = new ArrayList<ArrayItemHeadLocation>();
        arrayItemHeadCars = new ArrayList<ArrayItemHeadCar>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetSearchWorkOrder", new Response.Listener<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response) {

                // The spinner is dismissed before parsing, so it is already closed in every branch
                // below; the later dismiss calls act on the same dialog.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int code = jsonObject.getInt("code");

                    if (code == 1) {

                        // Kept for the next search, which sends it back as access_det.
                        access_det = jsonObject.getString("access_det");

                        JSONArray array_location = jsonObject.optJSONArray("array_location");
                        JSONArray array_car = jsonObject.optJSONArray("array_car");
                        JSONArray array_work = jsonObject.optJSONArray("array_work");

                        // Example: one location L1, cars (L1, C1, E1) and (L1, C2, E2), and work
                        // rows (L1, C1, E1) twice and (L1, C2, E2) once give one location head
                        // holding two car heads, with two work orders and one. A work row must
                        // match the car's location, car and receiving employee all at once, and
                        // every row is scanned for each matching car.
                        for (int i = 0; i < array_location.length(); i++) {

                            JSONObject object_location = array_location.getJSONObject(i);

                            String location_id = object_location.getString("location_id");
                            String location_name = object_location.getString("location_name");
                            String car_id = object_location.getString("car_id");

                            // Reset for each location, so each head gets only its own cars.
                            arrayItemHeadCars = new ArrayList<ArrayItemHeadCar>();

                            for (int j = 0; j < array_car.length(); j++) {
                                JSONObject object_car = array_car.getJSONObject(j);

                                String location_id2 = object_car.getString("location_id");
                                String location_name2 = object_car.getString("location_name");
                                String car_id2 = object_car.getString("car_id");
                                String employee_id_receive2 = object_car.getString("employee_id_receive");
                                String employee_name_receive2 = object_car.getString("employee_name_receive");

                                if (location_id2.equals(location_id)) {

                                    // Reset for each matching car. A car entry whose location
                                    // matches still gets a head when no work row matches it, and
                                    // that head holds an empty list.
                                    arraySearchWorkOrders = new ArrayList<ArraySearchWorkOrder>();

                                    for (int k = 0; k < array_work.length(); k++) {
                                        JSONObject object_work = array_work.getJSONObject(k);

                                        String car_id3 = object_work.getString("car_id");
                                        String location_id3 = object_work.getString("location_id");
                                        String employee_id_receive3 = object_work.getString("employee_id_receive");

                                        if ((location_id3.equals(location_id2) && car_id3.equals(car_id2) && employee_id_receive3.equals(employee_id_receive2))) {
                                            String operate_date3 = object_work.getString("operate_date");
                                            String seq_no_head3 = object_work.getString("seq_no_head");
                                            String seq_no3 = object_work.getString("seq_no");
                                            String workorder_no3 = object_work.getString("workorder_no");
                                            String ref_no3 = object_work.getString("ref_no");
                                            String location_name3 = object_work.getString("location_name");
                                            String employer_id_create3 = object_work.getString("employer_id_create");
                                            String employer_name_create3 = object_work.getString("employer_name_create");
                                            String employee_name_receive3 = object_work.getString("employee_name_receive");
                                            String car_detail3 = object_work.getString("car_detail");
                                            String boq_id3 = object_work.getString("boq_id");
                                            String boq_name3 = object_work.getString("boq_name");
                                            String text_status3 = object_work.getString("text_status");
                                            String text_status_id3 = object_work.getString("text_status_id");
                                            String type_edit3 = object_work.getString("type_edit");
                                            String owner_id3 = object_work.getString("owner_id");
                                            String owner_name_th3 = object_work.getString("owner_name_th");
                                            String owner_name_eng3 = object_work.getString("owner_name_eng");
                                            String workmain_id3 = object_work.getString("workmain_id");
                                            String workmain_name3 = object_work.getString("workmain_name");
                                            String subwork_id3 = object_work.getString("subwork_id");
                                            String subwork_name3 = object_work.getString("subwork_name");
                                            String unit_id3 = object_work.getString("unit_id");
                                            String unit3 = object_work.getString("unit");
                                            String value3 = object_work.getString("value");
                                            String description3 = object_work.getString("description");
                                            String unit_item_id3 = object_work.getString("unit_item_id");
                                            String unit_item_name3 = object_work.getString("unit_item_name");
                                            String work_value3 = object_work.getString("work_value");
                                            String remark3 = object_work.getString("remark");
                                            String meter_start3 = object_work.getString("meter_start");
                                            String meter_end3 = object_work.getString("meter_end");
                                            String mile_diff3 = object_work.getString("mile_diff");
                                            String avg_du3 = object_work.getString("avg_du");
                                            String time_start3 = object_work.getString("time_start");
                                            String time_end3 = object_work.getString("time_end");
                                            String diff_time3 = object_work.getString("diff_time");
                                            String used_oil13 = object_work.getString("used_oil1");
                                            String timeused_oil13 = object_work.getString("timeused_oil1");
                                            String used_oil11 = object_work.getString("used_oil1_1");
                                            String timeused_oil11 = object_work.getString("timeused_oil1_1");
                                            String used_oil23 = object_work.getString("used_oil2");
                                            String timeused_oil23 = object_work.getString("timeused_oil2");
                                            String used_oil33 = object_work.getString("used_oil3");
                                            String timeused_oil33 = object_work.getString("timeused_oil3");
                                            String count_job3 = object_work.getString("count_job");
                                            String mileused_oil13 = object_work.getString("mileused_oil1");
                                            String mileused_oil11 = object_work.getString("mileused_oil1_1");
                                            String mileused_oil23 = object_work.getString("mileused_oil2");
                                            String mileused_oil33 = object_work.getString("mileused_oil3");
                                            String refused_oil13 = object_work.getString("refused_oil1");
                                            String refused_oil11 = object_work.getString("refused_oil1_1");
                                            String refused_oil23 = object_work.getString("refused_oil2");
                                            String refused_oil33 = object_work.getString("refused_oil3");
                                            String wk3 = object_work.getString("wk");
                                            String workgroup_id3 = object_work.getString("workgroup_id");
                                            String log_user3 = object_work.getString("log_user");
                                            String close_user3 = object_work.getString("close_user");
                                            String close_user_name3 = object_work.getString("close_user_name");
                                            String close_date3 = object_work.getString("close_date");
                                            String close_time3 = object_work.getString("close_time");
                                            String close_comment3 = object_work.getString("close_comment");
                                            String close_job3 = object_work.getString("close_job");
                                            String status_hr3 = object_work.getString("status_hr");
                                            String status_admin3 = object_work.getString("status_admin");
                                            String action3 = object_work.getString("action");

                                            arrayFileGies = new ArrayList<ArrayFileGie>();
                                            // array_file is optional on each row; when it is
                                            // missing or not an array, the attachment list is
                                            // empty and no error is raised.
                                            JSONArray array_file = object_work.optJSONArray("array_file");
                                            if (array_file == null) {
                                                array_file = new JSONArray();
                                            }

                                            for (int fileIndex = 0; fileIndex < array_file.length(); fileIndex++) {
                                                JSONObject object_file = array_file.getJSONObject(fileIndex);

                                                String seq_no5 = object_file.getString("seq_no");
                                                String attach_type5 = object_file.getString("attach_type");
                                                String file_name5 = object_file.getString("file_name");
                                                String file_name_real5 = object_file.getString("file_name_real");
                                                String file_path5 = object_file.getString("file_path");
                                                String file_type5 = object_file.getString("file_type");
                                                String file_size5 = object_file.getString("file_size");

                                                arrayFileGies.add(new ArrayFileGie(seq_no5, attach_type5, file_name5, file_name_real5, file_path5, file_type5,file_size5, seq_no5));
                                            }
                                            arraySearchWorkOrders.add(new ArraySearchWorkOrder(seq_no_head3, seq_no3, workorder_no3, ref_no3, location_id3, location_name3, operate_date3, employer_id_create3, employer_name_create3, employee_id_receive3, employee_name_receive3, car_id3, car_detail3, boq_id3, boq_name3, text_status3, text_status_id3, type_edit3, owner_id3, owner_name_th3, owner_name_eng3, workmain_id3, workmain_name3, subwork_id3, subwork_name3, unit_id3, unit3, value3, description3, unit_item_id3, unit_item_name3, work_value3, remark3, meter_start3, meter_end3, mile_diff3, avg_du3, time_start3, time_end3, diff_time3, used_oil13, timeused_oil13, used_oil11, timeused_oil11, used_oil23, timeused_oil23, used_oil33, timeused_oil33, count_job3, mileused_oil13, mileused_oil11, mileused_oil23, mileused_oil33, refused_oil13, refused_oil11, refused_oil23, refused_oil33, wk3, workgroup_id3, log_user3, close_user3, close_user_name3, close_date3, close_time3, close_comment3, close_job3, status_hr3, status_admin3, action3,arrayFileGies));
                                        }
                                    }
                                    arrayItemHeadCars.add(new ArrayItemHeadCar(location_id2, location_name2, car_id2, employee_id_receive2, employee_name_receive2, arraySearchWorkOrders));
                                }
                            }

                            // Location entries are not deduplicated here, so a location repeated
                            // in the reply produces a repeated head.
                            arrayItemHeadLocations.add(new ArrayItemHeadLocation(location_id, location_name, car_id, arrayItemHeadCars));
                        }
                        // Results make the list and layoutSearch visible. The adapter also
                        // receives the activity, LayoutNodata and layoutSearch.
                        if (arrayItemHeadLocations.size() != 0) {
                            // handling recycler view and setting adapter
                            ListData.setVisibility(View.VISIBLE);
                            layoutSearch.setVisibility(View.VISIBLE);

                            ListData.getRecycledViewPool().clear();
                            // use a linear layout manager
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                            mLayoutManager.setAutoMeasureEnabled(true);
                            ListData.setLayoutManager(mLayoutManager);

                            // specify an adapter

                            myAdapterItemHeadLocation = new MyAdapterItemHeadLocation(getApplicationContext(), arrayItemHeadLocations, SearchWorkOrderActivity.this, LayoutNodata, layoutSearch);
                            ListData.setAdapter(myAdapterItemHeadLocation);
                            ListData.invalidate();

                        } else {

                            // An empty tree, a code other than 1 and a parse error all show
                            // LayoutNodata. The first two add a not-found toast, while a parse
                            // error shows an alert instead, and layoutSearch stays hidden in each
                            // case.
                            LayoutNodata.setVisibility(View.VISIBLE);

                            progressDialog.dismiss();
                            //============= Data Not Fount
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        }
                    } else {
                        //============= Data Not Fount
                        LayoutNodata.setVisibility(View.VISIBLE);

                        progressDialog.dismiss();

                        //============= Data Not Fount
                        TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);

                    }

                } catch (JSONException e) {

                    LayoutNodata.setVisibility(View.VISIBLE);

                    progressDialog.dismiss();


                    ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and server errors show the no-data view and the alert, and pass the
                // error to CustomApplication.AlertVollyError with the fixed language.
                LayoutNodata.setVisibility(View.VISIBLE);
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);

            }
        }) {
            // Reads the fields when Volley builds the request body rather than when the request
            // was created. strDate holds whatever the picker or setDate stored last.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                map.put("TOKEN", TOKEN);
                map.put("User_id", UserID);
                map.put("date_work", strDate);
                map.put("location", strLocation);
                map.put("access_det", access_det);
                map.put("car_id", strCar);
                return map;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
}
