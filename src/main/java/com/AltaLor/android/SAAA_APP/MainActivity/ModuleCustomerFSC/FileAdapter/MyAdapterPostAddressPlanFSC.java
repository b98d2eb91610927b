/*
 * Lists land plans, one row per plan. Each row has a map of the plot, the plan's details, a
 * checkbox, and buttons that open the plan's attachments and title deeds in dialogs. A bind first
 * fills the row's text and listeners with no map, then fills them again and draws on the map once
 * the map is ready. The row checkboxes write "1" or "-1" into each plan's status. Each bind or
 * click recounts the plans and ticks the caller's outside checkbox only when every plan is marked
 * "1". The map views are created and resumed on bind, and paused and destroyed on recycle.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterPostAddressPlanFSC extends RecyclerView.Adapter<MyAdapterPostAddressPlanFSC.MyViewHolder> {
    private Context context;
    private ArrayList<arrayDataPlan> arrayDataPlans;
    private Activity activity;
    private TextView textNumRow;
    /**
     * The outside "all plans" checkbox owned by the caller. This adapter only sets its checked
     * state and never listens to it.
     */
    private CheckBox checkPostCRM;



    public static class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Its lifecycle is driven by this adapter: it is created and resumed in onBindViewHolder,
         * and paused and destroyed in onViewRecycled.
         */
        public CustomMapView map;
        public TextView textPlanNo,textNameOWN,textPlanType,textAddress,textNumber,textStatus,textRai,textForecase,textWoodType,textWoodAge,textCustting,textJoinPlan,textNoDeed;
        public LinearLayout layoutJoinPlan;
        public CheckBox CheckPostCRM;
        public MaterialRippleLayout rippleAttach;
        public MaterialRippleLayout rippleDeed;

        public MyViewHolder(View v){
            super(v);
            map = v.findViewById(R.id.mapView);
            textPlanNo = v.findViewById(R.id.plan_no);
            textNameOWN = v.findViewById(R.id.own_name);
            layoutJoinPlan = v.findViewById(R.id.layout_join_plan);
            textJoinPlan = v.findViewById(R.id.own_plan_join);
            textPlanType = v.findViewById(R.id.plan_type_name);
            textAddress = v.findViewById(R.id.address);
            textNumber =  v.findViewById(R.id.num_row);
            textStatus =  v.findViewById(R.id.status);
            textRai = v.findViewById(R.id.area_rai);
            textForecase = v.findViewById(R.id.ton_forecast);
            textWoodType = v.findViewById(R.id.wood_type_name);
            textWoodAge = v.findViewById(R.id.wood_age);
            textCustting =  v.findViewById(R.id.cutting_status_name);
            CheckPostCRM = v.findViewById(R.id.checkbox_post_crm);
            rippleAttach = v.findViewById(R.id.layout_attach);
            rippleDeed = v.findViewById(R.id.layout_deed);
            textNoDeed = v.findViewById(R.id.no_deed);
        }
    }

    public MyAdapterPostAddressPlanFSC(Activity activity, Context context, ArrayList<arrayDataPlan> arrayDataPlans, TextView textNumRow , CheckBox CheckPostCRM){
        this.activity = activity;
        this.context = context;
        this.arrayDataPlans = arrayDataPlans;
        this.textNumRow = textNumRow;
        this.checkPostCRM = CheckPostCRM;

    }

    @Override
    public MyAdapterPostAddressPlanFSC.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_post_address_plan_fsc, parent, false);
        return new MyAdapterPostAddressPlanFSC.MyViewHolder(v);
    }

    /**
     * Sets the outside checkbox from the plans' statuses. A "-1" passed in means a plan was just
     * unmarked, so the box is cleared at once with no count. Otherwise it counts the plans whose
     * status is "1" and ticks the box only if that count equals the list size. For example, with 3
     * plans and 2 marked, 2 != 3, so the box stays cleared.
     */
    private void CheckBoxAll(String checkAllStatus){
        if (!checkAllStatus.equals("-1")){
            int countAgree = 0;
            for (int i = 0;i<arrayDataPlans.size();i++){
                if (arrayDataPlans.get(i).getStatus().equals("1")){
                    countAgree = countAgree +1;
                }
            }
            if (countAgree == arrayDataPlans.size()){
                checkPostCRM.setChecked(true);
            }else {
                checkPostCRM.setChecked(false);
            }
        }else {
            checkPostCRM.setChecked(false);
        }
    }

    /**
     * Opens a full-width dialog with a transparent background, listing the plan's attachment files
     * through a nested list adapter. The dialog is built on the row's window context, and its
     * close icon dismisses it.
     */
    private void ShowDialogAttach(View v , MyAdapterPostAddressPlanFSC.MyViewHolder holder , arrayDataPlan plan){
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_fsc);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only width and height change
        // when they are set back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView close = dialog.findViewById(R.id.cancel);
        RecyclerView list_attach_data = dialog.findViewById(R.id.list_attach_data);
        list_attach_data.setItemAnimator(new DefaultItemAnimator());
        // The nested list is not fixed size, since the number of files varies from plan to plan.
        list_attach_data.setHasFixedSize(false);
        list_attach_data.setNestedScrollingEnabled(false);
        list_attach_data.setLayoutManager(new LinearLayoutManager(context));
        MyAdapterAttachViewFilePlanFSC myAdapterAttachViewFilePlanFSC = new MyAdapterAttachViewFilePlanFSC(activity,plan.getarrayAttachmentViewFilePlanFSCS(),context);
        list_attach_data.setAdapter(myAdapterAttachViewFilePlanFSC);
        list_attach_data.invalidate();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Uses the same dialog setup as ShowDialogAttach, but lists the plan's title deeds with
     * MyAdapterViewDeed.
     */
    private void ShowDialogDeed(View v , MyAdapterPostAddressPlanFSC.MyViewHolder holder , arrayDataPlan plan){
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_deed_fsc);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView close = dialog.findViewById(R.id.cancel);
        RecyclerView list_data_deed = dialog.findViewById(R.id.list_data_deed);
        list_data_deed.setItemAnimator(new DefaultItemAnimator());
        list_data_deed.setHasFixedSize(false);
        list_data_deed.setNestedScrollingEnabled(false);
        list_data_deed.setLayoutManager(new LinearLayoutManager(context));
        MyAdapterViewDeed myAdapterViewDeed = new MyAdapterViewDeed(plan.getarrayViewPlanDeeds() ,context );
        list_data_deed.setAdapter(myAdapterViewDeed);
        list_data_deed.invalidate();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The MapView must get onCreate and onResume before getMapAsync, or it does not draw. This
        // runs on every bind, including for recycled holders; onViewRecycled pauses and destroys
        // it when its row is given up.
        holder.map.onCreate(null);
        holder.map.onResume();
        // The row's text and listeners are bound at once; the map parts are drawn when it is ready.
        setDataView(null, holder, position);

        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {

                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // The map is drawn for the plan the row holds now.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    // The map can still show the shapes of a plan bound earlier to this recycled
                    // row, so it is cleared before drawing.
                    mMap.clear();
                    setDataView(mMap, holder, current);
                }

            }
        });


    }


    /**
     * Binds one plan into the row. With mMap null, only the text, checkbox and buttons are set.
     * With a map, it repeats those steps and also draws the plot and moves the camera. The
     * listeners are replaced on each call, so a recycled row never acts on its old plan.
     */
    private void setDataView(GoogleMap mMap,final MyViewHolder holder, final int position) {
        final arrayDataPlan plan = arrayDataPlans.get(position);
        holder.textNumber.setText((position+1)+"");
        holder.textPlanNo.setText(plan.getplan_no());
        // The prefix and first name are joined with no space, then a space and the surname follow.
        String ownName = plan.getown_plan_prename()+plan.getown_plan_name()+" "+plan.getown_plan_surname();

        holder.textNameOWN.setText(ownName);

        // The co-owner block is shown only when the plan has co-owner text.
        if (plan.getown_plan_join().length() != 0){
            holder.layoutJoinPlan.setVisibility(View.VISIBLE);

        }else {
            holder.layoutJoinPlan.setVisibility(View.GONE);

        }

        holder.textJoinPlan.setText(plan.getown_plan_join());

        holder.textPlanType.setText(plan.getplan_type_name());

        holder.textAddress.setText(plan.getaddress());

        LatLng latLng = null;
        if (mMap == null) {
            // The map parts are drawn once the map is ready.
        } else if(plan.getlatlong_type().equals("2")) {
            PolygonOptions options = new PolygonOptions();
            options.strokeWidth(4);
            options.fillColor(context.getResources().getColor(R.color.polygon_bg));
            options.strokeColor(context.getResources().getColor(R.color.stroke_color));
            double latitude = 0.0;
            double longitude = 0.0;
            try {
                // Polygon points are stored as "lat:long" pairs separated by '#'; the first point is also used to close the shape
                String[] txtLatAndLant = plan.getlatlong_text().split("#");

                // Each pass parses the first pair again into latitude and longitude, so after the
                // loop they hold the first point. Every pair, the first included, goes into the
                // polygon in stored order.
                for (int i=0;i<txtLatAndLant.length;i++){
                    String firstPoint = txtLatAndLant[0];
                    String firstLatLng[] = firstPoint.split(":");
                    latitude = Double.parseDouble(firstLatLng[0]);
                    longitude = Double.parseDouble(firstLatLng[1]);

                    String point = txtLatAndLant[i];
                    String pointLatLng[] = point.split(":");


                    double points_lat = Double.parseDouble(pointLatLng[0]);
                    double points_long = Double.parseDouble(pointLatLng[1]);

                    LatLng points_polygons = new LatLng(points_lat,points_long);
                    options.add(points_polygons);


                }


            }catch (NumberFormatException e){
                e.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            }catch (Exception e){
                e.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            }

            // A zero on either axis counts as missing, as after a point fails to parse. In that
            // case nothing is drawn and the camera does not move.
            if (latitude != 0.0 && longitude != 0.0) {
                // Example: "13.1:100.2#13.2:100.3#13.3:100.1" gives three points, then 13.1,100.2
                // is added again as the closing fourth point. The marker sits at that point and
                // the camera zooms to level 16 on it.
                latLng = new LatLng(latitude,longitude);
                LatLng points_polygons = new LatLng(latitude,longitude);
                options.add(points_polygons);

                mMap.addPolygon(options);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(latitude,longitude));
                markerOptions.title(plan.getplan_no());
                Marker marker = mMap.addMarker(markerOptions);
                // The marker, titled with the plan number, starts with its info window hidden.
                marker.hideInfoWindow();

                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
            }

        }else {
            double latitude = 0.0;
            double longitude = 0.0;
            try {
                // A value that does not parse leaves that axis at 0.0. The check below treats that
                // as no location, so no marker is drawn and the camera stays put.
                latitude = Double.parseDouble(plan.getlatitude());
                longitude = Double.parseDouble(plan.getlongitude());
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (NumberFormatException e){

            }

            if (latitude != 0.0 && longitude != 0.0) {
                latLng = new LatLng(latitude, longitude);
                // Single-point plans get a marker with a fixed title rather than the plan number.
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).title("พิกัดแปลงปลูก");
                mMap.addMarker(markerOptions);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }

        String status = plan.getStatusVerify();
        // The status text carries HTML markup. API 24 and up use the fromHtml overload that takes
        // a flag, and older versions use the single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textStatus.setText(Html.fromHtml(status, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textStatus.setText(Html.fromHtml(status));
        }

        holder.textRai.setText(plan.getarea_rai());
        holder.textForecase.setText(plan.getton_forecast());

        holder.textWoodType.setText(plan.getwood_type_name());

        holder.textWoodAge.setText(plan.getwood_age());

        holder.textCustting.setText(plan.getcutting_status_name());

        // The row checkbox shows the stored status. setChecked does not fire the click listener
        // below, so binding never changes a plan.
        if (plan.getStatus().equals("1")){
            holder.CheckPostCRM.setChecked(true);
        }else {
            holder.CheckPostCRM.setChecked(false);
        }
        CheckBoxAll(plan.getStatus());

        holder.CheckPostCRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String status = "-1";
                // The click writes the new state into the plan itself, so it survives recycling
                // and is what CheckBoxAll counts.
                if (holder.CheckPostCRM.isChecked()){
                    status = "1";
                    plan.setStatus(status);
                }else {
                    status = "-1";
                    plan.setStatus(status);
                }
                CheckBoxAll(status);

            }
        });


        // The attachment button is hidden when the plan has no files.
        if (plan.getarrayAttachmentViewFilePlanFSCS().size() == 0){
            holder.rippleAttach.setVisibility(View.GONE);
        }else {
            holder.rippleAttach.setVisibility(View.VISIBLE);
        }

        holder.rippleAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogAttach(v , holder , plan);
            }
        });


        // With no deeds, a "no deed" label replaces the deed button.
        if (plan.getarrayViewPlanDeeds().size() == 0){
            holder.textNoDeed.setVisibility(View.VISIBLE);
            holder.rippleDeed.setVisibility(View.GONE);
        }else {
            holder.textNoDeed.setVisibility(View.GONE);
            holder.rippleDeed.setVisibility(View.VISIBLE);
        }

        holder.rippleDeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deed list is checked again at click time. If it is empty, a warning toast is
                // shown instead of the dialog.
                if (plan.getarrayViewPlanDeeds().size() == 0){
                    TastyToast.makeText(context, "ไม่พบข้อมูลเอกสารสิทธิ์", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {

                    ShowDialogDeed(v , holder , plan);

                }
            }
        });



    }





    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        // The map is paused and then destroyed, the reverse of the onCreate then onResume order in
        // onBindViewHolder.
        holder.map.onPause();
        holder.map.onDestroy();
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly.
        return arrayDataPlans.size();
    }
}
