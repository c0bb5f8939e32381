/*
 * Shows a settings list in a RecyclerView. onCreateView inflates the layout and wraps the root and
 * list in an ActivityVideoPlayerBinding. onViewCreated adds a touch listener and attaches a
 * SettingsAdapter built from the shared view model's theme flag. Each onResume launches a
 * UserListUpdater for this fragment. Both later steps run only when onCreateView has set binding.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadViewModel
import app.ui.adapters.SettingsAdapter
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.id as ViewIds
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import v4.ActivityVideoPlayerBinding
import app.ui.ActivityUtils as PagerTouchGuard

class SettingsFragment : Fragment() {

    var binding: ActivityVideoPlayerBinding? = null

    var adapter: SettingsAdapter? = null

    /**
     * This and secondaryViewModel both resolve DownloadViewModel through Koin's sharedViewModel,
     * which scopes it to the host activity. NONE skips locking, so the first access has to happen
     * on a single thread.
     */
    val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<DownloadViewModel>().value
    }
    val secondaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<DownloadViewModel>().value
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_settings_new_ui, container, false)
        val id: Int = ViewIds.settingOptionsList
        // Throws with the resource name when the layout lacks the list.
        val settingOptionsList = view.findViewById<RecyclerView>(id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id
                )
            )
        )
        val root = view as ConstraintLayout
        // The root cast requires the layout's root to be a ConstraintLayout.
        binding = ActivityVideoPlayerBinding(29, root, settingOptionsList)
        return root
    }


    override fun onResume() {
        super.onResume()
        binding?.let {
            // Runs on every resume, including returns from other screens, and only once a binding
            // exists. The coroutine belongs to the fragment's lifecycleScope, so it is cancelled
            // on destroy.
            lifecycleScope.launch {
                UserListUpdater(this@SettingsFragment).update()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            (it.settingOptionsList as RecyclerView).addOnItemTouchListener(
                PagerTouchGuard(1, this@SettingsFragment),
            )
            with(it.settingOptionsList as RecyclerView) {
                layoutManager = LinearLayoutManager(this@SettingsFragment.context)
                // The adapter is built only when the fragment has a context. Without one, the list
                // gets a null adapter, and also sets the fragment's adapter field to that same
                // null.
                adapter = this@SettingsFragment.context?.let { context ->
                    SettingsAdapter(
                        settingsViewModel.repository.themeEnabled,
                        context,
                        OwnerHolder(this@SettingsFragment),
                    )
                }.also { this@SettingsFragment.adapter = it }
            }
        }
    }
}
