/*
 * Shows a customer's cars as rows in a RecyclerView and lets the user edit or delete each row.
 * onBindViewHolder fills a row from its ArrayEditCar and wires the Edit and Delete buttons. Edit
 * opens ShowDialogEditCar, whose spinners and text fields write into the adapter's shared str*
 * fields. Save checks those fields, then either copies them straight into the item or goes
 * LoadEditCar, then EditCar, which posts them to the server. Delete asks for confirmation, then
 * removes an unsaved row locally or goes LoadDeleteCar, then DeleteCar. The login user id and
 * token are re-read from shared preferences for every request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayEditCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarCabTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarSubTypeFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.DataCarTypeFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference, so removals made here also change the list the caller
 * holds.
 */
public class MyAdapterEditPerformanceCarFSC extends RecyclerView.Adapter<MyAdapterEditPerformanceCarFSC.MyViewHolder> {

    /**
     * Working values for the edit dialog. The spinner listeners and the Save button write them;
     * EditCar's request body and its success handler read them later. One set is shared by every
     * row, so each dialog overwrites whatever the previous one left.
     */
    String strTypeCar,strTypeCarName,strTypeCarOther,strCarWeight,strRemark,strCarSubType,strCarSubTypeName,strCarCabType,strCarCabTypeName,strCarLicense;
    Context context;
    ArrayList<ArrayEditCar> arrayEditCars;
    private String customer_id;
    /**
     * Each dialog is created by its Load method before the matching request is queued, and it is
     * dismissed in that request's callbacks.
     */
    private ProgressDialog progressDialog,progressDialogDelete;
    /**
     * Refreshed from "LoginPreferences" at the start of each request. A missing key gives an empty
     * string.
     */
    private SharedPreferences sp;
    private String UserID, TOKEN;
    /**
     * Lookup lists behind the three dialog spinners. The getId of each item is compared with the
     * codes stored on a car.
     */
    private ArrayList<DataCarTypeFSC> arrayCarTypes;
    private ArrayList<DataCarSubTypeFSC> arrayCarSubTypes;
    private ArrayList<DataCarCabTypeFSC> arrayCarCabType;
    /**
     * strFreetxt1 holds the freetxt_1 marker of the selected car type, and its value
     * ("car_sub_type", "gen_license" or other) drives the dialog's layout and checks. Language is
     * read once in the constructor and passed to the Volley error alert.
     */
    private String strFreetxt1,Language;
    /**
     * Sent as the LogSystem form parameter with every request.
     */
    private String LogSystem = "android";
    private SharedPreferences spLanguage;
    /**
     * Set to false each time an edit dialog opens and flipped on the first type-spinner callback.
     * Only later callbacks are treated as user changes that reset fields.
     */
    private boolean Status = false;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_edit_car_fsc,viewGroup,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayEditCar arrayEditCar = arrayEditCars.get(position);
        // One-based row number, so position 0 shows "1".
        int i = position + 1;

        // Only the first row shows the header layout. Other rows set GONE explicitly because a
        // recycled row view may still be VISIBLE from an earlier binding.
        if (i == 1){
            holder.LayoutHead.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutHead.setVisibility(View.GONE);
        }

        holder.textNumRow.setText(i + "");
        holder.textTypeCar.setText(arrayEditCar.getStrTypeCarName());
        // Type code "6" adds the free-text other type on a second line under the type name.
        if (arrayEditCar.getCarType().equals("6")){
            holder.textTypeCar.setText(arrayEditCar.getStrTypeCarName() + "\n" + arrayEditCar.getCarTypeOther());
        }



