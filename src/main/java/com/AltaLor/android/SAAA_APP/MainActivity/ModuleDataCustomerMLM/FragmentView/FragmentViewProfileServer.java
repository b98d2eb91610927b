/*
 * Shows one customer's stored profile, fetched from the server, as display-only text, a car list
 * and an attachment image. onCreateView takes the customer id and ID card number from the
 * launching intent and the token from shared preferences. LoadDataProfile then shows a spinner
 * and, after a short pause, GetProfile requests the profile. A found profile starts two
 * independent chains: LoadItemGroup fetches lookup lists and fills the views in SetDataTextView,
 * while LoadProvince, LoadSourceDistrict and LoadSourceSubDistrict resolve the plant source places
 * in turn and end in setSourceWood. Both chains read the fields GetProfile writes, so they start
 * only after it parses.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataAttachType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarCabType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarSubType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCreditCustomer;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerGroup;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomerSize;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPayment;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataPersonalType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSourceDistrict;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSourceProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataSourceSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPerformanceCarServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterPerformanceCarServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayEcusType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMemberType;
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
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile values are kept as string fields because each request callback writes them and later
 * callbacks read them. The lookup lists pair a stored code with its display name through getId and
 * getName. Every name lookup scans its whole list, so when two items share an id the last one
 * wins.
 */
public class FragmentViewProfileServer extends Fragment {
    private View rootView;
    private SharedPreferences sp;
    private ProgressDialog progressDialog;

    /**
     * Session token read from the LoginPreferences file, or an empty string when none is stored;
     * every request in this class sends it as the TOKEN parameter.
     */
    private String TOKEN;
    /**
     * Logged-in user id, also read from preferences; only the lookup-list request sends it, as
     * User_id.
     */
    private String UserID;
    /**
     * Sent unchanged as access_type with the lookup-list request; nothing in this class reassigns
     * it.
     */
    private String AccessType = "b";
    /**
     * Customer id from the launching intent's mlm_id extra; GetProfile sends it to select the
     * profile.
     */
    private String MlmID;
    /**
     * Display name of the customer group. SetDataTextView fills it from ArrayCusGroup by matching
     * strCusGroupID, while GetProfile writes "-" here directly when the group code is empty.
     */
    private String strCusGroup;
    private String strCusGroupID;
    /**
     * strSex and strSexID follow the same split as the group pair: the code arrives in strSexID,
     * and the name is looked up in ArrayPersonalType.
     */
    private String strSex;
    private String strSexID;
    private String strBranch;
    /**
     * Comes from the intent's id_card extra, not from the profile response; SetDataTextView
     * rewrites it in place with dashes when it has 13 or more characters.
     */
    private String strIDCard;
    private String strMobileNo;
    private String strCusSize;
    private String strCusSizeID;
    private String strBirthday;
    /**
     * Raw credit value from the profile, or "-". SetDataTextView parses it as a number and rounds
     * it before matching it against the credit list ids.
     */
    private String strCreditCustomer;
    private String strRegisDate;
    /**
     * The three plant source codes hold "0" when the profile has none. The province and district
     * codes are also sent as request parameters to fetch the next, narrower list.
     */
    private String strPlantSourceSubDistrict;
    private String strPlantSourceDistrict;
    private String strPlantSourceProvince;
    private String strPaymentID;
    /**
     * Customer type code. "1" and "2" choose which layouts SetDataTextView shows; any other value,
     * including the "0" default, hides both customer type layouts.
     */
    private String strcusType;
    private String strEcustomerType;
    /**
     * External customer id. SetDataTextView inserts two dashes into it, and an empty value leaves
     * the id view blank.
     */
    private String strEcustomerID;
    private String strMemberType;

    private TextView textIDCard;
    private TextView textGroup;
    private TextView textSize;
    private TextView textBirthday;
    private TextView textCredit;
    private TextView textSex;
    private TextView textMobile;
    private TextView textBranch;
    private TextView textRegisDate;
    private TextView textSourceWood;
    private TextView textPayment;
    private RecyclerView ListCar;
    /**
     * Made visible only when the profile has no performance car entries.
     */
    private TextView textShow;
    private TextView textTypeAttach;
    private TextView textCusType;
    private TextView textMemberType;
    private TextView textEcusType;
    private TextView textEcusID;
    /**
     * Thumbnail of the attached file; tapping it opens the same file in a full-screen dialog.
     */
    private SelectableRoundedImageView imageSignature;

    private RelativeLayout LayoutAttach;
    private LinearLayout LayoutCustype1;
    private LinearLayout LayoutCustype2;
    private LinearLayout LayoutMemberType;
    private LinearLayout LayoutEcusType;

