/*
 * Lists delivery orders (D/O) for one branch, filters them by a status picked with three
 * checkboxes, shows the details of a picked contract, and creates up to five new delivery numbers
 * for that contract. Login values come from the LoginPreferences store and contract details from
 * the TempCreateDO store. Branch and contract type arrive as intent extras. Every load shows a
 * progress dialog, waits briefly on a worker thread, then posts a Volley POST whose JSON reply
 * fills the list adapter, the spinners and the paging fields. Scrolling to the bottom fetches
 * further pages of ten rows. A successful creation reloads the listing and then opens a pager
 * dialog that draws each new order with a QR code and saves it as a PNG.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.EnhancedWrapContentViewPager;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileAdapter.MyAdapterCreateDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayConfigFactoryID;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayConfigPlanFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayListingDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayViewpageListingDO;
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
import com.facebook.common.internal.ImmutableMap;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields shared by the click handlers, the loaders and the Volley
 * callbacks. It is read and written on the main thread; worker threads only provide the short
 * pauses before requests and page loads.
 */
public class BmsOnlineActivity extends AppCompatActivity {

    private TextView textTitleInput,textProductName,textDocumentNo,textPlanNo,
            textCustomerName,textCitizenID,textAddress,textPaymentType,textNumRow,textNumCreate;
    private LinearLayout LayoutPlanNo,layoutAddDo,LayoutListDo,layoutPlanFsc,LayoutAddress,LayoutNotData,LayoutLoadLimitData;
    private View ViewPlanNo,ViewAddress;
    private EnhancedWrapContentViewPager viewPager;
    private MyAdapterCreateDO myAdapterCreateDO;
    private RecyclerView ListData;
    private CardView CardSeach,cardDetail;
    private CheckBox checkBoxNoUse,checkBoxUse,checkBoxNouseEndTime;
    private MyViewPagerAdapter myViewPagerAdapter;
    private Spinner spinnerFactory,spinnerPlanFSC;
    private NestedScrollView nestedScrollView;
    /**
     * sp holds the login values, read once in onCreate. spCreateDO is fetched again before each
     * read of the TempCreateDO store, so it always reflects what is stored at that moment.
     */
    private SharedPreferences sp,spLanguage,spCreateDO;
    private SharedPreferences.Editor editor;
    /**
     * Each loader replaces this dialog, and the matching callbacks dismiss whatever dialog the
     * field holds when they run.
     */
    private ProgressDialog progressDialog;
    private EditText inputContractNo;
    private AppCompatButton btnSearchContract,btnAddDo,btnCreateDo;
    private MaterialRippleLayout RippleAdd,RippleDelete,DeleteContract;
    /**
     * StatusOnSelect is "1" when TempCreateDO holds a picked contract. PlanNo is sent as plan_no
     * on creation. factory_id and plan_id_fsc mirror the spinner selections and are checked before
     * creating.
     */
    private String StatusOnSelect,document_no,branchID,branchName,strConNo,UserID,PlanNo,Language,
            TypeContract,TOKEN,plan_id_fsc = "",factory_id;
    /**
     * Holds the rows of the current listing. A fresh load replaces it and each further page
     * appends to it, so its size is also the offset of the next page.
     */
    private ArrayList<ArrayListingDO> arrayListingDOS = new ArrayList<>();
    /**
     * Holds the delivery numbers returned by the last successful creation; one pager page is built
     * for each.
     */
    private ArrayList<ArrayViewpageListingDO> arrayViewpageListingDOS = new ArrayList<>();
    /**
     * Spinner contents rebuilt by getListingContentDo. The factory list always begins with a "-1"
     * placeholder entry; the plan list holds only what the server sent.
     */
    private ArrayList<ArrayConfigFactoryID> arrayConfigFactoryIDS = new ArrayList<>();
    private ArrayList<ArrayConfigPlanFSC> arrayConfigPlanFSCS = new ArrayList<>();
    /**
     * Number of orders to create, kept between 0 and 5 by the plus and minus buttons. It is reset
     * to 0 before each search and after a creation that opened the pager.
     */
    private int NumcreateDo = 0;
    /**
     * Theme colours of the payment-type text, captured so they can be restored after the red
     * warning colour has been used.
     */
    private ColorStateList paymentTypeDefaultColors;
    /**
     * uptran_status is the status filter from the checkboxes: "0", "1" or "2", or "-1" when none
     * is ticked. CheckNumRow is the server's row total as text; "-1" means no listing has reported
     * a total yet.
     */
    private String uptran_status = "0",CheckNumRow = "-1";
    /** uptran_status of the current listing, so every page of it is requested with the same one. */
    private String pageUptranStatus;
    /**
     * LimitStart is the offset of the next page and LimitItem its size. Every new listing resets
     * them to 0 and 10.
     */
    private int LimitStart = 0;
    private int LimitItem = 10;
    /**
     * statusEndLoad keeps the end-of-data toast from repeating within one listing. statusLoad is
     * false while a page request is pending, so scroll events cannot start a second one.
     */
    private boolean statusEndLoad = false,statusLoad = true;
    /**
     * Replaced at each search and each page load. setLoadLimitItem compares the identity of this
     * field to detect that a newer listing has started.
     */
    private Handler handler = new Handler();
    /**
     * Sent as the type parameter. "all" lists every D/O in the branch; "pick" limits the listing
     * to the picked contract and product.
     */
    private String typeDO = "all";
    /**
     * Contract and product filters sent with listing and creation requests. Both are empty for the
     * branch-wide listing.
     */
    private String contract_no ="",productID ="";

