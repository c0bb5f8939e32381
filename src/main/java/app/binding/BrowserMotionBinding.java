/*
 * Holds typed references to the views of the browser motion layout, built in one step by inflate.
 * inflate inflates the layout with no parent and checks four ids in a fixed order. It wraps the
 * included browser view and the search view in their own bindings, then returns the filled object.
 * When a view is absent it throws a NullPointerException carrying that view's resource name. All
 * fields are final, so a binding never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

import databinding.SearchViewBinding;
import browser.BrowserContentBinding;

public final class BrowserMotionBinding {
  public final CoordinatorLayout rootView;

  public final BrowserContentBinding includedBrowser;

  public final FrameLayout toolbarContainer;

  public final SearchViewBinding searchView;

  // variant is not stored; it only tells apart the layouts sharing this class
  public BrowserMotionBinding(CoordinatorLayout rootView,
      BrowserContentBinding includedBrowser, FrameLayout toolbarContainer,
      SearchViewBinding searchView, int variant) {
    this.rootView = rootView;
    this.includedBrowser = includedBrowser;
    this.toolbarContainer = toolbarContainer;
    this.searchView = searchView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BrowserMotionBinding inflate(LayoutInflater inflater) {
    // Passing null as parent with false for attach leaves the root unattached, so it has no parent
    // until something adds it.
    View root = inflater.inflate(R.layout.fragment_dialoy_motion_browser, null, false);
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of this block, id
    // still holds the first view that came back null and no later id is tried.
    missingId: {
      id = R.ViewIds.includedLayoutBrowser;
      View includedLayoutBrowser = com.bumptech.glide.e_2.v(R.ViewIds.includedLayoutBrowser, root);
      if (includedLayoutBrowser == null) {
        break missingId;
      }
      BrowserContentBinding includedBrowser = BrowserContentBinding.bind(includedLayoutBrowser);

      id = R.ViewIds.mAppBarLayout;
      // The app bar is only checked for presence; it is not kept in the binding.
      AppBarLayout mAppBarLayout = (AppBarLayout) com.bumptech.glide.e_2.v(R.ViewIds.mAppBarLayout, root);
      if (mAppBarLayout == null) {
        break missingId;
      }
      id = R.ViewIds.mToolbarContainer;
      FrameLayout mToolbarContainer = (FrameLayout) com.bumptech.glide.e_2.v(R.ViewIds.mToolbarContainer, root);
      if (mToolbarContainer == null) {
        break missingId;
      }
      id = R.ViewIds.simpleSearchView;
      View simpleSearchView = com.bumptech.glide.e_2.v(R.ViewIds.simpleSearchView, root);
      if (simpleSearchView == null) {
        break missingId;
      }
      SearchViewBinding searchView = SearchViewBinding.bind(simpleSearchView);

      // The root is cast to CoordinatorLayout, so a layout with another top view type fails here
      // with ClassCastException. Variant 1 is passed but not stored.
      return new BrowserMotionBinding((CoordinatorLayout) root, includedBrowser, mToolbarContainer,
          searchView, 1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
