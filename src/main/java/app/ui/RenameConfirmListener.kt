/*
 * Confirms a rename typed into the rename dialog for one downloaded item. After trimming, an empty
 * name, or one equal to the current base name, shows a toast and leaves the dialog open. Otherwise
 * it resolves the item's file and asks DownloadRepository.renameAndScanFile to rename it. Through
 * onRenamed it saves the new uri in the view model when one arrives and refreshes the adapter row
 * at position, and the dialog is then dismissed.
 */
package app.ui

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import app.binding.RenameDialogBinding
import app.util.AppDialog
import app.download2.DownloadRepository
import app.download2.MediaUriUtils
import app.files.FileNames
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import java.io.File

class RenameConfirmListener(
    val binding: RenameDialogBinding,
    val dialog: AppDialog,
    val fragment: DownloadedVideosFragment,
    val item: MainDownloadedItemDbModel,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Surrounding spaces are dropped, so "  holiday " is compared and used as "holiday", and a
        // name of only spaces counts as empty.
        val nameOfFile = binding.edtFileName.text.toString().trim()

        if (nameOfFile.isEmpty()) {
            System.out.println("file name empty Called")
            Toast.makeText(
                dialog.context,
                fragment.getString(R.string.please_enter_file_name),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The current name comes from storageFileName with folders and the last extension removed.
        // If the path cannot be resolved it is empty, so any non-empty input passes the check that
        // follows.
        val currentName = MediaUriUtils
            .getPathFromContentUri(dialog.context, Uri.parse(item.storageFileName))
            ?.substringAfterLast("/")
            ?.substringBeforeLast(".") ?: ""

        if (nameOfFile == currentName) {
            System.out.println("same name Called")
            Toast.makeText(
                dialog.context,
                fragment.getString(R.string.name_already_exists),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Refreshes the renamed row once the rename has finished
        val refreshItem = { fragment.adapter?.notifyItemChanged(position) }
        val viewModel = fragment.viewModel
        val onComplete = { newUri: String? ->
            if (newUri != null) viewModel.saveRenamedItem(item, newUri, nameOfFile)
            refreshItem()
        }
        System.out.println("changeFileNameCheckName: $nameOfFile")
        // onRenamed is the single callback for both success and failure. Null means no new uri, so
        // only the row refresh happens, and a non-null value that is not a String throws
        // ClassCastException inside the callback.
        val onRenamed: (Any?) -> Unit = { newPath -> onComplete(newPath as String?) }
        val context = viewModel.repository.context
        try {
            System.out.println("FileOperation New Name: $nameOfFile")
            val path = MediaUriUtils.getPathFromContentUri(context, Uri.parse(item.displayImagePath))
            System.out.println("FileOperation: $path")
            // A null path throws here and is caught below. The dialog is still dismissed, and the
            // row is refreshed.
            val file = File(path!!)
            if (!file.exists()) {
                Log.e("FileOperation", "File does not exist.")
                onRenamed(null)
            } else {
                System.out.println(
                    "FileOperationFIlwPathToSetNew: " + file.path.substringBeforeLast("/") + "/" + nameOfFile +
                            "." + FileNames.getExtension(file)
                )
                // The new name keeps the old extension: input holiday for clip.mp4 becomes
                // holiday.mp4, assuming FileNames.getExtension returns "mp4".
                DownloadRepository.renameAndScanFile(context, file, nameOfFile + "." + FileNames.getExtension(file), onRenamed)
            }
        } catch (e: Exception) {
            Log.e("FileOperation", "Rename failed", e)
            Toast.makeText(dialog.context, fragment.getString(R.string.error_found), Toast.LENGTH_SHORT).show()
            onRenamed(null)
        }

        // This is reached after success, a missing file or a caught failure, so the dialog closes
        // whenever the input passed both checks.
        dialog.dismiss()
    }
}