    /**
     * This runs before onCreate, so the wrapped context decides the locale for every resource the
     * activity loads. The language applied is always "th", whatever the TempLanguage store holds.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds the views, reads the login values, wires the checkbox filters, counters, buttons,
     * scroll paging and spinners, restores any picked contract and starts the branch-wide listing.
     * The views must be bound before getTempCreateDO runs, because it writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bms_online);
        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // USERID and TOKEN are sent with every request. An empty string is used when nothing is
        // stored.
        sp = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");



        textTitleInput = findViewById(R.id.title_input);
        btnSearchContract = findViewById(R.id.btn_search_contract);
        btnCreateDo = findViewById(R.id.create_do);
        inputContractNo = findViewById(R.id.con_no);
        RippleAdd = findViewById(R.id.btn_add);
        RippleDelete = findViewById(R.id.btn_delete);
        DeleteContract = findViewById(R.id.delete_contract);
        btnAddDo = findViewById(R.id.add_do);
        textNumCreate = findViewById(R.id.number_create);
        textDocumentNo = findViewById(R.id.document_no);
        textPlanNo = findViewById(R.id.plan_no);
        textCustomerName = findViewById(R.id.customer_name);
        textCitizenID = findViewById(R.id.citizen_id);
        textProductName = findViewById(R.id.product_name);
        textAddress = findViewById(R.id.address);
        textPaymentType = findViewById(R.id.payment_type);
        // Captured before anything changes the colour, so getContentDO can undo the red warning.
        paymentTypeDefaultColors = textPaymentType.getTextColors();
        cardDetail = findViewById(R.id.card_detail);
        CardSeach = findViewById(R.id.card1_seach);
        spinnerFactory = findViewById(R.id.spinner_factory);
        spinnerPlanFSC = findViewById(R.id.spinner_plan_fsc);
        LayoutNotData = findViewById(R.id.not_data);
        LayoutListDo = findViewById(R.id.layout_list);
        ListData = findViewById(R.id.list_data);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the list. The
        // bottom-of-scroll paging listener below depends on that.
        ListData.setItemAnimator(new DefaultItemAnimator());
        ListData.setHasFixedSize(false);
        ListData.setNestedScrollingEnabled(false);
        textNumRow = findViewById(R.id.text_num_row);

        ViewAddress = findViewById(R.id.view_address);
        ViewPlanNo = findViewById(R.id.view_plan_no);
        LayoutAddress = findViewById(R.id.layout_address);
        LayoutPlanNo = findViewById(R.id.layout_plan_no);
        layoutPlanFsc = findViewById(R.id.layout_plan_fsc);
        layoutAddDo = findViewById(R.id.layout_add_do);
        checkBoxNoUse = findViewById(R.id.checkbox_no_use);
        checkBoxUse = findViewById(R.id.checkbox_use);
        checkBoxNouseEndTime = findViewById(R.id.checkbox_no_use_end_time);

        // The first checkbox starts ticked, which matches the initial uptran_status of "0" used by
        // the first listing.
        checkBoxNoUse.setChecked(true);
        uptran_status = "0";

        // Clearing the whole TempCreateDO store drops the picked contract and every detail saved
        // with it. commit writes synchronously, so a later getTempCreateDO sees the empty store.
        DeleteContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteContract.setVisibility(View.GONE);
                strConNo = "";
                inputContractNo.setText("");
                // Reset All
                spCreateDO = getApplication().getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
                editor = spCreateDO.edit();
                editor.clear();
                editor.commit();
            }
        });
        // The three checkboxes act as a radio group that may also be empty. Ticking one unticks
        // the other two and sets uptran_status to "0", "1" or "2". Unticking leaves "-1", which
        // the create/search button refuses.
        checkBoxNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewC) {
                btnCreateDo.setText("สร้าง/ค้นหาเลขที่ D/O");
                // The add-D/O section stays visible under this filter whether it is ticked or not;
                // only the other two filters, while ticked, hide it.
                if(checkBoxNoUse.isChecked()){
                    checkBoxUse.setChecked(false);
                    checkBoxNouseEndTime.setChecked(false);
                    uptran_status = "0";
                }else{
                    uptran_status = "-1";
                }
                layoutAddDo.setVisibility(View.VISIBLE);
            }
        });
        checkBoxNouseEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnCreateDo.setText("ค้นหาเลขที่ D/O");
                if(checkBoxNouseEndTime.isChecked()){
                    checkBoxNoUse.setChecked(false);
                    checkBoxUse.setChecked(false);
                    // checkBoxNouseEndTime maps to status "1" and checkBoxUse to "2". Both hide
                    // the add section, so new orders can only be created under status "0" or with
                    // no filter.
                    uptran_status = "1";
                    layoutAddDo.setVisibility(View.GONE);
                }else{
                    uptran_status = "-1";
                    layoutAddDo.setVisibility(View.VISIBLE);
                }

            }
        });
        checkBoxUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnCreateDo.setText("ค้นหาเลขที่ D/O");
                if(checkBoxUse.isChecked()){
                    checkBoxNoUse.setChecked(false);
                    checkBoxNouseEndTime.setChecked(false);
                    uptran_status = "2";
                    layoutAddDo.setVisibility(View.GONE);
                }else{
                    uptran_status = "-1";
                    layoutAddDo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Get Value Temp
        getTempCreateDO();


        // branchID, branchName and TypeContract must all be present. new String(null) throws
        // NullPointerException, which ends onCreate.
        Intent intent = getIntent();

        branchID = new String(intent.getStringExtra("branchID"));
        branchName = new String(intent.getStringExtra("branchName"));
        TypeContract = new String(intent.getStringExtra("TypeContract"));


        // The first listing covers the whole branch with the initial status filter "0".
        LoadListingAllDO();


        // Get Type Contract

        if(TypeContract.equals("1")){
            // TypeContract "1" selects the FSC contract label; any other value selects the plain
            // label.
            textTitleInput.setText("เลขที่สัญญา FSC : ");
        }else{
            textTitleInput.setText("เลขที่สัญญา : ");
        }

        textNumCreate.setText(""+NumcreateDo);
        // The counter clamps at its ends: plus does nothing at 5 and minus does nothing at 0. Each
        // change is written to textNumCreate, which is what the user sees.
        RippleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NumcreateDo != 5){
                    NumcreateDo = NumcreateDo + 1;
                    textNumCreate.setText(""+NumcreateDo);
                }
            }
        });
        RippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NumcreateDo != 0){
                    NumcreateDo = NumcreateDo - 1;
                    textNumCreate.setText(""+NumcreateDo);
                }

            }
        });



        // The checks run in order: a non-empty contract field, then an FSC plan other than "-1"
        // when plans exist, then a count above zero, then a factory other than the "-1"
        // placeholder. Only when all pass is a confirmation shown, and its confirm button starts
        // LoadCreateDeliveryNo. Each failure shows a toast and, where a spinner is at fault, opens
        // that spinner.
        btnAddDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputContractNo.getText().toString().length() != 0){
                    // The plan is only checked when the last listing returned plans. An empty plan
                    // id passes this check.
                    if(arrayConfigPlanFSCS.size() != 0){
                        if(plan_id_fsc.equals("-1")){
                            TastyToast.makeText(getApplicationContext(),"กรุณาระบุเลขที่แปลง FSC",Toast.LENGTH_SHORT,TastyToast.WARNING);
                            spinnerPlanFSC.performClick();
                            return;
                        }
                    }

                    if(NumcreateDo > 0){
                        // factory_id is null until the spinner reports a selection, and "-1" while
                        // the placeholder is selected.
                        if(factory_id != null && !factory_id.equals("-1")){
                            // SweetAlertDialog needs a window-capable context, so it takes the
                            // clicked view's root context rather than the application context.
                            SweetAlertDialog alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            alertDialog.setTitleText("ยืนยัน!");
                            alertDialog.setContentText("คุณต้องการเพิ่มข้อมูลใบส่งสินค้าใช่หรือไม่?");
                            alertDialog.setConfirmText("ตกลง");
                            alertDialog.setCancelText("ยกเลิก");
                            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            alertDialog.setCancelable(true);
                            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    LoadCreateDeliveryNo();
                                }
                            });
                            alertDialog.show();
                        }else{
                            TastyToast.makeText(getApplicationContext(),"กรุณาระบุปลายทาง",Toast.LENGTH_SHORT, TastyToast.WARNING);
                            spinnerFactory.performClick();
                        }
                    }else{
                        TastyToast.makeText(getApplicationContext(),"กรุณาระบุจำนวนที่ต้องการเพิ่ม",Toast.LENGTH_SHORT, TastyToast.WARNING);
                    }

                }else{
                    TastyToast.makeText(getApplicationContext(),"กรุณาตรวจสอบเลขที่สัญญา",Toast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        // Opens the contract search with the branch and the contract type. Nothing comes back to
        // this screen directly; onResume rereads the TempCreateDO store when the screen returns.
        btnSearchContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BmsOnlineActivity.this, SearchContractBMS.class);
                intent.putExtra("typeContract", TypeContract);
                intent.putExtra("branchID", branchID);
                intent.putExtra("branchName", branchName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The result panels are hidden and the create counter returns to 0 before any request. An
        // empty contract field then lists the whole branch; otherwise the picked contract's
        // details and listing are loaded.
        btnCreateDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strConNo = inputContractNo.getText().toString();
                // "-1" means no status checkbox is ticked. No request is sent in that case.
                if(uptran_status.equals("-1")){
                    TastyToast.makeText(getApplicationContext(),"กรุณาระบุสถานะการค้นหา D/O",Toast.LENGTH_SHORT,TastyToast.WARNING);
                }else {
                    // A fresh Handler makes any page load still waiting in setLoadLimitItem see a
                    // different handler and drop itself.
                    handler = new Handler();

                    if (strConNo.length() == 0) {
                        cardDetail.setVisibility(View.GONE);
                        LayoutListDo.setVisibility(View.GONE);
                        LayoutNotData.setVisibility(View.GONE);
                        NumcreateDo = 0;
                        textNumCreate.setText("" + NumcreateDo);

                        LoadListingAllDO();

                    } else {
                        cardDetail.setVisibility(View.GONE);
                        LayoutListDo.setVisibility(View.GONE);
                        LayoutNotData.setVisibility(View.GONE);
                        NumcreateDo = 0;
                        textNumCreate.setText("" + NumcreateDo);


                        // Load Data
                        LoadListingContentDo();

                    }
                }
            }
        });

        // Paging trigger: it fires when scrollY reaches the child's height minus the viewport
        // height. For example, a 2400px child in an 800px viewport triggers at scrollY 1600 or
        // more, and every further scroll event there fires again.
        LayoutLoadLimitData = findViewById(R.id.layout_loadlimit_data);
        nestedScrollView = findViewById(R.id.slide_bms);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        try {
                            // The row total is read back from the text shown. If that text is not
                            // a number, parseInt throws and the catch below swallows it, so
                            // nothing happens.
                            int shortNum = Integer.parseInt(textNumRow.getText().toString());
                            // More rows remain while fewer are loaded than the total. With 10
                            // loaded of 23, the footer shows and the next page is fetched; an
                            // empty list never pages. statusLoad lets only one page request run at
                            // a time.
                            if(arrayListingDOS.size() < shortNum && arrayListingDOS.size() != 0){
                                LayoutLoadLimitData.setVisibility(View.VISIBLE);
                                if(statusLoad){
                                    statusLoad = false;
                                    setLoadLimitItem();
                                }
                            }else{
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                // Once every row is loaded, the completion toast shows once per
                                // listing. While CheckNumRow is "-1" no listing has loaded, so
                                // nothing is announced.
                                if(!CheckNumRow.equals("-1") && !statusEndLoad){
                                    statusEndLoad = true;
                                    Toast.makeText(getApplication(),"โหลดข้อมูลเสร็จสิ้น",Toast.LENGTH_SHORT).show();

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

        // Copies the selected factory id into factory_id. The first entry is the "-1" placeholder,
        // so a freshly filled spinner reports "-1" until the user picks a factory.
        spinnerFactory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigFactoryID factoryID = (ArrayConfigFactoryID)spinnerFactory.getSelectedItem();
                factory_id = factoryID.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Copies the selected plan id into plan_id_fsc. getListingContentDo clears that field to
        // "" before refilling this spinner.
        spinnerPlanFSC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayConfigPlanFSC configPlanFSC = (ArrayConfigPlanFSC)spinnerPlanFSC.getSelectedItem();
                plan_id_fsc = configPlanFSC.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Reports to MyApplication that the screen has left the foreground, as onStop does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Rereads TempCreateDO each time the screen returns, so a contract picked in the search screen
     * shows up in the field. The null check skips the reread when the field has not been bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // Resume Check
        if(inputContractNo != null){
            getTempCreateDO();
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * When StatusOnSelect is "1", the stored document_no fills the contract field and the clear
     * button appears. Earlier results are hidden so they are not read as belonging to the new
     * contract. Otherwise the field is emptied. The user still has to press the create/search
     * button to load anything.
     */
    private void getTempCreateDO(){
        // Get Value
        spCreateDO = getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
        StatusOnSelect = spCreateDO.getString("StatusOnSelect","0");

        if(StatusOnSelect.equals("1")){
            document_no = spCreateDO.getString("document_no","");
            inputContractNo.setText(document_no);
            DeleteContract.setVisibility(View.VISIBLE);
            cardDetail.setVisibility(View.GONE);
            LayoutListDo.setVisibility(View.GONE);
            LayoutNotData.setVisibility(View.GONE);
        }else{
            inputContractNo.setText("");
        }
    }
    /**
     * Posts a request to create NumcreateDo orders for the picked contract and factory. On
     * StatusID 1, the returned delivery numbers replace arrayViewpageListingDOS and the listing is
     * reloaded with type "create_do". Any other status, a JSON failure or a Volley error only
     * shows a toast.
     */
    private void CreateDeliveryNo() {

        String CHECK_VALUE_CREATE = "https://api.backend.example/application/sql_bms_online.php?mode=CreateDeliveryNo";
        // When FSC plans were offered and one is selected, its id replaces the stored plan number
        // as plan_no.
        if(arrayConfigPlanFSCS.size() != 0){
            if(plan_id_fsc.length() != 0 ){
                PlanNo = plan_id_fsc;
            }
        }

        StringRequest Value = new StringRequest(Request.Method.POST,
                CHECK_VALUE_CREATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first, so no outcome, including a JSON failure, leaves the
                        // spinner on screen. The second dismiss in the catch has no further effect
                        // on an already dismissed dialog.
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int S1 = obj.getInt("StatusID");
                            if(S1 == 1){
                                arrayViewpageListingDOS = new ArrayList<ArrayViewpageListingDO>();
                                JSONArray jsonArray = obj.getJSONArray("array_value");
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject JO = jsonArray.getJSONObject(i);
                                    String delivery_no = JO.getString("delivery_no");
                                    arrayViewpageListingDOS.add(new ArrayViewpageListingDO(delivery_no));
                                }
                                // The reload must come after the numbers are stored.
                                // getListingContentDo reads arrayViewpageListingDOS when Type is
                                // create_do, and the pager looks each number up in the freshly
                                // loaded rows.
                                LoadRefreshListingContentDo("create_do");

                                TastyToast.makeText(getApplication(),"สร้าง DO ล่วงหน้าเรียบร้อย",Toast.LENGTH_SHORT,TastyToast.SUCCESS);
                            }else{
                                TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการบันทึกข้อมูล กรุณาลองใหม่",Toast.LENGTH_SHORT,TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",Toast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                // The Volley error subclasses are tested in this order. An error of any other type
                // closes the dialog without showing a toast.
                if ((error instanceof TimeoutError) ||(error instanceof NoConnectionError)) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError",Toast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchID);
                params.put("factory_id", factory_id);
                params.put("type_contract", TypeContract);
                params.put("num_create", String.valueOf(NumcreateDo));
                params.put("contract_no", contract_no);
                params.put("product_id", productID);
                params.put("plan_no", PlanNo);
                params.put("payment_type", spCreateDO.getString("payment_type_id",""));
                return params;
            }
        };
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, which is why they change views directly.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(Value);
    }
    /**
     * Shows a spinner the user cannot cancel, waits half a second on a worker thread, then posts
     * CreateDeliveryNo to the main thread. Both the request and its view updates must run there.
     */
    private void LoadCreateDeliveryNo(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on the main thread, so the runnable posted from the worker runs on the main
        // looper.
        final Handler uiHandler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) { }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Check Value
                        CreateDeliveryNo();
                    }
                });
            }
        }).start();
    }

    // Load
    private void LoadListingAllDO(){
        // Resets paging and filters to the branch-wide form: offset 0, page size 10, no row total,
        // type "all", and empty contract, product and plan. The resets happen before the delayed
        // request reads them.
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusEndLoad = false;
        typeDO = "all";
        contract_no = "";
        productID = "";
        PlanNo = "";
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler uiHandler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) { }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getListingContentDoAllInBranch();
                    }
                });
            }
        }).start();
    }

    /**
     * Unlike the other loaders, this one resets nothing itself. getContentDO does the resets when
     * it runs after the half-second delay.
     */
    private void LoadListingContentDo(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler uiHandler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) { }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getContentDO();
                    }
                });
            }
        }).start();
    }

    /**
     * Does the same resets as getContentDO but leaves the detail card alone. Type is passed
     * through so that a create_do reload opens the pager.
     */
    private void LoadRefreshListingContentDo(final String Type){
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusEndLoad = false;
        typeDO = "pick";

        // The filters come from the stored contract, so the reload shows the contract just used
        // for creation.
        spCreateDO = getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
        contract_no = spCreateDO.getString("document_no","");
        productID = spCreateDO.getString("product_id","");
        PlanNo = spCreateDO.getString("plan_no","");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler uiHandler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) { }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getListingContentDo(Type);
                    }
                });
            }
        }).start();
    }


    /**
     * Resets paging, takes the filters and detail texts from TempCreateDO, fills the detail card,
     * then requests the first page for the contract.
     */
    private void getContentDO() {
        LimitStart = 0;
        LimitItem = 10;
        CheckNumRow = "-1";
        statusEndLoad = false;
        typeDO = "pick";
        spCreateDO = getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
        contract_no = spCreateDO.getString("document_no","");
        productID = spCreateDO.getString("product_id","");
        PlanNo = spCreateDO.getString("plan_no","");

        // A stored typeContract of "1" shows the plan number row as well as the address; any other
        // value shows only the address.
        if(spCreateDO.getString("typeContract","-").equals("1")){
            ViewAddress.setVisibility(View.VISIBLE);
            ViewPlanNo.setVisibility(View.VISIBLE);
            LayoutAddress.setVisibility(View.VISIBLE);
            LayoutPlanNo.setVisibility(View.VISIBLE);
        }else{
            ViewAddress.setVisibility(View.VISIBLE);
            ViewPlanNo.setVisibility(View.GONE);
            LayoutAddress.setVisibility(View.VISIBLE);
            LayoutPlanNo.setVisibility(View.GONE);
        }

        textDocumentNo.setText(spCreateDO.getString("document_no","-"));
        textPlanNo.setText(spCreateDO.getString("plan_no","-"));
        String PrenameID = spCreateDO.getString("PrenameID","");
        String SupName = spCreateDO.getString("SupName","");
        String SupSurname = spCreateDO.getString("SupSurname","");

        // Missing name parts default to empty strings, so a contract with no stored name shows a
        // single space.
        textCustomerName.setText(PrenameID+SupName+" "+SupSurname);
        String citizen_id = spCreateDO.getString("citizen_id","-");
        // An empty stored value shows "-". When the key is absent, the default "-" is one
        // character long and is shown unchanged.
        if (citizen_id.length() == 0 || citizen_id.equals("")) {
            textCitizenID.setText("-");
        } else {

            // Only values of 13 characters or more are grouped; shorter ones are shown as stored.
            if (citizen_id.length() <= 0 || citizen_id.length() >= 13) {
                // Each insert position is measured from the end of the already hyphenated text.
                // For 1234567890123, the steps give 123456789012-3, then 1234567890-12-3, then
                // 12345-67890-12-3, and finally 1-2345-67890-12-3, a 1-4-5-2-1 grouping.
                StringBuffer bf = new StringBuffer(citizen_id);
                bf.insert(citizen_id.length() - 1, "-");
                StringBuffer F1 = new StringBuffer(bf.toString());
                F1.insert(bf.toString().length() - 4, "-");
                StringBuffer F2 = new StringBuffer(F1.toString());
                F2.insert(F1.toString().length() - 10, "-");
                StringBuffer F3 = new StringBuffer(F2.toString());
                F3.insert(F2.toString().length() - 15, "-");
                citizen_id = F3.toString();
            }
            textCitizenID.setText(citizen_id);
        }
        String product_id = spCreateDO.getString("product_id","-");
        String product_name = spCreateDO.getString("product_name","-");
        textProductName.setText(product_id+" : "+product_name);

        String doc_no = spCreateDO.getString("doc_no","-");
        String doc_moo = spCreateDO.getString("doc_moo","-");
        String doc_tumbon = spCreateDO.getString("doc_tumbon","-");
        String doc_ampao = spCreateDO.getString("doc_ampao","-");
        String doc_city = spCreateDO.getString("doc_city","-");
        // Each missing address part shows "-" after its label, so a partial address keeps its
        // shape.
        String Address = "เลขที่ "+doc_no+" หมู่ "+doc_moo+" ต."+doc_tumbon+" อ."+doc_ampao+" จ."+doc_city;
        textAddress.setText(Address);

        // A missing key yields "-" and shows the stored name in the theme colour. Only an empty
        // stored id turns the text red and shows a warning in place of the name.
        String payment_type_id = spCreateDO.getString("payment_type_id","-");
        if(payment_type_id.length() != 0){
            textPaymentType.setTextColor(paymentTypeDefaultColors);
            textPaymentType.setText(spCreateDO.getString("payment_type_name","-"));
        }else{
            textPaymentType.setTextColor(getResources().getColor(R.color.Red));
            textPaymentType.setText("ไปกำหนดประเภทการจ่ายที่ข้อมูลสมาชิกก่อน");
        }




        // search_do is not create_do, so the pager dialog stays closed on this path.
        getListingContentDo("search_do");

    }

    /**
     * Fetches the first page for the current filters and rebuilds everything derived from it: the
     * factory spinner, the FSC plan spinner, the row total and the list adapter. The caller must
     * already have set typeDO, contract_no, productID, LimitStart, LimitItem and CheckNumRow,
     * because getParams reads them.
     */
    final void getListingContentDo(final String Type){

        // The lists are replaced, not cleared. Until the new adapter is set below, the old adapter
        // keeps its old list, and the scroll listener sees an empty list, so it does not page.
        arrayConfigFactoryIDS = new ArrayList<ArrayConfigFactoryID>();
        arrayConfigPlanFSCS = new ArrayList<ArrayConfigPlanFSC>();
        arrayListingDOS = new ArrayList<ArrayListingDO>();
        // The status filter is copied here so later pages use it, even if a checkbox changes in
        // the meantime.
        pageUptranStatus = uptran_status;
        // Cleared so a plan chosen for the previous contract is not sent. The plan spinner sets a
        // new id once it is filled.
        plan_id_fsc = "";

        String CHECK_VALUE_CREATE = "https://api.backend.example/application/sql_bms_online.php?mode=getListingContentDo";
        StringRequest Value = new StringRequest(Request.Method.POST,
                CHECK_VALUE_CREATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // The factory and plan arrays are read before StatusID. A reply
                            // missing either key throws JSONException and takes the failure path,
                            // even if it carries rows.
                            JSONObject obj = new JSONObject(response);
                            // Factory
                            arrayConfigFactoryIDS.add(new ArrayConfigFactoryID("-1","ระบุ"));
                            JSONArray jsonArrayFactory = obj.getJSONArray("array_fac");
                            for(int i = 0; i < jsonArrayFactory.length(); i++){
                                JSONObject jo = jsonArrayFactory.getJSONObject(i);
                                String factory_id = jo.getString("factory_id");
                                String fac_name = jo.getString("fac_name");
                                arrayConfigFactoryIDS.add(new ArrayConfigFactoryID(factory_id,fac_name));
                            }
                            ArrayAdapter<ArrayConfigFactoryID> ArrayFactoryID = new ArrayAdapter<ArrayConfigFactoryID>(getApplication(),R.layout.custom_spinner_item_leave,arrayConfigFactoryIDS);
                            spinnerFactory.setAdapter(ArrayFactoryID);

                            // Config Plan FSC
                            JSONArray ja_plan_fsc = obj.getJSONArray("array_plan_fsc");
                            for(int i = 0; i < ja_plan_fsc.length(); i++){
                                JSONObject jo = ja_plan_fsc.getJSONObject(i);
                                String id = jo.getString("id");
                                String name = jo.getString("name");
                                arrayConfigPlanFSCS.add(new ArrayConfigPlanFSC(id,name));
                            }
                            // The plan section is shown only when the server sent plans. Otherwise
                            // btnAddDo skips the plan check.
                            if(arrayConfigPlanFSCS.size() != 0) {
                                ArrayAdapter<ArrayConfigPlanFSC> ArrayConfigPlanFSC = new ArrayAdapter<ArrayConfigPlanFSC>(getApplication(), R.layout.custom_spinner_item_leave, arrayConfigPlanFSCS);
                                spinnerPlanFSC.setAdapter(ArrayConfigPlanFSC);
                                layoutPlanFsc.setVisibility(View.VISIBLE);
                            }else{
                                layoutPlanFsc.setVisibility(View.GONE);
                            }
                            // Config List
                            int S1 = obj.getInt("StatusID");
                            // StatusID 1 means rows were found. Any other value shows the
                            // empty-state panel but keeps the spinners filled above, so creation
                            // is still possible.
                            if(S1 == 1){
                                cardDetail.setVisibility(View.VISIBLE);
                                LayoutNotData.setVisibility(View.GONE);

                                // numrow
                                try {
                                    // A missing num_row sets the total to "0". The scroll listener
                                    // then treats the listing as complete.
                                    String num_row = obj.getString("num_row");
                                    CheckNumRow = num_row;
                                }catch (Exception e){
                                    e.printStackTrace();
                                    CheckNumRow = "0";
                                }


                                textNumRow.setText(CheckNumRow);
                                ListData.setVisibility(View.VISIBLE);
                                LayoutListDo.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = obj.getJSONArray("array_value");
                                // The loop's locals uptran_status and factory_id hide the fields
                                // of the same name, so parsing rows leaves the filter and the
                                // factory selection untouched.
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    String count_hour = o.getString("count_hour");
                                    String uptran_status = o.getString("uptran_status");
                                    String uptran_status_id = o.getString("uptran_status_id");
                                    String delivery_no = o.getString("delivery_no");
                                    String delivery_no_file = o.getString("delivery_no_file");
                                    String factory_id = o.getString("factory_id");
                                    String factory_name = o.getString("factory_name");
                                    String pl_id = o.getString("pl_id");
                                    String trans_price_status = o.getString("trans_price_status");
                                    String gen_date = o.getString("gen_date");
                                    String payment_type = o.getString("payment_type");
                                    String datetime_expired = o.getString("datetime_expired");
                                    String product_group = o.getString("product_group");
                                    String product = o.getString("product");
                                    String price = o.getString("price");
                                    String namecompany = o.getString("namecompany");
                                    String deptofbranch = o.getString("deptofbranch");
                                    String branchname = o.getString("branchname");
                                    String branchtel = o.getString("branchtel");
                                    String log_system = o.getString("log_system");
                                    String plan_no = o.getString("plan_no");
                                    String plan_name = o.getString("plan_name");
                                    String supplier_name = o.getString("supplier_name");
                                    String doc_no = o.getString("doc_no");
                                    String doc_moo = o.getString("doc_moo");
                                    String doc_tumbon = o.getString("doc_tumbon");
                                    String doc_ampao = o.getString("doc_ampao");
                                    String doc_city = o.getString("doc_city");
                                    String promise_id = o.getString("promise_id");

                                    // The argument order differs from the parse order:
                                    // trans_price_status is read ninth but passed last.
                                    arrayListingDOS.add(new ArrayListingDO(count_hour,uptran_status,uptran_status_id,delivery_no,delivery_no_file,
                                            factory_id,factory_name,pl_id,gen_date,payment_type,datetime_expired,product_group,product,price,
                                            namecompany,deptofbranch,branchname,branchtel,log_system,plan_no,plan_name,supplier_name,
                                            doc_no,doc_moo,doc_tumbon,doc_ampao,doc_city,promise_id,trans_price_status));
                                }
                                // Set
                                ListData.getRecycledViewPool().clear();
                                // A fresh load sets a new layout manager and adapter. The recycled
                                // pool is cleared first so views bound by the old adapter are not
                                // reused.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
                                linearLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(linearLayoutManager);
                                // The adapter receives arrayListingDOS itself, which is why later
                                // pages appended to that list appear after notifyDataSetChanged.
                                myAdapterCreateDO = new MyAdapterCreateDO(getApplicationContext(),arrayListingDOS,textNumRow,LayoutNotData,LayoutListDo,TypeContract);
                                ListData.setAdapter(myAdapterCreateDO);
                                ListData.invalidate();

                                // After a creation, the pager opens only if numbers came back, and
                                // the counter then returns to 0.
                                if(Type.equals("create_do")){
                                    if(arrayViewpageListingDOS.size() != 0){
                                        // Show
                                        setViewPageCreateDo();
                                        NumcreateDo = 0;
                                        textNumCreate.setText(""+NumcreateDo);
                                        TastyToast.makeText(getApplication(),"บันทึกรุปภาพเรียบร้อย",Toast.LENGTH_SHORT,TastyToast.SUCCESS);
                                    }
                                }

                            }else{
                                // No rows: the detail card stays visible with the empty-state
                                // panel, so the picked contract can still be acted on.
                                LayoutListDo.setVisibility(View.GONE);
                                LayoutNotData.setVisibility(View.VISIBLE);
                                cardDetail.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล",Toast.LENGTH_SHORT,TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            // A malformed reply hides the detail card and the list and leaves only
                            // the empty-state panel.
                            LayoutNotData.setVisibility(View.VISIBLE);
                            cardDetail.setVisibility(View.GONE);
                            LayoutListDo.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",Toast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the screen falls back to the empty-state panel
                // before the error toast.
                LayoutNotData.setVisibility(View.VISIBLE);
                cardDetail.setVisibility(View.GONE);
                LayoutListDo.setVisibility(View.GONE);
                progressDialog.dismiss();
                if ((error instanceof TimeoutError) ||(error instanceof NoConnectionError)) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError",Toast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchID);
                params.put("type_contract", TypeContract);
                params.put("contract_no", contract_no);
                params.put("product_id", productID);
                params.put("type", typeDO);
                params.put("uptran_status", uptran_status);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(Value);
    }

    /**
     * Branch-wide version of getListingContentDo. It leaves the spinners and the detail card alone
     * and relies on LoadListingAllDO having set the paging and filter fields.
     */
    private void  getListingContentDoAllInBranch() {
        arrayListingDOS = new ArrayList<ArrayListingDO>();
        pageUptranStatus = uptran_status;
        String CHECK_VALUE_CREATE = "https://api.backend.example/application/sql_bms_online.php?mode=getListingContentDo";
        StringRequest Value = new StringRequest(Request.Method.POST,
                CHECK_VALUE_CREATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int S1 = obj.getInt("StatusID");
                            if(S1 == 1){
                                LayoutListDo.setVisibility(View.VISIBLE);
                                LayoutNotData.setVisibility(View.GONE);

                                // numrow
                                try {
                                    String num_row = obj.getString("num_row");
                                    CheckNumRow = num_row;
                                }catch (Exception e){
                                    e.printStackTrace();
                                    CheckNumRow = "0";
                                }

                                textNumRow.setText(CheckNumRow);
                                ListData.setVisibility(View.VISIBLE);
                                LayoutListDo.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = obj.getJSONArray("array_value");
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    String count_hour = o.getString("count_hour");
                                    String uptran_status = o.getString("uptran_status");
                                    String uptran_status_id = o.getString("uptran_status_id");
                                    String delivery_no = o.getString("delivery_no");
                                    String delivery_no_file = o.getString("delivery_no_file");
                                    String factory_id = o.getString("factory_id");
                                    String factory_name = o.getString("factory_name");
                                    String pl_id = o.getString("pl_id");
                                    String trans_price_status = o.getString("trans_price_status");
                                    String gen_date = o.getString("gen_date");
                                    String payment_type = o.getString("payment_type");
                                    String datetime_expired = o.getString("datetime_expired");
                                    String product_group = o.getString("product_group");
                                    String product = o.getString("product");
                                    String price = o.getString("price");
                                    String namecompany = o.getString("namecompany");
                                    String deptofbranch = o.getString("deptofbranch");
                                    String branchname = o.getString("branchname");
                                    String branchtel = o.getString("branchtel");
                                    String log_system = o.getString("log_system");
                                    String plan_no = o.getString("plan_no");
                                    String plan_name = o.getString("plan_name");
                                    String supplier_name = o.getString("supplier_name");
                                    String doc_no = o.getString("doc_no");
                                    String doc_moo = o.getString("doc_moo");
                                    String doc_tumbon = o.getString("doc_tumbon");
                                    String doc_ampao = o.getString("doc_ampao");
                                    String doc_city = o.getString("doc_city");
                                    String promise_id = o.getString("promise_id");

                                    arrayListingDOS.add(new ArrayListingDO(count_hour,uptran_status,uptran_status_id,delivery_no,delivery_no_file,
                                            factory_id,factory_name,pl_id,gen_date,payment_type,datetime_expired,product_group,product,price,
                                            namecompany,deptofbranch,branchname,branchtel,log_system,plan_no,plan_name,supplier_name,
                                            doc_no,doc_moo,doc_tumbon,doc_ampao,doc_city,promise_id,trans_price_status));
                                }
                                // Set
                                ListData.getRecycledViewPool().clear();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
                                linearLayoutManager.setAutoMeasureEnabled(true);
                                ListData.setLayoutManager(linearLayoutManager);
                                myAdapterCreateDO = new MyAdapterCreateDO(getApplicationContext(),arrayListingDOS,textNumRow,LayoutNotData,LayoutListDo,TypeContract);
                                ListData.setAdapter(myAdapterCreateDO);
                                ListData.invalidate();
                            }else{
                                // Only the empty-state panel is shown here; the list panel is not
                                // hidden, unlike the contract version.
                                LayoutNotData.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล",Toast.LENGTH_SHORT,TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            LayoutNotData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",Toast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LayoutNotData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                if ((error instanceof TimeoutError) ||(error instanceof NoConnectionError)) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError",Toast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchID);
                params.put("type_contract", TypeContract);
                params.put("contract_no", contract_no);
                params.put("product_id", productID);
                params.put("type", typeDO);
                params.put("uptran_status", uptran_status);
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(Value);
    }

    /**
     * Fetches the page at offset LimitStart, appends its rows to arrayListingDOS and notifies the
     * existing adapter instead of building a new one. Every outcome sets statusLoad back to true
     * so the next bottom scroll may ask again. On failure or when no rows come back, the loading
     * footer is hidden.
     */
    private void getValueRefresSearch(){
        String CHECK_VALUE_CREATE = "https://api.backend.example/application/sql_bms_online.php?mode=getListingContentDo";
        StringRequest Value = new StringRequest(Request.Method.POST,
                CHECK_VALUE_CREATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Page loads show no dialog of their own. This dismisses whatever dialog
                        // the field last held.
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int S1 = obj.getInt("StatusID");
                            if(S1 == 1){

                                JSONArray jsonArray = obj.getJSONArray("array_value");
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    String count_hour = o.getString("count_hour");
                                    String uptran_status = o.getString("uptran_status");
                                    String uptran_status_id = o.getString("uptran_status_id");
                                    String delivery_no = o.getString("delivery_no");
                                    String delivery_no_file = o.getString("delivery_no_file");
                                    String factory_id = o.getString("factory_id");
                                    String factory_name = o.getString("factory_name");
                                    String pl_id = o.getString("pl_id");
                                    String trans_price_status = o.getString("trans_price_status");
                                    String gen_date = o.getString("gen_date");
                                    String payment_type = o.getString("payment_type");
                                    String datetime_expired = o.getString("datetime_expired");
                                    String product_group = o.getString("product_group");
                                    String product = o.getString("product");
                                    String price = o.getString("price");
                                    String namecompany = o.getString("namecompany");
                                    String deptofbranch = o.getString("deptofbranch");
                                    String branchname = o.getString("branchname");
                                    String branchtel = o.getString("branchtel");
                                    String log_system = o.getString("log_system");
                                    String plan_no = o.getString("plan_no");
                                    String plan_name = o.getString("plan_name");
                                    String supplier_name = o.getString("supplier_name");
                                    String doc_no = o.getString("doc_no");
                                    String doc_moo = o.getString("doc_moo");
                                    String doc_tumbon = o.getString("doc_tumbon");
                                    String doc_ampao = o.getString("doc_ampao");
                                    String doc_city = o.getString("doc_city");
                                    String promise_id = o.getString("promise_id");

                                    arrayListingDOS.add(new ArrayListingDO(count_hour,uptran_status,uptran_status_id,delivery_no,delivery_no_file,
                                            factory_id,factory_name,pl_id,gen_date,payment_type,datetime_expired,product_group,product,price,
                                            namecompany,deptofbranch,branchname,branchtel,log_system,plan_no,plan_name,supplier_name,
                                            doc_no,doc_moo,doc_tumbon,doc_ampao,doc_city,promise_id,trans_price_status));
                                }
                                // myAdapterCreateDO comes from the last successful first-page
                                // load. A page is only requested after that load has filled the
                                // list, because the scroll listener needs a non-empty list.
                                myAdapterCreateDO.notifyDataSetChanged();
                                statusLoad = true;
                            }else{
                                // An empty page leaves the row count as it was, so the listener
                                // asks again on the next bottom scroll while fewer rows are held
                                // than the total.
                                statusLoad = true;
                                LayoutLoadLimitData.setVisibility(View.GONE);
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplication(),"ไม่พบข้อมูล",Toast.LENGTH_SHORT,TastyToast.INFO);
                            }

                        } catch (JSONException e) {
                            statusLoad = true;
                            LayoutLoadLimitData.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",Toast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                statusLoad = true;
                LayoutLoadLimitData.setVisibility(View.GONE);
                if ((error instanceof TimeoutError) ||(error instanceof NoConnectionError)) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(),"เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",Toast.LENGTH_SHORT,TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(),"Error : ParseError",Toast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("branch_id", branchID);
                params.put("type_contract", TypeContract);
                params.put("contract_no", contract_no);
                params.put("product_id", productID);
                params.put("type", typeDO);
                // pageUptranStatus is used rather than uptran_status, so every page of one listing
                // uses the same filter.
                params.put("uptran_status", pageUptranStatus);
                // LimitStart equals the number of rows already held. After two pages it is 20, and
                // with LimitItem 10 the server is asked for rows 20 to 29.
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(Value);
    }

    /**
     * Waits one second off the main thread. Then, on the main thread, it sets the offset to the
     * current row count and requests the next page. The handler captured at the start marks which
     * listing this page belongs to.
     */
    private void setLoadLimitItem(){
        // btnCreateDo also replaces this field, so a search started during the pause changes it
        // and the check below drops this page.
        handler = new Handler();
        final Handler pageHandler = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
                // Posted through the field as it is at post time, which may already be a newer
                // handler. Both handlers run on the main looper, so only the identity check
                // decides.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new listing has started during the pause; this page load is dropped.
                        if (pageHandler != handler) {
                            // statusLoad must be released here; otherwise the gate in the scroll
                            // listener would stay closed for the new listing.
                            statusLoad = true;
                            return;
                        }
                        int arr_size = arrayListingDOS.size();
                        LimitStart = arr_size;
                        getValueRefresSearch();


                    }
                });

            }
        }).start();
    }
    /**
     * Opens a full-width dialog that cannot be cancelled and pages through the newly created
     * delivery numbers. A counter such as "1/N" is updated on each page change, and only the
     * cancel button closes the dialog.
     */
    private void setViewPageCreateDo(){
        final Dialog view_image_catalog = new Dialog(BmsOnlineActivity.this);
        view_image_catalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view_image_catalog.setContentView(R.layout.dialog_viewpage_do);
        view_image_catalog.setCancelable(false);
        // The transparent window background lets the layout's own rounded or card background show
        // instead of the default dialog frame.
        view_image_catalog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = view_image_catalog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        FloatingActionButton cancelZoom = view_image_catalog.findViewById(R.id.cancel);
        viewPager = view_image_catalog.findViewById(R.id.view_pager);
        final TextView textView = view_image_catalog.findViewById(R.id.num_do);
        // Keeping every page alive builds all pages at once. Each order's QR card is then drawn
        // and saved without the user swiping to it.
        viewPager.setOffscreenPageLimit(arrayViewpageListingDOS.size());
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);

        textView.setText("1/"+arrayViewpageListingDOS.size());

        // Set View Page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index starts at 0, so the first of three pages shows 1/3.
                textView.setText((i+1)+"/"+arrayViewpageListingDOS.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Action
        cancelZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_image_catalog.dismiss();
                view_image_catalog.cancel();
            }
        });

        // Show
        view_image_catalog.show();
    }
    /**
     * Builds one page per created delivery number from dialog_show_detail_do_create. Each page is
     * filled from the matching row in arrayListingDOS and gets its QR code. The page object is the
     * view itself, removed again in destroyItem.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) BmsOnlineActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_show_detail_do_create, container, false);
            // The position indexes arrayViewpageListingDOS directly; getCount keeps it in range.
            final ArrayViewpageListingDO arrayListingDO = arrayViewpageListingDOS.get(position);
            // Init
            TextView fsc = view.findViewById(R.id.text_fsc);
            LinearLayout fsc1 = view.findViewById(R.id.layout_fsc);
            LinearLayout fsc2 = view.findViewById(R.id.layout_fsc2);
            LinearLayout nonfsc = view.findViewById(R.id.layout_non_fsc);
            ImageView qrCodeImageview = view.findViewById(R.id.qr_code);
            CardView bms_layout_capture = view.findViewById(R.id.layout_capture);

            TextView branch_name = view.findViewById(R.id.branch_name);
            TextView gen_date = view.findViewById(R.id.gen_date);
            TextView namecompany = view.findViewById(R.id.namecompany);
            TextView branchtel = view.findViewById(R.id.branchtel);
            TextView delivery_no = view.findViewById(R.id.delivery_no);
            TextView product_fsc = view.findViewById(R.id.product_fsc);
            TextView plan_name_fsc = view.findViewById(R.id.plan_name_fsc);
            TextView plan_no_fsc = view.findViewById(R.id.plan_no_fsc);

            TextView address1_fsc = view.findViewById(R.id.address1_fsc);
            TextView address2_fsc = view.findViewById(R.id.address2_fsc);
            TextView document_no_fsc = view.findViewById(R.id.document_no_fsc);
            TextView customer_name_fsc = view.findViewById(R.id.customer_name_fsc);
            TextView product_name_fsc = view.findViewById(R.id.product_name_fsc);
            TextView price_fsc = view.findViewById(R.id.price_fsc);
            TextView factory_name = view.findViewById(R.id.factory_name);
            TextView trans_price_status = view.findViewById(R.id.trans_price_status);
            TextView factory_name_fsc = view.findViewById(R.id.factory_name_fsc);
            TextView trans_price_status_fsc = view.findViewById(R.id.trans_price_status_fsc);

            TextView document_no = view.findViewById(R.id.document_no);
            TextView customer_name = view.findViewById(R.id.customer_name);
            TextView product_name = view.findViewById(R.id.product_name);
            TextView price = view.findViewById(R.id.price);
            // A stored typeContract of "1" shows the FSC blocks and hides the non-FSC block. Both
            // sets of fields are filled below either way.
            if(spCreateDO.getString("typeContract","").equals("1")){
                fsc.setVisibility(View.VISIBLE);
                fsc2.setVisibility(View.VISIBLE);
                fsc1.setVisibility(View.VISIBLE);
                nonfsc.setVisibility(View.GONE);

            }else{
                fsc2.setVisibility(View.GONE);
                fsc.setVisibility(View.GONE);
                fsc1.setVisibility(View.GONE);
                nonfsc.setVisibility(View.VISIBLE);
            }


            // Each created number is looked up in the loaded rows. If it is not among them, the
            // page keeps the layout's default texts and gets no QR code or saved image. A number
            // matching several rows is filled, and saved, once per match.
            for (int i = 0;i < arrayListingDOS.size();i++){
                ArrayListingDO listingDO = arrayListingDOS.get(i);
                if(listingDO.getdelivery_no().equals(arrayListingDO.getdelivery_no())){
                    gen_date.setText(CustomApplication.dateThai(listingDO.getgen_date()));

                    branch_name.setText(listingDO.getbranchname());
                    namecompany.setText(listingDO.getnamecompany());
                    branchtel.setText("เบอร์โทรศัพท์ : "+listingDO.getbranchtel());
                    delivery_no.setText(listingDO.getdelivery_no());
                    product_fsc.setText(listingDO.getproduct_group());
                    plan_name_fsc.setText(listingDO.getplan_name());
                    plan_no_fsc.setText(listingDO.getplan_no());
                    // Address
                    String docNo = listingDO.getdoc_no();
                    String docMoo = listingDO.getdoc_moo();
                    String docTumbon = listingDO.getdoc_tumbon();
                    String docAmpao = listingDO.getdoc_ampao();
                    String docCity = listingDO.getdoc_city();
                    // The address is split with number, group and subdistrict on the first line
                    // and district and province on the second.
                    String address1 = "เลขที่ "+docNo+" หมู่ที่ "+docMoo+" ต."+docTumbon;
                    String address2 = "อ."+docAmpao+" จ."+docCity;
                    address1_fsc.setText(address1);
                    address2_fsc.setText(address2);

                    // FSC
                    document_no_fsc.setText(listingDO.getpromise_id());
                    customer_name_fsc.setText(listingDO.getsupplier_name());
                    product_name_fsc.setText(listingDO.getproduct());
                    factory_name_fsc.setText(listingDO.getfactory_name());
                    trans_price_status_fsc.setText(listingDO.gettrans_price_status());
                    price_fsc.setText(listingDO.getprice());

                    // Non FSC
                    document_no.setText(listingDO.getpromise_id());
                    customer_name.setText(listingDO.getsupplier_name());
                    product_name.setText(listingDO.getproduct());
                    factory_name.setText(listingDO.getfactory_name());
                    trans_price_status.setText(listingDO.gettrans_price_status());
                    price.setText(listingDO.getprice());

                    // Create Qr Code
                    generateQrcode(listingDO,qrCodeImageview,bms_layout_capture);
                }
            }




            // The view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // The page count follows arrayViewpageListingDOS, which only CreateDeliveryNo
            // replaces, before the dialog opens.
            return arrayViewpageListingDOS.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page key is the view itself, so removing it from the container is all the
            // cleanup needed.
            View view = (View) object;
            container.removeView(view);
        }
        // Create Qr
        private void generateQrcode(final ArrayListingDO arrayListingDO,ImageView QrImage,final CardView Layout){
            // Encodes the delivery number into a 150 by 150 QR matrix with a one-module margin and
            // copies it into a bitmap pixel by pixel, black for set modules and white otherwise.
            // The loops take x up to the height and y up to the width; the two are equal because a
            // square size was requested.
            com.google.zxing.qrcode.QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Bitmap bmp = null;
            try {
                BitMatrix bitMatrix = qrCodeWriter.encode(arrayListingDO.getdelivery_no(), BarcodeFormat.QR_CODE, 150,150, ImmutableMap.of(EncodeHintType.MARGIN, 1));
                bmp = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
                for (int x = 0; x < bitMatrix.getHeight(); x++) {
                    for (int y = 0; y < bitMatrix.getWidth(); y++) {
                        bmp.setPixel(x, y, (bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE));
                    }
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

            // When encoding fails, bmp stays null and a toast says the image could not be saved.
            // The delayed snapshot below is still scheduled.
            if (bmp != null) {
                QrImage.setImageBitmap(bmp);
            } else {
                Toast.makeText(getApplication(),
                        "ไม่สามารถบันทึกรูปภาพได้", Toast.LENGTH_LONG).show();
            }

            // After one second the page card has usually been laid out. The snapshot is taken
            // once, and only if the card has a non-zero width or height, so a card not yet
            // measured is never saved.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(Layout.getWidth() != 0 || Layout.getHeight() != 0){
                        // Saver Bitmap
                        if(Layout != null){
                            saveBitMap(Layout,arrayListingDO);
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                }
            },1000);
        }
        // OnSaver
        private File saveBitMap(final View layout,final ArrayListingDO arrayListingDO){
            // Writes the drawn card as a PNG into a SAAA_APP folder under the shared Pictures
            // directory and asks the media scanner to index it. Returns null when the folder
            // cannot be created or the write fails.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"SAAA_APP");
            if(!dir.exists() && !dir.mkdirs()){
                return null;
            }
            // The file name comes from delivery_no_file. An existing file of that name is
            // overwritten, because createNewFile leaves it in place and FileOutputStream truncates
            // it.
            String imageName = "App_"+arrayListingDO.getdelivery_no_file()+".png"; //Set the name of bitmap
            String getPath = dir.getPath() + File.separator + imageName;
            File file = new File(getPath);
            Bitmap bitmap = getBitmapFromView(layout);
            try{
                file.createNewFile();
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);
                    fileOutputStream.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

            scanMediaFile(file);
            return file;
        }
        private Bitmap getBitmapFromView(View view){
            // The bitmap takes the view's current size. The view's background is drawn first, or
            // white when it has none, then the view on top, so the PNG has an opaque backdrop.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawabken = view.getBackground();
            if (bgDrawabken!=null){
                bgDrawabken.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return returnedBitmap;
        }
        private void scanMediaFile(File photo){
            // Sends a media-scanner broadcast with a file URI so gallery apps can find the saved
            // image.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            BmsOnlineActivity.this.sendBroadcast(mediaScanIntent);
        }
    }



}
