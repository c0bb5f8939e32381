/*
 * Holds the premium screen's views so callers reach each one as a property instead of looking it
 * up again. inflate builds the layout, finds each child by id and passes root and children to the
 * constructor by position, so the constructor's parameter order and the argument order must stay
 * in step.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * The premium screen (activity_subscription): the monthly, annual ("other plan") and lifetime
 * cards with their check marks, titles and prices, and the screen's buttons.
 */
class SubscriptionBinding(
    val root: ConstraintLayout,
    val closeButton: ImageView,
    val infoButton: ImageView,
    val progress: ProgressBar,
    val monthlyCard: View,
    val monthlyCheck: ImageView,
    val monthlyTitle: TextView,
    val monthlyPrice: TextView,
    val otherPlanCard: View,
    val otherPlanCheck: ImageView,
    val otherPlanTitle: TextView,
    val otherPlanPrice: TextView,
    val lifetimeCard: View,
    val lifetimeCheck: ImageView,
    val lifetimeTitle: TextView,
    val lifetimePrice: TextView,
    val continueButton: TextView,
    val privacyButton: TextView,
    val termsButton: TextView,
    val restoreButton: TextView,
) {
    companion object {
        /**
         * Each call inflates a new, separate view tree.
         */
        fun inflate(inflater: LayoutInflater): SubscriptionBinding {
            // With no parent and attachToRoot false, the view comes back detached, so the caller
            // attaches root itself. Without a parent, the root's own layout_ attributes are not
            // turned into layout params. The cast expects the layout's root element to be a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_subscription, null, false) as ConstraintLayout
            // Arguments are positional: a view found by the wrong id, or passed out of order,
            // lands in the wrong property, and swapping two views of the same type still compiles.
            return SubscriptionBinding(
                root,
                root.findViewById(R.id.subsCloseButton), root.findViewById(R.id.subsInfoButton),
                root.findViewById(R.id.subsProgress),
                root.findViewById(R.id.subsMonthlyCard), root.findViewById(R.id.subsMonthlyCheck),
                root.findViewById(R.id.subsMonthlyTitle), root.findViewById(R.id.subsMonthlyPrice),
                root.findViewById(R.id.subsAnnualCard), root.findViewById(R.id.subsAnnualCheck),
                root.findViewById(R.id.subsAnnualTitle), root.findViewById(R.id.subsAnnualPrice),
                root.findViewById(R.id.subsLifetimeCard), root.findViewById(R.id.subsLifetimeCheck),
                root.findViewById(R.id.subsLifetimeTitle), root.findViewById(R.id.subsLifetimePrice),
                root.findViewById(R.id.subsContinue), root.findViewById(R.id.subsPrivacy),
                root.findViewById(R.id.subsTerms), root.findViewById(R.id.subsRestore),
            )
        }
    }
}
