package androidx.core.app;

import android.media.AudioAttributes;

/** AudioAttributes.Builder steps as the app's shrinker merged them. */
public final class o0_2 {

    private o0_2() {
    }

    /** A new builder. */
    public static AudioAttributes.Builder b() {
        return new AudioAttributes.Builder();
    }

    /** Sets the content type (4 = CONTENT_TYPE_SONIFICATION). */
    public static AudioAttributes.Builder c(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    /** Sets the usage (5 = USAGE_NOTIFICATION). */
    public static AudioAttributes.Builder e(AudioAttributes.Builder builder, int usage) {
        return builder.setUsage(usage);
    }

    /** Builds the attributes. */
    public static AudioAttributes a(AudioAttributes.Builder builder) {
        return builder.build();
    }
}
