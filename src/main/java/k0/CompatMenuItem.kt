package k0

/** R8's name for androidx.core.internal.view.SupportMenuItem. */
typealias CompatMenuItem = androidx.core.internal.view.SupportMenuItem
