/*
 * Holds the views of a list screen with pull-to-refresh under final fields. bind builds it from an
 * already inflated view, resolving ten ids in order and raising NullPointerException with the
 * resource name of the first one absent. The two constructors differ only in what lands in
 * extraView: the first, used by bind, stores a FrameLayout; the second stores a RootBinding.
 * Because extraView is typed Object, code reading it must test which of the two it holds before
 * use. getRoot returns rootFrame for either constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class RecyclerRefreshBinding {
  public final FrameLayout rootFrame;

  public final ConstraintLayout headerLayout;

  public final FrameLayout emptyFrame;

  public final FrameLayout loadingFrame;

  public final ConstraintLayout bottomLayout;

  public final FrameLayout fabFrame;

  /**
   * Typed Object so it can take either a FrameLayout or a RootBinding; an instanceof check is
   * needed before casting.
   */
  public final Object extraView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView emptyText;

  public final ConstraintLayout footerLayout;

  public RecyclerRefreshBinding(FrameLayout rootFrame, ConstraintLayout headerLayout,
      FrameLayout emptyFrame, FrameLayout loadingFrame, ConstraintLayout bottomLayout,
      FrameLayout fabFrame, FrameLayout extraView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText, ConstraintLayout footerLayout) {
    this.rootFrame = rootFrame;
    this.headerLayout = headerLayout;
    this.emptyFrame = emptyFrame;
    this.loadingFrame = loadingFrame;
    this.bottomLayout = bottomLayout;
    this.fabFrame = fabFrame;
    this.extraView = extraView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }

  /**
   * Takes the same views as the first constructor, with extraView moved to third position and
   * given as a RootBinding.
   */
  public RecyclerRefreshBinding(FrameLayout rootFrame, ConstraintLayout headerLayout,
      RootBinding extraView, FrameLayout emptyFrame, FrameLayout loadingFrame,
      ConstraintLayout bottomLayout, FrameLayout fabFrame, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText, ConstraintLayout footerLayout) {
    this.rootFrame = rootFrame;
    this.headerLayout = headerLayout;
    this.extraView = extraView;
    this.emptyFrame = emptyFrame;
    this.loadingFrame = loadingFrame;
    this.bottomLayout = bottomLayout;
    this.fabFrame = fabFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }

  public FrameLayout getRoot() {
    return rootFrame;
  }

  /**
   * Binds the images tab (fragment_images), the layout of the first constructor.
   * Throws NullPointerException naming the first required view that is absent.
   */
  public static RecyclerRefreshBinding bind(View rootView) {
    // id is updated ahead of each lookup, so after a break it still names the view that returned
    // null.
    int id;
    missingId: {
      id = R.ViewIds.AllowPermissionView;
      ConstraintLayout allowPermissionView = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (allowPermissionView == null) {
        break missingId;
      }
      id = R.ViewIds.btnAllowPermission;
      FrameLayout btnAllowPermission = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (btnAllowPermission == null) {
        break missingId;
      }
      id = R.ViewIds.btnWatchStatus;
      FrameLayout btnWatchStatus = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (btnWatchStatus == null) {
        break missingId;
      }
      id = R.ViewIds.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (constraintLayout4 == null) {
        break missingId;
      }
      id = R.ViewIds.frame_native_images;
      FrameLayout frameNativeImages = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (frameNativeImages == null) {
        break missingId;
      }
      id = R.ViewIds.adContainerImages;
      FrameLayout adContainerImages = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (adContainerImages == null) {
        break missingId;
      }
      id = R.ViewIds.rv_images;
      RecyclerView rvImages = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (rvImages == null) {
        break missingId;
      }
      id = R.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.ViewIds.textView24;
      TextView textView24 = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (textView24 == null) {
        break missingId;
      }
      id = R.ViewIds.tv_no_image;
      // tv_no_image must be a ConstraintLayout, not a TextView; any other type under this id
      // throws ClassCastException here.
      ConstraintLayout tvNoImage = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (tvNoImage == null) {
        break missingId;
      }
      // Views map to fields by position, so AllowPermissionView fills headerLayout,
      // btnAllowPermission fills emptyFrame, btnWatchStatus fills loadingFrame, constraintLayout4
      // fills bottomLayout, frame_native_images fills fabFrame, adContainerImages fills extraView
      // and tv_no_image fills footerLayout. rootView is cast to FrameLayout.
      return new RecyclerRefreshBinding((FrameLayout) rootView, allowPermissionView,
          btnAllowPermission, btnWatchStatus, constraintLayout4, frameNativeImages,
          adContainerImages, rvImages, swipeRefreshLayout, textView24, tvNoImage);
    }
    // Example: if rv_images is absent, six lookups pass and the message ends with the full name of
    // R.ViewIds.rv_images; swipeRefreshLayout and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
