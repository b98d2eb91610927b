/*
 * Shows each ArrayValueCut's value in a cell from list_value_cut_qws, built and bound the same way
 * as the sum and header cells. Each cell gets wrap-width, full-height params when it is created,
 * receives its text as precomputed text, and has its divider hidden only after the last cell.
 * Inflation uses the context given to the constructor.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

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

public class MyAdapterValueCut extends RecyclerView.Adapter<MyAdapterValueCut.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayValueCut> arrayValueCuts;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textHeadName;
        public View Lastview;


        public MyViewHolder(View layoutView) {
            super(layoutView);

            textHeadName = layoutView.findViewById(R.id.head_name);
            Lastview = layoutView.findViewById(R.id.last_view);

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ArrayValueCut arrayValueCut = arrayValueCuts.get(position);

        // A null executor makes getTextFuture run on the library's own background executor. If the
        // result is not ready, setTextFuture blocks for it at the view's next measure.
        holder.textHeadName.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayValueCut.getValue(),
                                    holder.textHeadName.getTextMetricsParamsCompat(), null));

        // For 2 cells, position 1 hides the divider and position 0 shows it. The else branch is
        // needed because holders are reused.
        if(position + 1 == arrayValueCuts.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With no root and attachToRoot false, the XML root's layout attributes are dropped, which
        // is why params are set on the next lines.
        View view = LayoutInflater.from(context).inflate(R.layout.list_value_cut_qws,null,false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    public MyAdapterValueCut(Context context, ArrayList<ArrayValueCut> arrayValueCuts) {
        this.context = context;
        this.arrayValueCuts = arrayValueCuts;
    }

    @Override
    public int getItemCount() {
        return arrayValueCuts.size();
    }

}
