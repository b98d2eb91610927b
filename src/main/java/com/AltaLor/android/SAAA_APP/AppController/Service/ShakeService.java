package com.AltaLor.android.SAAA_APP.AppController.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the main menu on create. It binds nothing and keeps running once started; the menu's
 * own ShakeDetector, registered in onResume, opens the ID card.
 */
public class ShakeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
