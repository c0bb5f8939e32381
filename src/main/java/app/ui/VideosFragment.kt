/*
 * Shows FileModel videos in a three-column grid with pull-to-refresh, an empty-state footer and
 * header and bottom panels, backed by a shared DownloadViewModel3. onCreateView inflates
 * fragment_videos and wraps the needed children in a RecyclerRefreshBinding, and onViewCreated
 * then wires listeners, the adapter and grid, and observers on the view model's videos,
 * errorMessage and status data. showVideoList and showEmptyState switch between grid and footer
 * and keep AnalyticsTracker.totalVideos in step. onResume refreshes the panels, applies a deletion
 * recorded in AppPrefs and registers statusReceiver, which onPause and onDestroy unregister.
 */
package app.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.binding.RecyclerRefreshBinding
import app.binding.RootBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import app.ui.adapters.StatusItemListener
import app.download.DownloadViewModel3
import app.download2.AppPrefs
import app.download4.AnalyticsTracker
import app.download4.GridSpacingDecoration
import app.download.VersionCompat as ReceiverRegistrar
import app.refresh.SwipeRefreshHandler
import app.ui.adapters.StatusSaverAdapter
import app.util.MultiEventReceiver
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.id as ViewIds
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WrapContentLinearLayoutManager
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.ui.StatusObserver as VideosObserver
import app.ui.StatusClickListener as VideosClickListener
import app.ui.MultiActionListener as StatusItemCallback
import app.ui.GridSpanLookup as StatusSpanSizeLookup

class VideosFragment : Fragment(), StatusItemListener {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so fragments of that
     * activity share one instance, resolved lazily when viewModel is first read.
     */
    private val viewModelDelegate = sharedViewModel<DownloadViewModel3>()

    init {
        // Registering in the constructor meets the Activity Result rule that registration happens
        // before the fragment is created; the returned launcher is not stored.
        registerForActivityResult(
            IntentResultContract(),
            com.google.firebase.remoteconfig.a_2(10)
        )
    }

    /**
     * Registered in onResume and unregistered in onPause, for the "NewStatusUpdated" action.
     */
    private val statusReceiver = MultiEventReceiver(this, 7)

