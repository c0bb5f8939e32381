/*
 * Click handler that shows a list dialog for a validation edit text. The field's hint becomes the
 * title, and the stored items become the choices, handled by a ClickHandler built around this
 * listener.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.handlers.ClickHandler;
import app.util.AlertParams;
import app.util.DialogBuilder;

import io.github.ketzalv.validationedittext.ValidationEditText;

public final class ValidationHintClickListener implements View.OnClickListener {
  public final ValidationEditText editText;
  public final String[] items;

  public ValidationHintClickListener(ValidationEditText editText, String[] items) {
    this.editText = editText;
    this.items = items;
  }

  @Override
  public final void onClick(View v) {
    Context context = this.editText.getContext();
    String hintText = editText.getHint().toString();
    ClickHandler clickHandler = new ClickHandler(this, 3);
    // No dialog appears when items or the context is null; the dialog is cancelable, so it can be
    // dismissed without choosing.
    if (this.items != null && context != null) {
      DialogBuilder dialogBuilder = new DialogBuilder(context);
      ((AlertParams) dialogBuilder.params).title = hintText;
      ((AlertParams) dialogBuilder.params).cancelable = true;
      ((AlertParams) dialogBuilder.params).items = this.items;
      ((AlertParams) dialogBuilder.params).itemClickListener = clickHandler;
      dialogBuilder.create().show();
    }
  }
}