        // The cab type name always goes in parentheses, so an empty name shows as "()".
        holder.texCarCabType.setText("(" + arrayEditCar.getStrCarCabTypeName() + ")");
        // The licence is shown only when both the licence and the cab type name are non-empty;
        // otherwise the row shows "-".
        if (!arrayEditCar.getCarLicense().equals("") && arrayEditCar.getStrCarCabTypeName().length() != 0) {
            // When a sub-type name is present, sub-type code "1" or "2" picks the Thai head or
            // trailer prefix before the licence. With no sub-type name, the plain licence is
            // shown.
            if (!arrayEditCar.getStrCarSubTypeName().equals("-1") && !arrayEditCar.getStrCarSubTypeName().equals("") && arrayEditCar.getStrCarSubTypeName().length() != 0) {
                if (arrayEditCar.getCarSubType().equals("1")) {
                    holder.textCarLicense.setText("(หัว)" + arrayEditCar.getCarLicense());
                }else if (arrayEditCar.getCarSubType().equals("2")) {
                    holder.textCarLicense.setText("(หาง)" + arrayEditCar.getCarLicense());
                }
            }else {
                holder.textCarLicense.setText(arrayEditCar.getCarLicense());
            }
        }else {
            holder.textCarLicense.setText("-");
        }

        // An empty remark shows "-".
        if (!arrayEditCar.getRemark().equals("") && arrayEditCar.getRemark().length() != 0) {
            holder.textComment.setText(arrayEditCar.getRemark());
        }else {
            holder.textComment.setText("-");
        }

        // The weight gets a tonnes suffix, so "15" shows as "(15 ตัน)". A null or empty weight
        // shows "( - )". Both branches set VISIBLE.
        if (arrayEditCar.getCarWeight() != null && arrayEditCar.getCarWeight().length() != 0) {
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("(" + arrayEditCar.getCarWeight() + " ตัน)");
        }else {
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("(" + " - " + ")");
        }


