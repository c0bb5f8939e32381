/*
 * Inflates activity_retrieve_email and wraps its root and thirteen child views in FormBinding. The
 * ForgotMethod pref decides which half of the form stays visible. QuestionAnswer hides
 * contentContainer, sets the question prompt in errorText and prefills the question field from
 * questionToSave. Any other value hides footerLayout and sets the e-mail prompt. The submit
 * listener receives the same forgotMethod value, so its check follows the visible form.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.impl.adview.activity.b.m_2
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.google.android.material.textfield.TextInputLayout
import app.binding.FormBinding
import app.download2.AppPrefs
import app.util.BrowserHost
import io.github.ketzalv.validationedittext.ValidationEditText

/**
 * Recovers a forgotten passcode with the recovery saved at setup (pref ForgotMethod): the e-mail,
 * or the security question (filled in) and its answer. m_2 mode 2 checks them and shows the PIN.
 */
class RetrieveEmailActivity : BrowserHost() {
    var binding: FormBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_retrieve_email, null) as ConstraintLayout
        // The content is set before the lookups below, because they use the activity's
        // findViewById and find nothing until the root is attached.
        setContentView(root)
        val formBinding = FormBinding(
            root,
            findViewById<AppCompatButton>(R.id.btnSave),
            findViewById<ValidationEditText>(R.id.edtAnswer),
            findViewById<ValidationEditText>(R.id.edit_email),
            findViewById<ValidationEditText>(R.id.edtQuestion),
            findViewById<TextView>(R.id.igsaver),
            findViewById<ImageView>(R.id.imageView13),
            findViewById<ConstraintLayout>(R.id.layoutHeader),
            findViewById<ConstraintLayout>(R.id.layoutQuestionAnswers),
            findViewById<ConstraintLayout>(R.id.layoutEmail),
            findViewById<TextInputLayout>(R.id.edtEmailInputView),
            findViewById<TextInputLayout>(R.id.edtQuestionInputView),
            findViewById<TextView>(R.id.textView40),
            findViewById<View>(R.id.view12)
        )
        binding = formBinding
        val forgotMethod = AppPrefs(this).getString("ForgotMethod")
        // This is an exact, case-sensitive match: only the string QuestionAnswer selects the
        // question form, and every other value falls to the e-mail form.
        if (forgotMethod == "QuestionAnswer") {
            formBinding.contentContainer.visibility = View.GONE
            (formBinding.errorText as TextView).setText(R.string.txt_provide_questtion_answer)
            (formBinding.phoneField as ValidationEditText).setText(AppPrefs(this).getString("questionToSave"))
        } else {
            formBinding.footerLayout.visibility = View.GONE
            (formBinding.errorText as TextView).setText(R.string.add_an_email_to_prevent_you_forgetting_the_pin)
        }
        formBinding.logoImage.setOnClickListener(ClickHandler(this, 23))
        // forgotMethod is read once in onCreate; a change to the pref while the screen is open
        // does not reach this listener.
        formBinding.submitButton.setOnClickListener(m_2(this, forgotMethod, formBinding, 2))
    }
}
