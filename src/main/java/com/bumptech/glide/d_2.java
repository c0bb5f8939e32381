package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.math.MathUtils;

import java.io.File;

import app.download2.AppPrefs;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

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

    /**
     * The file-system path of uri: a file uri gives its path, a content uri the media store's
     * data column, and any other uri (or a content uri without that column) its path part.
     */
    public static String j0(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && cursor.getString(index) != null) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException ignored) {
                // Tree and document uris hold no data column; their path part is used below.
            }
        }
        return uri.getPath();
    }

    /** The file uri stands for, from the path j0 finds. */
    public static File f0(Context context, Uri uri) {
        return new File(j0(context, uri));
    }
}
