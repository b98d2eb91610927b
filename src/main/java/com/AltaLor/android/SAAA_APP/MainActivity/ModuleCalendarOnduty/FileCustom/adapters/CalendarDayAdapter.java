/*
 * Draws each day cell of one month page of the on-duty calendar. getView inflates or reuses a cell
 * and hides its optional views. It then marks Sundays and any date found in an event day's holiday
 * list. setLabelColors picks the label style: another month, selected, disabled or a normal
 * current-month day. loadIcon dims cells outside the page month and reads the first matching event
 * day's JSON to pick and show a leave icon. Selection state lives in the shared
 * CalendarPageAdapter, and display settings live in CalendarProperties.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.ArrayHoliday;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.CalendarProperties;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DayColorsUtils;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.SelectedDay;
import com.AltaLor.android.SAAA_APP.R;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for one page's day grid; each item is a Date that is turned into a GregorianCalendar
 * when its cell is drawn.
 */
class CalendarDayAdapter extends ArrayAdapter<Date> {

    private CalendarPageAdapter mCalendarPageAdapter;

    private CalendarProperties mCalendarProperties;

    /**
     * Captured once when the adapter is built, so the today highlight reflects construction time
     * rather than draw time.
     */
    private Calendar mToday = DateUtils.getCalendar();

    /**
     * Month constant compared against Calendar.MONTH; the year is never checked, so only the month
     * separates this page's days from adjacent-month cells.
     */
    private int mPageMonth;

    private LayoutInflater mLayoutInflater;
    private Context context;
    private boolean setApprove = false ;


    /**
     * The days list is handed to ArrayAdapter, and getItem(position) reads from it in getView.
     */
    CalendarDayAdapter(CalendarPageAdapter calendarPageAdapter, @NonNull Context context,
                       CalendarProperties calendarProperties, ArrayList<Date> days, int month) {
        super(context, calendarProperties.getItemLayoutResource(), days);

        mCalendarPageAdapter = calendarPageAdapter;

        mCalendarProperties = calendarProperties;

        mPageMonth = month < 0 ? Calendar.DECEMBER : month; //If month is -1, converts to December

        mLayoutInflater = LayoutInflater.from(context);

        this.context = context ;
    }

    /**
     * Relies on Calendar.equals, so a disabled day matches only when its time and calendar
     * settings equal the cell's calendar exactly.
     */
    private boolean isActiveDay(Calendar calendar) {
        return !mCalendarProperties.getDisabledDays().contains(calendar);
    }

    //Return true if the day that is going to be painted belongs to the current month and they are
    //above the minimum or below the maximum ( if defined ).
    private boolean isCurrentMonthDay(Calendar day) {
        // Both bounds are inclusive: a day equal to the minimum or maximum date still counts as in
        // range.
        return day.get(Calendar.MONTH) == mPageMonth &&
                (mCalendarProperties.getMinimumDate() == null || !day.before(mCalendarProperties.getMinimumDate())) &&
                (mCalendarProperties.getMaximumDate() == null || !day.after(mCalendarProperties.getMaximumDate()));

    }

    //Calendar type 0 never marks days as selected
    private boolean isSelectedDay(final Calendar day) {
        // The month check keeps a selected date from also being highlighted in the leading or
        // trailing cells of a neighbouring page.
        return mCalendarProperties.getCalendarType() != CalendarProperties.CLASSIC &&
                day.get(Calendar.MONTH) == mPageMonth &&
                        mCalendarPageAdapter.getSelectedDays().contains(new SelectedDay(day));
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View itemLayout, @NonNull ViewGroup parent) {

        // Recycled cells keep their previous state, which is why every optional view is reset
        // below before the day is styled.
        if (itemLayout == null) {
            itemLayout = mLayoutInflater.inflate(mCalendarProperties.getItemLayoutResource(), parent, false);
        }

        final TextView label = itemLayout.findViewById(R.id.dayLabel);
        final ImageView image = itemLayout.findViewById(R.id.image);
        final TextView textbg = itemLayout.findViewById(R.id.textbg);
        final TextView bg = itemLayout.findViewById(R.id.bg);
        final TextView leavedLabel = itemLayout.findViewById(R.id.leaved_Label);


        // Fresh calendar per cell, so styling one day can never change another cell's date.
        final Calendar day = new GregorianCalendar();
        day.setTime(getItem(position));


        // These views start hidden on every bind; otherwise a reused cell could keep a previous
        // day's Sunday, holiday or leave marking.
        textbg.setVisibility(View.GONE);
        bg.setVisibility(View.GONE);
        leavedLabel.setVisibility(View.GONE);

        //Sundays get a highlighted background
        if(day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            textbg.setVisibility(View.VISIBLE);
            textbg.setTypeface(null, Typeface.NORMAL);
            textbg.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));

