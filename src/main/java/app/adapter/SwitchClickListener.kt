/*
 * Runs one of many unrelated click actions, chosen by the kind code given at construction, and
 * casts target and argument to whatever types that kind expects. The actions include dismissing
 * dialogs, starting download work from browser screens when no loading animation is showing,
 * toggling or picking entries in quality lists, routing settings entries, sharing a saved story or
 * post item, and resolving typed text on the home screen. Nothing is kept between clicks: each
 * action reads only the two constructor values and the clicked view. If a kind is paired with the
 * wrong argument types, the cast throws ClassCastException when the view is tapped, not when the
 * listener is built.
 */
package app.adapter

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.databinding.BottomSheetDownloadedSortBinding
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity

import app.binding.BrowserMotionBinding
import app.binding.FormBinding
import app.binding.HeaderBinding
import app.binding.NativeAdBinding

import app.browser.tasks.DailyMotionCoroutineTask
import app.browser.tasks.PintrestDialogCoroutine
import app.browser.tasks.TwitterCoroutineTask

import app.actions.ActionHandler

import app.callback.ExitConfirmDialog

import app.dialogs.ConfirmDialog
import app.dialogs.RateUsDialog

import app.download2.AppPrefs
import app.download2.ClientHolder

import app.download3.ActivityRef
import app.download3.DialogRef
import app.download3.QualitySelectionSheet
import app.download3.SortBottomSheetFragment

import app.download4.AppUtils
import app.download4.logDebug

import app.downloads.ui.PrivateVaultSelectionJob
import app.downloads.ui.SelectAllCoroutine
import app.downloads.ui.VaultActionHandler


import app.ui.DownloadedVideosFragment
import home.AdFragment as HomeFragment
import app.ui.MultiActionListener
import app.ui.SafeDismissListener
import app.ui.SubscriptionCoroutineTask

import app.ui.adapters.LanguageAdapter
import app.ui.adapters.LanguageViewHolder
import app.ui.adapters.PostQualityViewHolder
import app.ui.adapters.QualityViewHolder
import app.ui.adapters.SettingsAdapter
import app.ui.adapters.SettingsItem
import app.ui.adapters.SettingsViewHolder
import app.ui.adapters.VideoQualityAdapter

import content.BrowserContentBinding
import databinding.ActivityBrowserBinding

import dispatchers.DispatcherHolder
import kotlinx.coroutines.CoroutineScope

import app.model.Platform

import app.binding.RenameDialogBinding


/**
 * kind picks the branch inside onClick, and target and argument mean something different for each
 * kind. Any kind without its own branch, including 0, 1 and 15, falls into the else branch. That
 * branch treats target as the home fragment and argument as a FormBinding, so an unmatched kind
 * with other types throws on the cast.
 */
