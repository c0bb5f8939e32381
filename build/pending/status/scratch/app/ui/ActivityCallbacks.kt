package app.ui
// SCRATCH stand-in
class ActivityCallbacks(private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
    companion object { val FLAG_IGNORER_3 = ActivityCallbacks(5) }
}
