/*
 * Span size lookup shared by three status-grid fragments; viewType selects which fragment type the
 * stored fragment is cast to and whose adapter supplies the item view type.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.ui.adapters.StatusSaverAdapter;

public final class GridSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final Fragment fragment;
    public final int viewType;

    /**
     * viewType 0 expects an ImagesFragment, 1 a SavedStatusFragment and any other value a
     * VideosFragment; a mismatched fragment makes getSpanSize throw ClassCastException.
     */
    public GridSpanLookup(int viewType, Fragment fragment) {
        super();
        this.viewType = viewType;
        this.fragment = fragment;
    }

    // Items of view type 5 take three cells, every other item one
    @Override
    public final int getSpanSize(int position) {
        switch (this.viewType) {
            case 0: {
                StatusSaverAdapter statusSaverAdapter = ((ImagesFragment) this.fragment).adapter;
                Integer itemType = null;
                if (statusSaverAdapter != null) {
                    itemType = Integer.valueOf(statusSaverAdapter.getItemViewType(position));
                }
                // A null adapter falls back to one cell. Example: a type-5 item returns 3 and so
                // fills a whole row in a three-column grid, while a type-2 item returns 1.
                if (itemType == null || itemType.intValue() != 5) {
                    return 1;
                }
                return 3;
            }
            case 1: {
                StatusSaverAdapter statusSaverAdapter2 = ((SavedStatusFragment) this.fragment).adapter;
                Integer itemType2 = null;
                if (statusSaverAdapter2 != null) {
                    itemType2 = Integer.valueOf(statusSaverAdapter2.getItemViewType(position));
                }
                if (itemType2 == null || itemType2.intValue() != 5) {
                    return 1;
                }
                return 3;
            }
            default: {
                StatusSaverAdapter statusSaverAdapter3 = ((VideosFragment) this.fragment).adapter;
                Integer itemType3 = null;
                if (statusSaverAdapter3 != null) {
                    itemType3 = Integer.valueOf(statusSaverAdapter3.getItemViewType(position));
                }
                if (itemType3 == null || itemType3.intValue() != 5) {
                    return 1;
                }
                return 3;
            }
        }
    }
}
