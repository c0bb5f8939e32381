package app.download;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.download2.DownloadRepository;

public final class DownloadViewModel3 extends ViewModel {
    public MutableLiveData<Integer> stories = new MutableLiveData<>();

    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> downloadStatus = new MutableLiveData<>();

    public DownloadRepository repository;

    // package whose images were listed last
    public String currentUrl;

    // package whose videos were listed last
    public String pasteUrl;

    public int pageIndex;

    public int pageCount;

    // the WhatsApp variant the folder picker opens (0 finds it, 1 to 5 as "defaultWhatsapp")
    public int type;

    public int defaultAccount;

    public int itemCount;

    public androidx.lifecycle.g0_2<Boolean> permissionGranted = new androidx.lifecycle.g0_2<>();

    public androidx.lifecycle.g0_2<Boolean> permissionRequested = new androidx.lifecycle.g0_2<>();

    public final String getPackageName() {
        return currentUrl;
    }

    public final String getWhatsAppPackage() {
        return currentUrl;
    }

    public final String getFolderPath() {
        return pasteUrl;
    }

    public final int getSourceType() {
        return defaultAccount;
    }

    public final int getAppType() {
        return defaultAccount;
    }

    /** Lists the status images of the chosen WhatsApp into repository.imageStatuses. */
    public final void updateWhatsAppFiles(Activity activity) {
        StatusScans.images(this, activity);
    }

    public final void onPermissionGranted(Activity activity) {
        loadStories((FragmentActivity) activity);
    }

    public final void refresh() {
        refreshStories();
    }

    public final void refreshStories() {
        StatusScans.saved(this);
    }

    /** The preview saved a status image at path: it joins the downloads (SaveLinkCoroutine) and the saved statuses are listed again. */
    public final void updateStoryWithLink(String path) {
        StatusScans.savedImage(this, path);
        refreshStories();
    }

    /** The player saved a status video at path: it joins the downloads (NotifyLinkCoroutine) and the saved statuses are listed again. */
    public final void onFileStored(String path) {
        StatusScans.savedVideo(this, path);
        refreshStories();
    }

    public final void loadStories(FragmentActivity activity) {
        StatusScans.videos(this, activity);
    }
}
