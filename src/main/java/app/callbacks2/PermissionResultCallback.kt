package app.callbacks2

/**
 * The answer to the storage permission request: granted, or refused (a toast asks for it).
 */
interface PermissionResultCallback {
    fun onPermissionGranted()
    fun showPermissionToast()
}
