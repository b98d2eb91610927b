/*
 * Shows one expandable row per destination group, each with approve and not-approve checkboxes, a
 * comment field and a nested list of the group's items driven by MyAdapterListApproveDoItemInTime.
 * Ticking a row's checkbox writes a status into the group, copies it to qualifying items,
 * refreshes the nested list and then recomputes the screen-wide approve-all and not-approve-all
 * checkboxes and comment panel handed to the constructor. Tapping the comment field opens a modal
 * dialog whose saved text goes into the group and every one of its items. Groups are changed in
 * place, and the same list and master views are passed to each nested adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.ArrayListingApproveDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryGroup;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterListApproveDoInTime extends RecyclerView.Adapter<MyAdapterListApproveDoInTime.MyViewHolder> {

    /**
     * Backing list, one entry per row; its groups are mutated in place by the click handlers and
     * the comment dialog.
     */
    private ArrayList<DataFactoryGroup> dataFactoryGroups;
    private Context context;
    private LinearLayout layoutCommentAll;
    /**
     * Master checkboxes owned by the enclosing screen; setUpdateCheckBox rewrites them after every
     * row change so they reflect whether all groups share one status.
     */
    private CheckBox checkApproveAll,checkNoApproveAll;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The group and holder are captured by the listeners below, so each bind replaces the
        // previous listeners with ones tied to the newly bound group.
        DataFactoryGroup dataFactoryGroup = dataFactoryGroups.get(position);
        CheckDataBoxApprove(dataFactoryGroup,holder);
        holder.textFacName.setText("ปลายทาง : "+dataFactoryGroup.getName());
        holder.textNumItem.setText("รายการทั้งหมด "+dataFactoryGroup.getArrayListingApproveDOS().size()+" รายการ");
        // The stored status string decides the row state: "Approve" ticks approve, "NoApprove"
        // ticks not-approve and shows the comment panel, and any other value such as "0" clears
        // both.
        if (dataFactoryGroup.getStatusApprove().equals("Approve")){
            holder.CheckApprove.setChecked(true);
            holder.CheckNoApprove.setChecked(false);
            holder.layoutComment.setVisibility(View.GONE);
        }else if (dataFactoryGroup.getStatusApprove().equals("NoApprove")){
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(true);
            holder.layoutComment.setVisibility(View.VISIBLE);
        }else {
            holder.layoutComment.setVisibility(View.GONE);
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(false);
        }

        holder.CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.layoutComment.setVisibility(View.GONE);
                // Hides the keyboard that the comment field may have opened before switching to
                // approve.
                InputMethodManager inputMethodManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);

                String status;
                // Unticking approve stores "0", the neither-selected state, instead of removing
                // the status.
                if (holder.CheckApprove.isChecked()){
                    holder.CheckNoApprove.setChecked(false);
                    status = "Approve";
                }else {
                    status = "0";
                }
                dataFactoryGroup.setStatusApprove(status);
                setUpdateCheckBox(status, dataFactoryGroup, holder);
                // Clears only the visible comment field; the comment stored in the group is left
                // as it was.
                holder.inputComment.setText("");
            }
        });

        holder.CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                // Ticking not-approve reveals the comment panel, while unticking it returns to "0"
                // and hides the panel, mirroring the approve handler.
                if (holder.CheckNoApprove.isChecked()){
                    holder.layoutComment.setVisibility(View.VISIBLE);
                    holder.CheckApprove.setChecked(false);
                    dataFactoryGroup.setStatusApprove("NoApprove");
                    setUpdateCheckBox("NoApprove", dataFactoryGroup, holder);
                }else {
                    holder.layoutComment.setVisibility(View.GONE);
                    dataFactoryGroup.setStatusApprove("0");
                    setUpdateCheckBox("0", dataFactoryGroup, holder);
                    holder.inputComment.setText("");
                }

            }
        });

        holder.inputComment.setText(((dataFactoryGroup.getCommentApprove().length() != 0)?dataFactoryGroup.getCommentApprove():""));
        // Gaining focus opens the edit dialog, and a click listener is added so later taps reopen
        // it; ShowDialogEditComment clears focus first, so the field cannot stay focused behind
        // the dialog.
        holder.inputComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ShowDialogEditComment(dataFactoryGroup, holder, v);
                    holder.inputComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowDialogEditComment(dataFactoryGroup, holder, v);
                        }
                    });
                }
            }
        });

        holder.StatuShow = true;
        holder.ListItem.setVisibility(View.VISIBLE);
        holder.imgDropdown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_w));
        holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding resets StatuShow to true, so each bound row shows its list expanded.
                if (holder.StatuShow){
                    holder.StatuShow = false;
                    holder.ListItem.setVisibility(View.GONE);
                    holder.imgDropdown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_down_w));
                }else {
                    holder.StatuShow = true;
                    holder.ListItem.setVisibility(View.VISIBLE);
                    holder.imgDropdown.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_w));
                }
            }
        });

        holder.ListItem.setItemAnimator(new DefaultItemAnimator());
        holder.ListItem.setHasFixedSize(false);
        holder.ListItem.setNestedScrollingEnabled(false);
        // Clearing the pool drops item views recycled from whichever group this holder showed
        // before.
        holder.ListItem.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        holder.ListItem.setLayoutManager(layoutManager);
        // A fresh item adapter is built on every bind and receives the master views, this row's
        // checkboxes and comment panel, and the full group list, so the nested list works against
        // the same objects as this adapter.
        holder.myAdapterListApproveDoItem = new MyAdapterListApproveDoItemInTime(context,dataFactoryGroup.getArrayListingApproveDOS(),checkApproveAll,checkNoApproveAll,layoutCommentAll,holder.CheckApprove,holder.CheckNoApprove,holder.layoutComment,dataFactoryGroups);
        holder.ListItem.setAdapter(holder.myAdapterListApproveDoItem);
        holder.ListItem.invalidate();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_head_do, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Stores references only; nothing is copied, so changes made by the adapter show up in the
     * caller's list and views.
     */
    public MyAdapterListApproveDoInTime(Context context, ArrayList<DataFactoryGroup> dataFactoryGroups, CheckBox checkApproveAll, CheckBox checkNoApproveAll, LinearLayout layoutCommentAll) {
        this.context = context;
        this.checkApproveAll = checkApproveAll;
        this.checkNoApproveAll = checkNoApproveAll;
        this.dataFactoryGroups = dataFactoryGroups;
        this.layoutCommentAll = layoutCommentAll;
    }

    /**
     * Views are looked up once here from list_approve_head_do; StatuShow tracks whether the nested
     * list is expanded.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFacName;
        public TextView textNumItem;
        public ImageView imgDropdown;
        public MaterialRippleLayout rippleLayout;
        public boolean StatuShow = true;
        public RecyclerView ListItem;
        /**
         * Assigned during binding and read by setUpdateCheckBox and setUpdateComment to refresh
         * the nested list after items change.
         */
        public MyAdapterListApproveDoItemInTime myAdapterListApproveDoItem;
        public LinearLayout layoutComment,layoutCheckbox;
        public CheckBox CheckApprove,CheckNoApprove;
        public AutoCompleteTextView inputComment;

        public MyViewHolder(View view) {
            super(view);
            textFacName = view.findViewById(R.id.fac_name);
            textNumItem = view.findViewById(R.id.numrow);
            layoutCheckbox = view.findViewById(R.id.layout_checkbox);
            CheckApprove = view.findViewById(R.id.checkbox_approve);
            CheckNoApprove = view.findViewById(R.id.checkbox_noapprove);
            inputComment = view.findViewById(R.id.input_comment);
            layoutComment = view.findViewById(R.id.layout_comment);
            rippleLayout = view.findViewById(R.id.ripple_show);
            ListItem = view.findViewById(R.id.list_item);
            imgDropdown = view.findViewById(R.id.imageview);
        }
    }

    private void CheckDataBoxApprove(DataFactoryGroup dataFactoryGroup,MyViewHolder holder) {
        boolean valueShow = false;
        // Searches for any item whose uptran status is "3" and stops at the first match.
        for (int j=0; j<dataFactoryGroup.getArrayListingApproveDOS().size(); j++) {
            if (dataFactoryGroup.getArrayListingApproveDOS().get(j).getuptran_status_id().equals("3")){
                valueShow = true;
                break;
            }
        }

        if (valueShow){
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
        }else {
            holder.layoutCheckbox.setVisibility(View.GONE);
        }

        if (dataFactoryGroup.getStatusApproveHead().equals("1")){
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
        }else {
            holder.layoutCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a non-cancelable dialog, so back presses and outside taps do not close it; it closes
     * only through save with non-empty text or through the cancel icon.
     */
    final void ShowDialogEditComment(DataFactoryGroup dataFactoryGroup, final MyViewHolder holder, View v) {
        holder.inputComment.clearFocus();
        // Uses the row view's root context, since a Dialog needs a context that can host a window.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_comment_do);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the dialog's current window attributes and then widens it to full width while
        // keeping a content-fitted height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final AutoCompleteTextView inputComment = dialog.findViewById(R.id.input_comment);
        AppCompatButton btnSave = dialog.findViewById(R.id.btn_save);
        ImageView btnCancel = dialog.findViewById(R.id.cancel);

        // Pre-fills the dialog with the stored comment so editing starts from the saved text.
        if (dataFactoryGroup.getCommentApprove().length() != 0){
            inputComment.setText(dataFactoryGroup.getCommentApprove());
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textComment = inputComment.getText().toString();
                // Empty text shows an error toast and leaves the dialog open, so an empty comment
                // is never saved.
                if (textComment.length() == 0){
                    TastyToast.makeText(context, "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }else {
                    inputComment.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) context.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
                    // Updates the row field, the group and then every item in the group before
                    // closing.
                    holder.inputComment.setText(textComment);
                    dataFactoryGroup.setCommentApprove(textComment);
                    setUpdateComment(textComment, dataFactoryGroup, holder);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        // Brought to the front so the cancel icon stays tappable above the other dialog views.
        btnCancel.bringToFront();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputComment.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Pushes the chosen status to the group's items, refreshes the nested list, then updates the
     * master checkboxes, so it must run after holder.myAdapterListApproveDoItem has been set by
     * binding.
     */
    private void setUpdateCheckBox(String status, DataFactoryGroup dataFactoryGroup, MyViewHolder holder) {
        for (int i=0; i<dataFactoryGroup.getArrayListingApproveDOS().size(); i++){
            ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);
            // Only items with uptran status "3" and expiry status "1" receive the status; all
            // others keep theirs.
            if (arrayListingApproveDO.getuptran_status_id().equals("3")&& arrayListingApproveDO.getStatusExp().equals("1")){
                arrayListingApproveDO.setStatusApproveItem(status);
            }
        }
        holder.myAdapterListApproveDoItem.notifyDataSetChanged();
        boolean StatusCheckbox = false;
        // Ends up true when any group holds a status other than the new one. For example, with
        // three groups at "Approve", "Approve" and "0" and status "Approve", the third group
        // breaks the loop with true; with an empty list it stays false.
        for (int i=0; i<dataFactoryGroups.size(); i++){
            if (dataFactoryGroups.get(i).getStatusApprove().equals(status)){
                StatusCheckbox = false;
            }else {
                StatusCheckbox = true;
                break;
            }
        }

        // With mixed statuses approve-all is unticked and the fall-through below also unticks
        // not-approve-all and hides its panel. When all groups agree, "Approve" ticks approve-all,
        // "NoApprove" ticks not-approve-all and shows its panel, and "0" clears both.
        if (StatusCheckbox){
            checkApproveAll.setChecked(false);
        }else {
            if (status.equals("Approve")){
                checkApproveAll.setChecked(true);
            }else if (status.equals("NoApprove")){
                checkApproveAll.setChecked(false);
                checkNoApproveAll.setChecked(true);
                layoutCommentAll.setVisibility(View.VISIBLE);
                // Returns early so the shared reset below does not undo the not-approve-all state
                // just set.
                return;
            } else {
                checkApproveAll.setChecked(false);
            }
        }
        checkNoApproveAll.setChecked(false);
        layoutCommentAll.setVisibility(View.GONE);
    }

    /**
     * Copies the same comment to every item in the group whatever its status, then redraws the
     * nested list.
     */
    private void setUpdateComment(String textComment, DataFactoryGroup dataFactoryGroup, MyViewHolder holder) {
        for (int i=0; i<dataFactoryGroup.getArrayListingApproveDOS().size(); i++){
            ArrayListingApproveDO arrayListingApproveDO = dataFactoryGroup.getArrayListingApproveDOS().get(i);
            arrayListingApproveDO.setCommentApproveItem(textComment);
        }
        holder.myAdapterListApproveDoItem.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per group; each group's items appear in the row's nested list, not as rows of
        // their own.
        return dataFactoryGroups.size();
    }
}