        // The holder and item are captured so the dialog can update this exact row.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogEditCar(view,holder,arrayEditCar);
            }
        });

        // Delete always asks for confirmation first. The confirm listener then picks a local or a
        // server delete.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialogs are built on the row's root view context, not the adapter's stored
                // context.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(),SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        if (arrayEditCar.getcar_seq().equals("add")) {
                            // Not yet saved on the server: remove locally only
                            int position = holder.getAdapterPosition();
                            // NO_POSITION means the holder is no longer bound, for example when a
                            // quick second confirm follows a removal. Returning here keeps
                            // remove(-1) from throwing.
                            if (position == RecyclerView.NO_POSITION) return;
                            arrayEditCars.remove(position);
                            // notifyItemRemoved animates the removal. notifyItemRangeChanged
                            // rebinds the rows that follow so their numbers and header visibility
                            // update. Example: removing position 0 of 3 rebinds the two remaining
                            // rows as "1" with the header and "2".
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position,arrayEditCars.size());

                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setTitleText("แจ้งเตือน!");
                            sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                            sweetAlertDialog.setCancelable(false);

                            // This click runs on the main thread, so the Handler posts to it. A
                            // background thread sleeps 1.6 s and then posts the dismiss back to
                            // the UI thread.
                            holder.handler = new Handler();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1600);
                                    } catch (Exception e) {
                                    }
                                    holder.handler.post(new Runnable() {
                                        public void run() {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    });
                                }
                            }).start();
                            sweetAlertDialog.show();
                            // The confirm button is looked up after show(), once the dialog's
                            // layout exists. Hiding it and setCancelable(false) leave the timed
                            // dismiss as the only way the alert closes.
                            Button btn = sweetAlertDialog.findViewById(R.id.confirm_button);
                            btn.setVisibility(View.GONE);
                        }else {
                            // A row that already has a server car_seq is deleted through the
                            // server.
                            LoadDeleteCar(view,holder,arrayEditCar);
                        }
                    }
                });
                sweetAlertDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayEditCars.size();
    }

    /**
     * Caches the row's views. handler is only assigned by the local-delete path and holds the
     * Handler that closes its success alert.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow,textTypeCar,textCarLicense,textCarWeight,textComment,texCarCabType;
        public Handler handler;
        public LinearLayout LayoutHead;
        public BootstrapButton btnEdit,btnDelete;

        public MyViewHolder(View view) {
            super(view);
            textNumRow = view.findViewById(R.id.num_row);
            textTypeCar = view.findViewById(R.id.type_car);
            textCarLicense = view.findViewById(R.id.car_license);
            textCarWeight = view.findViewById(R.id.car_weight);
            textComment = view.findViewById(R.id.comment);
            texCarCabType = view.findViewById(R.id.car_cab_type);
            LayoutHead = view.findViewById(R.id.layout_head);
            btnEdit = view.findViewById(R.id.edit_car);
            btnDelete = view.findViewById(R.id.delete_car);
        }
    }

    /**
     * Reads the "Language" key from "TempLanguage" with default "th" and passes it to
     * SettingLanguage.SettingLanguageUpdate together with the context.
     */
    public MyAdapterEditPerformanceCarFSC(Context context, ArrayList<ArrayEditCar> arrayEditCars, String customer_id, ArrayList<DataCarTypeFSC> arrayCarTypes, ArrayList<DataCarSubTypeFSC> arrayCarSubTypes, ArrayList<DataCarCabTypeFSC> arrayCarCabType) {
        this.context = context;
        this.arrayEditCars = arrayEditCars;
        this.customer_id = customer_id;
        this.arrayCarTypes = arrayCarTypes;
        this.arrayCarSubTypes = arrayCarSubTypes;
        this.arrayCarCabType = arrayCarCabType;

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);
    }

    //แสดง Alert เมื่อข้อมูลผิดพลาด
    final void AlertFail(View v,String StrMsg) {
        // A warning with a single OK button. It cannot be cancelled, so only that button closes
        // it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(StrMsg);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Posts a delete for one saved car. On StatusID 1 it shows a success alert and removes the row
     * only after the user taps OK. Other statuses, unparsable replies and network errors leave the
     * list unchanged.
     */
    final void DeleteCar(final View v, final MyViewHolder holder, final ArrayEditCar arrayEditCar) {
        String URL_SQL = "https://api.fleetapp.example/application/sql_customer_fsc.php?mode=DeletePerformanceCar";
        // Credentials are read again on every call, so a token updated elsewhere is used here.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_SQL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed first so it never stays over the result
                        // alert.
                        progressDialogDelete.dismiss();
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not numeric.
                            // That goes to the catch block and its generic data-failure message.
                            if (obj.getInt("StatusID") == 1) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ");
                                sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อย");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // The position is read when OK is tapped, not when the
                                        // request started, because other rows may have shifted
                                        // since then.
                                        int position = holder.getAdapterPosition();
                                        arrayEditCars.remove(position);
                                        notifyItemRemoved(position);
                                        notifyItemRangeChanged(position,arrayEditCars.size());
                                    }
                                });
                                sweetAlertDialog.show();
                            } else {
                                progressDialogDelete.dismiss();
                                AlertFail(v,"ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                return;
                            }
                        } catch (JSONException e) {
                            progressDialogDelete.dismiss();
                            e.printStackTrace();
                            AlertFail(v,context.getResources().getString(R.string.text_data_fail));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialogDelete.dismiss();
                        // Network and HTTP failures are handed to the shared Volley error alert in
                        // the current language.
                        CustomApplication.AlertVollyErrorContext(context,error,Language);
                    }
                }
        ) {
            @Override
            protected Map getParams() {
                Map <String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("car_seq", arrayEditCar.getcar_seq());
                params.put("LogSystem", LogSystem);
                return params;
            }
            private Map < String, String > checkParams(Map < String, String > map) {
                for (Map.Entry < String, String > pairs: map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
            @Override
            protected Response < String > parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    {
                        response = new NetworkResponse(response.statusCode,response.data,Collections.<String, String>emptyMap(), response.notModified,response.networkTimeMs);
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Queued on the app-wide request queue singleton, which runs it off the main thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the edited values of one saved car. On StatusID 1 the local item is changed only after
     * the user taps OK on the success alert, so a failed request leaves the row as it was.
     */
    final void EditCar(final View v, final MyViewHolder holder, final ArrayEditCar arrayEditCar) {
        String URL_SQL = "https://api.fleetapp.example/application/sql_customer_fsc.php?mode=EditDataPerformanceCar";
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_SQL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                            if (obj.getInt("StatusID") == 1) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ");
                                sweetAlertDialog.setContentText("แก้ไขข้อมูลเรียบร้อย");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Copies the shared working values into the item,
                                        // including the display names used by onBindViewHolder,
                                        // and then redraws the whole list.
                                        arrayEditCar.setCarCabType(strCarCabType);
                                        arrayEditCar.setCarLicense(strCarLicense);
                                        arrayEditCar.setCarSubType(strCarSubType);
                                        arrayEditCar.setCarType(strTypeCar);
                                        arrayEditCar.setCarTypeOther(strTypeCarOther);
                                        arrayEditCar.setCarWeight(strCarWeight);
                                        arrayEditCar.setRemark(strRemark);
                                        arrayEditCar.setStrCarCabTypeName(strCarCabTypeName);
                                        arrayEditCar.setStrCarSubTypeName(strCarSubTypeName);
                                        arrayEditCar.setStrTypeCarName(strTypeCarName);
                                        notifyDataSetChanged();
                                    }
                                });
                                sweetAlertDialog.show();
                            } else {
                                // The server rejected the edit; the item keeps its old values.
                                progressDialog.dismiss();
                                AlertFail(v,"แก้ไขข้อมูลผิดพลาดกรุณาลองใหม่");
                                return;
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            AlertFail(v,context.getResources().getString(R.string.text_data_fail));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context,error,Language);
                    }
                }
        ) {
            @Override
            protected Map getParams() {
                // These values are read from the shared fields when Volley builds the body, not
                // when the request is created.
                Map <String, String> params = new HashMap<>();
                params.put("TOKEN",TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("car_seq", arrayEditCar.getcar_seq());
                params.put("car_license", strCarLicense);
                params.put("car_remark", strRemark);
                params.put("car_type", strTypeCar);
                params.put("car_etc", strTypeCarOther);
                params.put("car_sub_type", strCarSubType);
                params.put("car_cab_type", strCarCabType);
                params.put("car_weight", strCarWeight);
                params.put("LogSystem", LogSystem);
                return params;
            }
            private Map < String, String > checkParams(Map < String, String > map) {
                for (Map.Entry < String, String > pairs: map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
            @Override
            protected Response < String > parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    {
                        response = new NetworkResponse(response.statusCode,response.data,Collections.<String, String>emptyMap(), response.notModified,response.networkTimeMs);
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a spinner the user cannot cancel, waits 500 ms on a background thread, then posts
     * DeleteCar to a Handler made on the calling main thread, so the request is queued from the UI
     * thread.
     */
    final void LoadDeleteCar(View v, final MyViewHolder holder, final ArrayEditCar arrayEditCar) {
        progressDialogDelete = new ProgressDialog(v.getRootView().getContext());
        progressDialogDelete.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogDelete.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialogDelete.setMessage(context.getResources().getString(R.string.loadding));
        progressDialogDelete.setCancelable(false);
        progressDialogDelete.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // DeleteCar dismisses progressDialogDelete, which must already have been
                        // assigned above.
                        DeleteCar(v,holder,arrayEditCar);
                    }
                });
            }
        }).start();
    }

    /**
     * Same steps as LoadDeleteCar, with the edit title and progressDialog, and it ends in EditCar.
     */
    private void LoadEditCar(View v, final MyViewHolder holder, final ArrayEditCar arrayEditCar) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.edit));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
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
                    public void run() {
                        EditCar(v,holder,arrayEditCar);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the edit dialog, preselects the spinners from the car's stored codes and fills the
     * text fields. Save validates the input, then updates an unsaved row in place or sends a saved
     * row to the server.
     */
    private void ShowDialogEditCar(View v, final MyViewHolder holder, final ArrayEditCar arrayEditCar) {
        // Reset so the type spinner's first callback counts as the initial load and does not wipe
        // the prefilled values.
        Status = false;
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_car_fsc);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show. Copying the current
        // attributes before overriding them stretches only the width to the screen and keeps the
        // rest.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final Spinner type_car_sp = dialog.findViewById(R.id.type_car);
        final Spinner car_sub_type_sp = dialog.findViewById(R.id.carsub_type);
        final Spinner car_cab_type_sp = dialog.findViewById(R.id.car_cab_type);
        final LinearLayout LayoutSubType = dialog.findViewById(R.id.layout_car_sub_type);
        final LinearLayout LayoutTypeOther = dialog.findViewById(R.id.layout_car_type_other);
        final TextView Text_type_car_sub_type = dialog.findViewById(R.id.text_car_sub_type);
        final AutoCompleteTextView car_license_edt = dialog.findViewById(R.id.car_license);
        final AutoCompleteTextView car_type_other_edt = dialog.findViewById(R.id.car_type_other);
        final AutoCompleteTextView remark_car_edt = dialog.findViewById(R.id.comment);
        final AutoCompleteTextView car_weight_edt = dialog.findViewById(R.id.car_weight);
        final ImageView cancel_img = dialog.findViewById(R.id.cancel);
        final Button save_btn = dialog.findViewById(R.id.save);

        // Plain ArrayAdapters show each item's toString in the custom spinner row layout.
        final ArrayAdapter<DataCarTypeFSC> DataCarTypeFSCArrayAdapter = new ArrayAdapter<DataCarTypeFSC>(context, R.layout.custom_spinner_item, arrayCarTypes);
        final ArrayAdapter<DataCarSubTypeFSC> DataCarSubTypeFSCAdapter = new ArrayAdapter<DataCarSubTypeFSC>(context, R.layout.custom_spinner_item, arrayCarSubTypes);
        final ArrayAdapter<DataCarCabTypeFSC> DataCarCabTypeFSCAdapter = new ArrayAdapter<DataCarCabTypeFSC>(context, R.layout.custom_spinner_item, arrayCarCabType);
        type_car_sp.setAdapter(DataCarTypeFSCArrayAdapter);
        car_sub_type_sp.setAdapter(DataCarSubTypeFSCAdapter);
        car_cab_type_sp.setAdapter(DataCarCabTypeFSCAdapter);
        // Selects the type whose id equals the stored code. With no match, the spinner stays at
        // position 0.
        for (int i = 0; i < arrayCarTypes.size(); i++) {
            if (arrayCarTypes.get(i).getId().equals(arrayEditCar.getCarType())){
                type_car_sp.setSelection(i);
                break;
            }
        }

        if (!arrayEditCar.getCarSubType().equals("-1") || arrayEditCar.getCarSubType().length() != 0){
            // Selects the sub type matching the stored code. With no match, the spinner keeps
            // position 0.
            for (int i = 0; i < arrayCarSubTypes.size(); i++) {
                if (arrayCarSubTypes.get(i).getId().equals(arrayEditCar.getCarSubType())){
                    car_sub_type_sp.setSelection(i);
                    break;
                }
            }
        }

        if (!arrayEditCar.getCarCabType().equals("") || !arrayEditCar.getCarCabType().equals("-1") || arrayEditCar.getCarCabType().length() != 0) {
            // Selects the cab type matching the stored code in the same way.
            for (int i = 0; i < arrayCarCabType.size(); i++) {
                if (arrayCarCabType.get(i).getId().equals(arrayEditCar.getCarCabType())){
                    car_cab_type_sp.setSelection(i);
                    break;
                }
            }
        }
        // Text fields start with the stored values, so saving without changes resends them.
        car_license_edt.setText(arrayEditCar.getCarLicense());
        car_type_other_edt.setText(arrayEditCar.getCarTypeOther());
        remark_car_edt.setText(arrayEditCar.getRemark());
        car_weight_edt.setText(arrayEditCar.getCarWeight());

        // Listeners are attached after setSelection. The spinner then reports the preselected item
        // once after layout, which is the initial callback that Status guards.
        type_car_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the spinner and records its id, name and freetxt_1 marker
                // for Save and the request.
                DataCarTypeFSC item = (DataCarTypeFSC) parent.getSelectedItem();
                strTypeCar = item.getId();
                strTypeCarName = item.getName();
                strFreetxt1 = item.getfreetxt_1();

                // Status is false for the initial selection, so the loaded values are not reset
                if (strFreetxt1.equals("car_sub_type")) {
                    Text_type_car_sub_type.setVisibility(View.VISIBLE);
                    LayoutSubType.setVisibility(View.VISIBLE);
                    // Only when the user switches to a sub-type car type is the licence cleared,
                    // given the white border and re-enabled, undoing a generated-licence state.
                    if (Status) {
                        car_license_edt.setText("");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.border_input_white);
                        car_license_edt.setBackground(drawable);
                        car_license_edt.setEnabled(true);
                    }
                }else {
                    // On a user change to a type without sub types, the sub and cab spinners
                    // return to position 0. The sub-type values are always cleared so they are not
                    // saved with this type.
                    if (Status) {
                        car_sub_type_sp.setSelection(0);
                        car_cab_type_sp.setSelection(0);
                    }
                    LayoutSubType.setVisibility(View.GONE);
                    Text_type_car_sub_type.setVisibility(View.GONE);
                    strCarSubType = "";
                    strCarSubTypeName = "";

                    // For "gen_license" types, a user change fills the "xx-xxxx" placeholder and
                    // locks the field with the other border. On the initial load the stored
                    // licence stays editable.
                    if (strFreetxt1.equals("gen_license")) {
                        if (Status) {
                            car_license_edt.setText("xx-xxxx");
                            Drawable drawable = context.getResources().getDrawable(R.drawable.border_input_y);
                            car_license_edt.setBackground(drawable);
                            car_license_edt.setEnabled(false);
                        }
                    }else {
                        if (Status) {
                            car_license_edt.setText("");
                            Drawable drawable = context.getResources().getDrawable(R.drawable.border_input_white);
                            car_license_edt.setBackground(drawable);
                            car_license_edt.setEnabled(true);
                        }
                    }
                }

                // Type "6" shows the free-text other-type field, which Save then requires.
                if (strTypeCar.equals("6")) {
                    LayoutTypeOther.setVisibility(View.VISIBLE);
                }else {
                    LayoutTypeOther.setVisibility(View.GONE);
                }

                // The other-type text is cleared on every user change of type, including a change
                // back to "6". The initial load keeps it.
                if (Status) {
                    car_type_other_edt.setText("");
                }

                // Example: opening a car stored as type "6" keeps its other-type text on the first
                // callback; choosing any type later clears it.
                if (!Status) {
                    Status = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The sub-type and cab-type listeners only record the id and name. Their initial callbacks
        // load the values of the preselected items into the working fields.
        car_sub_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarSubTypeFSC item = (DataCarSubTypeFSC) parent.getSelectedItem();
                strCarSubType = item.getId();
                strCarSubTypeName = item.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        car_cab_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarCabTypeFSC item = (DataCarCabTypeFSC) parent.getSelectedItem();
                strCarCabType = item.getId();
                strCarCabTypeName = item.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Raised to the top so the close icon draws above overlapping views and receives the tap.
        cancel_img.bringToFront();
        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard from every field before closing, since any one of them may
                // hold focus.
                hideKeyborad(car_license_edt);
                hideKeyborad(car_type_other_edt);
                hideKeyborad(remark_car_edt);
                hideKeyborad(car_weight_edt);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text fields are copied into the shared fields on each press, and earlier
                // error markers are cleared. Checks then run in order: type, other text for "6",
                // cab type, sub type when required, licence, weight. The first failure stops the
                // chain.
                strCarLicense = car_license_edt.getText().toString();
                strRemark = remark_car_edt.getText().toString();
                strCarWeight = car_weight_edt.getText().toString();
                strTypeCarOther = car_type_other_edt.getText().toString();

                car_license_edt.setError(null);
                remark_car_edt.setError(null);
                car_weight_edt.setError(null);
                car_type_other_edt.setError(null);

                if (strTypeCar.equals("-1") || strTypeCar == null || strTypeCar.length() == 0) {
                    // performClick opens the spinner's drop-down so the user can choose straight
                    // away, alongside the warning toast.
                    type_car_sp.performClick();
                    TastyToast.makeText(context, "กรุณาระบุชนิดรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    if (strTypeCar.equals("6")){
                        if (strTypeCarOther.length() == 0) {
                            TastyToast.makeText(context, "กรุณาระบุชนิดรถอื่นๆ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }else {
                            CheckCar();
                        }
                    }else {
                        CheckCar();
                    }
                }
            }

            // Checks that a cab type is chosen, and a sub type as well when the selected car
            // type's marker is "car_sub_type". Only then does it go on to CheckLicense.
            private void CheckCar() {
                if (strCarCabType.equals("-1") || strCarCabType == null || strCarCabType.length() == 0) {
                    car_cab_type_sp.performClick();
                    TastyToast.makeText(context, "กรุณาระบุประเภทรถ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    // A sub type is required only for types marked "car_sub_type". Other types
                    // cleared it in the type listener.
                    if (strFreetxt1.equals("car_sub_type")) {
                        if (strCarSubType.equals("-1") || strCarSubType.length() == 0) {
                            car_sub_type_sp.performClick();
                            TastyToast.makeText(context, "กรุณาระบุรถหัว/หาง", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }else {
                            CheckLicense();
                        }
                    }else {
                        CheckLicense();
                    }
                }
            }

            // Empty licence or weight fields get focus and an error message with the keyboard
            // hidden. Only when both are filled does the edit go ahead.
            private void CheckLicense() {
                if (strCarLicense.length() == 0) {
                    car_license_edt.setFocusableInTouchMode(true);
                    car_license_edt.requestFocus();
                    car_license_edt.setError(context.getString(R.string.error_no_number_car));
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(car_license_edt.getWindowToken(), 0);
                }else {
                    if (strCarWeight.length() == 0 || strCarWeight.equals("") || strCarWeight == null) {
                        car_weight_edt.setFocusableInTouchMode(true);
                        car_weight_edt.requestFocus();
                        car_weight_edt.setError(context.getString(R.string.error_no_car_weight));
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(car_weight_edt.getWindowToken(), 0);
                    }else {

                        hideKeyborad(car_license_edt);
                        hideKeyborad(car_type_other_edt);
                        hideKeyborad(remark_car_edt);
                        hideKeyborad(car_weight_edt);
                        // Unsaved "add" rows are updated in place with no request. Saved rows go
                        // through LoadEditCar. In both cases the dialog closes at once, without
                        // waiting for the server reply.
                        if (arrayEditCar.getcar_seq().equals("add")) {
                            arrayEditCar.setCarCabType(strCarCabType);
                            arrayEditCar.setCarLicense(strCarLicense);
                            arrayEditCar.setCarSubType(strCarSubType);
                            arrayEditCar.setCarType(strTypeCar);
                            arrayEditCar.setCarTypeOther(strTypeCarOther);
                            arrayEditCar.setCarWeight(strCarWeight);
                            arrayEditCar.setRemark(strRemark);
                            arrayEditCar.setStrCarCabTypeName(strCarCabTypeName);
                            arrayEditCar.setStrCarSubTypeName(strCarSubTypeName);
                            arrayEditCar.setStrTypeCarName(strTypeCarName);
                            notifyDataSetChanged();
                        }else {
                            LoadEditCar(v,holder,arrayEditCar);
                        }
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Hides the soft keyboard for the given field's window with no flags.
     */
    private void hideKeyborad(AutoCompleteTextView textView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }
}
