/*
 * Shows the user's outbox of approval requests grouped by company, lets the user narrow that list
 * through a search dialog, and attaches camera, gallery or picked files to a listed item. Loading
 * runs as a chain of Volley callbacks. GetUserLogin resolves the login name, then
 * CheckLoginWorkflow fetches the workflow token and the group, company, factory and system-access
 * trees, and then GetDataOutbox and the config loaders run side by side. Any request that gets
 * status code 1004 goes through AutoGetToken, which fetches a fresh token and re-runs the step it
 * was given. The search dialog keeps its choices in the fragment's *Filter lists and string
 * fields, so reopening it restores them, and it cascades group to company to factory, and system
 * to topic, by rebuilding each dependent picker from the one above it. Static fields carry the
 * attachment target and the date strings across takeFile, onActivityResult and the nested
 * date-picker dialogs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchSystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatusFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatusText;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayAttachmentFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCreateType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCurrency;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNoFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingHeadGroupCompOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingItemOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDoc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDocFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAccess;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterAttachFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterHeaderCompOutbox;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.flexbox.FlexboxLayout;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerSystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompTemps;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterSeachDocNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterSeachRefDoc;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing loads in onCreateView; the first network chain starts from setUserVisibleHint once the
 * fragment is both started and visible. From then on, every step reports failure the same way: it
 * shows layoutErrorData, sets textSubtitle, dismisses progressDialog and stores in LoaddingMod the
 * step that the Retry button should restart.
 */
public class FragmentListingOutbox extends Fragment {
    private View v;
    /**
     * Together with isStarted, this gates the first load in setUserVisibleHint. Both flags must be
     * true at the moment the hint arrives, so a hint that arrives while the fragment is stopped
     * starts nothing.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    private RecyclerView ListGroupOutbox;
    /**
     * Every work group from the login response, as id and name pairs. Its size also acts as the
     * "already loaded" marker, because setUserVisibleHint starts a load only while this list is
     * empty, and CheckLoginWorkflow clears it before each login request.
     */
    private ArrayList<ArrayGroupWork> arrayGroupWorks = new ArrayList<>();
    /**
     * Each *Filter list holds what the user picked in the search dialog, while the matching
     * unsuffixed list holds every option. GetDataOutbox sends the ids from the filter lists, and
     * the dialog pickers use them to mark options as selected again when they are rebuilt.
     */
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    /**
     * Companies parsed from the OptionBu tree at login. CheckRelateComp filters them by group,
     * CheckRelateFactory matches them against factory company lists, and GetDataOutbox looks up
     * company names here when it labels the result groups.
     */
    private ArrayList<ArrayComp> arrayComps = new ArrayList<>();
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();
    /**
     * Factories from FindBranchOption. Each one carries a list of company ids that
     * CheckLoginWorkflow fills from FindBranch, and that list drives which factories appear for a
     * chosen company or group.
     */
    private ArrayList<ArrayFactory> arrayFactory = new ArrayList<>();
    private ArrayList<ArrayFactoryFilter> arrayFactoryFilters = new ArrayList<>();
    /**
     * Ids of the systems this user may access, read from system_access.user in the login response.
     * GetConfigSystem keeps a system in arraySystems only when its key appears here.
     */
    private ArrayList<ArraySystemAccess> arraySystemAccesses = new ArrayList<>();

    /**
     * Every system returned by getSystem, whatever the user's access. It is passed to the outbox
     * adapter so that listed items can show system names.
     */
    private ArrayList<ArraySystemAll> arraySystemsAll = new ArrayList<>();
    /**
     * Only the systems that are also in arraySystemAccesses. This list feeds the system picker and
     * the RefValue list of the topic request, and an empty list skips the topic request entirely.
     */
    private ArrayList<ArraySystem> arraySystems = new ArrayList<>();
    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();

    /**
     * Topics for the accessible systems, built by GetConfigRefValue. CheckRelateTopic narrows them
     * to the picked systems through each topic's system value.
     */
    private ArrayList<ArrayTopic> arrayTopics = new ArrayList<>();
    private ArrayList<ArrayTopicFilter> arrayTopicFilters = new ArrayList<>();

    /**
     * Money options from the "money" config group. They feed the money picker, and their picked
     * ids go out as InputMoney.
     */
    private ArrayList<ArrayMoney> arrayMoney = new ArrayList<>();
    private ArrayList<ArrayMoneyFilter> arrayMoneyFilters = new ArrayList<>();

    /**
     * Public and static, so it always holds the adapter from the most recent successful outbox
     * load of whichever instance loaded last.
     */
    public static MyAdapterHeaderCompOutbox myAdapterHeaderCompOutbox;
    /**
     * One entry per company key in the response's Tab object. Each entry is later given its own
     * list of outbox items.
     */
    private ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps = new ArrayList<>();
    /**
     * Working list that is reassigned for each company group while a response is parsed. Every
     * group keeps the list it was given, so this field ends up pointing at the last group's items.
     */
    private ArrayList<ArrayListingItemOutbox> arrayListingItemOutbox = new ArrayList<>();


    /**
     * Login name returned by GetUserLogin and posted as user_login to the login endpoint, by
     * CheckLoginWorkflow and again by AutoGetToken. The adapter receives it as well.
     */
    private String UserLogin = "";
    private String date;
    private SharedPreferences sp, spLanguage;
    private String UserID;
    private ProgressDialog progressDialog;
    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;
    public static String StatusLoadNewWorkFlow = "0";
    /**
     * Read in onCreateView with "th" as the default. It is sent as the Lang header on each
     * workflow request and as lang in the outbox body, and it is passed to the Volley error alert.
     */
    public static String Language;
    /**
     * The step that Retry re-runs through Loadding. Login, config and token failures set it to
     * "GetUserLogin", which restarts the whole chain, while outbox failures set it to "GetOutbox",
     * which repeats only the filtered search.
     */
    private String LoaddingMod = "GetUserLogin";
    /**
     * Chip containers in the search dialog, one per filter. They are re-bound each time the dialog
     * is built, so chips drawn into them belong to the dialog that is currently open.
     */
    private FlexboxLayout FlexboxTopic, FlexboxGroup, FlexboxComp, FlexboxFactory, FlexboxSystem, FlexboxMoney, FlexboxDocNo, FlexboxRefDoc;
    private MultiSpinnerSearchTopic InputTopic;
    private MultiSpinnerSearchGroupWork InputGroup;
    private MultiSpinnerSearchComp InputComp;
    private MultiSpinnerSearchFactory InputFactory;
    private MultiSpinnerSearchSystem InputSystem;
    private MultiSpinnerSearchMoney InputMoney;
    /**
     * The text* labels shown in place of chips. Each is hidden when at least one chip is drawn for
     * its filter and shown again when none is left.
     */
    private TextView textTopic, textGroup, textComp, textFactory, textSystem, textMoney,
            textAllDocNo, textAlertDocNo, textAllRefDoc, textAlertRefDoc, textSubtitle;
    private CheckBox CheckDate;
    private Spinner spinnerStatus,spinnerApproveTopic, spinnerCreate;
    /**
     * Static because the nested static date-picker dialogs write the chosen date into these
     * fields. They point at the views of the most recently built search dialog.
     */
    private static AutoCompleteTextView inputStartDate, inputEndDate, inputFlow;
    private FloatingActionButton btnSearch;
    private LinearLayout LayoutNodata;
    private ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts = new ArrayList<>();
    private ArrayList<ArrayCreateType> arrayCreateTypes = new ArrayList<>();
    /**
     * Approve status options. GetConfig puts the "all" entry first and skips key "0", so the
     * spinner's first row always means no status filter.
     */
    private ArrayList<ArrayApproveStatus> arrayApproveStatuses = new ArrayList<>();
    private ArrayList<ArrayApproveStatusFilter> arrayApproveStatusFilters = new ArrayList<>();
    private ArrayList<ArrayCurrency> arrayCurrencies = new ArrayList<>();
    private ArrayList<ArrayApproveTopic> arrayApproveTopic = new ArrayList<>();

    /**
     * "all" matches the sentinel id that GetConfig puts first, so the spinner restore loop selects
     * row 0 by default, and GetDataOutbox then adds no InputApproveStatus.
     */
    private String StatusApprove = "all";
    /**
     * Static so that DatePickerDialogStratDate can both seed its picker from this value and store
     * the picked date. An empty string makes the dialog fall back to setDate, and the picker fall
     * back to today.
     */
    private static String strStartDate = "";
    private static String strEndDate = "";
    /**
     * "0" sends InputStartDate and InputEndDate, and "1" sends InputNotDate instead. The checkbox
     * in the search dialog toggles this value.
     */
    private String StatusCheckDate = "0";
    /**
     * Starts as "all", the sentinel id GetConfig adds for approve_topic. It is sent as
     * InputApproveType in both the auto and the search requests.
     */
    private String strApproveTopic="all";
    private String strInputFlow = "";
    private String strCreateType = "all";
    // Input DocNo
    private  ArrayList<ArrayDocNo> arrayDocNos = new ArrayList<>();
    /**
     * Saved Doc.No picks. Entries whose chip is removed stay in the list with select set to false,
     * and GetDataOutbox sends only the entries whose select is true.
     */
    private  ArrayList<ArrayDocNoFilter> arrayDocNoFilters = new ArrayList<>();
    /**
     * Text typed into the Doc.No search box. It is URI-encoded into the query string of
     * gDocumentWork.
     */
    private  String strDocNo;
    private RecyclerView ListDocNo , ListRefDoc;
    // Input RefDoc
    private  ArrayList<ArrayRefDoc> arrayRefDocs = new ArrayList<>();
    private  ArrayList<ArrayRefDocFilter> arrayRefDocFilters = new ArrayList<>();
    private  String strRefDoc;
    /**
     * The api_token from the workflow login. It is sent as _token in outbox bodies and as the
     * Authorization header of each workflow request, and AutoGetToken replaces it whenever a
     * request reports code 1004.
     */
    private String TOKENWorkflo;
    /**
     * Token read from LoginPreferences. Of the requests shown, only the GetUserLogin form posts
     * it.
     */
    private String TOKEN;

    /**
     * Static attachment target that takeFile sets before it starts a picker. onActivityResult
     * later adds files to arrayListingItem and redraws them in this list, so both must be set
     * before any picker result arrives.
     */
    public static RecyclerView listFile;
    public static ArrayListingItemOutbox arrayListingItem;
    public static final int PICKFILE_REQUEST_CODE = 700;// request code for picking a file
    /**
     * Request codes 700, 800 and 900 are distinct, which lets AddDataInDevice tell apart the file
     * picker, the camera and the gallery results.
     */
    public static int GALLERY_REQUEST = 900;
    /**
     * Created in takeFile just before the gallery intent is started, and read back when the result
     * arrives.
     */
    public static GalleryPhoto galleryPhoto;
    public static int CAMERA_REQUEST = 800;
    /**
     * Created in takeFile. It supplies the capture intent and, afterwards, the photo path to
     * attach or to delete.
     */
    public static CustomCameraPhotoNew customCameraPhotoNew;



