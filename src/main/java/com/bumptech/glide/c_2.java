package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Merged static helpers (lifecycle scope, fades, content names); callers name it c_2. */
public class c_2 {

    /** The lifecycle scope of owner (an activity, fragment, dialog fragment or service). */
    public static LifecycleCoroutineScope a0(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Fades view over duration ms: a fade out takes the alpha to 0 and then sets visibility, a
     * fade in sets visibility first and takes the alpha from 0 to 1. label names the fade.
     */
    public static void H(long duration, View view, int visibility, boolean fadeOut, String label) {
        if (fadeOut) {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(visibility)).start();
        } else {
            view.setAlpha(0f);
            view.setVisibility(visibility);
            view.animate().alpha(1f).setDuration(duration).start();
        }
    }

    /** The display name of the document at uri, or null when the provider gives none. */
    public static String X(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
