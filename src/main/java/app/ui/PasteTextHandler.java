/*
 * Coroutine body that acts on a link taken from the fragment's etLink field. It hides the
 * keyboard, then branches on e_2.f(link): a false result shows the pasteValidLinkAlert toast only
 * when showToast is set. A true result either opens the link at once and clears the field when
 * autoDownload is set, or hands it to ClickActionRunnable one second later on the main looper.
 * Exceptions inside the try are caught and logged, and Unit is returned.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import databinding.FragmentHomeBinding;
import home.AdFragment;
import app.download4.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasteTextHandler extends continuations.SuspendLambda2 implements Function2 {
    public final boolean autoDownload;
    public final AdFragment fragment;
    public final String link;
    public final boolean showToast;

    public PasteTextHandler(AdFragment homeFragment, String link, boolean showToast, boolean autoDownload, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
        this.link = link;
        this.showToast = showToast;
        this.autoDownload = autoDownload;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PasteTextHandler(this.fragment, this.link, this.showToast, this.autoDownload, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PasteTextHandler) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String link = this.link;
        AdFragment homeFragment = this.fragment;
        ResultKt.throwOnFailure(result);
        try {
            // The keyboard is hidden before the link is checked, so it closes whatever the
            // outcome.
            FragmentHomeBinding formBinding = homeFragment.getBinding();
            if (formBinding != null) {
                EditText editText = formBinding.etLink;
                if (editText != null) {
                    AppUtils.INSTANCE.hideKeyboard(editText);
                }
            }
            // With showToast false this branch gives no visible feedback.
            if (!com.bumptech.glide.e_2.f(link)) {
                System.out.println((Object) "pasteTextCheckkNowwwwww 1");
                if (this.showToast) {
                    Toast.makeText(homeFragment.getContext(), homeFragment.getResources().getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.pasteValidLinkAlert), 0).show();
                }
            } else if (this.autoDownload) {
                AdFragment.openUrl(homeFragment, link);
                FragmentHomeBinding formBinding2 = homeFragment.getBinding();
                if (formBinding2 != null) {
                    EditText editText = formBinding2.etLink;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                    }
                }
            } else {
                // Without autoDownload the field is not cleared; ClickActionRunnable receives the
                // link after a 1000 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new ClickActionRunnable(homeFragment, link), 1000);
            }
        } catch (Exception e) {
            // Only the exception message reaches a_2.v, together with a label and a tag; the stack
            // trace is not passed on.
            android.support.v4.media.session.a_2.v("downloadPostException: ", e.getMessage(), "TAG");
        }
        return Unit.INSTANCE;
    }
}
