/*
 * Inserts ad entries into a list of saved files and hands the result to the repository's
 * savedImagesAndVideos through i. The list is changed in place, so the caller's list gains the ad
 * entries too.
 */
package app.download;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class InsertAdsSuspend extends SuspendLambda2 implements Function2 {
    public final ArrayList items;

    public final DownloadViewModel3 viewModel;

    public InsertAdsSuspend(ArrayList items, DownloadViewModel3 viewModel, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertAdsSuspend(this.items, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertAdsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList list = this.items;
        // an ad entry after every six items
        if (list.size() > 5) {
            // The step is 7 because each insertion shifts later items by one. With 14 items: an ad
            // goes in at 6 (size 15), another at 13 (size 16), then index 20 ends the loop,
            // leaving six originals before each ad. With exactly 6 items the loop adds nothing.
            for (int index = 6; index < list.size(); index += 7) {
                list.add(index, new FileModel(new java.io.File(""), android.net.Uri.EMPTY, FileModel.AD));
            }
        }

        this.viewModel.repository.savedImagesAndVideos.i(list);
        return Unit.INSTANCE;
    }
}
