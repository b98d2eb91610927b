// Stand-in for the BannerSlider 1.x library (ss.com.bannerslider, not served by any registry here):
// only the members this app calls: a banner showing a drawable resource.
package ss.com.bannerslider.banners;

import android.widget.ImageView;

public class DrawableBanner extends Banner {

    private final int drawable;

    public DrawableBanner(int drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void load(ImageView imageView) {
        imageView.setImageResource(drawable);
    }
}
