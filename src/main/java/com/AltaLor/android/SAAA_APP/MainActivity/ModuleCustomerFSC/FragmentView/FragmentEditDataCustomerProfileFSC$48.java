/*
 * Background task that sleeps about half a second and then posts a follow-up runnable to the given
 * handler, so the fragment's AddLimit runs on that handler's thread with the stored bitmap.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.graphics.Bitmap;
import android.os.Handler;

class FragmentEditDataCustomerProfileFSC$48 implements Runnable {
   final FragmentEditDataCustomerProfileFSC fragment;
   final Handler handler;
   final Bitmap bitmap;

   FragmentEditDataCustomerProfileFSC$48(FragmentEditDataCustomerProfileFSC fragment, Handler handler, Bitmap bitmap) {
      this.fragment = fragment;
      this.handler = handler;
      this.bitmap = bitmap;
   }

   public void run() {
      try {
         // An interrupted sleep is ignored and the post still happens, only sooner.
         Thread.sleep(500L);
      } catch (Exception e) {
      }

      // Runs AddLimit on the handler's thread after the short delay.
      this.handler.post(new FragmentEditDataCustomerProfileFSC$48$1(this));
   }
}
