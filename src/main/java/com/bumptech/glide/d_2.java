package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import androidx.core.math.MathUtils;

import java.io.File;

import app.download2.AppPrefs;
import app.download2.MediaUriUtils;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** Merged static helpers (scopes, files, preferences and others); callers name it d_2. */
public class d_2 {

    /** A scope over context, as kotlinx's CoroutineScope(context) makes it. */
    public static CoroutineScope I(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** Whether the language screen has been shown once (LanguageSettingsActivity stores it). */
    public static boolean o0(Context context) {
        return AppPrefs.getBoolean(new AppPrefs(context), "LanguageDisplayed");
    }

    /** value held within min..max, as androidx MathUtils.clamp does. */
    public static int T(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }

    /** The file-system path of uri: a file uri's own path, else the media store's, as MediaUriUtils.getPathFromUri finds it. */
    public static String j0(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        return MediaUriUtils.getPathFromUri(context, uri);
    }

    /** The file uri stands for, from the path j0 finds. */
    public static File f0(Context context, Uri uri) {
        return new File(j0(context, uri));
    }

    /** kotlinx's Channel(capacity, onBufferOverflow); bit 2 of mask takes the default SUSPEND. */
    public static <E> Channel<E> H(int capacity, BufferOverflow onBufferOverflow, int mask) {
        return ChannelKt.Channel(capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, null);
    }

    /** size in the largest binary unit it reaches, one decimal, as AppUtils.formatFileSize writes it. */
    public static String n0(long size) {
        if (size < 1) throw new IllegalArgumentException("Invalid file size: " + size);
        long[] units = {1L << 40, 1L << 30, 1L << 20, 1L << 10, 1L};
        for (long unit : units) {
            if (size >= unit) return new java.text.DecimalFormat("#,##0.#").format((double) size / unit) + " ";
        }
        return null;
    }
}
