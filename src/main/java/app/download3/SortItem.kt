/*
 * Holds one sort option: its label, an icon value and the platform it stands for.
 */
package app.download3

import app.model.Platform

data class SortItem(
    val name: String,
    val icon: Int,
    val platform: Platform
)
