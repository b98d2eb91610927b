/*
 * Shows a list of customers, each row with an ID, full name, formatted ID card number and a photo
 * loaded by Glide. onBindViewHolder copies the customer's fields into holder fields and replaces
 * empty values with a dash. It then wires two ripple buttons whose click listeners read those
 * holder fields and start either the view screen or the edit screen with the same extras. Rows
 * slide in the first time their position is reached while scrolling down, tracked by lastPosition,
 * and each position reports its own view type.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.MenuEditDataCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.MenuViewCustomerServer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class MyAdapterSearchListCustomerServer extends RecyclerView.Adapter<MyAdapterSearchListCustomerServer.ViewHolder> {

    private Context context;
    private List<DataCustomer> ArrayCustomer;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public MyAdapterSearchListCustomerServer(Context context, List<DataCustomer> ArrayCustomer) {
        this.context = context;
        this.ArrayCustomer = ArrayCustomer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_customer_server, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        setAnimation(holder.itemView , position);//อนิเมชัน
        // By default RecyclerView does not recycle a view that has transient state.
        holder.itemView.setHasTransientState(true);
        DataCustomer ArrayListCustomers = ArrayCustomer.get(position);

        holder.strID = (ArrayListCustomers.getmlm_id());
        holder.strName = ArrayListCustomers.getcus_name();
        holder.strSurname = ArrayListCustomers.getcus_surname();
        holder.strIDCard = (ArrayListCustomers.getid_card());
        // strIDCard keeps the raw value for the intents, while strNewIDCard is the copy that gets
        // dashes for display.
        holder.strNewIDCard = (ArrayListCustomers.getid_card());
        final String path = ArrayListCustomers.getfile_path();

        /** Glide */
        Glide.with(context)
                .load(path)
                .error(R.drawable.bg_addimage)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure as well as on success. Returning false
                        // lets Glide go on to show the error drawable itself.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;

                    }
                })
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImageCustomer);

        /** Glide */

        if (holder.strID.length() == 0){
            // Empty values become "-" before the listeners are set, so the extras passed on carry
            // "-" rather than an empty string.
            holder.strID = "-";
        }
        if (holder.strName.length() == 0){
            holder.strName = "-";
        }
        if (holder.strSurname.length() == 0){
            holder.strSurname = "-";
        }

        if (holder.strNewIDCard.length() == 0 || holder.strNewIDCard.equals("")){
            holder.textIDCard.setText("-");
        }else {
            // Values shorter than 13 characters are shown unchanged.
            if (holder.strNewIDCard.length() > 0 && holder.strNewIDCard.length() < 13){
                holder.textIDCard.setText("" +holder.strNewIDCard);
            }else {
                // Each offset is taken from the current length, which grows by one per insert:
                // "1234567890123" becomes "123456789012-3", then "1234567890-12-3", then
                // "12345-67890-12-3", and finally "1-2345-67890-12-3".
                holder.strNewIDCard = new StringBuffer(holder.strNewIDCard).insert(holder.strNewIDCard.length() - 1, "-").toString();
                holder.strNewIDCard = new StringBuffer(holder.strNewIDCard).insert(holder.strNewIDCard.length() - 4, "-").toString();
                holder.strNewIDCard = new StringBuffer(holder.strNewIDCard).insert(holder.strNewIDCard.length() - 10, "-").toString();
                holder.strNewIDCard = new StringBuffer(holder.strNewIDCard).insert(holder.strNewIDCard.length() - 15, "-").toString();

                holder.textIDCard.setText((holder.strNewIDCard));
            }

        }


        holder.textMlmID.setText(holder.strID);
        holder.textCusName.setText(holder.strName + " " + holder.strSurname);

        holder.RipplePortfolio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both click handlers read the holder fields when clicked, so they send what the
                // holder's latest bind stored. FLAG_ACTIVITY_NEW_TASK is required when
                // startActivity is called on a context that is not an Activity.
                Intent intent = new Intent(context, MenuViewCustomerServer.class);
                intent.putExtra("mlm_id", holder.strID);
                intent.putExtra("name", holder.strName);
                intent.putExtra("surname", holder.strSurname);
                intent.putExtra("id_card", holder.strIDCard);
                intent.putExtra("path",path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.RippleEditlistCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen receives the same five extras as the view screen.
                Intent intent = new Intent(context, MenuEditDataCustomerServer.class);

                intent.putExtra("mlm_id" , holder.strID);
                intent.putExtra("name" ,holder.strName);
                intent.putExtra("surname", holder.strSurname);
                intent.putExtra("id_card",holder.strIDCard);
                intent.putExtra("path",path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView's pool only
        // reuses a holder for the same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textMlmID, textCusName, textIDCard;
        public MaterialRippleLayout RippleEditlistCustomer,RipplePortfolio ;
        public SelectableRoundedImageView ImageCustomer;
        private ProgressBar progressBar;
        /**
         * Per-row copies of the bound customer's fields. The click listeners read them, so they
         * hold the values of the last bind.
         */
        public String strID, strName,strSurname,strIDCard, strNewIDCard;

        public ViewHolder(View view) {
            super(view);
            //ตั้งชื่อ ไอดี
            textMlmID = view.findViewById(R.id.mlm_id);
            textCusName = view.findViewById(R.id.cus_name);
            textIDCard = view.findViewById(R.id.mlm_customer_card);
            RippleEditlistCustomer = view.findViewById(R.id.editlist_member);
            RipplePortfolio = view.findViewById(R.id.portfolio);

            //รูป
            ImageCustomer = view.findViewById(R.id.imagemember);
            progressBar = view.findViewById(R.id.progressBar);




        }
    }

    /**
     * Only positions beyond lastPosition animate, so scrolling back up to rows already shown does
     * not replay the slide-in.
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

        // The row count is the size of the caller's list, held by reference.
        return ArrayCustomer.size();

    }
}
