package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import tw.henrychuang.lib.AutoAddTextWatcher;

/**
 * This is the form for a planting plan. It collects the owner's details, addresses, coordinates
 * and plot size, and computes the area in square meters, the plant count from row spacing, plants
 * per rai, and the explored quantity.
 */
public class AddPlanActivity extends AppCompatActivity implements OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener {

    private ConnectivityManager cm;
    private NetworkInfo activeNetwork;
    private RelativeLayout rl;

    private AutoCompleteTextView inputPlanName;
    private AutoCompleteTextView inputName;
    private AutoCompleteTextView inputSurName;
    private AutoCompleteTextView inputIDCard;
    private AutoCompleteTextView inputTel;
    private MaterialRippleLayout rippleScan;

    private AutoCompleteTextView inputCusAddress;
    private AutoCompleteTextView inputCusPostCode;
    private AutoCompleteTextView inputAddress;
    private AutoCompleteTextView inputPostCode;
    private Spinner spinnerProvince;
    private Spinner spinnerDistrict;
    private Spinner spinnerSubdistrict;
    private Spinner spinnerCusProvince;
    private Spinner spinnerCusDistrict;
    private Spinner spinnerCusSubdistrict;
    private TextView textLat;
    private TextView textLong;

    private RadioGroup groupWood;
    private RadioButton radioWoodType1;
    private RadioButton radioWoodType2;
    private AutoCompleteTextView inputQuanRai;
    private AutoCompleteTextView inputQuanQuar;
    private AutoCompleteTextView inputQuanSqua;
    private TextView textSquareMeter;
    private AutoCompleteTextView inputWidthSpace;
    private AutoCompleteTextView inputLengthSpace;
    private TextView textQuantityWood;
    private TextView textAverage;
    private AutoCompleteTextView inputAreaExplore;
    private TextView textQuantityExplore;
    private MaterialRippleLayout btnAddImage;
    private RecyclerView ListImage;

    private LinearLayout layoutQuanInput;
    private LinearLayout layoutQuanText;
    private LinearLayout layoutSpeacInput;
    private LinearLayout layoutSpeacText;
    private LinearLayout layoutAreaInput;
    private LinearLayout layoutAreaText;
    private TextView textQuanRai;
    private TextView textQuanQuar;
    private TextView textQuanSqua;
    private TextView textWidthSpace;
    private TextView textLengthSpace;
    private TextView textAreaExplore;

    private MaterialRippleLayout btnEdit;
    private MaterialRippleLayout btnNext;
    private BootstrapButton btnGetLatlong;

    //DecimalFormat & NumberFormat
    private DecimalFormat decimalFormat;
    private NumberFormat numberFormat;

    //Google Map
    private LatLng Coordinate;

    //Double latLong text view
    private double latitude;
    private double longitude;

    //SquareMeter per unit
    private double SquareMeterRai;
    private double SquareMeterQuar;
    private double SquareMeterSqua;

    //Percentage
    private double Percentage;

