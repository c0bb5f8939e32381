/*
 * Walks the vault's passcode screens from AppStart's launch through the header's lock button. The
 * helpers find the PasscodeView by walking the window's view tree, press its digit buttons by
 * label, and idle the main looper after each code so the screen has reacted before any assertion.
 * Without saved prefs the button leads to setup. saveCode writes the same four prefs that the
 * setup test shows the setup flow storing, so the other tests start from a finished setup. Each
 * step follows the next started activity and checks its exact class.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testutil.AppStart

/**
 * The vault's passcode, from the start through the main screen header's lock button (MainClickListener
 * kind 2 opens SetupCodeActivity, which goes on to LockViewActivity once a passcode is saved):
 * set up, unlock, recover.
 */
@RunWith(RobolectricTestRunner::class)
class VaultPasscodeTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = AppStart.follow(from)
        assertEquals(type, next?.javaClass)
        return type.cast(next)
    }

    /** From the start, the lock button in the main screen's header. */
    private fun <T : Activity> lockButton(type: Class<T>): T {
        val main = AppStart.start()
        main.findViewById<View>(R.id.btnOpenLocker).performClick()
        return follow(main, type)
    }

    /**
     * Returns the first PasscodeView met in a depth-first walk of the decor view, and throws if
     * there is none.
     */
    private fun pad(activity: Activity): PasscodeView {
        fun find(v: View): PasscodeView? = v as? PasscodeView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    private fun type(activity: Activity, code: String) {
        val pad = pad(activity)
        // Searched only within the pad, so buttons elsewhere on the screen with digit labels
        // cannot match.
        fun key(v: View, label: String): Button? = (v as? Button)?.takeIf { it.text == label }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { key(g.getChildAt(it), label) } }
        code.forEach { key(pad, it.toString())!!.performClick() }
        // The clicks run synchronously; idling runs whatever the pad posted, such as moving to the
        // next screen or showing a toast.
        ShadowLooper.idleMainLooper()
    }

    private fun saveCode() = AppPrefs(context).run {
        putString2("LockPassWord", "1,2,3,4")
        putString2("ForgotMethod", "QuestionAnswer")
        putString2("questionToSave", "First pet?")
        putString2("answerToSave", "Rex")
    }

    @Test
    fun setUpPasscodeAndSecurityAnswer() {
        val setup = lockButton(SetupCodeActivity::class.java)
        // The first entry only makes the screen ask again; a matching second entry ends setup and
        // opens the forgot-credentials screen.
        type(setup, "1234")
        assertEquals(setup.getString(R.string.enter_passcode_again), setup.findViewById<View>(R.id.tv_state_setup_passcode).let { (it as com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeStatusView).text.toString() })
        type(setup, "1234")
        val forgot = follow(setup, SetupForgotCredintialsActivity::class.java)
        assertTrue(setup.isFinishing)
        assertEquals("1234", forgot.findViewById<TextView>(R.id.txtConfirmPin).text.toString())

        // The spinner click opens optionsPopup, whose txt2 entry must read as the
        // question-and-answer option.
        forgot.findViewById<View>(R.id.spinner).performClick()
        val questionEntry = forgot.optionsPopup!!.contentView.findViewById<TextView>(R.id.txt2)
        assertEquals(forgot.getString(R.string.txt_question_answer), questionEntry.text.toString())
        questionEntry.performClick()
        forgot.findViewById<EditText>(R.id.edtQuestion).setText("First pet?")
        forgot.findViewById<EditText>(R.id.edtAnswer).setText("Rex")
        // Saving writes all four prefs checked below and moves on to the vault.
        forgot.findViewById<View>(R.id.btnSave).performClick()

        val prefs = AppPrefs(context)
        assertEquals("1,2,3,4", prefs.getString("LockPassWord"))
        assertEquals("QuestionAnswer", prefs.getString("ForgotMethod"))
        assertEquals("First pet?", prefs.getString("questionToSave"))
        assertEquals("Rex", prefs.getString("answerToSave"))
        follow(forgot, PrivateVaultActivity::class.java)
    }

    @Test
    fun unlockWithTheRightCodeOnly() {
        saveCode()
        val setup = lockButton(SetupCodeActivity::class.java)
        val lock = follow(setup, LockViewActivity::class.java)

        // A wrong code shows the not-correct toast, starts nothing, and makes the forgot button
        // visible.
        type(lock, "1235")
        assertEquals(lock.getString(R.string.password_not_correct), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(lock).nextStartedActivity)
        assertEquals(View.VISIBLE, lock.findViewById<View>(R.id.btn_forgot_pass).visibility)

        // The right code then opens the vault and finishes the lock screen.
        type(lock, "1234")
        follow(lock, PrivateVaultActivity::class.java)
        assertTrue(lock.isFinishing)
    }

    @Test
    fun recoverWithTheSecurityAnswer() {
        saveCode()
        val lock = follow(lockButton(SetupCodeActivity::class.java), LockViewActivity::class.java)
        // The click goes to the container, not the inner btn_forgot_pass view.
        lock.findViewById<View>(R.id.btn_forgot_pass_container).performClick()
        val retrieve = follow(lock, RetrieveEmailActivity::class.java)
        // The recovery screen shows the saved question taken from prefs.
        assertEquals("First pet?", retrieve.findViewById<EditText>(R.id.edtQuestion).text.toString())

        retrieve.findViewById<EditText>(R.id.edtAnswer).setText("Max")
        retrieve.findViewById<View>(R.id.btnSave).performClick()
        // A wrong answer sets an error on the answer field.
        assertEquals(retrieve.getString(R.string.answer_not_matched), retrieve.findViewById<EditText>(R.id.edtAnswer).error.toString())
        assertNull(com.bumptech.glide.f_2.f?.takeIf { it.isShowing })

        retrieve.findViewById<EditText>(R.id.edtAnswer).setText("Rex")
        retrieve.findViewById<View>(R.id.btnSave).performClick()
        val dialog = com.bumptech.glide.f_2.f as AlertDialog
        assertTrue(dialog.isShowing)
        // The message must contain the saved code "1234".
        assertTrue(shadowOf(dialog).message.toString().contains("1234"))

        // The negative button leads back to SetupCodeActivity with isModify set and a setup
        // passcode view present.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val again = follow(retrieve, SetupCodeActivity::class.java)
        assertTrue(again.intent.getBooleanExtra("isModify", false))
        assertNotNull(again.findViewById(R.id.pv_setup_passcode))
    }
}
