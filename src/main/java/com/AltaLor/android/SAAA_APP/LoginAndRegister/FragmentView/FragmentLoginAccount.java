/*
 * Runs the employee login screen. onCreateView builds the form, puts an icon on each input and
 * shows the app version. When the employee ID reaches five characters, it loads that employee's
 * picture with Glide. A tap on the login button runs checkedittext, which copies the inputs into
 * fields, marks any bad one, and calls LoadCheckLogin only when all three pass. LoadCheckLogin
 * shows a blocking progress dialog and then runs CheckLogin on the UI thread. CheckLogin posts the
 * inputs plus device and network details through Volley, saves a successful reply to the
 * LoginPreferences store and opens MainActivityMenu.
 */
package com.AltaLor.android.SAAA_APP.LoginAndRegister.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.iid.FirebaseInstanceId;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLoginAccount extends Fragment{

    /**
     * Root of the inflated layout; every view lookup and window token in this fragment comes from
     * it.
     */
    private View parentView;
    private InputMethodManager imm;

    private Button LoginAccount;

    private AutoCompleteTextView InputUserPin,InputIDEmp,InputIDCard;
    private TextView title,version;
    /**
     * checkedittext fills the raw inputs; CheckLogin and its getParams read them later, so they
     * must be set before a request is built.
     */
    private String UserPIN;
    private String IDEMP;
    private String IDCard;
    /**
     * ID card number with every dash removed, set just before LoadCheckLogin and sent as the
     * IDCARD parameter.
     */
    private String Result;
    private String StrVersionName;
    /**
     * Last five-character employee ID typed, used only to build the profile image URL.
     */
    private String StrUserID;

    private ProgressBar progressBar;
    private SelectableRoundedImageView profile;

    private ProgressDialog progressDialog;

    /**
     * Preference stores written after a successful login: sp holds the user's session data, and
     * spItemMenu is cleared.
     */
    private SharedPreferences sp,spItemMenu;
    private SharedPreferences.Editor editor,editorItemMenu;


    /**
     * Builds and wires the login form each time the fragment's view is created, and returns the
     * inflated root so the fragment can attach it.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_login_account, container, false);
        // Hides any open keyboard when the screen first appears.
        imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);

        LoginAccount = parentView.findViewById(R.id.loginaccount);
        InputUserPin = parentView.findViewById(R.id.userpin);
        InputIDEmp = parentView.findViewById(R.id.idemp);
        InputIDCard = parentView.findViewById(R.id.idcard);
        profile = parentView.findViewById(R.id.profileimage);
        progressBar = parentView.findViewById(R.id.progressBar);
        version = parentView.findViewById(R.id.version);
        title = parentView.findViewById(R.id.title);

        // Icons are sized to 22dp in pixels. At density 2.0 that is round(22 × 2.0) = 44 px
        // square. setCompoundDrawables draws a drawable only with the bounds set on it, which is
        // why each setBounds comes first.
        float density = getResources().getDisplayMetrics().density;
        Drawable UserPin = getResources().getDrawable(R.drawable.ic_pin_b);
        Drawable IDEMP = getResources().getDrawable(R.drawable.ic_emp);
        Drawable IDCard = getResources().getDrawable(R.drawable.ic_card);
        Drawable Login = getResources().getDrawable(R.drawable.ic_lock);
        int widthBtn = Math.round(22*density);
        int heightBtn = Math.round(22*density);
        int widthlgoin= Math.round(22*density);
        int heightlgoin = Math.round(22*density);
        UserPin.setBounds(0, 0, widthBtn, heightBtn);
        InputUserPin.setCompoundDrawables(UserPin, null, null, null);
        IDEMP.setBounds(0, 0, widthBtn, heightBtn);
        InputIDEmp.setCompoundDrawables(IDEMP, null, null, null);
        IDCard.setBounds(0, 0, widthBtn, heightBtn);
        InputIDCard.setCompoundDrawables(IDCard, null, null, null);
        Login.setBounds(0, 0, widthlgoin, heightlgoin);
        title.setCompoundDrawables(Login, null, null, null);

        // pInfo stays null if the package lookup throws; the next statement then reads versionName
        // from it.
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StrVersionName  = pInfo.versionName;
        version.setText("เวอร์ชัน "+StrVersionName);

        // Validation and the whole login flow start only from this button.
        LoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedittext();
            }
        });

        // Load the employee's profile picture once a full 5-digit ID is typed
        InputIDEmp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Fires on every edit, but only an ID of exactly five characters loads an image.
               // For example, typing "12345" loads ".../emp_image/12345.jpg", while a sixth
               // character stops any further loads.
               if (InputIDEmp.getText().toString().length() == 5) {

                  StrUserID = InputIDEmp.getText().toString();
                  String ImageUrl = "http://documents.example/RC/attach_file/emp_image/"+StrUserID+".jpg";
                  Glide.with(getActivity())
                  .load(ImageUrl)
                  .error(R.drawable.bg_addimage)
                  .listener(new RequestListener<String, GlideDrawable>() {
                      // Both callbacks only hide the progress bar. Returning false leaves Glide's
                      // default handling in place, so the bg_addimage error drawable or the loaded
                      // picture still reaches the profile view.
                      @Override
                      public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                          progressBar.setVisibility(View.GONE);
                          return false;
                      }
                      @Override
                      public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                          progressBar.setVisibility(View.GONE);
                          return false;
                      }
                  })
                  .crossFade(1000)
                  .into(profile);

              }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return parentView;
    }

    /**
     * Validates the three inputs in a fixed order. Because each failing check moves focus and sets
     * its own error, the last failing check decides where focus ends up. An empty field fails both
     * its "too short" and its "empty" check; the empty check runs second, so its message is the
     * one left showing.
     */
    private void checkedittext(){

        // Clears errors left from the previous attempt so only current problems show.
        InputUserPin.setError(null);
        InputIDEmp.setError(null);
        InputIDCard.setError(null);

        UserPIN = InputUserPin.getText().toString();
        IDEMP = InputIDEmp.getText().toString();
        IDCard = InputIDCard.getText().toString();

        // Each failing check requests focus, sets an error and hides the keyboard so the error
        // popup stays visible.
        if (IDCard.length() == 0)
        {
            InputIDCard.setFocusableInTouchMode(true);
            InputIDCard.requestFocus();
            InputIDCard.setError(getString(R.string.error_no_id_card));
            InputMethodManager imm = (InputMethodManager)
            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDCard.getWindowToken(), 0);
        }

        // Any ID shorter than five characters fails here, including an empty one, whose message is
        // then replaced by the next check.
        if (IDEMP.length() < 5 )
        {
            InputIDEmp.setFocusableInTouchMode(true);
            InputIDEmp.requestFocus();
            InputIDEmp.setError(getString(R.string.error_id));
            InputMethodManager imm = (InputMethodManager)
            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDEmp.getWindowToken(), 0);
        }

        if (IDEMP.length() == 0)
        {
            InputIDEmp.setFocusableInTouchMode(true);
            InputIDEmp.requestFocus();
            InputIDEmp.setError(getString(R.string.error_no_id));
            InputMethodManager imm = (InputMethodManager)
            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputIDEmp.getWindowToken(), 0);
        }

        // The PIN gets the same pair of checks: under six characters, then empty, with the empty
        // message winning.
        if (UserPIN.length() < 6)
        {
            InputUserPin.setFocusableInTouchMode(true);
            InputUserPin.requestFocus();
            InputMethodManager imm = (InputMethodManager)
            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputUserPin.getWindowToken(), 0);
            InputUserPin.setError(getString(R.string.error_user_pin));
        }

        if (UserPIN.length() == 0)
        {
            InputUserPin.setFocusableInTouchMode(true);
            InputUserPin.requestFocus();
            InputUserPin.setError(getString(R.string.error_no_user_pin));
            InputMethodManager imm = (InputMethodManager)
            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InputUserPin.getWindowToken(), 0);
        }

        // Login goes ahead only with a PIN of exactly six characters, an ID of exactly five and a
        // non-empty ID card. Inputs that pass no check and also fail this one show no error and
        // start no request.
        if(UserPIN.length() == 6 && IDEMP.length() == 5 && IDCard.length() != 0) {
           // For example, "1-2345-67890-12-3" becomes "1234567890123".
           Result = IDCard.replaceAll("-", "");
           LoadCheckLogin();
       }
    }

    /**
     * Shows a non-cancellable spinner, then runs CheckLogin. CheckLogin is what dismisses the
     * spinner, in either of its Volley callbacks.
     */
    private void LoadCheckLogin() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังตรวจสอบข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The Handler is created on the calling thread, the UI thread for a button click. Posting
        // to it therefore brings CheckLogin back onto the UI thread after the short pause, once
        // the dialog has been shown.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (final Exception ignored) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                       CheckLogin();
                   }
               });
            }
        });
        thread.start();
    }

    /**
     * Collects device and network details, sends them with the validated inputs as a POST form
     * through the shared Volley queue, and handles the reply in the listeners below.
     */
    private void CheckLogin() {

       WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
       WifiInfo wifiInfo = wm.getConnectionInfo();
       final String Macaddress = CustomApplication.getMacAddress();
       final String MD5DeviceId = CustomApplication.getDeviceId(getContext());
       int ipAddress = wifiInfo.getIpAddress();
       String ip;
       // An IP address of 0 from WifiInfo means there is no Wi-Fi address, so the mobile IP from
       // CustomApplication is used instead. Otherwise the packed int is formatted as a dotted IPv4
       // string.
       if (ipAddress==0){
          ip = CustomApplication.getMobileIPAddress();
       } else {
          ip = Formatter.formatIpAddress(ipAddress);
       }
       final String IPAddress = ip;
       // The PIN is sent only after passing through CustomApplication.md5, never as typed.
       final String UserPin = CustomApplication.md5(UserPIN);
       final String deviceName = Build.MODEL;
       final int api_level=Build.VERSION.SDK_INT;
       final String TokenFirebase = FirebaseInstanceId.getInstance().getToken();

       StringRequest postRequest = new StringRequest(Request.Method.POST, "https://login-api.example/application/index.php?mode=CheckLogin_IDAccout",

       new Response.Listener<String>(){
          @Override
          public void onResponse(String response) {
            // The dialog is dismissed before the detach check, so the spinner never stays up. If
            // the fragment has lost its activity, nothing else can be shown, so the handler
            // returns.
            progressDialog.dismiss();
            if (getActivity() == null) {
                return;
            }

            try {
                JSONObject jsonObj = new JSONObject(response);

                // Only a StatusID of "1" counts as success; any other value falls through to the
                // error alert. A missing key or a reply that is not JSON throws and reaches the
                // catch below.
                if (jsonObj.getString("StatusID").equals("1")) {

                  String tokenID = jsonObj.getString("token");
                  String UserID = jsonObj.getString("user_id");
                  String UserPin = jsonObj.getString("user_pin");
                  String MacAddress = jsonObj.getString("user_mac_address");
                  String IdCard = jsonObj.getString("user_id_card");
                  String Fname = jsonObj.getString("user_name");
                  String Lname = jsonObj.getString("user_surname");
                  String Email = jsonObj.getString("user_email");
                  String Last_Login_Date = jsonObj.getString("login_last_date");
                  String Last_Login_Time = jsonObj.getString("login_last_time");
                  String Type_Shift = jsonObj.getString("type_shift");
                  String Image_Profile = jsonObj.getString("image_profile");
                  String EngName = jsonObj.getString("eng_name");
                  String EngSurName = jsonObj.getString("eng_surname");
                  String Position = jsonObj.getString("position");
                  String CompanyName = jsonObj.getString("company");
                  String SiteName = jsonObj.getString("site");
                  String GroupComtype = jsonObj.getString("group_comtype");
                  // Text stored for the user's QR code, such as "12345 / A B" for user 12345 with
                  // the name A and the surname B.
                  String QrResultValue = UserID+" / "+Fname+" "+Lname;



                  // TYPELOGIN "2" records that this login came from this ID-based form. commit
                  // writes synchronously, so the menu activity started next can already read every
                  // key.
                  sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                  editor = sp.edit();
                  editor.putString("TYPELOGIN", "2");
                  editor.putString("TOKEN", tokenID.toString());
                  editor.putString("USERID",UserID.toString());
                  editor.putString("USERPIN", UserPin.toString());
                  editor.putString("IDCARD", IdCard.toString());
                  editor.putString("MACADDRESS", MacAddress.toString());
                  editor.putString("FNAME", Fname.toString());
                  editor.putString("LNAME", Lname.toString());
                  editor.putString("UserEmail", Email.toString());
                  editor.putString("LAST_LOGIN_DATE", Last_Login_Date.toString());
                  editor.putString("LAST_LOGIN_TIME", Last_Login_Time.toString());
                  editor.putString("Type_Shift", Type_Shift.toString());
                  editor.putString("Image_Profile", Image_Profile.toString());
                  editor.putString("EngName", EngName.toString());
                  editor.putString("EngSurName", EngSurName.toString());
                  editor.putString("Position", Position.toString());
                  editor.putString("ValueUserQrCode", QrResultValue);
                  editor.putString("GroupComtype", GroupComtype);
                  editor.putString("CompanyName", CompanyName );
                  editor.putString("SiteName", SiteName );
                  editor.commit();

                  // The next screen is started before this activity finishes. The activity
                  // reference is still valid inside this callback, so the TempItemMenu store can
                  // be cleared afterwards, leaving the new session with no leftover menu items.
                  Intent intent = new Intent( getActivity(), MainActivityMenu.class );
                  startActivity(intent);
                  getActivity().overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);
                  TastyToast.makeText(getActivity(), "ยินดีต้อนรับ\nคุณ"+Fname+" "+Lname, TastyToast.LENGTH_SHORT,TastyToast.SUCCESS);

                     getActivity().finish();
                     spItemMenu = getActivity().getSharedPreferences("TempItemMenu",Context.MODE_PRIVATE);
                     editorItemMenu = spItemMenu.edit();
                     editorItemMenu.clear();
                     editorItemMenu.commit();

                } else {
                         // The spinner was already dismissed at the top; this alert only tells the
                         // user the codes were rejected, and its button just closes it.
                         progressDialog.dismiss();
                         SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog
                         .ERROR_TYPE);
                         pDialog.setTitleText("แจ้งเตือน!");
                         pDialog.setContentText("รหัสไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง");
                         pDialog.setConfirmText("ตกลง");
                         pDialog.setCancelable(false);
                         pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                              sDialog.dismissWithAnimation();
                            }
                         });
                         pDialog.show();
                }
              } catch (JSONException e) {
                    // Reached when a success reply lacks any expected key, or when the body is not
                    // JSON at all.
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
              }
          }
       }, new Response.ErrorListener() {
            @Override
           public void onErrorResponse(VolleyError error) {
               // Each Volley failure type gets its own toast. In Volley, NoConnectionError is a
               // subclass of NetworkError, so it is caught with TimeoutError first; moving the
               // NetworkError branch above it would change that message.
               progressDialog.dismiss();
               if (getActivity() == null) {
                   return;
               }
               if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                  TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
               } else if (error instanceof AuthFailureError) {
                  TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
               } else if (error instanceof ServerError) {
                  TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
               } else if (error instanceof NetworkError) {
                  TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
               } else if (error instanceof ParseError) {
                  error.printStackTrace();
                  TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
               } else {
                  // Any other failure type ends silently; the spinner is already gone.
                  return;
               }
           }
       }) {
      @Override
      protected Map<String, String> getParams() {
          Map<String, String> params = new HashMap<String, String>();
          params.put("UserPIN",UserPin);
          params.put("IDEMP", IDEMP);
          params.put("IDCARD", Result);
          params.put("Macaddress", Macaddress);
          params.put("MD5DeviceId", MD5DeviceId);
          params.put("IPAddress", IPAddress);
          params.put("deviceName",deviceName );
          params.put("api_level",String.valueOf(api_level));
          params.put("TokenFirebase",TokenFirebase);
          return CustomApplication.checkParams(params);
       }
     };
    // The request is added to the app-wide queue, which runs it asynchronously; the listeners
    // above run when it finishes.
    VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
}

}
