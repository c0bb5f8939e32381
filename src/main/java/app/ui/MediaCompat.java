/*
 * Static one-line wrappers around Android media and context APIs added in later platform levels:
 * capture policy, executor-based bindService, performance points and offloaded playback. Calling
 * them on an older device fails, so each caller must check the SDK level first.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;

import java.util.concurrent.Executor;

public abstract class MediaCompat {
    public static void applyCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The platform overload takes flags before the executor and connection, so the arguments
        // are reordered here; bindService's boolean is returned unchanged.
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        // Arguments are width 1280, height 720 and 60 frames per second, in the constructor's
        // order.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void noOp() {
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

    public static void allowSystemCapture(AudioAttributes.Builder builder) {
        // Policy 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, the same as applyCapturePolicy called
        // with 1.
        builder.setAllowedCapturePolicy(1);
    }
}
