/*
 * Shows a list of delivery-order records as RecyclerView rows and collects an approve or reject
 * choice for each one. Binding fills each row from its record, colors the status text, decides
 * whether the checkboxes or an expired label appear, and builds a QR bitmap from the delivery
 * number. Tapping a row opens a read-only detail dialog, and focusing the comment field opens a
 * dialog whose saved text goes back into the record. Each checkbox click writes the choice into
 * the record and then calls CheckApproveAll. That method reads both shared lists and sets the
 * caller's head and "all" checkboxes and comment layouts to match.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.ArrayListingApproveDO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FileArray.DataFactoryGroup;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.common.internal.ImmutableMap;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

/**
 * The adapter never builds or owns the outer checkboxes or lists. The constructor receives them,
 * and the adapter changes them in place, so the screen that passed them in sees every update.
 */
public class MyAdapterListApproveDoItemInTime extends RecyclerView.Adapter<MyAdapterListApproveDoItemInTime.MyViewHolder> {

    private Context context;
    /**
     * Backs the rows one-to-one by position. Click listeners change the approval status and
     * comment stored in these records, and CheckApproveAll reads those statuses back across the
     * whole list.
     */
    private ArrayList<ArrayListingApproveDO> arrayListingApproveDOS;
    /**
     * Each group is matched to a record through its id equalling the record's factory_id. Its
     * stored approval status is the only input to the "all" checkboxes.
     */
    private ArrayList<DataFactoryGroup> dataFactoryGroups;
    /**
     * These checkboxes belong to the enclosing screen. The adapter only sets their checked state
     * and never attaches listeners to them.
     */
    private CheckBox checkApproveAll, checkNoApproveAll, checkApproveHead, checkNoApproveHead;
    private LinearLayout layoutCommentHead, layoutCommentAll;
    /**
     * This is the limit that count_hour is compared with during binding. A status "3" record whose
     * count_hour is above 48 * 60 = 2880 is shown as expired and loses its checkboxes.
     */
    private int hour = 48 * 60;

    /**
     * Caches a row's views so that binding does not search the layout again. It also carries two
     * values that belong to the bound record, bitmapQR and StatusBackground, which are overwritten
     * on every bind because RecyclerView reuses holders for other positions.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutCheckbox;
        public CheckBox CheckApprove;
        public CheckBox CheckNoApprove;
        public AutoCompleteTextView inputComment;
        public LinearLayout layoutComment;
        public TextView textPositionNumber;
        public TextView textCountDownTime;
        public TextView textUptranStatus;
        public TextView textBranch;
        public TextView textPaymentType;
        public TextView textGenDate;
        public TextView textFactoryName;
        public TextView textDeliveryNo;
        public TextView textPrice;
        public MaterialRippleLayout ShowView;
        /**
         * Set in onBindViewHolder from generateQrcode and handed to the detail dialog. It is null
         * when encoding failed.
         */
        public Bitmap bitmapQR;
        public TextView textConrNo;
        public TextView textProductName;
        public LinearLayout layoutStatus;
        public LinearLayout LayoutPlanFSC;
        public TextView textPlanFSC;
        public LinearLayout LayoutTransferName;
        public TextView textTransPrice;
        public TextView textTransferName;
        public Handler handler;
        /**
         * Holds "2" for a status "2" record, "3" for an expired status "3" record, and "0"
         * otherwise. ShowViewDialog uses it to choose the watermark text and whether the window is
         * marked secure.
         */
        public String StatusBackground = "0";
        public TextView TextCommentApprove;
        public LinearLayout layoutTextComment;
        public TextView TextEXP;
        public LinearLayout layoutEXP;

