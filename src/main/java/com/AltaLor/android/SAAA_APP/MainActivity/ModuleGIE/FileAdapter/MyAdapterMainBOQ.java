/*
 * Lists BOQ projects. Each row shows a numbered title, an always-visible nested list of owners and
 * a collapsible nested list of BOQ head items. When the project has attached files, the row also
 * shows a file count that opens a dialog. Each bind builds new layout managers and adapters for
 * both nested lists from the bound project, so a recycled holder never shows an earlier project's
 * owners or heads. The head list starts collapsed on every bind, and its open state lives only in
 * the holder. Tapping the file area calls ShowDialogListFile, which lists the attachments with
 * MyAdapterAttachFileBOQ.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayMainBoq;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterMainBOQ extends RecyclerView.Adapter<MyAdapterMainBOQ.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayMainBoq> arrayHeadBoqs;

    /**
     * Passed on to MyAdapterAttachFileBOQ when the file dialog is built.
     */
    private Activity activity;

    @NonNull
    @Override
    public MyAdapterMainBOQ.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_main_data_boq, viewGroup, false);
        return new MyAdapterMainBOQ.MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterMainBOQ.MyViewHolder holder, final int position) {
        final ArrayMainBoq arrayHeadBoq = this.arrayHeadBoqs.get(position);

        // Rows are numbered from 1. For example, position 0 with project "Road" and BOQ no "B-7"
        // reads "1. Road (B-7)".
        int rowNumber = position+1;

        holder.textProjectName.setText(rowNumber+". "+arrayHeadBoq.getProject_name()+" ("+arrayHeadBoq.getBoq_no()+")");

        // Reset on every bind, so a row scrolled away while open comes back collapsed with the
        // down arrow.
        holder.dataShowView = false;
        holder.listHead.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.drawable.ic_down_w);

        holder.RippleShowComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle relies only on the holder's flag and stores nothing per project, so
                // the choice lasts only until this holder is rebound.
                if (!holder.dataShowView){
                    holder.dataShowView = true;
                    holder.listHead.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up_w);

                }else {
                    holder.dataShowView = false;
                    holder.listHead.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down_w);

                }
            }
        });

        // Clearing each nested pool before attaching the new adapter drops views cached for the
        // previous project.
        holder.listOwner.getRecycledViewPool().clear();
        RecyclerView.LayoutManager ownerLayoutManager = new LinearLayoutManager(context);
        ownerLayoutManager.setAutoMeasureEnabled(true);

        holder.listOwner.setLayoutManager(ownerLayoutManager);
        // The owners get their own manager and adapter. This list has no fold control and stays
        // visible.
        holder.myAdapterOwnerBOQ = new MyAdapterOwnerBOQ(context, arrayHeadBoq.getArrayOwnerBoqs());
        holder.listOwner.setAdapter(holder.myAdapterOwnerBOQ);
        holder.listOwner.invalidate();


        holder.listHead.getRecycledViewPool().clear();
        RecyclerView.LayoutManager headLayoutManager = new LinearLayoutManager(context);
        headLayoutManager.setAutoMeasureEnabled(true);

        holder.listHead.setLayoutManager(headLayoutManager);
        // Head items come from the bound project's getArrayHeadBoqs list, shown in the collapsible
        // list.
        holder.myAdapterItemBOQ = new MyAdapterHeadBOQ(context, arrayHeadBoq.getArrayHeadBoqs());
        holder.listHead.setAdapter(holder.myAdapterItemBOQ);
        holder.listHead.invalidate();


        // The file block appears only when the project has attachments, with their count as text,
        // so 2 files shows "2". With none, the block is hidden and its tap area can't be reached.
        if (arrayHeadBoq.getArrayFileBOQS().size() != 0){
            holder.layoutFile.setVisibility(View.VISIBLE);
            holder.textNumFile.setText(arrayHeadBoq.getArrayFileBOQS().size()+"");
        }else {
            holder.layoutFile.setVisibility(View.GONE);
        }

        holder.ShowFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The project captured at bind is passed, so the dialog lists the files of the row
                // that was tapped.
                ShowDialogListFile(view,holder,arrayHeadBoq);
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayHeadBoqs.size();

    }


    public MyAdapterMainBOQ(Activity activity, Context context, ArrayList<ArrayMainBoq> arrayHeadBoqs) {
        this.context = context;
        this.arrayHeadBoqs = arrayHeadBoqs;
        this.activity = activity;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MaterialRippleLayout RippleShowComp;
        public boolean dataShowView = false;

        public RecyclerView listOwner;
        public RecyclerView listHead;
        public MyAdapterHeadBOQ myAdapterItemBOQ;
        public MyAdapterOwnerBOQ myAdapterOwnerBOQ;

        public TextView textProjectName;
        public TextView textNumFile;

        public MaterialRippleLayout ShowFile;
        public LinearLayout layoutFile;


        public MyViewHolder(View v) {
            super(v);

            RippleShowComp = v.findViewById(R.id.ripple);
            imageView = v.findViewById(R.id.imageview);

            textProjectName = v.findViewById(R.id.project_name);

            layoutFile = v.findViewById(R.id.layout_file);
            textNumFile = v.findViewById(R.id.num_file);
            ShowFile = v.findViewById(R.id.show_file);

            listOwner = v.findViewById(R.id.list_owner);
            listOwner.setItemAnimator(new DefaultItemAnimator());
            listOwner.setHasFixedSize(false);
            listOwner.setNestedScrollingEnabled(false);

            listHead = v.findViewById(R.id.list_boq_head);
            listHead.setItemAnimator(new DefaultItemAnimator());
            listHead.setHasFixedSize(false);
            listHead.setNestedScrollingEnabled(false);

        }
    }


    /**
     * Builds and shows a new dialog on each call. The dialog is not stored after it is shown.
     */
    private void ShowDialogListFile(View v, MyViewHolder holder, ArrayMainBoq arrayMainBoq) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_leave);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The window's current attributes are copied first, so only width and height change: full
        // width, and as tall as the content.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        // Pan mode shifts the window instead of resizing it while a keyboard is up.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialog.getWindow().setAttributes(wmlp);
        ImageView cancel = dialog.findViewById(R.id.cancel);

        TextView title = dialog.findViewById(R.id.title);
        title.setText("เอกสารแนบ");

        RecyclerView listAttach = dialog.findViewById(R.id.list_attach_data);
        listAttach.setItemAnimator(new DefaultItemAnimator());
        listAttach.setHasFixedSize(false);
        listAttach.setNestedScrollingEnabled(false);

        listAttach.setLayoutManager(new LinearLayoutManager(context));
        // The attachment adapter gets the project's own file list, the same list whose size the
        // row shows.
        listAttach.setAdapter(new MyAdapterAttachFileBOQ(activity, arrayMainBoq.getArrayFileBOQS(), context));
        listAttach.invalidate();

        // The close icon is one way out. Because the dialog is cancelable, the back key also
        // closes it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();

            }
        });


        dialog.show();
    }


}