    private ArrayList<DataCustomerGroup> ArrayCusGroup = new ArrayList<>();
    private ArrayList<DataCustomerSize> ArrayCusSize = new ArrayList<>();
    private ArrayList<DataPersonalType> ArrayPersonalType = new ArrayList<>();
    /**
     * GetProfile fills this from the performance_car array and the adapter receives it as it is.
     * The list is cleared before filling, so a repeated load does not append twice.
     */
    private ArrayList<ArrayPerformanceCarServer> ArrayPerformanceCars = new ArrayList<>();
    private MyAdapterPerformanceCarServer myAdapter_performanceCarServer;
    private ArrayList<DataCreditCustomer> ArrayCreditCustomer = new ArrayList<>();
    private ArrayList<DataSourceProvince> ArraySourceProvince = new ArrayList<>();
    private ArrayList<DataSourceDistrict> ArraySourceDistrict = new ArrayList<>();
    private ArrayList<DataSourceSubdistrict> ArraySourceSubDistrict = new ArrayList<>();
    private ArrayList<DataCarProvince> ArrayCarProvince = new ArrayList<>();
    private ArrayList<DataCarCabType> ArrayCarCabType = new ArrayList<>();
    private ArrayList<DataCarType> ArrayCarTypes = new ArrayList<>();
    private ArrayList<DataCarSubType> ArrayCarSubTypes = new ArrayList<>();
    private ArrayList<DataPayment> ArrayPayment = new ArrayList<>();
    private ArrayList<DataAttachType> ArrayAttachType = new ArrayList<>();
    /**
     * File path of the last entry in the profile's array_attach array, or empty. Glide loads it
     * into both the thumbnail and the full-screen dialog.
     */
    private String strPathSignature = "";
    /**
     * Attach type code of that same last entry. "-1" or empty hides the attachment layout; any
     * other value is looked up in ArrayAttachType to fill TypeNameSignature.
     */
    private String TypeSignature = "";
    private String TypeNameSignature = "";
    /**
     * LoadItemGroup creates the member type and external customer type lists anew rather than
     * clearing them.
     */
    private ArrayList<ArrayMemberType> arrayMemberTypes = new ArrayList<>();
    private ArrayList<ArrayEcusType> arrayEcusTypes = new ArrayList<>();

