/* Working replacement for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, not served): one slide (image path or URL, scale, whether it is a video, whether it is a downloaded file, what closing the full screen runs). */
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    public final String imageUrl;
    public final ScaleTypes scaleType;
    public final boolean isVideo;
    public final boolean isDownloaded;
    public final Runnable onCloseFullScreen;

    public SlideModel(String imageUrl, ScaleTypes scaleType, boolean isVideo, boolean isDownloaded, Runnable onCloseFullScreen) {
        this.imageUrl = imageUrl;
        this.scaleType = scaleType;
        this.isVideo = isVideo;
        this.isDownloaded = isDownloaded;
        this.onCloseFullScreen = onCloseFullScreen;
    }
}
