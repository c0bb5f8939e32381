/*
 * Turns a byte count into a short size label and stores it on a post content model as its quality
 * size. invoke copies the captured model, view model and byte count into a new instance for the
 * given continuation and runs the body once without suspending.
 */
package app.download;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;

import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileSizeLabelCoroutine extends SuspendLambda2 implements Function2 {
    public final PostContentModel postContent;
    public final long fileSizeBytes;
    public final DailyMotionViewModel downloader;


    public FileSizeLabelCoroutine(PostContentModel postContentModel, DailyMotionViewModel dailyMotionViewModel, long fileSizeBytes, Continuation continuation) {
        super(2, continuation);
        this.postContent = postContentModel;
        this.downloader = dailyMotionViewModel;
        this.fileSizeBytes = fileSizeBytes;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileSizeLabelCoroutine(postContent, downloader, fileSizeBytes, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FileSizeLabelCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        downloader.getClass();

        String fileSize;
        // Two integer divisions floor the count to whole mebibytes, and any count under 1,048,576
        // bytes gives 0, which sends the label to kilobytes. For example, 5,500,000 bytes gives
        // 5371 and then 5, so the label is "5MB". 800,000 bytes gives 0 MB and becomes "781KB".
        // Under 1024 bytes the label is "0KB".
        long mb = ((fileSizeBytes / 1024) / 1024);
        if (mb > 0) {
            fileSize = mb + "MB";
        } else {
            fileSize = (fileSizeBytes / 1024) + "KB";
        }
        postContent.setQualitySize(fileSize);

        return Unit.INSTANCE;
    }
}
