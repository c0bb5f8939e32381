/*
 * On API 29 and up, action 1 builds a folder-picker request that opens the system document tree at
 * the status folder of the selected app variant; every other action calls the activity's back
 * handling. The variant comes from the view model's type: 0 detects an installed package and
 * rewrites the choice to 1 or 2, while 1 to 5 name fixed folders. If the folder is absent, a toast
 * is shown and the method stops. Otherwise the target URI and chosen tab are stored on the
 * activity and the picker is launched.
 */
package app.flow2

import android.content.Context.STORAGE_SERVICE
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.os.storage.StorageManager
import android.util.Log
import android.widget.Toast
import availability.AdAvailability.isAppInstalled as isPackageInstalled
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import java.io.File

class WhatsappStatusRunnable(private val activity: WhatsappStatusActivity, val action : Int) : Runnable {
    override fun run() {
        when(action){
            1 ->{
                if (Build.VERSION.SDK_INT >= 29) {

                    // A var because source 0 is rewritten to whichever variant was found, and the
                    // final value becomes the activity's selected tab.
                    var currentCheck = activity.getViewModel().type

                    try {
                        val sM = activity.getSystemService(STORAGE_SERVICE) as StorageManager
                        val intent = sM.primaryStorageVolume.createOpenDocumentTreeIntent()
                        // pathis is the URL-encoded folder used in the document URI, and
                        // andpathFolder is the plain path checked on disk; each branch must point
                        // both at the same folder, and cases 0 (regular installed) and 1 rely on
                        // the default below.
                        var pathis = ""
                        var andpathFolder : String?="/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                        when(currentCheck){
                            0 -> {
                                // Detection tries the regular package first, then the business
                                // one; with neither installed, the path becomes null and the code
                                // ends in the catch's missing-folder toast.
                                if (!isPackageInstalled("com.whatsapp")) {
                                    if(isPackageInstalled("com.whatsapp.w4b")){
                                        pathis="Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
                                        // For example, type 0 with only the business package
                                        // installed becomes 2, so a missing folder later shows the
                                        // business-not-installed toast.
                                        currentCheck =2
                                        andpathFolder = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                                    }else{
                                        andpathFolder = null
                                    }

                                } else {
                                    currentCheck =1
                                    pathis="Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                                }
                            }

                            1 -> {
                                pathis="Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                            }

                            2 -> {
                                pathis="Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
                                andpathFolder = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

                            }
                            3 -> {
                                pathis="Android%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses"
                                andpathFolder = "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"

                            }
                            4 -> {
                                pathis="parallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                                andpathFolder = "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"

                            }
                            5 -> {
                                pathis="parallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
                                andpathFolder = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

                            }

                            else ->{
                                andpathFolder = null
                            }
                        }


                        // A missing folder path fails here and is reported by the catch below
                        if(!File(Environment.getExternalStorageDirectory().absolutePath, andpathFolder!!).exists()){
                            // Sources 0, 1 and 4 get the regular not-installed message, source 3
                            // gets the missing-folder message, and all others get the business
                            // message.
                            if(currentCheck==1 || currentCheck==0 || currentCheck==4){
                                Toast.makeText(activity, activity.getString(R.string.whatsapp_is_not_installed), Toast.LENGTH_SHORT).show()
                            }else if(currentCheck==3){
                                Toast.makeText(activity, activity.getString(R.string.folder_not_exist), Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(activity, activity.getString(R.string.business_whatsapp_is_not_installed), Toast.LENGTH_SHORT).show()
                            }

                            // Returning here skips the picker and leaves folderPath and
                            // selectedTab unchanged.
                            return
                        }



                        Log.d("TAG", "isPermissionGrantedFor11DirectFOrPermission: currentCheck: $currentCheck pathis:  $pathis")
                        // The system supplies the primary volume's tree-root URI as the initial
                        // URI; if that extra is absent, the cast fails into the catch.
                        val request =
                            intent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI") as Uri

                        Log.e("11", "request: $request")

                        // Swapping /root/ for /document/ and appending %3A (an encoded colon) plus
                        // the encoded folder turns the tree root into a document URI for that
                        // folder.
                        val requestString = request.toString().replace("/root/", "/document/")
                        val holeCheck = Uri.parse("$requestString%3A$pathis")
                        activity.folderPath = holeCheck.toString()

                        Log.d("TAG", "UriToFolderForPermission  : $holeCheck")
                        intent.putExtra("android.provider.extra.INITIAL_URI", holeCheck)
                        activity.selectedTab = currentCheck
                        activity.folderPickerLauncher.launch(intent)
                    } catch (e: Exception) {
                        // Any failure here, including a null folder path or a missing initial URI,
                        // is reported as a missing folder.
                        Toast.makeText(activity, activity.getString(R.string.folder_not_exist), Toast.LENGTH_SHORT).show()

                    }

                }
            }
            2 -> WhatsappStatusActivity.callSuperBackPressed(activity)
            else -> WhatsappStatusActivity.callSuperBackPressed(activity)
        }

    }
}
