/*
 * A RecyclerView adapter that shows one thumbnail per bitmap in a list it shares with its caller;
 * the adapter stores the caller's list reference itself, not a copy. Tapping a thumbnail opens a
 * full-screen dialog whose ViewPager (MyPager) pages over the same list, starting at the tapped
 * index, with a label that follows the current page. Confirming a delete there removes that entry
 * from the shared list and notifies the RecyclerView. It then closes the viewer and updates views
 * the caller passed in: the gallery dialog, a preview image and a "+N" count badge.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray.ArrayMultiImage;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class MyAdapterAttachFileSurvey extends RecyclerView.Adapter<MyAdapterAttachFileSurvey.MyViewHolder> {

    /**
     * Backs both getItemCount and every MyPager, so a removal in the delete handler changes what
     * both show.
     */
    ArrayList<ArrayMultiImage> arrayImageSurveys;
    private Context context;

    /**
     * Caller's gallery dialog; it is closed only when the last image is deleted.
     */
    Dialog DialogGallery;

    /**
     * Views outside this adapter, changed after a delete: rippleViewImage is hidden once the list
     * is empty, imageExample shows the last remaining bitmap and numImage shows the "+N" count.
     */
    MaterialRippleLayout rippleViewImage;
    SelectableRoundedImageView imageExample;
    TextView numImage;

    /**
     * Holds the thumbnail and the ripple wrapper whose click opens the full-screen viewer.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView ImageFile;
        public MaterialRippleLayout RippleViewGallery;
        public MyViewHolder(View view) {
            super(view);
            ImageFile = view.findViewById(R.id.image_file);
            RippleViewGallery = view.findViewById(R.id.view_gallery);
        }
    }

    @Override
    public MyAdapterAttachFileSurvey.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_job_applicant_gllery, parent, false);
        return new MyAdapterAttachFileSurvey.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAdapterAttachFileSurvey.MyViewHolder holder, final int position) {

        // The position is captured when the row is bound. After a delete, notifyItemRangeChanged
        // rebinds the shifted rows so their listeners capture updated indexes.
        final ArrayMultiImage ali = arrayImageSurveys.get(position);
        holder.ImageFile.setImageBitmap(ali.getBitmap());

        holder.RippleViewGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShowFullImageViewpage(view, holder, ali, position);
            }
        });
    }

    /**
     * imageExample may be null, since the delete path checks it. The gallery dialog,
     * rippleViewImage and numImage are used there without checks.
     */
    public MyAdapterAttachFileSurvey(Context context,
                                     ArrayList<ArrayMultiImage> arrayImageSurveys,
                                     Dialog DialogGallery,
                                     MaterialRippleLayout rippleViewImage,
                                     SelectableRoundedImageView imageExample,
                                     TextView numImage) {
        this.context = context;
        this.arrayImageSurveys = arrayImageSurveys;
        this.DialogGallery = DialogGallery;
        this.rippleViewImage = rippleViewImage;
        this.imageExample = imageExample;
        this.numImage = numImage;
    }

    /**
     * Builds a new dialog and MyPager on every tap, so each open reads the list as it is at that
     * moment.
     */
    private void ShowFullImageViewpage(View view, MyViewHolder viewHolder, final ArrayMultiImage viewImage, int position) {

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_image_gallery);
        dialog.setCancelable(true);
        // The transparent background and the MATCH_PARENT width and height together make the
        // dialog cover the screen without the default frame. copyFrom keeps the window's other
        // attributes.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        final RelativeLayout layoutTop = dialog.findViewById(R.id.layout_top);
        MaterialRippleLayout rippleViewCancel = dialog.findViewById(R.id.cancel);
        MaterialRippleLayout rippleViewDelete = dialog.findViewById(R.id.delete);

        final TextView textName = dialog.findViewById(R.id.text_name);
        // Raises the top bar with the label, cancel and delete above its sibling views, so the
        // pager does not draw over it.
        layoutTop.bringToFront();

        MyPager myPager = new
                MyPager(context);
        final ViewPager viewPager = dialog.findViewById(R.id.view_pager);
        viewPager.setAdapter(myPager);

        // Set by hand because the page listener is attached after setCurrentItem and does not fire
        // for the starting page. For example, tapping the third thumbnail (position 2) opens page
        // 2 labelled with 3.
        textName.setText("รูปภาพที่ : "+(position+1));
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes are 0-based, so the label shows i+1.
                textName.setText("รูปภาพที่ : "+(i+1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Ask for confirmation, then remove the image currently shown in the pager
        rippleViewDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                new SweetAlertDialog(view.getRootView().getContext())
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการลบรูปนี้ใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Removes the page being shown and reuses the same index for the
                                // RecyclerView. For example, with 4 images and page 1 shown, entry
                                // 1 is removed, row 1 is reported removed and rows from 1 on are
                                // rebound for the 3 left.
                                arrayImageSurveys.remove(viewPager.getCurrentItem());
                                notifyItemRemoved(viewPager.getCurrentItem());
                                notifyItemRangeChanged(viewPager.getCurrentItem(), arrayImageSurveys.size());

                                // When the list is empty, both dialogs are closed and the preview
                                // and count views are hidden.
                                if (arrayImageSurveys.size() == 0) {
                                    DialogGallery.dismiss();
                                    DialogGallery.cancel();
                                    dialog.cancel();
                                    dialog.dismiss();
                                    rippleViewImage.setVisibility(View.GONE);
                                    numImage.setVisibility(View.GONE);
                                }
                                else {
                                    // The viewer closes even when images remain, so the next tap
                                    // builds a fresh pager over the shorter list.
                                    dialog.cancel();
                                    dialog.dismiss();

                                    // The badge text is always "+size", but it is hidden when
                                    // exactly one image remains. For example, going from 3 to 2
                                    // shows "+2", and going from 2 to 1 hides it.
                                    if (arrayImageSurveys.size() == 1) {
                                        numImage.setText("+"+arrayImageSurveys.size());
                                        numImage.setVisibility(View.GONE);
                                    }
                                    else {
                                        numImage.setText("+"+arrayImageSurveys.size());
                                    }

                                    // The preview shows the last bitmap in the list. Any exception
                                    // while setting it is printed and the delete still counts.
                                    if (imageExample != null) {
                                        try {
                                            ArrayMultiImage ali = arrayImageSurveys.get(arrayImageSurveys.size() - 1);
                                            imageExample.setImageBitmap(ali.getBitmap());
                                        }
                                        catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        })
                        .show();
            }
        });

        // Closes the viewer without touching the list.
        rippleViewCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * A non-static inner class, so its count and pages read the adapter's list directly.
     */
    public class MyPager extends PagerAdapter {

        private Context context;

        public MyPager(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return arrayImageSurveys.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return object == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated without a parent, then added to the container by hand. The same view is
            // returned and later passed to destroyItem.
            View view = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image_resume, null);

            final ArrayMultiImage faie = arrayImageSurveys.get(position);

            CustomViewPagerMageView individualImage = view.findViewById(R.id.image_file);
            individualImage.setImageBitmap(faie.getBitmap());

            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return arrayImageSurveys.size();
    }

}