    /**
     * Handles a picker result whose URI is not treated as a Drive URI. For each source it checks
     * the extension with CheckTypeFile and the size against 10, then appends an
     * ArrayAttachmentFileRequest to the current item's list and rebuilds that list's adapter. Any
     * exception, including a file name with no dot or a missing data intent, ends in the outer
     * catch and shows the error toast.
     */
    private void AddDataInDevice(int requestCode, int resultCode, Intent data, String getTextNote) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == CAMERA_REQUEST) {
                    // Scans the gallery before the path is read, so the new photo is indexed. The
                    // path itself comes from the photo file that CustomCameraPhotoNew prepared
                    // when takePhotoIntent was called.
                    customCameraPhotoNew.ScanGallery();
                    String name;
                    name = customCameraPhotoNew.getPhotoPath();
                    File file = new File(name);
                    String namefile = file.getName();
                    String str = file.getAbsolutePath();
                    // The extension starts at the last dot of the full path and includes it, for
                    // example "/pics/a.b/IMG_1.jpg" gives ".jpg". A path with no dot makes
                    // lastIndexOf return -1, substring throws, and the outer catch handles it.
                    String substr = str.substring(str.lastIndexOf("."));
                    String CheckFile = CheckTypeFile(substr);
                    if (CheckFile.equals("1")) {
                        // The limit of 10 is in whatever unit CustomApplication.getFileSize
                        // returns, and the warning toast labels that unit as MB. sizeformat uses
                        // the default locale, so a size of 2.5 becomes "2.500", or "2,500" in
                        // locales that use a decimal comma.
                        double size = CustomApplication.getFileSize(file);
                        String sizeformat = String.format("%.3f", size);
                        if (size <= 10) {
                            listFile.setVisibility(View.VISIBLE);
                            // The attachment list is owned by the item object, so appending here
                            // changes the item in place. A fresh MyAdapterAttachFileRequest is
                            // then built over that same list rather than notifying an existing
                            // adapter.
                            arrayListingItem.getArrayAttachmentFileRequests().add(new ArrayAttachmentFileRequest(namefile, name, substr, sizeformat, getTextNote));
                            listFile.setLayoutManager(new LinearLayoutManager(getContext()));
                            MyAdapterAttachFileRequest myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(getActivity(), arrayListingItem.getArrayAttachmentFileRequests(), getContext());
                            listFile.setAdapter(myAdapterAttachFileRequest);
                            listFile.invalidate();
                        } else {
                            TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    } else {
                        AlertTypeFile();
                    }
                } else if (requestCode == GALLERY_REQUEST) {
                    // GalleryPhoto turns the returned content URI into a file path. The rest of
                    // the branch repeats the camera checks on that path.
                    galleryPhoto.setPhotoUri(data.getData());
                    String photoPath = galleryPhoto.getPath();
                    File file = new File(photoPath);
                    String namefile = file.getName();
                    String str = file.getAbsolutePath();
                    String substr = str.substring(str.lastIndexOf("."));
                    String CheckFile = CheckTypeFile(substr);
                    if (CheckFile.equals("1")) {
                        double size = CustomApplication.getFileSize(file);
                        String sizeformat = String.format("%.3f", size);
                        if (size <= 10) {
                            if (photoPath == null) {
                                TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            } else {
                                URLConnection.guessContentTypeFromName(photoPath);
                                arrayListingItem.getArrayAttachmentFileRequests().add(new ArrayAttachmentFileRequest(namefile, photoPath, substr, sizeformat, getTextNote));
                                listFile.setLayoutManager(new LinearLayoutManager(getActivity()));
                                MyAdapterAttachFileRequest myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(getActivity(), arrayListingItem.getArrayAttachmentFileRequests(), getContext());
                                listFile.setAdapter(myAdapterAttachFileRequest);
                                listFile.invalidate();
                            }
                        } else {
                            TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    } else {
                        AlertTypeFile();
                    }
                } else if (requestCode == PICKFILE_REQUEST_CODE) {
                    // Generic file pick. RealPathUtil is tried first, and if it throws, the raw
                    // URI path is used instead.
                    Uri uri = data.getData();
                    String fullPath = null;

                    try {
                        fullPath = RealPathUtil.getRealPathFromURI_API19(getContext(), uri);
                    } catch (Exception e) {
                        fullPath = uri.getPath();
                        e.printStackTrace();
                    }

                    // The path returned by CustomApplication.CheckPathRoot is the one stored in
                    // the attachment, and it is also the one used for the size check.
                    String strFile = CustomApplication.CheckPathRoot(fullPath);
                    File file = new File(strFile);
                    double size = CustomApplication.getFileSize(file);
                    String sizeformat = String.format("%.3f", size);
                    // In this branch the size is checked before the type, the reverse of the
                    // camera and gallery branches. An oversized file with an unsupported extension
                    // therefore shows the size warning rather than the type alert.
                    if (size <= 10) {
                        String namefile = file.getName();
                        String str = file.getAbsolutePath();
                        String substr = str.substring(str.lastIndexOf("."));
                        String CheckFile = CheckTypeFile(substr);
                        if (CheckFile.equals("1")) {
                            arrayListingItem.getArrayAttachmentFileRequests().add(new ArrayAttachmentFileRequest(namefile, strFile, substr, sizeformat, getTextNote));
                            listFile.setLayoutManager(new LinearLayoutManager(getContext()));
                            MyAdapterAttachFileRequest myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(getActivity(), arrayListingItem.getArrayAttachmentFileRequests(), getContext());
                            listFile.setAdapter(myAdapterAttachFileRequest);
                            listFile.invalidate();
                        } else {
                            AlertTypeFile();
                        }

                    } else {
                        TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }

                }
            } else {
                // On a cancelled or failed capture, the file prepared for the photo is deleted and
                // the gallery is rescanned. Cancelled gallery and file picks need no cleanup, so
                // they fall through.
                if (requestCode == CAMERA_REQUEST) {
                    String getPhotoPathsukarta = customCameraPhotoNew.getPhotoPath();
                    customCameraPhotoNew.DeleteRecursive(getPhotoPathsukarta);
                    customCameraPhotoNew.ScanGallery();
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดไม่สามารถแนบไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }


    /**
     * Handles a picker result whose URI CustomApplication.isGoogleDriveUri accepts. It reads the
     * display name from the content resolver, copies the content into the app cache under that
     * name, and then runs the same type and size checks as the device path on the copy. It works
     * from the URI in data alone, and any failure ends in the outer error toast.
     */
    private void AddDataInGoogle(int requestCode, int resultCode, Intent data, String noted) {
        try {

            Uri mGoogleDrive = data.getData();
            String name;
            String size;
            // Only the first row is read, using the OpenableColumns DISPLAY_NAME and SIZE columns.
            // Try-with-resources closes the cursor even when a column read throws.
            try (Cursor cursor = getActivity().getContentResolver().query(mGoogleDrive, null, null, null, null)) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();
                // Wrapping the name in File and taking getName keeps only the last path segment,
                // so a display name of "docs/a.pdf" becomes "a.pdf".
                name = new File(cursor.getString(nameIndex)).getName();
                size = (Long.toString(cursor.getLong(sizeIndex)));
            }

            // copy the picked content into the cache directory
            File cacheDir = getActivity().getCacheDir();
            // A copy with the same name replaces any earlier copy in the cache directory.
            File output = new File(cacheDir, name);
            // The canonical parent must be the cache directory itself. A name such as ".."
            // resolves above the cache, fails this test and throws IllegalArgumentException, which
            // the outer catch turns into the error toast.
            File outputParent = output.getCanonicalFile().getParentFile();
            if (outputParent == null || !outputParent.equals(cacheDir.getCanonicalFile())) {
                throw new IllegalArgumentException("Invalid file name: " + name);
            }
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(mGoogleDrive);
                 FileOutputStream fileOutputStream = new FileOutputStream(output)) {
                int read = 0;
                // The buffer is sized from available() and capped at 1 MiB, that is 1048576 bytes.
                // When available() reports 0 or less, the full 1 MiB is used, and if it reports
                // 4096, the buffer is 4096 bytes. Either way, the loop below keeps reading until
                // end of stream.
                int maxBufferSize = 1 * 1024 * 1024;
                int bytesAvailable = inputStream.available();

                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                if (bufferSize <= 0) {
                    bufferSize = maxBufferSize;
                }

                final byte[] buffers = new byte[bufferSize];
                while ((read = inputStream.read(buffers)) != -1) {
                    fileOutputStream.write(buffers, 0, read);
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            // Type and size are checked only after the whole content has been copied, so a
            // rejected file still leaves its copy in the cache directory.
            String path = output.getPath();
            String namefile = output.getName();
            String str = output.getAbsolutePath();
            String substr = str.substring(str.lastIndexOf("."));
            String CheckFile = CheckTypeFile(substr);
            if (CheckFile.equals("1")) {
                double sizes = CustomApplication.getFileSize(output);
                String sizeformat = String.format("%.3f", sizes);
                if (sizes <= 10) {
                    listFile.setVisibility(View.VISIBLE);
                    arrayListingItem.getArrayAttachmentFileRequests().add(new ArrayAttachmentFileRequest(namefile, path, substr, sizeformat, noted));
                    listFile.setLayoutManager(new LinearLayoutManager(getContext()));
                    MyAdapterAttachFileRequest myAdapterAttachFileRequest = new MyAdapterAttachFileRequest(getActivity(), arrayListingItem.getArrayAttachmentFileRequests(), getContext());
                    listFile.setAdapter(myAdapterAttachFileRequest);
                    listFile.invalidate();
                } else {
                    TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            } else {
                AlertTypeFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
            TastyToast.makeText(getActivity(), "ไม่สามารถเลือกไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }


    /**
     * Non-cancelable error dialog listing the accepted file types. Only its confirm button closes
     * it.
     */
    private void AlertTypeFile() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("เฉพาะไฟล์ประเภท");
        pDialog.setContentText("ppt, pdf, jpg, xls, doc, xlsx");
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

    /**
     * Refreshes TOKENWorkflo by posting user_login to the login endpoint, then resumes the step
     * named by NextExecus. NextExecusStatus is handed on as the outbox request type or the config
     * mode. The Doc.No and RefDoc searches restart with "" and reuse the current strDocNo or
     * strRefDoc. Any other name only dismisses a showing progress dialog.
     */
    private void AutoGetToken(final String NextExecus, final String NextExecusStatus) {
        JSONObject jsonObject = new JSONObject();
        String requestURL = "https://workflow-host.example/api/Applogin";
        try {
            jsonObject.put("user_login", UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject Data = null;
                            // A body status other than 200 sends the user to the error panel with
                            // LoaddingMod "GetUserLogin", so Retry restarts the full login chain
                            // rather than the step that failed.
                            if(response.getInt("status") == 200){
                                Data = response.getJSONObject("data");
                                TOKENWorkflo = Data.getString("api_token");
                                // "GetConfig" re-runs GetConfigOther as a whole, which queues all
                                // six config requests again, even when only one of them reported
                                // the expired token.
                                if(NextExecus.equals("GetOutbox")){
                                    GetDataOutbox(NextExecusStatus);
                                }
                                else if(NextExecus.equals("GetConfig")){
                                    GetConfigOther(NextExecusStatus);
                                }
                                else if(NextExecus.equals("GetListingRefDoc")){
                                    GetListingRefDoc("");
                                }
                                else if(NextExecus.equals("GetListingDocNo")){
                                    GetListingDocNo("");
                                }
                                else {
                                    if(progressDialog != null && progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            else{
                                LoaddingMod = "GetUserLogin";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            LoaddingMod = "GetUserLogin";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod = "GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        });
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    /**
     * Restores group chips when the dialog reopens with groups already picked. It runs only when
     * arrayGroupWorkFilters is not empty, and it rebuilds that list from the items marked
     * selected. It then cascades through CheckRelateComp with the count, for example 2 selected
     * groups hide textGroup and call CheckRelateComp(2).
     */
    private void CheckInputGroup(final List<ArrayGroupWorkTemp> arrayGroupWorkTemp) {
        int arrayGroupTemp = 0;
        if(arrayGroupWorkFilters.size()>0){
            arrayGroupWorkFilters = new ArrayList<>();
            for(int i=0;i<arrayGroupWorkTemp.size();i++){
                final ArrayGroupWorkTemp arrayGroupWorkTempObj = arrayGroupWorkTemp.get(i);
                if(arrayGroupWorkTempObj.isSelected()){
                    arrayGroupTemp++;
                    arrayGroupWorkFilters.add(new ArrayGroupWorkFilter(arrayGroupWorkTempObj.getConfigID(),arrayGroupWorkTempObj.getConfigName()));

                    // One chip per selected group, tagged with the group id. The chip's close icon
                    // clears the selection on the shared temp object and redraws through
                    // removeViewGroup, which cascades to companies again.
                    View SetLaneText = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    SetLaneText.setTag(arrayGroupWorkTempObj.getConfigID());

                    TextView textViewChips = SetLaneText.findViewById(R.id.name);
                    ImageView closeChips = SetLaneText.findViewById(R.id.cancel);
                    closeChips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            arrayGroupWorkTempObj.setSelected(false);
                            removeViewGroup(arrayGroupWorkTemp);
                        }
                    });
                    String nameGroup = arrayGroupWorkTempObj.getConfigName();
                    textViewChips.setText(nameGroup);
                    FlexboxGroup.addView(SetLaneText);
                }
            }
            if(arrayGroupTemp > 0){
                textGroup.setVisibility(View.GONE);
            }
            else{
                textGroup.setVisibility(View.VISIBLE);
            }
            CheckRelateComp(arrayGroupTemp);
        }
    }

    /**
     * Logs into the workflow API and parses the authorization trees into the group, company and
     * factory lists and the system access list. On success it queues the outbox load and the
     * config loads together. The three lists are cleared first, so a retried login does not
     * duplicate their entries.
     */
    private void CheckLoginWorkflow() {
        arrayComps = new ArrayList<>();
        arrayFactory = new ArrayList<>();
        arrayGroupWorks = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        String requestURL = "https://workflow-host.example/api/Applogin";
        try {
            jsonObject.put("user_login", UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject Data = null, Authorization = null;
                            if(response.getInt("status") == 200){
                                Data = response.getJSONObject("data");
                                Authorization = Data.getJSONObject("authorization");
                                TOKENWorkflo = Data.getString("api_token");

                                //Group Work
                                JSONObject GroupObj = Authorization.getJSONObject("Group");
                                for (Iterator<String> iter = GroupObj.keys(); iter.hasNext(); ) {
                                    String GroupID = iter.next();
                                    String GroupName = GroupObj.getString(GroupID);
                                    arrayGroupWorks.add(new ArrayGroupWork(GroupID,GroupName));
                                }

                                //OptionBu [BU]
                                JSONObject OptionBuObj = Authorization.getJSONObject("OptionBu");
                                for (Iterator<String> iter = OptionBuObj.keys(); iter.hasNext(); ) {
                                    String BUID = iter.next();
                                    Object BUObjReq = OptionBuObj.optJSONObject(BUID);
                                    if(BUObjReq != null){
                                        JSONObject BUNodeChild = OptionBuObj.getJSONObject(BUID);
                                        for (Iterator<String> iterBUNodeChild = BUNodeChild.keys(); iterBUNodeChild.hasNext(); ) {
                                            String CompID = iterBUNodeChild.next();
                                            Object CompIDObjReq = BUNodeChild.optJSONObject(CompID);
                                            if(CompIDObjReq != null){
                                                JSONObject CompIDNodeChild = BUNodeChild.getJSONObject(CompID);
                                                for (Iterator<String> iterCompIDNodeChild = CompIDNodeChild.keys(); iterCompIDNodeChild.hasNext(); ) {
                                                    String CompKey = iterCompIDNodeChild.next();
                                                    String CompName = CompIDNodeChild.getString(CompKey);
                                                    arrayComps.add(new ArrayComp(CompKey, CompName, BUID, CompID));
                                                }
                                            }
                                        }
                                    }
                                }

                                //Factory
                                JSONObject FactoryObj = Authorization.getJSONObject("FindBranchOption");
                                for (Iterator<String> iter = FactoryObj.keys(); iter.hasNext(); ) {
                                    String Key = iter.next();
                                    String Name = FactoryObj.getString(Key);
                                    ArrayList<String> ComIDArray = new ArrayList<>();
                                    arrayFactory.add(new ArrayFactory(Key,Name,ComIDArray));
                                }

                                //Comp [BU]
                                JSONObject CompObj = Authorization.getJSONObject("FindBranch");
                                for (Iterator<String> iter = CompObj.keys(); iter.hasNext(); ) {
                                    String CompIDMain = iter.next();
                                    Object CompObjReq = CompObj.optJSONObject(CompIDMain);
                                    if(CompObjReq != null){
                                        JSONObject CompNodeChild = CompObj.getJSONObject(CompIDMain);
                                        for (Iterator<String> iterCompNodeChild = CompNodeChild.keys(); iterCompNodeChild.hasNext(); ) {
                                            String FactoryKey = iterCompNodeChild.next();
                                            for (int inSu = 0; inSu < arrayFactory.size(); inSu++){
                                                ArrayFactory arrayFactoryObj = arrayFactory.get(inSu);
                                                if(arrayFactoryObj.getId().equals(FactoryKey)){
                                                    arrayFactoryObj.getcomp_id().add(CompIDMain);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Access entries are added only when user is a JSON object. Any
                                // other type leaves arraySystemAccesses as it was, which later
                                // makes GetConfigSystem keep no systems.
                                JSONObject SystemAccessObj = Data.getJSONObject("system_access");
                                if(SystemAccessObj.get("user") instanceof JSONObject) {
                                    JSONObject UserObj = SystemAccessObj.getJSONObject("user");
                                    if (UserObj.length() > 0) {
                                        for (Iterator<String> iter = UserObj.keys(); iter.hasNext(); ) {
                                            String UserIDKey = iter.next();
                                            String UserNameKey = UserObj.getString(UserIDKey);
                                            arraySystemAccesses.add(new ArraySystemAccess(UserIDKey, UserNameKey));
                                        }
                                    }
                                }

                                // Both are queued back to back, and their responses can arrive in
                                // either order. In "auto" mode only the outbox success dismisses
                                // the progress dialog, and the config loads fill their lists
                                // quietly without opening the search dialog.
                                GetDataOutbox("auto");
                                GetConfigOther("auto");
                            }
                            else{
                                LoaddingMod = "GetUserLogin";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            LoaddingMod = "GetUserLogin";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod = "GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        });
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    /**
     * Rebuilds the company picker. With groups selected, it lists each company whose getGroupID
     * matches a selected group id. Otherwise it lists all companies. Companies already in
     * arrayCompFilters stay marked as selected. It then hands the list to SetNewInputComp and
     * rebuilds the factory picker with CheckRelateFactory(0).
     */
    private void CheckRelateComp(int arrayGroupTemp) {
        FlexboxComp.removeAllViews();
        ArrayCompTemps arrayCompTempsSel;
        ArrayGroupWorkFilter arrayGroupWorkFilterSel;
        ArrayComp arrayCompSel;
        textComp.setVisibility(View.VISIBLE);
        List<ArrayCompTemps> ArrayCompTemps = new ArrayList<>();
        if(arrayGroupTemp > 0){
            for(int Groop = 0; Groop < arrayGroupWorkFilters.size(); Groop++) {
                arrayGroupWorkFilterSel = arrayGroupWorkFilters.get(Groop);
                for (int Comp = 0; Comp < arrayComps.size(); Comp++) {
                    arrayCompSel = arrayComps.get(Comp);
                    if(arrayCompSel.getGroupID().equals(arrayGroupWorkFilterSel.getId())){
                        arrayCompTempsSel = new ArrayCompTemps();
                        // The id is the company's 1-based position in arrayComps rather than its
                        // position in the new list, so the third company keeps id 3 whichever
                        // groups are picked.
                        arrayCompTempsSel.setId(Comp+1);
                        arrayCompTempsSel.setConfigID(arrayCompSel.getId());
                        arrayCompTempsSel.setConfigName(arrayCompSel.getName());
                        arrayCompTempsSel.setConfigGroup(arrayCompSel.getGroupID());
                        arrayCompTempsSel.setConfigGroupName(arrayCompSel.getGroupName());
                        // A company counts as selected when its id is already in arrayCompFilters.
                        // That is how earlier picks survive a change of groups, provided the
                        // company is still listed.
                        for(int i = 0; i < arrayCompFilters.size(); i++){
                            ArrayCompFilter arrayCompFilterSel = arrayCompFilters.get(i);
                            if(arrayCompFilterSel.getId().equals(arrayCompSel.getId())){
                                arrayCompTempsSel.setSelected(true);
                                break;
                            }
                        }
                        ArrayCompTemps.add(arrayCompTempsSel);
                    }
                }
            }

        }
        else{
            textComp.setVisibility(View.VISIBLE);
            for (int Comp = 0; Comp < arrayComps.size(); Comp++) {
                arrayCompSel = arrayComps.get(Comp);
                arrayCompTempsSel = new ArrayCompTemps();
                arrayCompTempsSel.setId(Comp + 1);
                arrayCompTempsSel.setConfigID(arrayCompSel.getId());
                arrayCompTempsSel.setConfigName(arrayCompSel.getName());
                arrayCompTempsSel.setConfigGroup(arrayCompSel.getGroupID());
                arrayCompTempsSel.setConfigGroupName(arrayCompSel.getGroupName());
                for(int i = 0; i < arrayCompFilters.size(); i++){
                    ArrayCompFilter arrayCompFilterSel = arrayCompFilters.get(i);
                    if(arrayCompFilterSel.getId().equals(arrayCompSel.getId())){
                        arrayCompTempsSel.setSelected(true);
                        break;
                    }
                }
                ArrayCompTemps.add(arrayCompTempsSel);
            }
        }
        // SetNewInputComp may already have called CheckRelateFactory with its own count. This
        // later call with 0 runs last, so the factory picker ends up built from the group
        // selection, or from every factory when no group is picked.
        SetNewInputComp(ArrayCompTemps,InputComp);
        CheckRelateFactory(0);
    }


    //===== Start Method Check Factory ========================================//
    private void CheckRelateFactory(int Check) {
        FlexboxFactory.removeAllViews();
        textFactory.setVisibility(View.VISIBLE);

        boolean statSelect;

        List<ArrayFactoryTemp> getArrays = new ArrayList<>();
        if (Check > 0) {
            for (int ii = 0; ii < arrayCompFilters.size(); ii++) {
                ArrayCompFilter Filter = arrayCompFilters.get(ii);
                for (int l = 0; l < arrayFactory.size(); l++) {
                    ArrayFactory factory = arrayFactory.get(l);
                    if (factory.getcomp_id().contains(Filter.getId())) {
                        ArrayFactoryTemp objct = new ArrayFactoryTemp();
                        // As with companies, the id is the factory's 1-based position in
                        // arrayFactory, not its position in getArrays.
                        objct.setId(l + 1);
                        objct.setConfigID(factory.getId());
                        objct.setConfigName(factory.getName());
                        objct.setconfigCompID(factory.getcomp_id());

                        statSelect = false;
                        for (int ff = 0; ff < arrayFactoryFilters.size(); ff++) {
                            ArrayFactoryFilter tempPro = arrayFactoryFilters.get(ff);
                            if (tempPro.getId().equals(factory.getId())) {
                                statSelect = true;
                                break;
                            }
                        }

                        if (statSelect) {objct.setSelected(true);}
                        // The first matching company adds the factory, and later matches are
                        // dropped. For example, if F1 links to C1 and C2 and both are picked, F1
                        // appears once.
                        boolean getCheckSelect = checkInArrayFactory(getArrays, factory.getId());
                        if (getCheckSelect) {getArrays.add(objct);}
                    }
                }
            }
        } else {
            if (arrayGroupWorkFilters.size() > 0) {
                for (int ii = 0; ii < arrayGroupWorkFilters.size(); ii++) {
                    ArrayGroupWorkFilter FilterGroupWork = arrayGroupWorkFilters.get(ii);
                    for (int nn = 0; nn < arrayComps.size(); nn++) {
                        ArrayComp tempComp = arrayComps.get(nn);
                        if (tempComp.getGroupID().equals(FilterGroupWork.getId())) {
                            for (int l = 0; l < arrayFactory.size(); l++) {
                                ArrayFactory factory = arrayFactory.get(l);
                                if (factory.getcomp_id().contains(tempComp.getId())) {
                                    ArrayFactoryTemp objct = new ArrayFactoryTemp();
                                    objct.setId(l + 1);
                                    objct.setConfigID(factory.getId());
                                    objct.setConfigName(factory.getName());
                                    objct.setconfigCompID(factory.getcomp_id());

                                    statSelect = false;
                                    for (int ff = 0; ff < arrayFactoryFilters.size(); ff++) {
                                        ArrayFactoryFilter tempPro = arrayFactoryFilters.get(ff);
                                        if (tempPro.getId().equals(factory.getId())) {
                                            statSelect = true;
                                            break;
                                        }
                                    }

                                    if (statSelect) {objct.setSelected(true);}
                                    boolean getCheckSelect = checkInArrayFactory(getArrays, factory.getId());
                                    if (getCheckSelect) {getArrays.add(objct);}
                                }
                            }
                        }
                    }
                }
            } else {
                textFactory.setVisibility(View.VISIBLE);
                for (int m = 0; m < arrayFactory.size(); m++) {
                    ArrayFactory factory = arrayFactory.get(m);

                    ArrayFactoryTemp objct = new ArrayFactoryTemp();
                    objct.setId(m + 1);
                    objct.setConfigID(factory.getId());
                    objct.setConfigName(factory.getName());
                    objct.setconfigCompID(factory.getcomp_id());

                    statSelect = false;
                    for (int ff = 0; ff < arrayFactoryFilters.size(); ff++) {
                        ArrayFactoryFilter tempPro = arrayFactoryFilters.get(ff);
                        if (tempPro.getId().equals(factory.getId())) {
                            statSelect = true;
                            break;
                        }
                    }

                    if (statSelect) {objct.setSelected(true);}
                    boolean getCheckSelect = checkInArrayFactory(getArrays, factory.getId());
                    if (getCheckSelect) {getArrays.add(objct);}
                }
            }
        }
        SetNewInputFactory(getArrays, InputFactory);
    }
    //===== End Method Check Factory  =========================================//


    //===== Start Check Type File =============================================//
    private String CheckTypeFile(String cht) {
        String sheck;
        if ((cht.equals(".PPT") || cht.equals(".ppt") || cht.equals(".jpg") || cht.equals(".JPG") || cht.equals(".jpeg") || cht.equals(".JPEG") || cht.equals(".xls") || cht.equals(".XLS") || cht.equals(".xlsx") || cht.equals(".XLSX") || cht.equals(".doc") || cht.equals(".DOC") || cht.equals(".docx") || cht.equals(".DOCX") || cht.equals(".pdf") || cht.equals(".PDF"))) {
            sheck = "1";
        } else {
            sheck = "0";
        }
        return sheck;
    }
    //===== End Check Type File ===============================================//


    //===== Start Check Relate Topic ==========================================//
    private void CheckRelateTopic(int Check) {
        FlexboxTopic.removeAllViews();
        textTopic.setVisibility(View.VISIBLE);

        boolean statSelect;

        List<ArrayTopicTemp> getArrays = new ArrayList<>();
        if (Check > 0) {
            for (int ii = 0; ii < arraySystemFilters.size(); ii++) {
                ArraySystemFilter Filter = arraySystemFilters.get(ii);
                for (int l = 0; l < arrayTopics.size(); l++) {
                    ArrayTopic topic = arrayTopics.get(l);
                    if (topic.getsystem().equals(Filter.getId())) {

                        ArrayTopicTemp objct = new ArrayTopicTemp();
                        // The id is the topic's 1-based position in arrayTopics.
                        objct.setId(l + 1);
                        objct.setConfigID(topic.getId());
                        objct.setConfigName(topic.getName());
                        objct.setSystem(topic.getsystem());

                        statSelect = false;
                        for (int ff = 0; ff < arrayTopicFilters.size(); ff++) {
                            ArrayTopicFilter tempPro = arrayTopicFilters.get(ff);
                            if (tempPro.getId().equals(topic.getId())) {
                                statSelect = true;
                                break;
                            }
                        }

                        if (statSelect) {objct.setSelected(true);}
                        getArrays.add(objct);
                    }
                }
            }
        } else {
            if (arraySystemFilters.size() > 0) {
                for (int ii = 0; ii < arraySystemFilters.size(); ii++) {
                    ArraySystemFilter Filter = arraySystemFilters.get(ii);
                    for (int l = 0; l < arrayTopics.size(); l++) {
                        ArrayTopic topic = arrayTopics.get(l);
                        if (topic.getsystem().equals(Filter.getId())) {

                            ArrayTopicTemp objct = new ArrayTopicTemp();
                            objct.setId(l + 1);
                            objct.setConfigID(topic.getId());
                            objct.setConfigName(topic.getName());
                            objct.setSystem(topic.getsystem());

                            statSelect = false;
                            for (int ff = 0; ff < arrayTopicFilters.size(); ff++) {
                                ArrayTopicFilter tempPro = arrayTopicFilters.get(ff);
                                if (tempPro.getId().equals(topic.getId())) {
                                    statSelect = true;
                                    break;
                                }
                            }

                            if (statSelect) {objct.setSelected(true);}
                            getArrays.add(objct);
                        }
                    }
                }
            } else {
                textTopic.setVisibility(View.VISIBLE);
                for (int m = 0; m < arrayTopics.size(); m++) {
                    ArrayTopic topic = arrayTopics.get(m);

                    ArrayTopicTemp objct = new ArrayTopicTemp();
                    objct.setId(m + 1);
                    objct.setConfigID(topic.getId());
                    objct.setConfigName(topic.getName());
                    objct.setSystem(topic.getsystem());

                    statSelect = false;
                    for (int ff = 0; ff < arrayTopicFilters.size(); ff++) {
                        ArrayTopicFilter tempPro = arrayTopicFilters.get(ff);
                        if (tempPro.getId().equals(topic.getId())) {
                            statSelect = true;
                            break;
                        }
                    }

                    if (statSelect) {objct.setSelected(true);}
                    getArrays.add(objct);
                }
            }
        }
        SetNewInputTopic(getArrays, InputTopic);
    }
    //===== End Check Relate Topic ============================================//


    //===== Start Load Config API =============================================//
    private void GetConfig(final String groupId, final String Set_Methods) {

        // Only the list of the requested group is cleared. GetConfigOther runs five of these calls
        // at once, so clearing every list here would wipe lists that other responses had already
        // filled.
        if (groupId.equals("approve_topic")) {
            arrayApproveTopic = new ArrayList<>();
        }

        if (groupId.equals("approve_status")) {
            arrayApproveStatuses = new ArrayList<>();
        }

        if (groupId.equals("money")) {
            arrayMoney = new ArrayList<>();
        }

        if (groupId.equals("currency")) {
            arrayCurrencies = new ArrayList<>();
        }

        if (groupId.equals("create_type")) {
            arrayCreateTypes = new ArrayList<>();
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("group_id", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://approve.example/api/gConfig", obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            int statusCode = jsonObject.getJSONObject("status").getInt("code");
                            if (statusCode == 1000) {
                                // The sentinels are added before the data keys, so "all" stays at
                                // position 0 whatever the server returns.
                                if (groupId.equals("approve_topic")) {
                                    arrayApproveTopic.add(new ArrayApproveTopic("all", "== ทั้งหมด =="));
                                }
                                if (groupId.equals("approve_status")) {
                                    arrayApproveStatuses.add(new ArrayApproveStatus("all", "== ทั้งหมด =="));
                                }
                                if (groupId.equals("create_type")) {
                                    arrayCreateTypes.add(new ArrayCreateType("all", "== ทั้งหมด =="));
                                }

                                JSONObject jsonObjData = jsonObject.getJSONObject("data");
                                Iterator<String> temp = jsonObjData.keys();
                                while (temp.hasNext()) {
                                    String key = temp.next();
                                    String value = jsonObjData.getString(key);

                                    if (groupId.equals("money")) {
                                        arrayMoney.add(new ArrayMoney(key, value));
                                    } else if (groupId.equals("currency")) {
                                        arrayCurrencies.add(new ArrayCurrency(key, value));
                                    } else if (groupId.equals("approve_topic")) {
                                        arrayApproveTopic.add(new ArrayApproveTopic(key, value));
                                    } else if (groupId.equals("create_type")) {
                                        arrayCreateTypes.add(new ArrayCreateType(key, value));
                                    } else if (groupId.equals("approve_status")) {
                                        // Key "0" is dropped from the status list. With that, row
                                        // 0 is always the "all" sentinel, and a real status can
                                        // never take the id "0".
                                        if (!key.equals("0")) {
                                            arrayApproveStatuses.add(new ArrayApproveStatus(key, value));
                                        }
                                    }
                                }
                            } else if (statusCode == 1004) {
                                AutoGetToken("GetConfig", Set_Methods);
                            } else {
                                LoaddingMod = "GetUserLogin";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                // In "auto" mode no dialog is dismissed here, because that dialog
                                // belongs to the outbox load that runs alongside.
                                if (Set_Methods.equals("load")) {
                                    progressDialog.dismiss();
                                }
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            LoaddingMod = "GetUserLogin";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            if (Set_Methods.equals("load")) {
                                progressDialog.dismiss();
                            }
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod = "GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                if (Set_Methods.equals("load")) {
                    progressDialog.dismiss();
                }
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }

        })
        {
            // The same five headers appear on each workflow request in this class. The values are
            // read when Volley builds the request, so a token refreshed before then is picked up.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };

        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }
    //===== End Load Config API ===============================================//


    //===== Start Run Config API ==============================================//
    private void GetConfigOther(final String Set_Methods) {
        GetConfig("money", Set_Methods);
        GetConfig("currency", Set_Methods);
        GetConfig("approve_status", Set_Methods);
        GetConfig("approve_topic", Set_Methods);
        GetConfig("create_type", Set_Methods);
        GetConfigSystem(Set_Methods);
    }


    /**
     * Fetches topics for the accessible systems and stores them in arrayTopics. In "load" mode a
     * success is the final step before the search dialog opens. It must run after GetConfigSystem
     * has filled arraySystems, because those ids become RefValue.
     */
    private void GetConfigRefValue(final String typedata){
        //typedata  load
        arrayTopics = new ArrayList<ArrayTopic>();
        JSONObject jsObjRequest = new JSONObject();
        try {
            // RefValue carries the ids of the accessible systems only, so topics of other systems
            // are never requested.
            List<String> list = new ArrayList<String>();
            for(int i=0;i< arraySystems.size();i++){
                list.add(arraySystems.get(i).getId());
            }
            jsObjRequest.put("group_id", "topic");
            jsObjRequest.put("rawdata", "1");
            jsObjRequest.put("RefValue", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = "https://workflow.example/api/gConfigRefValue";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsObjRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject status = response.getJSONObject("status");
                    int status_code = status.getInt("code");
                    if(status_code==1000){
                        JSONObject data = response.getJSONObject("data");
                        Iterator<?> keys = data.keys();
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            JSONObject objectData = data.getJSONObject(key);
                            String config_id = objectData.getString("config_id");
                            String node_name_th = objectData.getString("node_name_th");
                            String node_ref_value = objectData.getString("node_ref_value");
                            // config_id becomes the topic id, node_name_th its name, and
                            // node_ref_value its system, which CheckRelateTopic compares with the
                            // picked system ids.
                            arrayTopics.add(new ArrayTopic(config_id,node_name_th,node_ref_value));
                        }
                        // In "load" mode this success closes the progress dialog and opens the
                        // search dialog.
                        if(typedata.equals("load")){
                            progressDialog.dismiss();
                            ShowDialogSearchOutbox();
                        }
                    }else if(status_code==1004){
                        AutoGetToken("GetConfig",typedata);
                    }else{
                        LoaddingMod="GetUserLogin";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        if(typedata.equals("load")){
                            progressDialog.dismiss();
                        }
                        TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    LoaddingMod="GetUserLogin";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    if(typedata.equals("load")){
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                if(typedata.equals("load")){
                    progressDialog.dismiss();
                }
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }) {
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept","application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Loads every system, keeps the accessible ones, and then chains to GetConfigRefValue. When no
     * system is accessible, it skips the topic request and, in "load" mode, opens the search
     * dialog directly.
     */
    private void GetConfigSystem(final String typedata){
        //typedata load
        arraySystems = new ArrayList<ArraySystem>();
        arraySystemsAll = new ArrayList<ArraySystemAll>();
        JSONObject jsObjRequest = new JSONObject();
        try {
            // group_id is sent empty, with no group named.
            jsObjRequest.put("group_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = "https://workflow.example/api/getSystem";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsObjRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject status = response.getJSONObject("status");
                    int status_code = status.getInt("code");
                    if(status_code==1000){
                        JSONObject data = response.getJSONObject("data");
                        Iterator<?> keys = data.keys();
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            String value = data.getString(key);
                            // A system is kept when its key matches an id in arraySystemAccesses.
                            // The break stops at the first match, so a system is added once even
                            // if the access list repeats the id.
                            for(int i=0;i< arraySystemAccesses.size();i++){
                                if(arraySystemAccesses.get(i).getId().equals(key)){
                                    arraySystems.add(new ArraySystem(key,value));
                                    break;
                                }
                            }
                            arraySystemsAll.add(new ArraySystemAll(key,value));
                        }
                        // With no accessible systems, the topic request is skipped. In "load" mode
                        // this is where the dialog opens instead.
                        if(arraySystems.size()!=0){
                            GetConfigRefValue(typedata);
                        }else{
                            if(typedata.equals("load")){
                                progressDialog.dismiss();
                                ShowDialogSearchOutbox();
                            }
                        }
                    }else if(status_code==1004){
                        AutoGetToken("GetConfig",typedata);
                    }else{
                        LoaddingMod="GetUserLogin";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        if(typedata.equals("load")){
                            progressDialog.dismiss();
                        }
                        TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    LoaddingMod="GetUserLogin";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    if(typedata.equals("load")){
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                if(typedata.equals("load")){
                    progressDialog.dismiss();
                }
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }) {
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept","application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Requests the outbox list and rebuilds the company-grouped view. "auto" sends only the token,
     * approve type, create type, owner and language. Any other type sends every non-empty filter
     * from the search dialog. Status 1000 draws the list, 1001 only dismisses, 1004 refreshes the
     * token and repeats with the same type, and any other code shows the error panel.
     */
    private void GetDataOutbox(String type) {
        JSONObject JsObRequest = new JSONObject();
        if (type.equals("auto")) {
            try {
                JsObRequest.put("_token", TOKENWorkflo);
                JsObRequest.put("InputApproveType", strApproveTopic);  //รายการ
                JsObRequest.put("InputCreate", strCreateType);  //การสร้างเอกสาร
                JsObRequest.put("emp_owner", UserID);  //ผู้ใช้งาน
                JsObRequest.put("lang", Language);  //ภาษา
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            // Each filter list is flattened to its ids. Keys whose list is empty are left out of
            // the body instead of being sent as empty arrays.
            ArrayList<String> listdataGroupW = new ArrayList<>();
            for (int x = 0; x < arrayGroupWorkFilters.size(); x++) {
                listdataGroupW.add(arrayGroupWorkFilters.get(x).getId());
            }
            ArrayList<String> listdataCom = new ArrayList<>();
            for (int x = 0; x < arrayCompFilters.size(); x++) {
                listdataCom.add(arrayCompFilters.get(x).getId());
            }
            ArrayList<String> listdataFactory = new ArrayList<>();
            for (int x = 0; x < arrayFactoryFilters.size(); x++) {
                listdataFactory.add(arrayFactoryFilters.get(x).getId());
            }
            ArrayList<String> listDataSys = new ArrayList<>();  //ระบบ
            for (int x=0; x<arraySystemFilters.size(); x++) {
                listDataSys.add(arraySystemFilters.get(x).getId());
            }
            ArrayList<String> listDataDocNo = new ArrayList<>();  //กองทุน
            for (int x=0; x<arrayDocNoFilters.size(); x++) {
                ArrayDocNoFilter postData = arrayDocNoFilters.get(x);
                // Doc.No chips removed in the dialog stay in the list with select set to false,
                // and this check keeps those entries out of the request.
                if (postData.getSelect()==true) {
                    listDataDocNo.add(postData.getId());
                }
            }
            ArrayList<String> listDataTopic = new ArrayList<>();  //หัวเรื่อง
            for (int x=0; x<arrayTopicFilters.size(); x++) {
                listDataTopic.add(arrayTopicFilters.get(x).getId());
            }
            ArrayList<String> listDataMoney = new ArrayList<>();  //สกุลเงิน
            for (int x=0; x<arrayMoneyFilters.size(); x++) {
                listDataMoney.add(arrayMoneyFilters.get(x).getId());
            }
            ArrayList<String> listDataRefDno = new ArrayList<>();  //หมายเลขใบงาน ทีไม่มีใบงาน
            for (int x=0; x<arrayRefDocFilters.size(); x++) {
                listDataRefDno.add(arrayRefDocFilters.get(x).getId());
            }
            // "all" is the sentinel row, so it adds no status. Any other picked id is sent as a
            // one-element array.
            ArrayList<String> listDataStatus = new ArrayList<>();  //สถานะ
            if (!StatusApprove.equals("all")) {
                listDataStatus.add(StatusApprove);
            }
            try {
                JsObRequest.put("_token", TOKENWorkflo);
                if (listdataGroupW.size()!=0) {
                    JsObRequest.put("InputWorkGroup", new JSONArray(listdataGroupW));  //กลุ่มงาน
                }
                if (listdataCom.size()!=0) {
                    JsObRequest.put("InputCompany", new JSONArray(listdataCom));  //บริษัท
                }
                if (listdataFactory.size()!=0) {
                    JsObRequest.put("InputFactory", new JSONArray(listdataFactory));  //โรงงาน
                }
                if (listDataDocNo.size()!=0) {
                    JsObRequest.put("InputDocumentWork", new JSONArray(listDataDocNo));  //กองทุน
                }
                if (listDataRefDno.size()!=0) {
                    JsObRequest.put("InputReferenceDocno", new JSONArray(listDataRefDno));  //หมายเลขใบ
                }
                if (listDataSys.size()!=0) {
                    JsObRequest.put("InputSystem", new JSONArray(listDataSys));  //ระบบ
                }
                if (listDataTopic.size()!=0) {
                    JsObRequest.put("InputTopic", new JSONArray(listDataTopic));  //หัวเรื่อง
                }
                if (strApproveTopic.length()!=0) {
                    JsObRequest.put("InputApproveType", strApproveTopic);  //รายการ
                }
                // InputCreate is sent even when it is the "all" sentinel, unlike the status
                // filter.
                JsObRequest.put("InputCreate", strCreateType);
                if (strInputFlow.length()!=0) {
                    JsObRequest.put("InputFlow", strInputFlow);
                }
                if (listDataMoney.size()!=0) {
                    JsObRequest.put("InputMoney", new JSONArray(listDataMoney));  //สกุลเงิน
                }
                if (listDataStatus.size()!=0) {
                    JsObRequest.put("InputApproveStatus", new JSONArray(listDataStatus));  //สถานะ
                }
                if (StatusCheckDate.equals("0")) {  //0 ใช้ค่า วันที่ 1 ไม่ใช้ค่า วันที่
                    JsObRequest.put("InputStartDate", strStartDate);  //วันที่เริ่มต้น
                    JsObRequest.put("InputEndDate", strEndDate);  //วันที่สิ้นสุด
                } else {
                    JsObRequest.put("InputNotDate", "1");
                }
                JsObRequest.put("emp_owner", UserID);  //ผู้ใช้งาน
                JsObRequest.put("lang", Language);  //ภาษา

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://approve.example/api/ListOutbox", JsObRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Process on success response
                try {
                    JSONObject FstJsObjStatus = response.getJSONObject("status");
                    int Status = FstJsObjStatus.getInt("code");
                    // The dialog is dismissed first, so a parse failure below reaches the catch
                    // with the dialog already closed. Dismissing it a second time there does
                    // nothing.
                    if (Status == 1000) {
                        progressDialog.dismiss();

                        JSONObject FstJsObjData = response.getJSONObject("data");

                        // Both lists are replaced rather than cleared. Any adapter built from an
                        // earlier response keeps its own lists.
                        arrayListingHeadGroupComps = new ArrayList<>();
                        arrayListingItemOutbox = new ArrayList<>();
                        JSONObject FstJsObjItem = FstJsObjData.getJSONObject("Item");

                        // One header group per company key in "Tab"
                        JSONObject FstJsObjTab = FstJsObjData.getJSONObject("Tab");
                        for (Iterator iterator = FstJsObjTab.keys(); iterator.hasNext(); ) {
                            String KeyCom = (String)iterator.next();
                            // Key "0" in Tab never becomes a company group. The company name comes
                            // from arrayComps, with a fixed fallback label when the key is
                            // unknown.
                            if (!KeyCom.equals("0")) {
                                String Com_Name = "ไม่ระบุ";
                                for (int y=0; y<arrayComps.size(); y++) {
                                    ArrayComp getComp = arrayComps.get(y);
                                    if (getComp.getId().equals(KeyCom)) {
                                        Com_Name = getComp.getName();
                                        break;
                                    }
                                }
                                // A company key is added only if no group with the same id is
                                // already in the list.
                                if (arrayListingHeadGroupComps.size()!=0) {
                                    boolean hasCom = false;
                                    for (int p=0; p<arrayListingHeadGroupComps.size(); p++) {
                                        ArrayListingHeadGroupCompOutbox getDataComp = arrayListingHeadGroupComps.get(p);
                                        if (getDataComp.getId().equals(KeyCom)) {
                                            hasCom = true;
                                            break;
                                        }
                                    }
                                    if (hasCom==false) {
                                        // The group starts with the current empty item list, and
                                        // the second pass below replaces it with that group's own
                                        // items.
                                        arrayListingHeadGroupComps.add(
                                                new ArrayListingHeadGroupCompOutbox(KeyCom, Com_Name, arrayListingItemOutbox));
                                    }
                                } else {
                                    arrayListingHeadGroupComps.add(
                                            new ArrayListingHeadGroupCompOutbox(KeyCom, Com_Name, arrayListingItemOutbox));
                                }
                            }
                        }

                        if (arrayListingHeadGroupComps.size()!=0) {
                            JSONObject DataItemObject = response.getJSONObject("data").getJSONObject("Item");

                            for (int g=0; g<arrayListingHeadGroupComps.size(); g++) {
                                ArrayListingHeadGroupCompOutbox getHeadgroup = arrayListingHeadGroupComps.get(g);
                                // Each group gets a fresh list. Reusing one list would give every
                                // group every item.
                                arrayListingItemOutbox = new ArrayList<>();
                                // Item must contain an object for every company key taken from
                                // Tab. A missing one throws JSONException, which shows the error
                                // panel and leaves LoaddingMod at "GetOutbox".
                                JSONObject JsObject2Head = DataItemObject.getJSONObject(getHeadgroup.getId());

                                for (Iterator iterator2 = JsObject2Head.keys(); iterator2.hasNext(); ) {
                                    String KeyHead = (String)iterator2.next();
                                    JSONObject JsObjItem = JsObject2Head.getJSONObject(KeyHead);
                                    // Every field below is read with getString. A single missing
                                    // key in one item throws and fails the whole response, not
                                    // just that item.
                                    String head_id = JsObjItem.getString("head_id"),
                                            system_id = JsObjItem.getString("system_id"),
                                            document_work = JsObjItem.getString("document_work"),
                                            document_approve_id = JsObjItem.getString("document_approve_id"),
                                            create_type = JsObjItem.getString("create_type"),
                                            emp_create = JsObjItem.getString("emp_create"),
                                            emp_owner = JsObjItem.getString("emp_owner"),
                                            document_topic = JsObjItem.getString("document_topic"),
                                            topic_id = JsObjItem.getString("topic_id"),
                                            amount_money = JsObjItem.getString("amount_money"),
                                            currency_text = JsObjItem.getString("currency_text"),
                                            currency = JsObjItem.getString("currency"),
                                            comment = JsObjItem.getString("comment"),
                                            flow_type = JsObjItem.getString("flow_type"),
                                            flow_approve = JsObjItem.getString("flow_approve"),
                                            flow_agree = JsObjItem.getString("flow_agree"),
                                            transaction_date = JsObjItem.getString("transaction_date"),
                                            reference_docno = JsObjItem.getString("reference_docno"),
                                            document_reference_id = JsObjItem.getString("document_reference_id"),
                                            refer_head_id = JsObjItem.getString("refer_head_id"),
                                            create_user = JsObjItem.getString("create_user"),
                                            create_date = JsObjItem.getString("create_date"),
                                            create_time = JsObjItem.getString("create_time"),
                                            emp_sender = JsObjItem.getString("emp_sender"),
                                            group_id = JsObjItem.getString("group_id"),
                                            com_id = JsObjItem.getString("com_id"),
                                            approval_send_date = JsObjItem.getString("approval_send_date"),
                                            approve_date = JsObjItem.getString("approve_date"),
                                            approve_status = JsObjItem.getString("approve_status"),
                                            active_status = JsObjItem.getString("active_status"),
                                            doc_type = JsObjItem.getString("doc_type"),
                                            create_type_text = JsObjItem.getString("create_type_text"),
                                            branch_id = JsObjItem.getString("branch_id"),
                                            com_shot = JsObjItem.getString("com_shot"),
                                            ms_id = JsObjItem.getString("ms_id"),
                                            emp_sender_text = JsObjItem.getString("emp_sender_text"),
                                            emp_sender_img = JsObjItem.getString("emp_sender_img"),
                                            max_approve = JsObjItem.getString("max_approve"),
                                            max_approve_0 = JsObjItem.getString("max_approve_0"),
                                            num_approve = JsObjItem.getString("num_approve"),
                                            num_approve_0 = JsObjItem.getString("num_approve_0"),
                                            crontab_status = JsObjItem.getString("crontab_status"),
                                            read_status = JsObjItem.getString("read_status"),
                                            approve_status_text = JsObjItem.getString("approve_status_text"),
                                            approve_status_color = JsObjItem.getString("approve_status_color");
                                    // The approval steps come from Approve[document_approve_id].
                                    // The keys of approve_text decide which steps exist, and the
                                    // status, color, emp and img objects must each hold the same
                                    // keys.
                                    arrayApproveStatusTexts = new ArrayList<>();
                                    JSONObject JsObjApprove = FstJsObjData.getJSONObject("Approve");
                                    JSONObject JsObjApproveHead = JsObjApprove.getJSONObject(document_approve_id);
                                    JSONObject JsObjApproveText = JsObjApproveHead.getJSONObject("approve_text");
                                    JSONObject JsObjApproveStatus = JsObjApproveHead.getJSONObject("approve_status");
                                    JSONObject JsObjApproveColor = JsObjApproveHead.getJSONObject("approve_color");
                                    JSONObject JsObjApproveEmp = JsObjApproveHead.getJSONObject("approve_emp");
                                    JSONObject JsObjApproveImg = JsObjApproveHead.getJSONObject("approve_img");

                                    for (Iterator iterator2Head = JsObjApproveText.keys(); iterator2Head.hasNext(); ) {
                                        String keyApproveHead = (String)iterator2Head.next();
                                        String keyPostText = JsObjApproveText.getString(keyApproveHead);
                                        String keyPostStatus = JsObjApproveStatus.getString(keyApproveHead);
                                        String keyPostColor = JsObjApproveColor.getString(keyApproveHead);
                                        String keyPostEmp = JsObjApproveEmp.getString(keyApproveHead);
                                        String keyPostImg = JsObjApproveImg.getString(keyApproveHead);
                                        arrayApproveStatusTexts.add(new ArrayApproveStatusText(
                                                keyPostText,
                                                keyPostStatus,
                                                keyPostColor,
                                                keyPostEmp,
                                                keyPostImg
                                        ));
                                    }
                                    // The notification count comes from TabNotify["0"][head_id].
                                    // It stays "0" when TabNotify has no "0" object or that object
                                    // has no entry for the item.
                                    JSONObject JsObjNotify = FstJsObjData.getJSONObject("TabNotify");
                                    String strCountNoti = "0";
                                    if (JsObjNotify.has("0")) {
                                        JSONObject JsObjNotify0 = JsObjNotify.getJSONObject("0");
                                        if (JsObjNotify0.has(head_id)) {
                                            for (Iterator iterator2NotiHead = JsObjNotify0.keys(); iterator2NotiHead.hasNext(); ) {
                                                String keyNotiHead = (String)iterator2NotiHead.next();
                                                if (keyNotiHead.equals(head_id)) {
                                                    strCountNoti = JsObjNotify0.getString(head_id);
                                                }
                                            }
                                        }
                                    }

                                    arrayListingItemOutbox.add(new ArrayListingItemOutbox(
                                            head_id, system_id, document_work, document_approve_id, create_type, emp_create, emp_owner,
                                            document_topic, topic_id, amount_money, currency, comment, flow_type, flow_approve, flow_agree, transaction_date,
                                            reference_docno, document_reference_id, refer_head_id, create_user, create_date, create_time, emp_sender, group_id,
                                            com_id, approval_send_date, approve_date, approve_status, active_status, doc_type, create_type_text,
                                            branch_id, com_shot, ms_id, emp_sender_text, emp_sender_img, max_approve, max_approve_0, num_approve, num_approve_0,
                                            crontab_status, read_status, approve_status_text, approve_status_color, currency_text, arrayApproveStatusTexts,
                                            strCountNoti
                                    ));
                                }
                                // The group keeps this list. The field is reassigned on the next
                                // pass, so each group holds only its own items.
                                getHeadgroup.setArrayListingItemOutboxes(arrayListingItemOutbox);
                            }
                        }


                        if (arrayListingHeadGroupComps.size()!=0) {
                            ListGroupOutbox.setVisibility(View.VISIBLE);
                            LayoutNodata.setVisibility(View.GONE);

                            // The recycled view pool is cleared before a new adapter is set, so
                            // views bound for the previous adapter are not reused with the new
                            // data.
                            ListGroupOutbox.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setAutoMeasureEnabled(true);
                            ListGroupOutbox.setLayoutManager(manager);

                            // A new adapter is built for each successful load. It also receives
                            // arraySystemsAll, the token, the login name and this fragment.
                            myAdapterHeaderCompOutbox = new MyAdapterHeaderCompOutbox(getContext(), arrayListingHeadGroupComps, arraySystemsAll, TOKENWorkflo, UserLogin, FragmentListingOutbox.this);
                            ListGroupOutbox.setAdapter(myAdapterHeaderCompOutbox);
                            ListGroupOutbox.invalidate();

                        } else {
                            ListGroupOutbox.setVisibility(View.GONE);
                            LayoutNodata.setVisibility(View.VISIBLE);
                            TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรายการขออนุมัติ", Toast.LENGTH_SHORT, TastyToast.WARNING);
                        }

                    } else if (Status == 1001) {
                        progressDialog.dismiss();
                    } else if (Status == 1004) {    //token หมดอายุ
                        // type is passed on, so the refreshed request repeats the same auto or
                        // search body.
                        AutoGetToken("GetOutbox", type);
                    } else {  //เกิดความผิดพลาดในการรับส่งข้อมูล
                        // LoaddingMod is set to "GetOutbox", so Retry calls
                        // GetDataOutbox("search") through Loadding, even after a failed "auto"
                        // load.
                        LoaddingMod = "GetOutbox";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    //Alert Error
                    LoaddingMod = "GetOutbox";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    progressDialog.dismiss(); e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Alert Error
                LoaddingMod = "GetOutbox";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", TOKENWorkflo);
                params.put("USER-ACCESS", UserID);
                params.put("EMP-ACCESS", UserID);
                params.put("Lang", Language);

                return params;
            }
        };

        //Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    /**
     * Shows a non-cancelable spinner, then starts the step named by mode. "GetUserLogin" starts
     * the login chain, "GetOutbox" the filtered search, and "getConfig" the config reload in
     * "load" mode. The match is case-sensitive, and any other value only dismisses the spinner
     * again. Each started step is responsible for dismissing the spinner when it ends.
     */
    private void Loadding(final String mode) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler is created on the calling thread, which is the UI thread here. The posted
        // runnable therefore runs the network step back on that thread, about 10 ms after the
        // dialog was shown.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception ex) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mode.equals("GetUserLogin")) {
                            GetUserLogin();
                        } else if (mode.equals("GetOutbox")) {
                            GetDataOutbox("search");
                        } else if (mode.equals("getConfig")) {
                            GetConfigOther("load");
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Searches document work numbers that match strDocNo and fills the Doc.No dialog list, or
     * shows the alert text on any miss or failure. The results stay unselected until the user
     * ticks them, and the dialog's save button reads them from arrayDocNos.
     */
    private void GetListingDocNo(final String mode) {
        arrayDocNos = new ArrayList<>();

        //*************** PARAMETER
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("empApp", UserID);
            parameter.put("textSearch", strDocNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same values are also put into a JSON body, but the request is a GET and the endpoint
        // reads them from this query string. Only the search text is URI-encoded.
        String url = "https://approve.workflow.example/api/gDocumentWork?empApp=" + UserID + "&textSearch=" + Uri.encode(strDocNo);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, parameter,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            int code = status.getInt("code");
                            if (code == 1000) {
                                // The list is replaced once more on success. Each keystroke of two
                                // or more characters sends a request, so whichever response
                                // arrives last decides the list shown.
                                arrayDocNos = new ArrayList<>();
                                JSONObject data = response.getJSONObject("data");
                                String data_JSONData;
                                String document_work, document_topic;
                                JSONObject data_Detail;
                                Iterator<String> iter = data.keys();
                                while (iter.hasNext()) {
                                    data_JSONData = iter.next();
                                    data_Detail = data.getJSONObject(data_JSONData);
                                    document_work = data_Detail.getString("document_work");
                                    document_topic = data_Detail.getString("document_topic");
                                    arrayDocNos.add(new ArrayDocNo(document_work, document_topic, false));
                                }

                                if (arrayDocNos.size() > 0) {
                                    ListDocNo.setVisibility(View.VISIBLE);
                                    textAlertDocNo.setVisibility(View.GONE);
                                    ListDocNo.getRecycledViewPool().clear();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    ListDocNo.setLayoutManager(linearLayoutManager);
                                    MyAdapterSeachDocNo adapterExample = new MyAdapterSeachDocNo(getContext(), arrayDocNos);
                                    ListDocNo.setAdapter(adapterExample);
                                    ListDocNo.invalidate();
                                } else {
                                    ListDocNo.setVisibility(View.GONE);
                                    textAlertDocNo.setVisibility(View.VISIBLE);
                                    textAlertDocNo.setText("ไม่พบข้อมูล");
                                }
                            } else if (code == 1004) {
                                // The results list is hidden before the token refresh.
                                // AutoGetToken then repeats the search with the current strDocNo.
                                ListDocNo.setVisibility(View.GONE);
                                textAlertDocNo.setVisibility(View.VISIBLE);
                                textAlertDocNo.setText("ไม่พบข้อมูล");
                                AutoGetToken("GetListingDocNo", mode);
                            } else {
                                ListDocNo.setVisibility(View.GONE);
                                textAlertDocNo.setVisibility(View.VISIBLE);
                                textAlertDocNo.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException e) {
                            ListDocNo.setVisibility(View.GONE);
                            textAlertDocNo.setVisibility(View.VISIBLE);
                            textAlertDocNo.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListDocNo.setVisibility(View.GONE);
                        textAlertDocNo.setVisibility(View.VISIBLE);
                        textAlertDocNo.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(objectRequest);
    }

    /**
     * Same flow as GetListingDocNo, for reference document numbers typed into the RefDoc dialog.
     * Results are read from the reference_docno and document_topic fields and land in
     * arrayRefDocs.
     */
    private void GetListingRefDoc(final String mode) {
        arrayRefDocs = new ArrayList<>();

        //*************** PARAMETER
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("empApp", UserID);
            parameter.put("textSearch", strRefDoc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The values travel in the query string, and only strRefDoc is URI-encoded.
        String url = "https://approve.workflow.example/api/gReferenceDocno?empApp=" + UserID + "&textSearch=" + Uri.encode(strRefDoc);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, parameter,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            int code = status.getInt("code");
                            if (code == 1000) {
                                arrayRefDocs = new ArrayList<>();
                                JSONObject data = response.getJSONObject("data");
                                String data_JSONData;
                                String reference_docno, document_topic;
                                JSONObject data_Detail;
                                Iterator<String> iter = data.keys();
                                while (iter.hasNext()) {
                                    data_JSONData = iter.next();
                                    data_Detail = data.getJSONObject(data_JSONData);
                                    reference_docno = data_Detail.getString("reference_docno");
                                    document_topic = data_Detail.getString("document_topic");
                                    arrayRefDocs.add(new ArrayRefDoc(reference_docno, document_topic, false));
                                }

                                if (arrayRefDocs.size() > 0) {
                                    ListRefDoc.setVisibility(View.VISIBLE);
                                    textAlertRefDoc.setVisibility(View.GONE);
                                    ListRefDoc.getRecycledViewPool().clear();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    ListRefDoc.setLayoutManager(linearLayoutManager);
                                    MyAdapterSeachRefDoc adapterExample = new MyAdapterSeachRefDoc(getContext(), arrayRefDocs);
                                    ListRefDoc.setAdapter(adapterExample);
                                    ListRefDoc.invalidate();
                                } else {
                                    ListRefDoc.setVisibility(View.GONE);
                                    textAlertRefDoc.setVisibility(View.VISIBLE);
                                    textAlertRefDoc.setText("ไม่พบข้อมูล");
                                }
                            } else if (code == 1004) {
                                ListRefDoc.setVisibility(View.GONE);
                                textAlertRefDoc.setVisibility(View.VISIBLE);
                                textAlertRefDoc.setText("ไม่พบข้อมูล");
                                AutoGetToken("GetListingRefDoc", mode);
                            } else {
                                ListRefDoc.setVisibility(View.GONE);
                                textAlertRefDoc.setVisibility(View.VISIBLE);
                                textAlertRefDoc.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException e) {
                            ListRefDoc.setVisibility(View.GONE);
                            textAlertRefDoc.setVisibility(View.VISIBLE);
                            textAlertRefDoc.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListRefDoc.setVisibility(View.GONE);
                        textAlertRefDoc.setVisibility(View.VISIBLE);
                        textAlertRefDoc.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(objectRequest);
    }

    /**
     * First step of the load chain. It posts the stored TOKEN and User_id as form fields and
     * expects StatusID and user_login back. Only StatusID 1 with a non-empty login name continues
     * to CheckLoginWorkflow, and every other outcome shows the error panel with LoaddingMod
     * "GetUserLogin".
     */
    private void GetUserLogin() {
        String url = "https://api.workflow.example/application/sql_workflow.php?mode=GetUserLoginWorkflow";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                int StatusID;
                try {
                    JSONObject json = new JSONObject(response);
                    StatusID = json.getInt("StatusID");
                    // user_login is read before StatusID is checked, so a response without that
                    // key fails in the catch, even when StatusID is not 1.
                    UserLogin = json.getString("user_login");
                    if (StatusID == 1) {
                        if (UserLogin.equals("") || UserLogin.length() == 0) {
                            progressDialog.dismiss();
                            LoaddingMod = "GetUserLogin";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                            TastyToast.makeText(getActivity(), "ไม่มีข้อมูลชื่อผู้ใช้หรือรหัสผ่าน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        } else {
                            CheckLoginWorkflow();
                        }
                    } else {
                        LoaddingMod = "GetUserLogin";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่มีข้อมูลชื่อผู้ใช้หรือรหัสผ่าน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    LoaddingMod = "GetUserLogin";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod = "GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fills the company picker and keeps arrayCompFilters in step with it. When companies were
     * already picked, it first rebuilds the filters and chips from the items still marked
     * selected, so picks absent from the new list are dropped, and then cascades through
     * CheckRelateFactory. It then registers the picker listener, which replaces the filters and
     * chips with each new selection.
     */
    private void SetNewInputComp(List<ArrayCompTemps> items, MultiSpinnerSearchComp InputComp) {
        int size = 0;
        // Skipped when nothing was picked before. That leaves the chips and the textComp label as
        // CheckRelateComp set them.
        if (arrayCompFilters.size() > 0) {
            arrayCompFilters = new ArrayList<>();
            FlexboxComp.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                ArrayCompTemps temp = items.get(i);
                if (temp.isSelected()) {
                    size++;
                    arrayCompFilters.add(new ArrayCompFilter(temp.getConfigID(), temp.getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener captures temp, so closing a chip clears that exact item
                            // in items. removeViewComp then redraws the chips from the same list.
                            temp.setSelected(false);
                            removeViewComp(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxComp.addView(layout);
                }
            }
            if (size > 0) {
                textComp.setVisibility(View.GONE);
            } else {
                textComp.setVisibility(View.VISIBLE);
            }
            CheckRelateFactory(size);
        }
        // The listener gets the picker's list back, and its chip close icons index into that list
        // by position through finalI.
        InputComp.setItems(items, new MultiSpinnerListenerComp() {
            @Override
            public void onItemsSelected(List<ArrayCompTemps> list) {
                arrayCompFilters = new ArrayList<>();
                FlexboxComp.removeAllViews();
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        size++;
                        arrayCompFilters.add(new ArrayCompFilter(list.get(i).getConfigID(), list.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(list.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                list.get(finalI).setSelected(false);
                                removeViewComp(list);
                            }
                        });
                        txt.setText(list.get(i).getConfigName());
                        FlexboxComp.addView(layout);
                    }
                }
                if (size > 0) {
                    textComp.setVisibility(View.GONE);
                } else {
                    textComp.setVisibility(View.VISIBLE);
                }
                // Each company change rebuilds the factory picker from the picked companies, or
                // falls back to groups or all factories when none is picked.
                CheckRelateFactory(size);
            }
        });
    }

    /**
     * Same two-step pattern as SetNewInputComp, for factories. It ends the group, company and
     * factory cascade, so nothing is rebuilt after it.
     */
    private void SetNewInputFactory(List<ArrayFactoryTemp> items, MultiSpinnerSearchFactory InputFactory) {
        int size = 0;
        if (arrayFactoryFilters.size() > 0) {
            // FlexboxFactory is not cleared here. CheckRelateFactory clears it just before calling
            // this method.
            arrayFactoryFilters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ArrayFactoryTemp temp = items.get(i);
                if (temp.isSelected()) {
                    size++;
                    arrayFactoryFilters.add(new ArrayFactoryFilter(temp.getConfigID(), temp.getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            temp.setSelected(false);
                            removeViewFactory(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxFactory.addView(layout);
                }
            }
            if (size > 0) {
                textFactory.setVisibility(View.GONE);
            } else {
                textFactory.setVisibility(View.VISIBLE);
            }
        }

        InputFactory.setItems(items, new MultiSpinnerListenerFactory() {
            @Override
            public void onItemsSelected(List<ArrayFactoryTemp> list) {
                arrayFactoryFilters = new ArrayList<>();
                FlexboxFactory.removeAllViews();
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        size++;
                        arrayFactoryFilters.add(new ArrayFactoryFilter(list.get(i).getConfigID(), list.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(list.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                list.get(finalI).setSelected(false);
                                removeViewFactory(list);
                            }
                        });
                        txt.setText(list.get(i).getConfigName());
                        FlexboxFactory.addView(layout);
                    }
                }
                if (size > 0) {
                    textFactory.setVisibility(View.GONE);
                } else {
                    textFactory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Registers only the group picker's listener. Restoring earlier group chips is left to
     * CheckInputGroup, which ShowDialogSearchOutbox calls after the pickers are set up.
     */
    private void SetNewInputGroup(List<ArrayGroupWorkTemp> groupWorkTemps, MultiSpinnerSearchGroupWork groupWork) {
        groupWork.setItems(groupWorkTemps, new MultiSpinnerListenerGroupWork() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemsSelected(List<ArrayGroupWorkTemp> list) {
                arrayGroupWorkFilters = new ArrayList<>();
                FlexboxGroup.removeAllViews();
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        size++;
                        arrayGroupWorkFilters.add(new ArrayGroupWorkFilter(list.get(i).getConfigID(), list.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(list.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                list.get(finalI).setSelected(false);
                                removeViewGroup(list);
                            }
                        });
                        txt.setText(list.get(i).getConfigName());
                        FlexboxGroup.addView(layout);
                    }
                }
                if (size > 0) {
                    textGroup.setVisibility(View.GONE);
                } else {
                    textGroup.setVisibility(View.VISIBLE);
                }
                // Each group change rebuilds the company picker and, through it, the factory
                // picker.
                CheckRelateComp(size);
            }
        });
    }

    /**
     * Same pattern for money. Validate is the label to hide or show, and the picker comes from the
     * InputMoney field rather than from a parameter.
     */
    private void SetNewInputMoney(List<ArrayMoneyTemp> items, TextView Validate){
        int size = 0;
        if (arrayMoneyFilters.size() > 0) {
            arrayMoneyFilters = new ArrayList<>();
            FlexboxMoney.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                if(items.get(i).isSelected()){
                    size++;
                    arrayMoneyFilters.add(new ArrayMoneyFilter(items.get(i).getConfigID(),items.get(i).getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(items.get(i).getConfigID());
                    TextView name = layout.findViewById(R.id.name);
                    ImageView cancel = layout.findViewById(R.id.cancel);
                    final int finalI = i;
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            items.get(finalI).setSelected(false);
                            removeViewMoney(items);
                        }
                    });
                    name.setText(items.get(i).getConfigName());
                    FlexboxMoney.addView(layout);
                }
            }
            if(size > 0){
                Validate.setVisibility(View.GONE);
            } else {
                Validate.setVisibility(View.VISIBLE);
            }
        }
        InputMoney.setItems(items, new MultiSpinnerListenerMoney() {
            @Override
            public void onItemsSelected(List<ArrayMoneyTemp> items) {
                arrayMoneyFilters = new ArrayList<>();
                FlexboxMoney.removeAllViews();
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).isSelected()){
                        size++;
                        arrayMoneyFilters.add(new ArrayMoneyFilter(items.get(i).getConfigID(),items.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(items.get(i).getConfigID());
                        TextView name = layout.findViewById(R.id.name);
                        ImageView cancel = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelected(false);
                                removeViewMoney(items);
                            }
                        });
                        name.setText(items.get(i).getConfigName());
                        FlexboxMoney.addView(layout);
                    }
                }
                if(size > 0){
                    Validate.setVisibility(View.GONE);
                } else {
                    Validate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same pattern for systems. Unlike the others it always ends in CheckRelateTopic, with the
     * count of restored picks or with 0, so the topic picker is rebuilt every time the dialog
     * opens.
     */
    private void SetNewInputSystem(List<ArraySystemTemp> items, TextView Validate){
        int size = 0;
        if (arraySystemFilters.size() > 0) {
            arraySystemFilters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ArraySystemTemp temp = items.get(i);
                if(temp.isSelected()){
                    size++;
                    arraySystemFilters.add(new ArraySystemFilter(temp.getConfigID(),temp.getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            temp.setSelected(false);
                            removeViewSystem(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxSystem.addView(layout);
                }
            }
            if(size > 0){
                Validate.setVisibility(View.GONE);
            } else {
                Validate.setVisibility(View.VISIBLE);
            }
            CheckRelateTopic(size);
        } else {
            CheckRelateTopic(0);
        }
        InputSystem.setItems(items, new MultiSpinnerListenerSystem() {
            @Override
            public void onItemsSelected(List<ArraySystemTemp> items) {
                arraySystemFilters = new ArrayList<>();
                FlexboxSystem.removeAllViews();
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).isSelected()){
                        size++;
                        arraySystemFilters.add(new ArraySystemFilter(items.get(i).getConfigID(),items.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(items.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelected(false);
                                removeViewSystem(items);
                            }
                        });
                        txt.setText(items.get(i).getConfigName());
                        FlexboxSystem.addView(layout);
                    }
                }
                if(size > 0){
                    Validate.setVisibility(View.GONE);
                } else {
                    Validate.setVisibility(View.VISIBLE);
                }
                CheckRelateTopic(size);
            }
        });
    }

    /**
     * Same pattern for topics, the end of the system and topic cascade. arrayTopicFilters also
     * records each topic's system.
     */
    private void SetNewInputTopic(List<ArrayTopicTemp> items, MultiSpinnerSearchTopic InputTopic) {
        int size = 0;
        if (arrayTopicFilters.size() > 0) {
            arrayTopicFilters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ArrayTopicTemp temp = items.get(i);
                if(temp.isSelected()){
                    size++;
                    arrayTopicFilters.add(new ArrayTopicFilter(temp.getConfigID(),temp.getConfigName(),temp.getSystem()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            temp.setSelected(false);
                            removeViewTopic(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxTopic.addView(layout);
                }
            }
            if(size > 0){
                textTopic.setVisibility(View.GONE);
            } else {
                textTopic.setVisibility(View.VISIBLE);
            }
        }
        InputTopic.setItems(items, new MultiSpinnerListenerTopic() {
            @Override
            public void onItemsSelected(List<ArrayTopicTemp> items) {
                arrayTopicFilters = new ArrayList<>();
                FlexboxTopic.removeAllViews();
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).isSelected()){
                        size++;
                        arrayTopicFilters.add(new ArrayTopicFilter(items.get(i).getConfigID(),items.get(i).getConfigName(),
                                items.get(i).getSystem()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(items.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelected(false);
                                removeViewTopic(items);
                            }
                        });
                        txt.setText(items.get(i).getConfigName());
                        FlexboxTopic.addView(layout);
                    }
                }
                if(size > 0){
                    textTopic.setVisibility(View.GONE);
                } else {
                    textTopic.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Opens the Doc.No search popup, reusing the dialog_key_search_employee layout. ListDocNo and
     * textAlertDocNo are re-bound to this popup, so GetListingDocNo's callbacks draw into
     * whichever popup was opened last.
     */
    private void ShowDialogKeySeachDocNo() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_employee);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear_layout = dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save_layout = dialog.findViewById(R.id.save);
        final EditText input_keysearch = dialog.findViewById(R.id.input_keysearch);
        input_keysearch.setHint("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e25\u0e02\u0e17\u0e35\u0e48 Doc.No");

        ListDocNo = dialog.findViewById(R.id.list_data);
        textAlertDocNo = dialog.findViewById(R.id.alert);

        input_keysearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // Searching starts from two characters: typing "ab" sends a request, while "a"
                // shows a prompt and hides the list. Each qualifying keystroke sends a new
                // request.
                if(input_keysearch.getText().toString().length()>=2) {

                    textAlertDocNo.setVisibility(View.VISIBLE);
                    ListDocNo.setVisibility(View.GONE);
                    textAlertDocNo.setText("\u0e01\u0e33\u0e25\u0e31\u0e07\u0e04\u0e49\u0e19\u0e2b\u0e32...");

                    strDocNo = input_keysearch.getText().toString();
                    GetListingDocNo("");
                }
                else{
                    ListDocNo.setVisibility(View.GONE);
                    textAlertDocNo.setVisibility(View.VISIBLE);
                    textAlertDocNo.setText("\u0e42\u0e1b\u0e23\u0e14\u0e1b\u0e49\u0e2d\u0e19\u0e2d\u0e31\u0e01\u0e02\u0e23\u0e30 2 \u0e15\u0e31\u0e27\u0e02\u0e36\u0e49\u0e19\u0e44\u0e1b");
                }
            }
        });

        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                // Ticked results are appended to the saved filters, not swapped in for them, so
                // earlier picks stay and the same number picked in two searches is added twice.
                for(int i=0;i<arrayDocNos.size();i++){
                    ArrayDocNo data = arrayDocNos.get(i);
                    if(data.getSelect()) {

                        arrayDocNoFilters.add(new ArrayDocNoFilter(
                                data.getId(),
                                data.getName(),
                                data.getSelect()
                        ));
                    }
                }

                // With picks present, the "all" label is hidden and the chips are redrawn. With
                // none, the filters are reset and the chip area is emptied.
                if(arrayDocNoFilters.size()>0) {
                    textAllDocNo.setVisibility(View.GONE);
                    setSelectDocNo();
                }
                else{
                    textAllDocNo.setVisibility(View.VISIBLE);
                    arrayDocNoFilters = new ArrayList<ArrayDocNoFilter>();
                    FlexboxDocNo.removeAllViews();
                }
            }
        });

        // Clear drops every saved Doc.No pick, including picks made in earlier searches.
        clear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                textAllDocNo.setVisibility(View.VISIBLE);
                arrayDocNoFilters = new ArrayList<ArrayDocNoFilter>();
                FlexboxDocNo.removeAllViews();
            }
        });
        dialog.show();
    }

    /**
     * Same popup and flow as the Doc.No search, for reference documents, without a custom hint.
     * ListRefDoc and textAlertRefDoc are re-bound to this popup.
     */
    private void ShowDialogKeySeachRefDoc() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_employee);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear_layout = dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save_layout = dialog.findViewById(R.id.save);
        final EditText input_keysearch = dialog.findViewById(R.id.input_keysearch);

        ListRefDoc = dialog.findViewById(R.id.list_data);
        textAlertRefDoc = dialog.findViewById(R.id.alert);

        input_keysearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                if(input_keysearch.getText().toString().length()>=2) {

                    textAlertRefDoc.setVisibility(View.VISIBLE);
                    ListRefDoc.setVisibility(View.GONE);
                    textAlertRefDoc.setText("\u0e01\u0e33\u0e25\u0e31\u0e07\u0e04\u0e49\u0e19\u0e2b\u0e32...");

                    strRefDoc = input_keysearch.getText().toString();
                    GetListingRefDoc("");
                }
                else{
                    ListRefDoc.setVisibility(View.GONE);
                    textAlertRefDoc.setVisibility(View.VISIBLE);
                    textAlertRefDoc.setText("\u0e42\u0e1b\u0e23\u0e14\u0e1b\u0e49\u0e2d\u0e19\u0e2d\u0e31\u0e01\u0e02\u0e23\u0e30 2 \u0e15\u0e31\u0e27\u0e02\u0e36\u0e49\u0e19\u0e44\u0e1b");
                }
            }
        });

        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                // Ticked reference results are appended to arrayRefDocFilters, the same way Doc.No
                // picks are.
                for(int i=0;i<arrayRefDocs.size();i++){
                    ArrayRefDoc data = arrayRefDocs.get(i);
                    if(data.getSelect()) {

                        arrayRefDocFilters.add(new ArrayRefDocFilter(
                                data.getId(),
                                data.getName(),
                                data.getSelect()
                        ));
                    }
                }

                if(arrayRefDocFilters.size()>0) {
                    textAllRefDoc.setVisibility(View.GONE);
                    setSelectRefDoc();
                }
                else{
                    textAllRefDoc.setVisibility(View.VISIBLE);
                    arrayRefDocFilters = new ArrayList<ArrayRefDocFilter>();
                    FlexboxRefDoc.removeAllViews();
                }
            }
        });

        clear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();

                textAllRefDoc.setVisibility(View.VISIBLE);
                arrayRefDocFilters = new ArrayList<ArrayRefDocFilter>();
                FlexboxRefDoc.removeAllViews();
            }
        });
        dialog.show();
    }

    /*******************************************************************************************************
     * Function ShowDialogSearchOutbox。
     *******************************************************************************************************/
    private void ShowDialogSearchOutbox()
    {
        // On Set Dialog
        Dialog loginDialog = new Dialog(getActivity());
        // Builds the full-screen search dialog from the fragment's saved state each time it opens.
        // The view lookups come before the calls that use them: SetNewInputSystem needs the topic
        // views and CheckRelateComp needs the company and factory views, so all of them are found
        // before either call runs.
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.dialog_search_outbox_workflow);
        loginDialog.setCancelable(true);
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(loginDialog.getWindow().getAttributes());
        loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The window fills the screen, and its transparent background leaves the layout's own
        // background visible.
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        loginDialog.getWindow().setAttributes(lp);

        // On Find View By ID
        inputStartDate = loginDialog.findViewById(R.id.start_date);
        inputEndDate = loginDialog.findViewById(R.id.end_date);
        inputFlow = loginDialog.findViewById(R.id.flow);
        spinnerApproveTopic = loginDialog.findViewById(R.id.spinner_approve_topic);
        spinnerStatus = loginDialog.findViewById(R.id.spinner_status);
        spinnerCreate = loginDialog.findViewById(R.id.spinner_create);
        CheckDate = loginDialog.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));

        // The calendar icon is 18 dp converted to pixels, for example 36 px at a density of 2.0.
        // The same Drawable instance is used on both date fields.
        float scale = getResources().getDisplayMetrics().density;

        Drawable drawable_date = this.getResources().getDrawable(R.drawable.ic_calendar);
        drawable_date.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputStartDate.setCompoundDrawables(drawable_date, null, null, null);
        inputEndDate.setCompoundDrawables(drawable_date, null, null, null);

        textAllDocNo = loginDialog.findViewById(R.id.all_doc_no);
        FlexboxDocNo = loginDialog.findViewById(R.id.layout_doc_no);
        RelativeLayout layoutDocNoClick = loginDialog.findViewById(R.id.layout_doc_no_click);

        textAllRefDoc = loginDialog.findViewById(R.id.all_ref_doc);
        FlexboxRefDoc = loginDialog.findViewById(R.id.layout_ref_doc);
        RelativeLayout layoutRefDocClick = loginDialog.findViewById(R.id.layout_ref_doc_click);

        // Set Data On Input
        setInputDate();

        // Restores the flow text from the last dialog, which the dismiss listener saves.
        if (strInputFlow.length() != 0) {
            inputFlow.setText(strInputFlow);
        }

        // The default one-month range is computed only when neither date has been set. Otherwise
        // the stored strings are shown as they are, without dateThai.
        if (strStartDate.length() == 0 && strEndDate.length() == 0) {
            setDate();
        } else {
            inputStartDate.setText(strStartDate);
            inputEndDate.setText(strEndDate);
        }

        // Set Spinner Status Approve
        if (arrayApproveStatuses.size() != 0) {
            // An adapter is set only when statuses have loaded. With an empty list, the spinner
            // has no adapter and the restore loop below finds nothing.
            ArrayAdapter<ArrayApproveStatus> statusArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayApproveStatuses);
            spinnerStatus.setAdapter(statusArrayAdapter);
        }

        // Restores the earlier pick by id. The default "all" selects row 0, the sentinel.
        if (StatusApprove.length() != 0) {
            for (int i = 0; i < arrayApproveStatuses.size(); i++) {
                if (arrayApproveStatuses.get(i).getId().equals(StatusApprove)) {
                    spinnerStatus.setSelection(i);

                    break;
                }
            }
        }

        // Once the spinner lays out it also reports its current row, which writes the same id back
        // into StatusApprove. A real pick stores the chosen row's id.
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayApproveStatus choice = (ArrayApproveStatus) parent.getSelectedItem();
                StatusApprove = choice.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set Spinner Create
        if (arrayCreateTypes.size() != 0) {
            ArrayAdapter<ArrayCreateType> createArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayCreateTypes);
            spinnerCreate.setAdapter(createArrayAdapter);
        }

        if (strCreateType.length() != 0) {
            for (int i = 0; i < arrayCreateTypes.size(); i++) {
                if (arrayCreateTypes.get(i).getId().equals(strCreateType)) {
                    spinnerCreate.setSelection(i);

                    break;
                }
            }
        }

        // Stores the picked create type id, which is sent as InputCreate.
        spinnerCreate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayCreateType choice = (ArrayCreateType) parent.getSelectedItem();
                strCreateType = choice.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set Spinner Approve Topic
        if (arrayApproveTopic.size() != 0) {
            ArrayAdapter<ArrayApproveTopic> topicArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayApproveTopic);
            spinnerApproveTopic.setAdapter(topicArrayAdapter);
        }

        if (strApproveTopic.length() != 0) {
            for (int i = 0; i < arrayApproveTopic.size(); i++) {
                if (arrayApproveTopic.get(i).getId().equals(strApproveTopic)) {
                    spinnerApproveTopic.setSelection(i);

                    break;
                }
            }
        }

        // Stores the picked approve topic id, which is sent as InputApproveType.
        spinnerApproveTopic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayApproveTopic choice = (ArrayApproveTopic) parent.getSelectedItem();
                strApproveTopic = choice.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set Check Box Date
        if (StatusCheckDate.equals("1")) {
            // A checked box disables both date fields, and the choice is carried by
            // StatusCheckDate.
            inputStartDate.setEnabled(false);
            inputEndDate.setEnabled(false);
            CheckDate.setChecked(true);
        } else {
            inputStartDate.setEnabled(true);
            inputEndDate.setEnabled(true);
            CheckDate.setChecked(false);
        }

        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only StatusCheckDate decides whether dates are sent. The date strings are kept
                // while the box is checked and reused once it is cleared.
                if (CheckDate.isChecked()) {
                    StatusCheckDate = "1";
                    inputStartDate.setEnabled(false);
                    inputEndDate.setEnabled(false);
                } else {
                    StatusCheckDate = "0";
                    inputStartDate.setEnabled(true);
                    inputEndDate.setEnabled(true);
                }
            }
        });

        AppCompatButton btnSearch = loginDialog.findViewById(R.id.btn_search);

        /* Set Multi Spinner Search Group_Work */
        textGroup = loginDialog.findViewById(R.id.all_group);
        // The picker is configured here, but its items and listener are set by SetNewInputGroup
        // below.
        InputGroup = loginDialog.findViewById(R.id.group);
        InputGroup.setSearchEnabled(true);
        InputGroup.setSearchHint("ระบุกลุ่มงาน");
        InputGroup.setEmptyTitle("ไม่พบข้อมูล!");
        InputGroup.setShowSelectAllButton(false);

        RelativeLayout layoutGroupClick = loginDialog.findViewById(R.id.layout_group_click);
        FlexboxGroup = loginDialog.findViewById(R.id.layout_group);

        // The whole row opens the picker, not just the spinner view.
        layoutGroupClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputGroup.performClick();
            }
        });

        List<ArrayGroupWorkTemp> itemsGroup = new ArrayList<>();

        // Options are rebuilt from arrayGroupWorks with 1-based ids, and any group found in
        // arrayGroupWorkFilters is marked as selected again.
        for (int i = 0; i < arrayGroupWorks.size(); i++) {
            ArrayGroupWork Arr_Groups = arrayGroupWorks.get(i);

            ArrayGroupWorkTemp Arr_Group = new ArrayGroupWorkTemp();
            Arr_Group.setId(i + 1);
            Arr_Group.setConfigID(Arr_Groups.getId());
            Arr_Group.setConfigName(Arr_Groups.getName());

            for (int ii = 0; ii < arrayGroupWorkFilters.size(); ii++) {
                if (arrayGroupWorkFilters.get(ii).getId().equals(Arr_Groups.getId())) {
                    Arr_Group.setSelected(true);
                    break;
                }
            }

            itemsGroup.add(Arr_Group);
        }

        SetNewInputGroup(itemsGroup, InputGroup);

        /* Set Multi Spinner Search Comp */
        textComp = loginDialog.findViewById(R.id.all_comp);
        InputComp = loginDialog.findViewById(R.id.comp);
        InputComp.setSearchEnabled(true);
        InputComp.setSearchHint("ระบุบริษัท");
        InputComp.setEmptyTitle("ไม่พบข้อมูล!");
        InputComp.setShowSelectAllButton(false);

        RelativeLayout layoutCompClick = loginDialog.findViewById(R.id.layout_comp_click);
        FlexboxComp = loginDialog.findViewById(R.id.layout_comp);

        layoutCompClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputComp.performClick();
            }
        });

        /* Set Multi Spinner Search Factory */
        textFactory = loginDialog.findViewById(R.id.all_factory);
        InputFactory = loginDialog.findViewById(R.id.factory);
        InputFactory.setSearchEnabled(true);
        InputFactory.setSearchHint("ระบุไซต์งาน");
        InputFactory.setEmptyTitle("ไม่พบข้อมูล!");
        InputFactory.setShowSelectAllButton(false);

        RelativeLayout layoutFactoryClick = loginDialog.findViewById(R.id.layout_factory_click);
        FlexboxFactory = loginDialog.findViewById(R.id.layout_factory);

        layoutFactoryClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputFactory.performClick();
            }
        });

        /* Set Multi Spinner Search System */
        textSystem = loginDialog.findViewById(R.id.all_system);
        InputSystem = loginDialog.findViewById(R.id.system);
        InputSystem.setSearchEnabled(true);
        InputSystem.setSearchHint("ระบุระบบ");
        InputSystem.setEmptyTitle("ไม่พบข้อมูล!");
        InputSystem.setShowSelectAllButton(false);

        RelativeLayout layoutSystemClick = loginDialog.findViewById(R.id.layout_system_click);
        FlexboxSystem = loginDialog.findViewById(R.id.layout_system);

        layoutSystemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputSystem.performClick();
            }
        });

        /* Set Multi Spinner Search Topic */
        textTopic = loginDialog.findViewById(R.id.all_topic);
        InputTopic = loginDialog.findViewById(R.id.topic);
        InputTopic.setSearchEnabled(true);
        InputTopic.setSearchHint("ระบุหัวข้อการขออนุมัติ/ข้อความเห็นชอบ");
        InputTopic.setEmptyTitle("ไม่พบข้อมูล!");
        InputTopic.setShowSelectAllButton(false);

        RelativeLayout layoutTopicClick = loginDialog.findViewById(R.id.layout_topic_click);
        FlexboxTopic = loginDialog.findViewById(R.id.layout_topic);

        layoutTopicClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputTopic.performClick();
            }
        });

        /* Set Multi Spinner Search Money */
        textMoney = loginDialog.findViewById(R.id.all_money);
        InputMoney = loginDialog.findViewById(R.id.money);
        InputMoney.setSearchEnabled(true);
        InputMoney.setSearchHint("ระบุจำนวนเงิน");
        InputMoney.setEmptyTitle("ไม่พบข้อมูล!");
        InputMoney.setShowSelectAllButton(false);

        RelativeLayout layoutMoneyClick = loginDialog.findViewById(R.id.layout_money_click);
        FlexboxMoney = loginDialog.findViewById(R.id.layout_money);

        layoutMoneyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMoney.performClick();
            }
        });

        // System options come from arraySystems, so only accessible systems can be picked.
        List<ArraySystemTemp> itemsSystem = new ArrayList<>();

        for (int i = 0; i < arraySystems.size(); i++) {
            ArraySystem Arr_Systems = arraySystems.get(i);

            ArraySystemTemp Arr_System = new ArraySystemTemp();
            Arr_System.setId(i + 1);
            Arr_System.setConfigID(Arr_Systems.getId());
            Arr_System.setConfigName(Arr_Systems.getName());

            for (int ii = 0; ii < arraySystemFilters.size(); ii++) {
                if (arraySystemFilters.get(ii).getId().equals(Arr_Systems.getId())) {
                    Arr_System.setSelected(true);
                    break;
                }
            }

            itemsSystem.add(Arr_System);
        }

        // This call also rebuilds the topic picker, so it must come after the topic views are
        // found above.
        SetNewInputSystem(itemsSystem, textSystem);

        List<ArrayMoneyTemp> itemsMoney = new ArrayList<>();

        for (int i = 0; i < arrayMoney.size(); i++) {
            ArrayMoney Arr_Moneys = arrayMoney.get(i);

            ArrayMoneyTemp Arr_Money = new ArrayMoneyTemp();
            Arr_Money.setId(i + 1);
            Arr_Money.setConfigID(Arr_Moneys.getId());
            Arr_Money.setConfigName(Arr_Moneys.getName());

            for (int ii = 0; ii < arrayMoneyFilters.size(); ii++) {
                if (arrayMoneyFilters.get(ii).getId().equals(Arr_Moneys.getId())) {
                    Arr_Money.setSelected(true);
                    break;
                }
            }

            itemsMoney.add(Arr_Money);
        }

        SetNewInputMoney(itemsMoney, textMoney);

        // First draws the companies for no group and the factories from that result.
        // CheckInputGroup then redraws the group chips and reruns the company cascade if groups
        // were picked earlier.
        CheckRelateComp(0);
        CheckInputGroup(itemsGroup);

        // Search closes the dialog, saves the flow text, shows the no-data panel and starts
        // GetDataOutbox("search") through Loadding. The result then either replaces the no-data
        // panel with the list or leaves it visible.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                loginDialog.cancel();

                LoaddingMod = "GetOutbox";

                strInputFlow = inputFlow.getText().toString();
                ListGroupOutbox.setVisibility(View.GONE);
                LayoutNodata.setVisibility(View.VISIBLE);

                Loadding(LoaddingMod);
            }
        });

        ImageView cancel = loginDialog.findViewById(R.id.cancel);
        cancel.bringToFront();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                loginDialog.cancel();
            }
        });

        // Redraws saved Doc.No and RefDoc chips into this dialog's chip areas.
        setSelectDocNo();

        layoutDocNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachDocNo();
            }
        });

        setSelectRefDoc();

        layoutRefDocClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachRefDoc();
            }
        });

        loginDialog.show();

        // On Dissmiss
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including the close icon and the back key, so typed
                // flow text is kept even when no search is run.
                strInputFlow = inputFlow.getText().toString();
            }
        });
    }

    // Default range: same day one month back up to today
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        // The pattern puts the month second, so split("-") below reads year, month and day in that
        // order.
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
        date = formatdate.format(calendar.getTime());

        strStartDate = date;
        strEndDate = date;

        // The day is reused, capped at the last day of that month, and the month moves back by one.
        // For example, "2024-03-15" gives a month of 2, so the start is "2024-2-15", and
        // "2024-03-31" gives "2024-2-29".
        String[] arrDate = date.split("-");
        int year = Integer.valueOf(arrDate[0]);
        int month = Integer.valueOf(arrDate[1]) - 1;

        if (month == 0) {
            month = 12;
            year = year - 1;
        }
        int day = Integer.valueOf(arrDate[2]);
        Calendar startMonth = Calendar.getInstance();
        // The calendar is set to day 1 before getActualMaximum, because setting the target day
        // directly could roll a 31st into the following month. Calendar months are 0-based, hence
        // month - 1.
        startMonth.set(year, month - 1, 1);
        day = Math.min(day, startMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        strStartDate = year + "-" + month + "-" + day;
        inputStartDate.setText(CustomApplication.dateThai(strStartDate));

        // Integer.valueOf drops the zero padding, so "2024-03-05" becomes "2024-3-5". Date strings
        // set by the pickers keep the padding, as in "2024-03-05".
        strEndDate = Integer.valueOf(arrDate[0]) + "-" + Integer.valueOf(arrDate[1]) + "-" + Integer.valueOf(arrDate[2]);
        inputEndDate.setText(CustomApplication.dateThai(strEndDate));
    }

    /**
     * Opens the matching date picker from either the focus listener or the click listener. On a
     * field that does not yet have focus, the first tap only moves focus, so without the focus
     * listener that tap would not open the picker. Both listeners hide the soft keyboard before
     * showing the dialog.
     */
    private void setInputDate() {
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    (inputMethodManager).hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFrag = new DatePickerDialogStratDate();
                    newFrag.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                (inputMethodManager).hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFrag = new DatePickerDialogStratDate();
                newFrag.show(getFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    (inputMethodManager).hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFrag = new DatePickerDialogEndtDate();
                    newFrag.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                (inputMethodManager).hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFrag = new DatePickerDialogEndtDate();
                newFrag.show(getFragmentManager(), "Theme 4");
            }
        });

    }

    /**
     * Binds the fragment's own views and their listeners. It must run inside onCreateView after v
     * has been inflated.
     */
    private void setViewID() {
        btnSearch = v.findViewById(R.id.search);

        layoutErrorData = v.findViewById(R.id.reload);
        Retry = v.findViewById(R.id.retry);
        textSubtitle = v.findViewById(R.id.subtitle);

        LayoutNodata = v.findViewById(R.id.layout_not_data);

        ListGroupOutbox = v.findViewById(R.id.list_data);
        // Nested scrolling is turned off and the size is not fixed, so each group can grow to fit
        // its items.
        ListGroupOutbox.setItemAnimator(new DefaultItemAnimator());
        ListGroupOutbox.setHasFixedSize(false);
        ListGroupOutbox.setNestedScrollingEnabled(false);

        setActionView();
    }

    // Returns true when no entry in the list has the given config id
    private boolean checkInArrayFactory(List<ArrayFactoryTemp> arrayFactoryTemps, String strCode) {
        // A linear scan by config id. For a list holding F1 and F2, a check for "F2" returns
        // false, while a check for "F3" returns true.
        for (int i = 0; i < arrayFactoryTemps.size(); i++) {
            if (arrayFactoryTemps.get(i).getConfigID().equals(strCode)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Rebuilds factory filters and chips from the picker items after a chip is closed, with each
     * chip's close icon bound to its item's position. This ends the cascade, so only the label
     * changes.
     */
    private void removeViewFactory(final List<ArrayFactoryTemp> arrayFactoryTemps) {
        arrayFactoryFilters = new ArrayList<>();
        FlexboxFactory.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayFactoryTemps.size(); i++) {
            if (arrayFactoryTemps.get(i).isSelected()) {
                count++;
                final ArrayFactoryFilter arrayFactoryTemp = new ArrayFactoryFilter(arrayFactoryTemps.get(i).getConfigID(), arrayFactoryTemps.get(i).getConfigName());
                arrayFactoryFilters.add(arrayFactoryTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayFactoryTemps.get(i).getConfigID());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayFactoryTemps.get(pos).setSelected(false);
                        removeViewFactory(arrayFactoryTemps);
                    }
                });

                txtName.setText(arrayFactoryTemps.get(i).getConfigName());
                FlexboxFactory.addView(layout);
            }
        }

        if (count > 0) {
            textFactory.setVisibility(View.GONE);
        } else {
            textFactory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The company version of the chip redraw. Unlike removeViewFactory it ends by rebuilding the
     * factory picker with the remaining count.
     */
    private void removeViewComp(final List<ArrayCompTemps> arrayCompTemps) {
        arrayCompFilters = new ArrayList<>();
        FlexboxComp.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayCompTemps.size(); i++) {
            if (arrayCompTemps.get(i).isSelected()) {
                count++;
                final ArrayCompFilter arrayCompTemp = new ArrayCompFilter(arrayCompTemps.get(i).getConfigID(), arrayCompTemps.get(i).getConfigName());
                arrayCompFilters.add(arrayCompTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayCompTemps.get(i).getConfigID());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayCompTemps.get(pos).setSelected(false);
                        removeViewComp(arrayCompTemps);
                    }
                });

                txtName.setText(arrayCompTemps.get(i).getConfigName());
                FlexboxComp.addView(layout);
            }
        }

        if (count > 0) {
            textComp.setVisibility(View.GONE);
        } else {
            textComp.setVisibility(View.VISIBLE);
        }

        CheckRelateFactory(count);
    }

    /**
     * The group version. It ends with CheckRelateComp, so removing a group chip refreshes the
     * companies and factories under it.
     */
    private void removeViewGroup(final List<ArrayGroupWorkTemp> arrayGroupWorkTemps) {
        arrayGroupWorkFilters = new ArrayList<>();
        FlexboxGroup.removeAllViews();
        int count = 0;

        for (int i = 0; i < arrayGroupWorkTemps.size(); i++) {
            if (arrayGroupWorkTemps.get(i).isSelected()) {
                count++;
                final ArrayGroupWorkFilter arrayGroupWorkTemp = new ArrayGroupWorkFilter(arrayGroupWorkTemps.get(i).getConfigID(), arrayGroupWorkTemps.get(i).getConfigName());
                arrayGroupWorkFilters.add(arrayGroupWorkTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayGroupWorkTemps.get(i).getConfigID());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayGroupWorkTemps.get(pos).setSelected(false);
                        removeViewGroup(arrayGroupWorkTemps);
                    }
                });

                txtName.setText(arrayGroupWorkTemps.get(i).getConfigName());
                FlexboxGroup.addView(layout);
            }
        }

        if (count > 0) {
            textGroup.setVisibility(View.GONE);
        } else {
            textGroup.setVisibility(View.VISIBLE);
        }

        CheckRelateComp(count);
    }

    /**
     * The system version. It ends with CheckRelateTopic, which narrows the topics to the remaining
     * systems, or lists every topic when none is left.
     */
    private void removeViewSystem(final List<ArraySystemTemp> arraySystemTemps) {
        arraySystemFilters = new ArrayList<>();
        FlexboxSystem.removeAllViews();
        int count = 0;

        for (int i = 0; i < arraySystemTemps.size(); i++) {
            if (arraySystemTemps.get(i).isSelected()) {
                count++;
                final ArraySystemFilter arraySystemTemp = new ArraySystemFilter(arraySystemTemps.get(i).getConfigID(), arraySystemTemps.get(i).getConfigName());
                arraySystemFilters.add(arraySystemTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arraySystemTemps.get(i).getConfigID());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arraySystemTemps.get(pos).setSelected(false);
                        removeViewSystem(arraySystemTemps);
                    }
                });

                txtName.setText(arraySystemTemps.get(i).getConfigName());
                FlexboxSystem.addView(layout);
            }
        }

        if (count > 0) {
            textSystem.setVisibility(View.GONE);
        } else {
            textSystem.setVisibility(View.VISIBLE);
        }

        CheckRelateTopic(count);
    }

    /**
     * The topic version. Topics have nothing below them, so only the chips and the label change.
     */
    private void removeViewTopic(final List<ArrayTopicTemp> arrayTopicTemps) {
        arrayTopicFilters = new ArrayList<>();
        FlexboxTopic.removeAllViews();
        int count = 0;

        for (int i = 0; i < arrayTopicTemps.size(); i++) {
            if (arrayTopicTemps.get(i).isSelected()) {
                count++;
                final ArrayTopicFilter arrayTopicTemp = new ArrayTopicFilter(arrayTopicTemps.get(i).getConfigID(), arrayTopicTemps.get(i).getConfigName(), arrayTopicTemps.get(i).getSystem());
                arrayTopicFilters.add(arrayTopicTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayTopicTemps.get(i).getConfigID());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayTopicTemps.get(pos).setSelected(false);
                        removeViewTopic(arrayTopicTemps);
                    }
                });

                txtName.setText(arrayTopicTemps.get(i).getConfigName());
                FlexboxTopic.addView(layout);
            }
        }

        if (count > 0) {
            textTopic.setVisibility(View.GONE);
        } else {
            textTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The money version. Money has nothing below it, so only the chips and the label change.
     */
    private void removeViewMoney(final List<ArrayMoneyTemp> arrayMoneyTemps) {
        arrayMoneyFilters = new ArrayList<>();
        FlexboxMoney.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayMoneyTemps.size(); i++) {
            if (arrayMoneyTemps.get(i).isSelected()) {
                count++;
                final ArrayMoneyFilter arrayMoneyTemp = new ArrayMoneyFilter(arrayMoneyTemps.get(i).getConfigID(), arrayMoneyTemps.get(i).getConfigName());
                arrayMoneyFilters.add(arrayMoneyTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayMoneyTemps.get(i).getConfigID());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayMoneyTemps.get(pos).setSelected(false);
                        removeViewMoney(arrayMoneyTemps);
                    }
                });

                txtName.setText(arrayMoneyTemps.get(i).getConfigName());
                FlexboxMoney.addView(layout);
            }
        }

        if (count > 0) {
            textMoney.setVisibility(View.GONE);
        } else {
            textMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws one chip for each saved Doc.No whose select flag is true. Closing a chip sets the flag
     * to false and redraws, which leaves the entry in the list but unsent. Tapping the chip text
     * reopens the search popup.
     */
    private void setSelectDocNo() {
        FlexboxDocNo.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayDocNoFilters.size(); i++) {
            if (arrayDocNoFilters.get(i).getSelect()) {
                count++;

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayDocNoFilters.get(i).getId());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayDocNoFilters.get(pos).setSelect(false);
                        setSelectDocNo();
                    }
                });

                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachDocNo();
                    }
                });

                // Doc.No chips show the id in upper case, while RefDoc chips show the name.
                txtName.setText(arrayDocNoFilters.get(i).getId().toUpperCase());
                FlexboxDocNo.addView(layout);
            }
        }

        // This only ever shows the label. Hiding it is left to the save handler of the popup,
        // which runs when picks exist.
        if (count <= 0) {
            textAllDocNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same chip drawing for reference documents, labelled with each entry's name.
     */
    private void setSelectRefDoc() {
        FlexboxRefDoc.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayRefDocFilters.size(); i++) {
            if (arrayRefDocFilters.get(i).getSelect()) {
                count++;

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayRefDocFilters.get(i).getId());
                TextView txtName = layout.findViewById(R.id.name);
                ImageView cancel = layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayRefDocFilters.get(pos).setSelect(false);
                        setSelectRefDoc();
                    }
                });

                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachRefDoc();
                    }
                });

                txtName.setText(arrayRefDocFilters.get(i).getName());
                FlexboxRefDoc.addView(layout);
            }
        }

        if (count <= 0) {
            textAllRefDoc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The search button opens the dialog straight away when all six config lists hold data, and
     * reloads them otherwise. For a user with no accessible systems, arraySystems stays empty, so
     * each tap reloads the configs and GetConfigSystem then opens the dialog through its
     * empty-systems branch.
     */
    private void setActionView() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayApproveTopic.size() > 0 && arrayApproveStatuses.size() > 0 && arrayMoney.size() > 0 && arrayCurrencies.size() > 0 && arraySystems.size() > 0 && arrayCreateTypes.size() > 0) {
                    ShowDialogSearchOutbox();
                } else {
                    Loadding("getConfig");
                }
            }
        });

        // Retry hides the error panel and restarts whatever step LoaddingMod names.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                Loadding(LoaddingMod);
            }
        });
    }

    //ปุ่มกล้อง อัพโหลดไฟล์เอกสาร
    public static void takeFile(FragmentListingOutbox fragmentListingOutbox, Context context, ArrayListingItemOutbox arrayListingItemAttach, RecyclerView recyclerViewFile){
        // Static, so that item rows can call it with the owning fragment. The target item and its
        // file list are kept in static fields for onActivityResult. Each picker is started from
        // the fragment, so its result returns to this fragment's onActivityResult.
        arrayListingItem = arrayListingItemAttach;
        listFile = recyclerViewFile;

        // Option file
        final CharSequence[] options = {"กล้องถ่ายรูป","เลือกจากแกลลอรี่","เลือกไฟล์"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The chosen row is recognised by comparing its label text, so these branches must
                // stay in step with the options array.
                if (options[item].equals("กล้องถ่ายรูป")) {
                    customCameraPhotoNew = new CustomCameraPhotoNew(context);

                    try {
                        // takePhotoIntent can throw IOException, in which case no camera is
                        // started and nothing is shown to the user.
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
                        intent = Intent.createChooser(intent, "Select Pictures");
                        // PICKFILE_REQUEST_CODE marks the generic file pick, next to CAMERA_REQUEST
                        // and GALLERY_REQUEST.
                        fragmentListingOutbox.startActivityForResult(intent, PICKFILE_REQUEST_CODE);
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

        // A missing data intent gives a null URI, so the Drive check decides on null. Every result
        // is tagged with note "0".
        Uri uri = data != null ? data.getData() : null;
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

    /**
     * Preferences are read before setViewID, so UserID, TOKEN and Language are set before any
     * listener can start a request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_listing_outbox, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Language is static, so every instance shares the value the latest onCreateView read.
        Language = spLanguage.getString("Language","th");

        setViewID();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop keep this flag current, and setUserVisibleHint uses it to decide
        // whether a hint may start loading.
        isStarted = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Starts the first load when the fragment becomes visible while started. For example, if the
     * tab is shown before the login has filled arrayGroupWorks, Loadding runs LoaddingMod, which
     * is "GetUserLogin" at first. Later visits skip the load once groups exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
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
        /**
         * Static nested DialogFragment, so the framework can recreate it without an outer
         * instance. It therefore reads and writes the outer class's static strStartDate and
         * inputStartDate.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // Seeds the picker from strStartDate, or from today when that string is empty. Both
            // padded and unpadded dates parse, for example "2024-2-15" gives year 2024, month
            // index 1 and day 15.
            String getDate = strStartDate.length() == 0 ? dateFormat.format( c.getTime() ) : strStartDate;

            String[] date = getDate.split("-");
            int year = Integer.valueOf(date[0]);
            // DatePickerDialog months are 0-based, so the month from the date string is reduced by
            // one here and increased by one again in onDateSet.
            int month = Integer.valueOf(date[1])-1;
            int day = Integer.valueOf(date[2]);

            int style = DatePickerDialog.THEME_HOLO_LIGHT;
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), style, this, year, month, day);
            datePickerDialog.setTitle("วันที่เริ่มทำรายการ");
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stores a zero-padded date, for example year 2024, month 1 and day 5 give
            // "2024-02-05". The field shows the dateThai form of that date.
            String date_selected = String.format("%d-%02d-%02d", year, month + 1, day);
            String dateThai = CustomApplication.dateThai(date_selected);

            strStartDate = date_selected;
            inputStartDate.setText(dateThai);
        }
    }
    /**
     * The end-date counterpart of DatePickerDialogStratDate, working on the static strEndDate and
     * inputEndDate.
     */
    public static class DatePickerDialogEndtDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // Seeds the picker from strEndDate, or from today when that string is empty.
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
            // Stores the zero-padded end date, which GetDataOutbox sends as InputEndDate while
            // StatusCheckDate is "0".
            String date_selected = String.format("%d-%02d-%02d", year, month + 1, day);
            String dateThai = CustomApplication.dateThai(date_selected);

            strEndDate = date_selected;
            inputEndDate.setText(dateThai);
        }
    }
}
