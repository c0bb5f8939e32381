package app.ui
// SCRATCH stand-in
class SettingsFragment : androidx.fragment.app.Fragment()
