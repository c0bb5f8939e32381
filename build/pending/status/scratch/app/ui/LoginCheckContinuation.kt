package app.ui
// SCRATCH stand-in
fun LoginCheckContinuation(f: SettingsFragment, c: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {}
