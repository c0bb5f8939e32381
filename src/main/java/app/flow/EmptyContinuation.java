/*
 * Shared singleton continuation whose context is EmptyContext and whose resumeWith discards any
 * result, success or failure.
 */
package app.flow;

import app.coroutines.Continuation;
import app.coroutines.EmptyContext;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation {
  public static final EmptyContinuation instance = new EmptyContinuation();
  public static final EmptyContext emptyContext = EmptyContext.INSTANCE;

  @Override
  public final CoroutineContext getContext() {
    return emptyContext;
  }

  @Override
  public final void resumeWith(Object result) {}
}
