/*
 * Orders PostContentModel items by the number in their quality label, highest first, after
 * stripping backslashes, quotes and the letter p.
 */
package app.ui;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;

import java.util.Comparator;

public final class QualityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // second is compared before first to get descending order; labels that don't parse become
        // null, which compareValues ranks below any number, so they sort last. Example: 720p,
        // 1080p and auto give 1080p, 720p, auto.
        return kotlin.comparisons.ComparisonsKt.compareValues(kotlin.text.StringsKt.toIntOrNull(((PostContentModel) second).getQualityLabel().replace("\\", "").replace("\"", "").replace("p", "")), kotlin.text.StringsKt.toIntOrNull(((PostContentModel) first).getQualityLabel().replace("\\", "").replace("\"", "").replace("p", "")));
    }
}
