/*
 * Lets a user search customers by ID card number or name and start a registration, which a
 * photographed ID card can prefill. A scan runs in this order: LoadCheckLimit and CheckLimit ask
 * the server for remaining quota. ShowDialogCamera and capturePhoto take a picture. LoadAddLimit,
 * with LoadAddLimitTask and PostAddLimitTask, waits briefly and then calls AddLimit. On success
 * GetTextFromBitmap runs cloud text recognition, and setInput fills the inputs and starts the
 * search. A search runs SearchForm, CheckInput, LoadSearchCustomer and SearchCustomer, and the add
 * buttons it reveals lead to CheckTemp. Scanned values stay in fields until SetToTemp copies them
 * into the TempRegiserCustomer draft, which happens only while StatusReadFirebase is "1".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter.MyAdapterSearchRegisterCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.fingdo.statelayout.StateLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.henrychuang.lib.AutoAddTextWatcher;

public class MenuSearchRegisterCustomer extends AppCompatActivity {
    private EditText InputIDCard, InputFName, InputLName;
    /**
     * LoadCheckLimit and LoadAddLimit replace this each time they run, and the network and
     * recognition callbacks dismiss whichever instance the field holds when they fire.
     */
    private ProgressDialog progressDialog;
    private Button btnSearchCustomer, btnAddCustomer, btnAddCustomer2;
    /**
     * sp holds the login values read once in onCreate, and spRegister is the draft registration
     * store that the draft dialogs, CheckTemp and SetToTemp read, write and clear.
     */
    private SharedPreferences sp, spRegister,spLanguage;
    private SharedPreferences.Editor editor;
    /**
     * Raw text of the three inputs, captured by CheckInput; SearchCustomer sends strFNAME and
     * strLNAME unchanged.
     */
    private String strIDCARD, strFNAME, strLNAME;
    private RecyclerView recyclerView;
    /**
     * Result rows of the latest search; SearchCustomer replaces it with a new list on every
     * request and hands that list to a new adapter.
     */
    private List<DataCustomer> DataCustomer;
    private RecyclerView.Adapter adapter;
    private ProgressBar progressBar;
    private StateLayout stateLayout;
    private TextView TextTitleCustomer;
    /**
     * Assigned by LoadSearchCustomer on the calling thread so its background thread can post
     * SearchCustomer back to that thread.
     */
    private Handler handler;
    /**
     * TOKEN and UserID come from LoginPreferences in onCreate and are empty strings when absent,
     * and Language is set in attachBaseContext.
     */
    private String TOKEN, UserID, Language,TypeShift;
    /**
     * ID card number with dashes removed, for example 1-2345-67890-12-3 becomes 1234567890123; it
     * is an empty string when the user searched by name only.
     */
    private String strResultIDCard;
    private MaterialRippleLayout rippleScan;
    /**
     * Each run of ShowDialogCamera reassigns these, and capturePhoto and its listener use
     * whichever ones are current.
     */
    private CameraView camera;
    private Dialog DialogCamera;
    private ImageView ImageCapture;
    /**
     * Values read from the last card, filled by GetTextFromBitmap and setInput; AlertLimit holds
     * the quota message that CheckLimit received from the server.
     */
    private String textIdCard = "", textPreName = "", textName = "", textSurName = "", textBirthday = "", HouseNumber = "", Moo = "", Address1 = "",AlertLimit="";
    /**
     * Only setInput sets this to "1", after it accepts a 13-character ID, and onCreate sets it
     * back to "0" when the screen opens.
     */
    private String StatusReadFirebase = "0";

    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Language is fixed to th here, whatever TempLanguage holds, and CheckLimit and AddLimit
        // send this same value as their Language parameter.
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));//default language
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_search_register_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title is hidden, and the toolbar keeps only the up arrow enabled below, which
        // onOptionsItemSelected handles.
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Each new instance starts with no scanned data, and it also resets the shared
        // StatusRegisCutomer flag on MainActivityMenu.
        StatusReadFirebase = "0";
        MainActivityMenu.StatusRegisCutomer = "0";

        // The soft keyboard stays hidden when the screen opens, even though the ID field may get
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        stateLayout = findViewById(R.id.state_layout);
        recyclerView = findViewById(R.id.listmember);
        InputIDCard = findViewById(R.id.id_card_member);
        InputFName = findViewById(R.id.fname_member);
        InputLName = findViewById(R.id.lname_member);
        progressBar = findViewById(R.id.progressBar1);
        btnSearchCustomer = findViewById(R.id.search);
        btnAddCustomer = findViewById(R.id.addmember);
        btnAddCustomer2 = findViewById(R.id.addmember2);
        TextTitleCustomer = findViewById(R.id.title_customer);
        rippleScan = findViewById(R.id.ripple_scan);
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Both default to empty strings when no login is saved, and every request sends them
        // unchanged.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        //set Icon EditText
        float scale = getResources().getDisplayMetrics().density;
        Drawable ic_member = getResources().getDrawable(R.drawable.ic_card);
        Drawable ic_member_name = getResources().getDrawable(R.drawable.ic_name);
        Drawable ic_search = getResources().getDrawable(R.drawable.ic_search);
        Drawable ic_addmember = getResources().getDrawable(R.drawable.ic_addmember);
        Drawable ic_addmembern2 = getResources().getDrawable(R.drawable.ic_addmember);
        // Icons are sized to 24 dp. At a density of 2.0 this gives Math.round(48.0) = 48 px
        // square. setCompoundDrawables draws a drawable only within the bounds set on it, so the
        // bounds are set first.
        int dpWidth = Math.round((24 * scale));
        int dpHeight = Math.round((24 * scale));
        ic_member.setBounds(0, 0, dpWidth, dpHeight);
        InputIDCard.setCompoundDrawables(ic_member, null, null, null);
        ic_member_name.setBounds(0, 0, dpWidth, dpHeight);
        InputFName.setCompoundDrawables(ic_member_name, null, null, null);
        // The same drawable object serves both name fields, so its bounds are set again to the
        // same size.
        ic_member_name.setBounds(0, 0, dpWidth, dpHeight);
        InputLName.setCompoundDrawables(ic_member_name, null, null, null);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // A draft counts as in progress only when Status_Register and StepID1 are both something
        // other than "0"; missing keys read as "0", so an empty store shows no dialog.
        spRegister = getApplication().getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
        String Status_Register = spRegister.getString("Status_Register", "0");
        String StepID1 = spRegister.getString("StepID1", "0");

        if (Status_Register.equals("0") || StepID1.equals("0")) {

        } else {

            // With a draft pending, the user must choose, because the dialog cannot be dismissed
            // any other way. Cancel wipes the whole draft store and stays here, while confirm
            // opens MenuRegisterCustomer to continue the draft.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuSearchRegisterCustomer.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("ยืนยัน !");
            sweetAlertDialog.setContentText("คุณมีรายการข้อมูลที่กำลังดำเนินการอยู่");
            sweetAlertDialog.setCancelText("ทำรายการใหม่");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    editor = spRegister.edit();
                    // clear removes every key in TempRegiserCustomer, so the next CheckTemp treats
                    // the user as having no draft; commit writes the change synchronously.
                    editor.clear();
                    editor.commit();
                }
            });
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmText("ดำเนินการต่อ");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    Intent intent = new Intent(MenuSearchRegisterCustomer.this, MenuRegisterCustomer.class);
                    startActivity(intent);
                }
            });
            sweetAlertDialog.show();
            // The cancel button is looked up in the dialog after it is shown and given a gray
            // background.
            Button btn = sweetAlertDialog.findViewById(R.id.cancel_button);
            btn.setBackgroundResource(R.drawable.bg_btn_gray);
        }

        //Button click event search customer
        btnSearchCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchForm();
            }
        });

        // The dash positions 1, 5, 10 and 12 match the layout that setInput builds, so a 13-digit
        // number becomes 17 characters, the length that CheckInput requires.
        InputIDCard.addTextChangedListener(new AutoAddTextWatcher(InputIDCard, "-", new int[]{1, 5, 10, 12}));
        // The progress bar, empty-state view and first add button stay hidden until a search
        // returns.
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        btnAddCustomer.setVisibility(View.GONE);


        rippleScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears values from any earlier scan, including AlertLimit, before a new limit
                // check. StatusReadFirebase is reset here too.
                ClearString();
                StatusReadFirebase = "0";
                // This starts the scan chain, and the camera opens only if the server reports
                // quota left.
                LoadCheckLimit();
            }
        });


    }

    /**
     * Hides the earlier results and disables the search button before validating. Every path that
     * ends in CheckInput or SearchCustomer, including a failed request or a bad response, enables
     * the button again.
     */
    private void SearchForm() {
        TextTitleCustomer.setVisibility(View.GONE);
        btnAddCustomer2.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        stateLayout.showContentView();
        btnSearchCustomer.setEnabled(false);
        btnSearchCustomer.setClickable(false);
        CheckInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(this.getApplication());//On destroy activity set status now is 0
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(this.getApplication());//On close activity set status now is 0
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume reports this activity to MyApplication as visible, while onPause, onStop and
        // onDestroy each report it as paused, so the status is cleared whichever of them runs.
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(this.getApplication());//On Stop app set status now is 0
    }


    /**
     * Both add buttons call this before the registration screen opens. It rereads the draft store,
     * and with no draft it seeds the draft from the scan when StatusReadFirebase is "1", then
     * starts MenuRegisterCustomer.
     */
    private void CheckTemp() {
        spRegister = getApplication().getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
        String Status_Register = spRegister.getString("Status_Register", "0");
        String StepID1 = spRegister.getString("StepID1", "0");

        // This uses the same draft test as onCreate, so a draft exists only if both keys hold
        // something other than "0".
        if (Status_Register.equals("0") || StepID1.equals("0")) {

            if(StatusReadFirebase.equals("1")){
                // SetToTemp commits synchronously before startActivity, so the next screen finds
                // the scanned values already stored.
                SetToTemp();
            }

            Intent intent = new Intent(MenuSearchRegisterCustomer.this, MenuRegisterCustomer.class);
            startActivity(intent);


        } else {

            // With a draft pending, cancel discards it and leaves the user on this screen without
            // opening anything. Confirm first writes any scanned values over the draft and then
            // opens the registration screen.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MenuSearchRegisterCustomer.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("ยืนยัน !");
            sweetAlertDialog.setContentText("คุณมีรายการข้อมูลที่กำลังดำเนินการอยู่");
            sweetAlertDialog.setCancelText("ทำรายการใหม่");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    editor = spRegister.edit();
                    editor.clear();
                    editor.commit();
                }
            });
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmText("ดำเนินการต่อ");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();

                    if(StatusReadFirebase.equals("1")){
                        SetToTemp();
                    }
                    Intent intent = new Intent(MenuSearchRegisterCustomer.this, MenuRegisterCustomer.class);
                    startActivity(intent);
                }
            });
            sweetAlertDialog.show();
            Button btn = sweetAlertDialog.findViewById(R.id.cancel_button);
            btn.setBackgroundResource(R.drawable.bg_btn_gray);
        }
    }

    /**
     * Writes a draft marking step 1 done and step 2 reached, so later CheckTemp calls see a draft
     * in progress. The ID is taken from the input field in its dashed, possibly edited form, while
     * names, birthday and address come from the scanned fields.
     */
    private void SetToTemp() {
        spRegister = getApplication().getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
        editor = spRegister.edit();
        editor.putString("Status_Register", "1");
        editor.putString("StepID1", "1");
        editor.putString("FnameStep1", textName);//Set textName
        editor.putString("LnameStep1", textSurName);//Set textSurName
        editor.putString("IDCardStep1", InputIDCard.getText().toString());//Set IDCard
        // An empty title writes no PersonalTypeStep1. One title maps to 1 and six spellings of
        // other titles map to 2, while any other text writes nothing and leaves any earlier value
        // in the store.
        if(textPreName.length() != 0){
            if(textPreName.equals("นาย")){
                editor.putString("PersonalTypeStep1", "1");//Set person mr
            }else if(textPreName.equals("นาง") || textPreName.equals("น.ส.") || textPreName.equals("น.ส")
                    || textPreName.equals("นส.") || textPreName.equals("นส") || textPreName.equals("นางสาว")){
                editor.putString("PersonalTypeStep1", "2");//Set person mrs / miss
            }
        }

        editor.putString("BirthdayStep1", textBirthday);//Set birthday customer
        editor.putString("StepID2", "2");
        editor.putString("AddressStep2", HouseNumber);
        editor.putString("MooStep2", Moo);
        editor.putString("AddressText", Address1);//Set text Address
        // commit rather than apply, so the values are stored before CheckTemp starts the next
        // activity.
        editor.commit();

    }

    /**
     * Asks the server whether the scan quota allows another card read. StatusID 1 stores msg in
     * AlertLimit and opens the camera dialog, and any other StatusID shows msg as a warning. The
     * progress dialog from LoadCheckLimit is dismissed on every outcome, error responses included.
     */
    private void CheckLimit() {

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=CheckLimitGoogleCloudAPI", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();

                try {
                    // A body that is not JSON, or that lacks StatusID or msg, throws JSONException
                    // and falls into the catch below, which shows an error toast.
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    String msg = jObj.getString("msg");


                    if (StatusID == 1) {

                        AlertLimit = msg;
                        ShowDialogCamera();

                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                String message = null;
                // In Volley NoConnectionError is a subclass of NetworkError, so it is tested first
                // to get the timeout message. An error of none of the listed classes returns with
                // no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                } else {
                    return;
                }
                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            //adding parameter to the request
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the form body: TOKEN, User_id and Language.
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);//ส่ง User_id
                params.put("Language", Language);//ส่งภาษา

                return params;
            }

        };

        // The request is added to the shared queue from VollyRequestQueueAll, so this method
        // returns at once and the outcome arrives in the listeners above.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Opens a full-screen, untitled dialog with a transparent background that holds the camera
     * preview, a capture image and a cancel text. The camera starts now, and the timer keeps
     * retrying until it reports started; closing the dialog stops both.
     */
    private void ShowDialogCamera() {


        DialogCamera = new Dialog(this);
        DialogCamera.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCamera.setContentView(R.layout.dialog_open_cameara_cv);
        DialogCamera.setCancelable(true);
        DialogCamera.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The window's current attributes are copied first, so setting them back changes only the
        // width and height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogCamera.getWindow().getAttributes());
        DialogCamera.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        DialogCamera.getWindow().setAttributes(lp);

        TextView CancleText = DialogCamera.findViewById(R.id.cancle_text);
        ImageCapture = DialogCamera.findViewById(R.id.capture);

        camera = DialogCamera.findViewById(R.id.camera);
        camera.setLifecycleOwner(this);

        camera.start();

        final Timer timer = new Timer();
        // Runs on the timer's own thread and retries start() every 200 ms, starting immediately.
        // It cancels itself once the camera reports started, or is cancelled when the dialog is
        // dismissed.
        timer.scheduleAtFixedRate(new TimerTask() {

            public void run()

            {
                if (!camera.isStarted()) {

                    camera.start();

                } else {

                    timer.cancel();

                }

            }

        }, 0, 200);
        // This runs for the cancel text, the back key and the dismiss after a photo alike, so the
        // timer and camera stop whenever the dialog closes.
        DialogCamera.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
                camera.stop();
            }
        });

        TextView textAlert = DialogCamera.findViewById(R.id.text_alert);
        // Fallback text, shown only when AlertLimit is empty; otherwise the dialog shows the
        // server's msg from CheckLimit.
        String TextLimitAlert = "จำนวนการใช้งานฟีเจอร์นี้เหลือ  0 / 900  ต่อเดือน";

        if(AlertLimit.length() == 0){
            textAlert.setText(TextLimitAlert);
        }else{
            textAlert.setText(AlertLimit);
        }



        ImageCapture.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                capturePhoto();

            }

        });

        CancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCamera.dismiss();
                DialogCamera.cancel();
            }
        });

        DialogCamera.show();
    }

    /**
     * Takes a full-quality JPEG and hands it to LoadAddLimit. Listeners are cleared before one is
     * added, so repeated taps leave a single listener, and the listener removes itself once a
     * picture arrives.
     */
    private void capturePhoto() {

        camera.setJpegQuality(100);
        camera.clearCameraListeners();
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                camera.clearCameraListeners();
                try {
                    // If rotation or LoadAddLimit throws, the exception is only printed and the
                    // camera dialog stays open, because the dismiss lines below are skipped.
                    Bitmap bitmap = CustomApplication.getRotatePhoto(picture);

                    LoadAddLimit(bitmap);

                    // Dismissing fires the dismiss listener, which cancels the timer and stops the
                    // camera, while the progress dialog opened by LoadAddLimit stays up.
                    DialogCamera.dismiss();
                    DialogCamera.cancel();//Close Camera


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        camera.capturePicture();

    }

    /**
     * Sends the bitmap to Firebase's cloud text recognizer with English and Thai hints and parses
     * each recognized line into the scanned fields. Both listeners dismiss the progress dialog
     * from LoadAddLimit, and setInput runs only when at least one text block came back.
     */
    private void GetTextFromBitmap(final Bitmap bitmap) {
        FirebaseVisionCloudTextRecognizerOptions options =
                new FirebaseVisionCloudTextRecognizerOptions.Builder()
                        .setLanguageHints(Arrays.asList("en", "th"))
                        .build();


        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                .getCloudTextRecognizer(options);

        detector.processImage(image)
                        .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                            @Override
                            public void onSuccess(FirebaseVisionText visionText) {
                                progressDialog.dismiss();

                                // Task completed successfully
                                int Count = 0, TypeImage = 0;
                                // No text blocks means nothing to parse, so setInput is skipped
                                // and StatusReadFirebase stays "0". Count numbers every non-null
                                // line across all blocks in reading order, and TypeImage holds the
                                // number of the address label line.
                                if (visionText.getTextBlocks().size() == 0) {
                                    TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรประชาชนได้ กรุณาระบุช้อใูห้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                } else {

                                    for (FirebaseVisionText.TextBlock block : visionText.getTextBlocks()) {
                                        for (FirebaseVisionText.Line Txtline : block.getLines()) {
                                            if (Txtline != null) {
                                                Count++;
                                                // Once a 13-character ID is found, later lines
                                                // cannot overwrite it; until then each line's result
                                                // replaces the previous one.
                                                if (textIdCard.length() != 13) {
                                                    textIdCard = CustomApplication.getTextLine(Txtline.getText(), "IDCard");// get ID Card
                                                }

                                                if (CustomApplication.getTextLine(Txtline.getText(), "CheckName").equals("ชื่อตัวและชื่อสกุล") || Count == 5) {
                                                    textPreName = CustomApplication.getTextLine(Txtline.getText(), "PreName");// get PreName
                                                    textName = CustomApplication.getTextLine(Txtline.getText(), "Name");// get Name
                                                    textSurName = CustomApplication.getTextLine(Txtline.getText(), "Surname");// get Surname
                                                }

                                                if (CustomApplication.getTextLine(Txtline.getText(), "CheckBirthday").equals("เกิดวันที่") || Count == 5) {
                                                    textBirthday = CustomApplication.getTextLine(Txtline.getText(), "Birthday");// get Birthday
                                                }

                                                if (CustomApplication.getTextLine(Txtline.getText(), "CheckAddress").equals("ที่อยู่")) {
                                                    TypeImage = Count;
                                                    Address1 = Txtline.getText();
                                                } else {
                                                    if (Count == TypeImage + 1) {
                                                        Address1 = Address1 + " " + Txtline.getText();
                                                    }
                                                }

                                            }


                                        }

                                    }
                                    //Call Method Set Input and Show Edittext
                                    setInput();
                                }
                            }
                        })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // On failure setInput is not called, so the inputs stay as
                                        // they were and StatusReadFirebase stays "0".
                                        progressDialog.dismiss();
                                        TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรประชาชนได้ กรุณาระบุช้อใูห้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                        e.printStackTrace();
                                    }
                                });


    }

    /**
     * Accepts the scan only when textIdCard has exactly 13 characters. It then fills the ID field
     * in dashed form, derives the house number and Moo from Address1, copies the names into the
     * inputs, sets StatusReadFirebase and runs the search. Otherwise it shows a toast and leaves
     * the inputs untouched.
     */
    private void setInput() {
        if (textIdCard.length() == 13) {
            try {
                // Each insert index comes from the current length, working backwards.
                // 1234567890123 becomes 123456789012-3 at index 12, then 1234567890-12-3 at 10,
                // 12345-67890-12-3 at 5, and 1-2345-67890-12-3 at 1, which is 17 characters.
                StringBuffer sbTextIDCard = new StringBuffer(textIdCard);
                sbTextIDCard.insert((textIdCard.length() - 1), "-");

                StringBuffer sbTextIDCard2 = new StringBuffer(sbTextIDCard.toString());
                sbTextIDCard2.insert((sbTextIDCard.length() - 4), "-");

                StringBuffer sbTextIDCard3 = new StringBuffer(sbTextIDCard2.toString());
                sbTextIDCard3.insert((sbTextIDCard2.length() - 10), "-");

                StringBuffer sbTextIDCard4 = new StringBuffer(sbTextIDCard3.toString());
                sbTextIDCard4.insert((sbTextIDCard3.length() - 15), "-");
                InputIDCard.setText(sbTextIDCard4.toString());//set ID Card

            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the ID field is left blank rather than partly formatted.
                InputIDCard.setText("");
            }

            HouseNumber = CustomApplication.getTextAddress(Address1, "HouseNumber");// get HouseNumber
            // Moo is parsed only when the address contains the Moo marker text; otherwise it is
            // cleared, so a value from an earlier card cannot reach SetToTemp.
            if (Address1.contains("หมู่ที่")) {
                Moo = CustomApplication.getTextAddress(Address1, "Moo");// get Moo
            } else {
                Moo = "";
            }

            // From here until the next scan starts, CheckTemp seeds the draft with the
            // scanned values.
            StatusReadFirebase = "1";

            InputFName.setText(textName);//set textName
            InputLName.setText(textSurName);//set textSurName
            // SearchForm validates the filled fields, and with the 17-character ID built above it
            // goes on to LoadSearchCustomer.
            SearchForm();
        } else {
            TastyToast.makeText(getApplicationContext(), "ไม่สามารถอ่านข้อมูลบัตรได้ กรุณาระบุข้อมูลให้ด้วยตัวเอง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Resets the scanned fields so values from a previous card cannot reach this scan's draft; the
     * caller manages StatusReadFirebase itself.
     */
    private void ClearString() {
        textIdCard = "";
        textPreName = "";
        textName = "";
        textSurName = "";
        textBirthday = "";
        HouseNumber = "";
        Moo = "";
        Address1 = "";
        AlertLimit = "";
    }

    /**
     * Shows a spinner that cannot be cancelled, then starts LoadAddLimitTask on a new thread. The
     * Handler created here binds to the calling thread's Looper, which is where AddLimit later
     * runs.
     */
    private void LoadAddLimit(final Bitmap bitmap) {
        progressDialog = new ProgressDialog(MenuSearchRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler handler = new Handler();
        Runnable runnable = new LoadAddLimitTask(this,handler,bitmap);
        Thread mythread = new Thread(runnable);
        mythread.start();
    }

    /**
     * Package-private so that PostAddLimitTask can call it; it records one use of the quota on the
     * server. StatusID 1 goes on to GetTextFromBitmap with the progress dialog still showing,
     * while any other answer or an unreadable body dismisses the dialog and shows an error toast.
     */
    final void AddLimit(final Bitmap bitmap){

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=AddLimitGoogleCloudAPI", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    int StatusID = jObj.getInt("StatusID");
                    if (StatusID == 1) {

                        GetTextFromBitmap(bitmap);

                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error dismisses the progress dialog and skips text recognition; its
                // message categories match those in CheckLimit.
                progressDialog.dismiss();
                String message = null;
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                } else {
                    return;
                }

                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            //adding parameter to the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);//ส่ง User_id
                params.put("Language", Language);//ส่งภาษา

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Shows a spinner, waits about 500 ms on a background thread, then posts CheckLimit through
     * uiHandler, which was created on the calling thread.
     */
    private void LoadCheckLimit() {

        progressDialog = new ProgressDialog(MenuSearchRegisterCustomer.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler uiHandler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                //background thread

                try {
                    Thread.sleep(500);
                } catch (Exception ex) {

                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UI Thread work here
                        CheckLimit();
                    }
                });

            }
        }).start();

    }

    /**
     * Uses the same delay pattern for searching, with the inline progress bar instead of a dialog;
     * each call reassigns the handler field.
     */
    private void LoadSearchCustomer() {
        progressBar.setVisibility(View.VISIBLE);
        handler = new Handler();
        new Thread(new Runnable() {

            public void run() {
                try {
                    Thread.sleep(500);//1000 = 1 second
                } catch (Exception ex) {
                }
                // Use handler for Start Thread to Send Data to Server
                handler.post(new Runnable() {
                    public void run() {

                        SearchCustomer();

                    }
                });
            }
        }).start();
    }

    /**
     * Posts the search criteria and shows the outcome. When "error" is false it builds one
     * DataCustomer per array element, installs a new adapter and reveals the second add button.
     * When it is true it shows the empty state and the first add button, and both add buttons lead
     * to CheckTemp.
     */
    private void SearchCustomer() {
        DataCustomer = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=search_member_mlm", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The progress bar and search button are restored before parsing, so every
                // outcome, a JSON error included, leaves the form usable.
                progressBar.setVisibility(View.GONE);
                btnSearchCustomer.setEnabled(true);
                btnSearchCustomer.setClickable(true);

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        TextTitleCustomer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A missing key in any element throws JSONException, so no adapter is
                        // installed and only the error toast shows.
                        JSONArray jArray = jObj.getJSONArray("customer");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject dataJson = jArray.getJSONObject(i);

                            DataCustomer item = new DataCustomer();

                            item.setmlm_id(dataJson.getString("mlm_id"));
                            item.setcus_name(dataJson.getString("cus_name"));
                            item.setcus_surname(dataJson.getString("cus_surname"));
                            item.setid_card(dataJson.getString("id_card"));
                            item.setapplication(dataJson.getString("application"));
                            item.setfile_name(dataJson.getString("file_name"));
                            item.setfile_path(dataJson.getString("file_path"));

                            DataCustomer.add(item);

                        }
                        adapter = new MyAdapterSearchRegisterCustomer(getApplicationContext(), DataCustomer);
                        recyclerView.setAdapter(adapter);
                        // The layout manager is set again on each result, after the adapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                        TextTitleCustomer.setVisibility(View.VISIBLE);
                        btnAddCustomer2.setVisibility(View.VISIBLE);
                        TastyToast.makeText(getApplication(), "พบข้อมูลสมาชิก", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                        btnAddCustomer2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CheckTemp();

                            }
                        });

                    } else {
                        btnSearchCustomer.setEnabled(true);
                        btnSearchCustomer.setClickable(true);
                        stateLayout.setVisibility(View.VISIBLE);
                        stateLayout.setUseAnimation(true);
                        btnAddCustomer.setVisibility(View.VISIBLE);
                        TextTitleCustomer.setVisibility(View.GONE);

                        // The StateLayout's empty view appears, and the first add button lets the
                        // user register a customer who was not found.
                        stateLayout.showEmptyView();

                        btnAddCustomer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            CheckTemp();

                            }
                        });
                    }

                } catch (JSONException e) {
                    btnSearchCustomer.setEnabled(true);
                    btnSearchCustomer.setClickable(true);
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressBar.setVisibility(View.GONE);
                btnSearchCustomer.setEnabled(true);
                btnSearchCustomer.setClickable(true);
                String message = null;
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                } else {
                    return;
                }

                TastyToast.makeText(getApplication(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {
            //adding parameter to the request
            @Override
            protected Map<String, String> getParams() {
                // IDCARD carries the number without dashes, or an empty string for a search by
                // name only, and mlm_id and phone are always sent empty.
                Map<String, String> params = new HashMap<>();

                //adding parameter
                params.put("TOKEN", TOKEN);//ส่ง TOKEN
                params.put("mlm_id", "");
                params.put("IDCARD", strResultIDCard);
                params.put("FNAME", strFNAME);
                params.put("LNAME", strLNAME);
                params.put("phone", "");

                return params;
            }

        };

        //Adding request to request queue
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(strReq);

    }

    /**
     * Validates the three inputs. If all are empty it shows a toast. A non-empty ID shorter than
     * 17 characters, the dashed length, puts an error on the ID field. Otherwise the ID loses its
     * dashes and the search starts, and names alone are enough to search.
     */
    private void CheckInput() {
        InputIDCard.setError(null);
        InputFName.setError(null);
        InputLName.setError(null);

        strIDCARD = InputIDCard.getText().toString();
        strFNAME = InputFName.getText().toString();
        strLNAME = InputLName.getText().toString();

        stateLayout.setVisibility(View.GONE);
        btnAddCustomer.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (strIDCARD.length() == 0 && strFNAME.length() == 0 && strLNAME.length() == 0) {

            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(InputFName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(InputLName.getWindowToken(), 0);
            TastyToast.makeText(getApplication(), "กรุณาระบุข้อมูลที่ต้องการค้นหา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
            btnSearchCustomer.setEnabled(true);
            btnSearchCustomer.setClickable(true);
        } else {

            if (strIDCARD.length() != 0) {
                // For example 1-2345-67890-12-3 has 17 characters and passes, while 1-2345 has 6
                // and is rejected; this check does not reject longer text.
                if (strIDCARD.length() < 17) {

                    btnSearchCustomer.setEnabled(true);
                    btnSearchCustomer.setClickable(true);

                    InputIDCard.setFocusableInTouchMode(true);
                    InputIDCard.requestFocus();
                    imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                    InputIDCard.setError(getString(R.string.error_id_card));
                    InputMethodManager immTwo = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    immTwo.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                } else {
                    imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(InputFName.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(InputLName.getWindowToken(), 0);

                    strResultIDCard = strIDCARD.replaceAll("-", "");
                    LoadSearchCustomer();
                }
            } else {
                imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(InputFName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(InputLName.getWindowToken(), 0);
                // With no ID the stripped value is an empty string, so the server receives an
                // empty IDCARD and the names decide the search.
                strResultIDCard = strIDCARD.replaceAll("-", "");
                LoadSearchCustomer();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar up arrow is handled here, and it closes the screen the same way the
        // back key does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
