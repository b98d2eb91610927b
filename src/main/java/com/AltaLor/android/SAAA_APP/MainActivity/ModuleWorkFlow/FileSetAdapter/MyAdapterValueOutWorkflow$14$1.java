/*
 * Runnable that, when run, calls SendAletMail on the workflow with the holder, view and box its
 * task captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

class MyAdapterValueOutWorkflow$14$1 implements Runnable {

final MyAdapterValueOutWorkflow$14 task;

MyAdapterValueOutWorkflow$14$1(MyAdapterValueOutWorkflow$14 task) {
    this.task = task;
}

@Override
public void run() {
    task.workflow.SendAletMail(task.holder, task.view, task.box);
}
}
