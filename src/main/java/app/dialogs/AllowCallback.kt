package app.dialogs

/**
 * What the permission prompt (AllowDialog) holds as its listener; ContextListenerHolder is the one
 * the app passes (ClickHandler 10 reads its context and callback).
 */
interface AllowCallback
