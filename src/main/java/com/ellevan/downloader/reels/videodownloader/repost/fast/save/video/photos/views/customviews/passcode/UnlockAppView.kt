/*
 * Checks an entered passcode against the string stored in AppPrefs under "LockPassWord" and opens
 * the private vault on a match. It wraps a PasscodeViewWithIndicator and registers itself as that
 * view's password listener, so each entered passcode arrives in onPasswordEntered. During
 * construction the styled attributes are read and recycled, then the views are inflated and bound;
 * bindPasswordViews sets the passcode length from the stored value and styles the forgot-password
 * button. After each check the entered digits are cleared and the indicator is reset, and the
 * forgot-password button is hidden on success and shown on failure.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.LockViewActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.binding.PasscodeIndicatorBinding
import f0.ColorUtil
import ia.PasswordCheckListener
import ia.PasswordListener
import j.DelayedRunnable
import di.StyleableAttrs
import app.download2.AppPrefs

@SuppressLint("WrongConstant")
open class UnlockAppView : RelativeLayout, PasswordListener {
    private var passwordCheckListener: PasswordCheckListener? = null
    var binding: PasscodeIndicatorBinding? = null

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet) {
        val attributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.UnlockAppView, 0, 0)
        try {
            attributes.getDimension(1, 0.0f)
            // Recycling before initViews releases the TypedArray before any layout work starts.
            attributes.recycle()
            initViews()
        } catch (th: Throwable) {
            try {
                th.printStackTrace()
                attributes.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throw th
        }
    }

    fun initViews() {
        try {
            val passcodeViewWithIndicator = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_2_old, this, false)
            addView(passcodeViewWithIndicator)

            var pv_passcode_view = e_2.v(R.id.pv_passcode_view, passcodeViewWithIndicator) as PasscodeViewWithIndicator? ?: throw NullPointerException("Missing required view with ID: ".plus(passcodeViewWithIndicator.resources.getResourceName(R.id.pv_passcode_view)))
            // The cast requires the root of the inflated layout to be a FrameLayout.
            binding = PasscodeIndicatorBinding(passcodeViewWithIndicator as FrameLayout, pv_passcode_view)

            // The length and button styling are applied before this view registers as the password
            // listener.
            bindPasswordViews()
            binding?.let {
                binding!!.passcodeView.setOnPasswordListener(this)
            }
        } catch (unused: Exception) {
        }
    }


    fun bindPasswordViews() {
        binding?.let { passcodeIndicatorBinding ->
            passcodeIndicatorBinding.passcodeView.visibility = View.VISIBLE


            var savedPassword: String = this.savedPassword
            // Count the comma-separated entries, ignoring trailing empty ones
            savedPassword = savedPassword.split(",").run {
                var temp = emptyList<String>()
                if (isNotEmpty()) {
                    // Worked example: "1,2,3,4," splits into [1, 2, 3, 4, ""]; walking backwards,
                    // the first non-empty entry is "4", after which nextIndex() is 3, so take(4)
                    // keeps four entries. A stored value with no non-empty entry yields an empty
                    // list and a count of 0.
                    val iterator = listIterator(size)
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().isNotEmpty()) {
                            temp = take(iterator.nextIndex() + 1)
                            break
                        }
                    }
                }
                return@run temp
            }.size.toString()
            // The count computed above is only printed; the trimmed count is recomputed below as
            // an Int for the length.
            println("LengthSize is $savedPassword")

            val lengthSize = this.savedPassword.split(",").run {
                var temp = emptyList<String>()
                if (isNotEmpty()) {
                    val iterator = listIterator(size)
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().isNotEmpty()) {
                            temp = take(iterator.nextIndex() + 1)
                            break
                        }
                    }
                }
                return@run temp
            }.size
            // The password length follows the number of stored entries, not the number of
            // characters in the stored string.
            passcodeIndicatorBinding.passcodeView.setPasswordLength(lengthSize)
        }

        // Appends a question mark to the localized forgot-password text.
        val forgotPasswordString = String.format("%s?", resources.getString(R.string.forgot_password))



        binding?.let { passcodeIndicatorBinding ->


            val a2 = ColorUtil.getColor(context, R.color.theme_orange)
            // Colour and text are applied only when the inner view's binding exists.
            passcodeIndicatorBinding.passcodeView.binding?.let { passcodeBinding ->
                passcodeBinding.btnForgotPass.setTextColor(a2)
                passcodeBinding.btnForgotPass.setText(forgotPasswordString)


            }
        }
    }


    /**
     * Does the same work as resetIndicator in PasscodeViewWithIndicator and also clears the
     * entered digits first; the indicator is updated 500 ms later.
     */
    fun resetPasscodeState() {
        binding?.let { passcodeIndicatorBinding ->
            passcodeIndicatorBinding.passcodeView.binding!!.passcodeView.digits.clear()
            passcodeIndicatorBinding.passcodeView.binding!!.statusView.statusText.setTextColor(ColorUtil.getColor(passcodeIndicatorBinding.passcodeView.binding!!.statusView.context, R.color.white_translucent_60))
            val indicatorView = passcodeIndicatorBinding.passcodeView.binding!!.statusView.indicatorView
            Log.d("TAG", "updateIconForUnLockViewCheckkk:reset ")
            // Reset the indicator icon after a short delay
            Handler().postDelayed(DelayedRunnable(indicatorView, 26), 500L)
        }
    }

    override fun onPasswordCleared() {}
    override fun onDigitCountChanged(digitCount: Int) {}


    /**
     * Read fresh from AppPrefs on every access, with an empty string as the default when the key
     * is absent; open so a subclass can supply another value.
     */
    open val savedPassword: String
        get() = AppPrefs(context).getString("LockPassWord", "")!!

    /**
     * The input must equal the whole stored string exactly.
     */
    override fun onPasswordEntered(inputValue: String) {
        val savedPassword = savedPassword
        Log.i("UnlockAppView", "checkPassword")
        if (inputValue == savedPassword) {
            // The check listener must be a LockViewActivity, since it is cast to one to show the
            // toast, start PrivateVaultActivity and finish itself.
            passwordCheckListener?.let { listener ->
                val activity_ = listener as LockViewActivity
                Toast.makeText(activity_, activity_.getString(R.string.password_confirmed), Toast.LENGTH_SHORT).show()
                activity_.startActivity(Intent(activity_, PrivateVaultActivity::class.java))
                activity_.finish()
            }
            binding!!.passcodeView.binding?.btnForgotPass?.visibility = INVISIBLE
            resetPasscodeState()
        } else {
            passwordCheckListener?.let { listener ->
                val lockViewActivity = listener as LockViewActivity
                Toast.makeText(lockViewActivity, lockViewActivity.getString(R.string.password_not_correct), Toast.LENGTH_SHORT).show()
            }
            binding!!.passcodeView.binding?.btnForgotPass?.visibility = View.VISIBLE
            resetPasscodeState()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * The listener is kept here for onPasswordEntered and also forwarded to the inner view; if
     * binding is not yet set, only the local copy is stored.
     */
    fun setOnPasswordCheckListener(listener: PasswordCheckListener?) {
        try {
            passwordCheckListener = listener
            binding?.let { passcodeIndicatorBinding ->
                passcodeIndicatorBinding.passcodeView.setOnPasswordCheckListener(listener)
            }

        } catch (th: Exception) {
            th.printStackTrace()
        }
    }
}
