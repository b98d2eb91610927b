/*
 * Binds a list of registered cars to the rows of a read-only RecyclerView, one ArrayCar per row.
 * The adapter keeps the caller's list reference, so later changes to it show after a notify call.
 * onCreateViewHolder inflates each row and MyViewHolder looks up its views once. onBindViewHolder
 * then fills those views, shows a header block only above the first row and puts placeholders in
 * blank fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterCarShowView extends RecyclerView.Adapter<MyAdapterCarShowView.MyViewHolder> {

    private Context context;

    private ArrayList<ArrayCar> ArrayCars;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumRow;
        public TextView textTypeCar;
        public TextView textCarWeight;
        public TextView textCarProvince;
        public TextView textCarLicense;
        public TextView textComment;
        public TextView texCarCabType;

        public LinearLayout layoutHead;
        public View viewHead;


        public MyViewHolder(final View view){
            super(view);

            layoutHead = view.findViewById(R.id.layout_head);
            viewHead = view.findViewById(R.id.viewHead);

            textNumRow = view.findViewById(R.id.num_row);
            textTypeCar = view.findViewById(R.id.type_car);
            textCarProvince = view.findViewById(R.id.car_province);
            textCarLicense = view.findViewById(R.id.car_license);
            textCarWeight = view.findViewById(R.id.car_weight);
            textComment = view.findViewById(R.id.comment);

            texCarCabType=view.findViewById(R.id.car_cab_type);
        }
    }

    public MyAdapterCarShowView(ArrayList<ArrayCar> arrayCarItem, Context context){
        this.context = context;
        ArrayCars = arrayCarItem;
    }

    @Override
    public MyAdapterCarShowView.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate a layout from XML and return holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_car_show,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyAdapterCarShowView.MyViewHolder holder, int position) {

        ArrayCar arrayCar = ArrayCars.get(position);


        // Row numbers are one-based for display, so position 0 shows "1". It is also the only row
        // whose header layout and header view are made visible; every other row hides them with
        // GONE so they take no space.
        int NumRow = position+1;
        if(NumRow==1){
            holder.layoutHead.setVisibility(View.VISIBLE);
            holder.viewHead.setVisibility(View.VISIBLE);
        }else{
            holder.layoutHead.setVisibility(View.GONE);
            holder.viewHead.setVisibility(View.GONE);
        }

        holder.textNumRow.setText(NumRow+"");
        holder.textTypeCar.setText(arrayCar.type_car_name);

        holder.textCarProvince.setText(arrayCar.strCarProvinceName);

        // The cab type name is always shown wrapped in parentheses, for example "(X)".
        holder.texCarCabType.setText("("+arrayCar.str_car_cab_type_name+")");

        // A blank license shows "-". Otherwise the sub type name is added in parentheses only when
        // the sub type code is non-empty, with no space after it: sub type name "X" and license
        // "AB 123" give "(X)AB 123".
        if(arrayCar.car_license.equals("")||arrayCar.car_license.length()==0){
            holder.textCarLicense.setText("-");
        }else{
            if(arrayCar.str_car_sub_type.equals("")||arrayCar.str_car_sub_type.length()==0){
                holder.textCarLicense.setText(arrayCar.car_license);
            }else{
                holder.textCarLicense.setText("("+arrayCar.str_car_sub_type_name+")"+arrayCar.car_license);
            }
        }

        // A blank comment shows "-" so the row never shows an empty comment field.
        if(arrayCar.comment.equals("")||arrayCar.comment.length()==0){
            holder.textComment.setText("-");
        }else{
            holder.textComment.setText(arrayCar.comment);
        }

        // Weight is the only field here checked for null, and both branches leave the view
        // visible. A non-empty weight such as "12" shows with its unit suffix as "(12 ตัน)", while
        // a null or empty one shows "( - )".
        if(arrayCar.car_weight!=null&&arrayCar.car_weight.length()!=0){
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("("+arrayCar.car_weight+" ตัน)");
        }else{
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("( - )");
        }

    }

    @Override
    public int getItemCount() {
        return ArrayCars.size();
    }
}
