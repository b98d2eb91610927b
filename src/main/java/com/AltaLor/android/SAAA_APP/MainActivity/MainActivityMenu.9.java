package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.AppController.Service.ShakeDetector;
import com.AltaLor.android.SAAA_APP.AppController.Service.ShakeService;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.HomeActivity;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Main menu screen with a side drawer, an alert drop-down card, favourites and full menu lists,
 * and an ID card dialog opened by button or by shaking the device. Several fields are static and
 * outlive one instance, so onCreate resets the shared flags.
 */
public class MainActivityMenu extends AppCompatActivity {

    private ShowcaseView showcaseView;

    private BannerSlider bannerHead;

    private ShimmerRecyclerView ListAllMenu,ListFavorites;

    private RecyclerView ListGroupItemMenu,ListAlert;

    private ProgressBar progressBar1;

    private TextView textName, textPosition,TextNumAler,TextLastLogin,TextAlertAll,TextVersion,TextVersionMain;



    public static Dialog dialogIDCard;

    private MaterialRippleLayout rippleLogout, rippleLayoutBack, rippleQrcode, rippleIdcard, Navigation,LayoutAlert,LayoutAlert2,
            rippleAllMenu;

    public static String StatusChangeMenu="0",StatusRegisCutomer="0",StatusOpenDialog="0";

    public static Context context;

    private LinearLayout LayoutLoading,LayoutnoData;

    private CircleImageView ImageProfile;
    private MaterialRippleLayout ManageFavorites;

    private RelativeLayout content;
    private CardView CardView;

    private String StatusOnclick;

    private String Position;

    private SpinKitView spinKitView;

    public static DrawerLayout drawerLayout;

    private String  StrVersionName;

    private String  StrDate,StrTime;

    private String TYPELOGIN;

    private String   UserID,USERPIN;
    private String  NameTH;
    private String  SurNameTH;
    private String  NameEng;
    private String  SurNameEng;
    private String  IDCARD;
    private String  TOKEN;
    private String  ValueUserQrCode;
    private String  GroupComtype;
    private String  PathImage;
    private String  CompName;

    private SharedPreferences sp;

    public Bitmap bitmapQR;

    public SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;

    /**
     * Back is handled in layers: an open drawer closes first, then an open alert card, and only
     * then the double press to leave. Each press does exactly one of these.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (StatusOnclick.equals("1")) {
            StatusOnclick = "0";
            CardView.setVisibility(View.GONE);
        }else{


                // True only within 2000 ms of a first back press. Then the second press leaves the
                // screen.
                if (h) { //ทำการสร้างคำสั่ง if เพิ่ม เพื่อว่าให้ปุ่มกลับครั้งแรกไม่ได้ทำงาน

                    sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                    String StatusIntentRegister = sp.getString("StatusIntentRegister","0");
                    Intent intent;
                    // After registration the user goes to HomeActivity rather than simply closing
                    // this screen. In this branch and the next, finish() is not called.
                    if(StatusIntentRegister.equals("register")){
                        intent = new Intent(MainActivityMenu.this.getApplication(), HomeActivity.class);
                    }else{
                        // This is a one-shot flag. It is cleared before use, so only the first
                        // exit after a customer registration goes to HomeActivity.
                        if(StatusRegisCutomer.equals("1")){
                            StatusRegisCutomer = "0";
                            intent = new Intent(MainActivityMenu.this.getApplication(), HomeActivity.class);
                        }else{
                            // Tells HomeActivity to refresh when it comes back to the front, since
                            // this screen only finishes here.
                            HomeActivity.StatusOnResume = "1";
                            finish();
                            return;
                        }

                    }
                    startActivity(intent);

                } else {

                    h = true;
                    Toast.makeText(this, "กด 2 ครั้งเพื่อออกจากนี้", Toast.LENGTH_SHORT).show();

                    // Handler() with no argument uses the current thread's looper, which is the
                    // main thread here. The reset runs 2000 ms after the first press, which
                    // matches the window in the toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            h = false; //ถ้าหากเรากดกลับเกิน 2 วิ ที่เรากำหนดไว้ ปุ่มกลับก็จะกลับไปทำงานเฟล2ตามเดิม

                        }
                    }, 2000);
                }

        }
    }


    /**
     * Declared after onBackPressed, which Java allows for fields. It starts as false, so the first
     * back press only arms the exit.
     */
    boolean h = false;  //ทำการสร้างฟิล์ทไว้เก็บค่า



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        content  = (RelativeLayout) findViewById(R.id.content);
        // A transparent scrim keeps the content behind the open drawer from being dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);



