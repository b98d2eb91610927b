/*
 * Keeps a camera scanner running while the screen is in front and turns each QR read into one
 * POST. onCreate builds the view and loads the saved user id and token once, onResume and onPause
 * start and stop the camera, and handleResult passes the decoded text to CheckAuthTokenMypass.
 * After a result the scanner delivers nothing more until resumeCameraPreview is called. That
 * happens on a network error or once the error dialog is confirmed, while a success ends the
 * activity instead.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomCamera.BaseScannerActivity;
import com.AltaLor.android.SAAA_APP.AppController.PathFileServers;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans the QR code that the MyPass web page shows and sends it with the user's TOKEN to
 * sql_auth_token_mypass CheckAuthTokenMypass, which signs that page in as this user. StatusID 1
 * closes the scanner after a success message; anything else shows the server's msg and scans again.
 */
public class ScanQrCodeLoginMyPass extends BaseScannerActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private String TOKEN, UserID;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_scan_qr_code_login_my_pass);
        setupToolbar();

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        // Only QR_CODE is enabled, so other barcode kinds never reach handleResult.
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        mScannerView.setFormats(formats);
        contentFrame.addView(mScannerView);

        // Both values are read only here and not re-read on resume. A missing key yields "", and
        // that value is posted unchanged.
        SharedPreferences sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume before the camera starts, and onPause stops the
        // camera, so the camera is held only while this screen is visible.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        CheckAuthTokenMypass(rawResult.getText());
    }

    private void CheckAuthTokenMypass(final String authToken) {
        // A new spinner that cannot be cancelled is made for each scan and blocks the screen until
        // one of the two Volley listeners dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, PathFileServers.PathCheckAuthTokenMypass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // A missing or non-numeric StatusID, or a missing msg on failure,
                            // throws JSONException. That falls to the catch, which shows a generic
                            // message and lets the user scan again.
                            if (jsonObj.getInt("StatusID") == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(ScanQrCodeLoginMyPass.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("เรียบร้อย");
                                pDialog.setContentText("เข้าสู่ระบบ MyPass เรียบร้อยแล้ว");
                                pDialog.setConfirmText("ตกลง");
                                // The confirm button is the only way out of this dialog, and it
                                // finishes the activity without resuming the scanner.
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        finish();
                                    }
                                });
                                pDialog.show();
                            } else {
                                ShowDialogScanAgain(jsonObj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ShowDialogScanAgain("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Unlike the JSON paths, a network error resumes the preview at once, before
                // handing the error to CustomApplication, rather than waiting for the user to
                // confirm a dialog.
                mScannerView.resumeCameraPreview(ScanQrCodeLoginMyPass.this);
                CustomApplication.AlertVollyErrorContext(ScanQrCodeLoginMyPass.this, error, "th");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // These are posted as form fields, and auth_token is the scanned text unchanged.
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("auth_token", authToken);
                return params;
            }
        };
        // Volley delivers both listeners on the main thread, so they can touch the dialogs and the
        // scanner view directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    private void ShowDialogScanAgain(String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        pDialog.setConfirmText("ตกลง");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Resuming only on confirm keeps the scanner from reading the same code again
                // while the message is still on screen.
                mScannerView.resumeCameraPreview(ScanQrCodeLoginMyPass.this);
            }
        });
        pDialog.show();
    }
}