        public MyViewHolder(View itemView) {
            super(itemView);

            layoutCheckbox = itemView.findViewById(R.id.layout_checkbox);
            CheckApprove = itemView.findViewById(R.id.checkbox_approve);
            CheckNoApprove = itemView.findViewById(R.id.checkbox_noapprove);
            inputComment = itemView.findViewById(R.id.input_comment);
            layoutComment = itemView.findViewById(R.id.layout_comment);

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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the list_approve_item_do layout. The viewType argument is ignored, so
        // all rows share one holder type.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_approve_item_do, null);
        return new MyAdapterListApproveDoItemInTime.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The record is captured as a final local so that the listeners created below act on the
        // record bound at this moment.
        final ArrayListingApproveDO item = arrayListingApproveDOS.get(position);

        // Defaults to 0, so an empty count_hour counts as not expired. Any text that is not an
        // integer makes Integer.parseInt throw NumberFormatException during binding.
        int TimeDo = 0;

        // The displayed number is one-based: position 0 shows "1".
        String PositionNumber = String.valueOf((position + 1));
        holder.textPositionNumber.setText(PositionNumber);

        // Reset on every bind because the holder may still carry "2" or "3" from a record it
        // showed earlier.
        holder.StatusBackground = "0";
        // Status "3" is the only status that shows the approve and reject checkboxes. For example,
        // count_hour "3000" exceeds 2880, so the checkboxes are hidden, the expired label is shown
        // and StatusBackground becomes "3". A value of "2880" stays approvable.
        if (item.getuptran_status_id().equals("3")) {
            holder.layoutCheckbox.setVisibility(View.VISIBLE);
            holder.layoutEXP.setVisibility(View.GONE);

            if (item.getcount_hour().length() != 0) {
                TimeDo = Integer.parseInt(item.getcount_hour());
            }

            // Negative values skip the expiry check completely, so those rows keep their
            // checkboxes.
            if (TimeDo >= 0) {
                if (TimeDo > hour) {
                    holder.layoutCheckbox.setVisibility(View.GONE);
                    holder.layoutEXP.setVisibility(View.VISIBLE);
                    holder.TextEXP.setText("เลขที่ D/O หมดอายุ");
                    holder.StatusBackground = "3";
                }
            }
        } else {
            holder.layoutCheckbox.setVisibility(View.GONE);
            holder.layoutEXP.setVisibility(View.GONE);
            if (item.getuptran_status_id().equals("2")) {
                holder.StatusBackground = "2";
            }
        }

        // The comment label is hidden first so that a reused holder does not show the comment of a
        // different record.
        holder.layoutTextComment.setVisibility(View.GONE);
        // Status "4" hides both the checkboxes and the expired label. It shows the stored
        // approve_comment only when that comment is not empty.
        if (item.getuptran_status_id().equals("4")) {
            holder.layoutCheckbox.setVisibility(View.GONE);
            holder.layoutEXP.setVisibility(View.GONE);

            if (item.getapprove_comment().length() != 0) {
                holder.layoutTextComment.setVisibility(View.VISIBLE);
                holder.TextCommentApprove.setText(item.getapprove_comment());
            }
        }

        String DocumentNo = item.getpromise_id();
        holder.textConrNo.setText(DocumentNo);

        String ProductName = item.getproduct();
        holder.textProductName.setText(ProductName);

        String FactoryName = item.getfactory_name();
        holder.textFactoryName.setText(FactoryName);

        // Only pl_id "B3" shows the plan row. An empty plan_no is shown as "-" so that the row is
        // never left blank.
        if (item.getpl_id().equals("B3")) {
            holder.LayoutPlanFSC.setVisibility(View.VISIBLE);
            if (item.getplan_no().length() != 0) {
                String FSCNo = item.getplan_no();
                holder.textPlanFSC.setText(FSCNo);
            } else {
                String FSCNo = "-";
                holder.textPlanFSC.setText(FSCNo);
            }
        } else {
            holder.LayoutPlanFSC.setVisibility(View.GONE);
        }

        String Price = item.getprice();
        holder.textPrice.setText(Price);

        String BranchName = item.getbranchname();
        holder.textBranch.setText(BranchName);

        String UptranStatus = item.getuptran_status();
        holder.textUptranStatus.setText(UptranStatus);

        // Status "0" is drawn in the primary color and "3" in orange. Any other status, including
        // "2" and "4", is drawn in red.
        if (item.getuptran_status_id().equals("0")) {
            holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            if (!item.getuptran_status_id().equals("3")) {
                holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.Red));
            } else {
                holder.textUptranStatus.setTextColor(context.getResources().getColor(R.color.Orange));
            }
        }

        // An empty payment type is shown as "-".
        if (item.getpayment_type().length() != 0) {
            String PaymentType = item.getpayment_type();
            holder.textPaymentType.setText(PaymentType);
        } else {
            String PaymentType = "-";
            holder.textPaymentType.setText(PaymentType);
        }

        String DeliveryNo = item.getdelivery_no();
        holder.textDeliveryNo.setText(DeliveryNo);

        String Date = item.getgen_date();
        // gen_date is formatted by CustomApplication.datemonthFull before it is displayed. The
        // detail dialog formats the same value with dateThai.
        String GenDate = CustomApplication.datemonthFull(Date);
        holder.textGenDate.setText(GenDate);

        String TransPrice = item.getTrans_price();
        holder.textTransPrice.setText(TransPrice);

        String TransferName = item.getTransfer_name();
        holder.textTransferName.setText(TransferName);

        // An empty transrate_id hides the transfer name and turns the transport price red.
        // Otherwise the name is shown and the price is drawn in black.
        if (item.getTransrate_id().length() == 0) {
            holder.LayoutTransferName.setVisibility(View.GONE);
            holder.textTransPrice.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            holder.LayoutTransferName.setVisibility(View.VISIBLE);
            holder.textTransPrice.setTextColor(context.getResources().getColor(R.color.Black));
        }

        // The QR code is rebuilt on every bind, including each time a reused holder is rebound.
        holder.bitmapQR = generateQrcode(item);

        // The listener reads holder.bitmapQR and holder.StatusBackground when the click happens,
        // so it always gets the values from the holder's latest bind.
        holder.ShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowViewDialog(item, holder, view, holder.bitmapQR, holder.StatusBackground);
            }
        });

        // Restores the checkbox state from the record, because a reused holder keeps whatever
        // state it last showed. "NoApprove" also shows the comment box, and any value other than
        // the two named ones clears both boxes.
        if (item.getStatusApproveItem().equals("Approve")) {
            holder.CheckApprove.setChecked(true);
            holder.CheckNoApprove.setChecked(false);
            holder.layoutComment.setVisibility(View.GONE);
        } else {
            if (item.getStatusApproveItem().equals("NoApprove")) {
                holder.CheckApprove.setChecked(false);
                holder.CheckNoApprove.setChecked(true);
                holder.layoutComment.setVisibility(View.VISIBLE);
            } else {
                holder.layoutComment.setVisibility(View.GONE);
                holder.CheckApprove.setChecked(false);
                holder.CheckNoApprove.setChecked(false);
            }
        }

        // Clicking approve always hides the comment box, closes the keyboard and erases the
        // comment in both the record and the field, whether the box ends up checked or not.
        holder.CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.layoutComment.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);

                item.setCommentApproveItem("");
                holder.inputComment.setText("");

                // Checking approve stores "Approve" and unchecks reject. Unchecking it stores "0",
                // which means no decision.
                String status = "0";
                if (holder.CheckApprove.isChecked()) {
                    status = "Approve";
                    holder.CheckNoApprove.setChecked(false);
                }

                item.setStatusApproveItem(status);

                // The record's status is updated before this call because CheckApproveAll scans
                // every record, including this one.
                CheckApproveAll(status, item, holder);
            }
        });

        // The two checkboxes are made mutually exclusive by these listeners rather than by a radio
        // group.
        holder.CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);

                // Checking reject stores "NoApprove" and shows the comment box. Unchecking it
                // stores "0" and clears the comment, because a comment only has meaning alongside
                // a rejection.
                if (holder.CheckNoApprove.isChecked()) {
                    holder.layoutComment.setVisibility(View.VISIBLE);
                    holder.CheckApprove.setChecked(false);
                    item.setStatusApproveItem("NoApprove");
                    CheckApproveAll("NoApprove", item, holder);
                } else {
                    holder.layoutComment.setVisibility(View.GONE);
                    item.setStatusApproveItem("0");
                    CheckApproveAll("0", item, holder);
                    holder.inputComment.setText("");
                    item.setCommentApproveItem("");
                }
            }
        });

        // Restores the record's own comment, or clears the field, so text from a previously bound
        // record never remains.
        if (item.getCommentApproveItem().length() != 0) {
            String CommentApproveItem = item.getCommentApproveItem();
            holder.inputComment.setText(CommentApproveItem);
        } else {
            holder.inputComment.setText("");
        }

        // Gaining focus opens the edit dialog. ShowDialogEditComment clears focus right away, so a
        // second tap gives no new focus event, which is why a click listener is also attached to
        // reopen the dialog.
        holder.inputComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ShowDialogEditComment(item, holder, view);
                    holder.inputComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowDialogEditComment(item, holder, view);
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores references to the given lists and views, so the records list must not be null;
     * getItemCount calls size() on it.
     */
    public MyAdapterListApproveDoItemInTime(Context context, ArrayList<ArrayListingApproveDO> arrayListingApproveDOS,
                                            CheckBox checkApproveAll, CheckBox checkNoApproveAll,
                                            LinearLayout layoutCommentAll,
                                            CheckBox checkApproveHead, CheckBox checkNoApproveHead,
                                            LinearLayout layoutCommentHead,
                                            ArrayList<DataFactoryGroup> dataFactoryGroups) {
        this.context = context;
        this.arrayListingApproveDOS = arrayListingApproveDOS;
        this.checkApproveAll = checkApproveAll;
        this.checkNoApproveAll = checkNoApproveAll;
        this.checkApproveHead = checkApproveHead;
        this.checkNoApproveHead = checkNoApproveHead;
        this.layoutCommentAll = layoutCommentAll;
        this.layoutCommentHead = layoutCommentHead;
        this.dataFactoryGroups = dataFactoryGroups;
    }

    /**
     * Keeps the head and "all" checkboxes in step after one row changes. If every row in this
     * adapter's list now has the given status, the head boxes are set to match, and the first
     * factory group whose id equals the row's factory_id gets that status. Otherwise the head
     * boxes are cleared, and that group's stored status is reset to "0". The "all" boxes are then
     * set only if every factory group holds the same status. An empty list finds no mismatch, so
     * it counts as all matching.
     */
    private void CheckApproveAll(final String status, ArrayListingApproveDO item, MyViewHolder holder) {
        // Becomes true as soon as any record in this adapter's list holds a status other than the
        // given one.
        boolean dataDoc = false;

        for (int i = 0; i < arrayListingApproveDOS.size(); i++) {
            if (!arrayListingApproveDOS.get(i).getStatusApproveItem().equals(status)) {
                dataDoc = true;
                break;
            }
        }

        if (!dataDoc) {
            if (status.equals("Approve")) {
                checkApproveHead.setChecked(true);
                checkNoApproveHead.setChecked(false);
                layoutCommentHead.setVisibility(View.GONE);
            } else {
                if (status.equals("NoApprove")) {
                    checkApproveHead.setChecked(false);
                    checkNoApproveHead.setChecked(true);
                    layoutCommentHead.setVisibility(View.VISIBLE);
                } else {
                    checkApproveHead.setChecked(false);
                    checkNoApproveHead.setChecked(false);
                    layoutCommentHead.setVisibility(View.GONE);
                }
            }

            // Only the first group whose id equals the clicked record's factory_id is updated.
            // Records of other factories are not inspected here.
            for (int i = 0; i < dataFactoryGroups.size(); i++) {
                DataFactoryGroup factoryGroup = dataFactoryGroups.get(i);
                if (factoryGroup.getId().equals(item.getfactory_id())) {
                    factoryGroup.setStatusApprove(status);
                    break;
                }
            }
        } else {
            checkApproveHead.setChecked(false);
            checkNoApproveHead.setChecked(false);
            layoutCommentHead.setVisibility(View.GONE);

            for (int i = 0; i < dataFactoryGroups.size(); i++) {
                DataFactoryGroup factoryGroup = dataFactoryGroups.get(i);
                if (factoryGroup.getId().equals(item.getfactory_id())) {
                    factoryGroup.setStatusApprove("0");
                    break;
                }
            }
        }

        // The second scan covers every group, including the one just updated. For example, with
        // three groups where two already hold "Approve", approving the last record of the third
        // group checks the "all" approve box; if any group still holds "0", both "all" boxes are
        // cleared.
        boolean dataFactory = false;

        for (int i = 0; i < dataFactoryGroups.size(); i++) {
            DataFactoryGroup factoryGroup = dataFactoryGroups.get(i);
            if (!factoryGroup.getStatusApprove().equals(status)) {
                dataFactory = true;
                break;
            }
        }

        if (!dataFactory) {
            if (status.equals("Approve")) {
                checkApproveAll.setChecked(true);
                checkNoApproveAll.setChecked(false);
                layoutCommentAll.setVisibility(View.GONE);
            } else {
                if (status.equals("NoApprove")) {
                    checkApproveAll.setChecked(false);
                    checkNoApproveAll.setChecked(true);
                    layoutCommentAll.setVisibility(View.VISIBLE);
                } else {
                    checkApproveAll.setChecked(false);
                    checkNoApproveAll.setChecked(false);
                    layoutCommentAll.setVisibility(View.GONE);
                }
            }
        } else {
            checkApproveAll.setChecked(false);
            checkNoApproveAll.setChecked(false);
            layoutCommentAll.setVisibility(View.GONE);
        }
    }

    /**
     * Edits the reject comment of one row in a dialog that cannot be cancelled by back or an
     * outside tap, so only save or close dismisses it. Focus is cleared from the row's field first
     * so that the focus listener does not fire again while the dialog is open.
     */
    final void ShowDialogEditComment(final ArrayListingApproveDO item, final MyViewHolder holder, View view) {
        holder.inputComment.clearFocus();

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_comment_do);
        dialog.setCancelable(false);
        // The window background is made transparent so that only the dialog layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The current window attributes are copied first so that only width and height change. The
        // dialog is then stretched to full width and sized to its content height.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Panning keeps the comment field visible when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AutoCompleteTextView commentInput = dialog.findViewById(R.id.input_comment);
        final AppCompatButton saveButton = dialog.findViewById(R.id.btn_save);
        ImageView closeButton = dialog.findViewById(R.id.cancel);

        // Prefills the dialog with the stored comment. When there is none, the field keeps the
        // layout's default text.
        if (item.getCommentApproveItem().length() != 0) {
            String CommentApproveItem = item.getCommentApproveItem();
            commentInput.setText(CommentApproveItem);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Comment = commentInput.getText().toString();
                // Only an empty string is refused: a toast is shown and the dialog stays open.
                // Text made only of spaces passes this check.
                if (Comment.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    commentInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

                    // The comment is written to both the row field and the record. The record is
                    // what survives rebinding, because onBindViewHolder restores the field from
                    // it.
                    holder.inputComment.setText(Comment);
                    item.setCommentApproveItem(Comment);

                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        // Brought to the front so that the close icon is drawn above, and receives taps over, any
        // view that overlaps it.
        closeButton.bringToFront();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing discards the typed text. The record and the row field keep their earlier
                // comment.
                commentInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Shows one record in full inside a dismissible dialog, with its QR bitmap. The UptranStatusID
     * parameter receives the holder's StatusBackground, not the record's raw status, so a status
     * "3" record that has not expired arrives as "0".
     */
    private void ShowViewDialog(final ArrayListingApproveDO item, final MyViewHolder holder,
                                View view, Bitmap bitmap, String UptranStatusID) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_detail_do);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView textFSC = dialog.findViewById(R.id.text_fsc);

        LinearLayout layoutFSC = dialog.findViewById(R.id.layout_fsc);

        LinearLayout layoutFSC2 = dialog.findViewById(R.id.layout_fsc2);

        LinearLayout layoutNonFSC = dialog.findViewById(R.id.layout_non_fsc);

        ImageView imageQR = dialog.findViewById(R.id.qr_code);

        final FloatingActionButton close = dialog.findViewById(R.id.cancel);
        FloatingActionButton share = dialog.findViewById(R.id.share);
        // The share button in the layout is always hidden in this dialog.
        share.setVisibility(View.GONE);

        CardView layoutCapture = dialog.findViewById(R.id.layout_capture);

        TextView branchName = dialog.findViewById(R.id.branch_name);
        TextView genDate = dialog.findViewById(R.id.gen_date);
        TextView nameCompany = dialog.findViewById(R.id.namecompany);
        TextView branchTel = dialog.findViewById(R.id.branchtel);
        TextView deliveryNo = dialog.findViewById(R.id.delivery_no);

        TextView productGroup = dialog.findViewById(R.id.product_fsc);
        TextView planName = dialog.findViewById(R.id.plan_name_fsc);
        TextView planNo = dialog.findViewById(R.id.plan_no_fsc);
        TextView address1FSC = dialog.findViewById(R.id.address1_fsc);
        TextView address2FSC = dialog.findViewById(R.id.address2_fsc);
        TextView documentNoFSC = dialog.findViewById(R.id.document_no_fsc);
        TextView customerNameFSC = dialog.findViewById(R.id.customer_name_fsc);
        TextView productNameFSC = dialog.findViewById(R.id.product_name_fsc);
        TextView priceFSC = dialog.findViewById(R.id.price_fsc);
        TextView factoryNameFSC = dialog.findViewById(R.id.factory_name_fsc);
        TextView tranPriceStatusFSC = dialog.findViewById(R.id.trans_price_status_fsc);

        TextView factoryName = dialog.findViewById(R.id.factory_name);
        TextView tranPriceStatus = dialog.findViewById(R.id.trans_price_status);
        TextView documentNo = dialog.findViewById(R.id.document_no);
        TextView customerName = dialog.findViewById(R.id.customer_name);
        TextView productName = dialog.findViewById(R.id.product_name);
        TextView price = dialog.findViewById(R.id.price);

        TextView bgDo = dialog.findViewById(R.id.bg_do);

        // pl_id "B8" shows the FSC sections and hides the non-FSC section; every other value does
        // the reverse. Both sets of views are filled below either way, and only their visibility
        // differs.
        if (item.getpl_id().equals("B8")) {
            textFSC.setVisibility(View.VISIBLE);
            layoutFSC2.setVisibility(View.VISIBLE);
            layoutFSC.setVisibility(View.VISIBLE);
            layoutNonFSC.setVisibility(View.GONE);
        } else {
            layoutFSC2.setVisibility(View.GONE);
            textFSC.setVisibility(View.GONE);
            layoutFSC.setVisibility(View.GONE);
            layoutNonFSC.setVisibility(View.VISIBLE);
        }

        // The dialog formats gen_date with CustomApplication.dateThai, while the row uses
        // datemonthFull.
        genDate.setText(CustomApplication.dateThai(item.getgen_date()));
        branchName.setText(item.getbranchname());
        nameCompany.setText(item.getnamecompany());
        branchTel.setText("เบอร์โทรศัพท์ : " + item.getbranchtel());
        deliveryNo.setText(item.getdelivery_no());

        productGroup.setText(item.getproduct_group());
        factoryNameFSC.setText(item.getfactory_name());
        tranPriceStatusFSC.setText(item.gettrans_price_status());
        planName.setText(item.getplan_name());
        planNo.setText(item.getplan_no());
        // The address is joined from the doc_ fields with fixed Thai prefixes. A null field would
        // appear as "null" through string concatenation.
        String address = "เลขที่ " + item.getdoc_no() + " หมู่ที่ " + item.getdoc_moo() + " ต." + item.getdoc_tumbon();
        address1FSC.setText(address);
        String address2 = "อ." + item.getdoc_ampao() + " จ." + item.getdoc_city();
        address2FSC.setText(address2);
        documentNoFSC.setText(item.getpromise_id());
        customerNameFSC.setText(item.getsupplier_name());
        productNameFSC.setText(item.getproduct());
        priceFSC.setText(item.getprice());

        documentNo.setText(item.getpromise_id());
        customerName.setText(item.getsupplier_name());
        productName.setText(item.getproduct());
        factoryName.setText(item.getfactory_name());
        tranPriceStatus.setText(item.gettrans_price_status());
        price.setText(item.getprice());

        // The bitmap may be null when QR encoding failed.
        imageQR.setImageBitmap(bitmap);

        // A value of "2" or "3" brings a red-toned label to the front and sets FLAG_SECURE, which
        // blocks screenshots of the window and hides it on non-secure displays. Any other value
        // shows the app name in the plain watermark color, with no flag.
        if (UptranStatusID.equals("2")) {
            bgDo.setText("ถูกใช้งานแล้ว");
            bgDo.setTextColor(context.getResources().getColor(R.color.bg_do_r));
            bgDo.bringToFront();
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            if (!UptranStatusID.equals("3")) {
                bgDo.setText("SAAA APP");
                bgDo.setTextColor(context.getResources().getColor(R.color.bg_do));
            } else {
                bgDo.setText("หมดอายุแล้ว");
                bgDo.setTextColor(context.getResources().getColor(R.color.bg_do_r));
                bgDo.bringToFront();
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Encodes the record's delivery_no as a 150 by 150 QR code with a one-module quiet zone, then
     * copies the matrix into an ARGB bitmap cell by cell. Any exception, including
     * WriterException, is logged and leaves the result null.
     */
    private Bitmap generateQrcode(ArrayListingApproveDO item) {
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bmp = null;
        try {
            int w = 150;
            int h = 150;

            BitMatrix bitMatrix = writer.encode(item.getdelivery_no(), BarcodeFormat.QR_CODE, w, h,
                    ImmutableMap.of(EncodeHintType.MARGIN, 1));
            bmp = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            // Each set cell in the matrix becomes a black pixel and each clear cell a white one.
            // The bitmap takes its size from the matrix, not from the requested 150.
            for (int i = 0; i < bitMatrix.getHeight(); i++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    bmp.setPixel(i, x, bitMatrix.get(i, x) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    public int getItemCount() {
        // The row count always equals the size of the records list, so rows and records correspond
        // position by position.
        return arrayListingApproveDOS.size();
    }

}
