/*
 * A Boolean callback whose invoke ignores its argument for every kind; three shared instances
 * cover kinds 0, 1 and 2.
 */
package app.browser.tasks

class BooleanNoOpCallback(private val kind: Int) : (Boolean) -> Unit {
    companion object {
        val firstInstance = BooleanNoOpCallback(0)
        val secondInstance = BooleanNoOpCallback(1)
        val thirdInstance = BooleanNoOpCallback(2)
    }

    override fun invoke(value: Boolean) {
        when(kind) {
            else -> {}
        }
    }
}
