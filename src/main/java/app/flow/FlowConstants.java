/*
 * Shared flow constants: a reusable empty continuation array and a marker named NULL.
 */
package app.flow;

import app.coroutines.Continuation;
import app.support.Marker;

public abstract class FlowConstants {
  public static final Continuation[] emptyContinuations = new Continuation[0];

  public static final Marker nullMarker = new Marker("NULL", 5);
}
