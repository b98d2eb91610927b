/*
 * Second stage of a delayed call: when the handler runs it, it passes the outer task's stored text
 * to the fragment's UploadFileToServer.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

class FragmentEditDataCustomerProfileFSC$55$1 implements Runnable {
   final FragmentEditDataCustomerProfileFSC$55 parent;

   FragmentEditDataCustomerProfileFSC$55$1(FragmentEditDataCustomerProfileFSC$55 parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.fragment.UploadFileToServer(this.parent.text);
   }
}
