// Stand-in for the image-loader base class of the Banner view library (com.youth.banner), which no
// package registry serves. Only the member the app's GlideImageLoader overrides is declared.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the banner item at path (a URL, file path, resource id or similar) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
