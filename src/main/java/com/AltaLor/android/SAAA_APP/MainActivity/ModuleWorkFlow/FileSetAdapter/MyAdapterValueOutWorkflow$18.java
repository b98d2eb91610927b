/*
 * Runnable that pauses 500 ms and then posts a step to the stored handler that calls CancelDoc for
 * the captured box; the handler decides which thread does the cancel.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.os.Handler;
import android.view.View;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.DataArrayApproveOutBox;

class MyAdapterValueOutWorkflow$18 implements Runnable {

final MyAdapterValueOutWorkflow workflow;
final Handler handler;
final MyAdapterValueOutWorkflow.MyViewHolder holder;
final View view;
final DataArrayApproveOutBox box;

MyAdapterValueOutWorkflow$18(MyAdapterValueOutWorkflow workflow, Handler handler,
        MyAdapterValueOutWorkflow.MyViewHolder holder, View view, DataArrayApproveOutBox box) {
    this.workflow = workflow;
    this.handler = handler;
    this.holder = holder;
    this.view = view;
    this.box = box;
}

public void run(){
    // A 500 ms pause on the running thread; exceptions are dropped, so the cancel step is posted
    // even after an interrupt.
    try {
        Thread.sleep(500);
    } catch (Exception e) {
    }

    handler.post(new MyAdapterValueOutWorkflow$18$1(this));

}
}
