package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.AutoResizeTextView;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sdsmdg.tastytoast.TastyToast;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flipview.FlipView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

// Company ID card dialog, saving an assessment point to the server,
// and the dialog for entering that point.
public class MainActivityMenu extends AppCompatActivity{

    private SharedPreferences sp,spLanguage;

    private CardView CardView,cardEMP;
    private MaterialRippleLayout LayoutAlert2;
    private RelativeLayout layoutSaveCard;
    private String UserID, NameTH, SurNameTH, NameEng, SurNameEng, Position, CompName, GroupComtype, PathImage, Language;
    public Bitmap bitmapQR;
    public int brightnessSet;


    public static String configID = "";
    public static float AssessPoint;
    public static String AssessComment ="";

    public static Dialog dialogIDCard;

    /**
     * Builds a fresh ID card dialog only when an earlier instance exists and is hidden. A dialog
     * already on screen is left as it is, and only its dismiss listener is attached again.
     */
    private void showDialogIdCard() {

        // ถ้า Dialog มีอยู่แล้วแต่ไม่ได้แสดงอยู่ ให้ทำการสร้าง Dialog ขึ้นใหม่
        if (dialogIDCard != null && !dialogIDCard.isShowing()) {

            //เซตให้แสงสว่างของจอ  stop การปรับหรี่แบบ อัตโนมัติ
            try {
                // Settings.System.canWrite exists from API 23. Below that, nothing is written and
                // the brightness stays as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the write-settings grant, putInt would throw a SecurityException, so
                    // the brightness change is skipped instead.
                    if (Settings.System.canWrite(MainActivityMenu.this)) {
                        // Manual mode is set first so that automatic brightness does not override
                        // the value written next. SCREEN_BRIGHTNESS takes 0 to 255.
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessSet);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialogIDCard = new Dialog(MainActivityMenu.this);
            dialogIDCard.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogIDCard.setContentView(R.layout.dialog_id_card_company);
            dialogIDCard.setCancelable(true);
            // The transparent window background lets the card layout draw its own shape instead of
            // the default dialog frame.
            dialogIDCard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            final Window window = dialogIDCard.getWindow();
            // Copies the current window attributes so only width and height change. The card then
            // spans the screen width and takes the height of its content.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            final FlipView flipHorizontalTextviewBig = dialogIDCard.findViewById(R.id.flip_horizontal_oval_textview_big);
            final CircleImageView ImageEMP = dialogIDCard.findViewById(R.id.image_emp);
            final ImageView imageQrcode = dialogIDCard.findViewById(R.id.image_qrcode);
            cardEMP = dialogIDCard.findViewById(R.id.card_view1);

            final LinearLayout layoutFull = dialogIDCard.findViewById(R.id.layout_full);
            final NestedScrollView layoutView = dialogIDCard.findViewById(R.id.layout_view);
            final ImageView LogoSAAA = dialogIDCard.findViewById(R.id.logo_saaa);
            final ImageView LogoACE = dialogIDCard.findViewById(R.id.logo_ace);

            final TextView EMP_NameTH = dialogIDCard.findViewById(R.id.name_th);
            final TextView EMPNameENG = dialogIDCard.findViewById(R.id.name_eng);
            final TextView EMPPosition = dialogIDCard.findViewById(R.id.position_name);
            final AutoResizeTextView EMPCompName = dialogIDCard.findViewById(R.id.com_name);
            final TextView EMP_ID = dialogIDCard.findViewById(R.id.emp_id);
            final View viewline = dialogIDCard.findViewById(R.id.view_color);

            layoutSaveCard = dialogIDCard.findViewById(R.id.layout_save_card);


            final RelativeLayout layoutBackground = dialogIDCard.findViewById(R.id.layout_background);
            final RelativeLayout layout_out = dialogIDCard.findViewById(R.id.layout_out);
            final RelativeLayout layout_in = dialogIDCard.findViewById(R.id.layout_in);

            // The Thai first name is re-read from prefs on every build. The other fields use the
            // values already held in this activity.
            NameTH = sp.getString("FNAME","");

            EMP_ID.setText(UserID);
            EMP_NameTH.setText(NameTH + " " + SurNameTH);
            EMPNameENG.setText(NameEng + " " + SurNameEng);
            EMPPosition.setText(Position);
            EMPCompName.setText(CompName);

            imageQrcode.setImageBitmap(bitmapQR);

            flipHorizontalTextviewBig.setOnFlippingListener(new FlipView.OnFlippingListener() {
                @Override
                public void onFlipped(FlipView flipView, boolean isFlipped) {
                    // The save button shows only while the card is flipped.
                    layoutSaveCard.setVisibility(isFlipped ? View.VISIBLE : View.GONE);
                }
            });

            layoutSaveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutSaveCard.setVisibility(View.GONE);
                    CheckPermissions(cardEMP, layoutSaveCard);
                }
            });


