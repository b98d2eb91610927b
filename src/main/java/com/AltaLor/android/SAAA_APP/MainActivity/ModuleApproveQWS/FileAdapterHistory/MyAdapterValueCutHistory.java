/*
 * Shows a list of ArrayValueCut values in a RecyclerView as text cells, with a divider view after
 * each cell except the final one. onCreateViewHolder builds a cell from list_value_cut_qws with
 * fixed layout parameters, and MyViewHolder looks up its text and divider views once.
 * onBindViewHolder hands the value to a precomputed-text future and sets the divider. The list
 * passed to the constructor is read directly for both binding and counting.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayValueCut;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterValueCutHistory extends RecyclerView.Adapter<MyAdapterValueCutHistory.MyViewHolder> {

    private Context context;
    /**
     * Not copied, so it must stay non-null, and its size at any moment is what getItemCount
     * reports.
     */
    private ArrayList<ArrayValueCut> arrayValueCuts;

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
        ArrayValueCut bean = arrayValueCuts.get(position);
        // The text is precomputed with the view's own metrics on the library's default background
        // executor, because the executor argument is null. The view blocks on that future only
        // when it is next measured.
        holder.textHeadName.setTextFuture(PrecomputedTextCompat.getTextFuture(bean.getValue(), holder.textHeadName.getTextMetricsParamsCompat(), null));

        // Only the last entry loses its divider. In a 2-entry list, position 1 gives 1+1 == 2 and
        // becomes GONE. The VISIBLE branch restores the divider when a recycled holder moves to an
        // earlier position.
        if(position+1 == arrayValueCuts.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is built without a parent, so it starts with no layout parameters.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_value_cut_qws, null, false);
        // Width wraps the text and height matches the parent. These are set here because a
        // parentless inflation supplies no parameters of its own.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(itemView);
    }

    public MyAdapterValueCutHistory(Context context, ArrayList<ArrayValueCut> arrayValueCuts) {
        this.context = context;
        this.arrayValueCuts = arrayValueCuts;
    }

    @Override
    public int getItemCount() {
        return arrayValueCuts.size();
    }
}
