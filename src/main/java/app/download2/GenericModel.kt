/*
 * Holds a language's display name, code, and a mutable selection flag.
 */
package app.download2

data class LanguageOption(val languageName: String, val languageCode: String, var selected:
Boolean)
