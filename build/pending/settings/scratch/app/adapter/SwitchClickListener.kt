package app.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity
import app.dialogs.RateUsDialog
import app.download2.ClientHolder
import app.download4.AppUtils
import app.ui.SubscriptionCoroutineTask
import app.ui.adapters.LanguageAdapter
import app.ui.adapters.LanguageViewHolder
import app.ui.adapters.SettingsAdapter
import app.ui.adapters.SettingsItem
import app.ui.adapters.SettingsViewHolder
import dispatchers.DispatcherHolder

/** scratch: the real SwitchClickListener cut to kinds 3, 12 (without Logout, kind 2 of the row) and 14, verbatim. */
class SwitchClickListener(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val rateUsDialog = target as RateUsDialog
                val clientHolder = argument as ClientHolder
                // A failed dismiss is only logged, so the label-based action below still runs.
                try {
                    rateUsDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The action depends on the button's current label compared with localized
                // strings. Feedback sends the email with rating 0.0f and finishes the activity
                // only when finishOnDismiss is false. Every other label finishes the activity.
                if ((clientHolder.second as TextView).getText() == rateUsDialog.getContext().getResources().getString(R.string.feedback)) {
                    AppUtils.sendFeedbackEmail(rateUsDialog.activity, 0.0f)
                    if (rateUsDialog.finishOnDismiss) {
                        return
                    }
                    rateUsDialog.activity.finish()
                    return
                }
                if ((clientHolder.second as TextView).getText() != rateUsDialog.getContext().getResources().getString(R.string.exit)) {
                    rateUsDialog.activity.finish()
                    return
                }
                rateUsDialog.activity.finish()
            }

            12 -> {
                val settingsAdapter = target as SettingsAdapter
                val holder = argument as SettingsViewHolder
                val listener = settingsAdapter.itemClickListener
                val settingsItem = settingsAdapter.items.get(holder.getAdapterPosition())
                val settingsOption = (settingsItem as SettingsItem).settingsOption
                val fragment = listener.owner
                // Settings options are handled by their position in the enum
                when (settingsOption.ordinal) {
                    // Ordinal 0 and any ordinal above 7 do nothing. Reordering the enum changes
                    // which action each option runs.
                    0 -> {
                    }
                    1 -> {
                        val intent = Intent(fragment.requireContext(), LanguageSettingsActivity::class.java)
                        intent.putExtra("isFromSettings", true)
                        fragment.startActivity(intent)
                    }
                    3 -> {
                        fragment.startActivity(Intent(fragment.requireContext(), DownloadGuideActivity::class.java))
                    }
                    4 -> {
                        // The task starts before the subscriptions page opens and keeps running
                        // even if opening it fails.
                        e_2.X(c_2.a0(fragment), DispatcherHolder.dispatcher, 0, SubscriptionCoroutineTask(fragment, null), 2)
                        try {
                            // If no activity handles the VIEW intent, the same address is retried
                            // through openUrlInBrowser. Both failures are only logged. When
                            // getActivity() is null, nothing opens and the fallback is not used.
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"))
                            fragment.getActivity()?.startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                e.printStackTrace()
                                AppUtils.openUrlInBrowser(fragment.requireActivity(), "https://play.google.com/store/account/subscriptions")
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                    5 -> {
                        try {
                            // A failure to show the dialog is only logged.
                            RateUsDialog(fragment.requireActivity(), true).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    6 -> {
                        AppUtils.shareApp(fragment.requireContext(), null)
                    }
                    7 -> {
                        val activity = fragment.getActivity()
                        // The privacy policy opens only while the fragment is attached to an
                        // activity.
                        if (activity != null) {
                            AppUtils.openPrivacyPolicy(activity)
                        }
                    }
                    else -> {
                    }
                }
            }

            14 -> {
                val languageAdapter = target as LanguageAdapter
                val languageViewHolder = argument as LanguageViewHolder
                languageAdapter.callback.invoke(Integer.valueOf(languageViewHolder.getAdapterPosition()))
            }

        }
    }
}
