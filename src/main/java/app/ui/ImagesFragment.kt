/*
 * Shows WhatsApp image statuses in a three-column grid, with a header, a footer that doubles as
 * the empty state, and pull-to-refresh. onViewCreated builds the adapter and grid and observes the
 * shared view model's image list and error streams. onResume calls loadStatuses to have the view
 * model rescan files, and registers a receiver for the "NewStatusUpdated" broadcast, which onPause
 * and onDestroy unregister. populateImages takes a file list, switches between grid and footer,
 * records the count in AnalyticsTracker and stops the refresh spinner. A pending delete kept in
 * AppPrefs under "positionOfImg" and "DeleteImage" is applied and cleared on each load.
 */
package app.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import app.binding.RecyclerRefreshBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import app.download.DownloadViewModel3
import app.download2.AppPrefs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.download4.AnalyticsTracker
import app.download4.GridSpacingDecoration
import app.ui.adapters.StatusItemListener
import app.ui.adapters.StatusSaverAdapter
import app.download.VersionCompat as ReceiverRegistrar
import app.download.jobs.AppLogger
import app.util.MultiEventReceiver
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WrapContentLinearLayoutManager
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.ui.StatusObserver2 as StatusObserver

class ImagesFragment : Fragment(), StatusItemListener {

    /**
     * Assigned only in onViewCreated, and read unconditionally at the end of populateImages, so
     * calling populateImages before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @JvmField var adapter: StatusSaverAdapter? = null
    /**
     * Cleared in onDestroyView because the fragment outlives its view; every use goes through a
     * safe call for that reason.
     */
    var binding: RecyclerRefreshBinding? = null
    var rootView: FrameLayout? = null

    /**
     * Koin's sharedViewModel scopes this to the host activity, so pageCount, pageIndex and
     * repository are shared with other fragments of the same activity.
     */
    private val viewModel: DownloadViewModel3 by sharedViewModel()

    @JvmName("sharedStatusViewModel")
    fun getViewModel(): DownloadViewModel3 = viewModel

