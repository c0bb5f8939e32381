/* Working replacement for TedPermission's TedPermissionProvider (io.github.ParkSangGwon:tedpermission, not served): a ContentProvider that keeps the application context in a. */
package com.gun0912.tedpermission.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class TedPermissionProvider extends ContentProvider {
    /** The application context. */
    public static Context a;

    @Override
    public boolean onCreate() {
        a = getContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
