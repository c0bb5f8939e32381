package app.ui.adapters

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.support.ComponentHolder
import app.download2.LanguageOption

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class LanguageViewHolder(
    view: FrameLayout
) : RecyclerView.ViewHolder(view) {
    private val binding: ComponentHolder = ComponentHolder.bind(view)
    /**
     * Captured at construction, before any bind changes the font, so unselected rows can restore
     * it after a recycled holder showed roboto_medium.
     */
    private val defaultTypeface = (binding.quaternary as TextView).typeface

    @SuppressLint("ResourceType")
    fun bind2(languagesModel: LanguageOption) {

        val languageName = languagesModel.languageName
        // Example: for "English (UK)", "(" is at 8 and ")" is at 11, so the grey span covers 8 up
        // to 12 exclusive, which is exactly "(UK)".
        val openParenIndex = languageName.indexOf("(")
        val closeParenIndex = languageName.indexOf(")")

        // Only the first "(" and the first ")" count. If either is missing, or ")" comes first,
        // the name is set as plain text.
        if (openParenIndex >= 0 && closeParenIndex > openParenIndex) {
            val spannable = SpannableString(languageName)
            val color = itemView.context.getColor(R.color.grey)

            spannable.setSpan(
                ForegroundColorSpan(color),
                openParenIndex,
                closeParenIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            (binding.quaternary as TextView).text = spannable
        } else {
            (binding.quaternary as TextView).text = languageName
        }

        // Both branches set the background, icon, colour and font, so a recycled holder carries
        // none of its previous row's look.
        if (languagesModel.selected) {
            (binding.secondary as View).setBackgroundResource(R.drawable.bg_selected_language)
            (binding.tertiary as ImageView).setImageResource(R.drawable.language_selected)
            (binding.quaternary as TextView).setTextColor(itemView.context.getColor(R.color.language_selected))
            (binding.quaternary as TextView).typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto_medium)
        } else {
            (binding.secondary as View).setBackgroundDrawable(null)
            (binding.tertiary as ImageView).setImageResource(R.drawable.language_unnselected)
            (binding.quaternary as TextView).setTextColor(itemView.context.getColor(R.color.textColorApp))
            (binding.quaternary as TextView).typeface = defaultTypeface
        }
    }
}
