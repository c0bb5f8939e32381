/*
 * Collector that forwards each emitted value to a send channel. A suspended send passes the
 * suspension marker back, and any other result becomes Unit.
 */
package app.flow;

import app.channels.SendChannel;
import app.coroutines.Continuation;
import app.flowapi.FlowCollector;
import app.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class DelegatingCollector implements FlowCollector {
  public final SendChannel delegate;

  public DelegatingCollector(SendChannel channel) {
    this.delegate = channel;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Object result = delegate.send(value, continuation);
    return result == CoroutineSingletons.COROUTINE_SUSPENDED
        ? result
        : Unit.INSTANCE;
  }
}
