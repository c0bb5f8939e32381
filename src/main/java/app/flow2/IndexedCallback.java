package app.flow2;

/**
 * Pairs a holder with an index; the class declares no methods.
 */
public final class IndexedCallback implements l8.a_2 {
    public final int index;
    public final hc.e_2 holder;

    public IndexedCallback(hc.e_2 holder, int i) {
        this.index = i;
        this.holder = holder;
    }
}
