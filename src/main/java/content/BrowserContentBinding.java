/*
 * Holds seven child views of one layout as typed fields, so callers skip repeated lookups. bind
 * looks the ids up under the root in a fixed order and stops at the first one e_2.v returns null
 * for. It then casts each result by its position in the ids array to the matching constructor
 * parameter.
 */
package content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

/** DownloadedVideosActivity (activity_downloaded_videos): the downloads to pick for the vault. */
public final class BrowserContentBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final TextView selectedCountText;

  public final ImageView selectIcon;

  public final AppCompatButton deleteButton;

  public final RecyclerView recyclerView;

  public final LinearLayout loadingLayout;

  public final ConstraintLayout emptyLayout;

  private BrowserContentBinding(ConstraintLayout rootView, ImageView backButton,
      TextView selectedCountText, ImageView selectIcon, AppCompatButton deleteButton,
      RecyclerView recyclerView, LinearLayout loadingLayout, ConstraintLayout emptyLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.selectedCountText = selectedCountText;
    this.selectIcon = selectIcon;
    this.deleteButton = deleteButton;
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.emptyLayout = emptyLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static BrowserContentBinding bind(View rootView) {
    // Order matters: index i here must match the cast and parameter at index i below. For example,
    // R.id.btnLockVideo at index 3 becomes deleteButton as an AppCompatButton, and R.id.rvVault
    // becomes recyclerView.
    int[] ids = {R.id.btnBack, R.id.txtTitle, R.id.btnSelectAll, R.id.btnLockVideo, R.id.rvVault,
        R.id.loadingLayout, R.id.emptyLayout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = com.bumptech.glide.e_2.v(ids[i], rootView);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root itself is cast to ConstraintLayout. A root of another type throws
    // ClassCastException, as does any found view whose type differs from its slot.
    return new BrowserContentBinding((ConstraintLayout) rootView, (ImageView) views[0], (TextView) views[1],
        (ImageView) views[2], (AppCompatButton) views[3], (RecyclerView) views[4], (LinearLayout) views[5],
        (ConstraintLayout) views[6]);
  }
}
