package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button

import androidx.cardview.widget.CardView

import app.util.AllowDialogBinding
import app.download4.ContextListenerHolder
import com.applovin.impl.dispatch.clicks.ClickHandler

class AllowDialog(context: Context, onAllowClickListener: ContextListenerHolder) : Dialog(context) {

    val listener: ContextListenerHolder = onAllowClickListener
    var binding: AllowDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AllowDialogBinding.inflate(layoutInflater)
        // Must precede setContentView on the next line, or the window throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        (binding?.root as CardView?)?.let { setContentView(it) }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Width is overridden below.
        window?.setLayout(-1, -2)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val lp = this.window!!.attributes
        // The dialog takes 90% of screen width, e.g. 1080 px gives 972.
        lp.width = (0.9 * width).toInt()
        this.window?.setAttributes(lp)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 17 is Gravity.CENTER.
        this.window?.setGravity(17)
        (binding?.first as Button?)?.setOnClickListener(ClickHandler(this,10))
    }

    companion object {

        const val defaultValue = 0
    }
}
