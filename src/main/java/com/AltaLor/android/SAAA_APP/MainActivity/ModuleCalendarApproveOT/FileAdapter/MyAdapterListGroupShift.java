/*
 * Shows one card per shift group in a RecyclerView, coloured by the screen's status mode, with up
 * to six profile thumbnails, an overflow count and two sets of approved, not-approved and waiting
 * tallies. Tapping a card opens a full-screen dialog that lists the group's items through
 * MyAdapterViewItemApproveOT. In "approve" mode the dialog also offers two checkboxes that write
 * one status into every item of that group. The group objects are changed in place, and the holder
 * keeps the dialog's inner adapter so the checkboxes can refresh it. Dismissing the dialog calls
 * notifyDataSetChanged, which rebinds the cards so their tallies reflect the new statuses.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayGroupShift;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayReasonShift;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class MyAdapterListGroupShift extends RecyclerView.Adapter<MyAdapterListGroupShift.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so status changes made from the dialog land in the caller's list too.
     */
    private ArrayList<ArrayGroupShift> arrayGroupShifts;
    /**
     * Mode string compared against "expire" and "approve"; any other value takes the default
     * branch, and a null value throws at the first bind.
     */
    private String StatusIntent;
    /**
     * Passed unchanged to each dialog's inner adapter.
     */
    private ArrayList<ArrayReasonShift> arrayReasonShifts;

    @Override
    public MyAdapterListGroupShift.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_shift, parent, false);
        return new MyAdapterListGroupShift.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyAdapterListGroupShift.MyViewHolder holder, final int position) {
        // Clears any transient flag left on a recycled row so RecyclerView may recycle it again.
        holder.itemView.setHasTransientState(false);
        final ArrayGroupShift arrayGroupShift = arrayGroupShifts.get(position);

        // Rows are numbered from one: position 0 shows "1".
        holder.textNumber.setText(String.valueOf(position + 1));
        holder.textShift.setText("[ กะ : " + arrayGroupShift.getshift_name() + " ]  จำนวน " + arrayGroupShift.getNumEMP() + " คน");

        // "expire" uses the r background with the view tallies, "approve" uses the o background
        // with the approve tallies, and every other mode uses the g background with the view
        // tallies.
        if (StatusIntent.equals("expire")) {
            holder.layoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            holder.LayoutViewStatus.setVisibility(View.VISIBLE);
            holder.LayoutApproveStatus.setVisibility(View.GONE);
        } else if (StatusIntent.equals("approve")) {
            holder.LayoutViewStatus.setVisibility(View.GONE);
            holder.LayoutApproveStatus.setVisibility(View.VISIBLE);
            holder.layoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_o));
        } else {
            holder.LayoutViewStatus.setVisibility(View.VISIBLE);
            holder.LayoutApproveStatus.setVisibility(View.GONE);
            holder.layoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_g));
        }
        // Color.parseColor throws IllegalArgumentException on a value it cannot read; the
        // exception is printed and the shift background is left as it was.
        try {
            holder.layoutBGShift.setBackgroundColor(Color.parseColor(arrayGroupShift.getshift_color_bg()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows are recycled, so every thumbnail, the overflow block and the count are hidden or
        // cleared before this group's items are shown.
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        holder.image4.setVisibility(View.GONE);
        holder.image5.setVisibility(View.GONE);
        holder.image6.setVisibility(View.GONE);
        holder.layoutLastImage.setVisibility(View.GONE);
        holder.textNumEmp.setText("");
        // Updates posted by an earlier bind of this row see a different tag and do nothing.
        final Object numEmpToken = new Object();
        holder.textNumEmp.setTag(numEmpToken);

        // The delay grows by 25 ms per item and times the overflow count updates below.
        int sum_app = 0, sum_no_app = 0, sum_wait_app = 0, position_image = 0, delay = 0;
        for (int i = 0; i < arrayGroupShift.getarrayApproveItemOTS().size(); i++) {
            ArrayApproveItemOT arrayApproveItemOT = arrayGroupShift.getarrayApproveItemOTS().get(i);

            // Any status other than "Approve" or "NoApprove", including the "-1" written when a
            // checkbox is cleared, counts as waiting.
            if (arrayApproveItemOT.getStatusCheckApprove().equals("Approve")) {
                sum_app++;
            } else if (arrayApproveItemOT.getStatusCheckApprove().equals("NoApprove")) {
                sum_no_app++;
            } else {
                sum_wait_app++;
            }

            // The first five profiles get their own image; the sixth slot also shows the running count
            final int x = ++position_image;
            delay = delay + 25;
            // Example with eight items: items one to five fill image1 to image5, and item six
            // fills image6 and shows the overflow block. Items six, seven and eight post updates
            // at 650, 675 and 700 ms that write "+6", "+7" and "+8", so the count settles on the
            // total number of items.
            if (position_image < 6) {
                if (x == 1) {
                    holder.image1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage)
                            .fallback(R.drawable.bg_addimage).into(holder.image1);
                } else if (x == 2) {
                    holder.image2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage)
                            .fallback(R.drawable.bg_addimage).into(holder.image2);
                } else if (x == 3) {
                    holder.image3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage)
                            .fallback(R.drawable.bg_addimage).into(holder.image3);
                } else if (x == 4) {
                    holder.image4.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage)
                            .fallback(R.drawable.bg_addimage).into(holder.image4);
                } else if (x == 5) {
                    holder.image5.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage)
                            .fallback(R.drawable.bg_addimage).into(holder.image5);
                }
            } else {
                holder.layoutLastImage.setVisibility(View.VISIBLE);
                if (x == 6) {
                    holder.image6.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage)
                            .fallback(R.drawable.bg_addimage).into(holder.image6);
                }
                // Each posted update checks the tag first, so a row rebound before the delay runs
                // keeps the new group's text.
                holder.textNumEmp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.textNumEmp.getTag() == numEmpToken) {
                            holder.textNumEmp.setText("+" + x);
                        }
                    }
                }, delay + 500);
            }
        }

        // Tallies are written after the loop, once the counts are complete.
        holder.textSumApprove.setText(sum_app + " คน");
        holder.textSumNoApprove.setText(sum_no_app + " คน");
        holder.textSumWaitApprove.setText(sum_wait_app + " คน");

        // The listener captures this bind's group, so a recycled row opens the group it currently
        // shows.
        holder.ShowItme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogItem(view, holder, arrayGroupShift);
            }
        });

        // A second tally over stats_id_view: "2" goes to the approved view count, "3" to the
        // not-approved view count, and any other value to the waiting view count.
        int sum_app_view = 0, sum_no_app_view = 0, sum_wait_app_view = 0;
        for (int i = 0; i < arrayGroupShift.getarrayApproveItemOTS().size(); i++) {
            ArrayApproveItemOT arrayApproveItemOT = arrayGroupShift.getarrayApproveItemOTS().get(i);
            if (arrayApproveItemOT.getstats_id_view().equals("2")) {
                sum_app_view++;
            } else if (arrayApproveItemOT.getstats_id_view().equals("3")) {
                sum_no_app_view++;
            } else {
                sum_wait_app_view++;
            }
        }

        holder.textSumApproveView.setText(sum_app_view + " คน");
        holder.textSumNoApproveView.setText(sum_no_app_view + " คน");
        holder.textSumWaitApproveView.setText(sum_wait_app_view + " คน");
    }

    private int lastPosition = -1;

    /**
     * The lists are stored, not copied.
     */
    public MyAdapterListGroupShift(Context context, ArrayList<ArrayGroupShift> arrayGroupShifts, String statusIntent, ArrayList<ArrayReasonShift> arrayReasonShifts) {
        this.context = context;
        this.arrayGroupShifts = arrayGroupShifts;
        this.StatusIntent = statusIntent;
        this.arrayReasonShifts = arrayReasonShifts;
    }

    /**
     * Builds and shows the dialog for one group; its checkboxes and list act on that group's
     * items, and dismissal refreshes the whole card list.
     */
    private void ShowDialogItem(final View view, final MyViewHolder holder, final ArrayGroupShift arrayGroupShift) {
        // Built from the tapped view's root context rather than the adapter's stored context.
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_item_ot);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The window's current attributes are copied first so that only width and height change,
        // giving a full-screen dialog.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        final Button buttonOk = dialog.findViewById(R.id.btn_ok);
        final CheckBox checkApprove = dialog.findViewById(R.id.check_approve);
        final CheckBox checkNoApprove = dialog.findViewById(R.id.check_no_approve);
        final RecyclerView listItem = dialog.findViewById(R.id.list_item);

        listItem.setItemAnimator(new DefaultItemAnimator());
        listItem.setHasFixedSize(false);
        listItem.setNestedScrollingEnabled(false);

        LinearLayout layoutAction = dialog.findViewById(R.id.layout_action);
        // The bulk-approve controls appear only in "approve" mode; "expire" and every other mode
        // hide them.
        if (StatusIntent.equals("expire")) {
            layoutAction.setVisibility(View.GONE);
        } else if (StatusIntent.equals("approve")) {
            layoutAction.setVisibility(View.VISIBLE);
        } else {
            layoutAction.setVisibility(View.GONE);
        }

        // Checkbox state starts from the group's stored overall status; a value that is neither
        // "Approve" nor "NoApprove" leaves both unchecked.
        if (arrayGroupShift.getStatusApproveAll().equals("Approve")) {
            checkApprove.setChecked(true);
            checkNoApprove.setChecked(false);
        } else if (arrayGroupShift.getStatusApproveAll().equals("NoApprove")) {
            checkApprove.setChecked(false);
            checkNoApprove.setChecked(true);
        } else {
            checkApprove.setChecked(false);
            checkNoApprove.setChecked(false);
        }

        // The two checkboxes exclude each other. Checking one clears the other and writes its
        // status to the group and every item, while unchecking writes "-1", which the card tallies
        // count as waiting.
        checkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkApprove.isChecked()) {
                    checkNoApprove.setChecked(false);
                    arrayGroupShift.setStatusApproveAll("Approve");
                    setStatusItem(arrayGroupShift, v, holder, "Approve");
                } else {
                    arrayGroupShift.setStatusApproveAll("-1");
                    setStatusItem(arrayGroupShift, v, holder, "-1");
                }
            }
        });

        checkNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNoApprove.isChecked()) {
                    checkApprove.setChecked(false);
                    arrayGroupShift.setStatusApproveAll("NoApprove");
                    setStatusItem(arrayGroupShift, v, holder, "NoApprove");
                } else {
                    arrayGroupShift.setStatusApproveAll("-1");
                    setStatusItem(arrayGroupShift, v, holder, "-1");
                }
            }
        });

        listItem.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        listItem.setLayoutManager(layoutManager);
        // The inner adapter is kept on the holder because setStatusItem refreshes it; it is
        // assigned before show, so it exists when a checkbox is clicked.
        holder.myAdapterViewItemApproveOT = new MyAdapterViewItemApproveOT(context, arrayGroupShift.getarrayApproveItemOTS(), arrayReasonShifts, StatusIntent);
        listItem.setAdapter(holder.myAdapterViewItemApproveOT);
        listItem.invalidate();

        // Rebinding every card on dismissal recomputes the tallies from the statuses changed in
        // the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDataSetChanged();
            }
        });

        // cancel() also dismisses the dialog, so the dismiss listener runs and the cards refresh.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Overwrites the status of every item in the group with the given value, then tells the
     * dialog's inner adapter to redraw; it relies on holder.myAdapterViewItemApproveOT having been
     * set by ShowDialogItem.
     */
    private void setStatusItem(ArrayGroupShift arrayGroupShift, View v, MyViewHolder holder, String Status) {
        for (int i = 0; i < arrayGroupShift.getarrayApproveItemOTS().size(); i++) {
            ArrayApproveItemOT arrayApproveItemOT = arrayGroupShift.getarrayApproveItemOTS().get(i);
            arrayApproveItemOT.setStatusCheckApprove(Status);
        }
        holder.myAdapterViewItemApproveOT.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One card per group in the list.
        return arrayGroupShifts.size();
    }

    /**
     * Looks up every row view once when the row is created, so binding only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public SelectableRoundedImageView image1, image2, image3, image4, image5, image6;
        public TextView textNumber, textShift, textSumApprove, textSumNoApprove, textSumWaitApprove,
                textNumEmp, textSumApproveView, textSumNoApproveView, textSumWaitApproveView;
        public MaterialRippleLayout ShowItme;
        public LinearLayout layoutBG, layoutBGShift, LayoutApproveStatus, LayoutViewStatus;
        public RelativeLayout layoutLastImage;
        public TextView textTitle;
        /**
         * Null until the row's dialog is first opened; replaced each time a dialog opens for this
         * holder.
         */
        public MyAdapterViewItemApproveOT myAdapterViewItemApproveOT;

        public MyViewHolder(View v) {
            super(v);
            textNumber = v.findViewById(R.id.number);
            textShift = v.findViewById(R.id.shift_name);
            textSumApprove = v.findViewById(R.id.emp_approve);
            textSumNoApprove = v.findViewById(R.id.emp_no_approve);
            textSumWaitApprove = v.findViewById(R.id.emp_wait_approve);
            // Shows the overflow count "+n" beside the sixth thumbnail.
            textNumEmp = v.findViewById(R.id.sum_all_emp);
            image1 = v.findViewById(R.id.image1);
            image2 = v.findViewById(R.id.image2);
            image3 = v.findViewById(R.id.image3);
            image4 = v.findViewById(R.id.image4);
            image5 = v.findViewById(R.id.image5);
            image6 = v.findViewById(R.id.image6);
            layoutLastImage = v.findViewById(R.id.layout6);
            layoutBG = v.findViewById(R.id.bg_status);
            layoutBGShift = v.findViewById(R.id.bg_shift);
            textTitle = v.findViewById(R.id.text_title_number);
            ShowItme = v.findViewById(R.id.ripple_show_item);
            LayoutApproveStatus = v.findViewById(R.id.layout_approve_status);
            LayoutViewStatus = v.findViewById(R.id.layout_view_status);
            textSumApproveView = v.findViewById(R.id.emp_approve_view);
            textSumNoApproveView = v.findViewById(R.id.emp_no_approve_view);
            textSumWaitApproveView = v.findViewById(R.id.emp_wait_approve_view);
        }
    }
}
