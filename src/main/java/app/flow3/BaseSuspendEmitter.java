/*
 * Abstract base whose subclasses supply emit for a single value and emitAll for an iterator, each
 * taking a Continuation.
 */
package app.flow3;

import coroutines.Continuation;

import java.util.Iterator;

public abstract class BaseSuspendEmitter {
    public BaseSuspendEmitter() {
    }

    public abstract void emit(Object value, Continuation continuation);

    public abstract Object emitAll(Iterator iterator, Continuation continuation);

    public BaseSuspendEmitter(int ignored) {
    }
}
