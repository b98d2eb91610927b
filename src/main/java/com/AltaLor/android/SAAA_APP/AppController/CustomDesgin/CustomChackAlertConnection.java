package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * Checks made before a form that needs the network and the device location; each one tells the
 * user with a toast when the thing it checks is off.
 */
public class CustomChackAlertConnection {

    /**
     * True when the device has a connected network (Wi-Fi or mobile data).
     */
    public static boolean CheckWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        TastyToast.makeText(context, "ไม่พบสัญญาณอินเทอร์เน็ต กรุณาเปิดใช้งานอินเทอร์เน็ต", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        return false;
    }

    /**
     * True when location is on, through GPS or the network provider.
     */
    public static boolean CheckGPS(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        TastyToast.makeText(context, "ระบบบอกตำแหน่งถูกปิดอยู่ กรุณาเปิดใช้งาน GPS", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        return false;
    }
}
