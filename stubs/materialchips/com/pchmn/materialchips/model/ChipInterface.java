// Stand-in for the MaterialChipsInput library (com.pchmn.materialchips, not served by any registry here):
// the chip model the app's classes implement.
package com.pchmn.materialchips.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ChipInterface {
    Object getId();

    Uri getAvatarUri();

    Drawable getAvatarDrawable();

    String getLabel();

    String getInfo();
}
