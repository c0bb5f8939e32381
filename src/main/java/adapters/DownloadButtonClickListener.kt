package adapters

import android.view.View
import app.ui.DownloadLambda
import databinding.FragmentHomeBinding
import home.AdFragment

/**
 * The Home screen's Download button (kind 20): the link in the box goes through the platform check
 * and, when allowed, on to the download route.
 */
class DownloadButtonClickListener(private val kind: Int, private val target: Any, private val argument: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as AdFragment
        val binding = argument as FragmentHomeBinding
        fragment.resolveUrlPlatform(binding.etLink.text.toString(), DownloadLambda(fragment, true, 0))
    }
}
