/*
 * Holds one settings row's title, description, icon resource and action, with value equality over
 * all four fields so that equal rows compare and hash alike.
 */
package app.ui.adapters

class SettingsItem(val title: String,
                                    val descreption: String,
                                    val icon: Int,
                                    val settingsOption: SettingsActionType) {

    /**
     * Two items are equal only when every one of the four properties matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true 
        if (other !is SettingsItem) return false 
        if (title != other.title) return false 
        if (descreption != other.descreption) return false 
        if (icon != other.icon) return false 
        if (settingsOption != other.settingsOption) return false 
        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + descreption.hashCode()
        // icon is already an Int, so it is mixed in directly.
        result = 31 * result + icon 
        result = 31 * result + settingsOption.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingsItem(title=$title, descreption=$descreption," +
                " icon=$icon, settingsOption=$settingsOption)"
    }
}
