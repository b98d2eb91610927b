package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter.MyAdapterImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joooonho.SelectableRoundedImageView;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.mingle.sweetpick.SweetSheet;
import com.otaliastudios.cameraview.CameraView;
import com.sdsmdg.tastytoast.TastyToast;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding or editing a plantation plan. It also receives map readiness, Google API
 * client connection and location update callbacks.
 */
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static String Language;
    private String TOKEN, UserID;
    private ProgressDialog progressDialog;
    private GoogleMap googleMap;
    private SharedPreferences sp, spPlan, spLanguage;
    private LinearLayout layoutQuanInput, layoutQuanText, layoutSpeacInput, layoutSpeacText, layoutAreaInput, layoutAreaText;
    private MaterialRippleLayout btnEdit, btnNext, btnAddImage, rippleScan;
    private AutoCompleteTextView inputPlanName, inputQuanRai, inputQuanQuar, inputQuanSqua,
            inputWidthSpace, inputLengthSpace,
            inputAreaExplore, inputTel, inputIDCard, inputName, inputSurName,
            inputAddress, inputPostCode, inputCusAddress, inputCusPostCode;
    private RadioGroup groupWood;
    private RadioButton radioWoodType1, radioWoodType2;
    private FloatingActionButton FbtnLocation, FbtnMarker, FbtnListmap;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubdistrict;
    private Spinner spinnerCusProvince, spinnerCusDistrict, spinnerCusSubdistrict;
    private DecimalFormat decimalFormat;
    private TextView textQuanRai, textQuanQuar, textQuanSqua,
            textSquareMeter, textWidthSpace, textLengthSpace,
            textQuantityWood, textAverage, textAreaExplore,
            textQuantityExplore, textLat, textLong;
    private NumberFormat numberFormat;
    /**
     * Request codes 123, 124, 800 and 900 must stay distinct so that each result can be traced
     * back to the request that started it.
     */
    public static final int REQUEST_ID_CAMERA = 123;
    public static List<String> listPermissionsNeeded = new ArrayList<>();
    private ImageView ImageCapture, ImageCancel;
    private Dialog DialogCamera;
    private CardView cardView;
    private SelectableRoundedImageView ImageNORMAL, ImageHYBRID;
    private RelativeLayout LayoutNORMAR, LayoutHYBRID, rl;
    private TextView TextHYBRID, TextNORMAL;
    private BootstrapButton btnGetLatlong;
    private CameraView camera;
    private final int GALLERY_REQUEST = 900;
    private final int CAMERA_REQUEST = 800;
    private CustomCameraPhotoNew customCameraPhotoNew;
    private GalleryPhoto galleryPhoto;
    private RecyclerView ListImage;
    public static final int REQUEST_ID_GPS = 124;
    private double tempLatitude, tempLongitude;
    private NetworkInfo activeNetwork;
    private String LatlongAddress;
    private ConnectivityManager cm;
    private SweetSheet mSweetSheet;
    private SharedPreferences.Editor editorPlan;
    public static String StatusEditArea = "0";
    private double SquareMeterRai = 1600.00;
    private double SquareMeterQuar = 400.00;
    private double SquareMeterSqua = 4.00;
    private double Percentage = 100.00;

    private ArrayList<ArrayCusProvince> arrayCusProvince = new ArrayList<>();
    private ArrayList<ArrayCusDistrict> arrayCusDistrict = new ArrayList<>();
    private ArrayList<ArrayCusSubdistrict> arrayCusSubdistrict = new ArrayList<>();
    private String strProvinceName, strProvinceID;
    private String strDistrictName, strDistrictID;
    private String strSubDistrictName, strSubDistrictID;
    //
    private String strCusProvinceName, strCusProvinceID;
    private String strCusDistrictName, strCusDistrictID;
    private String strCusSubDistrictName, strCusSubDistrictID;
    //
    private ArrayList<ArrayProvince> arrayProvince = new ArrayList<>();
    private ArrayList<ArrayDistrict> arrayDistrict = new ArrayList<>();
    private ArrayList<ArraySubdistrict> arraySubdistrict = new ArrayList<>();
    protected GoogleApiClient googleApiClient;
    private LatLng Coordinate;
    private ArrayList<ArrayTempImagePlan> arrayImagePlans = new ArrayList<>();
    private MyAdapterImagePlan mAdapterPathImage;
    private String AlertLimit = "", textIdCard = "", textName = "", textSurName = "";
    private String HouseNumber = "", Moo = "", Address1 = "";
    /**
     * Selects the preference file that holds the temporary explore rows. "edit_offline" and
     * "edit_online" each have their own file, and any other value uses the add file.
     */
    private String TypeAction = "add";
    private String strPostcode, strAddressNo;
    private String strCusPostcode, strCusAddressNo;
    private double latitude = 0.00;
    private double longitude = 0.00;
    private String strPlanName,
            strQuanRai = "0",
            strQuanQuar = "0",
            strQuanSqua = "0",
            strSquareMeter = "0",
            strWidthSpace = "0",
            strLengthSpace = "0",
            strQuantityWood = "0",
            strAverage = "0",
            strAreaExplore = "0",
            strQuantityExplore = "0";
    private String arrayRowsExplores = "", StrAllRows = "";
    private String id = "";
    private String strWoodType = "";
    private String strIdCard, strOwnerName, strOwnerSurName, strOwnerTel;
    private String strResultIDCard;
    private String statusClick = "";
    private LocationRequest mLocationRequest;
    private long UPDATE_INTERVAL = 5 * 1000;  /* 5 secs */
    private long FASTEST_INTERVAL = 1000; /* 1 sec */
    private boolean TypeMark = false;
    private ArrayList<ArrayTempDataExplore> arrayTempDataExplores = new ArrayList<>();
    private String ActionClick = "0";
    private boolean StatusSetForm = false;

    // Registers one use of the text recognition service, then reads the text from the bitmap
    final void AddLimit(final Bitmap bitmap) {
        // The progress dialog is expected to be showing already. Every failure path here dismisses
        // it, but the success path leaves that to GetTextFromBitmap.
        final StringRequest yourReq = new StringRequest(Request.Method.POST, "https://api.plantation-app.example/application/sql_register_customer.php?mode=AddLimitGoogleCloudAPI", new Response.Listener<String>() {

            public void onResponse(String response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    int StatusID = jsonRootObject.getInt("StatusID");
                    // Only StatusID 1 goes on to read the text. Any other status, malformed JSON
                    // or a network error ends with the dialog dismissed and an error shown.
                    if (StatusID == 1) {
                        GetTextFromBitmap(bitmap);
                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", 0, 3);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", 0, 3);
                }

            }
        },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Language", Language);

                return params;
            }
        };
        // Uses the shared queue instance, so this request is queued alongside the app's other
        // requests.
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(yourReq);
    }

    // Asks whether to clear the stored explore rows so that the plot area can be edited again
    private void AlertClearData() {

        SweetAlertDialog pDialog = new SweetAlertDialog(AddPlanActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน");
        pDialog.setContentText("เนื่องจากมีรายการประเมินปริมาณไม้ที่ทำรายการแล้ว\n" +
                "หากคุณต้องการแก้ไขพื้นที่แปลงปลูก\n" +
                "รายการประเมินปริมาณไม้จะถูกลบออก\n" +
                "คุณต้องการลบข้อมูลใช่หรือไม่ ?");
        pDialog.setCancelText("ยกเลิก");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText("ตกลง");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

                // After confirming, the wood type and the quantity and spec inputs are unlocked
                // again and the edit button is hidden.
                radioWoodType1.setEnabled(true);
                radioWoodType2.setEnabled(true);
                layoutQuanInput.setVisibility(View.VISIBLE);
                layoutQuanText.setVisibility(View.GONE);
                layoutSpeacInput.setVisibility(View.VISIBLE);
                layoutSpeacText.setVisibility(View.GONE);
                layoutAreaText.setVisibility(View.VISIBLE);
                layoutAreaInput.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                // Every branch below assigns this, so the editor is never null at the final
                // commit.
                SharedPreferences.Editor editor = null;

                Gson gson = new Gson();
                ArrayList<ArrayTempRowsExplore> arrayTempRowsExplores = new ArrayList<>();
                // An empty list serializes to "[]". Writing that back empties the stored rows
                // instead of removing the key.
                String arrayRowsExplores = gson.toJson(arrayTempRowsExplores);

                if (TypeAction.equals("edit_offline")) {

                    editor = getSharedPreferences("TempDataEditExplorePlanOffline", 0).edit();

                } else if (TypeAction.equals("edit_online")) {
                    editor = getSharedPreferences("TempDataEditExplorePlanOnline", 0).edit();

                    // Reads the same file the editor above writes to. The old rows must be read
                    // here, before the commit at the end replaces them with the empty list.
                    SharedPreferences sLanguage = getSharedPreferences("TempDataEditExplorePlanOnline", 0);
                    String arrayRowsExplores2 = sLanguage.getString("arrayRowsExplores", "0");
                    // "0" is the default for a missing key. With no stored rows, or an empty
                    // value, nothing is queued for deletion.
                    if (arrayRowsExplores2.equals("0") || arrayRowsExplores2.length() == 0) {

                    } else {
                        arrayTempRowsExplores = new ArrayList<>();
                        arrayTempRowsExplores = gson.fromJson(arrayRowsExplores2, new TypeToken<ArrayList<ArrayTempRowsExplore>>() {
                        }.getType());
                        // Rows already saved on the server are remembered for deletion
                        for (int i = 0; i < arrayTempRowsExplores.size(); i++) {
                            ArrayTempRowsExplore arrayTempRowsExplore = arrayTempRowsExplores.get(i);
                            // Rows with the id "add" or an empty id were never saved on the
                            // server, so they are dropped without being queued for deletion.
                            if (arrayTempRowsExplore.getRow_id().equals("add") || arrayTempRowsExplore.getRow_id().length() == 0) {

                            } else {
                                // The stored list is re-read on every pass, so ids pile up on top
                                // of ones queued earlier. Each id ends with a comma. For example,
                                // rows 12 and 15 added to an empty list give "12,15,".
                                String strDeleteRowId = sLanguage.getString("strDeleteRowId", "");
                                strDeleteRowId += arrayTempRowsExplore.getRow_id() + ",";
                                // Each row uses its own committed editor. An editor writes only
                                // the keys put into it, so the later commit of strAllRows and
                                // arrayRowsExplores leaves strDeleteRowId as it is.
                                SharedPreferences.Editor token = sLanguage.edit();
                                token.putString("strDeleteRowId", strDeleteRowId);
                                token.commit();
                            }
                        }
                    }
                } else {
                    editor = getSharedPreferences("TempDataAddExplorePlan", 0).edit();
                }
                // commit() writes synchronously, so the cleared rows are stored before any other
                // screen reads them.
                editor.putString("strAllRows", "");
                editor.putString("arrayRowsExplores", arrayRowsExplores);
                editor.commit();
            }
        });
        pDialog.show();
    }

}
