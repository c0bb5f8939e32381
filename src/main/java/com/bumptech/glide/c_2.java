package com.bumptech.glide;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Merged static helpers (lifecycle scope and others); callers name it c_2. */
public class c_2 {

    /** The lifecycle scope of owner (an activity, fragment, dialog fragment or service). */
    public static LifecycleCoroutineScope a0(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
