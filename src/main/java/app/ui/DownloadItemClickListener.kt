/*
 * Handles a click for one row of a DownloadedVideosFragment list, and a mode fixed at construction
 * chooses one of two actions. Mode 0 inflates a rename layout and looks up its four child views to
 * build a binding. It shows the layout as a dialog sized to the screen, fills in the file's
 * current base name and passes confirmation to RenameConfirmListener. Any other mode removes each
 * download id of an in-progress item, drops its adapter row, cleans up its files and records on a
 * background coroutine, and broadcasts the deletion. Both modes dismiss the fragment's popup
 * window.
 */
package app.ui

import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.download2.MediaUriUtils
import app.download4.AppUtils
import app.util.AppDialog
import app.util.DialogBuilder
import app.binding.RenameDialogBinding
import app.callback.ActionClickListener
import app.network.exchange.AdErrorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two public constructors differ only in parameter order and set mode to 0 or 1. For mode 0
 * the item must be a MainDownloadedItemDbModel, and for any other mode a LocalUpdateProgressModel,
 * or the cast in onClick throws ClassCastException.
 */
class DownloadItemClickListener private constructor(
    val mode: Int,
    val fragment: DownloadedVideosFragment,
    val item: Any,
    val position: Int
) :
    View.OnClickListener {

    // Opens the rename dialog for a downloaded item
    constructor(fragment: DownloadedVideosFragment, position: Int, item: Any) :
            this(0, fragment, item, position)

    // Removes an item that is still downloading
    constructor(fragment: DownloadedVideosFragment, item: Any, position: Int) :
            this(1, fragment, item, position)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val t = fragment
                val oo = item as MainDownloadedItemDbModel

                // The layout is inflated with a null parent and attachToRoot false, so it gets a
                // parent only when setView hands it to the dialog below.
                var view = LayoutInflater.from(t.context)
                    .inflate(
                        R.layout.dialog_rename_item,
                        null,
                        false
                    )
                // Include Binding
                val binding: RenameDialogBinding
                val block = view
                // Each of the four required child ids is looked up the same way. A null lookup
                // throws NullPointerException carrying the resource name, so a layout without
                // btnCancel, btnOkay, edtFileName or textView45 fails before any dialog is built.
                val __id =
                    R.id.btnCancel
                var tmpView: View? = com.bumptech.glide.e_2.v(__id, block)
                if (tmpView == null) {
                    val missingId = block.resources.getResourceName(__id)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val btnCancel = tmpView as TextView
                val id = R.id.btnOkay
                tmpView = com.bumptech.glide.e_2.v(id, view)
                if (tmpView == null) {
                    val missingId = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val btnOkay = tmpView as TextView
                val id1 = R.id.edtFileName
                tmpView = com.bumptech.glide.e_2.v(id1, view)
                if (tmpView == null) {
                    val missingId = view.resources.getResourceName(id1)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val edtFileName = tmpView as AppCompatEditText
                val id2 = R.id.textView45
                tmpView = com.bumptech.glide.e_2.v(id2, view)
                if (tmpView == null) {
                    val missingId = view.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val textView45 = tmpView as TextView
                // The layout root must be a CardView, or this cast throws ClassCastException.
                binding = RenameDialogBinding(
                    view as CardView,
                    btnCancel,
                    btnOkay,
                    edtFileName,
                    textView45
                )
                // Include Binding
                // Building Alert
                var dialog: AppDialog? = null

                val activity = t.activity
                // When the fragment has no activity there is no builder, so dialog stays null and
                // appDialog is cleared to null. The whole show-and-fill block is then skipped, and
                // only the popup dismissal still runs.
                val alertDialogBuilder = if (activity != null) {
                    DialogBuilder(
                        activity,
                        R.style.dialog_fade_in
                    )
                } else {
                    null
                }
                alertDialogBuilder?.setView(binding.rootView)

                dialog = alertDialogBuilder?.create()
                t.appDialog = dialog

                if (dialog != null) {
                    if (t.activity?.isFinishing!!.not()) {
                        dialog.show()
                    }
                    val displayMetrics = t.resources.displayMetrics
                    val screenWidth = displayMetrics.widthPixels
                    // dialog width is 90% of the screen width
                    val dialogWidth = (0.9 * screenWidth).toInt()
                    // On a 1080 px wide screen the width becomes (0.9 * 1080).toInt() = 972 px. A
                    // dialog without a window throws NullPointerException at the !!.
                    val layoutParams = dialog.window?.attributes!!
                    layoutParams.width = dialogWidth
                    dialog.window?.attributes = layoutParams
                    // With a transparent window background, only the CardView's own background is
                    // visible around the content.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                    t.appDialog?.show()
                    // onlyAudio is a nullable flag. Only true takes the getPathFromUri branch,
                    // while false or null resolve through getPathFromContentUri, and both read
                    // displayImagePath. The shown name drops folders and the last extension, so
                    // /storage/Download/a.b.mp4 becomes a.b, and a null path leaves the field
                    // empty.
                    if (oo.onlyAudio == true) {
                        binding.edtFileName.setText(
                            MediaUriUtils
                                .getPathFromUri(
                                    dialog.context,
                                    Uri.parse(oo.displayImagePath)
                                )
                                ?.substringAfterLast("/")
                                ?.substringBeforeLast(".")
                        )

                    } else {
                        binding.edtFileName.setText(
                            MediaUriUtils
                                .getPathFromContentUri(
                                    dialog.context,
                                    Uri.parse(oo.displayImagePath)
                                )
                                ?.substringAfterLast("/")
                                ?.substringBeforeLast(".")
                        )
                    }

                    // Both buttons get 18sp text, localized labels and mixed case here, replacing
                    // whatever the layout set.
                    binding.btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    binding.btnCancel.text = t.getString(R.string.cancel)
                    binding.btnCancel.isAllCaps = false
                    binding.btnOkay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    binding.btnOkay.text = t.getString(R.string.okay)
                    binding.btnOkay.isAllCaps = false
                    binding.btnCancel.setOnClickListener(
                        ActionClickListener(
                            dialog,
                            2
                        )
                    )
                    // On confirmation, the listener reads the typed name from binding, renames the
                    // file and uses position to refresh this same adapter row.
                    binding.btnOkay.setOnClickListener(
                        RenameConfirmListener(
                            binding,
                            dialog,
                            t,
                            oo,
                            position
                        )
                    )
                }

                // This runs even when no dialog was built, and in that case the null-checked call
                // does nothing.
                t.appDialog?.setCanceledOnTouchOutside(true)

                if (t.popupWindow != null) {
                    t.popupWindow?.dismiss()
                }
            }

            else -> {
                AppUtils.disableViewTemporarily(view)
                if (fragment.popupWindow != null) {
                    fragment.popupWindow?.dismiss()
                }
                val model = item as LocalUpdateProgressModel
                // Each download id is removed on its own. One that throws is logged and the loop
                // goes on to the rest, so an empty list removes nothing but still drops the row.
                for (i in model.downloadIds) {
                    try {
                        AdErrorFactory.removeDownload(i)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The row goes once, whatever the number of its download ids.
                fragment.adapter?.notifyItemRemoved(position)

                // Cleanup for itemGroupId runs on the IO dispatcher in the fragment's lifecycle
                // scope, so it is cancelled when that lifecycle ends. Its completion callback does
                // nothing, and any exception, including one from requireContext, is discarded.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        AppUtils.deleteFileAndEntities(
                            fragment.requireContext(),
                            model.itemGroupId
                        ) {

                        }
                    } catch (e: Exception) {

                    }
                }
                // The broadcast goes out right after the coroutine is launched, without waiting
                // for the deletion to finish, and lists only this item's group id.
                AppUtils.broadcastDeletedItems(fragment.requireContext(), listOf(model.itemGroupId))
            }
        }
    }
}
