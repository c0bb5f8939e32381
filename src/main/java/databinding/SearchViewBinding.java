/*
 * Typed references to the five controls of the search_view layout: a text field, three image views
 * and an image button under a FrameLayout root. bind checks the five ids in order and builds the
 * binding only if each gives a non-null result. The first that does not is named in a
 * NullPointerException. FragmentInstagramBinding.bind calls this bind on its included search bar,
 * so a failure here also aborts that outer binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class SearchViewBinding {
  private final FrameLayout rootView;

  public final EditText searchEditText;

  public final ImageView clearButton;

  public final ImageView refreshBtn;

  public final ImageView searchClick;

  public final ImageButton backButton;

  /**
   * Private, so every instance comes from bind with all five references checked.
   */
  private SearchViewBinding(FrameLayout rootView, EditText searchEditText, ImageView clearButton, ImageView refreshBtn, ImageView searchClick, ImageButton backButton) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearButton = clearButton;
    this.refreshBtn = refreshBtn;
    this.searchClick = searchClick;
    this.backButton = backButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below is the sole attach, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static SearchViewBinding bind(View rootView) {
    int id;
    // A break from any check skips the remaining ids and the return, landing on the throw with the
    // failing id.
    missingId: {
      id = R.ViewIds.searchEditText;
      // For example, a layout without refreshBtn passes the first two checks, breaks here on the
      // third, and the message names refreshBtn.
      EditText searchEditText = (EditText) com.bumptech.glide.e_2.v(id, rootView);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.ViewIds.clearButton;
      ImageView clearButton = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (clearButton == null) {
        break missingId;
      }
      id = R.ViewIds.refreshBtn;
      ImageView refreshBtn = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (refreshBtn == null) {
        break missingId;
      }
      id = R.ViewIds.searchClick;
      ImageView searchClick = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (searchClick == null) {
        break missingId;
      }
      id = R.ViewIds.backButton;
      ImageButton backButton = (ImageButton) com.bumptech.glide.e_2.v(id, rootView);
      if (backButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new SearchViewBinding((FrameLayout) rootView, searchEditText, clearButton, refreshBtn, searchClick, backButton);
    }
    // The failing id becomes its "package:type/entry" name, so the message shows which control is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
