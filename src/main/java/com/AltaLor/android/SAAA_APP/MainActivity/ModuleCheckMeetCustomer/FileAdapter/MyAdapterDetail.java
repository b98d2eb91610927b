/*
 * Binds each check-in of one day to a row of list_detail_meet_customer. The holder looks up the
 * six text views once. onBindViewHolder fills them from the item at the row's position, hiding the
 * customer lines for time_type "2" and showing them otherwise.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.ArrayDataMeetCustomer;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * The check-ins of the day picked on the calendar: number, kind, time, customer, phone and comment.
 * time_type "2" is a check-in outside the office, other values a plot survey with its customer.
 */
public class MyAdapterDetail extends RecyclerView.Adapter<MyAdapterDetail.MyViewHolder> {
    private Context context;
    /**
     * Keeps the caller's list, so changes to it show once the RecyclerView is notified.
     */
    private ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber, textType, textTime, textName, textTel, textComment;

        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textType = view.findViewById(R.id.type_time);
            textTime = view.findViewById(R.id.time);
            textName = view.findViewById(R.id.name_survey);
            textTel = view.findViewById(R.id.tel_survey);
            textComment = view.findViewById(R.id.comment);
        }
    }

    public MyAdapterDetail(Context context, ArrayList<ArrayDataMeetCustomer> arrayDataMeetCustomers) {
        this.context = context;
        this.arrayDataMeetCustomers = arrayDataMeetCustomers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_meet_customer, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayDataMeetCustomer item = arrayDataMeetCustomers.get(position);
        // Rows are numbered from 1, so position 0 shows "1".
        holder.textNumber.setText((position + 1) + "");
        holder.textTime.setText(item.gettime() + " น.");
        if (item.gettime_type().equals("2")) {
            holder.textType.setText("ลงเวลานอกสถานที่");
            // Name and phone are hidden, not emptied, since this kind of check-in carries no
            // customer.
            holder.textName.setVisibility(View.GONE);
            holder.textTel.setVisibility(View.GONE);
        } else {
            holder.textType.setText("สำรวจแปลง");
            // Visibility is set back on every bind because holders are recycled; a row last used
            // for a time_type "2" item would otherwise stay hidden.
            holder.textName.setVisibility(View.VISIBLE);
            holder.textTel.setVisibility(View.VISIBLE);
            holder.textName.setText(item.getcus_name() + " " + item.getcus_surname());
            // An empty phone shows "-" rather than a blank line, and the comment below follows the
            // same rule.
            holder.textTel.setText(item.getcus_tel().length() != 0 ? item.getcus_tel() : "-");
        }
        holder.textComment.setText(item.getcomment().length() != 0 ? item.getcomment() : "-");
    }

    @Override
    public int getItemCount() {
        return arrayDataMeetCustomers.size();
    }
}
