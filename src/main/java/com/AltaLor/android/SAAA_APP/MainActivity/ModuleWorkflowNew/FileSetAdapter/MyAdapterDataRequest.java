/*
 * Shows a list of document-request entries, one row each, where every row holds an "ask" layout
 * and a "reply" layout and only one of them is visible. onCreateViewHolder inflates the row and
 * MyViewHolder looks up its views once. onBindViewHolder fills both sides from the same entry:
 * photo, comment, name with date, and a nested file list. Each bind builds new layout managers and
 * new MyAdapterFileRequest instances for both nested lists, passing along the context and activity
 * given to the constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentRequest;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows are read straight from the list passed to the constructor, which is kept by reference, so
 * callers that change that list must notify this adapter.
 */
public class MyAdapterDataRequest extends RecyclerView.Adapter<MyAdapterDataRequest.MyViewHolder> {
    /**
     * Used for Glide loads, the nested layout managers and the nested file adapters.
     */
    private Context context;
    private ArrayList<ArrayDocumentRequest> arrayDocumentRequests;
    /**
     * Only forwarded to each MyAdapterFileRequest.
     */
    private Activity activity;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ArrayDocumentRequest arrayDocumentRequest = arrayDocumentRequests.get(position);

        // The reply ripple is hidden on every bind, and nothing in this adapter makes it visible
        // again.
        holder.rippleReply.setVisibility(View.GONE);

        // Only an exact, case-sensitive "ask" shows the ask layout; any other type shows the reply
        // layout, and a null type throws here.
        if (arrayDocumentRequest.gettype().equals("ask")){
            holder.LayoutAsk.setVisibility(View.VISIBLE);
            holder.LayoutReply.setVisibility(View.GONE);
        } else {
            holder.LayoutReply.setVisibility(View.VISIBLE);
            holder.LayoutAsk.setVisibility(View.GONE);
        }

        // Glide shows the placeholder drawable both when the load fails and when the image source
        // is null, with a one-second cross-fade.
        Glide.with(context)
                .load(arrayDocumentRequest.getEmp_img())
                .error(R.drawable.bg_load_fail_h)
                .crossFade(1000)
                .fallback(R.drawable.bg_load_fail_h)
                .into(holder.imageEmpLeft);

        holder.textCommentLeft.setText(arrayDocumentRequest.getComment());

        // Datetime is expected as "date time" split on a space. For "d t" the text is the name, "
        // : ", dateThai(d), " " and t. Without a space, splitDate[1] throws and the catch shows
        // the raw datetime. An empty datetime shows the name alone.
        if (arrayDocumentRequest.getDatetime().length()!=0){
            try{
                String[] splitDate = arrayDocumentRequest.getDatetime().split(" ");
                String thaiDate = CustomApplication.dateThai(splitDate[0]);
                // With more than one space only the first two pieces are used, so "d t x" shows
                // just d and t.
                holder.textNameSentLeft.setText(arrayDocumentRequest.getEmp_name()+" : "+thaiDate+" "+splitDate[1]);

            } catch (Exception e){
                e.printStackTrace();
                holder.textNameSentLeft.setText(arrayDocumentRequest.getEmp_name()+" : "+arrayDocumentRequest.getDatetime());
            }
        } else {
            holder.textNameSentLeft.setText(arrayDocumentRequest.getEmp_name());
        }


        //left side ask
        holder.ListFileLeft.getRecycledViewPool().clear();
        // The layout manager is rebuilt on each bind and set to auto-measure, so the nested list
        // can size itself to its rows inside the outer row.
        RecyclerView.LayoutManager mlayoutManagerLeft = new LinearLayoutManager(context);
        mlayoutManagerLeft.setAutoMeasureEnabled(true);
        holder.ListFileLeft.setLayoutManager(mlayoutManagerLeft);
        // Each bind makes a new file adapter over this entry's file list instead of reusing the
        // holder's previous one.
        holder.myAdapterFileRequest = new MyAdapterFileRequest(context, arrayDocumentRequest.getArrayFileRequestWorkflows(),activity);
        holder.ListFileLeft.setAdapter(holder.myAdapterFileRequest);
        holder.ListFileLeft.invalidate();

