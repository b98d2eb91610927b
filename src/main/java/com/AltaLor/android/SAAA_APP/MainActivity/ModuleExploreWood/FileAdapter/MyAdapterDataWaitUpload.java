/*
 * Binds each saved survey record that is still waiting for upload to a list row. The row shows a
 * fixed satellite map preview, the owner and plot details, an upload checkbox, and edit, detail,
 * delete and summary buttons. Row data is filled only once the row's map is ready, inside
 * setDataView, which also wires every button of the row. Edit and detail copy the record's first
 * survey entry into a shared-preferences store and then open another screen, while delete removes
 * the record from the shared list and rewrites the whole list to a second store. The summary
 * dialog computes two sets of survival and weight figures from the entry's rows, and the second
 * set looks weight up in a bundled JSON table.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.AddPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListviewSumExploreActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ViewDataExploreActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterDataWaitUpload extends RecyclerView.Adapter<MyAdapterDataWaitUpload.MyViewHolder>{

    /**
     * The caller's list object itself, not a copy: selection flags and deletions made here change
     * the same list the caller holds.
     */
    private ArrayList<ArrayTempExploreWaitUpload> arrayDataExploreWaitUploads;
    private Context context;
    /**
     * The adapter only sets this box's checked state, through CheckSelectAll, whenever a row
     * checkbox is clicked.
     */
    private CheckBox checkAll;
    /**
     * Made visible when a delete leaves the list empty; nothing here hides it again.
     */
    private LinearLayout layoutNodata;

    /**
     * Keeps references only; no rows are bound and no storage is read until RecyclerView asks for
     * views.
     */
    public MyAdapterDataWaitUpload(Context context, ArrayList<ArrayTempExploreWaitUpload> arrayDataExploreWaitUploads, LinearLayout layoutNodata, CheckBox checkAll) {
        this.context = context;
        this.arrayDataExploreWaitUploads = arrayDataExploreWaitUploads;
        this.layoutNodata = layoutNodata;
        this.checkAll = checkAll;

    }

    @NonNull
    @Override
    public MyAdapterDataWaitUpload.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every holder wraps one inflated row layout; the views inside it are looked up once in
        // MyViewHolder.
        View view = inflater.inflate(R.layout.list_data_explore_wait_upload,null,false );
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapterDataWaitUpload.MyViewHolder holder, int position) {

        // The row's map view gets create and resume calls on every bind, before getMapAsync, so a
        // recycled holder's map is driven again for its new position.
        holder.map.onCreate(null);
        holder.map.onResume();
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Scroll and zoom gestures and the map toolbar are turned off, so the preview
                // stays on the camera set in setDataView.
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                googleMap.getUiSettings().setZoomGesturesEnabled(false);
                googleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Returning true consumes the marker tap, so the map shows no info window and does
                // not move its camera.
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker arg0) {
                        return true;
                    }
                });

                // All text, checkbox state and button listeners of the row are set here, after the
                // map is ready, so until then a recycled row still shows its previous content.
                setDataView(googleMap,holder,position);

            }
        });
    }

    /**
     * Scans every record and stops at the first one not selected; the header box ends up checked
     * only if none is unselected. On an empty list the loop never runs, isAll stays true and the
     * box is checked.
     */
    private void CheckSelectAll() {
        boolean isAll = true;
        for (int i = 0; i < arrayDataExploreWaitUploads.size(); i++){
            if(!arrayDataExploreWaitUploads.get(i).isStatusSelect()){
                isAll = false;
                break;
            }
        }
        if(isAll){
            checkAll.setChecked(true);
        }else {
            checkAll.setChecked(false);
        }
    }

    /**
     * Writes every field of one survey entry as strings into the "TempDataEditExplorePlanOffline"
     * preferences, then opens a screen that matches type. Lists such as images, rows and the three
     * price lists are stored as Gson JSON text. A type other than "edit" or "detail" only saves
     * the values and opens nothing.
     */
    private void SetDataToIntent(String type,ArrayTempDataExplore explore,int position) {

        Gson gson = new Gson();

        String AllImage = gson.toJson(explore.getArrayImagePlans());
        String AllRowCircum = gson.toJson(explore.getArrayRowsExplores());

        int posEdit = position;
        SharedPreferences settingsEdit = context.getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor = settingsEdit.edit();
        // The key "id" holds the list position as text, for example row 3 in the list is saved as
        // "2".
        Editor.putString("id",String.valueOf(posEdit));

        Editor.putString("strPlanName",explore.getStrPlanName());
        Editor.putString("strOwnerName",explore.getStrOwnerName());
        Editor.putString("strOwnerSurName",explore.getStrOwnerSurName());
        Editor.putString("strIdCard",explore.getStrIdCard());
        Editor.putString("strOwnerTel",explore.getstrOwnerTel());

        Editor.putString("strCusProvinceID",explore.getStrCusProvinceID());
        Editor.putString("strCusDistrictID",explore.getStrCusDistrictID());
        Editor.putString("strCusSubDistrictID",explore.getStrCusSubDistrictID());
        Editor.putString("strCusAddressNo",explore.getStrCusAddressNo());
        Editor.putString("strCusPostcode",explore.getStrCusPostcode());

        Editor.putString("strCusProvinceName",explore.getStrCusProvinceName());
        Editor.putString("strCusDistrictName",explore.getStrCusDistrictName());
        Editor.putString("strCusSubDistrictName",explore.getStrCusSubDistrictName());

        Editor.putString("strProvinceID",explore.getStrProvinceID());
        Editor.putString("strDistrictID",explore.getStrDistrictID());
        Editor.putString("strSubDistrictID",explore.getStrSubDistrictID());
        Editor.putString("strAddressNo",explore.getStrAddressNo());
        Editor.putString("strPostcode",explore.getStrPostcode());

        Editor.putString("strProvinceName",explore.getStrProvinceName());
        Editor.putString("strDistrictName",explore.getStrDistrictName());
        Editor.putString("strSubDistrictName",explore.getStrSubDistrictName());
        // Latitude and longitude are stored through String.valueOf, so a null getter result is
        // saved as the text "null" rather than failing.
        Editor.putString("latitude",String.valueOf(explore.getLatitude()));
        Editor.putString("longitude",String.valueOf(explore.getLongitude()));

        Editor.putString("woodType",explore.getStrWoodType());
        Editor.putString("strQuanRai",explore.getStrQuanRai());
        Editor.putString("strQuanQuar",explore.getStrQuanQuar());
        Editor.putString("strQuanSqua",explore.getStrQuanSqua());
        Editor.putString("strSquareMeter",explore.getStrSquareMeter());

        Editor.putString("strWidthSpace",explore.getStrWidthSpace());
        Editor.putString("strLengthSpace",explore.getStrLengthSpace());
        Editor.putString("strQuantityWood",explore.getStrQuantityWood());
        Editor.putString("strAverage",explore.getStrAverage());
        Editor.putString("strAreaExplore",explore.getStrAreaExplore());
        Editor.putString("strQuantityExplore",explore.getStrQuantityExplore());
        Editor.putString("strAllRows",explore.getStrAllRows());

        // Gson turns each list into JSON text, since preferences can only hold strings here; the
        // reader has to parse them back.
        Editor.putString("arrayImagePlans",AllImage);
        Editor.putString("arrayRowsExplores",AllRowCircum);

        Editor.putString("strCostId",explore.getCostId());
        Editor.putString("strPricePlan",explore.getStrPricePlan());
        Editor.putString("strPriceShowPlan",explore.getStrPriceShowPlan());
        Editor.putString("sumRai",String.valueOf(explore.getSumRai()));
        Editor.putString("amountExploreRai",String.valueOf(explore.getAmountExploreRai()));
        Editor.putString("amountExplorePlan",String.valueOf(explore.getAmountExplorePlan()));
        Editor.putString("costWoodRai",String.valueOf(explore.getCostWoodRai()));
        Editor.putString("costWoodPlan",String.valueOf(explore.getCostWoodPlan()));
        Editor.putString("strPriceCutting",explore.getStrPriceCutting());
        Editor.putString("strTongsWood",explore.getStrTongsWood());
        Editor.putString("strPriceSelectWood",explore.getStrPriceSelectWood());
        Editor.putString("strBrancId",explore.getStrBrancId());
        Editor.putString("strBrancName",explore.getStrBrancName());

        String ArrayPriceType1 = gson.toJson(explore.getArrayItemItemPriceType1s());
        String ArrayPriceType2 = gson.toJson(explore.getArrayItemItemPriceType2s());
        String ArrayPriceType3 = gson.toJson(explore.getArrayItemItemPriceType3s());

        Editor.putString("arrayItemItemPriceType1s",ArrayPriceType1);
        Editor.putString("arrayItemItemPriceType2s",ArrayPriceType2);
        Editor.putString("arrayItemItemPriceType3s",ArrayPriceType3);

        // commit writes synchronously, so all values are stored before the activity below is
        // started.
        Editor.commit();

        if(type.equals("edit")){
            Intent intent = new Intent(context, AddPlanActivity.class);
            intent.putExtra("TypeAction","edit_offline");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work with the adapter's context even when
            // that context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(type.equals("detail")){
            Intent intent = new Intent(context, ViewDataExploreActivity.class);
            intent.putExtra("type","offline");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Fills the first summary in the dialog. Every item with wood type "1" counts as a survivor;
     * survival rate, surviving plants per rai and per plot, average circumference and height, and
     * weights are all derived from that count. On a parse failure it writes 0.0 for the survival
     * rate and stops, leaving the other fields as the layout set them.
     */
    private void SetValueType1(Dialog dialog, View view, ArrayTempDataExplore explore) {

        TextView textExplore = dialog.findViewById(R.id.explore);
        TextView textWoodType1 = dialog.findViewById(R.id.woodtype_1);
        TextView textWoodType2 = dialog.findViewById(R.id.woodtype_2);
        TextView textSurvivalRate = dialog.findViewById(R.id.survival_rate); // อัตราการรอด
        TextView textCircumference = dialog.findViewById(R.id.circumference);  // เส้นรอบอก เฉลี่ย
        TextView textHeight = dialog.findViewById(R.id.Height); //  ความสูง เฉลี่ย
        TextView textSurvivingPlantsRai = dialog.findViewById(R.id.surviving_plants_rai); // ต้นรอดต่อไร่
        TextView textSurvivingPlantsPlan = dialog.findViewById(R.id.surviving_plants_plan); // ต้นรอดต่อแปลง
        TextView textWeight = dialog.findViewById(R.id.weight); // น้ำหนัก เฉลี่ย ต้น
        TextView textWeightAverage = dialog.findViewById(R.id.weight_average); // น้ำหนัก เฉลี่ย ต้น ตันต่อไร่
        TextView textWeightExplore = dialog.findViewById(R.id.weight_explore); // น้ำหนักรวม / ปริมาณ / ต้น

        textExplore.setText(explore.getStrQuantityExplore());

        int woodtype_1 = 0;
        int woodtype_2 = 0;
        double sumCircumference = 0;
        double sumHeight = 0;

        // Walks every item of every row; each item adds to at most one of the two type counters,
        // and items with other type codes are counted nowhere.
        for(int row = 0; row < explore.getArrayRowsExplores().size(); row++){
            ArrayTempRowsExplore rowsExplore = explore.getArrayRowsExplores().get(row);
            for(int exp = 0; exp < rowsExplore.getArrayExplores().size(); exp++){
                ArrayTempExplore arrayExplore = rowsExplore.getArrayExplores().get(exp);
                if(arrayExplore.getWoodType().equals("1")){
                    woodtype_1 += 1;
                }
                if(arrayExplore.getWoodType().equals("2")){
                    woodtype_2 += 1;
                }
                // A row with type "1" sums each surviving item's own measurements; any other row
                // adds the row's single measurement once per surviving item. For example, 3
                // survivors in a row with circumference 20 add 60.
                if(rowsExplore.getStrTypeExplore().equals("1")){
                    if(arrayExplore.getWoodType().equals("1")){
                        sumCircumference += arrayExplore.getCircumference();
                        sumHeight += arrayExplore.getHeight();
                    }
                }else{
                    if(arrayExplore.getWoodType().equals("1")){
                        sumCircumference += rowsExplore.getCircumference();
                        sumHeight += rowsExplore.getHeight();
                    }
                }
            }
        }

        // ชนิดไม้
        textWoodType1.setText(woodtype_1+"");
        textWoodType2.setText(woodtype_2+"");

        int countRow = 0;
        double survivalRate = 0;
        int QuantityExplore = 0;
        int QuantityWood = 0;
        int Average = 0;
        double survivingPlantsRai = 0;
        double survivingPlantsPlan = 0;

        try {
            // The survivor count is simply the number of type "1" items.
            countRow = woodtype_1;
            QuantityExplore = Integer.parseInt(explore.getStrQuantityExplore());
            // Example: 45 survivors out of QuantityExplore 50 give 45 × 100 / 50 = 90.0. A
            // QuantityExplore of 0 does not throw here; the double division yields Infinity, or
            // NaN when the count is also 0.
            survivalRate = ((double)countRow * 100) / (double)QuantityExplore; // อัตราการรอด
        }catch (Exception e){
            textSurvivalRate.setText(String.valueOf(0.0));
            e.printStackTrace();
            // Only a non-numeric QuantityExplore reaches this catch, and the early return skips
            // every field below.
            return;
        }

        try {
            textSurvivalRate.setText(String.format("%.2f",survivalRate));

            // With no survivors every average would divide by zero, so fixed zero texts are shown
            // instead.
            if(countRow > 0){
                QuantityWood = Integer.parseInt(explore.getStrQuantityWood());
                Average = Integer.parseInt(explore.getStrAverage());
                // Both counts scale a total by the survival percentage and round to a whole
                // number. With Average 400 and rate 90.0, the per-rai value is round(4.0 × 90.0) =
                // 360; with QuantityWood 1000 it is 900 per plot.
                survivingPlantsRai = Math.round((Average / 100.0d) * survivalRate); // ต้นรอดต่อไร่
                survivingPlantsPlan = Math.round((QuantityWood / 100.0d) * survivalRate); // ต้นรอดต่อแปลง
                textSurvivingPlantsRai.setText(String.format("%.2f",survivingPlantsRai));
                textSurvivingPlantsPlan.setText(String.format("%.2f",survivingPlantsPlan));
                // เส้นรอบอก เฉลี่ย
                double circumference = sumCircumference / (double)countRow;
                textCircumference.setText(String.format("%.2f",circumference));
                // ความสูง เฉลี่ย
                double height = (circumference/3.142);
                // height, computed just above, is the average circumference divided by 3.142,
                // while Heights is the plain average of the summed heights over the survivor
                // count.
                double Heights = sumHeight / (double)countRow;
                textHeight.setText(String.format("%.2f",Heights));
                // น้ำหนักเฉลี่ยต้น
                double weight = (0.06788*(Math.pow((Math.pow(height,2) * Heights),0.92234)));
                // weight, computed just above, comes from the constants 0.06788 and 0.92234
                // applied to height squared times the average height Heights.
                textWeight.setText(String.format("%.2f",weight));
                // น้ำหนัก ต้น ตันต่อไร่
                double weightavg = (survivingPlantsRai * weight) / 1000.0d;
                // weightavg, computed just above, is the per-rai survivor count times the weight,
                // divided by 1000.
                textWeightAverage.setText(String.format("%.2f",weightavg));
                // น้ำหนัก รวม / ปริมาณ / ต้น
                double weightexp = (survivingPlantsPlan * weight) / 1000.0d;
                // weightexp, computed just above, is the per-plot survivor count times the weight,
                // divided by 1000.
                textWeightExplore.setText(String.format("%.2f",weightexp));
            }else {
                textSurvivingPlantsRai.setText("0");
                textSurvivingPlantsPlan.setText("0");
                textCircumference.setText("0.00");
                textHeight.setText("0.00");
                textWeight.setText("0.00");
                textWeightAverage.setText("0.00");
                textWeightExplore.setText("0.00");
            }
        }catch (Exception e){
            // A non-numeric QuantityWood or Average lands here after the survival rate was already
            // shown; the rate text is then reset to 0.0 and any fields written before the failure
            // keep their values.
            textSurvivalRate.setText(String.valueOf(0.0));
            e.printStackTrace();
        }

    }

    /**
     * Fills the second summary, whose fields have their own ids in the same dialog. Items whose
     * item type is "2" are counted through their stump entries rather than as a whole, weight
     * comes from the bundled table instead of a formula, and the plot figure uses the surveyed
     * area.
     */
    private void SetValueType2(Dialog dialog, View view, ArrayTempDataExplore explore) {

        TableRow row_stump_type_sum2 = dialog.findViewById(R.id.row_stump_type_sum2); // ชนิดจุกต่อ

        TextView textExplore = dialog.findViewById(R.id.explore_sum2);
        TextView textWoodType1 = dialog.findViewById(R.id.woodtype_1_sum2);
        TextView textWoodType2 = dialog.findViewById(R.id.woodtype_2_sum2);
        TextView textSurvivalRate = dialog.findViewById(R.id.survival_rate_sum2); // อัตราการรอด
        TextView textCircumference = dialog.findViewById(R.id.circumference_sum2);  // เส้นรอบอก เฉลี่ย
        TextView textHeight = dialog.findViewById(R.id.Height_sum2); //  ความสูง เฉลี่ย
        TextView textSurvivingPlantsRai = dialog.findViewById(R.id.surviving_plants_rai_sum2); // ต้นรอดต่อไร่
        TextView textSurvivingPlantsPlan = dialog.findViewById(R.id.surviving_plants_plan_sum2); // ต้นรอดต่อแปลง
        TextView textWeight = dialog.findViewById(R.id.weight_sum2); // น้ำหนัก เฉลี่ย ต้น
        TextView textWeightAverage = dialog.findViewById(R.id.weight_average_sum2); // น้ำหนัก เฉลี่ย ต้น ตันต่อไร่
        TextView textWeightExplore = dialog.findViewById(R.id.weight_explore_sum2); // น้ำหนักรวม / ปริมาณ / ต้น
        TextView textStumpTypeSum = dialog.findViewById(R.id.stump_type_sum2); // จำนวนจุกต่อ

        textExplore.setText(explore.getStrQuantityExplore());

        // The stump-count row depends on the entry's overall wood type, not on any single item.
        if(explore.getStrWoodType().equals("2")){ // แสดงแถวชนิดจุกต่อเมื่อชนิดไม้เป็น 2
            row_stump_type_sum2.setVisibility(View.VISIBLE);
        }else{
            row_stump_type_sum2.setVisibility(View.GONE);
        }

        double sumCircumference = 0;
        double sumHeight = 0;

        int countRow = 0;
        int woodtype_1 = 0;
        int woodtype_2 = 0;
        int typeStump = 0;

        for(int row = 0; row < explore.getArrayRowsExplores().size(); row++){
            ArrayTempRowsExplore rowsExplore = explore.getArrayRowsExplores().get(row);
            for(int exp = 0; exp < rowsExplore.getArrayExplores().size(); exp++){
                // loop ใน 1 รายการ
                ArrayTempExplore arrayExplore = rowsExplore.getArrayExplores().get(exp);
                // For an item of this type, the item itself still adds to the type 1 or type 2
                // tallies, but survivors and measurements come from its stump list, one per stump
                // of wood type "1".
                if(arrayExplore.getExploreWoodTypeItem().equals("2")){ // ถ้าชนิดไม้ 2 ให้ใช้ loop จุกต่อ
                    if(arrayExplore.getWoodType().equals("1")){
                        woodtype_1 += 1;
                    }
                    if(arrayExplore.getWoodType().equals("2")){
                        woodtype_2 += 1;
                    }
                    // Each stump of wood type "1" adds one survivor and, with the same row-type
                    // rule as the first summary, either its own measurements or the row's
                    // measurements.
                    for(int st =0; st < arrayExplore.getArrayTempExploreStump().size(); st++){
                        ArrayTempExploreStump exploreStump = arrayExplore.getArrayTempExploreStump().get(st);
                        if(exploreStump.getWoodType().equals("1")){
                            countRow += 1;
                        }
                        if(rowsExplore.getStrTypeExplore().equals("1")){
                            if(exploreStump.getWoodType().equals("1")){
                                sumCircumference += exploreStump.getCircumference();
                                sumHeight += exploreStump.getHeight();
                            }
                        }else{
                            if(exploreStump.getWoodType().equals("1")){
                                sumCircumference += rowsExplore.getCircumference();
                                sumHeight += rowsExplore.getHeight();
                            }
                        }
                    }
                    // Adds the item's full stump count, surviving or not, when the item has a
                    // non-empty stump type. For example, an item with 4 stumps adds 4.
                    if(arrayExplore.getExploreWoodTypeItem().equals("2") && arrayExplore.getStumpType().length() > 0){
                        typeStump += arrayExplore.getArrayTempExploreStump().size();
                    }
                }else{ // ถ้าชนิดไม้ อื่นๆ
                    // Other items follow the first summary's rules: one survivor per type "1"
                    // item, with measurements chosen by the row type.
                    if(arrayExplore.getWoodType().equals("1")){
                        countRow += 1;
                    }
                    if(arrayExplore.getWoodType().equals("1")){
                        woodtype_1 += 1;
                    }
                    if(arrayExplore.getWoodType().equals("2")){
                        woodtype_2 += 1;
                    }
                    if(rowsExplore.getStrTypeExplore().equals("1")){
                        if(arrayExplore.getWoodType().equals("1")){
                            sumCircumference += arrayExplore.getCircumference();
                            sumHeight += arrayExplore.getHeight();
                        }
                    }else{
                        if(arrayExplore.getWoodType().equals("1")){
                            sumCircumference += rowsExplore.getCircumference();
                            sumHeight += rowsExplore.getHeight();
                        }
                    }
                    if(arrayExplore.getExploreWoodTypeItem().equals("2") && arrayExplore.getStumpType().length() > 0){
                        typeStump += arrayExplore.getArrayTempExploreStump().size();
                    }
                }
            }
        }

        // ชนิดไม้
        textWoodType1.setText(woodtype_1+"");
        textWoodType2.setText(woodtype_2+"");
        textStumpTypeSum.setText(typeStump+"");

        int QuantityExplore = 0;
        int QuantityWood = 0;
        int Average = 0;
        double survivingPlantsRai = 0;
        double survivingPlantsPlan = 0;
        double survivalRate = 0;
        double areaExplore = 0;

        try {
            QuantityExplore = Integer.parseInt(explore.getStrQuantityExplore()); // จำนวนสำรวจทั้งหมด
            // Survival uses the stump-aware count. For example, 30 surviving stumps and items out
            // of QuantityExplore 40 give 75.0.
            survivalRate = ((double)countRow * 100) / (double)QuantityExplore; // อัตราการรอด
        }catch (Exception e){
            e.printStackTrace();
            // A non-numeric QuantityExplore stops here before any figure is written, so every
            // field keeps its layout value.
            return;
        }


        try {
            textSurvivalRate.setText(String.format("%.2f",survivalRate));
            // With no survivors every average would divide by zero, so fixed zero texts are shown
            // instead.
            if(countRow > 0){
                double RateWood = 0;
                try {
                    // An unparsable square-meter value only prints its error; areaExplore stays 0,
                    // which makes the per-plot count 0 below.
                    areaExplore = Double.parseDouble(explore.getStrSquareMeter()); // พื้นที่การสำรวจ (ม.)
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Unlike the area, a non-numeric QuantityWood or Average throws to the outer
                // catch, which only prints it, so the remaining fields keep their earlier text.
                QuantityWood = Integer.parseInt(explore.getStrQuantityWood()); // ปริมาณไม้
                Average = Integer.parseInt(explore.getStrAverage()); // เฉลี่ยต่อไร่
                double circumference = sumCircumference / (double)countRow; // เส้นรอบอกเฉลี่ย
                textCircumference.setText(String.format("%.2f",circumference));
                double Heights = sumHeight / (double)countRow; // ความสูงเฉลี่ย
                textHeight.setText(String.format("%.2f",Heights));

                // ต้นรอดต่อไร่
                survivingPlantsRai = (Average * (double)countRow) / (double)QuantityExplore;
                // survivingPlantsRai, computed just above, scales the per-rai average by the
                // survivor share and rounds it. For example, Average 400 with 30 of 40 surviving
                // gives round(300.0) = 300.
                survivingPlantsRai = Math.round(survivingPlantsRai);
                textSurvivingPlantsRai.setText(String.format("%.2f",survivingPlantsRai));

                // พื้นที่สำรวจเป็นไร่ (1 ไร่ = 1600 ตร.ม.)
                RateWood = areaExplore / 1600.0d;

                // ต้นรอดต่อแปลง
                survivingPlantsPlan = (Math.round(survivingPlantsRai) * RateWood);
                // The per-plot count is the rounded per-rai count times the area in rai. For
                // example, 3200 square meters gives 2.0 rai and 300 × 2.0 = 600; only the shown
                // text is rounded, and the unrounded value feeds the weight below.
                textSurvivingPlantsPlan.setText(String.format("%.2f",(double)Math.round(survivingPlantsPlan)));

                double weight = 0; // น้ำหนักต้น

                // เปิดไฟล์ json
                InputStream stream = context.getResources().openRawResource(R.raw.sum_explore);
                // The whole raw JSON resource is copied into this writer, 1024 characters at a
                // time, before any parsing starts.
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    // The resource is decoded with the "x-windows-874" charset; if the platform
                    // lacks that charset, the exception reaches the outer catch and the weight
                    // fields stay unset.
                    Reader reader = new BufferedReader(new InputStreamReader(stream, "x-windows-874"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } finally {
                    // The underlying stream is closed even when a read fails; the failure itself
                    // still goes to the outer catch.
                    stream.close();
                }

                // The table is keyed by whole circumferences, so the average is truncated, not
                // rounded. For example, 23.9 becomes 23.
                int circumFormat = (int)circumference;
                double heightAvg = Heights; // ปัดความสูงเฉลี่ยลงเป็น .0 หรือ .5
                try {
                    // The average is cut to a half-step below it. For example, 7.43 gives fraction
                    // 43 and then 7.0, while 7.68 and 7.99 both give 7.5. If the formatted text
                    // has no "." to split on, indexing throws, the catch runs, and the unrounded
                    // average is used for the lookup.
                    String[] heightT = String.format("%.2f",Heights).split("\\."); // ตัดเอาหลักทศนิยม น้อยกว่า 50 ใช้ค่า 0
                    int start = Integer.parseInt(heightT[1]);
                    if(start < 50){
                        heightAvg = Double.parseDouble(heightT[0]);
                    }else {
                        double FormatHei = Double.parseDouble(heightT[0])+0.5;
                        heightAvg = FormatHei;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The expected shape is an object with a "sum_explore" array whose entries have a
                // numeric "height" and an "array_item" list of circumference and value pairs.
                String jsonText = writer.toString();
                String ValueWeight = "0";

                try {
                    // Any structural mismatch throws JSONException before ValueWeight is changed,
                    // so the weight stays "0".
                    JSONObject mainObject = new JSONObject(jsonText);
                    JSONArray sumExploreArray = mainObject.getJSONArray("sum_explore");
                    for (int i = 0; i < sumExploreArray.length(); i++) {
                        JSONObject sumExploreObject = sumExploreArray.getJSONObject(i);
                        double height = sumExploreObject.getDouble("height");
                        // Exact double equality works because heightAvg is always a whole or half
                        // value when the split above succeeds; the first entry with a matching
                        // height wins.
                        if (height == heightAvg) { // เทียบ Double
                            JSONArray sumExploreChildObject = sumExploreObject.getJSONArray("array_item");
                            for (int j = 0; j < sumExploreChildObject.length(); j++) {
                                JSONObject circumObject = sumExploreChildObject.getJSONObject(j);
                                int circum = circumObject.getInt("circumference");
                                String ValueWood = circumObject.getString("value");
                                // Only the first item with an equal circumference is taken; if
                                // none matches, ValueWeight stays "0".
                                if (circum == circumFormat) { // เทียบ int
                                    ValueWeight = ValueWood;
                                    break;
                                }
                            }
                            // The search ends after the first matching height, even when none of
                            // its circumferences matched.
                            break;
                        }
                    }
                }catch (JSONException e){
                    // These zeros are temporary: the lines after the catch always run and write
                    // ValueWeight and the products computed from it.
                    e.printStackTrace();
                    textWeight.setText("0");
                    textWeightAverage.setText("0");
                    textWeightExplore.setText("0");
                }

                // The table value is shown as its raw text, without the two-decimal format used
                // for the other fields.
                textWeight.setText(ValueWeight);
                try {
                    // Text that does not parse leaves weight at 0, so both products below become
                    // 0.00.
                    weight = Double.parseDouble(ValueWeight);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // น้ำหนัก ต้น ตันต่อไร่
                double weightavg = (survivingPlantsRai * weight);
                // weightavg, computed just above, multiplies the rounded per-rai count by the
                // table value directly, without the division by 1000 used in the first summary.
                textWeightAverage.setText(String.format("%.2f",weightavg));
                // น้ำหนัก รวม / ปริมาณ / ต้น
                double weightexp = (survivingPlantsPlan * weight);
                // weightexp, computed just above, uses the unrounded per-plot count. For example,
                // 600 × 0.25 = 150.00.
                textWeightExplore.setText(String.format("%.2f",weightexp));

            }else {
                textSurvivingPlantsRai.setText("0");
                textSurvivingPlantsPlan.setText("0");
                textCircumference.setText("0.00");
                textHeight.setText("0.00");
                textWeight.setText("0.00");
                textWeightAverage.setText("0.00");
                textWeightExplore.setText("0.00");
            }
        }catch (Exception e){
            // Any failure not caught earlier only prints here, leaving the dialog partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-width dialog, fills both summaries for the one entry, hides the cost card, and
     * wires two buttons that open the per-row list screen with the same extras except "typeSum".
     */
    private void ShowDialogSumExplore(MyViewHolder holder, View view, ArrayTempDataExplore explore) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sum_explore);
        dialog.setCancelable(true);
        // The window background becomes transparent, so only the layout's own shapes are visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The current window attributes are copied first, so only width and height change when
        // they are applied.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Both fill methods write to disjoint view ids, so their order does not matter, and either
        // one can stop early without affecting the other.
        SetValueType1(dialog, view, explore);
        SetValueType2(dialog, view, explore);

        CardView card_cost = dialog.findViewById(R.id.card_cost);
        AppCompatButton btn_view1 = dialog.findViewById(R.id.btn_view1);
        AppCompatButton btn_view2 = dialog.findViewById(R.id.btn_view2);
        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);
        MaterialRippleLayout cancel2 = dialog.findViewById(R.id.cancel2);

        // The cost card is always hidden for these records.
        card_cost.setVisibility(View.GONE);

        // The rows are sent as Gson JSON text together with the raw area, spacing and count
        // strings; "typeData" marks the data as offline.
        btn_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String json = gson.toJson(explore.getArrayRowsExplores());

                Intent intent = new Intent(context, ListviewSumExploreActivity.class);
                intent.putExtra("typeData","offline");
                intent.putExtra("QuanRai", explore.getStrQuanRai());
                intent.putExtra("QuanQuar", explore.getStrQuanQuar());
                intent.putExtra("QuanSqua", explore.getStrQuanSqua());
                intent.putExtra("SquareMeter", explore.getStrSquareMeter());
                intent.putExtra("WidthSpace", explore.getStrWidthSpace());
                intent.putExtra("LengthSpace", explore.getStrLengthSpace());
                intent.putExtra("QuantityWood", explore.getStrQuantityWood());
                intent.putExtra("Average", explore.getStrAverage());
                intent.putExtra("AreaExplore", explore.getStrAreaExplore());
                intent.putExtra("QuantityExplore", explore.getStrQuantityExplore());
                intent.putExtra("AllRows", explore.getStrAllRows());
                intent.putExtra("arrayRowsExplores" , json);
                // "typeSum" 1 pairs this button with the first summary's rules; the second button
                // sends 2.
                intent.putExtra("typeSum", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        btn_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String json = gson.toJson(explore.getArrayRowsExplores());

                Intent intent = new Intent(context, ListviewSumExploreActivity.class);
                intent.putExtra("typeData","offline");
                intent.putExtra("QuanRai", explore.getStrQuanRai());
                intent.putExtra("QuanQuar", explore.getStrQuanQuar());
                intent.putExtra("QuanSqua", explore.getStrQuanSqua());
                intent.putExtra("SquareMeter", explore.getStrSquareMeter());
                intent.putExtra("WidthSpace", explore.getStrWidthSpace());
                intent.putExtra("LengthSpace", explore.getStrLengthSpace());
                intent.putExtra("QuantityWood", explore.getStrQuantityWood());
                intent.putExtra("Average", explore.getStrAverage());
                intent.putExtra("AreaExplore", explore.getStrAreaExplore());
                intent.putExtra("QuantityExplore", explore.getStrQuantityExplore());
                intent.putExtra("AllRows", explore.getStrAllRows());
                intent.putExtra("arrayRowsExplores" , json);
                intent.putExtra("typeSum", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel fires any cancel listener before the dialog closes; the dismiss call that
                // follows ends up closing the same dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        // The dialog is shown only after every view is filled and wired, so a failure above means
        // it never appears.
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, which shrinks when a delete removes a record.
        return arrayDataExploreWaitUploads.size();
    }

    /**
     * Fills one row from the record at position and sets all its listeners. Only the record's
     * first survey entry is shown; when the record has no entries, the plan fields, map and button
     * listeners are not touched by this bind.
     */
    private void setDataView(GoogleMap googleMap, MyViewHolder holder, int position) {
        ArrayTempExploreWaitUpload waitUpload = arrayDataExploreWaitUploads.get(position);

        // Rows are numbered from 1, so position 0 shows "1".
        int row = position+1;
        String Alert = " (รายการประเมินไม่ครบถ้วน)";

        // The warning suffix is cleared only when the success status is non-empty and not "0";
        // both an empty status and "0" keep it.
        if(!waitUpload.getStatusSuccess().equals("0") && waitUpload.getStatusSuccess().length() != 0){
            Alert = "";
        }

        holder.textNumber.setText(row+"");
        holder.textAlert.setText(Alert);

        // The checkbox is shown only for records flagged as ready to upload, but its checked state
        // is restored for every record.
        if(waitUpload.isStatusUpload()){
            holder.chkUpload.setVisibility(View.VISIBLE);
        }else {
            holder.chkUpload.setVisibility(View.GONE);
        }

        if(waitUpload.isStatusSelect()){
            holder.chkUpload.setChecked(true);
        }else {
            holder.chkUpload.setChecked(false);
        }

        // A click listener, not a change listener, is used, so setting the checked state during
        // bind does not write back into the record.
        holder.chkUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                waitUpload.setStatusSelect(holder.chkUpload.isChecked());
                CheckSelectAll();
            }
        });

        if(waitUpload.getArrayTempDataExplores().size() != 0){
            final ArrayTempDataExplore explore = waitUpload.getArrayTempDataExplores().get(0);
            holder.textPlanName.setText(explore.getStrPlanName());
            // The full name is shown only when both name parts are non-empty; otherwise the field
            // is cleared, so a recycled row does not keep an old name.
            if(explore.getStrOwnerName().length() != 0 && explore.getStrOwnerSurName().length() != 0){
                holder.textName.setText(explore.getStrOwnerName()+" "+explore.getStrOwnerSurName());
            }else{
                holder.textName.setText("");
            }
            holder.textIdCard.setText(explore.getStrIdCard());
            holder.textTel.setText(explore.getstrOwnerTel());
            // The address always gets the three area prefixes, even when a name is empty; only the
            // postcode is left out when it is empty.
            String address = explore.getStrAddressNo()+" ต."+explore.getStrSubDistrictName();
            address = address+" อ."+explore.getStrDistrictName();
            address = address+" จ."+explore.getStrProvinceName();

            if(explore.getStrPostcode().length() != 0){
                address = address+" "+explore.getStrPostcode();
            }
            holder.textAddress.setText(address);

            String areatext = "";

            // Each area unit is appended only if its text is non-empty, each with a trailing
            // space. For example, rai 2 and ngan 1 with an empty wa give "2 ไร่ 1 งาน ".
            if(explore.getStrQuanRai().length() != 0){
                areatext += explore.getStrQuanRai()+ " ไร่ ";
            }
            if(explore.getStrQuanQuar().length() != 0){
                areatext += explore.getStrQuanQuar()+ " งาน ";
            }
            if(explore.getStrQuanSqua().length() != 0){
                areatext += explore.getStrQuanSqua()+ " ตารางวา ";
            }
            holder.textAreaText.setText(areatext);

            double lat = 0;
            double lng = 0;
            // If either value fails to parse, lat ends at 0, because the catch resets it even
            // after it parsed, so the check below treats the location as absent.
            try {
                lat = Double.parseDouble(explore.getLatitude());
                lng = Double.parseDouble(explore.getLongitude());
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (NumberFormatException e){
                lat = 0;
            }

            // The map is cleared first, so a recycled row never keeps the marker of the record it
            // showed before.
            googleMap.clear();
            // Coordinates of exactly 0 count as absent, and the map returns to its default camera.
            if(lat != 0 && lng != 0) {
                LatLng location = new LatLng(lat, lng);

                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .title("พิกัดแปลงปลูก")
                );
                // A valid location gets one marker and an animated zoom-16 camera move.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0f));

            }else{
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), googleMap.getMinZoomLevel()));
            }

            // Edit and detail both capture the position of this bind, which is saved as the "id"
            // in SetDataToIntent.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetDataToIntent("edit",explore,position);
                }
            });

            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetDataToIntent("detail",explore,position);
                }
            });

            // Deletion asks for confirmation first; cancel only closes the alert.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SweetAlertDialog sDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                    sDialog.setTitleText("ยืนยัน");
                    sDialog.setContentText("คุณต้องการลบรายการนี้ใช่หรือไม่ ?");
                    sDialog.setCancelText("ยกเลิก");
                    sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sDialog.showCancelButton(true);
                    sDialog.setConfirmText("ยืนยัน");
                    sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // The position is read again at confirm time, since earlier removals
                            // shift rows, and NO_POSITION means the row has already left the
                            // adapter.
                            int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) return;
                            arrayDataExploreWaitUploads.remove(position);
                            notifyItemRemoved(position);
                            // Rebinding every row after the removed one renumbers them and
                            // refreshes the positions their listeners captured.
                            notifyItemRangeChanged(position, arrayDataExploreWaitUploads.size());
                            Gson gson = new Gson();
                            SharedPreferences sharedPreferences = context.getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
                            if(arrayDataExploreWaitUploads.size() <= 0){
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                            // The whole remaining list is serialized, so this store holds exactly
                            // what the adapter shows after the delete, and an empty list is saved
                            // as "[]".
                            String strArrayDataExploreWaitUpload = gson.toJson(arrayDataExploreWaitUploads);

                            SharedPreferences.Editor Editor = sharedPreferences.edit();
                            // ข้อมูลที่รอส่งเข้าเซิร์ฟเวอร์
                            Editor.putString("ArrayDataExploreWaitUpload",strArrayDataExploreWaitUpload);
                            // commit writes synchronously, before the success toast is shown.
                            Editor.commit();
                            TastyToast.makeText(context, "ลบรายการเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                        }
                    });
                    sDialog.show();

                }
            });

            // Tapping the row's view button opens the two-part summary for this record's first
            // entry.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowDialogSumExplore(holder,view,explore);
                }
            });

        }
    }

    /**
     * Holds one row's views, which are looked up once, so binding only sets values and listeners
     * on them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public CustomMapView map;

        public TextView textNumber;
        public TextView textPlanName;
        public TextView textAlert;
        public TextView textName;
        public TextView textIdCard;
        public TextView textTel;
        public TextView textAddress;
        public TextView textAreaText;

        public MaterialRippleLayout edit;
        public MaterialRippleLayout delete;
        public MaterialRippleLayout view;
        public MaterialRippleLayout detail;

        public CheckBox chkUpload;

        /**
         * Each field is taken by id from the row layout; an id that is missing from that layout
         * leaves its field null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            map = itemView.findViewById(R.id.mapView);
            textNumber = itemView.findViewById(R.id.num_row);
            textPlanName = itemView.findViewById(R.id.plan_name);
            textAlert = itemView.findViewById(R.id.text_alert);
            textName = itemView.findViewById(R.id.name);
            textIdCard = itemView.findViewById(R.id.id_card);
            textTel = itemView.findViewById(R.id.tel);
            textAddress = itemView.findViewById(R.id.address);
            textAreaText = itemView.findViewById(R.id.area_text);

            // ปุ่ม
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            view = itemView.findViewById(R.id.view);
            detail = itemView.findViewById(R.id.detail);

            chkUpload = itemView.findViewById(R.id.checkbox_select);
        }
    }
}
