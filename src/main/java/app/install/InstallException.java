/*
 * API exception for install errors whose status message is built from the error code. A code found
 * in both lookup maps gets its message text plus a documentation reference keyed by its code name.
 */
package app.install;

import app.installcodes.InstallErrorCodes;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends ApiException {

  public InstallException(int errorCode) {
    super(new Status(errorCode, buildMessage(errorCode)));
  }

  private static String buildMessage(int errorCode) {
    HashMap messages = InstallErrorCodes.messages;
    HashMap codeNames;
    String errMsgDocumentUrl;
    // If either map lacks the code, the detail stays empty, so code 5 would read Install Error(5):
    // with nothing after the colon.
    if (messages.containsKey(errorCode) && (codeNames = InstallErrorCodes.codeNames).containsKey(errorCode)) {
      errMsgDocumentUrl = (String) messages.get(errorCode)
          + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
          + (String) codeNames.get(errorCode) + ")";
    } else {
      errMsgDocumentUrl = "";
    }
    String result = String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode,
        errMsgDocumentUrl);
    // Zero is rejected only after the message has been formatted, and the IllegalArgumentException
    // escapes from the constructor.
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
    return result;
  }
}
