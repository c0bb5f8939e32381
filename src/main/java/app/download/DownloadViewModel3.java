package app.download;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.download2.DownloadRepository;
import kotlinx.coroutines.Dispatchers;

public final class DownloadViewModel3 extends ViewModel {
    public MutableLiveData<Integer> stories;

    public MutableLiveData<String> errorMessage;

    public MutableLiveData<String> downloadStatus;

    public DownloadRepository repository;

    public String currentUrl;

    public int pageIndex;

    public int pageCount;

    public final void refreshStories() {
        com.bumptech.glide.e_2.X(androidx.lifecycle.ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), 0, new StatusFilesLoader(this, null), 2);
    }

    public final void loadStories(FragmentActivity activity) {
        com.bumptech.glide.e_2.X(androidx.lifecycle.ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), 0, new CollectPackageFilesCoroutine(activity, this, null), 2);
    }
}
