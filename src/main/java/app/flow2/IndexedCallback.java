package app.flow2;

/**
 * Pairs a holder with an index; the class declares no methods. emailRetrieval and
 * questionRetrieval tell the PIN dialog which recovery found the PIN.
 */
public final class IndexedCallback {
    public static final IndexedCallback emailRetrieval = new IndexedCallback(null, 0);
    public static final IndexedCallback questionRetrieval = new IndexedCallback(null, 1);
    public final int index;
    public final Object holder;

    public IndexedCallback(Object holder, int i) {
        this.index = i;
        this.holder = holder;
    }
}
