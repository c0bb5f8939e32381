/*
 * Reacts to text edits for several unrelated screens, picking the behaviour by the integer type
 * given at construction and casting target to the matching class. Types 0 and 1 act in
 * onTextChanged, type 2 only in afterTextChanged, and any other value treats target as a
 * HomeFragment in onTextChanged. beforeTextChanged does nothing for every type. Most branches
 * toggle view visibility depending on whether the text is empty.
 */
package app.ui3

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import app.binding.FormBinding
import app.compat.ColorUtil
import app.runnables.DelayedRunnable
import app.ui.HomeFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeStatusView

class TaggedTextWatcher(val target: Any, val type: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0,1 -> {}

            2 -> {}

            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        when (type) {
            0 -> {
                val target =target as SearchView
                val text = target.p.getText()
                target.V = text
                // Emptiness is judged from the text read from p, not from s; TextUtils.isEmpty
                // treats null and an empty string alike.
                val isEmpty = TextUtils.isEmpty(target.V)
                target.x(!isEmpty)
                // w is shown only when U is true, N is false and the text is empty, and u is then
                // hidden too. In every other case only w is hidden and u keeps its current
                // visibility.
                if (target.U && !target.N && isEmpty) {
                    target.u.setVisibility(View.GONE)
                    target.w.visibility = View.VISIBLE
                } else {
                    target.w.visibility = View.GONE
                }
                target.t()
                target.w()
                s!!.toString()
            }

            1 -> {
                val target = target as PasscodeStatusView
                // s must be non-null here. Empty text only reveals indicatorView, while any other
                // text dims statusText and hands indicatorView to a delayed runnable.
                if (s!!.isEmpty()) {
                    target.indicatorView.visibility = View.VISIBLE
                } else {
                    target.statusText.setTextColor(ColorUtil.getColor(target.context, R.color.white_translucent_60))
                    val indicatorView = target.indicatorView
                    Log.d("TAG", "updateIconForUnLockViewCheckkk:reset ")
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one, such as the main thread. The runnable fires about 500 ms
                    // later.
                    Handler().postDelayed(DelayedRunnable(indicatorView, 26), 500L)
                }
            }

            2 -> {}

            else -> {
                val target = target as HomeFragment
                val binding = target.binding
                // Safe calls let a null binding through: both views are then null and no
                // visibility changes.
                val tickIcon = binding?.submitButton as LinearLayout?
                val crossIcon = binding?.errorText as RelativeLayout?

                if ((s?.length ?: 0) > 0) {
                    tickIcon?.visibility = View.VISIBLE
                    crossIcon?.visibility = View.INVISIBLE
                } else {
                    tickIcon?.visibility = View.INVISIBLE
                    crossIcon?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0,1 -> {}

            2 -> {
                val target = target as FormBinding

                val passwordText = target.passwordField.text.toString().length
                val signInButton = target.emailField
                val showPasswordButton = target.logoImage

                // Any password text hides emailField and shows logoImage, and clearing the field
                // swaps them back. GONE removes the hidden view from the layout.
                if (passwordText > 0 && target.passwordField.text != null) {
                    showPasswordButton.visibility = LinearLayout.VISIBLE
                    (signInButton as ImageView).visibility = LinearLayout.GONE
                } else {
                    showPasswordButton.visibility = LinearLayout.GONE
                    (signInButton as ImageView).visibility = LinearLayout.VISIBLE
                }
            }

            else -> {}
        }
    }

}
