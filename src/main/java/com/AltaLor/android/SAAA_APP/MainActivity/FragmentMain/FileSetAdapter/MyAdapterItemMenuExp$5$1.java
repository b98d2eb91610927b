/*
 * Runs on the handler's thread after its owner's pause and picks one adapter call from the owner's
 * menu code string.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuExp$5$1 implements Runnable {
    final MyAdapterItemMenuExp$5 owner;

    MyAdapterItemMenuExp$5$1(MyAdapterItemMenuExp$5 owner) {
        this.owner = owner;
    }

    public void run() {
        // Dispatch on the menu code
        if (this.owner.code.equals("17")) {
            this.owner.adapter.GetDateBranch(this.owner.view, this.owner.item);
        } else if (this.owner.code.equals("28")) {
            this.owner.adapter.GetBoothConfig(this.owner.view, this.owner.item);
        } else if (this.owner.code.equals("29") ||this.owner.code.equals("30") ) {
            this.owner.adapter.getLevelCheck(this.owner.view,this.owner.item,this.owner.code);
        }

    }
}
