package state

import contract.SetupCodeHost

/**
 * Progress of a passcode setup: step 1 waits for the new code, step 2 for the same code again.
 */
class SetupState {
    var step: Int = 1
    var passcode: String? = null
    var host: SetupCodeHost? = null
}
