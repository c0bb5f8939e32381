/*
 * Builds the recovery-credential screen that follows a confirmed passcode. onCreate checks that
 * every required view is present, fails with the id of the first one missing, and wraps most of
 * the views in a LoginFormBinding. setUpViews then wires the screen from that binding. It shows
 * the digits of the LockPassWord extra, attaches the save and icon listeners, and builds a popup
 * with three recovery-option rows, kept in optionsPopup. A DelayedRunnable is posted to the main
 * looper one second later. Since setUpViews reads binding, it must run only after binding is
 * assigned.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.e_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import app.binding.LoginFormBinding

import io.github.ketzalv.validationedittext.ValidationEditText

import j.DelayedRunnable

import app.downloads.ui.ForgotModeClickListener
import app.downloads.ui.SetupForgotClickListener

import app.util.BrowserHost

class SetupForgotCredintialsActivity : BrowserHost() {
    /**
     * Starts at 0 and is set to 2 in setUpViews.
     */
    var recoveryStep: Int = 0
    var binding: LoginFormBinding? = null
    /**
     * Null until setUpViews creates the popup.
     */
    var optionsPopup: PopupWindow? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views, failing on the first one that is missing
        val rootView = getLayoutInflater().inflate(R.layout.activity_setup_forgot_credential, null, false)
        // missingId is moved forward before each lookup, so the exception names the view whose
        // lookup returned null.
        var missingId = R.id.btnSave
        val saveButton = e_2.v(R.id.btnSave, rootView) as AppCompatButton?
        if (saveButton != null) {
            missingId = R.id.edit_email
            val emailEdit = e_2.v(R.id.edit_email, rootView) as ValidationEditText?
            if (emailEdit != null) {
                missingId = R.id.edtAnswer
                val answerEdit = e_2.v(R.id.edtAnswer, rootView) as ValidationEditText?
                if (answerEdit != null) {
                    missingId = R.id.edtAnswerInputView
                    // This lookup is only checked for presence; its result is not passed to
                    // LoginFormBinding. The same holds for the other bare checks below.
                    if ((e_2.v(R.id.edtAnswerInputView, rootView) as TextInputLayout?) != null) {
                        missingId = R.id.edtEmailInputView
                        val emailInputLayout = e_2.v(R.id.edtEmailInputView, rootView) as TextInputLayout?
                        if (emailInputLayout != null) {
                            missingId = R.id.edtQuestion
                            val questionEdit = e_2.v(R.id.edtQuestion, rootView) as ValidationEditText?
                            if (questionEdit != null) {
                                missingId = R.id.edtQuestionInputView
                                if ((e_2.v(R.id.edtQuestionInputView, rootView) as TextInputLayout?) != null) {
                                    missingId = R.id.igsaver
                                    if ((e_2.v(R.id.igsaver, rootView) as TextView?) != null) {
                                        missingId = R.id.imageView13
                                        val iconView = e_2.v(R.id.imageView13, rootView) as ImageView?
                                        if (iconView != null) {
                                            missingId = R.id.layoutQuestionAnswers
                                            val questionAnswersLayout =
                                                e_2.v(R.id.layoutQuestionAnswers, rootView) as ConstraintLayout?
                                            if (questionAnswersLayout != null) {
                                                val root = rootView as ConstraintLayout
                                                missingId = R.id.spinner
                                                val spinnerText = e_2.v(R.id.spinner, rootView) as TextView?
                                                if (spinnerText != null) {
                                                    missingId = R.id.spinnerHolder
                                                    val spinnerHolder =
                                                        e_2.v(R.id.spinnerHolder, rootView) as MaterialCardView?
                                                    if (spinnerHolder != null) {
                                                        missingId = R.id.textView40
                                                        val textView40 = e_2.v(R.id.textView40, rootView) as TextView?
                                                        if (textView40 != null) {
                                                            missingId = R.id.textView42
                                                            if ((e_2.v(R.id.textView42, rootView) as TextView?) != null) {
                                                                missingId = R.id.txtConfirmPin
                                                                val confirmPinText =
                                                                    e_2.v(R.id.txtConfirmPin, rootView) as TextView?
                                                                if (confirmPinText != null) {
                                                                    missingId = R.id.view12
                                                                    val dividerView: View? = e_2.v(R.id.view12, rootView)
                                                                    if (dividerView != null) {
                                                                        // Takes the root plus twelve of the views checked
                                                                        // above.
                                                                        binding = LoginFormBinding(
                                                                            root, saveButton, emailEdit, answerEdit,
                                                                            emailInputLayout, questionEdit, iconView,
                                                                            questionAnswersLayout, spinnerText,
                                                                            spinnerHolder, textView40, confirmPinText,
                                                                            dividerView
                                                                        )
                                                                        setContentView(root)
                                                                        // Called after binding is set and the content view
                                                                        // attached, because setUpViews reads binding.
                                                                        setUpViews()
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Everything that reads the binding sits inside a null check. A null binding would skip the
     * listeners and the popup, but the delayed runnable would still be posted.
     */
    private fun setUpViews() {
        val formBinding = this.binding
        if (formBinding != null) {
            val iconClickListener = SetupForgotClickListener(this, 1)
            formBinding.iconImage.setOnClickListener(iconClickListener)
            val stringExtra: String? =
                getIntent().getStringExtra("LockPassWord")
            // Only digit characters are kept, e.g. "1,2,3,4" shows as "1234". A missing extra
            // passes null to setText.
            formBinding.errorText.setText(stringExtra?.filter { it.isDigit() })
            getIntent().getBooleanExtra("isModify", false)
            val saveClickListener =
                com.applovin.impl.adview.activity.b.m_2(this, formBinding, stringExtra, 3)
            formBinding.signInButton.setOnClickListener(saveClickListener)
        }


        recoveryStep = 2
        binding?.let {
            val popupView = (getSystemService("layout_inflater") as LayoutInflater)
                .inflate(R.layout.popup_select_recovery_option, null)

            // Each of the three rows gets its own listener. The second and third rows share
            // ForgotModeClickListener and differ only by mode 0 or 1.
            val email = popupView.findViewById<TextView>(R.id.txt0)
            email.setOnClickListener(SetupForgotClickListener(this, 0))

            val question = popupView.findViewById<TextView>(R.id.txt1)
            question.setOnClickListener(ForgotModeClickListener(this, it, 0))

            val answer = popupView.findViewById<TextView>(R.id.txt2)
            answer.setOnClickListener(ForgotModeClickListener(this, it, 1))

            val screenWidth: Int = getResources().displayMetrics.widthPixels
            // Both popup dimensions scale with screen width. For example, 1080 px gives a width of
            // 891 and a height of 324.
            val popupWidth = (screenWidth * 0.825).toInt()
            val popupHeight = (screenWidth * 0.30).toInt()

            // Passing true makes the popup focusable.
            this.optionsPopup = PopupWindow(popupView, popupWidth, popupHeight, true)
            val spinnerClickListener: View.OnClickListener = ForgotModeClickListener(this, it, 2)
            // titleText uses the same listener class with mode 2.
            it.titleText.setOnClickListener(spinnerClickListener)
        }

        val delayedRunnable: DelayedRunnable =
            DelayedRunnable(this, 22)
        // The runnable runs once on the main thread 1000 ms after setUpViews.
        Handler(Looper.getMainLooper()).postDelayed(delayedRunnable, 1000L)
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