    /**
     * setHasOptionsMenu(true) lets this fragment take part in the host activity's options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //สำคัญ
    }


    /**
     * Binds every view before LoadDataProfile runs, because the request callbacks write straight
     * into these fields. The view is returned at once and filled in later as responses arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_server, container, false);
        setUserVisibleHint(false);//ซ่อน
        textIDCard = rootView.findViewById(R.id.id_card);
        textGroup = rootView.findViewById(R.id.group);
        textSize = rootView.findViewById(R.id.size);
        textBirthday = rootView.findViewById(R.id.birthday);
        textCredit = rootView.findViewById(R.id.credit);
        textSex = rootView.findViewById(R.id.sex);
        textMobile = rootView.findViewById(R.id.mobile);
        textBranch = rootView.findViewById(R.id.branch);
        textRegisDate = rootView.findViewById(R.id.regis_date);
        textSourceWood = rootView.findViewById(R.id.source_wood);
        textPayment = rootView.findViewById(R.id.payment_type);
        ListCar = rootView.findViewById(R.id.list_car);
        textShow = rootView.findViewById(R.id.text_show);
        textTypeAttach = rootView.findViewById(R.id.type_attach);
        LayoutAttach = rootView.findViewById(R.id.layout_attach);
        imageSignature = rootView.findViewById(R.id.image_signature);

        LayoutCustype1 = rootView.findViewById(R.id.layout_custype_1);
        LayoutCustype2 = rootView.findViewById(R.id.layout_custype_2);
        LayoutMemberType = rootView.findViewById(R.id.layout_member_type);
        LayoutEcusType = rootView.findViewById(R.id.layout_ecus_type);
        textCusType = rootView.findViewById(R.id.cus_type);
        textMemberType = rootView.findViewById(R.id.member_type);
        textEcusType = rootView.findViewById(R.id.ecus_type);
        textEcusID = rootView.findViewById(R.id.ecus_id);
        //--------------
        MlmID = getActivity().getIntent().getStringExtra("mlm_id");
        strIDCard = getActivity().getIntent().getStringExtra("id_card");
        //-----------
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        LoadDataProfile();

        return rootView;
    }

    //ส่วนสร้้าง Dialog Process Loading
    private void LoadDataProfile() {
        // The spinner cannot be cancelled by the user, so it stays up until a request callback
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler binds to the thread that calls LoadDataProfile, which is the main thread
        // during onCreateView. Runnables posted to it therefore run on the main thread.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Pauses the background thread for 500 ms. An interrupt ends the pause early
                    // and the empty catch ignores it, so GetProfile still runs.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                // load the profile on the main thread after a short delay
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetProfile();
                    }
                });
            }
        };

        // The pause runs on a separate thread so the main thread stays free to draw the spinner in
        // the meantime.
        new Thread(runnable).start();

    }


    //ส่วนดึงข้อมูล ดึงข้อมูลสมาชิก
    private void GetProfile() {
        // Posts TOKEN and mlm_id to get_data_member and reads a JSON object back. Only StatusID 1
        // counts as a found profile, and only that path goes on to the lookup and place requests.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_data_member", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int statusId = jsonObject.getInt("StatusID");
                    if (statusId == 1) {
                        //----------------------------------
                        //ข้อมูลสมาชิก//
                        if (jsonObject.getString("register_date").length() != 0 && jsonObject.getString("register_date") != null)
                            strRegisDate = jsonObject.getString("register_date");
                        else strRegisDate = "-";

                        // Each profile field follows the same pattern: a non-empty string is kept,
                        // and an empty one is replaced by a placeholder. The placeholder is "-"
                        // for display text, "0" for codes looked up later and "" for the member
                        // type and external id. getString throws JSONException for a missing key,
                        // which lands in the catch below.
                        if (jsonObject.getString("birthday").length() != 0 && jsonObject.getString("birthday") != null)
                            strBirthday = jsonObject.getString("birthday");
                        else strBirthday = "-";

                        if (jsonObject.getString("mobile_no").length() != 0 && jsonObject.getString("mobile_no") != null)
                            strMobileNo = jsonObject.getString("mobile_no");
                        else strMobileNo = "-";

                        if (jsonObject.getString("branch_name").length() != 0 && jsonObject.getString("branch_name") != null)
                            strBranch = jsonObject.getString("branch_name");
                        else strBranch = "-";

                        // For sex, size and group, a non-empty value goes into the code field and
                        // is turned into a name later. An empty value writes "-" into the name
                        // field itself and leaves the code field unset, so no list item matches it
                        // in SetDataTextView.
                        if (jsonObject.getString("sex").length() != 0 && jsonObject.getString("sex") != null)
                            strSexID = jsonObject.getString("sex");
                        else strSex = "-";

                        if (jsonObject.getString("cus_size").length() != 0 && jsonObject.getString("cus_size") != null)
                            strCusSizeID = jsonObject.getString("cus_size");
                        else strCusSize = "-";

                        if (jsonObject.getString("cus_group").length() != 0 && jsonObject.getString("cus_group") != null)
                            strCusGroupID = jsonObject.getString("cus_group");
                        else strCusGroup = "-";

                        if (jsonObject.getString("credit_customer").length() != 0 && jsonObject.getString("credit_customer") != null)
                            strCreditCustomer = jsonObject.getString("credit_customer");
                        else strCreditCustomer = "-";

                        if (jsonObject.getString("cus_type").length() != 0 && jsonObject.getString("cus_type") != null)
                            strcusType = jsonObject.getString("cus_type");
                        else strcusType = "0";

                        if (jsonObject.getString("ecustomer_type").length() != 0 && jsonObject.getString("ecustomer_type") != null)
                            strEcustomerType = jsonObject.getString("ecustomer_type");
                        else strEcustomerType = "0";

                        // The external id and member type fall back to the empty string.
                        // SetDataTextView treats an empty external id as no id and writes a blank
                        // view.
                        if (jsonObject.getString("ecustomer_id").length() != 0 && jsonObject.getString("ecustomer_id") != null)
                            strEcustomerID = jsonObject.getString("ecustomer_id");
                        else strEcustomerID = "";

                        if (jsonObject.getString("member_type").length() != 0 && jsonObject.getString("member_type") != null)
                            strMemberType = jsonObject.getString("member_type");
                        else strMemberType = "";

                        // The place codes default to "0", which each step of the place chain shows
                        // as "-". The district and subdistrict steps still send their parent code
                        // as a request parameter.
                        if (jsonObject.getString("plant_source_subdistrict").length() != 0 && jsonObject.getString("plant_source_subdistrict") != null)
                            strPlantSourceSubDistrict = jsonObject.getString("plant_source_subdistrict");
                        else strPlantSourceSubDistrict = "0";

                        if (jsonObject.getString("plant_source_district").length() != 0 && jsonObject.getString("plant_source_district") != null)
                            strPlantSourceDistrict = jsonObject.getString("plant_source_district");
                        else strPlantSourceDistrict = "0";

                        if (jsonObject.getString("plant_source_province").length() != 0 && jsonObject.getString("plant_source_province") != null)
                            strPlantSourceProvince = jsonObject.getString("plant_source_province");
                        else strPlantSourceProvince = "0";

                        // An empty payment code becomes "0"; textPayment is written only if the
                        // payment list has an item with that id.
                        if (jsonObject.getString("payment_type").length() != 0 && jsonObject.getString("payment_type") != null)
                            strPaymentID = jsonObject.getString("payment_type");
                        else strPaymentID = "0";

                        // performance_car must be present, even as an empty array; otherwise
                        // getJSONArray throws and the catch closes the screen.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("performance_car");
                        ArrayPerformanceCars.clear();
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                            ArrayPerformanceCarServer arrayPerformanceCars = new ArrayPerformanceCarServer(
                                    jsonObject1.getString("mlm_id"),
                                    jsonObject1.getString("car_seq"),
                                    jsonObject1.getString("car_type"),
                                    jsonObject1.getString("car_sub_type"),
                                    jsonObject1.getString("car_owner_status"),
                                    jsonObject1.getString("driven_no"),
                                    jsonObject1.getString("car_weight"),
                                    jsonObject1.getString("remark"),
                                    jsonObject1.getString("driven_prov_id"));
                            ArrayPerformanceCars.add(arrayPerformanceCars);
                        }

                        // Each pass overwrites the path and the type, so after the loop they
                        // describe only the last attachment. An empty array leaves both at their
                        // earlier values, which are empty strings on a first load.
                        JSONArray jsonArray2 = jsonObject.getJSONArray("array_attach");
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(i);

                            // equals("") and length() != 0 test the same condition here. A JSON
                            // null comes back from getString as the text "null", which passes both
                            // tests.
                            if (!jsonObject2.getString("file_path").equals("") && jsonObject2.getString("file_path") != null && jsonObject2.getString("file_path").length() != 0)
                                strPathSignature = jsonObject2.getString("file_path");
                            else strPathSignature = "";

                            if (!jsonObject2.getString("attach_type").equals("") && jsonObject2.getString("attach_type") != null && jsonObject2.getString("attach_type").length() != 0)
                                TypeSignature = jsonObject2.getString("attach_type");
                            else TypeSignature = "";
                        }
                        //-------------------------------------------------------//

                        LoadItemGroup();
                        // LoadItemGroup and LoadProvince are queued one after the other without
                        // waiting, so their responses can arrive in either order. Each chain
                        // writes its own views, and on success only the LoadItemGroup response
                        // dismisses the spinner.
                        LoadProvince();
                        //-------------------------------------------------------

                    } else {
                        // A StatusID other than 1 closes the spinner and shows an error toast, but
                        // unlike the failure paths it keeps the screen open.
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่พบรายละเอียดข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                    }


                } catch (JSONException e) {
                    // Malformed JSON or a missing key finishes the host activity, then dismisses
                    // the spinner and shows a toast.
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure closes the host activity; the branches below only pick the
                // toast text. NoConnectionError is a NetworkError subclass, so it is tested before
                // the NetworkError branch. A plain VolleyError matches no branch and shows no
                // toast.
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            // Volley calls getParams when it builds the POST body, so TOKEN and MlmID are read at
            // send time, not when the request object is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyValues = new HashMap<String, String>();

                MyValues.put("TOKEN", TOKEN);
                MyValues.put("mlm_id", MlmID);

                return MyValues;
            }
        };
        // Queues the request. Nothing after this line waits for it, so GetProfile returns before
        // any profile field is set.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }


    //ส่วน ดึงข้อมูล รายการตัวเลือก
    private void LoadItemGroup() {
        // These two lists are replaced on each call and the other lookup lists are cleared, so a
        // second call holds no duplicates.
        arrayMemberTypes = new ArrayList<>();
        arrayEcusTypes = new ArrayList<>();
        ArrayCusGroup.clear();
        ArrayCusSize.clear();
        ArrayPersonalType.clear();
        ArrayCreditCustomer.clear();
        ArrayCarTypes.clear();
        ArrayCarSubTypes.clear();
        ArrayCarCabType.clear();
        ArrayPayment.clear();
        ArrayAttachType.clear();
        // The vehicle province list is filled from the lookup-list response. LoadProvince fills
        // the separate plant source province list.
        ArrayCarProvince.clear();

        // Posts TOKEN, User_id and access_type to get_item_group. The single response carries
        // twelve arrays, and every one must be present, or getJSONArray throws and the screen
        // closes.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing starts, so it is already gone if the
                // parse below fails.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The arrays are numbered here in key order but consumed in a different order
                    // below; the variable, not the position, ties each array to its list.
                    // SetDataTextView runs only after every list is filled, because each of its
                    // lookups reads these lists.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("car_province");
                    JSONArray jsonArray2 = jsonObject.getJSONArray("car_sub_type");
                    JSONArray jsonArray3 = jsonObject.getJSONArray("cus_group");
                    JSONArray jsonArray4 = jsonObject.getJSONArray("cus_size");
                    JSONArray jsonArray5 = jsonObject.getJSONArray("personal_type");
                    JSONArray jsonArray6 = jsonObject.getJSONArray("credit_customer");
                    JSONArray jsonArray7 = jsonObject.getJSONArray("car_type");
                    JSONArray jsonArray8 = jsonObject.getJSONArray("car_cab_type");
                    JSONArray jsonArray9 = jsonObject.getJSONArray("payment_type");
                    JSONArray jsonArray10 = jsonObject.getJSONArray("attach_type");
                    JSONArray jsonArray11 = jsonObject.getJSONArray("mem_type");
                    JSONArray jsonArray12 = jsonObject.getJSONArray("ecus_type");

                    // Ordinary lookup entries share the item_value and item_text keys, which are
                    // stored as the id and name.
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject jsonObject1 = jsonArray3.getJSONObject(i);
                        String cus_group_value = jsonObject1.getString("item_value");
                        String cus_group_text = jsonObject1.getString("item_text");
                        ArrayCusGroup.add(new DataCustomerGroup(cus_group_value, cus_group_text));
                    }

                    for (int i = 0; i < jsonArray4.length(); i++) {
                        JSONObject jsonObject1 = jsonArray4.getJSONObject(i);
                        String cus_size_value = jsonObject1.getString("item_value");
                        String cus_size_text = jsonObject1.getString("item_text");
                        ArrayCusSize.add(new DataCustomerSize(cus_size_value, cus_size_text));
                    }

                    for (int i = 0; i < jsonArray5.length(); i++) {
                        JSONObject jsonObject1 = jsonArray5.getJSONObject(i);
                        String personal_type_value = jsonObject1.getString("item_value");
                        String personal_type_text = jsonObject1.getString("item_text");
                        ArrayPersonalType.add(new DataPersonalType(personal_type_value, personal_type_text));
                    }

                    for (int i = 0; i < jsonArray6.length(); i++) {
                        JSONObject jsonObject1 = jsonArray6.getJSONObject(i);
                        String credit_customer_value = jsonObject1.getString("item_value");
                        String credit_customer_text = jsonObject1.getString("item_text");
                        ArrayCreditCustomer.add(new DataCreditCustomer(credit_customer_value, credit_customer_text));
                    }

                    // Car types also keep freetxt_1. This class never reads that value itself; the
                    // list goes to the car adapter.
                    for (int i = 0; i < jsonArray7.length(); i++) {
                        JSONObject jsonObject1 = jsonArray7.getJSONObject(i);
                        String car_type_value = jsonObject1.getString("item_value");
                        String car_type_text = jsonObject1.getString("item_text");
                        String car_type_freetxt = jsonObject1.getString("freetxt_1");
                        ArrayCarTypes.add(new DataCarType(car_type_value, car_type_text, car_type_freetxt));
                    }

                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                        String car_sub_type_value = jsonObject1.getString("item_value");
                        String car_sub_type_text = jsonObject1.getString("item_text");
                        ArrayCarSubTypes.add(new DataCarSubType(car_sub_type_value, car_sub_type_text));
                    }

                    for (int i = 0; i < jsonArray8.length(); i++) {
                        JSONObject jsonObject1 = jsonArray8.getJSONObject(i);
                        String car_cab_type_value = jsonObject1.getString("item_value");
                        String car_cab_type_text = jsonObject1.getString("item_text");
                        ArrayCarCabType.add(new DataCarCabType(car_cab_type_value, car_cab_type_text));
                    }

                    for (int i = 0; i < jsonArray9.length(); i++) {
                        JSONObject jsonObject1 = jsonArray9.getJSONObject(i);
                        String payment_value = jsonObject1.getString("item_value");
                        String payment_text = jsonObject1.getString("item_text");
                        ArrayPayment.add(new DataPayment(payment_value, payment_text));
                    }

                    for (int i = 0; i < jsonArray10.length(); i++) {
                        JSONObject jsonObject1 = jsonArray10.getJSONObject(i);
                        String attach_value = jsonObject1.getString("item_value");
                        String attach_text = jsonObject1.getString("item_text");
                        ArrayAttachType.add(new DataAttachType(attach_value, attach_text));
                    }

                    for (int i = 0; i < jsonArray11.length(); i++) {
                        JSONObject jsonObject1 = jsonArray11.getJSONObject(i);
                        String mem_value = jsonObject1.getString("item_value");
                        String mem_text = jsonObject1.getString("item_text");
                        arrayMemberTypes.add(new ArrayMemberType(mem_value, mem_text));
                    }

                    for (int i = 0; i < jsonArray12.length(); i++) {
                        JSONObject jsonObject1 = jsonArray12.getJSONObject(i);
                        String mem_value = jsonObject1.getString("item_value");
                        String mem_text = jsonObject1.getString("item_text");
                        arrayEcusTypes.add(new ArrayEcusType(mem_value, mem_text));
                    }

                    // Vehicle provinces use their own province_id, province_name_th,
                    // province_name_eng and license_province keys instead of item_value and
                    // item_text.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        String car_province_id = jsonObject1.getString("province_id");
                        String car_province_name_th = jsonObject1.getString("province_name_th");
                        String car_province_name_eng = jsonObject1.getString("province_name_eng");
                        String car_province_license = jsonObject1.getString("license_province");
                        ArrayCarProvince.add(new DataCarProvince(car_province_id, car_province_name_th, car_province_name_eng, car_province_license));
                    }
                    //set ข้อความ//
                    SetDataTextView();


                } catch (JSONException e) {
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyValues = new HashMap<String, String>();

                MyValues.put("TOKEN", TOKEN);
                MyValues.put("User_id", UserID);
                MyValues.put("access_type", AccessType);

                return MyValues;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }

    //ส่วน ดึงรายการจังหวัด
    String provinceName;

    /**
     * Fetches the province list, resolves strPlantSourceProvince to its name in provinceName, and
     * then hands on to LoadSourceDistrict. The district request is made only after a province
     * response has parsed.
     */
    private void LoadProvince() {
        // Cleared before the request so a reload does not repeat entries; the district and
        // subdistrict steps replace their lists with new instances instead.
        ArraySourceProvince.clear();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_province", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fragment may have been detached while the request was pending. Returning
                // early avoids using a null activity for toasts and for queueing the next request.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("province");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String province_id = jsonObject1.getString("province_id");
                        String province_name = jsonObject1.getString("province_name");
                        ArraySourceProvince.add(new DataSourceProvince(province_id, province_name));
                    }

