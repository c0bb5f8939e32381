package com.bumptech.glide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.download2.AppPrefs;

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

    /**
     * Whether the statuses can be read: up to API 29 the storage permission, from API 30 the
     * folder access that WhatsappFolderCallback stores for the default WhatsApp ("defaultWhatsapp").
     */
    public static boolean e0(Context context) {
        if (Build.VERSION.SDK_INT <= 29) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        AppPrefs prefs = new AppPrefs(context);
        String key;
        switch (prefs.getInt(0, "defaultWhatsapp")) {
            case 2:
                key = "status_permission_whatsapp_w4b";
                break;
            case 3:
                key = "status_permission_gbwhatsapp";
                break;
            case 4:
                key = "status_permission_parallel_whatsapp";
                break;
            case 5:
                key = "status_permission_parallel_whatsapp_w4b";
                break;
            default:
                key = "status_permission_whatsapp";
                break;
        }
        return AppPrefs.getBoolean(prefs, key);
    }

    /**
     * Opens the default WhatsApp ("defaultWhatsapp", packages as StatusFileScanner names them);
     * nothing happens when that app is not installed.
     */
    public static void i0(Activity activity) {
        String packageName;
        switch (new AppPrefs(activity).getInt(0, "defaultWhatsapp")) {
            case 2:
                packageName = "com.whatsapp.w4b";
                break;
            case 3:
                packageName = "com.gbwhatsapp";
                break;
            case 4:
                packageName = "com.lbe.parallel.intl";
                break;
            case 5:
                packageName = "com.lbe.parallel.intl.w4b";
                break;
            default:
                packageName = "com.whatsapp";
                break;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
