package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileCustom.listeners;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.EventDayCreateOT;

/**
 * Called with the clicked day: its loaded OT day when it has one, otherwise a bare
 * EventDayCreateOT whose date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayCreateOT eventDayCreateOT);
}
