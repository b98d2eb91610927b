package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingItemOutbox;
import com.AltaLor.android.SAAA_APP.R;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FragmentListingOutbox extends Fragment {

    private View v;
    private SharedPreferences sp, spLanguage;
    private String UserID, TOKEN;
    private ArrayList<ArrayGroupWork> arrayGroupWorks = new ArrayList<>();
    /**
     * These are static so the static dialog classes below can write to them. They refer to the
     * views of the fragment that most recently set them.
     */
    private static AutoCompleteTextView inputStartDate;
    private static AutoCompleteTextView inputEndDate;
    private static String strStartDate = "";
    private static String strEndDate = "";
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    private String LoaddingMod = "GetUserLogin";
    public static GalleryPhoto galleryPhoto;
    public static CustomCameraPhotoNew customCameraPhotoNew;
    public static int CAMERA_REQUEST = 800, GALLERY_REQUEST = 900;
    public static ArrayListingItemOutbox arrayListingItem ;
    public static RecyclerView listFile;
    public static String Language;

    //ปุ่มกล้อง อัพโหลดไฟล์เอกสาร
    public static void takeFile(FragmentListingOutbox fragmentListingOutbox, Context context, ArrayListingItemOutbox arrayListingItemAttach, RecyclerView recyclerViewFile){
        // These are kept in static fields so the result handlers can reach the list and its data
        // after the picker returns. Each call replaces the previous values.
        arrayListingItem = arrayListingItemAttach;
        listFile = recyclerViewFile;

        // Option file
        final CharSequence[] options = {"กล้องถ่ายรูป","เลือกจากแกลลอรี่","เลือกไฟล์"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are dispatched by comparing their label text, so a label changed in the
                // options array must be changed here too, or that choice does nothing.
                if (options[item].equals("กล้องถ่ายรูป")) {
                    customCameraPhotoNew = new CustomCameraPhotoNew(context);

                    try {
                        // This is started from the fragment, not the activity, so the result comes
                        // back to this fragment's onActivityResult with CAMERA_REQUEST.
                        fragmentListingOutbox.startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (options[item].equals("เลือกจากแกลลอรี่")) {

                    galleryPhoto = new GalleryPhoto(context);
                    fragmentListingOutbox.startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }else if (options[item].equals("เลือกไฟล์")) {

                    try {
                        Intent intent = new Intent();
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        Intent.createChooser(intent, "Select Pictures");
                        // Request code 700 marks the generic file pick, next to CAMERA_REQUEST and
                        // GALLERY_REQUEST.
                        fragmentListingOutbox.startActivityForResult(intent, 700);
                    }catch (Exception e){
                        e.printStackTrace();
                        TastyToast.makeText(context,"ไม่สาามารถเลือกไฟล์ได้",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            }
        });
        builder.show();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri uri = data.getData();
        // Results are routed by where the returned URI lives: Drive content goes to
        // AddDataInGoogle and everything else to AddDataInDevice. Both receive the original
        // request and result codes.
        if( CustomApplication.isGoogleDriveUri(uri) ) { //Drive
            AddDataInGoogle(requestCode, resultCode,data, "0");
        }else{ //Local
            AddDataInDevice(requestCode, resultCode,data, "0");
        }
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_listing_outbox, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing login values fall back to empty strings.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Language is "th" when none has been stored.
        Language = spLanguage.getString("Language","th");

        setViewID();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted follows onStart and onStop for the visibility check in setUserVisibleHint.
        isStarted = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Loading runs only when the fragment is both started and visible, and only while no
        // groups are held yet, so returning to the tab does not load again.
        if (isStarted && isVisible) {
            if(arrayGroupWorks.size() == 0) { Loadding(LoaddingMod);}
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        MyApplication.activityResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //calendar
    public static class DatePickerDialogStratDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // An empty stored date means none has been chosen yet, so the picker opens on today.
            // Otherwise it reopens on the last pick.
            String getDate = strStartDate.length() == 0 ? dateFormat.format( c.getTime() ) : strStartDate;

            String[] date = getDate.split("-");
            int year = Integer.valueOf(date[0]);
            // DatePickerDialog counts months from 0, so a stored month of "03" becomes 2.
            int month = Integer.valueOf(date[1])-1;
            int day = Integer.valueOf(date[2]);

            int style = DatePickerDialog.THEME_HOLO_LIGHT;
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), style, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // This converts the 0-based month back to 1-based and zero-pads it, giving the
            // yyyy-MM-dd form that onCreateDialog parses. For example, month 2 and day 7 give
            // "-03-07".
            String date_selected = String.format("%d-%02d-%02d", year, month + 1, day);
            String dateThai = CustomApplication.dateThai(date_selected);

            // The yyyy-MM-dd value is kept for reopening the picker, while the field shows the
            // text returned by dateThai.
            strStartDate = date_selected;
            inputStartDate.setText(dateThai);
        }
    }
    /**
     * This works the same as the start-date dialog but reads and writes strEndDate and
     * inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            String getDate = strEndDate.length() == 0 ? dateFormat.format( c.getTime() ) : strEndDate;

            String[] date = getDate.split("-");
            int year = Integer.valueOf(date[0]);
            int month = Integer.valueOf(date[1])-1;
            int day = Integer.valueOf(date[2]);

            int style = DatePickerDialog.THEME_HOLO_LIGHT;
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), style, this, year, month, day);
            datePickerDialog.setTitle("วันที่สิ้นสุด");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String date_selected = String.format("%d-%02d-%02d", year, month + 1, day);
            String dateThai = CustomApplication.dateThai(date_selected);

            strEndDate = date_selected;
            inputEndDate.setText(dateThai);
        }
    }

}
