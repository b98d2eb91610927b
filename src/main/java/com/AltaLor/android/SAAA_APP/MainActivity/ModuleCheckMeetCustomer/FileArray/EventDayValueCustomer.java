/*
 * Holds what one calendar day shows for customer meetings: the day as a Calendar, its date string,
 * that day's meetings and any holidays configured for it. The four-argument constructor passes the
 * day through DateUtils.setMidnight before keeping it. The one-argument constructor keeps the
 * Calendar as given and leaves the date and both lists null.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray;

import androidx.annotation.RestrictTo;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class EventDayValueCustomer {
  private boolean mIsDisabled;
  private Calendar mDay;
  private String date;
  private ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers;
  private ArrayList<ArrayConfigHoliday> arrayConfigHolidays;

  public EventDayValueCustomer(Calendar day) {
    mDay = day;
  }
    public EventDayValueCustomer(Calendar day, String date, ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers,ArrayList<ArrayConfigHoliday> arrayConfigHolidays) {
        DateUtils.setMidnight(day);
        mDay = day;
        this.date = date;
        this.arrayDataMeetCustomers = arrayDataMeetCustomers;
        this.arrayConfigHolidays = arrayConfigHolidays;
    }

  public Calendar getCalendar() {
    return mDay;
  }
  public ArrayList<ArrayConfigHoliday> getarrayConfigHolidays() {
    return arrayConfigHolidays;
  }
  public ArrayList<ArrayDataMeetCustomer> getarrayDataMeetCustomers() {
    return arrayDataMeetCustomers;
  }
    public String getdate() {
    return date;
  }
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void setEnabled(boolean enabled) {
    mIsDisabled = enabled;
  }

}
