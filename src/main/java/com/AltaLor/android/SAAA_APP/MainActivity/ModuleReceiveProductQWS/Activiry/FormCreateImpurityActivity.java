/*
 * Provides the form for adding or editing one impurity record. GetValueIntent fills the screen
 * from intent extras, and some of those extras are JSON lists decoded with Gson: impurity types,
 * saved values, attached images, belts and holds. The user edits values through adapters over
 * those same lists, picks holds in a dialog, sets the time with a nested time picker, and attaches
 * camera or gallery photos, each tagged with one or more impurity types. Saving requires some
 * impurity value above zero and a confirmation, then posts JSON arrays of values and image changes
 * with Volley. The fields strBelt, strHold, strWeightGt, Comment and the static Impurity_time hold
 * the state that getParams reads when the request is sent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterListImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterListImpurityImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterSeachHold;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayBeltQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityImageQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayHoldQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLarn;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLoadShip;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works only when started with every string extra that GetValueIntent reads. After a successful
 * save it finishes and sets a static statusSave flag to "1" on one of the two search fragments.
 */
public class FormCreateImpurityActivity extends AppCompatActivity {

    /**
     * Set to "th" in attachBaseContext and passed to the shared Volley error helper.
     */
    private static String Language;
    private SharedPreferences spLanguage;

    private String Seq_head;
    private String Seq_no;
    private String Impurity_date;
    /**
     * Static so the nested static TimePickerDialog can read it as the picker's start time and
     * write the chosen time back. Being static, it is shared by every instance of this screen. It
     * holds HH:mm:ss text.
     */
    private static String Impurity_time;
    private String Impurity_user;
    private String Impurity_type;
    private String Comment;
    private String branchId;

    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;

    private TextView textToolBar;
    private LinearLayout layoutType1;
    private RecyclerView ListItemImpurity;
    private Spinner spinnerBelt;
    private TextView textHold;
    private RelativeLayout layoutHoldClick;
    private FlexboxLayout FlexboxHold;
    private AutoCompleteTextView inputWeightGt;
    private RecyclerView ListImage;
    private MaterialRippleLayout addPhoto;
    private AppCompatButton btnSave;
    /**
     * Static for the same reason as Impurity_time: TimePickerDialog.onTimeSet writes the chosen
     * time into this field.
     */
    private static AutoCompleteTextView inputTime;
    private AutoCompleteTextView inputComment;


    private MyAdapterListImpurity myAdapterListImpurity;
    private MyAdapterFileImpurity mAdapterPathImage;

    private ProgressDialog progressDialog;

    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera shot.
     */
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    /**
     * Created in TakePhoto just before the matching activity starts, and read again in
     * onActivityResult. A result can only be handled by the same instance that ran TakePhoto.
     */
    private GalleryPhoto galleryPhoto;
    private CustomCameraPhotoNew customCameraPhotoNew;

    /**
     * Request code sent with the permission request in CheckPermissionsCamera.
     */
    public static final int REQUEST_ID_CAMERA = 123;
    /**
     * Rebuilt on each checkAndRequestPermissionsCamera call so that it holds only the permissions
     * not yet granted. It is then passed to requestPermissions as an array.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * Impurity types with their entered values. The list is filled from the intent, edited through
     * MyAdapterListImpurity and sent whole as JsonImpurities.
     */
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS = new ArrayList<>();
    private ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS = new ArrayList<>();
    /**
     * Attached images, both existing ones from the intent and new ones added in
     * ShowDialogSelectImpurities. Each entry's attach_seq and type decide which JSON array it goes
     * to on save.
     */
    private ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<>();
    private ArrayList<ArrayBeltQWS> arrayBeltQWS = new ArrayList<>();
    /**
     * Hold options. Their isSelect flags are the source from which strHold and the chip text are
     * rebuilt.
     */
    private ArrayList<ArrayHoldQWS> arrayHoldQWS = new ArrayList<>();
    private RecyclerView ListHold;

    /**
     * Values sent on save. strBelt is the selected belt id, strHold is a comma-separated list of
     * selected hold ids such as "2,5", and strWeightGt is the weight text read when Save is
     * confirmed.
     */
    private String strBelt = "";
    private String strHold = "";
    private String strWeightGt = "";
    private String strKetSearchHold = "";


