// Stand-in for the image-loader base class of the Meiqia customer-chat SDK (com.meiqia), which no
// package registry serves. The app supplies the implementation through MQImage.setImageLoader.
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public abstract class MQImageLoader {

    /**
     * Shows the image at path (URL or file path) in imageView at width x height, with loadingResId
     * shown while it loads and failResId if it fails.
     */
    public abstract void displayImage(Activity activity, ImageView imageView, String path,
                                      int loadingResId, int failResId, int width, int height);
}
