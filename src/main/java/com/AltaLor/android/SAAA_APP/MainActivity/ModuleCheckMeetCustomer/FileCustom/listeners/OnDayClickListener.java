package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.EventDayValueCustomer;

/**
 * Called with the clicked day: its loaded event when it has one, otherwise a bare
 * EventDayValueCustomer whose date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayValueCustomer eventDayValueCustomer);
}