    //Calculated values as strings
    private String strSquareMeter, strQuantityWood,strAverage,  strQuantityExplore;

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must pick one. Cancel
     * clears the coordinates. Confirm fills them from the last known Coordinate.
     */
    private void ShowDialogAlertFailNetwork(){
        SweetAlertDialog FailNetwork = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        FailNetwork.setTitleText("แจ้งเตือน!");
        FailNetwork.setCancelable(false);
        FailNetwork.setContentText("ไม่พบสัญญาณอินเทอร์เน็ต ใช้ตำแหน่งพิกัดปัจจุบัน");
        FailNetwork.setCancelText("ยกเลิก");
        FailNetwork.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                SetTextLatLong(false);
            }
        });
        FailNetwork.showCancelButton(true);
        FailNetwork.setConfirmText("ตกลง");
        FailNetwork.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                SetTextLatLong(true);
            }
        });
        FailNetwork.show();
    }

    private void SetViewId(){
        rl = (RelativeLayout)findViewById(R.id.rl);
        // This keeps rl drawn above its sibling views.
        rl.bringToFront();

        //Network
        cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();

        inputPlanName = (AutoCompleteTextView)findViewById(R.id.input_plan_name);
        inputName = (AutoCompleteTextView)findViewById(R.id.input_name);
        inputSurName = (AutoCompleteTextView)findViewById(R.id.input_surname);
        inputIDCard = (AutoCompleteTextView)findViewById(R.id.input_id_card);
        inputTel = (AutoCompleteTextView)findViewById(R.id.input_tel);

        //AutoInput - ตัว -
        inputIDCard.addTextChangedListener(new AutoAddTextWatcher(inputIDCard,"-",new int[]{1,5,10,12}));
        rippleScan = (MaterialRippleLayout)findViewById(R.id.ripple_scan);

        inputCusAddress = (AutoCompleteTextView)findViewById(R.id.input_cus_address);
        inputCusPostCode = (AutoCompleteTextView)findViewById(R.id.input_cus_post_code);
        inputAddress = (AutoCompleteTextView)findViewById(R.id.input_address);
        inputPostCode = (AutoCompleteTextView)findViewById(R.id.input_post_code);
        spinnerProvince = (Spinner)findViewById(R.id.province);
        spinnerDistrict = (Spinner)findViewById(R.id.district);
        spinnerSubdistrict = (Spinner)findViewById(R.id.subdistrict);
        spinnerCusProvince = (Spinner)findViewById(R.id.cus_province);
        spinnerCusDistrict = (Spinner)findViewById(R.id.cus_district);
        spinnerCusSubdistrict = (Spinner)findViewById(R.id.cus_subdistrict);
        textLat = (TextView)findViewById(R.id.text_lat);
        textLong = (TextView)findViewById(R.id.text_long);

        groupWood = (RadioGroup)findViewById(R.id.group_wood_type);
        radioWoodType1 = (RadioButton)findViewById(R.id.wood_type1);
        radioWoodType2 = (RadioButton)findViewById(R.id.wood_type2);
        inputQuanRai = (AutoCompleteTextView)findViewById(R.id.input_quan_rai);
        inputQuanQuar = (AutoCompleteTextView)findViewById(R.id.input_quan_quar);
        inputQuanSqua = (AutoCompleteTextView)findViewById(R.id.input_quan_squa);
        textSquareMeter = (TextView) findViewById(R.id.square_meter);
        inputWidthSpace = (AutoCompleteTextView)findViewById(R.id.input_width_space);
        inputLengthSpace = (AutoCompleteTextView)findViewById(R.id.input_length_space);
        textQuantityWood = (TextView) findViewById(R.id.quantity_wood);
        textAverage = (TextView) findViewById(R.id.average);
        inputAreaExplore = (AutoCompleteTextView)findViewById(R.id.input_area_explore);
        textQuantityExplore = (TextView) findViewById(R.id.quantity_explore);
        btnAddImage = (MaterialRippleLayout) findViewById(R.id.addphoto);
        ListImage = (RecyclerView) findViewById(R.id.list_image);
        // Fixed size is off because the image list grows as photos are added. Nested scrolling is
        // disabled so the list scrolls with its parent.
        ListImage.setItemAnimator(new DefaultItemAnimator());
        ListImage.setHasFixedSize(false);
        ListImage.setNestedScrollingEnabled(false);

        layoutQuanInput = (LinearLayout)findViewById(R.id.layout_quan_input);
        layoutQuanText = (LinearLayout)findViewById(R.id.layout_quan_text);
        layoutSpeacInput = (LinearLayout)findViewById(R.id.layout_input_space);
        layoutSpeacText = (LinearLayout)findViewById(R.id.layout_text_space);
        layoutAreaText = (LinearLayout)findViewById(R.id.layout_input_area);
        layoutAreaInput = (LinearLayout)findViewById(R.id.layout_text_area);
        textQuanRai = (TextView) findViewById(R.id.text_quan_rai);
        textQuanQuar = (TextView) findViewById(R.id.text_quan_quar);
        textQuanSqua = (TextView) findViewById(R.id.text_quan_squa);
        textWidthSpace = (TextView) findViewById(R.id.text_width_space);
        textLengthSpace= (TextView) findViewById(R.id.text_length_space);
        textAreaExplore= (TextView) findViewById(R.id.text_area_explore);

        btnEdit = (MaterialRippleLayout) findViewById(R.id.btn_edit_area);
        btnNext = (MaterialRippleLayout) findViewById(R.id.btn_next);
        btnGetLatlong  = (BootstrapButton) findViewById(R.id.get_latlong);

        //เช็กสัญญาณเน็ต
        if(activeNetwork == null){
            rippleScan.setVisibility(View.GONE);
        }

        // Listeners are attached before the spinner data and any edit data are loaded.
        SetAction();

        //Spinner
        try {
            setArrayJsonCusProvince();
            setArrayJsonProvince();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //GetDataEdit
        GetDataIntent();
    }

    private void SetQuantity(String strLength, String strWidth){
        try{
            // Empty fields count as 0. Text that Double.parseDouble rejects jumps to the outer
            // catch, so both result views keep their previous text.
            String strLengthTxt = (strLength.length()==0)?"0":strLength;
            String strWidthTxt = (strWidth.length()==0)?"0":strWidth;
            if(strSquareMeter.length()==0){
                strSquareMeter = "0";
            }

            double LengthTxt = Double.parseDouble(strLengthTxt);
            double WidthTxt = Double.parseDouble(strWidthTxt);
            double squareMeterTxt = Double.parseDouble(strSquareMeter);

            String chLength[] = strLengthTxt.split("\\.");
            String chWidth[] = strWidthTxt.split("\\.");

            int Quantity, average;
            double chLengthDou = 0.0, chWidthDou = 0.0;

            // A size counts as decimal only when the text after the dot has digits. For "3." split
            // drops the empty trailing part, so the array has length 1. For "3.0" the fraction
            // parses to 0, so the whole-number branch below handles it.
            if(chLength.length == 2 || chWidth.length == 2){ //น่าจะเป็น ทศนิยมน่ะ
                chLengthDou = (chLength.length == 2 && chLength[1].length() != 0)?Double.parseDouble(chLength[1]):0;
                chWidthDou = (chWidth.length == 2 && chWidth[1].length() != 0)?Double.parseDouble(chWidth[1]):0;

                // If any fractional digits are non-zero, results are truncated. Otherwise they are
                // rounded. For example, 1600 over 1.5 x 2 gives 533.33, shown as 533, while 1600
                // over 3 x 3 gives 177.78, shown as 178.
                if(!(chLengthDou == 0 && chWidthDou == 0)){//น่าจะเป็น ทศนิยมน่ะ

                    // A zero or negative spacing area shows "0" for both results instead of
                    // dividing.
                    if((LengthTxt * WidthTxt) <= 0){
                        textAverage.setText("0");
                        textQuantityWood.setText("0");
                    }else{
                        // Decimal sizes: results are truncated, not rounded
                        Quantity = (int) (squareMeterTxt/(LengthTxt * WidthTxt));
                        strQuantityWood = String.valueOf(Quantity);
                        String textQuantity = numberFormat.format(Quantity);

                        // Only the displayed text is clamped to "0". strQuantityWood keeps the raw
                        // value.
                        if(Quantity < 0){
                            textQuantityWood.setText("0");
                        }else{
                            textQuantityWood.setText(textQuantity);
                        }

                        // The average uses the square meters of one rai, not the entered area, so
                        // it is plants per rai at this spacing. The entered area only affects
                        // Quantity.
                        average = (int) (SquareMeterRai/(LengthTxt * WidthTxt));
                        strAverage = String.valueOf(average);
                        String textAve = numberFormat.format(average);

                        if(average < 0){
                            textAverage.setText("0");
                        }else{
                            textAverage.setText(textAve);
                        }
                    }
                }else{
                    if((LengthTxt * WidthTxt) <= 0){
                        textAverage.setText("0");
                        textQuantityWood.setText("0");
                    }else{
                        Quantity = (int) Math.round(squareMeterTxt/(LengthTxt * WidthTxt));
                        strQuantityWood = String.valueOf(Quantity);
                        String textQuantity = numberFormat.format(Quantity);

                        if(Quantity < 0){
                            textQuantityWood.setText("0");
                        }else{
                            textQuantityWood.setText(textQuantity);
                        }

                        average = (int) Math.round(SquareMeterRai/(LengthTxt * WidthTxt));
                        strAverage = String.valueOf(average);
                        String textAve = numberFormat.format(average);

                        if(average < 0){
                            textAverage.setText("0");
                        }else{
                            textAverage.setText(textAve);
                        }
                    }
                }
            }else{//น่าจะไม่ใช่ ทศนิยมน่ะ
                if((LengthTxt * WidthTxt) <= 0){
                    textAverage.setText("0");
                    textQuantityWood.setText("0");
                }else{
                    Quantity = (int) Math.round(squareMeterTxt/(LengthTxt * WidthTxt));
                    strQuantityWood = String.valueOf(Quantity);
                    String textQuantity = numberFormat.format(Quantity);

                    if(Quantity < 0){
                        textQuantityWood.setText("0");
                    }else{
                        textQuantityWood.setText(textQuantity);
                    }

                    average = (int) Math.round(SquareMeterRai/(LengthTxt * WidthTxt));
                    strAverage = String.valueOf(average);
                    String textAve = numberFormat.format(average);

                    if(average < 0){
                        textAverage.setText("0");
                    }else{
                        textAverage.setText(textAve);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void SetQuantityExplore(String strAreaExplones){
        try{
            int quantity, Expones;
            strAreaExplones = (strAreaExplones.length() == 0)?"0":strAreaExplones;
            strQuantityWood = (strQuantityWood.length() == 0)?"0":strQuantityWood;
            // The explored area must be a whole number. Text like "2.5" makes Integer.parseInt
            // throw, and the displayed quantity is left unchanged.
            quantity = Integer.parseInt(strAreaExplones);

            // strQuantityWood is read as an int, so it must hold the integer string written by
            // SetQuantity.
            Expones = Integer.parseInt(strQuantityWood);
            // The double division means a Percentage of 0 never throws. Math.round then turns NaN
            // into 0 and Infinity into Integer.MAX_VALUE. Example: 400 plants with Percentage 100
            // and an explored area of 10 gives 4.0 x 10 = 40.
            Double D_percentage = (double)Expones/Percentage;
            try{
                Double mQuantity = (D_percentage)*(double)quantity;
                int ExploneQuantity = (int) Math.round(mQuantity);
                strQuantityExplore = String.valueOf(ExploneQuantity); //เก็บทการเเปลง Int เป็น String

                String textQuantity = numberFormat.format(ExploneQuantity);
                if(ExploneQuantity < 0){
                    textQuantityExplore.setText("0");
                }else{
                    textQuantityExplore.setText(textQuantity);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void SetSquareMeter(String Rai, String Quar, String Squa){
        try{
            int rai, quar, Squadra;
            Rai = (Rai.length() == 0)?"0":Rai;
            Quar = (Quar.length() == 0)?"0":Quar;
            Squa = (Squa.length() == 0)?"0":Squa;

            // Each unit count must be an integer. For example, rai 2, quar 1, squa 0 gives 2 x
            // SquareMeterRai + 1 x SquareMeterQuar.
            rai = Integer.parseInt(Rai);
            quar = Integer.parseInt(Quar);
            Squadra = Integer.parseInt(Squa);

            try{
                double dRAI = (double)rai*SquareMeterRai;
                double dQUAR = (double)quar*SquareMeterQuar;
                double dSQUA = (double)Squadra*SquareMeterSqua;
                double sureMeter = dRAI + dQUAR + dSQUA;
                // SetQuantity parses this string back with Double.parseDouble, so it has to stay a
                // plain number. The formatted decimalFormat text is only for display.
                strSquareMeter = String.format("%.2f", sureMeter);
                String textSquareMeter = decimalFormat.format(sureMeter);

                if(sureMeter < 0){
                    this.textSquareMeter.setText("0");
                }else{
                    this.textSquareMeter.setText(textSquareMeter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * true copies Coordinate into the fields and text views with six decimals, then looks up the
     * address. If Coordinate is still null, nothing changes. false resets both values to 0 and
     * blanks the text.
     */
    private void SetTextLatLong(boolean isCoordinate){
        if(isCoordinate){
            if(Coordinate != null){
                latitude = Coordinate.latitude;
                longitude = Coordinate.longitude;

                String lat = String.format("%.6f", latitude);
                String lon = String.format("%.6f", longitude);

                textLat.setText(""+lat);
                textLong.setText(""+lon);
                GetAddressFromLatlong();
            }
        }else{
            latitude = 0;
            longitude = 0;

            textLat.setText("");
            textLong.setText("");
        }
    }

    /**
     * Cancel closes this screen. Settings opens this app's system details page so permissions can
     * be granted, and this activity stays open behind it.
     */
    private void ShowDialogAlertPermissions(String strMsg){
        SweetAlertDialog FailNetwork = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        FailNetwork.setTitleText("แจ้งเตือน!");
        FailNetwork.setCancelable(false);
        FailNetwork.setContentText(strMsg);
        FailNetwork.setCancelText("ยกเลิก");
        FailNetwork.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                finish();
            }
        });
        FailNetwork.showCancelButton(true);
        FailNetwork.setConfirmText("ตั้งค่า");
        FailNetwork.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();

                //เปิดหน้าการตั้งค่าของเเอพนี้
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",getPackageName(), null);
                intent.setData(uri);
                // The new-task flag starts the settings page as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        FailNetwork.show();
    }
}
