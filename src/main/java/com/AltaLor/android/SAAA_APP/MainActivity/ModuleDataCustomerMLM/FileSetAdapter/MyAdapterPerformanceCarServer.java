/*
 * Binds a list of registered vehicles into rows of R.layout.list_regis_car_show, one row per
 * ArrayPerformanceCarServer. The four lookup lists given to the constructor turn each record's
 * stored ids (car type, cab type, plate sub type, province) into display names, by scanning the
 * lists on every bind. Only the first row shows the header views, and empty fields are shown as a
 * dash. RecyclerView calls onCreateViewHolder to inflate rows and onBindViewHolder to fill them,
 * and getItemCount bounds the positions.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarCabType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarSubType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPerformanceCarServer;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterPerformanceCarServer extends RecyclerView.Adapter<MyAdapterPerformanceCarServer.MyViewHolder> {

    /**
     * Rows to display. Each position indexes this list directly, so changes to it must be followed
     * by a notify call on the adapter.
     */
    private ArrayList<ArrayPerformanceCarServer> ArrayPerformanceCars;
    /**
     * These four lists are lookup tables matched by getId() against fields of each row. The
     * adapter holds the caller's lists, not copies, so later changes to them show on the next
     * bind.
     */
    private ArrayList<DataCarType> ArrayCarTypes;
    private ArrayList<DataCarCabType> ArrayCarCabType;
    private ArrayList<DataCarSubType> ArrayCarSubTypes;
    private ArrayList<DataCarProvince> ArrayCarProvince;

    private Context context;

    /**
     * Holds the row's views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutHead;
        public View viewHead;
        public TextView textNumRow, textTypeCar, textCarProvince, textCarLicense, textCarWeight, textComment
                ,texCarCabType;

        public MyViewHolder(View view) {
            super(view);

            layoutHead = view.findViewById(R.id.layout_head);
            viewHead = view.findViewById(R.id.viewHead);

             textNumRow = view.findViewById(R.id.num_row);
            textTypeCar = view.findViewById(R.id.type_car);
            textCarProvince = view.findViewById(R.id.car_province);
            textCarLicense = view.findViewById(R.id.car_license);
            textCarWeight = view.findViewById(R.id.car_weight);
            textComment = view.findViewById(R.id.comment);

            texCarCabType = view.findViewById(R.id.car_cab_type) ;
        }
    }


    public MyAdapterPerformanceCarServer(ArrayList<ArrayPerformanceCarServer> ArrayPerformanceCars, Context context
            , ArrayList<DataCarType> ArrayCarTypes
            , ArrayList<DataCarCabType> ArrayCarCabType
            , ArrayList<DataCarSubType> ArrayCarSubTypes
            , ArrayList<DataCarProvince> ArrayCarProvince) {
        this.context = context;
        this.ArrayPerformanceCars = ArrayPerformanceCars;
        this.ArrayCarTypes = ArrayCarTypes;
        this.ArrayCarCabType = ArrayCarCabType;
        this.ArrayCarSubTypes = ArrayCarSubTypes;
        this.ArrayCarProvince = ArrayCarProvince;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_car_show, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayPerformanceCarServer ArrayPerformanceCar = ArrayPerformanceCars.get(position);

        // Rows are numbered from 1, so position 0 shows 1.
        int number = position+1;
        // Both branches set visibility because a recycled holder may come from the first row.
        // Without the GONE branch the header could appear on later rows.
        if (number == 1){
            holder.layoutHead.setVisibility(View.VISIBLE);
            holder.viewHead.setVisibility(View.VISIBLE);
        }else {
            holder.layoutHead.setVisibility(View.GONE);
            holder.viewHead.setVisibility(View.GONE);
        }

        //ลำดับ
        holder.textNumRow.setText("" + number);

        // This is a linear scan on every bind. If several entries share the id, the last match
        // wins. If none match, the text is left empty.
        holder.textTypeCar.setText("");
        for (int i = 0; i < ArrayCarTypes.size(); i++){
            DataCarType dataCarType = ArrayCarTypes.get(i);
            if (dataCarType.getId().equals(ArrayPerformanceCar.type_car)){
                holder.textTypeCar.setText(dataCarType.getName());
            }
        }

        // Cab type is matched against car_owner_status and shown in parentheses, so a name "X"
        // shows as "(X)".
        holder.texCarCabType.setText("");
        for (int i = 0; i < ArrayCarCabType.size(); i++){
            DataCarCabType dataCarType = ArrayCarCabType.get(i);
            if (dataCarType.getId().equals(ArrayPerformanceCar.car_owner_status)){
                holder.texCarCabType.setText("(" +dataCarType.getName() + ")" );
            }
        }

        // Province name is matched against driven_prov_id. The text is reset first so a recycled
        // row keeps no old province.
        holder.textCarProvince.setText("");
        for (int i = 0; i < ArrayCarProvince.size(); i++){
            DataCarProvince dataCarProvince = ArrayCarProvince.get(i);
            if (dataCarProvince.getId().equals(ArrayPerformanceCar.driven_prov_id)){
               holder.textCarProvince.setText(dataCarProvince.getName());
            }
        }

        //ทะเบียน
        if (ArrayPerformanceCar.driven_no.equals("") || ArrayPerformanceCar.driven_no.length() == 0){
            // A missing plate number shows a dash, whatever the sub type.
            holder.textCarLicense.setText("-");
            //เลือก ชนิดป้ายทะเบียน
        }else if (!ArrayPerformanceCar.car_sub_type.equals("") || ArrayPerformanceCar.car_sub_type.length() != 0){
            // The sub type name becomes a prefix in parentheses. With sub type name "X" and
            // driven_no "1234" the text is "(X)1234", and with no matching sub type only "1234" is
            // shown.
            String strName = "";
            for (int i = 0; i<ArrayCarSubTypes.size(); i++){
                DataCarSubType modelSubCarTypes = ArrayCarSubTypes.get(i);
                if (modelSubCarTypes.getId().equals(ArrayPerformanceCar.car_sub_type)){
                    strName = "(" + modelSubCarTypes.getName() + ")";
                }
            }
            holder.textCarLicense.setText(strName + ArrayPerformanceCar.driven_no);

        }else {//ทะเบียน
            // Reached when car_sub_type is empty, so the plate number is shown with no prefix.
            holder.textCarLicense.setText(ArrayPerformanceCar.driven_no);
        }

        String car_weight = ArrayPerformanceCar.car_weight;
        // A null or empty weight shows "( - )". Otherwise the value is wrapped with the unit text,
        // so "5" shows "(5 ตัน)". Both branches set VISIBLE, so a recycled row is always shown.
        if (car_weight == null || car_weight.length() == 0){
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("( - )");
        } else {
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("(" + ArrayPerformanceCar.car_weight + " ตัน" + ")");
        }

        //หมายเหตุ
        if (ArrayPerformanceCar.comment.equals("") || ArrayPerformanceCar.comment.length() == 0){
            // An empty comment shows a dash, and any other comment is shown as stored.
            holder.textComment.setText("-");
        }else if (!ArrayPerformanceCar.comment.equals("") || ArrayPerformanceCar.comment.length() != 0){
            holder.textComment.setText(ArrayPerformanceCar.comment);
        }

    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the size of the shared list.
        return ArrayPerformanceCars.size();
    }
}
