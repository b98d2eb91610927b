/*
 * Runnable that, when run, calls CancelDoc on the workflow with the holder, view and box its task
 * captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

class MyAdapterValueOutWorkflow$18$1 implements Runnable {

final MyAdapterValueOutWorkflow$18 task;

MyAdapterValueOutWorkflow$18$1(MyAdapterValueOutWorkflow$18 task) {
    this.task = task;
}

@Override
public void run() {
    task.workflow.CancelDoc(task.holder, task.view, task.box);
}
}
