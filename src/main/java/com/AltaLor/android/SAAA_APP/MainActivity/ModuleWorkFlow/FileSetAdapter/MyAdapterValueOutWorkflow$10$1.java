/*
 * Runnable that, when run, calls DeleteDataDoc on the workflow with the holder, view and document
 * id its task captured.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

class MyAdapterValueOutWorkflow$10$1 implements Runnable {

final MyAdapterValueOutWorkflow$10 task;

MyAdapterValueOutWorkflow$10$1(MyAdapterValueOutWorkflow$10 task) {
    this.task = task;
}

@Override
public void run() {
    task.workflow.DeleteDataDoc(task.holder, task.view, task.docId);
}
}
