package app.ui.dialog
// SCRATCH (vault, local only)
import app.model.Platform
class ServiceFactory {
    companion object {
        @JvmStatic
        fun platformFromId(id: Int): Platform {
            var platform = Platform.FACEBOOK
            for (next in Platform.values()) { if (next.id == id) { platform = next; break } }
            return platform
        }
    }
}
