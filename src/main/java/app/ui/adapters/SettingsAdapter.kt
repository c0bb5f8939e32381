/*
 * Builds and shows the settings list as a RecyclerView adapter. The init block fills items once,
 * in display order, from string resources, a saved preference and the restore flag, and this class
 * does not change the list afterwards. Every item reports the same view type, so each row is
 * inflated from the settings layout and bound as a SettingsViewHolder. A SwitchClickListener of
 * kind 12 handles taps on the row. Binding errors are caught and dropped, which leaves the row as
 * it was.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SwitchClickListener
import app.download2.AppPrefs
import app.ui.OwnerHolder
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.binding.RenameDialogBinding

class SettingsAdapter(
    restore: Boolean,
    val context: Context,
    val itemClickListener: OwnerHolder
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Typed as Any, but this class only adds SettingsItem entries.
     */
    val items: ArrayList<Any> = ArrayList()
    val settingsViewType = 1

    init {
        // The subtitle is the saved SelectedLanguageName preference, or English when nothing is
        // stored.
        items.add(
            SettingsItem(
                context.getString(R.string.language_selection),
                "${AppPrefs(context).getString("SelectedLanguageName","English")}",
                R.drawable.ic_language,
                SettingsActionType.LanguageSelection
            )
        )
        // When restore is true the guide row is second and every later row moves down one place,
        // giving 7 rows instead of 6.
        if (restore)

                items.add(
                    SettingsItem(
                        context.getString(R.string.guide),
                        context.getString(R.string.how_to_download_videos),
                        R.drawable.ic_settings_guide,
                        SettingsActionType.Guide
                    )
                )


        items.add(
            SettingsItem(
                context.getString(R.string.paymentssubs),
                context.getString(R.string.tap_to_restore_your_subscription),
                R.drawable.ic_payment,
                SettingsActionType.Payment
            )
        )
        items.add(
            SettingsItem(
                context.getString(R.string.rate_us),
                context.getString(R.string.give_your_thoughts_to_improve_our_app),
                R.drawable.ic_suggestion_settings,
                SettingsActionType.Rate
            )
        )
        items.add(
            SettingsItem(
                context.getString(R.string.share),
                context.getString(R.string.share_app_with_your_friends),
                R.drawable.ic_share_settings,
                SettingsActionType.Share
            )
        )
        items.add(
            SettingsItem(
                context.getString(R.string.privacy_policies),
                context.getString(R.string.check_the_policies_of_the_app),
                R.drawable.ic_privacy_policy_settings,
                SettingsActionType.PrivacyPolicy
            )
        )
        // The subtitle is a fixed version string written into the code.
        items.add(
            SettingsItem(
                context.getString(R.string.version),
                "1.3.2",
                R.drawable.ic_disclaimer_settings,
                SettingsActionType.Version
            )
        )

    }


    override fun getItemCount(): Int = items.size

    /**
     * Both branches return settingsViewType, so every position maps to view type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SettingsItem -> {
                settingsViewType
            }
            else -> {
                settingsViewType
            }
        }
    }

    /**
     * set up click and onBindViewHolder
     * */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder.itemViewType) {
                settingsViewType -> {
                    val settingsViewHolder = holder as SettingsViewHolder
                    // The item is read by adapterPosition, not by the position argument. If that
                    // position is -1 or a cast fails, the exception is swallowed and the row keeps
                    // its old content.
                    val settingsItem =
                        items[settingsViewHolder.adapterPosition] as SettingsItem
                    settingsViewHolder.bindSettingsItem(settingsItem)

                    // A new listener is set on every bind, so a recycled row's listener always
                    // refers to its current holder.
                    settingsViewHolder.itemView.setOnClickListener(
                        SwitchClickListener(
                            12, this,
                            settingsViewHolder
                        )
                    )
                }
                else -> {
                    val inAppViewHolder = holder as CardViewHolder
                    val inAppItem = items[inAppViewHolder.adapterPosition]
                    // Binding an in-app item always fails; the exception is ignored below.
                    com.google.android.gms.internal.play_billing.a_2.u(inAppItem)
                    throw NullPointerException()
                }

            }

        } catch (ex: Exception) {

        }
    }

    /**
     *  set up view holder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Given getItemViewType, viewType always equals settingsViewType, so this branch is the
        // one taken.
        return if (viewType == settingsViewType) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_settings, parent, false)
            // The inflated root must be a ConstraintLayout, which SettingsViewHolder needs.
            val binding = RenameDialogBinding.bind(view)
            SettingsViewHolder(binding.root as ConstraintLayout)  // cast root view to ConstraintLayout
        } else {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_inapp_settings, parent, false)
            val binding = RenameDialogBinding.bindInAppItem(view)
            CardViewHolder(binding.root as MaterialCardView)  // cast root view to MaterialCardView
        }

    }

}
