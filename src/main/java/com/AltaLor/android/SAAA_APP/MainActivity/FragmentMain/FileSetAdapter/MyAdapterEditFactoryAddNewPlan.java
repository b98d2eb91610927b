/*
 * Shows each plan in a RecyclerView row built from the list_detail_plan_crm layout, taking its
 * data from a list of ArrayEditFactoryAddPlan records owned by the caller. On each bind, the row's
 * attachment, product and location JSON strings are decoded with Gson into lists on the view
 * holder. Codes are turned into display names using the lookup lists given to the constructor, and
 * the plan's location is drawn on an embedded map as a single marker or as a filled polygon. Taps
 * open dialogs that list the attachments or products, or a menu that edits or deletes the plan.
 * Edit and delete change the shared list in place and call back into ActivityEditDataFactory.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBasisType;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ActivityEditDataFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditFactoryAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditProductAddPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter.MyAdapterViewAttachFilePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAttachmentFilePlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayLocationAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayStumpType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayYearCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayMonthWood;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayYearWood;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Adapter over the caller's plan list; positions map directly to indexes in arrayAddPlanCRMS, and
 * both the edit flag and deletions are applied to that same list.
 */
public class MyAdapterEditFactoryAddNewPlan extends RecyclerView.Adapter<MyAdapterEditFactoryAddNewPlan.MyViewHolder> {

    /**
     * Lookup lists are kept by reference: the constructor replaces these empty defaults with its
     * arguments, and most of them are forwarded unchanged to the product dialog's adapter.
     */
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArrayCusPlanType> arrayCusPlanTypes = new ArrayList<>();
    private ArrayList<ArrayCusSale> arrayCusSales = new ArrayList<>();
    private ArrayList<ArrayMonthCRM> arrayMonthCRMS = new ArrayList<>();
    private ArrayList<ArrayYearCRM> arrayYearCRMS = new ArrayList<>();
    /**
     * Unlike its neighbours this field has no default list, so it holds exactly what the
     * constructor receives.
     */
    private ArrayList<ArrayStumpType> arrayStumpTypes;
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    private ArrayList<DataBasisType> arrayBasisType = new ArrayList<>();

    /**
     * Caches the row's views together with the lists decoded during the last bind, so the click
     * handlers and dialogs read the data of whichever plan the holder currently shows.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout btnEdit;
        public RelativeLayout LayoutMap;
        public RelativeLayout LayoutEdit;
        public TextView textPlanType;
        public TextView textQuanRai;
        public TextView textQquanQuar;
        public TextView textQuanSqua;
        public TextView textStatusPlan;
        public TextView textBasisType;
        public CustomMapView map;
        public TextView textNumFile;
        public TextView textNumProduct;
        public MaterialRippleLayout ViewFile;
        public MaterialRippleLayout ViewProduct;
        public CardView cardFuel;

        /**
         * These three lists are overwritten on every bind; setDataView fills the location list,
         * and onBindViewHolder fills the other two.
         */
        public ArrayList<ArrayLocationAddPlanCRM> arrayLocationAddPlanCRMS = new ArrayList<>();
        public ArrayList<ArrayAttachmentFilePlanCRM> attachmentFilePlanCRMS = new ArrayList<>();
        public ArrayList<ArrayEditProductAddPlan> arrayProductAddPlanCRMS = new ArrayList<>();

