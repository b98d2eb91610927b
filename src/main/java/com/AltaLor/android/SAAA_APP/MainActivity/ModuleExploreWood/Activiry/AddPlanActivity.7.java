package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomChackAlertConnection;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySubdistrict;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mingle.sweetpick.SweetSheet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen holds two parallel province, district and subdistrict chains, plain and Cus. Both are
 * fed from the same raw JSON files but keep separate lists, spinners and restore ids.
 */
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{

    /**
     * This list is static, so its contents are shared by every instance of this activity and
     * outlive any one of them.
     */
    public static List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * Coordinate is the fallback point marked when latitude or longitude is still zero.
     */
    private LatLng Coordinate;
    private String LatlongAddress;
    private double tempLatitude, tempLongitude;
    private GoogleMap googleMap;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubdistrict;

    /**
     * ActionClick picks how saved spinner positions are restored: "1", "2" or "3".
     */
    private String Address1, ActionClick;

    //**** Array ****
    private ArrayList<ArrayProvince> arrayProvince;
    private ArrayList<ArrayDistrict> arrayDistrict;
    private ArrayList<ArraySubdistrict> arraySubdistrict;

    //-------------------- internet status --------------------------
    private NetworkInfo activeNetwork;
    private ConnectivityManager cm;
    //-------------------- get lat long --------------------------
    private double latitude = 0.0, longitude = 0.0;

    //-------------------- Sweet Sheet --------------------------
    private SweetSheet mSweetSheet;

    /**
     * These ids restore the plain district and subdistrict spinners in mode "3". An empty string
     * or "0" means none.
     */
    private String strDistrictID, strSubDistrictID;
    private Spinner spinnerCusProvince, spinnerCusDistrict, spinnerCusSubdistrict;

    private ArrayList<ArrayCusProvince> arrayCusProvince;
    private ArrayList<ArrayCusDistrict> arrayCusDistrict;
    private ArrayList<ArrayCusSubdistrict> arrayCusSubdistrict;
    /**
     * These ids restore the Cus district and subdistrict spinners in mode "3". They follow the
     * same empty or "0" rule.
     */
    private String strCusDistrictID, strCusSubDistrictID;

    private void checkPermissionsGPS() {
        // This path only asks for the permissions under request code 124; the map and sheet are
        // not touched until a later call finds them granted.
        if (!checkAndRequestPermissionsGPS()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded
                    .toArray(new String[listPermissionsNeeded.size()]), 124);
        } else {
            // When CheckGPS is false nothing happens at all: no dialog, no marker, no sheet.
            if (CustomChackAlertConnection.CheckGPS(getApplicationContext())) {
                activeNetwork = cm.getActiveNetworkInfo();
                // A null active network means no connection, so the failure dialog is shown and
                // the sheet is not toggled.
                if (activeNetwork == null) {
                    ShowDialogAlertFailNetwork();
                } else {
                    if(googleMap != null) {
                        // Zero in either coordinate is read as no fix yet, so a real fix on the
                        // equator or the prime meridian falls through to Coordinate instead of
                        // being marked here.
                        if (latitude != 0 && longitude != 0) {
                            googleMap.clear();
                            // tempLatitude and tempLongitude keep the point that was last marked,
                            // whichever source it came from.
                            tempLatitude = latitude;
                            tempLongitude = longitude;
                            MarkerOptions marker = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude + "," + tempLongitude);
                            googleMap.addMarker(marker);
                            // Zoom 16 is used for both marker sources so the view looks the same
                            // either way.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tempLatitude, tempLongitude), 16));
                        } else {
                            // If latitude or longitude is zero and Coordinate is null, the map is
                            // left as it was, but the sheet below still opens.
                            if (Coordinate != null) {
                                googleMap.clear();
                                tempLatitude = Coordinate.latitude;
                                tempLongitude = Coordinate.longitude;
                                MarkerOptions marker = new MarkerOptions().position(new LatLng(tempLatitude, tempLongitude)).title("พิกัด : " + tempLatitude + "," + tempLongitude);
                                googleMap.addMarker(marker);
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Coordinate, 16));
                            }
                        }
                    }
                    // This runs whenever GPS is on and a network is active, even when googleMap is
                    // null and no marker was placed.
                    mSweetSheet.toggle();
                }
            }
        }
    }

    /**
     * The keyboard is hidden only while the input method reports it is accepting text, using the
     * window token of the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }

    }

    private void setArrayJsonCusProvince() throws IOException {
        arrayCusProvince = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.province);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            // The raw file is decoded as Windows-874, the Thai code page, so province.json must
            // stay in that encoding or the names come out garbled.
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        // The placeholder goes in before the parsed rows, so JSON item i ends up at spinner
        // position i + 1 and id "0" always means nothing was chosen.
        arrayCusProvince.add( new ArrayCusProvince("0","== ระบุ =="));
        String jsonString = writer.toString();
        // On malformed JSON the error is only printed, the spinner keeps its old adapter, and the
        // list holds just the placeholder. An IOException from reading goes to the caller instead.
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("province");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("province_id");
                String name = jsonObject.getString("province_name");
                ArrayCusProvince wood = new ArrayCusProvince(id,name);
                //Add your values in your `ArrayList` as below:
                arrayCusProvince.add(wood);
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayCusProvince> arraySpinnerCusProvince = new ArrayAdapter<ArrayCusProvince>(AddPlanActivity.this,  R.layout.custom_spinner_item_gie, arrayCusProvince);
            // attaching data adapter to spinner
            spinnerCusProvince.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Cus district spinner is replaced on every call, so an earlier user selection is lost
     * unless the restore step below finds it again.
     */
    private void setArrayJsonCusDistrict(String pro_id) throws IOException {
        arrayCusDistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.district);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayCusDistrict.add( new ArrayCusDistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("district");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("district_id");
                String name = jsonObject.getString("district_name");
                String provinceID = jsonObject.getString("province_id");
                // This is an exact string match on province_id, so "01" and "1" are different
                // provinces. The whole district file is reread and parsed on every call.
                if(provinceID.equals(pro_id)){
                    ArrayCusDistrict wood = new ArrayCusDistrict(id, name, provinceID);
                    //Add your values in your `ArrayList` as below:
                    arrayCusDistrict.add(wood);
                }
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayCusDistrict> arraySpinnerCusProvince = new ArrayAdapter<ArrayCusDistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arrayCusDistrict);
            // attaching data adapter to spinner
            spinnerCusDistrict.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // ActionClick must be set before this is called, and the field used by the chosen mode
        // must be non-null. "1" matches by name inside Address1, "2" by name inside
        // LatlongAddress, and "3" by id against strCusDistrictID. Any other value leaves the
        // selection to setAdapter.
        if(ActionClick.equals("1")){
            // An empty string or "0" counts as no stored value, and the selection is then left as
            // setAdapter set it.
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayCusDistrict.size(); i++) {
                    ArrayCusDistrict arrayCY = arrayCusDistrict.get(i);
                    // This is a substring test and the first hit wins. If "Mueang" comes before
                    // "Mueang Nuea" in the list, an address holding "Mueang Nuea" selects
                    // "Mueang". The placeholder at index 0 is tested first too.
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerCusDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arrayCusDistrict.size(); i++) {
                    ArrayCusDistrict arrayCY = arrayCusDistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerCusDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            // Mode "3" compares ids exactly, so unlike modes "1" and "2" it cannot pick a
            // neighbour whose name happens to overlap.
            if(strCusDistrictID.length() != 0 && !strCusDistrictID.equals("0")) {
                for (int i = 0; i < arrayCusDistrict.size(); i++) {
                    ArrayCusDistrict arrayCY = arrayCusDistrict.get(i);
                    if (arrayCY.getId().equals(strCusDistrictID)) {
                        spinnerCusDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This rebuilds the Cus subdistrict spinner from subdistrict.json each time. Callers must
     * handle the IOException it can throw.
     */
    private void setArrayJsonCusSubdistrict(String dis_id) throws IOException {
        arrayCusSubdistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.subdistrict);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayCusSubdistrict.add( new ArrayCusSubdistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("subdistrict");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("subdistrict_id");
                String subdis_name = jsonObject.getString("subdistrict_name");
                String districtID = jsonObject.getString("district_id");
                // Only subdistricts whose district_id equals dis_id exactly are kept. The
                // placeholder is always present, so a dis_id that matches nothing still gives a
                // one-item spinner.
                if(districtID.equals(dis_id)){
                    ArrayCusSubdistrict wood = new ArrayCusSubdistrict(id,subdis_name,districtID);
                    //Add your values in your `ArrayList` as below:
                    arrayCusSubdistrict.add(wood);
                }

            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayCusSubdistrict> arraySpinnerCusProvince = new ArrayAdapter<ArrayCusSubdistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arrayCusSubdistrict);

            // attaching data adapter to spinner
            spinnerCusSubdistrict.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same three modes apply as for districts. Mode "3" reads strCusSubDistrictID, which
        // must already hold the id to restore.
        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayCusSubdistrict.size(); i++) {
                    ArrayCusSubdistrict arrayCY = arrayCusSubdistrict.get(i);
                    // This is a substring match on the subdistrict name, and the earliest entry
                    // contained in Address1 wins.
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerCusSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arrayCusSubdistrict.size(); i++) {
                    ArrayCusSubdistrict arrayCY = arrayCusSubdistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerCusSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            if(strCusSubDistrictID.length() != 0 && !strCusSubDistrictID.equals("0")) {
                for (int i = 0; i < arrayCusSubdistrict.size(); i++) {
                    ArrayCusSubdistrict arrayCY = arrayCusSubdistrict.get(i);
                    if (arrayCY.getId().equals(strCusSubDistrictID)) {
                        spinnerCusSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    //******************** Spinner ********************
    private void setArrayJsonProvince() throws IOException {
        arrayProvince = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.province);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        // The placeholder keeps spinner position i + 1 lined up with JSON item i.
        arrayProvince.add( new ArrayProvince("0","== ระบุ =="));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("province");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("province_id");
                String name = jsonObject.getString("province_name");
                ArrayProvince wood = new ArrayProvince(id,name);
                //Add your values in your `ArrayList` as below:
                arrayProvince.add(wood);
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayProvince> arraySpinnerCusProvince = new ArrayAdapter<ArrayProvince>(AddPlanActivity.this,  R.layout.custom_spinner_item_gie, arrayProvince);
            // attaching data adapter to spinner
            spinnerProvince.setAdapter(arraySpinnerCusProvince);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This fills the plain district spinner with rows whose province_id equals pro_id exactly,
     * then restores the selection by ActionClick.
     */
    private void setArrayJsonDistrict(String pro_id) throws IOException {
        arrayDistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.district);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arrayDistrict.add( new ArrayDistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("district");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("district_id");
                String name = jsonObject.getString("district_name");
                String provinceID = jsonObject.getString("province_id");
                if(provinceID.equals(pro_id)){
                    ArrayDistrict wood = new ArrayDistrict(id,name,provinceID);
                    //Add your values in your `ArrayList` as below:
                    arrayDistrict.add(wood);
                }
            }
            // Creating adapter for spinner
            ArrayAdapter<ArrayDistrict> arraySpinnerCusProvince = new ArrayAdapter<ArrayDistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arrayDistrict);
            // attaching data adapter to spinner
            spinnerDistrict.setAdapter(arraySpinnerCusProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Modes "1" and "2" match names by substring, first hit wins. Mode "3" matches
        // strDistrictID exactly.
        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arrayDistrict.size(); i++) {
                    ArrayDistrict arrayCY = arrayDistrict.get(i);
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arrayDistrict.size(); i++) {
                    ArrayDistrict arrayCY = arrayDistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            if(strDistrictID.length() != 0 && !strDistrictID.equals("0")) {
                for (int i = 0; i < arrayDistrict.size(); i++) {
                    ArrayDistrict arrayCY = arrayDistrict.get(i);
                    if (arrayCY.getId().equals(strDistrictID)) {
                        spinnerDistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This fills the plain subdistrict spinner with rows whose district_id equals dis_id, then
     * restores the selection by ActionClick.
     */
    private void setArrayJsonSubdistrict(String dis_id) throws IOException {
        arraySubdistrict = new ArrayList<>();
        InputStream is = getResources().openRawResource(R.raw.subdistrict);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "x-windows-874"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        arraySubdistrict.add( new ArraySubdistrict("0","== ระบุ ==",""));
        String jsonString = writer.toString();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonRootObject.getJSONArray("subdistrict");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("subdistrict_id");
                String subdis_name = jsonObject.getString("subdistrict_name");
                String districtID = jsonObject.getString("district_id");
                if(districtID.equals(dis_id)){
                    ArraySubdistrict wood = new ArraySubdistrict(id,subdis_name,districtID);
                    //Add your values in your `ArrayList` as below:
                    arraySubdistrict.add(wood);
                }

            }
            // Creating adapter for spinner
            ArrayAdapter<ArraySubdistrict> arraySpinner = new ArrayAdapter<ArraySubdistrict>(AddPlanActivity.this, R.layout.custom_spinner_item_gie, arraySubdistrict);

            // attaching data adapter to spinner
            spinnerSubdistrict.setAdapter(arraySpinner);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Mode "3" here reads strSubDistrictID. The two name modes can pick an earlier subdistrict
        // whose name is contained in a longer one.
        if(ActionClick.equals("1")){
            if(Address1.length() != 0 && !Address1.equals("0")) {
                for (int i = 0; i < arraySubdistrict.size(); i++) {
                    ArraySubdistrict arrayCY = arraySubdistrict.get(i);
                    if (Address1.contains(arrayCY.getName())) {
                        spinnerSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("2")){
            if(LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                for (int i = 0; i < arraySubdistrict.size(); i++) {
                    ArraySubdistrict arrayCY = arraySubdistrict.get(i);
                    if (LatlongAddress.contains(arrayCY.getName())) {
                        spinnerSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }else if(ActionClick.equals("3")){
            if(strSubDistrictID.length() != 0 && !strSubDistrictID.equals("0")) {
                for (int i = 0; i < arraySubdistrict.size(); i++) {
                    ArraySubdistrict arrayCY = arraySubdistrict.get(i);
                    if (arrayCY.getId().equals(strSubDistrictID)) {
                        spinnerSubdistrict.setSelection(i);
                        break;
                    }
                }
            }
        }
    }
}
