/*
 * Sleeps 100 ms on whatever thread runs it, then posts a BitmapSavePostTask to the handler, so the
 * menu's saveBitMap runs on the handler's thread with the card and layout given here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

class BitmapSaveDelayTask implements Runnable{

    final Handler handler;
    final MainActivityMenu menu;
    final CardView view;
    final RelativeLayout layout;
    BitmapSaveDelayTask(MainActivityMenu menu,Handler handler,final CardView view,final RelativeLayout layout){
        this.menu           = menu;
        this.handler        = handler;
        this.view           = view;
        this.layout         = layout;
    }

    public void run() {
        try{
            // An interruption is swallowed, so the post below still happens.
            Thread.sleep(100);
        }catch(Exception e){}
        handler.post(new BitmapSavePostTask(this));
    }
}
