package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentHomeBinding
import home.AdFragment

/**
 * The Home link box's watchers. Kind 2 (the binding): with text the clear button shows instead of
 * paste. Kind 3 (the fragment): with text the Download button shows and the hint row hides.
 */
class LinkTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (kind != 3) return
        val binding = (target as AdFragment).binding ?: return
        if (!s.isNullOrEmpty()) {
            binding.btnDownload.visibility = View.VISIBLE
            binding.rel.visibility = View.INVISIBLE
        } else {
            binding.btnDownload.visibility = View.INVISIBLE
            binding.rel.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (kind != 2) return
        val binding = target as FragmentHomeBinding
        if (binding.etLink.text.isNotEmpty()) {
            binding.btnCleartext.visibility = View.VISIBLE
            binding.btnPaste.visibility = View.GONE
        } else {
            binding.btnCleartext.visibility = View.GONE
            binding.btnPaste.visibility = View.VISIBLE
        }
    }
}
