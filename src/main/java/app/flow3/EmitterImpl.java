/*
 * Subclass of BaseEmitter whose two constructors are empty; the int is ignored.
 */
package app.flow3;

public class EmitterImpl extends BaseEmitter {
    public EmitterImpl() {
    }

    public EmitterImpl(int ignored) {
    }
}
