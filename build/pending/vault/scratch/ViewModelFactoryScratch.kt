package factory
// SCRATCH (vault, local only)
class ViewModelFactory(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = owner
}
