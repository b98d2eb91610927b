/*
 * Runnable that waits half a second and then posts a second step to the stored handler, which
 * deletes the document identified by docId through the workflow.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

import android.os.Handler;
import android.view.View;

class MyAdapterValueOutWorkflow$10 implements Runnable {

final MyAdapterValueOutWorkflow workflow;
final Handler handler;
final MyAdapterValueOutWorkflow.MyViewHolder holder;
final View view;
final String docId;

MyAdapterValueOutWorkflow$10(MyAdapterValueOutWorkflow workflow, Handler handler,
        MyAdapterValueOutWorkflow.MyViewHolder holder, View view, String docId) {
    this.workflow = workflow;
    this.handler = handler;
    this.holder = holder;
    this.view = view;
    this.docId = docId;
}

public void run(){
    try {
        // Blocks the running thread for 500 ms; any exception, including interruption, is
        // swallowed so the post below still happens.
        Thread.sleep(500);
    } catch (Exception e) {
    }

    // delete on the UI thread after the delay
    handler.post(new MyAdapterValueOutWorkflow$10$1(this));

}
}
