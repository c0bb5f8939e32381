package app.flow2
// SCRATCH (vault, local only)
class ViewModelLambda(val owner: Any, val initializer: () -> Any, val kind: Int) : () -> androidx.lifecycle.ViewModel {
    override fun invoke(): androidx.lifecycle.ViewModel = throw UnsupportedOperationException()
}
