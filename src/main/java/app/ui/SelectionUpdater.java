/*
 * Coroutine body that toggles selection across the downloads list. It gathers the adapter's
 * visible items whose item is a ListRow; if every one is already selected it clears them all and
 * sets the ic_select_all_videos_to_delete badge. Otherwise it marks those whose item is also a
 * MainDownloadedItem, sets the ic_item_selected badge and writes the selected count into the
 * passed binding's errorText. Both branches rebind the adapter and send getSelectedItems to its
 * selectionListener. The fragment's binding carries the badge, while the binding given to the
 * constructor carries the count text.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import adapter.MainDownloadedItem;
import app.binding.NativeAdBinding;
import app.callbacks2.ListCallback;
import app.ui.adapters.DownloadItem;
import app.ui.adapters.DownloadsAdapter;
import items.ListRow;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /**
     * Used without a null check at the end, so callers must pass a non-null binding.
     */
    public final NativeAdBinding binding;
    public final DownloadedVideosFragment owner;

    public SelectionUpdater(DownloadedVideosFragment downloadedVideosFragment, NativeAdBinding nativeAdBinding, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = downloadedVideosFragment;
        this.binding = nativeAdBinding;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SelectionUpdater(this.owner, this.binding, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectionUpdater) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.a(result);
        DownloadedVideosFragment downloadedVideosFragment = this.owner;
        DownloadsAdapter downloadsAdapter = downloadedVideosFragment.adapter;
        if (downloadsAdapter != null) {
            // A null adapter skips this test and falls through to the marking branch below.
            ArrayList items = downloadsAdapter.visibleItems;
            ArrayList rows = new ArrayList();
            for (Object element : items) {
                if (((DownloadItem) element).item instanceof ListRow) {
                    rows.add(element);
                }
            }
            // An empty row list counts as fully selected
            boolean allSelected = true;
            // Stops at the first unselected row. Example: flags [true, true] take the clearing
            // branch, [true, false] the marking branch.
            Iterator iterator = rows.iterator();
            while (iterator.hasNext()) {
                if (!((DownloadItem) iterator.next()).isSelected) {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) {
                NativeAdBinding nativeAdBinding = downloadedVideosFragment.binding;
                if (nativeAdBinding != null) {
                    // The fragment's binding is checked for null here, so a missing view only
                    // skips the badge.
                    ImageView imageView = nativeAdBinding.badgeImage;
                    if (imageView != null) {
                        imageView.setImageResource(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.drawable.ic_select_all_videos_to_delete);
                    }
                }
                DownloadsAdapter downloadsAdapter2 = downloadedVideosFragment.adapter;
                if (downloadsAdapter2 != null) {
                    ArrayList allItems = downloadsAdapter2.visibleItems;
                    ArrayList selectableRows = new ArrayList();
                    for (Object element : allItems) {
                        if (((DownloadItem) element).item instanceof ListRow) {
                            selectableRows.add(element);
                        }
                    }
                    // The ListRow filter is rebuilt from the current visible items instead of
                    // reusing rows.
                    Iterator rowIterator = selectableRows.iterator();
                    while (rowIterator.hasNext()) {
                        ((DownloadItem) rowIterator.next()).isSelected = false;
                    }
                    // Flags change directly on the items, so every row is rebound before the
                    // listener receives the new selection.
                    downloadsAdapter2.notifyDataSetChanged();
                    ListCallback listCallback = downloadsAdapter2.selectionListener;
                    if (listCallback != null) {
                        ArrayList selectedItems = downloadsAdapter2.getSelectedItems();
                        int size = allItems.size();
                        listCallback.onResult(selectedItems);
                    }
                }
                // The clearing branch ends here and leaves errorText unchanged.
                return Unit.a;
            }
        }
        NativeAdBinding nativeAdBinding2 = downloadedVideosFragment.binding;
        if (nativeAdBinding2 != null) {
            ImageView imageView2 = nativeAdBinding2.badgeImage;
            if (imageView2 != null) {
                imageView2.setImageResource(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.drawable.ic_item_selected);
            }
        }
        DownloadsAdapter downloadsAdapter3 = downloadedVideosFragment.adapter;
        if (downloadsAdapter3 != null) {
            ArrayList allItems = downloadsAdapter3.visibleItems;
            ArrayList selectableRows = new ArrayList();
            for (Object element : allItems) {
                if (((DownloadItem) element).item instanceof ListRow) {
                    selectableRows.add(element);
                }
            }
            Iterator rowIterator = selectableRows.iterator();
            while (rowIterator.hasNext()) {
                DownloadItem downloadItem = (DownloadItem) rowIterator.next();
                // Only rows whose item is also a MainDownloadedItem are marked; other ListRow
                // items keep their state.
                if (downloadItem.item instanceof MainDownloadedItem) {
                    downloadItem.isSelected = true;
                }
            }
            downloadsAdapter3.notifyDataSetChanged();
            ListCallback listCallback2 = downloadsAdapter3.selectionListener;
            if (listCallback2 != null) {
                ArrayList selectedItems2 = downloadsAdapter3.getSelectedItems();
                int size2 = allItems.size();
                listCallback2.onResult(selectedItems2);
            }
        }
        TextView textView = this.binding.errorText;
        DownloadsAdapter downloadsAdapter4 = downloadedVideosFragment.adapter;
        // The count is taken after marking. Example: 3 selected items give the text 3, a space and
        // the selected string.
        String count = downloadsAdapter4 != null ? new Integer(downloadsAdapter4.getSelectedItems().size()).toString() : null;
        textView.setText(count + " " + downloadedVideosFragment.getResources().getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.selected));
        return Unit.a;
    }
}
