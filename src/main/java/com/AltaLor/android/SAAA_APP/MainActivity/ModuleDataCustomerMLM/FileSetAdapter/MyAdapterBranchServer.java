/*
 * Shows a list of branches, each with a name label and a distance. On each bind, onBindViewHolder
 * reads the item at the bound position. The power_plant_status value picks one of two name
 * prefixes. The distanceTo text is parsed as a number and printed in metres when it is below 1,
 * and in kilometres otherwise. The adapter keeps a reference to the caller's list, so the list
 * size is the row count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayBranchServer;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterBranchServer extends RecyclerView.Adapter<MyAdapterBranchServer.MyViewHolder>  {

    // Context;
    private Context context;

    // ตัวแปรสำหรับเรียกเอาค่าจาก xml
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDistanceBranch;
        public TextView textBranchName;

        public MyViewHolder(View v) {
            super(v);

            // เรียก id ที่อยู่ใน xml
            textDistanceBranch = v.findViewById(R.id.distance_branch);
            textBranchName = v.findViewById(R.id.branch_name);
        }
    }

    // ประกาศ ArrayList
    private ArrayList<ArrayBranchServer> ArrayBranches = new ArrayList<>();

    /**
     * The caller's list replaces the empty default list by reference. Later changes the caller
     * makes to that list show only after a notify call.
     */
    public MyAdapterBranchServer(ArrayList<ArrayBranchServer> ArrayBranches, Context context) {
        this.context = context;
        this.ArrayBranches = ArrayBranches;
    }

    @Override
    public MyAdapterBranchServer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_distance_branch, parent, false);
        return new MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyAdapterBranchServer.MyViewHolder holder, final int position) {

        ArrayBranchServer ArrayBranch = ArrayBranches.get(position);
        // distanceTo must hold numeric text. It is read as kilometres, which is what the unit
        // choice below relies on.
        double Distance = Double.parseDouble(ArrayBranch.distanceTo);

        // ชื่อ สาขาโรงชิพ/โรงไฟฟ้า

        if (ArrayBranch.getpower_plant_status().equals("0")) {
            holder.textBranchName.setText( " - โรงชิพ " + ArrayBranch.getbranch_name());
        }else{
            holder.textBranchName.setText( " - โรงชิพ/โรงไฟฟ้า " + ArrayBranch.getbranch_name());
        }

        // ระยะห่างว่าห่ากี่ กม.
        if(Distance < 1) {
            holder.textDistanceBranch.setText("(" + String.format("%.2f", Distance * 1000)  + " ม.)");
        }else{
            holder.textDistanceBranch.setText("(" + String.format("%.2f", Distance) + " กม.)");
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // นับจำนวนข้อมูล
        return ArrayBranches.size();
    }
}
