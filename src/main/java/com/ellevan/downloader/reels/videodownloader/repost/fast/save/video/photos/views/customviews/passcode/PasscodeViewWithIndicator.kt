/*
 * Builds a passcode entry panel by inflating a layout, finding its forgot-password text, the
 * container around that text, a status view and a passcode view, and bundling them into a
 * PasscodeBinding that every later method reads. The status view is linked to the passcode view,
 * and the passcode view reports cancel clicks back here through resetIndicator. Callers configure
 * the panel afterwards: they set the password length on both inner views and forward password
 * listeners into the passcode view. Methods dereference binding with !!, so they rely on init
 * having run in the constructor.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.binding.PasscodeBinding
import f0.ColorUtil
import ia.PasswordCheckListener
import ia.PasswordListener
import j.DelayedRunnable
import ya.OnClickCancelListener

open class PasscodeViewWithIndicator : RelativeLayout, OnClickCancelListener {

    var passwordCheckListener: PasswordCheckListener? = null

    var binding: PasscodeBinding? = null

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_passcode_with_indicator, this, false)
        addView(view)

        // Each lookup fails at once with a NullPointerException naming the missing resource, so a
        // layout lacking any of the four views crashes during construction rather than on first
        // use.
        val forgotPassText = e_2.v(R.id.btn_forgot_pass, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_forgot_pass)))
        val forgotPassContainer = e_2.v(R.id.btn_forgot_pass_container, view) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_forgot_pass_container)))
        val statusView = e_2.v(R.id.passcode_status_view, view) as PasscodeStatusView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.passcode_status_view)))
        val passcodeView = e_2.v(R.id.passcode_view_passcode_view_with_indicator, view) as PasscodeView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.passcode_view_passcode_view_with_indicator)))
        binding = PasscodeBinding(forgotPassText, forgotPassContainer, statusView, passcodeView)
        binding!!.btnForgotPassContainer.setOnClickListener(ClickHandler(this, 29))
        binding!!.statusView.setupWithPassCodeView(binding!!.passcodeView)
        binding!!.statusView.setText("")
        // OR-ing in the underline flag keeps whatever paint flags the text view already had.
        binding!!.btnForgotPass.setPaintFlags(binding!!.btnForgotPass.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        binding!!.passcodeView.setOnClickCancelListener(this)
    }

    /**
     * Reached through OnClickCancelListener from the inner passcode view; the status text returns
     * to the dim colour immediately, while the indicator update is posted 500 ms later on the
     * looper of the calling thread.
     */
    override fun resetIndicator() {
        binding!!.statusView.statusText.setTextColor(ColorUtil.getColor(binding!!.statusView.context, R.color.white_translucent_60))
        val indicatorView = binding!!.statusView.indicatorView
        Log.d("TAG", "updateIconForUnLockViewCheckkk:reset ")
        // Reset the indicator icon after a short delay
        Handler().postDelayed(DelayedRunnable(indicatorView, 26), 500L)
    }

    fun setConfirmButtonVisible(visible: Boolean) {
        // Empties the digits entered so far in the inner passcode view.
        binding!!.passcodeView.digits.clear()
    }

    fun setOnPasswordCheckListener(passwordCheckListener: PasswordCheckListener?) {
        this.passwordCheckListener = passwordCheckListener
    }


    /**
     * Null listeners are ignored; each non-null call appends, so registering the same listener
     * twice adds it twice.
     */
    fun setOnPasswordListener(passwordListener: PasswordListener?) {
        if (passwordListener != null) {
            binding!!.passcodeView.listeners.add(passwordListener)
        }
    }

    /**
     * The same value goes to both views so the passcode view's maximum digit count and the status
     * view's length stay in step, e.g. 4 for both.
     */
    fun setPasswordLength(length: Int) {
        binding!!.passcodeView.maxLength = length
        binding!!.statusView.length = length
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
