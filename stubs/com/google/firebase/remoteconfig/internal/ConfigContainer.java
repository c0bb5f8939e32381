/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): a fetch completes with nothing new, so values are the defaults the app sets. */
package com.google.firebase.remoteconfig.internal;

/** The activated values; none are ever fetched here. */
public class ConfigContainer {
}
