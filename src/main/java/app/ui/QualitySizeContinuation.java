/*
 * Coroutine body that formats a captured size with SqlPlaceholders.formatSize and stores the text
 * on a PostContentModel through setQualitySize. create copies the model and the size into a new
 * instance, and invoke runs that copy at once.
 */
package app.ui;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;
import util.SqlPlaceholders;

public final class QualitySizeContinuation extends SuspendLambda2 implements Function2 {
    public final long $size;
    public final PostContentModel $videoQuality;

    public QualitySizeContinuation(PostContentModel postContentModel, long j, Continuation continuation) {
        super(2, continuation);
        this.$videoQuality = postContentModel;
        this.$size = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PostContentModel postContentModel = this.$videoQuality;
        long j = this.$size;
        return new QualitySizeContinuation(postContentModel, j, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((QualitySizeContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown, so the model keeps its old quality size.
        ResultKt.throwOnFailure(obj);
        // All formatting is left to formatSize; this body passes the captured size through
        // unchanged.
        String formatSize = SqlPlaceholders.formatSize(this.$size);
        PostContentModel postContentModel = this.$videoQuality;
        postContentModel.setQualitySize(formatSize);
        return Unit.INSTANCE;
    }
}
