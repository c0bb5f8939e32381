/*
 * Pairs a button label with a drawable resource id, and data-class equality compares both.
 */
package app.ui.adapters

data class DownloaderBtn(val name: String , val drawableRes: Int)
