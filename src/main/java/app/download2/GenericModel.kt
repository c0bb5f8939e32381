package app.download2

/**
 * Equality and hashCode include isSelected, so toggling it changes both.
 */
data class GenericModel(val languageName: String, val languageCode: String, var isSelected:
Boolean)
