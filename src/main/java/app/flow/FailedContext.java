/*
 * Coroutine context that stores a Throwable beside a delegate context. fold, get, minusKey and
 * plus all forward to the delegate. Lookups therefore behave exactly as on the delegate, and the
 * cause is reachable only through its field.
 */
package app.flow;

import app.coroutines.ContextKey;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
  public final Throwable cause;
  public final CoroutineContext delegate;

  public FailedContext(CoroutineContext delegate, Throwable cause) {
    this.cause = cause;
    this.delegate = delegate;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return this.delegate.fold(initial, operation);
  }

  @Override
  public final CoroutineContext.Element get(ContextKey key) {
    return this.delegate.get(key);
  }

  @Override
  public final CoroutineContext minusKey(ContextKey key) {
    return this.delegate.minusKey(key);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return this.delegate.plus(context);
  }
}
