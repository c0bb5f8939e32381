/*
 * Watches system settings and reports the music stream volume to a BrowserSettings listener. The
 * value is the ratio ServiceFactory.clampedRatio computes from the current and maximum stream
 * levels. startObserving reads and reports the starting volume, then registers on
 * Settings.System.CONTENT_URI including descendants. Each later onChange reads the volume again
 * and reports it only if it differs from the cached volume field. The two constructors differ only
 * in mode, and every switch on mode runs the same code in both arms.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.ui.dialog.ServiceFactory;

import settings.BrowserSettings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final ServiceFactory volumeCurve;
    public final BrowserSettings listener;
    /**
     * The last reported value and the baseline that onChange compares against; it is 0f until
     * startObserving sets it.
     */
    public float volume;
    public final int mode;

    public VolumeObserver(Handler handler, Context context, ServiceFactory volumeCurve, BrowserSettings listener) {
        super(handler);
        this.mode = 0;
        this.context = context;
        // The AudioManager is fetched once; readVolume queries it on every call.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeCurve = volumeCurve;
        this.listener = listener;
    }
    /**
     * The int x argument is ignored; choosing this constructor is the only effect, and it sets
     * mode to 1.
     */
    public VolumeObserver(Handler handler, Context context, ServiceFactory volumeCurve, BrowserSettings listener, int x) {
        super(handler);
        this.mode = 1;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeCurve = volumeCurve;
        this.listener = listener;
    }

    public final float readVolume() {
        switch (mode) {
            case 0:

                // For example, a stream level of 5 with a max of 15 is passed as (5, 15); the
                // mapping to a float is clampedRatio's.
                return volumeCurve.clampedRatio(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            default:

                return volumeCurve.clampedRatio(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
    }

    public final void notifyVolume() {
        switch (mode) {
            case 0:

                listener.onVolumeChanged(volume);
                return;
            default:

                listener.onVolumeChanged(volume);
                return;
        }
    }

    public final void startObserving() {
        switch (mode) {
            case 0:

                volume = readVolume();
                notifyVolume();
                // Registration follows the first notify, so the listener receives the starting
                // value before any change callback; notifyForDescendants true makes a change to
                // any system setting fire onChange.
                context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
                return;
            default:

                volume = readVolume();
                notifyVolume();
                context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
                return;
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Listener is only notified when the music stream volume really changed.
        switch (mode) {
            case 0:
                super.onChange(selfChange);
                final float newVolume = readVolume();
                switch (mode) {
                    case 0:

                        // break leaves the inner switch and falls through to the update below;
                        // return ends onChange and leaves volume unchanged.
                        if (newVolume != volume) {
                            break;
                        }
                        return;
                    default:

                        if (newVolume != volume) {
                            break;
                        }
                        return;
                }
                // The cache is updated before notifying, because notifyVolume sends the field and
                // not newVolume. For example, a level change from 5 to 6 reports the new ratio,
                // while an unrelated setting change leaves the ratio equal and returns early.
                volume = newVolume;
                notifyVolume();
                return;
            default:
                super.onChange(selfChange);
                final float newVolume2 = readVolume();
                switch (mode) {
                    case 0:

                        if (newVolume2 != volume) {
                            break;
                        }
                        return;
                    default:

                        if (newVolume2 != volume) {
                            break;
                        }
                        return;
                }
                volume = newVolume2;
                notifyVolume();
                return;
        }
    }
}
