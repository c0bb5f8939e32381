/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): its server's part is remote_config.properties in stubs/com/google/firebase/remoteconfig/; a fetch activates the values it holds, over the defaults the app sets. */
package com.google.firebase.remoteconfig.internal;

/** A set of activated values (FirebaseRemoteConfig keeps its own). */
public class ConfigContainer {
}
