/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): its server's part is remote_config.properties in stubs/com/google/firebase/remoteconfig/; a fetch activates the values it holds, over the defaults the app sets. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {
    /** Tells one get-listener which key was read from which container. */
    public static void a(BiConsumer<? super String, ? super ConfigContainer> listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
