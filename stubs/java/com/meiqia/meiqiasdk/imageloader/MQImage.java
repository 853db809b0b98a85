// Stand-in for the image-loader holder of the Meiqia customer-chat SDK (com.meiqia), which no
// package registry serves.
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {

    private static MQImageLoader sImageLoader;

    public static void setImageLoader(MQImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }
}
