/*
 * Runnable that, when run, calls SendNewDoc on the workflow with the holder, view and box its task
 * captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

class MyAdapterValueOutWorkflow$22$1 implements Runnable {

final MyAdapterValueOutWorkflow$22 task;

MyAdapterValueOutWorkflow$22$1(MyAdapterValueOutWorkflow$22 task) {
    this.task = task;
}

@Override
public void run() {
    task.workflow.SendNewDoc(task.holder, task.view, task.box);
}
}
