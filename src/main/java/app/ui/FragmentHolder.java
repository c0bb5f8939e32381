package app.ui;

/**
 * Holds a final HomeFragment reference and nothing else.
 */
public final class FragmentHolder {
    public final HomeFragment fragment;

    public FragmentHolder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
