/*
 * Cancellation exception with a caller-given message. fillInStackTrace leaves an empty trace, so
 * creating it records no frames.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class CancelFlowException extends CancellationException {
  @Override
  public final Throwable fillInStackTrace() {
    this.setStackTrace(new StackTraceElement[0]);
    return this;
  }

  public CancelFlowException(String message) {
    super(message);
  }
}
