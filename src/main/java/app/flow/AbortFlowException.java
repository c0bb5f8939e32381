/*
 * Cancellation thrown to stop a flow once no more elements are needed, recording the collector
 * that requested it. It keeps an empty stack trace.
 */
package app.flow;

import app.flowapi.FlowCollector;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
  public final transient FlowCollector collector;

  public AbortFlowException(FlowCollector owner) {
    super("Flow was aborted, no more elements needed");
    this.collector = owner;
  }

  @Override
  public final Throwable fillInStackTrace() {
    this.setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
