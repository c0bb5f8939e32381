/*
 * Coroutine exception handler tied to a HomeFragment: each exception it receives is logged, its
 * stack trace printed, and the user shown the unableToGetPost toast.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import kotlin.coroutines.CoroutineContext;

public final class ToastExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final HomeFragment fragment;

    public ToastExceptionHandler(HomeFragment homeFragment) {
        // Passing CoroutineExceptionHandler.Key lets a coroutine context find this element as its
        // exception handler.
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.fragment = homeFragment;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        Log.e("coroutine", throwable + " handled !");
        throwable.printStackTrace();
        HomeFragment homeFragment = this.fragment;
        // getResources throws when the fragment is detached, so the toast step can fail inside the
        // handler itself.
        Toast.makeText(homeFragment.getContext(), homeFragment.getResources().getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.unableToGetPost), 0).show();
    }
}
