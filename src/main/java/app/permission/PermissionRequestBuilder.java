/*
 * Builds and starts a permission request through TedPermissionActivity. start checks that a
 * listener and permissions are set, packs the request options into intent extras, pushes the
 * listener onto a static deque on TedPermissionActivity and starts the activity. It then records
 * in shared preferences that each requested permission has had its first request. Callers assign
 * permissions and listener before start; the other options are fixed when the object is built.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

import java.util.ArrayDeque;

import app.permissions.AppContextHolder;
import app.permissions.PermissionListener2;

import me.AppUtils;

public final class PermissionRequestBuilder {
    /**
     * Field initializers run in declaration order, so context must be assigned before the two
     * strings below read resources from it.
     */
    public final Context context = TedPermissionProvider.a;
    public String[] permissions;
    public PermissionListener2 listener;
    public final boolean settingButton = true;
    public CharSequence settingButtonText;
    public final String denyCloseText = context.getString(R.string.tedpermission_close);
    public final String rationaleConfirmText = context.getString(R.string.tedpermission_confirm);
    public final int screenOrientation = -1;

    public PermissionRequestBuilder() {
    }

    public final void start() {
        if (this.listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        // Checked after the listener, so a request missing both reports the listener first.
        if (AppUtils.isEmptyValue(this.permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra("permissions", this.permissions);
        // The cast to CharSequence picks that putExtra overload for the explicit null values.
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", (CharSequence) null);
        intent.putExtra("deny_message", (CharSequence) null);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("setting_button", this.settingButton);
        intent.putExtra("denied_dialog_close_text", (CharSequence) this.denyCloseText);
        intent.putExtra("rationale_confirm_text", (CharSequence) this.rationaleConfirmText);
        intent.putExtra("setting_button_text", this.settingButtonText);
        intent.putExtra("screen_orientation", this.screenOrientation);
        intent.addFlags(268435456);
        intent.addFlags(262144);
        PermissionListener2 permissionListener = this.listener;
        // The deque is created on first use. The listener is pushed before startActivity, so it is
        // in place before the activity can run.
        if (TedPermissionActivity.n == null) {
            TedPermissionActivity.n = new ArrayDeque();
        }
        TedPermissionActivity.n.push(permissionListener);
        context.startActivity(intent);
        Context contextV = AppContextHolder.context;
        for (String permission : this.permissions) {
            // Each permission gets its own key, "IS_FIRST_REQUEST_" plus its name, set to false in
            // the PREFS_NAME_PERMISSION file through AppContextHolder's context rather than the
            // builder's. apply writes in the background, and the writes happen right after
            // startActivity, before the user answers.
            AppContextHolder.context.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
        }
    }
}