    private val tag = "STATUS_SAVER"
    val logTag get() = tag

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ResultContract(), com.google.firebase.remoteconfig.a_2(9))

    /**
     * A single instance, so the object registered in onResume is the same one unregistered in
     * onPause and onDestroy.
     */
    private val statusReceiver = MultiEventReceiver(this, 6)

    /**
     * Copies the "defaultWhatsapp" preference (default 0) into viewModel.pageCount, then, while
     * the activity is not finishing, hides the footer, asks the view model to rescan and applies
     * any pending delete.
     */
    fun loadStatuses() {
        val shouldHide = activity?.let {
            com.bumptech.glide.c_2.s0(it, viewModel.pageCount, viewModel.pageIndex)
        }
        // The header is hidden only when the check returns true and pageIndex is 0, 1 or negative.
        if (shouldHide!! && viewModel.pageIndex <= 1) {
            binding?.headerLayout?.visibility = View.GONE
        }


        viewModel.pageCount = AppPrefs(context).getInt(0, "defaultWhatsapp")
        if (viewModel.pageCount != AppPrefs(context).getInt(0, "defaultWhatsapp")){
            return
        }
        activity?.let { act ->
            if (!act.isFinishing) {
                // Exceptions from the rescan or the adapter are swallowed, so a failed load leaves
                // the current UI unchanged.
                try {
                    binding?.footerLayout?.visibility = View.INVISIBLE
                    if (adapter?.items?.isEmpty()!!) {
                        activity as? WhatsappStatusActivity
                    }
                    viewModel.updateWhatsAppFiles(act)
                    val positionOfImage = AppPrefs(activity).getInt(0,"positionOfImg")
                    val deleteImage = AppPrefs(activity).getInt(0,"DeleteImage")
                    // A delete applies only when both conditions hold: positionOfImg=4 with
                    // DeleteImage=12 removes adapter item 4, while positionOfImg=4 with
                    // DeleteImage=-1 leaves the list alone.
                    if (positionOfImage >=0){
                        if (deleteImage == 12)
                        adapter?.deleteItem(positionOfImage)
                    }
                    // Both keys are reset to -1 after every attempt, so a recorded delete runs at
                    // most once and the next load fails the >= 0 test.
                    AppPrefs(activity).putInt2("positionOfImg",-1)
                    AppPrefs(activity).putInt2("DeleteImage",-1)
                } catch (_: Exception) {
                }
            }
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout must contain the views RecyclerRefreshBinding expects, including
        // swipeRefreshLayout, which onViewCreated looks up directly.
        val view = inflater.inflate(R.layout.fragment_images, container, false)
        binding = RecyclerRefreshBinding.bind(view)
        rootView = binding?.root
        return rootView!!
    }

    /**
     * Unregisters again in case onPause did not; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, which the catch absorbs.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unregisterReceiver(statusReceiver)
        } catch (c: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // showEmptyState tests rootView, so nulling it here turns that method into a no-op once
        // the view is gone.
        binding = null
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so the broadcast is delivered only while the
        // fragment is resumed.
        try {
            activity?.unregisterReceiver(statusReceiver)
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()



        try {
            Log.d(tag, "onResumeCalledImages: ")
            val act = activity
            // When the check is true the header is hidden; otherwise the header is shown,
            // imageCount is reset to 0 and the host's ad container is cleared.
            if (act != null && com.bumptech.glide.c_2.e0(act)) {
                binding?.headerLayout?.visibility = View.GONE
                AnalyticsTracker.analytics.logScreen("Images")
            } else {
                binding?.headerLayout?.visibility = View.VISIBLE
                AnalyticsTracker.analytics.logScreen("Images")
                AnalyticsTracker.imageCount = 0
                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 512")

                (activity as? WhatsappStatusActivity)?.clearAdContainer()

            }

            // Initial load

            loadStatuses()

            // Register broadcast receiver
            val filter = IntentFilter("NewStatusUpdated")
            // API 33 and above register through registerReceiverCompat; older versions use the
            // plain two-argument registerReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.let {
                    ReceiverRegistrar.registerReceiverCompat(
                        it,
                        statusReceiver,
                        filter
                    )
                }
            } else {
                activity?.registerReceiver(statusReceiver, filter)
            }
        }catch (e: Exception){
            // Any failure in header setup, loading or registration is logged with its stack trace
            // instead of crashing onResume.
            Log.e(tag, "onResume: Exception occurred - ${e.message}", e)
        }

    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated: onResumeCalledImages")


        try {
            val act = requireActivity()

            // Same header logic as onResume, so the header is correct before the first resume.
            if (!com.bumptech.glide.c_2.e0(act)) {
                binding?.headerLayout?.visibility = View.VISIBLE
                AnalyticsTracker.analytics.logScreen("Images")
                AnalyticsTracker.imageCount = 0
                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 85")

                (activity as? WhatsappStatusActivity)?.clearAdContainer()
            } else {
                binding?.headerLayout?.visibility = View.GONE
            }

            binding?.loadingFrame?.setOnClickListener(StatusClickListener(this, 0))
            // SDK_INT > 29 means API 30 and above, which shows bottomLayout with the
            // permission-needed text; API 29 and below hide it and show the storage permission
            // text.
            if (Build.VERSION.SDK_INT > 29){
                binding?.bottomLayout?.visibility = View.VISIBLE
                binding?.emptyText?.text  = (getString(R.string.txt_permission_needed_desc))
             }else{
                binding?.emptyText?.text = getString(R.string.txt_please_enable_stroage_permission)
                binding?.bottomLayout?.visibility = View.INVISIBLE

            }

            binding?.emptyFrame?.setOnClickListener(StatusClickListener(this, 1))

            swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
            binding?.recyclerView?.addItemDecoration(GridSpacingDecoration())

            WrapContentLinearLayoutManager(activity, 3)


            adapter = StatusSaverAdapter(
                activity,
                false,
                1,
                MultiActionListener(0, this),
                this
            )

            // Three columns, with per-position span sizes supplied by GridSpanLookup.
            val layoutManager = GridLayoutManager(context, 3)

            layoutManager.spanSizeLookup = GridSpanLookup(0, this)

            binding?.recyclerView?.layoutManager = layoutManager

            binding?.recyclerView?.adapter = adapter




            // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed and
            // are added afresh on each onViewCreated.
            viewModel.repository.imageStatuses.observe(
                viewLifecycleOwner,
                StatusObserver(this, 0)
            )


            // Pull-to-refresh triggers the same rescan as loadStatuses; the spinner is cleared at
            // the end of populateImages.
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.updateWhatsAppFiles(activity)
            }

            viewModel.errorMessage.observe(
                viewLifecycleOwner,
                StatusObserver(this, 1)
            )

            viewModel.repository.statusErrors.observe(
                viewLifecycleOwner,
                StatusObserver(this, 2)
            )

            val shouldHide = activity?.let {
                com.bumptech.glide.c_2.s0(it, viewModel.pageCount, viewModel.pageIndex)
            }
            if (shouldHide!!) {
                activity as? WhatsappStatusActivity
            }
        }catch (ex : Exception){

        }

    }

    /**
     * A null list and an empty list both take the empty branch: 5 files show the grid, set
     * imageCount to 5 and call setDataList(files, 2), while null shows the footer, sets imageCount
     * to 0 and calls setDataList(null, 21).
     */
    fun populateImages(files: ArrayList<FileModel>?) {
        Log.d(tag, "loadStatusForAndroid11: PopulateNow: ")



        val hasItems = files != null && files.size > 0

        if (hasItems) {
            try {
                val someView = binding?.fabFrame
                // fabFrame is hidden only if it is currently visible; its own exceptions are
                // ignored so the list still populates.
                someView?.takeIf { it.isVisible }?.also {
                    it.visibility = View.GONE // hide
                }
            } catch (_: Exception) {}

            binding?.footerLayout?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            AnalyticsTracker.analytics.logScreen("Images")
            AnalyticsTracker.imageCount = files!!.size

            (activity as? WhatsappStatusActivity)?.observeAppState()


            adapter?.setDataList(files, 2)
        } else {
            binding?.footerLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            adapter?.setDataList(files, 21)

            AnalyticsTracker.analytics.logScreen("Images")
            AnalyticsTracker.imageCount = 0
            Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 475")

            (activity as? WhatsappStatusActivity)?.clearAdContainer()

        }
        Log.d(tag, "onViewCreatedCalledLoadingDone: Images")
        activity as? WhatsappStatusActivity
        // Runs on both branches, ending any refresh started by the swipe listener.
        swipeRefreshLayout.isRefreshing = false
    }


    /**
     * Shows the footer in place of the grid, but only while the view still exists.
     */
    override fun showEmptyState() {
        if (rootView != null) {
            binding?.footerLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            AppLogger.debug(tag, "123w1231231-no00")
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
