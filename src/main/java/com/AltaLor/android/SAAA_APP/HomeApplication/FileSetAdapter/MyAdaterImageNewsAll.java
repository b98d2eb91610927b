/*
 * Binds a list of news items to cards in a RecyclerView: each card shows the title, a "new" marker
 * only when page is "home", and one randomly picked image of the item loaded through Glide.
 * Tapping a card's read control stores that item's image list in the shared arraySlideImage field,
 * then opens a full-screen dialog whose MyPager pages through that field. Tapping a page opens a
 * second full-screen gallery (MyPagerImage) at the same index, with a counter and arrows. Every
 * bitmap 850 pixels tall or more is shown in the top-cropping view, and shorter ones in the
 * rounded view.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.TopCropImageView;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayPathImageNews;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator;

public class MyAdaterImageNewsAll extends RecyclerView.Adapter<MyAdaterImageNewsAll.MyViewHolder>{
    private Context context;
    private ArrayList<ArrayNews> ArrayNews;
    /**
     * Image list of the news item whose dialog was opened last. It is null until the first tap on
     * a read control, and MyPager reads it each time it counts or builds pages.
     */
    private ArrayList<ArrayPathImageNews> arraySlideImage;
    /**
     * Compared with "home" on every bind, so it must not be null.
     */
    private String page;

    public MyAdaterImageNewsAll(ArrayList<com.AltaLor.android.SAAA_APP.HomeApplication.FileArray.ArrayNews> arrayNews, Context context,String page) {
        this.context = context;
        ArrayNews = arrayNews;
        this.page = page;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the XML root's layout attributes are not resolved against the
        // RecyclerView. Before Lollipop the bind step sets the card's margins in code instead.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_news_all,null);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayNews arrayNews = ArrayNews.get(position);
        holder.title.setText(arrayNews.getTitle());

        if (page.equals("home")){
            holder.NewsNew.setVisibility(View.VISIBLE);
        }else {
            holder.NewsNew.setVisibility(View.GONE);
        }


        // This local copy shadows the field of the same name. The field changes only when the read
        // control is tapped.
        final ArrayList<ArrayPathImageNews> arraySlideImage = arrayNews.getarrayPathImageNews();
        Random ran = new Random();
        // A news item without images loads nothing and shows the failure image. A new pick is
        // made on every bind, so a card that scrolls back into view can show a different image.
        String PathImage = "";
        // With three images, nextInt(3) returns 0, 1 or 2, and that entry's path is loaded.
        if (arraySlideImage.size() != 0) {
            int Slide = ran.nextInt(arraySlideImage.size());
            ArrayPathImageNews arrayImage = arraySlideImage.get(Slide);
            PathImage = arrayImage.getPathImage();
        }
        // A recycled holder may still have a request in flight for its previous item. Clearing it
        // stops an older image from landing in the reused views.
        if (holder.target != null) {
            Glide.clear(holder.target);
        }
        // The signature is the current time, so each request gets a new cache key and Glide loads
        // the image again instead of reusing a cached bitmap.
        holder.target = Glide.with(context)
                .load(PathImage)
                .asBitmap()
                .dontTransform()
                .centerCrop()
                .error(R.drawable.bg_load_fail_v)
                .fallback(R.drawable.bg_load_fail_v)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.image_news.setImageBitmap(resource);
                        // Example: a bitmap 1000 pixels tall shows in image_crop with image_news
                        // hidden, while a 600-pixel one stays in image_news.
                        if (resource.getHeight() >= 850) {
                            holder.image_crop.setVisibility(View.VISIBLE);
                            holder.image_news.setVisibility(View.GONE);

                            holder.image_crop.setImageBitmap(resource);
                        }else {
                            holder.image_crop.setVisibility(View.GONE);
                            holder.image_news.setVisibility(View.VISIBLE);
                            holder.image_news.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The crop view is hidden here because a recycled holder may still have it
                        // visible from a tall image shown earlier.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.image_crop.setVisibility(View.GONE);
                        holder.image_news.setVisibility(View.VISIBLE);
                        Bitmap toinew = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_load_fail_v);
                        holder.image_news.setImageBitmap(toinew);
                    }
                });

        holder.readAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must run before SetDialogNew, because the MyPager built there reads the
                // field to count and fill its pages.
                MyAdaterImageNewsAll.this.arraySlideImage = arrayNews.getarrayPathImageNews();
                // position is the value captured at bind time.
                SetDialogNew(position,view);
            }
        });

        // New params are built on each bind. On older devices the margins come from margin_news,
        // or 5 pixels if the dimension can't be read, with no bottom margin.
        ViewGroup.MarginLayoutParams ML = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int size;
            try {
                size = (int) context.getResources().getDimension(R.dimen.margin_news);
            } catch (Exception e) {
                e.printStackTrace();
                size = 5;
            }
            ML.setMargins(size, size, size, 0);
            holder.CardNews.setLayoutParams(ML);
        }
    }

    @Override
    public int getItemCount() {
        return ArrayNews.size();
    }

    /**
     * Ids equal adapter positions, so an item's id changes when it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows the tapped item's title, subtitle, date and image pager in a title-less, transparent,
     * full-screen dialog.
     */
    private void SetDialogNew(int position,View v) {
        final ArrayNews arrayNews = ArrayNews.get(position);
        // The dialog takes its context from the tapped view's root rather than from the adapter's
        // context.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_news);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes first keeps them, so only width and height
        // change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        MyPager my_pager = new MyPager(context);
        ViewPager viewPager = dialog.findViewById(R.id.view_pager);
        viewPager.setAdapter(my_pager);
        CircleIndicator CircleIndicator = dialog.findViewById(R.id.circle);
        // This is called after the adapter is attached, so the indicator can read the page count.
        CircleIndicator.setViewPager(viewPager);


        final ImageView cancel = dialog.findViewById(R.id.cancel);
        // Raises the close icon in its parent's drawing order so the pager does not cover it.
        cancel.bringToFront();
        final TextView txt_name = dialog.findViewById(R.id.title);
        final TextView txt_subtitle = dialog.findViewById(R.id.subtitle);
        final TextView txt_date = dialog.findViewById(R.id.date);
        txt_name.setText(arrayNews.getTitle());
        txt_subtitle.setText(arrayNews.getSubTitle());
        txt_date.setText(arrayNews.getDate());

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds the card's views plus the Glide target of its last load, which the next bind clears.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView image_news;
        private TopCropImageView image_crop;
        private ProgressBar progressBar;
        private MaterialRippleLayout readAll;
        private TextView title,NewsNew;
        private CardView CardNews;
        private SimpleTarget<Bitmap> target;
        public MyViewHolder(View v) {
            super(v);
            image_crop = v.findViewById(R.id.image_crop);
            image_news = v.findViewById(R.id.image_news);
            progressBar = v.findViewById(R.id.progressBar);
            readAll = v.findViewById(R.id.read_news);
            title = v.findViewById(R.id.title);
            NewsNew = v.findViewById(R.id.news_new);
            CardNews = v.findViewById(R.id.card1);
        }
    }

    /**
     * Pages over the shared arraySlideImage field. The count is read from the field on each call,
     * so it follows whatever list was stored last.
     */
    public class MyPager extends PagerAdapter {
        private Context context;
        public MyPager(Context context) {
            this.context = context;
        }
        /**
         * Each page is inflated fresh, added to the container and returned as its own key, which
         * is what isViewFromObject compares by identity. The same 850-pixel rule picks which view
         * shows the bitmap.
         */
        public Object instantiateItem(ViewGroup containerImage, int i) {
            View vi = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image,null);
            final ArrayPathImageNews arrayPathImage = arraySlideImage.get(i);
            final SelectableRoundedImageView image_news = vi.findViewById(R.id.image_news);
            final TopCropImageView image_crop = vi.findViewById(R.id.image_crop);
            final ProgressBar progressBar = vi.findViewById(R.id.progressBar);
            Glide.with(context)
                    .load(arrayPathImage.getPathImage())
                    .asBitmap()
                    .dontTransform()
                    .centerCrop()
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            progressBar.setVisibility(View.GONE);
                            image_news.setImageBitmap(resource);
                            if (resource.getHeight() >= 850) {
                                image_crop.setVisibility(View.VISIBLE);
                                image_news.setVisibility(View.GONE);

                                image_crop.setImageBitmap(resource);
                            }else {
                                image_crop.setVisibility(View.GONE);
                                image_news.setVisibility(View.VISIBLE);
                                image_news.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Unlike the card failure path, visibilities are left as inflated
                            // because this page view is never reused for another image.
                            progressBar.setVisibility(View.GONE);
                            Bitmap toinew = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_load_fail_v);
                            image_news.setImageBitmap(toinew);
                        }
                    });
            containerImage.addView(vi);
            image_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page index is passed on so the gallery opens at the same image.
                    showViewFullImage(v,i);
                }
            });
            image_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showViewFullImage(v,i);
                }
            });

            return vi;
        }

        /**
         * Opens a full-screen gallery over the same list, starting at index i, with a 1-based
         * counter and left/right arrows shown only where a neighbour page exists.
         */
        private void showViewFullImage(final View v, final int i) {
            final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_full_image_gallery_survey, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            TextView cancel = dialog.findViewById(R.id.cancel);
            final TextView textName = dialog.findViewById(R.id.text_name);
            final ImageView ButtonLeft = dialog.findViewById(R.id.arrow_left);
            final ImageView ButtonRight = dialog.findViewById(R.id.arrow_right);
            ButtonLeft.bringToFront();
            ButtonRight.bringToFront();

            // The gallery gets the same list instance that MyPager is paging over.
            MyPagerImage my_pager = new MyPagerImage(context,arraySlideImage);
            ViewPager viewPager = dialog.findViewById(R.id.view_pager);
            viewPager.setAdapter(my_pager);
            // The counter is 1-based, so i = 0 of four images shows "1/4".
            textName.setText((i+1)+"/"+arraySlideImage.size());
            viewPager.setCurrentItem(i);
            // Example with four images: i = 0 shows only the right arrow, i = 3 only the left, i =
            // 1 or 2 both, and a single image shows neither.
            ButtonLeft.setVisibility(View.GONE);
            if (arraySlideImage.size() != 1){
                if ((i+1) == 1){
                    ButtonLeft.setVisibility(View.GONE);
                    ButtonRight.setVisibility(View.VISIBLE);
                }else {
                    if ((i+1) == arraySlideImage.size()){
                        ButtonLeft.setVisibility(View.VISIBLE);
                        ButtonRight.setVisibility(View.GONE);
                    }else {
                        ButtonLeft.setVisibility(View.VISIBLE);
                        ButtonRight.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                ButtonLeft.setVisibility(View.GONE);
                ButtonRight.setVisibility(View.GONE);
            }


            // On each page change the counter and arrows are recomputed by the same end rules. The
            // parameter i here shadows the starting index.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    textName.setText((i+1)+"/"+arraySlideImage.size());
                    if ((i+1) == 1){
                        ButtonLeft.setVisibility(View.GONE);
                    }else {
                        ButtonLeft.setVisibility(View.VISIBLE);
                    }

                    if ((i+1) == arraySlideImage.size()){
                        ButtonRight.setVisibility(View.GONE);
                    }else {
                        ButtonRight.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            ButtonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each arrow moves the pager one page. The arrows are hidden at the ends, and
                    // ViewPager keeps any requested index within its page range.
                    viewPager.setCurrentItem((viewPager.getCurrentItem())-1);
                }
            });

            ButtonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem())+1);
                }
            });



            cancel.bringToFront();
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            });
            dialog.show();

        }


        /**
         * Removes the view that instantiateItem returned as the key for this page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return arraySlideImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        /**
         * Shows one image per page for the list handed in at construction.
         */
        public class MyPagerImage extends PagerAdapter
        {
            private ArrayList<ArrayPathImageNews> mArrayPathImageNewss;

            private Context context;
            public MyPagerImage(Context ctx, ArrayList<ArrayPathImageNews> arrayPathImageNewss) {
                context = ctx;
                mArrayPathImageNewss = arrayPathImageNewss;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object );
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return object == view;
            }
            @Override
            public int getCount() {
                return mArrayPathImageNewss.size();
            }

            @Override
            public Object instantiateItem(final ViewGroup containerImage, final int i) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(R.layout.custom_gallery_image_resume,null);
                ArrayPathImageNews arrayPathImage = mArrayPathImageNewss.get(i);
                CustomViewPagerMageView image_file =  ((CustomViewPagerMageView) v.findViewById(R.id.image_file));
                // With a null path nothing is loaded and a short error toast appears, but the
                // empty page is still added, so the page count stays the same.
                if (arrayPathImage.getPathImage() != null){
                    com.bumptech.glide.Glide.with(context)
                            .load(arrayPathImage.getPathImage())
                            .error(R.drawable.bg_load_fail_v)
                            .fallback(R.drawable.bg_load_fail_v)
                            .into(image_file);
                }else {
                    TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }

                containerImage.addView(v);

                return v;
            }
        }
    }
}
