/*
 * Holds a Context and a PermissionResultCallback as an AllowCallback; it declares no methods of
 * its own, only these two final fields.
 */
package app.download4;

import android.content.Context;

import app.dialogs.AllowCallback;

import app.callbacks2.PermissionResultCallback;

public final class ContextListenerHolder implements AllowCallback {
    public final Context context;
    public final PermissionResultCallback listener;

    public ContextListenerHolder(Context context, PermissionResultCallback permissionResultCallback) {
        this.context = context;
        this.listener = permissionResultCallback;
    }
}
