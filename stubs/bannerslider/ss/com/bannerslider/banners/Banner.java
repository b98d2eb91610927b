// Stand-in for the BannerSlider 1.x library (ss.com.bannerslider, not served by any registry here):
// only the members this app calls. A scale type set after the banner is shown still reaches its image.
package ss.com.bannerslider.banners;

import android.widget.ImageView;

public abstract class Banner {

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private ImageView imageView;

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    /** Called by the slider: shows this banner in the given image. */
    public void bind(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(scaleType);
        load(imageView);
    }

    protected abstract void load(ImageView imageView);
}
