/*
 * Holds twenty attribute ids for the indicator in one shared static array; the class itself has no
 * behavior.
 */
package progress;

public abstract class IndicatorAttrs {
    public static final int[] INDICATOR_ATTRS = {
            2130969029, 2130969040, 2130969041, 2130969045, 2130969078, 2130969138, 2130969192,
            2130969201, 2130969202, 2130969252, 2130969254, 2130969255, 2130969678, 2130969679,
            2130969682, 2130969683, 2130969684, 2130969849, 2130969973, 2130969991
    };
}
