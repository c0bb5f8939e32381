/*
 * Handles three kinds of click, picked by `a`: checking a recovery answer against saved values,
 * saving new recovery values, and deleting the image on screen. The save kind writes the
 * preference keys emailTOSave, questionToSave, answerToSave and LockPassWord. The retrieval kind
 * reads those same keys back and compares them with what the user typed, so the key strings in the
 * two branches must stay the same. Every branch casts its captured values unchecked, so each value
 * must have the type its branch expects.
 */
package com.applovin.impl.adview.activity.b

import android.app.AlertDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import availability.AdAvailability
import app.binding.FormBinding
import app.binding.LoginFormBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.RetrieveEmailActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupForgotCredintialsActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import app.flow2.IndexedCallback
import io.github.ketzalv.validationedittext.ValidationEditText
import app.download2.AppPrefs
import recovery.ForgotMethodHelper

// Shared click listener: `a` picks the action, b, c and d carry the values captured for it.
class m_2(
    @JvmField val c: Any?,
    @JvmField val b: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (a) {
            // Kinds 0 (an AppLovin SDK click merged in) and 1 (a storage-permission dialog's
            // button) are built by nothing in the app and stay out.
            2 -> {
                val activity = c as RetrieveEmailActivity
                // `b` holds the chosen retrieval option. Only the exact strings "Email" and
                // "QuestionAnswer" lead anywhere, and any other value, including null, makes the
                // click do nothing.
                val retrieveOption = b as String?
                val binding = d as FormBinding
                // only the digits of the stored lock password are passed on
                val savedPass =
                    AppPrefs(activity).getString("LockPassWord")?.filter { it.isDigit() }
                if (retrieveOption == "Email") {
                    val emailField = binding.passwordField as ValidationEditText
                    // The text goes through a string template, so null text becomes the string
                    // "null". That string is not empty, but it fails the email pattern below, so
                    // it still ends with the same error.
                    if ("${emailField.text}".isEmpty()) {
                        emailField.apply {
                            error = activity.getString(R.string.please_provide_valid_email)
                            requestFocus()
                        }
                    } else if (android.util.Patterns.EMAIL_ADDRESS.matcher("${emailField.text}")
                            .matches().not()
                    ) {
                        emailField.apply {
                            error = activity.getString(R.string.please_provide_valid_email)
                            requestFocus()
                        }
                    } else {
                        val value = "${emailField.text}"

                        // The typed email must equal the one saved by the save branch under
                        // emailTOSave. Only then is the digits-only password handed on with the
                        // email-retrieval index.
                        if (AppPrefs(activity).getString("emailTOSave") == value) {
                            com.bumptech.glide.f_2.s(activity, savedPass, IndexedCallback.emailRetrieval)
                        } else {
                            Toast
                                .makeText(
                                    activity,
                                    activity.getString(R.string.txt_email_not_matched),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                        }
                    }
                } else if (retrieveOption == "QuestionAnswer") {
                    val question_ = AppPrefs(activity).getString("questionToSave")
                    val answer_ = AppPrefs(activity).getString("answerToSave")
                    // In this form, phoneField holds the question and emailField holds the answer,
                    // so the binding field names do not match their roles.
                    val questionField = binding.phoneField as ValidationEditText
                    val answerField = binding.emailField as ValidationEditText

                    if ("${questionField.text}".isEmpty()) {
                        questionField.apply {
                            error = activity.getString(R.string.please_provide_valid_question)
                            requestFocus()
                        }
                    } else if ("${answerField.text}".isEmpty()) {
                        answerField.apply {
                            error = activity.getString(R.string.please_provide_valid_answer)
                            requestFocus()
                        }
                    } else if ("${questionField.text}" != question_) {
                        questionField.apply {
                            error = activity.getString(R.string.question_not_matched)
                            requestFocus()
                        }
                    } else {
                        // Once the question matches, its error is cleared, so only the answer
                        // field can still show one.
                        questionField.apply {
                            setShowMessageError(false)
                            error = null
                            clearFocus()
                        }
                        if ("${answerField.text}" != answer_) {
                            answerField.apply {
                                error = activity.getString(R.string.answer_not_matched)
                                requestFocus()
                            }
                        } else {
                            answerField.apply {
                                setShowMessageError(false)
                                error = null
                                clearFocus()
                            }
                            // This is reached only when both the question and the answer equal
                            // their saved values. It then passes the same digits-only password as
                            // the email path, but with the question-retrieval index.
                            com.bumptech.glide.f_2.s(activity, savedPass, IndexedCallback.questionRetrieval)
                        }
                    }
                }
            }

            3 -> {
                val activity = c as SetupForgotCredintialsActivity
                val binding = b as LoginFormBinding
                val recoveryStep = activity.recoveryStep
                // A recoveryStep of 0 means no recovery option has been chosen. Nothing is saved,
                // and the activity stays open.
                if (recoveryStep == 0) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_select_retrieve_option),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (recoveryStep == 2) {
                        // These lines print the text and flag state of the email input to standard
                        // output, for each save attempt on step 2.
                        println(
                            "selectedItemPositionCheck1 ${
                                binding.emailInput.text?.isEmpty()
                            }"
                        )
                        println(
                            "selectedItemPositionCheck2 ${
                                binding.emailInput.text?.isBlank()
                            }"
                        )
                        println(
                            "selectedItemPositionCheck3 ${
                                binding.emailInput.j
                            }"
                        )

                        // An email that fails the pattern stops the save here. The focus moves to
                        // the input, and no preference is written.
                        if (android.util.Patterns.EMAIL_ADDRESS.matcher("${binding.emailInput.text}")
                                .matches().not()
                        ) {
                            binding.emailInput.apply {
                                error =
                                    activity.getString(R.string.please_provide_valid_email)
                                requestFocus()
                            }

                            return
                        }
                        // an empty, blank or flagged email is not saved
                        if (binding.emailInput.text?.isEmpty() == true
                            || binding.emailInput.text?.isBlank() == true
                            || binding.emailInput.j
                        ) {
                            if (android.util.Patterns.EMAIL_ADDRESS.matcher("${binding.emailInput.text}")
                                    .matches().not()
                            ) {
                                binding.emailInput.apply {
                                    error =
                                        activity.getString(R.string.please_provide_valid_email)
                                    requestFocus()
                                }

                                return
                            }

                            Toast.makeText(
                                activity,
                                activity.getString(R.string.please_provide_valid_email),
                                Toast.LENGTH_SHORT
                            ).show()

                            return
                        }
                    } else if (recoveryStep == 1) {
                        // Step 1 needs a question in phoneInput and an answer in passwordInput
                        // that are neither empty nor blank. For example, an answer of three spaces
                        // is caught by the isBlank check. Any step other than 1 or 2 skips all
                        // checks.
                        if (binding.phoneInput.text?.isEmpty() == true) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.please_fill_the_question_field),
                                Toast.LENGTH_SHORT
                            ).show()

                            return
                        } else if (binding.phoneInput.text?.isBlank() == true) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.please_fill_the_question_field),
                                Toast.LENGTH_SHORT
                            ).show()

                            return
                        } else if (binding.passwordInput.text?.isEmpty() == true) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.please_fill_the_answer_field),
                                Toast.LENGTH_SHORT
                            ).show()

                            return
                        } else if (binding.passwordInput.text?.isBlank() == true) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.please_fill_the_answer_field),
                                Toast.LENGTH_SHORT
                            ).show()

                            return
                        }
                    }
                    // All three inputs are saved whatever step was chosen. So step 2 also stores
                    // the current question and answer text, and step 1 stores the current email
                    // text. The retrieval branch later checks against these same keys.
                    AppPrefs(activity).putString2(
                        "emailTOSave",
                        "${binding.emailInput.text}"
                    )
                    AppPrefs(activity).putString2(
                        "questionToSave",
                        "${binding.phoneInput.text}"
                    )
                    AppPrefs(activity).putString2(
                        "answerToSave",
                        "${binding.passwordInput.text}"
                    )
                    // `d` is the lock password given to this listener. Retrieval later reads it
                    // back and keeps only its digits.
                    AppPrefs(activity).putString2(
                        "LockPassWord",
                        d as String?
                    )
                    val selectedStep = activity.recoveryStep
                    // By this point selectedStep is nonzero, so the first branch runs. The saved
                    // method name comes from ForgotMethodHelper for that step.
                    AppPrefs(activity).putString2(
                        "ForgotMethod",
                        "${
                            if (selectedStep != 0) {
                                ForgotMethodHelper.getRecoveryMethodDisplayName(selectedStep)
                            } else {
                                null
                            }
                        }"
                    )

                    activity.startActivity(
                        Intent(
                            activity,
                            PrivateVaultActivity::class.java
                        )
                    )
                    // The setup activity is finished after PrivateVaultActivity starts, so going
                    // back does not return to the recovery form.
                    activity.finish()
                }
            }

            else -> {
                val activity = c as ImagePreviewActivity
                val list = b as ArrayList<*>
                val dialog = d as AlertDialog
                activity.apply {
                    // The current item is taken from the captured list before the adapter removes
                    // anything. So the database entry deleted below belongs to the file that was
                    // on screen. If selectedPosition is past the end of the list, the item is
                    // null, and no database row is deleted.
                    val currentItem =
                        if (selectedPosition < list.size) list[selectedPosition] as FileModel else null

                    pagerAdapter?.apply {
                        val position = selectedPosition
                        // The adapter works on the imageList of its own source activity. It
                        // deletes the file on disk, removes the entry at the same position, and
                        // refreshes. It finishes that activity when no images are left.
                        val owner = source as ImagePreviewActivity
                        val images = owner.imageList
                        if (images != null && images.size > position) {
                            try {
                                (images[position] as FileModel).name.delete()
                                images.removeAt(position)
                                notifyDataSetChanged()
                                if (images.size == 0) {
                                    owner.finish()
                                }
                            } catch (e: java.lang.Exception) {
                                // a failed delete leaves the list as it was
                            }
                        }
                    }

                    // This check uses the captured list `b`, not imageList. So it finishes the
                    // activity only when `b` itself holds no items.
                    if (list.isEmpty()) {
                        finish()
                    }
                    currentItem?.let {
                        // The database row is found by the file URI string of the deleted item, so
                        // it must match the form in which the row was stored.
                        databaseViewModel.deleteByUri(
                            Uri.fromFile(it.name).toString()
                        )
                    }
                }
                // The dialog is dismissed on every path through this branch, after the file and
                // database deletions have been attempted.
                dialog.dismiss()
            }
        }
    }
}
