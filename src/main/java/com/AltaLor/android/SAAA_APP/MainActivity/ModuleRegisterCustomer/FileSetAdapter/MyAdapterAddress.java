/*
 * Binds a list of registered plot addresses to cards in a RecyclerView, each showing the address
 * line, address, plan, crop and basis types, the plot area, wood age, a horizontal strip of photos
 * and a map. onBindViewHolder fills the text at once and draws the card's markers and polygons
 * once its map is ready, by calling setDataView twice. Deleting a card after confirmation removes
 * it from the caller's address list and resets the matching plan entry in the caller's plan list.
 * The screen's heading and Next/Back buttons are then shown only if any address is left. The lists
 * are held by reference and changed in place.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomerAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayFactoryRegisterAddressPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class MyAdapterAddress extends RecyclerView.Adapter<MyAdapterAddress.MyViewHolder>{
    /**
     * Address list held by reference from the caller; deletes remove from it and getItemCount
     * reads it, so its size is the card count.
     */
    private ArrayList<ArrayAddress> ArrayAddresses;
    private Context context;
    /**
     * Heading and Next/Back buttons belong to the screen; each delete shows or hides them by
     * whether addresses remain.
     */
    private TextView TextListaddress;
    private Button btnNextRegis,btnBackRegis;
    /**
     * Plan adapter that is redrawn after a delete sets a plan entry's status to "0".
     */
    private MenuRegisterCustomerAddressPlan.MyAdapterDataPlanSurvey myAdapterDataPlanSurvey;
    /**
     * Plan entries searched by plan id on delete; only the first one with a matching id is
     * changed.
     */
    private ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans;
    /**
     * Holds only the photo adapter made by the most recent bind; every bind replaces it.
     */
    private MyAdaterListImagePlan myAdaterListImagePlan;

    /**
     * Looks up each card's views once; GetLatLng, marker, handler, strMoo and strVillage are
     * filled later, during bind and delete.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
         public LatLng GetLatLng;
         public MarkerOptions marker;
         public CustomMapView map;
         public BootstrapButton btnDeleteAddress;
         public TextView textAddress,textPlantCropType,TypePlan,textRai,textBasis,textWoodYear,textWoodMonth,textTypePlan,textTypeAddress;
         public RecyclerView ListImage;
         public Handler handler;
         public String strMoo,strVillage;
        public MyViewHolder(View view) {
            super(view);
            // The photo strip sits inside a card, so its own nested scrolling is off and it caches
            // up to 20 item views.
            ListImage = view.findViewById(R.id.list_image);
            ListImage.setItemAnimator(new DefaultItemAnimator());
            ListImage.setHasFixedSize(true);
            ListImage.setNestedScrollingEnabled(false);
            ListImage.setItemViewCacheSize(20);
            ListImage.setDrawingCacheEnabled(true);
            ListImage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            map = view.findViewById(R.id.mapView);
            textPlantCropType = view.findViewById(R.id.plant_crop_type);
            textTypeAddress = view.findViewById(R.id.address_type);
            TypePlan = view.findViewById(R.id.type_plan);
            textAddress = view.findViewById(R.id.address);
            textRai  = view.findViewById(R.id.rai);
            textBasis = view.findViewById(R.id.basis);
            textWoodYear = view.findViewById(R.id.wood_year);
            textWoodMonth = view.findViewById(R.id.wood_month);
            btnDeleteAddress = view.findViewById(R.id.delete_address);
        }
    }

    /**
     * Stores the references it is given; nothing is drawn until the RecyclerView binds a card.
     */
    public MyAdapterAddress(ArrayList<ArrayAddress> ArrayAddresses,Context context,TextView textaddress,Button btnNext,Button btnBack,MenuRegisterCustomerAddressPlan.MyAdapterDataPlanSurvey myAdapterDataPlanSurvey,ArrayList<ArrayFactoryRegisterAddressPlan> arrayFactoryRegisterAddressPlans){
            this.context = context;
            this.ArrayAddresses = ArrayAddresses;
            TextListaddress = textaddress;
            btnNextRegis = btnNext;
            btnBackRegis = btnBack;
            this.myAdapterDataPlanSurvey = myAdapterDataPlanSurvey;
            this.arrayFactoryRegisterAddressPlans = arrayFactoryRegisterAddressPlans;
    }
    @Override
    public MyAdapterAddress.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since the RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_address_adapter, parent, false);
        return new MyAdapterAddress.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyAdapterAddress.MyViewHolder holder, final int position) {

        // When the layout has no map view, nothing on the card is bound.
        if (holder.map != null)
        {
            // A MapView needs onCreate and onResume forwarded before getMapAsync can deliver a
            // map; null means no saved state.
            holder.map.onCreate(null);
            holder.map.onResume();
            // The card's text and buttons are filled at once; the map parts are drawn when it is ready.
            setDataView(null, holder, position);
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // The map is drawn for the address the card holds now.
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        // Clearing removes markers and polygons left from an address this recycled
                        // card showed before, so only the current address is drawn.
                        googleMap.clear();
                        setDataView(googleMap, holder, current);
                    }
                }
            });
        }
    }
    /**
     * Called with a null map to fill the text, photos and delete action, then again with the ready
     * map to also draw locations; position must be a valid index into ArrayAddresses.
     */
    private void setDataView(final GoogleMap googleMap,MyAdapterAddress.MyViewHolder holder, final int position){
        ArrayAddress array = ArrayAddresses.get(position);
        holder.btnDeleteAddress.bringToFront();
        // The delete icon is sized to 16dp by screen density, e.g. 16 × 2.0 = 32 pixels square on
        // a density of 2, and put at the button's right side.
        float scale = context.getResources().getDisplayMetrics().density;
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_delete);
        int width = Math.round(16 * scale);
        int height = Math.round(16 * scale);
        drawable.setBounds(0, 0, width, height);
        holder.btnDeleteAddress.setCompoundDrawables(null, null, drawable, null);
        // An empty village number or name is shown as "-" in the address line.
        holder.strMoo = array.village_number;
        holder.strVillage = array.village_name;
        if(holder.strMoo.equals("") || array.village_number.length() ==0 || array.village_number == null){
            holder.strMoo = "-";
        }
        if(array.village_name.equals("") || array.village_name.length() ==0 || array.village_name == null){
            holder.strVillage = "-";
        }
        if (googleMap != null) {
            // Map scrolling is turned off, so the view stays where the location loop moves the
            // camera.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
        }
        holder.textTypeAddress.setText(array.name_type_address);

        holder.TypePlan.setText(array.name_plan_type);
        holder.textPlantCropType.setText(array.name_plant_crop_type);
        // Basis type id "8" also shows the basis_type text in brackets, as "name [text]"; every
        // other id shows only the name.
        if(array.id_basis_type.equals("8")) {
            holder.textBasis.setText(array.name_basis_type+" ["+array.basis_type+"]");
        }else{
            holder.textBasis.setText(array.name_basis_type);
        }

        String textrai = null,textngan = null,textwah = null;
        // Each area part falls back to 0 with its unit when empty, so farm "5" with empty work and
        // squarewah reads "5 ไร่ 0 งาน 0 ตารางวา".
        textrai = array.farm.length() != 0 && !array.farm.equals("") && array.farm != null ? array.farm + " ไร่" : "0 ไร่";
        textngan = array.work.length() != 0 && !array.work.equals("") && array.farm != null ? array.work + " งาน" : "0 งาน";
        textwah = array.squarewah.length() != 0 && !array.squarewah.equals("") && array.squarewah != null ? array.squarewah + " ตารางวา" : "0 ตารางวา";
        holder.textRai.setText(textrai + " " + textngan + " " + textwah);
        // The year and month rows are hidden when their strings are empty, so a recycled card does
        // not keep values from an earlier address.
        if(array.strWoodYear.length() != 0)
        {

            holder.textWoodYear.setVisibility(View.VISIBLE);
            holder.textWoodYear.setText(array.strWoodYear + " ปี");
        }else{
            holder.textWoodYear.setVisibility(View.GONE);
        }
        if(array.strWoodMonth.length() != 0)
        {

            holder.textWoodMonth.setVisibility(View.VISIBLE);
            holder.textWoodMonth.setText(array.strWoodMonth+" เดือน");
        }else{
            holder.textWoodMonth.setVisibility(View.GONE);
        }

        // Each location's "latlng" is read according to its "type_latlng"; types other than
        // "marker" and "polygon" are skipped. Each entry moves the camera, so the view ends on the
        // last one. Without a map nothing is drawn yet.
        for(int i =0;googleMap != null && i<array.array_locations.size();i++)
        {

            String GetMaker = array.array_locations.get(i).get("latlng");
            String typeMaker = array.array_locations.get(i).get("type_latlng");
            // Marker entries hold "lat,lng"; e.g. "13.75,100.5" puts a marker there and moves the
            // camera to it at zoom 18.
            if(typeMaker.equals("marker"))
            {
                String[] data = GetMaker.split(",");
                Double lat = Double.parseDouble(data[0]);
                Double lan = Double.parseDouble(data[1]);
                holder.GetLatLng = new LatLng(lat,lan);
                holder.marker = new MarkerOptions().position(new LatLng(lat,lan)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng,18));
            }else if(typeMaker.equals("polygon")) {
                // Polygon entries hold points joined by "#", each "lat,lng"; e.g. "1,2#3,4#5,6"
                // adds the three points, then (1,2) again, and the marker and a zoom-15 camera go
                // to (1,2).
                String[] data = GetMaker.split("#");
                PolygonOptions polygonOptions = new PolygonOptions();

                polygonOptions.fillColor(Color.argb(80,35, 146, 153)).strokeWidth(2);
                // The first point is appended again to close the polygon and marks the plot
                Double latOld = 0.0,lanOld = 0.0 ;
                for(int m = 0;m < data.length ;m++){
                    String[] dataOld = data[0].split(",");
                    latOld = Double.parseDouble(dataOld[0]);
                    lanOld = Double.parseDouble(dataOld[1]);
                    String[] latLng = data[m].split(",");
                    double lat = Double.parseDouble(latLng[0]);
                    double lng = Double.parseDouble(latLng[1]);
                    polygonOptions.add(new LatLng(lat,lng));
                }
                polygonOptions.add(new LatLng(latOld,lanOld));
                googleMap.addPolygon(polygonOptions);
                holder.GetLatLng = new LatLng(latOld,lanOld);
                holder.marker = new MarkerOptions().position(new LatLng(latOld,lanOld)).title("พิกัดแปลงปลูก");
                googleMap.addMarker(holder.marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(holder.GetLatLng,15));
            }
        }

        // Old photo views are dropped and a new layout manager and adapter over this address's
        // photo paths are set on every bind, so a recycled strip shows only this address's photos.
        holder.ListImage.getRecycledViewPool().clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        layoutManager.setAutoMeasureEnabled(true);
        holder.ListImage.setLayoutManager(layoutManager);
        myAdaterListImagePlan = new MyAdaterListImagePlan(array.array_pathphoto,context);
        holder.ListImage.setAdapter(myAdaterListImagePlan);
        holder.ListImage.invalidate();
        // Builds the address line from house number, village number and name, subdistrict,
        // district, province and postal code.
        holder.textAddress.setText("บ้านเลขที่ "+array.house_number+" หมู่ที่ "+ holder.strMoo + " หมู่บ้าน "+ holder.strVillage+" ต."+array.name_subdistrict+" อ."+array.name_district+" จ."+array.name_province+" "+array.postal_code);

        // The listener is set again on each bind; it captures array, so the plan id used below
        // comes from the address bound when the listener was set, while the removal index is read
        // again at click time.
        holder.btnDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                 final SweetAlertDialog aDialog = new SweetAlertDialog(v.getRootView().getContext(),SweetAlertDialog.WARNING_TYPE);
                 SweetAlertDialog dialog = aDialog.setTitleText("ยืนยัน !");
                dialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่").setCancelText("ยกเลิก").showCancelButton(true).setConfirmText("ยืนยัน").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Earlier deletes shift indexes, so the position is read when confirmed; a
                        // card already leaving the list gives NO_POSITION and nothing is removed.
                        int curPos = holder.getAdapterPosition();
                        if (curPos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        String idtypeAddress = ArrayAddresses.get(curPos).id_type_address;
                        ArrayAddresses.remove(curPos);
                        notifyItemRemoved(curPos);
                        // Rebinds the cards after the removed one so their positions and listeners
                        // match the shorter list.
                        notifyItemRangeChanged(curPos,ArrayAddresses.size());
                        final SweetAlertDialog d = new SweetAlertDialog(v.getRootView().getContext(),SweetAlertDialog.SUCCESS_TYPE);
                        d.setTitleText("แจ้งเตือน!");
                        d.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        d.setCancelable(false);
                        // The Handler is made here on the thread that runs the click, so the
                        // background thread can post the dismiss back to it after sleeping about
                        // 1.8 seconds.
                        holder.handler = new Handler();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            try {
                                Thread.sleep(1800);
                            } catch (Exception e) {
                            }
                            holder.handler.post(new Runnable() {
                                public void run() {
                                    d.dismissWithAnimation();
                                }
                            });
                            }
                        }).start();
                        d.show();
                        // With its confirm button hidden and setCancelable(false), the success
                        // dialog closes only by the timed dismiss.
                        Button btn = d.findViewById(R.id.confirm_button);
                        btn.setVisibility(View.GONE);
                        Log.e("Test",array.PlanID);
                        Log.e("Test1",String.valueOf(array.PlanID.length()));
                        // When the removed address has a plan id, the first plan entry with that
                        // id gets status "0" and the plan adapter is redrawn; an address with an
                        // empty plan id skips this.
                        if(array.PlanID.length() != 0)
                        {
                            Log.e("Test2",String.valueOf(arrayFactoryRegisterAddressPlans.size()));
                            if(arrayFactoryRegisterAddressPlans.size() != 0)
                            {
                                for(int i =0;i<arrayFactoryRegisterAddressPlans.size();i++)
                                {
                                    ArrayFactoryRegisterAddressPlan factoryRegisterAddressPlan = arrayFactoryRegisterAddressPlans.get(i);
                                    Log.e("test",factoryRegisterAddressPlan.getplan_id() + " == " + array.PlanID);
                                    if(factoryRegisterAddressPlan.getplan_id().equals(array.PlanID))
                                    {
                                        factoryRegisterAddressPlan.setStatusUse("0");
                                        myAdapterDataPlanSurvey.notifyDataSetChanged();
                                        Log.e("test","เข้าเงื่อนไข");
                                        break;
                                    }
                                }
                            }

                        }
                        // The heading and Next/Back buttons are shown only while at least one
                        // address remains.
                        if(ArrayAddresses.size() == 0)
                        {
                            btnNextRegis.setVisibility(View.GONE);
                            btnBackRegis.setVisibility(View.GONE);
                            TextListaddress.setVisibility(View.GONE);
                        }else{

                            btnNextRegis.setVisibility(View.VISIBLE);
                            TextListaddress.setVisibility(View.VISIBLE);
                            btnBackRegis.setVisibility(View.VISIBLE);
                        }
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The card count is read from the shared list, so a removal from that list has to be
        // followed by notify calls like those in the delete path.
        return ArrayAddresses.size();
    }

}
