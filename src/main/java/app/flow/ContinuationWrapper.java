/*
 * Continuation that forwards every resume to a delegate but reports its own coroutine context
 * instead of the delegate's. It exposes the delegate as the caller stack frame only when the
 * delegate is one, and otherwise returns null.
 */
package app.flow;

import app.coroutines.Continuation;
import app.coroutinesjvm.StackFrame;

import kotlin.coroutines.CoroutineContext;

public final class ContinuationWrapper implements Continuation, StackFrame {
  public final Continuation delegate;
  public final CoroutineContext context;

  public ContinuationWrapper(Continuation continuation, CoroutineContext coroutineContext) {
    this.delegate = continuation;
    this.context = coroutineContext;
  }

  @Override
  public final StackFrame getCallerFrame() {
    Continuation continuation = this.delegate;
    return continuation instanceof StackFrame ? (StackFrame) continuation : null;
  }

  @Override
  public final CoroutineContext getContext() {
    return this.context;
  }

  @Override
  public final void resumeWith(Object result) {
    delegate.resumeWith(result);
  }
}
