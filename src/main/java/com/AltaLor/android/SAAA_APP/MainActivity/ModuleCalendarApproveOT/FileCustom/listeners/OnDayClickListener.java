package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileCustom.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.EventDayOT;

/**
 * Called with the clicked day: its loaded OT day when it has one, otherwise a bare EventDayOT whose
 * date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayOT eventDay);
}
