package app.callback
// SCRATCH stand-in
class ExitConfirmDialog : androidx.fragment.app.Fragment() { fun handleDialogResult(d: Any?, c: Any?) {} }
