/*
 * Plain holder that keeps one AdFragment reference and has no behavior of its own.
 */
package app.ui;

import home.AdFragment;

public final class FragmentHolder {
    public final AdFragment fragment;

    public FragmentHolder(AdFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
