/*
 * Stores one ConstraintLayout as a final field; the constructor ignores its first argument and
 * keeps only the second.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
  public final ConstraintLayout rootLayout;

  public RootBinding(ConstraintLayout layout, ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }
}
