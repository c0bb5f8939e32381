package app.callback

/** What a screen runs when a full-screen ad is dismissed or could not be shown. */
typealias AdCallback = () -> Unit
