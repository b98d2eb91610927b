/*
 * Runs one fingerprint scan per startAuth call and writes each event from the reader into the text
 * of the given SweetAlertDialog. When a finger is accepted, it first finishes an encryption with
 * the returned cipher. Only when that works does it post the stored PIN and device details to the
 * login endpoint, save the returned profile into "LoginPreferences" and open MainActivityMenu.
 * cancellationSignal is shared state: it is non-null while a scan is listening and set back to
 * null by stopListening, and that null is what silences the error callback a cancel produces.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.Fingerprint;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the fingerprint reader for FragmentLoginPIN's scan dialog. When the reader accepts
 * the finger, the key it unlocked must encrypt through the cipher it hands back; then the PIN
 * stored by the last PIN login (USERPIN) logs in through CheckLogin_Pin_user, as the keypad does.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {
    private final Context context;
    /**
     * The dialog belongs to the caller; this class only changes its text and, after a successful
     * login, dismisses it.
     */
    private final SweetAlertDialog sweetAlertDialog;
    private CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context, SweetAlertDialog sweetAlertDialog) {
        this.context = context;
        this.sweetAlertDialog = sweetAlertDialog;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // Without the fingerprint permission the method returns quietly and nothing listens.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A fresh signal is made for each scan, since a cancelled signal stays cancelled.
        cancellationSignal = new CancellationSignal();
        // Flags are 0 and the handler is null, so the callbacks come on the main thread.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void stopListening() {
        // Does nothing when no scan is listening, so calling it twice, or before startAuth, has no
        // effect.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // A cancel by stopListening also ends here: nothing to show then.
        if (cancellationSignal != null) {
            sweetAlertDialog.setContentText(String.valueOf(errString));
        }
    }

    /**
     * Hints from the reader, such as a partial touch, are shown while the reader keeps listening.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        sweetAlertDialog.setContentText(String.valueOf(helpString));
    }

    /**
     * A finger that doesn't match only changes the text; the scan goes on, so the user can try
     * again without restarting it.
     */
    @Override
    public void onAuthenticationFailed() {
        sweetAlertDialog.setContentText("ลายนิ้วมือไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The encryption's output is thrown away: the call only tests that the key the finger
        // unlocked works with the cipher.
        try {
            result.getCryptoObject().getCipher().doFinal(context.getPackageName().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // If it throws, no login is tried and the dialog asks for the PIN instead; the scan is
            // not cancelled here.
            sweetAlertDialog.setContentText("ไม่สามารถยืนยันลายนิ้วมือได้ กรุณาใช้รหัส PIN");
            return;
        }
        sweetAlertDialog.setContentText("กำลังตรวจสอบข้อมูล...");
        CheckPinUser();
    }

    /**
     * Logs in with the PIN saved by the last PIN login; without one, the request goes with an
     * empty "user_pin".
     */
    private void CheckPinUser() {
        final SharedPreferences sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.company.example/application/index.php?mode=CheckLogin_Pin_user",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // StatusID is compared as a string; any value but "1" stops the reader
                            // and leaves the dialog open with a message to use the PIN.
                            if (!obj.getString("StatusID").equals("1")) {
                                stopListening();
                                sweetAlertDialog.setContentText("ไม่สามารถเข้าใช้งานด้วยลายนิ้วมือได้\nกรุณาเข้าใช้งานด้วยรหัส PIN");
                                return;
                            }
                            String user_id = obj.getString("user_id");
                            String user_name = obj.getString("user_name");
                            String user_surname = obj.getString("user_surname");
                            // Every field below is required: one missing key throws before commit,
                            // so nothing of the new session is written.
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("TYPELOGIN", "1");
                            editor.putString("TOKEN", obj.getString("token"));
                            editor.putString("USERID", user_id);
                            editor.putString("USERPIN", obj.getString("user_pin"));
                            editor.putString("IDCARD", obj.getString("user_id_card"));
                            editor.putString("MACADDRESS", obj.getString("user_mac_address"));
                            editor.putString("FNAME", user_name);
                            editor.putString("LNAME", user_surname);
                            editor.putString("UserEmail", obj.getString("user_email"));
                            editor.putString("LAST_LOGIN_DATE", obj.getString("login_last_date"));
                            editor.putString("LAST_LOGIN_TIME", obj.getString("login_last_time"));
                            editor.putString("Type_Shift", obj.getString("type_shift"));
                            editor.putString("Image_Profile", obj.getString("image_profile"));
                            editor.putString("EngName", obj.getString("eng_name"));
                            editor.putString("EngSurName", obj.getString("eng_surname"));
                            editor.putString("Position", obj.getString("position"));
                            editor.putString("ValueUserQrCode", user_id + " / " + user_name + " " + user_surname);
                            editor.putString("GroupComtype", obj.getString("group_comtype"));
                            editor.putString("CompanyName", obj.getString("company"));
                            editor.putString("SiteName", obj.getString("site"));
                            // commit writes at once, so MainActivityMenu, started just below,
                            // already reads the new session.
                            editor.commit();
                            // Every successful fingerprint login empties the TempItemMenu store.
                            context.getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE).edit().clear().commit();

                            sweetAlertDialog.dismiss();
                            // cancellationSignal is nulled here before leaving, so the error the
                            // cancel raises changes no text.
                            stopListening();
                            context.startActivity(new Intent(context, MainActivityMenu.class));
                            TastyToast.makeText(context, "ยินดีต้อนรับ\n" + "คุณ" + user_name + " " + user_surname, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            // The transition and finish need an Activity; with any other context
                            // those two steps are skipped.
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);
                                ((Activity) context).finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            sweetAlertDialog.setContentText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Connection and server errors go to CustomApplication's alert with "th",
                        // and the dialog's text is left as it was.
                        CustomApplication.AlertVollyErrorContext(context, error, "th");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The PIN is read when Volley builds the body, so it is the one stored at that
                // moment.
                params.put("user_pin", sp.getString("USERPIN", ""));
                params.put("Macaddress", CustomApplication.getMacAddress());
                params.put("MD5DeviceId", CustomApplication.getDeviceId(context));
                params.put("IPAddress", CustomApplication.getMobileIPAddress());
                params.put("deviceName", Build.MODEL);
                params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
                // The current Firebase instance token is sent along with the device details.
                params.put("TokenFirebase", FirebaseInstanceId.getInstance().getToken());
                return CustomApplication.checkParams(params);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
}
