/*
 * Lists plans for a yes/no verification, one row per arrayDataPlan, each showing owner and plot
 * details, a small map and Yes/No check boxes. onBindViewHolder binds the row at once through
 * setDataView with no map, then calls setDataView again with the GoogleMap once it is ready, to
 * draw a marker or a polygon. The Yes/No boxes and the comment field write status ("1" yes, "2"
 * no, "-1" cleared) and comment text back into the plan objects. Each check box click runs
 * CheckBoxAll to sync the two select-all boxes handed in by the caller. The attachment and deed
 * buttons open dialogs that list the plan's sub-items through their own adapters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterVerityAddressPlanFSC extends RecyclerView.Adapter<MyAdapterVerityAddressPlanFSC.MyViewHolder> {

    private Activity activity;
    private Context context;
    /**
     * Held by reference, so the status and comment set from the rows land in the caller's own plan
     * objects.
     */
    private ArrayList<arrayDataPlan> arrayDataPlans;

    private TextView textNumRow;

    /**
     * Select-all boxes outside the list; in this class only CheckBoxAll sets their checked state.
     */
    private CheckBox checkYes, checkNo;


    public MyAdapterVerityAddressPlanFSC(Activity activity, Context context, ArrayList<arrayDataPlan> arrayDataPlans, TextView textNumRow, CheckBox checkYes, CheckBox checkNo) {
        this.activity = activity;
        this.context = context;
        this.arrayDataPlans = arrayDataPlans;
        this.textNumRow = textNumRow;
        this.checkYes = checkYes;
        this.checkNo = checkNo;

    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_verity_address_plan_fsc, parent, false);
        return new MyViewHolder(itemView);
    }

    // Ticks the "select all" boxes when every plan has the same answer
    private void CheckBoxAll(String Status){
        // Example: three plans with statuses "1", "1", "2" give YES=2 and NO=1; neither equals 3,
        // so both select-all boxes are unticked.
        int TotalPointcutYES = 0;
        int TotalPointcutNO = 0;

        for(int i=0; i < arrayDataPlans.size() ;i++){
            arrayDataPlan items = arrayDataPlans.get(i);
            // A status other than "1" or "2", such as "-1", counts toward neither total.
            if(items.getStatus().equals("1")){
                TotalPointcutYES += 1;
            }
            if(items.getStatus().equals("2")){
                TotalPointcutNO += 1;
            }
        }

        // On an empty list both counts are 0 and match the size, so both boxes would tick; rows
        // exist only for a non-empty list, so binding never reaches that case.
        if(TotalPointcutYES == arrayDataPlans.size()){
            checkYes.setChecked(true);
        }else{
            checkYes.setChecked(false);
        }

        if(TotalPointcutNO == arrayDataPlans.size()){
            checkNo.setChecked(true);
        }else{
            checkNo.setChecked(false);
        }

    }

    /**
     * Opens a no-title, full-width dialog listing the plan's attachments through
     * MyAdapterAttachViewFilePlanFSC, built on the clicked view's root context rather than the
     * stored context.
     */
    private void ShowDialogAttach(View view, final MyViewHolder holder, arrayDataPlan plan){
        final Dialog dialog = new Dialog(view.getRootView().getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_fsc);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // copyFrom keeps the dialog's other window attributes so that only width and height are
        // overridden.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ImageView MainMenuClose = dialog.findViewById(R.id.cancel);
        RecyclerView recyclerView = dialog.findViewById(R.id.list_attach_data);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        MyAdapterAttachViewFilePlanFSC adapter = new MyAdapterAttachViewFilePlanFSC(activity, plan.getarrayAttachmentViewFilePlanFSCS(), context);
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();

        MainMenuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();


    }


    /**
     * Same dialog setup as ShowDialogAttach, but lists the plan's deeds through MyAdapterViewDeed.
     */
    private void ShowDialogDeed(View view, final MyViewHolder holder, arrayDataPlan plan){
        final Dialog dialog = new Dialog(view.getRootView().getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_deed_fsc);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ImageView MainMenuClose = dialog.findViewById(R.id.cancel);
        RecyclerView recyclerView = dialog.findViewById(R.id.list_data_deed);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        MyAdapterViewDeed adapter = new MyAdapterViewDeed(plan.getarrayViewPlanDeeds(), context);
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();

        MainMenuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();


    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The map view needs onCreate and onResume before getMapAsync; onViewRecycled pauses and
        // destroys it when its row is given up. The row's texts and listeners are bound at once;
        // the map parts are drawn when it is ready.
        holder.map.onCreate(null);
        holder.map.onResume();
        setDataView(null, holder, position);
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // The map is drawn for the plan the row holds now.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    googleMap.clear();
                    setDataView(googleMap, holder, current);
                }
            }
        });

    }

    /**
     * Runs twice per bind, first with no map and then with the ready map; every call rebinds all
     * texts and listeners, so the second call replaces those set by the first.
     */
    private void setDataView(GoogleMap googleMap, final MyViewHolder holder, int position) {

        final arrayDataPlan plan = arrayDataPlans.get(position);

        // Row numbers are one-based: position 0 shows "1".
        holder.textNumber.setText(""+(position+1));
        holder.textPlanNo.setText(plan.getplan_no());

        // The prename is joined to the name with no space, and only the surname is separated by
        // one.
        String NameOWN = plan.getown_plan_prename()+""+plan.getown_plan_name()+" "+plan.getown_plan_surname();
        holder.textNameOWN.setText(NameOWN);

        // An empty join-owner text hides the whole join block.
        if(plan.getown_plan_join().length() != 0){
            holder.layoutJoinPlan.setVisibility(View.VISIBLE);
        }else {
            holder.layoutJoinPlan.setVisibility(View.GONE);
        }

        holder.textJoinPlan.setText(plan.getown_plan_join());
        holder.textPlanType.setText(plan.getplan_type_name());
        holder.textAddress.setText(plan.getaddress());

        // 0.0 doubles as "no location", so a point whose latitude or longitude is exactly 0 is
        // never drawn.
        double latitude = 0.0;
        double longitude = 0.0;
        LatLng latLng = null;
        if (googleMap == null) {
            // The map parts are drawn once the map is ready.
        } else if(plan.getlatlong_type().equals("2")) {
            // Points are "lat:lon" pairs separated by '#'; the first point anchors the marker
            PolygonOptions rectOptions = new PolygonOptions();
            rectOptions.strokeWidth(4);
            rectOptions.fillColor(context.getResources().getColor(R.color.polygon_bg));
            rectOptions.strokeColor(context.getResources().getColor(R.color.stroke_color));
            try {
                // Example: "13.7:100.5#13.8:100.6#13.9:100.5" splits into three points, each added
                // as a polygon vertex.
                String datapoint = plan.getlatlong_text();
                String Skecth[] = datapoint.split("#");
                for (int i = 0; i < Skecth.length; i++) {

                    // Every pass re-reads point 0, so latitude and longitude stay at the first
                    // point's values.
                    String location[] = Skecth[0].split(":");
                    latitude = Double.parseDouble(location[0]);
                    longitude = Double.parseDouble(location[1]);

                    String createMarker[] = Skecth[i].split(":");
                    String MarkerLat = createMarker[0];
                    String MarkerLon = createMarker[1];
                    double createLat = Double.parseDouble(MarkerLat);
                    double createLon = Double.parseDouble(MarkerLon);

                    rectOptions.add(new LatLng(createLat, createLon));

                }

            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // On a bad number or a point without ':', the anchor falls back to 0.0, 0.0 and
                // nothing is drawn below.
                e.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            } catch (Exception e) {
                e.printStackTrace();
                latitude = 0.0;
                longitude = 0.0;
            }


            // The anchor is added once more so the ring ends where it began; the three-point
            // example gives four vertices, the camera then zooming to level 16 on the first point.
            if (latitude != 0.0 && longitude != 0.0) {
                latLng = new LatLng(latitude, longitude);
                rectOptions.add(new LatLng(latitude, longitude));
                googleMap.addPolygon(rectOptions);

                MarkerOptions marker = new MarkerOptions();
                marker.position(new LatLng(latitude, longitude));
                marker.title(plan.getplan_no());
                // The marker carries the plan number as its title; its info window is hidden right
                // after adding.
                googleMap.addMarker(marker).hideInfoWindow();

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }

        }else {
            // A plain point comes from the separate latitude and longitude strings rather than
            // from the polygon text.
            try {
                latitude = Double.parseDouble(plan.getlatitude());
                longitude = Double.parseDouble(plan.getlongitude());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                longitude = 0.0;
            } catch (NumberFormatException e) {
                latitude = 0.0;
                longitude = 0.0;
            }


            if (latitude != 0.0 && longitude != 0.0) {

                latLng = new LatLng(latitude, longitude);
                // The marker gets a fixed title rather than the plan number.
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("พิกัดแปลงปลูก"));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
        // From API 24 fromHtml takes a mode flag; older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textStatus.setText(Html.fromHtml(plan.getStatusVerify(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textStatus.setText(Html.fromHtml(plan.getStatusVerify()));
        }


        holder.textRai.setText(plan.getarea_rai());
        holder.textForecase.setText(plan.getton_forecast());
        holder.textWoodType.setText(plan.getwood_type_name());
        holder.textWoodAge.setText(plan.getwood_age());
        holder.textCustting.setText(plan.getcutting_status_name());

        // The stored status drives both row boxes and the comment area: only "2" shows the comment
        // layout.
        if(plan.getStatus().equals("1")){
            holder.CheckYes.setChecked(true);
            holder.CheckNo.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);
        }else if(plan.getStatus().equals("2")){
            holder.CheckYes.setChecked(false);
            holder.CheckNo.setChecked(true);
            holder.LayoutComment.setVisibility(View.VISIBLE);
        }else{
            holder.CheckYes.setChecked(false);
            holder.CheckNo.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);
        }

        // Runs on each bind so the select-all boxes follow the list even before any click.
        CheckBoxAll(plan.getStatus());

        holder.CheckYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status;
                // Clearing the text goes through the comment watcher attached below, so the plan's
                // stored comment is emptied too.
                holder.LayoutComment.setVisibility(View.GONE);
                holder.inputComment.setText("");

                // The click has already toggled the box, so isChecked is the new state; unticking
                // Yes sets "-1", not "2".
                if(holder.CheckYes.isChecked()) {
                    holder.CheckNo.setChecked(false);
                    status = "1";
                    plan.setStatus(status);

                }else{
                    status = "-1";
                    plan.setStatus(status);
                }

                CheckBoxAll(status);
            }
        });


        holder.CheckNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status;
                // Ticking No shows the comment area; unticking clears the comment through the
                // watcher and marks the plan "-1".
                if(holder.CheckNo.isChecked()){
                    holder.CheckYes.setChecked(false);
                    status = "2";
                    plan.setStatus(status);
                    holder.LayoutComment.setVisibility(View.VISIBLE);

                }else{

                    holder.inputComment.setText("");
                    holder.LayoutComment.setVisibility(View.GONE);

                    status = "-1";
                    plan.setStatus(status);

                }

                CheckBoxAll(status);


            }
        });

        // The old watcher still points at the row's previous plan; removing it before setText
        // stops this plan's comment from being written into that plan. The tag keeps the watcher
        // so the next bind can remove it.
        if (holder.inputComment.getTag() instanceof TextWatcher) {
            holder.inputComment.removeTextChangedListener((TextWatcher) holder.inputComment.getTag());
        }
        holder.inputComment.setText(plan.getComment());
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field on every change, so the plan always holds the full current
                // text.
                String Comment = holder.inputComment.getText().toString();
                plan.setComment(Comment);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.inputComment.addTextChangedListener(commentWatcher);
        holder.inputComment.setTag(commentWatcher);

        // INVISIBLE rather than GONE keeps the button's space in the row when there are no
        // attachments.
        if(plan.getarrayAttachmentViewFilePlanFSCS().size() == 0){
            holder.rippleAttach.setVisibility(View.INVISIBLE);
        }else{
            holder.rippleAttach.setVisibility(View.VISIBLE);
        }


        holder.rippleAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogAttach(view, holder, plan);
            }
        });


        // With no deeds, a no-deed text replaces the deed button.
        if(plan.getarrayViewPlanDeeds().size() == 0){
            holder.textNoDeed.setVisibility(View.VISIBLE);
            holder.rippleDeed.setVisibility(View.GONE);

        }else{
            holder.textNoDeed.setVisibility(View.GONE);
            holder.rippleDeed.setVisibility(View.VISIBLE);
        }


        holder.rippleDeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Re-checks the deed list at click time and shows a warning toast with fixed text
                // when it is empty.
                if(plan.getarrayViewPlanDeeds().size() == 0){
                    TastyToast.makeText(context, "ไม่พบข้อมูลเอกสารสิทธิ์", TastyToast.LENGTH_SHORT,
                            TastyToast.WARNING);
                }else{
                    ShowDialogDeed(view, holder, plan);
                }

            }
        });


    }

    /**
     * Pairs with the onCreate and onResume in onBindViewHolder, so each bind starts the map view
     * afresh.
     */
    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        holder.map.onPause();
        holder.map.onDestroy();
    }

    /**
     * One row per plan; the size is read live from the shared list.
     */
    @Override
    public int getItemCount() {
        return arrayDataPlans.size();
    }

    /**
     * Caches the row's views so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomMapView map;
        public TextView textPlanNo, textNameOWN;
        public LinearLayout layoutJoinPlan;
        public TextView textJoinPlan, textPlanType,  textAddress, textNumber, textStatus;
        public TextView textRai, textForecase, textWoodType, textWoodAge, textCustting, textNoDeed;
        public LinearLayout LayoutComment;
        public AutoCompleteTextView inputComment;
        public CheckBox CheckYes, CheckNo;
        public MaterialRippleLayout rippleAttach, rippleDeed;


        /**
         * Looks up every row view once, when the row is inflated; all ids come from
         * list_verity_address_plan_fsc.
         */
        public MyViewHolder(View view) {
            super(view);

            map = view.findViewById(R.id.mapView);
            textPlanNo = view.findViewById(R.id.plan_no);
            textNameOWN = view.findViewById(R.id.own_name);
            layoutJoinPlan = view.findViewById(R.id.layout_join_plan);
            textJoinPlan = view.findViewById(R.id.own_plan_join);
            textPlanType = view.findViewById(R.id.plan_type_name);
            textAddress = view.findViewById(R.id.address);
            textNumber = view.findViewById(R.id.num_row);
            textStatus = view.findViewById(R.id.status);
            textRai = view.findViewById(R.id.area_rai);
            textForecase = view.findViewById(R.id.ton_forecast);
            textWoodType = view.findViewById(R.id.wood_type_name);
            textWoodAge = view.findViewById(R.id.wood_age);
            textCustting = view.findViewById(R.id.cutting_status_name);


            LayoutComment = view.findViewById(R.id.layout_comment);
            inputComment = view.findViewById(R.id.input_comment);

            CheckYes = view.findViewById(R.id.checkbox_yes);
            CheckNo = view.findViewById(R.id.checkbox_no);

            rippleAttach = view.findViewById(R.id.layout_attach);
            rippleDeed = view.findViewById(R.id.layout_deed);

            textNoDeed = view.findViewById(R.id.no_deed);


        }
    }

}
