package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileCustomCalendarWork.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.EventDayWorkOrder;

/**
 * Called with the clicked day: its loaded day when it has rows, otherwise a bare one whose date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayWorkOrder eventDay);
}
