/*
 * Shows job-applicant attachment images as a RecyclerView of thumbnails and, on a tap, in a
 * full-screen swipeable dialog where an image can be deleted after confirmation. The row adapter
 * and its inner pager adapter both read the same list given to the constructor, so a deletion made
 * through the dialog changes both counts at once. After a deletion, the two other attachment
 * adapters are notified at the same index, the preview image is updated, and the full-screen
 * dialog closes. The gallery dialog passed in is closed only when the list becomes empty.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayAttachmentFileJobApplicant;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class MyAdapterAttachFileJobApplicantGallery extends RecyclerView.Adapter<MyAdapterAttachFileJobApplicantGallery.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView ImageFile;
        public MaterialRippleLayout RippleViewGallery;

        public MyViewHolder(View view) {
            super(view);
            ImageFile = view.findViewById(R.id.image_file);
            RippleViewGallery = view.findViewById(R.id.view_gallery);
        }
    }

    Context context;
    ArrayList<ArrayAttachmentFileJobApplicant> arrayAttachmentFiles;
    /**
     * Outer dialog hosting this gallery; it is dismissed only when the last image is deleted.
     */
    Dialog DialogGallery;
    /**
     * Other adapters that get the same remove and range notifications, at the same index, after
     * each deletion here.
     */
    MyAdapterAttachFileJobApplicant myAdapterAttachFileJobApplicant;
    MyAdapterAttachFileJobApplicantRemark myAdapterAttachFileJobApplicantRemark;
    /**
     * Preview image shown outside the gallery; it may be null. After a deletion it shows the last
     * remaining item, or the failure drawable once none remain.
     */
    SelectableRoundedImageView imageExample;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayAttachmentFileJobApplicant itemHolder = arrayAttachmentFiles.get(position);

        // Type "1" items carry an in-memory bitmap. Every other type is loaded from its path by
        // Glide, which shows the failure drawable both when loading fails and when the path is
        // null.
        if(itemHolder.gettype().equals("1")){
            holder.ImageFile.setImageBitmap(itemHolder.getBitmap());
        }else{
            Glide.with(context).load(itemHolder.getpath())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000) // Time fadeOut loading.
                    .fallback(R.drawable.bg_load_fail_v) // When link null.
                    .into(holder.ImageFile);
        }

        // The bound position is captured so the dialog opens on the tapped image; each rebind sets
        // a fresh listener in place of the old one.
        holder.RippleViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowFullImageViewpage(v, holder, itemHolder, position);
            }
        });

    }

    /**
     * Builds a title-less, cancelable, full-screen dialog with a ViewPager over the whole list,
     * opened at the given position.
     */
    private void ShowFullImageViewpage(View view,final MyViewHolder holder, final ArrayAttachmentFileJobApplicant itemHolder, final int position) {

            final Dialog dialog = new Dialog(view.getRootView().getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_full_image_gallery);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The window's current attributes are copied first, so widening to MATCH_PARENT keeps
            // its other settings.
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wmlp);

            RelativeLayout layout_top = dialog.findViewById(R.id.layout_top);
            final MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);
            final MaterialRippleLayout delete = dialog.findViewById(R.id.delete);
            final TextView text_name = dialog.findViewById(R.id.text_name);

            // Raised in z-order so the title, cancel and delete controls are drawn above the pager
            // images.
            layout_top.bringToFront();

            // Built with the adapter's context rather than the dialog's; it reads the outer
            // adapter's list directly.
            final MyPager galleryPager = new MyPager(context);
            final ViewPager viewPager = dialog.findViewById(R.id.view_pager);
            viewPager.setAdapter(galleryPager);

            // The label is 1-based: position 0 shows 1. The page listener below updates it as
            // pages are swiped.
            text_name.setText("รูปภาพที่ : "+(position + 1));

            // Set after the adapter is attached so the requested page exists; tapping the third
            // thumbnail opens page index 2.
            viewPager.setCurrentItem(position);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    text_name.setText("รูปภาพที่ : "+(i + 1));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Asks for confirmation first; cancelling only dismisses the alert and leaves the list
            // unchanged.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                            new SweetAlertDialog(v.getRootView().getContext())
                                    .setTitleText("ยืนยัน")
                                    .setContentText("คุณต้องการลบรูปนี้ใช่หรือไม่ ?")
                                    .setCancelText("ยกเลิก")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .showCancelButton(true)
                                    .setConfirmText("ยืนยัน")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();

                                            // Removes the image the pager is showing now, which
                                            // may differ from the one first tapped. Example: three
                                            // images, swiped to index 1; the item at 1 is removed,
                                            // rows from index 1 onward rebind, and the same index
                                            // goes to the other two adapters.
                                            arrayAttachmentFiles.remove(viewPager.getCurrentItem());
                                            notifyItemRemoved(viewPager.getCurrentItem());
                                            notifyItemRangeChanged(viewPager.getCurrentItem(), arrayAttachmentFiles.size());
                                            // If any of the ranged notifications throws, both
                                            // other adapters fall back to a full refresh.
                                            try{
                                            myAdapterAttachFileJobApplicant.notifyItemRemoved(viewPager.getCurrentItem());
                                            myAdapterAttachFileJobApplicant.notifyItemRangeChanged(viewPager.getCurrentItem(), arrayAttachmentFiles.size());
                                            myAdapterAttachFileJobApplicantRemark.notifyItemRemoved(viewPager.getCurrentItem());
                                            myAdapterAttachFileJobApplicantRemark.notifyItemRangeChanged(viewPager.getCurrentItem(), arrayAttachmentFiles.size());
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                myAdapterAttachFileJobApplicant.notifyDataSetChanged();
                                                myAdapterAttachFileJobApplicantRemark.notifyDataSetChanged();
                                            }

                                            // With no images left, both the outer gallery dialog
                                            // and this dialog close, and the preview shows the
                                            // failure drawable.
                                            if(arrayAttachmentFiles.size() == 0){
                                                DialogGallery.dismiss();
                                                DialogGallery.cancel();
                                                dialog.cancel();
                                                dialog.dismiss();

                                                if(imageExample != null)
                                                    imageExample.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_load_fail_v));
                                            }else{
                                                // Otherwise only this full-screen dialog closes. The
                                                // preview then shows the last remaining item, loaded
                                                // by the same type rule as the thumbnails, and any
                                                // failure there is only logged.
                                                dialog.cancel();
                                                dialog.dismiss();
                                                if(imageExample != null) {
                                                    try {
                                                        ArrayAttachmentFileJobApplicant itemHolder = arrayAttachmentFiles.get(arrayAttachmentFiles.size() - 1);

                                                        if (itemHolder.gettype().equals("1")) {
                                                            imageExample.setImageBitmap(itemHolder.getBitmap());
                                                        } else {
                                                            Glide.with(v.getRootView().getContext()).load(itemHolder.getpath())
                                                                    .error(R.drawable.bg_load_fail_v)
                                                                    .crossFade(1000)// Time fadeOut loading.
                                                                    .fallback(R.drawable.bg_load_fail_v) // When link null.
                                                                    .into(imageExample);
                                                        }
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                        }
                                    })
                                    .show();
                }
            });

            // Closing the viewer leaves the list unchanged.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            });

            dialog.show();
    }

    @Override
    public int getItemCount() {
        // Size of the shared list, so it drops as soon as an image is deleted through the dialog.
        return arrayAttachmentFiles.size();
    }

    // Defining Custom adapter and passing arguments to it.
    public MyAdapterAttachFileJobApplicantGallery(ArrayList<ArrayAttachmentFileJobApplicant> arrayAttachmentFiles, Context context, Dialog DialogGallery, MyAdapterAttachFileJobApplicant myAdapterAttachFileJobApplicant,MyAdapterAttachFileJobApplicantRemark myAdapterAttachFileJobApplicantRemark, SelectableRoundedImageView imageExample) {
        this.context = context;
        this.arrayAttachmentFiles = arrayAttachmentFiles;
        this.DialogGallery = DialogGallery;
        this.myAdapterAttachFileJobApplicant = myAdapterAttachFileJobApplicant;
        this.myAdapterAttachFileJobApplicantRemark = myAdapterAttachFileJobApplicantRemark;
        this.imageExample = imageExample;
    }

    @Override
    public MyAdapterAttachFileJobApplicantGallery.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_job_applicant_gllery, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Pages over the outer adapter's list rather than a copy, so its count follows deletions. Each
     * page's view is also its key object.
     */
    public class MyPager extends PagerAdapter {
        private Context context;

        public MyPager(Context context){
            this.context = context;
        }

        @Override
        public int getCount() {
            return arrayAttachmentFiles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so comparing by identity is
            // enough.
            return o == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated without a parent; container.addView below attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image_resume, null);
            ArrayAttachmentFileJobApplicant itemHolder = arrayAttachmentFiles.get(position);

            CustomViewPagerMageView customViewPagerMageView = view.findViewById(R.id.image_file);

            // Same type rule as the thumbnails: an in-memory bitmap for "1", otherwise a Glide
            // load of the path with the failure drawable.
            if(itemHolder.gettype().equals("1")){
                customViewPagerMageView.setImageBitmap(itemHolder.getBitmap());
            }else{
                Glide.with(context).load(itemHolder.getpath())
                        .error(R.drawable.bg_load_fail_v)
                        .crossFade(1000) // Time fadeOut loading.
                        .fallback(R.drawable.bg_load_fail_v) // When link null.
                        .into(customViewPagerMageView);
            }

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the page view that instantiateItem added, since that view is the key.
            container.removeView((View) object);
        }
    }

}