                    // "0" is the value GetProfile stores when the server sends an empty province.
                    // It is shown as "-", as is an id that is not in the list.
                    provinceName = "-";
                    // For example, with the code "10" and a list holding ids "10" and "11", the
                    // loop leaves provinceName as the name of item "10". A code of "99" matches
                    // nothing, so the name stays "-".
                    if (strPlantSourceProvince.equals("0")) {
                        provinceName = "-";
                    } else {
                        for (int i = 0; i < ArraySourceProvince.size(); i++) {
                            DataSourceProvince dataSourceProvince = ArraySourceProvince.get(i);
                            if (dataSourceProvince.getId().equals(strPlantSourceProvince)) {
                                provinceName = dataSourceProvince.getName();
                            }
                        }
                    }
                    // The district step starts even when the province code matched nothing; it
                    // still sends strPlantSourceProvince as it stands.
                    LoadSourceDistrict();
                } catch (JSONException e) {
                    // A parse failure in this step dismisses the spinner and shows a toast without
                    // finishing the activity; the place line is then never written.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This error path likewise dismisses the spinner and shows a toast without closing
                // the activity.
                if (getActivity() == null) return;
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyValues = new HashMap<String, String>();

                // Only the token is sent; this request carries no filter parameter.
                MyValues.put("TOKEN", TOKEN);

                return MyValues;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }

    //ส่วน ดึงรายการอำเภอ
    String districtName;

    /**
     * Fetches the districts for strPlantSourceProvince and resolves strPlantSourceDistrict into
     * districtName the same way the province step does. It then starts LoadSourceSubDistrict.
     */
    private void LoadSourceDistrict() {
        ArraySourceDistrict = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_district", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("district");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String district_id = jsonObject1.getString("district_id");
                        String district_name = jsonObject1.getString("district_name");
                        ArraySourceDistrict.add(new DataSourceDistrict(district_id, district_name));
                    }
                    // districtName is reset to "-" on each response, so a name from an earlier
                    // load never survives a code that has no match.
                    districtName = "-";
                    if (strPlantSourceDistrict.equals("0")) {
                        districtName = "-";
                    } else {
                        for (int i = 0; i < ArraySourceDistrict.size(); i++) {
                            DataSourceDistrict dataSourceDistrict = ArraySourceDistrict.get(i);
                            if (dataSourceDistrict.getId().equals(strPlantSourceDistrict)) {
                                districtName = dataSourceDistrict.getName();
                            }
                        }
                    }
                    LoadSourceSubDistrict();
                } catch (JSONException e) {
                    // Unlike the province step, a failure in this step or the next finishes the
                    // host activity, as GetProfile and LoadItemGroup do.
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyValues = new HashMap<String, String>();

                MyValues.put("TOKEN", TOKEN);
                // id_province is read in getParams at send time, after GetProfile has set it, so
                // the request asks for the districts of the profile's province.
                MyValues.put("id_province", strPlantSourceProvince);

                return MyValues;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }

    //ส่วน ดึงรายการตำบล
    String subDistrictName;

    /**
     * Last step of the place chain. It fetches subdistricts for strPlantSourceDistrict, resolves
     * strPlantSourceSubDistrict into subDistrictName and calls setSourceWood, which needs all
     * three names to be set.
     */
    private void LoadSourceSubDistrict() {
        ArraySourceSubDistrict = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_subdistrict", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("subdistrict");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String subDistrict_id = jsonObject1.getString("subdistrict_id");
                        String subDistrict_name = jsonObject1.getString("subdistrict_name");
                        ArraySourceSubDistrict.add(new DataSourceSubdistrict(subDistrict_id, subDistrict_name));
                    }
                    subDistrictName = "-";
                    if (strPlantSourceSubDistrict.equals("0")) {
                        subDistrictName = "-";
                    } else {
                        for (int i = 0; i < ArraySourceSubDistrict.size(); i++) {
                            DataSourceSubdistrict dataSourceSubDistrict = ArraySourceSubDistrict.get(i);
                            if (dataSourceSubDistrict.getId().equals(strPlantSourceSubDistrict)) {
                                subDistrictName = dataSourceSubDistrict.getName();
                            }
                        }
                    }
                    // setSourceWood is called only from here, so the place line appears only when
                    // all three place responses have parsed.
                    setSourceWood();

                } catch (JSONException e) {

                    if (getActivity() == null) return;
                    getActivity().finish();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().finish();
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", Toast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", Toast.LENGTH_SHORT, TastyToast.ERROR);

                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", Toast.LENGTH_SHORT, TastyToast.ERROR);

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyValues = new HashMap<String, String>();

                MyValues.put("TOKEN", TOKEN);
                // Sends the district code, so the request asks for the subdistricts of the
                // profile's district.
                MyValues.put("id_district", strPlantSourceDistrict);

                return MyValues;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(request);
    }

    //ส่วน set ข้อความไปใน TextView
    private void SetDataTextView() {
        //ส่วน loop ลุป ดึงชื่อ กลุ่ม
        for (int i = 0; i < ArrayCusGroup.size(); i++) {
            // If nothing matches, strCusGroup keeps its earlier value, which is "-" when the
            // profile had no group.
            DataCustomerGroup dataCustomerGroup = ArrayCusGroup.get(i);
            if (dataCustomerGroup.getId().equals(strCusGroupID)) {
                strCusGroup = dataCustomerGroup.getName();
            }
        }
        //ส่วน loop ลุป ดึงชื่อ ขนาด
        for (int i = 0; i < ArrayCusSize.size(); i++) {
            DataCustomerSize dataCustomerSize = ArrayCusSize.get(i);
            if (dataCustomerSize.getId().equals(strCusSizeID)) {
                strCusSize = dataCustomerSize.getName();
            }
        }

        //ส่วน loop ลุป ดึงชื่อ ประเถท เพศ
        for (int i = 0; i < ArrayPersonalType.size(); i++) {
            DataPersonalType dataPersonalType = ArrayPersonalType.get(i);
            // strSexID holds the profile's sex code, and it is matched against the personal type
            // ids.
            if (dataPersonalType.getId().equals(strSexID)) {
                strSex = dataPersonalType.getName();
            }
        }

        //set ข้อมความ
        String FinalDatatBirthDay = CustomApplication.dateThai(strBirthday);
        // CustomApplication.dateThai formats each raw date before display; a "-" placeholder is
        // passed to it as well.
        textBirthday.setText(FinalDatatBirthDay);
        //set ข้อมความ
        String FinalDatatRegisterDate = CustomApplication.dateThai(strRegisDate);
        textRegisDate.setText(FinalDatatRegisterDate);

        // Three cases: an empty value shows "-", 1 to 12 characters are shown as they are, and 13
        // or more characters get four dashes.
        if (strIDCard.length() == 0 || strIDCard.equals("")) textIDCard.setText("-");
        else {
            if (strIDCard.length() > 0 && strIDCard.length() < 13) textIDCard.setText(strIDCard);
            else {
                // Each insert counts back from the end of the string built so far. For
                // "1234567890123", the first insert gives "123456789012-3", then
                // "1234567890-12-3", then "12345-67890-12-3", and finally "1-2345-67890-12-3".
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 1, "-").toString();
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 4, "-").toString();
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 10, "-").toString();
                strIDCard = new StringBuffer(strIDCard).insert(strIDCard.length() - 15, "-").toString();
                textIDCard.setText(strIDCard);
            }
        }
        // The number is shown as received, or as "-"; the click listener further down reads it
        // back from this view.
        textMobile.setText(strMobileNo);
        textGroup.setText(strCusGroup);
        textBranch.setText(strBranch);
        textGroup.setText(strCusGroup);

        // "-" and the empty string both show "-"; any other value must parse as a number.
        if (strCreditCustomer.equals("-") || strCreditCustomer.equals("")) textCredit.setText("-");
        else {
            // Rounding makes a decimal value comparable with the integer ids. "30.00" parses to
            // 30.0, rounds to 30 and is compared as "30"; "29.5" also rounds to 30. When no id
            // matches, the view keeps whatever text it had.
            int credit = (int) Math.round(Double.parseDouble(strCreditCustomer));
            for (int i = 0; i < ArrayCreditCustomer.size(); i++) {
                DataCreditCustomer dataCreditCustomer = ArrayCreditCustomer.get(i);
                if (dataCreditCustomer.getId().equals(String.valueOf(credit))) {
                    textCredit.setText(dataCreditCustomer.getName());
                }
            }
        }

        // When no payment id matches, textPayment keeps whatever text it already had.
        for (int i = 0; i < ArrayPayment.size(); i++) {
            DataPayment dataPayment = ArrayPayment.get(i);
            if (dataPayment.getId().equals(strPaymentID)) {
                textPayment.setText(dataPayment.getName());
            }
        }

        // textTypeAttach is written here and again further down, where the attachment branch sets
        // it to "-" or to TypeNameSignature; the later write is the one shown.
        for (int i = 0; i < ArrayAttachType.size(); i++) {
            DataAttachType dataAttachType = ArrayAttachType.get(i);
            if (dataAttachType.getId().equals(TypeSignature)) {
                textTypeAttach.setText(dataAttachType.getName());
            }
        }

        // Type "1" shows the first customer type layout and the member type row. Type "2" shows
        // both customer type layouts and the external customer type row instead.
        if (strcusType.equals("1")) {
            textCusType.setText("สมาชิก");
            LayoutCustype1.setVisibility(View.VISIBLE);
            LayoutCustype2.setVisibility(View.GONE);
            LayoutMemberType.setVisibility(View.VISIBLE);
            LayoutEcusType.setVisibility(View.GONE);
        } else if (strcusType.equals("2")) {
            textCusType.setText("ตัวแทน");
            LayoutMemberType.setVisibility(View.GONE);
            LayoutEcusType.setVisibility(View.VISIBLE);
            LayoutCustype1.setVisibility(View.VISIBLE);
            LayoutCustype2.setVisibility(View.VISIBLE);


        } else {
            // For any other code, only the two customer type layouts are hidden; the member and
            // external type rows keep the visibility they already had.
            LayoutCustype1.setVisibility(View.GONE);
            LayoutCustype2.setVisibility(View.GONE);
        }

        // Java groups && before ||, so a non-empty value already passes the first half. In
        // practice the list scan decides whether anything is shown, since only a matching id
        // writes the view.
        if (strMemberType != null && strMemberType.length() != 0 || !strMemberType.equals("0")) {
            for (int i = 0; i < arrayMemberTypes.size(); i++) {
                ArrayMemberType arrayMemberType = arrayMemberTypes.get(i);
                if (arrayMemberType.getId().equals(strMemberType)) {
                    textMemberType.setText(arrayMemberType.getName());
                }
            }
        }

        // The same grouping applies here; only a matching external customer type id writes
        // textEcusType.
        if (strEcustomerType != null && strEcustomerType.length() != 0 || !strEcustomerType.equals("0")) {
            for (int i = 0; i < arrayEcusTypes.size(); i++) {
                ArrayEcusType arrayEcusType = arrayEcusTypes.get(i);
                if (arrayEcusType.getId().equals(strEcustomerType)) {
                    textEcusType.setText(arrayEcusType.getName());
                }
            }
        }

        // The null and empty check comes first, so the dash inserts below run only on a non-empty
        // id.
        if (strEcustomerID != null && strEcustomerID.length() != 0) {
            String FinalDatatEcusID ;

            // Both dashes are counted from the end. For "1234567890", the first insert gives
            // "123456789-0", and the second, nine characters back from the new end, gives
            // "12-3456789-0".
            FinalDatatEcusID = new StringBuffer(strEcustomerID).insert(strEcustomerID.length() - 1, "-").toString();
            FinalDatatEcusID = new StringBuffer(FinalDatatEcusID).insert(FinalDatatEcusID.length() - 9, "-").toString();
            textEcusID.setText(FinalDatatEcusID);
        } else textEcusID.setText("");

        // Underlines the number to mark it as tappable; the flag is OR-ed in, so other paint flags
        // stay set.
        textMobile.setPaintFlags(textMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time, so the check matches what is on screen; "-" and
                // empty mean there is no number to dial.
                String Chk_String_Tel = textMobile.getText().toString();
                if (!Chk_String_Tel.equals("-") && !Chk_String_Tel.equals("") && Chk_String_Tel.length() != 0) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Chk_String_Tel));
                    view.getContext().startActivity(intent);
                } else
                    TastyToast.makeText(getActivity(), "ไม่พบเบอร์ติดต่อ", Toast.LENGTH_LONG, TastyToast.WARNING);
            }
        });
        textSize.setText(strCusSize);
        textSex.setText(strSex);

        // The empty-list message is chosen from the car list, which GetProfile filled before this
        // method could run.
        if (ArrayPerformanceCars.size() == 0) textShow.setVisibility(View.VISIBLE);
        else textShow.setVisibility(View.GONE);

        // Resolves the attach type name again, this time into TypeNameSignature, the value the
        // branch below shows.
        for (int i = 0; i < ArrayAttachType.size(); i++) {
            DataAttachType dataAttachType = ArrayAttachType.get(i);
            if (dataAttachType.getId().equals(TypeSignature)) {
                TypeNameSignature = dataAttachType.getName();
            }
        }

        // "-1" and an empty type both hide the attachment block. An empty type is what remains
        // when the profile had no attachment at all.
        if (TypeSignature.equals("-1") || TypeSignature.length() == 0) {
            LayoutAttach.setVisibility(View.GONE);
            textTypeAttach.setText("-");
        } else {
            LayoutAttach.setVisibility(View.VISIBLE);
            textTypeAttach.setText(TypeNameSignature);

            // Glide loads the path in the background and shows the error drawable when loading
            // fails; crossFade(1000) fades the image in over one second.
            Glide.with(getActivity())
                    .load(strPathSignature)
                    .error(R.drawable.bg_load_fail_h)
                    .crossFade(1000)
                    .into(imageSignature);

            // The click listener is attached only when the attachment block is shown, so a hidden
            // block never opens the dialog.
            imageSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Create custom dialog object
                    final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
                    // The content is inflated with no parent and then set on the dialog. After
                    // that, the cancel view found through the dialog and the picture found through
                    // dialogView come from the same view tree.
                    View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_full_image, null);//ชื่อ Dialog ที่จะเรียก
                    dialog.setContentView(dialogView);
                    TextView cancel = dialog.findViewById(R.id.cancel);
                    final CustomViewPagerMageView picture = dialogView.findViewById(R.id.full_imageplan);
                    // strPathSignature starts as "" and is only ever assigned strings, so this
                    // check passes. A path that cannot be loaded shows the error drawable instead.
                    if (strPathSignature != null) {
                        Glide.with(getActivity())
                                .load(strPathSignature)
                                .error(R.drawable.bg_addimage)
                                .crossFade(1000)//ความเร็ว
                                .into(picture);
                    } else
                        TastyToast.makeText(getActivity(), "ไม่สามารถดาวน์โหลดไฟล์ได้", Toast.LENGTH_SHORT, TastyToast.ERROR);


                    // cancel() reports the dialog as cancelled to any cancel listener and then
                    // dismisses it.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    });

                    // A new dialog is built on every tap, so no dialog state carries over between
                    // taps.
                    dialog.show();
                }
            });//end onClick
        }


        // The car list is attached last. The adapter receives the performance cars together with
        // the four car lookup lists filled from the same lookup response.
        ListCar.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter_performanceCarServer = new MyAdapterPerformanceCarServer(ArrayPerformanceCars, getContext(),
                ArrayCarTypes, ArrayCarCabType, ArrayCarSubTypes, ArrayCarProvince);
        ListCar.setAdapter(myAdapter_performanceCarServer);
        ListCar.invalidate();
    }

    //ส่วน set ข้อความไปใน TextView แหล่งไม้
    private void setSourceWood() {
        // The not-found text is shown only when all three names are "-". Otherwise every part is
        // printed, even when one or two of them are "-".
        if (provinceName.equals("-") && districtName.equals("-") && subDistrictName.equals("-")) {
            textSourceWood.setText(" ไม่พบแหล่งไม้");
        } else {
            // The parts run from subdistrict to district to province, each name after its own
            // short prefix, with two spaces between parts.
            textSourceWood.setText("ต." +
                    subDistrictName
                    + "  อ." + districtName
                    + "  จ." + provinceName);
        }
    }
}
