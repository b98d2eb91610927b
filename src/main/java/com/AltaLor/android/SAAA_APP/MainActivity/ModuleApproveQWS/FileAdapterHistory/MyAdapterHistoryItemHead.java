/*
 * Binds one row per history entry, and each row holds several horizontal child lists built from
 * the adapters in this package. The header lists get the same shared head arrays on every row. The
 * value lists and cut values come from the row's own entry, and that entry's approve status item
 * decides the row colors and is passed down to the value adapters. A single statusNew string,
 * fixed at construction, switches every row between the new cut lists with an HTML comment and the
 * old cut layouts. Each bind builds fresh child adapters and layout managers for the reused
 * holder.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayItemValueHistory;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHistoryItemHead extends RecyclerView.Adapter<MyAdapterHistoryItemHead.MyViewHolder> {

    /**
     * Used in every bind for the child layout managers, the child adapters and the color lookups.
     */
    private Context context;
    private ArrayList<ArrayItemValueHistory> arrayItemValueHistories;
    /**
     * The head arrays are shared by all rows: the same list instance goes to the header adapters
     * of every row.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;
    private ArrayList<ArrayHeadQWS2> arrayHeadQWS2s;
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;
    /**
     * statusNew applies to all rows alike and must be non-null, since onBindViewHolder calls
     * equals on it.
     */
    private String approve_status,statusNew;

    /**
     * Looks up every view once per inflated row and sets the fixed options on the nested lists
     * here, so binding only has to swap layout managers and adapters.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Child adapters kept on the holder. They are replaced with new instances on bind, and the
         * two cut adapters are replaced only when statusNew is "1".
         */
        public MyAdapterItemSpecHistory myAdapterItemSpec;
        public MyAdapterItemWoodchipHistory myAdapterItemWoodchip;
        public MyAdapterValueCutHistory myAdapterValueCutHistory;
        public MyAdapterHeadValueCutHistory myAdapterHeadValueCutHistory;
        public MyAdapterItemWoodchipValueHistory myAdapterItemWoodchipValue;
        public MyAdapterItemValueHistory myAdapterItemValue;

        public LinearLayout layoutHead;
        public View Lastview;

        public TextView textDrivenNo,textWeightGt,textWeightBdt, textQuality,textCutNname, textCommentMmos1,textCommentMmos2,textStatusName;
        public RecyclerView ListHead1,ListHead2,ListValue1,ListValue2;

        private LinearLayout layoutHeadCutOld,layoutValueCutOld;
        public TextView textCommentCut;
        private LinearLayout layoutHeadCutNew,layoutValueCutNew;
        private LinearLayout layoutHeadCommentCut,layoutValueCommentCut;
        public RecyclerView ListHeadCutNew,ListValueCutNew;

        public MyViewHolder(View view) {
            super(view);
            layoutHead = view.findViewById(R.id.layout_top);
            Lastview = view.findViewById(R.id.last_view);

            textStatusName = view.findViewById(R.id.status_name);
            textDrivenNo = view.findViewById(R.id.driven_no);
            textWeightGt = view.findViewById(R.id.weight_gt);
            textWeightBdt = view.findViewById(R.id.weight_bdt);
            textQuality = view.findViewById(R.id.quality);
            textCutNname = view.findViewById(R.id.cut_name);
            textCommentMmos1 = view.findViewById(R.id.comment_mos1);
            textCommentMmos2 = view.findViewById(R.id.comment_mos2);

            // setHasFixedSize(false) lets the child list resize with its content. Up to 20
            // off-screen child views are kept before going to the pool. Nested scrolling is off,
            // so the child does not take part in the outer list's scrolling.
            ListHead1 = view.findViewById(R.id.list_head1);
            ListHead1.setItemAnimator(new DefaultItemAnimator());
            ListHead1.setHasFixedSize(false);
            ListHead1.setItemViewCacheSize(20);
            ListHead1.setDrawingCacheEnabled(true);
            ListHead1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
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

            // Same setup as the lists above. Each setter sets an independent option, so their
            // order makes no difference.
            ListValue2 = view.findViewById(R.id.list_value2);
            ListValue2.setItemAnimator(new DefaultItemAnimator());
            ListValue2.setNestedScrollingEnabled(false);
            ListValue2.setHasFixedSize(false);
            ListValue2.setItemViewCacheSize(20);
            ListValue2.setDrawingCacheEnabled(true);
            ListValue2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            // Old and new cut layouts both exist in the row, and onBindViewHolder shows one pair
            // and hides the other according to statusNew.
            layoutHeadCutOld = view.findViewById(R.id.layout_head_old);
            layoutValueCutOld = view.findViewById(R.id.layout_value_old);
            textCommentCut = view.findViewById(R.id.comment_cut);

            layoutHeadCutNew = view.findViewById(R.id.layout_head_cut_new);
            layoutValueCutNew = view.findViewById(R.id.layout_value_cut_new);
            layoutHeadCommentCut = view.findViewById(R.id.layout_head_comment_cut);
            layoutValueCommentCut = view.findViewById(R.id.layout_value_comment_cut);
            // The new cut lists get the same fixed setup as the header and value lists.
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

    /**
     * Inflates one history row, and the holder's constructor then configures its nested lists
     * once.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With the parent given, the layout params on the item layout's root are applied by the
        // inflater.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_history_customer_qws,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Fills the row at position in this order: the shared header lists, the entry's text fields
     * and value lists, the status colors, then either the new cut lists or the old cut layout.
     * Visibility and color are set in both branches of each test because holders are reused across
     * positions and would otherwise keep an earlier row's state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // ArrayList.get throws IndexOutOfBoundsException if the backing list shrank without the
        // adapter being notified.
        ArrayItemValueHistory history = arrayItemValueHistories.get(position);

        // Only the first row shows the header
        if ((position+1) == 1){
            holder.layoutHead.setVisibility(View.VISIBLE);
        } else {
            holder.layoutHead.setVisibility(View.GONE);
        }

        // Each child list gets a new horizontal LinearLayoutManager, because a LayoutManager can
        // be attached to only one RecyclerView at a time and cannot be shared across lists or
        // rows.
        RecyclerView.LayoutManager layoutManager_head_list1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager_head_list1.setAutoMeasureEnabled(true);
        // Clearing the pool drops child views cached from the adapter this holder had while
        // showing another row, before the new adapter is set.
        holder.ListHead1.getRecycledViewPool().clear();
        holder.ListHead1.setLayoutManager(layoutManager_head_list1);
        // ListHead1 shows the shared arrayHeadQWS2s heads, identical on every row.
        holder.myAdapterItemWoodchip = new MyAdapterItemWoodchipHistory(context, arrayHeadQWS2s);
        holder.ListHead1.setAdapter(holder.myAdapterItemWoodchip);
        holder.ListHead1.invalidate();

        RecyclerView.LayoutManager layoutManager_head_list2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager_head_list2.setAutoMeasureEnabled(true);
        holder.ListHead2.getRecycledViewPool().clear();
        holder.ListHead2.setLayoutManager(layoutManager_head_list2);
        // ListHead2 shows the shared arrayHeadQWS1s heads.
        holder.myAdapterItemSpec = new MyAdapterItemSpecHistory(context, arrayHeadQWS1s);
        holder.ListHead2.setAdapter(holder.myAdapterItemSpec);
        holder.ListHead2.invalidate();

        // The entry's getters feed the text views directly, with no formatting.
        holder.textDrivenNo.setText(history.getDriven_no());
        holder.textWeightGt.setText(history.getWeight_gt());
        holder.textWeightBdt.setText(history.getWeight_bdt());
        holder.textQuality.setText(history.getQuality());
        holder.textCutNname.setText(history.getCut_name());
        holder.textCommentMmos1.setText(history.getComment_mos1());
        holder.textCommentMmos2.setText(history.getComment_mos2());

        RecyclerView.LayoutManager layoutManager_value_list1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager_value_list1.setAutoMeasureEnabled(true);
        holder.ListValue1.getRecycledViewPool().clear();
        holder.ListValue1.setLayoutManager(layoutManager_value_list1);
        // ListValue1 uses this entry's first sub-item array together with its approve status item.
        holder.myAdapterItemWoodchipValue = new MyAdapterItemWoodchipValueHistory(context, history.getArraySubItemValue1s(), history.getapprove_status_item());
        holder.ListValue1.setAdapter(holder.myAdapterItemWoodchipValue);
        holder.ListValue1.invalidate();

        RecyclerView.LayoutManager layoutManager_value_list2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager_value_list2.setAutoMeasureEnabled(true);
        holder.ListValue2.getRecycledViewPool().clear();
        holder.ListValue2.setLayoutManager(layoutManager_value_list2);
        // MyAdapterItemValueHistory colors each of this entry's cells with colorPrimary when the
        // status passed here equals "1", and red otherwise.
        holder.myAdapterItemValue = new MyAdapterItemValueHistory(context, history.getArraySubItemValue2s(), history.getapprove_status_item());
        holder.ListValue2.setAdapter(holder.myAdapterItemValue);
        holder.ListValue2.invalidate();

        // A non-empty status name is shown as is, and an empty one clears the text. Calling
        // length() requires the name to be non-null.
        if (history.getapprove_status_item_name().length() != 0){
            holder.textStatusName.setText(history.getapprove_status_item_name());
        } else {
            holder.textStatusName.setText("");
        }

        // Only the exact string "1" takes the colorPrimary branch. Any other value, for example
        // "0" or "", takes the else branch, and a null status throws here.
        if (history.getapprove_status_item().equals("1")){
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textDrivenNo.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textWeightGt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textWeightBdt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textCutNname.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textCommentMmos1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textCommentMmos2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textQuality.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textDrivenNo.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textWeightGt.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textWeightBdt.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textCutNname.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textCommentMmos1.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textCommentMmos2.setTextColor(context.getResources().getColor(R.color.Red));
            holder.textQuality.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // "1" shows the new cut head, value and comment layouts and hides the old pair. Any other
        // value does the reverse.
        if (statusNew.equals("1")){
            holder.layoutHeadCutNew.setVisibility(View.VISIBLE);
            holder.layoutValueCutNew.setVisibility(View.VISIBLE);
            holder.layoutHeadCutOld.setVisibility(View.GONE);
            holder.layoutValueCutOld.setVisibility(View.GONE);
            holder.layoutHeadCommentCut.setVisibility(View.VISIBLE);
            holder.layoutValueCommentCut.setVisibility(View.VISIBLE);
            // The cut head list gets the shared arrayHeadQWS3s, and the cut value list below gets
            // this entry's own cut values.
            RecyclerView.LayoutManager layoutManager_value_cut_new = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            layoutManager_value_cut_new.setAutoMeasureEnabled(true);
            holder.ListHeadCutNew.getRecycledViewPool().clear();
            holder.ListHeadCutNew.setLayoutManager(layoutManager_value_cut_new);
            holder.myAdapterHeadValueCutHistory = new MyAdapterHeadValueCutHistory(context,arrayHeadQWS3s);
            holder.ListHeadCutNew.setAdapter(holder.myAdapterHeadValueCutHistory);
            holder.ListHeadCutNew.invalidate();

            RecyclerView.LayoutManager layoutManager_value_cut_new_values = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            layoutManager_value_cut_new_values.setAutoMeasureEnabled(true);
            holder.ListValueCutNew.getRecycledViewPool().clear();
            holder.ListValueCutNew.setLayoutManager(layoutManager_value_cut_new_values);
            holder.myAdapterValueCutHistory = new MyAdapterValueCutHistory(context,history.getArrayValueCuts());
            holder.ListValueCutNew.setAdapter(holder.myAdapterValueCutHistory);
            holder.ListValueCutNew.invalidate();
            // From API 24 (N), fromHtml takes a mode flag and the one-argument form is deprecated.
            // FROM_HTML_MODE_LEGACY separates block elements with blank lines. In both branches
            // the comment is parsed as HTML, so tags in it render as styling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.textCommentCut.setText(Html.fromHtml(history.getComment_cut(), Html.FROM_HTML_MODE_LEGACY));
            else
                holder.textCommentCut.setText(Html.fromHtml(history.getComment_cut()));

        } else {
            // In old mode the new cut lists and the cut comment are not rebound, only hidden, and
            // the old cut layouts need no data here.
            holder.layoutHeadCutNew.setVisibility(View.GONE);
            holder.layoutValueCutNew.setVisibility(View.GONE);
            holder.layoutHeadCommentCut.setVisibility(View.GONE);
            holder.layoutValueCommentCut.setVisibility(View.GONE);
            holder.layoutHeadCutOld.setVisibility(View.VISIBLE);
            holder.layoutValueCutOld.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the given lists by reference, so later changes to them reach the screen only after the
     * caller notifies this adapter. The parameter order differs from the field order: statusNew is
     * fifth and arrayHeadQWS3s is last.
     */
    public MyAdapterHistoryItemHead(Context context,
                                    ArrayList<ArrayItemValueHistory> arrayItemValueHistories,
                                    ArrayList<ArrayHeadQWS1> arrayHeadQWS1s,
                                    ArrayList<ArrayHeadQWS2> arrayHeadQWS2s,
                                    String statusNew, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s
                                    ) {
        this.context = context;
        this.arrayItemValueHistories = arrayItemValueHistories;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
        this.arrayHeadQWS2s = arrayHeadQWS2s;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
        this.approve_status = approve_status;
        this.statusNew = statusNew;
    }

    /**
     * One outer row per history entry, and the list must not be null.
     */
    @Override
    public int getItemCount() {
        return arrayItemValueHistories.size();
    }
}
