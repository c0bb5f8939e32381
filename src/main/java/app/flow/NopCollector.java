/*
 * Singleton collector that discards every value and returns Unit at once, never suspending.
 */
package app.flow;

import app.coroutines.Continuation;
import app.flowapi.FlowCollector;

import kotlin.Unit;

public final class NopCollector implements FlowCollector {
  public static final NopCollector instance = new NopCollector();

  @Override
  public final Object emit(Object value, Continuation continuation) {
    return Unit.INSTANCE;
  }
}
