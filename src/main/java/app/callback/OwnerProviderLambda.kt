/*
 * Supplies a ViewModelHolder on demand by passing the same ActivityContext to OwnerFactory.create
 * in both parameter positions, whatever the action code.
 */
package app.callback

import base.ActivityContext
import owners.OwnerFactory
import app.viewmodel.ViewModelHolder

class OwnerProviderLambda(private val owner: ActivityContext, private val action: Int) : () -> ViewModelHolder {
    override fun invoke(): ViewModelHolder {
        return when (action) {
            0 -> OwnerFactory.create(owner, owner)
            else -> OwnerFactory.create(owner, owner)
        }
    }
}
