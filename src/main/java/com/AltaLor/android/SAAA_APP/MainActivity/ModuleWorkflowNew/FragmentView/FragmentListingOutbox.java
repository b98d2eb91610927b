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

/**
 * Outbox listing fragment. The methods here attach picked files to the attachment list of the
 * static arrayListingItem and refresh the static listFile view.
 */
public class FragmentListingOutbox extends Fragment {
    private View v;
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    private RecyclerView ListGroupOutbox;
    private ArrayList<ArrayGroupWork> arrayGroupWorks = new ArrayList<>();
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    private ArrayList<ArrayComp> arrayComps = new ArrayList<>();
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();
    private ArrayList<ArrayFactory> arrayFactory = new ArrayList<>();
    private ArrayList<ArrayFactoryFilter> arrayFactoryFilters = new ArrayList<>();
    private ArrayList<ArraySystemAccess> arraySystemAccesses = new ArrayList<>();

    private ArrayList<ArraySystemAll> arraySystemsAll = new ArrayList<>();
    private ArrayList<ArraySystem> arraySystems = new ArrayList<>();
    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();

    private ArrayList<ArrayTopic> arrayTopics = new ArrayList<>();
    private ArrayList<ArrayTopicFilter> arrayTopicFilters = new ArrayList<>();

    private ArrayList<ArrayMoney> arrayMoney = new ArrayList<>();
    private ArrayList<ArrayMoneyFilter> arrayMoneyFilters = new ArrayList<>();

    public static MyAdapterHeaderCompOutbox myAdapterHeaderCompOutbox;
    private ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps = new ArrayList<>();
    private ArrayList<ArrayListingItemOutbox> arrayListingItemOutbox = new ArrayList<>();


    private String UserLogin = "";
    private String date;
    private SharedPreferences sp, spLanguage;
    private String UserID;
    private ProgressDialog progressDialog;
    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;
    public static String StatusLoadNewWorkFlow = "0";
    public static String Language;
    private String LoaddingMod = "GetUserLogin";
    private FlexboxLayout FlexboxTopic, FlexboxGroup, FlexboxComp, FlexboxFactory, FlexboxSystem, FlexboxMoney, FlexboxDocNo, FlexboxRefDoc;
    private MultiSpinnerSearchTopic InputTopic;
    private MultiSpinnerSearchGroupWork InputGroup;
    private MultiSpinnerSearchComp InputComp;
    private MultiSpinnerSearchFactory InputFactory;
    private MultiSpinnerSearchSystem InputSystem;
    private MultiSpinnerSearchMoney InputMoney;
    private TextView textTopic, textGroup, textComp, textFactory, textSystem, textMoney,
            textAllDocNo, textAlertDocNo, textAllRefDoc, textAlertRefDoc, textSubtitle;
    private CheckBox CheckDate;
    private Spinner spinnerStatus,spinnerApproveTopic, spinnerCreate;
    private static AutoCompleteTextView inputStartDate, inputEndDate, inputFlow;
    private FloatingActionButton btnSearch;
    private LinearLayout LayoutNodata;
    private ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts = new ArrayList<>();
    private ArrayList<ArrayCreateType> arrayCreateTypes = new ArrayList<>();
    private ArrayList<ArrayApproveStatus> arrayApproveStatuses = new ArrayList<>();
    private ArrayList<ArrayApproveStatusFilter> arrayApproveStatusFilters = new ArrayList<>();
    private ArrayList<ArrayCurrency> arrayCurrencies = new ArrayList<>();
    private ArrayList<ArrayApproveTopic> arrayApproveTopic = new ArrayList<>();

    private String StatusApprove = "all";
    private static String strStartDate = "";
    private static String strEndDate = "";
    private String StatusCheckDate = "0";
    private String strApproveTopic="all";
    private String strInputFlow = "";
    private String strCreateType = "all";
    // Input DocNo
    private  ArrayList<ArrayDocNo> arrayDocNos = new ArrayList<>();
    private  ArrayList<ArrayDocNoFilter> arrayDocNoFilters = new ArrayList<>();
    private  String strDocNo;
    private RecyclerView ListDocNo , ListRefDoc;
    // Input RefDoc
    private  ArrayList<ArrayRefDoc> arrayRefDocs = new ArrayList<>();
    private  ArrayList<ArrayRefDocFilter> arrayRefDocFilters = new ArrayList<>();
    private  String strRefDoc;
    private String TOKENWorkflo;
    private String TOKEN;

    /**
     * Static, so every instance of this fragment shares one attachment list view and one current
     * item. Attachments always go to whichever item was assigned here last.
     */
    public static RecyclerView listFile;
    public static ArrayListingItemOutbox arrayListingItem;
    /**
     * These request codes must stay distinct from each other. AddDataInDevice tells camera,
     * gallery and file-picker results apart only by them.
     */
    public static final int PICKFILE_REQUEST_CODE = 700;// request code for picking a file
    public static int GALLERY_REQUEST = 900;
    public static GalleryPhoto galleryPhoto;
    public static int CAMERA_REQUEST = 800;
    public static CustomCameraPhotoNew customCameraPhotoNew;



