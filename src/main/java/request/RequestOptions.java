/*
 * Holds fixed cacheable and streaming flags plus empty key and interceptor collections;
 * createConfig turns the flags into an Options.
 */
package request;

import app.di.Options;
import app.nav.RootKey;
import settings.DefaultSettings;

import java.util.ArrayList;
import java.util.HashSet;

public final class RequestOptions {

    public final boolean streaming;
    public final boolean cacheable;

    public final HashSet seenKeys;
    public final ArrayList interceptors;

    /**
     * Captured once per instance from DefaultSettings at construction.
     */
    public final RootKey defaultPolicy = DefaultSettings.defaultKey;

    public boolean dirty = false;

    public RequestOptions(boolean cacheable, boolean streaming) {
        this.cacheable = cacheable;
        this.streaming = streaming;


        this.interceptors = new ArrayList<>();
        this.seenKeys = new HashSet<>();
    }

    /**
     * force can only turn caching on: cacheable false with force true passes true, while streaming
     * passes through unchanged.
     */
    public final Options createConfig(boolean force) {
        return new Options(
                cacheable || force,
                streaming,
                4
        );
    }
}
