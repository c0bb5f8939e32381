/* Working replacement for TedPermission's TedPermissionActivity (io.github.ParkSangGwon:tedpermission, not served): asks for the permissions in the "permissions" extra and tells the newest listener in n the answer. */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions in the "permissions" extra, asks only for those still missing, then pops
 * the newest listener from n and finishes. Unlike the library, it shows no rationale dialog, no
 * denial dialog and no settings shortcut.
 */
public class TedPermissionActivity extends Activity {
    private static final int REQUEST_CODE = 10;
    /** Listeners waiting for an answer, newest first. */
    public static ArrayDeque<PermissionListener> n;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        List<String> needed = denied(permissions);
        if (needed.isEmpty()) {
            answer(needed);
        } else if (savedInstanceState == null) {
            requestPermissions(needed.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        answer(denied(getIntent().getStringArrayExtra("permissions")));
    }

    private List<String> denied(String[] permissions) {
        List<String> result = new ArrayList<>();
        if (permissions == null) return result;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) result.add(permission);
        }
        return result;
    }

    private void answer(List<String> denied) {
        PermissionListener listener = (n == null || n.isEmpty()) ? null : n.pop();
        if (listener != null) {
            if (denied.isEmpty()) listener.onPermissionGranted();
            else listener.onPermissionDenied(denied);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
