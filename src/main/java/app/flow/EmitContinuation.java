/*
 * Suspend state for EmittingCollector.emit, keeping the saved value, result and label between
 * resumptions. On resume it records the result, sets the label's top bit, and re-enters emit with
 * a null value.
 */
package app.flow;

import app.coroutines.Continuation;
import app.coroutinesjvm.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
  public EmittingCollector owner;
  public Object savedValue;
  public Object result;
  public int label;
  public final EmittingCollector flow;

  public EmitContinuation(EmittingCollector flow, Continuation continuation) {
    super(continuation);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
