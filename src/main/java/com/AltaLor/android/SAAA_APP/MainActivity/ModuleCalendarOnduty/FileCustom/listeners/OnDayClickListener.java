package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray.EventDayOnduty;

/**
 * Called with the clicked day: its event when it has one, otherwise a bare EventDayOnduty.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayOnduty eventDay);
}
