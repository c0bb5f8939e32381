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

    /**
     * The storage permission the status saver reads the WhatsApp folder with (the media
     * permissions from API 33); callback gets true or false, at once when it is already held,
     * else after TedPermissionActivity has asked.
     */
    public static void t0(Activity activity, kotlin.jvm.functions.Function1<Object, ?> callback) {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : Build.VERSION.SDK_INT <= 29
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.invoke(true);
            return;
        }
        if (com.gun0912.tedpermission.TedPermissionActivity.n == null) {
            com.gun0912.tedpermission.TedPermissionActivity.n = new java.util.ArrayDeque<>();
        }
        com.gun0912.tedpermission.TedPermissionActivity.n.push(new com.gun0912.tedpermission.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                callback.invoke(true);
            }

            @Override
            public void onPermissionDenied(java.util.List<String> deniedPermissions) {
                callback.invoke(false);
            }
        });
        activity.startActivity(new Intent(activity, com.gun0912.tedpermission.TedPermissionActivity.class).putExtra("permissions", permissions));
    }

    /** Whether the status header (the access request) can hide: the statuses are readable (see e0). */
    public static boolean s0(Activity activity, int account, int page) {
        return e0(activity);
    }

    /**
     * Opens a status: an image (FileModel.Images) in ImagePreviewActivity, others in
     * VideoPlayerActivity, with the extras they read. Named by class name, as this holder is built
     * before the screens.
     */
    public static void h0(Context context, int type, boolean isLiveStatus, String uri, app.model.Platform platform) {
        String screen = type == com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel.Images ? ".views.dialogFragments.ImagePreviewActivity" : ".views.activities.VideoPlayerActivity";
        Intent intent = new Intent().setClassName(context, context.getPackageName() + screen);
        intent.putExtra("currentUri", uri);
        intent.putExtra("isLiveStatus", isLiveStatus);
        intent.putExtra("fromWAStatus", true);
        context.startActivity(intent);
    }
}
