/*
 * Binds a list of news items into RecyclerView rows and opens two levels of dialogs from them.
 * Each row shows the item's title and one image picked at random from its image list. The image is
 * loaded with Glide and shown in a top-cropped or rounded view depending on its shape. Tapping the
 * row's read control copies that item's image list into the shared arraySlideImage field, then
 * opens a full-screen article dialog whose ViewPager (MyPager) pages through those images. Tapping
 * a page opens a further full-screen gallery (MyPagerImage) over the same list, with a counter and
 * arrows, so arraySlideImage must be set before either pager is built.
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

/**
 * Adapter for the news rows; it also hosts the dialogs and pager adapters that read its fields.
 */
public class MyAdaterImageNews extends RecyclerView.Adapter<MyAdaterImageNews.MyViewHolder> {
    private Context context;
    /**
     * Items shown in the list, indexed by adapter position both when binding and in SetDialogNew.
     */
    private ArrayList<ArrayNews> ArrayNews;
    /**
     * Images of the item whose read control was last tapped; null until the first tap and replaced
     * on every tap. MyPager and showViewFullImage read this field instead of taking the list as a
     * parameter.
     */
    private ArrayList<ArrayPathImageNews> arraySlideImage;
    private String page;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TopCropImageView image_crop;
        private SelectableRoundedImageView image_news;
        private ProgressBar progressBar;
        private TextView title;
        private TextView NewsNew;
        private MaterialRippleLayout readAll;
        private CardView CardNews;
        /**
         * Glide target of the load currently bound to this holder, kept so the next bind can clear
         * it before the views are reused.
         */
        private SimpleTarget<Bitmap> target;

