/*
 * Shows a list of land plots as cards and lets the user open, edit or delete them. Each row is an
 * ArrayAddPlanCRM whose attachments, products and location are stored as JSON array strings.
 * onBindViewHolder decodes the attachments and products and looks up display names in the lookup
 * lists. A hybrid map draws either a point marker or a polygon once setDataView runs from the
 * map's ready callback. The row list is the caller's own list object, and edit flags and removals
 * made here change it directly. After each edit or delete the adapter calls back into
 * ActivityAddCusNewPlan.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity.ActivityAddCusNewPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAttachmentFilePlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusPlanType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayCusSale;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayLocationAddPlanCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayMonthCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayProductAddPlanCRM;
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

public class MyAdapterAddNewPlan extends RecyclerView.Adapter<MyAdapterAddNewPlan.MyViewHolder> {
    Context context;
    /**
     * Starts empty, but the constructor replaces it with the caller's list reference. Because of
     * that, setStatusEdit and remove calls made in this adapter change the caller's data too.
     */
    ArrayList<ArrayAddPlanCRM> arrayAddPlanCRMS = new ArrayList<>();
    /**
     * Lookup lists taken from the constructor. Plan types and basis types are read during binding.
     * All the lists except basis types are passed unchanged to the product dialog's adapter.
     */
    private ArrayList<ArrayProductFuel> arrayProductFuels = new ArrayList<>();
    private ArrayList<ArrayCusPlanType> arrayCusPlanTypes = new ArrayList<>();
    private ArrayList<ArrayCusSale> arrayCusSales = new ArrayList<>();
    private ArrayList<ArrayMonthCRM> arrayMonthCRMS = new ArrayList<>();
    private ArrayList<ArrayYearCRM> arrayYearCRMS = new ArrayList<>();
    private ArrayList<ArrayYearWood> arrayYearWoods = new ArrayList<>();
    private ArrayList<ArrayMonthWood> arrayMonthWoods = new ArrayList<>();
    private ArrayList<DataBasisType> arrayBasisType = new ArrayList<>();
    private ArrayList<ArrayStumpType> arrayStumpTypes = new ArrayList<>();
    /**
     * Receives EditPlanCrm after a row enters edit mode and CheckForm3 after a row is deleted.
     */
    ActivityAddCusNewPlan activityAddCusNewPlanl;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayAddPlanCRM arrayAddPlanCRM = arrayAddPlanCRMS.get(position);
        // Raises the edit overlay above the other children of its parent, so it draws on top of
        // them, including the map, when it is visible.
        holder.LayoutEdit.bringToFront();
        String statusEdit = arrayAddPlanCRM.getStatusEdit();
        // A statusEdit of "1" marks the row being edited: the overlay shows and the edit button
        // hides. Any other value does the reverse. statusEdit must not be null, because equals is
        // called on it.
        if (statusEdit.equals("1")) {
            holder.LayoutEdit.setVisibility(View.VISIBLE);
            holder.btnEdit.setVisibility(View.GONE);
        } else {
            holder.LayoutEdit.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.VISIBLE);
        }
        holder.cardFuel.setVisibility(View.GONE);
        // Attachments and products are stored as JSON array strings and decoded again on every
        // bind into the holder's lists, which the dialogs read later. The JSON must decode to a
        // list (an empty array gives an empty list) because size() is called on the result next.
        Gson gsonAttachmentFile = new Gson();
        Type typeAttachmentFile = new TypeToken<ArrayList<ArrayAttachmentFilePlanCRM>>() {
        }.getType();
        holder.attachmentFilePlanCRMS = gsonAttachmentFile.fromJson(arrayAddPlanCRM.getattachmentFilePlanCRMS(), typeAttachmentFile);
        Type typeProductAddPlanCRM = new TypeToken<ArrayList<ArrayProductAddPlanCRM>>() {
        }.getType();
        holder.arrayProductAddPlanCRMS = gsonAttachmentFile.fromJson(arrayAddPlanCRM.getarrayProductAddPlanCRMS(), typeProductAddPlanCRM);

        // Shows the attachment count followed by a unit label, or a fixed "no images" message when
        // the list is empty.
        if (holder.attachmentFilePlanCRMS.size() != 0) {
            holder.textNumFile.setText(holder.attachmentFilePlanCRMS.size() + " รายการ");
        } else {
            holder.textNumFile.setText("ไม่พบข้อมูลรูปภาพแปลงปลูก");
        }
        // A landType of "1" is a planted plot and shows the fuel card. Any other value gets the
        // empty-plot label and hides the card. The same condition is tested again below for the
        // product count.
        if (arrayAddPlanCRM.getLandType().equals("1")) {
            holder.textStatusPlan.setText("(แปลงปลูก)");
            holder.cardFuel.setVisibility(View.VISIBLE);
        } else {
            holder.textStatusPlan.setText("(แปลงเปล่า)");
            holder.cardFuel.setVisibility(View.GONE);
        }
        if (arrayAddPlanCRM.getLandType().equals("1")) {
            // Planted plots show how many products they have, in black. Other plots show a fixed
            // label in red instead of a count.
            holder.textNumProduct.setText(holder.arrayProductAddPlanCRMS.size() + " ชนิด");
            holder.textNumProduct.setTextColor(context.getResources().getColor(R.color.Black));
        } else {
            holder.textNumProduct.setText("แปลงเปล่า");
            holder.textNumProduct.setTextColor(context.getResources().getColor(R.color.Red));
        }
        // Ids are compared as exact strings and the first match wins. If no id matches, the label
        // shows "-".
        holder.textPlanType.setText("ประเภท : -");
        for (int A = 0; A < arrayCusPlanTypes.size(); A++) {
            ArrayCusPlanType arrayCusPlanType = arrayCusPlanTypes.get(A);
            if (arrayCusPlanType.getId().equals(arrayAddPlanCRM.getTypeCusPlan())) {
                holder.textPlanType.setText("ประเภท : " + arrayCusPlanType.getName());
                break;
            }
        }
        // An empty id or "-1" means no basis type and shows "-". Otherwise the first entry with an
        // equal id wins. Only id "8" appends the row's free text, and only when it is not empty.
        // For example, a name "N" with text "abc" gives "N (abc)".
        if (arrayAddPlanCRM.getStrBasisTypeID().length() == 0 || arrayAddPlanCRM.getStrBasisTypeID().equals("-1")) {
            holder.textBasisType.setText("-");
        } else {
            for (int z = 0; z < arrayBasisType.size(); z++) {
                DataBasisType dataBasisType = arrayBasisType.get(z);
                if (dataBasisType.getId().equals(arrayAddPlanCRM.getStrBasisTypeID())) {
                    String outSource = "";
                    if (dataBasisType.getId().equals("8")) {
                        if (arrayAddPlanCRM.getStrBasisTypeText().length() != 0) {
                            outSource = " (" + arrayAddPlanCRM.getStrBasisTypeText() + ")";
                        }
                    }
                    holder.textBasisType.setText(dataBasisType.getName() + outSource);
                    break;
                }

            }
        }
        // The three area values are shown exactly as the row stores them, with no parsing or
        // formatting.
        holder.textQuanRai.setText(arrayAddPlanCRM.getquanRai());
        holder.textQquanQuar.setText(arrayAddPlanCRM.getquanQuar());
        holder.textQuanSqua.setText(arrayAddPlanCRM.getquanSqua());
        // MapView needs onCreate and onResume forwarded before it draws, and here they are
        // forwarded on every bind. Drawing happens later, in the asynchronous ready callback.
        if (holder.map != null) {
            holder.map.onCreate(null);
            holder.map.onResume();
            holder.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    // The callback can run after this holder has been moved, rebound or removed.
                    // Reading the current adapter position picks the row the holder shows now, and
                    // NO_POSITION skips drawing entirely.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    setDataView(googleMap, holder, currentPosition);
                }
            });
        }
        // Each bind sets new listeners, replacing the earlier ones. They hold this bind's row and
        // holder, so the dialogs use this row's decoded lists.
        holder.ViewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogViewImage(v, arrayAddPlanCRM, holder);
            }
        });
        holder.ViewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the products area does nothing when the row has no products, which
                // includes every empty plot.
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_plan_crm, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Caches the card's views and holds the row data decoded for it. The attachment and product
     * lists are filled in onBindViewHolder and the location list in setDataView. The dialogs read
     * these lists instead of decoding the row again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout btnEdit;
        public RelativeLayout LayoutMap, LayoutEdit;
        public ArrayList<ArrayLocationAddPlanCRM> arrayLocationAddPlanCRMS = new ArrayList<>();
        public TextView textPlanType, textQuanRai, textQquanQuar, textQuanSqua, textStatusPlan, textBasisType, textNumFile, textNumProduct;
        public CustomMapView map;
        public MaterialRippleLayout ViewFile, ViewProduct;
        public ArrayList<ArrayAttachmentFilePlanCRM> attachmentFilePlanCRMS = new ArrayList<>();
        public ArrayList<ArrayProductAddPlanCRM> arrayProductAddPlanCRMS = new ArrayList<>();
        public CardView cardFuel;

        public MyViewHolder(View v) {
            super(v);
            btnEdit = v.findViewById(R.id.ripple_edit);
            LayoutMap = v.findViewById(R.id.layout_map);
            LayoutEdit = v.findViewById(R.id.layout_edit);
            textPlanType = v.findViewById(R.id.plan_type);
            textQuanRai = v.findViewById(R.id.QuanRai);
            textQquanQuar = v.findViewById(R.id.QquanQuar);
            textQuanSqua = v.findViewById(R.id.QuanSqua);
            textStatusPlan = v.findViewById(R.id.status_plan);
            textBasisType = v.findViewById(R.id.basis_type);
            map = v.findViewById(R.id.mapView);
            textNumFile = v.findViewById(R.id.text_num_file);
            textNumProduct = v.findViewById(R.id.text_num_product);
            ViewFile = v.findViewById(R.id.view_file);
            ViewProduct = v.findViewById(R.id.view_product);
            cardFuel = v.findViewById(R.id.card_fuel);

        }
    }

    /**
     * Stores every argument by reference with no copies. Later changes to these lists made by the
     * caller show up on the next bind or dialog.
     */
    public MyAdapterAddNewPlan(Context context,
                               ArrayList<ArrayAddPlanCRM> arrayCalculate,
                               ActivityAddCusNewPlan activity,
                               ArrayList<ArrayProductFuel> arrayProductFuels,
                               ArrayList<ArrayCusPlanType> arrayCusPlanTypes,
                               ArrayList<ArrayCusSale> arrayCusSales,
                               ArrayList<ArrayMonthCRM> arrayMonthCRMS,
                               ArrayList<ArrayYearCRM> arrayYearCRMS,
                               ArrayList<DataBasisType> arrayBasisType,
                               ArrayList<ArrayStumpType> arrayStumpTypes,
                               ArrayList<ArrayMonthWood> arrayMonthWoods,
                               ArrayList<ArrayYearWood> arrayYearWoods) {
        this.context = context;
        this.arrayAddPlanCRMS = arrayCalculate;
        this.activityAddCusNewPlanl = activity;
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

    /**
     * Shows a success dialog that cannot be dismissed and closes itself. A background thread
     * sleeps 1800 ms and then posts the dismissal through a Handler created on the calling thread,
     * so the UI is touched on that thread.
     */
    final void ShowDialogDelete(View v, MyViewHolder holder) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        pDialog.show();
        // The confirm button is looked up after show() because SweetAlertDialog builds its content
        // view when it is first shown. Hiding the button leaves the timer as the only way the
        // dialog closes.
        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }

    /**
     * Opens a full-width dialog listing the attachments decoded at bind time. The transparent
     * window background lets the layout's own background show, and the layout params are copied
     * from the window first so that only width and height change.
     */
    private void ShowDialogViewImage(View v, ArrayAddPlanCRM arrayCalculate, MyViewHolder holder) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_plan);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView list_file = dialog.findViewById(R.id.list_file);
        list_file.setItemAnimator(new DefaultItemAnimator());
        list_file.setHasFixedSize(false);
        list_file.setNestedScrollingEnabled(false);
        list_file.setLayoutManager(new LinearLayoutManager(context));
        MyAdapterViewAttachFilePlan mAdapter = new MyAdapterViewAttachFilePlan(context, holder.attachmentFilePlanCRMS);
        list_file.setAdapter(mAdapter);
        list_file.invalidate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close button handler: closes the dialog and drops it. Tapping outside also
                // closes it, because the dialog was made cancelable.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog setup as the attachment view, but it lists the row's decoded products. The
     * lookup lists are passed along so the product adapter can resolve ids to names.
     */
    private void ShowDialogViewProduct(View v, ArrayAddPlanCRM arrayCalculate, MyViewHolder holder) {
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
        RecyclerView list_product = dialog.findViewById(R.id.list_product);
        list_product.setItemAnimator(new DefaultItemAnimator());
        list_product.setHasFixedSize(false);
        list_product.setNestedScrollingEnabled(false);
        list_product.setLayoutManager(new LinearLayoutManager(context));
        MyAdapterViewProductPlan mAdapter = new MyAdapterViewProductPlan(context,
                holder.arrayProductAddPlanCRMS, arrayProductFuels,
                arrayCusPlanTypes, arrayCusSales, arrayMonthCRMS,
                arrayYearCRMS, arrayStumpTypes, arrayMonthWoods, arrayYearWoods);
        list_product.setAdapter(mAdapter);
        list_product.invalidate();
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
     * Offers two actions, matched by their label text. Edit clears the flag on every row and then
     * sets it on the chosen row, so at most one row is in edit mode. Delete asks for confirmation
     * before removing the row.
     */
    private void ShowPopUpTypeEdit(final View v, final ArrayAddPlanCRM arrayCalculate, final MyViewHolder holder) {
        final CharSequence sequence[] = {"แก้ไขข้อมูล", "ลบข้อมูล"};
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(sequence, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sequence[which].equals("แก้ไขข้อมูล")) {
                    for (int A = 0; A < arrayAddPlanCRMS.size(); A++) {
                        ArrayAddPlanCRM arrayAddPlanCRM = arrayAddPlanCRMS.get(A);
                        arrayAddPlanCRM.setStatusEdit("0");
                    }
                    int position = holder.getAdapterPosition();
                    arrayCalculate.setStatusEdit("1");
                    // Rebinds every row so each overlay and edit button matches the new flags.
                    // After that the activity is told to start editing, and any exception it
                    // throws is printed and ignored.
                    notifyItemRangeChanged(0, arrayAddPlanCRMS.size());
                    try {
                        activityAddCusNewPlanl.EditPlanCrm();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sequence[which].equals("ลบข้อมูล")) {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                    alertDialog.setContentText("คุณต้องการลบข้อมูลใช่หรือไม่?");
                    alertDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .showCancelButton(true);
                    alertDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // The position is read again when the user confirms, because
                                    // rows may have shifted since the menu opened. For example,
                                    // with 3 rows, deleting position 1 leaves 2 rows. That gives
                                    // notifyItemRemoved(1) and then notifyItemRangeChanged(1, 2),
                                    // so the rows after it rebind at their new positions.
                                    int position = holder.getAdapterPosition();
                                    if (position == RecyclerView.NO_POSITION) return;
                                    arrayAddPlanCRMS.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, arrayAddPlanCRMS.size());
                                    ShowDialogDelete(v, holder);
                                    try {
                                        // Runs after the list has shrunk, so the activity sees the
                                        // row count without the deleted plot.
                                        activityAddCusNewPlanl.CheckForm3();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        });
        builder.show();
    }

    @Override
    public int getItemCount() {
        return arrayAddPlanCRMS.size();
    }

    /**
     * The row is looked up by the holder's adapter position read in the map callback, because
     * this runs from the map callback, which may fire after onBindViewHolder has returned.
     */
    private void setDataView(GoogleMap googleMap, MyViewHolder holder, int position) {
        // Clears the shapes of whatever row this recycled map showed before. An empty location
        // list, or an unknown location type, leaves the map blank.
        googleMap.clear();
        ArrayAddPlanCRM arrayAddPlanCRM = arrayAddPlanCRMS.get(position);
        Gson gsonGeoLocation = new Gson();
        Type typeGeoLocation = new TypeToken<ArrayList<ArrayLocationAddPlanCRM>>() {
        }.getType();
        // Only the first decoded location entry is drawn. Its type chooses between a single point
        // and a polygon.
        holder.arrayLocationAddPlanCRMS = gsonGeoLocation.fromJson(arrayAddPlanCRM.getarrayLocationAddPlanCRMS(), typeGeoLocation);
        if (holder.arrayLocationAddPlanCRMS.size() == 0) {
            return;
        }
        // Turns off scroll gestures so dragging does not pan the map away from the plot.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        final ArrayLocationAddPlanCRM arrayLocationAddPlanCRM = holder.arrayLocationAddPlanCRMS.get(0);
        String latlongText = arrayLocationAddPlanCRM.latlong_text;
        String latlongType = arrayLocationAddPlanCRM.latlong_type;
        double num_lat = 0;
        double num_lng = 0;
        // Type "1" holds one point written as "lat:lng". For example, "13.7:100.5" places a marker
        // at (13.7, 100.5) with the camera at zoom 16. A bad number or a missing ":" leaves a
        // coordinate at 0, and then nothing is drawn.
        if (latlongType.equals("1")) {
            try {
                String[] parts = latlongText.split(":");
                num_lat = Double.parseDouble(parts[0]);
                num_lng = Double.parseDouble(parts[1]);
            } catch (NumberFormatException e) {
                num_lat = 0;
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                num_lng = 0;
            }
            // A coordinate that is exactly 0 is treated the same as a parse failure, so points on
            // the equator or the prime meridian are not drawn.
            if (num_lat == 0 || num_lng == 0) {
                return;
            }
            LatLng latLng = new LatLng(num_lat, num_lng);
            googleMap.addMarker(new MarkerOptions().position(new LatLng(num_lat, num_lng))
                    .title("พิกัดแปลงปลูก"));
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            googleMap.animateCamera(cameraUpdate);

        } else if (latlongType.equals("2")) {
            String[] latlong_location = latlongText.split("#");
            PolygonOptions rectOptions = new PolygonOptions();
            // Fill colour with alpha 80 out of 255, so the imagery shows through. The outline
            // keeps its default colour and is 2 pixels wide.
            int strokeColor = Color.argb(80, 35, 146, 153);
            rectOptions.fillColor(strokeColor).strokeWidth(2);
            double num_lat_co = 0;
            double num_lng_co = 0;
            double fill_lat = 0;
            double fill_lng = 0;
            // The first vertex is parsed separately, because it is needed again after the loop for
            // the closing point, the marker and the camera target.
            if (latlong_location.length > 0) {
                String[] parts = latlong_location[0].split(":");
                fill_lat = Double.parseDouble(parts[0]);
                fill_lng = Double.parseDouble(parts[1]);
            }
            for (int k = 0; k < latlong_location.length; k++) {
                String[] vertex = latlong_location[k].split(":");
                num_lat_co = Double.parseDouble(vertex[0]);
                num_lng_co = Double.parseDouble(vertex[1]);
                rectOptions.add(new LatLng(num_lat_co, num_lng_co));
            }
            // close the polygon with its first point
            rectOptions.add(new LatLng(fill_lat, fill_lng));
            googleMap.addPolygon(rectOptions);
            LatLng latLng = new LatLng(fill_lat, fill_lng);

            googleMap.addMarker(new MarkerOptions().position(new LatLng(fill_lat, fill_lng))
                    .title("พิกัดแปลงปลูก"));
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            googleMap.animateCamera(cameraUpdate);
        }
    }
}
