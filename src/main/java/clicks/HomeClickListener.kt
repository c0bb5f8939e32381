package clicks

import android.view.View
import app.download4.AppUtils
import databinding.FragmentHomeBinding
import home.AdFragment

/**
 * Home screen buttons. Kind 3: paste the clipboard's link into the box; kind 4: clear the box.
 */
class HomeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val fragment = target as AdFragment
                fragment.checkPastedText(AppUtils.getClipboardText(view.context), true)
            }
            else -> {
                val binding = target as FragmentHomeBinding
                binding.etLink.text?.clear()
            }
        }
    }
}
