package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.sdsmdg.tastytoast.TastyToast;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for entering a planting plot: owner details, current address, plot coordinates and
 * address, plot photos, wood type and area. checkDataPlan gates the move to NewStepExplore.
 */
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static List<String> listPermissionsNeeded = new ArrayList<>();

    private String strOwnerName,strOwnerSurName,strOwnerTel,strCusProvinceID,strCusDistrictID,strCusSubDistrictID;
    private Spinner spinnerProvince,spinnerDistrict,spinnerSubdistrict,spinnerCusProvince,spinnerCusDistrict,spinnerCusSubdistrict;

    private CameraView camera;

    private CustomCameraPhotoNew customCameraPhotoNew;
    private GalleryPhoto galleryPhoto;
    private Dialog DialogCamera;
    private ImageView ImageCapture;
    private ArrayList<ArrayTempImagePlan> arrayImagePlans;
    private String AlertLimit;
    private double latitude,longitude;

    private AutoCompleteTextView inputName,inputSurName,inputTel,inputWidthSpace,inputLengthSpace,inputAreaExplore;
    private String strQuanRai,strQuanQuar,strQuanSqua,strWidthSpace,strLengthSpace,strAreaExplore,id,strWoodType;
    private String strProvinceID,strDistrictID,strSubDistrictID;


    private void ShowDialogCamera(){
        ///****************Dialog Camera**************/////////
        DialogCamera = new Dialog(this);

        // The title feature has to be requested before setContentView, or the window rejects it.
        DialogCamera.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCamera.setContentView(R.layout.dialog_open_cameara_cv);
        DialogCamera.setCancelable(true);
        DialogCamera.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // Copies the current window attributes so only width and height change, making the dialog
        // full screen.
        lp.copyFrom(DialogCamera.getWindow().getAttributes());

        DialogCamera.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogCamera.getWindow().setAttributes(lp);

        TextView cancle_text = (TextView) DialogCamera.findViewById(R.id.cancle_text);

        ImageCapture = (ImageView)DialogCamera.findViewById(R.id.capture);
        camera = DialogCamera.findViewById(R.id.camera);
        camera.setLifecycleOwner(AddPlanActivity.this);
        camera.start();
        // Keep retrying to start the camera until it reports started
        Timer timer = new Timer();
        // Runs on a timer thread every 200 ms, starting at once, and cancels itself as soon as the
        // camera reports started.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(camera.isStarted()==false){
                    camera.start();
                }else{
                    timer.cancel();
                }
            }
        }, 0, 200);

        TextView Etxt_space2 = (TextView)DialogCamera.findViewById(R.id.text_alert);


        // An empty AlertLimit falls back to the fixed zero-remaining message.
        if (AlertLimit.length() != 0) {
            Etxt_space2.setText(AlertLimit);
        }else{
            Etxt_space2.setText("จำนวนการใช้งานฟีเจอร์นี้เหลือ  0 / 900  ต่อเดือน");
        }

        ImageCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePhoto();
            }
        });

        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and cancelling both close the dialog. Cancel also fires any cancel
                // listener.
                DialogCamera.dismiss();
                DialogCamera.cancel();
            }
        });

        DialogCamera.show();
    }

    private void TakePhoto() {

        final CharSequence[] items = { "กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};//The two choices shown in the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPlanActivity.this);

        builder.setTitle("เพิ่มรูปภาพ");// Set the title of the alert dialog
        builder.setItems(items, new DialogInterface.OnClickListener() {// Set items in the dialog
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The branch is chosen by comparing label text, so these strings must stay
                // identical to the entries in items.
                if(items[item].equals("กล้องถ่ายรูป")){
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        // The result arrives in onActivityResult under request code 800 for the
                        // camera and 900 for the gallery.
                        startActivityForResult(customCameraPhotoNew.takePhotoIntent(), 800);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(items[item].equals("เลือกจากแกลลอรี่")){
                    galleryPhoto = new GalleryPhoto(getApplication());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), 900);
                }
            }
        });
        builder.show();
    }

    private void capturePhoto() {
        // Quality is set before capturePicture, so the picture uses the setting of 100.
        camera.setJpegQuality(100);
        // The JPEG bytes are rotated, then passed to LoadAddLimit. The dialog closes only if both
        // succeed. An exception is printed and the dialog stays open.
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull byte[] picture) {
                try {
                    Bitmap bitmap = CustomApplication.getRotatePhoto(picture);
                    LoadAddLimit(bitmap);
                    DialogCamera.dismiss();
                    DialogCamera.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        camera.capturePicture();
    }

    /**
     * Rebuilds the static listPermissionsNeeded with the missing camera and storage permissions
     * and returns true only when it is empty. The list from the last check made is the one left in
     * place.
     */
    private boolean checkAndRequestPermissionsCamera() {
        listPermissionsNeeded = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int WifiPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // From Android 11 (R) onward the storage permissions are not added, so only the camera
        // permission can make this return false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Environment.isExternalStorageManager();
        }else{
            if (WifiPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ReadPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the camera check. Fine location is listed before coarse, and the method
     * returns true only if both are granted.
     */
    private boolean checkAndRequestPermissionsGPS() {
        listPermissionsNeeded = new ArrayList<>();
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure. NewStepExplore runs
     * only when every check passes. Spinner IDs equal to "0" mean nothing is selected. The string
     * fields must be non-null before this runs.
     */
    private void checkDataPlan() {
        InputMethodManager imm;
        // The field gets focus and shows its error while the soft keyboard is hidden. The same
        // pattern repeats for each text field below.
        if(strOwnerName.length() == 0){
            inputName.setFocusableInTouchMode(true);
            inputName.requestFocus();
            inputName.setError("กรุณาระบุชื่อเจ้าของแปลง");
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputName.getWindowToken(), 0);
        }else if(strOwnerSurName.length() == 0){
            inputSurName.setFocusableInTouchMode(true);
            inputSurName.requestFocus();
            inputSurName.setError("กรุณาระบุนามสกุลเจ้าของแปลง");
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputSurName.getWindowToken(), 0);
        }else if(strOwnerTel.length() == 0){
            inputTel.setFocusableInTouchMode(true);
            inputTel.requestFocus();
            inputTel.setError(getString(R.string.error_no_mobile));
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
        }else if(strOwnerTel.length() < 10){
            inputTel.setFocusableInTouchMode(true);
            inputTel.requestFocus();
            inputTel.setError(getString(R.string.error_mobile));
            imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputTel.getWindowToken(), 0);
        }else if(strCusProvinceID.equals("0")){
            spinnerCusProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัดที่อยู่ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCusDistrictID.equals("0")){
            spinnerCusDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอที่อยู่ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strCusSubDistrictID.equals("0")){
            spinnerCusSubdistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบลที่อยู่ปัจจุบัน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if((latitude == 0) || (longitude == 0)){
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุพิกัดแปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strProvinceID.equals("0")){
            spinnerProvince.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุจังหวัดที่อยู่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strDistrictID.equals("0")){
            spinnerDistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุอำเภอที่อยู่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(strSubDistrictID.equals("0")){
            spinnerSubdistrict.performClick();
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุตำบลที่อยู่แปลง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else if(arrayImagePlans.size() > 0){
            if(strWoodType.length() > 0 && !strWoodType.equals("0")){
                // Passes when at least one of the three quantity fields is non-empty and at least
                // one differs from "0". For example, "2","","" passes and "0","0","0" fails.
                if(((strQuanRai.length() != 0) || (strQuanQuar.length() != 0) || (strQuanSqua.length() != 0)) && ((!strQuanRai.equals("0")) || (!strQuanQuar.equals("0")) || (!strQuanSqua.equals("0")))){
                    if(strWidthSpace.length() == 0){
                        inputWidthSpace.setFocusableInTouchMode(true);
                        inputWidthSpace.requestFocus();
                        inputWidthSpace.setError("กรุณาระบุความกว้าง");
                        imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputWidthSpace.getWindowToken(), 0);
                    }else if(strLengthSpace.length() == 0){
                        inputLengthSpace.setFocusableInTouchMode(true);
                        inputLengthSpace.requestFocus();
                        inputLengthSpace.setError("กรุณาระบุความยาว");
                        imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputLengthSpace.getWindowToken(), 0);
                    }else if((strAreaExplore.length() == 0) || (strAreaExplore.equals("0"))){
                        inputAreaExplore.setFocusableInTouchMode(true);
                        inputAreaExplore.requestFocus();
                        inputAreaExplore.setError("กรุณาระบุพื้นที่ประเมิน");
                        imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputAreaExplore.getWindowToken(), 0);
                    }else{
                        NewStepExplore();
                    }
                }else{
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุจำนวนพื้นที่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }else{
                TastyToast.makeText(getApplicationContext(), "กรุณาระบุประเภทไม้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        }else{
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุรูปแปลงปลูก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

}