            // GroupComtype must be non-null. Any value other than "center" gets the ACE styling
            // and logo.
            if (GroupComtype.equals("center")) {
                layoutBackground.setBackground(getResources().getDrawable(R.drawable.bg_logo_saaa_idcard));
                layout_in.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_in_saaa));
                layout_out.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_out_saaa));
                EMPNameENG.setTextColor(getResources().getColor(R.color.color_saaa));
                viewline.setBackgroundColor(getResources().getColor(R.color.color_saaa));
                LogoSAAA.setVisibility(View.VISIBLE);
                LogoACE.setVisibility(View.GONE);
            } else {
                layoutBackground.setBackground(getResources().getDrawable(R.drawable.bg_logo_ace_idcard));
                layout_in.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_in_ace));
                layout_out.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_out_ace));
                EMPNameENG.setTextColor(getResources().getColor(R.color.color_ace));
                viewline.setBackgroundColor(getResources().getColor(R.color.color_ace));
                LogoSAAA.setVisibility(View.GONE);
                LogoACE.setVisibility(View.VISIBLE);
            }


            // Both listener methods return false, so Glide still applies the error drawable or the
            // loaded image itself. crossFade(1000) fades in over 1000 ms.
            Glide.with(this)
                    .load(PathImage)
                    .error(R.drawable.bg_addimage)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            return false;
                        }
                    })
                    .crossFade(1000)
                    .into(ImageEMP);

            layoutFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Brightness is restored before closing. The dismiss listener restores it
                    // again, so it runs twice on this path.
                    SET_SCREEN_BRIGHTNESS_MODE();
                    dialogIDCard.cancel();
                    dialogIDCard.dismiss();
                }
            });

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SET_SCREEN_BRIGHTNESS_MODE();
                    dialogIDCard.cancel();
                    dialogIDCard.dismiss();
                }
            });
            dialogIDCard.show();
        }

        // Attached on every call, including when the dialog was already showing, so the brightness
        // is restored however the dialog closes.
        dialogIDCard.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SET_SCREEN_BRIGHTNESS_MODE();
            }
        });
    }

    /**
     * Shows a spinner the user cannot cancel, then runs SavePoint about 200 ms later on the thread
     * that called this method.
     */
    public void LoadSavePoint(){

        final ProgressDialog loading = new ProgressDialog(this);
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.setTitle(getResources().getString(R.string.loaddingtitle));
        loading.setMessage(getResources().getString(R.string.loadding));
        loading.setCancelable(false);
        loading.show();

        // new Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread such as the UI thread.
        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                SavePoint(loading);
            }
        };

        // Waits on a background thread, then saves on the UI thread
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // If the sleep is interrupted, the save is still posted, just earlier.
                    Thread.sleep(200);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(runnable);
            }
        });
        mThread.start();
    }

    public void SavePoint(final ProgressDialog loading) {

        // The spinner closes before the request is sent, so it is never visible during the network
        // call. The later dismiss calls on it have no effect.
        loading.dismiss();

        SharedPreferences LoginPreferences = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE); // ใช้งาน SharedPreferences ตัวนี้ เพื่อเรียกใช้ตัวแปร  TOKEN
        // Token and user ID are read once here. Missing keys are sent as empty strings.
        final String token = LoginPreferences.getString("TOKEN", "");
        final String userID = LoginPreferences.getString("USERID", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://assess-api.example/application/sql_ews.php?mode=SaveAssessPointApplication", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                loading.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(response);

                    final int StatusID = jsonObj.getInt("StatusID");
                    // Any StatusID other than 1 shows the not-found toast. A missing StatusID or a
                    // non-JSON body goes to the JSONException branch.
                    if (StatusID == 1) {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(MainActivityMenu.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("เรียบร้อย");
                        pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The alert layout is hidden only after the user confirms the
                                // success dialog.
                                LayoutAlert2.setVisibility(View.GONE);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();

                    } else {
                        loading.dismiss();
                        TastyToast.makeText(MainActivityMenu.this.getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    // JSON error
                    loading.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                String errorMessage;
                // Order matters: NoConnectionError is a subclass of NetworkError in Volley, so it
                // must be tested before NetworkError.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    errorMessage = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    errorMessage = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    errorMessage = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    errorMessage = "Error : ParseError";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    // Any other VolleyError type is ignored with no message.
                    return;
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Posting params
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                params.put("User_id", userID);
                // The float is sent as Java prints it. For example, 4 stars is sent as "4.0" and
                // 3.5 as "3.5".
                params.put("AssessPoint", String.valueOf(AssessPoint));
                params.put("AssessComment", AssessComment);
                params.put("configID", configID);

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(this)
                .addToRequestQueue(strReq);

    }

    /**
     * Shows the rating and comment dialog. Saving needs a non-zero rating. Every close, whether
     * save, cancel or back, runs CheackTeachFavorites.
     */
    public void ShowDialogInputPoint() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_assess_input_point);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final ScaleRatingBar ratingBarSevenStar = dialog.findViewById(R.id.scaleRatingBar);
        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        comment.clearFocus();

        final Button btn_save = dialog.findViewById(R.id.btn_save);
        final Button btn_cancle = dialog.findViewById(R.id.btn_cancle);

        ratingBarSevenStar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {

                // AssessPoint is static and changes only here, so a rating from an earlier dialog
                // carries over unless the user changes it.
                AssessPoint = rating;
            }

        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The comment is taken at save time, and an empty text is allowed.
                AssessComment = comment.getText().toString();
                // A rating of 0 blocks the save and keeps the dialog open.
                if (AssessPoint == 0) {
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), "กรุณาให้คะแนนความพึงพอใจ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {

                    // The save is queued before the dialog closes. The dismiss listener then runs
                    // CheackTeachFavorites while the save is still pending.
                    LoadSavePoint();

                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                CheackTeachFavorites();
            }
        });

        dialog.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration cfg = newBase.getResources().getConfiguration();

        Context context = CustomApplication.SetDensityDpi(newBase,cfg);

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        // Fixes the font scale at 1 so the layouts ignore the system font size setting.
        cfg.fontScale = 1;
        // This must come before the resources are first used, since ContextThemeWrapper rejects an
        // override after that. Placing it before super.attachBaseContext meets that.
        applyOverrideConfiguration(cfg);

        super.attachBaseContext(context);
    }
}