    /**
     * If any permission is missing, this asks for all missing ones at once and stops. The photo
     * source menu opens only when everything needed is already granted.
     */
    private void CheckPermissionsCamera() {
        if (!checkAndRequestPermissionsCamera()) {
            ActivityCompat.requestPermissions(FormCreateImpurityActivity.this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_CAMERA);
        }else {
            TakePhoto();
        }
    }

    /**
     * Each extra is copied with new String(...), so each one must be present: a missing extra is
     * null and the copy constructor throws. This runs from SetViewId after the views are bound and
     * setAction has attached the listeners.
     */
    private void GetValueIntent() {
        final Intent intent = getIntent();
        Seq_head = new String(intent.getStringExtra("Seq_head"));
        Seq_no = new String(intent.getStringExtra("Seq_no"));
        Impurity_date = new String(intent.getStringExtra("Impurity_date"));
        Impurity_time = new String(intent.getStringExtra("Impurity_time"));
        Impurity_user = new String(intent.getStringExtra("Impurity_user"));
        Impurity_type = new String(intent.getStringExtra("Impurity_type"));
        Comment = new String(intent.getStringExtra("Comment"));
        branchId = new String(intent.getStringExtra("branchId"));
        strBelt = new String(intent.getStringExtra("belt_no"));
        strHold = new String(intent.getStringExtra("hold_no"));
        strWeightGt = new String(intent.getStringExtra("weight_gt"));

        // Only non-empty values are written into the time and comment fields; otherwise the fields
        // keep their layout text.
        if (Impurity_time.length() != 0) {
            inputTime.setText(Impurity_time);
        }

        if (Comment.length() != 0) {
            inputComment.setText(Comment);
        }

        // Seq_head also acts as a mode flag. "add" picks the new-record title and any other value
        // picks the edit title; the same value is sent as seq_head on save.
        if (Seq_head.equals("add")) {
            textToolBar.setText("เพิ่มข้อมูลสิ่งเจือปน");
        }else {
            textToolBar.setText("แก้ไขข้อมูลสิ่งเจือปน");
        }

        // Type "1" shows layoutType1 and other types hide it. The same type later decides which
        // search fragment's statusSave flag is set after saving.
        if (Impurity_type.equals("1")) {
            layoutType1.setVisibility(View.VISIBLE);
        }else {
            layoutType1.setVisibility(View.GONE);
        }

        final String stArrayImpurityQWS = new String(intent.getStringExtra("arrayImpurityQWS"));
        final String stArrayDataImpurityQWS = new String(intent.getStringExtra("arrayDataImpurityQWS"));
        final String stArrayFileImpurity = new String(intent.getStringExtra("arrayFileImpurities"));
        final String stArrayBeltQWS = new String(intent.getStringExtra("arrayBeltQWS"));
        final String stArrayHoldQWS = new String(intent.getStringExtra("arrayHoldQWS"));

        // Each list is replaced by Gson's result, so the empty ArrayList assigned just before is
        // discarded. The size() checks below assume each JSON extra decoded to a list.
        Gson gson = new Gson();
        arrayImpurityQWS = new ArrayList<>();
        arrayImpurityQWS = gson.fromJson(stArrayImpurityQWS,
                new TypeToken<ArrayList<ArrayConfigImpurityQWS>>() {
                }.getType());

        arrayDataImpurityQWS = new ArrayList<>();
        arrayDataImpurityQWS = gson.fromJson(stArrayDataImpurityQWS,
                new TypeToken<ArrayList<ArrayDataImpurityQWS>>() {
                }.getType());


        arrayFileImpurities = new ArrayList<>();
        arrayFileImpurities = gson.fromJson(stArrayFileImpurity,
                new TypeToken<ArrayList<ArrayFileImpurity>>() {
                }.getType());

        arrayBeltQWS = new ArrayList<>();
        arrayBeltQWS = gson.fromJson(stArrayBeltQWS,
                new TypeToken<ArrayList<ArrayBeltQWS>>() {
                }.getType());

        arrayHoldQWS = new ArrayList<>();
        arrayHoldQWS = gson.fromJson(stArrayHoldQWS,
                new TypeToken<ArrayList<ArrayHoldQWS>>() {
                }.getType());

        // Load Belt
        //------------------------------------------------

        if (arrayBeltQWS.size() != 0) {
            // ArrayAdapter shows each ArrayBeltQWS item through its toString() result.
            ArrayAdapter<ArrayBeltQWS> dataAdapterWsAd = new ArrayAdapter<ArrayBeltQWS>(getApplication(), R.layout.custom_spinner_item_receive_qws, arrayBeltQWS);
            spinnerBelt.setAdapter(dataAdapterWsAd);
        }

        // Preselects the belt whose id equals belt_no; with no match the spinner stays on its
        // first item. The spinner listener from setAction then copies the shown belt's id into
        // strBelt.
        if (strBelt.length() != 0) {
            for (int i = 0; i < arrayBeltQWS.size(); i++) {
                if (arrayBeltQWS.get(i).getId().equals(strBelt)) {
                    spinnerBelt.setSelection(i);
                    break;
                }
            }
        }

        // Load Hold
        //------------------------------------------------

        if (arrayHoldQWS.size() != 0) {
            // Marks holds whose id appears in the comma list hold_no and joins the names of all
            // selected holds. Example: hold_no "2,5" with holds 1:A, 2:B and 5:C selects B and C
            // and gives "B,C". Holds already flagged in the JSON count as selected too.
            String strHoldName = "";
            String[] arrKey;

            for (int i = 0; i < arrayHoldQWS.size(); i++) {
                ArrayHoldQWS holdQWS = arrayHoldQWS.get(i);

                if (strHold.length() != 0) {
                    // The split is repeated for every hold, but its result depends only on
                    // strHold.
                    arrKey = strHold.split(",");

                    for (int x = 0; x < arrKey.length; x++) {
                        if (arrKey[x].equals(holdQWS.getId())) {
                            holdQWS.setSelect(true);
                            break;
                        }
                    }
                }

                if (holdQWS.isSelect()) {
                    if (strHoldName.length() == 0) {
                        strHoldName = holdQWS.getName();
                    } else {
                        strHoldName = strHoldName + "," + holdQWS.getName();
                    }
                }
            }

            // Adds one chip for all selected names. strHold keeps the incoming id list as it is.
            setSelectHold(strHoldName);
        }

        // Load Weight
        //------------------------------------------------

        if (strWeightGt.length() != 0) {
            inputWeightGt.setText(strWeightGt);
        }


        // Load Impurity
        //------------------------------------------------

        if (arrayImpurityQWS.size() != 0) {
            // Copies each saved value onto its matching type. A type with no matching entry above
            // zero gets 0. If several entries match, the last positive one wins: values 0, 3.5 and
            // 2 for one id leave 2.
            for (int i = 0; i < arrayImpurityQWS.size(); i++) {
                ArrayConfigImpurityQWS qws = arrayImpurityQWS.get(i);
                double value = 0;

                for (int x = 0; x < arrayDataImpurityQWS.size(); x++) {
                    ArrayDataImpurityQWS data = arrayDataImpurityQWS.get(x);

                    if (data.getId().equals(qws.getId()) && data.getValue() > 0) {
                        value = data.getValue();
                    }
                }
                qws.setValue(value);
            }

            // Two-column grid. The adapter receives arrayImpurityQWS itself, so the values edited
            // in the list are what SaveDataImpurity later reads.
            ListItemImpurity.getRecycledViewPool().clear();
            GridLayoutManager layoutManagerItem = new GridLayoutManager(getApplicationContext(), 2);
            layoutManagerItem.setOrientation(RecyclerView.VERTICAL);
            layoutManagerItem.setAutoMeasureEnabled(true);
            ListItemImpurity.setLayoutManager(layoutManagerItem);

            myAdapterListImpurity = new MyAdapterListImpurity(getApplicationContext(), arrayImpurityQWS);
            ListItemImpurity.setAdapter(myAdapterListImpurity);
            ListItemImpurity.invalidate();

        }

        // Load Image
        //------------------------------------------------

        if (arrayFileImpurities.size() != 0) {
            // Horizontal strip of attached images; the adapter gets the impurity type list
            // alongside the files.
            RecyclerView.LayoutManager layoutManagerItem = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
            layoutManagerItem.setAutoMeasureEnabled(true);
            ListImage.getRecycledViewPool().clear();
            ListImage.setLayoutManager(layoutManagerItem);

            mAdapterPathImage = new MyAdapterFileImpurity(arrayFileImpurities, getApplicationContext(), arrayImpurityQWS);
            ListImage.setAdapter(mAdapterPathImage);
            ListImage.invalidate();
        }
    }

