/*
 * Runs a helpdesk problem-report form inside a Fragment. It checks storage permissions, loads the
 * form's option lists and the user's contact profile from the server, and lets the user pick a
 * branch, site, department, problem type, system and sub-problem. The user can also attach files,
 * name a colleague the report is made on behalf of, and post everything back. Control starts in
 * onCreateView, which wires the views and calls CheckPermissions; the config load runs once
 * permissions are settled, and its response fills lists and spinners through setValueConfig.
 * Choosing a real problem type fires a second request that replaces the system and sub-problem
 * spinners. Each of the four Volley requests is started by a Load* wrapper that shows the shared
 * progressDialog and later posts the request to the main thread; the request's success and error
 * listeners both dismiss the dialog.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FragmentView;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomGalleryPhoto;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.TagsEditText;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter.CustomListAdapterBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter.MyAdapterAssessPoint;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter.MyAdapterAttachFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayAboutHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayAssessPoint;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayAttachmentFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayBranchHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayBranchHelpdeskFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayContactUserHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayDepHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayFileClose;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayProblemHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayProblemSystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArraySiteHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArraySubProblem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArraySystemHelpdesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayTrackingProblem;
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
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnTouchListener only for the detail field; see onTouch near the end, which lets
 * that field scroll its own text inside the outer scroll view.
 */
public class FragmentReportProblem extends Fragment implements View.OnTouchListener {

    /**
     * The framework recreates fragments through a public no-argument constructor, so all setup
     * lives in onCreateView rather than here.
     */
    public FragmentReportProblem() {
        // Required empty public constructor
    }
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is handed to the superclass there.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    /**
     * Request codes for startActivityForResult. onActivityResult branches on them to decide how to
     * read the result: a camera path from the helper, a gallery Uri resolved by the gallery
     * helper, or a document Uri resolved through RealPathUtil.
     */
    private final int PICKFILE_REQUEST_CODE = 700,GALLERY_REQUEST=900,CAMERA_REQUEST=800;
    /**
     * Kept between takeFile and onActivityResult. The helper holds the path of the photo the
     * camera was asked to write, so the same instance must still be in this field when the result
     * arrives, and on a cancelled shot it is used to delete that file.
     */
    private CustomCameraPhotoNew customCameraPhotoNew;
    /**
     * Created in takeFile for the gallery choice; onActivityResult uses its getPath to turn the
     * returned Uri into a file path.
     */
    private CustomGalleryPhoto galleryPhoto;
    /**
     * Copied from the last contact row in setValueConfig and sent as the reporter's name in
     * SaveHelpDesk.
     */
    private String th_name,th_surname;
    /**
     * Form state read by SaveHelpDesk's getParams when the request is sent. Spinner ids become
     * "-1" while the placeholder entry is selected. BranchID starts as "" and becomes "-1" only
     * after ClearForm or the branch clear button. The behalf fields start empty and are filled
     * only by a successful DataUserBehalf; an empty strEmailBehalf means no extra address is
     * appended on save.
     */
    private String BranchID = "",BranchName = "",SiteID,DepID,SiteUser,ProblemID,SystemID,SubProblemID,
            strDetail,strEmail,strTel,strTelOffice,CompGroup,
            EmailHelpdesk,TelHelpDesk,strCompID,positionID,strUserBehalf = "",nameBehalf = "",surnameBehalf = "",strEmailBehalf = "";
    // User Data
    private String UserID,TOKEN,TypeShift;
    // /// ---------------------- Spinner --------------------/////
    private Spinner spinnerGroupComp,spinnerSite,spinnerProblem,spinnerDep,spinnerSystem,spinnerAbout;
    /**
     * TagBehalf takes a colleague's id, with a length limit of six characters. TagsEmail and
     * TagsTel are prefilled from the profile by setValueConfig and ClearForm, and are read back
     * through getTagEmail and getTagTel.
     */
    private TagsEditText TagBehalf,TagsEmail,TagsTel;
    /**
     * inputBranch autocompletes over dataPositionContactFilters and is locked after a pick;
     * inputDetail is the free-text description, filtered according to StatusBlock.
     */
    private AutoCompleteTextView inputBranch, inputDetail;
    /**
     * Clear button for the chosen branch. It is shown when a suggestion is picked, and clicking it
     * hides it again and unlocks inputBranch for a new search.
     */
    private MaterialRippleLayout layoutSearchBranch;
    /**
     * Read-only profile labels filled by setValueConfig. textNameBehalf shows the colleague
     * resolved by DataUserBehalf, and every failure or tag change blanks it.
     */
    private TextView textApplicantID,textName,textPosition,textComp,textSite,textTelOffice,textNameBehalf;
    private AppCompatButton Retry, btnSaveHelp, btnRefresh;
    private BootstrapButton btnGetFile ;
    /**
     * layoutErrorData is the reload overlay shown when the config or related-problem request
     * fails; its Retry button hides it and reloads the config.
     */
    private RelativeLayout layoutTop,layoutErrorData;
    //----------- FileAttach
    private RecyclerView listFile;
    /**
     * Scrolled back to the top by ClearForm.
     */
    private NestedScrollView nestedScrollView;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View v;
    /**
     * Login preferences; USERID and TOKEN are read once in onCreateView and sent with every
     * request.
     */
    private SharedPreferences sp;
    /**
     * Shared by all four Load* wrappers. Each wrapper assigns a new dialog to this field, and the
     * response of the request it started dismisses whichever dialog the field holds at that
     * moment.
     */
    private ProgressDialog progressDialog;
    ////// -------------------- CLass Array -------------------------------//////
    private ArrayList<ArrayAssessPoint> arrayAssessPoints =new ArrayList<>();
    /**
     * Site option list. Like the department, branch, problem, about and system lists,
     * getConfigHelpdesk empties it and refills it with a "-1" placeholder first, then server rows,
     * and setValueConfig binds it to a spinner.
     */
    private ArrayList<ArraySiteHelpdesk> arraySiteHelpdesks =new ArrayList<>();
    private ArrayList<ArrayDepHelpdesk> arrayDepHelpdesks =new ArrayList<>();
    /**
     * One row per contact from the config response; setValueConfig copies each row into the
     * profile fields in turn, so the last row is what stays.
     */
    private ArrayList<ArrayContactUserHelpdesk> arrayContactUserHelpdesks =new ArrayList<>();
    /**
     * Gets the same branch rows as dataPositionContactFilters plus a leading placeholder; only the
     * filter list is bound to the branch autocomplete.
     */
    private ArrayList<ArrayBranchHelpdesk> arrayBranchHelpdesks =new ArrayList<>();
    // Filter
    private ArrayList<ArrayBranchHelpdeskFilter> dataPositionContactFilters= new ArrayList<>();
    private ArrayList<ArrayProblemHelpdesk> arrayProblemHelpdesks =new ArrayList<>();
    /**
     * arrayAboutHelpdesks and arraySystemHelpdesks receive only their placeholder in
     * getConfigHelpdesk, so until a problem type is chosen the system and about spinners offer
     * nothing else.
     */
    private ArrayList<ArrayAboutHelpdesk> arrayAboutHelpdesks =new ArrayList<>();
    private ArrayList<ArraySystemHelpdesk> arraySystemHelpdesks =new ArrayList<>();
    /**
     * These two lists are replaced with new objects rather than cleared, both by RelatedProblem
     * and by the problem spinner's placeholder case, and each replacement is followed by a new
     * adapter.
     */
    private ArrayList<ArrayProblemSystem> arrayProblemSystems=new ArrayList<>();
    private ArrayList<ArraySubProblem> arraySubProblems =new ArrayList<>();
    /**
     * Files the user attached. Each entry carries a name, path, extension and formatted size, and
     * SaveHelpDesk encodes them in list order.
     */
    private ArrayList<ArrayAttachmentFile> arrayAttachmentFiles =new ArrayList<>();
    ////// -------------------- CLass Array  -------------------------------//////