            bg.setBackground(CustomApplication.getDrawable(image,R.drawable.background_color_circle_selector_r));
            bg.setVisibility(View.VISIBLE);

        }

        // Key in yyyy-MM-dd form, compared as a string with each holiday entry's date.
        String holiday_di = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) ;

        if(mCalendarProperties.getEventDays().size() >0){
            // Every event day's holiday list is searched, not just the one for this date. If
            // several entries match, the last one's detail text is shown. A match replaces the
            // Sunday background with the holiday circle and shows the detail in red.
            for(int i =0 ;i< mCalendarProperties.getEventDays().size();i++){
                EventDayOnduty eventDayOnduty = mCalendarProperties.getEventDays().get(i);

                for(int iah=0 ;iah< eventDayOnduty.getarrayHolidays().size();iah++){
                    ArrayHoliday arrayHoliday = eventDayOnduty.getarrayHolidays().get(iah);
                    if(arrayHoliday.getholiday().equals(holiday_di)){
                        bg.setVisibility(View.VISIBLE);
                        textbg.setVisibility(View.VISIBLE);
                        textbg.setTypeface(null, Typeface.NORMAL);
                        textbg.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                        bg.setBackground(CustomApplication.getDrawable(image,R.drawable.background_color_circle_selector_p));
                        leavedLabel.setVisibility(View.VISIBLE);
                        leavedLabel.setText(arrayHoliday.getdetail());
                        leavedLabel.setTextColor(context.getResources().getColor(R.color.Red));
                    }
                }
            }
        }

        // The icon starts hidden on every bind; loadIcon shows it only when a matching event entry
        // has sub_leave_id "1" or "2".
        image.setVisibility(View.GONE);

       setLabelColors(label, day);

        label.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));

        loadIcon(image, day,label,textbg,bg,leavedLabel);

        return itemLayout;
    }

    /**
     * Runs after the label is coloured and takes the cell's views so it can dim them and set the
     * leave icon.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void loadIcon(final ImageView im,final Calendar da ,final TextView la,final TextView te, final TextView bgs, final TextView leaves) {

            if (mCalendarProperties.getEventDays() != null && mCalendarProperties.getEventsEnabled()) {
                // Dims the icon, holiday text, background and leave label to 0.12 for
                // adjacent-month or disabled days. The day label's own colour comes from
                // setLabelColors instead.
                if (!isCurrentMonthDay(da) || !isActiveDay(da)) {
                    im.setAlpha(0.12f);
                    te.setAlpha(0.12f);
                    bgs.setAlpha(0.12f);
                    leaves.setAlpha(0.12f);
                } else {
                    im.setAlpha(1f);
                    te.setAlpha(1f);
                    bgs.setAlpha(1f);
                    leaves.setAlpha(1f);
                }

                // Only the first event day whose calendar equals this cell's calendar is used.
                Stream.of(mCalendarProperties.getEventDays())
                        .filter(onduty -> onduty.getCalendar().equals(da))
                        .findFirst()
                        .executeIfPresent(onduty -> {

                            try {

                                if (onduty.getJsonDate() != null) {
                                    // The event's leave_date value is the key of a nested object;
                                    // each child object under it is one leave entry, and
                                    // non-object children are skipped.
                                    if (onduty.getJsonDate().optJSONObject(onduty.getleave_date()) != null) {
                                        // Local flag that stays true while every entry seen so far
                                        // has status 2, 4 or 5.
                                        boolean setApprove = true ;
                                        JSONObject jsonObj = onduty.getJsonDate().getJSONObject(onduty.getleave_date());
                                        Iterator<String> iter = jsonObj.keys();
                                        while (iter.hasNext()) {
                                            String adate = iter.next();

                                            if (jsonObj.optJSONObject(adate) != null) {
                                                JSONObject jsonSubObj = jsonObj.getJSONObject(adate);

                                                // Any leave entry hides the holiday detail label set
                                                // earlier in getView.
                                                leaves.setVisibility(View.GONE);

                                                String sub_leave_id = jsonSubObj.getString("sub_leave_id");
                                                String approve_status = jsonSubObj.getString("approve_status");

                                                //Once any entry is not in status 2, 4 or 5, icon "3" stays
                                                if(approve_status.equals("2") || approve_status.equals("4") || approve_status.equals("5")){
                                                    // Example: statuses "2", "1", "4" in key order. The
                                                    // first sets icon "1", the second sets icon "3" and
                                                    // clears the flag, and the third changes nothing, so
                                                    // icon "3" remains.
                                                    if (setApprove){
                                                        setImage(im,"1",sub_leave_id);
                                                    }
                                                }else {
                                                    setImage(im, "3", sub_leave_id);
                                                    setApprove = false;
                                                }

                                                // Visibility follows the last entry iterated, so a
                                                // trailing entry with another sub_leave_id hides an
                                                // icon set by earlier entries.
                                                if(sub_leave_id.equals("1") || sub_leave_id.equals("2")) {
                                                    im.setVisibility(View.VISIBLE);
                                                }else {
                                                    im.setVisibility(View.GONE);
                                                }

                                            }
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        });
            } else {
                // With events off or no event list, the icon, background and leave label are
                // hidden, including any Sunday or holiday background shown by getView.
                im.setVisibility(View.GONE);
                bgs.setVisibility(View.GONE);
                leaves.setVisibility(View.GONE);
            }
    }

    /**
     * Maps "1" to ic_time_in1, "2" to ic_time_in2 and anything else to ic_time_in3; all three
     * drawables are loaded on every call.
     */
    private void setImage(ImageView im,String str, String sub_leave_id){
        Drawable drawableOrange = CustomApplication.getDrawable(im,R.drawable.ic_time_in1);
        Drawable drawableRed = CustomApplication.getDrawable(im,R.drawable.ic_time_in2);
        Drawable drawableRed2 = CustomApplication.getDrawable(im,R.drawable.ic_time_in3);
        if(str.equals("1")) {
            im.setImageDrawable(drawableOrange);
        }else if(str.equals("2")) {
            im.setImageDrawable(drawableRed);
        }else {
            im.setImageDrawable(drawableRed2);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setLabelColors(TextView mDayLabel, Calendar day) {

        // Branch order matters: the month and range check comes first, so out-of-range days are
        // never styled as selected or disabled.
        if (!isCurrentMonthDay(day)) {    //Adjust days belonging to another month

            DayColorsUtils.setDayColors(mDayLabel, mCalendarProperties.getAnotherMonthsDaysLabelsColor(), 0,
                    R.drawable.background_transparent);

        } else if (isSelectedDay(day)) { //Adjust selected days

            // Find the matching entry in the selected days list and attach this label view to it,
            // so the selected day's unique background can later be released or restored.
            Stream.of(mCalendarPageAdapter.getSelectedDays())
                    .filter(selectedDay -> selectedDay.getCalendar().equals(day))
                    .findFirst()
                    .ifPresent(selectedDay -> selectedDay.setView(mDayLabel));

            // Apply the selected day background and colors
            DayColorsUtils.setSelectedDayColors(mDayLabel, mCalendarProperties);

        } else { //Update current month days

            // Only in-month, unselected days reach here. DayColorsUtils.setCurrentMonthDayColors
            // receives mToday so it can style the current date apart from other days.
            if (!isActiveDay(day)) { //Disabled days
                DayColorsUtils.setDayColors(mDayLabel, mCalendarProperties.getDisabledDaysLabelsColor(), 0,
                        R.drawable.background_transparent);

            } else {
                DayColorsUtils.setCurrentMonthDayColors(day, mToday, mDayLabel, mCalendarProperties);
            }
        }

    }


}