    private void LoadSaveDataImpurity() {
        // Shows a non-cancelable spinner first. A short background sleep then posts
        // SaveDataImpurity back through a Handler created on the UI thread, so the dialog can
        // appear before the encoding and request building run there. Only the Volley callbacks
        // dismiss the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    public void run() {
                        SaveDataImpurity();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds four JSON arrays from the current lists and posts them together with the header
     * fields. The response handlers close the progress dialog and then either finish the screen or
     * show the error alert.
     */
    private void SaveDataImpurity() {
        final JSONArray JsonImpurity = new JSONArray();
        final JSONArray JsonImage = new JSONArray();
        final JSONArray JsonImageDelete = new JSONArray();
        final JSONArray JsonImageEdit = new JSONArray();

        // Save Impurity
        //--------------------------------------------------

        for (int x = 0; x < arrayImpurityQWS.size(); x++) {
            ArrayConfigImpurityQWS qws = arrayImpurityQWS.get(x);
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("id", qws.getId());
                jsonobject.put("value", qws.getValue());
                JsonImpurity.put(jsonobject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Save Image
        //--------------------------------------------------

        for (int i = 0; i < arrayFileImpurities.size(); i++) {
            ArrayFileImpurity file = arrayFileImpurities.get(i);
            JSONObject jsonobjectEdit = new JSONObject();
            JSONObject jsonobjectDelete = new JSONObject();
            String base64 = "";

            try {
                if (file.getAttach_seq().equals("add")) {
                    base64 = CustomApplication.getBase64FromPathResize(file.getFile_path());

                    JSONObject jsonobjectAdd = new JSONObject();
                    jsonobjectAdd.put("fileName", file.getFile_name());
                    jsonobjectAdd.put("fileNameReal", file.getReal_name());
                    jsonobjectAdd.put("encodeFile", base64);
                    jsonobjectAdd.put("type", "1");
                    jsonobjectAdd.put("impurityId", file.getImpurity_id());
                    JsonImage.put(jsonobjectAdd);

                } else {
                    jsonobjectEdit.put("file_name", file.getFile_name());
                    jsonobjectEdit.put("impurityId", file.getImpurity_id());
                    JsonImageEdit.put(jsonobjectEdit);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An existing file whose type is "delete" also goes into JsonImageDelete, so it
            // appears in both the edit and delete arrays. Files whose attach_seq is "add" never
            // enter the delete list.
            if (file.getType().equals("delete")) {
                if (!file.getAttach_seq().equals("add")) {
                    try {
                        jsonobjectDelete.put("file_name", file.getFile_name());
                        JsonImageDelete.put(jsonobjectDelete);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Code 1 in the JSON reply means success. Any other code shows msg as an error, and a
        // reply that cannot be parsed shows the generic error text.
        StringRequest favoriteRequest = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_qws.php?mode=SaveImpurityStoreShip",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject root = new JSONObject(response);
                            int status = root.getInt("code");
                            String msg = root.getString("msg");

                            if (status == 1) {
                                SweetAlertDialog alert = new SweetAlertDialog(FormCreateImpurityActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                alert.setTitleText("ยืนยัน");
                                alert.setContentText(msg);
                                alert.setConfirmText("ตกลง");
                                alert.setCancelable(false);
                                alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Closes the screen, then sets statusSave to "1" on the
                                        // load-ship search fragment for type "1", or on the other
                                        // search fragment for any other type.
                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();

                                        if (Impurity_type.equals("1")) {
                                            FragmentSearchLoadShip.statusSave = "1";
                                        }else {
                                            FragmentSearchLarn.statusSave = "1";
                                        }
                                    }
                                });
                                alert.show();
                            } else {
                                ShowAlertFail(msg);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures show the generic alert, close the spinner and pass
                        // the error to the shared Volley error helper with the fixed language.
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("seq_head", Seq_head);

                params.put("seq_no", Seq_no);
                params.put("impurity_date", Impurity_date);
                params.put("impurity_time", Impurity_time);
                params.put("impurity_user", Impurity_user);
                params.put("impurity_type", Impurity_type);
                params.put("comment", Comment);
                params.put("belt", strBelt);
                params.put("hold", strHold);
                params.put("weightGt", strWeightGt);
                params.put("branch_id", branchId);

                params.put("JsonImpurities", JsonImpurity.toString());
                params.put("JsonImage", JsonImage.toString());
                params.put("JsonImageDelete", JsonImageDelete.toString());
                params.put("JsonImageEdit", JsonImageEdit.toString());

                return params;
            }
        };
        // Adding the string request to the queue
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(favoriteRequest);
    }

    /**
     * Must run after setContentView. The current time set here is replaced by the Impurity_time
     * extra in GetValueIntent. If that extra is empty, the field stays blank and the picker falls
     * back to the current time.
     */
    private void SetViewId() {
        textToolBar = findViewById(R.id.toolbar_title);
        layoutType1 = findViewById(R.id.layout_type1);
        ListItemImpurity = findViewById(R.id.list_impurity);
        ListItemImpurity.setItemAnimator(new DefaultItemAnimator());
        ListItemImpurity.setHasFixedSize(false);
        // Nested scrolling is off so that both lists scroll with the surrounding layout.
        ListItemImpurity.setNestedScrollingEnabled(false);

        spinnerBelt = findViewById(R.id.spinner_belt);
        textHold = findViewById(R.id.all_hold);
        FlexboxHold = findViewById(R.id.layout_hold);
        layoutHoldClick = findViewById(R.id.layout_hold_click);
        inputWeightGt = findViewById(R.id.input_weight_gt);

        ListImage = findViewById(R.id.list_image);
        ListImage.setItemAnimator(new DefaultItemAnimator());
        ListImage.setHasFixedSize(false);
        ListImage.setNestedScrollingEnabled(false);

        btnSave = findViewById(R.id.btn_save);
        inputTime = findViewById(R.id.input_time);
        inputComment = findViewById(R.id.input_comment);
        addPhoto = findViewById(R.id.addphoto);

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat my_date = new SimpleDateFormat("HH:mm:ss");
        Impurity_time = my_date.format(c.getTime());

        // Listeners are attached before data is loaded, so the belt preselection in GetValueIntent
        // reaches the spinner listener and updates strBelt.
        setAction();
        GetValueIntent();
    }

    /**
     * Shared error alert; because it is not cancelable, only its confirm button closes it.
     */
    private void ShowAlertFail(String msg) {
        SweetAlertDialog alert = new SweetAlertDialog(FormCreateImpurityActivity.this, SweetAlertDialog.ERROR_TYPE);
        alert.setTitleText("แจ้งเตือน!");
        alert.setContentText(msg);
        alert.setConfirmText("ตกลง");
        alert.setCancelable(false);
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        alert.show();
    }

    /**
     * The dialog's list shows the same arrayHoldQWS objects that the save and clear buttons read.
     * Closing it with back or an outside touch runs neither button, so strHold and the chip stay
     * as they were even if flags changed.
     */
    private void ShowDialogKeySeachHold() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_hold_qws);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear = dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialog.findViewById(R.id.save);
        ListHold = dialog.findViewById(R.id.list_data);

        // The list is set up only when holds exist; the click handler in setAction already refuses
        // to open the dialog without them.
        if (arrayHoldQWS.size() != 0) {
            ListHold.getRecycledViewPool().clear();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            ListHold.setLayoutManager(layoutManager);

            MyAdapterSeachHold mAdapter = new MyAdapterSeachHold(getApplicationContext(), arrayHoldQWS);
            ListHold.setAdapter(mAdapter);
            ListHold.invalidate();
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds strHold and the chip text from the isSelect flags in list order.
                // Example: holds 2:B and 5:C selected give strHold "2,5" and chip "B,C". The chip
                // area is emptied first so only one chip remains.
                dialog.dismiss();
                dialog.cancel();

                strHold = "";
                String txtName = "";

                FlexboxHold.removeAllViews();
                for (int i = 0; i < arrayHoldQWS.size(); i++) {
                    ArrayHoldQWS qws = arrayHoldQWS.get(i);
                    if (qws.isSelect()) {

                        if (strHold.length() == 0) {
                            strHold = arrayHoldQWS.get(i).getId();
                            txtName = arrayHoldQWS.get(i).getName();
                        }else {
                            strHold = strHold + "," + arrayHoldQWS.get(i).getId();
                            txtName = txtName + "," + arrayHoldQWS.get(i).getName();
                        }
                    }
                }

                // With nothing selected, resets every flag and shows the hint text again.
                if (strHold.length() != 0) {
                    setSelectHold(txtName);

                }else {
                    strHold = "";
                    FlexboxHold.removeAllViews();

                    for (int i = 0; i < arrayHoldQWS.size(); i++) {
                        ArrayHoldQWS qws = arrayHoldQWS.get(i);
                        qws.setSelect(false);
                    }

                    textHold.setVisibility(View.VISIBLE);
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection without rebuilding, the same way removeViewHold does.
                dialog.dismiss();
                dialog.cancel();

                strHold = "";

                FlexboxHold.removeAllViews();
                for (int i = 0; i < arrayHoldQWS.size(); i++) {
                    ArrayHoldQWS qws = arrayHoldQWS.get(i);
                    qws.setSelect(false);
                }

                textHold.setVisibility(View.VISIBLE);
            }
        });

        dialog.show();
    }

    /**
     * Opens after a photo is picked. The image is added to arrayFileImpurities only when at least
     * one type is ticked, so Cancel drops the photo from the form. Each opening starts from a
     * fresh list with every type unselected.
     */
    private void ShowDialogSelectImpurities(final String pathImage, final String fileNamePic, final String fileRealName) {

        final ArrayList<ArrayConfigImpurityImageQWS> impurityItems = new ArrayList<>();
        for (int i = 0; i < arrayImpurityQWS.size(); i++) {
            ArrayConfigImpurityQWS qws = arrayImpurityQWS.get(i);
            String stId = qws.getId();
            String stName = qws.getName();
            String stUnit_id = qws.getUnit_id();
            String stUnit_name = qws.getUnit_name();

            impurityItems.add(new ArrayConfigImpurityImageQWS(stId, stName, false, stUnit_id, stUnit_name));
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_impurity_image);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        MaterialRippleLayout btnCancel = dialog.findViewById(R.id.cancel);
        AppCompatButton btnSave = dialog.findViewById(R.id.btn_save);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.list_impurity);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.getRecycledViewPool().clear();
        GridLayoutManager layoutManagerItem = new GridLayoutManager(getApplicationContext(), 2);
        layoutManagerItem.setOrientation(RecyclerView.VERTICAL);
        layoutManagerItem.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManagerItem);

        MyAdapterListImpurityImage myAdapterImgeNew = new MyAdapterListImpurityImage(getApplicationContext(), impurityItems);
        mRecyclerView.setAdapter(myAdapterImgeNew);
        mRecyclerView.invalidate();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ticked types into an id list and a numbered name list separated by
                // <BR>. Example: ticking ids 3 and 7, named A and B, gives "3,7" and "1.A<BR>2.B".
                String strImpurities = "";
                String strImpuritiesName = "";
                int count = 0;

                for (int i = 0; i < impurityItems.size(); i++) {
                    ArrayConfigImpurityImageQWS info = impurityItems.get(i);
                    if (info.isSelect()) {

                        count++;

                        if (strImpurities.length() == 0) {
                            strImpurities = info.getId();
                            strImpuritiesName = count + "." + info.getName();
                        }else {
                            strImpurities = strImpurities + "," + info.getId();
                            strImpuritiesName = strImpuritiesName + "<BR>" + count + "." + info.getName();
                        }
                    }
                }

                if (strImpurities.length() == 0) {
                    TastyToast.makeText(FormCreateImpurityActivity.this.getApplication(),
                            "กรุณาระบุชนิดสิ่งเจือปนของรูปภาพ",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                }else {
                    // The new entry carries the "add" markers that SaveDataImpurity uses to upload
                    // it as a new file. The strip's adapter is rebuilt over the whole list rather
                    // than notified.
                    arrayFileImpurities.add(new ArrayFileImpurity("add", pathImage, fileNamePic, fileNamePic, "", "add", strImpurities, strImpuritiesName));
                    RecyclerView.LayoutManager layoutManagerItem = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
                    layoutManagerItem.setAutoMeasureEnabled(true);
                    ListImage.getRecycledViewPool().clear();
                    ListImage.setLayoutManager(layoutManagerItem);
                    mAdapterPathImage = new MyAdapterFileImpurity(arrayFileImpurities, getApplicationContext(), arrayImpurityQWS);
                    ListImage.setAdapter(mAdapterPathImage);
                    ListImage.invalidate();
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void TakePhoto() {
        // The chosen row is matched by its label text, so both comparisons below must use exactly
        // the strings in this array.
        final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เพิ่มรูปภาพ");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("กล้องถ่ายรูป")) {
                    // Kept in a field because onActivityResult needs the same object for the photo
                    // path and for cleanup. If takePhotoIntent throws IOException, nothing is
                    // started and the error is only printed.
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());

                    try {
                            startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (items[item].equals("เลือกจากแกลลอรี่")) {
                    galleryPhoto = new GalleryPhoto(getApplicationContext());
                    startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }

    /**
     * Returns true only when the rebuilt list is empty. On Android R (API 30) and later, only the
     * camera permission can enter the list. Below R, the storage read and write permissions are
     * checked as well.
     */
    private boolean checkAndRequestPermissionsCamera() {
        listPermissionsNeeded = new ArrayList<>();
        int cameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        int WriteExternalStorage = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadExternalStorage  = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();
        } else {
            if (WriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Resets the hold selection from the chip's delete icon: clears strHold, the chip area and
     * every isSelect flag, then shows the hint again.
     */
    private void removeViewHold() {
        strHold = "";

        FlexboxHold.removeAllViews();
        for (int i = 0; i < arrayHoldQWS.size(); i++) {
            ArrayHoldQWS qws = arrayHoldQWS.get(i);
            qws.setSelect(false);
        }

        textHold.setVisibility(View.VISIBLE);
    }

    private void setAction() {
        // Focus and click both open the picker, with the keyboard hidden first so the field
        // behaves as a picker. Focus covers the first tap on the field, and click covers later
        // taps while it keeps focus.
        inputTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputTime.getWindowToken(), 0);
                    FragmentManager fm = getSupportFragmentManager();
                    TimePickerDialog pickerDialog = new TimePickerDialog();
                    pickerDialog.show(fm, "timePicker");
                }
            }
        });

        inputTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTime.getWindowToken(), 0);
                FragmentManager fm = getSupportFragmentManager();
                TimePickerDialog pickerDialog = new TimePickerDialog();
                pickerDialog.show(fm, "timePicker");
            }
        });

        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPermissionsCamera();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one impurity value above zero; otherwise only a warning
                // toast appears.
                boolean bvalue = false;
                for (int i = 0; i < arrayImpurityQWS.size(); i++) {
                    ArrayConfigImpurityQWS qws = arrayImpurityQWS.get(i);

                    double value = qws.getValue();
                    if (value > 0) {
                        bvalue = true;
                        break;
                    }
                }

                if (!bvalue) {
                    TastyToast.makeText(FormCreateImpurityActivity.this.getApplication(),
                            "กรุณาระบุจำนวนสิ่งเจือปน",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    // Comment and weight are read from their fields only here, when Save is
                    // pressed. The time comes from Impurity_time, which the picker keeps current.
                    Comment = inputComment.getText().toString();
                    strWeightGt = inputWeightGt.getText().toString();

                    SweetAlertDialog alert = new SweetAlertDialog(FormCreateImpurityActivity.this, SweetAlertDialog.WARNING_TYPE);
                    alert.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
                    alert.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
                    alert.setCancelText(getResources().getString(R.string.text_dialog_cancel));
                    alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    alert.showCancelButton(true);
                    alert.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
                    alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            LoadSaveDataImpurity();
                        }
                    });
                    alert.show();
                }
            }
        });

        spinnerBelt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps strBelt in step with the spinner; when nothing is selected, strBelt is
                // left unchanged.
                ArrayBeltQWS info = (ArrayBeltQWS) parent.getSelectedItem();
                strBelt = info.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        layoutHoldClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the hold dialog only when hold options exist; otherwise a warning toast is
                // shown.
                if (arrayHoldQWS.size() != 0) {
                    ShowDialogKeySeachHold();
                }else {
                    TastyToast.makeText(FormCreateImpurityActivity.this.getApplication(), "ไม่พบข้อมูลระวางกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
    }

    /**
     * Inflates a single chip that shows all selected hold names joined by commas, tagged with the
     * current strHold. Its delete icon clears the whole selection, not one hold. The hold dialog
     * empties FlexboxHold before calling this, so only one chip stays.
     */
    private void setSelectHold(String txtName) {
        final LayoutInflater Inflater = getLayoutInflater();
        final View TagView = Inflater.inflate(R.layout.layout_chips_text_hold, null);
        TagView.setTag(strHold);

        TextView nameTag = ((TextView) TagView.findViewById((R.id.name)));
        ImageView deleteBtn = ((ImageView) TagView.findViewById(R.id.cancel));

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViewHold();
            }
        });

        nameTag.setText(txtName);
        FlexboxHold.addView(TagView);

        textHold.setVisibility(View.GONE);
    }

    /**
     * Fragment wrapper around the platform time picker. As a static nested class, it reaches the
     * screen only through the static Impurity_time and inputTime.
     */
    public static class TimePickerDialog extends DialogFragment implements android.app.TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start the picker at the saved time, or the current time if none is set

            final Calendar c = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("HH:mm:ss");

            String strTime = "";
            // Starts from Impurity_time when it is set, else from the current time. The text must
            // have at least hour and minute separated by colons: "07:05:00" gives hour 7 and
            // minute 5, and the seconds are ignored. The picker uses 24-hour mode.
            if (Impurity_time.length() == 0) {
                strTime = df.format(c.getTime());
            }else {
                strTime = Impurity_time;
            }

            String[] parts = strTime.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);

            // Create a new instance of TimePickerDialog and return it
            android.app.TimePickerDialog tp = new android.app.TimePickerDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT, this, hour, minute, true);
            tp.setTitle("เวลาทำรายการ");
            return tp;
        }

        /**
         * Pads hour and minute to two digits and always sets the seconds to 00: 7 and 5 give
         * "07:05:00". It then writes both the static value and the field.
         */
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String strHour = "";
            String strMin = "";
            if (hourOfDay < 10) {
                strHour = "0" + hourOfDay;
            }else {
                strHour = "" + hourOfDay;
            }

            if (minute < 10) {
                strMin = "0" + minute;
            }else {
                strMin = "" + minute;
            }


            Impurity_time = strHour + ":" + strMin + ":" + "00";
            inputTime.setText(Impurity_time);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Language is set to "th" here, and the base context is wrapped with it before the
        // activity loads any resources.
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";

        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For gallery results, the file-name MIME type is checked and only images go on to the
        // impurity-type dialog. Camera results are scanned into the gallery and passed on by their
        // saved path. In both cases the file name fills both name arguments.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case GALLERY_REQUEST:
                    galleryPhoto.setPhotoUri(data.getData());
                    path = galleryPhoto.getPath();

                    if (path != null) {
                        String type = URLConnection.guessContentTypeFromName(path);

                        if (type != null && type.startsWith("image")) {
                            File imgFile = new  File(path);

                            String fileNamePic = imgFile.getName();
                            ShowDialogSelectImpurities(path, fileNamePic, fileNamePic);

                        } else {
                            TastyToast.makeText(FormCreateImpurityActivity.this.getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    } else {
                        TastyToast.makeText(FormCreateImpurityActivity.this.getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }

                    break;
                case CAMERA_REQUEST:
                    customCameraPhotoNew.ScanGallery();
                    String path_s = customCameraPhotoNew.getPhotoPath();

                    // Unlike gallery picks, the camera path goes on without a MIME check.
                    File imgFile = new  File(path_s);
                    String fileNamePic = imgFile.getName();
                    ShowDialogSelectImpurities(path_s, fileNamePic, fileNamePic);

                    break;
            }
        }else if (requestCode == CAMERA_REQUEST) {
            // A cancelled or failed camera shot deletes the file at the helper's photo path and
            // rescans the gallery.
            customCameraPhotoNew.DeleteRecursive(customCameraPhotoNew.getPhotoPath());
            customCameraPhotoNew.ScanGallery();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without asking about unsaved edits.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_create_impurity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Credentials sent with the save request; missing entries become empty strings.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Resets only the load-ship fragment's flag; the other search fragment's flag is left
        // unchanged.
        FragmentSearchLoadShip.statusSave = "0";

        SetViewId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activityPaused is reported on pause, stop and destroy, and activityResumed only on
        // resume.
        MyApplication.activityPaused(getApplication());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen the same way back does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }
}
