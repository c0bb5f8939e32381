/*
 * Plain holder that keeps one SettingsFragment reference and has no behavior of its own.
 */
package app.ui;

public final class OwnerHolder {
    public final SettingsFragment owner;

    public OwnerHolder(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }
}