    /**
     * Handles a camera, gallery or file-picker result. Each path checks the extension and a size
     * of at most 10 before appending to the current item's attachments. getTextNote is stored with
     * each attachment. Any exception, such as a null data intent, ends in an error toast.
     */
    private void AddDataInDevice(int requestCode, int resultCode, Intent data, String getTextNote) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == CAMERA_REQUEST) {
                    // Runs the gallery scan on the new photo before its path is read.
                    customCameraPhotoNew.ScanGallery();
                    String name;
                    name = customCameraPhotoNew.getPhotoPath();
                    File file = new File(name);
                    String namefile = file.getName();
                    String str = file.getAbsolutePath();
                    // Extension including the dot, e.g. "/x/IMG_1.jpg" gives ".jpg". A name with
                    // no dot gives lastIndexOf -1, and substring(-1) throws. The outer catch then
                    // shows the error toast.
                    String substr = str.substring(str.lastIndexOf("."));
                    String CheckFile = CheckTypeFile(substr);
                    // Only a result of "1" accepts the file. Anything else shows the file-type
                    // alert and nothing is added.
                    if (CheckFile.equals("1")) {
                        double size = CustomApplication.getFileSize(file);
                        // Three decimals, e.g. 2.5 becomes "2.500". String.format uses the default
                        // locale, so the separator may be a comma.
                        String sizeformat = String.format("%.3f", size);
                        // The limit is inclusive: a size of exactly 10 is accepted.
                        if (size <= 10) {
                            listFile.setVisibility(View.VISIBLE);
                            arrayListingItem.getArrayAttachmentFileRequests().add(new ArrayAttachmentFileRequest(namefile, name, substr, sizeformat, getTextNote));
                            listFile.setLayoutManager(new LinearLayoutManager(getContext()));
                            // The adapter is rebuilt over the item's whole attachment list, so the
                            // view shows every file added so far, not just this one.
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
                    // If the real-path lookup throws, the raw URI path is used instead. That path
                    // may not point to a readable file.
                    Uri uri = data.getData();
                    String fullPath = null;

                    try {
                        fullPath = RealPathUtil.getRealPathFromURI_API19(getContext(), uri);
                    } catch (Exception e) {
                        fullPath = uri.getPath();
                        e.printStackTrace();
                    }

                    // The stored attachment path is this adjusted path, not fullPath.
                    String strFile = CustomApplication.CheckPathRoot(fullPath);
                    File file = new File(strFile);
                    double size = CustomApplication.getFileSize(file);
                    String sizeformat = String.format("%.3f", size);
                    // This branch checks size before extension, unlike the others. Both must pass;
                    // the order only decides which message the user sees.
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
                // A cancelled camera shot still leaves the file created for it. It is deleted and
                // the gallery rescanned so the empty entry disappears.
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
     * Copies the content behind a provider URI into the app cache directory, then attaches the
     * copy under the same rules as AddDataInDevice. The request and result codes are not read
     * here.
     */
    private void AddDataInGoogle(int requestCode, int resultCode, Intent data, String noted) {
        try {

            Uri mGoogleDrive = data.getData();
            // The display name and size come from the first cursor row. A null cursor or an empty
            // row throws, which the outer catch turns into the error toast.
            Cursor cursor = getActivity().getContentResolver().query(mGoogleDrive, null, null, null, null);
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();
            // getName keeps only the last path segment of the provider's display name.
            String name = new File(cursor.getString(nameIndex)).getName();
            String size = (Long.toString(cursor.getLong(sizeIndex)));

            // copy the picked content into the cache directory
            File cacheDir = getActivity().getCacheDir();
            File output = new File(cacheDir, name);
            // Canonicalizes the target and requires its parent to be the canonical cache
            // directory. Any name resolving elsewhere throws before a byte is written.
            File outputParent = output.getCanonicalFile().getParentFile();
            if (outputParent == null || !outputParent.equals(cacheDir.getCanonicalFile())) {
                throw new IllegalArgumentException("Invalid file name: " + name);
            }
            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(mGoogleDrive);
                FileOutputStream fileOutputStream = new FileOutputStream(output);
                int read = 0;
                // The buffer is capped at 1 MiB (1,048,576 bytes).
                int maxBufferSize = 1 * 1024 * 1024;
                int bytesAvailable = inputStream.available();

                // available() may report 0 for content streams, so a non-positive result falls
                // back to the cap. For example, 4096 available gives a 4096-byte buffer, and 0
                // gives 1,048,576.
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                if (bufferSize <= 0) {
                    bufferSize = maxBufferSize;
                }

                final byte[] buffers = new byte[bufferSize];
                // Copies until end of stream. The buffer size only sets the chunk size, not how
                // much is copied.
                while ((read = inputStream.read(buffers)) != -1) {
                    fileOutputStream.write(buffers, 0, read);
                }
                inputStream.close();
                fileOutputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cached copy's path, not the provider URI, is what gets stored, so the attachment
            // refers to a file under the cache directory.
            String path = output.getPath();
            String namefile = output.getName();
            String str = output.getAbsolutePath();
            String substr = str.substring(str.lastIndexOf("."));
            String CheckFile = CheckTypeFile(substr);
            if (CheckFile.equals("1")) {
                double sizes = CustomApplication.getFileSize(output);
                String sizeformat = String.format("%.3f", sizes);
                // The size checked is the size of the copy on disk. The cursor's SIZE value is not
                // used.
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

}
