/*
 * Binds a list of ArrayListingDO orders to RecyclerView rows, each showing order details, a QR
 * code of its delivery number and a status picked from count_hour and uptran_status_id. Rows in
 * the live state run a one-second Handler countdown to datetime_expired. When that time passes,
 * the row removes itself from the shared list and updates the count and empty-state views handed
 * in by the caller. Tapping a row opens a detail dialog; for live orders its card is captured to a
 * PNG in public Pictures, and Share sends that file through a FileProvider URI. Each holder's
 * handler and runnable are stopped and restarted across bind, attach and detach, so each row has
 * at most one pending tick.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray.ArrayListingDO;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.common.internal.ImmutableMap;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The list and the three views are the caller's own objects, kept by reference. Removing an
 * expired row therefore also shortens the caller's list, and the caller's count and layout views
 * change in place.
 */
@SuppressLint("SimpleDateFormat")
public class MyAdapterCreateDO extends RecyclerView.Adapter<MyAdapterCreateDO.MyViewHolder> {

    //Declare Variable
    private ArrayList<ArrayListingDO> arrayListingDOS;
    /**
     * Picks the dialog layout: "1" shows the FSC sections, and any other value shows the non-FSC
     * section.
     */
    private String typeContract;

    private Context context;
    /**
     * Caller's row-count view. It is rewritten with the new list size each time an expired row
     * removes itself.
     */
    private TextView textNumRow;
    /**
     * Swapped only when the last row expires: layoutNotData becomes visible and layoutListDo gone.
     */
    private LinearLayout layoutListDo,layoutNotData;
    private SharedPreferences spCreateDO;

    private String PathFileDo;
    /**
     * Upper bound for count_hour, 48 * 60 = 2880. Values from 0 to 2879 can reach the countdown or
     * used branches; 2880 and above always show as expired.
     */
    private int hour = 48 * 60;

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * Besides the row views, carries state that outlives a single bind: the countdown handler and
     * runnable, the QR bitmap, and the status code the dialog reads.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutPlanFSC, layoutStatus;
        public TextView textPositionNumber, textPlanFSC, textFactoryName, textConrNo, textProductName, textDeliveryNo,
                textGenDate, textUptranStatus, textCountDownTime, textPaymentType;
        public MaterialRippleLayout ShowView;
        /**
         * Created only when a row is bound into the countdown state, then kept. The attach
         * listener and the next bind clear its queue before anything new is posted, so stale ticks
         * do not reach a reused row.
         */
        public Handler handler;
        public Runnable runnable;
        public Bitmap bitmapQR;
        /**
         * Set to "1", "2" or "3" on every bind, and "0" only before the first bind. ShowViewDialog
         * hides Share and adds a watermark for "2" and "3".
         */
        public String StatusBackground = "0";




