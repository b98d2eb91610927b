/*
 * Shows impurity photos as a RecyclerView where each cell loads its image with Glide and, unless
 * the item is marked "delete", shows an edit button and an HTML caption listing the impurities
 * assigned to it. Tapping the edit button opens a three-choice menu. One choice opens a
 * full-screen viewer, one opens a two-column dialog for choosing impurities, and one removes the
 * photo. The adapter changes the list and ArrayFileImpurity objects it was given, so the caller
 * sees every edit: chosen impurity ids and names are written back into the item, new photos leave
 * the list, and existing ones get type "delete".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityImageQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterFileImpurity extends RecyclerView.Adapter<MyAdapterFileImpurity.MyViewHolder> {
    /**
     * Backing list held by reference, not copied; removals and item updates made here change the
     * caller's list directly, and getItemCount reads its size.
     */
    private ArrayList<ArrayFileImpurity> arrayFileImpurities;
    /**
     * Every impurity that can be assigned to a photo; ShowDialogSelectImpurities builds its choice
     * list from it in this order, and that order sets the numbering of the saved caption.
     */
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS;
    private Context context;

    /**
     * Caches the three views of list_file_photo_impurity so binding does not repeat the lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout EditFile;
        public ImageView ImagePlan;
        public TextView textImpurityName;

        public MyViewHolder(View view) {
            super(view);
            this.ImagePlan = view.findViewById(R.id.image_plan);
            this.EditFile = view.findViewById(R.id.edit_file);
            this.textImpurityName = view.findViewById(R.id.impurity_name);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes of the cell's root are not
        // resolved against the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_impurity, null));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Held as final so the click listener set below acts on this exact item; the listener is
        // replaced on every bind, so a recycled holder never edits its previous item.
        final ArrayFileImpurity arrayFileImpurity = this.arrayFileImpurities.get(position);
        // Glide shows bg_addimage both when the load fails and when the path is null.
        Glide.with(this.context).load(arrayFileImpurity.getFile_path()).error(R.drawable.bg_addimage).crossFade(1000).fallback(R.drawable.bg_addimage).into(holder.ImagePlan);
        // Items flagged "delete" keep their thumbnail but lose the edit button and caption, so
        // they cannot be edited again.
        if (arrayFileImpurity.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
            holder.textImpurityName.setVisibility(View.GONE);
        } else {
            holder.EditFile.setVisibility(View.VISIBLE);
            // impurity_name holds the caption built by the save button in
            // ShowDialogSelectImpurities, e.g. "1.A<BR>2.B", which Html.fromHtml renders as two
            // lines; an empty name hides the caption.
            if (arrayFileImpurity.getImpurity_name().length() != 0) {
                holder.textImpurityName.setVisibility(View.VISIBLE);
                // From API 24 the flags overload is used, where 0 is the legacy mode; older
                // versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.textImpurityName.setText(Html.fromHtml(arrayFileImpurity.getImpurity_name(), 0));
                } else {
                    holder.textImpurityName.setText(Html.fromHtml(arrayFileImpurity.getImpurity_name()));
                }
            } else {
                holder.textImpurityName.setVisibility(View.GONE);
            }
        }
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyAdapterFileImpurity.this.ShowPopUpEditFile(v, arrayFileImpurity, holder);
            }
        });
    }

    public MyAdapterFileImpurity(ArrayList<ArrayFileImpurity> arrayFileImpurities, Context context, ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS) {
        this.context = context;
        this.arrayFileImpurities = arrayFileImpurities;
        this.arrayImpurityQWS = arrayImpurityQWS;
    }

    /**
     * Shows a success alert and closes it after about 1.8 seconds. A background thread sleeps,
     * then posts the dismissal through a Handler bound to the calling thread's looper, so the
     * dialog is only touched on the UI thread.
     */
    private void ShowDialogDelete(View view, MyViewHolder holder) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupted sleep is ignored; the dismissal is still posted, only sooner.
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        }).start();
        // The confirm button is looked up only after show(), once the dialog has built its views.
        // With that button hidden and cancelling disabled, the timed dismissal is the only way the
        // alert closes.
        pDialog.show();
        ((Button) pDialog.findViewById(R.id.confirm_button)).setVisibility(View.GONE);
    }

    private void ShowDialogFullImage(View view, final ArrayFileImpurity arrayFileImpurity, MyViewHolder holder) {
        // Full-screen dialog; its image view is loaded from the same file path as the thumbnail.
        Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        // MATCH_PARENT in both directions, so the dialog fills the window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView imageView = dialogView.findViewById(R.id.full_imageplan);
        // A null path only shows an error toast; the dialog still opens with an empty viewer.
        if (arrayFileImpurity.getFile_path() != null) {
            Glide.with(this.context).load(arrayFileImpurity.getFile_path()).error(R.drawable.bg_load_fail_v).crossFade(1000).fallback(R.drawable.bg_load_fail_v).into(imageView);
        } else {
            TastyToast.makeText(this.context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a fresh list with one ArrayConfigImpurityImageQWS per configured impurity. An entry
     * is pre-selected when its id appears in the item's comma-separated impurity_id, e.g. "3,7"
     * pre-selects the entries with ids "3" and "7".
     */
    private void ShowDialogSelectImpurities(final View view, final ArrayFileImpurity arrayFileImpurity, final MyViewHolder holder) {
        final ArrayList selectimpurityImage = new ArrayList();
        for (int i = 0; i < this.arrayImpurityQWS.size(); i++) {
            ArrayConfigImpurityQWS arrayConfigImpurityQWS = this.arrayImpurityQWS.get(i);
            String id = arrayConfigImpurityQWS.getId();
            String name = arrayConfigImpurityQWS.getName();
            String unit_id = arrayConfigImpurityQWS.getUnit_id();
            String unit_name = arrayConfigImpurityQWS.getUnit_name();
            // Pre-select the impurities already assigned to this image
            Boolean selected = Boolean.valueOf(false);
            // An empty impurity_id skips the scan and leaves every entry unselected. Ids are
            // matched by exact string equality, so a stored " 7" would not match "7". The loop
            // stops at the first match.
            if (arrayFileImpurity.getImpurity_id().length() != 0) {
                String[] split = arrayFileImpurity.getImpurity_id().split(",");
                int length = split.length;
                int j = 0;
                while (true) {
                    if (j >= length) {
                        break;
                    } else if (split[j].equals(id)) {
                        selected = Boolean.valueOf(true);
                        break;
                    } else {
                        j++;
                    }
                }
            }
            ArrayConfigImpurityImageQWS arrayConfigImpurityImageQWS = new ArrayConfigImpurityImageQWS(id, name, selected.booleanValue(), unit_id, unit_name);
            selectimpurityImage.add(arrayConfigImpurityImageQWS);
        }
        Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_impurity_image);
        // Back and outside taps do not close this dialog; only the save and cancel controls do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, with the height wrapping the list.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);
        AppCompatButton appCompatButton = dialog.findViewById(R.id.btn_save);
        RecyclerView recyclerView = dialog.findViewById(R.id.list_impurity);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.getRecycledViewPool().clear();
        // Two-column vertical grid that auto-measures, so the window's WRAP_CONTENT height can
        // follow the list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The save handler reads isSelect() back from these same objects, so choices made in the
        // grid reach it only through this shared list.
        recyclerView.setAdapter(new MyAdapterListImpurityImage(this.context, selectimpurityImage));
        recyclerView.invalidate();
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Joins the selected entries in list order: ids with commas, and names numbered
                // and separated by <BR>. For example, ids "3" (A) and "7" (B) give impurity_id
                // "3,7" and impurity_name "1.A<BR>2.B". The first selection takes the branch
                // without a separator.
                String impurity_id = "";
                String impurity_name = impurity_id;
                int countnumberimpurity = 0;
                for (int i = 0; i < selectimpurityImage.size(); i++) {
                    ArrayConfigImpurityImageQWS arrayConfigImpurityImageQWS = (ArrayConfigImpurityImageQWS) selectimpurityImage.get(i);
                    if (arrayConfigImpurityImageQWS.isSelect()) {
                        countnumberimpurity++;
                        if (impurity_id.length() == 0) {
                            impurity_id = arrayConfigImpurityImageQWS.getId();
                            StringBuilder nameBuilder = new StringBuilder();
                            nameBuilder.append(countnumberimpurity);
                            nameBuilder.append(".");
                            nameBuilder.append(arrayConfigImpurityImageQWS.getName());
                            impurity_name = nameBuilder.toString();
                        } else {
                            StringBuilder idBuilder = new StringBuilder();
                            idBuilder.append(impurity_id);
                            idBuilder.append(",");
                            idBuilder.append(arrayConfigImpurityImageQWS.getId());
                            impurity_id = idBuilder.toString();
                            StringBuilder nameBuilder = new StringBuilder();
                            nameBuilder.append(impurity_name);
                            nameBuilder.append("<BR>");
                            nameBuilder.append(countnumberimpurity);
                            nameBuilder.append(".");
                            nameBuilder.append(arrayConfigImpurityImageQWS.getName());
                            impurity_name = nameBuilder.toString();
                        }
                    }
                }
                // With nothing selected, a warning toast appears, the dialog stays open and the
                // item is left unchanged.
                if (impurity_id.length() == 0) {
                    TastyToast.makeText(MyAdapterFileImpurity.this.context, "กรุณาระบุชนิดสิ่งเจือปนของรูปภาพ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                arrayFileImpurity.setImpurity_id(impurity_id);
                arrayFileImpurity.setImpurity_name(impurity_name);
                // Rebinds every row, so the caption of the edited item shows the new names.
                MyAdapterFileImpurity.this.notifyDataSetChanged();
                dialog.dismiss();
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Each branch compares the tapped label against its own literal, so a label changed in items
     * but not in its branch stops that choice from doing anything.
     */
    private void ShowPopUpEditFile(final View view, final ArrayFileImpurity arrayFileImpurity, final MyViewHolder holder) {
        final CharSequence[] items = {"ดูรูปภาพ", "แก้ไขสิ่งเจือปน", "ลบรูปภาพ"};
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("ดูรูปภาพ")) {
                    MyAdapterFileImpurity.this.ShowDialogFullImage(view, arrayFileImpurity, holder);
                } else if (items[item].equals("แก้ไขสิ่งเจือปน")) {
                    MyAdapterFileImpurity.this.ShowDialogSelectImpurities(view, arrayFileImpurity, holder);
                } else if (items[item].equals("ลบรูปภาพ")) {
                    // The position is read from the holder at tap time, not at bind time, because
                    // earlier removals may have shifted rows; NO_POSITION means the row is no
                    // longer bound, and nothing is deleted.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Newly added files are dropped; existing ones are flagged for deletion
                    if (arrayFileImpurity.attach_seq.equals("add")) {
                        MyAdapterFileImpurity.this.arrayFileImpurities.remove(position);
                        MyAdapterFileImpurity.this.notifyItemRemoved(position);
                    } else {
                        arrayFileImpurity.setType("delete");
                    }
                    // After a removal the later items move up by one, so rows from position onward
                    // are rebound to pick up their new positions and listeners.
                    MyAdapterFileImpurity.this.notifyItemRangeChanged(position, MyAdapterFileImpurity.this.arrayFileImpurities.size());
                    // The success alert is shown for both a removal and a flag.
                    MyAdapterFileImpurity.this.ShowDialogDelete(view, holder);
                }
            }
        });
        builder.show();
    }

    /**
     * The count includes items flagged "delete", which stay in the grid without an edit button.
     */
    public int getItemCount() {
        return this.arrayFileImpurities.size();
    }
}
