package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.Fragments

import ab.ImagesFragment
import ab.SavedStatusFragment
import ab.VideosFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.customviews.iconswitch.IconSwitch

import db.StatusItem
import db.StatusPagerAdapter

import androidx.activity.result.contract.ActivityResultContracts

import gb.FragmentStatusBinding

import ia.ActivityUtils

import java.io.Serializable

import oa.PrefsManager

import ra.StatusViewModel

import ua.WhatsAppTutorialSheet

@SuppressLint("BinaryOperationInTimber", "LogNotTimber")
class StatusFragment : Fragment(), Serializable {
    var actionController: androidx.appcompat.view.ActionMode? = null
    var binding: FragmentStatusBinding? = null
    /**
     * Created on first access and never synchronized, so it must only be read on the main thread.
     */
    private val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        kf.a_2.a(
            this,
            StatusViewModel::class
        )
    }
    private var pagerAdapter: StatusPagerAdapter? = null
    private val handler: Handler = Handler()
    private val mhandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property so registration happens during construction, before the fragment is
     * started, which the Activity Result API requires.
     */
    private var fraManagerWS = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
    }

    private val tag = "STATUS_SAVER"

    companion object {
        /**
         * Serves both as the fallback for the "defaultWhatsapp" preference and as the starting tab
         * index, which is the images page.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Closes any open action controller before the fragment leaves the foreground.
     */
    override fun onPause() {
        actionController?.finish()
        super.onPause()
    }



    /**
     * Syncs the switch with the stored default each time the fragment returns to the foreground.
     * Any exception, including a null activity hitting the !! here, skips the rest of this block
     * but still reaches super.onResume().
     */
    override fun onResume() {
        try {
            if (activity?.let { ActivityUtils.canShowTutorial(it) }!!) {
                showTutorial(true)
            }

            context?.let { cont ->
                val preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(cont)!!
                val defaultWhatsapp = preferences.getInt("defaultWhatsapp", DEFAULT_VALUE)

                // An absent preference reads as 0 and is treated like 1, giving LEFT. 2 gives
                // RIGHT. Any other stored value leaves the switch as it was.
                when (defaultWhatsapp) {
                    1, 0 -> {
                        binding?.iconSwitch?.setChecked(IconSwitch.Checked.LEFT)
                    }

                    2 -> {
                        binding?.iconSwitch?.setChecked(IconSwitch.Checked.RIGHT)

                    }
                }
            }
        } catch (ignored: Exception) {
        }
        super.onResume()
    }

    // With isFirstTime the sheet is shown only if it was not displayed before.
    private fun showTutorial(isFirstTime: Boolean) {
        try {
            if (isFirstTime) {
                // This only reads the "displayed" flag; nothing in this file writes it.
                if (PrefsManager.getInstance(context).getBoolean("BottomSheetWAStatusToturialDisplayed")) {
                } else {
                    WhatsAppTutorialSheet().show(childFragmentManager, "BottomSheetWAStatusToturial")
                }
            } else {
                WhatsAppTutorialSheet().show(childFragmentManager, "BottomSheetWAStatusToturial")
            }
        } catch (e: Exception) {
        }
    }

    private val statusItems: ArrayList<StatusItem> = ArrayList()

    /**
     * Handles menu items forwarded through the view model. Home ends selection mode; every other
     * item goes to the Fragment's default handling.
     */
    private fun handleMenuItem(item: MenuItem) {
        when (item.itemId) {
            android.R.id.home -> {
                Log.d(tag, "optionItemSelectedHome: ")
                viewModel.isSelectionMode = false
                actionController?.finish()
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Home finishes the hosting activity, and the item is still passed on to the default handler
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentStatusBinding.inflate(inflater, container, false)

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnBack?.setOnClickListener {
            findNavController().navigateUp()
        }
        // Hides the ad container and asks for a refresh. A false value leaves the container's
        // visibility unchanged.
        viewModel.adsRemoved.observe(viewLifecycleOwner) {
            if (it) {
                binding?.includedLayoutStatusFragment?.clMainAd?.visibility = View.GONE
                viewModel.refreshUi.i(true)
            }
        }
        viewModel.menuItemSelected.observe(viewLifecycleOwner) {
            handleMenuItem(it)
        }

        viewModel.hideAdContainer.observe(viewLifecycleOwner) {
            if (it) {
                binding?.includedLayoutStatusFragment?.clMainAd?.visibility = View.GONE
            }
        }
        viewModel.activityCheck.observe(viewLifecycleOwner) {
            if (it) {
                try {
                    activity
                } catch (e: java.lang.Exception) {
                    cg.a_2.a("exceptionppp${e.message}")
                }
            }
        }
        binding?.btnInfoWhatsapp?.setOnClickListener {
            showTutorial(false)
        }

        binding?.includedLayoutStatusFragment?.let { b ->
            val viewPager = b.viewPager

            try {

                // With three pages, a limit of 3 keeps all of them alive, so getItem and the
                // adapters stay usable whichever tab is showing.
                viewPager.offscreenPageLimit = 3
                pagerAdapter = StatusPagerAdapter(childFragmentManager)
                // The order in which tabs are added fixes the indices used below: 0 images, 1
                // videos, 2 downloads. Every position check and getItem cast in this method
                // depends on that order.
                pagerAdapter!!.addFragment(ImagesFragment(), getString(R.string.tab_image))
                pagerAdapter!!.addFragment(VideosFragment(), getString(R.string.tab_videos))
                pagerAdapter!!.addFragment(SavedStatusFragment(), getString(R.string.downloads))

                viewPager.adapter = pagerAdapter

                viewPager.offscreenPageLimit = 3
                binding?.includedLayoutStatusFragment?.bottomNavigationExHome?.setupWithViewPager(viewPager)

            } catch (e: java.lang.Exception) {
            }
            // Matches the pager's initial page, index 0.
            viewModel.currentTab = DEFAULT_VALUE
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Any swipe movement, even one that settles on the same page, closes the
                    // action controller.
                    actionController?.finish()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                // Runs in three stages. An exception in either of the first two returns early and
                // skips publishing the new tab.
                override fun onPageSelected(position: Int) {

                    try {


                        actionController?.finish()
                        viewModel.isSelectionMode = false

                        viewModel.currentTab = position

                        // Chooses the empty view or the items view from the item count of the
                        // newly shown tab. A null adapter or null item list does not compare equal
                        // to 0, so the items view is shown.
                        when (position) {
                            1 -> {
                                val videosFragment =
                                    pagerAdapter!!.getItem(1) as VideosFragment
                                if (videosFragment.adapter?.items?.size == 0) {
                                    viewModel.showEmptyView.i(true)
                                    viewModel.showItemsView.i(false)
                                } else {
                                    viewModel.showEmptyView.i(false)
                                    viewModel.showItemsView.i(true)
                                }

                            }

                            2 -> {
                                val savedStatusFragment =
                                    pagerAdapter!!.getItem(2) as SavedStatusFragment
                                if (savedStatusFragment.adapter?.items?.size == 0) {
                                    viewModel.showEmptyView.i(true)
                                    viewModel.showItemsView.i(false)
                                } else {
                                    viewModel.showEmptyView.i(false)
                                    viewModel.showItemsView.i(true)
                                }
                            }

                            0 -> {
                                val imagesFragment =
                                    pagerAdapter!!.getItem(0) as ImagesFragment

                                if (imagesFragment.adapter?.items?.size == 0) {
                                    viewModel.showEmptyView.i(true)
                                    viewModel.showItemsView.i(false)

                                } else {
                                    viewModel.showItemsView.i(true)
                                    viewModel.showEmptyView.i(false)
                                }


                            }
                        }
                    } catch (e: java.lang.Exception) {
                        return
                    }

                    // Each branch checks a fixed tab's adapter: position 0 checks videos, 1 checks
                    // images, 2 checks downloads itself. If that adapter has any selected items,
                    // selection mode ends and the controller is closed and set to null.
                    try {
                        if (position == 0) {
                            try {
                                if (pagerAdapter != null) {

                                    val videosFragment =
                                        pagerAdapter!!.getItem(1) as VideosFragment

                                    if (videosFragment.adapter != null) {
                                        // The adapter was checked just above, so !! only fails if
                                        // it changes in between. That failure is caught and
                                        // logged.
                                        if (videosFragment.adapter?.getSelectedCount()!! > 0) {
                                            viewModel.isSelectionMode = false
                                            actionController!!.finish()
                                            actionController = null
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                cg.a_2.a("myExceptionnnnn2 " + e.message)
                            }
                        } else if (position == 1) {

                            try {
                                if (pagerAdapter != null) {

                                    val imagesFragment =
                                        pagerAdapter!!.getItem(0) as ImagesFragment

                                    if (imagesFragment.adapter != null) {
                                        if (imagesFragment.adapter?.getSelectedCount()!! > 0) {
                                            viewModel.isSelectionMode = false
                                            actionController?.finish()
                                            actionController = null
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                cg.a_2.a("Exception2 " + e.message)
                            }
                        } else if (position == 2) {
                            try {
                                if (pagerAdapter != null) {

                                    val savedStatusFragment =
                                        pagerAdapter!!.getItem(2) as SavedStatusFragment

                                    if (savedStatusFragment.adapter != null) {
                                        if (savedStatusFragment.adapter?.getSelectedCount()!! > 0) {
                                            viewModel.isSelectionMode = false
                                            actionController!!.finish()
                                            actionController = null
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                cg.a_2.a("myExceptionnnnn2 " + e.message)
                            }
                        }
                    } catch (ignored: java.lang.Exception) {
                        return
                    }

                    // Published last, so observers see selectedTab and refreshUi only after the
                    // empty/items state for the new tab is set.
                    try {
                        viewModel.selectedTab.i(position)
                        viewModel.refreshUi.i(true)
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            })
            // Each count observer reacts only while its own tab is current. A null count is
            // treated as non-empty, so the items view is shown.
            viewModel.videosCount.observe(viewLifecycleOwner) {
                try {
                    if (b.viewPager.currentItem == 1) {

                        if (it != null && it == 0) {
                            viewModel.showEmptyView.i(true)
                            viewModel.showItemsView.i(false)
                        } else {
                            viewModel.showEmptyView.i(false)
                            viewModel.showItemsView.i(true)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    cg.a_2.a("Exception4 23${e.message}")
                }
            }
            viewModel.imagesCount.observe(viewLifecycleOwner) {
                try {
                    if (b.viewPager.currentItem == 0) {

                        if (it != null && it == 0) {
                            viewModel.showEmptyView.i(true)
                            viewModel.showItemsView.i(false)
                        } else {
                            viewModel.showEmptyView.i(false)
                            viewModel.showItemsView.i(true)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    cg.a_2.a("Exception5 32${e.message}")
                }
            }
            viewModel.savedCount.observe(viewLifecycleOwner) {
                try {
                    if (b.viewPager.currentItem == 2) {

                        if (it != null && it == 0) {
                            viewModel.showEmptyView.i(true)
                            viewModel.showItemsView.i(false)
                        } else {
                            viewModel.showEmptyView.i(false)
                            viewModel.showItemsView.i(true)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    cg.a_2.a("Exception5 32${e.message}")
                }
            }
            // Unlike the count observers, the loaded observers only raise one flag to true. The
            // opposite flag keeps whatever value it had.
            viewModel.imagesLoaded.observe(viewLifecycleOwner) {
                try {
                    if (b.viewPager.currentItem == 0) {

                        // Requires the fragment to be visible as well as current, so a page that
                        // exists but is not on screen is ignored.
                        if ((pagerAdapter!!.getItem(0) as ImagesFragment).isVisible) {

                            val imagesFragment =
                                pagerAdapter!!.getItem(0) as ImagesFragment

                            if (imagesFragment.adapter?.items?.size == 0) {
                                viewModel.showEmptyView.i(true)
                            } else {
                                viewModel.showItemsView.i(true)
                            }
                        }


                    }
                } catch (e: Exception) {
                    cg.a_2.a("Exception18 ${e.message}")
                }

            }
            viewModel.videosLoaded.observe(viewLifecycleOwner) {
                try {
                    if (b.viewPager.currentItem == 1) {

                        if ((pagerAdapter!!.getItem(1) as VideosFragment).isVisible) {

                            val videosFragment =
                                pagerAdapter!!.getItem(1) as VideosFragment

                            if (videosFragment.adapter?.items?.size == 0) {
                                viewModel.showEmptyView.i(true)
                            } else {
                                viewModel.showItemsView.i(true)

                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    cg.a_2.a("Exception7 ${e.message}")
                }
            }

            viewModel.savedLoaded.observe(viewLifecycleOwner) {
                try {
                    if (b.viewPager.currentItem == 2) {

                        if ((pagerAdapter!!.getItem(2) as SavedStatusFragment).isVisible) {

                            val savedStatusFragment =
                                pagerAdapter!!.getItem(2) as SavedStatusFragment

                            if (savedStatusFragment.adapter?.items?.size == 0) {
                                viewModel.showEmptyView.i(true)
                            } else {
                                viewModel.showItemsView.i(true)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    cg.a_2.a("Exception7 ${e.message}")
                }
            }

            // -1 means no pending page request. After the jump, the value is reset to -1 after 500
            // ms. LiveData re-delivers its last value to a new observer, such as after the view is
            // recreated; the reset keeps that re-delivery from jumping again.
            viewModel.openPage.observe(viewLifecycleOwner) {
                if (it != -1) {
                    // Only switches pages while the fragment is attached.
                    isAdded.let { add ->
                        if (add) {
                            // Passing false for smooth scrolling switches pages without the swipe
                            // animation.
                            binding?.includedLayoutStatusFragment?.viewPager?.setCurrentItem(it, false)

                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    viewModel.openPage.i(-1)
                                },
                                500,
                            )
                        }
                    }
                }
            }
            viewModel.isSelectionMode = viewModel.isSelectionMode
            viewModel.pageToSelect.observe(viewLifecycleOwner) {
            }
            val wh = activity?.intent?.getBooleanExtra("IntentFromNotification", false)
            if (wh == true) {
            }
        }

        binding?.iconSwitch?.also { switch ->
            switch.setBackgroundColor(
                ContextCompat.getColor(switch.context, R.color.customswitch_btn_background_color)
            )
            switch.setThumbColorLeft(
                ContextCompat.getColor(switch.context, R.color.customswitch_btn_thumb_color_right)
            )
            switch.setThumbColorRight(
                ContextCompat.getColor(switch.context, R.color.customswitch_btn_thumb_color_left)
            )
            switch.setActiveTintIconLeft(
                ContextCompat.getColor(switch.context, android.R.color.white)
            )
            switch.setInactiveTintIconLeft(
                ContextCompat.getColor(switch.context, R.color.customswitch_btn_inactive_color_left)
            )
            switch.setActiveTintIconRight(
                ContextCompat.getColor(switch.context, R.color.white)
            )
            switch.setInactiveTintIconRight(
                ContextCompat.getColor(switch.context, R.color.customswitch_btn_inactive_color_right)
            )
            // Any state other than RIGHT is treated as LEFT.
            switch.setCheckedChangeListener {
                val position = when (it) {
                    IconSwitch.Checked.LEFT -> IconSwitch.Checked.LEFT
                    IconSwitch.Checked.RIGHT -> IconSwitch.Checked.RIGHT
                    else -> IconSwitch.Checked.LEFT
                }
                val currentWAType = when (position) {
                    IconSwitch.Checked.LEFT -> requireContext().getString(R.string.whatsapp_tv)
                    IconSwitch.Checked.RIGHT -> requireContext().getString(
                        R.string.business_tv
                    )
                }
            }

        }

    }
}
