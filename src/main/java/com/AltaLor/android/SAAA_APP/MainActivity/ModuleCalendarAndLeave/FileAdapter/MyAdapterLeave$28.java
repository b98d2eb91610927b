/*
 * Delays a call to the adapter's CheckBalance, carrying the row's holder, leave record and root
 * view, plus eight widgets: text views, recycler views, a table row and a spinner. When run, it
 * sleeps about 100 ms on the current thread and then posts a MyAdapterLeave$28$1 to the handler.
 * That runnable reads every argument back from these final fields. The widgets are the same
 * instances given to the constructor, so CheckBalance acts on those exact views, not on fresh
 * lookups.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.os.Handler;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;

class MyAdapterLeave$28
        implements Runnable {
    final MyAdapterLeave adapter;
    final Handler handler;
    final MyAdapterLeave.MyViewHolder holder;
    final DataArrayLeave leave;
    final View view;
    /**
     * These widget references are held until the posted runnable runs, so they must still belong
     * to the bound row when CheckBalance uses them.
     */
    final TextView viewItemLeave_TV_PerDay;
    final RecyclerView viewItemLeave_TR_SelectLeaveType;
    final TableRow rowCancleSome;
    final Spinner viewItemLeave_SP_CancRef;
    final TextView viewItemCancleLeave_SP_DateSome;
    final TextView viewItemCancleLeave_SP_FDSome;
    final RecyclerView viewItemCancleLeave_RC_UserSome;

    /**
     * The parameter order here differs from the order CheckBalance takes; MyAdapterLeave$28$1 maps
     * each field to its slot by name.
     */
    MyAdapterLeave$28(MyAdapterLeave adapter, Handler handler, MyAdapterLeave.MyViewHolder holder, DataArrayLeave leave, View view, TextView viewItemLeave_TV_PerDay, RecyclerView viewItemLeave_TR_SelectLeaveType, TableRow rowCancleSome, Spinner viewItemLeave_SP_CancRef, TextView viewItemCancleLeave_SP_DateSome, TextView viewItemCancleLeave_SP_FDSome, RecyclerView viewItemCancleLeave_RC_UserSome) {
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.leave = leave;
        this.view = view;
        this.viewItemLeave_TV_PerDay = viewItemLeave_TV_PerDay;
        this.viewItemLeave_TR_SelectLeaveType = viewItemLeave_TR_SelectLeaveType;
        this.rowCancleSome = rowCancleSome;
        this.viewItemLeave_SP_CancRef = viewItemLeave_SP_CancRef;
        this.viewItemCancleLeave_SP_DateSome = viewItemCancleLeave_SP_DateSome;
        this.viewItemCancleLeave_SP_FDSome = viewItemCancleLeave_SP_FDSome;
        this.viewItemCancleLeave_RC_UserSome = viewItemCancleLeave_RC_UserSome;
    }

    @Override
    public void run() {
        // short delay before handing the work back to the handler's thread
        try {
            // An interruption cuts the wait short; the exception is ignored, the interrupt status
            // stays cleared, and CheckBalance is still posted.
            Thread.sleep(100L);
        } catch (Exception ignored) {
        }
        this.handler.post(new MyAdapterLeave$28$1(this));
    }
}
