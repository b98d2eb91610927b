/*
 * Shows a list of ArrayHeadQWS1 entries in a RecyclerView, each row carrying two texts from
 * getHead3() and getSubHead() and a divider view. The divider is shown under every row except the
 * last. The constructor stores the context and the caller's list, and the list's size is the row
 * count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadSpecReCheck extends RecyclerView.Adapter<MyAdapterHeadSpecReCheck.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, stored by reference; a null list would make getItemCount throw.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textHead3;
        public TextView textSubHead;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textHead3 = view.findViewById(R.id.head3);
            textSubHead = view.findViewById(R.id.subhead);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayHeadQWS1 bean = arrayHeadQWS1s.get(position);

        // Both texts are rewritten on every bind so a recycled row never shows values from an
        // earlier entry.
        holder.textHead3.setText(bean.getHead3());
        holder.textSubHead.setText(bean.getSubHead());

        // The divider is GONE only on the final row. In a 4-row list, position 3 gives 3+1 == 4.
        // Every other position is set back to VISIBLE, because holders are reused.
        if(position+1 == arrayHeadQWS1s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the layout manager gives it default layout
        // parameters when it is added.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_spec_qws, null);
        return new MyViewHolder(itemView);
    }

    public MyAdapterHeadSpecReCheck(Context context, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s) {
        this.context = context;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS1s.size();
    }
}
