package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Screen for entering a plan before the explore step. It fills address fields from a map position
 * or a geocoded name, fills owner fields from card text read by the cloud recognizer, and hands
 * all of it to ExploreWoodActivity as intent extras.
 */
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private double latitude, longitude;

    private String Address1;

    private ProgressDialog progressDialog;

    private String textIdCard;
    private String textName;
    private String textSurName;
    private String LatlongAddress;

    private AutoCompleteTextView inputPostCode;
    private Spinner spinnerProvince;

    private ArrayList<ArrayProvince> arrayProvince;

    private ArrayList<ArrayTempImagePlan> arrayImagePlans;

    private String TypeAction;
    private String strPlanName,strOwnerName,strOwnerTel,strOwnerSurName,strIdCard;
    private String strCusProvinceID,strCusDistrictID,strCusSubDistrictID,strCusAddressNo,strCusPostcode,strCusProvinceName,strCusDistrictName,strCusSubDistrictName;
    private String strProvinceID,strDistrictID,strSubDistrictID,strAddressNo,strPostcode,strProvinceName,strDistrictName,strSubDistrictName,strWoodType,strQuanRai,strQuanQuar,strQuanSqua,strSquareMeter,strWidthSpace,strLengthSpace,strQuantityWood,strAverage,strAreaExplore,strQuantityExplore;
    private String StrAllRows,arrayRowsExplores;
    private String id;

    private String ActionClick;

    /**
     * Reverse-geocodes the current latitude and longitude. Only the first result's first address
     * line is used. If there is no result, get(0) throws, the generic catch below ends the method,
     * and no field is filled.
     */
    private void GetAddressFromLatlong(){
        LatLng latLng = new LatLng(latitude, longitude);
        try {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10);
             LatlongAddress = addresses.get(0).getAddressLine(0);
             // This is set before the address is checked, so it holds "2" whenever a result was
             // returned, even if nothing below matches.
             ActionClick = "2";
            if (LatlongAddress.length() != 0 && !LatlongAddress.equals("0")) {
                // This selects the first province in list order whose name appears anywhere in the
                // address line. The spinner index is assumed to match the list index.
                for (int k = 0; k < arrayProvince.size(); k++) {
                    ArrayProvince arrayProvince1 = arrayProvince.get(k);
                    if (LatlongAddress.contains(arrayProvince1.getName())) {
                        spinnerProvince.setSelection(k);
                        break;                    }
                }
            }
            // the first five-digit number in the address is taken as the postcode
            String[] spl = LatlongAddress.split(" ");
            // This step runs even when the province check above was skipped. A five-character
            // token is accepted only if it parses as an int. Going through int drops leading
            // zeros: "01234" is set as "1234".
            for (int j = 0; j < spl.length; j++) {
                if(spl[j].length() == 5) {
                    try{
                        int postcode = Integer.parseInt(spl[j]);
                        inputPostCode.setText(""+postcode);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetDataIntent(){
        Intent myIntent = getIntent();
        // The "TypeAction" extra must be present, because a null would make the String constructor
        // throw. Any value other than the two edit modes falls through to add mode.
        TypeAction = new String( myIntent.getStringExtra("TypeAction"));
        if(TypeAction.equals("edit_offline")){setValueTempEditOffline();}
        else if(TypeAction.equals("edit_online")){setValueTempEditOnline();}
        else{setValueTempAdd();}
    }

    /**
     * Runs the cloud recognizer with English and Thai hints. Every path dismisses the current
     * dialog, which was made non-cancelable by LoadAddLimit.
     */
    private void GetTextFromBitmap(Bitmap bitmap){
        FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(Arrays.asList("en", "th"))
                .build();
        FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap);
        FirebaseVisionTextRecognizer cloudTextRecognizerg = FirebaseVision.getInstance()
                .getCloudTextRecognizer(options);
        cloudTextRecognizerg.processImage(firebaseVisionImage).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText firebaseVisionText) {
                        // With no text blocks, only a warning is shown and no owner field changes.
                        if(firebaseVisionText.getTextBlocks().size() == 0){
                            progressDialog.dismiss();
                            TastyToast.makeText(getApplicationContext(),"\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e49\u0e2d\u0e43\u0e39\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                        else {
                            int checkAddress = 0;
                            int countline = 0;
                            for (FirebaseVisionText.TextBlock blocks : firebaseVisionText.getTextBlocks()) {
                                for (FirebaseVisionText.Line line : blocks.getLines()) {
                                    if(line != null) {
                                        countline ++;
                                        // Once a 13-character ID has been extracted, later lines
                                        // no longer overwrite it.
                                        if (textIdCard.length() != 13) {
                                            textIdCard = CustomApplication.getTextLine(line.getText(), "IDCard");
                                        }
                                        // The fifth line read is also treated as the name line, so
                                        // a name can be taken when the label line is not
                                        // recognized.
                                        if (CustomApplication.getTextLine(line.getText(), "CheckName").equals("ชื่อตัวและชื่อสกุล") ||countline == 5) {
                                            textName = CustomApplication.getTextLine(line.getText(), "Name");
                                            textSurName = CustomApplication.getTextLine(line.getText(), "Surname");
                                        }
                                        // The line holding the address label replaces Address1 and
                                        // records its line count, so only the one line after it is
                                        // appended.
                                        if (CustomApplication.getTextLine(line.getText(), "CheckAddress").equals("ที่อยู่")) {
                                            checkAddress = countline;
                                            Address1 = line.getText();
                                        } else if (countline == checkAddress + 1) {
                                            // the line right after the address label continues the address
                                            Address1 += " " + line.getText();
                                        }
                                    }
                                }
                            }
                            progressDialog.dismiss();
                            // This runs only after all lines are scanned, so the fields are pushed
                            // into the inputs once.
                            setInput();
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(),"\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e49\u0e2d\u0e43\u0e39\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * This and the three loaders below follow the same pattern. They replace the shared
     * progressDialog, sleep on a worker thread, then post the work to the Handler's thread. That
     * Handler is bound to the thread that created it, here the main thread, so UI calls in the
     * posted work stay on it. The sleep gives the dialog a moment to show before the work blocks
     * the main thread.
     */
    private void LoadAddLimit(Bitmap bitmap) {
        // A second call before the first finishes orphans the earlier dialog, because callbacks
        // dismiss only whatever the field holds at that moment.
        progressDialog = new ProgressDialog(this);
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
                    // An interrupt only shortens the wait, and the posted work still runs.
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetTextFromBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private void LoadCheckCustomer(){
        progressDialog = new ProgressDialog(this);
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
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CheckCustomer();
                    }
                });
            }
        }).start();
    }

    private void LoadCheckLimit(){
        progressDialog = new ProgressDialog(this);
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
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CheckLimit();
                    }
                });
            }
        }).start();
    }

    private void LoadSearchLocationName(String LocationName) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();

        final String locationName = LocationName;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The location name is captured in a final local so the nested Runnable
                        // can use it.
                        new GeocoderTask().execute(locationName);
                    }
                });
            }
        }).start();
    }

    /**
     * Every value travels as a string extra under a key equal to the field name. Renaming a key
     * here means changing the reader in ExploreWoodActivity too. Coordinates are sent as
     * String.valueOf(double), for example "13.75". A null field is sent as a null extra.
     */
    private void NewStepExplore(){

        Gson gson = new Gson();
        // The image list goes through Gson as one JSON string, so the receiving side has to parse
        // it back into ArrayTempImagePlan items.
        String jsonImages = gson.toJson(arrayImagePlans);

        Intent intent = new Intent(AddPlanActivity.this, ExploreWoodActivity.class);
        intent.putExtra("TypeAction", TypeAction);
        intent.putExtra("id", id);
        intent.putExtra("strPlanName", strPlanName);
        intent.putExtra("strOwnerName", strOwnerName);
        intent.putExtra("strOwnerSurName", strOwnerSurName);
        intent.putExtra("strOwnerTel", strOwnerTel);
        intent.putExtra("strIdCard", strIdCard);
        intent.putExtra("latitude", String.valueOf(latitude));
        intent.putExtra("longitude", String.valueOf(longitude));
        intent.putExtra("strCusProvinceID", strCusProvinceID);
        intent.putExtra("strCusDistrictID", strCusDistrictID);
        intent.putExtra("strCusSubDistrictID", strCusSubDistrictID);
        intent.putExtra("strCusAddressNo", strCusAddressNo);
        intent.putExtra("strCusPostcode", strCusPostcode);
        intent.putExtra("strCusProvinceName", strCusProvinceName);
        intent.putExtra("strCusDistrictName", strCusDistrictName);
        intent.putExtra("strCusSubDistrictName", strCusSubDistrictName);
        intent.putExtra("strProvinceID", strProvinceID);
        intent.putExtra("strDistrictID", strDistrictID);
        intent.putExtra("strSubDistrictID", strSubDistrictID);
        intent.putExtra("strAddressNo", strAddressNo);
        intent.putExtra("strPostcode", strPostcode);
        intent.putExtra("strProvinceName", strProvinceName);
        intent.putExtra("strDistrictName", strDistrictName);
        intent.putExtra("strSubDistrictName", strSubDistrictName);
        intent.putExtra("strWoodType", strWoodType);
        intent.putExtra("strQuanRai", strQuanRai);
        intent.putExtra("strQuanQuar", strQuanQuar);
        intent.putExtra("strQuanSqua", strQuanSqua);
        intent.putExtra("strSquareMeter", strSquareMeter);
        intent.putExtra("strWidthSpace", strWidthSpace);
        intent.putExtra("strLengthSpace", strLengthSpace);
        intent.putExtra("strQuantityWood", strQuantityWood);
        intent.putExtra("strAverage", strAverage);
        intent.putExtra("strAreaExplore", strAreaExplore);
        intent.putExtra("strQuantityExplore", strQuantityExplore);
        intent.putExtra("StrAllRows", StrAllRows);
        intent.putExtra("arrayImagePlan", jsonImages);
        intent.putExtra("arrayRowsExplores", arrayRowsExplores);
        // setFlags replaces any flags already on the intent, so FLAG_ACTIVITY_NEW_TASK is the only
        // one set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
