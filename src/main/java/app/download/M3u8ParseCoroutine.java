/*
 * Filters a mixed list down to its PostContentModel entries, sorts them when there is more than
 * one, logs the result under the view model's tag and hands the list to a result callback. invoke
 * creates a fresh instance bound to the given continuation and runs the body at once. Nothing
 * suspends, so the callback fires before invoke returns.
 */
package app.download;

import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.sorting.PostComparator;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class M3u8ParseCoroutine extends SuspendLambda2 implements Function2 {
    public final DailyMotionViewModel downloader;
    public final Function1 onResult;
    public final List items;

    public M3u8ParseCoroutine(List list, DailyMotionViewModel dailyMotionViewModel, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.downloader = dailyMotionViewModel;
        this.onResult = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new M3u8ParseCoroutine(items, downloader, onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((M3u8ParseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Iterable iterable = (Iterable)this.items;
        // Entries of any other type are dropped, and so are nulls, because instanceof is false for
        // null. An empty or all-foreign input gives an empty list, which is still logged and
        // delivered.
        Collection filtered = new ArrayList();
        for (Object item : iterable) {
            if (item instanceof PostContentModel) {
                filtered.add(item);
            }
        }

        List list = (List)filtered;
        // Lists of zero or one element skip sorting. sortWith sorts in place, so the same list
        // object is both logged and passed to onResult.
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, new PostComparator(10));
        }

        String tag = this.downloader.logTag;
        Log.i(tag, new StringBuilder().append("parseM3u8Url: printing m3u8 list ").append(list).toString());
        this.onResult.invoke(list);
        return Unit.INSTANCE;
    }
}
