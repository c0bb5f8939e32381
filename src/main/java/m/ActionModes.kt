package m

import android.content.Context
import androidx.appcompat.view.SupportActionModeWrapper

// R8's names for appcompat's action-mode types.

/** androidx.appcompat.view.ActionMode. */
typealias CompatActionMode = androidx.appcompat.view.ActionMode

/** androidx.appcompat.view.ActionMode.Callback. */
typealias ActionModeCallback = androidx.appcompat.view.ActionMode.Callback

/**
 * androidx.appcompat.view.SupportActionModeWrapper (a framework ActionMode over an appcompat one),
 * with the wrapped mode readable as [mode].
 */
class ActionModeWrapper(context: Context?, @JvmField val mode: CompatActionMode?) :
    SupportActionModeWrapper(context, mode)
