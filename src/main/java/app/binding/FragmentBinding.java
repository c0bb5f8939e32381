package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Serves two layouts: the video page (fragment_video_item_whatsapp, built by its fragment around
 * the player's binding) and the date row of the downloads list (item_date, whose root is the
 * TextView itself). Fields a layout lacks stay null.
 */
public final class FragmentBinding {
  public final View rootView;

  public final VideoPlayerBinding player;

  public final TextView textView;

  // variant is not stored; it only tells apart the layouts sharing this class
  public FragmentBinding(RelativeLayout rootView, int variant, VideoPlayerBinding player) {
    this.rootView = rootView;
    this.player = player;
    this.textView = null;
  }

  private FragmentBinding(TextView textView) {
    this.rootView = textView;
    this.player = null;
    this.textView = textView;
  }

  public View getRoot() {
    return rootView;
  }

  /** Binds a date row; its root must be a TextView. */
  public static FragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentBinding((TextView) rootView);
  }
}