        rippleLayoutBack = (MaterialRippleLayout) findViewById(R.id.ripple_back);
        rippleLogout = (MaterialRippleLayout) findViewById(R.id.ripple_logout);
        rippleQrcode = (MaterialRippleLayout) findViewById(R.id.scan_qrcode);
        rippleIdcard = (MaterialRippleLayout) findViewById(R.id.emp_card);
        rippleAllMenu = (MaterialRippleLayout) findViewById(R.id.ripple_menu_all);
        bannerHead = (BannerSlider) findViewById(R.id.slide_header);
        TextVersion = (TextView) findViewById(R.id.version);
        TextVersionMain = (TextView) findViewById(R.id.version_main);
        ListGroupItemMenu = (RecyclerView) findViewById(R.id.list_group_menu);
        ListGroupItemMenu.setItemAnimator(new DefaultItemAnimator());
        // The item count changes with loaded data, so fixed size is off. Nested scrolling is off
        // so the list scrolls with its parent instead of by itself.
        ListGroupItemMenu.setHasFixedSize(false);
        ListGroupItemMenu.setNestedScrollingEnabled(false);
        ListGroupItemMenu.bringToFront();

        ListFavorites = (ShimmerRecyclerView) findViewById(R.id.list_favorites);
        ListFavorites.setItemAnimator(new DefaultItemAnimator());
        ListFavorites.setHasFixedSize(false);
        ListFavorites.setNestedScrollingEnabled(false);

        ListAllMenu = (ShimmerRecyclerView) findViewById(R.id.list_menu_all);
        ListAllMenu.setItemAnimator(new DefaultItemAnimator());
        ListAllMenu.setHasFixedSize(false);
        ListAllMenu.setNestedScrollingEnabled(false);

        ManageFavorites = (MaterialRippleLayout) findViewById(R.id.manage_favorites);

        ImageProfile = (CircleImageView) findViewById(R.id.image_emp);
        ImageProfile.bringToFront();

        textName = (TextView) findViewById(R.id.text_name);
        textPosition = (TextView) findViewById(R.id.text_position);
        TextLastLogin= (TextView)findViewById(R.id.last_login);


        // Any missing key reads as an empty string. For example, with no saved login date, the
        // last-login line shows the fixed text with blank date and time.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID =sp.getString("USERID","");
        USERPIN =sp.getString("USERPIN","");
        NameTH    = sp.getString( "FNAME", "");
        SurNameTH     = sp.getString( "LNAME", "");
        NameEng     = sp.getString( "EngName", "");
        SurNameEng      = sp.getString( "EngSurName", "");
        Position      = sp.getString( "Position", "");
        IDCARD       = sp.getString( "IDCARD", "");
        // StatusOpenDialog and StatusChangeMenu are static and keep values from an earlier
        // instance. They are reset here so a new screen starts from "0".
        StatusOnclick = "0";
        StatusOpenDialog = "0";
        StatusChangeMenu = "0";
        StrDate = sp.getString("LAST_LOGIN_DATE","");
        StrTime = sp.getString("LAST_LOGIN_TIME","");
        TYPELOGIN = sp.getString("TYPELOGIN","");
        TOKEN = sp.getString("TOKEN","");
        ValueUserQrCode = sp.getString("ValueUserQrCode","");
        GroupComtype = sp.getString("GroupComtype","");
        PathImage = sp.getString("Image_Profile","");
        CompName = sp.getString("CompanyName","");
        spinKitView = (SpinKitView) findViewById(R.id.loading);
        LayoutLoading= (LinearLayout)findViewById(R.id.layout_loading);


