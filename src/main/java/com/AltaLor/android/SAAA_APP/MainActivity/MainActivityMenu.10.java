package com.AltaLor.android.SAAA_APP.MainActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.Service.ShakeDetector;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuNew;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuPR;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass.ScanQrCodeLoginMyPass;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Main menu screen. It shows the favourites grid, listens for shakes while in the foreground,
 * changes screen brightness while the ID card dialog is open, and handles the storage and camera
 * permission results.
 */
public class MainActivityMenu extends AppCompatActivity {
    private ShimmerRecyclerView ListFavorites;
    private MyAdapterItemMenuFavorites myAdapterItemMenuFavorites;

    private CardView CardView, cardEMP;
    private RelativeLayout layoutSaveCard;

    private Gson gson;
    private Sensor mAccelerometer;
    public SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;
    private SharedPreferences spFavorites;
    private SharedPreferences spItemMenu;
    private String strArrayGroupItemMenu;
    private Timer timer;
    private ArrayList<ArrayGroupMenu> arrayGroupMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenuFavorites> arrayItemMenusFavorites = new ArrayList<>();
    private String StatusSpanSize = "0";
    public int brightness;
    public int brightnessSet;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created, hence the null check. A cancelled Timer cannot be
        // scheduled again.
        if (timer != null) {
            timer.cancel();
        }
        MyApplication.activityPaused(getApplication());
    }


    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mShakeDetector);
        if (timer != null) {
            timer.cancel();
        }
        if (dialogIDCard != null && dialogIDCard.isShowing()) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                    if (brightness != 0) {
                        // The brightness value is written while the mode is manual, and only then
                        // is the mode set back to automatic, so the saved level is stored before
                        // automatic control resumes. A value of 0 is skipped because the field
                        // stays 0 until something assigns it.
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // Each permission starts out as granted and is then overwritten by the real
                // result, so a permission missing from the returned arrays counts as granted. The
                // results arrays are read in parallel by index.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    LoadSave(cardEMP, layoutSaveCard);
                } else {
                    // Permission Denied
                    layoutSaveCard.setVisibility(View.VISIBLE);
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
                }

            }
            break;
            // Codes 124 and 125 both ask for the camera but lead to different actions: 124 opens
            // the QR login scanner and 125 opens the receive-type selection.
            case 124: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    Intent i = new Intent(MainActivityMenu.this, ScanQrCodeLoginMyPass.class);
                    // NEW_TASK starts the scanner in its own task rather than stacking it on this
                    // one.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    // Permission Denied
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์กล้องถ่ายรูป");
                }

            }
            break;
            case 125: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    OpenSlectTypeReceive(this);
                } else {
                    // Permission Denied
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์กล้องถ่ายรูป");
                }

            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        CardView.setVisibility(View.GONE);
        LoadDataAlert();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so shake detection runs only while the
        // activity is in the foreground.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);

        spItemMenu = getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
        // Missing keys fall back to the string "0".
        strArrayGroupItemMenu = spItemMenu.getString("ArrayItemMenu", "0");
        StatusSpanSize = spItemMenu.getString("StatusSpanSize", "0");
        gson = new Gson();
        if(arrayGroupMenus.size()!=0) {
            GetDataAlertMenu();
        }
        // When the dialog is not showing, the previous brightness setting is applied instead.
        if (dialogIDCard != null && dialogIDCard.isShowing()) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                    // While the ID card dialog is showing, the screen is forced to manual mode at
                    // brightnessSet. Writing system settings needs API 23+ and the write-settings
                    // grant, otherwise nothing is changed.
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessSet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            setBrightnessOld();
        }
        // This part runs only after the group menu list has been filled.
        if(arrayGroupMenus.size()!=0) {
            if (StatusOpenDialog.equals("1")) {
                StatusOpenDialog = "0";
                for (int i = 0; i < arrayGroupMenus.size(); i++) {
                    ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(i);
                    for (int j = 0; j < arrayGroupMenu.getArrayItemMenus().size(); j++) {
                        ArrayItemMenu arrayItemMenu = (ArrayItemMenu) arrayGroupMenu.getArrayItemMenus().get(j);
                        if (arrayItemMenu.getsystem_id().equals("12")) {
                            break;
                        }
                    }
                }
            }
        }

        // StatusChangeMenu is static and set from outside this instance. Resetting it here makes
        // the favourites reload run once per change, not on every resume.
        if (StatusChangeMenu.equals("1")) {
            StatusChangeMenu = "0";

            arrayItemMenusFavorites = new ArrayList<>();
            spFavorites = getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
            String strArrayFavorites = spFavorites.getString("ArrayItemMenuFavorites", "0");
            gson = new Gson();
            // The TypeToken keeps the element type, which generic erasure would otherwise lose, so
            // Gson builds ArrayItemMenuFavorites objects.
            Type typeItemMenu = new TypeToken<ArrayList<ArrayItemMenuFavorites>>() {
            }.getType();
            arrayItemMenusFavorites = gson.fromJson(strArrayFavorites, typeItemMenu);
            if (arrayItemMenusFavorites.size() != 0) {
                ListFavorites.hideShimmerAdapter();
                // Favourites are shown as a vertical grid of three columns.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
                ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
                layoutManager.setAutoMeasureEnabled(true);
                // Cached view holders from the previous adapter are dropped before the new layout
                // manager and adapter are attached, so old rows are not reused.
                ListFavorites.getRecycledViewPool().clear();
                ListFavorites.setLayoutManager(layoutManager);
                myAdapterItemMenuFavorites = new MyAdapterItemMenuFavorites(arrayItemMenusFavorites, getApplicationContext(), StatusSpanSize, MainActivityMenu.this);
                ListFavorites.setAdapter(myAdapterItemMenuFavorites);
                ListFavorites.invalidate();

            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        MyApplication.activityPaused(getApplication());
    }

    /**
     * Static, so the dialog is shared by every instance of this activity and lives on after any
     * one of them.
     */
    public static Dialog dialogIDCard;

    private ArrayList<ArrayMenuNew> arrayMenuNews = new ArrayList<>();
    private ArrayList<ArrayMenuPR> arrayMenuPR = new ArrayList<>();
    /**
     * Both flags use the strings "0" and "1" and are static, so other screens can set them before
     * this activity resumes.
     */
    public static String StatusOpenDialog = "0", StatusChangeMenu = "0";

    /*
     * ทำพวก ViewPageId เพื่อแนะนำเมนูให้ละเอียดขึ้น
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_detail_menu_new, container, false);
            final ArrayMenuNew arrayMenuNew = arrayMenuNews.get(position);
            ImageView imageView = view.findViewById(R.id.icon);
            TextView textView = view.findViewById(R.id.title);
            TextView textViewSubTitle = view.findViewById(R.id.subtitle);
            AppCompatButton btn_Intent = view.findViewById(R.id.intent_menu);
            btn_Intent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIntentMenu(arrayMenuNew);
                }
            });
            String icon = arrayMenuNew.geticon_menu();
            // An empty icon name skips the lookup.
            if (icon.length() != 0) {
                Resources res = getResources();
                //The int res = R.drawable.your_image_file but here is a string of the image name
                int resID = res.getIdentifier(icon, "drawable", getPackageName());
                if (resID != 0) {
                    Drawable drawable = res.getDrawable(resID);
                    imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                }
            }
            textView.setText(arrayMenuNew.getsystem_name_th());
            textViewSubTitle.setText(arrayMenuNew.getsystem_detail());

            // The adapter must add the page to the container itself. destroyItem removes the same
            // view.
            container.addView(view);

            return view;
        }


        @Override
        public int getCount() {
            return arrayMenuNews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    public class MyViewPagerAdapterPR extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_detail_menu_new, container, false);
            final ArrayMenuPR arrayMenuPRs = arrayMenuPR.get(position);
            ImageView imageView = view.findViewById(R.id.icon);
            ImageView imageViewLoad = view.findViewById(R.id.icon_url);
            TextView textView = view.findViewById(R.id.title);
            TextView textViewSubTitle = view.findViewById(R.id.subtitle);
            AppCompatButton btn_Intent = view.findViewById(R.id.intent_menu);
            // Promotion pages have no target menu, so their button is hidden.
            btn_Intent.setVisibility(View.GONE);
            String icon_url = arrayMenuPRs.getSystem_url_pr();
            // A non-empty URL means the remote image is shown and the local icon is hidden.
            // Otherwise the local drawable named by getSystem_icon_on is used instead.
            if (icon_url.length() != 0) {
                imageView.setVisibility(View.GONE);
                imageViewLoad.setVisibility(View.VISIBLE);
                // A failed load and a null URL both show the same placeholder. The fade-in lasts
                // 1000 ms.
                Glide.with(MainActivityMenu.this).load(arrayMenuPRs.getSystem_url_pr())
                        .error(R.drawable.bg_load_fail_h)
                        .crossFade(1000)
                        .fallback(R.drawable.bg_load_fail_h)
                        .into(imageViewLoad);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageViewLoad.setVisibility(View.GONE);
                String icon = arrayMenuPRs.getSystem_icon_on();
                if (icon.length() != 0) {
                    Resources res = getResources();
                    //The int res = R.drawable.your_image_file but here is a string of the image name
                    int resID = res.getIdentifier(icon, "drawable", getPackageName());
                    if (resID != 0) {
                        Drawable drawable = res.getDrawable(resID);
                        imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                    }
                }
            }
            textView.setText(arrayMenuPRs.getSystem_name_th());
            textViewSubTitle.setText(arrayMenuPRs.getSystem_detail_pr());

            container.addView(view);

            return view;
        }


        @Override
        public int getCount() {
            return arrayMenuPR.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

}
