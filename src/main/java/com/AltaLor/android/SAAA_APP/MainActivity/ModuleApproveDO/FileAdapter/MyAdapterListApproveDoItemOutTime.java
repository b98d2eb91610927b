/*
 * Renders each delivery-order record of one list as a card row, and opens a detail dialog for it
 * on tap. onBindViewHolder fills the row from an ArrayListingApproveDO and decides a status code
 * ("0", "2" or "3"), which it keeps in the holder's StatusBackground. It also draws the delivery
 * number as a QR bitmap through generateQrcode and stores it in the holder's bitmapQR. The row's
 * click listener passes the item, that code and that bitmap to ShowViewDialog, which fills a
 * dialog layout and overlays a status text. Because the holder carries this state from bind to
 * click, a click reflects the latest bind of that holder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.ArrayListingApproveDO;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.common.internal.ImmutableMap;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;

public class MyAdapterListApproveDoItemOutTime extends RecyclerView.Adapter<MyAdapterListApproveDoItemOutTime.MyViewHolder> {

    /**
     * Used for color lookups while binding and in the dialog; the dialog itself is built from the
     * clicked view's context.
     */
    private Context context;
    private ArrayList<ArrayListingApproveDO> arrayListingApproveDOS;
    /**
     * Threshold compared with count_hour: a status "3" record is flagged as expired only when
     * count_hour is greater than 2880 (48*60).
     */
    private int hour = 48*60;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_approve_item_do, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are recycled, so every visibility, text and color below must be set on each
        // branch of each bind, or values from a previous row would show through.
        final ArrayListingApproveDO item = arrayListingApproveDOS.get(position);
        // Shown numbers are 1-based: position 0 displays "1".
        holder.textPositionNumber.setText(""+(position+1));

        // The approval comment row appears only for status id "4" with a non-empty comment; every
        // other case hides it.
        if(item.getuptran_status_id().equals("4") && item.getapprove_comment().length() != 0)
        {
            holder.layoutTextComment.setVisibility(View.VISIBLE);
            holder.TextCommentApprove.setText(item.getapprove_comment());
        } else {
            holder.layoutTextComment.setVisibility(View.GONE);
        }

        // Reset before the status checks: the expiry row starts hidden and the status code starts
        // as "2" for status id "2" or "0" otherwise. Only the expired case below changes them, so
        // a reused holder never keeps an earlier row's expired state.
        holder.layoutEXP.setVisibility(View.GONE);
        holder.StatusBackground = item.getuptran_status_id().equals("2") ? "2" : "0";
        if(item.getuptran_status_id().equals("3")) {

            // An empty count_hour counts as 0 and never expires; a non-numeric value makes
            // parseInt throw NumberFormatException. Example: status "3" with count_hour "3000"
            // gives 3000 > 2880, so the expiry row shows and the code becomes "3"; "2880" or a
            // negative value leaves it hidden.
            int CountHour = 0;
            if(item.getcount_hour().length() != 0){
                CountHour = Integer.parseInt(item.getcount_hour());
            }
            if(CountHour >=0) {
                if(CountHour > hour) {
                    holder.layoutEXP.setVisibility(View.VISIBLE);
                    holder.TextEXP.setText("เลขที่ D/O หมดอายุ");
                    holder.StatusBackground = "3";
                }
            }
        }



        holder.textConrNo.setText(item.getpromise_id());
        holder.textProductName.setText(item.getproduct());
        holder.textFactoryName.setText(item.getfactory_name());

        // The plan row is shown only for pl_id "B3", with "-" standing in for an empty plan
        // number.
        if(item.getpl_id().equals("B3"))
        {
            holder.LayoutPlanFSC.setVisibility(View.VISIBLE);
            if(item.getplan_no().length() != 0) {
                holder.textPlanFSC.setText(item.getplan_no());
            }else{
                holder.textPlanFSC.setText("-");
            }
        } else {
            holder.LayoutPlanFSC.setVisibility(View.GONE);
        }
        holder.textPrice.setText(item.getprice());
        holder.textBranch.setText(item.getbranchname());
        holder.textUptranStatus.setText(item.getuptran_status());

        // Status text color: "0" uses the primary color, "3" orange, and every other id, including
        // "2" and "4", red.
        if(item.getuptran_status_id().equals("0")){
            holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if(item.getuptran_status_id().equals("3")) {
            holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.Orange));
        }else {
            holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // An empty payment type is shown as "-".
        if(item.getpayment_type().length() != 0) {
            holder.textPaymentType.setText(item.getpayment_type());
        }else {
            holder.textPaymentType.setText("-");
        }
        holder.textDeliveryNo.setText(item.getdelivery_no());
        // The row formats gen_date with CustomApplication.datemonthFull, while the dialog formats
        // the same field with CustomApplication.dateThai.
        String g_d = CustomApplication.datemonthFull(item.getgen_date());
        holder.textGenDate.setText(g_d);
        holder.textTransPrice.setText(item.getTrans_price());
        holder.textTransferName.setText(item.getTransfer_name());
        // Without a transfer rate id, the transfer name row is hidden and the transfer price is
        // painted red; otherwise the row is shown and the price is black. Both branches set both
        // properties, which keeps recycled holders consistent.
        if(item.getTransrate_id().length() == 0)
        {
            holder.LayoutTransferName.setVisibility(View.GONE);
            holder.textTransPrice.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            holder.LayoutTransferName.setVisibility(View.VISIBLE);
            holder.textTransPrice.setTextColor(context.getResources().getColor(R.color.Black));
        }
        // Regenerated on every bind and kept on the holder so the click handler can hand it to the
        // dialog; it is null when encoding fails.
        holder.bitmapQR = generateQrcode(item);
        // The listener reads holder.bitmapQR and holder.StatusBackground when the click happens,
        // so it passes whatever the latest bind of this holder stored, together with the item
        // captured for this bind.
        holder.ShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowViewDialog(item, holder, v, holder.bitmapQR, holder.StatusBackground);
            }
        });
    }

    /**
     * A null list passed to the constructor makes this throw NullPointerException.
     */
    @Override
    public int getItemCount() {
        return arrayListingApproveDOS.size();
    }

    /**
     * Caches the row's views and carries per-row state (bitmapQR, StatusBackground) from
     * onBindViewHolder to the click handler.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textPositionNumber, textCountDownTime, textUptranStatus, textBranch, textPaymentType,
        textGenDate, textFactoryName, textDeliveryNo, textPrice,textConrNo, textProductName, textPlanFSC,
        textTransferName, textTransPrice, TextCommentApprove, TextEXP;

        public Handler handler;
        public Bitmap bitmapQR;
        public LinearLayout layoutStatus, LayoutPlanFSC, LayoutTransferName, layoutTextComment, layoutEXP;
        public com.balysv.materialripple.MaterialRippleLayout ShowView;

        /**
         * Status code read by ShowViewDialog: "2" and "3" turn on the status overlay and the
         * secure window flag; any other value shows the default overlay text.
         */
        public String  StatusBackground = "0";

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            textPositionNumber = itemView.findViewById(R.id.position_number);
            textCountDownTime = itemView.findViewById(R.id.count_down_time);
            textUptranStatus = itemView.findViewById(R.id.uptran_status);
            textBranch = itemView.findViewById(R.id.branch_name);
            textPaymentType = itemView.findViewById(R.id.payment_type);
            textGenDate = itemView.findViewById(R.id.gen_date);
            textFactoryName = itemView.findViewById(R.id.factory_name);
            textDeliveryNo = itemView.findViewById(R.id.delivery_no);
            textPrice = itemView.findViewById(R.id.price);
            ShowView = itemView.findViewById(R.id.show_view);

            textConrNo = itemView.findViewById(R.id.conr_no);
            textProductName = itemView.findViewById(R.id.product_name);
            layoutStatus = itemView.findViewById(R.id.layout_status);
            LayoutPlanFSC = itemView.findViewById(R.id.layout_plan_fsc);
            textPlanFSC = itemView.findViewById(R.id.plan_fsc);
            LayoutTransferName = itemView.findViewById(R.id.layout_transfer_name);
            textTransPrice = itemView.findViewById(R.id.trans_price);
            textTransferName = itemView.findViewById(R.id.transfer_name);
            TextCommentApprove = itemView.findViewById(R.id.text_comment);
            layoutTextComment = itemView.findViewById(R.id.layout_commnet);
            TextEXP = itemView.findViewById(R.id.text_exp);
            layoutEXP = itemView.findViewById(R.id.layout_exp);
        }
    }
    /**
     * The list is kept by reference, not copied, so later changes to it appear only after the
     * caller notifies the adapter.
     */
    public MyAdapterListApproveDoItemOutTime(Context context, ArrayList<ArrayListingApproveDO> arrayListingApproveDOS) {
        this.context = context;
        this.arrayListingApproveDOS = arrayListingApproveDOS;
    }

    /**
     * Builds a new dialog on each tap. It drops the title bar and makes the window background
     * transparent. It then copies the current window attributes before overriding the width to
     * MATCH_PARENT and the height to WRAP_CONTENT, so the other attributes are kept.
     */
    private void ShowViewDialog(final ArrayListingApproveDO item, MyViewHolder holder, View vv, Bitmap bitmap, String StatusBackground)
    {
        final Dialog mBottomSheetDialog = new Dialog (vv.getRootView().getContext());

        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mBottomSheetDialog.setContentView(R.layout.dialog_show_detail_do);

        mBottomSheetDialog.setCancelable(true);

        mBottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mBottomSheetDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final TextView TextFsc = mBottomSheetDialog.findViewById(R.id.text_fsc);
        final LinearLayout layoutFsc = mBottomSheetDialog.findViewById(R.id.layout_fsc);
        final LinearLayout layoutFsc2 = mBottomSheetDialog.findViewById(R.id.layout_fsc2);
        final LinearLayout layoutNonFsc = mBottomSheetDialog.findViewById(R.id.layout_non_fsc);
        final ImageView QR_code = mBottomSheetDialog.findViewById(R.id.qr_code);

        FloatingActionButton cancel = mBottomSheetDialog.findViewById(R.id.cancel);
        FloatingActionButton share = mBottomSheetDialog.findViewById(R.id.share);
        // The share button is always hidden here, which leaves cancel as the only action button.
        share.setVisibility(View.GONE);
        CardView capture = mBottomSheetDialog.findViewById(R.id.layout_capture);

        TextView Branch_name = mBottomSheetDialog.findViewById(R.id.branch_name);
        TextView Gen_date = mBottomSheetDialog.findViewById(R.id.gen_date);
        TextView Namecompany = mBottomSheetDialog.findViewById(R.id.namecompany);
        TextView Branchtel = mBottomSheetDialog.findViewById(R.id.branchtel);
        TextView delivery_no = mBottomSheetDialog.findViewById(R.id.delivery_no);
        TextView delivery_product_fsc = mBottomSheetDialog.findViewById(R.id.product_fsc);
        TextView delivery_plan_name_fsc = mBottomSheetDialog.findViewById(R.id.plan_name_fsc);
        TextView delivery_plan_no_fsc = mBottomSheetDialog.findViewById(R.id.plan_no_fsc);
        TextView delivery_address1 = mBottomSheetDialog.findViewById(R.id.address1_fsc);
        TextView delivery_address2 = mBottomSheetDialog.findViewById(R.id.address2_fsc);
        TextView document_no_fsc = mBottomSheetDialog.findViewById(R.id.document_no_fsc);
        TextView customer_name_fsc = mBottomSheetDialog.findViewById(R.id.customer_name_fsc);
        TextView product_name_fsc = mBottomSheetDialog.findViewById(R.id.product_name_fsc);
        TextView price_fsc = mBottomSheetDialog.findViewById(R.id.price_fsc);

        TextView factory_name = mBottomSheetDialog.findViewById(R.id.factory_name);
        TextView trans_price_status = mBottomSheetDialog.findViewById(R.id.trans_price_status);
        TextView factory_name_fsc = mBottomSheetDialog.findViewById(R.id.factory_name_fsc);
        TextView trans_price_status_fsc = mBottomSheetDialog.findViewById(R.id.trans_price_status_fsc);

        TextView document_no = mBottomSheetDialog.findViewById(R.id.document_no);
        TextView customer_name = mBottomSheetDialog.findViewById(R.id.customer_name);
        TextView product_name = mBottomSheetDialog.findViewById(R.id.product_name);
        TextView price = mBottomSheetDialog.findViewById(R.id.price);
        TextView bg_do = mBottomSheetDialog.findViewById(R.id.bg_do);

        final Dialog finalMBottomSheetDialog = mBottomSheetDialog;

        // pl_id "B8" shows the FSC blocks and hides the non-FSC block, and any other value does
        // the reverse. Both sets of text views are filled below either way, so the visible block
        // is always populated.
        if(item.getpl_id().equals("B8"))
        {
            TextFsc.setVisibility(View.VISIBLE);
            layoutFsc2.setVisibility(View.VISIBLE);
            layoutFsc.setVisibility(View.VISIBLE);
            layoutNonFsc.setVisibility(View.GONE);
        } else {
            layoutFsc2.setVisibility(View.GONE);
            TextFsc.setVisibility(View.GONE);
            layoutFsc.setVisibility(View.GONE);
            layoutNonFsc.setVisibility(View.VISIBLE);
        }
        Gen_date.setText(CustomApplication.dateThai(item.getgen_date()));
        Branch_name.setText(item.getbranchname());
        Namecompany.setText(item.getnamecompany());
        Branchtel.setText("เบอร์โทรศัพท์ : "+item.getbranchtel());
        delivery_no.setText(item.getdelivery_no());
        delivery_product_fsc.setText(item.getproduct_group());
        factory_name_fsc.setText(item.getfactory_name());
        trans_price_status_fsc.setText(item.gettrans_price_status());
        delivery_plan_name_fsc.setText(item.getplan_name());
        delivery_plan_no_fsc.setText(item.getplan_no());
        // The address is split over two lines built from five document address fields; empty
        // fields still produce their fixed prefixes.
        String add_1 = item.getdoc_no();
        String add_2 = item.getdoc_moo();
        String add_3 = item.getdoc_tumbon();
        String add_4 = item.getdoc_ampao();
        String add_5 = item.getdoc_city();
        delivery_address1.setText("เลขที่ "+add_1+" หมู่ที่ "+add_2+" ต."+add_3);
        delivery_address2.setText("อ."+add_4+" จ."+add_5);
        document_no_fsc.setText(item.getpromise_id());
        customer_name_fsc.setText(item.getsupplier_name());
        product_name_fsc.setText(item.getproduct());
        price_fsc.setText(item.getprice());
        document_no.setText(item.getpromise_id());
        customer_name.setText(item.getsupplier_name());
        product_name.setText(item.getproduct());
        factory_name.setText(item.getfactory_name());
        trans_price_status.setText(item.gettrans_price_status());
        price.setText(item.getprice());
        QR_code.setImageBitmap(bitmap);

        // For code "2" or "3", a status word is written in the bg_do_r color and brought in front
        // of the content. FLAG_SECURE is also set on the dialog window, which keeps it out of
        // screenshots and non-secure displays. Any other code shows the app name in the bg_do
        // color without the flag.
        if(StatusBackground.equals("2"))
        {
            bg_do.setText("ถูกใช้งานแล้ว");
            bg_do.setTextColor(context.getResources().getColor(R.color.bg_do_r));
            bg_do.bringToFront();
            finalMBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        else if(StatusBackground.equals("3")){
            bg_do.setText("หมดอายุแล้ว");
            bg_do.setTextColor(context.getResources().getColor(R.color.bg_do_r));
            bg_do.bringToFront();
            finalMBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        }
        else{
            bg_do.setText("SAAA APP");
            bg_do.setTextColor(context.getResources().getColor(R.color.bg_do));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog also closes on back press or an outside touch, because it was made
                // cancelable above.
                finalMBottomSheetDialog.dismiss();
                finalMBottomSheetDialog.cancel();
            }
        });

        mBottomSheetDialog.show();
    }


    /**
     * Encodes the delivery number into a QR matrix of at least 150 by 150 with a one-module quiet
     * zone, then copies it pixel by pixel into an ARGB_8888 bitmap, with set modules black and
     * unset ones white. Exceptions are printed and swallowed. If encode fails, the method returns
     * null, because the bitmap is assigned only after encoding succeeds.
     */
    private Bitmap generateQrcode(ArrayListingApproveDO doS){

        QRCodeWriter writer = new QRCodeWriter();
        Bitmap finalBitmap = null;
        try {
            BitMatrix bitMatrix = writer.encode(doS.getdelivery_no(), BarcodeFormat.QR_CODE, 150, 150, ImmutableMap.of(EncodeHintType.MARGIN, 1));
            final int w = bitMatrix.getWidth();
            final int h = bitMatrix.getHeight();
            final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            finalBitmap = bitmap;

            // Columns run in the outer loop and rows in the inner loop, one setPixel call per
            // pixel: 22,500 calls for a 150 by 150 matrix.
            for(int i = 0; i < w; i++){
                for(int j = 0; j< h;j++){
                    bitmap.setPixel(i,j, bitMatrix.get(i,j) ? Color.BLACK: Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return finalBitmap;
    }

}
