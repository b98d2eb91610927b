/*
 * Binds a list of planting plans into rows. Each row has a small map, owner and plan details, and
 * a verification status rendered from HTML. Each row also has buttons that open dialogs listing
 * the plan's attachments or deeds. Every bind fills the row twice through setDataView: first at
 * once with no map, which sets every text field and button, then again from the map-ready
 * callback, which clears the map and draws either a polygon with a marker or a single marker. The
 * map view's lifecycle calls are forwarded from onBindViewHolder and onViewRecycled. The dialogs
 * pass the plan's attachment or deed list to MyAdapterAttachViewFilePlanFSC or MyAdapterViewDeed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayViewDataPlan;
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

public class MyAdapterViewAddressPlanFSC extends RecyclerView.Adapter<MyAdapterViewAddressPlanFSC.MyViewHolder> {

    private String level,customer_type_id,customer_id;
    /**
     * The plan list is kept as given, not copied; getItemCount returns its size and each bind
     * reads it by position.
     */
    private ArrayList<arrayViewDataPlan> arrayViewDataPlans;
    /**
     * context supplies the polygon colours, the dialogs' layout managers and the toast; activity
     * is passed on to the attachment adapter.
     */
    private Context context;
    private Activity activity;

    /**
     * Looks up the row's views once at creation so that each bind only sets values; map is the
     * row's own map view, whose lifecycle the adapter drives.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView textPlanNo,textNameOWN,textJoinPlan,textPlanType,textAddress,textNumber,textStatus,textCustting;

        public TextView
                textRai,textForecase,textWoodType,textWoodAge,textNoDeed;

        public CustomMapView map;
        public MaterialRippleLayout rippleAttach,rippleDeed;
        public LinearLayout layoutJoinPlan;

        public MyViewHolder(View itemView) {
            super(itemView);

            map = itemView.findViewById(R.id.mapView);

            textPlanNo = itemView.findViewById(R.id.plan_no);
            textNameOWN = itemView.findViewById(R.id.own_name);
            textJoinPlan = itemView.findViewById(R.id.own_plan_join);
            textPlanType = itemView.findViewById(R.id.plan_type_name);
            textAddress = itemView.findViewById(R.id.address);
            textNumber = itemView.findViewById(R.id.num_row);
            textStatus = itemView.findViewById(R.id.status);
            textCustting = itemView.findViewById(R.id.cutting_status_name);


            textRai = itemView.findViewById(R.id.area_rai);
            textForecase = itemView.findViewById(R.id.ton_forecast);
            textWoodType = itemView.findViewById(R.id.wood_type_name);
            textWoodAge = itemView.findViewById(R.id.wood_age);

            // The two ripple layouts are the attachment and deed buttons; textNoDeed takes the
            // deed button's place when a plan has no deeds.
            rippleAttach = itemView.findViewById(R.id.layout_attach);
            rippleDeed = itemView.findViewById(R.id.layout_deed);
            textNoDeed = itemView.findViewById(R.id.no_deed);
            layoutJoinPlan = itemView.findViewById(R.id.layout_join_plan);
        }
    }

    public MyAdapterViewAddressPlanFSC(FragmentActivity activity, Context context,
                                       ArrayList<arrayViewDataPlan> arrayViewDataPlans,
                                       String level,String customer_type_id,String customer_id) {
        this.activity = activity;
        this.context = context;
        this.arrayViewDataPlans = arrayViewDataPlans;
        this.level = level;
        this.customer_type_id = customer_type_id;
        this.customer_id =customer_id;

    }

    /**
     * Opens an untitled, full-width dialog listing the plan's attachments, built on the clicked
     * view's root context so that it belongs to that view's window.
     */
    private void ShowDialogAttach(View v,final MyViewHolder holder,final arrayViewDataPlan arrayViewDataPlan){
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_fsc);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The current attributes are copied first so that only width and height change:
        // MATCH_PARENT spans the dialog across the window, while WRAP_CONTENT keeps it as tall as
        // its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);


        final ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.list_attach_data);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        // The list's size follows its content, and nested scrolling is off, so the list does not
        // take part in a parent's nested scroll.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The plan's attachment list goes straight to the inner adapter, so the dialog shows
        // whatever the plan holds at the moment it opens.
        final MyAdapterAttachViewFilePlanFSC Adapter = new MyAdapterAttachViewFilePlanFSC(activity,
                arrayViewDataPlan.getarrayAttachmentViewFilePlanFSCS(), context);
        mRecyclerView.setAdapter(Adapter);
        mRecyclerView.invalidate();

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
     * Same dialog setup as ShowDialogAttach, but with the deed layout and a MyAdapterViewDeed over
     * the plan's deed list.
     */
    private void ShowDialogDeed(View v, final MyViewHolder holder, arrayViewDataPlan arrayViewDataPlan){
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


        final ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.list_data_deed);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        final MyAdapterViewDeed Adapter = new MyAdapterViewDeed(arrayViewDataPlan.getarrayViewPlanDeeds(), context);
        mRecyclerView.setAdapter(Adapter);
        mRecyclerView.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_address_plan_fsc,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The map view's lifecycle is forwarded on every bind. It must be created and resumed
        // before getMapAsync, or the map never draws; onViewRecycled pauses and destroys it when
        // its row is given up.
        holder.map.onCreate(null);
        holder.map.onResume();
        // The row's text and buttons are filled at once; the map parts are drawn when it is ready.
        setDataView(null,holder,position);
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap MAP) {
                // Hybrid shows satellite imagery with roads and labels on top.
                MAP.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // The map is drawn for the plan the row holds now.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, so nothing is drawn.
                if (current != RecyclerView.NO_POSITION) {
                    // Clearing first removes the polygon and markers that an earlier bind left on
                    // this reused map view.
                    MAP.clear();
                    setDataView(MAP,holder,current);
                }
            }
        });


    }


    /**
     * Fills one row from the plan at position, which must be within the list. With MAP null it
     * sets only the views. With a map it also draws the location, chosen by latlong_type: "2"
     * draws a polygon from latlong_text, and any other value draws a single marker from latitude
     * and longitude.
     */
    private void setDataView(GoogleMap MAP, final MyViewHolder holder, final int position){


        final arrayViewDataPlan arrayViewDataPlan = arrayViewDataPlans.get(position);
        // Row numbers start at 1: position 0 shows "1".
        holder.textNumber.setText(""+(position+1));
        holder.textPlanNo.setText(arrayViewDataPlan.getplan_no());

        // The prefix is joined to the first name with no space, then a space comes before the
        // surname; prefix "Mr.", name "A" and surname "B" give "Mr.A B".
        String name = arrayViewDataPlan.getown_plan_prename()+arrayViewDataPlan.getown_plan_name()+" "+arrayViewDataPlan.getown_plan_surname();
        holder.textNameOWN.setText(name);

        // The joint-owner block is visible only when own_plan_join is non-empty; its text is set
        // either way.
        if (arrayViewDataPlan.getown_plan_join().length() != 0){
            holder.layoutJoinPlan.setVisibility(View.VISIBLE);
        }else {
            holder.layoutJoinPlan.setVisibility(View.GONE);
        }
        holder.textJoinPlan.setText(arrayViewDataPlan.getown_plan_join());

        holder.textPlanType.setText(arrayViewDataPlan.getplan_type_name());
        holder.textAddress.setText(arrayViewDataPlan.getaddress());

        // location and Zoom are assigned only in the branches that move the camera.
        LatLng location = null;
        float Zoom = 0.0f;

        if (MAP == null){
            // The map parts are drawn once the map is ready.
        } else if (arrayViewDataPlan.getlatlong_type().equals("2")){

            double lat = 0.0;
            double lng = 0.0;

            // Polygon style: a stroke 4 pixels wide, with fill and stroke colours taken from
            // resources.
            PolygonOptions rectOptions = new PolygonOptions();
            rectOptions.strokeWidth(4);
            rectOptions.fillColor(context.getResources().getColor(R.color.polygon_bg));
            rectOptions.strokeColor(context.getResources().getColor(R.color.stroke_color));

            try {
                // points are "lat:lng" pairs separated by '#'; the first one is used for the marker
                String[] points = arrayViewDataPlan.getlatlong_text().split("#");
                // Every pass re-reads the first point into lat and lng, so after the loop they
                // always hold the first point. pointLat and pointLng hold the point for index j.
                for (int j = 0; j < points.length; j++) {
                    // An empty latlong_text splits into one empty string, so this parse throws
                    // NumberFormatException and the row gets no drawing.
                    String[] firstPoint = points[0].split(":");
                    lat = Double.parseDouble(firstPoint[0]);
                    lng = Double.parseDouble(firstPoint[1]);

                    String[] point = points[j].split(":");
                    double pointLat = Double.parseDouble(point[0]);
                    double pointLng = Double.parseDouble(point[1]);

                    // Each point becomes a vertex in the order it appears in the string.
                    rectOptions.add(
                            new LatLng(pointLat, pointLng)
                    );

                }


            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // A malformed pair, such as one missing ':' or holding a non-numeric part, stops
                // the drawing for this row. The return also skips the fields below, which the
                // first, map-less call has already set.
                e.printStackTrace();
                lat = 0.0;
                lng = 0.0;
                return;
            } catch (Exception e){
                e.printStackTrace();
                lat = 0.0;
                lng = 0.0;
                return;
            }

            // The first point is added again after the loop, so the outline returns to its start.
            // For example, "13.70:100.50#13.80:100.60#13.75:100.70" gives four vertices, the last
            // equal to the first, with the marker and the camera on 13.70, 100.50.
            location = new LatLng(lat, lng);
            rectOptions.add(
                    new LatLng(lat, lng)
            );

            MAP.addPolygon(rectOptions);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lng));
            markerOptions.title(arrayViewDataPlan.getplan_no());
            Marker marker = MAP.addMarker(markerOptions);
            // The marker's title, the plan number, belongs to its info window, which is kept
            // hidden here.
            marker.hideInfoWindow();

            // Polygons use zoom 14, while single points use the closer 16.
            Zoom = 14f;
            MAP.animateCamera(CameraUpdateFactory.newLatLngZoom(location, Zoom));




        }else {

            double lat = 0.0;
            double lng = 0.0;

            // A latitude or longitude that is not a number sets both back to 0.0.
            try {
                lat = Double.parseDouble(arrayViewDataPlan.getlatitude());
                lng = Double.parseDouble(arrayViewDataPlan.getlongitude());

            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                lng = 0.0;
            } catch (NumberFormatException m_Number){
                lat = 0.0;
                lng = 0.0;
            }

            // A zero in either coordinate counts as no location, so no marker is added and the
            // camera does not move; for example, "13.7" and "0" draw nothing.
            if (lat != 0.0 && lng != 0.0){

                location = new LatLng(lat, lng);
                MAP.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("พิกัดแปลงปลูก"));

                Zoom = 16f;
                MAP.animateCamera(CameraUpdateFactory.newLatLngZoom(location, Zoom));

            }
        }



        holder.textRai.setText(arrayViewDataPlan.getarea_rai());



        holder.textForecase.setText(arrayViewDataPlan.getton_forecast());
        holder.textWoodType.setText(arrayViewDataPlan.getwood_type_name());
        holder.textWoodAge.setText(arrayViewDataPlan.getwood_age());
        holder.textCustting.setText(arrayViewDataPlan.getcutting_status_name());


        String detail="";

        detail = arrayViewDataPlan.getStatusVerify();

        // statusVerify carries HTML markup: API 24 and up render it in legacy mode, and older
        // versions use the one-argument fromHtml.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            holder.textStatus.setText(Html.fromHtml(detail, Html.FROM_HTML_MODE_LEGACY));
        }else {
            holder.textStatus.setText(Html.fromHtml(detail));
        }


        // An empty attachment list makes the button INVISIBLE, which keeps its space in the row,
        // unlike the deed button below, which becomes GONE.
        if (arrayViewDataPlan.getarrayAttachmentViewFilePlanFSCS().size() == 0){
            holder.rippleAttach.setVisibility(View.INVISIBLE);
        }else {
            holder.rippleAttach.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, so a recycled row opens the dialog for the plan
        // it holds now, captured as arrayViewDataPlan.
        holder.rippleAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowDialogAttach(v,holder,arrayViewDataPlan);
            }
        });



        // With no deeds, the no-deed text replaces the deed button.
        if (arrayViewDataPlan.getarrayViewPlanDeeds().size() == 0){
            holder.textNoDeed.setVisibility(View.VISIBLE);
            holder.rippleDeed.setVisibility(View.GONE);
        }else {
            holder.textNoDeed.setVisibility(View.GONE);
            holder.rippleDeed.setVisibility(View.VISIBLE);
        }
        holder.rippleDeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The deed list is checked again at click time, and an empty one shows a warning
                // toast instead of the dialog.
                if (arrayViewDataPlan.getarrayViewPlanDeeds().size() == 0){
                    TastyToast.makeText(context,"ไม่พบข้อมูลเอกสารสิทธิ์", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    ShowDialogDeed(v,holder,arrayViewDataPlan);
                }
            }
        });







    }

    /**
     * Pauses and destroys the row's map when its holder is recycled; the next bind creates and
     * resumes it again before requesting the map.
     */
    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        holder.map.onPause();
        holder.map.onDestroy();
    }

    @Override
    public int getItemCount() {
        return arrayViewDataPlans.size();
    }
}
