/*
 * Typed references to the views of the fragment_downloaded layout. inflate builds the view tree
 * and hands its root to bind. bind passes each of sixteen ids, in a fixed order, with the root to
 * the same two-argument call and requires a non-null result for each. Only when all sixteen are
 * present does it call the private constructor. The first null ends the checks, and its id is
 * reported by name in a NullPointerException. The binding holds no state beyond these final
 * references, and callers reach the top view through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentDownloadedBinding {
  /**
   * The same object bind received, kept private and cast to ConstraintLayout; getRoot is its only
   * accessor.
   */
  private final ConstraintLayout rootView;

  public final ImageView btnCloseSelection;

  public final ImageView btnDeleteAllVideos;

  public final ImageView btnLockAllVideos;

  public final ImageView btnSelectAllVid;

  public final ImageView btnSort;

  public final ShimmerFrameLayout downloadNativeShimmer;

  public final FrameLayout layoutAd;

  public final FrameLayout nativeAdContainer;

  public final RecyclerView rvMainDownloads;

  public final LinearLayout selectableLayout;

  public final TextView txtSelectCount;

  public final LinearLayout unSelectableLayout;

  /** Empty state, shown when there is nothing saved. */
  public final FrameLayout rootFrame;

  /** Holds the list; shown when there are saved items. */
  public final FrameLayout nativeFrame;

  /** Count of saved items ("3 videos"). */
  public final TextView bodyView;

  /** The platform the list is filtered by, with its icon. */
  public final TextView titleText;

  /**
   * Private, so bind is the only route to an instance, and bind reaches this call only after every
   * argument has passed its null check.
   */
  private FragmentDownloadedBinding(ConstraintLayout rootView, ImageView btnCloseSelection, ImageView btnDeleteAllVideos, ImageView btnLockAllVideos, ImageView btnSelectAllVid, ImageView btnSort, ShimmerFrameLayout downloadNativeShimmer, FrameLayout layoutAd, FrameLayout nativeAdContainer, RecyclerView rvMainDownloads, LinearLayout selectableLayout, TextView txtSelectCount, LinearLayout unSelectableLayout, FrameLayout rootFrame, FrameLayout nativeFrame, TextView bodyView, TextView titleText) {
    this.rootView = rootView;
    this.btnCloseSelection = btnCloseSelection;
    this.btnDeleteAllVideos = btnDeleteAllVideos;
    this.btnLockAllVideos = btnLockAllVideos;
    this.btnSelectAllVid = btnSelectAllVid;
    this.btnSort = btnSort;
    this.downloadNativeShimmer = downloadNativeShimmer;
    this.layoutAd = layoutAd;
    this.nativeAdContainer = nativeAdContainer;
    this.rvMainDownloads = rvMainDownloads;
    this.selectableLayout = selectableLayout;
    this.txtSelectCount = txtSelectCount;
    this.unSelectableLayout = unSelectableLayout;
    this.rootFrame = rootFrame;
    this.nativeFrame = nativeFrame;
    this.bodyView = bodyView;
    this.titleText = titleText;
  }

  /**
   * Returns the view given to bind, not a copy, so adding it to a container attaches the whole
   * bound tree.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  public static FragmentDownloadedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDownloadedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps the root detached so the addView below is the only attach; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView above, so a missing id throws with the root already inside
    // parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static FragmentDownloadedBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose check
    // failed.
    int id;
    // Any break below jumps past the return to the throw, so checks stop at the first null and
    // later ids are never tried.
    missingId: {
      id = R.ViewIds.btnCloseSelection;
      // The order of these checks decides which id is reported: if both btnSort and
      // rvMainDownloads give null, the message names btnSort, because the break after it skips the
      // rest.
      ImageView btnCloseSelection = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnCloseSelection == null) {
        break missingId;
      }
      id = R.ViewIds.btnDeleteAllVideos;
      ImageView btnDeleteAllVideos = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnDeleteAllVideos == null) {
        break missingId;
      }
      id = R.ViewIds.btnLockAllVideos;
      ImageView btnLockAllVideos = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnLockAllVideos == null) {
        break missingId;
      }
      id = R.ViewIds.btnSelectAllVid;
      ImageView btnSelectAllVid = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnSelectAllVid == null) {
        break missingId;
      }
      id = R.ViewIds.btnSort;
      ImageView btnSort = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnSort == null) {
        break missingId;
      }
      id = R.ViewIds.downloadNativeShimmer;
      ShimmerFrameLayout downloadNativeShimmer = (ShimmerFrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (downloadNativeShimmer == null) {
        break missingId;
      }
      id = R.ViewIds.layoutAd;
      FrameLayout layoutAd = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (layoutAd == null) {
        break missingId;
      }
      id = R.ViewIds.nativeAdContainer;
      FrameLayout nativeAdContainer = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (nativeAdContainer == null) {
        break missingId;
      }
      id = R.ViewIds.rvMainDownloads;
      RecyclerView rvMainDownloads = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (rvMainDownloads == null) {
        break missingId;
      }
      id = R.ViewIds.selectableLayout;
      LinearLayout selectableLayout = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (selectableLayout == null) {
        break missingId;
      }
      id = R.ViewIds.txtSelectCount;
      TextView txtSelectCount = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (txtSelectCount == null) {
        break missingId;
      }
      id = R.ViewIds.unSelectableLayout;
      LinearLayout unSelectableLayout = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (unSelectableLayout == null) {
        break missingId;
      }
      id = R.ViewIds.rootFrame;
      FrameLayout rootFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (rootFrame == null) {
        break missingId;
      }
      id = R.ViewIds.nativeFrame;
      FrameLayout nativeFrame = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (nativeFrame == null) {
        break missingId;
      }
      id = R.ViewIds.bodyView;
      TextView bodyView = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (bodyView == null) {
        break missingId;
      }
      id = R.ViewIds.titleText;
      TextView titleText = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all sixteen results are non-null; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentDownloadedBinding((ConstraintLayout) rootView, btnCloseSelection, btnDeleteAllVideos, btnLockAllVideos, btnSelectAllVid, btnSort, downloadNativeShimmer, layoutAd, nativeAdContainer, rvMainDownloads, selectableLayout, txtSelectCount, unSelectableLayout, rootFrame, nativeFrame, bodyView, titleText);
    }
    // getResourceName gives the id as "package:type/entry", which is what makes the message
    // readable; it throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a binding with some references
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
