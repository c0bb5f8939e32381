/*
 * One class plays many unrelated roles, and the integer kind and the object kept in target
 * together choose which one. Most methods cast target to the type their role expects, so a method
 * must only be called on an instance built for that role. Several constructors pick an
 * implementation by Android API level, for window insets, content info and typefaces. Others wrap
 * a content provider client, an overscroller, a state saver or a queue. Stream methods read bytes,
 * unsigned values and skips from an InputStream target. Ad callbacks forward to the mediation
 * callback held by an app-open or native ad adapter.
 */
package app.activityresult;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.OvershootInterpolator;
import android.widget.OverScroller;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.g_2;
import androidx.viewpager2.widget.ViewPager2;

import app.accessibility.AccessibilityCommand;
import app.common.ByteReader;
import app.common.ConfigBuilder;
import app.common.EndOfStreamException;
import app.data.DataTypeProvider;
import app.di.DependencyProvider;
import app.engine.EngineJob;
import app.engine.JobListener;
import app.engine.ResourceListener;
import app.executor.JobExecutor;
import app.fontprovider.FontProviderRequest;
import app.fontprovider.QueryWrapper;
import app.fonts.FontEntry;
import app.gif.GifHeaderReader;
import app.inject.InstanceProvider;
import app.inputcontent.ContentInfoImpl25;
import app.loaders.AssetFetcherProvider;
import app.loaders.AssetLoader;
import app.loaders.ByteConverter;
import app.loaders.Loader;
import app.loaders.LoaderFactory;
import app.loaders.LoaderRegistry;
import app.manager.ManagerFragment;
import app.manager.ObjectFactory;
import app.mediation.AppOpenAdAdapter;
import app.mediation.NativeAdAdapter;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.pager.PagerAccessibilityProvider;
import app.pools.ObjectPool;
import app.priority.JobPriority;
import app.scheduling.PriorityConfig;
import app.scheduling.SchedulerSettings;
import app.scheduling.SchedulingFlag;
import app.signatures.SignatureHelper;
import app.state.StateSaver;
import app.support.TypefaceCompat28;
import app.support.TypefaceCompatBase;
import app.time.TimeSource;
import app.typeface.StyleExtractor;
import app.util.ValueBuilder;
import app.view.ContentInfoBuilder31;
import app.view.ContentInfoBuilderLegacy;
import app.view.InsetsControllerImpl30;
import app.view.InsetsControllerImplLegacy;
import app.widget.MenuItemClickListener;
import app.widget.ToolbarMenuItemListener;
import app.widget.ValueHolder;