        public MyViewHolder(View view) {
            super(view);
            textPositionNumber = view.findViewById(R.id.position_number);
            textCountDownTime = view.findViewById(R.id.count_down_time);
            textUptranStatus = view.findViewById(R.id.uptran_status);
            textPaymentType = view.findViewById(R.id.payment_type);
            textGenDate = view.findViewById(R.id.gen_date);
            textFactoryName = view.findViewById(R.id.factory_name);
            textDeliveryNo = view.findViewById(R.id.delivery_no);
            ShowView = view.findViewById(R.id.show_view);
            textConrNo = view.findViewById(R.id.conr_no);
            textProductName = view.findViewById(R.id.product_name);
            layoutStatus = view.findViewById(R.id.layout_status);
            LayoutPlanFSC = view.findViewById(R.id.layout_plan_fsc);
            textPlanFSC = view.findViewById(R.id.plan_fsc);

        }
    }
    /**
     * No argument is checked for null; a null list fails on the first getItemCount call.
     */
    public MyAdapterCreateDO(Context context, ArrayList<ArrayListingDO> arrayListingDOS ,TextView textNumRow,LinearLayout layoutNotData,LinearLayout layoutListDo,
                             String typeContract) {
        this.context = context;
        this.arrayListingDOS = arrayListingDOS ;
        this.textNumRow = textNumRow ;
        this.layoutNotData = layoutNotData;
        this.layoutListDo = layoutListDo;
        this.typeContract = typeContract;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the root layout params from list_value_do.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_value_do, parent, false);

        final MyViewHolder holder = new MyViewHolder(view);
        // Pauses the countdown while the row is off the window and resumes it when the row comes
        // back, so hidden views do not tick.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only rows bound into the countdown state have a runnable. Clearing the queue
                // first leaves a single tick chain, and the next tick comes one second later.
                if (holder.runnable != null && holder.handler != null) {
                    holder.handler.removeCallbacksAndMessages(null);
                    holder.handler.postDelayed(holder.runnable, 1000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (holder.handler != null) {
                    holder.handler.removeCallbacksAndMessages(null);
                }
                // Dropping transient state lets RecyclerView recycle the detached view;
                // onBindViewHolder sets it again on the next bind.
                if (v.hasTransientState()) {
                    v.setHasTransientState(false);
                }
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder,final int position) {
        // Runs first so that only rows newly reached by scrolling slide in.
        setAnimation(holder.itemView, position);
        // Ticks still posted from this holder's previous row stop before it is bound again.
        if (holder.handler != null) {
            holder.handler.removeCallbacksAndMessages(null);
        }
        // With no runnable, a row rebound into the used or expired state is not restarted by the
        // attach listener.
        holder.runnable = null;
        if (holder.itemView.hasTransientState()) {
            holder.itemView.setHasTransientState(false);
        }
        // A view with transient state is not recycled by RecyclerView, so while attached the
        // countdown runnable keeps updating the row it was bound to.
        holder.itemView.setHasTransientState(true);
        final ArrayListingDO aldo = arrayListingDOS.get(position);
        final int sdk = Build.VERSION.SDK_INT;
        spCreateDO = context.getSharedPreferences("TempCreateDO",Context.MODE_PRIVATE);

        // The shown number is one-based, so position 0 displays "1".
        holder.textPositionNumber.setText(position + 1 + "");
        final String expired = aldo.getdatetime_expired();
        holder.textConrNo.setText(aldo.getpromise_id());
        holder.textProductName.setText(aldo.getproduct());
        holder.textFactoryName.setText(aldo.getfactory_name());

        // Only plan "B3" shows the plan row, with "-" in place of an empty plan_no.
        String plan = aldo.getpl_id();
        if (plan.equals("B3")){
            holder.LayoutPlanFSC.setVisibility(View.VISIBLE);
            if (aldo.getplan_no().length() != 0){
                holder.textPlanFSC.setText(aldo.getplan_no());
            }else {
                holder.textPlanFSC.setText("-");
            }
        }else {
            holder.LayoutPlanFSC.setVisibility(View.GONE);
        }

        // An empty count_hour counts as 0 and so still falls inside the range checked below.
        int x;
        if (aldo.getcount_hour().length() != 0) {
            x = Integer.parseInt(aldo.getcount_hour());
        } else {
            x = 0;
        }
        // Worked cases: count_hour "150" with status "0" starts the countdown, and "150" with "2"
        // shows the used text. "0" with "2" falls to the expired branch because that branch needs
        // a count above 0. "3000" with any status is expired.
        if (x >= 0 && x < hour && aldo.getuptran_status_id().equals("0")) {
            holder.layoutStatus.setVisibility(View.VISIBLE);
            holder.StatusBackground = "1";
            // Handler() binds to the looper of the binding thread, the UI thread, so each tick may
            // update views directly.
            holder.handler = new Handler();
            // Ticks every second until the D/O expires, then removes the row
            final Runnable runnable = new Runnable() {
                @SuppressLint("SetTextI18n")
                public void run() {
                    // Re-posting before the work keeps the chain alive even when parsing throws
                    // below. Only the expired branch removes it.
                    holder.handler.postDelayed(this, 1000);
                    try {
                        // expired must be year-month-day with 24-hour time and seconds. Any other
                        // form throws, is logged, and is retried every second.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date stopDate = format.parse(expired);
                        Date now = new Date();

                        // Once past expiry, the tick stops itself, hides the row, and removes the
                        // order from the list before any redraw can show it again.
                        if (now.after(stopDate)) {
                            holder.textCountDownTime.setText("เลขที่ DO หมดอายุ");
                            // setBackground needs API 16 (JELLY_BEAN), so older releases use
                            // setBackgroundDrawable for the same drawable.
                            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                                holder.textCountDownTime.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.border_countdown_r));
                            } else {
                                holder.textCountDownTime.setBackground(ContextCompat.getDrawable(context, R.drawable.border_countdown_r));
                            }
                            holder.handler.removeCallbacksAndMessages(null);
                            holder.runnable = null;
                            holder.ShowView.setVisibility(View.GONE);
                            // Position is read at tick time, because earlier removals may have
                            // shifted this row since it was bound.
                            int listItem = holder.getAdapterPosition();
                            arrayListingDOS.remove(listItem);
                            notifyItemRemoved(listItem);
                            // Rebinding the rows after the gap renumbers their one-based labels.
                            notifyItemRangeChanged(listItem, arrayListingDOS.size());

                            textNumRow.setText(arrayListingDOS.size()+"");
                            if (arrayListingDOS.size() == 0){
                                layoutNotData.setVisibility(View.VISIBLE);
                                layoutListDo.setVisibility(View.GONE);
                            }
                        } else {
                            // Example: diff 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds,
                            // shown as "01 : 02 : 03". Hours do not wrap at 24, so 30 hours left
                            // shows "30".
                            long diff = stopDate.getTime() - now.getTime();
                            long hours = diff / (60 * 60 * 1000);
                            long Minute = (diff / (60 * 1000)) % 60;
                            long Second = (diff / 1000) % 60;

                            // The border is set again on every tick. A row that was expired and is
                            // rebound into this state therefore gets back the countdown border.
                            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                                holder.textCountDownTime.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.border_countdown_b));
                            } else {
                                holder.textCountDownTime.setBackground(ContextCompat.getDrawable(context, R.drawable.border_countdown_b));
                            }
                            holder.textCountDownTime.setText("เหลือเวลาอีก " + String.format("%02d", hours) + " : " + String.format("%02d", Minute) + " : " + String.format("%02d", Second) + " น.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            holder.runnable = runnable;
            holder.handler.postDelayed(runnable, 1000);
        } else if (x > 0 && x < hour && aldo.getuptran_status_id().equals("2")) {
            holder.layoutStatus.setVisibility(View.GONE);
            holder.StatusBackground = "2";
            holder.textCountDownTime.setText("เลขที่ D/O ถูกใช้งานแล้ว");
            holder.textCountDownTime.setBackground(ContextCompat.getDrawable(context, R.drawable.border_countdown_r));
        } else {
            holder.StatusBackground = "3";
            holder.layoutStatus.setVisibility(View.GONE);
            holder.textCountDownTime.setText("เลขที่ D/O หมดอายุ");
            holder.textCountDownTime.setBackground(ContextCompat.getDrawable(context, R.drawable.border_countdown_r));
        }

        holder.textUptranStatus.setText(aldo.getuptran_status());
        // Only uptran_status_id "0" gets the primary colour; every other id shows in red.
        if (aldo.getuptran_status_id().equals("0")) {
            holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.Red));
        }
        if (aldo.getpayment_type().length() != 0) {
            holder.textPaymentType.setText(aldo.getpayment_type());
        } else {
            holder.textPaymentType.setText("-");
        }
        holder.textDeliveryNo.setText(aldo.getdelivery_no());
        String datemonth = CustomApplication.datemonthFull(aldo.getgen_date());
        holder.textGenDate.setText(datemonth);

        // Rebuilt on every bind and stored on the holder, so a click passes the QR of the order
        // now bound. It stays null if encoding failed.
        holder.bitmapQR = generateQrcode(aldo);

        holder.ShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // aldo and holder are captured per bind, so a recycled row opens the dialog for
                // its newest order.
                ShowViewDialog(aldo, holder, v, holder.bitmapQR, holder.StatusBackground);
            }
        });
    }
    /**
     * Fills a one-off dialog from the order, chosen by typeContract and the row status. For live
     * rows it also schedules a capture of the card, and Share later sends that saved file.
     */
    @SuppressLint("SetTextI18n,InflateParams")
    private void ShowViewDialog(final ArrayListingDO aldo, final MyViewHolder holder, final View view, Bitmap Bitmap_QR, String statusBackground) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_detail_do);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copying the current window attributes before changing size keeps every other setting.
        // The dialog then spans the screen width and wraps its height to the card.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        TextView textFsc;
        LinearLayout layoutFsc,layoutFsc2,layoutNonFsc;
        ImageView Qr_Code;
        FloatingActionButton Cancel;
        FloatingActionButton Share;
        CardView layoutCapture;
        TextView branchName,genDate ,namecompany,branchtel,delivery_no,product_fsc,
                plan_name_fsc,plan_no_fsc,address1_fsc,address2_fsc,document_no_fsc,customer_name_fsc,
                product_name_fsc,price_fsc,factory_name , trans_price_status ,factory_name_fsc,trans_price_status_fsc,
                document_no,customer_name,product_name,price,bg_do;

        textFsc = dialog.findViewById(R.id.text_fsc);
        layoutFsc = dialog.findViewById(R.id.layout_fsc);
        layoutFsc2 = dialog.findViewById(R.id.layout_fsc2);
        layoutNonFsc = dialog.findViewById(R.id.layout_non_fsc);
        Qr_Code = dialog.findViewById(R.id.qr_code);
        Cancel = dialog.findViewById(R.id.cancel);
        Share = dialog.findViewById(R.id.share);
        layoutCapture = dialog.findViewById(R.id.layout_capture);
        branchName = dialog.findViewById(R.id.branch_name);
        genDate  = dialog.findViewById(R.id.gen_date);
        namecompany  = dialog.findViewById(R.id.namecompany);
        branchtel  = dialog.findViewById(R.id.branchtel);
        delivery_no  = dialog.findViewById(R.id.delivery_no);
        product_fsc  = dialog.findViewById(R.id.product_fsc);
        plan_name_fsc  = dialog.findViewById(R.id.plan_name_fsc);
        plan_no_fsc  = dialog.findViewById(R.id.plan_no_fsc);
        address1_fsc  = dialog.findViewById(R.id.address1_fsc);
        address2_fsc  = dialog.findViewById(R.id.address2_fsc);
        document_no_fsc  = dialog.findViewById(R.id.document_no_fsc);
        customer_name_fsc  = dialog.findViewById(R.id.customer_name_fsc);
        product_name_fsc  = dialog.findViewById(R.id.product_name_fsc);
        price_fsc  = dialog.findViewById(R.id.price_fsc);
        factory_name  = dialog.findViewById(R.id.factory_name);
        trans_price_status  = dialog.findViewById(R.id.trans_price_status);
        factory_name_fsc  = dialog.findViewById(R.id.factory_name_fsc);
        trans_price_status_fsc  = dialog.findViewById(R.id.trans_price_status_fsc);
        document_no  = dialog.findViewById(R.id.document_no);
        customer_name  = dialog.findViewById(R.id.customer_name);
        product_name  = dialog.findViewById(R.id.product_name);
        price  = dialog.findViewById(R.id.price);
        bg_do =  dialog.findViewById(R.id.bg_do);

        // Both layouts are always filled with data below; this choice only decides which one is
        // visible.
        if (typeContract.equals("1")){
            textFsc.setVisibility(View.VISIBLE);
            layoutFsc2.setVisibility(View.VISIBLE);
            layoutFsc.setVisibility(View.VISIBLE);
            layoutNonFsc.setVisibility(View.GONE);
        }else {
            layoutFsc2.setVisibility(View.GONE);
            textFsc.setVisibility(View.GONE);
            layoutFsc.setVisibility(View.GONE);
            layoutNonFsc.setVisibility(View.VISIBLE);
        }

        genDate.setText(CustomApplication.dateThai(aldo.getgen_date()));
        branchName.setText(aldo.getbranchname());
        namecompany.setText(aldo.getnamecompany());
        branchtel.setText("เบอร์โทรศัพท์ : "+aldo.getbranchtel());
        delivery_no.setText(aldo.getdelivery_no());
        product_fsc.setText(aldo.getproduct_group());
        factory_name_fsc.setText(aldo.getfactory_name());
        trans_price_status_fsc.setText(aldo.gettrans_price_status());
        plan_name_fsc.setText(aldo.getplan_name());

        plan_no_fsc.setText(aldo.getplan_no());
        // Address lines are joined from the doc_* fields, each with a fixed prefix and single
        // spaces between them.
        address1_fsc.setText("เลขที่ "+aldo.getdoc_no()+" "+
                "หมู่ที่ "+aldo.getdoc_moo()+" "+
                "ต."+aldo.getdoc_tumbon());
        address2_fsc.setText("อ."+aldo.getdoc_ampao()+" "+
                "จ."+aldo.getdoc_city());


        document_no_fsc.setText(aldo.getpromise_id());
        customer_name_fsc   .setText(aldo.getsupplier_name());
        product_name_fsc.setText(aldo.getproduct());
        price_fsc.setText(aldo.getprice());
        document_no.setText(aldo.getpromise_id());
        customer_name.setText(aldo.getsupplier_name());
        product_name.setText(aldo.getproduct());
        factory_name.setText(aldo.getfactory_name());
        trans_price_status.setText(aldo.gettrans_price_status());
        price.setText(aldo.getprice());
        Qr_Code.setImageBitmap(Bitmap_QR);
        // A one-element array lets the capture runnable store a file that the Share listener later
        // reads, since anonymous classes may only capture effectively final locals.
        final File[] captured = new File[1];
        if (statusBackground.equals("2")){
            Share.setVisibility(View.GONE);
            bg_do.setText("ถูกใช้งานแล้ว");
            bg_do.setTextColor(context.getResources().getColor(R.color.bg_do_r));
            bg_do.bringToFront();
            // FLAG_SECURE blocks screenshots and screen recording of used or expired D/Os, and
            // Share is hidden as well.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }else if (statusBackground.equals("3")){
            Share.setVisibility(View.GONE);
            bg_do.setText("หมดอายุแล้ว");
            bg_do.setTextColor(context.getResources().getColor(R.color.bg_do_r));
            bg_do.bringToFront();
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            Share.setVisibility(View.VISIBLE);
            bg_do.setText("SAAA APP");
            bg_do.setTextColor(context.getResources().getColor(R.color.bg_do));
            // Capture the card as an image once it has been laid out
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable does not re-post itself. If the card still has no size after
                    // that second, nothing is saved and Share does nothing.
                    if (layoutCapture.getWidth() != 0 || layoutCapture.getHeight() != 0){
                        // Each dialog keeps its own capture, so Share sends the image saved for
                        // this dialog's order.
                        captured[0] = saveBitMap(context, layoutCapture,aldo);
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        }
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(captured[0] != null){

                    // The authority string must match a FileProvider declared for this app;
                    // getUriForFile throws otherwise.
                    Uri URI = FileProvider.getUriForFile(context, "com.AltaLor.android.SAAA_APP.provider", captured[0]);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, URI);
                    // NEW_TASK lets startActivity work when the adapter's context is not an
                    // Activity.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                }
            }
        });
        dialog.show();
    }


    /**
     * Encodes getdelivery_no() as a 150 by 150 QR code with a one-module margin and paints it into
     * an ARGB bitmap, black for set modules and white elsewhere. Any exception is logged and null
     * is returned.
     */
    private Bitmap generateQrcode(ArrayListingDO aldo) {
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bmp = null;
        try {
            BitMatrix bitMatrix = writer.encode(aldo.getdelivery_no(), BarcodeFormat.QR_CODE, 150,150, ImmutableMap.of(EncodeHintType.MARGIN,1));
            bmp = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            // x walks the height and y the width. The requested size is square, so both bounds are
            // the same.
            for (int x=0;x<bitMatrix.getHeight();x++){
                for (int y=0;y<bitMatrix.getWidth();y++){
                    bmp.setPixel(x,y,bitMatrix.get(x,y)? Color.BLACK:Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Draws the view's background, or plain white if it has none, and then the view itself into a
     * bitmap of the view's current size. The caller must wait until the view has been laid out.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    //File
    private File saveBitMap(Context context, View drawView,ArrayListingDO aldo) {
        // Saves into a SAAA_APP folder under the public Pictures directory and returns null if
        // that folder cannot be created.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if(!isDirectoryCreated)
                return null;
        }
        // The file name depends only on getdelivery_no_file(), so opening the same order again
        // overwrites its earlier image.
        String filename = pictureFileDir.getPath() +  File.separator + "App_" + aldo.getdelivery_no_file() + ".png";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            // The result of createNewFile is ignored. An existing file is simply truncated by the
            // stream opened next.
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                oStream.flush();
            } finally {
                oStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted, and null tells the caller there is nothing to
            // share.
            pictureFile.delete();
            return null;
        }
        // Scanning runs only after a successful write, so only complete images are announced.
        scanMediaFile(pictureFile);
        return pictureFile;
    }
    /**
     * Asks the media scanner to index the saved image so it shows in gallery apps, and records its
     * path in PathFileDo.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        PathFileDo = photo.getPath();
    }
    /**
     * Animates a row only when its position is beyond every one animated before. Binding 0 to 5
     * animates each of them; scrolling back to 2 does not.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
            lastPosition = position;
        }
    }
    /**
     * Counts the shared list as it is now, so rows removed by expired countdowns drop out at once.
     */
    @Override
    public int getItemCount() {
        return arrayListingDOS.size();
    }
}
