package ads.appopen
// SCRATCH stand-in
class AppOpenManager { companion object { @JvmField var isEnabled = true } }
