/*
 * Lists the customers found by a search as animated RecyclerView rows. Each row shows a photo
 * loaded by Glide, an ID, the full name and a card number. getItemViewType returns the position
 * itself, so every row is its own view type, and a holder made for one position is never reused
 * for another. Rows slide in the first time their position is bound, which lastPosition tracks.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class MyAdapterSearchRegisterCustomer extends RecyclerView.Adapter<MyAdapterSearchRegisterCustomer.ViewHolder> {

    private List<DataCustomer> ArrayListCustomer;
    private Context context;

    public MyAdapterSearchRegisterCustomer(Context context, List<DataCustomer> ArrayListCustomer){
        this.context = context;
        this.ArrayListCustomer = ArrayListCustomer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        public TextView textMlmID,textCusName,textIDCard;
        public SelectableRoundedImageView ImageCustomer;

        public ViewHolder(View view) {
            super(view);

            textMlmID = view.findViewById(R.id.mlm_id);
            textCusName = view.findViewById(R.id.cus_name);
            textIDCard = view.findViewById(R.id.mlm_customer_card);
            ImageCustomer = view.findViewById(R.id.imagemember);

            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @NonNull
    @Override
    public MyAdapterSearchRegisterCustomer.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_search_customer,parent,false);

        return new MyAdapterSearchRegisterCustomer.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAdapterSearchRegisterCustomer.ViewHolder holder, int position) {

        setAnimation(holder.itemView, position);

        // Flags the row view as having transient state, the framework's signal that the view is
        // mid-change and should not be recycled as-is.
        holder.itemView.setHasTransientState(true);

        DataCustomer DataCustomer = ArrayListCustomer.get(position);

        String filePath = DataCustomer.getfile_path();

        // Both listener callbacks hide the progress bar, so it goes away whether the photo loads
        // or fails. Returning false lets Glide still set the loaded image or the error drawable
        // itself.
        Glide.with(context).load(filePath)
                .error(R.drawable.bg_addimage)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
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

        String mlm_id = DataCustomer.getmlm_id();
        String cus_name = DataCustomer.getcus_name();
        String cus_surname = DataCustomer.getcus_surname();
        String id_card = DataCustomer.getid_card();

        // Each empty field is shown as "-"; an empty name and surname together give "- -".
        if(mlm_id.length()==0){
            mlm_id = "-";
        }

        if(cus_name.length()==0){
            cus_name = "-";
        }

        if(cus_surname.length()==0){
            cus_surname = "-";
        }

        if(id_card.length()==0){
            id_card = "-";
        }

        holder.textMlmID.setText(mlm_id);
        holder.textCusName.setText(cus_name+" "+cus_surname);
        holder.textIDCard.setText(id_card);
    }

    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;
    private void setAnimation(View viewToAnimate, int position) {

        // Only positions beyond the highest seen so far animate. Scrolling down through rows 0 to
        // 5 animates each row once, and scrolling back up to row 2 animates nothing.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return ArrayListCustomer.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