import com.atul.musicplayer.activities.SelectedAlbumActivity;
import com.atul.musicplayer.activities.SelectedArtistActivity;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class GenericAdapter implements
    MenuCallback,
    MenuItemClickListener,
    StyleExtractor,
    QueryWrapper,
    AccessibilityCommand,
    DataTypeProvider,
    LoaderFactory,
    AssetFetcherProvider,
    ByteConverter,
    ByteReader,
    ObjectFactory,
    PAGAppOpenAdInteractionListener,
    PAGNativeAdInteractionListener,
    InstanceProvider
{

    /**
     * Role tag fixed at construction. getDataClass, onAdShowed, onAdDismissed, onAdClicked and
     * toString switch on it; for example 21 yields ByteBuffer and 26 routes ad events to an
     * app-open adapter.
     */
    public final int kind;
    /**
     * The wrapped object for this role. Methods cast it to their expected type with no instanceof
     * check, so a kind paired with the wrong target fails with ClassCastException.
     */
    public Object target;

    /**
     * Stores kind and target exactly as given; the caller must pair them so that the casting
     * methods match.
     */
    public GenericAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 9 insets controller wrapper for a view: API 30 and above get the platform-backed
     * implementation, and older levels get the legacy one.
     */
    public GenericAdapter(View view) {
        this.kind = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl30 compat = new InsetsControllerImpl30(view);
            compat.view = view;
            this.target = compat;
        } else {
            this.target = new InsetsControllerImplLegacy(view);
        }
    }

    /**
     * Kind 8 content-info builder for the clip and flags, chosen by API level; 31 and above use
     * the newer builder.
     */
    public GenericAdapter(ClipData clip, int flags) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 31) {
            this.target = new ContentInfoBuilder31(clip, flags);
        } else {
            this.target = new ContentInfoBuilderLegacy(clip, flags);
        }
    }

    /**
     * Kind 9 wrapper around an existing WindowInsetsController. The compat object is made with a
     * null view and receives the controller through its field instead.
     */
    public GenericAdapter(WindowInsetsController controller) {
        this.kind = 9;
        InsetsControllerImpl30 compat = new InsetsControllerImpl30(null);
        compat.controller = controller;
        this.target = compat;
    }

    /**
     * Kind 7: acquires an unstable content provider client for the uri. The result is null when no
     * provider matches, and both query and close handle that case.
     */
    public GenericAdapter(Context context, Uri uri) {
        this.kind = 7;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 10 content info; below API 25 the three values go into a generic ValueBuilder with the
     * fixed extra arguments 5 and 0.
     */
    public GenericAdapter(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 10;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoImpl25(contentUri, clipDescription, linkUri);
        } else {
            this.target = new ValueBuilder(contentUri, clipDescription, linkUri, 5, 0);
        }
    }

    /**
     * Kind 11 scroller; a null interpolator falls back to OverScroller's default interpolation.
     */
    public GenericAdapter(Context context, OvershootInterpolator interpolator) {
        this.kind = 11;
        if (interpolator != null) {
            this.target = new OverScroller(context, interpolator);
        } else {
            this.target = new OverScroller(context);
        }
    }

    public GenericAdapter(StateSaver saver) {
        this.kind = 5;
        this.target = saver;
    }

    /**
     * Kind 13 typeface helper, using the API 28 implementation on that level and later.
     */
    public GenericAdapter() {
        this.kind = 13;
        this.target = Build.VERSION.SDK_INT >= 28 ? new TypefaceCompat28() : new TypefaceCompatBase();
    }

    /**
     * Kind-only constructor. 24 starts an empty deque with a capacity hint of 0, and 28 leaves
     * target null. Any other kind gets a default ArrayDeque, which is the Queue that release casts
     * target to.
     */
    public GenericAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.target = new ArrayDeque<>(0);
                break;
            case 28:
                break;
            default:
                this.target = new ArrayDeque();
                break;
        }
    }

    /**
     * Kind 21 reports ByteBuffer as its data class; every other kind reports InputStream.
     */
    @Override
    public final Class getDataClass() {
        switch (kind) {
            case 21:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Accessibility action on a ViewPager2 whose accessibility provider is the target. The index
     * passed on is the current item minus one, so 3 gives 2 and 0 gives -1. The call happens only
     * when the provider pager's flag r is set, and the method returns true either way.
     */
    @Override
    public final boolean perform(View view) {
        ViewPager2 viewPager = (ViewPager2) view;
        PagerAccessibilityProvider holder = (PagerAccessibilityProvider) target;
        int currentItem = viewPager.getCurrentItem();
        int newItem = currentItem - 1;
        ViewPager2 pager = holder.viewPager;
        if (pager.r) {
            pager.d(newItem, true);
        }
        return true;
    }

    /**
     * Builds an asset loader from the AssetManager in target and passes this adapter as the second
     * argument; this class also implements AssetFetcherProvider.
     */
    @Override
    public final Loader build(LoaderRegistry registry) {
        return new AssetLoader((AssetManager) target, this);
    }

    /**
     * data must be a FontEntry, as in getWeight; anything else throws ClassCastException.
     */
    @Override
    public final boolean isItalic(Object data) {
        return ((FontEntry) data).italic;
    }

    /**
     * Decodes a base64 image data URL into an in-memory stream. The string must start with
     * data:image, contain a comma, and have metadata ending in ;base64, as in
     * data:image/png;base64,<payload>. A null string throws NullPointerException, and malformed
     * base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String metadata = dataUrl.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] imageData = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(imageData);
    }

    /**
     * Each call builds a new EngineJob from the four executors, two listeners and pool stored in
     * the ValueHolder target, casting each field to its expected type.
     */
    @Override
    public final Object create() {
        ValueHolder dependencies = (ValueHolder) target;
        return new EngineJob(
            (JobExecutor) dependencies.diskCacheExecutor,
            (JobExecutor) dependencies.sourceExecutor,
            (JobExecutor) dependencies.sourceUnlimitedExecutor,
            (JobExecutor) dependencies.animationExecutor,
            (JobListener) dependencies.jobListener,
            (ResourceListener) dependencies.resourceListener,
            (ObjectPool) dependencies.pool
        );
    }

    /**
     * Handles a selection from the ActionMenuView in target through its listener A, which must be
     * a GenericAdapter wrapping a Toolbar. It returns true when the toolbar's G accepts the item,
     * and false when no listener is set.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        MenuItemClickListener listener = ((ActionMenuView) target).A;
        if (listener != null) {
            GenericAdapter toolbarAdapter = (GenericAdapter) listener;
            if (((Toolbar) toolbarAdapter.target).G.a(item)) {
                return true;
            }
            ToolbarMenuItemListener menuListener = ((Toolbar) toolbarAdapter.target).I;
            if (menuListener != null) {
                g_2 wrapper = (g_2) menuListener;
                switch (wrapper.a) {
                    case 9:
                        SelectedAlbumActivity activity = (SelectedAlbumActivity) wrapper.b;
                        if (item.getItemId() == R.id.menu_add_to_queue) {
                            ArrayList queue = activity.album.songs;
                            throw null;
                        }
                        break;
                    default:
                        SelectedArtistActivity artistActivity = (SelectedArtistActivity) wrapper.b;
                        if (item.getItemId() == R.id.menu_add_to_queue) {
                            throw null;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Runs a font provider query with the fixed selection query = ?, so the first selection
     * argument binds to that placeholder. A null client returns null, and a RemoteException is
     * logged as a warning and also returns null.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Releases the provider client acquired in the Context/Uri constructor; a null client is
     * skipped.
     */
    @Override
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * Loops because one InputStream.read may return fewer bytes than asked, filling buffer from
     * index 0 until targetCount bytes are read or the stream ends. For example, 10 requested with
     * 4 left returns 4, and 0 requested returns 0 at once. It throws EndOfStreamException only
     * when nothing was read and the stream reported its end.
     */
    @Override
    public final int read(int targetCount, byte[] buffer) throws IOException {
        InputStream inputStream = (InputStream) target;
        int totalRead = 0;
        int bytesRead = 0;
        while (totalRead < targetCount) {
            if ((bytesRead = inputStream.read(buffer, totalRead, targetCount - totalRead)) == -1) {
                break;
            }
            totalRead += bytesRead;
        }
        if (totalRead == 0 && bytesRead == -1) {
            throw new EndOfStreamException();
        }
        return totalRead;
    }

    /**
     * ByteBuffer.wrap does not copy, so later changes to the array show through the returned
     * buffer.
     */
    @Override
    public final Object convert(byte[] buffers) {
        return ByteBuffer.wrap(buffers);
    }

    /**
     * Builds scheduler settings with one PriorityConfig per JobPriority, using the clock obtained
     * from the DependencyProvider in target.
     */
    @Override
    public final Object get() {
        TimeSource clock = (TimeSource) ((DependencyProvider) target).get();
        ConfigBuilder configBuilder = new ConfigBuilder(15);

        JobPriority defaultPriority = JobPriority.DEFAULT;
        ValueBuilder defaultBuilder = new ValueBuilder(21);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        // DEFAULT has delta 30000, thirty times HIGHEST's 1000, and shares maxAllowedDelay
        // 86400000 with the other two; its flag set is empty.
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        PriorityConfig defaultConfig = defaultBuilder.build();
        ((Map) configBuilder.values).put(defaultPriority, defaultConfig);

        JobPriority highestPriority = JobPriority.HIGHEST;
        ValueBuilder highestBuilder = new ValueBuilder(21);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        // HIGHEST gets the smallest delta of the three, 1000, and no flags.
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        PriorityConfig highestConfig = highestBuilder.build();
        ((Map) configBuilder.values).put(highestPriority, highestConfig);

        JobPriority veryLowPriority = JobPriority.VERY_LOW;
        ValueBuilder veryLowBuilder = new ValueBuilder(21);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowFlags;
        // VERY_LOW sets delta equal to maxAllowedDelay. Its empty flags are then replaced by a set
        // holding only DEVICE_IDLE, and the later assignment wins.
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        SchedulingFlag[] idleFlags = {SchedulingFlag.DEVICE_IDLE};
        Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (idleFlagSet == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = idleFlagSet;
        PriorityConfig veryLowConfig = veryLowBuilder.build();
        ((Map) configBuilder.values).put(veryLowPriority, veryLowConfig);

        // The clock is stored before its null check, so a missing clock throws only after the
        // three configs have been built.
        configBuilder.clock = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every JobPriority constant needs a config; if the enum has more constants than the three
        // put above, this throws IllegalStateException.
        if (((Map) configBuilder.values).keySet().size() < JobPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        // The filled map goes to SchedulerSettings, and the builder gets a fresh map, so the
        // builder no longer references the returned configs.
        Map configs = (Map) configBuilder.values;
        configBuilder.values = new HashMap<>();
        TimeSource builtClock = (TimeSource) configBuilder.clock;
        return new SchedulerSettings(builtClock, configs);
    }

    /**
     * Builds an emoji font request for a provider. The provider package's signatures, fetched
     * through the SignatureHelper in target, are turned into byte arrays. The declared
     * NameNotFoundException can only come from that signature lookup.
     */
    public final FontProviderRequest buildFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String providerAuthority = providerInfo.authority;
        String providerPackage = providerInfo.packageName;
        SignatureHelper extraction = (SignatureHelper) target;
        Signature[] rawSignatures = extraction.getSignatures(packageManager, providerPackage);
        List<byte[]> signatureList = new ArrayList<>();
        for (Signature signature : rawSignatures) {
            signatureList.add(signature.toByteArray());
        }
        // All signatures go into one inner list, so the request carries a single certificate
        // group.
        List<List<byte[]>> familyQuery = Collections.singletonList(signatureList);
        return new FontProviderRequest(providerAuthority, familyQuery, providerPackage, "emojicompat-emoji-font");
    }

    /**
     * Returns a header reader to the pool queue in target after clearing its data and header. It
     * is synchronized on this adapter because ArrayDeque is not thread-safe.
     */
    public final synchronized void release(GifHeaderReader reader) {
        reader.data = null;
        reader.header = null;
        ((Queue) target).offer(reader);
    }

    /**
     * Kind 26 treats target as an app-open ad adapter and reports both opened and an impression.
     * Any other kind treats target as a native ad adapter and reports only the impression. A null
     * callback means nothing is reported.
     */
    @Override
    public final void onAdShowed() {
        switch (this.kind) {
            case 26:
                MediationAdCallback callback = ((AppOpenAdAdapter) this.target).adCallback;
                if (callback != null) {
                    callback.onAdOpened();
                    ((AppOpenAdAdapter) this.target).adCallback.reportAdImpression();
                }
                break;
            default:
                MediationAdCallback adCallback = ((NativeAdAdapter) this.target).adCallback;
                if (adCallback != null) {
                    adCallback.reportAdImpression();
                }
                break;
        }
    }

    /**
     * Only kind 26 forwards dismissal, as onAdClosed; for every other kind the event is dropped.
     */
    @Override
    public final void onAdDismissed() {
        switch (this.kind) {
            case 26:
                MediationAdCallback callback = ((AppOpenAdAdapter) this.target).adCallback;
                if (callback != null) {
                    callback.onAdClosed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards clicks to the adapter that kind selects, as onAdShowed does, and skips a null
     * callback.
     */
    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 26:
                MediationAdCallback callback = ((AppOpenAdAdapter) this.target).adCallback;
                if (callback != null) {
                    callback.reportAdClicked();
                }
                break;
            default:
                MediationAdCallback adCallback = ((NativeAdAdapter) this.target).adCallback;
                if (adCallback != null) {
                    adCallback.reportAdClicked();
                }
                break;
        }
    }

    /**
     * Yields 0 to 255. The -1 that InputStream.read returns at the end becomes
     * EndOfStreamException rather than a value.
     */
    @Override
    public final short readUInt8() throws IOException {
        InputStream inputStream = (InputStream) target;
        int byteValue = inputStream.read();
        if (byteValue != -1) {
            return (short) byteValue;
        }
        throw new EndOfStreamException();
    }

    /**
     * Big-endian: the first byte is the high one, so 0x01 then 0x02 gives 258. Either read may
     * throw EndOfStreamException.
     */
    @Override
    public final int readUInt16() throws IOException {
        int first = readUInt8();
        return (first << 8) | readUInt8();
    }

    @Override
    public final int getWeight(Object data) {
        return ((FontEntry) data).weight;
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.k_2(assetManager, assetPath, 0);
    }

    /**
     * Forwards mode changes to the MenuCallback stored on the ActionMenuView in target; nothing
     * happens when none is set.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        ActionMenuView actionMenuView = (ActionMenuView) target;
        MenuCallback presenter = actionMenuView.v;
        if (presenter != null) {
            presenter.onMenuModeChange(menu);
        }
    }

    /**
     * Returns how many bytes were actually skipped, and a negative request returns 0. It loops
     * because InputStream.skip may skip fewer bytes or none; for example, 100 requested with 40
     * left returns 40.
     */
    @Override
    public final long skip(long targetSkipCount) throws IOException {
        if (targetSkipCount < 0) {
            return 0;
        }
        long currentSkipCount = targetSkipCount;
        long skipResult;
        while (currentSkipCount > 0) {
            skipResult = ((InputStream) target).skip(currentSkipCount);
            if (skipResult <= 0) {
                // skip() made no progress; read one byte to detect the end of the stream
                if (((InputStream) target).read() == -1) {
                    break;
                }
                // The probe read consumed one byte, so that byte counts toward the skip.
                skipResult = 1;
            }
            currentSkipCount -= skipResult;
        }
        return targetSkipCount - currentSkipCount;
    }

    /**
     * Kind 25 appends the wrapped fragment, cast to ManagerFragment, to the default text; other
     * kinds return Object.toString unchanged.
     */
    @Override
    public final String toString() {
        String superString = super.toString();
        switch (this.kind) {
            case 25:
                // Append target fragment detail
                return superString + "{fragment=" + (ManagerFragment) target + "}";
            default:
                return superString;
        }
    }
}
