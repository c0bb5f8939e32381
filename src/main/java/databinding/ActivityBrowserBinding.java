/*
 * Binds the activity_browser layout, whose two children are handed to their own binding classes.
 * inflate always inflates detached and adds the root to parent only afterwards, so binding happens
 * the same way in both cases. bind walks the ids inside a labelled block and leaves it with break
 * at the first absent one, so a single throw after the block reports that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import browser.BrowserContentBinding;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class ActivityBrowserBinding {
  private final ConstraintLayout rootView;

  public final SearchViewBinding simpleSearchView;

  public final BrowserContentBinding includedBrowser;

  private ActivityBrowserBinding(ConstraintLayout rootView, SearchViewBinding simpleSearchView, BrowserContentBinding includedBrowser) {
    this.rootView = rootView;
    this.simpleSearchView = simpleSearchView;
    this.includedBrowser = includedBrowser;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static ActivityBrowserBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // absent.
      id = R.ViewIds.simpleSearchView;
      View simpleSearchViewView = com.bumptech.glide.e_2.v(id, rootView);
      if (simpleSearchViewView == null) {
        break missingId;
      }
      // A nested binding throws on its own missing children before the next lookup here runs.
      SearchViewBinding simpleSearchView = SearchViewBinding.bind(simpleSearchViewView);
      id = R.ViewIds.includedBrowser;
      View includedBrowserView = com.bumptech.glide.e_2.v(id, rootView);
      if (includedBrowserView == null) {
        break missingId;
      }
      BrowserContentBinding includedBrowser = BrowserContentBinding.bind(includedBrowserView);
      return new ActivityBrowserBinding((ConstraintLayout) rootView, simpleSearchView, includedBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
