// HARNESS STAND-INS (not committed)
package ads.appopen

class AppOpenManager {
    companion object {
        var isInitialized = false
    }
}
