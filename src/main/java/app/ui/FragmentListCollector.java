/*
 * Flow collector shared by two fragments and switched by mode. Mode 0 treats the fragment as a
 * DownloadedVideosFragment and launches HideProgressContinuation with each emitted list; any other
 * mode treats it as a HomeFragment and launches PremiumStatusSuspend. Both launches go to the
 * fragment's lifecycle scope on the default dispatcher reference.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.bumptech.glide.CoroutineLauncher;
import com.bumptech.glide.LifecycleHelper;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import dispatch.DefaultDispatcherRef;
import flow.FlowCollector;
import scheduling.Dispatcher;

public final class FragmentListCollector implements FlowCollector {
    /**
     * Must match the fragment's type, because handleList casts the fragment according to this
     * value; a mismatch fails with a ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    public FragmentListCollector(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final Object handleList(List list) {
        switch (this.mode) {
            case 0:
                // A null list launches nothing; Unit is still returned, so collection goes on.
                if (list != null) {
                    DownloadedVideosFragment downloadedFragment = (DownloadedVideosFragment) this.fragment;
                    LifecycleCoroutineScope lifecycleScope = LifecycleHelper.getLifecycleScope(downloadedFragment);
                    Dispatcher dispatcher = Dispatchers.DEFAULT;
                    CoroutineLauncher.launch$default(lifecycleScope, DefaultDispatcherRef.dispatcher, 0, new HideProgressContinuation(downloadedFragment, list, null), 2);
                }
                return Unit.INSTANCE;
            default:
                if (list != null) {
                    HomeFragment homeFragment = (HomeFragment) this.fragment;
                    LifecycleCoroutineScope lifecycleScope2 = LifecycleHelper.getLifecycleScope(homeFragment);
                    Dispatcher dispatcher2 = Dispatchers.DEFAULT;
                    CoroutineLauncher.launch$default(lifecycleScope2, DefaultDispatcherRef.dispatcher, 0, new PremiumStatusSuspend(list, homeFragment, null), 2);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        switch (this.mode) {
            case 0:
                // Returns without suspending, because handleList only launches work and does not
                // wait for it.
                return handleList((List) obj);
            default:
                return handleList((List) obj);
        }
    }
}
