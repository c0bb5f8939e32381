/*
 * Builds a two-step download tutorial screen. onCreateView inflates the layout, looks up each
 * required child and wraps them in a BrowserContentBinding. onViewCreated then fills steps from
 * the currentItem argument, shows the first step's description, wires the pager to
 * MediaPagerAdapter and IndicatorPageListener, styles the IndicatorView and attaches click
 * listeners to the three buttons. The pager, indicator and button setup all go through binding, so
 * onCreateView must have run first.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callback.ActionClickListener
import app.download3.MediaPagerAdapter
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.id as ViewIds
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.zhpan.indicator.IndicatorView
import androidx.core.content.ContextCompat as ColorUtil
import n6.BrowserContentBinding
import app.ui.GuideButtonClickListener as GuideClickListener

class DownloadGuideFragment : Fragment() {

    /**
     * Set in onCreateView and null before that. Every later use goes through a safe call, so a
     * missing binding skips that setup instead of failing.
     */
    @JvmField var binding: BrowserContentBinding? = null

    /**
     * Index of the tutorial to show, read from the "currentItem" argument. A null value, or one
     * outside 0..5, matches no branch of the when in onViewCreated.
     */
    var currentItem: Int? = DEFAULT_POSITION

    /**
     * Steps of the chosen tutorial. Each matched branch adds exactly two, and the indicator takes
     * its page count from this list's size.
     */
    @JvmField val steps = ArrayList<GuideModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Adds nothing to the base onCreate; all setup happens in onCreateView and onViewCreated.
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_download_guide, container, false)

        // Looks up a child view and fails with the usual binding message when it is absent
        fun <T : View> requiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        val btnContinue = requiredView<TextView>(ViewIds.btnContinue)

        val btnNext = requiredView<TextView>(ViewIds.btnNext)

        val btnSkip = requiredView<TextView>(ViewIds.btnSkip)

        val constraintLayout7 = requiredView<ConstraintLayout>(ViewIds.constraintLayout7)

        val container2 = requiredView<LinearLayout>(ViewIds.container2)

        val frameLayout3 = requiredView<FrameLayout>(ViewIds.frameLayout3)

        val guideViewPager = requiredView<ViewPager>(ViewIds.guideViewPager)

        val indicatorView = requiredView<IndicatorView>(ViewIds.indicator_view)

        val txtDescription = requiredView<TextView>(ViewIds.txtDescription)

        val txtStep = requiredView<TextView>(ViewIds.txtStep)

        val viewpagerContainer = requiredView<MaterialCardView>(ViewIds.viewpagerContainer)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
        // before binding is set.
        val root = view as ConstraintLayout
        // Arguments must follow the order of the BrowserContentBinding constructor.
        binding = BrowserContentBinding(
            root,
            btnContinue,
            btnNext,
            btnSkip,
            constraintLayout7,
            container2,
            frameLayout3,
            guideViewPager,
            indicatorView,
            txtDescription,
            txtStep,
            viewpagerContainer,
            3
        )
        return root
    }


    /**
     * The suppression covers the nullable context and activity accesses below, which are used
     * instead of requireContext or requireActivity.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(
            "TAG", "onCreateViewDownloadGuide: "
        )
        // With no arguments bundle the safe call yields null. With a bundle that lacks the key,
        // getInt returns DEFAULT_POSITION (0).
        currentItem = arguments?.getInt("currentItem", DEFAULT_POSITION)
        // Clearing first keeps the list at two entries when the view is recreated and
        // onViewCreated runs again.
        steps.clear()
        // Steps are built in a fresh list and copied in with addAll. For example, currentItem 3
        // yields two GuideModels from the twitter_ step strings and drawables, so steps.size is 2.
        steps.addAll(
            ArrayList<GuideModel>().apply {
                when (currentItem) {
                    // The DEFAULT_POSITION fallback also selects this branch. Every branch pairs
                    // the shared step_1 and step_2 titles with that branch's own description
                    // strings and drawables.
                    0 -> {
                        this.add(
                            GuideModel(
                                getString(R.string.step_1),
                                getString(R.string.fb_totorial_descreption_1),
                                R.drawable.img_fb_download_1
                            )
                        )
                        this.add(
                            GuideModel(
                                getString(R.string.step_2),
                                getString(R.string.fb_totorixal_descreption_2),
                                R.drawable.img_fb_download_2_new
                            )
                        )
                    }

                    1 -> {
                        this.add(
                            GuideModel(
                                getString(R.string.step_1),
                                getString(R.string.insta_totorial_descreption_1),
                                R.drawable.img_instagram_download_1
                            )
                        )
                        this.add(
                            GuideModel(
                                getString(R.string.step_2),
                                getString(R.string.insta_totorial_descreption_2),
                                R.drawable.img_instagram_download_2
                            )
                        )
                    }

                    2 -> {
                        this.add(
                            GuideModel(
                                getString(R.string.step_1),
                                getString(R.string.dailymottion_totorial_descreption_1),
                                R.drawable.img_dailymotion_download_1
                            )
                        )
                        this.add(
                            GuideModel(
                                getString(R.string.step_2),
                                getString(R.string.dailymotion_totorial_descreption_2),
                                R.drawable.img_dailymotion_download_2
                            )
                        )
                    }

                    3 -> {
                        this.add(
                            GuideModel(
                                getString(R.string.step_1),
                                getString(R.string.twitter_totorial_descreption_1),
                                R.drawable.img_twitter_download_1_new
                            )
                        )
                        this.add(
                            GuideModel(
                                getString(R.string.step_2),
                                getString(R.string.twitter_totorial_descreption_2),
                                R.drawable.img_twitter_download_2
                            )
                        )
                    }

                    4 -> {
                        this.add(
                            GuideModel(
                                getString(R.string.step_1),
                                getString(R.string.pinterest_totorial_descreption_1),
                                R.drawable.img_pintrest_download_1
                            )
                        )
                        this.add(
                            GuideModel(
                                getString(R.string.step_2),
                                getString(R.string.pinterest_totorial_descreption_2),
                                R.drawable.img_pintrest_download_2
                            )
                        )
                    }

                    5 -> {
                        this.add(
                            GuideModel(
                                getString(R.string.step_1),
                                getString(R.string.linkedin_totorial_descreption_1),
                                R.drawable.img_linkedin_download_1
                            )
                        )
                        this.add(
                            GuideModel(
                                getString(R.string.step_2),
                                getString(R.string.linkedin_totorial_descreption_2),
                                R.drawable.img_linkedin_download_2
                            )
                        )
                    }
                }
            },
        )
        // Runs only when a binding exists and the fragment has a context. Reading steps[0]
        // requires one of the when branches to have matched, so currentItem must be in 0..5 here.
        binding?.let {
            // The description starts on step one's text. The page listener is added before the
            // adapter is attached, and MediaPagerAdapter receives this fragment with a literal 2
            // rather than steps.size.
            context?.let { context ->
                (it.txtDescription as TextView).text = steps[0].descreption
                (it.guideViewPager as ViewPager).addOnPageChangeListener(
                    IndicatorPageListener(it, this@DownloadGuideFragment),
                )
                (it.guideViewPager as ViewPager).adapter =
                    MediaPagerAdapter(
                        this@DownloadGuideFragment,
                        2,
                    )
            }
        }

        (binding?.indicatorView as IndicatorView?)?.let {
            // Styles the indicator from its own context: resource colours for unselected and
            // selected states, a slider of _15sdp by _5sdp, fixed mode and style codes, and a page
            // count equal to steps.size, which is 2 when a branch matched.
            it.context?.let { context ->
                val textColor = ColorUtil.getColor(context, R.color.indicator_unselected_color)
                val selectedTextColor = ColorUtil.getColor(context, R.color.indicator_selected_color)
                it.setSliderColor(textColor, selectedTextColor)
                val dimension = it.resources.getDimension(R.dimen._15sdp)
                it.setSliderWidth(dimension)
                val dimension1 = it.resources.getDimension(R.dimen._5sdp)
                it.setSliderHeight(dimension1)
                it.setSlideMode(2)
                it.setIndicatorStyle(4)
                it.setPageSize(steps.size)
                // Comes after every setter, so it works from the page size and styling set above.
                it.notifyDataChanged()
            }
        }
        // The host must be a DownloadGuideActivity. A different host, or a detached fragment whose
        // activity is null, makes this cast throw.
        val activity = this.activity as DownloadGuideActivity
        // btnNext gets an ActionClickListener built from the binding. Skip and Continue share
        // GuideClickListener, built with the activity and this fragment and told apart only by the
        // final 0 or 1.
        binding?.let {
            (it.btnNext as TextView).setOnClickListener(
                ActionClickListener(
                    it,
                    1,
                )
            )
            (it.btnSkip as TextView).setOnClickListener(
                GuideClickListener(
                    activity,
                    this@DownloadGuideFragment,
                    0,
                ),
            )
            (it.btnContinue as TextView).setOnClickListener(
                GuideClickListener(
                    activity,
                    this@DownloadGuideFragment,
                    1,
                ),
            )

        }

    }

    companion object {
        /**
         * Default for currentItem and the fallback when the argument is absent; it selects the
         * first when branch.
         */
        private const val DEFAULT_POSITION = 0
    }
}
