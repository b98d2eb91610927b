/*
 * Lists the locally saved plan records that are waiting for upload and sends the chosen ones to
 * the server. onCreateView reads the login and language preferences, SetViewId binds the views,
 * ChackDataTemp loads the stored list into a RecyclerView, and setAction wires up the buttons. An
 * upload passes through btnUpload, CheckInternet, CheckUserLogin, a confirmation dialog,
 * LoadUpLoadData and then UpLoadData. UpLoadData turns each selected record into JSON, derives a
 * capacity value from a bundled lookup table, and posts everything in one Volley request. When the
 * server returns code 1, ClearTemp drops the uploaded records and writes the rest back under the
 * same preference key that ChackDataTemp reads.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.AddPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterDataWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in arrayDataExploreWaitUploads plus three flags on each entry. statusUpload is set
 * while the upload bar is showing. statusSelect marks the entries to send. uploadSuccess marks the
 * entries whose JSON was built.
 */
public class FragmentWaitUpload extends Fragment {

    /**
     * Root view inflated in onCreateView; SetViewId looks up every other view inside it, so it
     * must be set first.
     */
    private View v;
    private SharedPreferences sp;
    private SharedPreferences spLanguage;
    private ProgressDialog progressDialog;
    /**
     * Bottom action bar and top check-all card, shown only while selecting for upload. fbtnUpload
     * reveals them; btnCancel and ClearTemp slide them out and set them to GONE.
     */
    private CardView LayoutAction, layCheckAll;
    private RecyclerView listData;
    private MaterialRippleLayout btnMenu, btnCancel, btnUpload;
    /**
     * Bottom button card. It is slid away whenever the floating menu or the selection bars are
     * showing, and brought back when they close.
     */
    private CardView cardBtn;
    private LinearLayout LayoutNodata;
    private FloatingActionsMenu fbtnAction;
    private FloatingActionButton fbtnUpload;
    /**
     * Starts empty and is replaced by the list ChackDataTemp parses from preferences. Handlers
     * change flags on its entries and then call notifyDataSetChanged on the adapter built over it.
     */
    private ArrayList<ArrayTempExploreWaitUpload> arrayDataExploreWaitUploads = new ArrayList<>();
    /**
     * Created only in ChackDataTemp, and only when the stored list has entries. The check-all,
     * upload, cancel and ClearTemp paths all call notifyDataSetChanged on it.
     */
    private MyAdapterDataWaitUpload myAdapterDataWaitUpload;
    private CheckBox checkAll;

    /**
     * Read once in onCreateView from LoginPreferences, defaulting to the empty string.
     * CheckUserLogin treats an empty value as not logged in, and it is sent as the User_id form
     * field.
     */
    private String UserID;
    private String TOKEN;
    /**
     * Static, so every instance shares one value. onCreateView overwrites it from TempLanguage,
     * and it is sent with the upload and passed to the Volley error helper.
     */
    private static String Language = "th";
    private FloatingActionsMenu FMenuAction;
    private FloatingActionButton FbtnAddplan;