    private MyAdapterAttachFile myAdapterAttachFile;
    /**
     * Built anew each time ShowDialogSavePoint opens, over arrayAssessPoints.
     */
    private MyAdapterAssessPoint myAdapterAssessPoint;
    /**
     * Set from the config response. "1" or "2" selects which characters the detail watcher
     * rejects; any other value, including the initial "", rejects none.
     */
    private String StatusBlock = "";
    /// Asset //
    private ArrayList<ArrayTrackingProblem> arrayTrackingProblems =new ArrayList<>();
    /**
     * Per-detail file lists for the tracking rows. getConfigHelpdesk assigns new lists for every
     * detail row, so each ArrayTrackingProblem keeps the lists built for it.
     */
    private ArrayList<ArrayFile> arrayFiles =new ArrayList<>();
    private ArrayList<ArrayFileClose> arrayFileCloses =new ArrayList<>();
    /// Permission
    private List<String> listPermissionsNeeded =new ArrayList<>();
    /**
     * Set to 1 when the user is sent to the app settings screen. onResume sees it, resets it to 0
     * and checks the permissions again; the cancel path sets it to 0.
     */
    private int StatusSetting =0;

    /**
     * Either asks the system for the missing storage permissions, whose answer arrives in
     * onRequestPermissionsResult, or, when nothing is missing, starts the config load straight
     * away. Either way the first config load waits on this check, so the form stays empty while
     * the permission prompt is open.
     */
    private void CheckPermissions (){
        if(!checkAndRequestPermissions()) {
            // toArray into a presized array yields the String[] that requestPermissions needs.
            String[] permissionArray = new String[listPermissionsNeeded.size()];
            permissionArray = listPermissionsNeeded.toArray(permissionArray);
            requestPermissions(permissionArray,REQUEST_ID_MULTIPLE_PERMISSIONS);
        }else {
            LoadgetConfigHelpdesk();
        }
    }
    /**
     * Rebuilds listPermissionsNeeded and returns true when it ends up empty. Below Android 11 each
     * of the write and read storage permissions is added when not granted; for example, read
     * granted but write denied gives a list of one and false. From Android 11 on, the branch calls
     * Environment.isExternalStorageManager and adds nothing, so the method returns true.
     */
    private boolean checkAndRequestPermissions() {
        // A new list on each call, so a permission granted since the last check is not requested a
        // second time.
        listPermissionsNeeded = new ArrayList<>();
        int WExtstorePermission = ContextCompat.checkSelfPermission(getActivity(),
                WRITE_EXTERNAL_STORAGE);
        int readExtstorePermission = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        }else {
            if (WExtstorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
            }
            if (readExtstorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * Starts with both storage permissions marked granted and overwrites them with the returned
     * results, so a permission that was not part of the request counts as granted. For example, if
     * only write was requested and denied, write maps to denied and the settings dialog appears.
     * If the user grants it, both read as granted and the config loads.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                // permissions and grantResults are walked as parallel arrays. When the platform
                // returns empty arrays, as it does for an interrupted request, both defaults stay
                // granted and the config load runs.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Both must be granted to load the form; a denial of either one opens the settings
                // dialog.
                if (perms.get(READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                        && perms.get(WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                    LoadgetConfigHelpdesk();
                } else {
                    ShowDialogAlertPermissions();
                }
            }
            // Ends the case so that only other request codes reach the superclass.
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Blocking warning shown when storage access is refused. Cancel finishes the host activity.
     * Settings sets StatusSetting to 1 and opens this app's details page, so that onResume can
     * check again when the user comes back.
     */
    private void ShowDialogAlertPermissions (){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        // Not cancelable, so the user must pick one of the two buttons to leave it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setContentText("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
        sweetAlertDialog.setCancelText("ยกเลิก");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting =0;
                getActivity().finish();
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText("ตั้งค่า");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                StatusSetting =1;
                // The settings screen is started without a result; the return is noticed only
                // through onResume and StatusSetting.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: Uri built from this app's package name selects this app on the
                // details settings screen.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        sweetAlertDialog.show();
    }
    /**
     * MyApplication.activityResumed runs on every resume. The permission check, and with it a
     * config reload, runs only after the settings detour, so an ordinary resume leaves the form as
     * it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        if (StatusSetting ==1){
            StatusSetting =0;
            CheckPermissions();
        }
    }
    /**
     * Shows a blocking spinner dialog, then sleeps 100 ms on a worker thread and posts
     * getConfigHelpdesk to a Handler. The Handler is created here on the calling thread, which is
     * the main thread for every caller, so the request is built and queued on the UI thread about
     * 100 ms after the dialog appears. Only getConfigHelpdesk's listeners dismiss the dialog.
     */
    private void LoadgetConfigHelpdesk() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancelable, so back presses cannot close the dialog while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt is ignored; the post below still happens.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getConfigHelpdesk();
                    }
                });
            }
        });
        thread.start();
    }
    //**************** AlertDialog ********//
    private void ShowDialogSavePoint() {
        // Opened after the config load when array_point had rows: it lists those points through
        // MyAdapterAssessPoint over arrayAssessPoints. The dialog cannot be cancelled by back
        // press or outside touch, and its cancel button finishes the host activity. The adapter is
        // handed the dialog and the activity along with the list.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_assess_point);
        dialog.setCancelable(false);
        // A transparent window background replaces the default dialog frame; the attributes are
        // then copied and overridden so the dialog spans the screen width and wraps its height.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        AppCompatButton cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton save = dialog.findViewById(R.id.save);
        RecyclerView list_data = dialog.findViewById(R.id.list_data);

        list_data.setItemAnimator(new DefaultItemAnimator());
        list_data.setHasFixedSize(false);
        list_data.setNestedScrollingEnabled(false);
        list_data.getRecycledViewPool().clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure lets the list size itself to its rows inside the WRAP_CONTENT dialog, with
        // nested scrolling turned off above.
        linearLayoutManager.setAutoMeasureEnabled(true);
        list_data.setLayoutManager(linearLayoutManager);
        myAdapterAssessPoint = new MyAdapterAssessPoint(getContext(),arrayAssessPoints,dialog,getActivity());
        list_data.setAdapter(myAdapterAssessPoint);
        list_data.invalidate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is finished first; the dialog is then both cancelled and dismissed.
                getActivity().finish();
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Looks up the colleague whose id is in strUserBehalf. On StatusID 1 each row of array_contact
     * overwrites the behalf id, name, surname, email and the shown name, so with several rows the
     * last one wins and with none the fields keep their values. Every failure path, whether
     * another StatusID, malformed JSON, a missing key or a Volley error, blanks the behalf fields
     * and the label. In those cases SaveHelpDesk later sends empty behalf values.
     */
    private void DataUserBehalf() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.helpdesk.example/application/sql_ews.php?mode=getDataUserProblem",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        // Dismissed before parsing, so no path below leaves the dialog up; the
                        // failure branches repeat the call.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(ServerResponse);
                            int StatusID = jsonObj.getInt("StatusID");
                            if (StatusID == 1){
                                JSONArray jsonArray = jsonObj.getJSONArray("array_contact");
                                for (int j=0; j < jsonArray.length(); j++){
                                    JSONObject obj = jsonArray.getJSONObject(j);
                                    strUserBehalf = obj.getString("applicant_id");
                                    nameBehalf = obj.getString("th_name");
                                    surnameBehalf = obj.getString("th_surname");
                                    strEmailBehalf = obj.getString("email");
                                    // The tel value is read and not stored, yet a row without that
                                    // key still throws and lands in the catch branch.
                                    obj.getString("tel");
                                    textNameBehalf.setText(nameBehalf+" "+surnameBehalf);
                                }
                            }else {
                                // Failure paths clear the displayed name and the behalf fields.
                                textNameBehalf.setText("");
                                strUserBehalf = ""; nameBehalf = ""; surnameBehalf = ""; strEmailBehalf = "";
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            textNameBehalf.setText("");
                            strUserBehalf = ""; nameBehalf = ""; surnameBehalf = ""; strEmailBehalf = "";
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textNameBehalf.setText("");
                        strUserBehalf = ""; nameBehalf = ""; surnameBehalf = ""; strEmailBehalf = "";
                        progressDialog.dismiss();
                        // Volley error types are tested in this order. NoConnectionError is
                        // checked before NetworkError, its superclass, so a missing connection
                        // gets the timeout message. An error of none of these types clears the
                        // fields but shows no toast.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the id is read at send
                // time, after the tag listener has set it.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("user_problem",strUserBehalf);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
    /**
     * Called from TagBehalf's listener once the entered id has passed its checks. It uses the same
     * dialog, 100 ms delay and main-thread post pattern as the other Load* methods.
     */
    private void LoadDataUserBehalf() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataUserBehalf();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Called from the problem spinner each time a real problem type is selected, so changing the
     * type again fetches a fresh set of options.
     */
    private void LoadRelatedProblem() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RelatedProblem();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Fetches the system and sub-problem options for ProblemID. Both lists are replaced with empty
     * ones before the request. Only a StatusID 1 response fills them, placeholder first and then
     * the rows, and rebinds spinnerSystem to array_system and spinnerAbout to array_problem.
     * Setting a new adapter puts each spinner back on its first entry, the placeholder. On failure
     * the spinners keep their previous adapters and the reload overlay appears.
     */
    private void RelatedProblem() {
        arrayProblemSystems =new ArrayList<>();
        arraySubProblems =new ArrayList<>();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.helpdesk.example/application/sql_ews.php?mode=getConfigSubProblem",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(ServerResponse);
                            int StatusID = jsonObj.getInt("StatusID");
                            if (StatusID == 1){
                                JSONArray array_problem = jsonObj.getJSONArray("array_problem");
                                JSONArray array_system = jsonObj.getJSONArray("array_system");
                                // The "-1" placeholder keeps the save checks failing until the
                                // user picks a real entry in each spinner.
                                arrayProblemSystems.add(new ArrayProblemSystem("-1","== ระบุ =="));
                                arraySubProblems.add(new ArraySubProblem("-1","== ระบุ =="));
                                for (int j=0; j < array_system.length(); j++){
                                    JSONObject obj = array_system.getJSONObject(j);
                                    String id  = obj.getString("id");
                                    String name  = obj.getString("name");
                                    arrayProblemSystems.add(new ArrayProblemSystem(id,name));
                                }
                                ArrayAdapter adapterSystem = new ArrayAdapter<ArrayProblemSystem>(getActivity(), R.layout.custom_spinner_item, arrayProblemSystems);
                                spinnerSystem.setAdapter(adapterSystem);
                                for (int j=0; j < array_problem.length(); j++){
                                    JSONObject obj = array_problem.getJSONObject(j);
                                    String id  = obj.getString("id");
                                    String name  = obj.getString("name");
                                    arraySubProblems.add(new ArraySubProblem(id,name));
                                }
                                ArrayAdapter adapter = new ArrayAdapter<ArraySubProblem>(getActivity(), R.layout.custom_spinner_item, arraySubProblems);
                                spinnerAbout.setAdapter(adapter);

                            }else {
                                // The overlay's Retry reloads the whole config, not just these two
                                // lists.
                                layoutErrorData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล" , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // ProblemID is read at send time; it is the id the problem spinner's listener
                // stored before calling LoadRelatedProblem.
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("problem_id",ProblemID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
    /**
     * The lists filled here are cleared before the parsed rows are added, so each call starts
     * from one placeholder and a single copy of the server rows.
     */
    private void getConfigHelpdesk() {
        // Reset here and again for each point below, so every ArrayAssessPoint receives its own
        // tracking list.
        arrayTrackingProblems =new ArrayList<>();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.helpdesk.example/application/sql_ews.php?mode=getConfigHelpdesk",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        // Dismissed before parsing; the failure branches below dismiss again.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(ServerResponse);
                            int StatusID = jsonObj.getInt("StatusID");
                            if (StatusID == 1){
                                // Rule Condition
                                StatusBlock = jsonObj.getString("StatusBlock");
                                // Every array is fetched before any list is emptied, so a response
                                // missing one of them throws into the catch branch with the old
                                // lists untouched.
                                JSONArray array_point = jsonObj.getJSONArray("array_point");
                                JSONArray array_contact = jsonObj.getJSONArray("array_contact");
                                JSONArray array_site = jsonObj.getJSONArray("array_site");
                                JSONArray array_problem = jsonObj.getJSONArray("array_problem");
                                JSONArray array_dep = jsonObj.getJSONArray("array_dep");
                                JSONArray array_branch = jsonObj.getJSONArray("array_branch");
                                // arrayTrackingProblems, arrayFiles and arrayFileCloses are not
                                // among these; they are replaced with new lists per row further
                                // down.
                                arraySiteHelpdesks.clear(); arrayDepHelpdesks.clear(); arrayBranchHelpdesks.clear();
                                dataPositionContactFilters.clear(); arrayProblemHelpdesks.clear(); arrayAboutHelpdesks.clear();
                                arraySystemHelpdesks.clear(); arrayAssessPoints.clear(); arrayContactUserHelpdesks.clear();

                                // Site, department, branch, problem, about and system lists each
                                // begin with a "-1" placeholder. The filter list, contacts and
                                // points get none, so the branch autocomplete never offers a
                                // placeholder.
                                arraySiteHelpdesks.add(new ArraySiteHelpdesk("-1","== ระบุ =="));
                                arrayDepHelpdesks.add(new ArrayDepHelpdesk("-1","== ระบุ =="));
                                arrayBranchHelpdesks.add(new ArrayBranchHelpdesk("-1","== ระบุ =="));
                                arrayProblemHelpdesks.add(new ArrayProblemHelpdesk("-1","== ระบุ =="));
                                arrayAboutHelpdesks.add(new ArrayAboutHelpdesk("-1","== ระบุ =="));
                                arraySystemHelpdesks.add(new ArraySystemHelpdesk("-1","== ระบุ =="));

                                for (int j=0; j < array_site.length(); j++){
                                    JSONObject obj = array_site.getJSONObject(j);
                                    String site_id = obj.getString("site_id");
                                    String site_name_th = obj.getString("site_name_th");
                                    arraySiteHelpdesks.add(new ArraySiteHelpdesk(site_id,site_name_th));
                                }
                                for (int j=0; j < array_problem.length(); j++){
                                    JSONObject obj = array_problem.getJSONObject(j);
                                    String type_problem_id = obj.getString("type_problem_id");
                                    String type_problem_name_th = obj.getString("type_problem_name_th");
                                    arrayProblemHelpdesks.add(new ArrayProblemHelpdesk(type_problem_id,type_problem_name_th));
                                }
                                for (int j=0; j < array_dep.length(); j++){
                                    JSONObject obj = array_dep.getJSONObject(j);
                                    String dep_id = obj.getString("dep_id");
                                    String dep_name = obj.getString("dep_name");
                                    arrayDepHelpdesks.add(new ArrayDepHelpdesk(dep_id,dep_name));
                                }
                                // Each branch row feeds both the spinner-style list and the filter
                                // list that backs the autocomplete.
                                for (int j=0; j < array_branch.length(); j++){
                                    JSONObject obj = array_branch.getJSONObject(j);
                                    String branch_id = obj.getString("branch_id");
                                    String branch_name = obj.getString("branch_name");
                                    arrayBranchHelpdesks.add(new ArrayBranchHelpdesk(branch_id,branch_name));
                                    dataPositionContactFilters.add(new ArrayBranchHelpdeskFilter(branch_id,branch_name));
                                }
                                // Points to assess: each point holds array_detail rows, and each
                                // detail carries its own attachment array and closing-attachment
                                // array.
                                for (int j=0; j < array_point.length(); j++){
                                    JSONObject obj = array_point.getJSONObject(j);
                                    String call_no = obj.getString("call_no");
                                    String assess_point = obj.getString("assess_point");
                                    String operate_date = obj.getString("operate_date");
                                    String operate_time = obj.getString("operate_time");
                                    // A fresh list per point; reusing one list object would make
                                    // every point share the details of all points.
                                    arrayTrackingProblems =new ArrayList<>();
                                    JSONArray array_detail = obj.getJSONArray("array_detail");
                                    for (int h=0; h < array_detail.length(); h++){
                                        JSONObject detail = array_detail.getJSONObject(h);
                                        String workorder_id = detail.getString("workorder_id");
                                        // These two values are discarded, though a missing key
                                        // still throws; the constructor below receives the outer
                                        // point's operate_date and operate_time.
                                        detail.getString("operate_date");
                                        detail.getString("operate_time");
                                        String problem_user_id = detail.getString("problem_user_id");
                                        String problem_user_name = detail.getString("problem_user_name");
                                        String problem_user_surname = detail.getString("problem_user_surname");
                                        String company_name = detail.getString("company_name");
                                        String site = detail.getString("site");
                                        String postion_name = detail.getString("postion_name");
                                        String e_mail = detail.getString("e_mail");
                                        String tel_office = detail.getString("tel_office");
                                        String tel = detail.getString("tel");
                                        String user_id_behalf = detail.getString("user_id_behalf");
                                        String th_name_behalf = detail.getString("th_name_behalf");
                                        String th_surname_behalf = detail.getString("th_surname_behalf");
                                        String problem_site = detail.getString("problem_site");
                                        String problem_branch = detail.getString("problem_branch");
                                        String problem_dep = detail.getString("problem_dep");
                                        String problem_type = detail.getString("problem_type");
                                        String system = detail.getString("system");
                                        String problem = detail.getString("problem");
                                        String problem_detail = detail.getString("problem_detail");
                                        String problem_status = detail.getString("problem_status");
                                        String problem_status_name = detail.getString("problem_status_name");
                                        String problem_status_color = detail.getString("problem_status_color");
                                        String problem_recipint = detail.getString("problem_recipint");
                                        // A fresh list per detail row, for the same reason as the
                                        // per-point tracking list.
                                        arrayFiles =new ArrayList<>();
                                        JSONArray array_file = detail.getJSONArray("array_file");
                                        for (int i=0; i < array_file.length(); i++){
                                            JSONObject fileItem = array_file.getJSONObject(i);
                                            String path = fileItem.getString("file_path");
                                            String name = fileItem.getString("file_name");
                                            arrayFiles.add(new ArrayFile(path,name));
                                        }
                                        /******************* Close Problem ********************************/
                                        String operate_date_close = detail.getString("operate_date_close");
                                        String operate_time_close = detail.getString("operate_time_close");
                                        String user_id_close = detail.getString("user_id_close");
                                        String user_name_close = detail.getString("user_name_close");
                                        String user_surname_close = detail.getString("user_surname_close");
                                        String close_problem_type = detail.getString("close_problem_type");
                                        String slove_problem = detail.getString("slove_problem");
                                        String notation = detail.getString("notation");
                                        String cost = detail.getString("cost");
                                        // Fresh per detail row as well, so each tracking entry
                                        // keeps only its own closing attachments.
                                        arrayFileCloses =new ArrayList<>();
                                        JSONArray array_file_close = detail.getJSONArray("array_file_close");
                                        for (int i=0; i < array_file_close.length(); i++){
                                            JSONObject fileItem = array_file_close.getJSONObject(i);
                                            String path = fileItem.getString("file_path");
                                            String name = fileItem.getString("file_name");
                                            arrayFileCloses.add(new ArrayFileClose(path,name));
                                        }
                                        /******************* Close Problem End ********************************/
                                        arrayTrackingProblems.add(new ArrayTrackingProblem(workorder_id,operate_date,operate_time,
                                                problem_user_id,problem_user_name,problem_user_surname, "","",
                                                company_name,site,postion_name,e_mail,tel_office,tel,user_id_behalf,th_name_behalf,th_surname_behalf,
                                                problem_site,problem_branch,problem_dep,problem_type,system,problem,problem_detail,problem_status,problem_status_name,problem_status_color,problem_recipint,
                                                arrayFiles,operate_date_close,operate_time_close,user_id_close,user_name_close,user_surname_close,close_problem_type,slove_problem,notation,cost,"",arrayFileCloses));
                                    }
                                    // The point is added only after all of its details parse, so a
                                    // bad detail throws before a half-built point enters the list.
                                    arrayAssessPoints.add(new ArrayAssessPoint(call_no,assess_point,operate_date,operate_time,arrayTrackingProblems));
                                }
                                // Contact rows describe the logged-in user; setValueConfig copies
                                // them into the profile fields and labels.
                                for (int j=0; j < array_contact.length(); j++) {

                                    JSONObject jsonObject = array_contact.getJSONObject(j);
                                    String applicant_id = jsonObject.getString("applicant_id");
                                    String postion_id = jsonObject.getString("postion_id");
                                    String position_name = jsonObject.getString("position_name");
                                    String th_name = jsonObject.getString("th_name");
                                    String th_surname = jsonObject.getString("th_surname");
                                    String email = jsonObject.getString("email");
                                    String tel_office = jsonObject.getString("tel_office");
                                    String tel = jsonObject.getString("tel");
                                    String dep_id = jsonObject.getString("dep_id");
                                    String dep_name = jsonObject.getString("dep_name");
                                    String com_id = jsonObject.getString("com_id");
                                    String company_name = jsonObject.getString("company_name");
                                    String section_id = jsonObject.getString("section_id");
                                    String section_name = jsonObject.getString("section_name");
                                    String site_id = jsonObject.getString("site_id");
                                    String site_name = jsonObject.getString("site_name");
                                    String group_comtype = jsonObject.getString("group_comtype");
                                    arrayContactUserHelpdesks.add(new ArrayContactUserHelpdesk(applicant_id,postion_id,position_name,th_name,th_surname,email,tel_office,tel,dep_id,dep_name,com_id,company_name,section_id,section_name,site_id,site_name,group_comtype));
                                }
                                // Spinners and profile are bound first, so the assessment dialog,
                                // when there is one, opens over an already filled form.
                                setValueConfig();
                                // Any pending point blocks the form with ShowDialogSavePoint,
                                // whose cancel button closes the activity.
                                if (!(arrayAssessPoints.size() ==0)){
                                    ShowDialogSavePoint();
                                }
                            }else {
                                layoutErrorData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล" , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutErrorData.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // page is fixed to "problem" for this screen.
                params.put("page","problem");
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
    /**
     * Binds the option lists to the spinners and the branch autocomplete, then copies the contact
     * rows into the profile fields and labels. The loop assigns the same fields on every pass, so
     * the last row decides what is shown and what SaveHelpDesk sends. With no rows the fields keep
     * their earlier values. The system and about spinners get lists holding just the placeholder
     * until RelatedProblem rebinds them.
     */
    private void setValueConfig() {
        // Spinner
        ArrayAdapter adapter_site = new ArrayAdapter<ArraySiteHelpdesk>(getActivity(), R.layout.custom_spinner_item, arraySiteHelpdesks);
        spinnerSite.setAdapter(adapter_site);

        ArrayAdapter adapter_problem = new ArrayAdapter<ArrayProblemHelpdesk>(getActivity(), R.layout.custom_spinner_item, arrayProblemHelpdesks);
        spinnerProblem.setAdapter(adapter_problem);

        ArrayAdapter adapter_dep = new ArrayAdapter<ArrayDepHelpdesk>(getActivity(), R.layout.custom_spinner_item, arrayDepHelpdesks);
        spinnerDep.setAdapter(adapter_dep);

        ArrayAdapter adapter_system = new ArrayAdapter<ArrayAboutHelpdesk>(getActivity(), R.layout.custom_spinner_item, arrayAboutHelpdesks);
        spinnerSystem.setAdapter(adapter_system);

        ArrayAdapter adapter_about = new ArrayAdapter<ArraySystemHelpdesk>(getActivity(), R.layout.custom_spinner_item, arraySystemHelpdesks);
        spinnerAbout.setAdapter(adapter_about);

        CustomListAdapterBranch customListAdapterBranch = new CustomListAdapterBranch(getContext(), R.layout.autocompleteitem, dataPositionContactFilters);
        // Threshold 1 shows suggestions from the first typed character.
        inputBranch.setThreshold(1);
        inputBranch.setAdapter(customListAdapterBranch);
        inputBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Branch id and name come from the tapped filter row, not from whatever was typed.
                ArrayBranchHelpdeskFilter selected = (ArrayBranchHelpdeskFilter) adapterView.getItemAtPosition(position);
                inputBranch.setText(selected.getName());
                BranchID = selected.getId();
                BranchName = selected.getName();
                layoutSearchBranch.setVisibility(View.VISIBLE);
                // Hide Keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputBranch.getWindowToken(), 0);
                // Locks the field so the chosen branch cannot be edited; layoutSearchBranch's
                // click unlocks it again through setFocus.
                clearInput(inputBranch);
            }
        });

        for(int i =0; i < arrayContactUserHelpdesks.size() ; i++){
            ArrayContactUserHelpdesk arrayContactUserHelpdesk = arrayContactUserHelpdesks.get(i);

            String applicant_id = arrayContactUserHelpdesk.getapplicant_id();
            positionID = arrayContactUserHelpdesk.getpostion_id();
            String position_name = arrayContactUserHelpdesk.getposition_name();
            th_name = arrayContactUserHelpdesk.getth_name();
            th_surname = arrayContactUserHelpdesk.getth_surname();
            EmailHelpdesk = arrayContactUserHelpdesk.getemail();
            strTelOffice = arrayContactUserHelpdesk.gettel_office();
            TelHelpDesk = arrayContactUserHelpdesk.gettel();
            strCompID = arrayContactUserHelpdesk.getcom_id();
            SiteUser = arrayContactUserHelpdesk.getsite_id();
            String company_name = arrayContactUserHelpdesk.getcompany_name();
            String site_name = arrayContactUserHelpdesk.getsite_name();
            CompGroup = arrayContactUserHelpdesk.getgroup_comtype();

            textApplicantID.setText(applicant_id);
            textName.setText(th_name +" "+th_surname);
            TagsEmail.setTags(EmailHelpdesk);
            // An empty office number is shown as "-" on screen, while strTelOffice itself stays
            // empty and is sent that way.
            if(strTelOffice.length() != 0){
                textTelOffice.setText(strTelOffice);
            }else {
                textTelOffice.setText("-");
            }
            // Dashes are stripped before the number becomes a tag, for example "12-34-56" becomes
            // "123456"; ClearForm repeats the same step.
            String FormatTel = TelHelpDesk.replaceAll("-", "");
            TagsTel.setTags(FormatTel);

            textSite.setText(site_name);
            textPosition.setText(position_name);
            textComp.setText(company_name);
        }
    }
    /**
     * Joins the email tags with commas, skipping empty tags; for example, tags "a" and "b" give
     * "a,b". The result is empty when no tag has text, which the save check rejects.
     */
    private String getTagEmail(){
        String alltag ="";
        int count =0;
        for (String tag : TagsEmail.getTags()) {
            count++;
            if(!tag.isEmpty()) {
                if (count ==1) {alltag = tag;}else {alltag = alltag + "," + tag;}
            }
        }
        return alltag;
    }
    /**
     * Returns only the first tag, and only when it is non-empty; later tags are ignored. For
     * example, tags "0123456789" and "111" give "0123456789", and a blank first tag gives "" even
     * when later tags have text.
     */
    private String getTagTel(){
        String alltag ="";
        int count =0;
        for (String tag : TagsTel.getTags()) {
            count++;
            if(!tag.isEmpty()) {
                if (count ==1) {alltag = tag;}
            }
        }
        return alltag;
    }
    /**
     * Drops focus and makes the field neither focusable nor clickable, so it ignores touches until
     * setFocus reverses each flag.
     */
    private void clearInput(AutoCompleteTextView input){
        input.clearFocus();
        input.setFocusable(false);
        input.setClickable(false);
        input.setFocusableInTouchMode(false);
        input.setSelected(false);
    }
    /**
     * Reverses clearInput's flags and empties the text, so a new branch can be searched.
     */
    private void setFocus(AutoCompleteTextView input){
        input.requestFocus();
        input.setFocusable(true);
        input.setClickable(true);
        input.setFocusableInTouchMode(true);
        input.getText().clear();
    }

    /**
     * Resets the form after a confirmed reset or a successful save. It scrolls to the top, drops
     * attachments, resets branch, spinners, detail and behalf data, and restores the profile's
     * email and phone tags. Profile labels and the ids copied in setValueConfig are left as they
     * are.
     */
    private void ClearForm(){
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        // The adapter is notified after the list it holds is emptied, so its rows disappear. A
        // fresh list is then assigned, and the next attachment builds a new adapter over it.
        if(!(arrayAttachmentFiles.size() ==0)) {
            arrayAttachmentFiles.clear();
            myAdapterAttachFile.notifyDataSetChanged();
            arrayAttachmentFiles = new ArrayList<>();
        }
        layoutSearchBranch.setVisibility(View.GONE);
        // "-1" here, matching the clear button, whereas a form that was never reset still carries
        // "".
        BranchID = "-1";
        BranchName = "";
        inputBranch.setText("");
        // Index 0 is the placeholder in every spinner, so each listener ends on a "-1" id; on the
        // problem spinner that also resets the system and about lists.
        spinnerSite.setSelection(0);
        spinnerProblem.setSelection(0);
        spinnerDep.setSelection(0);
        spinnerSystem.setSelection(0);
        spinnerAbout.setSelection(0);
        strDetail = "";
        inputDetail.setText("");
        TagsEmail.setTags(EmailHelpdesk);
        String FormatTel = TelHelpDesk.replaceAll("-", "");
        TagsTel.setTags(FormatTel);
        // Tag Behalf
        strUserBehalf = "";
        strEmailBehalf ="";
        nameBehalf = "";
        surnameBehalf = "";
        // Behalf tag text and tags are cleared and the name label blanked, matching the reset of
        // the behalf fields above.
        TagBehalf.getEditableText().clear();
        TagBehalf.getText().clear();
        TagBehalf.setTags(null);
        textNameBehalf.setText("");

        inputBranch.clearFocus();
        layoutTop.requestFocus();
        // Keeps the keyboard hidden and moves focus to the root layout, so no field stays focused
        // after the reset.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getActivity().getWindow().getDecorView().clearFocus();
    }

    /**
     * Offers camera, gallery or any file. The chosen helper or intent starts an activity whose
     * result comes back to onActivityResult under the matching request code. The tapped entry is
     * recognised by comparing its label with the same array entries.
     */
    private void takeFile() {
        final CharSequence[] items = {"กล้องถ่ายรูป","เลือกจากแกลลอรี่","เลือกไฟล์"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("กล้องถ่ายรูป")) {
                    // A new helper per shot; onActivityResult reads this instance's photo path.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getContext());
                    // If takePhotoIntent throws IOException, the error is only printed and no
                    // activity starts.
                    try {
                        Intent takePictureIntent = customCameraPhotoNew.takePhotoIntent();
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (items[item].equals("เลือกจากแกลลอรี่")) {

                    galleryPhoto = new CustomGalleryPhoto(getContext());
                    startActivityForResult(galleryPhoto.openGalleryIntent(),GALLERY_REQUEST);

                } else if (items[item].equals("เลือกไฟล์")) {

                    Intent intent = null;
                    try {
                        intent = new Intent();
                        // Any MIME type may be picked; the only later filter is the size check.
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent = Intent.createChooser(intent, "Select Pictures");
                        startActivityForResult(intent, PICKFILE_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TastyToast.makeText(getActivity(), "ไม่สาามารถเลือกไฟล์ได้" , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                }
            }
        });
        builder.show();
    }


    /**
     * Sizes come from CustomApplication.getFileSize. Any value above 5 is rejected before the file
     * is added. String.format uses the default locale, so 1.23456 is stored as "1.235" or "1,235"
     * depending on the device. type is the text from the file name's last "." onward, dot included,
     * e.g. "IMG_1.jpg" gives ".jpg", and "" for a name without one. SaveHelpDesk matches it
     * case-sensitively.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each successful branch resolves a path, name, type and size, rejects sizes above 5, then
        // appends the file and rebinds listFile with a new LayoutManager and adapter over
        // arrayAttachmentFiles.
        String selectedImagePath;
        String name;
        String photoPath;
        double bytes;
        File file;
        String size = "";
        String type ="";
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                customCameraPhotoNew.ScanGallery();
                photoPath = customCameraPhotoNew.getPhotoPath();
                file = new File(photoPath);
                name = file.getName();
                type = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                bytes = CustomApplication.getFileSize(file);
                size = String.format("%.3f", bytes);
                // Returns before the add, so an oversized photo leaves the attachment list
                // unchanged.
                if (bytes > 5){TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 5 MB" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);return;}
                arrayAttachmentFiles.add(new ArrayAttachmentFile(name, photoPath,type,size));
                // A new LayoutManager and adapter on each add; the adapter wraps the same
                // arrayAttachmentFiles list that ClearForm and SaveHelpDesk use.
                listFile.setLayoutManager(new LinearLayoutManager(getActivity()));
                myAdapterAttachFile = new MyAdapterAttachFile(arrayAttachmentFiles,getContext());
                listFile.setAdapter(myAdapterAttachFile);
                listFile.invalidate();
            }else if (requestCode == GALLERY_REQUEST){
                // The gallery result relies on data's Uri, and galleryPhoto is the instance
                // created in takeFile.
                Uri uri = data.getData();
                selectedImagePath = galleryPhoto.getPath(uri);
                file = new File(selectedImagePath);
                name = file.getName();
                type = CustomApplication.getFileExtension(name);
                bytes = CustomApplication.getFileSize(file);
                size = String.format("%.3f", bytes);
                if (bytes > 5){TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 5 MB" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);return;}

                // only image files are accepted from the gallery
                String mimeType;
                // The MIME type is guessed from the file name alone: a path ending in .png maps to
                // image/png and is kept, while .txt maps to text/plain and is refused. The size
                // check runs first, so an oversized non-image gets the size warning instead.
                if (selectedImagePath == null || (mimeType = URLConnection.guessContentTypeFromName(selectedImagePath)) == null
                        || !mimeType.startsWith("image")) {
                    TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้" , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }
                arrayAttachmentFiles.add(new ArrayAttachmentFile(name, selectedImagePath,type,size));
                listFile.setLayoutManager(new LinearLayoutManager(getActivity()));
                myAdapterAttachFile = new MyAdapterAttachFile(arrayAttachmentFiles,getContext());
                listFile.setAdapter(myAdapterAttachFile);
                listFile.invalidate();

            }else if (requestCode == PICKFILE_REQUEST_CODE) {

                Uri uri = data.getData();
                String filepath = "";
                try{
                    // When RealPathUtil throws for a Uri, the Uri's own path is used instead.
                    filepath = RealPathUtil.getRealPathFromURI_API19(getContext(), uri);
                }catch(Exception e){filepath = uri.getPath();e.printStackTrace();}

                filepath = CustomApplication.CheckPathRoot(filepath);

                file = new File(filepath);
                // Unlike the other two branches, the size is checked here before name and type are
                // read.
                bytes = CustomApplication.getFileSize(file);
                size = String.format("%.3f", bytes);
                if (bytes > 5){TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 5 MB" , TastyToast.LENGTH_SHORT, TastyToast.WARNING);return;}
                name = file.getName();
                type = CustomApplication.getFileExtension(name);
                arrayAttachmentFiles.add(new ArrayAttachmentFile(name, filepath,type,size));
                listFile.setLayoutManager(new LinearLayoutManager(getActivity()));
                myAdapterAttachFile = new MyAdapterAttachFile(arrayAttachmentFiles,getContext());
                listFile.setAdapter(myAdapterAttachFile);
                listFile.invalidate();
            }
        }else {
            // Any result other than RESULT_OK, including a user cancel, shows the same error toast
            // as a refused gallery file.
            TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้" , TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            // For the camera, the helper already holds the path of the photo it set up, so that
            // file is deleted and the gallery rescanned.
            if (requestCode == CAMERA_REQUEST) {
                String currentpath = customCameraPhotoNew.getPhotoPath();
                customCameraPhotoNew.DeleteRecursive(currentpath);
                customCameraPhotoNew.ScanGallery();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // to make sure this Fragments receives menu related callbacks
    }

    /**
     * Builds the form: reads the login preferences, finds the views and attaches the tag, text and
     * button listeners. It then calls CheckPermissions, which queues the config load, and
     * setSelectSpinner. The load runs after a 100 ms delay and its response arrives later through
     * Volley, so the spinner listeners are attached before the config response sets its adapters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v =  inflater.inflate(R.layout.fragment_report_problem, container, false);
        // Keeps the keyboard hidden when the form first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // User Data
        sp = this.getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing entries give empty USERID and TOKEN, which are still sent with every request.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        TypeShift = sp.getString("Type_Shift", "0");

        // ------------------ View Desgin --------------- //
        inputDetail = v.findViewById(R.id.input_detail);
        // onTouch lets this multi-line field scroll its own text inside the NestedScrollView.
        inputDetail.setOnTouchListener(this);
        // auto select branch
        inputBranch = v.findViewById(R.id.input_branch);
        layoutSearchBranch = v.findViewById(R.id.delete_branch);
        // Spinner Data
        spinnerGroupComp = v.findViewById(R.id.spinner_group_comp);
        spinnerSite = v.findViewById(R.id.spinner_site);
        spinnerProblem =v.findViewById(R.id.spinner_problem);
        spinnerDep =v.findViewById(R.id.spinner_dep);
        spinnerSystem =v.findViewById(R.id.spinner_system);
        spinnerAbout =v.findViewById(R.id.spinner_about);

        textApplicantID = v.findViewById(R.id.applicant_id);
        textName = v.findViewById(R.id.name);
        textPosition = v.findViewById(R.id.postion);
        textComp = v.findViewById(R.id.company);
        textSite = v.findViewById(R.id.site);
        textTelOffice = v.findViewById(R.id.tel_office);

        final float density = getResources().getDisplayMetrics().density;
        // bounds of the tag cancel icon
        final Drawable cancelDrawable = getResources().getDrawable(R.drawable.ic_cancel_tag);
        cancelDrawable.setBounds(0, 0, Math.round(20.0f), Math.round(20.0f));

        TagsEmail =v.findViewById(R.id.tags_emil);
        // When editing finishes, the keyboard is hidden and focus dropped; tag changes need no
        // handling for email.
        TagsEmail.setTagsListener(new TagsEditText.TagsEditListener() {
            @Override
            public void onTagsChanged(Collection<String> tags) {
                // tags changed
            }

            @Override
            public void onEditingFinished() {
                // keyboard closed
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(TagsEmail.getWindowToken(), 0);
                TagsEmail.clearFocus();
            }
        });
        TagsTel =v.findViewById(R.id.tags_tel);
        // Limits typed phone input to 12 characters; the save check separately demands exactly 10.
        TagsTel.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
        TagsTel.setTagsListener(new TagsEditText.TagsEditListener() {
            @Override
            public void onTagsChanged(Collection<String> tags) {
                // tags changed
            }

            @Override
            public void onEditingFinished() {
                // keyboard closed
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(TagsTel.getWindowToken(), 0);
                TagsTel.clearFocus();
            }
        });

        TagBehalf =v.findViewById(R.id.tags_id_problem);
        // At most six characters for a colleague id.
        TagBehalf.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        TagBehalf.setTagsListener(new TagsEditText.TagsEditListener() {
            // Any change first blanks the previous behalf result, then takes the first tag as the
            // id. An id with at least one digit that differs from UserID starts
            // LoadDataUserBehalf. An id equal to UserID, or one with no digit at all, shows a
            // warning and clears the tag field. For example, "A1" is looked up while "ABCDEF" is
            // refused. An empty first tag skips all checks.
            @Override
            public void onTagsChanged(Collection<String> tags) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(TagBehalf.getWindowToken(), 0);
                strUserBehalf = "";
                nameBehalf = ""; surnameBehalf = ""; strEmailBehalf = "";
                textNameBehalf.setText("");
                int count =0;
                for (String tag : TagBehalf.getTags()) {
                    count++;
                    if(!tag.isEmpty()) {
                        if (count ==1) {strUserBehalf = tag;}
                    }
                }
                // find() with this class matches a digit anywhere, so an id only needs to contain
                // one digit, not consist of digits.
                Pattern p = Pattern.compile("[1234567890]");
                if(strUserBehalf.length() != 0){
                    String strMgs = "";
                    if (p.matcher(strUserBehalf).find()) {
                        if(!strUserBehalf.equals(UserID)){
                            LoadDataUserBehalf();
                        }else {
                            strMgs ="ไม่สามารถระบุรหัสซ้ำกับรหัสผู้แจ้ง กรุณาลองใหม่";
                            TastyToast.makeText(getActivity(), strMgs, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            TagBehalf.getEditableText().clear();
                            TagBehalf.getText().clear();
                            TagBehalf.setTags(null);
                        }
                    } else {
                        strMgs ="กรุณาระบุรหัสพนักงานให้ถูกต้อง";
                        TastyToast.makeText(getActivity(), strMgs, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        TagBehalf.getEditableText().clear();
                        TagBehalf.getText().clear();
                        TagBehalf.setTags(null);
                    }
                }
            }

            @Override
            public void onEditingFinished() {
            }
        });

        textNameBehalf = v.findViewById(R.id.name_problem);
        // Desgin Button
        Retry = v.findViewById(R.id.retry);
        btnGetFile = v.findViewById(R.id.btn_getfile);
        btnSaveHelp = v.findViewById(R.id.btn_save);
        btnRefresh = v.findViewById(R.id.btn_refresh);
        nestedScrollView = v.findViewById(R.id.slide_form);
        layoutTop = v.findViewById(R.id.root_view);
        // File data
        listFile = v.findViewById(R.id.list_attach);
        listFile.setItemAnimator(new DefaultItemAnimator());
        listFile.setHasFixedSize(false);
        listFile.setNestedScrollingEnabled(false);
        // Character filter chosen by StatusBlock from the config response; it reacts after the
        // text has already changed.
        inputDetail.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // With "1", a comma, single quote, double quote or semicolon anywhere in the text
                // removes the text's last character and shows an error toast. setText re-enters
                // this watcher with the shorter text, so removal repeats until no such character
                // is left. For example, pasting "a,b" into an empty field removes "b" and then
                // ",", leaving "a".
                if(StatusBlock.equals("1")){
                    Pattern pattern = Pattern.compile("[,'\";]");
                    Matcher matcher = pattern.matcher(s);
                    boolean checkForSpecialChar = matcher.find();
                    if (checkForSpecialChar) {
                        String oldstring = inputDetail.getText().toString();
                        inputDetail.setText(oldstring.substring(0,oldstring.length()-1));
                        inputDetail.setSelection((inputDetail.getText().length()));
                        String mgs = "ไม่สามารถกรอกอักขระพิเศษได้";
                        TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                }else if(StatusBlock.equals("2")){
                    // With "2" the rejected set is wider: $ & + , : ; = \ ? @ # | / ' < > . ^ * (
                    // ) % ! and -, but not the double quote. The same repeated last-character
                    // removal applies.
                    Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
                    Matcher matcher = pattern.matcher(s);
                    boolean checkForSpecialChar = matcher.find();
                    if (checkForSpecialChar) {
                        String oldstring = inputDetail.getText().toString();
                        inputDetail.setText(oldstring.substring(0,oldstring.length()-1));
                        inputDetail.setSelection((inputDetail.getText().length()));
                        String mgs = "ไม่สามารถกรอกอักขระพิเศษได้";
                        TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                }
            }
        });
        // Set Layout
        layoutErrorData = v.findViewById(R.id.reload);
        // Brought to the front so the reload overlay covers the form whenever it is made visible.
        layoutErrorData.bringToFront();
        // Function Check Length
        inputDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns at 500 characters or more on every change, but the text is not trimmed and
                // save does not check the length.
                int textLength = inputDetail.getText().toString().length();
                if(textLength >= 500){
                    TastyToast.makeText(getActivity(), "คุณระบุจำนวนตัวอักษรเกินที่กำหนด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
        // Function Button
        Retry.setOnClickListener(new View.OnClickListener() {
            // Hides the overlay and reloads the whole config without repeating the permission
            // check.
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadgetConfigHelpdesk();
            }
        });
        // Starts the config load, either directly or after the permission prompt is answered.
        CheckPermissions();
        // Attaches the spinner listeners that store the selected ids.
        setSelectSpinner();

        layoutSearchBranch.setOnClickListener(new View.OnClickListener() {
            // Unselects the branch: BranchID becomes "-1" and the field is emptied and unlocked
            // for a new search.
            public void onClick(View v) {
                layoutSearchBranch.setVisibility(View.GONE);
                BranchID = "-1";
                BranchName = "";
                setFocus(inputBranch);
            }
        });

        btnGetFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takeFile();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reset asks for confirmation first; only the confirm button runs ClearForm.
                final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity());
                pDialog.setTitleText("ยืนยัน!")
                        .setContentText("คุณต้องการ Reset Form หรือไม่?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // clear state save form
                                ClearForm();
                            }
                        }).show();
            }
        });

        btnSaveHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Save asks for confirmation. On confirm, the fields are checked in a fixed order,
                // and the first failure opens the matching spinner or shows a toast, so one
                // problem is reported per attempt.
                final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity());
                pDialog.setTitleText("ยืนยัน!")
                        .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // get value Edittext
                                strDetail = inputDetail.getText().toString();
                                // Get Value Tags
                                strEmail = getTagEmail();
                                strTel = getTagTel();
                                // Check Value
                                if(SiteID.equals("-1")) {
                                    // performClick opens the spinner's dropdown so the user can
                                    // choose right away.
                                    spinnerSite.performClick();
                                    String mgs = "กรุณาระบุ Site ที่เกิดปัญหา";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(DepID.equals("-1")) {
                                    spinnerDep.performClick();
                                    String mgs = "กรุณาระบุหน่วยงานที่เกิดปัญหา";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(ProblemID.equals("-1")) {
                                    spinnerProblem.performClick();
                                    String mgs = "กรุณาระบุประเภทการแจ้งปัญหา";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(SystemID.equals("-1")) {
                                    spinnerSystem.performClick();
                                    String mgs = "กรุณาระบุ ระบบ / อุปกรณ์";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(SubProblemID.equals("-1")) {
                                    spinnerAbout.performClick();
                                    String mgs = "กรุณาระบุปัญหาเกี่ยวกับ";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(strDetail.length() == 0) {
                                    String mgs = "กรุณาระบุรายละเอียดการเกิดปัญหา";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if (strEmail.length() == 0){
                                    String mgs = "กรุณาระบุ Email";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(strTel.length() == 0) {
                                    String mgs = "กรุณาระบุเบอร์ติดต่อ";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                }else if(!CustomApplication.isValidMobile(strTel) || strTel.length() > 10 || strTel.length() < 10) {
                                    String mgs = "กรุณาระบุเบอร์ติดต่อให้ถูกต้อง";
                                    TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                                    TagsTel.getEditableText().clear();
                                    TagsTel.getText().clear();
                                    TagsTel.setTags(null);
                                }else {
                                    // The behalf colleague's email, when one was found, is
                                    // appended; for example, "a" plus "b" gives "a,b".
                                    // SaveHelpDesk does not send the behalf email separately.
                                    if (!(strEmailBehalf.length() == 0)){strEmail = strEmail+","+strEmailBehalf;}
                                    LoadSaveHelpDesk();
                                }

                            }
                        }).show();
            }
        });

        return v;
    }

    /**
     * Same dialog, delay and post pattern as the other loaders, with the save title. SaveHelpDesk
     * then runs on the main thread, so all attachments are encoded there before the request is
     * queued.
     */
    private void LoadSaveHelpDesk() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveHelpDesk();
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Encodes each attachment to Base64 into a JSON array, then posts the form with that array as
     * one string parameter. A file whose encoding or JSON put throws is skipped and the others
     * still go. StatusID 1 shows a success dialog whose confirm resets the form. Any other outcome
     * only shows a toast and leaves the form filled for another try.
     */
    private void SaveHelpDesk() {
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<arrayAttachmentFiles.size();i++){
            JSONObject obj=new JSONObject();
            ArrayAttachmentFile arrayAttachmentFile = arrayAttachmentFiles.get(i);
            try {
                String strbase;
                // Extensions are matched in all-lower or all-upper case only, so ".Jpg" takes the
                // unresized path.
                String file_type = arrayAttachmentFile.getfile_type();
                // images are resized before encoding
                if (file_type.equals(".png") || file_type.equals(".PNG") || file_type.equals(".jpg")|| file_type.equals(".JPG")
                        || file_type.equals(".jpeg") || file_type.equals(".JPEG") || file_type.equals(".gif") || file_type.equals(".GIF")){
                    strbase = CustomApplication.getBase64FromPathResize(arrayAttachmentFile.getpath());
                }else {
                    strbase = CustomApplication.getBase64FromPath(arrayAttachmentFile.getpath());
                }
                // encodedString carries the Base64 text; the other keys copy the attachment's
                // name, extension and formatted size string.
                obj.put("encodedString", strbase);
                obj.put("file_name", arrayAttachmentFile.getfile_name());
                obj.put("file_type", arrayAttachmentFile.getfile_type());
                obj.put("file_size", arrayAttachmentFile.getfile_size());
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.helpdesk.example/application/sql_ews.php?mode=save_problem",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        progressDialog.dismiss();
                        // The raw reply and the endpoint are handed to SaveLogResponseAPIActivity
                        // before parsing, including replies that later fail to parse.
                        CustomApplication.SaveLogResponseAPIActivity(getActivity(),ServerResponse,TOKEN,UserID,"https://api.helpdesk.example/application/sql_ews.php?mode=save_problem");
                        try {
                            JSONObject jsonObj = new JSONObject(ServerResponse);
                            int StatusID = jsonObj.getInt("StatusID");
                            if (StatusID == 1){
                                SweetAlertDialog sweetAlertDialog;
                                sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // The form is reset only after the user confirms the
                                        // success dialog.
                                        ClearForm();
                                    }
                                }).show();
                            }else {
                                progressDialog.dismiss();
                                String mgs = "บันทึกข้อมูลผิดพลาดกรุณาลองใหม่";
                                TastyToast.makeText(getActivity(), mgs, TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Sends the form ids, the detail, the reporter's profile, the merged email list,
                // the phone and the behalf id and names. The attachment array is added as its
                // toString() text. Every value is read when Volley builds the body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // Data Request
                params.put("branch_id",BranchID);
                params.put("branch_name",BranchName);
                params.put("comp_group",CompGroup);
                params.put("site_id",SiteID);
                params.put("dep_id",DepID);
                params.put("problem_id",ProblemID);
                params.put("system_id",SystemID);
                params.put("sub_problem_id",SubProblemID);
                params.put("Detail",strDetail);
                params.put("th_name",th_name);
                params.put("th_surname",th_surname);
                params.put("position_id",positionID);
                params.put("strEmail",strEmail);
                params.put("tel",strTel);
                params.put("tel_office",strTelOffice);
                params.put("comp_user_id",strCompID);
                params.put("site_user_id",SiteUser);
                // Data Behalf
                params.put("user_id_behalf",strUserBehalf);
                params.put("name_behalf",nameBehalf);
                params.put("surname_behalf",surnameBehalf);
                // Attach File
                params.put("array_attaches",jsonArray.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a finger is on the detail field, the parent is told not to intercept, so drags
        // scroll the field's text rather than the page. ACTION_UP hands touch handling back to the
        // parent.
        if (v.getId() == R.id.input_detail) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer-index bits, so the comparison also holds for
            // multi-touch events.
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false lets the field process the touch as usual after the parent flag is set.
        return false;
    }

    /**
     * Attaches one listener per spinner that copies the selected item's id into SiteID, DepID,
     * ProblemID, SystemID or SubProblemID. The save checks and getParams read those fields. Each
     * id stays null until its spinner reports a first selection.
     */
    private void setSelectSpinner() {
        // Get Value Spcinner

        spinnerSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArraySiteHelpdesk selected = (ArraySiteHelpdesk) parent.getSelectedItem();
                SiteID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerDep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayDepHelpdesk selected = (ArrayDepHelpdesk) parent.getSelectedItem();
                DepID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerProblem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The "-1" placeholder resets the system and about spinners to placeholder-only
                // lists without any request. Any real type fetches their options through
                // LoadRelatedProblem, once per selection change.
                ArrayProblemHelpdesk selected = (ArrayProblemHelpdesk) parent.getSelectedItem();
                ProblemID = selected.getId();
                if(ProblemID.equals("-1")){
                    arrayProblemSystems = new ArrayList<>();
                    arraySubProblems = new ArrayList<>();
                    arrayProblemSystems.add(new ArrayProblemSystem("-1","== ระบุ =="));
                    arraySubProblems.add(new ArraySubProblem("-1","== ระบุ =="));
                    ArrayAdapter adapterSystem = new ArrayAdapter<ArrayProblemSystem>(getActivity(), R.layout.custom_spinner_item, arrayProblemSystems);
                    spinnerSystem.setAdapter(adapterSystem);
                    ArrayAdapter adapter = new ArrayAdapter<ArraySubProblem>(getActivity(), R.layout.custom_spinner_item, arraySubProblems);
                    spinnerAbout.setAdapter(adapter);
                }else {
                    LoadRelatedProblem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerSystem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayProblemSystem selected = (ArrayProblemSystem) parent.getSelectedItem();
                SystemID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerAbout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArraySubProblem selected = (ArraySubProblem) parent.getSelectedItem();
                SubProblemID = selected.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * The lifecycle overrides from here to the end of the class only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
