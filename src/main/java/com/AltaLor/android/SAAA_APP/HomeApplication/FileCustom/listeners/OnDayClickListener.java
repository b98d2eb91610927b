package com.AltaLor.android.SAAA_APP.HomeApplication.FileCustom.listeners;

import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.EventDayCustomer;

/**
 * Called with the clicked day: its loaded portfolio day when it has one, otherwise a bare
 * EventDayCustomer whose date is null.
 */
public interface OnDayClickListener {
    void onDayClick(EventDayCustomer eventDay);
}