    /**
     * isVisible keeps the latest visibility hint; isStarted is true only between onStart and
     * onStop, and setUserVisibleHint tests it.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;
    public static boolean statusSuccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_listing_explore_wait_upload, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //auto hide keyboard

        //Login ข้อมูลการ Login
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        spLanguage = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language has been stored.
        Language = spLanguage.getString("Language", "th");

        // Binds views, loads the stored list and attaches listeners before the root view is
        // returned.
        SetViewId();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the hint even before the fragment starts; the nested branch is reached only
        // while isStarted is true.
        isVisible = isVisibleToUser;
        if (isStarted) {
            if (isVisibleToUser) {


            }
        }
    }

    private void SetViewId() {

        cardBtn = v.findViewById(R.id.card_btn);
        btnMenu = v.findViewById(R.id.btn_menu);
        FMenuAction = v.findViewById(R.id.action);
        FMenuAction.setEnabled(true);
        FbtnAddplan = v.findViewById(R.id.add_plan);
        FbtnAddplan.setEnabled(true);

        fbtnUpload = v.findViewById(R.id.upload);
        fbtnUpload.setEnabled(true);

        LayoutAction = v.findViewById(R.id.layout_action);
        layCheckAll = v.findViewById(R.id.card_check_all);

        // This runs from onCreateView before the first layout pass, while getHeight still returns
        // 0. The translations are therefore zero, and only the alpha changes matter: they hide the
        // floating menu and the action bar and leave the check-all card opaque.
        FMenuAction.animate().translationY(FMenuAction.getHeight()).alpha(0);
        LayoutAction.animate().translationY(LayoutAction.getHeight()).alpha(0);
        layCheckAll.animate().translationY(-layCheckAll.getHeight()).alpha(1);

        btnCancel = v.findViewById(R.id.btn_cancel);
        btnUpload = v.findViewById(R.id.btn_upload);
        checkAll = v.findViewById(R.id.check_all);

        LayoutNodata = v.findViewById(R.id.layout_not_data);
        //init listView
        listData = v.findViewById(R.id.list_data);
        listData.setItemAnimator(new DefaultItemAnimator());
        // Fixed size is off, so the RecyclerView re-measures itself when its content changes, for
        // example after ClearTemp removes entries.
        listData.setHasFixedSize(false);
        listData.setNestedScrollingEnabled(false);

        // Must run after every findViewById above. It toggles LayoutNodata and listData, and it
        // hands LayoutNodata and checkAll to the adapter it creates.
        ChackDataTemp();

        setAction();
    }

    /**
     * Listeners read arrayDataExploreWaitUploads when clicked, not when attached, so they see
     * whatever list ChackDataTemp loaded or ClearTemp left behind.
     */
    private void setAction() {

        // Swaps the bottom button card for the expanded floating menu; the update listener below
        // reverses this when the menu collapses.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FMenuAction.setVisibility(View.VISIBLE);
                FMenuAction.expand();
                FMenuAction.animate().translationY(0).alpha(1);
                cardBtn.animate().translationY(cardBtn.getHeight()).alpha(0);
            }
        });

        // Keeps cardBtn and the floating menu from showing together. Expanding hides the card;
        // collapsing brings the card back and slides the menu down by its height.
        FMenuAction.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                cardBtn.animate().translationY(cardBtn.getHeight()).alpha(0);
            }

            @Override
            public void onMenuCollapsed() {
                cardBtn.animate().translationY(0).alpha(1);
                FMenuAction.animate().translationY(FMenuAction.getHeight()).alpha(0);
            }
        });

        FbtnAddplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A StatusTemp of "1" in TempDataAddExplorePlan means an unfinished draft is
                // stored, and the user chooses between starting over and continuing. Any other
                // value, including the default "0" when the key is absent, opens AddPlanActivity
                // straight away.
                final SharedPreferences tempPrefs = getActivity().getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
                String StatusTemp = tempPrefs.getString("StatusTemp", "0");
                if (StatusTemp.equals("1")) {

                    final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("ยืนยัน !");
                    dialog.setContentText("คุณมีรายการข้อมูลที่กำลังดำเนินการอยู่");
                    dialog.setCancelText("ทำรายการใหม่");
                    dialog.setCancelable(true);
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Clears every key in TempDataAddExplorePlan, not only StatusTemp.
                            // commit writes synchronously, so the draft is already gone when
                            // AddPlanActivity starts.
                            SharedPreferences.Editor editor = tempPrefs.edit();
                            editor.clear();
                            editor.commit();

                            Intent i = new Intent(getContext(), AddPlanActivity.class);
                            i.putExtra("TypeAction", "add");
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(i);
                        }
                    });
                    dialog.showCancelButton(true);
                    dialog.setConfirmText("ดำเนินการต่อ");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Continuing keeps the stored draft and starts AddPlanActivity with
                            // the same "add" action as the other two paths.
                            sweetAlertDialog.dismissWithAnimation();

                            Intent i = new Intent(getContext(), AddPlanActivity.class);
                            i.putExtra("TypeAction", "add");
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(i);
                        }
                    });
                    dialog.show();

                    // The cancel button is looked up after show(), once the dialog's content view
                    // exists, and is given a gray background.
                    Button btn = dialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundResource(R.drawable.bg_btn_gray);
                } else {
                    Intent i = new Intent(getContext(), AddPlanActivity.class);
                    i.putExtra("TypeAction", "add");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(i);
                }
            }
        });

        // Select-all only touches entries whose getStatusSuccess is "1"; other entries keep their
        // statusSelect as it was. Example: with statuses "1", "0", "1", checking the box selects
        // entries 0 and 2 and leaves entry 1 unchanged.
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAll.isChecked()) {
                    for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++) {
                        ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
                        if (model.getStatusSuccess().equals("1")) {
                            model.setStatusSelect(true);
                        }
                    }
                } else {
                    for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++) {
                        ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
                        if (model.getStatusSuccess().equals("1")) {
                            model.setStatusSelect(false);
                        }
                    }
                }
                myAdapterDataWaitUpload.notifyDataSetChanged();
            }
        });

        fbtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters selection mode: shows the action bar and check-all card, sets
                // statusUpload on each entry with status "1", and slides the other controls away.
                // A non-empty list also means the adapter exists, because ChackDataTemp creates it
                // whenever the stored list has entries.
                if (arrayDataExploreWaitUploads.size() != 0) {
                    LayoutAction.setVisibility(View.VISIBLE);
                    layCheckAll.setVisibility(View.VISIBLE);
                    for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++) {
                        ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
                        if (model.getStatusSuccess().equals("1")) {
                            model.setStatusUpload(true);
                        }
                    }
                    myAdapterDataWaitUpload.notifyDataSetChanged();

                    cardBtn.animate().translationY(cardBtn.getHeight()).alpha(0);
                    FMenuAction.animate().translationY(FMenuAction.getHeight()).alpha(0);
                    LayoutAction.animate().translationY(0).alpha(1);
                    layCheckAll.animate().translationY(0).alpha(1);
                } else {
                    TastyToast.makeText(getActivity(),
                            "ไม่พบข้อมูลรายการประเมินปริมาณไม้",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }

            }
        });

        // Leaves selection mode by clearing statusUpload on every entry, whatever its status.
        // statusSelect is left as it was. Both bars start their slide-out animation and are then
        // set to GONE.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutAction.animate().translationY(LayoutAction.getHeight()).alpha(0);
                layCheckAll.animate().translationY(-layCheckAll.getHeight()).alpha(0);
                cardBtn.animate().translationY(0).alpha(1);
                for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++) {
                    ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
                    model.setStatusUpload(false);
                }
                myAdapterDataWaitUpload.notifyDataSetChanged();
                LayoutAction.setVisibility(View.GONE);
                layCheckAll.setVisibility(View.GONE);

            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one selected entry is required before any network or login check; the
                // loop stops at the first selected entry.
                boolean status = false;
                for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++) {
                    ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
                    if (model.isStatusSelect()) {
                        status = true;
                        break;
                    }
                }
                if (status) {
                    CheckInternet();
                } else {
                    TastyToast.makeText(getActivity(), "กรุณาเลือกรายการที่ต้องการอัพโหลด",
                            TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });
    }

    private void CheckInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means there is no default network, and the settings prompt is shown.
        // Any non-null value moves on to CheckUserLogin.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            ShowDialogAlertFailNetwork();
        } else {
            CheckUserLogin();
        }
    }

    private void CheckUserLogin() {
        // Uses the UserID read when the view was created. If it is empty, the user is offered the
        // PIN login screen and nothing is uploaded. Otherwise a confirmation dialog gates
        // LoadUpLoadData. Neither dialog can be cancelled by tapping outside, so the user has to
        // pick a button.
        if (UserID.length() == 0) {
            //แจ้งเตือน เข้าสูระบบ
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("แจ้งเตือน!");
            dialog.setCancelable(false);
            dialog.setContentText("ไม่พบข้อมูลการเข้าสู่ระบบ กรุณาเข้าสู่ระบบก่อนอัพโหลดรายการ");
            dialog.setCancelText("ยกเลิก");
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            dialog.showCancelButton(true);
            dialog.setConfirmText("เข้าสู่ระบบ");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();

                    Intent i = new Intent(getContext(), FormLoginPIN.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });
            dialog.show();
        } else {

            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("ยืนยัน");
            dialog.setCancelable(false);
            dialog.setContentText("คุณต้องการอัพโหลดข้อมูลใช่หรือไม่ ?");
            dialog.setCancelText("ยกเลิก");
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            dialog.showCancelButton(true);
            dialog.setConfirmText("ตกลง");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    // The confirm button here is the only route from the dialogs to the upload.
                    LoadUpLoadData();
                }
            });
            dialog.show();
        }

    }

    private void LoadUpLoadData() {
        // Shows a spinner that cannot be cancelled, then defers UpLoadData by about 100 ms. The
        // worker thread only sleeps and posts back through handler, which was created on the
        // calling main thread. UpLoadData therefore runs on the main thread after the dialog has
        // had a chance to appear. The dialog is kept in a field because the response callbacks
        // dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.uploaddingtitle)); //ชื่อ title

        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt is swallowed, and the post still happens, only sooner.
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadData();
                    }
                });
            }
        }).start();
    }

    private void UpLoadData() {
        // Builds one JSON object for each selected entry that has at least one
        // ArrayTempDataExplore, using only the first element of that list, and collects the
        // objects in JsonArray. Selected entries with an empty list are skipped and not marked.
        // Each entry is marked with setUploadSuccess as soon as its object is built, before the
        // server answers; ClearTemp later checks that mark together with statusSelect.
        JSONObject MyJSONObject = null;
        JSONArray JsonArray = new JSONArray();
        for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++) {
            ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
            if (model.isStatusSelect()) {
                if (model.getArrayTempDataExplores().size() != 0) {
                    MyJSONObject = new JSONObject();
                    ArrayTempDataExplore Data = model.getArrayTempDataExplores().get(0);

                    //init main
                    String Latitude;
                    String Longitude;
                    String CoorditesAll;
                    JSONArray JsonArrayImage = new JSONArray();
                    JSONArray JsonArrayRowsExplore = new JSONArray();

                    Latitude = Data.getLatitude();
                    Longitude = Data.getLongitude();
                    // Joins latitude and longitude with a comma, for example "13.7" and "100.5"
                    // become "13.7,100.5". The latlong_type sent alongside it is always "1".
                    CoorditesAll = Latitude + "," + Longitude;

                    try {
                        // Values are put as the getters return them. In org.json, putting a null
                        // value removes the key, so a null field is simply absent from the object.
                        MyJSONObject.put("plan_no", Data.getStrPlanNo());
                        MyJSONObject.put("plan_name", Data.getStrPlanName());
                        MyJSONObject.put("owner_name", Data.getStrOwnerName());
                        MyJSONObject.put("owner_surname", Data.getStrOwnerSurName());
                        MyJSONObject.put("owner_idcard", Data.getStrIdCard());
                        MyJSONObject.put("owner_tel", Data.getstrOwnerTel());
                        MyJSONObject.put("cus_address", Data.getStrCusAddressNo());
                        MyJSONObject.put("cus_province_id", Data.getStrCusProvinceID());
                        MyJSONObject.put("cus_district_id", Data.getStrCusDistrictID());
                        MyJSONObject.put("cus_tumbol_id", Data.getStrCusSubDistrictID());
                        MyJSONObject.put("cus_post_code", Data.getStrCusPostcode());
                        MyJSONObject.put("address", Data.getStrAddressNo());
                        MyJSONObject.put("province_id", Data.getStrProvinceID());
                        MyJSONObject.put("district_id", Data.getStrDistrictID());
                        MyJSONObject.put("tumbol_id", Data.getStrSubDistrictID());
                        MyJSONObject.put("post_code", Data.getStrPostcode());
                        MyJSONObject.put("latlong_type", "1");
                        MyJSONObject.put("latlong_text", CoorditesAll);
                        MyJSONObject.put("area_rai", Data.getStrQuanRai());
                        MyJSONObject.put("area_ngan", Data.getStrQuanQuar());
                        MyJSONObject.put("area_square_wa", Data.getStrQuanSqua());
                        MyJSONObject.put("area_square_meter", Data.getStrSquareMeter());
                        MyJSONObject.put("width_space", Data.getStrWidthSpace());
                        MyJSONObject.put("length_space", Data.getStrLengthSpace());
                        MyJSONObject.put("quantity_wood", Data.getStrQuantityWood());
                        MyJSONObject.put("quantity_per_rai", Data.getStrAverage());
                        MyJSONObject.put("explore_area", Data.getStrAreaExplore());
                        MyJSONObject.put("explore_total_quantity", Data.getStrQuantityExplore());
                        MyJSONObject.put("explore_total_row", Data.getStrAllRows());
                        MyJSONObject.put("explore_date", Data.getDatetime());
                        MyJSONObject.put("cost_id", Data.getCostId());

                        // Because the null put above leaves no cost_id key, a null cost id is sent
                        // as the string "add", the same placeholder used for a null seq_no in the
                        // cost items below.
                        if (Data.getCostId() == null) {
                            MyJSONObject.put("cost_id", "add");
                        }

                        MyJSONObject.put("explore_wood_type", Data.getStrWoodType());
                        MyJSONObject.put("price_plan", Data.getStrPricePlan());
                        MyJSONObject.put("price_show_plan", Data.getStrPriceShowPlan());
                        MyJSONObject.put("price_show_plan_total", Data.getTotalPriceShowPlan());
                        MyJSONObject.put("sum_rai", Data.getSumRai());
                        MyJSONObject.put("average_weight_rai", Data.getAmountExploreRai());
                        MyJSONObject.put("average_weight_plan", Data.getAmountExplorePlan());

                        MyJSONObject.put("cost_rai", Data.getCostWoodRai());
                        MyJSONObject.put("cost_plan", Data.getCostWoodPlan());

                        MyJSONObject.put("price_cutting_wood", Data.getStrPriceCutting());
                        MyJSONObject.put("price_tong_wood", Data.getStrTongsWood());
                        MyJSONObject.put("price_select_wood", Data.getStrPriceSelectWood());

                        // only newly added images are sent, encoded as base64
                        for (int r = 0; r < Data.getArrayImagePlans().size(); r++) {
                            ArrayTempImagePlan rowsImage = Data.getArrayImagePlans().get(r);
                            JSONObject MyJsonImage = new JSONObject();
                            // An image with any other attach_seq is left out of JsonImage. A
                            // JSONException drops only the image it occurs on.
                            if (rowsImage.attach_seq.equals("add")) {
                                try {
                                    String encodeFile = CustomApplication.getBase64FromPathResize(rowsImage.getFile_path());
                                    MyJsonImage.put("fileName", rowsImage.getFile_name());
                                    MyJsonImage.put("encodeFile", encodeFile);
                                    JsonArrayImage.put(MyJsonImage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        MyJSONObject.put("JsonImage", JsonArrayImage);

                        //ใส่รายการรากฐาน
                        double CirAllMedian = 0;
                        double HeightAllMedian = 0;
                        int plan_total_stump = 0;
                        String capacity_wood = "0";
                        for (int x = 0; x < Data.getArrayRowsExplores().size(); x++) {
                            ArrayTempRowsExplore data = Data.getArrayRowsExplores().get(x);
                            JSONObject MyJSONObjectRows = new JSONObject();
                            // MyJSONItem gathers this row's item objects and becomes the row's
                            // JsonItemExplore array.
                            JSONArray MyJSONItem = new JSONArray();

                            try {
                                // row_number is 1-based and taken from the loop position, not from
                                // the data.
                                MyJSONObjectRows.put("row_number", String.valueOf(x + 1));
                                MyJSONObjectRows.put("explore_row", data.getStrRows());
                                MyJSONObjectRows.put("explore_quantity", data.getStrWood());
                                MyJSONObjectRows.put("explore_type", data.getStrTypeExplore());

                                // Row-level measurements. They replace the per-item or per-stump
                                // values whenever the row's getStrTypeExplore is not "1".
                                double cirRows = data.getCircumference();
                                double DiaRows = data.getDiameter();
                                double heightRows = data.getHeight();
                                double WeightRows = data.getWeight();

                                for (int d = 0; d < data.getArrayExplores().size(); d++) {
                                    ArrayTempExplore explore = data.getArrayExplores().get(d);
                                    JSONObject MyJSONItems = new JSONObject();
                                    JSONArray MyJSONStump = new JSONArray();

                                    // Items whose getExploreWoodTypeItem is "2" carry their stumps
                                    // in a nested JsonStumpExplore array and are counted stump by
                                    // stump. Every other item is counted and sent as a single
                                    // entry. Range is reused below for the row-type test.
                                    boolean Range = explore.getExploreWoodTypeItem().equals("2");
                                    if (Range) {

                                        // In this branch the item's own four measurements are sent
                                        // as returned, without the zeroing applied to stumps and
                                        // to the other kind of item.
                                        MyJSONItems.put("item_explore", String.valueOf(d + 1));
                                        MyJSONItems.put("wood_type", explore.getWoodType());
                                        MyJSONItems.put("explore_wood_type_item", Data.getStrWoodType());
                                        MyJSONItems.put("stump_type", explore.getStumpType());
                                        MyJSONItems.put("circumference", explore.getCircumference());
                                        MyJSONItems.put("diameter", explore.getDiameter());
                                        MyJSONItems.put("height", explore.getHeight());
                                        MyJSONItems.put("weight", explore.getWeight());

                                        for (int h = 0; h < explore.getArrayTempExploreStump().size(); h++) {
                                            ArrayTempExploreStump stump = explore.getArrayTempExploreStump().get(h);
                                            JSONObject MyJSONStumps = new JSONObject();

                                            // Each stump with wood type "1" adds one to the count.
                                            // For row type "1" it also adds its own circumference
                                            // and height to the sums. Example: two such stumps
                                            // with circumferences 30 and 34 and heights 6 and 7
                                            // add 2 to the count, 64 to the circumference sum and
                                            // 13 to the height sum.
                                            if (stump.getWoodType().equals("1")) {
                                                plan_total_stump = plan_total_stump + 1;
                                            }

                                            Range = data.getStrTypeExplore().equals("1");
                                            if (Range) {
                                                if (stump.getWoodType().equals("1")) {
                                                    CirAllMedian = CirAllMedian + stump.getCircumference();
                                                    HeightAllMedian = HeightAllMedian + stump.getHeight();
                                                }
                                            } else {
                                                // For other row types, each counted stump adds the
                                                // row's circumference and height instead, so n
                                                // counted stumps add n times the row values.
                                                if (stump.getWoodType().equals("1")) {
                                                    CirAllMedian = CirAllMedian + data.getCircumference();
                                                    HeightAllMedian = HeightAllMedian + data.getHeight();
                                                }
                                            }

                                            try {
                                                MyJSONStumps.put("item_explore", String.valueOf(h + 1));
                                                MyJSONStumps.put("wood_type", stump.getWoodType());

                                                // Whether zeros or real values are sent depends on
                                                // the parent item's wood type, while the count above
                                                // depends on each stump's own type. Row type "1"
                                                // sends the stump's values and other row types send
                                                // the row's values, all as strings.
                                                Range = data.getStrTypeExplore().equals("1");
                                                if (Range) {
                                                    if (!explore.getWoodType().equals("1")) {
                                                        MyJSONStumps.put("circumference", "0");
                                                        MyJSONStumps.put("diameter", "0");
                                                        MyJSONStumps.put("height", "0");
                                                        MyJSONStumps.put("weight", "0");
                                                    } else {
                                                        MyJSONStumps.put("circumference", String.valueOf(stump.getCircumference()));
                                                        MyJSONStumps.put("diameter", String.valueOf(stump.getDiameter()));
                                                        MyJSONStumps.put("height", String.valueOf(stump.getHeight()));
                                                        MyJSONStumps.put("weight", String.valueOf(stump.getWeight()));
                                                    }
                                                } else {
                                                    if (!explore.getWoodType().equals("1")) {
                                                        MyJSONStumps.put("circumference", "0");
                                                        MyJSONStumps.put("diameter", "0");
                                                        MyJSONStumps.put("height", "0");
                                                        MyJSONStumps.put("weight", "0");
                                                    } else {
                                                        MyJSONStumps.put("circumference", String.valueOf(cirRows));
                                                        MyJSONStumps.put("diameter", String.valueOf(DiaRows));
                                                        MyJSONStumps.put("height", String.valueOf(heightRows));
                                                        MyJSONStumps.put("weight", String.valueOf(WeightRows));
                                                    }
                                                }

                                                MyJSONStump.put(MyJSONStumps);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        MyJSONItems.put("JsonStumpExplore", MyJSONStump);
                                        MyJSONItem.put(MyJSONItems);
                                    } else {

                                        // Items without nested stumps follow the same rule on the
                                        // item itself. Wood type "1" adds one to the count and
                                        // adds either the item's or the row's circumference and
                                        // height, depending on the row type.
                                        if (explore.getWoodType().equals("1")) {
                                            plan_total_stump = plan_total_stump + 1;
                                        }

                                        Range = data.getStrTypeExplore().equals("1");
                                        if (Range) {
                                            if (explore.getWoodType().equals("1")) {
                                                CirAllMedian = CirAllMedian + explore.getCircumference();
                                                HeightAllMedian = HeightAllMedian + explore.getHeight();
                                            }
                                        } else {
                                            if (explore.getWoodType().equals("1")) {
                                                CirAllMedian = CirAllMedian + data.getCircumference();
                                                HeightAllMedian = HeightAllMedian + data.getHeight();
                                            }
                                        }

                                        try {
                                            MyJSONItems.put("item_explore", String.valueOf(d + 1));
                                            MyJSONItems.put("wood_type", explore.getWoodType());
                                            MyJSONItems.put("stump_type", explore.getStumpType());
                                            MyJSONItems.put("explore_wood_type_item", Data.getStrWoodType());

                                            // An item whose wood type is not "1" is sent with "0"
                                            // for all four measurements. Wood type "1" sends the
                                            // item's own values for row type "1" and the row's
                                            // values otherwise.
                                            Range = data.getStrTypeExplore().equals("1");
                                            if (Range) {
                                                if (!explore.getWoodType().equals("1")) {
                                                    MyJSONItems.put("circumference", "0");
                                                    MyJSONItems.put("diameter", "0");
                                                    MyJSONItems.put("height", "0");
                                                    MyJSONItems.put("weight", "0");
                                                } else {
                                                    MyJSONItems.put("circumference", String.valueOf(explore.getCircumference()));
                                                    MyJSONItems.put("diameter", String.valueOf(explore.getDiameter()));
                                                    MyJSONItems.put("height", String.valueOf(explore.getHeight()));
                                                    MyJSONItems.put("weight", String.valueOf(explore.getWeight()));
                                                }
                                            } else {
                                                if (!explore.getWoodType().equals("1")) {
                                                    MyJSONItems.put("circumference", "0");
                                                    MyJSONItems.put("diameter", "0");
                                                    MyJSONItems.put("height", "0");
                                                    MyJSONItems.put("weight", "0");
                                                } else {
                                                    MyJSONItems.put("circumference", String.valueOf(cirRows));
                                                    MyJSONItems.put("diameter", String.valueOf(DiaRows));
                                                    MyJSONItems.put("height", String.valueOf(heightRows));
                                                    MyJSONItems.put("weight", String.valueOf(WeightRows));
                                                }
                                            }

                                            // MyJSONStump is created fresh for each item and
                                            // filled only in the nested branch, so here it is
                                            // always an empty array.
                                            MyJSONItems.put("JsonStumpExplore", MyJSONStump);
                                            MyJSONItem.put(MyJSONItems);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // A JSONException that is not caught inside the item loop skips
                                // adding this row; the other rows are still built.
                                MyJSONObjectRows.put("JsonItemExplore", MyJSONItem);
                                JsonArrayRowsExplore.put(MyJSONObjectRows);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        MyJSONObject.put("JsonRowsExplore", JsonArrayRowsExplore);

                        try {
                            // Reads the whole raw resource into writer, decoding it with the
                            // x-windows-874 charset, before parsing. The stream is closed in
                            // finally even if reading fails.
                            InputStream is = getResources().openRawResource(R.raw.sum_explore);
                            Writer writer = new StringWriter();
                            char[] buffer = new char[1024];

                            String JasonFlie = "";
                            try {
                                Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
                                int n;
                                while ((n = reader.read(buffer)) != -1) {
                                    writer.write(buffer, 0, n);
                                }
                            } finally {
                                is.close();

                            }

                            // average circumference and height of the counted stumps
                            int CirAllRound = (int) (CirAllMedian / plan_total_stump);
                            double HeightRound = HeightAllMedian / plan_total_stump;

                            // round the height down to a whole or half value
                            try {
                                // Formats the height to two decimals and splits it at the dot. A
                                // fraction below 50 drops to the whole number, and 50 or more
                                // becomes the whole number plus 0.5. Example: 7.30 gives 7.0 and
                                // 7.68 gives 7.5. Whole and half values are exact doubles, which
                                // is what the equality test against the table relies on.
                                String valueString = String.format("%.2f", HeightRound);
                                String array[] = valueString.split("\\.");

                                int decimalVale = Integer.parseInt(array[1]);

                                if (decimalVale < 50) {
                                    HeightRound = Double.parseDouble(array[0]);
                                } else {
                                    HeightRound = Double.parseDouble(array[0]) + .5;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JasonFlie = writer.toString();
                            try {
                                // Finds the first sum_explore entry whose height equals
                                // HeightRound, then searches its array_item for a circumference
                                // equal to CirAllRound and takes that item's value string. The
                                // outer loop stops at the first height match even when no
                                // circumference matches, which leaves "0".
                                JSONObject jsonRootObject = new JSONObject(JasonFlie);
                                JSONArray jsonArray = jsonRootObject.getJSONArray("sum_explore");

                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(a);
                                    if (jsonObject.getDouble("height") == HeightRound) {

                                        JSONArray ArrayItem = jsonObject.getJSONArray("array_item");
                                        for (int ii = 0; ii < ArrayItem.length(); ii++) {
                                            JSONObject objectItem = ArrayItem.getJSONObject(ii);
                                            int Circumference = objectItem.getInt("circumference");
                                            String Tottal = objectItem.getString("value");
                                            if (Circumference == CirAllRound) {
                                                capacity_wood = Tottal;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MyJSONObject.put("capacity_wood", capacity_wood);


                        // Merges the three optional cost lists into one array and tags each line
                        // with cost_type "1", "2" or "3". A null list adds nothing, and a null id
                        // is sent as seq_no "add".
                        JSONArray JsonItemPriceType = new JSONArray();
                        if (Data.getArrayItemItemPriceType1s() != null) {
                            for (int l = 0; l < Data.getArrayItemItemPriceType1s().size(); l++) {
                                ArrayItemItemPriceType1 cost = Data.getArrayItemItemPriceType1s().get(l);
                                JSONObject MyJSONObjectCost = new JSONObject();
                                try {
                                    MyJSONObjectCost.put("cost_type", "1");
                                    MyJSONObjectCost.put("seq_no", cost.getId());

                                    if (cost.getId() == null) {
                                        MyJSONObjectCost.put("seq_no", "add");
                                    }

                                    MyJSONObjectCost.put("percent", cost.getStrPercent());
                                    MyJSONObjectCost.put("weight_ton", cost.getWeightTon());
                                    MyJSONObjectCost.put("dept_id", cost.getStrDeptId());
                                    MyJSONObjectCost.put("branch_id", cost.getStrBrancId());
                                    MyJSONObjectCost.put("price_freight", cost.getStrFreight());
                                    MyJSONObjectCost.put("price_destination", cost.getStrPricedDestination());

                                    JsonItemPriceType.put(MyJSONObjectCost);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (Data.getArrayItemItemPriceType2s() != null) {
                            for (int l = 0; l < Data.getArrayItemItemPriceType2s().size(); l++) {
                                ArrayItemItemPriceType2 cost = Data.getArrayItemItemPriceType2s().get(l);
                                JSONObject MyJSONObjectCost = new JSONObject();
                                try {
                                    MyJSONObjectCost.put("cost_type", "2");
                                    MyJSONObjectCost.put("seq_no", cost.getId());
                                    if (cost.getId() == null) {
                                        MyJSONObjectCost.put("seq_no", "add");
                                    }
                                    MyJSONObjectCost.put("percent", cost.getStrPercent());
                                    MyJSONObjectCost.put("weight_ton", cost.getWeightTon());
                                    MyJSONObjectCost.put("dept_id", cost.getStrDeptId());
                                    MyJSONObjectCost.put("branch_id", cost.getStrBrancId());
                                    MyJSONObjectCost.put("price_freight", cost.getStrFreight());
                                    MyJSONObjectCost.put("price_destination", cost.getStrPricedDestination());

                                    JsonItemPriceType.put(MyJSONObjectCost);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (Data.getArrayItemItemPriceType3s() != null) {
                            for (int l = 0; l < Data.getArrayItemItemPriceType3s().size(); l++) {
                                ArrayItemItemPriceType3 cost = Data.getArrayItemItemPriceType3s().get(l);
                                JSONObject MyJSONObjectCost = new JSONObject();
                                try {
                                    MyJSONObjectCost.put("cost_type", "3");
                                    MyJSONObjectCost.put("seq_no", cost.getId());
                                    if (cost.getId() == null) {
                                        MyJSONObjectCost.put("seq_no", "add");
                                    }
                                    MyJSONObjectCost.put("percent", cost.getStrPercent());
                                    MyJSONObjectCost.put("weight_ton", cost.getWeightTon());
                                    MyJSONObjectCost.put("dept_id", cost.getStrDeptId());
                                    MyJSONObjectCost.put("branch_id", cost.getStrBrancId());
                                    MyJSONObjectCost.put("price_freight", cost.getStrFreight());
                                    MyJSONObjectCost.put("price_destination", cost.getStrPricedDestination());

                                    JsonItemPriceType.put(MyJSONObjectCost);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        MyJSONObject.put("JsonItemPriceType", JsonItemPriceType);
                        JsonArray.put(MyJSONObject);
                        // Reached only when every put in the outer try has succeeded. A
                        // JSONException there leaves the entry unmarked, so ClearTemp keeps it.
                        model.setUploadSuccess(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Kept in a final local so the anonymous request's getParams can read it. If no selected
        // entry had data, the empty array is still posted.
        final JSONArray jsonData = JsonArray;
        String urlLoad = "https://api.example/application/sql_explore_plan.php?mode=UploadDataExplore";
        // A POST with form parameters. The response must be JSON holding an int code and a msg
        // string, and code 1 is the only success value.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlLoad,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before any result dialog is shown.
                        progressDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(response);
                            int code = result.getInt("code");
                            String msg = result.getString("msg");
                            if (code == 1) {
                                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);

                                dialog.setTitleText("ยืนยัน");
                                dialog.setContentText(msg);
                                dialog.setConfirmText("ตกลง");
                                dialog.setCancelable(false);
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // ClearTemp runs only after the user confirms this success
                                        // dialog, so the list and the stored preferences change
                                        // only on code 1.
                                        ClearTemp();
                                    }
                                });
                                dialog.show();
                            } else {
                                progressDialog.dismiss();
                                ShowAlertFail(msg);
                            }
                        } catch (JSONException e) {
                            // A body that is not the expected JSON shows both the alert dialog and
                            // an error toast.
                            ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures leave the list and the stored preferences as
                        // they were, apart from the uploadSuccess marks already set in memory.
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
                    }
                }
        ) {
            // Replaces null values with the empty string so that no form field is null. Putting to
            // a key that already exists only replaces its value, which is why the map can be
            // changed while iterating over its entrySet.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);
                // The whole array travels as one string field.
                params.put("JsonDataUpload", jsonData.toString());

                return checkParams(params);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // StringRequest's parser reads the charset from response.headers. The copy keeps
                // the status, body and timing and swaps only the header map.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };

        // Goes through the app's shared queue helper. Volley delivers the callbacks on the main
        // thread, where they use getActivity() for dialogs and toasts.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    private void ClearTemp() {
        // Walks from the end so that remove(i) only shifts entries that have already been visited.
        // Example: with three entries where 0 and 2 were selected and built, index 2 is removed,
        // index 1 is reset, and then index 0 is removed, leaving the old entry 1 alone. Entries
        // that stay have statusUpload cleared but keep their statusSelect.
        for (int i = arrayDataExploreWaitUploads.size() - 1; i >= 0; i--) {
            ArrayTempExploreWaitUpload model = arrayDataExploreWaitUploads.get(i);
            if (model.isStatusSelect() && model.isUploadSuccess()) {
                arrayDataExploreWaitUploads.remove(i);
            } else {
                model.setStatusUpload(false);
            }
        }
        myAdapterDataWaitUpload.notifyDataSetChanged();
        // Shows the empty-state layout once every entry has been uploaded.
        if (arrayDataExploreWaitUploads.size() == 0) {
            LayoutNodata.setVisibility(View.VISIBLE);
        }
        LayoutAction.setVisibility(View.GONE);
        layCheckAll.setVisibility(View.GONE);
        LayoutAction.animate().translationY(LayoutAction.getHeight()).alpha(0);
        layCheckAll.animate().translationY(-layCheckAll.getHeight()).alpha(0);
        cardBtn.animate().translationY(0).alpha(1);

        // Writes the remaining list back under the key that ChackDataTemp reads, so removed
        // entries do not reappear when the fragment loads again.
        Gson gsonTemp = new Gson();
        SharedPreferences tempDataExplore = getActivity().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
        String jsonTempDataExplore = gsonTemp.toJson(arrayDataExploreWaitUploads);
        SharedPreferences.Editor prefsEditor = tempDataExplore.edit();
        prefsEditor.putString("ArrayDataExploreWaitUpload", jsonTempDataExplore);
        prefsEditor.commit();
    }

    /**
     * Error dialog with a single OK button that cannot be cancelled by tapping outside. It is used
     * for server messages and for generic failures.
     */
    private void ShowAlertFail(String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setContentText(message);
        dialog.setConfirmText("ตกลง");
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }

    private void ChackDataTemp() {
        SharedPreferences temp = getActivity().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
        // "0" is the default meaning nothing is stored; any other string is parsed by Gson as a
        // list of ArrayTempExploreWaitUpload. The layout manager and adapter are set up only when
        // that list has entries, so an empty or missing list leaves listData without an adapter
        // and LayoutNodata untouched.
        String json = temp.getString("ArrayDataExploreWaitUpload", "0");

        if (!json.equals("0")) {
            Gson gson = new Gson();
            arrayDataExploreWaitUploads = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {
            }.getType();
            arrayDataExploreWaitUploads = gson.fromJson(json, type);

            if (arrayDataExploreWaitUploads.size() > 0) {
                LayoutNodata.setVisibility(View.GONE);
                listData.setVisibility(View.VISIBLE);

                // Drops view holders left from any earlier adapter before a new one is attached.
                listData.getRecycledViewPool().clear();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                //here I am setting true to automatically measure the viewholder
                layoutManager.setAutoMeasureEnabled(true);
                listData.setLayoutManager(layoutManager);
                // The adapter receives the empty-state layout and the check-all box alongside the
                // list.
                myAdapterDataWaitUpload = new MyAdapterDataWaitUpload(getContext(), arrayDataExploreWaitUploads, LayoutNodata, checkAll);
                listData.setAdapter(myAdapterDataWaitUpload);
                listData.invalidate();
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // MyApplication.activityResumed is called each time this fragment resumes.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted marks the running state that setUserVisibleHint checks; onStop clears it
        // again.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    private void ShowDialogAlertFailNetwork() {
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setCancelable(true);
        dialog.setContentText("การใช้งานงานอินเทอร์เน็ตถูกปิดอยู่\rกรุณาเปิดใช้งานอินเทอร์เน็ตเพื่อใช้ในการอัพโหลดข้อมูล");
        dialog.setCancelText("ยกเลิก");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.showCancelButton(true);
        dialog.setConfirmText("ตั้งค่า");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Opens the system Settings screen in a new task so the user can turn networking
                // on. Nothing is retried afterwards, so the upload has to be started again by
                // hand.
                Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialogIntent);
            }
        });
        dialog.show();
    }
}
