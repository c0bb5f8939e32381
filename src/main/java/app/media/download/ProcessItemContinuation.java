/*
 * Coroutine body that runs DownloadController.downloadStory for one StoryItemModel. create copies
 * the controller and the item into a new instance for each launch, and invoke chains create and
 * invokeSuspend, so a single call runs the whole body.
 */
package app.media.download;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class ProcessItemContinuation extends SuspendLambda2 implements Function2 {
    public final StoryItemModel $item;
    public final DownloadController this$0;

    public ProcessItemContinuation(DownloadController downloadController, StoryItemModel storyItemModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = downloadController;
        this.$item = storyItemModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadController downloadController = this.this$0;
        StoryItemModel storyItemModel = this.$item;
        return new ProcessItemContinuation(downloadController, storyItemModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProcessItemContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before downloadStory is reached, so the story is not
        // processed after a failed resume.
        ResultKt.throwOnFailure(obj);
        this.this$0.downloadStory(this.$item);
        return Unit.INSTANCE;
    }
}
