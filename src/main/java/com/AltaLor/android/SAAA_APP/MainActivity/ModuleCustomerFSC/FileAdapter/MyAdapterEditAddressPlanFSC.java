/*
 * Binds a list of plan records to rows that show the plan's details and a map of its location, and
 * opens dialogs or the plan edit screen from row buttons. Each bind fills the texts and buttons at
 * once through setDataView with no map, then runs setDataView again with the map once it is ready.
 * That second call uses the row's current adapter position, so a recycled row draws the plan it
 * holds now. The map part draws either a polygon built from a '#'-separated point list or a single
 * marker from separate latitude and longitude fields. The adapter drives each row's embedded map
 * view lifecycle: created and resumed on bind, paused and destroyed on recycle.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditCustomerPlanItemFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayEditDataPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The deprecation suppression covers the one-argument Html.fromHtml and Resources.getColor(int)
 * calls used in setDataView.
 */
@SuppressWarnings("deprecation")
public class MyAdapterEditAddressPlanFSC extends RecyclerView.Adapter<MyAdapterEditAddressPlanFSC.MyViewHolder> {
    /**
     * The activity is handed only to the attachment list adapter; context is used for colors,
     * toasts, layout managers and starting the edit screen.
     */
    private Activity activity;
    private Context context;
    /**
     * The list is held by reference, so getItemCount and the JSON sent to the edit screen follow
     * whatever the caller's list holds at that moment.
     */
    private ArrayList<arrayEditDataPlan> arrayDataPlans;
    /**
     * These three values are passed unchanged as extras to the edit screen and are not read
     * anywhere else here.
     */
    private String level,customer_type_id,customer_id;
    /**
     * Only the value 1 lets the edit button open the edit screen; any other value shows a warning
     * dialog instead.
     */
    private int StatusFileProfile;

