package ui.swipe

/** The side an IconSwitch is set to: LEFT is WhatsApp, RIGHT WhatsApp Business. */
enum class Side { LEFT, RIGHT }