        // The right side repeats the same photo, comment and files, so whichever layout is visible
        // shows identical content.
        Glide.with(context)
                .load(arrayDocumentRequest.getEmp_img())
                .error(R.drawable.bg_load_fail_h)
                .crossFade(1000)
                .fallback(R.drawable.bg_load_fail_h)
                .into(holder.imageEmpRight);

        holder.textCommentRight.setText(arrayDocumentRequest.getComment());

        if (arrayDocumentRequest.getDatetime().length()!=0){
            try{
                String[] splitDate = arrayDocumentRequest.getDatetime().split(" ");
                String thaiDate = CustomApplication.dateThai(splitDate[0]);
                // The mirror of the left label: date and time come first, then the name, with the
                // same fallbacks.
                holder.textNameSentRight.setText(thaiDate+" "+splitDate[1]+" : "+arrayDocumentRequest.getEmp_name());

            } catch (Exception e){
                e.printStackTrace();
                holder.textNameSentRight.setText(arrayDocumentRequest.getDatetime()+" : "+arrayDocumentRequest.getEmp_name());
            }
        } else {
            holder.textNameSentRight.setText(arrayDocumentRequest.getEmp_name());
        }

        //right side reply
        holder.ListFileRight.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mlayoutManagerRight = new LinearLayoutManager(context);
        mlayoutManagerRight.setAutoMeasureEnabled(true);
        holder.ListFileRight.setLayoutManager(mlayoutManagerRight);
        // This overwrites the holder field, so afterwards it refers to the right-side adapter; the
        // left list keeps its own adapter through setAdapter.
        holder.myAdapterFileRequest = new MyAdapterFileRequest(context, arrayDocumentRequest.getArrayFileRequestWorkflows(),activity);
        holder.ListFileRight.setAdapter(holder.myAdapterFileRequest);
        holder.ListFileRight.invalidate();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_data_request_workflow, parent, false);

        return new MyViewHolder(itemView);
    }

    public MyAdapterDataRequest(Context context, ArrayList<ArrayDocumentRequest> arrayDocumentRequests,Activity activity) {
        this.context = context;
        this.arrayDocumentRequests = arrayDocumentRequests;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return arrayDocumentRequests.size();
    }

    /**
     * Looks up every child view once per inflated row so binds do not search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public MaterialRippleLayout rippleReply;

        public LinearLayout LayoutAsk, LayoutReply;

        //field left = ask
        public CircleImageView imageEmpLeft;
        public TextView textNameSentLeft, textCommentLeft;
        public RecyclerView ListFileLeft;


        //field right = reply
        public CircleImageView imageEmpRight;
        public TextView textNameSentRight, textCommentRight;
        public RecyclerView ListFileRight;

        /**
         * Holds the most recently created nested adapter, which after a bind is the right-side
         * one.
         */
        public MyAdapterFileRequest myAdapterFileRequest;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rippleReply = itemView.findViewById(R.id.reply);
            LayoutAsk = itemView.findViewById(R.id.layout_ask);
            LayoutReply = itemView.findViewById(R.id.layout_reply);

            //left side
            imageEmpLeft = itemView.findViewById(R.id.image_emp_left);
            textNameSentLeft = itemView.findViewById(R.id.name_sent_left);
            textCommentLeft = itemView.findViewById(R.id.comment_left);
            ListFileLeft = itemView.findViewById(R.id.list_file_request_left);
            // Nested scrolling is turned off so the outer list handles scrolling, and fixed size
            // is off because the row count varies with each entry.
            ListFileLeft.setItemAnimator(new DefaultItemAnimator());
            ListFileLeft.setHasFixedSize(false);
            ListFileLeft.setNestedScrollingEnabled(false);

            //right side
            imageEmpRight = itemView.findViewById(R.id.image_emp_right);
            textNameSentRight = itemView.findViewById(R.id.name_sent_right);
            textCommentRight = itemView.findViewById(R.id.comment_right);
            ListFileRight = itemView.findViewById(R.id.list_file_request_right);
            // Configured the same way as the left list so both sides measure and scroll alike.
            ListFileRight.setItemAnimator(new DefaultItemAnimator());
            ListFileRight.setHasFixedSize(false);
            ListFileRight.setNestedScrollingEnabled(false);
        }
    }
}
