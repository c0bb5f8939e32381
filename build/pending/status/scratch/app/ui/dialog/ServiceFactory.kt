package app.ui.dialog
// SCRATCH stand-in
class ServiceFactory { companion object { @JvmStatic fun getInstance(): Any = Any() } }