    /**
     * Set by onCreateView and nulled by onDestroyView, so each access goes through ?. and does
     * nothing while there is no view.
     */
    var binding: RecyclerRefreshBinding? = null
    /**
     * Replaced on each onViewCreated but left set after onDestroyView, so showVideoList and
     * handleDeletedVideo can still reach it then.
     */
    @JvmField var adapter: StatusSaverAdapter? = null
    /**
     * Marks whether a view exists; showEmptyState acts only while it is non-null.
     */
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Each required child is looked up by id and cast to its expected type, and the labeled run
     * block returns early at the first lookup that yields null. Views fetched only to prove they
     * exist are dropped; the rest go into RecyclerRefreshBinding. A full pass returns the root
     * from inside the block, so the throw at the end is reached only after a failed lookup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_videos, container, false)
        // Id of the child view looked up last; reported when it is missing
        var missingId = ViewIds.AllowPermissionView
        run bind@{
            val allowPermissionView =
                com.bumptech.glide.e_2.v(ViewIds.AllowPermissionView, view) as ConstraintLayout? ?: return@bind
            missingId = ViewIds.adContainerVideos
            val adContainerView = com.bumptech.glide.e_2.v(ViewIds.adContainerVideos, view) as View? ?: return@bind
            val adContainerLayout = adContainerView as ConstraintLayout
            val adContainer = RootBinding(adContainerLayout, adContainerLayout)
            missingId = ViewIds.appCompatButton
            com.bumptech.glide.e_2.v(ViewIds.appCompatButton, view) as TextView? ?: return@bind
            missingId = ViewIds.btnAction
            com.bumptech.glide.e_2.v(ViewIds.btnAction, view) as TextView? ?: return@bind
            missingId = ViewIds.btnAllowPermission
            val allowPermissionButton =
                com.bumptech.glide.e_2.v(ViewIds.btnAllowPermission, view) as FrameLayout? ?: return@bind
            missingId = ViewIds.btnWatchStatus
            val watchStatusButton =
                com.bumptech.glide.e_2.v(ViewIds.btnWatchStatus, view) as FrameLayout? ?: return@bind
            missingId = ViewIds.constraintLayout4
            val permissionLayout =
                com.bumptech.glide.e_2.v(ViewIds.constraintLayout4, view) as ConstraintLayout? ?: return@bind
            missingId = ViewIds.constraintLayout5
            com.bumptech.glide.e_2.v(ViewIds.constraintLayout5, view) as ConstraintLayout? ?: return@bind
            missingId = ViewIds.frame_native_videos_new_one
            val nativeAdFrame =
                com.bumptech.glide.e_2.v(ViewIds.frame_native_videos_new_one, view) as FrameLayout? ?: return@bind
            missingId = ViewIds.guideline
            com.bumptech.glide.e_2.v(ViewIds.guideline, view) as Guideline? ?: return@bind
            missingId = ViewIds.imageView7
            com.bumptech.glide.e_2.v(ViewIds.imageView7, view) as ImageView? ?: return@bind
            missingId = ViewIds.imageView77
            com.bumptech.glide.e_2.v(ViewIds.imageView77, view) as ImageView? ?: return@bind
            missingId = ViewIds.rv_videos
            val videosRecycler =
                com.bumptech.glide.e_2.v(ViewIds.rv_videos, view) as RecyclerView? ?: return@bind
            missingId = ViewIds.swipeRefreshLayout2
            val swipeRefresh =
                com.bumptech.glide.e_2.v(ViewIds.swipeRefreshLayout2, view) as SwipeRefreshLayout? ?: return@bind
            missingId = ViewIds.textView23
            com.bumptech.glide.e_2.v(ViewIds.textView23, view) as TextView? ?: return@bind
            missingId = ViewIds.textView233
            com.bumptech.glide.e_2.v(ViewIds.textView233, view) as TextView? ?: return@bind
            missingId = ViewIds.textView24
            val descriptionText =
                com.bumptech.glide.e_2.v(ViewIds.textView24, view) as TextView? ?: return@bind
            missingId = ViewIds.textView244
            com.bumptech.glide.e_2.v(ViewIds.textView244, view) as TextView? ?: return@bind
            missingId = ViewIds.textView255
            com.bumptech.glide.e_2.v(ViewIds.textView255, view) as TextView? ?: return@bind
            missingId = ViewIds.textView266
            com.bumptech.glide.e_2.v(ViewIds.textView266, view) as TextView? ?: return@bind
            missingId = ViewIds.textView30
            com.bumptech.glide.e_2.v(ViewIds.textView30, view) as TextView? ?: return@bind
            missingId = ViewIds.top_constarnt
            com.bumptech.glide.e_2.v(ViewIds.top_constarnt, view) as ConstraintLayout? ?: return@bind
            missingId = ViewIds.tv_no_image
            val noItemsLayout =
                com.bumptech.glide.e_2.v(ViewIds.tv_no_image, view) as ConstraintLayout? ?: return@bind
            // The layout root must be a FrameLayout; any other type throws ClassCastException
            // instead of the missing-view error below.
            val root = view as FrameLayout
            binding = RecyclerRefreshBinding(
                root,
                allowPermissionView,
                adContainer,
                allowPermissionButton,
                watchStatusButton,
                permissionLayout,
                nativeAdFrame,
                videosRecycler,
                swipeRefresh,
                descriptionText,
                noItemsLayout
            )
            rootView = root
            return root
        }
        // getResourceName gives the package:type/entry form, so a missing btnAction yields
        // "Missing required view with ID: <package>:id/btnAction".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All work after super sits in one try with an empty catch, so the first exception silently
     * skips every later step, including adapter and observer setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var isNotPremium: Boolean
        super.onViewCreated(view, savedInstanceState)
        Log.e("CALL_ONCREATE", "onViewCreated: ")
        try {
            // The let yields null when the fragment is detached and !! throws on it; otherwise the
            // flag is the negation of c_2.e0 for the activity.
            isNotPremium = activity?.let { act ->
                !com.bumptech.glide.c_2.e0(act)
            }!!
            // True shows the header, resets totalVideos to 0 and clears a WhatsappStatusActivity
            // host's ad container; false hides the header. onResume repeats this block.
            if (isNotPremium) {
                binding?.headerLayout?.visibility = View.VISIBLE
                AnalyticsTracker.logger.i("Videos")
                AnalyticsTracker.totalVideos = 0
                (activity as? WhatsappStatusActivity)?.clearAdContainer()
            } else {
                binding?.headerLayout?.visibility = View.GONE
            }
            // Above API 29 the bottom layout is shown with the permission-needed text; on 29 and
            // below the text asks for storage permission and the layout turns INVISIBLE, keeping
            // its space.
            if (Build.VERSION.SDK_INT > 29) {
                binding?.bottomLayout?.visibility = View.VISIBLE
                binding?.emptyText?.text = this.getString(R.string.txt_permission_needed_desc)
            } else {
                binding?.emptyText?.text =
                    this.getString(R.string.txt_please_enable_stroage_permission)
                binding?.bottomLayout?.visibility = View.INVISIBLE
            }
            binding?.loadingFrame?.setOnClickListener(
                VideosClickListener(this, 0)
            )
            binding?.emptyFrame?.setOnClickListener(
                VideosClickListener(this, 1)
            )
            rootView = view
            val swipe: SwipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout2)
            binding?.recyclerView?.addItemDecoration(GridSpacingDecoration())
            WrapContentLinearLayoutManager(getActivity(), 3)
            adapter = StatusSaverAdapter(
                getActivity(),
                false,
                1,
                StatusItemCallback(2, this),
                this
            )
            // StatusSpanSizeLookup returns, per adapter position, how many of the three spans that
            // item covers.
            val manager = GridLayoutManager(context, 3)
            manager.setSpanSizeLookup(
                StatusSpanSizeLookup(2, this)
            )
            binding?.recyclerView?.layoutManager = manager
            binding?.recyclerView?.adapter = adapter
            // The observers are bound to getViewLifecycleOwner, so they are removed at
            // onDestroyView and a fresh set comes with the next view rather than piling up on the
            // fragment.
            viewModel.repository.videos.observe(
                this.getViewLifecycleOwner(),
                VideosObserver(this, 0)
            )
            viewModel.errorMessage.observe(
                this.getViewLifecycleOwner(),
                VideosObserver(this, 1)
            )
            // Pull-to-refresh goes to SwipeRefreshHandler; showVideoList stops the spinner when it
            // receives an empty or null list.
            binding?.refreshLayout?.setOnRefreshListener(
                SwipeRefreshHandler(this, 12)
            )
            viewModel.repository.status.observe(
                this.getViewLifecycleOwner(),
                VideosObserver(this, 2)
            )
        } catch (e: Exception) {
        }
    }

    val viewModel: DownloadViewModel3
        get() = viewModelDelegate.value as DownloadViewModel3

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Acts only while a view exists: shows the footer, hides the grid, resets totalVideos to 0 and
     * clears a WhatsappStatusActivity host's ad container.
     */
    override fun showEmptyState() {
        if (rootView != null) {
            binding?.footerLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            AnalyticsTracker.logger.i("Videos")
            app.download4.AnalyticsTracker.totalVideos = 0
            val statusActivity = activity as? WhatsappStatusActivity
            if (statusActivity != null) {
                statusActivity.clearAdContainer()
            }
        }
    }

    /**
     * May hide the header, asks the view model to reload via loadStories, then removes the adapter
     * row stored under positionOfVid only when that value is 0 or more and DeleteVideo equals 13.
     * Both keys are then written as -1, which fails the position test, so one deletion is applied
     * once. Example: positionOfVid 4 and DeleteVideo 13 remove row 4; the next call reads -1 and
     * removes nothing. Any exception ends the method silently.
     */
    fun handleDeletedVideo() {
        try {
            val act = this.getActivity()
            val v1 = act?.let {
                // The header is hidden when c_2.s0 returns true for pageCount and pageIndex and
                // pageIndex is at most 1; a detached activity makes !! throw and skips the whole
                // method.
                com.bumptech.glide.c_2.s0(
                    it,
                    viewModel.pageCount,
                    viewModel.pageIndex
                )
            }!!
            if (v1 && viewModel.pageIndex <= 1) {
                binding?.headerLayout?.visibility = View.GONE
            }
            if (this.getActivity() != null) {
                // With no adapter this !! throws, so the reload and the preference reset below are
                // skipped too.
                val v0 = this.adapter?.items?.isEmpty()!!
                if (v0) {
                    (this.getActivity() as? WhatsappStatusActivity)
                }
                viewModel.loadStories(this.getActivity())
                val deletedPosition = AppPrefs(this.getActivity()).getInt(0, "positionOfVid")
                val v2_1 = AppPrefs(this.getActivity()).getInt(0, "DeleteVideo")
                if (deletedPosition >= 0 && v2_1 == 13) {
                    this.adapter?.deleteItem(deletedPosition)
                }
                AppPrefs(this.getActivity()).putInt2("positionOfVid", -1)
                AppPrefs(this.getActivity()).putInt2("DeleteVideo", -1)
            }
        } catch (err: Exception) {
        }
    }

    /**
     * A non-empty list hides the extra view if shown, swaps the footer for the grid, sets
     * totalVideos to the list size, calls observeAppState on a WhatsappStatusActivity host and
     * hands the list to the adapter with 6. A null or empty list shows the footer, hides the grid,
     * passes the list on with 61, sets totalVideos to 0, clears the host's ad container and stops
     * the refresh spinner. Example: five items make totalVideos 5.
     */
    fun showVideoList(videoList: ArrayList<*>?) {
        if (videoList != null && videoList.size > 0) {
            try {
                // These casts use as, so an extraView that is not a RootBinding throws
                // ClassCastException; the catch ignores it and the update goes on.
                if ((binding?.extraView as RootBinding?)?.rootLayout != null && (binding?.extraView as RootBinding?)?.rootLayout?.getVisibility() == View.VISIBLE) {
                    (binding?.extraView as RootBinding?)?.rootLayout?.setVisibility(View.GONE)
                }
            } catch (e2: Exception) {
            }
            binding?.footerLayout?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            app.download4.AnalyticsTracker.previousCount
            AnalyticsTracker.logger.i("Videos")
            app.download4.AnalyticsTracker.totalVideos = videoList.size
            val wsAct = this.activity as? WhatsappStatusActivity
            if (wsAct != null) {
                wsAct.observeAppState()
            }
            val currentAdapter = this.adapter

            if (currentAdapter != null) {
                // The cast is unchecked under type erasure, so an element of another type fails
                // only when it is read as a FileModel.
                currentAdapter.setDataList(
                    videoList as ArrayList<FileModel>,
                    6
                )
            }
        } else {
            binding?.footerLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            // A null list passes through the nullable cast, so the adapter receives null rather
            // than an empty list.
            adapter?.setDataList(videoList as ArrayList<FileModel>?, 61)
            app.download4.AnalyticsTracker.previousCount
            AnalyticsTracker.logger.i("Videos")
            app.download4.AnalyticsTracker.totalVideos = 0
            val ac = this.activity as? WhatsappStatusActivity
            if (ac != null) {
                ac.clearAdContainer()
            }
            binding?.refreshLayout?.isRefreshing = false
            Log.d("TAG", "onViewCreatedCalledLoadingDone: Videos")
            this.activity as? WhatsappStatusActivity
        }
        Log.d("TAG", "onViewCreatedCalledLoadingDone: Videos")
        this.activity as? WhatsappStatusActivity
    }

    /**
     * Unregisters again in case onPause did not; the catch absorbs the IllegalArgumentException
     * Android throws for a receiver that is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            this.getActivity()?.unregisterReceiver(this.statusReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Drops view references so the old hierarchy can be collected; binding-based updates do
     * nothing until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        try {
            this.getActivity()?.unregisterReceiver(this.statusReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Reapplies the header and permission-text logic of onViewCreated each time the fragment
     * returns, then applies any pending deletion and registers statusReceiver.
     */
    public override fun onResume() {
        super.onResume()
        Log.d("TAG", "onResumeCalledVideos: ")
        val isNotPremium = this.activity?.let { act ->
            !com.bumptech.glide.c_2.e0(act)
        }!!
        if (isNotPremium) {
            binding?.headerLayout?.visibility = View.VISIBLE
            AnalyticsTracker.logger.i("Videos")
            app.download4.AnalyticsTracker.totalVideos = 0
            val ac = this.activity as? WhatsappStatusActivity
            if (ac != null) {
                ac.clearAdContainer()
            }
        } else {
            binding?.headerLayout?.visibility = View.GONE
        }
        if (Build.VERSION.SDK_INT > 29) {
            binding?.bottomLayout?.visibility = View.VISIBLE
            binding?.emptyText?.text = this.getString(R.string.txt_permission_needed_desc)
        } else {
            binding?.emptyText?.text = this.getString(R.string.txt_please_enable_stroage_permission)
            binding?.bottomLayout?.visibility = View.INVISIBLE
        }
        if (this.getActivity() != null) {
            this.handleDeletedVideo()
        }
        try {
            // From API 33, where the RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED flags exist,
            // registration goes through ReceiverRegistrar.registerReceiverCompat and the return
            // skips the direct call below; older versions call registerReceiver on the activity.
            if (Build.VERSION.SDK_INT >= 33) {
                val act = this.getActivity()
                if (act != null) {
                    ReceiverRegistrar.registerReceiverCompat(
                        act,
                        this.statusReceiver,
                        IntentFilter("NewStatusUpdated")
                    )
                }
                return
            }
            var act2: Context? = this.getActivity()
            act2?.registerReceiver(
                statusReceiver,
                IntentFilter("NewStatusUpdated")
            )
        } catch (e: Exception) {
        }
    }
}
