/*
 * Scan-completion listener whose callback does nothing with the path or URI; neither constructor
 * keeps state.
 */
package app.download4;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(int ignored) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    public MediaScanListener() {
    }
}
