/*
 * Binds each approval item to one row. The row shows the item's driving number, date, weights,
 * quality, cut name and comments, plus four nested horizontal RecyclerViews: two column-head lists
 * shared by every row and two value lists taken from the item itself. A header strip appears only
 * on the first row, and statusNew chooses between an old cut-name column and a new cut head/value
 * pair with an HTML cut comment. Clicking the retest checkbox writes "0" (checked) or "1"
 * (unchecked) into the item's status, and CheckRetest scans all items so that at least one stays
 * at "0". Every bind rebuilds the nested layout managers and adapters, so a recycled holder's
 * value lists always show the bound item's data.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueApprove;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterApproveItemHead extends RecyclerView.Adapter<MyAdapterApproveItemHead.MyViewHolder> {
    private Context context;
    /**
     * Rows of the outer list, one per item. The click listener changes status on these same
     * objects, and CheckRetest reads them all.
     */
    private ArrayList<ArrayItemValueApprove> arrayItemValues;
    /**
     * Spec column heads, handed unchanged to every row's ListHead2 adapter.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    /**
     * Woodchip column heads, handed unchanged to every row's ListHead1 adapter.
     */
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;
    /**
     * Heads for the new cut columns, used only when statusNew is "1".
     */
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;
    /**
     * Adapter-wide status. When neither of an item's own statuses is "0", the checkbox is enabled
     * only if this is "0". It must be non-null whenever that branch runs, since equals is called
     * on it.
     */
    private String approve_status;
    /**
     * "1" shows the new cut lists and the cut comment, and any other value shows the old cut-name
     * column. It must be non-null because equals is called on it in every bind.
     */
    private String statusNew;
    /**
     * Stores the caller's list references as given, so later changes to those lists appear on the
     * next bind once the adapter is notified.
     */
    public MyAdapterApproveItemHead(Context c, ArrayList<ArrayItemValueApprove> list, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s, ArrayList<ArrayHeadQWS2> arrayHeadQWS2s, String approve_status, String statusNew, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s) {
        context = c;
        arrayItemValues = list;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
        this.approve_status = approve_status;
        this.statusNew = statusNew;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent (without attaching) lets the inflated root's layout_ attributes be
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_approve_customer_qws, parent, false);
        return new MyViewHolder(v);
    }
    /**
     * Fills one row in this order: header visibility, the two head lists, the eight text fields,
     * the two value lists, checkbox state, cut layout choice, font, and finally the click
     * listener.
     */
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //Get ArrayList
        final ArrayItemValueApprove arrayItemValue = arrayItemValues.get(position);
        //Binding data to holder
        if ((position+1) == 1){holder.layoutHead.setVisibility(View.VISIBLE);}
        else {holder.layoutHead.setVisibility(View.GONE);}
        //ItemWoodchip
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        // Auto-measure lets the horizontal list size itself to its items inside the row.
        layoutManager1.setAutoMeasureEnabled(true);
        // Empties the pool of views recycled from the adapter attached on this holder's previous
        // bind, before a new adapter replaces it.
        holder.ListHead1.getRecycledViewPool().clear();
        holder.ListHead1.setLayoutManager(layoutManager1);
        // A new adapter is created per bind. ListHead1 shows the QWS2 heads, while ListHead2 below
        // shows the QWS1 heads.
        holder.myAdapterItemWoodchip = new MyAdapterItemWoodchipApprove(context,arrayHeadQWS2s);
        holder.ListHead1.setAdapter(holder.myAdapterItemWoodchip);
        // Requests a redraw after the adapter swap.
        holder.ListHead1.invalidate();
        //ItemSpec
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        layoutManager2.setAutoMeasureEnabled(true);
        holder.ListHead2.getRecycledViewPool().clear();
        holder.ListHead2.setLayoutManager(layoutManager2);
        //create your adapter
        holder.myAdapterItemSpec = new MyAdapterItemSpecApprove(context,arrayHeadQWS1s);
        holder.ListHead2.setAdapter(holder.myAdapterItemSpec);
        holder.ListHead2.invalidate();
        //driven_no
        holder.textDrivenNo.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getDriven_no(), holder.textDrivenNo.getTextMetricsParamsCompat(), null));
        //receive_dateout
        String receive_dateout = CustomApplication.dateThai(arrayItemValue.getReceive_dateout());
        // dateThai formats receive_dateout first. Each text is then laid out in the background by
        // PrecomputedTextCompat using the view's own metrics params, and setTextFuture applies the
        // result when the view is measured.
        holder.textReceiveDateout.setTextFuture(PrecomputedTextCompat.getTextFuture(receive_dateout, holder.textReceiveDateout.getTextMetricsParamsCompat(), null));
        //weight_gt
        holder.textWeightGt.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getWeight_gt(), holder.textWeightGt.getTextMetricsParamsCompat(), null));
        //weight_bdt
        holder.textWeightBdt.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getWeight_bdt(), holder.textWeightBdt.getTextMetricsParamsCompat(), null));
        //quality
        holder.textQuality.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getQuality(), holder.textQuality.getTextMetricsParamsCompat(), null));
        //cut_name
        holder.textCutNname.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getCut_name(), holder.textCutNname.getTextMetricsParamsCompat(), null));
        //comment_mos1
        holder.textCommentMmos1.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getComment_mos1(), holder.textCommentMmos1.getTextMetricsParamsCompat(), null));
        //comment_mos2
        holder.textCommentMmos2.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayItemValue.getComment_mos2(), holder.textCommentMmos2.getTextMetricsParamsCompat(), null));
        //ItemWoodchipValues1
        RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        layoutManager3.setAutoMeasureEnabled(true);
        holder.ListValue1.getRecycledViewPool().clear();
        holder.ListValue1.setLayoutManager(layoutManager3);
        //create your adapter
        holder.myAdapterItemWoodchipValue = new MyAdapterItemWoodchipValueApprove(context,arrayItemValue.getArraySubItemValue1s());
        // Unlike the head lists, the value lists come from this row's item (getArraySubItemValue1s
        // here), so each row shows its own numbers under the shared heads.
        holder.ListValue1.setAdapter(holder.myAdapterItemWoodchipValue);
        holder.ListValue1.invalidate();
        //ItemValues2
        RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        layoutManager4.setAutoMeasureEnabled(true);
        holder.ListValue2.getRecycledViewPool().clear();
        holder.ListValue2.setLayoutManager(layoutManager4);
        //create your adapter
        holder.myAdapterItemValue = new MyAdapterItemValueApprove(context,arrayItemValue.getArraySubItemValue2s());
        // ListValue2 gets getArraySubItemValue2s of the same item.
        holder.ListValue2.setAdapter(holder.myAdapterItemValue);
        holder.ListValue2.invalidate();
        //checkBox
        if(arrayItemValue.getapprove_status_item().equals("0")){
            // An approve_status_item of "0" takes priority over everything else: the box is forced
            // checked, disabled and faded to 12% opacity so it cannot be changed.
            holder.chkRetest.setChecked(true);
            holder.chkRetest.setEnabled(false);
            holder.chkRetest.setAlpha(0.12f);
        }
        else if(arrayItemValue.getStatusApproveItem().equals("0")){
            // Otherwise a status item of "0" means the row is marked for retest, so it stays
            // checked and editable.
            holder.chkRetest.setChecked(true);
            holder.chkRetest.setEnabled(true);
            holder.chkRetest.setAlpha(1.0f);
        }
        else { //1
            holder.chkRetest.setChecked(false);
            // With approve_status "0", unchecked rows stay editable; any other value locks them
            // and fades them.
            if (approve_status.equals("0")) {
                holder.chkRetest.setAlpha(1.0f);
                holder.chkRetest.setEnabled(true);
            } else {
                holder.chkRetest.setAlpha(0.12f);
                holder.chkRetest.setEnabled(false);
            }
        }
        //IF STATUS NEW IS 1 CUT_NAME BECOME TO CUT_NAME_NEW
        if(statusNew.equals("1")){
            //SHOW CUT_NAME_NEW AND HIDE CUT_NAME_OLD
            holder.layoutHeadCutNew.setVisibility(View.VISIBLE);
            // Both layout sets are set explicitly on each bind, because the holder may come from a
            // row bound in the other mode.
            holder.layoutValueCutNew.setVisibility(View.VISIBLE);
            holder.layoutHeadCutOld.setVisibility(View.GONE);
            holder.layoutValueCutOld.setVisibility(View.GONE);
            //SHOW COMMENT OF CUT
            holder.layoutHeadCommentCut.setVisibility(View.VISIBLE);
            holder.layoutValueCommentCut.setVisibility(View.VISIBLE);
            //CUT_NAME_NEW
            RecyclerView.LayoutManager layoutManagerCutNew = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
            layoutManagerCutNew.setAutoMeasureEnabled(true);
            holder.ListHeadCutNew.getRecycledViewPool().clear();
            holder.ListHeadCutNew.setLayoutManager(layoutManagerCutNew);
            // Cut heads are shared by all rows, while the matching values below come from the
            // item's getArrayValueCuts.
            holder.myAdapterHeadValueCut= new MyAdapterHeadValueCut(context,arrayHeadQWS3s);
            holder.ListHeadCutNew.setAdapter(holder.myAdapterHeadValueCut);
            holder.ListHeadCutNew.invalidate();
            //VALUE_NEW
            RecyclerView.LayoutManager layoutManagerValueCutNew = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
            layoutManagerValueCutNew.setAutoMeasureEnabled(true);
            holder.ListValueCutNew.getRecycledViewPool().clear();
            holder.ListValueCutNew.setLayoutManager(layoutManagerValueCutNew);
            holder.myAdapterValueCut= new MyAdapterValueCut(context,arrayItemValue.getArrayValueCuts());
            holder.ListValueCutNew.setAdapter(holder.myAdapterValueCut);
            holder.ListValueCutNew.invalidate();
            //COMMENT_CUT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // fromHtml(String, int) exists from API 24 (N). Flag 0 is the legacy mode, which
                // matches the one-argument call used on older versions.
                holder.textCommentCut.setText(Html.fromHtml(arrayItemValue.getComment_cut(), 0));
            } else {
                holder.textCommentCut.setText(Html.fromHtml(arrayItemValue.getComment_cut()));
            }
        }
        else {
            //HIDE CUT_NAME_NEW AND COMMENT OF CUT
            holder.layoutHeadCutNew.setVisibility(View.GONE);
            // Hides the new cut lists and the cut comment. Any adapters set on an earlier bind
            // stay attached but are not visible.
            holder.layoutValueCutNew.setVisibility(View.GONE);
            holder.layoutHeadCommentCut.setVisibility(View.GONE);
            holder.layoutValueCommentCut.setVisibility(View.GONE);
            //SHOW CUT_NAME_OLD
            holder.layoutHeadCutOld.setVisibility(View.VISIBLE);
            holder.layoutValueCutOld.setVisibility(View.VISIBLE);
        }
        //set font
        Typeface fontTextRetest = ResourcesCompat.getFont(context, R.font.kanit_light);
        // The font resource is loaded and applied again on every bind.
        holder.chkRetest.setTypeface(fontTextRetest);
        //set check change
        holder.chkRetest.setOnClickListener(new View.OnClickListener() {
            // This is a click listener, not a checked-change listener, so the setChecked calls
            // during bind and in CheckRetest write no status. It is replaced on each bind and
            // captures only this row's item.
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs, so a checked box writes
                // "0" (retest) and an unchecked box writes "1".
                if (holder.chkRetest.isChecked()) {
                    arrayItemValue.setStatusApproveItem("0");
                } else {
                    arrayItemValue.setStatusApproveItem("1");
                    // The "1" is written before CheckRetest runs, so the scan counts this row as
                    // unmarked. With three items where only this one was "0", all are now "1" and
                    // the uncheck is undone.
                    CheckRetest(holder, arrayItemValue);
                }
            }
        });
    }
    /**
     * One outer row per item. An empty list shows no rows, so no header strip appears either.
     */
    public int getItemCount() {
        return arrayItemValues.size();
    }
    /**
     * Looks up every view once and configures the nested lists here. Their layout managers and
     * adapters are attached on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutHead;
        public View Lastview;
        public AppCompatTextView textDrivenNo;
        public AppCompatTextView textReceiveDateout;

        public AppCompatTextView textWeightGt;
        public AppCompatTextView textWeightBdt;

        public AppCompatTextView textQuality;
        public AppCompatTextView textCutNname;

        public AppCompatTextView textCommentMmos1;
        public AppCompatTextView textCommentMmos2;

        public CheckBox chkRetest;

        public RecyclerView ListHead1;
        public RecyclerView ListHead2;

        public RecyclerView ListValue1;
        public RecyclerView ListValue2;

        //COMMENT CUT
        public AppCompatTextView textCommentCut;

        /**
         * The old and new cut layouts and the comment layouts are toggled by statusNew in
         * onBindViewHolder.
         */
        private LinearLayout layoutHeadCutOld;
        private LinearLayout layoutValueCutOld;

        private LinearLayout layoutHeadCutNew;
        private LinearLayout layoutValueCutNew;

        private LinearLayout layoutHeadCommentCut;
        private LinearLayout layoutValueCommentCut;

        public RecyclerView ListHeadCutNew;
        public RecyclerView ListValueCutNew;

        /**
         * Adapters are replaced on each bind and kept on the holder alongside the list they feed.
         */
        public MyAdapterItemWoodchipApprove myAdapterItemWoodchip;
        public MyAdapterItemWoodchipValueApprove myAdapterItemWoodchipValue;

        public MyAdapterItemValueApprove myAdapterItemValue;
        public MyAdapterItemSpecApprove myAdapterItemSpec;

        public MyAdapterValueCut myAdapterValueCut;
        public MyAdapterHeadValueCut myAdapterHeadValueCut;

        public MyViewHolder(View view) {
            super(view);
            layoutHead = view.findViewById(R.id.layout_top);
            Lastview = view.findViewById(R.id.last_view);
            textDrivenNo = view.findViewById(R.id.driven_no);
            textReceiveDateout = view.findViewById(R.id.receive_dateout);

            textWeightGt = view.findViewById(R.id.weight_gt);
            textWeightBdt = view.findViewById(R.id.weight_bdt);

            textQuality = view.findViewById(R.id.quality);
            textCutNname = view.findViewById(R.id.cut_name);

            textCommentMmos1 = view.findViewById(R.id.comment_mos1);
            textCommentMmos2 = view.findViewById(R.id.comment_mos2);

            chkRetest = view.findViewById(R.id.checkbox_retest);

            ListHead1 = view.findViewById(R.id.list_head1);
            // Each nested list gets an item animator, a 20-view cache and a drawing cache. Size is
            // not fixed because its content changes with every bind.
            ListHead1.setItemAnimator(new DefaultItemAnimator());
            ListHead1.setHasFixedSize(false);
            ListHead1.setItemViewCacheSize(20);
            ListHead1.setDrawingCacheEnabled(true);
            ListHead1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Nested scrolling is off, so the inner horizontal list does not take part in nested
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
            // Same settings as the other nested lists, with nested scrolling turned off first
            // here.
            ListValue2.setNestedScrollingEnabled(false);
            ListValue2.setHasFixedSize(false);
            ListValue2.setItemViewCacheSize(20);
            ListValue2.setDrawingCacheEnabled(true);
            ListValue2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            //CUT
            layoutHeadCutOld = view.findViewById(R.id.layout_head_old);
            layoutValueCutOld = view.findViewById(R.id.layout_value_old);
            //comment
            textCommentCut = view.findViewById(R.id.comment_cut);
            //New
            layoutHeadCutNew = view.findViewById(R.id.layout_head_cut_new);
            layoutValueCutNew = view.findViewById(R.id.layout_value_cut_new);
            //comment_cut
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
    // At least one item must stay marked for retest; undo the uncheck if none is left
    private void CheckRetest(MyViewHolder holder,ArrayItemValueApprove arrayItemValue){
        // Stays true until an item whose status is not "1" is found.
        boolean CheckData = true;
        for (int i = 0; i < arrayItemValues.size(); ++i) {
            ArrayItemValueApprove arrayItemValueCheck = arrayItemValues.get(i);
            // Any status other than "1", e.g. "0", counts as still marked for retest, so one such
            // item ends the scan early.
            if(!arrayItemValueCheck.getStatusApproveItem().equals("1")){
                CheckData = false;
                break;
            }
        }
        // Every item is "1", including the one just unchecked. The item is restored to "0", its
        // box is rechecked, and a short warning toast is shown.
        if(CheckData){
            arrayItemValue.setStatusApproveItem("0");
            holder.chkRetest.setChecked(true);
            TastyToast.makeText(context,"กรุณาเลือกรายการที่ต้อง retest อย่างน้อย 1 รายการ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }
}
