/*
 * Runs a camera barcode scanner screen that, once a code is decoded, plays the notification sound,
 * shows a non-cancelable spinner and posts the scanned text with the stored token and user id to a
 * server check. On a reply whose code is 1, it parses the returned record's impurity, inspection,
 * file and product lists into typed lists. It serializes each list with Gson and opens the receive
 * form in add mode, passing those JSON strings and the record's scalar fields as extras. Any other
 * code, a parse error or a network error shows an error alert whose confirm button resumes the
 * preview. Flash, autofocus, chosen formats and camera id live in fields, survive recreation
 * through the saved bundle, and are reapplied each time the camera starts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomCamera.BaseScannerActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass.CameraSelectorDialogFragment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass.FormatSelectorDialogFragment;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataInspectionCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataProductType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspecProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileReferenceDo;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scanner screen that receives decoded results from the scanner view and choices from the format
 * and camera selector dialogs; the fields below carry the scanner settings and the lists built
 * from one server reply.
 */
public class ScanQrCodeQWS extends BaseScannerActivity
        implements ZXingScannerView.ResultHandler,
        FormatSelectorDialogFragment.FormatSelectorDialogListener,
        CameraSelectorDialogFragment.CameraSelectorDialogListener {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; a key changed in one place alone
     * would make restored settings silently fall back to their defaults.
     */
    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String CAMERA_ID = "CAMERA_ID";
    private ZXingScannerView mScannerView;
    private SharedPreferences sp;
    /**
     * Read once in onCreate from LoginPreferences with an empty-string default, then sent with
     * every check request; a later login change is not seen until the activity is recreated.
     */
    private String TOKEN,UserID;
    private boolean mFlash;
    private boolean mAutoFocus;
    /**
     * Indices into ZXingScannerView.ALL_FORMATS; null or empty means no choice yet, and
     * setupFormats then fills it with every index.
     */
    private ArrayList<Integer> mSelectedIndices;
    /**
     * Passed unchanged to startCamera; -1 is the value held until a camera is picked in the
     * selector dialog.
     */
    private int mCameraId = -1;
    private MaterialRippleLayout btnSearch;
    private SharedPreferences spLanguage;
    /**
     * Static and always set to "th" in attachBaseContext; its only reader in this class passes it
     * to AlertVollyError.
     */
    private static String Language;
    /**
     * A new dialog is created for each scan in LoadCheckDataQrCode, and the response and error
     * callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    private ArrayList<ArrayDataImpurityQWS> arrayImpurityQWS = new ArrayList<ArrayDataImpurityQWS>();

    private ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<ArrayFileImpurity>();
    private ArrayList<ArrayFileInspection> arrayFileInspections = new ArrayList<ArrayFileInspection>();
    private ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts = new ArrayList<ArrayFileInspecProduct>();
    private ArrayList<ArrayDataInspectionCar> arrayDataInspectionCars = new ArrayList<ArrayDataInspectionCar>();
    private ArrayList<ArrayFileReferenceDo> arrayFileReferenceDo = new ArrayList<ArrayFileReferenceDo>();
    private ArrayList<ArrayDataProductType> arrayDataProductTypes = new ArrayList<ArrayDataProductType>();

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Restored values use the same defaults as the else branch, so a missing key behaves like
        // a first start: flash off, autofocus on, all formats, camera -1.
        if(state != null) {
            mFlash = state.getBoolean(FLASH_STATE, false);
            mAutoFocus = state.getBoolean(AUTO_FOCUS_STATE, true);
            mSelectedIndices = state.getIntegerArrayList(SELECTED_FORMATS);
            mCameraId = state.getInt(CAMERA_ID, -1);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
            mCameraId = -1;
        }
        setContentView(R.layout.activity_scan_qr_code_q_w_s);
        setupToolbar();

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        // Must follow creation of mScannerView, because setupFormats skips setFormats while the
        // view is null and the chosen formats would then never reach the scanner.
        setupFormats();
        contentFrame.addView(mScannerView);

        // Missing keys yield empty strings, which are still sent to the server as TOKEN and
        // User_id.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        btnSearch = findViewById(R.id.search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Static flag on the search screen, set to "0" before each launch so that screen
                // opens in its non-edit state.
                SearchProductQWS.StatusEdit = "0";
                Intent i = new Intent(ScanQrCodeQWS.this, SearchProductQWS.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
    }

    /**
     * Starts the server check for one scanned code. It clears four of the result lists and queues
     * a POST whose params carry the token, user id and raw code. The listener then either fills
     * the lists and opens the form, or shows an alert. Callbacks arrive through Volley on the main
     * thread, so they may touch dialogs and views directly.
     */
    final void CheckDataQrCode(final String qr_code){

        // Fresh lists so a second scan does not append to the first scan's entries; the
        // inspection-car and product-type lists are replaced later, inside the success branch.
        arrayImpurityQWS = new ArrayList<ArrayDataImpurityQWS>();

        arrayFileImpurities = new ArrayList<ArrayFileImpurity>();
        arrayFileInspections = new ArrayList<ArrayFileInspection>();
        arrayFileInspecProducts = new ArrayList<ArrayFileInspecProduct>();
        arrayFileReferenceDo = new ArrayList<ArrayFileReferenceDo>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_qws.php?mode=CheckScanQrcodeQWS", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing. The preview resumes once the form is
                // opened, or when a failure alert is confirmed.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(response);

                    // Only code 1 counts as success; any other code reads the server's msg and
                    // shows it, and a missing code key throws into the outer catch.
                    int code = jsonObj.getInt("code");
                    if (code == 1){
                        JSONObject qr_code = jsonObj.getJSONObject("qr_code");
                        JSONArray array_impurity = qr_code.getJSONArray("array_impurity");
                        // Every impurity entry must carry id, name, value and unit_name; a missing
                        // key or a non-numeric value throws a JSONException, which aborts the
                        // whole parse and shows the fixed error alert.
                        for (int i = 0; i < array_impurity.length(); i++) {
                            JSONObject c = array_impurity.getJSONObject(i);
                            String im_id = c.getString("id");
                            String im_name = c.getString("name");
                            double im_value = c.getDouble("value");
                            String im_unit_name = c.getString("unit_name");

                            arrayImpurityQWS.add(new ArrayDataImpurityQWS(
                                    im_id,
                                    im_name,
                                    im_value,
                                    im_unit_name
                            ));
                        }
                        arrayDataInspectionCars = new ArrayList<ArrayDataInspectionCar>();
                        JSONArray array_inspection = qr_code.getJSONArray("array_inspection");
                        for (int i = 0; i < array_inspection.length(); i++) {
                            JSONObject c = array_inspection.getJSONObject(i);
                            String id = c.getString("child_id");
                            String value = c.getString("value");
                            String comment = c.getString("comment");
                            arrayDataInspectionCars.add(new ArrayDataInspectionCar(
                                    id,
                                    value,
                                    comment
                            ));
                        }
                        //array_file Start
                        JSONArray array_file = qr_code.getJSONArray("array_file");
                        // Sorts each file entry into one of four lists by file_type. "2" goes to
                        // inspections, "3" to inspected products and "4" to reference documents.
                        // Any other value, including an unexpected one, goes to the impurity files
                        // with its impurity id and name. For example, an entry with file_type "3"
                        // lands only in arrayFileInspecProducts.
                        for (int i = 0; i < array_file.length(); i++) {
                            JSONObject c = array_file.getJSONObject(i);
                            String file_seq = c.getString("file_seq");
                            String file_path = c.getString("file_path");
                            String file_name = c.getString("file_name");
                            String file_real_name = c.getString("file_name_real");
                            String file_remark = c.getString("file_remark");
                            String file_type = c.getString("file_type");
                            // impurity_id and impurity_name are read for every entry, before the
                            // type check, so entries of type 2, 3 and 4 must still carry both keys
                            // or the parse fails.
                            String im_id = c.getString("impurity_id");
                            String im_name = c.getString("impurity_name");

                            if(file_type.equals("2")){
                                // file_seq fills both the first and the sixth constructor
                                // argument, here and in the three branches below.
                                arrayFileInspections.add(new ArrayFileInspection(
                                        file_seq,
                                        file_path,
                                        file_name,
                                        file_real_name,
                                        file_remark,
                                        file_seq
                                ));
                            }else if(file_type.equals("3")){
                                arrayFileInspecProducts.add(new ArrayFileInspecProduct(
                                        file_seq,
                                        file_path,
                                        file_name,
                                        file_real_name,
                                        file_remark,
                                        file_seq
                                ));
                            }else if(file_type.equals("4")){
                                arrayFileReferenceDo.add(new ArrayFileReferenceDo(
                                        file_seq,
                                        file_path,
                                        file_name,
                                        file_real_name,
                                        file_remark,
                                        file_seq
                                ));
                            }else{
                                arrayFileImpurities.add(new ArrayFileImpurity(
                                        file_seq,
                                        file_path,
                                        file_name,
                                        file_real_name,
                                        file_remark,
                                        file_seq,
                                        im_id,
                                        im_name
                                ));
                            }
                        }
                        // Each entry needs id and name; the list is rebuilt here rather than at
                        // the top of CheckDataQrCode, so a failed earlier parse leaves the
                        // previous scan's product types in the field.
                        JSONArray array_product_other = qr_code.getJSONArray("array_product_other");
                        arrayDataProductTypes = new ArrayList<ArrayDataProductType>();
                        for (int i = 0; i < array_product_other.length(); i++) {
                            JSONObject c = array_product_other.getJSONObject(i);
                            String id = c.getString("id");
                            String name = c.getString("name");
                            arrayDataProductTypes.add(new ArrayDataProductType(
                                    id,
                                    name
                            ));
                        }

                        //intent json
                        Gson gson = new Gson();
                        // Lists travel to the form as JSON strings inside String extras; each
                        // element class is serialized through Gson's reflection, so renaming one
                        // of their fields changes the JSON the form receives.
                        String jsonArrayImpurityQWS = gson.toJson(arrayImpurityQWS);
                        String jsonArrayFileImpurities = gson.toJson(arrayFileImpurities);
                        String jsonArrayFileInspecProducts = gson.toJson(arrayFileInspecProducts);
                        String jsonArrayFileInspections = gson.toJson(arrayFileInspections);
                        String jsonArrayDataInspectionCars = gson.toJson(arrayDataInspectionCars);
                        String jsonArrayFileReferenceDo = gson.toJson(arrayFileReferenceDo);
                        String jsonArrayProductTypes = gson.toJson(arrayDataProductTypes);

                        // Every getString below throws if its key is absent from qr_code; the
                        // throw happens before startActivity, so the form is not opened and the
                        // fixed error alert is shown instead.
                        try {
                            Intent i = new Intent(ScanQrCodeQWS.this, FormReceiveProductQWS.class);
                            // Marks the form as opened for adding a new record from a scan.
                            i.putExtra("type","add");
                            i.putExtra("weighing_number", qr_code.getString("weighing_number"));
                            i.putExtra("branch_id",qr_code.getString("branch_id"));
                            i.putExtra("branch_name", qr_code.getString("branch_name"));
                            i.putExtra("car_number",qr_code.getString("car_number"));
                            i.putExtra("shipment",qr_code.getString("shipment"));
                            i.putExtra("customer_id",qr_code.getString("customer_id"));
                            i.putExtra("customer_status",qr_code.getString("customer_status"));
                            i.putExtra("customer_name",qr_code.getString("customer_name"));
                            i.putExtra("product_id",qr_code.getString("product_id"));
                            i.putExtra("ship_code",qr_code.getString("ship_code"));
                            i.putExtra("weight_in",qr_code.getString("weight_in"));
                            i.putExtra("weight_machine_in",qr_code.getString("weight_machine_in"));
                            i.putExtra("date_in",qr_code.getString("date_in"));
                            i.putExtra("time_in",qr_code.getString("time_in"));
                            i.putExtra("weight_out",qr_code.getString("weight_out"));
                            i.putExtra("weight_machine_out",qr_code.getString("weight_machine_out"));
                            i.putExtra("date_out",qr_code.getString("date_out"));
                            i.putExtra("time_out",qr_code.getString("time_out"));
                            i.putExtra("weight_net",qr_code.getString("weight_net"));
                            i.putExtra("percent_mois",qr_code.getString("percent_mois"));
                            i.putExtra("store_id",qr_code.getString("store_id"));
                            i.putExtra("product_type_id",qr_code.getString("product_type_id"));
                            // The product-type list is passed among the scalar fields, while the
                            // other six lists follow under the array keys below.
                            i.putExtra("arrayDataProductTypes", jsonArrayProductTypes);
                            i.putExtra("impurity_type",qr_code.getString("impurity_type"));
                            i.putExtra("inspection_type",qr_code.getString("inspection_type"));
                            i.putExtra("comment",qr_code.getString("comment"));
                            i.putExtra("head_id",qr_code.getString("head_id"));
                            i.putExtra("fac_type",qr_code.getString("fac_type"));
                            i.putExtra("check_date",qr_code.getString("check_date"));
                            i.putExtra("check_time",qr_code.getString("check_time"));
                            i.putExtra("check_user",qr_code.getString("check_user"));
                            i.putExtra("type_car",qr_code.getString("type_car"));
                            i.putExtra("driver_name",qr_code.getString("driver_name"));
                            i.putExtra("approve_name",qr_code.getString("approve_name"));
                            i.putExtra("check_co",qr_code.getString("check_co"));
                            i.putExtra("reference_do1",qr_code.getString("reference_do1"));
                            i.putExtra("reference_do2",qr_code.getString("reference_do2"));
                            i.putExtra("log_status",qr_code.getString("log_status"));
                            //array
                            i.putExtra("arrayImpurityQWS", jsonArrayImpurityQWS);
                            i.putExtra("arrayFileImpurities", jsonArrayFileImpurities);
                            i.putExtra("arrayFileInspecProducts", jsonArrayFileInspecProducts);
                            i.putExtra("arrayFileInspections", jsonArrayFileInspections);
                            i.putExtra("arrayDataInspectionCars", jsonArrayDataInspectionCars);
                            // The extra key ends in "Dos" and differs from the field name, so the
                            // receiving form must read exactly this key.
                            i.putExtra("arrayFileReferenceDos", jsonArrayFileReferenceDo);

                            // New-task flag on the launch, matching the search-screen launch in
                            // onCreate.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            // The scanner view delivers no further results after one until
                            // resumeCameraPreview re-registers this handler, so it is resumed here
                            // for when the user returns from the form.
                            mScannerView.resumeCameraPreview(ScanQrCodeQWS.this);

                        } catch (JSONException e) {
                            // Reached when a scalar key is missing; the alert's confirm button is
                            // what resumes scanning on this path.
                            progressDialog.dismiss();ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }else {
                        // Server-side rejection: the reply's own msg text is shown, and a reply
                        // without msg throws into the outer catch.
                        String msg = jsonObj.getString("msg");
                        ShowAlertFail(msg);
                    }

                }catch (JSONException e){
                    // Covers a body that is not JSON or any missing key during parsing; the scan
                    // is dropped and the user must confirm the alert before the next scan is
                    // delivered.
                    progressDialog.dismiss();ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the alert is shown and the error is passed on with
                // the current Language. The preview resumes once the alert is confirmed.
                ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {

            @Override
            protected Map getParams() {

                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("data_qrcode", qr_code);

                return params;
            }
        };

        // Uses the app-wide Volley queue singleton built from this context; the request runs
        // asynchronously, and this method returns at once.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);

    }
    /**
     * Shows a non-cancelable spinner so the user cannot dismiss it while the check runs, then
     * defers CheckDataQrCode through a background pause and a post back to the calling thread's
     * looper.
     */
    private void LoadCheckDataQrCode(final String qr_code){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // short delay so the progress dialog is shown before the request starts on the UI thread
        final Handler handler = new Handler();
        final Runnable r = new Runnable()
        {
            public void run()
            {
                CheckDataQrCode(qr_code);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt only shortens the pause; the post happens either way.
                try {Thread.sleep(100);}
                catch (Exception e) { }
                handler.post(r);
            }
        }).start();

    }

    /**
     * Wraps the load in a catch-all; an exception escaping LoadCheckDataQrCode is only logged, and
     * no alert or preview resume follows.
     */
    private void SentDataQRCode(String qr_code_original) {
        try {
            LoadCheckDataQrCode(qr_code_original);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable error alert with a fixed title and confirm label. Its confirm click
     * is the only path in this class that resumes the preview after a failed or rejected scan.
     */
    private void ShowAlertFail(final String msg) {
        SweetAlertDialog sad = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sad.setTitleText("แจ้งเตือน!");
        sad.setContentText(msg);
        sad.setConfirmText("ตกลง");
        sad.setCancelable(false);
        sad.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                mScannerView.resumeCameraPreview(ScanQrCodeQWS.this);
            }
        });
        sad.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored TempLanguage preferences are opened, but the wrapped context and Language are
        // always built for "th".
        spLanguage = (newBase .getSharedPreferences("TempLanguage", MODE_PRIVATE));
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, "th"));
    }

    @Override
    public void onResume() {
        // Runs after onCreate and after every return to the screen. It re-registers the result
        // handler, restarts the camera with the saved id and reapplies flash and autofocus,
        // because onPause and onStop stop the camera.
        super.onResume();
        MyApplication.activityResumed();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera(mCameraId);
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Teardown shared with onStop and onDestroy: stops the camera and dismisses the result and
        // format dialogs by their tags if either is showing.
        if(mScannerView != null) {
            mScannerView.stopCamera();
            closeMessageDialog();
            closeFormatsDialog();
        }
        // Called from onPause, onStop and onDestroy alike, so one full teardown reports the pause
        // up to three times.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(FLASH_STATE, mFlash);
        outState.putBoolean(AUTO_FOCUS_STATE, mAutoFocus);
        outState.putIntegerArrayList(SELECTED_FORMATS, mSelectedIndices);
        outState.putInt(CAMERA_ID, mCameraId);
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(mScannerView != null) {
            mScannerView.stopCamera();
            closeMessageDialog();
            closeFormatsDialog();
        }
        MyApplication.activityPaused(getApplication());
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mScannerView != null) {
            mScannerView.stopCamera();
            closeMessageDialog();
            closeFormatsDialog();
        }
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public void onCameraSelected(int cameraId) {
        // Switches camera at once and stores the id, so the next onResume and onSaveInstanceState
        // use it; flash and autofocus are applied after the start, in the same order as onResume.
        mCameraId = cameraId;
        mScannerView.startCamera(mCameraId);
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    /**
     * Looks up a dialog by tag and dismisses it, doing nothing when no fragment has that tag; a
     * fragment under that tag that is not a DialogFragment would throw ClassCastException on the
     * cast.
     */
    public void closeDialog(String dialogName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(dialogName);
        if(fragment != null) {
            fragment.dismiss();
        }
    }

    public void closeMessageDialog() {
        closeDialog("scan_results");
    }

    public void closeFormatsDialog() {
        closeDialog("format_selector");
    }

    @Override
    public void onFormatsSaved(ArrayList<Integer> selectedIndices) {
        // An empty selection is not kept as empty: setupFormats turns it into every format.
        mSelectedIndices = selectedIndices;
        setupFormats();
    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // With no choice, the indices become 0 through n-1, where n is the size of ALL_FORMATS, so
        // every format is scanned. With a saved choice of [0, 3], only those two formats are set.
        // An index of n or more would throw from get.
        if(mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<Integer>();
            for(int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        for(int index : mSelectedIndices) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        // Lets the method run before the view exists: indices are still filled in, and formats are
        // applied once the view is created and setupFormats is called again.
        if(mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The raw decoded text, with no trimming or validation, becomes the data_qrcode parameter
        // of the server check.
        String stringQrcode = rawResult.getText();
        SentDataQRCode(stringQrcode);


    }
}
