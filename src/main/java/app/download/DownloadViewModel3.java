package app.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.download2.DownloadRepository;

public final class DownloadViewModel3 extends ViewModel {
    public MutableLiveData<Integer> stories;

    public MutableLiveData<String> errorMessage;

    public MutableLiveData<String> downloadStatus;

    public DownloadRepository repository;

    public String currentUrl;

    public int pageIndex;

    public int pageCount;
}
