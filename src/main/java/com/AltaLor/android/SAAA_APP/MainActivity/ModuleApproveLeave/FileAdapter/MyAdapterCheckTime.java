/*
 * Lists the check-in and check-out records belonging to one leave request, the entry at position
 * in dataArrayApproveLeaves, with a checkbox on each row. Rows whose status is "-1" are unchecked
 * and disabled; all others start checked. A click stores "Approve" or "NoApprove" on the record,
 * then CheckOnSelect classifies the rows by getstatus() and updates the shared state. It sets the
 * caller's CheckApprove box, the parent request's statusConfirm, and the approve-all and
 * no-approve-all boxes, all of which the caller passes in and shares with this adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayCheckTime;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterCheckTime extends RecyclerView.Adapter<MyAdapterCheckTime.MyViewHolder> {

    private ArrayList<DataArrayCheckTime> dataArrayCheckTimes = new ArrayList<>();
    private ArrayList<DataArrayApproveLeave> dataArrayApproveLeaves ;
    /**
     * Index of the parent leave request, not a row index; the bind parameter with the same name
     * shadows it inside onBindViewHolder.
     */
    public int position;
    /**
     * Highest row already animated; starting at -1 lets row 0 animate.
     */
    private int lastPosition = -1;
    public CheckBox CheckApprove,
            CheckNoApprove,
            CheckApproveAll,
            CheckNoApproveAll;
    private Context context;

    public MyAdapterCheckTime(Context _context, ArrayList<DataArrayCheckTime> arraylist
            , CheckBox _CheckApprove, CheckBox _CheckNoApprove
            , ArrayList<DataArrayApproveLeave> _dataArrayApproveLeaves
            , CheckBox _CheckApproveAll, CheckBox _CheckNoApproveAll
            , int _positition) {
        context = _context;
        dataArrayCheckTimes = arraylist;
        dataArrayApproveLeaves = _dataArrayApproveLeaves;
        CheckApprove = _CheckApprove;
        CheckNoApprove = _CheckNoApprove;
        CheckApproveAll = _CheckApproveAll;
        CheckNoApproveAll = _CheckNoApproveAll;
        position = _positition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_check_time, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setAnimation(holder.itemView, position);
        // Marks the row as holding transient state while the slide-in animation runs.
        holder.itemView.setHasTransientState(true);

        final DataArrayCheckTime CheckTime = dataArrayCheckTimes.get(position);
        holder.textDate.setText(CheckTime.getdate());
        holder.textTimeIN.setText(CheckTime.gettimein());
        holder.textTimeOut.setText(CheckTime.gettimeout());

        // The checkbox is reset from the record on every bind, so a recycled holder shows this
        // row's state rather than an earlier row's click.
        if (CheckTime.getstatus().equals("-1")) {

            holder.CheckBox.setChecked(false);
            holder.CheckBox.setEnabled(false);
        } else {
            holder.CheckBox.setEnabled(true);
            holder.CheckBox.setChecked(true);

        }
        holder.CheckBox.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));
        holder.CheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read after the click has toggled the box, so it reflects the new state.
                if (holder.CheckBox.isChecked() == true) {
                    CheckTime.setstatusConfirm("Approve");
                } else {
                    CheckTime.setstatusConfirm("NoApprove");
                }
                CheckOnSelect();
            }
        });
    }

    private void CheckOnSelect(){
        for (int c = 0; c < dataArrayCheckTimes.size(); c++) {
            DataArrayCheckTime CheckTimeSelect = dataArrayCheckTimes.get(c);
            if(CheckTimeSelect.getstatus().equals("-1")){

            }else{
                if(CheckTimeSelect.getstatus().equals("NoApprove")){

                }else{

                }
            }

        }
        // "2" = every item approvable, "3" = none approvable, "5" = mixed
        String status_select = "0";
        // Classifies the rows as all "2", none "3", or mixed "5". For example, ["Approve", "-1"]
        // gives "2" on the first row, and the second row turns it into "5" and stops. An empty
        // list leaves "0".
        for (int c = 0; c < dataArrayCheckTimes.size(); c++) {
            DataArrayCheckTime CheckTimeSelect = dataArrayCheckTimes.get(c);
            if(CheckTimeSelect.getstatus().equals("-1")||
                    CheckTimeSelect.getstatus().equals("NoApprove")){
                if(status_select.equals("0")||status_select.equals("3")){
                    status_select = "3";
                }else{
                    status_select = "5";
                    break;
                }
            }else{
                if(status_select.equals("0")||status_select.equals("2")){
                    status_select = "2";
                }else{
                    status_select = "5";
                    break;
                }
            }
        }
        // At least one approvable row marks the parent request as approved.
        if(status_select.equals("2")||status_select.equals("5")){
            CheckApprove.setChecked(true);
            dataArrayApproveLeaves.get(position).setstatusConfirm("Approve");

            // Any parent whose status is not "Approve" clears both all-boxes and stops. Only when
            // every parent passes does approve-all end up checked.
            for (int x = 0; x < dataArrayApproveLeaves.size(); x++) {
                DataArrayApproveLeave ApproveLeave = dataArrayApproveLeaves.get(x);
                if(!ApproveLeave.getStatus().equals("Approve")){
                    CheckApproveAll.setChecked(false);
                    CheckNoApproveAll.setChecked(false);

                    break;
                }else{
                    CheckApproveAll.setChecked(true);
                    CheckNoApproveAll.setChecked(false);
                }
            }
        }else{
            // With no approvable row, or an empty list, the parent is reset to "-1" and both
            // all-boxes are cleared.
            CheckApprove.setChecked(false);
            dataArrayApproveLeaves.get(position).setstatusConfirm("-1");

            CheckApproveAll.setChecked(false);
            CheckNoApproveAll.setChecked(false);
        }

    }

    /**
     * Animates only rows past the highest one seen. For example, after rows 0 to 5 have appeared,
     * rebinding row 3 while scrolling back does not replay the animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return dataArrayCheckTimes.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate, textTimeIN, textTimeOut, Status;
        public CheckBox CheckBox;

        public MyViewHolder(View view) {
            super(view);

            textDate  = view.findViewById(R.id.date);
            textTimeIN  = view.findViewById(R.id.time_in);
            textTimeOut  = view.findViewById(R.id.time_out);
            CheckBox = view.findViewById(R.id.checkbox_approve_list);
        }
    }
}
