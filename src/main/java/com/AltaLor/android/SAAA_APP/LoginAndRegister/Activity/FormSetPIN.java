/*
 * Collects a six-digit PIN from an on-screen keypad, shows progress by swapping six circle images,
 * and hands the PIN to the confirmation screen. Digit buttons append their label to userEntered
 * and backspace removes the last character, and both then update the circle that matches the new
 * length. Next opens FormSetPINConfirm only when exactly six digits were entered, and forwards the
 * employee ID, ID card and registration-status extras from the launching Intent. Both the back key
 * and the toolbar up arrow ask for confirmation before finishing. Pause and resume are reported to
 * MyApplication.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

public class FormSetPIN extends AppCompatActivity {
    /**
     * Required PIN length. The Next check and the keypad's input cap both compare against it.
     */
    private final int PinLenght=6;
    /**
     * Digits typed so far. Its length decides which circle image changes after each key press.
     */
    private String userEntered;
    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,backSpace,SetPinNext;
    private ImageView circle1,circle2,circle3,circle4,circle5,circle6;
    /**
     * Checked first by the keypad listener. While it is true, digit presses are dropped before
     * anything is appended.
     */
    private boolean keyPadLockedFlag = false;
    private SharedPreferences spLanguage;
    private String Language;
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // The language code is always "th" here. attachBaseContext runs before onCreate, so the
        // wrapped context is already in place when the layout is inflated.
        Language ="th";
        super.attachBaseContext( SettingLanguage.wrap(newBase,Language));
    }
    @Override
    public void onBackPressed() {
        // Back does not finish at once. A dialog asks whether to go back, and only its confirm
        // button calls finish(). Cancelling leaves the screen and its typed digits as they were.
        new SweetAlertDialog(FormSetPIN.this)
                .setTitleText("ยืนยัน!")
                .setContentText("คุณต้องการจะย้อนกลับใช่หรือไม่")
                .setCancelText("ยกเลิก")
                .showCancelButton(true)
                .setConfirmText("ยืนยัน")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                })
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_set_pin);
        // Keeps the soft keyboard hidden, because input comes only from the on-screen digit
        // buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the toolbar title but keeps the bar, so the up arrow enabled below can show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        backSpace = findViewById(R.id.backSpace);
        SetPinNext = findViewById(R.id.setpin_next);

        circle1 = findViewById(R.id.imageview_circle1);
        circle2 = findViewById(R.id.imageview_circle2);
        circle3 = findViewById(R.id.imageview_circle3);
        circle4 = findViewById(R.id.imageview_circle4);
        circle5 = findViewById(R.id.imageview_circle5);
        circle6 = findViewById(R.id.imageview_circle6);
        // Each new instance starts with an empty PIN. The circles start as the layout draws them.
        userEntered = "";

        final Intent intent = getIntent();
        // getStringExtra returns null for a missing extra. These values are passed on unchanged,
        // including null, when Next is pressed.
        final String empId = intent.getStringExtra("strEmpID");
        final String idCard = intent.getStringExtra("strIDcard");
        final String statusRegisNew = intent.getStringExtra("StatusRegisNew");

        SetPinNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a PIN of exactly PinLenght characters may proceed. With 5 digits entered,
                // the warning toast is shown instead.
                if(userEntered.length()==PinLenght){
                    // finish() is not called, so this screen stays on the back stack beneath the
                    // confirmation screen.
                    Intent myIntent = new Intent(getApplication(),FormSetPINConfirm.class);
                    myIntent.putExtra("valueinput", userEntered);
                    myIntent.putExtra("strEmpID",empId);
                    myIntent.putExtra("strIDcard",idCard);
                    myIntent.putExtra("StatusRegisNew",statusRegisNew);
                    startActivity(myIntent);
                }else {
                    // Short warning toast asking the user to enter the PIN. The digits entered so
                    // far are kept.
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุรหัส PIN", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
             }
        });


        backSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace on an empty PIN does nothing, which avoids substring(0, -1).
                if (userEntered.length() != 0) {
                    // Drops only the last character. For example, "1234" becomes "123".
                    userEntered = userEntered.substring(0, userEntered.length() -1);
                    // After deleting, a length of n clears circle n+1. For example, going from 4
                    // digits to 3 empties circle4, and going from 1 to 0 empties circle1.
                    if(userEntered.length()==0|| userEntered.length()<1 ){
                        circle1.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length()<2){
                        circle2.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length()<3){
                        circle3.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length()<4){
                        circle4.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length()<5){
                        circle5.setImageResource(R.drawable.circle_setpin);
                    }else if(userEntered.length()<6){
                        circle6.setImageResource(R.drawable.circle_setpin);
                    }
                }

            }
        });

        // A single listener is shared by all ten digit buttons. It reads the pressed digit from
        // the button's text, not its id.
        View.OnClickListener keyPadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyPadLockedFlag) {
                    return;
                }
                // The cast holds because this listener is attached only to the Button fields found
                // below.
                Button button = (Button) v;

                // Ignore further digits once the PIN is complete
                if (userEntered.length() >= PinLenght && userEntered.length() == PinLenght) {

                } else {
                    // Appends the button's label, so each keypad button's text must be exactly its
                    // digit. A new length of n fills circle n, so the third digit fills circle3.
                    userEntered += button.getText();
                    if (userEntered.length() == 0) {
                        circle1.setImageResource(R.drawable.circle_setpin);
                    }
                    else if(userEntered.length()==1){
                        circle1.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length()==2){
                        circle2.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length()==3){
                        circle3.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length()==4){
                        circle4.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length()==5){
                        circle5.setImageResource(R.drawable.circle_setpin2);
                    }
                    else if(userEntered.length()==6){

                            // The sixth digit fills the last circle. Later presses fall into the
                            // empty branch above, so userEntered stays at six characters until
                            // backspace is used.
                            circle6.setImageResource(R.drawable.circle_setpin2);

                    }
                }
            }
        };
        // If any digit button is missing from the layout, findViewById returns null and
        // setOnClickListener throws, so all ten ids must exist in activity_form_set_pin.
        button0 = findViewById(R.id.button0);
        button0.setOnClickListener(keyPadListener);

        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(keyPadListener);

        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(keyPadListener);

        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(keyPadListener);

        button4 = findViewById(R.id.button4);
        button4.setOnClickListener(keyPadListener);

        button5 = findViewById(R.id.button5);
        button5.setOnClickListener(keyPadListener);

        button6 = findViewById(R.id.button6);
        button6.setOnClickListener(keyPadListener);

        button7 = findViewById(R.id.button7);
        button7.setOnClickListener(keyPadListener);

        button8 = findViewById(R.id.button8);
        button8.setOnClickListener(keyPadListener);

        button9 = findViewById(R.id.button9);
        button9.setOnClickListener(keyPadListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives here as android.R.id.home. It shows the same
        // confirmation dialog as the back key.
        if (id == android.R.id.home) {

            new SweetAlertDialog(FormSetPIN.this)
                    .setTitleText("ยืนยัน!")
                    .setContentText("คุณต้องการจะย้อนกลับใช่หรือไม่")
                    .setCancelText("ยกเลิก")
                    .showCancelButton(true)
                    .setConfirmText("ยืนยัน")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    })
                    .show();
            // Returning true marks the up arrow as handled, so the superclass does not also
            // process it.
            return true;
        }




        // Any other menu item gets the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public no-argument constructor. Android creates activities through such a constructor, so it
     * must stay public and take no parameters.
     */
    public FormSetPIN() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is reported after super.onPause(). It is paired with activityResumed in
        // onResume, which takes no argument, while this call passes the Application.
        MyApplication.activityPaused(getApplication());// On Pause notify the Application
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();// On resume notify the Application
    }
}
