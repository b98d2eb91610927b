/*
 * Binds one row per recheck item in a vertical list, where each row holds a checkbox and up to six
 * nested horizontal lists. Only the first row shows the shared header block. The two header lists
 * get the adapter-wide header arrays on every row, while the value and cut lists get the row's own
 * sub-lists. The adapter-wide statusNew value chooses between the cut-and-comment layouts and the
 * old layouts. Checkbox clicks write into the shared item list, and CheckRetest scans that same
 * list so that at least one item stays selected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueRecheck;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

/**
 * The item list is read by position in onBindViewHolder and scanned in full by CheckRetest. The
 * same list instance therefore backs both the display and the selection rule.
 */
public class MyAdapterReCheckItemHead extends RecyclerView.Adapter<MyAdapterReCheckItemHead.MyViewHolder> {

    /**
     * Used to build the nested layout managers and adapters, load the font and colour, and show
     * the warning toast.
     */
    private Context context;
    /**
     * One entry per row. Each entry's StatusApproveItem is changed in place by the checkbox, so
     * whoever holds this list sees the new selection.
     */
    private ArrayList<ArrayItemValueRecheck> arrayItemValueRechecks;
    /**
     * Header data for ListHead2; the same list is given to every row.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    /**
     * Header data for ListHead1; the same list is given to every row.
     */
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;
    /**
     * Header data for ListHeadCutNew, used only when statusNew is "1".
     */
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;

    /**
     * Adapter-wide value. When it is "0", an unchecked item gets an enabled checkbox; for any
     * other value that checkbox is dimmed and disabled.
     */
    private String approve_status;
    /**
     * Compared with "1" on every bind to pick the cut layouts or the old layouts. Since it is
     * fixed for the adapter, all rows take the same branch.
     */
    private String statusNew;

