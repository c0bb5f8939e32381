/*
 * Collector that emits each value under a fixed coroutine context. The context's thread-context
 * elements are computed once in the constructor. Each emit passes them, the value, and a wrapped
 * downstream collector to a helper. Emit returns the suspension marker when the helper suspends
 * and Unit otherwise.
 */
package app.flow;

import app.coroutines.Continuation;
import app.coroutinesinternal.ThreadContext;
import app.flowapi.FlowCollector;
import app.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ContextCollector implements FlowCollector {
  public final CoroutineContext context;
  public final Object contextState;
  public final EmitLambda safeCollector;

  public ContextCollector(FlowCollector collector, CoroutineContext context) {
    this.context = context;
    this.contextState = ThreadContext.threadContextElements(context);
    this.safeCollector = new EmitLambda(collector, null);
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Object result = com.bumptech.glide.e_2.F0(context, value, contextState, safeCollector, continuation);
    return (result == CoroutineSingletons.COROUTINE_SUSPENDED)
        ? result
        : Unit.INSTANCE;
  }
}
