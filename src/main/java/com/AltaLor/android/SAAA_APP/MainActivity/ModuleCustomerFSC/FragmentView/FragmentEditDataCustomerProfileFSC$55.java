/*
 * Background task that sleeps about half a second and then posts a follow-up runnable to the given
 * handler, so UploadFileToServer runs on that handler's thread with the stored text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.os.Handler;

class FragmentEditDataCustomerProfileFSC$55 implements Runnable {
   final FragmentEditDataCustomerProfileFSC fragment;
   final Handler handler;
   final String text;

   FragmentEditDataCustomerProfileFSC$55(FragmentEditDataCustomerProfileFSC fragment, Handler handler, String text) {
      this.fragment = fragment;
      this.handler = handler;
      this.text = text;
   }

   public void run() {
      try {
         // An interrupted sleep is ignored and the post still happens, only sooner.
         Thread.sleep(500L);
      } catch (Exception e) {
      }

      // Runs UploadFileToServer on the handler's thread after the short delay.
      this.handler.post(new FragmentEditDataCustomerProfileFSC$55$1(this));
   }
}
