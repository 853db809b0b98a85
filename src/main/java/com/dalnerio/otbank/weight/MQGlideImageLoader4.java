/*
 * Maps the chat SDK's image request onto one Glide call: the loading and failure resource ids
 * become the placeholder and error images, and width and height set the size the image is loaded
 * at.
 */
package com.dalnerio.otbank.weight;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * Image loader handed to the chat SDK (MQImage.setImageLoader); it loads with Glide 4.
 */
public class MQGlideImageLoader4 extends MQImageLoader {

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path,
                             int loadingResId, int failResId, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadingResId)
                .error(failResId)
                .override(width, height);
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(path).apply(options).into(imageView);
    }
}
