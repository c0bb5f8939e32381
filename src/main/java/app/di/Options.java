/*
 * Value object for three definition flags, with equality, hashing and text all built from every
 * flag.
 */
package app.di;

public final class Options {
    public final boolean isCreatedAtStart;
    public final boolean override;
    /**
     * Set to false by the only constructor, whatever its arguments.
     */
    public final boolean isExtraDefinition;

    // bit 1 and bit 2 of defaults replace the matching argument with false
    public Options(boolean isCreatedAtStart, boolean override, int defaults) {
        // For example (true, true, 2) keeps isCreatedAtStart true but forces override to false;
        // defaults of 3 clears both.
        boolean createdAtStart = (defaults & 1) != 0 ? false : isCreatedAtStart;
        boolean overrideValue = (defaults & 2) != 0 ? false : override;
        this.isCreatedAtStart = createdAtStart;
        this.override = overrideValue;
        this.isExtraDefinition = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Options)) {
            return false;
        }
        Options options = (Options) obj;
        if (this.isCreatedAtStart != options.isCreatedAtStart || this.override != options.override || this.isExtraDefinition != options.isExtraDefinition) {
            return false;
        }
        return true;
    }

    /**
     * Combines the flags as base-31 digits, so (true, false, false) hashes to (1*31+0)*31+0 = 961;
     * equal options get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = this.isCreatedAtStart ? 1 : 0;
        result = (result * 31) + (this.override ? 1 : 0);
        return (result * 31) + (this.isExtraDefinition ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Options(isCreatedAtStart=");
        sb.append(this.isCreatedAtStart);
        sb.append(", override=");
        sb.append(this.override);
        sb.append(", isExtraDefinition=");
        sb.append(this.isExtraDefinition);
        sb.append(')');
        return sb.toString();
    }
}