        TextNumAler = (TextView)findViewById(R.id.num_alert);
        TextAlertAll = (TextView)findViewById(R.id.all_alert);
        CardView = (CardView)findViewById(R.id.card_view1);
        LayoutAlert= (MaterialRippleLayout) findViewById(R.id.layout_alert);
        LayoutAlert2= (MaterialRippleLayout) findViewById(R.id.layout_alert2);
        LayoutnoData= (LinearLayout) findViewById(R.id.no_data);
        ListAlert = (RecyclerView)findViewById(R.id.listalert);
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);


        Navigation = (MaterialRippleLayout) findViewById(R.id.navigation);

        // Keeps the application context rather than this activity in a static field, so the field
        // does not hold the activity after it is destroyed.
        context = this.getApplicationContext();

        TextNumAler.bringToFront();

        TextAlertAll.bringToFront();

        CardView.bringToFront();

        TextLastLogin.setText("เข้าสู่ระบบครั้งล่าสุดเมื่อวันที่ "+StrDate+" เวลา "+StrTime+" น.");

        textName.setText(NameTH+" "+ SurNameTH+" ("+UserID+")");
        textPosition.setText(Position);

        // Glide shows bg_addimage when the profile image fails to load or the path is null.
        // crossFade(1000) fades the image in over 1000 ms.
        Glide.with(MainActivityMenu.this).
                load(PathImage).
                error(R.drawable.bg_addimage).
                crossFade(1000).
                fallback(R.drawable.bg_addimage).
                into(ImageProfile);

        // Static and built with this activity as context. It must be recreated with each new
        // instance.
        dialogIDCard = new Dialog(this);

        MainActivityMenu.this.startService(new Intent(MainActivityMenu.this, ShakeService.class));

        // The QR bitmap is built once per creation and reused each time the ID card is shown.
        bitmapQR = generateQrcode();

        mSensorManager = (SensorManager)MainActivityMenu.this.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {
                // Shows the ID card, asking first for the write-settings permission used to control brightness
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if(!Settings.System.canWrite(MainActivityMenu.this)){

                        SweetAlertDialog pDialog = new SweetAlertDialog(MainActivityMenu.this, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("การตั้งค่าการจัดการความสว่างถูกปิดอยู่ คุณต้องการเปิดใช้งานหรือไม่?");
                        // Skipping the permission still shows the ID card, just without the
                        // write-settings permission the header comment says brightness control
                        // needs.
                        pDialog.setCancelText("ข้าม");
                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                showDialogIdCard();
                            }
                        });
                        pDialog.showCancelButton(true);
                        pDialog.setConfirmText("ตั้งค่า");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Opens the system screen for this package's write-settings
                                // permission. The ID card is not shown on this path, so the user
                                // must open it again after returning.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // Sets FLAG_ACTIVITY_NEW_TASK on the settings intent, which opens
                                // the system screen as a separate task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });
                        pDialog.show();
                    }else{
                        showDialogIdCard();
                    }
                }else{
                    showDialogIdCard();
                }


            }
        });

        setBrightnessOld();

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StrVersionName = pInfo.versionName;



        TextVersion.setText("© Copyright Version "+ StrVersionName);
        TextVersionMain.setText("© Copyright Version "+ StrVersionName);

        CheckTempItemMenu();

        Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.open();
            }
        });

        rippleLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.close();
            }
        });

        rippleLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(MainActivityMenu.this)
                        .setTitleText("ยืนยัน!")
                        .setContentText("คุณต้องการจะออกจากระบบใช่หรือไม่")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.cancel();

                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.cancel();

                                sDialog.dismissWithAnimation();



                                LoadLogout();

                            }
                        })
                        .show();

            }
        });

        TextAlertAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView.setVisibility(View.GONE);
                Intent in = new Intent(MainActivityMenu.this, ListAlertAll.class);
                // "all" asks ListAlertAll for every alert rather than a single document number.
                in.putExtra("doc_no", "all");
                startActivity(in);

            }
        });

        ManageFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the tutorial overlay, when one is showing, before leaving, so it is not
                // left over this screen.
                if(showcaseView!=null && showcaseView.isShowing()){
                    showcaseView.hide();
                }

                Intent in = new Intent(MainActivityMenu.this, FavoritesActivity.class);
                startActivity(in);
            }
        });

        LayoutAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the alert card on the values "0" and "1". On opening it starts
                // LoadDataAlert and shows only the progress bar, hiding both the list and the
                // no-data view.
                if(StatusOnclick.equals("0")){
                    CardView.setVisibility(View.VISIBLE);
                    StatusOnclick="1";
                    LoadDataAlert();
                    ListAlert.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.VISIBLE);
                    LayoutnoData.setVisibility(View.GONE);
                }else if(StatusOnclick.equals("1")){
                    CardView.setVisibility(View.GONE);
                    StatusOnclick="0";

                }
            }
        });

        LayoutAlert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogInputPoint();
            }
        });

        // A tap anywhere on the main content closes the alert card and resets its flag, the same
        // as the second branch above.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusOnclick="0";
                CardView.setVisibility(View.GONE);

            }
        });


        rippleIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same permission flow as the shake listener, so a button tap and a shake behave
                // alike.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if(!Settings.System.canWrite(MainActivityMenu.this)){

                        // The dialog is built on the root view's context, where the shake path
                        // uses the activity.
                        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("การใช้งานการจัดการความสว่างถูกปิดอยู่ คุณต้องการเปิดใช้งานหรือไม่?");
                        pDialog.setCancelText("ข้าม");
                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                showDialogIdCard();
                            }
                        });
                        pDialog.showCancelButton(true);
                        pDialog.setConfirmText("ตั้งค่า");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });
                        pDialog.show();
                    }else{
                        showDialogIdCard();
                    }
                }else{
                    showDialogIdCard();
                }

            }
        });

        rippleQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckPermissionsScanQrcode();
            }
        });

        rippleAllMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.open();
            }
        });



        setSlideHead();

        SetActionBar();



        CheckStartService();
    }

}
