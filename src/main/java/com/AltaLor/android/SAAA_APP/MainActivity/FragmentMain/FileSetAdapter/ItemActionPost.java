/*
 * Routes a menu action id to an adapter method on the Handler's thread: "17" calls GetDateBranch
 * and "28" calls GetBoothConfig.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class ItemActionPost implements Runnable {

  ItemActionTask itemActionTask;

  ItemActionPost(ItemActionTask itemActionTask) {
    this.itemActionTask = itemActionTask;
  }

  @Override
  public void run() {

    // Dispatch by menu id
    if(itemActionTask.actionId.equals("17")){
      itemActionTask.adapter.GetDateBranch(itemActionTask.view,itemActionTask.item);
    }else if(itemActionTask.actionId.equals("28")){
      itemActionTask.adapter.GetBoothConfig(itemActionTask.view,itemActionTask.item);
    }else if(itemActionTask.actionId.equals("29") || itemActionTask.actionId.equals("30")){
      // "29" and "30" both go to getLevelCheck, which receives the id to tell them apart; any
      // other id falls through with no call.
      itemActionTask.adapter.getLevelCheck(itemActionTask.view,itemActionTask.item,itemActionTask.actionId);
    }

  }
}