        public MyViewHolder(View view) {
            super(view);

            btnEdit = view.findViewById(R.id.ripple_edit);
            LayoutMap = view.findViewById(R.id.layout_map);
            LayoutEdit = view.findViewById(R.id.layout_edit);
            textPlanType = view.findViewById(R.id.plan_type);
            textQuanRai = view.findViewById(R.id.QuanRai);
            textQquanQuar = view.findViewById(R.id.QquanQuar);
            textQuanSqua = view.findViewById(R.id.QuanSqua);
            textStatusPlan = view.findViewById(R.id.status_plan);
            textBasisType = view.findViewById(R.id.basis_type);
            // findViewById returns null if the layout has no mapView, which is why binding checks
            // map before using it.
            map = view.findViewById(R.id.mapView);
            textNumFile = view.findViewById(R.id.text_num_file);
            textNumProduct = view.findViewById(R.id.text_num_product);
            ViewFile = view.findViewById(R.id.view_file);
            ViewProduct = view.findViewById(R.id.view_product);
            cardFuel = view.findViewById(R.id.card_fuel);

        }

    }

    /**
     * Used for colors, strings and the dialog adapters' context; the dialogs themselves are built
     * from the clicked view's root context.
     */
    Context context;
    /**
     * The caller's list, not a copy: statusEdit changes and removals made here are visible to the
     * activity that passed it in.
     */
    ArrayList<ArrayEditFactoryAddPlan> arrayAddPlanCRMS;
    ActivityEditDataFactory activityEditDataFactory;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_plan_crm, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Stores every argument by reference and does no validation, so null lists surface later when
     * a bind or dialog first touches them.
     */
    public MyAdapterEditFactoryAddNewPlan(ActivityEditDataFactory _activityEditDataFactory, Context c, ArrayList<ArrayEditFactoryAddPlan> arrayAddPlanCRMS,
                                          ArrayList<ArrayProductFuel> arrayProductFuels, ArrayList<ArrayCusPlanType> arrayCusPlanTypes,
                                          ArrayList<ArrayCusSale> arrayCusSales, ArrayList<ArrayMonthCRM> arrayMonthCRMS,
                                          ArrayList<ArrayYearCRM> arrayYearCRMS, ArrayList<DataBasisType> arrayBasisType, ArrayList<ArrayStumpType> arrayStumpTypes,
                                          ArrayList<ArrayMonthWood> arrayMonthWoods, ArrayList<ArrayYearWood> arrayYearWoods) {
        context = c;

        this.arrayAddPlanCRMS = arrayAddPlanCRMS;
        this.activityEditDataFactory = _activityEditDataFactory;
        this.arrayProductFuels = arrayProductFuels;
        this.arrayCusPlanTypes = arrayCusPlanTypes;
        this.arrayCusSales = arrayCusSales;
        this.arrayMonthCRMS = arrayMonthCRMS;
        this.arrayYearCRMS = arrayYearCRMS;
        this.arrayBasisType = arrayBasisType;
        this.arrayStumpTypes = arrayStumpTypes;
        this.arrayMonthWoods = arrayMonthWoods;
        this.arrayYearWoods = arrayYearWoods;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row record for this position; its statusEdit, land type and document codes must be
        // non-null because equals and length are called on them directly.
        final ArrayEditFactoryAddPlan arrayAddPlanCRM = arrayAddPlanCRMS.get(position);

        holder.LayoutEdit.bringToFront();//เอา Layout ขึ้นหน้า
        // A statusEdit of "1" marks the row chosen in the edit menu; that row shows the edit
        // overlay and hides its edit button, while every other row does the reverse.
        if (arrayAddPlanCRM.getStatusEdit().equals("1")) {
            holder.LayoutEdit.setVisibility(View.VISIBLE);
            holder.btnEdit.setVisibility(View.GONE);
        } else {
            holder.LayoutEdit.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.VISIBLE);
        }

        Gson gson = new Gson();
        Type type_class = new TypeToken<ArrayList<ArrayAttachmentFilePlanCRM>>() {
        }.getType();
        // Attachments are stored as a JSON string; Gson returns null for null or empty input, so
        // the list is reset to empty to keep later size calls valid.
        holder.attachmentFilePlanCRMS = gson.fromJson(arrayAddPlanCRM.getattachmentFilePlanCRMS(), type_class);
        if (holder.attachmentFilePlanCRMS == null) {
            holder.attachmentFilePlanCRMS = new ArrayList<>();
        }

        type_class = new TypeToken<ArrayList<ArrayEditProductAddPlan>>() {
        }.getType();
        // Products follow the same decode-then-default pattern, which guarantees the product click
        // handler can call size().
        holder.arrayProductAddPlanCRMS = gson.fromJson(arrayAddPlanCRM.getarrayProductAddPlanCRMS(), type_class);
        if (holder.arrayProductAddPlanCRMS == null) {
            holder.arrayProductAddPlanCRMS = new ArrayList<>();
        }


        // With zero attachments the text shows a not-found message; with, say, 3 attachments it
        // shows "3 " followed by the unit word.
        if (holder.attachmentFilePlanCRMS == null || holder.attachmentFilePlanCRMS.size() == 0) {
            holder.textNumFile.setText("ไม่พบข้อมูลรูปภาพแปลงปลูก");
        } else {
            holder.textNumFile.setText(holder.attachmentFilePlanCRMS.size() + " รายการ");
        }

        // Linear search of the plan-type lookup by id; the first match sets the text and stops,
        // and with no match the text view is left unchanged.
        for (int i = 0; i < arrayCusPlanTypes.size(); i++) {
            ArrayCusPlanType ls = arrayCusPlanTypes.get(i);
            if (ls.getId().equals(arrayAddPlanCRM.getTypeCusPlan())) {
                holder.textPlanType.setText("ประเภท : " + ls.getName());
                break;
            }
        }

        // Only land type "1" shows the fuel card; every other value, including an empty string, is
        // treated as an empty plot.
        if (arrayAddPlanCRM.getLand_type().equals("1")) {
            holder.textStatusPlan.setText("(แปลงปลูก)");
            holder.cardFuel.setVisibility(View.VISIBLE);
        } else {
            holder.textStatusPlan.setText("(แปลงเปล่า)");
            holder.cardFuel.setVisibility(View.GONE);
        }

        // The product count is shown in black only for land type "1"; otherwise a red empty-plot
        // label replaces it, whatever the decoded list holds.
        if (arrayAddPlanCRM.getLand_type().equals("1")) {
            holder.textNumProduct.setText(holder.arrayProductAddPlanCRMS.size() + " ชนิด");
            holder.textNumProduct.setTextColor(context.getResources().getColor(R.color.Black));
        } else {
            holder.textNumProduct.setText("แปลงเปล่า");
            holder.textNumProduct.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // An empty code or "-1" shows "-". Otherwise the matching basis type's name is shown, and
        // for id "8" a non-empty extra text is appended, for example name "X" with extra "abc"
        // gives "X (abc)".
        if (arrayAddPlanCRM.getDocument_land_type().length() == 0 || arrayAddPlanCRM.getDocument_land_type().equals("-1")) {
            holder.textBasisType.setText("-");
        } else {
            for (int i = 0; i < arrayBasisType.size(); i++) {
                DataBasisType opt = arrayBasisType.get(i);
                if (opt.getId().equals(arrayAddPlanCRM.getDocument_land_type())) {
                    String land_other = "";
                    if (opt.getId().equals("8")) {
                        if (arrayAddPlanCRM.getDocument_land_other().length() != 0) {
                            land_other = " (" + arrayAddPlanCRM.getDocument_land_other() + ")";
                        }
                    }
                    holder.textBasisType.setText(opt.getName() + land_other);
                    break;
                }
            }
        }

        // Area values are shown as stored strings, with no formatting or unit conversion.
        holder.textQuanRai.setText(arrayAddPlanCRM.getquanRai());
        holder.textQquanQuar.setText(arrayAddPlanCRM.getquanQuar());
        holder.textQuanSqua.setText(arrayAddPlanCRM.getquanSqua());

        // A MapView inside a list needs onCreate and onResume forwarded before getMapAsync will
        // deliver a map, so both calls run on every bind.
        if (holder.map != null) {
            holder.map.onCreate(null);
            holder.map.onResume();
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The map view is recycled along with the row, so shapes from the plan it
                    // showed before are cleared first.
                    googleMap.clear();
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // The bind-time position is captured here; setDataView reads the shared list
                    // at that index when the map becomes ready.
                    setDataView(googleMap, holder, position);
                }

            });
        }

        // Listeners are reassigned on each bind so that they capture the current row's record and
        // holder rather than those of a recycled row.
        holder.ViewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogViewImage(v, arrayAddPlanCRM, holder);

            }
        });

        holder.ViewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty product list makes the tap do nothing, so no empty dialog is shown.
                if (holder.arrayProductAddPlanCRMS.size() != 0) {
                    ShowDialogViewProduct(v, arrayAddPlanCRM, holder);
                }
            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopUpTypeEdit(v, arrayAddPlanCRM, holder);
            }
        });
    }

    /**
     * Shows the attachments decoded at bind time, taken from holder.attachmentFilePlanCRMS rather
     * than re-parsed from the record.
     */
    private void ShowDialogViewImage(View v, ArrayEditFactoryAddPlan mItem, MyViewHolder holder) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_plan);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Current window attributes are copied first so that only width and height change when
        // they are applied back: the dialog becomes full width and as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView myView = dialog.findViewById(R.id.list_file);
        myView.setItemAnimator(new DefaultItemAnimator());
        myView.setHasFixedSize(false);

        // Nested scrolling is turned off so the list inside the dialog scrolls on its own.
        myView.setNestedScrollingEnabled(false);
        MyAdapterViewAttachFilePlan myAdapterViewAttachFilePlan = new MyAdapterViewAttachFilePlan(context, holder.attachmentFilePlanCRMS);
        myView.setLayoutManager(new LinearLayoutManager(context));
        myView.setAdapter(myAdapterViewAttachFilePlan);
        myView.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog setup as the image dialog, but it lists the holder's decoded products and passes
     * every lookup list to MyAdapterViewProductPlanEdit so codes can be shown as names.
     */
    private void ShowDialogViewProduct(View v, ArrayEditFactoryAddPlan mItem, MyViewHolder holder) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_product_plan);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView cancel = dialog.findViewById(R.id.cancel);

        RecyclerView myView = dialog.findViewById(R.id.list_product);
        myView.setItemAnimator(new DefaultItemAnimator());
        myView.setHasFixedSize(false);
        myView.setNestedScrollingEnabled(false);
        MyAdapterViewProductPlanEdit myAdapterViewProductPlan = new MyAdapterViewProductPlanEdit(context, holder.arrayProductAddPlanCRMS, arrayProductFuels, arrayCusPlanTypes, arrayCusSales, arrayMonthCRMS, arrayYearCRMS, arrayStumpTypes, arrayMonthWoods, arrayYearWoods);
        myView.setLayoutManager(new LinearLayoutManager(context));
        myView.setAdapter(myAdapterViewProductPlan);
        myView.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * A two-item menu: the first item enters edit mode and the second asks to delete. The chosen
     * item is identified by comparing its text against the same literals.
     */
    private void ShowPopUpTypeEdit(final View v, final ArrayEditFactoryAddPlan mItem, final MyViewHolder holder) {
        final CharSequence[] items = {"แก้ไขข้อมูล", "ลบข้อมูล"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(v.getRootView().getContext());
        dialog.setTitle("เลือกประเภท");
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("แก้ไขข้อมูล")) {

                    // Every row's flag is cleared first so that only this record holds "1";
                    // rebinding the full range then updates both the old edit row and the new one.
                    for (int i = 0; i < arrayAddPlanCRMS.size(); i++) {
                        arrayAddPlanCRMS.get(i).setStatusEdit("0");
                    }
                    int id = holder.getAdapterPosition();
                    mItem.setStatusEdit("1");
                    // Rebinds every row so the edit layout and button swap
                    // visibility.
                    notifyItemRangeChanged(0, arrayAddPlanCRMS.size());

                    // Any exception from EditPlanCrm is printed and swallowed, so the menu action
                    // still finishes after the rows have been updated.
                    try {
                        activityEditDataFactory.EditPlanCrm();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (items[which].equals("ลบข้อมูล")) {

                    // A warning dialog must be confirmed before anything is removed; cancelling
                    // only closes it.
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                    sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลใช่หรือไม่?");
                    sweetAlertDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // The position is read at confirm time, not at bind time, because
                            // earlier removals shift rows; NO_POSITION means the holder is no
                            // longer bound, so nothing is removed.
                            int id = holder.getAdapterPosition();
                            if (id == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // After removing the record, the range-changed call rebinds every row
                            // from id onward so that their captured positions and map callbacks
                            // match the shifted list.
                            arrayAddPlanCRMS.remove(id);
                            notifyItemRemoved(id);
                            notifyItemRangeChanged(id, arrayAddPlanCRMS.size());

                            //ลบเสร็จแล้ว
                            ShowDialogDelete(v,holder);

                            // The activity is told about the deletion only for plans whose id is
                            // not "new". CheckForm3 runs in both cases unless SetDataDeletePlan
                            // throws first, and exceptions are only printed.
                            try{
                                if(!mItem.getplan_id().equals("new")){
                                    activityEditDataFactory.SetDataDeletePlan(mItem.getplan_id());
                                }
                            activityEditDataFactory.CheckForm3();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                    sweetAlertDialog.show();

                }

            }
        });
        dialog.show();


    }

    /**
     * Shows a success dialog that closes itself: a background thread waits about 100 ms and then
     * posts the dismissal back through a Handler. The confirm button is hidden after show(), once
     * the dialog's views exist, so the user has no button to press.
     */
    final void ShowDialogDelete(View v,MyViewHolder holder) {

        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("สำเร็จ!");
        sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        sweetAlertDialog.setCancelable(false);
        // The Handler binds to the looper of the thread calling this method, which here is the
        // click handler's thread, so the dismissal runs where the dialog was shown.
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupted sleep is ignored, and the dismissal is still posted.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });


            }
        }).start();
        sweetAlertDialog.show();

        Button btn = sweetAlertDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(Button.GONE);
    }

    /**
     * Decodes the row's location JSON and draws only its first entry. Type "1" gives a marker,
     * type "2" gives a polygon with a marker at its first vertex, and any other type, an empty
     * list, or a parse failure leaves the map blank with no camera move.
     */
    private void setDataView(GoogleMap googleMap, MyViewHolder holder, int position) {
        ArrayEditFactoryAddPlan arrayLocationPlanCRM = arrayAddPlanCRMS.get(position);
        Gson gson = new Gson();
        Type type_class = new TypeToken<ArrayList<ArrayLocationAddPlanCRM>>() {
        }.getType();
        holder.arrayLocationAddPlanCRMS = gson.fromJson(arrayLocationPlanCRM.getarrayLocationAddPlanCRMS(), type_class);
        if (holder.arrayLocationAddPlanCRMS != null && holder.arrayLocationAddPlanCRMS.size() != 0) {
            // Scroll gestures are turned off, so dragging over the map cannot pan it.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            String latlong_text;
            String latlong_type;

            CameraUpdate center;
            ArrayLocationAddPlanCRM mItem = holder.arrayLocationAddPlanCRMS.get(0);
            latlong_text = mItem.latlong_text;
            latlong_type = mItem.latlong_type;
            // Zero is used as the not-parsed marker: if either coordinate is still 0 after
            // parsing, the method returns without drawing.
            double latPoint = 0;
            double lngPoint = 0;

            if (latlong_type.equals("1")) {
                try {
                    // A point is "lat:lng"; for example "13.75:100.5" gives lat 13.75 and lng
                    // 100.5, a marker there, and zoom 16.
                    String[] latlong = latlong_text.split(":");
                    latPoint = Double.parseDouble(latlong[0]);
                    lngPoint = Double.parseDouble(latlong[1]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    lngPoint = 0;
                } catch (NumberFormatException nfe) {
                    latPoint = 0;
                }
                if (latPoint == 0 || lngPoint == 0) {
                    return;
                }
                LatLng showMap = new LatLng(latPoint, lngPoint);
                googleMap.addMarker(new MarkerOptions().position(new LatLng(latPoint, lngPoint)).title("พิกัดแปลงปลูก"));
                center = CameraUpdateFactory.newLatLngZoom(showMap, 16);
            } else if (latlong_type.equals("2")) {
                // A polygon is "#"-separated points, for example "1:2#3:4#5:6" gives three
                // vertices, and the first one is added again afterwards to close the ring.
                String[] splitPoint = latlong_text.split("#");
                PolygonOptions pOption = new PolygonOptions();
                pOption.fillColor(Color.argb(80, 35, 146, 153))
                        .strokeWidth(2);

                try {
                    // Every pass re-parses splitPoint[0] into latPoint and lngPoint, so after the
                    // loop they hold the first vertex, which is used to close the polygon, place
                    // the marker and centre the camera.
                    for (int i = 0; i < splitPoint.length; i++) {
                        String[] latlong = splitPoint[0].split(":");
                        latPoint = Double.parseDouble(latlong[0]);
                        lngPoint = Double.parseDouble(latlong[1]);

                        latlong = splitPoint[i].split(":");
                        pOption.add(new LatLng(Double.parseDouble(latlong[0]), Double.parseDouble(latlong[1])));
                    }
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    // A point that does not parse draws nothing, as for type "1".
                    return;
                }

                // close the polygon back at its first point
                pOption.add(new LatLng(latPoint, lngPoint));
                googleMap.addPolygon(pOption);
                LatLng showMap = new LatLng(latPoint, lngPoint);
                googleMap.addMarker(new MarkerOptions().position(new LatLng(latPoint, lngPoint)).title("พิกัดแปลงปลูก"));
                center = CameraUpdateFactory.newLatLngZoom(showMap, 16);
            } else {
                return;
            }

            // Both the point and polygon branches centre on their chosen coordinate at zoom 16
            // with an animated move.
            googleMap.animateCamera(center);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it drops as soon as a delete removes a record.
        return arrayAddPlanCRMS.size();
    }

}
