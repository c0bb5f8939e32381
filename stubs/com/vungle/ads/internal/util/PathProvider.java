/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads.internal.util;

import android.content.Context;
import java.io.File;

/** Where the SDK keeps its files. */
public class PathProvider {
    private final Context context;

    public PathProvider(Context context) { this.context = context; }

    /** The folder the SDK's preference files live in (made when missing). */
    public File getSharedPrefsDir() {
        File dir = new File(context.getNoBackupFilesDir(), "vungle_settings");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
