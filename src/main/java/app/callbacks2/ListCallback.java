/*
 * Callback that receives one untyped ArrayList of results in a single call.
 */
package app.callbacks2;

import java.util.ArrayList;

public interface ListCallback {
    void onResult(ArrayList urls);
}
