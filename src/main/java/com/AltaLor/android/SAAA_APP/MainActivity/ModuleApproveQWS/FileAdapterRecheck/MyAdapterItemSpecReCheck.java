/*
 * Shows a list of ArrayHeadQWS1 entries in a RecyclerView, one row per entry with only getHead3()
 * as text, plus a divider view. The divider is shown under every row except the last. The caller's
 * list is read directly for each row and for the count.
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

public class MyAdapterItemSpecReCheck extends RecyclerView.Adapter<MyAdapterItemSpecReCheck.MyViewHolder> {

    private Context context;
    /**
     * Stored by reference; it must not be null, as getItemCount reads its size.
     */
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textHead;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textHead = view.findViewById(R.id.head);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayHeadQWS1 bean = arrayHeadQWS1s.get(position);

        // Only head3 is shown, and it is set on every bind so recycled rows never keep stale text.
        holder.textHead.setText(bean.getHead3());

        // The final row hides its divider: with 2 entries, position 1 gives 1+1 == 2. The explicit
        // VISIBLE for other rows is needed since holders move between positions.
        if(position+1 == arrayHeadQWS1s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with a null root, leaving layout parameters to the layout manager.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_spec_qws, null);
        return new MyViewHolder(itemView);
    }

    public MyAdapterItemSpecReCheck(Context context, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s) {
        this.context = context;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS1s.size();
    }
}
