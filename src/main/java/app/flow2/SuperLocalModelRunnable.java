/*
 * Runnable that passes a stored SuperLocalModel to a stored Function1 when run. The index given at
 * construction selects a switch branch, but index 0 and every other value make the same call. The
 * callback's return value is discarded.
 */
package app.flow2;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel;

import kotlin.jvm.functions.Function1;

public final class SuperLocalModelRunnable implements Runnable {
    public final int index;
    public final Function1 callback;
    public final SuperLocalModel model;

    public SuperLocalModelRunnable(Function1 function1, SuperLocalModel superLocalModel, int i) {
        this.index = i;
        this.callback = function1;
        this.model = superLocalModel;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.callback.invoke(this.model);
                return;
            default:
                this.callback.invoke(this.model);
                return;
        }
    }
}
