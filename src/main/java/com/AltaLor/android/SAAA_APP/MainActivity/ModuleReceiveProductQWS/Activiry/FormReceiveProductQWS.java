/*
 * Drives a form for editing one weighed delivery record. getDataIntent copies intent extras and
 * Gson-encoded lists into fields and views. LoadDataConfigStore then fetches stores, impurities
 * and product types, and CheckValueIntent brings checkboxes, chips and photo strips in line with
 * what was loaded. Photos are attached through TakePhoto and onActivityResult, with StatusTypeFile
 * choosing which of four lists receives each file; the vehicle inspection is answered in a dialog
 * built by GetDataConfigInspection and flattened back by SaveToArray. Saving runs btnSave's
 * checks, then CheckImpurity, CheckInspection and ConfirmSubmit, before SaveDataReceive posts
 * every field and list in one request, and getDataIntent must finish before the config load reads
 * store_id, product_type_id and the prior impurity values.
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
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterFileInspecProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterFileInspection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterFileReferenceDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterListImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterListImpurityImage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterListInspectionMain;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterSeachProductType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayCarTypeQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityImageQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspecProductQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspecProductQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionHead;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionItem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionMain;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataInspectionCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayDataProductType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspecProduct;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileReferenceDo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayStoreQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormReceiveProductQWS extends AppCompatActivity {
    /**
     * Locale code passed to SettingLanguage.wrap and CustomApplication.AlertVollyError.
     * attachBaseContext sets it to "th" before onCreate runs, and because it is static it is
     * shared by every instance of the activity.
     */
    private static String Language;
    private MaterialRippleLayout btnAddImageReferenceDo, btnAddImageInspecProduct, btnAddImageInspection, btnAddImage;
    /**
     * RecyclerViews for the four photo strips and the impurity grid; each one gets its layout
     * manager and adapter only once its list has content.
     */
    private RecyclerView ListImageReferenceDo, ListImageInspecProduct, ListImageInspection, ListImpurity, ListImageImpurities;
    private MyAdapterFileImpurity mAdapterPathImage;
    private MyAdapterListImpurity myAdapterListImpurity;
    private CustomCameraPhotoNew customCameraPhotoNew;
    /**
     * Store choices for spinnerStore. DataConfigStore replaces this with a new list at the start
     * of each call and fills it from the response's "store" array.
     */
    private ArrayList<ArrayStoreQWS> arrayStoreQWS = new ArrayList<>();
    /**
     * Impurity configuration shown in the ListImpurity grid. Each entry starts with the prior
     * value taken from arrayDataImpurityQWS; CheckImpurity reads the values, and SaveDataReceive
     * sends all of them, zeros included, as JsonImpurities.
     */
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS = new ArrayList<>();
    /**
     * Impurity values decoded from the arrayImpurityQWS intent extra. Its only use is as the
     * source of starting values when DataConfigStore builds arrayImpurityQWS.
     */
    private ArrayList<ArrayDataImpurityQWS> arrayDataImpurityQWS = new ArrayList<>();
    /**
     * Product types for spinnerProductType. The selected entry's id becomes strProductTypeId,
     * which btnSave requires before saving.
     */
    private ArrayList<ArrayConfigInspecProductQWS1> arrayConfigInspecProductQWS1 = new ArrayList<>();
    /**
     * Product types offered for multiple selection in ShowDialogKeySeachProductType. Each entry's
     * select flag is recomputed from arrayDataProductTypes every time that dialog opens.
     */
    private ArrayList<ArrayConfigInspecProductQWS2> arrayConfigInspecProductQWS2 = new ArrayList<>();
    /**
     * Impurity photos, each tagged with the comma-joined impurity ids chosen in
     * ShowDialogSelectImpurities; they are uploaded with type code "1".
     */
    private ArrayList<ArrayFileImpurity> arrayFileImpurities = new ArrayList<>();
    private TextView textWeighingNumber, textCarNumber, textCustomerId, textCustomerName, textWeightIn,
            textDateIn, textTimeIn, textAlert, textAlertProductType;

    /**
     * Record fields copied from the intent in getDataIntent and sent back by SaveDataReceive. The
     * str-prefixed values are the edited copies read from inputs or spinners on save.
     * StatusTypeFile holds the photo category, "1" to "4", chosen by the last add-photo button
     * tapped.
     */
    private String product_type_id,
            comment = "", head_id = "", fac_type = "", approve_name = "", driver_name = "", type_car = "", check_time = "", check_date = "",
            branch_name = "", UserID, weighing_number, branch_id, car_number, shipment,
            customer_id, customer_status, customer_name, product_id, ship_code, weight_in,
            weight_machine_in, weight_out, weight_machine_out, date_in, time_in, date_out,
            time_out, weight_net, percent_mois, check_co, reference_do1, reference_do2, store_id,
            strMoisture, strCheckCo = "", strName, strReferenceDo1, strReferenceDo2, strStoreId,
            TOKEN, statusImpurity = "", statusInspection = "", StatusTypeFile = "", strProductTypeId;

    /**
     * Editable inputs. Their text is copied into the str fields and into comment only when btnSave
     * is tapped, so typing alone changes no field.
     */
    private AutoCompleteTextView inputCustomerName, inputMoisture, inputComment,
            inputReferenceDo2, inputReferenceDo1;
    private MyAdapterFileReferenceDo myAdapterFileReferenceDo;
    private MyAdapterFileInspection myAdapterFileInspection;
    private MyAdapterFileInspecProduct myAdapterFileInspecProduct;
    /**
     * Photo lists for the product inspection, vehicle inspection and reference DO sections,
     * uploaded with type codes "3", "2" and "4" respectively.
     */
    private ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts = new ArrayList<>();
    private ArrayList<ArrayFileInspection> arrayFileInspections = new ArrayList<>();
    private ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos = new ArrayList<>();
    /**
     * Product types chosen in the search dialog. setSelectProductType draws them as chips, and
     * SaveDataReceive sends them as JsonInspectionProduct entries of type_id.
     */
    private ArrayList<ArrayDataProductType> arrayDataProductTypes = new ArrayList<>();
    private LinearLayout layoutShowCustomer, layoutImpurity, layoutInspection, layoutInputCustomer;
    /**
     * Two checkbox pairs act as exclusive choices for statusImpurity and statusInspection, and
     * checkCo drives strCheckCo.
     */
    private CheckBox checkImpurity0, checkImpurity1, checkInspection0, checkInspection1, checkCo;
    private Spinner spinnerStore, spinnerProductType;
    private AppCompatButton btnSave, btnCheckInspection, btnAlert;
    /**
     * Vehicle inspection dialog, kept as a field so that SaveToArray, which runs from the dialog's
     * own save button, can close it.
     */
    private Dialog dialogInspectionCar;
    /**
     * Parsed moisture percentage. It is set to NaN when the text does not parse, so the range
     * check in btnSave's handler fails.
     */
    private double moisture = 0.0;
    /**
     * Shared by the three Load methods, and each call replaces it. Every response or error
     * callback dismisses whichever dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the product-type chips drawn by setSelectProductType.
     */
    private FlexboxLayout FlexboxProductType;
    /**
     * Request codes passed to startActivityForResult in TakePhoto. onActivityResult matches them
     * to tell a camera result from a gallery result.
     */
    private final int GALLERY_REQUEST = 900, CAMERA_REQUEST = 800;
    /**
     * Created in TakePhoto just before a gallery pick and read back in onActivityResult to resolve
     * the chosen file's path.
     */
    private GalleryPhoto galleryPhoto;
    private SharedPreferences sp, spLanguage;
    /**
     * Request code passed to ActivityCompat.requestPermissions when any permission is still not
     * granted.
     */
    public static final int REQUEST_ID_CAMERA = 123;
    /**
     * Rebuilt by each checkAndRequestPermissionsCamera call so that it holds only the permissions
     * not yet granted; its contents are what CheckPermissionsCamera asks for.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * Flat inspection answers as (child_id, check, comment) triples. They are decoded from the
     * intent, used to prefill the tree in GetDataConfigInspection, rebuilt by SaveToArray and sent
     * as JsonInspection. Whether the list is empty decides if the inspection section or the check
     * button shows.
     */
    private ArrayList<ArrayDataInspectionCar> arrayDataInspectionCars = new ArrayList<>();
    /**
     * Three-level inspection tree of main, head and item nodes, rebuilt by
     * GetDataConfigInspection. Each main node owns its own head list and each head its own item
     * list, so the head and item fields point only at the last lists built.
     */
    private ArrayList<ArrayConfigInspectionMain> arrayConfigInspectionMains = new ArrayList<>();
    private ArrayList<ArrayConfigInspectionHead> arrayConfigInspectionHeads = new ArrayList<>();
    private ArrayList<ArrayConfigInspectionItem> arrayConfigInspectionItems = new ArrayList<>();
    /**
     * Car types from the inspection config. The radio buttons in ShowDialogInspectionCar use each
     * entry's index here as their view id, which is how a checked button is mapped back to a type
     * id.
     */
    private ArrayList<ArrayCarTypeQWS> arrayCarTypeQWS = new ArrayList<>();
    /**
     * Hint shown while no product type is chosen.
     */
    private TextView textProductType;
    /**
     * Reopens the inspection dialog the same way btnCheckInspection does. Only one of the two is
     * visible, depending on whether answers exist.
     */
    private BootstrapButton btnEditInspection;

    /**
     * Gates saving on impurity data. With statusImpurity "1", at least one impurity value must be
     * above zero, and the scan stops at the first such value. For values [0, 0, 2.5] it stops at
     * 2.5 and moves on to CheckInspection; for [0, 0], or an empty list, it shows a warning and
     * the save stops. Any other status, including "" and "0", skips the scan entirely.
     */
    private void CheckImpurity() {
        boolean a = false;
        if (statusImpurity.equals("1")) {
            for (int i = 0; i < arrayImpurityQWS.size(); i++) {
                ArrayConfigImpurityQWS Config = arrayImpurityQWS.get(i);
                if (Config.getValue() > 0) {
                    a = true;
                    break;
                }
            }
            if (a) {
                CheckInspection();
            } else {
                TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาระบุจำนวนสิ่งเจือปน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        } else {
            CheckInspection();
        }
    }

    /**
     * Second gate in the save chain. An inspection status must be chosen ("0" or "1", set by the
     * checkbox pair), and at least one inspection answer must exist whichever status was chosen.
     * Only when both hold does it open ConfirmSubmit; otherwise a warning toast ends the save
     * attempt.
     */
    private void CheckInspection() {
        if (statusInspection.length() != 0) {
            if (arrayDataInspectionCars.size() != 0) {
                ConfirmSubmit();
            } else {
                TastyToast.makeText(FormReceiveProductQWS.this, "ตรวจสอบปลายทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }
        } else {
            TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาตรวจสอบจากต้นทาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Entry point of every add-photo button. When checkAndRequestPermissionsCamera reports a
     * permission not granted, the system request is started and the method returns without showing
     * the picker. When everything is granted it opens TakePhoto directly.
     */
    private void CheckPermissionsCamera() {
        if (!checkAndRequestPermissionsCamera()) {
            ActivityCompat.requestPermissions(
                    FormReceiveProductQWS.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_CAMERA);
        } else {
            TakePhoto();
        }
    }

    /**
     * Brings the views in line with the loaded state. It runs at the end of a successful
     * DataConfigStore response because the impurity photo adapter needs arrayImpurityQWS, which
     * exists only after that load. Impurity status "1" checks the second box and shows the
     * impurity layout. Any other non-empty value checks the first box and hides the layout, and an
     * empty value only hides it.
     */
    private void CheckValueIntent() {
        if (statusImpurity.length() != 0) {
            if (statusImpurity.equals("1")) {
                checkImpurity1.setChecked(true);
                checkImpurity0.setChecked(false);
                layoutImpurity.setVisibility(View.VISIBLE);
            } else {
                checkImpurity1.setChecked(false);
                checkImpurity0.setChecked(true);
                layoutImpurity.setVisibility(View.GONE);
            }
        } else {
            layoutImpurity.setVisibility(View.GONE);
        }

        // Inspection status drives only the two checkboxes. With no status both are cleared, which
        // CheckInspection later treats as no choice made.
        if (statusInspection.length() !=0) {
            if (statusInspection.equals("1")) {
                checkInspection1.setChecked(true);
                checkInspection0.setChecked(false);
            } else {
                checkInspection1.setChecked(false);
                checkInspection0.setChecked(true);
            }
        }else{
            checkInspection1.setChecked(false);
            checkInspection0.setChecked(false);
        }


        // The answered-inspection section and the check button are mutually exclusive: when
        // answers exist the section shows, and when there are none the button shows. SaveToArray
        // applies the same rule after each dialog save.
        if(arrayDataInspectionCars.size()>0){
            layoutInspection.setVisibility(View.VISIBLE);
            btnCheckInspection.setVisibility(View.GONE);
        }else{
            btnCheckInspection.setVisibility(View.VISIBLE);
            layoutInspection.setVisibility(View.GONE);
        }

        // A photo strip gets an adapter only when its list has entries. An empty list leaves the
        // RecyclerView without one until onActivityResult adds the first photo and builds it.
        if (arrayFileInspecProducts.size() != 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setAutoMeasureEnabled(true);
            ListImageInspecProduct.getRecycledViewPool().clear();
            ListImageInspecProduct.setLayoutManager(mLayoutManager);
            myAdapterFileInspecProduct = new MyAdapterFileInspecProduct(arrayFileInspecProducts, getApplicationContext());
            ListImageInspecProduct.setAdapter(myAdapterFileInspecProduct);
            ListImageInspecProduct.invalidate();
        }

        // The impurity strip adapter also receives arrayImpurityQWS, the config list built just
        // before this call.
        if (arrayFileImpurities.size() != 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setAutoMeasureEnabled(true);
            ListImageImpurities.getRecycledViewPool().clear();
            ListImageImpurities.setLayoutManager(mLayoutManager);
            mAdapterPathImage = new MyAdapterFileImpurity(arrayFileImpurities, getApplicationContext(), arrayImpurityQWS);
            ListImageImpurities.setAdapter(mAdapterPathImage);
            ListImageImpurities.invalidate();
        }
        // Draws chips for the product types decoded from the intent; setSelectProductType also
        // shows the empty hint when there are none.
        setSelectProductType();

        if(arrayDataProductTypes.size()>0){
            textProductType.setVisibility(View.GONE);
        }else{
            textProductType.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Validates required answers in the inspection tree before comments are checked. A main or
     * head node with node_check_value "1" and an empty check fails at once, and its children are
     * not examined. For a head with node_check_limit "1", one item with node_check_value "1" and a
     * non-empty check is enough; otherwise every item with node_check_value "1" needs a check. The
     * first failure ends all three loops and shows a warning; passing continues to checkComment.
     */
    private void CheckValueSelect(){
        boolean status_submit = true;
        for(int i=0;i<arrayConfigInspectionMains.size();i++){
            ArrayConfigInspectionMain ArrayList = arrayConfigInspectionMains.get(i);
            if (ArrayList.getNode_check_value().equals("1") && ArrayList.getCheck().length() == 0) {
                status_submit = false;
                break;
            } else {
                for (int j = 0; j < ArrayList.getArrayConfigInspectionHeads().size(); j++) {
                    ArrayConfigInspectionHead ArrayListHead = ArrayList.getArrayConfigInspectionHeads().get(j);
                    if (ArrayListHead.getNode_check_value().equals("1") && ArrayListHead.getCheck().length() == 0) {
                        status_submit = false;
                        break;
                    } else {
                        boolean status_submit_item = true;
                        for (int k = 0; k < ArrayListHead.getArrayConfigInspectionItems().size(); k++) {
                            ArrayConfigInspectionItem ArrayListitem = ArrayListHead.getArrayConfigInspectionItems().get(k);
                            if (ArrayListHead.getNode_check_limit().equals("1")) {
                                // at least one checked item is enough
                                if (ArrayListitem.getNode_check_value().equals("1") && ArrayListitem.getCheck().length() != 0) {
                                    status_submit_item = true;
                                    break;
                                }
                                // Reached when the current item does not satisfy the limit rule; a
                                // later item that does satisfy it resets the flag and breaks. For
                                // example, items A (value "1", check "") then B (value "1", check
                                // "x") set the flag false at A and true at B, so the head passes;
                                // with only A it fails. A head with no items keeps the initial
                                // true.
                                status_submit_item = false;
                            } else {
                                // Without the limit rule, the first required item that lacks a
                                // check fails the head.
                                if (ArrayListitem.getNode_check_value().equals("1") && ArrayListitem.getCheck().length() == 0) {
                                    status_submit_item = false;
                                    break;
                                }
                            }
                        }
                        // Carries an item failure up to the head loop; the check after the head
                        // loop then carries it on to the main loop.
                        if (!status_submit_item) {
                            status_submit = false;
                            break;
                        }
                    }
                }
            }
            if (!status_submit) {
                break;
            }
        }
        if(!status_submit){
            TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาระบุผลการตรวจสอบให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            checkComment();
        }
    }

    /**
     * Asks for confirmation before the upload. Cancel only closes the dialog and leaves every
     * field as it was. Confirm closes it and starts LoadSaveDataReceive, which shows progress and
     * then runs SaveDataReceive.
     */
    private void ConfirmSubmit() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getResources().getString(R.string.text_dialog_title_confirm));
        pDialog.setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?");
        pDialog.setCancelText(getResources().getString(R.string.text_dialog_cancel));
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.showCancelButton(true);
        pDialog.setConfirmText(getResources().getString(R.string.text_dialog_confirm));
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                LoadSaveDataReceive();
            }
        });
        pDialog.show();
    }

    /**
     * Loads the form configuration with a POST carrying TOKEN and User_id. The four config lists
     * are replaced before the request, so a repeated load does not append duplicates. On code 1 it
     * fills the store spinner, the impurity grid, the product-type spinner and the multi-select
     * product list, restoring the record's store, product type and impurity values, then calls
     * CheckValueIntent. Any other code shows a not-found toast, and every callback dismisses
     * progressDialog first.
     */
    private void DataConfigStore() {
        arrayStoreQWS = new ArrayList<>();
        arrayImpurityQWS = new ArrayList<>();
        arrayConfigInspecProductQWS1 = new ArrayList<>();
        arrayConfigInspecProductQWS2 = new ArrayList<>();
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetConfigFormReceiveQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int code = jsonObj.getInt("code");
                            if (code == 1) {
                                JSONArray array_store = jsonObj.getJSONArray("store");
                                for (int d = 0; d < array_store.length(); d++) {
                                    JSONObject objStore = array_store.getJSONObject(d);
                                    String id = objStore.getString("id");
                                    String name = objStore.getString("name");
                                    arrayStoreQWS.add(new ArrayStoreQWS(id, name));
                                }
                                // strStoreId is assigned only by spinnerStore's selection
                                // listener, so after this adapter is set it follows whatever item
                                // the spinner reports as selected.
                                ArrayAdapter adapter = new ArrayAdapter<ArrayStoreQWS>(FormReceiveProductQWS.this, R.layout.custom_spinner_item_qws, arrayStoreQWS);
                                spinnerStore.setAdapter(adapter);
                                // Reselects the record's saved store by matching ids. With no
                                // match, or an empty store_id, the spinner keeps its default
                                // position.
                                if (store_id.length() != 0) {
                                    for (int d = 0; d < arrayStoreQWS.size(); d++) {
                                        ArrayStoreQWS store = arrayStoreQWS.get(d);
                                        String store_id_ = store.getId();
                                        if (store_id_.equals(store_id)) {
                                            spinnerStore.setSelection(d);
                                            break;
                                        }
                                    }
                                }

                                JSONArray array_impurity = jsonObj.getJSONArray("impurity");
                                for (int d = 0; d < array_impurity.length(); d++) {
                                    // Starts at 0.0, so impurities with no saved value show as
                                    // zero.
                                    double value = 0.0;
                                    JSONObject objImpurity = array_impurity.getJSONObject(d);
                                    String id = objImpurity.getString("id");
                                    String name = objImpurity.getString("name");
                                    String unit_id = objImpurity.getString("unit_id");
                                    String unit_name = objImpurity.getString("unit_name");

                                    // Copies the saved value for this impurity id from the intent
                                    // data. The loop does not stop at a match, so if several
                                    // entries share the id the last positive one wins; zero or
                                    // negative saved values leave 0.0. For example, saved [{id
                                    // "3", value 1.5}] gives config id "3" the value 1.5 and
                                    // config id "4" the value 0.0.
                                    for (int s = 0; s < arrayDataImpurityQWS.size(); s++) {
                                        ArrayDataImpurityQWS ArrayList = arrayDataImpurityQWS.get(s);
                                        String id_impurity = ArrayList.getId();
                                        if (id_impurity.equals(id)) {
                                            double value_impurity = ArrayList.getValue();
                                            if (value_impurity > 0) {
                                                value = value_impurity;
                                            }
                                        }
                                    }

                                    arrayImpurityQWS.add(new ArrayConfigImpurityQWS(id, name, value, unit_id, unit_name));
                                }

                                JSONArray array_data1 = jsonObj.getJSONArray("inspec_product1");
                                for (int d = 0; d < array_data1.length(); d++) {
                                    JSONObject obj = array_data1.getJSONObject(d);
                                    String id = obj.getString("id");
                                    String name = obj.getString("name");
                                    String unit_id = obj.getString("unit_id");
                                    String unit_name = obj.getString("unit_name");

                                    // Built with the selection flag false; this list feeds the
                                    // single-choice product-type spinner.
                                    arrayConfigInspecProductQWS1.add(new ArrayConfigInspecProductQWS1(id, name, false, unit_id, unit_name));
                                }
                                ArrayAdapter adapter1 = new ArrayAdapter<ArrayConfigInspecProductQWS1>(FormReceiveProductQWS.this, R.layout.custom_spinner_item_qws, arrayConfigInspecProductQWS1);
                                spinnerProductType.setAdapter(adapter1);
                                // Restores the record's product type by id, the same way the store
                                // is restored above.
                                if (product_type_id.length() != 0) {
                                    for (int d = 0; d < arrayConfigInspecProductQWS1.size(); d++) {
                                        ArrayConfigInspecProductQWS1 productTypeQWS = arrayConfigInspecProductQWS1.get(d);
                                        String id = productTypeQWS.getId();
                                        if (id.equals(product_type_id)) {
                                            spinnerProductType.setSelection(d);
                                            break;
                                        }
                                    }
                                }
                                // Second product list, used by ShowDialogKeySeachProductType for
                                // multiple selection; no view is attached to it here.
                                JSONArray array_data2 = jsonObj.getJSONArray("inspec_product2");
                                for (int d = 0; d < array_data2.length(); d++) {
                                    JSONObject obj = array_data2.getJSONObject(d);
                                    String id = obj.getString("id");
                                    String name = obj.getString("name");
                                    String unit_id = obj.getString("unit_id");
                                    String unit_name = obj.getString("unit_name");

                                    arrayConfigInspecProductQWS2.add(new ArrayConfigInspecProductQWS2(id, name, false, unit_id, unit_name));
                                }

                                // Two-column vertical grid of impurity inputs, built only when
                                // there is at least one impurity.
                                if (arrayImpurityQWS.size() != 0) {
                                    ListImpurity.getRecycledViewPool().clear();
                                    GridLayoutManager mGridLayout = new GridLayoutManager(getApplicationContext(), 2);
                                    mGridLayout.setOrientation(RecyclerView.VERTICAL);
                                    mGridLayout.setAutoMeasureEnabled(true);
                                    ListImpurity.setLayoutManager(mGridLayout);
                                    myAdapterListImpurity = new MyAdapterListImpurity(getApplicationContext(), arrayImpurityQWS);
                                    ListImpurity.setAdapter(myAdapterListImpurity);
                                    ListImpurity.invalidate();
                                }
                                // Runs last so that the checkbox states, photo strips and chips
                                // see the lists just built.
                                CheckValueIntent();
                            } else {
                                TastyToast.makeText(FormReceiveProductQWS.this, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            // Also reached when an expected key is absent, since getInt,
                            // getJSONArray and getString throw JSONException for missing keys; in
                            // that case the lists may be left partly filled.
                            progressDialog.dismiss();
                            TastyToast.makeText(FormReceiveProductQWS.this, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            // Form fields of the POST body. Volley calls this when it builds the request, so the
            // values sent are the ones held at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strRequest);
    }

    /**
     * Fetches the inspection tree for this record (doc_no) and its inspection status, then opens
     * the inspection dialog. Every node at every level is prefilled from arrayDataInspectionCars
     * by matching child_id, copying its check and comment. The tree and car-type lists are
     * replaced before the request, so each opening starts from the server config plus the current
     * flat answers, and edits from an earlier dialog that were never saved are dropped.
     */
    private void GetDataConfigInspection() {
        arrayConfigInspectionMains = new ArrayList<>();
        arrayConfigInspectionHeads = new ArrayList<>();
        arrayConfigInspectionItems = new ArrayList<>();
        arrayCarTypeQWS = new ArrayList<>();
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=GetConfigInspection",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int code = jsonObj.getInt("code");
                            if (code == 1) {
                                // HTML fragment about the inspecting user, rendered into the
                                // dialog's name_user view.
                                String html_user = jsonObj.getString("html_user");
                                JSONArray array_car_type = jsonObj.getJSONArray("array_car_type");
                                for (int c = 0; c < array_car_type.length(); c++) {
                                    JSONObject objCarType = array_car_type.getJSONObject(c);
                                    String id = objCarType.getString("id");
                                    String name = objCarType.getString("name");
                                    String size = objCarType.getString("size");
                                    arrayCarTypeQWS.add(new ArrayCarTypeQWS(id, name, size));
                                }

                                JSONArray array_main = jsonObj.getJSONArray("array_main");
                                for (int d = 0; d < array_main.length(); d++) {
                                    JSONObject obj = array_main.getJSONObject(d);
                                    String child_id = obj.getString("child_id");
                                    String parent_id = obj.getString("parent_id");
                                    String node_name_th = obj.getString("node_name_th");
                                    String node_name_en = obj.getString("node_name_en");
                                    String node_title_type = obj.getString("node_title_type");
                                    String node_check_limit = obj.getString("node_check_limit");
                                    String node_check_value = obj.getString("node_check_value");
                                    String node_check_select = obj.getString("node_check_select");
                                    String node_comment = obj.getString("node_comment");
                                    String freetxt_1 = obj.getString("freetxt_1");

                                    // These defaults stay empty when no answer matches.
                                    // default_select becomes "1" only when an answer exists and
                                    // the node's node_check_select is "1".
                                    String default_select = "";
                                    String default_check = "";
                                    String default_comment = "";
                                    // Linear search for this node's answer, repeated for every
                                    // node at each level, so the work grows with node count times
                                    // answer count; the first match wins.
                                    for (int i = 0; i < arrayDataInspectionCars.size(); i++) {
                                        ArrayDataInspectionCar inspectionCar = arrayDataInspectionCars.get(i);
                                        if (inspectionCar.getChild_id().equals(child_id)) {
                                            if (node_check_select.equals("1")) {
                                                default_select = "1";
                                            }
                                            default_check = inspectionCar.getCheck();
                                            default_comment = inspectionCar.getComment();
                                            break;
                                        }
                                    }

                                    // A fresh list per main node, because each
                                    // ArrayConfigInspectionMain keeps a reference to the list it
                                    // is given; reusing one list would put every head under every
                                    // main.
                                    arrayConfigInspectionHeads = new ArrayList<>();
                                    JSONArray array_head = obj.getJSONArray("array_head");
                                    for (int s = 0; s < array_head.length(); s++) {
                                        JSONObject objHead = array_head.getJSONObject(s);
                                        String child_id_head = objHead.getString("child_id");
                                        String parent_id_head = objHead.getString("parent_id");
                                        String node_name_th_head = objHead.getString("node_name_th");
                                        String node_name_en_head = objHead.getString("node_name_en");
                                        String node_title_type_head = objHead.getString("node_title_type");
                                        String node_check_limit_head = objHead.getString("node_check_limit");
                                        String node_check_value_head = objHead.getString("node_check_value");
                                        String node_check_select_head = objHead.getString("node_check_select");
                                        String node_comment_head = objHead.getString("node_comment");
                                        String freetxt_1_head = objHead.getString("freetxt_1");

                                        String default_check_head = "";
                                        String default_comment_head = "";
                                        for (int i = 0; i < arrayDataInspectionCars.size(); i++) {
                                            ArrayDataInspectionCar inspectionCar = arrayDataInspectionCars.get(i);
                                            if (inspectionCar.getChild_id().equals(child_id_head)) {
                                                // default_select here is the enclosing main node's
                                                // variable. The head node itself is built with an
                                                // empty select value, so a matching head with
                                                // node_check_select "1" marks its main node instead.
                                                if (node_check_select_head.equals("1")) {
                                                    default_select = "1";
                                                }
                                                default_check_head = inspectionCar.getCheck();
                                                default_comment_head = inspectionCar.getComment();
                                                break;
                                            }
                                        }

                                        // A fresh item list per head, for the same reason as the
                                        // head lists.
                                        arrayConfigInspectionItems = new ArrayList<>();
                                        JSONArray array_item = objHead.getJSONArray("array_item");
                                        for (int i = 0; i < array_item.length(); i++) {
                                            JSONObject objItem = array_item.getJSONObject(i);
                                            String child_id_item = objItem.getString("child_id");
                                            String parent_id_item = objItem.getString("parent_id");
                                            String node_name_th_item = objItem.getString("node_name_th");
                                            String node_name_en_item = objItem.getString("node_name_en");
                                            String node_title_type_item = objItem.getString("node_title_type");
                                            String node_check_limit_item = objItem.getString("node_check_limit");
                                            String node_check_value_item = objItem.getString("node_check_value");
                                            String node_check_select_item = objItem.getString("node_check_select");
                                            String node_comment_item = objItem.getString("node_comment");
                                            String freetxt_1_item = objItem.getString("freetxt_1");

                                            String default_select_item = "";
                                            String default_check_item = "";
                                            String default_comment_item = "";
                                            for (int j = 0; j < arrayDataInspectionCars.size(); j++) {
                                                ArrayDataInspectionCar inspectionCar = arrayDataInspectionCars.get(j);
                                                if (inspectionCar.getChild_id().equals(child_id_item)) {
                                                    if (node_check_select_item.equals("1")) {
                                                        default_select_item = "1";
                                                    }
                                                    default_check_item = inspectionCar.getCheck();
                                                    default_comment_item = inspectionCar.getComment();
                                                    break;
                                                }
                                            }
                                            arrayConfigInspectionItems.add(new ArrayConfigInspectionItem(child_id_item, parent_id_item, node_name_th_item, node_name_en_item, node_title_type_item, node_check_limit_item, node_check_value_item, node_check_select_item, node_comment_item, default_select_item, default_check_item, default_comment_item, freetxt_1_item));
                                        }
                                        arrayConfigInspectionHeads.add(new ArrayConfigInspectionHead(child_id_head, parent_id_head, node_name_th_head, node_name_en_head, node_title_type_head, node_check_limit_head, node_check_value_head, node_check_select_head, node_comment_head, "", default_check_head, default_comment_head, freetxt_1_head, arrayConfigInspectionItems));
                                    }
                                    arrayConfigInspectionMains.add(new ArrayConfigInspectionMain(child_id, parent_id, node_name_th, node_name_en, node_title_type, node_check_limit, node_check_value, node_check_select, node_comment, default_select, default_check, default_comment, freetxt_1, arrayConfigInspectionHeads));
                                }
                                // The dialog opens only after the whole tree is built, and
                                // html_user is passed through for its header.
                                ShowDialogInspectionCar(html_user);
                            } else {
                                // A code other than 1 shows an info toast and no dialog, leaving
                                // arrayDataInspectionCars unchanged.
                                TastyToast.makeText(FormReceiveProductQWS.this, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            TastyToast.makeText(FormReceiveProductQWS.this, "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("doc_no", weighing_number);
                params.put("inspection_type", statusInspection);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strRequest);
    }

    /**
     * Shows a non-cancelable spinner, then a background thread waits 20 ms and posts
     * DataConfigStore to the Handler. The Handler is created here on the calling main thread, so
     * DataConfigStore and its request setup run on the main thread after the dialog is shown. The
     * dialog stays up until one of the request callbacks dismisses it.
     */
    private void LoadDataConfigStore() {
        progressDialog = new ProgressDialog(FormReceiveProductQWS.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataConfigStore();
                    }
                });
            }
        }).start();
    }

    /**
     * Same progress-then-post pattern as LoadDataConfigStore, ending in GetDataConfigInspection.
     * btnCheckInspection and btnEditInspection both call it.
     */
    private void LoadGetDataConfigInspection() {
        progressDialog = new ProgressDialog(FormReceiveProductQWS.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataConfigInspection();
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern with the save title, ending in SaveDataReceive; only ConfirmSubmit's confirm
     * button calls it.
     */
    private void LoadSaveDataReceive() {
        progressDialog = new ProgressDialog(FormReceiveProductQWS.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveDataReceive();
                    }
                });
            }
        }).start();
    }

    /**
     * Serialises the form into JSON arrays and posts everything in one request. It runs inside the
     * Runnable posted to the main-thread Handler, so the Base64 encoding of every new photo
     * happens on the main thread while the progress dialog shows. On success a dialog's confirm
     * button sets SearchProductQWS.StatusEdit to "1" and finishes the activity; a non-1 code shows
     * the server message through ShowAlertFail.
     */
    private void SaveDataReceive() {
        JSONArray JsonImpurities = new JSONArray();
        JSONArray JsonImage = new JSONArray();
        JSONArray JsonImageDelete = new JSONArray();
        JSONArray JsonInspection = new JSONArray();
        JSONArray JsonImageEdit = new JSONArray();
        JSONArray JsonInspectionProduct = new JSONArray();

        // Every impurity is sent as {id, value}, including those with value 0.
        for (int i = 0; i < arrayImpurityQWS.size(); i++) {
            ArrayConfigImpurityQWS Config = arrayImpurityQWS.get(i);
            JSONObject objValue = new JSONObject();
            try {
                objValue.put("id", Config.getId());
                objValue.put("value", Config.getValue());
                JsonImpurities.put(objValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Answers are sent as {id, value, comment}, taken from the flat list that SaveToArray last
        // built or that came from the intent.
        for (int m = 0; m < arrayDataInspectionCars.size(); m++) {
            ArrayDataInspectionCar InspectionCar = arrayDataInspectionCars.get(m);
            JSONObject objInspectionCar = new JSONObject();
            try {
                objInspectionCar.put("id", InspectionCar.getChild_id());
                objInspectionCar.put("value", InspectionCar.getCheck());
                objInspectionCar.put("comment", InspectionCar.getComment());
                JsonInspection.put(objInspectionCar);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the ids of the chosen product types are sent, as {type_id}.
        for (int m = 0; m < arrayDataProductTypes.size(); m++) {
            ArrayDataProductType arrayDataProductType = arrayDataProductTypes.get(m);
            JSONObject objProductType = new JSONObject();
            try {
                objProductType.put("type_id", arrayDataProductType.getId());
                JsonInspectionProduct.put(objProductType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // In each photo list, entries whose attach_seq is "add" are new. The file at file_path is
        // read through CustomApplication.getBase64FromPathResize and queued in JsonImage with a
        // type code matching the StatusTypeFile value that added it: 3 here, 1 for impurity, 2 for
        // inspection and 4 for reference DO. Photos picked in this activity are constructed with
        // "add" arguments.
        for (int n = 0; n < arrayFileInspecProducts.size(); n++) {
            ArrayFileInspecProduct arrayFileList = arrayFileInspecProducts.get(n);
            JSONObject objFile = new JSONObject();
            if (arrayFileList.getAttach_seq().equals("add")) {
                try {
                    String encodedFile = CustomApplication.getBase64FromPathResize(arrayFileList.getFile_path());
                    objFile.put("fileName", arrayFileList.getFile_name());
                    objFile.put("fileNameReal", arrayFileList.getReal_name());
                    objFile.put("encodeFile", encodedFile);
                    objFile.put("type", "3");
                    objFile.put("impurityId", "");
                    JsonImage.put(objFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Entries not marked "add" go to JsonImageEdit by file name with an empty
                // impurityId, whatever their type value.
                JSONObject objFileEdit = new JSONObject();
                try {
                    objFileEdit.put("file_name", arrayFileList.getFile_name());
                    objFileEdit.put("impurityId", "");
                    JsonImageEdit.put(objFileEdit);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The delete list takes only entries that were not newly added and whose type is
            // "delete". Such an entry therefore appears in both JsonImageEdit and JsonImageDelete,
            // for this section and for the impurity section.
            JSONObject objFileDelete = new JSONObject();
            if (arrayFileList.getType().equals("delete") && !arrayFileList.getAttach_seq().equals("add")) {
                try {
                    objFileDelete.put("file_name", arrayFileList.getFile_name());
                    JsonImageDelete.put(objFileDelete);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int n = 0; n < arrayFileImpurities.size(); n++) {
            ArrayFileImpurity arrayFileList = arrayFileImpurities.get(n);
            JSONObject objFile = new JSONObject();
            // Same split as the product-inspection list, except that each impurity photo carries
            // its comma-joined impurity ids as impurityId.
            if (arrayFileList.getAttach_seq().equals("add")) {
                try {
                    String encodedFile = CustomApplication.getBase64FromPathResize(arrayFileList.getFile_path());
                    objFile.put("fileName", arrayFileList.getFile_name());
                    objFile.put("fileNameReal", arrayFileList.getReal_name());
                    objFile.put("encodeFile", encodedFile);
                    objFile.put("type", "1");
                    objFile.put("impurityId", arrayFileList.getImpurity_id());
                    JsonImage.put(objFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                JSONObject objFileEdit = new JSONObject();
                try {
                    objFileEdit.put("file_name", arrayFileList.getFile_name());
                    objFileEdit.put("impurityId", arrayFileList.getImpurity_id());
                    JsonImageEdit.put(objFileEdit);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject objFileDelete = new JSONObject();
            if (arrayFileList.getType().equals("delete") && !arrayFileList.getAttach_seq().equals("add")) {
                try {
                    objFileDelete.put("file_name", arrayFileList.getFile_name());
                    JsonImageDelete.put(objFileDelete);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The inspection and reference DO lists have no edit branch: their existing entries are
        // sent only when flagged for deletion.
        for (int n = 0; n < arrayFileInspections.size(); n++) {
            ArrayFileInspection arrayFileList = arrayFileInspections.get(n);
            JSONObject objFile = new JSONObject();
            if (arrayFileList.getAttach_seq().equals("add")) {
                try {
                    String encodedFile = CustomApplication.getBase64FromPathResize(arrayFileList.getFile_path());
                    objFile.put("fileName", arrayFileList.getFile_name());
                    objFile.put("fileNameReal", arrayFileList.getReal_name());
                    objFile.put("encodeFile", encodedFile);
                    objFile.put("type", "2");
                    JsonImage.put(objFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject objFileDelete = new JSONObject();
            if (arrayFileList.getType().equals("delete") && !arrayFileList.getAttach_seq().equals("add")) {
                try {
                    objFileDelete.put("file_name", arrayFileList.getFile_name());
                    JsonImageDelete.put(objFileDelete);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int n = 0; n < arrayFileReferenceDos.size(); n++) {
            ArrayFileReferenceDo arrayFileList = arrayFileReferenceDos.get(n);
            JSONObject objFile = new JSONObject();
            if (arrayFileList.getAttach_seq().equals("add")) {
                try {
                    String encodedFile = CustomApplication.getBase64FromPathResize(arrayFileList.getFile_path());
                    objFile.put("fileName", arrayFileList.getFile_name());
                    objFile.put("fileNameReal", arrayFileList.getReal_name());
                    objFile.put("encodeFile", encodedFile);
                    objFile.put("type", "4");
                    JsonImage.put(objFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject objFileDelete = new JSONObject();
            if (arrayFileList.getType().equals("delete") && !arrayFileList.getAttach_seq().equals("add")) {
                try {
                    objFileDelete.put("file_name", arrayFileList.getFile_name());
                    JsonImageDelete.put(objFileDelete);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Posts to the SaveDataReceiveQWS mode with every scalar field plus the JSON arrays built
        // above.
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_qws.php?mode=SaveDataReceiveQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int code = jsonObj.getInt("code");
                            // msg is read before the code check, so a response without msg is
                            // handled as a JSON error even when code is 1.
                            String msg = jsonObj.getString("msg");
                            if (code == 1) {
                                // Non-cancelable success dialog, so the screen closes only through
                                // its confirm button.
                                SweetAlertDialog pDialog = new SweetAlertDialog(FormReceiveProductQWS.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("ยืนยัน");
                                pDialog.setContentText(msg);
                                pDialog.setConfirmText("ตกลง");
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Static flag on SearchProductQWS, set just before
                                        // finishing.
                                        SearchProductQWS.StatusEdit = "1";
                                        finish();
                                    }
                                });
                                pDialog.show();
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
                        // A network failure shows both the generic failure alert and the message
                        // from CustomApplication.AlertVollyError.
                        ShowAlertFail("เกิดข้อผิดพลาด กรุณาลองใหม่");
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyError(getApplication(), error, Language);
                    }
                }) {
            // Every scalar field goes as a form field. strName, strMoisture, the reference DO
            // values and comment were read from the inputs by btnSave's handler before validation;
            // strStoreId and strProductTypeId come from the spinner listeners.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("doc_no", weighing_number);
                params.put("branch_id", branch_id);
                params.put("doc_car", car_number);
                params.put("shipment_id", shipment);
                params.put("customer_id", customer_id);
                params.put("customer_name", strName);
                params.put("customer_status", customer_status);
                params.put("product_id", product_id);
                params.put("ship_id", ship_code);
                params.put("date_in", date_in);
                params.put("time_in", time_in);
                params.put("date_out", date_out);
                params.put("time_out", time_out);
                params.put("weight_in", weight_in);
                params.put("weight_out", weight_out);
                params.put("weight_net", weight_net);
                // Empty when moisture was left blank; otherwise it is text whose parsed value lies
                // between 30 and 60.
                params.put("percent_mois", strMoisture);
                params.put("check_co", strCheckCo);
                params.put("reference_do1", strReferenceDo1);
                params.put("reference_do2", strReferenceDo2);
                params.put("store_id", strStoreId);
                params.put("product_type_id", strProductTypeId);
                params.put("status_impurity", statusImpurity);
                params.put("status_inspection", statusInspection);
                params.put("comment", comment);
                params.put("head_id", head_id);

                params.put("check_date", check_date);
                params.put("check_time", check_time);
                params.put("type_car", type_car);
                params.put("driver_name", driver_name);
                params.put("approve_name", approve_name);
                // The inspection_type field carries fac_type here, whereas GetDataConfigInspection
                // sends statusInspection under the same key; statusInspection travels as
                // status_inspection.
                params.put("inspection_type", fac_type);

                params.put("JsonImpurities", JsonImpurities.toString());
                params.put("JsonInspectionProduct", JsonInspection.toString());

                params.put("JsonInspection", JsonInspection.toString());
                params.put("JsonImage", JsonImage.toString());
                params.put("JsonImageDelete", JsonImageDelete.toString());
                params.put("JsonImageEdit", JsonImageEdit.toString());
                // HashMap keeps one value per key, so this put replaces the JsonInspection string
                // stored under JsonInspectionProduct earlier; the product-type array is what is
                // sent under that name.
                params.put("JsonInspectionProduct", JsonInspectionProduct.toString());
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(this).addToRequestQueue(strRequest);
    }

    /**
     * Collects the permissions not yet granted into listPermissionsNeeded and returns true only
     * when that list ends up empty; it requests nothing itself. CAMERA is always checked. From API
     * 30 (Build.VERSION_CODES.R) the list gets no storage entries; below that,
     * WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are added when not granted. For example, on
     * API 29 with camera granted, write denied and read granted, the list is
     * [WRITE_EXTERNAL_STORAGE] and the result is false.
     */
    private boolean checkAndRequestPermissionsCamera() {
        listPermissionsNeeded = new ArrayList<>();
        int cameraPermission = ContextCompat.checkSelfPermission(FormReceiveProductQWS.this,
                Manifest.permission.CAMERA);
        int writePermissionStorage = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionStorage = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {

            }
        } else {
            if (writePermissionStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readPermissionStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Checks required comments: a main, head or item node with node_comment "2" and an empty
     * comment blocks the save with a warning. Otherwise it continues to SaveToArray.
     */
    private void checkComment(){
        boolean status_submit = true;
        for(int i=0;i<arrayConfigInspectionMains.size();i++){
            ArrayConfigInspectionMain ArrayList = arrayConfigInspectionMains.get(i);
            if (ArrayList.getNode_comment().equals("2") && ArrayList.getComment_main().length() == 0) {
                status_submit = false;
                break;
            } else {
                for (int j = 0; j < ArrayList.getArrayConfigInspectionHeads().size(); j++) {
                    ArrayConfigInspectionHead ArrayListHead = ArrayList.getArrayConfigInspectionHeads().get(j);
                    if (ArrayListHead.getNode_comment().equals("2") && ArrayListHead.getComment_head().length() == 0) {
                        status_submit = false;
                        break;
                    } else {
                        boolean status_submit_item = true;
                        for (int k = 0; k < ArrayListHead.getArrayConfigInspectionItems().size(); k++) {
                            ArrayConfigInspectionItem ArrayListitem = ArrayListHead.getArrayConfigInspectionItems().get(k);
                            // An item failure sets status_submit directly and breaks the item
                            // loop. The check after that loop then breaks the head loop, and the
                            // one at the end of the main loop breaks that loop.
                            if (ArrayListitem.getNode_comment().equals("2") && ArrayListitem.getComment_item().length() == 0) {
                                status_submit = false;
                                break;
                            }
                            if (!status_submit_item) {
                                status_submit = false;
                                break;
                            }
                        }
                        if (!status_submit) {
                            status_submit = false;
                            break;
                        }
                    }
                }
            }
            if (!status_submit) {
                break;
            }
        }
        if(!status_submit){
            TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาระบุเหตุผล ให้ครบถ้วน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }else{
            SaveToArray();
        }
    }

    /**
     * Copies every extra into fields and fills the read-only header views. Each extra is wrapped
     * in new String(...), which throws NullPointerException when getStringExtra returns null, so
     * the launching intent must supply every key, even keys whose value is empty. The list extras
     * must be JSON arrays: Gson returns null for an empty string, and later size() calls on these
     * lists would then throw. Must run after onCreate looks up the views and before
     * LoadDataConfigStore.
     */
    private void getDataIntent() {
        Intent intent = getIntent();
        weighing_number = new String(intent.getStringExtra("weighing_number"));
        branch_id = new String(intent.getStringExtra("branch_id"));
        branch_name = new String(intent.getStringExtra("branch_name"));
        car_number = new String(intent.getStringExtra("car_number"));
        shipment = new String(intent.getStringExtra("shipment"));
        customer_id = new String(intent.getStringExtra("customer_id"));
        customer_status = new String(intent.getStringExtra("customer_status"));
        customer_name = new String(intent.getStringExtra("customer_name"));
        product_id = new String(intent.getStringExtra("product_id"));
        ship_code = new String(intent.getStringExtra("ship_code"));

        weight_in = new String(intent.getStringExtra("weight_in"));
        weight_machine_in = new String(intent.getStringExtra("weight_machine_in"));
        date_in = new String(intent.getStringExtra("date_in"));
        time_in = new String(intent.getStringExtra("time_in"));
        weight_out = new String(intent.getStringExtra("weight_out"));
        weight_machine_out = new String(intent.getStringExtra("weight_machine_out"));
        date_out = new String(intent.getStringExtra("date_out"));
        time_out = new String(intent.getStringExtra("time_out"));
        weight_net = new String(intent.getStringExtra("weight_net"));
        percent_mois = new String(intent.getStringExtra("percent_mois"));
        reference_do1 = new String(intent.getStringExtra("reference_do1"));
        reference_do2 = new String(intent.getStringExtra("reference_do2"));
        check_co = new String(intent.getStringExtra("check_co"));
        percent_mois = new String(intent.getStringExtra("percent_mois"));
        percent_mois = new String(intent.getStringExtra("percent_mois"));
        store_id = new String(intent.getStringExtra("store_id"));
        product_type_id = new String(intent.getStringExtra("product_type_id"));
        statusImpurity = new String(intent.getStringExtra("impurity_type"));
        statusInspection = new String(intent.getStringExtra("inspection_type"));


        comment = new String(intent.getStringExtra("comment"));
        head_id = new String(intent.getStringExtra("head_id"));
        fac_type = new String(intent.getStringExtra("fac_type"));
        check_date = new String(intent.getStringExtra("check_date"));
        check_time = new String(intent.getStringExtra("check_time"));
        type_car = new String(intent.getStringExtra("type_car"));
        driver_name = new String(intent.getStringExtra("driver_name"));
        approve_name = new String(intent.getStringExtra("approve_name"));
        log_status = new String(intent.getStringExtra("log_status"));

        String arrayImpurityQWS_ = new String(intent.getStringExtra("arrayImpurityQWS"));
        String arrayFileImpurities_ = new String(intent.getStringExtra("arrayFileImpurities"));
        String arrayFileInspections_ = new String(intent.getStringExtra("arrayFileInspections"));
        String arrayDataInspectionCars_ = new String(intent.getStringExtra("arrayDataInspectionCars"));
        String arrayFileInspecProducts_ = new String(intent.getStringExtra("arrayFileInspecProducts"));
        String arrayFileReferenceDos_ = new String(intent.getStringExtra("arrayFileReferenceDos"));
        String arrayDataProductTypes_ = new String(intent.getStringExtra("arrayDataProductTypes"));

        // customer_status "0" switches to the free-text name input, and btnSave's handler then
        // reads strName from that input. Any other status shows the name from the intent, or "-"
        // when that name is empty.
        if (customer_status.equals("0")) {
            layoutShowCustomer.setVisibility(View.GONE);
            layoutInputCustomer.setVisibility(View.VISIBLE);
            textCustomerName.setText("-");
        } else {
            layoutShowCustomer.setVisibility(View.VISIBLE);
            layoutInputCustomer.setVisibility(View.GONE);
            if (customer_name.length() != 0) {
                textCustomerName.setText(customer_name);
            } else {
                textCustomerName.setText("-");
            }
        }

        // Header values fall back to "-" when empty; the weight and time values keep their unit
        // suffixes.
        if (weighing_number.length() != 0) {
            textWeighingNumber.setText(weighing_number);
        } else {
            textWeighingNumber.setText("-");
        }

        if (car_number.length() != 0) {
            textCarNumber.setText(car_number);
        } else {
            textCarNumber.setText("-");
        }
        if (customer_id.length() != 0) {
            textCustomerId.setText(customer_id);
        } else {
            textCustomerId.setText("-");
        }
        if (weight_in.length() != 0) {
            textWeightIn.setText(weight_in + " Kg.");
        } else {
            textWeightIn.setText("- Kg.");
        }
        if (date_in.length() != 0) {
            // date_in is displayed through CustomApplication.dateThai, but the raw value is what
            // gets sent on save.
            String getDate = CustomApplication.dateThai(date_in);
            textDateIn.setText(getDate);
        } else {
            textDateIn.setText("-");
        }
        if (time_in.length() != 0) {
            textTimeIn.setText(time_in + " น.");
        } else {
            textTimeIn.setText("-");
        }
        // Editable inputs are prefilled only when the intent value is non-empty.
        if (percent_mois.length() != 0) {
            inputMoisture.setText("" + percent_mois);
        }

        if (comment.length() != 0) {
            inputComment.setText(comment);
        }

        if (reference_do1.length() != 0) {
            inputReferenceDo1.setText("" + reference_do1);
        }

        if (reference_do2.length() != 0) {
            inputReferenceDo2.setText("" + reference_do2);
        }

        // Any non-empty check_co ticks the box and sets strCheckCo to "CO"; the CO checkbox
        // listener only ever assigns "CO" or "".
        if (check_co.length() != 0) {
            checkCo.setChecked(true);
            strCheckCo = "CO";
        }

        Gson gson = new Gson();
        // The new empty list is replaced at once by Gson's result, and that result is what the
        // rest of the activity sees; the same holds for the lists below.
        arrayDataImpurityQWS = new ArrayList<>();
        arrayDataImpurityQWS = gson.fromJson(arrayImpurityQWS_, new TypeToken<ArrayList<ArrayDataImpurityQWS>>() {
        }.getType());
        arrayFileImpurities = new ArrayList<>();
        arrayFileImpurities = gson.fromJson(arrayFileImpurities_, new TypeToken<ArrayList<ArrayFileImpurity>>() {
        }.getType());
        arrayFileInspections = new ArrayList<>();
        arrayFileInspections = gson.fromJson(arrayFileInspections_, new TypeToken<ArrayList<ArrayFileInspection>>() {
        }.getType());
        // The vehicle-inspection strip is built here rather than in CheckValueIntent, because its
        // adapter needs only the file list.
        if (arrayFileInspections.size() != 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setAutoMeasureEnabled(true);
            ListImageInspection.getRecycledViewPool().clear();
            ListImageInspection.setLayoutManager(mLayoutManager);
            myAdapterFileInspection = new MyAdapterFileInspection(arrayFileInspections, getApplicationContext());
            ListImageInspection.setAdapter(myAdapterFileInspection);
            ListImageInspection.invalidate();
        }

        arrayDataInspectionCars = new ArrayList<>();
        arrayDataInspectionCars = gson.fromJson(arrayDataInspectionCars_, new TypeToken<ArrayList<ArrayDataInspectionCar>>() {
        }.getType());

        arrayFileInspecProducts = new ArrayList<>();
        arrayFileInspecProducts = gson.fromJson(arrayFileInspecProducts_, new TypeToken<ArrayList<ArrayFileInspecProduct>>() {
        }.getType());

        arrayFileReferenceDos = new ArrayList<>();
        arrayFileReferenceDos = gson.fromJson(arrayFileReferenceDos_, new TypeToken<ArrayList<ArrayFileReferenceDo>>() {
        }.getType());
        // Reference DO photos are likewise shown straight from the intent data.
        if (arrayFileReferenceDos.size() != 0) {
            LinearLayoutManager mLayoutManagerEvaluation = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mLayoutManagerEvaluation.setAutoMeasureEnabled(true);
            ListImageReferenceDo.getRecycledViewPool().clear();
            ListImageReferenceDo.setLayoutManager(mLayoutManagerEvaluation);
            myAdapterFileReferenceDo = new MyAdapterFileReferenceDo(arrayFileReferenceDos, getApplicationContext());
            ListImageReferenceDo.setAdapter(myAdapterFileReferenceDo);
            ListImageReferenceDo.invalidate();
        }

        arrayDataProductTypes = new ArrayList<>();
        arrayDataProductTypes = gson.fromJson(arrayDataProductTypes_, new TypeToken<ArrayList<ArrayDataProductType>>() {
        }.getType());

        // log_status "P" or "p" makes the record read-only on this screen: btnSave is hidden and
        // the alert text and button are shown. btnSave's handler checks the same values again.
        if(log_status.equals("P")||log_status.equals("p")){
            textAlert.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
            btnAlert.setVisibility(View.VISIBLE);
        }else{
            btnSave.setVisibility(View.VISIBLE);
            btnAlert.setVisibility(View.GONE);
            textAlert.setVisibility(View.GONE);
        }

    }

    /**
     * Read-only marker from the intent. It defaults to "", so the comparisons in btnSave's handler
     * never see null.
     */
    private String log_status = "";
    /**
     * Redraws the product-type chips from arrayDataProductTypes, removing the old ones first. Each
     * chip's delete icon removes the entry at the index captured when the chip was built, then
     * redraws, which keeps the indices valid: with [A, B, C], deleting B removes index 1, and the
     * redraw gives C index 1. Tapping a chip's label opens the search dialog. Labels show the
     * upper-cased name followed by the upper-cased id in brackets.
     */
    private void setSelectProductType() {
        FlexboxProductType.removeAllViews();
        int CountChips = 0;
        for (int i = 0; i < arrayDataProductTypes.size(); i++) {
            CountChips = CountChips + 1;
            View view = getLayoutInflater().inflate(R.layout.layout_chips_qws, null);
            view.setTag(arrayDataProductTypes.get(i).getId());
            ImageView btnDel = view.findViewById(R.id.cancel);
            TextView text = view.findViewById(R.id.name);
            int finalI = i;
            btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrayDataProductTypes.remove(finalI);
                    setSelectProductType();
                }
            });
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowDialogKeySeachProductType();
                }
            });
            String product_id = arrayDataProductTypes.get(i).getId().toUpperCase();
            text.setText("" + arrayDataProductTypes.get(i).getName().toUpperCase() + " (" + product_id + ")");

            FlexboxProductType.addView(view);
        }

        // A non-empty list changes no visibility here, because callers hide textProductType
        // themselves. textAlertProductType is null until the search dialog has been opened once,
        // hence the null check.
        if(CountChips>0){

        }else{
            textProductType.setVisibility(View.VISIBLE);
            if(textAlertProductType != null){
                textAlertProductType.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wraps the base context with SettingLanguage.wrap before calling super, so resources resolve
     * with the fixed language "th".
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        spLanguage = newBase.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Routes a finished camera or gallery pick into the list chosen by StatusTypeFile. For "1" it
     * first opens ShowDialogSelectImpurities so the photo can be tagged; "2", "3" and "4" append
     * to the inspection, product-inspection and reference DO lists and rebuild that strip's
     * adapter. A camera result other than RESULT_OK deletes the file prepared for the photo and
     * rescans the gallery. The camera and gallery helpers it reads are the ones TakePhoto created
     * when it launched the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:
                    // The photo's path comes from the helper that created the camera intent, and
                    // the file name serves as both the name and the real name.
                    customCameraPhotoNew.ScanGallery();
                    String path_Camera = customCameraPhotoNew.getPhotoPath();
                    String file_name_camera = new File(path_Camera).getName();
                    if (StatusTypeFile.equals("1")) {
                        ShowDialogSelectImpurities(path_Camera, file_name_camera, file_name_camera);
                    } else if (StatusTypeFile.equals("2")) {
                        // A new layout manager and adapter are created for every photo added,
                        // after the recycled view pool is cleared.
                        arrayFileInspections.add(new ArrayFileInspection("add", path_Camera, file_name_camera, file_name_camera, "", "add"));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        mLayoutManager.setAutoMeasureEnabled(true);
                        ListImageInspection.getRecycledViewPool().clear();
                        ListImageInspection.setLayoutManager(mLayoutManager);
                        myAdapterFileInspection = new MyAdapterFileInspection(arrayFileInspections, getApplicationContext());
                        ListImageInspection.setAdapter(myAdapterFileInspection);
                        ListImageInspection.invalidate();
                    } else if (StatusTypeFile.equals("3")) {
                        arrayFileInspecProducts.add(new ArrayFileInspecProduct("add", path_Camera, file_name_camera, file_name_camera, "", "add"));
                        LinearLayoutManager mLayoutManagerEvaluation = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        mLayoutManagerEvaluation.setAutoMeasureEnabled(true);
                        ListImageInspecProduct.getRecycledViewPool().clear();
                        ListImageInspecProduct.setLayoutManager(mLayoutManagerEvaluation);
                        myAdapterFileInspecProduct = new MyAdapterFileInspecProduct(arrayFileInspecProducts, getApplicationContext());
                        ListImageInspecProduct.setAdapter(myAdapterFileInspecProduct);
                        ListImageInspecProduct.invalidate();
                    } else if (StatusTypeFile.equals("4")) {
                        arrayFileReferenceDos.add(new ArrayFileReferenceDo("add", path_Camera, file_name_camera, file_name_camera, "", "add"));
                        LinearLayoutManager mLayoutManagerEvaluation = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        mLayoutManagerEvaluation.setAutoMeasureEnabled(true);
                        ListImageReferenceDo.getRecycledViewPool().clear();
                        ListImageReferenceDo.setLayoutManager(mLayoutManagerEvaluation);
                        myAdapterFileReferenceDo = new MyAdapterFileReferenceDo(arrayFileReferenceDos, getApplicationContext());
                        ListImageReferenceDo.setAdapter(myAdapterFileReferenceDo);
                        ListImageReferenceDo.invalidate();
                    }
                    break;
                case GALLERY_REQUEST:
                    // GalleryPhoto turns the returned URI into a file path; a null path shows an
                    // error toast.
                    galleryPhoto.setPhotoUri(data.getData());
                    String path = galleryPhoto.getPath();
                    if (path != null) {
                        // Accepts only files whose name suggests an image type. "photo.jpg" maps
                        // to image/jpeg and passes, "doc.pdf" maps to application/pdf and fails,
                        // and a name with an unknown extension gives null and fails.
                        String mimeType = URLConnection.guessContentTypeFromName(path);
                        if (mimeType != null && mimeType.startsWith("image")) {
                            File file = new File(path);
                            String file_name = file.getName();
                            if (StatusTypeFile.equals("1")) {
                                ShowDialogSelectImpurities(path, file_name, file_name);
                            } else if (StatusTypeFile.equals("2")) {
                                arrayFileInspections.add(new ArrayFileInspection("add", path, file_name, file_name, "", "add"));
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListImageInspection.getRecycledViewPool().clear();
                                ListImageInspection.setLayoutManager(mLayoutManager);
                                myAdapterFileInspection = new MyAdapterFileInspection(arrayFileInspections, getApplicationContext());
                                ListImageInspection.setAdapter(myAdapterFileInspection);
                                ListImageInspection.invalidate();
                            } else if (StatusTypeFile.equals("3")) {
                                arrayFileInspecProducts.add(new ArrayFileInspecProduct("add", path, file_name, file_name, "", "add"));
                                LinearLayoutManager mLayoutManagerEvaluation = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                                mLayoutManagerEvaluation.setAutoMeasureEnabled(true);
                                ListImageInspecProduct.getRecycledViewPool().clear();
                                ListImageInspecProduct.setLayoutManager(mLayoutManagerEvaluation);
                                myAdapterFileInspecProduct = new MyAdapterFileInspecProduct(arrayFileInspecProducts, getApplicationContext());
                                ListImageInspecProduct.setAdapter(myAdapterFileInspecProduct);
                                ListImageInspecProduct.invalidate();
                            } else if (StatusTypeFile.equals("4")) {
                                arrayFileReferenceDos.add(new ArrayFileReferenceDo("add", path, file_name, file_name, "", "add"));
                                LinearLayoutManager mLayoutManagerEvaluation = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                                mLayoutManagerEvaluation.setAutoMeasureEnabled(true);
                                ListImageReferenceDo.getRecycledViewPool().clear();
                                ListImageReferenceDo.setLayoutManager(mLayoutManagerEvaluation);
                                myAdapterFileReferenceDo = new MyAdapterFileReferenceDo(arrayFileReferenceDos, getApplicationContext());
                                ListImageReferenceDo.setAdapter(myAdapterFileReferenceDo);
                                ListImageReferenceDo.invalidate();
                            }
                        } else {
                            TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    } else {
                        TastyToast.makeText(getApplication(), "ไม่สามารถเลือกไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                    break;
            }
        } else if (requestCode == CAMERA_REQUEST) {
            // Covers a camera pick that did not return RESULT_OK.
            customCameraPhotoNew.DeleteRecursive(customCameraPhotoNew.getPhotoPath());
            customCameraPhotoNew.ScanGallery();
        }
    }

    /**
     * The back key closes the screen directly, with no result set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Order matters here. The layout and every view lookup must come before getDataIntent, which
     * writes into those views, and getDataIntent must come before LoadDataConfigStore, whose
     * response reads the intent values. UserID and TOKEN come from the login preferences and are
     * sent with every request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_receive_product_q_w_s);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Preference keys that are absent give "", which is then sent as-is with every request.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        textAlert = findViewById(R.id.text_alert);
        textWeighingNumber = findViewById(R.id.weighing_number);
        textCarNumber = findViewById(R.id.car_number);
        textCustomerId = findViewById(R.id.customer_id);
        textCustomerName = findViewById(R.id.customer_name);
        textWeightIn = findViewById(R.id.weight_in);
        textDateIn = findViewById(R.id.date_in);
        textTimeIn = findViewById(R.id.time_in);
        inputCustomerName = findViewById(R.id.input_customer_name);
        inputMoisture = findViewById(R.id.input_moisture);

        checkCo = findViewById(R.id.check_co);
        inputReferenceDo1 = findViewById(R.id.input_reference_do1);
        inputReferenceDo2 = findViewById(R.id.input_reference_do2);
        spinnerStore = findViewById(R.id.spinner_store);
        spinnerProductType = findViewById(R.id.spinner_product_type);

        textProductType = findViewById(R.id.all_product_type);
        RelativeLayout layout_product_type_click = findViewById(R.id.layout_product_type_click);
        FlexboxProductType = findViewById(R.id.layout_product_type);

        // Tapping the product-type area opens the multi-select search dialog.
        layout_product_type_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogKeySeachProductType();
            }
        });

        layoutShowCustomer = findViewById(R.id.layout_name_show);
        layoutInputCustomer = findViewById(R.id.layout_name_input);
        inputComment = findViewById(R.id.input_comment);

        layoutImpurity = findViewById(R.id.layout_impurity);
        checkImpurity0 = findViewById(R.id.checkbox_impurity_type0);
        checkImpurity1 = findViewById(R.id.checkbox_impurity_type1);
        ListImpurity = findViewById(R.id.list_impurity);
        ListImpurity.setItemAnimator(new DefaultItemAnimator());
        ListImpurity.setHasFixedSize(false);
        ListImpurity.setNestedScrollingEnabled(false);

        checkInspection0 = findViewById(R.id.checkbox_inspection0);
        checkInspection1 = findViewById(R.id.checkbox_inspection1);
        btnAddImageReferenceDo = findViewById(R.id.addphoto_reference_do);
        ListImageReferenceDo = findViewById(R.id.list_image_reference_do);
        ListImageReferenceDo.setItemAnimator(new DefaultItemAnimator());
        ListImageReferenceDo.setHasFixedSize(false);
        ListImageReferenceDo.setNestedScrollingEnabled(false);

        btnAddImageInspecProduct = findViewById(R.id.addphoto_inspec_product);
        ListImageInspecProduct = findViewById(R.id.list_image_inspec_product);
        btnAddImage = findViewById(R.id.addphoto);
        ListImageImpurities = findViewById(R.id.list_image);
        ListImageImpurities.setItemAnimator(new DefaultItemAnimator());
        ListImageImpurities.setHasFixedSize(false);
        ListImageImpurities.setNestedScrollingEnabled(false);

        btnAddImageInspection = findViewById(R.id.addphoto_inspection);
        ListImageInspection = findViewById(R.id.list_image_inspection);
        ListImageInspection.setItemAnimator(new DefaultItemAnimator());
        ListImageInspection.setHasFixedSize(false);
        ListImageInspection.setNestedScrollingEnabled(false);

        btnSave = findViewById(R.id.btn_save);
        btnAlert = findViewById(R.id.btn_alert);
        btnCheckInspection = findViewById(R.id.btn_check_inspection);
        layoutInspection = findViewById(R.id.layout_inspection);
        btnEditInspection = findViewById(R.id.btn_edit_inspection);

        checkImpurity0.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkImpurity1.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkInspection0.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkInspection1.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));
        checkCo.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));

        // The only place strStoreId is set; the selected item is cast to the spinner's element
        // type.
        spinnerStore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayStoreQWS QWS = (ArrayStoreQWS) adapterView.getSelectedItem();
                strStoreId = QWS.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The only place strProductTypeId is set. It stays null until the spinner reports a
        // selection, and btnSave's handler checks for that.
        spinnerProductType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayConfigInspecProductQWS1 productQWS = (ArrayConfigInspecProductQWS1) adapterView.getSelectedItem();
                strProductTypeId = productQWS.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The two impurity boxes act as an exclusive pair with an unset state: checking one clears
        // the other, and unchecking leaves statusImpurity "". Tapping the "0" box always hides the
        // impurity layout, even when it is being unchecked.
        checkImpurity0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutImpurity.setVisibility(View.GONE);
                if (checkImpurity0.isChecked()) {
                    checkImpurity1.setChecked(false);
                    statusImpurity = "0";
                } else {
                    statusImpurity = "";
                }
            }
        });

        checkImpurity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkImpurity1.isChecked()) {
                    checkImpurity0.setChecked(false);
                    statusImpurity = "1";
                    layoutImpurity.setVisibility(View.VISIBLE);
                } else {
                    layoutImpurity.setVisibility(View.GONE);
                    statusImpurity = "";
                }
            }
        });

        // Same exclusive-pair logic for the inspection status; these boxes change no layout.
        checkInspection0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInspection0.isChecked()) {
                    checkInspection1.setChecked(false);
                    statusInspection = "0";
                } else {
                    statusInspection = "";
                }
            }
        });

        checkInspection1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInspection1.isChecked()) {
                    checkInspection0.setChecked(false);
                    statusInspection = "1";
                } else {
                    statusInspection = "";
                }
            }
        });

        checkCo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkCo.isChecked()) {
                    strCheckCo = "CO";
                } else {
                    strCheckCo = "";
                }
            }
        });

        // Each add-photo button records its category in StatusTypeFile before the permission
        // check, and onActivityResult reads it after the pick, so the last button tapped decides
        // where the photo lands. The codes are "1" impurity, "4" reference DO, "3" product
        // inspection and "2" vehicle inspection.
        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusTypeFile = "1";
                CheckPermissionsCamera();
            }
        });

        btnAddImageReferenceDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusTypeFile = "4";
                CheckPermissionsCamera();
            }
        });

        btnAddImageInspecProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusTypeFile = "3";
                CheckPermissionsCamera();
            }
        });

        btnAddImageInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusTypeFile = "2";
                CheckPermissionsCamera();
            }
        });

        // Loads the inspection config and opens the inspection dialog.
        btnCheckInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadGetDataConfigInspection();
            }
        });

        btnEditInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadGetDataConfigInspection();
            }
        });

        // Save entry point. It refuses while log_status is "P" or "p"; otherwise it requires a
        // product type from the spinner, reads the text inputs into the str fields, and checks
        // moisture only when that field is filled in. Passing all of this hands over to
        // CheckImpurity.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(log_status.equals("P")||log_status.equals("p")){
                    TastyToast.makeText(FormReceiveProductQWS.this, "ข้อมูลส่งกลับ center แล้ว ไม่สามารถแก้ไขได้", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    if (strProductTypeId != null && strProductTypeId.length() != 0) {
                        // A free-text customer name is used only when customer_status is "0".
                        strName = customer_status.equals("0") ? inputCustomerName.getText().toString() : customer_name;
                        strMoisture = inputMoisture.getText().toString();
                        strReferenceDo1 = inputReferenceDo1.getText().toString();
                        strReferenceDo2 = inputReferenceDo2.getText().toString();
                        comment = inputComment.getText().toString();
                        if (strMoisture.length() == 0) {
                            CheckImpurity();
                        } else {
                            try {
                                moisture = Double.parseDouble(strMoisture);
                            } catch (Exception e) {
                                moisture = Double.NaN;
                                e.printStackTrace();
                            }
                            // Accepted moisture is 30 to 60 inclusive: 30 and 60 pass, 29.9 and
                            // 60.1 are refused. If the text does not parse, moisture is set to
                            // NaN, which fails the range check.
                            if (moisture >= 30 && moisture <= 60) {
                                strMoisture = inputMoisture.getText().toString();
                                CheckImpurity();
                            } else {
                                TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาระบุความชื้นไม่เกิน 30-60%", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }
                        }
                    } else {
                        TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาระบุประเภทสินค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        // Opens the product-type spinner so a type can be picked.
                        spinnerProductType.performClick();
                    }
                }
            }
        });
        getDataIntent();
        LoadDataConfigStore();
    }

    /**
     * onDestroy, onPause and onStop each report to MyApplication.activityPaused, and onResume
     * reports to activityResumed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    /**
     * The toolbar's up arrow closes the screen, the same as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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

    /**
     * Flattens the answered inspection tree into arrayDataInspectionCars in pre-order (each main,
     * then each of its heads followed by that head's items), keeping only nodes with
     * node_check_value "1" and a non-empty check. For example, main M (value "1", check "ok")
     * holding head H (value "0") holding item I (value "1", check "x") yields [M, I], and H is
     * skipped. The old answer list is discarded first. Nothing is sent yet; SaveDataReceive
     * uploads the list later.
     */
    private void SaveToArray(){
        arrayDataInspectionCars = new ArrayList<>();
        for(int i=0;i<arrayConfigInspectionMains.size();i++){
            ArrayConfigInspectionMain ArrayList = arrayConfigInspectionMains.get(i);
            if (ArrayList.getNode_check_value().equals("1") && ArrayList.getCheck().length() != 0) {
                String child_id = ArrayList.getChild_id();
                String check = ArrayList.getCheck();
                String comment = ArrayList.getComment_main();
                arrayDataInspectionCars.add(new ArrayDataInspectionCar(child_id, check, comment));
            }

            for (int j = 0; j < ArrayList.getArrayConfigInspectionHeads().size(); j++) {
                ArrayConfigInspectionHead ArrayListHead = ArrayList.getArrayConfigInspectionHeads().get(j);
                if (ArrayListHead.getNode_check_value().equals("1") && ArrayListHead.getCheck().length() != 0) {
                    String child_id = ArrayListHead.getChild_id();
                    String check = ArrayListHead.getCheck();
                    String comment = ArrayListHead.getComment_head();
                    arrayDataInspectionCars.add(new ArrayDataInspectionCar(child_id, check, comment));
                }

                for (int k = 0; k < ArrayListHead.getArrayConfigInspectionItems().size(); k++) {
                    ArrayConfigInspectionItem ArrayListitem = ArrayListHead.getArrayConfigInspectionItems().get(k);
                    if (ArrayListitem.getNode_check_value().equals("1") && ArrayListitem.getCheck().length() != 0) {
                        String child_id = ArrayListitem.getChild_id();
                        String check = ArrayListitem.getCheck();
                        String comment = ArrayListitem.getComment_item();
                        arrayDataInspectionCars.add(new ArrayDataInspectionCar(child_id, check, comment));
                    }
                }
            }
        }

        // Closes the dialog, then shows either the answered section or the check button, depending
        // on whether any answer was kept.
        dialogInspectionCar.dismiss();
        dialogInspectionCar.cancel();
        if(arrayDataInspectionCars.size()>0){
            btnCheckInspection.setVisibility(View.GONE);
            layoutInspection.setVisibility(View.VISIBLE);
        }else{
            layoutInspection.setVisibility(View.GONE);
            btnCheckInspection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-cancelable error dialog whose single confirm button only closes it; save uses it for
     * server-reported failures and request errors.
     */
    private void ShowAlertFail(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(FormReceiveProductQWS.this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(message);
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
     * Builds the full-screen, non-cancelable inspection dialog: header fields, one radio button
     * per car type, the tree list, and the driver and approver inputs. Its save button stores the
     * names, requires type_car, then runs CheckValueSelect, checkComment and SaveToArray, and
     * SaveToArray closes the dialog. Its cancel button closes it and leaves
     * arrayDataInspectionCars as it was.
     */
    private void ShowDialogInspectionCar(String html_user) {
        dialogInspectionCar = new Dialog(FormReceiveProductQWS.this);
        dialogInspectionCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInspectionCar.setContentView(R.layout.dialog_inspection_car);
        dialogInspectionCar.setCancelable(false);
        dialogInspectionCar.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogInspectionCar.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        AppCompatButton btnCancel = dialogInspectionCar.findViewById(R.id.btn_cancel);
        AppCompatButton btnSave = dialogInspectionCar.findViewById(R.id.btn_save);

        RecyclerView listData = dialogInspectionCar.findViewById(R.id.list_data);
        listData.setItemAnimator(new DefaultItemAnimator());
        listData.setHasFixedSize(false);
        listData.setNestedScrollingEnabled(false);

        TextView branch_name_ = dialogInspectionCar.findViewById(R.id.branch_name);
        TextView car_number_ = dialogInspectionCar.findViewById(R.id.car_number);
        TextView date_in_ = dialogInspectionCar.findViewById(R.id.date_in);
        TextView time_in_ = dialogInspectionCar.findViewById(R.id.time_in);
        TextView name_user_ = dialogInspectionCar.findViewById(R.id.name_user);
        TextView date_time_check_ = dialogInspectionCar.findViewById(R.id.date_time_check);
        TextView inspection_name1 = dialogInspectionCar.findViewById(R.id.inspection_name1);
        TextView inspection_name2 = dialogInspectionCar.findViewById(R.id.inspection_name2);
        RadioGroup radioTypeCar = dialogInspectionCar.findViewById(R.id.radioTypeCar);
        AutoCompleteTextView input_name_driver = dialogInspectionCar.findViewById(R.id.input_name_driver);
        AutoCompleteTextView input_name_approve = dialogInspectionCar.findViewById(R.id.input_name_approve);

        // one radio button per car type; its id is the index in arrayCarTypeQWS
        if(arrayCarTypeQWS.size()!=0){
            for(int i = 0; i< arrayCarTypeQWS.size(); i++){
                ArrayCarTypeQWS CarTypeQWS = arrayCarTypeQWS.get(i);
                RadioButton radioButtonQWS = new RadioButton(FormReceiveProductQWS.this);
                radioButtonQWS.setPadding(0,0,30,0);
                radioTypeCar.addView(radioButtonQWS);
                radioButtonQWS.setId(i);
                radioButtonQWS.setText(CarTypeQWS.getName());
                radioButtonQWS.setTextColor(getResources().getColor(R.color.text_color_qws));
                radioButtonQWS.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kanit_light));

                // Prechecks the record's saved car type. This happens before the change listener
                // is attached, so that listener does not reassign type_car here.
                if(type_car.equals(CarTypeQWS.getId())){
                    radioButtonQWS.setChecked(true);
                }
            }
        }

        //SET HTML TO TEXTVIEW
        if(html_user.length()==0){
            // An empty fragment shows a dash followed by a newline.
            name_user_.setText("-\n");
        }else{
            // Html.fromHtml with a mode flag exists from API 24 (N); earlier versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                name_user_.setText(Html.fromHtml(html_user, Html.FROM_HTML_MODE_LEGACY));
            } else {
                name_user_.setText(Html.fromHtml(html_user));
            }
        }

        branch_name_.setText(branch_name);
        // fac_type "1" picks one label for both inspection-name views; any other value, including
        // "", picks the other.
        String inspection_name = fac_type.equals("1") ? "ต้นทาง":"ปลายทาง";

        inspection_name1.setText(inspection_name);
        inspection_name2.setText(inspection_name);

        if (date_in.length() != 0) {
            String date_in_to = CustomApplication.dateThai(date_in);
            date_in_.setText(date_in_to);
        } else {
            date_in_.setText("-");
        }

        if (time_in.length() != 0) {
            time_in_.setText(time_in + " น.");
        } else {
            time_in_.setText("-");
        }

        if (car_number.length() != 0) {
            car_number_.setText(car_number);
        } else {
            car_number_.setText("-");
        }

        // The check date and time are shown only when present; when both are empty the view shows
        // a single space.
        String get_check_date = check_date.length() != 0 ? CustomApplication.dateThai(check_date) : "";
        String get_check_time = check_time.length() != 0 ? check_time : "";

        if(driver_name.length()!=0){
            input_name_driver.setText(driver_name);
        }

        if(approve_name.length()!=0){
            input_name_approve.setText(approve_name);
        }

        date_time_check_.setText(get_check_date + " " + get_check_time);
        listData.getRecycledViewPool().clear();
        LinearLayoutManager mLayoutManagerNew = new LinearLayoutManager(getApplicationContext());
        mLayoutManagerNew.setAutoMeasureEnabled(true);
        listData.setLayoutManager(mLayoutManagerNew);
        // The adapter is given arrayConfigInspectionMains itself, the same list that
        // CheckValueSelect, checkComment and SaveToArray read afterwards.
        MyAdapterListInspectionMain myAdapterListInspectionMain = new MyAdapterListInspectionMain(getApplicationContext(), arrayConfigInspectionMains);
        listData.setAdapter(myAdapterListInspectionMain);
        listData.invalidate();

        // Maps the checked button back to a car type by using its id as an index into
        // arrayCarTypeQWS. When no button is checked the id is -1, get throws, and the catch
        // leaves type_car unchanged.
        radioTypeCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                try{
                    int radio_button_id = radioGroup.getCheckedRadioButtonId();
                    ArrayCarTypeQWS CarTypeQWS = arrayCarTypeQWS.get(radio_button_id);
                    type_car = CarTypeQWS.getId();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Driver and approver names are captured on every save attempt, even one that validation
        // later rejects.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                driver_name = input_name_driver.getText().toString();
                approve_name = input_name_approve.getText().toString();
                if(type_car.length()!=0){
                    CheckValueSelect();
                }else{
                    TastyToast.makeText(FormReceiveProductQWS.this, "กรุณาระบุประเภทรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        // Closing this way keeps the earlier answers; the tree edits are dropped when the next
        // opening rebuilds the tree.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInspectionCar.cancel();
                dialogInspectionCar.dismiss();
            }
        });

        dialogInspectionCar.show();
    }

    /**
     * Opens the multi-select product-type dialog over arrayConfigInspecProductQWS2. Each entry's
     * select flag is first cleared, then set when its id appears in arrayDataProductTypes, so the
     * dialog opens showing the current chips: with chips for ids "A" and "C" and entries A, B and
     * C, only A and C start selected. It also stores this dialog's alert view in
     * textAlertProductType, which setSelectProductType later toggles.
     */
    private void ShowDialogKeySeachProductType() {
        Dialog dialog = new Dialog(FormReceiveProductQWS.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_search_product_type_qws);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        MaterialRippleLayout clear_all = dialog.findViewById(R.id.clear_all);
        MaterialRippleLayout save = dialog.findViewById(R.id.save);
        RecyclerView list_data = dialog.findViewById(R.id.list_data);
        textAlertProductType = dialog.findViewById(R.id.alert);

        if (arrayConfigInspecProductQWS2.size() > 0) {
            for(int i = 0; i< arrayConfigInspecProductQWS2.size(); i++){
                ArrayConfigInspecProductQWS2 productQWS2 = arrayConfigInspecProductQWS2.get(i);
                productQWS2.setSelect(false);
                if(arrayDataProductTypes.size()>0){
                    for(int j = 0; j< arrayDataProductTypes.size(); j++){
                        ArrayDataProductType dataProductType = arrayDataProductTypes.get(j);
                        String id = dataProductType.getId();
                        String id_product = productQWS2.getId();
                        if(id.equals(id_product)){
                            productQWS2.setSelect(true);
                            break;
                        }
                    }
                }
            }

            list_data.setVisibility(View.VISIBLE);
            textAlertProductType.setVisibility(View.GONE);
            list_data.getRecycledViewPool().clear();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            list_data.setLayoutManager(layoutManager);
            MyAdapterSeachProductType seachProductType = new MyAdapterSeachProductType(getApplicationContext(), arrayConfigInspecProductQWS2);
            list_data.setAdapter(seachProductType);
            list_data.invalidate();
        } else {
            list_data.setVisibility(View.GONE);
            textAlertProductType.setVisibility(View.VISIBLE);
            textAlertProductType.setText("ไม่พบข้อมูล");
        }

        // Rebuilds arrayDataProductTypes from the flags in list order, so chip order follows
        // config order rather than tap order. An empty result clears the chips and shows both
        // hints.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();

                arrayDataProductTypes = new ArrayList<>();
                for(int i=0;i<arrayConfigInspecProductQWS2.size();i++){
                    ArrayConfigInspecProductQWS2 productQWS2 = arrayConfigInspecProductQWS2.get(i);
                    if(productQWS2.isSelect()){
                        arrayDataProductTypes.add(new ArrayDataProductType(productQWS2.getId(), productQWS2.getName()));
                    }
                }
                if(arrayDataProductTypes.size()>0){
                    textAlertProductType.setVisibility(View.GONE);
                    setSelectProductType();
                    textProductType.setVisibility(View.GONE);
                }else {
                    textAlertProductType.setVisibility(View.VISIBLE);
                    arrayDataProductTypes = new ArrayList<>();
                    FlexboxProductType.removeAllViews();
                    textProductType.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clears every chosen type without touching the select flags; the next opening recomputes
        // them from the now empty list.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
                textAlertProductType.setVisibility(View.VISIBLE);
                textProductType.setVisibility(View.VISIBLE);

                arrayDataProductTypes = new ArrayList<>();
                FlexboxProductType.removeAllViews();
            }
        });

        dialog.show();
    }

    /**
     * Asks which impurities appear in a new photo before the photo joins arrayFileImpurities. The
     * choices are a fresh copy of arrayImpurityQWS with nothing selected, so each photo is tagged
     * independently. Save requires at least one selection and otherwise keeps the dialog open;
     * cancel closes it and the photo is not added to the form.
     */
    private void ShowDialogSelectImpurities(String path_file, String file_name, String real_name_fix) {
        ArrayList<ArrayConfigImpurityImageQWS> arrayConfigImpurityImageQWS = new ArrayList<>();
        for (int i = 0; i < arrayImpurityQWS.size(); i++) {
            ArrayConfigImpurityQWS Impurity = arrayImpurityQWS.get(i);
            String id = Impurity.getId();
            String name = Impurity.getName();
            String unit_id = Impurity.getUnit_id();
            String unit_name = Impurity.getUnit_name();
            arrayConfigImpurityImageQWS.add(new ArrayConfigImpurityImageQWS(id, name, false, unit_id, unit_name));
        }
        Dialog dialog = new Dialog(FormReceiveProductQWS.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_impurity_image);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);
        RecyclerView list_impurity = dialog.findViewById(R.id.list_impurity);
        list_impurity.setItemAnimator(new DefaultItemAnimator());
        list_impurity.setHasFixedSize(false);
        list_impurity.setNestedScrollingEnabled(false);
        list_impurity.getRecycledViewPool().clear();
        GridLayoutManager mGridLayout = new GridLayoutManager(getApplicationContext(), 2);
        mGridLayout.setOrientation(RecyclerView.VERTICAL);
        mGridLayout.setAutoMeasureEnabled(true);
        list_impurity.setLayoutManager(mGridLayout);
        MyAdapterListImpurityImage mAdapterListImpurity = new MyAdapterListImpurityImage(getApplicationContext(), arrayConfigImpurityImageQWS);
        list_impurity.setAdapter(mAdapterListImpurity);
        list_impurity.invalidate();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the selected ids with commas and numbers the names, separated by <BR>.
                // Selecting ids "2" and "5" named P and Q gives impurity_id "2,5" and
                // impurity_name "1.P<BR>2.Q".
                int num = 0;
                String impurity_id = "";
                String impurity_name = "";
                for (int i = 0; i < arrayConfigImpurityImageQWS.size(); i++) {
                    ArrayConfigImpurityImageQWS Impurity = arrayConfigImpurityImageQWS.get(i);
                    if (Impurity.isSelect()) {
                        num = num + 1;
                        if (impurity_id.length() == 0) {
                            impurity_id = Impurity.getId();
                            impurity_name = num + "." + Impurity.getName();
                        } else {
                            impurity_id = impurity_id + "," + Impurity.getId();
                            impurity_name = impurity_name + "<BR>" + num + "." + Impurity.getName();
                        }
                    }
                }
                if (impurity_id.length() == 0) {
                    TastyToast.makeText(getApplication(), "กรุณาระบุชนิดสิ่งเจือปนของรูปภาพ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {
                    // The same file name fills both name fields, and impurity_id becomes the
                    // impurityId sent with the upload.
                    arrayFileImpurities.add(new ArrayFileImpurity("add", path_file, file_name, file_name, "", "add", impurity_id, impurity_name));

                    LinearLayoutManager mLayoutManagerQWS = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    mLayoutManagerQWS.setAutoMeasureEnabled(true);
                    ListImageImpurities.getRecycledViewPool().clear();
                    ListImageImpurities.setLayoutManager(mLayoutManagerQWS);
                    mAdapterPathImage = new MyAdapterFileImpurity(arrayFileImpurities, getApplicationContext(), arrayImpurityQWS);
                    ListImageImpurities.setAdapter(mAdapterPathImage);
                    ListImageImpurities.invalidate();

                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Offers camera or gallery and launches the matching activity for a result. The camera branch
     * creates a new CustomCameraPhotoNew whose intent targets the file that onActivityResult later
     * reads; an IOException while preparing it is only printed, so nothing opens. Choices are
     * matched by comparing label text, so changing a label in the options array requires changing
     * the comparison too.
     */
    private void TakePhoto() {
        final CharSequence[] options = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่"};
        AlertDialog.Builder builder = new AlertDialog.Builder(FormReceiveProductQWS.this);
        builder.setTitle("เพิ่มรูปภาพ");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (options[i].equals("กล้องถ่ายรูป")) {
                    customCameraPhotoNew = new CustomCameraPhotoNew(getApplicationContext());
                    try {
                        Intent in = customCameraPhotoNew.takePhotoIntent();
                        startActivityForResult(in, CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (options[i].equals("เลือกจากแกลลอรี่")) {
                    galleryPhoto = new GalleryPhoto(getApplication());
                    Intent in = galleryPhoto.openGalleryIntent();
                    startActivityForResult(in, GALLERY_REQUEST);
                }
            }
        });
        builder.show();
    }
}
