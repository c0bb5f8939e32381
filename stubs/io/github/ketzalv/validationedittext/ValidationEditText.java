/* Working replacement for ValidationEditText (io.github.ketzalv:validationedittext, not served): an EditText; j tells whether the field is flagged with an error. */
package io.github.ketzalv.validationedittext;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class ValidationEditText extends AppCompatEditText {
    /** True while the field shows an error. */
    public boolean j;
    /** Whether an error message is shown with the flag. */
    private boolean showMessageError = true;

    public ValidationEditText(Context context) { super(context); }
    public ValidationEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public void setError(CharSequence error) {
        super.setError(showMessageError ? error : null);
        j = error != null;
    }

    public void setShowMessageError(boolean showMessageError) { this.showMessageError = showMessageError; }
}