    /**
     * Holds one row's views, looked up once from list_view_address_plan_fsc so binding does not
     * search the hierarchy again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomMapView map;
        public TextView textPlanNo,textNameOWN,textJoinPlan,textPlanType,textAddress,textNumber,textStatus,
                textRai,textForecase,textWoodType,textWoodAge,textCustting,textNoDeed;
        public MaterialRippleLayout rippleEdit,rippleAttach,rippleDeed;
        public LinearLayout layoutJoinPlan;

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
            rippleEdit = view.findViewById(R.id.layout_edit);
            rippleAttach = view.findViewById(R.id.layout_attach);
            rippleDeed = view.findViewById(R.id.layout_deed);
            textNoDeed = view.findViewById(R.id.no_deed);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_address_plan_fsc, parent, false);
        return new MyViewHolder(itemView);
    }

    public MyAdapterEditAddressPlanFSC(Activity activity,Context _context, ArrayList<arrayEditDataPlan> arrayDataPlans,
                                       String level,String customer_type_id,String _customer_id,int _StatusFileProfile) {
        this.activity = activity;
        this.context = _context;
        this.arrayDataPlans = arrayDataPlans;
        this.level = level;
        this.customer_type_id = customer_type_id;
        this.customer_id = _customer_id;
        this.StatusFileProfile = _StatusFileProfile;
    }

    /**
     * Shows the plan's attachment list in a full-width dialog with a transparent window
     * background; the holder argument is not read.
     */
    private void ShowDialogAttach(View itemView, MyViewHolder holder, arrayEditDataPlan arrayEditDataPlan) {
        // The dialog is built on the tapped view's root context rather than the stored context, so
        // it attaches to the window that holds the list.
        final Dialog dialog = new Dialog(itemView.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_fsc);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // The window attributes are copied before changing width, so only the width and height
        // differ from the dialog's defaults.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final ImageView imgCancel = dialog.findViewById(R.id.cancel);
        RecyclerView recycler = dialog.findViewById(R.id.list_attach_data);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        MyAdapterAttachViewFilePlanFSC myShowImageView = new MyAdapterAttachViewFilePlanFSC(activity,
                arrayEditDataPlan.getarrayAttachmentViewFilePlanFSCS(),context);
        recycler.setAdapter(myShowImageView);
        recycler.invalidate();

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and then cancelled; both close it, and the second call
                // has no further visible effect.
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Works like ShowDialogAttach but lists the plan's deeds with MyAdapterViewDeed in the
     * dialog_list_deed_fsc layout.
     */
    private void ShowDialogDeed(View itemView, MyViewHolder holder, arrayEditDataPlan arrayEditDataPlan) {
        final Dialog dialog = new Dialog(itemView.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_deed_fsc);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final ImageView imgCancel = dialog.findViewById(R.id.cancel);
        RecyclerView recyclerDeed = dialog.findViewById(R.id.list_data_deed);
        recyclerDeed.setItemAnimator(new DefaultItemAnimator());
        recyclerDeed.setHasFixedSize(false);
        recyclerDeed.setNestedScrollingEnabled(false);
        recyclerDeed.setLayoutManager(new LinearLayoutManager(context));
        MyAdapterViewDeed myShowImageView = new MyAdapterViewDeed(arrayEditDataPlan.getarrayViewPlanDeeds(),context);
        recyclerDeed.setAdapter(myShowImageView);
        recyclerDeed.invalidate();

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Fills one row from the plan at the given position; with a null map it sets only texts,
     * visibility and click listeners, and with a map it also draws the plan's location.
     */
    private void setDataView(final GoogleMap googleMap, final MyViewHolder holder, int position) {
        final arrayEditDataPlan arrayEditDataPlan  = arrayDataPlans.get(position);

        // Shows a 1-based row number, so position 0 displays "1".
        holder.textNumber.setText((position + 1)+"");
        holder.textPlanNo.setText(arrayEditDataPlan.getplan_no());
        // The prename is joined to the name with no space between them; only the name and surname
        // are separated by a space.
        holder.textNameOWN.setText(arrayEditDataPlan.getown_plan_prename()+arrayEditDataPlan.getown_plan_name()+" "+
                arrayEditDataPlan.getown_plan_surname());

        // The joint-owner row is shown only when the join text is non-empty, so an empty string
        // hides it.
        if(arrayEditDataPlan.getown_plan_join().length() != 0){
            holder.layoutJoinPlan.setVisibility(View.VISIBLE);
        }else{
            holder.layoutJoinPlan.setVisibility(View.GONE);
        }

        holder.textJoinPlan.setText(arrayEditDataPlan.getown_plan_join());
        holder.textPlanType.setText(arrayEditDataPlan.getplan_type_name());
        holder.textAddress.setText(arrayEditDataPlan.getaddress());

        final LatLng mylatlng;
        double latitudeOne = 0,longitudeOne = 0;
        if(googleMap == null){
            // The map parts are drawn once the map is ready.
        }else if(arrayEditDataPlan.getlatlong_type().equals("2")){
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.strokeWidth(4);
            polygonOptions.fillColor(context.getResources().getColor(R.color.polygon_bg));
            polygonOptions.strokeColor(context.getResources().getColor(R.color.stroke_color));
            boolean pointsValid = true;
            try{
                double latitude = 0,longitude = 0;
                // Points are "lat:lng" pairs separated by '#'; the first point also closes the polygon
                String[] aa = arrayEditDataPlan.getlatlong_text().split("#");
                // For "13.1:100.2#13.3:100.4" the loop adds (13.1,100.2) and (13.3,100.4), and
                // latitudeOne/longitudeOne end as the first point (13.1,100.2). Any pair without a
                // ':' or with a non-number makes pointsValid false. An empty text splits to one
                // empty piece, and parsing it fails in the same way.
                for (int j = 0; j < aa.length; j++) {
                    String[] bb = aa[0].split(":");
                    latitudeOne = Double.parseDouble(bb[0]);
                    longitudeOne = Double.parseDouble(bb[1]);

                    String[] coord = aa[j].split(":");
                    latitude = Double.parseDouble(coord[0]);
                    longitude = Double.parseDouble(coord[1]);
                    polygonOptions.add(new LatLng(latitude, longitude));
                }
            }catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                latitudeOne = 0;
                longitudeOne = 0;
                pointsValid = false;
            } catch (Exception e) {
                e.printStackTrace();
                latitudeOne = 0;
                longitudeOne = 0;
                pointsValid = false;
            }
            // On invalid points nothing is drawn and the camera stays put, so the row shows the
            // map without an overlay.
            if(pointsValid){
                mylatlng = new  LatLng(latitudeOne, longitudeOne);
                // Re-adding the first point closes the outline, so the example above ends with
                // three vertices, the last equal to the first.
                polygonOptions.add(new LatLng(latitudeOne, longitudeOne));
                googleMap.addPolygon(polygonOptions);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(latitudeOne, longitudeOne));
                markerOption.title(arrayEditDataPlan.getplan_no());

                Marker marker = googleMap.addMarker(markerOption);
                // The marker carries the plan number as its title, but its info window is kept
                // closed until the user taps it.
                marker.hideInfoWindow();

                // Zoom 16 centers on the first polygon point, not on the polygon's middle.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mylatlng, 16));
            }
        }else{
            double latitude = 0,longitude = 0;
            try{
                // A value that is not a number falls to the NumberFormatException branch and
                // leaves both coordinates at 0.
                latitude = Double.parseDouble(arrayEditDataPlan.getlatitude());
                longitude = Double.parseDouble(arrayEditDataPlan.getlongitude());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                latitude = 0;
                longitude = 0;
            }

            // Both coordinates must be non-zero, so latitude "13.5" with longitude "0" draws no
            // marker and leaves the camera unmoved.
            if(latitude != 0 && longitude != 0){
                mylatlng = new  LatLng(latitude, longitude);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(latitude, longitude));
                markerOptions.title("พิกัดแปลงปลูก");
                googleMap.addMarker(markerOptions);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mylatlng, 16));
            }
        }

        holder.textRai.setText(arrayEditDataPlan.getarea_rai());
        holder.textForecase.setText(arrayEditDataPlan.getton_forecast());
        holder.textWoodType.setText(arrayEditDataPlan.getwood_type_name());
        holder.textWoodAge.setText(arrayEditDataPlan.getwood_age());
        holder.textCustting.setText(arrayEditDataPlan.getcutting_status_name());

        String getStatusVerify = arrayEditDataPlan.getStatusVerify();
        // From API 24 the two-argument fromHtml with legacy mode is used; older devices fall back
        // to the deprecated one-argument form. The status text is rendered as HTML.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.textStatus.setText(Html.fromHtml(getStatusVerify, Html.FROM_HTML_MODE_LEGACY));
        }else{
            holder.textStatus.setText(Html.fromHtml(getStatusVerify));
        }

        // With no attachments the button becomes INVISIBLE and keeps its space in the layout,
        // unlike the deed button below, which is removed.
        if(arrayEditDataPlan.getarrayAttachmentViewFilePlanFSCS().size() == 0){
            holder.rippleAttach.setVisibility(View.INVISIBLE);
        }else{
            holder.rippleAttach.setVisibility(View.VISIBLE);
        }

        holder.rippleAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogAttach(view,holder,arrayEditDataPlan);
            }
        });

        // With no deeds the deed button is removed and a "no deed" text takes its place.
        if(arrayEditDataPlan.getarrayViewPlanDeeds().size() == 0){
            holder.textNoDeed.setVisibility(View.VISIBLE);
            holder.rippleDeed.setVisibility(View.GONE);
        }else{
            holder.textNoDeed.setVisibility(View.GONE);
            holder.rippleDeed.setVisibility(View.VISIBLE);
        }

        holder.rippleDeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deed list is checked again at tap time, and a warning toast is shown when it
                // is empty.
                if(arrayEditDataPlan.getarrayViewPlanDeeds().size() == 0){
                    TastyToast.makeText(context,"ไม่พบข้อมูลเอกสารสิทธิ์",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }else{
                    ShowDialogDeed(view,holder,arrayEditDataPlan);
                }
            }
        });

        // Only the exact value "hide" removes the edit button; any other string keeps it visible.
        if(arrayEditDataPlan.getHideEdit().equals("hide")){
            holder.rippleEdit.setVisibility(View.GONE);
        }else{
            holder.rippleEdit.setVisibility(View.VISIBLE);
        }

        holder.rippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StatusFileProfile == 1){
                    // The whole plan list, not just this plan, is serialized with Gson and sent to
                    // the edit screen along with the chosen plan number.
                    String jsonMsg = new Gson().toJson(arrayDataPlans);
                    Intent intent = new Intent(context, EditCustomerPlanItemFSC.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("level", level);
                    intent.putExtra("plan_no",arrayEditDataPlan.getplan_no());
                    intent.putExtra("customer_id",customer_id);
                    intent.putExtra("customer_type_id",customer_type_id);
                    intent.putExtra("JsonDataPlan",jsonMsg);
                    context.startActivity(intent);
                }else{
                    SweetAlertDialog sweetAlertDialogNoFile = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialogNoFile.setTitleText("แจ้งเตือน");
                    sweetAlertDialogNoFile.setContentText("เอกสารแนบข้อมูลเจ้าของไม้ไม่ถูกต้อง กรุณาระบุให้ครบถ้วน");
                    sweetAlertDialogNoFile.setConfirmText("ตกลง");
                    // The warning cannot be dismissed by back or an outside tap; it closes only
                    // through the confirm button.
                    sweetAlertDialogNoFile.setCancelable(false);
                    sweetAlertDialogNoFile.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialogNoFile.show();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The map view gets onCreate and onResume on every bind, because onViewRecycled destroys
        // it when the row is recycled.
        holder.map.onCreate(null);
        holder.map.onResume();
        // The row's texts and buttons are filled at once; the map parts are drawn when it is ready.
        setDataView(null,holder,position);
        // The map callback may run after the row has moved to another plan, so it reads the
        // current adapter position rather than the bound one.
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Hybrid map type is set each time the map becomes ready.
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // The map is drawn for the plan the row holds now.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row has been removed from the adapter, so nothing is
                // drawn.
                if (current != RecyclerView.NO_POSITION) {
                    // Clearing first removes the shapes and markers of the plan this row showed
                    // before, so they do not pile up across rebinds.
                    googleMap.clear();
                    setDataView(googleMap,holder,current);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        holder.map.onPause();
        holder.map.onDestroy();
    }

    @Override
    public int getItemCount() {
        return arrayDataPlans.size();
    }
}
