package app.ui.adapters

/**
 * What a settings row does. SwitchClickListener kind 12 dispatches on the ordinal, so the order is
 * fixed: 0 does nothing (the version row), then Language, Logout, Guide, Payment, Rate, Share and
 * Privacy policy.
 */
enum class SettingsActionType {
    Version,
    LanguageSelection,
    Logout,
    Guide,
    Payment,
    Rate,
    Share,
    PrivacyPolicy
}