class SwitchClickListener(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // (Kinds 0 and 1 were the music player's song row and a library dismiss wrapper that the
            // optimizer merged in; nothing in the app builds them.)
            2 -> {
                // The cast to AlertDialog is nullable, so target may be null. The Activity cast is
                // not nullable, so a null argument throws.
                val alertDialog = target as AlertDialog?
                val activity = argument as Activity
                // A null dialog is ignored, and so is any dialog whose activity is already
                // finishing.
                if (alertDialog != null && !activity.isFinishing()) {
                    alertDialog.dismiss()
                }
            }

            3 -> {
                val rateUsDialog = target as RateUsDialog
                // The ClientHolder's second value must be a TextView, namely the tapped button's
                // label, because that text alone decides which path runs below.
                val clientHolder = argument as ClientHolder
                // A failed dismiss is printed and then ignored, so the label checks and the
                // finishing below still run.
                try {
                    rateUsDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The label is compared with localized resource strings, so the match works in
                // whichever language is active. The feedback path sends the feedback email and
                // then finishes the activity, except when finishOnDismiss is set.
                if ((clientHolder.second as TextView).getText() == rateUsDialog.getContext().getResources().getString(R.string.feedback)) {
                    AppUtils.sendFeedbackEmail(rateUsDialog.activity, 0.0f)
                    if (rateUsDialog.finishOnDismiss) {
                        return
                    }
                    rateUsDialog.activity.finish()
                    return
                }
                // The exit label and every other non-feedback label reach finish() the same way.
                // So every path finishes the activity, except feedback while finishOnDismiss is
                // set.
                if ((clientHolder.second as TextView).getText() != rateUsDialog.getContext().getResources().getString(R.string.exit)) {
                    rateUsDialog.activity.finish()
                    return
                }
                rateUsDialog.activity.finish()
            }

            4 -> {
                val binding = target as BrowserMotionBinding
                val dailyMotionBrowserFragment = argument as DailyMotionBrowserFragment
                AppUtils.disableViewTemporarily(view)
                // While the loading animation shows, the tap does nothing, and
                // isDownloading is only set on the path that starts a task.
                if ((binding.includedBrowser.loadingAnimation as LottieAnimationView).getVisibility() != View.VISIBLE) {
                    // Only postId, shortCode, originalLink and postsList are carried over from the
                    // current postModel, and platform is fixed at 3. The new model then replaces
                    // the old one before the task starts.
                    val localPostModel = LocalPostModel()
                    localPostModel.postId = dailyMotionBrowserFragment.postModel?.postId
                    localPostModel.shortCode = dailyMotionBrowserFragment.postModel?.shortCode
                    localPostModel.platform = 3
                    localPostModel.originalLink = dailyMotionBrowserFragment.postModel?.originalLink
                    val postsList = dailyMotionBrowserFragment.postModel?.postsList ?: return
                    // The tap does nothing when postModel or its postsList is null, and postModel
                    // is not replaced.
                    localPostModel.postsList = postsList
                    LocalPostModel()
                    dailyMotionBrowserFragment.postModel = localPostModel
                    try {
                        // An exception thrown while starting the task is swallowed, so
                        // isDownloading below is set to true even when no task started.
                        e_2.X(c_2.a0(dailyMotionBrowserFragment), DispatcherHolder.dispatcher, 0, DailyMotionCoroutineTask(dailyMotionBrowserFragment, null), 2)
                    } catch (e: Exception) {
                    }
                    dailyMotionBrowserFragment.viewModel.value.repository.isDownloading.i(true)
                }
            }

            5 -> {
                val binding = target as BrowserMotionBinding
                val linkedInBrowserActivity = argument as LinkedInBrowserActivity
                // Unlike kinds 4, 6 and 7, this kind launches no task here and does not disable
                // the view. The activity's startBackgroundWork does the work, and then
                // isDownloading is set.
                if ((binding.includedBrowser.loadingAnimation as LottieAnimationView).getVisibility() != View.VISIBLE) {
                    linkedInBrowserActivity.startBackgroundWork()
                    linkedInBrowserActivity.viewModel.value.repository.isDownloading.i(true)
                }
            }

            6 -> {
                // This kind takes an ActivityBrowserBinding instead of a BrowserMotionBinding. Its
                // view model is reached directly, without going through value.
                val binding = target as ActivityBrowserBinding
                val pintrestBrowserActivity = argument as PintrestBrowserActivity
                if ((binding.includedBrowser.loadingAnimation as LottieAnimationView).getVisibility() != View.VISIBLE) {
                    try {
                        // As in kind 4, a failure to start the task is silently dropped, and the
                        // download flag is still raised afterwards.
                        e_2.X(c_2.a0(pintrestBrowserActivity), DispatcherHolder.dispatcher, 0, PintrestDialogCoroutine(pintrestBrowserActivity), 2)
                    } catch (e: Exception) {
                    }
                    pintrestBrowserActivity.viewModel.repository.isDownloading.i(true)
                }
            }

            7 -> {
                val binding = target as BrowserMotionBinding
                val twitterBrowserActivity = argument as TwitterBrowserActivity
                if ((binding.includedBrowser.loadingAnimation as LottieAnimationView).getVisibility() != View.VISIBLE) {
                    try {
                        // The task gets null as its second argument, the same shape as the task in
                        // kind 4. Any exception from starting it is ignored.
                        e_2.X(c_2.a0(twitterBrowserActivity), DispatcherHolder.dispatcher, 0, TwitterCoroutineTask(twitterBrowserActivity, null), 2)
                    } catch (e: Exception) {
                    }
                    twitterBrowserActivity.viewModel.repository.isDownloading.i(true)
                }
            }

            8 -> {
                val downloadedVideosActivity = target as DownloadedVideosActivity
                val binding = argument as BrowserContentBinding
                // The select-all work is started by calling run() directly on the click thread;
                // this branch does not launch it in any scope.
                SelectAllCoroutine(downloadedVideosActivity, binding).run()
            }

            9 -> {
                val downloadedVideosActivity2 = target as DownloadedVideosActivity
                // An open popup is closed before the confirm dialog appears. A null popupWindow is
                // skipped.
                val popupWindow = downloadedVideosActivity2.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
                val mainDownloadedItemDbModel = argument as MainDownloadedItemDbModel
                val confirmDialog = ConfirmDialog(downloadedVideosActivity2)
                confirmDialog.title = downloadedVideosActivity2.getResources().getString(R.string.delete_)
                confirmDialog.message = downloadedVideosActivity2.getResources().getString(R.string.delete_post_msg_new)
                confirmDialog.positiveText = downloadedVideosActivity2.getString(R.string.delete)
                // Slot 0 holds the handler that receives this item, and slot 1 only dismisses the
                // dialog. Cancelling therefore leaves the item as it was.
                confirmDialog.listeners[0] = VaultActionHandler(downloadedVideosActivity2, mainDownloadedItemDbModel, 0)
                confirmDialog.listeners[1] = app.dialogs.DialogButton { it.dismiss() }
                confirmDialog.show()
            }

            10 -> {
                val privateVaultActivity = target as PrivateVaultActivity
                val headerBinding = argument as HeaderBinding
                AppUtils.disableViewTemporarily(view)
                // Unlike the browser kinds, this launch is not wrapped in try, so an exception
                // here propagates out of onClick.
                e_2.X(c_2.a0(privateVaultActivity), DispatcherHolder.dispatcher, 0, PrivateVaultSelectionJob(privateVaultActivity, headerBinding, null) as suspend CoroutineScope.() -> Unit, 2)
            }

            11 -> {
                val videoQualityAdapter = target as VideoQualityAdapter
                val qualityViewHolder = argument as QualityViewHolder
                val localPostModel2 = videoQualityAdapter.postModel
                // The holder's absolute position indexes postsList directly, so the list order
                // must match the adapter rows. A position outside the list makes get throw; it is
                // not skipped.
                val postModel = localPostModel2?.postsList?.get(qualityViewHolder.getAbsoluteAdapterPosition())
                if (postModel != null) {
                    val localPostModel3 = videoQualityAdapter.postModel
                    // This flips the tapped entry's selected flag, so two taps restore the first
                    // state, and other entries keep their flags. For example, entries [false,
                    // true] with a tap on row 0 become [true, true]. Kind 13 works differently and
                    // leaves only one entry selected.
                    val selected = localPostModel3?.postsList?.get(qualityViewHolder.getAbsoluteAdapterPosition())?.let { !it.selected }
                    postModel.selected = selected!!
                }
                // (The first commit then set a select-all icon on the quality sheet; the sheet's
                // layout (bs_insta_video_quality_selection) has none, so that step is left out.)
                videoQualityAdapter.notifyDataSetChanged()
            }

            12 -> {
                val settingsAdapter = target as SettingsAdapter
                val holder = argument as SettingsViewHolder
                val listener = settingsAdapter.itemClickListener
                // The row is looked up with getAdapterPosition, not the absolute position used in
                // kinds 11 and 13. A holder that is no longer bound reports -1, which get cannot
                // index.
                val settingsItem = settingsAdapter.items.get(holder.getAdapterPosition())
                val settingsOption = (settingsItem as SettingsItem).settingsOption
                // The listener's owner fragment supplies the context, resources, activity and
                // coroutine scope for every option below.
                val fragment = listener.owner
                // Settings options are handled by their position in the enum
                when (settingsOption.ordinal) {
                    // Ordinal 0 and any ordinal above 7 do nothing.
                    0 -> {
                    }
                    1 -> {
                        val intent = Intent(fragment.requireContext(), LanguageSettingsActivity::class.java)
                        intent.putExtra("isFromSettings", true)
                        fragment.startActivity(intent)
                    }
                    2 -> {
                        // Logout is not done here. Only a confirm dialog is shown, and nothing
                        // changes until one of its listeners runs.
                        val confirmDialog = ConfirmDialog(fragment.requireContext())
                        confirmDialog.title = fragment.getResources().getString(R.string.logoutInsta)
                        confirmDialog.message = fragment.getResources().getString(R.string.logout_msg)
                        confirmDialog.positiveText = fragment.getResources().getString(R.string.confirm)
                        confirmDialog.listeners[0] = MultiActionListener(1, fragment)
                        confirmDialog.listeners[1] = SafeDismissListener()
                        confirmDialog.show()
                    }
                    3 -> {
                        fragment.startActivity(Intent(fragment.requireContext(), DownloadGuideActivity::class.java))
                    }
                    4 -> {
                        // The subscription task is launched before the store page opens, and the
                        // launch is not guarded. If it throws, the page is never opened.
                        e_2.X(c_2.a0(fragment), DispatcherHolder.dispatcher, 0, SubscriptionCoroutineTask(fragment, null), 2)
                        try {
                            // A VIEW intent for the subscriptions page is tried first. If starting
                            // it throws, the same address goes to openUrlInBrowser, and a second
                            // failure is only printed. A detached fragment makes getActivity()
                            // null, so the first try does nothing, and no fallback runs because
                            // nothing was thrown.
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"))
                            fragment.getActivity()?.startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                e.printStackTrace()
                                AppUtils.openUrlInBrowser(fragment.requireActivity(), "https://play.google.com/store/account/subscriptions")
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                    5 -> {
                        try {
                            // requireActivity throws on a detached fragment. That failure and any
                            // failure to show the dialog are printed and swallowed.
                            RateUsDialog(fragment.requireActivity(), true).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    6 -> {
                        AppUtils.shareApp(fragment.requireContext(), null)
                    }
                    7 -> {
                        // The privacy policy is not opened when the fragment has no activity, for
                        // example after it is detached.
                        val activity = fragment.getActivity()
                        if (activity != null) {
                            AppUtils.openPrivacyPolicy(activity)
                        }
                    }
                    else -> {
                    }
                }
            }

            13 -> {
                val holder = target as PostQualityViewHolder
                val videoQualityAdapter2 = argument as VideoQualityAdapter
                val adapterPosition = holder.getAbsoluteAdapterPosition()
                // -1 is RecyclerView.NO_POSITION, which a holder reports once it is no longer
                // bound. Such taps are logged under the adapter's TAG and ignored.
                if (adapterPosition == -1 || adapterPosition < 0) {
                    Log.e(videoQualityAdapter2.TAG, "Invalid adapter position: $adapterPosition")
                } else {
                    val localPostModel4 = videoQualityAdapter2.postModel
                    val postsList = localPostModel4?.postsList
                    if (postsList != null) {
                        // Every entry is cleared before one is set, so this kind is a single
                        // choice, unlike the toggle in kind 11. With entries [true, false, false]
                        // and a tap on row 2, the result is [false, false, true].
                        for (postContentModel in postsList) {
                            postContentModel.selected = false
                        }
                    }
                    val localPostModel5 = videoQualityAdapter2.postModel
                    // getOrNull lets a position past the end of the list leave every entry cleared
                    // instead of throwing.
                    val postModel3 = localPostModel5?.postsList?.getOrNull(adapterPosition)
                    if (postModel3 != null) {
                        postModel3.selected = true
                    }
                    // clickListener must be an ActivityRef whose activity is the quality sheet,
                    // otherwise this cast throws. The sheet's binding may be null, and then no
                    // label is updated.
                    val activityRef = videoQualityAdapter2.clickListener as ActivityRef
                    val localPostModel6 = videoQualityAdapter2.postModel
                    val postModel4 = localPostModel6?.postsList?.getOrNull(adapterPosition)
                    val videoQualityBottomSheet = activityRef.activity
                    // The sheet's file-name label (its header, textView12; the layout has no
                    // quality label) follows the chosen entry. A null entry or field shows as
                    // empty text.
                    val textView2 = videoQualityBottomSheet.binding?.textView12
                    textView2?.setText(postModel4?.storageFileName)
                    // The chosen entry's resolution, file name and path are printed to standard
                    // output. A missing entry prints null for each of them.
                    val s = "QualitySelected: resolution: " + postModel4?.qualitySize
                    val printStream = System.out
                    printStream.println(s)
                    printStream.println("QualitySelected: storageFileName: " + postModel4?.storageFileName)
                    printStream.println("QualitySelected: FilePath: " + postModel4?.filePath)
                    // A full refresh redraws every row, so the selections cleared above and the
                    // one set above all show at once.
                    videoQualityAdapter2.notifyDataSetChanged()
                }
            }

            14 -> {
                val languageAdapter = target as LanguageAdapter
                val languageViewHolder = argument as LanguageViewHolder
                // The position is boxed and handed to the adapter's callback unchecked, so a
                // holder that is no longer bound passes -1.
                languageAdapter.callback.invoke(Integer.valueOf(languageViewHolder.getAdapterPosition()))
            }

            // (Kind 15, the select-all header of a QualitySheetBinding, is left out: nothing builds
            // it and the tree has no such sheet layout.)

            16 -> {
                val sortBottomSheetFragment = target as SortBottomSheetFragment
                val renameDialogBinding = argument as BottomSheetDownloadedSortBinding
                // The preference, the checkbox icon and the view model's filter are all set before
                // dismiss(). The choice is therefore stored and reaches the filter's observers
                // even though the sheet then closes.
                AppPrefs(sortBottomSheetFragment.getContext()).putInt("SortSelected", -1)
                renameDialogBinding.checkbox.setImageResource(R.drawable.ic_sort_all_selected)
                sortBottomSheetFragment.viewModel.selectedFilter.i(Platform.ALL)
                sortBottomSheetFragment.dismiss()
            }

            17 -> {
                val localStoryModel = target as LocalStoryModel
                val exitConfirmDialog = argument as ExitConfirmDialog
                AppUtils.disableViewTemporarily(view)
                // currentPage picks the story item. One path is shared, typed "reels" for video
                // and "image" otherwise.
                val superStoryItem = localStoryModel.superStoryItemList.get(exitConfirmDialog.currentPage) as SuperStoryItem
                val pathList = ArrayList<String>()
                // Only one path is shared, so shareFiles always gets a one-element list. If
                // filePath is null, toString() gives the text "null" instead of throwing.
                pathList.add(superStoryItem.filePath.toString())
                if (superStoryItem.isVideo) {
                    AppUtils.shareFiles(exitConfirmDialog.requireContext(), "reels", null, pathList)
                } else {
                    AppUtils.shareFiles(exitConfirmDialog.requireContext(), "image", null, pathList)
                }
            }

            18 -> {
                val localPostModel7 = target as LocalPostModel
                val exitConfirmDialog2 = argument as ExitConfirmDialog
                AppUtils.disableViewTemporarily(view)
                // Throws NullPointerException when postsList is null, and an out-of-range
                // currentPage throws as well.
                val postContentModel2 = localPostModel7.postsList?.get(exitConfirmDialog2.currentPage)!!
                val pathList2 = ArrayList<String>()
                // As in kind 17, the path is turned into text with toString(), so a null path is
                // passed on as the word null. Only a one-element list is built.
                pathList2.add(postContentModel2.filePath.toString())
                if (postContentModel2.isVideo) {
                    AppUtils.shareFiles(exitConfirmDialog2.requireContext(), "reels", null, pathList2)
                } else {
                    AppUtils.shareFiles(exitConfirmDialog2.requireContext(), "image", null, pathList2)
                }
            }

            19 -> {
                val downloadedVideosFragment = target as DownloadedVideosFragment
                val nativeAdBinding = argument as NativeAdBinding
                AppUtils.disableViewTemporarily(view)
                // Nothing is selected here. The branch only logs the number of selected items, and
                // a null adapter logs the count as null.
                val logTag = downloadedVideosFragment.logTag
                val selectedCount = downloadedVideosFragment.adapter?.getSelectedItems()?.size
                logDebug(logTag, "list size: " + selectedCount + " " + downloadedVideosFragment.getResources().getString(R.string.selected))
                downloadedVideosFragment.adapter?.getSelectedItems()?.size
                downloadedVideosFragment.getResources().getString(R.string.selected)
                // Select-all itself is DownloadedVideosFragment's own (adapter.selectAll).
            }

            else -> {
                val homeFragment = target as HomeFragment
                val formBinding = argument as FormBinding
                // The text is read from passwordField when the tap happens, so edits made after
                // the listener was built are picked up. The ActionHandler passed along holds the
                // tapped view and the fragment.
                homeFragment.resolveUrlPlatform(formBinding.passwordField.getText().toString(), ActionHandler(29, view, homeFragment))
            }
        }
    }
}
