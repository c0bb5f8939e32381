/*
 * Turns one click listener class into the handler for each button on the video player screen,
 * choosing the action from the actionId fixed at construction. Every branch reads from and writes
 * to state on the VideoItemFragment it was given: its current video, its position, its player
 * controller and binding, its pending-delete list items and its resultLauncher. Deleting has two
 * flows. On Android R and later it looks up the MediaStore row for the file and launches a system
 * delete request. On older releases it asks for confirmation in a custom dialog. The resize and
 * speed buttons each step a counter held with the player, so repeated taps move through a fixed
 * cycle of layouts or speeds.
 */
package app.ui

import android.app.AlertDialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.adapter.SwitchClickListener
import app.binding.VideoPlayerBinding
import app.callbacks.DispatchLambda
import app.download4.ActionClickListener
import app.download4.AppUtils
import androidx.activity.result.IntentSenderRequest
import app.videoplayer.ActionRunnable
import app.widget.ImageViewHelper
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import java.io.File

/**
 * One instance is built per button, with that button's actionId, and it keeps a reference to the
 * fragment. Each tap is therefore resolved against whatever video the fragment shows at that
 * moment, not the video shown when the listener was created.
 */
class VideoPlayerControlListener(
    val fragment: VideoItemFragment,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Runs on the main thread for each tap. Nothing is returned, and most branches act only
     * through the fragment and its host activity, so a detached fragment makes them do nothing or
     * throw.
     */
    override fun onClick(view: View) {
        // Ids 0 to 5 each have their own branch, and any other id falls through to the
        // pause-and-share branch at the end.
        when (actionId) {
            0 -> {
                // Only shows a short message and changes nothing.
                Toast.makeText(fragment.context,fragment.getString(R.string.txt_already_saved),Toast.LENGTH_SHORT).show()
            }
            1 -> {

                // Any exception thrown while sharing is caught and dropped here, so a failed share
                // ends silently without a message.
                try {
                    // On Q and below, sharing is started from inside com.bumptech.glide.c_2.t0,
                    // which gets the activity and a lambda. If the fragment has no activity,
                    // nothing is shared.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        fragment.activity?.let { activity ->
                            com.bumptech.glide.c_2.t0(activity) {
                                fragment.shareCurrentVideo(view)
                            }
                        }
                    } else {
                        // On releases after Q, sharing is started directly, without the wrapper.
                        fragment.shareCurrentVideo(view)
                    }
                } catch (e: Exception) {
                }

            }

            2 -> {
                Log.i("TAG", "onViewCreated: is this button clicked check")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // getCurrentVideo() can be null. In that case Uri.parse receives a null path
                    // and the steps below depend on how that is handled.
                    val externalItemId = fragment.getCurrentVideo()

                    val fileToDelete =
                        File(Uri.parse(externalItemId?.path).path.toString())
                    val contentResolver = fragment.activity?.contentResolver
                    // If the file is already missing, nothing is queried and the tap has no
                    // effect.
                    if (fileToDelete.exists()) {

                        // The absolute path is bound to the "DATA=?" placeholder, so only rows
                        // whose DATA column equals this exact path match.
                        val selectionArgs = arrayOf(fileToDelete.absolutePath)
                        val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
                        // The !! throws if the fragment has lost its activity, because
                        // contentResolver is then null.
                        val cur = contentResolver!!.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            MediaStore.Video.Media.DATA + "=?",
                            selectionArgs,
                            null
                        )
                        // use closes the cursor after the loop, including when a SecurityException
                        // is rethrown from inside it.
                        if (cur != null) cur.use {
                            while (cur.moveToNext()) {
                                var exception: SecurityException? = null
                                val colid = cur.getColumnIndex(MediaStore.Video.Media._ID)
                                // The _ID column is read as a string and then parsed to a Long, so
                                // a value that is not numeric throws NumberFormatException out of
                                // onClick.
                                val id = cur.getString(colid).toLong()
                                val videoUri = try {
                                    ContentUris.withAppendedId(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        id
                                    )
                                } catch (e: SecurityException) {
                                    exception = e
                                    null
                                }

                                // Each matched row's content Uri is appended to the fragment's
                                // items list, and the delete request is built for the whole list.
                                // With two matching rows, the second request therefore covers both
                                // Uris.
                                videoUri?.let {
                                    try {
                                        fragment.items.add(videoUri)
                                        val deleteRequest: PendingIntent? =
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                // createDeleteRequest does not delete anything by
                                                // itself. It returns a PendingIntent for a system
                                                // confirmation dialog, and the outcome arrives
                                                // through the fragment's resultLauncher.
                                                MediaStore.createDeleteRequest(
                                                    contentResolver,
                                                    fragment.items
                                                )
                                            } else {
                                                null
                                            }
                                        deleteRequest?.let {
                                            val intent =
                                                IntentSenderRequest.Builder(it.intentSender)
                                                    .build()
                                            fragment.resultLauncher.launch(intent)
                                        }
                                    } catch (e: SecurityException) {
                                        exception = e
                                    }
                                }

                                // A RecoverableSecurityException stops here without being
                                // rethrown. Any other SecurityException is rethrown and leaves
                                // onClick uncaught.
                                exception?.let { error ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        if (error is RecoverableSecurityException)
                                            error.userAction.actionIntent.intentSender
                                        else throw error
                                    } else throw error
                                }
                            }
                        }


                    }

                } else {
                    // The host activity must be a VideoPlayerActivity, otherwise this cast throws
                    // before any dialog appears.
                    val activity = fragment.activity as VideoPlayerActivity
                    val externalItemId = fragment.getCurrentVideo()

                    val fileToDelete =
                        File(Uri.parse(externalItemId?.path).path.toString())
                val fileItem =
                    FileModel(fileToDelete, Uri.parse(fragment.getCurrentVideo()?.path), FileModel.Video)
                // currentPosition must already be set on the fragment. The !! throws otherwise,
                // and the catch below does not cover this line.
                val postion = fragment.currentPosition!!
                // A single DispatchLambda with the fragment and the code 6 is created here. It is
                // invoked with the saved position once a deletion goes through.
                val deleteRunnable =
                    DispatchLambda(fragment, 6)
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (fileItem.name.exists()) {
                                // Try to delete the file
                                val fileURI = Uri.fromFile(fileItem.name)
                                if (activity.contentResolver.delete(fileURI, null, null) > 0)
                                { deleteRunnable.invoke(postion)
                                } else {
                                    Log.e("TAG", "Failed to delete file: $fileURI")
                                }

                            }
                        } else {
                            // The dialog uses the app's own R.layout.dialog. It needs the views
                            // cv_btn_yes, cv_btn_no and tv_confirm_to_del, or findViewById returns
                            // null and the calls below throw, ending in the catch.
                            val builder = AlertDialog.Builder(activity)
                            val inflater = activity.layoutInflater

                            // Inflate the custom dialog layout
                            val dialogView = inflater.inflate(R.layout.dialog, null)
                            val deleteRefs = dialogView.findViewById<CardView>(R.id.cv_btn_yes)
                            val cancelRefs = dialogView.findViewById<CardView>(R.id.cv_btn_no)
                            val confirmRefs = dialogView.findViewById<TextView>(R.id.tv_confirm_to_del)
                            confirmRefs.setText(activity.getString(R.string.delete_image_text_file))

                            // Set the custom layout in the AlertDialog
                            builder.setView(dialogView)

                            // Create and show the dialog
                            val alertDialog: AlertDialog = builder.create()

                            // The dialog is only shown while the activity is not finishing. The
                            // button listeners are still attached afterwards either way.
                            alertDialog?.let { dialog ->
                                if (activity.isFinishing.not()) {
                                    dialog.show()
                                }
                            }


                            // Set up button click listeners
                            deleteRefs.setOnClickListener(

                                ActionClickListener(
                                    itemRemoved = { deleteRunnable.invoke(it) },
                                    position = postion,
                                    alertDialog,
                                    activity
                                )
                            )
                            // Cancel is handled by SwitchClickListener with code 2 and the same
                            // dialog and activity.
                            cancelRefs.setOnClickListener(
                                SwitchClickListener(
                                    2,
                                    alertDialog,
                                    activity
                                )
                            )
                        }

                    } catch (e: Exception) {
                        // Failures in either delete path are only printed, so the user gets no
                        // message.
                        e.printStackTrace()
                    }

                }

            }

            3 -> {

                AppUtils.disableViewTemporarily(view)

                // If the fragment has no playerController, resizing is skipped completely, and the
                // controls are not shown either.
                fragment.playerController?.apply {
                    Log.d("showControlsWithTransitionsCalled", "setScaleType: ")
                    showControls()
                    Log.e("countClick", "click ${retryCount}")
                    this.fragment.binding?.player
                        ?.apply {
                            // retryCount steps through four layouts, 0 to 1 to 2 to 3 and back to
                            // 0. Each tap applies the layout for the current value and then
                            // advances it. For example, on a 1080x2340 screen a tap at 0 sets
                            // 1030x2290, at 1 sets 780x2240, at 2 sets MATCH_PARENT by 2340, and
                            // at 3 sets 1080x1840.
                            when (retryCount) {
                                0 -> {
                                    // The screen size is refreshed before each use, because
                                    // screenWidth and screenHeight are read with !!, and so is
                                    // savedLayoutParams. A null value in any of them throws.
                                    updateScreenSize()
                                    savedLayoutParams!!.width = screenWidth!! - 50
                                    savedLayoutParams!!.height = screenHeight!! - 50

                                    // The same savedLayoutParams object is changed and assigned
                                    // again, which makes the videoView take the new size.
                                    videoView?.layoutParams = savedLayoutParams
                                    retryCount++
                                    ImageViewHelper(appVideoCrop).setIcon(R.drawable.ic_screen_fit)
                                }

                                1 -> {
                                    updateScreenSize()
                                    savedLayoutParams!!.width = screenWidth!! - 300
                                    savedLayoutParams!!.height = screenHeight!! - 100

                                    videoView?.layoutParams = savedLayoutParams
                                    retryCount++
                                    ImageViewHelper(appVideoCrop).setIcon(R.drawable.ic_screen_full)
                                }

                                2 -> {
                                    updateScreenSize()
                                    savedLayoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    savedLayoutParams!!.height =
                                        screenHeight!!

                                    videoView?.layoutParams = savedLayoutParams

                                    retryCount++
                                    ImageViewHelper(appVideoCrop).setIcon(R.drawable.ic_screen_short)

                                }

                                3 -> {
                                    updateScreenSize()
                                    savedLayoutParams!!.width = screenWidth!!
                                    savedLayoutParams!!.height = screenHeight!! - 500

                                    videoView?.layoutParams = savedLayoutParams
                                    retryCount = 0
                                    ImageViewHelper(appVideoCrop).setIcon(R.drawable.ic_screen_wrap)

                                }

                            }
                        }
                    // Runs after the resize so the controls are shown for the new layout. It also
                    // runs when binding or player is null.
                    showControlsWithTransitions(false)
                }

            }

            4 -> {
                AppUtils.disableViewTemporarily(view)
                fragment.playerController?.apply {
                    val hostFragment = this.fragment

                    hostFragment.binding?.player
                        ?.apply {
                            (hostFragment.hostActivity as VideoPlayerActivity).viewModel
                                ?.apply {
                                    val currentSpeed = this

                                    // progressMode steps through seven speeds, from 1.0 to 4.0 in
                                    // steps of 0.5, and wraps from 6 back to 0. Each tap applies
                                    // the speed for the current value first, so the very first tap
                                    // sets 1X and the seventh sets 4X.
                                    when (progressMode) {
                                        0 -> {
                                            // Only the viewModel's speed field and the label are
                                            // changed here. Applying the speed to playback is left
                                            // to whatever reads that field.
                                            currentSpeed.speed = 1.0f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "1X"
                                            )
                                            progressMode++
                                        }

                                        1 -> {
                                            currentSpeed.speed = 1.5f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "1.5X"
                                            )
                                            progressMode++
                                        }

                                        2 -> {
                                            currentSpeed.speed = 2.0f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "2X"
                                            )
                                            progressMode++
                                        }

                                        3 -> {
                                            currentSpeed.speed = 2.5f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "2.5X"
                                            )
                                            progressMode++
                                        }

                                        4 -> {
                                            currentSpeed.speed = 3.0f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "3X"
                                            )
                                            progressMode++
                                        }

                                        5 -> {
                                            currentSpeed.speed = 3.5f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "3.5X"
                                            )
                                            progressMode++
                                        }

                                        6 -> {

                                            currentSpeed.speed = 4.0f
                                            ImageViewHelper(appVideoSpeed).setText(
                                                "4X"
                                            )
                                            progressMode = 0
                                        }
                                    }

                                }

                        }
                    // post puts ActionRunnable(this, 1) on the view's message queue, so it runs
                    // after this click returns and after the speed has been stored. If videoView
                    // is null, it never runs.
                    videoView?.post(ActionRunnable(this, 1))
                    showControlsWithTransitions(false)
                }

            }

            5 -> {
                AppUtils.disableViewTemporarily(view)

                // The activity is finished only when it is a VideoPlayerActivity. Under any other
                // host activity this button does nothing beyond disabling the view.
                if (fragment.activity != null && fragment.activity is VideoPlayerActivity) {
                    fragment.activity?.finish()
                }


            }

            else -> {
                AppUtils.disableViewTemporarily(view)

                fragment.playerController?.apply {
                    // Playback is paused before the share sheet opens.
                    videoView?.pause()
                    headsetReceiver?.apply {
                        // The headset receiver is unregistered only when its isOrderedBroadcast
                        // reports true, and otherwise it stays registered.
                        if (isOrderedBroadcast)
                            fragment.requireActivity().unregisterReceiver(headsetReceiver)
                    }
                }
                val itemList = ArrayList<String>()
                val currentMedia = fragment.getCurrentVideo()
                // If there is no current video or its path is null, the list stays empty and
                // shareFiles receives no files.
                currentMedia?.path?.let { itemList.add(it) }
                AppUtils.shareFiles(fragment.requireContext(), "reels", null, filesToSend = itemList


                )

            }
        }
    }


}
