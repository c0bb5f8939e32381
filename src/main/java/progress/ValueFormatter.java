package progress;

/**
 * Implemented by callers to decide how a progress value is shown as text.
 */
public interface ValueFormatter {
    /**
     * Converts progress value to text.
     *
     * @param value The progress value.
     * @return Text for the value.
     */
    String formatValue(double value);
}
