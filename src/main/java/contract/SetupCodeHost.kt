package contract

/**
 * The screen that owns a passcode setup; SetupState keeps it as its host.
 */
interface SetupCodeHost