        public MyViewHolder(View View) {
            super(View);

            image_crop = View.findViewById(R.id.image_crop);
            image_news = View.findViewById(R.id.image_news);
            progressBar = View.findViewById(R.id.progressBar);
            readAll = View.findViewById(R.id.read_news);
            title = View.findViewById(R.id.title);
            NewsNew = View.findViewById(R.id.news_new);
            CardNews = View.findViewById(R.id.card1);
        }
    }

    /**
     * The list is kept by reference, so later changes to it appear once the RecyclerView is
     * notified.
     */
    public MyAdaterImageNews(ArrayList<ArrayNews> ArrayNews, Context context, String page) {
        this.context = context;
        this.ArrayNews = ArrayNews;
        this.page = page;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_news, null);
        return new MyViewHolder(rowLayout);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayNews news = ArrayNews.get(position);
        holder.title.setText(news.getTitle());
        // Stays empty if the item's image list is null or empty. A null list throws
        // NullPointerException on size(), and an empty one makes nextInt(0) throw
        // IllegalArgumentException; both are caught below.
        String images = "";
        try {
            ArrayList<ArrayPathImageNews> arrayPathImageNews = news.getarrayPathImageNews();
            // Picks one image at random on every bind, so a row may show a different image each
            // time it scrolls back into view; for a list of 3, nextInt(3) yields 0, 1 or 2.
            images = arrayPathImageNews.get(new Random().nextInt(arrayPathImageNews.size())).getPathImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels this recycled holder's previous request so that a slow earlier load cannot land
        // in views that now show another item.
        if (holder.target != null) {
            Glide.clear(holder.target);
        }
        // The timestamp signature gives every request a new cache key, so the image is fetched
        // again rather than served from Glide's cache.
        holder.target = Glide.with(context)
                .load(images)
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
                        // Tall images go to the top-cropping view and the rest to the rounded one.
                        // For example, 600 wide by 900 high (taller than wide) and 1200 by 800
                        // (height reaches 800) both use image_crop, while 1200 by 600 uses
                        // image_news.
                        if (resource.getHeight() >= 800 || resource.getHeight() > resource.getWidth()) {
                            holder.image_crop.setVisibility(View.VISIBLE);
                            holder.image_news.setVisibility(View.GONE);
                            holder.image_crop.setImageBitmap(resource);
                        } else {
                            holder.image_crop.setVisibility(View.GONE);
                            holder.image_news.setVisibility(View.VISIBLE);
                            holder.image_news.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Decodes the placeholder drawable directly and shows it in the rounded
                        // view, hiding any crop view a previous bind left visible.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_load_fail_v);
                        holder.image_crop.setVisibility(View.GONE);
                        holder.image_news.setVisibility(View.VISIBLE);
                        holder.image_news.setImageBitmap(bitmap);
                    }
                });

        holder.readAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared list at click time, falling back to an empty list so the pager's
                // getCount never reads null. This must run before SetDialogNew builds MyPager.
                arraySlideImage = news.getarrayPathImageNews() != null ? news.getarrayPathImageNews() : new ArrayList<ArrayPathImageNews>();
                SetDialogNew(position, view);
            }
        });

        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Card margins are set in code only below Lollipop; on newer versions the card keeps its
        // layout from XML.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int margin;
            try {
                margin = (int) context.getResources().getDimension(R.dimen.margin_news);
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to 5 pixels if the dimension lookup throws; getDimension itself
                // already returns pixels.
                margin = 5;
            }
            marginParams.setMargins(margin, margin, margin, 0);
            holder.CardNews.setLayoutParams(marginParams);
        }
    }

    /**
     * Builds the article dialog for the item at position: title, subtitle and date from the item,
     * plus a paged image strip over arraySlideImage with a dot indicator.
     */
    private void SetDialogNew(final int position, View view) {
        ArrayNews news = ArrayNews.get(position);
        // Uses the clicked view's root context, because a dialog needs a context that owns a
        // window.
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_news);
        dialog.setCancelable(true);
        // A transparent background, plus MATCH_PARENT width and height copied onto the existing
        // window attributes, makes the dialog fill the screen without the default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        MyPager myPager = new MyPager(context);
        ViewPager viewPager = dialog.findViewById(R.id.view_pager);
        viewPager.setAdapter(myPager);
        CircleIndicator circleIndicator = dialog.findViewById(R.id.circle);
        // The indicator is attached after the adapter is set so that it can read the page count.
        circleIndicator.setViewPager(viewPager);
        final ImageView cancel = dialog.findViewById(R.id.cancel);
        // Keeps the close icon drawn above the pager.
        cancel.bringToFront();
        TextView title = dialog.findViewById(R.id.title);
        TextView subtitle = dialog.findViewById(R.id.subtitle);
        TextView date = dialog.findViewById(R.id.date);
        title.setText(news.getTitle());
        subtitle.setText(news.getSubTitle());
        date.setText(news.getDate());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Inner, non-static class so it can read the adapter's arraySlideImage; its count and pages
     * follow whatever list that field holds when the pager asks.
     */
    public class MyPager extends PagerAdapter {

        private Context context;

        public MyPager(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's key object is its inflated view, so removing the object removes the
            // page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return arraySlideImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches instantiateItem, which returns the view itself as the key.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Runs the same load and crop-or-rounded choice as the list row for each image of the
            // item, with a fresh signature every time a page is created.
            View rowLayout = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image, null);
            ArrayPathImageNews arrayPathImageNews = arraySlideImage.get(position);
            final SelectableRoundedImageView image_news = rowLayout.findViewById(R.id.image_news);
            final TopCropImageView image_crop = rowLayout.findViewById(R.id.image_crop);
            final ProgressBar progressBar = rowLayout.findViewById(R.id.progressBar);

            Glide.with(context)
                    .load(arrayPathImageNews.getPathImage())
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
                            if (resource.getHeight() >= 800 || resource.getHeight() > resource.getWidth()) {
                                image_crop.setVisibility(View.VISIBLE);
                                image_news.setVisibility(View.GONE);
                                image_crop.setImageBitmap(resource);
                            } else {
                                image_crop.setVisibility(View.GONE);
                                image_news.setVisibility(View.VISIBLE);
                                image_news.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            progressBar.setVisibility(View.GONE);
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_load_fail_v);
                            // On failure only the rounded view gets the placeholder; visibility is
                            // left as the layout sets it.
                            image_news.setImageBitmap(bitmap);
                        }
                    });
            container.addView(rowLayout);

            // Both image views open the gallery at this page's index, whichever of them is
            // visible.
            image_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showViewFullImage(view, position);
                }
            });
            image_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showViewFullImage(view, position);
                }
            });
            return rowLayout;
        }

        /**
         * Opens the tapped image full-screen, starting at startPosition (0-based). The counter and
         * arrows are 1-based. For example, startPosition = 2 of 5 images shows "3/5" with both arrows
         * visible.
         */
        private void showViewFullImage(View view, final int startPosition) {
            final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme);
            View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image_gallery_survey, null);
            dialog.setContentView(itemView);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            final TextView cancel = dialog.findViewById(R.id.cancel);
            final TextView textName = dialog.findViewById(R.id.text_name);
            final ImageView arrowLeft = dialog.findViewById(R.id.arrow_left);
            final ImageView arrowRight = dialog.findViewById(R.id.arrow_right);
            arrowLeft.bringToFront();
            arrowRight.bringToFront();
            final MyPagerImage myPagerImage = new MyPagerImage(context, arraySlideImage);
            final ViewPager viewPager = dialog.findViewById(R.id.view_pager);
            viewPager.setAdapter(myPagerImage);
            // The counter is 1-based: index 0 of 4 shows "1/4".
            textName.setText((startPosition + 1) + "/" + arraySlideImage.size());
            // The page-change listener is attached only afterwards, so selecting the start page
            // here does not trigger it; the arrow state for this page is set by hand below.
            viewPager.setCurrentItem(startPosition);
            arrowLeft.setVisibility(View.GONE);
            // A single-image gallery hides both arrows. Otherwise the left arrow is hidden on the
            // first page and the right arrow on the last: starting at 0 of 3 shows only the right
            // arrow, and starting at 2 of 3 shows only the left.
            if (arraySlideImage.size() != 1) {
                if ((startPosition + 1) == 1) {
                    arrowLeft.setVisibility(View.GONE);
                    arrowRight.setVisibility(View.VISIBLE);
                } else {
                    int size = arraySlideImage.size();
                    arrowLeft.setVisibility(View.VISIBLE);
                    if ((startPosition + 1) == size) {
                        arrowRight.setVisibility(View.GONE);
                    } else {
                        arrowRight.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.GONE);
            }
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Recomputes the counter and both arrows on every page change, using the same
                    // first and last rules as the initial setup and the current size of
                    // arraySlideImage.
                    int i = position + 1;
                    textName.setText(i + "/" + arraySlideImage.size());
                    if (i == 1) {
                        arrowLeft.setVisibility(View.GONE);
                    } else {
                        arrowLeft.setVisibility(View.VISIBLE);
                    }
                    if (i == arraySlideImage.size()) {
                        arrowRight.setVisibility(View.GONE);
                    } else {
                        arrowRight.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            arrowLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each arrow steps one page; arrows are hidden at either end, and ViewPager
                    // clamps an out-of-range item anyway.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            });
            arrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });
            cancel.bringToFront();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Full-screen gallery pages; holds the list reference it was given at construction, which
         * is the shared arraySlideImage.
         */
        public class MyPagerImage extends PagerAdapter {

            private Context context;
            private ArrayList<ArrayPathImageNews> images;

            public MyPagerImage(Context context, ArrayList<ArrayPathImageNews> images) {
                this.context = context;
                this.images = images;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return object == view;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View rowLayout = LayoutInflater.from(context).inflate(R.layout.custom_gallery_image_resume, null);
                ArrayPathImageNews arrayImageFromSub = images.get(position);
                CustomViewPagerMageView imageView = rowLayout.findViewById(R.id.image_file);
                // A null path shows an error toast and leaves the page without an image. The page
                // is still added, so the counter and indices stay aligned with the list.
                if (arrayImageFromSub.getPathImage() != null) {
                    Glide.with(context).load(arrayImageFromSub.getPathImage())
                            .error(R.drawable.bg_load_fail_v)
                            .fallback(R.drawable.bg_load_fail_v)
                            .into(imageView);
                } else {
                    TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                container.addView(rowLayout);
                return rowLayout;
            }
        }
    }

    @Override
    public int getItemCount() {
        return ArrayNews.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
