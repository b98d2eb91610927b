/*
 * Lists fuel attachment images in a RecyclerView and lets the user view or remove them. The type
 * passed to the constructor decides which menu a tap opens: "view" offers only viewing, and any
 * other value also offers deletion. Removing a file either drops it from the list, for entries
 * whose seq_no is "add", or marks it with type "delete", which the binder turns into a hidden row.
 * The adapter changes the list passed to the constructor in place, and each removal ends with a
 * success dialog that closes itself.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterAttachFileFuelGIE extends RecyclerView.Adapter<MyAdapterAttachFileFuelGIE.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayFileGie> arrayFileGies;
    /**
     * Menu mode: "view" gives read-only access, and any other value enables deletion.
     */
    private String type;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View view) {
            super(view);

            textFileName = view.findViewById(R.id.file_name);
            rippleFile = view.findViewById(R.id.ripple_file);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        final ArrayFileGie file = arrayFileGies.get(i);

        // Labels are 1-based and are recomputed on each bind, so they renumber when rows are
        // removed.
        holder.textFileName.setText((i + 1) + ". " + file.getFile_name());

        // Rows marked "delete" stay in the list but their tappable row is hidden, so they can no
        // longer be opened.
        holder.rippleFile.setVisibility(file.getType().equals("delete") ? View.GONE : View.VISIBLE);

        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("view")) {
                    ShowPopUpViewFile(v, file, holder);
                } else {
                    ShowPopUpEditFile(v, file, holder);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_gie_fuel, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return arrayFileGies.size();
    }


    public MyAdapterAttachFileFuelGIE(ArrayList<ArrayFileGie> arrayFileGies, Context context, String type) {
        this.context = context;
        this.arrayFileGies = arrayFileGies;
        this.type = type;
    }

    /**
     * Shows the image in a full-window dialog sized to MATCH_PARENT after setContentView. A null
     * path only shows an error toast and the dialog still opens; the holder argument is not read.
     */
    private void ShowDialogImage(String path, View v, MyViewHolder holder) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParnet = new WindowManager.LayoutParams();
        Window windowWindowNet = dialog.getWindow();
        layoutParnet.copyFrom(windowWindowNet.getAttributes());
        layoutParnet.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParnet.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowWindowNet.setAttributes(layoutParnet);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = view.findViewById(R.id.full_imageplan);

        if (!(path == null)) {
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_image);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The read-only menu has a single entry, and the choice is matched by its label text.
     */
    private void ShowPopUpViewFile(View v, final ArrayFileGie file, final MyViewHolder holder) {
        final CharSequence[] items = {"ดูรูปภาพ"};

        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("ดูรูปภาพ")) {
                    ShowDialogImage(file.getFile_path(), v, holder);
                }
            }
        });
        builder.show();
    }

    private void ShowPopUpEditFile(View v, final ArrayFileGie file, final MyViewHolder holder) {
        final CharSequence[] items = {"ดูรูปภาพ", "ลบรูปภาพ"};

        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("ดูรูปภาพ")) {
                    ShowDialogImage(file.getFile_path(), v, holder);
                } else if (items[item].equals("ลบรูปภาพ")) {

                    // Newly added files are removed from the list, saved ones are marked for deletion
                    if (file.getSeq_no().equals("add")) {
                        // The holder's current adapter position is used instead of the bound index
                        // i, because earlier removals shift positions; NO_POSITION means the row
                        // is not attached to the adapter, so nothing is removed.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        arrayFileGies.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows after the removed one so that their "n." labels
                        // renumber; for example, removing the second of four rows makes the old
                        // third row show "2.".
                        notifyItemRangeChanged(position, arrayFileGies.size());
                    } else {
                        // Saved files stay in the list marked "delete", and the full rebind hides
                        // their row.
                        file.setType("delete");
                        notifyDataSetChanged();
                    }

                    // The success dialog follows either kind of removal; there is no confirmation
                    // before the item is removed.
                    ShowDialogDelete(v, holder);
                }
            }
        });
        builder.show();
    }

    private void ShowDialogDelete(View v, MyViewHolder holder) {
        // The Handler is bound to the calling thread's looper, so the posted dismissal runs on the
        // UI thread that created the dialog.
        final Handler handler = new Handler();
        final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        // A background thread waits 1800 ms and then posts the dismissal; an interrupt only
        // shortens the wait.
        new Thread(new Runnable() {
            public void run() {
                try {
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

        pDialog.show();
        // The confirm button is looked up after show(), once the dialog's layout exists. It is
        // hidden so that, with setCancelable(false), the dialog closes only through the timer.
        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }

}
