/*
 * Shows a list of ArrayHeadQWS3 names in a RecyclerView as text cells, with a divider after each
 * cell except the last. Cells come from list_head_cut_qws with explicit layout parameters. Each
 * name is laid out off the main thread through a precomputed-text future before the cell is
 * measured. The constructor's list is read directly for binding and for the item count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadValueCutReCheck extends RecyclerView.Adapter<MyAdapterHeadValueCutReCheck.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, not a copy; it must be non-null when the RecyclerView asks for the count.
     */
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textHeadName;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textHeadName = view.findViewById(R.id.head_name);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayHeadQWS3 bean = arrayHeadQWS3s.get(position);

        // getName() is measured with the cell's own text metrics on the library default executor,
        // chosen by passing null. setTextFuture makes the cell wait for the result at measure time
        // instead of during the bind.
        holder.textHeadName.setTextFuture(PrecomputedTextCompat.getTextFuture(bean.getName(), holder.textHeadName.getTextMetricsParamsCompat(), null));

        // The divider disappears only on the last cell. For 3 names, position 2 gives 2+1 == 3 and
        // becomes GONE. The VISIBLE branch undoes that when the holder is recycled to another
        // position.
        if(position+1 == arrayHeadQWS3s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A parentless, unattached inflation leaves the cell without layout parameters.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_head_cut_qws, null, false);
        // Sets the cell to wrap its content in width and fill its parent in height, replacing the
        // layout manager's defaults.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(itemView);
    }

    public MyAdapterHeadValueCutReCheck(Context context, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s) {
        this.context = context;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS3s.size();
    }
}
