package app.dialogs

/** What the permission dialog (AllowDialog) is given as its listener: ContextListenerHolder. */
interface AllowCallback
