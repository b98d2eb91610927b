/*
 * Drives an outer list of groups, each row expanding into a nested list of the dashboard records
 * that belong to that group. On every bind the row's group id is matched against the whole shared
 * record list, using the filter chosen by the status code, and the matches go to a fresh inner
 * adapter. Statuses 1, 3 and 4 match on the record's month, and status 2 matches on its leave ids.
 * Rows start collapsed, and tapping the ripple toggles the inner list and the arrow icon. The
 * status also decides whether the group name gets a prefix.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayGroupDetail;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayValueDashboard;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.FileArray.ArrayValueListDetailDashborard;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterGroupValueDetailDashboard extends RecyclerView.Adapter<MyAdapterGroupValueDetailDashboard.MyViewHolder> {

    /**
     * One outer row per entry. Its id is the key that records are filtered on.
     */
    private ArrayList<ArrayGroupDetail> arrayGroupDetails;
    private Context context;
    /**
     * Full record list, scanned once for every row that is bound, so each bind costs one pass over
     * all records.
     */
    private ArrayList<ArrayValueDashboard> arrayValueDashboards;
    /**
     * Must be non-null because equals is called on it. Any value other than "1" to "4" leaves
     * every inner list empty while still showing the prefixed name.
     */
    private String status;


    /**
     * Holds the row's views plus its inner list state. The list, the inner adapter and the
     * expanded flag are all replaced on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textGroupName,textNumItem;
        public RecyclerView recyclerView;
        public ArrayList<ArrayValueListDetailDashborard> arrayValueListDetailDashborards = new ArrayList<>();
        public MyAdapterItemValueDetailDashboard myAdapterItemValueDetailDashboard;
        public boolean dataShowView = false;
        public MaterialRippleLayout RippleShow;
        public ImageView imageView;

        public MyViewHolder(final View itemView) {
            super(itemView);


            imageView = itemView.findViewById(R.id.imageview);
            RippleShow = itemView.findViewById(R.id.ripple);

            textNumber =  itemView.findViewById(R.id.number);
            textGroupName =  itemView.findViewById(R.id.group_name);
            textNumItem =  itemView.findViewById(R.id.num_item);


            // Nested scrolling is turned off so the outer list handles scrolling. Fixed size is
            // off because the item count changes from bind to bind.
            recyclerView = itemView.findViewById(R.id.list_value);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);





        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root. The explicit
        // params below restore full width and content height.
        View v = LayoutInflater.from(context).inflate( R.layout.list_group_value_detail_dashboard, null,false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new MyViewHolder(v);
    }

    /**
     * Stores the lists by reference, so later changes to them show up on the next bind.
     */
    public MyAdapterGroupValueDetailDashboard(
            Context context, ArrayList<ArrayGroupDetail> arrayGroupDetails,
            ArrayList<ArrayValueDashboard> arrayValueDashboards,
            String status
    ) {
        this.context = context;
        this.arrayGroupDetails = arrayGroupDetails;
        this.arrayValueDashboards = arrayValueDashboards;
        this.status = status;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ArrayGroupDetail arrayGroupDetail = arrayGroupDetails.get(position);


        // 1-based number shown on the row and passed to the inner adapter. Position 0 shows "1".
        int NumberPosition = position+1;

        holder.itemView.setHasTransientState(false);
        holder.textNumber.setText(String.valueOf(NumberPosition));

        // Only status "2" shows the name bare. Every other status puts the fixed prefix before it.
        if(status.equals("2"))
        {
            holder.textGroupName.setText(arrayGroupDetail.name);
        }
        else
        {
            holder.textGroupName.setText("เดือน "+arrayGroupDetail.name);
        }



        // A new list on every bind keeps a recycled holder from carrying records of the group it
        // showed before.
        holder.arrayValueListDetailDashborards = new ArrayList<>();

        for(int x=0; x< arrayValueDashboards.size();x++)
        {

            ArrayValueDashboard arrayValueDashboard = arrayValueDashboards.get(x);

            String month = arrayValueDashboard.month;
            String id = arrayValueDashboard.emp_id;
            String type_shift = arrayValueDashboard.type_shift;
            String date = arrayValueDashboard.date;
            String time_in = arrayValueDashboard.time_in;
            String date_in = arrayValueDashboard.date_in;
            String machine_initial = arrayValueDashboard.machine_initial;
            String time_out = arrayValueDashboard.time_out;
            String date_out = arrayValueDashboard.date_out;
            String machine_initial_eary = arrayValueDashboard.machine_initial_eary;
            String type_late = arrayValueDashboard.type_late;
            String type_eary = arrayValueDashboard.type_eary;
            String type_absence = arrayValueDashboard.type_absence;
            String type_absence_eary = arrayValueDashboard.type_absence_eary;
            String leave_id = arrayValueDashboard.leave_id;
            String leave_name = arrayValueDashboard.leave_name;
            String leave_form = arrayValueDashboard.leave_form;
            String leave_comment = arrayValueDashboard.leave_comment;
            String leave_id_eary = arrayValueDashboard.leave_id_eary;
            String leave_name_eary = arrayValueDashboard.leave_name_eary;
            String leave_form_eary = arrayValueDashboard.leave_form_eary;
            String leave_comment_eary = arrayValueDashboard.leave_comment_eary;
            String shift_id = arrayValueDashboard.shift_id;
            String shift_name = arrayValueDashboard.shift_name;
            String ot_hours = arrayValueDashboard.ot_hours;
            String ot_des_id = arrayValueDashboard.ot_des_id;
            String ot_des = arrayValueDashboard.ot_des;
            String ot_oncall = arrayValueDashboard.ot_oncall;

            // Status 1 keeps records whose num_absence parses above zero and whose month equals
            // the group id. Text that fails to parse, such as "" or null, leaves Y at 0, so the
            // record is skipped, while "0.5" passes.
            if(status.equals("1"))
            {
                double Y = 0;

                try {
                    Y = Double.parseDouble(arrayValueDashboard.num_absence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(Y>0) {
                    if (month.equals(arrayGroupDetail.id)) {
                        holder.arrayValueListDetailDashborards.add(new ArrayValueListDetailDashborard(
                                id, type_shift, month,
                                date, time_in, date_in, machine_initial,
                                time_out, date_out, machine_initial_eary,
                                type_late, type_eary, type_absence, type_absence_eary,
                                leave_id, leave_name, leave_form, leave_comment,
                                leave_id_eary, leave_name_eary, leave_form_eary, leave_comment_eary,
                                shift_id, shift_name, ot_hours, ot_des_id, ot_des, ot_oncall
                        ));
                    }
                }
            }
            else if(status.equals("2"))
            {
                // "0" and the empty string both mean no leave. The two leave checks are
                // independent, so a record whose leave_id and leave_id_eary both equal the group
                // id is added twice.
                if(!leave_id.equals("0")&&leave_id.length()!=0) {
                    if (leave_id.equals(arrayGroupDetail.id)) {
                        holder.arrayValueListDetailDashborards.add(new ArrayValueListDetailDashborard(
                                id, type_shift, month,
                                date, time_in, date_in, machine_initial,
                                time_out, date_out, machine_initial_eary,
                                type_late, type_eary, type_absence, type_absence_eary,
                                leave_id, leave_name, leave_form, leave_comment,
                                leave_id_eary, leave_name_eary, leave_form_eary, leave_comment_eary,
                                shift_id, shift_name, ot_hours, ot_des_id, ot_des, ot_oncall
                        ));
                    }
                }

                if(!leave_id_eary.equals("0")&&leave_id_eary.length()!=0) {
                    if (leave_id_eary.equals(arrayGroupDetail.id)) {
                        holder.arrayValueListDetailDashborards.add(new ArrayValueListDetailDashborard(
                                id, type_shift, month,
                                date, time_in, date_in, machine_initial,
                                time_out, date_out, machine_initial_eary,
                                type_late, type_eary, type_absence, type_absence_eary,
                                leave_id, leave_name, leave_form, leave_comment,
                                leave_id_eary, leave_name_eary, leave_form_eary, leave_comment_eary,
                                shift_id, shift_name, ot_hours, ot_des_id, ot_des, ot_oncall
                        ));
                    }
                }

            }
            else if(status.equals("3"))
            {
                // Status 3 keeps only records in the group's month whose type_late is exactly "L"
                // or "LL".
                if (month.equals(arrayGroupDetail.id)) {
                    if(arrayValueDashboard.type_late.equals("L") ||arrayValueDashboard.type_late.equals("LL")) {

                        holder.arrayValueListDetailDashborards.add(new ArrayValueListDetailDashborard(
                                id, type_shift, month,
                                date, time_in, date_in, machine_initial,
                                time_out, date_out, machine_initial_eary,
                                type_late, type_eary, type_absence, type_absence_eary,
                                leave_id, leave_name, leave_form, leave_comment,
                                leave_id_eary, leave_name_eary, leave_form_eary, leave_comment_eary,
                                shift_id, shift_name, ot_hours, ot_des_id, ot_des, ot_oncall
                        ));
                    }
                }
            }
            else if(status.equals("4"))
            {
                if(month.equals(arrayGroupDetail.id))
                {
                    // The equals check is case-sensitive, which is why both "E" and "e" are
                    // listed.
                    if(arrayValueDashboard.type_eary.equals("E") || arrayValueDashboard.type_eary.equals("e"))
                    {

                        holder.arrayValueListDetailDashborards.add(new ArrayValueListDetailDashborard(
                                id, type_shift, month,
                                date, time_in, date_in, machine_initial,
                                time_out, date_out, machine_initial_eary,
                                type_late, type_eary, type_absence, type_absence_eary,
                                leave_id, leave_name, leave_form, leave_comment,
                                leave_id_eary, leave_name_eary, leave_form_eary, leave_comment_eary,
                                shift_id, shift_name, ot_hours, ot_des_id, ot_des, ot_oncall
                        ));
                    }
                }
            }

        }


        // The count reflects the filtered list, so it can be 0 while the row still appears.
        holder.textNumItem.setText("รายการทั้งหมด "+holder.arrayValueListDetailDashborards.size() +" รายการ");





        // The expanded flag lives in the holder and is reset on bind, so every bound row starts
        // collapsed with the inner list hidden.
        holder.dataShowView = false;
        holder.recyclerView.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.drawable.ic_down);
        // The listener captures this holder and is replaced on each bind. Toggling only flips
        // visibility and the icon, because the inner data is already bound.
        holder.RippleShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!holder.dataShowView)
                {
                    holder.dataShowView = true;
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up);
                }
                else
                {
                    holder.dataShowView = false;
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down);
                }

            }
        });



        // Clears pooled inner views before the new adapter is set, so views created for a previous
        // adapter are not reused.
        holder.recyclerView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list take the height of its content, which the wrap-content
        // row needs.
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(mLayoutManager);


        // A new inner adapter on every bind receives the row number, status, group id and the
        // filtered records.
        holder.myAdapterItemValueDetailDashboard = new MyAdapterItemValueDetailDashboard(
                context,NumberPosition,status,arrayGroupDetail.getid(), holder.arrayValueListDetailDashborards);
        holder.recyclerView.setAdapter(holder.myAdapterItemValueDetailDashboard);
        // Requests a redraw of the inner list after the new adapter is set.
        holder.recyclerView.invalidate();

    }

    @Override
    public int getItemCount() {
        // One row per group, including groups that match no record.
        return arrayGroupDetails.size();
    }
}
