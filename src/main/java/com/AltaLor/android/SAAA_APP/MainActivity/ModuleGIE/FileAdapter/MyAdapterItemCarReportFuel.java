/*
 * Shows one fuel-report row per car: car id, mileage range, litres used and approval status. Each
 * row also has a nested list of work-order fuel values drawn by MyAdapterItemReportFuel. When the
 * car has attachments, a counter button opens a dialog that lists them through
 * MyAdapterAttachFileGIE. Only the first row shows the top header block. The Activity is kept only
 * to pass it to the attachment adapter, while the Context is used for layout managers, colours and
 * the inner adapters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemCarReportFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterItemCarReportFuel extends RecyclerView.Adapter<MyAdapterItemCarReportFuel.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textCarId, textMile, textUseOli, textStatus, textCountFile;
        public LinearLayout layoutTop;
        public MaterialRippleLayout RippleFile;
        /**
         * Configured once per created row: nested scrolling is off so the inner list scrolls with
         * the outer one, and its height varies with the number of work orders.
         */
        public RecyclerView listWork;

        public MyViewHolder(View itemView) {
            super(itemView);

            textCarId = itemView.findViewById(R.id.car_id);
            textMile = itemView.findViewById(R.id.mile);
            textUseOli = itemView.findViewById(R.id.use_oil);
            textStatus = itemView.findViewById(R.id.status);
            layoutTop = itemView.findViewById(R.id.layout_top);
            RippleFile = itemView.findViewById(R.id.ripple_file);
            textCountFile = itemView.findViewById(R.id.count_file);

            listWork = itemView.findViewById(R.id.list_work);
            listWork.setItemAnimator(new DefaultItemAnimator());
            listWork.setHasFixedSize(false);
            listWork.setNestedScrollingEnabled(false);
        }
    }

    private ArrayList<ArrayItemCarReportFuel> arrayItemHeadCars;
    private Context context;
    private Activity activity;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayItemCarReportFuel itemHeadCar = arrayItemHeadCars.get(position);


        // Only the first row shows the top header layout
        if ((position + 1) == 1) {
            holder.layoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTop.setVisibility(View.GONE);
        }

        holder.textCarId.setText(itemHeadCar.getCar_id_c());

        // The two readings are joined as text, not subtracted: start 1200 and end 1350 show "1200
        // - 1350".
        String mile = itemHeadCar.getMile_start() + " - " + itemHeadCar.getMile_end();
        holder.textMile.setText(mile);
        holder.textUseOli.setText(itemHeadCar.getSumOil() + " ลิตร");


        // Only statuses "1" and "2" set the label. For any other value, the label is cleared.
        if (itemHeadCar.getStatus().equals("1")) {
            holder.textStatus.setText("รออนุมัติ");
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Orange));
        } else if (itemHeadCar.getStatus().equals("2")) {
            holder.textStatus.setText("อนุมัติแล้ว");
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.textStatus.setText("");
        }

        holder.textCarId.setText(itemHeadCar.getCar_id_c());

        // The inner list gets a fresh layout manager and adapter on every bind, so a recycled row
        // shows this car's work orders and not the previous car's.
        holder.listWork.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        holder.listWork.setLayoutManager(layoutManager);
        MyAdapterItemReportFuel myAdapterTopic = new MyAdapterItemReportFuel(context, itemHeadCar.getArrayItemSumValueWorkOrderFuels());
        holder.listWork.setAdapter(myAdapterTopic);
        holder.listWork.invalidate();

        // The count is the size of the attachment list, which must not be null. With zero
        // attachments the button is hidden, so the dialog cannot open empty.
        if (itemHeadCar.getArrayFileHeadGies().size() != 0) {
            holder.textCountFile.setText(itemHeadCar.getArrayFileHeadGies().size() + "");
            holder.RippleFile.setVisibility(View.VISIBLE);
        } else {
            holder.RippleFile.setVisibility(View.GONE);
        }

        // Replaced on every bind, so the click opens this row's car attachments.
        holder.RippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFile(view, holder, itemHeadCar);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_report_gie_fuel, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    public MyAdapterItemCarReportFuel(Activity activity, Context context, ArrayList<ArrayItemCarReportFuel> arrayHeadCars) {
        this.context = context;
        this.arrayItemHeadCars = arrayHeadCars;
        this.activity = activity;
    }

    /**
     * The third parameter is the row's item, not an index. The dialog has no title and a
     * transparent background, spans the full width and wraps its content height. The window pans
     * instead of resizing when the soft keyboard appears.
     */
    private void ShowDialogFile(View view, final MyViewHolder holder, ArrayItemCarReportFuel position) {
        final Dialog dialog;
        dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_gie_head);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ImageView CancelView = dialog.findViewById(R.id.cancel);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("เอกสารแนบ");

        RecyclerView ListFileGIEGroup = dialog.findViewById(R.id.list_attach_data);
        ListFileGIEGroup.setItemAnimator(new DefaultItemAnimator());
        ListFileGIEGroup.setHasFixedSize(false);
        ListFileGIEGroup.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ListFileGIEGroup.setLayoutManager(layoutManager);
        // The attachment adapter gets the Activity, the car's file list and the Context.
        MyAdapterAttachFileGIE myAdapterAttachFileGIE = new MyAdapterAttachFileGIE(activity, position.getArrayFileHeadGies(), context);
        ListFileGIEGroup.setAdapter(myAdapterAttachFileGIE);
        ListFileGIEGroup.invalidate();

        CancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * One row per car entry. The count reads the list live, so changes show after the caller
     * notifies the adapter.
     */
    public int getItemCount() {
        return arrayItemHeadCars.size();
    }
}
