// Stand-in for the BannerSlider 1.x library (ss.com.bannerslider, not served by any registry here):
// only the members this app calls. The banners sit side by side, each as wide as the slider, and are
// swiped through by hand.
package ss.com.bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import ss.com.bannerslider.banners.Banner;

public class BannerSlider extends HorizontalScrollView {

    private final LinearLayout row;

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBanners(List<Banner> banners) {
        row.removeAllViews();
        for (Banner banner : banners) {
            ImageView image = new ImageView(getContext());
            banner.bind(image);
            row.addView(image, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).getLayoutParams().width = w;
        }
        row.requestLayout();
    }
}
