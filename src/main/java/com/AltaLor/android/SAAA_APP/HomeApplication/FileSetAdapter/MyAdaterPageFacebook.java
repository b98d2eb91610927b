/*
 * Binds page entries to cards that show a site name and an image loaded by Glide, hiding each
 * card's spinner once the load succeeds or fails. Tapping a card opens the entry's link_id with
 * ACTION_VIEW and falls back to its link if starting that activity throws.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPageFacebook;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class MyAdaterPageFacebook extends RecyclerView.Adapter<MyAdaterPageFacebook.MyViewHolder>{
    private Context context;
    private ArrayList<ArrayPageFacebook> arrayPageFacebooks;


    public MyAdaterPageFacebook(ArrayList<ArrayPageFacebook> arrayPageFacebooks, Context context) {
        this.context = context;
        this.arrayPageFacebooks = arrayPageFacebooks;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the card's XML layout params apply,
        // and RecyclerView then attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_page,parent,false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayPageFacebook arrayPageFacebook = arrayPageFacebooks.get(position);
        holder.title.setText(arrayPageFacebook.getsite_name());

        String PathImage = arrayPageFacebook.getpath();
        Glide.with(context)
                .load(PathImage)
                .error(R.drawable.bg_load_fail_v)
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
                .fallback(R.drawable.bg_load_fail_v)
                .into(holder.imagePage);

        holder.readAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from parsing or starting the link_id intent, such as no app
                // handling that URI, switches to the plain link.
                try {
                    Intent goToNewActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(arrayPageFacebook.getlink_id()));
                    // NEW_TASK lets startActivity run even when the adapter's context is not an
                    // Activity.
                    goToNewActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goToNewActivity);
                } catch (Exception e) {
                    Intent goToNewActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(arrayPageFacebook.getlink()));
                    goToNewActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goToNewActivity);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayPageFacebooks.size();
    }

    /**
     * Holds the card's image, spinner, ripple click target and site-name text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView imagePage;
        private ProgressBar progressBar;
        private MaterialRippleLayout readAll;
        private TextView title;
        public MyViewHolder(View v) {
            super(v);
            imagePage = v.findViewById(R.id.image_page);
            progressBar = v.findViewById(R.id.progressBar);
            title = v.findViewById(R.id.site);
            readAll = v.findViewById(R.id.read_news);
        }
    }


}
