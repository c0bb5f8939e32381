/*
 * Forwards numbered banner ad events from a mediation adapter to its listener, passing the adapter
 * itself as the source of every callback. Listener and adapter are fixed at construction, and
 * dispatchEvent is the only entry point, turning one code into at most one callback.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class BannerEventDispatcher {
    public final MediationBannerListener listener;
    public final MediationBannerAdapter adapter;

    public BannerEventDispatcher(MediationBannerListener listener, MediationBannerAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    // Event codes are 1-based: loaded, opened, clicked, closed, left application.
    public final void dispatchEvent(int eventType) {
        // With no listener, every event is dropped here before its code is examined.
        if (listener == null) return;
        if (eventType == 0) {
            throw new NullPointerException();
        }
        // Codes outside one to five match no case and are ignored silently; code 3, for example,
        // calls onAdClicked exactly once.
        switch (eventType) {
            case 1:
                listener.onAdLoaded(adapter);
                break;
            case 2:
                listener.onAdOpened(adapter);
                break;
            case 3:
                listener.onAdClicked(adapter);
                break;
            case 4:
                listener.onAdClosed(adapter);
                break;
            case 5:
                listener.onAdLeftApplication(adapter);
                break;
        }
    }
}
