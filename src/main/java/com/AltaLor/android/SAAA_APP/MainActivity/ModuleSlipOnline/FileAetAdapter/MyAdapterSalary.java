/*
 * Shows salary slips in a RecyclerView as folding cells, each bound from one DataValueSalary with
 * its totals, two nested lists (receipts and deductions) and a checkbox whose state is written
 * back into the item. Fold state is kept apart from the views in unfoldedIndexes, keyed by adapter
 * position, so recycled rows come back folded or open as the user left them. The send button runs
 * a chain of dialogs: it loads login values from preferences, then opens the signature dialog,
 * which may save a JPG and record its path in strPathSignature. That leads to the e-mail dialog,
 * then a progress spinner, then sendToEmail, which posts the slip keys, address and encoded
 * signature with Volley. strPathSignature, StatusDrawSignaTure, the login strings and
 * progressDialog are adapter fields shared by these steps, so each step depends on the one before
 * having set them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileAetAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.DataValueSalary;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.kosalgeek.android.photoutil.ImageLoader;
import com.ramotion.foldingcell.FoldingCell;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterSalary extends RecyclerView.Adapter<MyAdapterSalary.MyViewHolder> {

    /**
     * Adapter-level context, used for the nested adapters, preferences, the media-scan broadcast
     * and toasts; dialogs are built from the clicked view's root context instead.
     */
    private Context context;
    /**
     * Filled only when a send button is clicked; getParams reads TOKEN and UserID when the request
     * body is built, so they hold the values from the most recent click.
     */
    private SharedPreferences sp;
    /**
     * Adapter positions whose cell is currently unfolded. Entries follow positions, not items, so
     * if the list is reordered the open state stays with the position.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    private String UserID,TOKEN,UserEmail = "";

    /**
     * Created in LoadSendToEmail and dismissed by the response and error listeners in sendToEmail;
     * being one field, a newer send replaces the reference.
     */
    private ProgressDialog progressDialog;
    /**
     * Path of the saved signature JPG, or empty when there is none. It is reset when the signature
     * dialog opens and on skip, and set by scanMediaFile; sendToEmail encodes the file only when
     * this is non-empty.
     */
    private String strPathSignature = "";
    /**
     * True only between onSigned and the next onStartSigning or onClear; the next button does
     * nothing while it is false.
     */
    private boolean StatusDrawSignaTure = false;

    /**
     * Raw list; onBindViewHolder casts each element to DataValueSalary.
     */
    ArrayList dataItems;
    private CardView CardView;

    /**
     * Looks up every child view once per inflated row; the two nested adapter fields are replaced
     * on each bind rather than reused.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public FoldingCell fc;
        public LinearLayout layoutDown,layoutUp;
        public TextView dateContent,salaryMonth,salaryYear,operateDate,CompName,ValueTotal;
        public TextView
                textValueReceipts,
                textValueDeductionsAll,
                textValueBefore,
                textValueTax,
                textValueSocial,
                textValueFund,
                textValueDeductions,
                textValueTotal,
                textSumCredit,
                textSumTax,
                textSumSocial,
                textSumFund;
        public RecyclerView listReceipts,listDeductions;
        public MyAdapterReceipts myAdapterReceipts;
        public MyAdapterDeductions myAdapterDeductions;
        public CheckBox checkBox;
        public AppCompatButton sendEmail;

        public MyViewHolder(View view) {
            super(view);
            fc = view.findViewById(R.id.foldingcell);
            layoutDown = view.findViewById(R.id.layout_down);
            layoutUp = view.findViewById(R.id.layout_up);
            dateContent = view.findViewById(R.id.date_content);
            salaryMonth = view.findViewById(R.id.salary_month);
            salaryYear = view.findViewById(R.id.salary_year);
            operateDate = view.findViewById(R.id.operate_date);
            CompName = view.findViewById(R.id.comp_name);
            ValueTotal = view.findViewById(R.id.value_total_title);
            listReceipts = view.findViewById(R.id.list_receipts);
            listDeductions = view.findViewById(R.id.list_deductions);
            textValueReceipts = view.findViewById(R.id.value_receipts);
            textValueDeductionsAll = view.findViewById(R.id.value_deductions_all);
            textValueBefore = view.findViewById(R.id.value_before);
            textValueTax = view.findViewById(R.id.value_tax);
            textValueSocial = view.findViewById(R.id.value_social);
            textValueFund = view.findViewById(R.id.value_fund);
            textValueDeductions = view.findViewById(R.id.value_deductions);
            textValueTotal = view.findViewById(R.id.value_total);
            textSumCredit = view.findViewById(R.id.sum_credit);
            textSumTax = view.findViewById(R.id.sum_tax);
            textSumSocial = view.findViewById(R.id.sum_social);
            textSumFund = view.findViewById(R.id.sum_fund);
            checkBox = view.findViewById(R.id.check_sendmail);
            sendEmail = view.findViewById(R.id.content_request_btn);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_salary, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one slip: restores the fold state, copies the item's text values, rebuilds both nested
     * lists with new adapters, syncs the checkbox and wires the fold and send listeners, all
     * capturing this item.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final DataValueSalary item = (DataValueSalary) dataItems.get(position);

        final FoldingCell fc = viewHolder.fc;
        // The tag is the holder itself, so vh read back below is the same object as viewHolder.
        fc.setTag(viewHolder);

        // check if this view is unfolded
        if (unfoldedIndexes.contains(position)) {
            // Passing true skips the animation, so a rebound row jumps straight to its saved state
            // instead of animating on scroll.
            fc.unfold(true);
        } else {
            fc.fold(true);
        }
        final MyViewHolder vh = (MyViewHolder) fc.getTag();
        // The instalment name is shown after a fixed label prefix.
        vh.dateContent.setText("งวด : "+item.getinstalment_name());

        // The raw cycle month goes through CustomApplication.monthThai before display; the year is
        // shown unchanged.
        String itemCycleMonth = CustomApplication.monthThai(item.getcycle_month());
        vh.salaryMonth.setText(itemCycleMonth);
        vh.salaryYear.setText(item.getcycle_year());

        String itemOperateDate = CustomApplication.datemonthFull(item.getoperate_date());
        vh.operateDate.setText("วันที่จ่าย : "+itemOperateDate);
        vh.CompName.setText(item.getcomp_name());
        // The header total and textValueTotal further down both show getvalue_total.
        vh.ValueTotal.setText(item.getvalue_total());

        vh.textValueReceipts.setText(item.getvalue_receipts());
        vh.textValueDeductionsAll.setText(item.getvalue_deductions_all());
        vh.textValueBefore.setText(item.getvalue_before());
        vh.textValueTax.setText(item.getvalue_tax());
        vh.textValueSocial.setText(item.getvalue_social());
        vh.textValueFund.setText(item.getvalue_fund());
        vh.textValueDeductions.setText(item.getvalue_deductions());
        vh.textValueTotal.setText(item.getvalue_total());

        vh.textSumCredit.setText(item.getsum_credit());
        vh.textSumTax.setText(item.getsum_tax());
        vh.textSumSocial.setText(item.getsum_social());
        vh.textSumFund.setText(item.getsum_fund());


        /********************* Receipts *********************/
        vh.listReceipts.setItemAnimator(new DefaultItemAnimator());
        vh.listReceipts.setHasFixedSize(true);
        // Nested scrolling is off, so the inner list does not scroll on its own and moves with the
        // outer list.
        vh.listReceipts.setNestedScrollingEnabled(false);
        vh.listReceipts.setItemViewCacheSize(20);
        vh.listReceipts.setDrawingCacheEnabled(true);
        vh.listReceipts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The pool is cleared because a new adapter is attached on every bind, which drops row
        // views left over from the previous item bound to this holder.
        vh.listReceipts.getRecycledViewPool().clear();
        final RecyclerView.LayoutManager listReceiptsManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its rows inside the cell.
        listReceiptsManager.setAutoMeasureEnabled(true);
        vh.listReceipts.setLayoutManager(listReceiptsManager);

        // Built from the item's receipts array; the deductions list below is set up the same way
        // from getarrayValueDeductions.
        vh.myAdapterReceipts = new MyAdapterReceipts(context,item.getarrayValueReceipts());
        vh.listReceipts.setAdapter(vh.myAdapterReceipts);
        vh.listReceipts.invalidate();


        /********************* CheckBox *********************/
        if (item.getonCheck().equals("1")){
            vh.checkBox.setChecked(true);
        }
        else{
            vh.checkBox.setChecked(false);
        }

        // A click listener is used rather than a change listener, so the setChecked calls above do
        // not write back into the item; only real taps do.
        vh.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String OnCheck = "";

                if (vh.checkBox.isChecked()){
                    OnCheck = "1";
                }
                else{
                    OnCheck = "-1";
                }
                // The choice is stored in the item, so a recycled row shows it again on the next
                // bind.
                item.setonCheck(OnCheck);
            }
        });

        /********************* Deductions *********************/
        vh.listDeductions.setItemAnimator(new DefaultItemAnimator());
        vh.listDeductions.setHasFixedSize(true);
        vh.listDeductions.setNestedScrollingEnabled(false);
        vh.listDeductions.setItemViewCacheSize(20);
        vh.listDeductions.setDrawingCacheEnabled(true);
        vh.listDeductions.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        vh.listDeductions.getRecycledViewPool().clear();
        final RecyclerView.LayoutManager listDeductionsManager = new LinearLayoutManager(context);
        listDeductionsManager.setAutoMeasureEnabled(true);
        vh.listDeductions.setLayoutManager(listDeductionsManager);

        vh.myAdapterDeductions = new MyAdapterDeductions(context,item.getarrayValueDeductions());
        vh.listDeductions.setAdapter(vh.myAdapterDeductions);
        vh.listDeductions.invalidate();


        /********************* Down *********************/
        vh.layoutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle(false) animates the cell. The saved fold state in unfoldedIndexes is
                // flipped to match.
                fc.toggle(false);
                // getAdapterPosition gives the holder's position at click time, which may differ
                // from the position captured when the row was bound.
                registerToggle(vh.getAdapterPosition());
            }
        });

        /********************* Up *********************/
        vh.layoutUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fc.toggle(false);
                // Tapping the folded or the unfolded half does the same thing.
                registerToggle(vh.getAdapterPosition());
            }
        });

        /********************* SendMail *********************/
        vh.sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are read on every click, so the request uses the login values
                // current at that moment; a missing key yields "".
                sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                UserID = sp.getString("USERID", "");
                TOKEN = sp.getString("TOKEN", "");
                UserEmail = sp.getString("UserEmail", "");
                // First step of the chain: signature dialog, then e-mail dialog, then
                // LoadSendToEmail, then sendToEmail.
                ShowDialogDrawSignature(v,item);
            }
        });
    }

    /********************* MyAdapterSalary *********************/
    public MyAdapterSalary(Context context, ArrayList<DataValueSalary> dataItems) {
        // Keeps a reference to the caller's list, so getItemCount and binding reflect later
        // changes to it.
        this.context = context;
        this.dataItems = dataItems;
    }

    /********************* EncodeSignatureGallery *********************/
    private String EncodeSignatureGallery(String strUriPath) {

        // Stays "" on any failure, which the caller sends as the signature value.
        String encodeString = "";

        try{

            File myfile = new File(strUriPath);
            String uriOldFileName = myfile.getName();
            // Keeps the extension with its dot, for example "Signature_12345.jpg" gives ".jpg". A
            // name with no dot makes substring(-1) throw, and the outer catch returns "".
            String extDrawSignature = uriOldFileName.substring(uriOldFileName.lastIndexOf("."));

            Bitmap bmp = null;
            try {
                // Decodes the file scaled to 512 by 512 through ImageLoader; if the file is
                // missing, returns "" at once.
                bmp = ImageLoader.init().from(strUriPath).requestSize(512, 512).getBitmap();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }

            ExifInterface ei = null;
            try {
                ei = new ExifInterface(strUriPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A file without an orientation tag reads as ORIENTATION_UNDEFINED and falls to the
            // default branch.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap rotatedBitmap = null;
            Matrix matrix = new Matrix();

            // Only the three rotation tags change the matrix; for example ROTATE_90 gives a
            // 90-degree turn, so width and height swap in createBitmap. Normal, undefined and
            // flipped tags leave the identity matrix.
            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }

            // The filter flag set to true smooths pixels when the matrix rotates the image.
            rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The format follows the file extension; JPEG uses quality 80. For PNG the quality is
            // ignored because PNG is lossless. Any other extension writes nothing, so the stream
            // stays empty.
            if (extDrawSignature.equals(".jpg") || extDrawSignature.equals(".JPG") || extDrawSignature.equals(".jpeg") || extDrawSignature.equals(".JPEG")){

                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG,80, baos);
            }

            if (extDrawSignature.equals(".png") || extDrawSignature.equals(".PNG")){

                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            }


            // NO_WRAP leaves out line breaks so the string goes into a single form field as is.
            encodeString = Base64.encodeToString(baos.toByteArray(),Base64.NO_WRAP);

        }catch (Exception e){
            e.printStackTrace();
        }

        return encodeString;
    }

    /********************* LoadSendToEmail *********************/
    private void LoadSendToEmail(final View view, final String strEmail, final DataValueSalary item) {

        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.sendmail));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {

                try {
                    Thread.sleep(500);
                } catch (Exception e) {}

                handler.post(new Runnable() {
                    public void run() {

                        sendToEmail(view,strEmail,item);
                    }
                });
            }
        }).start();
    }

    /********************* ShowDialog *********************/
    private void ShowDialog(final View view, final DataValueSalary item) {

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_email);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // ADJUST_PAN moves the window so the soft keyboard does not cover the address field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog spans the screen width and wraps its content height.
        dialog.getWindow().setAttributes(layoutParams);

        final AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);
        final AppCompatButton btn_cancle = dialog.findViewById(R.id.btn_cancle);
        final EditText send_email = dialog.findViewById(R.id.send_email);
        send_email.setText(UserEmail);

        btn_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String strEmail = send_email.getText().toString();

                // Only an empty string is rejected; no format check is done, so spaces alone pass.
                if(strEmail.length()==0){
                    TastyToast.makeText(context,"กรุณาระบุ E-mail",TastyToast.LENGTH_SHORT,TastyToast.CONFUSING);
                }
                else{
                    // The send is started before the dialog closes; v, the save button, provides
                    // the root context for the progress dialog.
                    LoadSendToEmail(v,strEmail,item);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /********************* ShowDialogDrawSignature *********************/
    private void ShowDialogDrawSignature(final View view, final DataValueSalary item) {

        strPathSignature = "";
        StatusDrawSignaTure = false;
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_draw_signature_slip);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        dialog.setCancelable(false);

        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // The dialog is shown before its child views are looked up and wired.
        dialog.show();

        ImageView cancel = dialog.findViewById(R.id.cancel);
        // Brought to the front so the close icon stays above the signature pad and gets the taps.
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        final AppCompatButton clear = dialog.findViewById(R.id.clear);
        final AppCompatButton btn_next = dialog.findViewById(R.id.btn_next);
        final AppCompatButton btn_skip = dialog.findViewById(R.id.skip);
        final SignaturePad mSignaturePad = dialog.findViewById(R.id.signature_pad);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mSignaturePad.clear();
            }
        });

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                StatusDrawSignaTure = false;
            }
            @Override
            public void onSigned() {
                StatusDrawSignaTure = true;
            }
            @Override
            public void onClear() {
                // Clearing the pad also resets the flag, so next has to wait for a new signature.
                StatusDrawSignaTure = false;
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Clears any path from an earlier save, so sendToEmail sends no signature.
                strPathSignature = "";
                // Here view is the skip button; its root context is used for the e-mail dialog.
                ShowDialog(view,item);
                dialog.cancel();
                dialog.dismiss();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no finished stroke, the tap is ignored and the dialog stays open.
                if (StatusDrawSignaTure){
                    Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                    // The bitmap that CustomApplication.EncodeSignature returns is the one saved
                    // to disk.
                    signatureBitmap = CustomApplication.EncodeSignature(signatureBitmap);

                    // A successful save also sets strPathSignature through scanMediaFile before
                    // the e-mail dialog opens; if the save fails, the dialog just closes and the
                    // flow ends.
                    if (addJpgSignatureToGallery(signatureBitmap)) {
                        dialog.cancel();
                        dialog.dismiss();
                        ShowDialog(view,item);
                    }
                    else {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /********************* scanMediaFile *********************/
    //we have to scan the file, so it will be available in the gallery
    private void scanMediaFile(File photo) {
        // Asks the media scanner to index the new file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

        // Records the path read later by sendToEmail; this runs only after saveBitmapToJPG
        // returned without throwing.
        strPathSignature = photo.getPath();
    }

    /********************* sendToEmail *********************/
    final void sendToEmail(final View view, final String strEmail, final DataValueSalary item) {

        final JSONArray arrayJSON = new JSONArray();
        JSONObject ObjectArrayItems = new JSONObject();

        // Encoded once, here on the UI thread, and captured as a final value so getParams, which
        // can be called more than once, does not encode again.
        final String encodeSignature = strPathSignature.length()!=0 ? EncodeSignatureGallery(strPathSignature) : "";

        try {

            ObjectArrayItems.put("comp_id", item.getemp_compid());
            ObjectArrayItems.put("cycle_month", item.getcycle_month());
            ObjectArrayItems.put("cycle_year", item.getcycle_year());
            // If put throws, the array may stay empty and the request is still sent.
            arrayJSON.put(ObjectArrayItems);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL = "https://slip-api.example/application/sql_ews.php?mode=SendFilePDF";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();
                try {

                    JSONObject jsonObj = new JSONObject(response);
                    // getInt throws JSONException when StatusID is missing or not a number, which
                    // lands in the catch and shows a toast.
                    int StatusID = jsonObj.getInt("StatusID");

                    if(StatusID == 1){

                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("สำเร็จ!");
                        sweetAlertDialog.setContentText("ส่งรายการข้อมูลเงินเดือนเรียบร้อยแล้ว");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();

                        // Looked up after show(), since the alert builds its layout when first
                        // shown; the extra text is shown only on success.
                        TextView subcontent_text = sweetAlertDialog.findViewById(R.id.subcontent_text);
                        subcontent_text.setVisibility(View.VISIBLE);
                        subcontent_text.setText("หากคุณหาอีเมล Slip Online\n" +
                                "ของคุณไม่พบในกล่องจดหมาย (Inbox) \n" +
                                "กรุณาตรวจสอบในโฟลเดอร์\n" +
                                "จดหมายขยะหรือถังขยะ (Junk Email) ");
                    }
                    else{
                        progressDialog.dismiss();
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ส่งข้อมูลไม่สำเร็จกรุณาลองใหม่");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context,"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                String message;
                // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it
                // must be tested first to get the timeout message and not the generic network one.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    message = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    message = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    message = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    message = "Error : ParseError";
                } else {
                    // Any other error type ends here without a toast; the spinner has already been
                    // dismissed above.
                    return;
                }

                TastyToast.makeText(context, message, TastyToast.LENGTH_SHORT,TastyToast.ERROR);
            }
        }){
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("strEmail", strEmail);
                params.put("strSignature", encodeSignature);
                params.put("JsonValueSlip", arrayJSON.toString());
                params.put("TypeSubmit", "1");
                return params;
            }

            // ถ้ามีค่าเป็น null ให้แทนด้วย ช่องว่าง
            private Map<String, String> checkParams(Map<String, String> map){
                // Replacing the value of a key that already exists does not change the map's
                // structure, so the iterator stays valid while put is called.
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String, String> pairs = it.next();
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley's base parsing reads the headers to choose a charset, so a null header
                // map is replaced before delegating.
                if(response.headers == null)
                {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Sent through the app's shared queue; Volley delivers the listeners on the main thread,
        // where they can update dialogs.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /********************* addJpgSignatureToGallery *********************/
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("SAAA_APP"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /********************* saveBitmapToJPG *********************/
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Draws the signature onto a white ARGB_8888 canvas first, because JPEG has no alpha
        // channel and transparent pixels would not keep a white background.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        OutputStream stream = new FileOutputStream(photo);
        // Quality 80; the stream is closed only after compress returns.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /********************* getAlbumStorageDir *********************/
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so the log line appears on
        // every save after the first; the File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the shared list.
        return dataItems.size();
    }

    /********************* toggle *********************/
    public void registerToggle(int position) {
        // Flips a position's membership: position 3 absent is added, and the next toggle removes
        // it again.
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    /********************* registerFold *********************/
    public void registerFold(int position) {
        // Set has only remove(Object), so the int is boxed and the matching value is removed, not
        // an index; removing an absent position does nothing.
        unfoldedIndexes.remove(position);
    }

    /********************* registerUnfold *********************/
    public void registerUnfold(int position) {
        // Adding a position already present leaves the set unchanged.
        unfoldedIndexes.add(position);
    }
}
