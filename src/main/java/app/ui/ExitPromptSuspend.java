/*
 * Coroutine body run on an exit request from the home fragment. It first hides the progress view,
 * then shows an ExitBottomSheetDialog when the view model state holds an exit native ad. Otherwise
 * the fragment's clipboardChecked flag acts as a two-step guard: a first call sets it, shows the
 * taptoexit toast and queues UrlCheckTask, and a call made while it is still set finishes the
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.download3.ExitBottomSheetDialog;
import home.AdFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExitPromptSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdFragment fragment;

    public ExitPromptSuspend(AdFragment homeFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ExitPromptSuspend(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExitPromptSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AdFragment homeFragment = this.fragment;
        View view = homeFragment.getView();
        // getView is null before the view is created or after it is destroyed; the progress bar
        // step is then skipped.
        ProgressBar progressBar = view != null ? (ProgressBar) view.findViewById(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.id.progressView) : null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        try {
            // An exit ad in state takes priority: the sheet is shown and the flag is neither read
            // nor changed.
            if (homeFragment.getViewModel().state.getExitNativeAd() != null) {
                new ExitBottomSheetDialog().show(homeFragment.getChildFragmentManager(), "");
            } else if (homeFragment.getClipboardChecked()) {
                Activity activity = homeFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                // Duration 0 in the toast below is Toast.LENGTH_SHORT.
                homeFragment.setClipboardChecked(true);
                Toast.makeText(homeFragment.getContext(), homeFragment.getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.taptoexit), 0).show();
                // new Handler() with no argument binds to the calling thread's looper and throws
                // on a thread without one; that exception is printed by the catch below.
                new Handler().postDelayed(new UrlCheckTask(homeFragment, 3), 2000);
            }
        } catch (Exception e) {
            // Failures are only printed; the coroutine still completes with Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