    /**
     * Stores the given references as they are, without copying, so later changes to these lists
     * show up after a notify call.
     */
    public MyAdapterReCheckItemHead(Context context,
                            ArrayList<ArrayItemValueRecheck> arrayItemValueRechecks,
                            ArrayList<ArrayHeadQWS1> arrayHeadQWS1s,
                            ArrayList<ArrayHeadQWS2> arrayHeadQWS2s,
                            String approve_status, String statusNew, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s) {
        this.context = context;
        this.arrayItemValueRechecks = arrayItemValueRechecks;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
        this.approve_status = approve_status;
        this.statusNew = statusNew;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        // Passing the parent (without attaching) lets the layout_* attributes on the root of the
        // item layout be applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_recheck_customer_qws, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Runs whenever a holder is shown for position i. It toggles the header, builds fresh nested
     * adapters, fills the text, picks the cut or old layouts, and sets the checkbox state and
     * listener. Every view state is set on each bind because holders are reused for other
     * positions.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {
        // bind the related data to the widgets which are in view holder
        final ArrayItemValueRecheck arrayItemValueRecheck = arrayItemValueRechecks.get(i);

        //เช็ดว่าเป็นรายการแรกไหม ถ้าใช่ให้โชว์หัวข้อ
        int Pos = i+1;
        // Pos is one-based, so the header shows only for position 0. For example, i = 0 gives Pos
        // 1 and VISIBLE, while i = 3 gives Pos 4 and GONE.
        int limit = 1;
        if (Pos == limit) {
            holder.layoutHead.setVisibility(View.VISIBLE);
        } else {
            holder.layoutHead.setVisibility(View.GONE);
        }

        //list wood chip spec 1
        RecyclerView.LayoutManager layoutHead1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Auto-measure lets the horizontal list size itself to its content inside the row.
        layoutHead1.setAutoMeasureEnabled(true);
        // This holder may have shown another row before. Clearing its pool drops views cached
        // under the earlier adapter before a new one is attached.
        holder.ListHead1.getRecycledViewPool().clear();
        holder.ListHead1.setLayoutManager(layoutHead1);
        // A new adapter is made on every bind instead of updating the previous one; the holder
        // keeps the reference.
        holder.myAdapterItemWoodchip = new MyAdapterItemWoodchipReCheck(context, arrayHeadQWS2s);
        holder.ListHead1.setAdapter(holder.myAdapterItemWoodchip);
        holder.ListHead1.invalidate();

        //list spec 2
        RecyclerView.LayoutManager layoutHead2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutHead2.setAutoMeasureEnabled(true);
        holder.ListHead2.getRecycledViewPool().clear();
        holder.ListHead2.setLayoutManager(layoutHead2);
        holder.myAdapterItemSpec = new MyAdapterItemSpecReCheck(context, arrayHeadQWS1s);
        holder.ListHead2.setAdapter(holder.myAdapterItemSpec);
        holder.ListHead2.invalidate();

        //ส่งข้อมูล string
        holder.textDrivenNo.setText(arrayItemValueRecheck.getDriven_no());
        holder.textDeliveryNo.setText(arrayItemValueRecheck.getDelivery_no());
        holder.textCodeID.setText(arrayItemValueRecheck.getCode_id());
        holder.textQuality.setText(arrayItemValueRecheck.getQuality());
        holder.textCutNname.setText(arrayItemValueRecheck.getCut_name());

        //list wood chip spec 3
        RecyclerView.LayoutManager layoutValue1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutValue1.setAutoMeasureEnabled(true);
        holder.ListValue1.getRecycledViewPool().clear();
        holder.ListValue1.setLayoutManager(layoutValue1);
        // Unlike the two header lists, this list and ListValue2 are filled from the current row's
        // own sub-lists.
        holder.myAdapterItemWoodchipValue = new MyAdapterItemWoodchipValueReCheck(context, arrayItemValueRecheck.getArraySubItemValue1s());
        holder.ListValue1.setAdapter(holder.myAdapterItemWoodchipValue);
        holder.ListValue1.invalidate();

        //list spec 4
        RecyclerView.LayoutManager layoutValue2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutValue2.setAutoMeasureEnabled(true);
        holder.ListValue2.getRecycledViewPool().clear();
        holder.ListValue2.setLayoutManager(layoutValue2);
        holder.myAdapterItemValue = new MyAdapterItemValueReCheck(context, arrayItemValueRecheck.getArraySubItemValue2s());
        holder.ListValue2.setAdapter(holder.myAdapterItemValue);
        holder.ListValue2.invalidate();

        //ตรวจสอบดูว่าเป็น รายการที่ตีกลับหรือไม่
        if (statusNew.equals("1")) {
            //เลเอาหัว  header cut value cut
            holder.layoutHeadCutNew.setVisibility(View.VISIBLE);
            // Together with the line above, this shows the cut layouts and hides the old ones.
            // Both branches set all six layouts, so a reused holder keeps nothing from an earlier
            // bind.
            holder.layoutValueCutNew.setVisibility(View.VISIBLE);
            holder.layoutHeadCutOld.setVisibility(View.GONE);
            holder.layoutValueCutOld.setVisibility(View.GONE);

            //เลเอาหัว comment cut value comment cut
            holder.layoutHeadCommentCut.setVisibility(View.VISIBLE);
            holder.layoutValueCommentCut.setVisibility(View.VISIBLE);

            //list cut 5
            RecyclerView.LayoutManager layoutCutNew = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            layoutCutNew.setAutoMeasureEnabled(true);
            holder.ListHeadCutNew.getRecycledViewPool().clear();
            holder.ListHeadCutNew.setLayoutManager(layoutCutNew);
            // Header cells for the cut list come from the adapter-wide arrayHeadQWS3s, while the
            // cells below come from the row's getArrayValueCuts().
            holder.myAdapterHeadValueCutReCheck = new MyAdapterHeadValueCutReCheck(context, arrayHeadQWS3s);
            holder.ListHeadCutNew.setAdapter(holder.myAdapterHeadValueCutReCheck);
            holder.ListHeadCutNew.invalidate();

            //list cut 6
            RecyclerView.LayoutManager layoutValueCutNew = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            layoutValueCutNew.setAutoMeasureEnabled(true);
            holder.ListValueCutNew.getRecycledViewPool().clear();
            holder.ListValueCutNew.setLayoutManager(layoutValueCutNew);
            holder.myAdapterValueCutReCheck = new MyAdapterValueCutReCheck(context, arrayItemValueRecheck.getArrayValueCuts());
            holder.ListValueCutNew.setAdapter(holder.myAdapterValueCutReCheck);
            holder.ListValueCutNew.invalidate();

            // comment cut
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and later the two-argument overload is used. FROM_HTML_MODE_LEGACY
                // matches what the single-argument call in the else branch does on older versions.
                holder.textCommentCut.setText(Html.fromHtml(arrayItemValueRecheck.getComment_cut(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textCommentCut.setText(Html.fromHtml(arrayItemValueRecheck.getComment_cut()));
            }
            // The comment text is coloured only in this branch, because the comment layouts are
            // visible only here.
            holder.textCommentCut.setTextColor(context.getResources().getColor(R.color.Red));
        }
        else{
            //เลเอาหัว  header cut value cut
            holder.layoutHeadCutNew.setVisibility(View.GONE);
            // This is the opposite of the branch above: the cut and comment layouts are hidden.
            holder.layoutValueCutNew.setVisibility(View.GONE);

            //เลเอาหัว comment cut value comment cut
            holder.layoutHeadCommentCut.setVisibility(View.GONE);
            holder.layoutValueCommentCut.setVisibility(View.GONE);

            // The old layouts are shown only when statusNew is anything other than "1".
            holder.layoutHeadCutOld.setVisibility(View.VISIBLE);
            holder.layoutValueCutOld.setVisibility(View.VISIBLE);
        }

        //ตั้งต่าง CheckBox ว่า เจอรายการไหนที่ติ๊กถูก ยกเลิกดีกลับ
        if(arrayItemValueRecheck.getapprove_status_item().equals("0")){
            // An approve_status_item of "0" overrides everything else. The box is forced checked,
            // disabled and dimmed to 0.12 alpha, so it cannot be clicked.
            holder.chkRetest.setChecked(true);
            holder.chkRetest.setEnabled(false);
            holder.chkRetest.setAlpha(0.12f);
        }else{
            if (arrayItemValueRecheck.getStatusApproveItem().equals("0")) {
                // Otherwise, a StatusApproveItem of "0" means checked and editable, whatever
                // approve_status is.
                holder.chkRetest.setChecked(true);
                holder.chkRetest.setEnabled(true);
                holder.chkRetest.setAlpha(1f);
            } else {
                // Unchecked items are editable only while the adapter-wide approve_status is "0";
                // otherwise they are dimmed and disabled.
                holder.chkRetest.setChecked(false);
                if (approve_status.equals("0")) {
                    holder.chkRetest.setAlpha(1f);
                    holder.chkRetest.setEnabled(true);
                } else {
                    holder.chkRetest.setAlpha(0.12f);
                    holder.chkRetest.setEnabled(false);
                }
            }
        }

        //ให้ทำการ ตั้งต่าง font checkbox ด้วย
        Typeface kanit_light = ResourcesCompat.getFont(context, R.font.kanit_light);
        // The typeface is applied on every bind along with the rest of the checkbox state.
        holder.chkRetest.setTypeface(kanit_light);

        //แบ่งการคลิ๊ก checkbox
        holder.chkRetest.setOnClickListener(new View.OnClickListener() {
            // This is a click listener, not a checked-change listener, so the setChecked calls
            // during bind and in CheckRetest do not fire it. It is replaced on each bind, which
            // keeps it tied to the row the holder currently shows.
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked() here is the new
                // state. Checked writes "0"; unchecked writes "1" and then verifies that some item
                // is still selected.
                if(holder.chkRetest.isChecked()){
                    arrayItemValueRecheck.setStatusApproveItem("0");
                }else{
                    arrayItemValueRecheck.setStatusApproveItem("1");
                    // The status is written first, so CheckRetest sees this item as "1" when it
                    // scans the list.
                    CheckRetest(holder, arrayItemValueRecheck);
                }
            }
        });


    }

    /**
     * Reverts an uncheck that would leave no item selected; num never exceeds 1 because the loop
     * stops at the first status other than "1". Example: with statuses ["0","0","1"], unchecking
     * the first gives ["1","0","1"]; index 1 is found, num is 1, and the uncheck stands. With
     * ["1","0","1"], unchecking index 1 makes every status "1", num stays 0, and the item is set
     * back to "0", re-checked and warned about.
     */
    private void CheckRetest(MyViewHolder holder, ArrayItemValueRecheck arrayItemValueRecheck){
        //ดูว่ายังมีรายการที่ถูกเลือกอยู่ไหม ถ้าไม่มีเลย num จะเป็น 0
        int num = 0;
        for (int y = 0; y < arrayItemValueRechecks.size(); y++) {
            if (!arrayItemValueRechecks.get(y).getStatusApproveItem().equals("1")) {
                num++;
                break;
            }
        }
        //ถ้าไม่มีรายการที่เลือกเหลืออยู่ ให้เลือกรายการนี้กลับคืนและแจ้งเตือน
        if (num == 0) {
            // Only the model and this holder's checkbox are reset. No notify call is made, so
            // other rows keep their current display.
            arrayItemValueRecheck.setStatusApproveItem("0");
            holder.chkRetest.setChecked(true);
            // Short, warning-styled toast shown through the TastyToast library.
            TastyToast.makeText(context, "กรุณาเลือกรายการที่ต้องไม่อนุมัติ อย่างน้อย 1 รายการ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list
        return arrayItemValueRechecks.size();
    }

    // Holder
    // nested class to hold a reference to each item of RecyclerView
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textWeightBdtNet;
        public TextView textDrivenNo;
        public TextView textDeliveryNo;
        public TextView textCodeID;
        public TextView textQuality;
        public TextView textCutNname;

        public TextView textCommentCut;

        public RecyclerView ListHeadCutNew;
        public MyAdapterHeadValueCutReCheck myAdapterHeadValueCutReCheck;

        public RecyclerView ListValueCutNew;
        public MyAdapterValueCutReCheck myAdapterValueCutReCheck;

        public RecyclerView ListHead1, ListHead2;
        public MyAdapterItemWoodchipReCheck myAdapterItemWoodchip;
        public MyAdapterItemSpecReCheck myAdapterItemSpec;

        public RecyclerView ListValue1, ListValue2;
        public MyAdapterItemWoodchipValueReCheck myAdapterItemWoodchipValue;
        public MyAdapterItemValueReCheck myAdapterItemValue;

        public CheckBox chkRetest;
        public View Lastview;
        public LinearLayout layoutHead;
        /**
         * These fields are private, yet onBindViewHolder can set them, because an enclosing class
         * can read a nested class's private members.
         */
        private LinearLayout layoutHeadCutOld, layoutValueCutOld, layoutHeadCutNew, layoutValueCutNew, layoutHeadCommentCut, layoutValueCommentCut;

        /**
         * Looks up each view once and configures the six nested lists. Only their layout managers
         * and adapters are set later, in onBindViewHolder.
         */
        public MyViewHolder(@NonNull View view) {
            super(view);
            layoutHead = view.findViewById(R.id.layout_top);
            textWeightBdtNet = view.findViewById(R.id.weight_bdt_net);
            Lastview = view.findViewById(R.id.last_view);
            textDrivenNo = view.findViewById(R.id.driven_no);
            textDeliveryNo = view.findViewById(R.id.delivery_no);
            textCodeID = view.findViewById(R.id.code_id);
            textQuality = view.findViewById(R.id.quality);
            textCutNname = view.findViewById(R.id.cut_name);

            chkRetest = view.findViewById(R.id.checkbox_retest);

            ListHead1 = view.findViewById(R.id.list_head1);
            ListHead1.setItemAnimator(new DefaultItemAnimator());
            // Fixed size is off because each nested list's size follows its content, which differs
            // from row to row.
            ListHead1.setHasFixedSize(false);
            // Keeps up to 20 off-screen cell views attached before they go to the recycled pool.
            ListHead1.setItemViewCacheSize(20);
            ListHead1.setDrawingCacheEnabled(true);
            ListHead1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Nested scrolling is turned off so these horizontal lists take no part in nested
            // scrolling with the outer list.
            ListHead1.setNestedScrollingEnabled(false);

            ListHead2 = view.findViewById(R.id.list_head2);
            ListHead2.setItemAnimator(new DefaultItemAnimator());
            ListHead2.setHasFixedSize(false);
            ListHead2.setItemViewCacheSize(20);
            ListHead2.setDrawingCacheEnabled(true);
            ListHead2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListHead2.setNestedScrollingEnabled(false);

            ListValue1 = view.findViewById(R.id.list_value1);
            ListValue1.setItemAnimator(new DefaultItemAnimator());
            ListValue1.setHasFixedSize(false);
            ListValue1.setItemViewCacheSize(20);
            ListValue1.setDrawingCacheEnabled(true);
            ListValue1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListValue1.setNestedScrollingEnabled(false);

            ListValue2 = view.findViewById(R.id.list_value2);
            ListValue2.setItemAnimator(new DefaultItemAnimator());
            ListValue2.setNestedScrollingEnabled(false);
            ListValue2.setHasFixedSize(false);
            ListValue2.setItemViewCacheSize(20);
            ListValue2.setDrawingCacheEnabled(true);
            ListValue2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


            // อ้างอิง ระดับนั้น
            layoutHeadCutOld = view.findViewById(R.id.layout_head_old);
            layoutValueCutOld = view.findViewById(R.id.layout_value_old);

            //cut
            textCommentCut = view.findViewById(R.id.comment_cut);
            // The cut-layout pair, shown only when statusNew is "1".
            layoutHeadCutNew = view.findViewById(R.id.layout_head_cut_new);
            layoutValueCutNew = view.findViewById(R.id.layout_value_cut_new);

            //ส่วนของ รายละเอียด สำเหตุ
            layoutHeadCommentCut = view.findViewById(R.id.layout_head_comment_cut);
            layoutValueCommentCut = view.findViewById(R.id.layout_value_comment_cut);

            ListHeadCutNew = view.findViewById(R.id.list_head_cut_new);
            ListHeadCutNew.setItemAnimator(new DefaultItemAnimator());
            ListHeadCutNew.setHasFixedSize(false);
            ListHeadCutNew.setItemViewCacheSize(20);
            ListHeadCutNew.setDrawingCacheEnabled(true);
            ListHeadCutNew.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListHeadCutNew.setNestedScrollingEnabled(false);

            ListValueCutNew = view.findViewById(R.id.list_value_cut_new);
            ListValueCutNew.setItemAnimator(new DefaultItemAnimator());
            ListValueCutNew.setHasFixedSize(false);
            ListValueCutNew.setItemViewCacheSize(20);
            ListValueCutNew.setDrawingCacheEnabled(true);
            ListValueCutNew.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ListValueCutNew.setNestedScrollingEnabled(false);
        }
    }

}
