/*
 * Runs a two-entry passcode setup screen. onCreate first reads the stored lock password and forgot
 * method. When both are non-empty and the intent is not flagged isModify, it hands off to
 * LockViewActivity and finishes. Otherwise it binds the layout into a ViewHelper, creates a
 * SetupState pointing back at this activity, and registers itself as a listener on the
 * PasscodeView. Each entered code reaches onPasswordEntered, which stores the code when the
 * state's step is 1 and compares against it when the step is 2. A match launches
 * SetupForgotCredintialsActivity with the code; a mismatch shows an error and lets the user retry.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import f0.ColorUtil

import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeStatusView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeView

import contract.SetupCodeHost

import ia.PasswordListener

import app.download.DownloadViewModel
import app.download2.AppPrefs

import org.koin.androidx.viewmodel.ext.android.viewModel

import threading.UiThreadRunner

import state.SetupState

import app.downloads.ui.SetupCodeCallback

import app.util.BrowserHost

import app.ui3.ViewHelper

/**
 * Serves as the SetupState host and the PasscodeView listener, so both call back into this same
 * instance.
 */
class SetupCodeActivity : BrowserHost(), SetupCodeHost, PasswordListener {
    /**
     * Null until onCreate finishes binding. setStatusText and onPasswordEntered read it after that
     * point.
     */
    var binding: ViewHelper? = null

    init {
        // The delegate is created here but never read
        viewModel<DownloadViewModel>()
    }

    /**
     * Holds the current step and the first code entered. It is created in onCreate, and the
     * listener callbacks dereference it with !!, so they must not fire before onCreate has run.
     */
    var passcodeSetupState: SetupState? = null

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With isModify true, the setup flow runs even when a password and forgot method are
        // already saved.
        val isModify = intent.getBooleanExtra("isModify", false)
        val lockPassWord = AppPrefs(this).getString("LockPassWord")
        if (lockPassWord != null && lockPassWord.length > 0) {
            val forgotMethod = AppPrefs(this).getString("ForgotMethod")
            // A password alone is not enough to skip setup; a forgot method must also be saved.
            if (forgotMethod != null && forgotMethod.length > 0 && !isModify) {
                startActivity(Intent(this, LockViewActivity::class.java))
                finish()
                return
            }
        }
        // Bind the layout's views, failing on the first one that is missing
        val rootView = this.layoutInflater.inflate(R.layout.activity_setup_code, null, false)
        // missingId is moved forward before each lookup, so the exception at the end names the
        // view whose lookup returned null.
        var missingId = R.id.igsaver
        val titleView = e_2.v(R.id.igsaver, rootView) as TextView?
        if (titleView != null) {
            missingId = R.id.imageView13
            val backView = e_2.v(R.id.imageView13, rootView) as ImageView?
            if (backView != null) {
                missingId = R.id.pv_setup_passcode
                val passcodeView = e_2.v(R.id.pv_setup_passcode, rootView) as PasscodeView?
                if (passcodeView != null) {
                    missingId = R.id.tv_state_setup_passcode
                    val statusView = e_2.v(R.id.tv_state_setup_passcode, rootView) as PasscodeStatusView?
                    if (statusView != null) {
                        missingId = R.id.view12
                        val dividerView: View? = e_2.v(R.id.view12, rootView)
                        if (dividerView != null) {
                            val inflate = ViewHelper(
                                rootView as ConstraintLayout,
                                titleView,
                                backView,
                                passcodeView,
                                statusView,
                                dividerView,
                                4
                            )
                            binding = inflate
                            setContentView(inflate.getRootView())
                            // host is set so that onPasswordEntered can reach this activity's
                            // binding through the state.
                            passcodeSetupState = SetupState().also {
                                it.host = this@SetupCodeActivity
                            }
                            // Puts the passcode view into setup mode: confirm button shown, status
                            // view linked to it, and at most 4 digits.
                            binding?.let {
                                (it.tertiary as ImageView).setOnClickListener(ClickHandler(this, 24))
                                (it.mutable as PasscodeStatusView).text = """
    ${getString(R.string.enter_passcode)}
        """.trimIndent()
                                (it.quaternary as PasscodeView).setConfirmButtonVisible(true)
                                (it.mutable as PasscodeStatusView).setIsSettingUpPassword(true)
                                (it.mutable as PasscodeStatusView).setupWithPassCodeView(it.quaternary as PasscodeView)
                                (it.quaternary as PasscodeView).maxLength = 4
                            }

                            (binding?.quaternary as PasscodeView?)!!.listeners.add(this)
                            (binding?.quaternary as PasscodeView?)?.setOnClickCancelListener(SetupCodeCallback(this))
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDigitCountChanged(length: Int) {
    }

    /**
     * The step decides the branch. Any step other than 1 or 2 ignores the entry.
     */
    override fun onPasswordEntered(code: String) {
        passcodeSetupState!!.let { state ->
            when (state.step) {
                1 -> {
                    state.passcode = code
                    val activity = state.host as SetupCodeActivity
                    val binding = activity.binding
                    if (binding != null) {
                        (binding.mutable as PasscodeStatusView).text = activity.getText(R.string.enter_passcode_again)
                        // The new max length is the number of comma-separated parts in code, e.g.
                        // "1,2,3,4" splits into 4 parts.
                        val length = code.split(",").size
                        val passcodeView = binding.quaternary as PasscodeView
                        passcodeView.digits.clear()
                        passcodeView.setMaxLength(length)
                    }
                    // Moving to step 2 makes the next entry a confirmation of the stored code.
                    state.step = 2
                }

                2 -> {
                    // This is plain string equality against the code saved in step 1.
                    if (state.passcode == code) {
                        val activity = state.host as SetupCodeActivity
                        Toast.makeText(activity, "Password Confirmed", Toast.LENGTH_SHORT).show()
                        // The launch and finish run through UiThreadRunner. The return skips the
                        // mismatch handling below.
                        UiThreadRunner.run(activity) {
                            activity.startActivity(
                                Intent(activity, SetupForgotCredintialsActivity::class.java)
                                    .putExtra("LockPassWord", code)
                            )
                            activity.finish()
                        }
                        return
                    }

                    // On mismatch the step stays 2, so each retry is checked against the same
                    // first code. The digits are cleared and the max length is re-applied
                    // unchanged.
                    val activity = state.host as SetupCodeActivity
                    val binding = activity.binding
                    if (binding != null) {
                        (binding.mutable as PasscodeStatusView).text = activity.getText(R.string.passcode_not_match)
                        (binding.mutable as PasscodeStatusView).setTextColor(
                            ColorUtil.getColor(activity, R.color.red_bright)
                        )
                        val passcodeView = binding.quaternary as PasscodeView
                        val maxLength = passcodeView.maxLength
                        passcodeView.digits.clear()
                        passcodeView.setMaxLength(maxLength)
                    }
                }
            }
        }
    }

    /**
     * Passing 0 to setStatusText blanks the status text.
     */
    override fun onPasswordCleared() {
        (passcodeSetupState!!.host as SetupCodeActivity).setStatusText(0)
    }

    companion object {
        const val INITIAL_STEP = 0
    }

    /**
     * Maps 1 to the enter-passcode prompt and 2 to the enter-again prompt; any other value gives
     * empty text. The !! throws if binding is still null.
     */
    fun setStatusText(i: Int) {
        val view = binding?.mutable as PasscodeStatusView?
        view!!.text = if (i == 1) {
            """
                ${getString(R.string.enter_passcode)}
                """.trimIndent()
        } else if (i != 2) {
            ""
        } else {
            getText(R.string.enter_passcode_again)
        }
    }
}
