/*
 * Second stage of a delayed call: when the handler runs it, it passes the outer task's stored
 * bitmap to the fragment's AddLimit.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

class FragmentEditDataCustomerProfileFSC$48$1 implements Runnable {
   final FragmentEditDataCustomerProfileFSC$48 parent;

   FragmentEditDataCustomerProfileFSC$48$1(FragmentEditDataCustomerProfileFSC$48 parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.fragment.AddLimit(this.parent.bitmap);
   }
}
