/*
 * Coroutine body for logging out of the web session: it removes every WebView cookie, shows the
 * userLogedOut toast, and, while the fragment still has a binding, hands a new UserListUpdater to
 * e_2.X together with the scope from c_2.a0 for the fragment.
 */
package app.ui;

import android.webkit.CookieManager;
import android.widget.Toast;

import app.social.download.CookieCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoutSuspend extends continuations.SuspendLambda2 implements Function2 {
    public final SettingsFragment fragment;

    public LogoutSuspend(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LogoutSuspend(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LogoutSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // removeAllCookies works asynchronously and reports to CookieCallback with code 7, so the
        // toast below can appear before removal has finished.
        CookieManager.getInstance().removeAllCookies(new CookieCallback(7));
        SettingsFragment settingsFragment = this.fragment;
        // requireContext throws when the fragment is detached; nothing here catches it, so the
        // failure passes to the coroutine.
        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getResources().getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.userLogedOut), 0).show();
        // A null binding skips the UserListUpdater step.
        if (settingsFragment.getBinding() != null) {
            com.bumptech.glide.e_2.X(com.bumptech.glide.c_2.a0(settingsFragment), null, 0, new UserListUpdater(settingsFragment, null), 3);
        }
        return Unit.INSTANCE;
    }
}
