package app.dialogs

/**
 * One of ConfirmDialog's two buttons: told which dialog was answered.
 */
fun interface DialogButton {
    fun onClick(dialog: ConfirmDialog)
}
