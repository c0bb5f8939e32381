/*
 * A confirm-dialog button action that deletes one downloaded item, with kind choosing the screen.
 * Kind 0 treats the host as a DownloadedVideosActivity and launches DeletePostCoroutine; any other
 * kind treats it as a PrivateVaultActivity and launches deleteVaultItem. Both pass the dialog, the
 * activity and the item to the launched code. If the launch call throws, the dialog's loading
 * state is turned off, the stack trace is printed and the error_msg toast is shown.
 */
package app.downloads.ui;

import android.widget.Toast;

import app.dialogs.ConfirmDialog;
import app.dialogs.DialogButton;
import app.util.BrowserHost;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity;

public final class VaultActionHandler implements DialogButton {
    public final int kind;
    public final BrowserHost host;
    public final Object item;

    /**
     * kind must match the host's runtime class: the casts in onClick sit outside the try blocks,
     * so a mismatch throws ClassCastException uncaught.
     */
    public VaultActionHandler(BrowserHost host, MainDownloadedItemDbModel item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(ConfirmDialog dialog) {
        switch (kind) {
            case 0:

                DownloadedVideosActivity activity = (DownloadedVideosActivity) host;
                int i = DownloadedVideosActivity.stableFlag;
                activity.getClass();
                try {
                    // On success the method returns and leaves the dialog to the launched code;
                    // only the catch clears its loading state here.
                    com.bumptech.glide.e_2.X(com.bumptech.glide.c_2.a0(activity), null, 0, (scope, continuation) -> new DeletePostCoroutine(dialog, activity, item).run((kotlin.coroutines.Continuation) continuation), 3);
                    return;
                } catch (Exception e) {
                    dialog.setLoading(false);
                    e.printStackTrace();
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_msg), 0).show();
                    return;
                }
            // Every kind other than 0 lands here, not only 1.
            default:

                PrivateVaultActivity activity2 = (PrivateVaultActivity) host;
                int i2 = PrivateVaultActivity.stableFlag;
                activity2.getClass();
                try {
                    // item is stored as Object and cast back to MainDownloadedItemDbModel for this
                    // call; the kind-0 branch passes it uncast.
                    com.bumptech.glide.e_2.X(com.bumptech.glide.c_2.a0(activity2), null, 0, (scope, continuation) -> DeleteVaultItemCoroutineKt.deleteVaultItem(dialog, activity2, (MainDownloadedItemDbModel) item, (kotlin.coroutines.Continuation) continuation), 3);
                    return;
                } catch (Exception e2) {
                    dialog.setLoading(false);
                    e2.printStackTrace();
                    Toast.makeText(activity2, activity2.getResources().getString(R.string.error_msg), 0).show();
                    return;
                }
        }
    }
}
