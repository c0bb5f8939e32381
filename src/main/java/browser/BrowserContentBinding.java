/*
 * Holds typed references to the browser screen's content views: the WebView, its progress bar,
 * card, refresh layout and four Lottie animations. inflate creates the layout and optionally adds
 * it to a parent, then goes through bind. bind looks up each required view in a fixed order and
 * builds the binding only when all eight are found. If any is absent, it throws and names the
 * first one missing.
 */
package browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class BrowserContentBinding {
  /**
   * Private, exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final WebView webView;

  public final ProgressBar progressBar;

  public final CardView cardView;

  public final SwipeRefreshLayout refreshLayout;

  public final LottieAnimationView loadingAnimation;

  public final LottieAnimationView progressAnim;

  public final LottieAnimationView loopAnim;

  public final LottieAnimationView doneAnim;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private BrowserContentBinding(ConstraintLayout rootView, WebView webView, ProgressBar progressBar, CardView cardView, SwipeRefreshLayout refreshLayout, LottieAnimationView loadingAnimation, LottieAnimationView progressAnim, LottieAnimationView loopAnim, LottieAnimationView doneAnim) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.refreshLayout = refreshLayout;
    this.loadingAnimation = loadingAnimation;
    this.progressAnim = progressAnim;
    this.loopAnim = loopAnim;
    this.doneAnim = doneAnim;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BrowserContentBinding inflate(LayoutInflater inflater) {
    // Without a parent the view is created detached, and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static BrowserContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies the
    // layout params; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.browser_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static BrowserContentBinding bind(View rootView) {
    // Holds the id being looked up at that moment, so the throw after the block can name the view
    // that was missing.
    int id;
    // Each break skips the return at the end of this block and lands on the throw below. If the
    // progress bar is absent, id still holds its id at that point, so the message names the
    // progress bar.
    missingId: {
      id = R.ViewIds.webView;
      WebView webView = (WebView) com.bumptech.glide.e_2.v(id, rootView);
      if (webView == null) {
        break missingId;
      }
      id = R.ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) com.bumptech.glide.e_2.v(id, rootView);
      if (progressBar == null) {
        break missingId;
      }
      id = R.ViewIds.cardView;
      CardView cardView = (CardView) com.bumptech.glide.e_2.v(id, rootView);
      if (cardView == null) {
        break missingId;
      }
      id = R.ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.ViewIds.loadingAnimation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) com.bumptech.glide.e_2.v(id, rootView);
      if (loadingAnimation == null) {
        break missingId;
      }
      id = R.ViewIds.progressAnim;
      LottieAnimationView progressAnim = (LottieAnimationView) com.bumptech.glide.e_2.v(id, rootView);
      if (progressAnim == null) {
        break missingId;
      }
      id = R.ViewIds.loopAnim;
      LottieAnimationView loopAnim = (LottieAnimationView) com.bumptech.glide.e_2.v(id, rootView);
      if (loopAnim == null) {
        break missingId;
      }
      id = R.ViewIds.doneAnim;
      LottieAnimationView doneAnim = (LottieAnimationView) com.bumptech.glide.e_2.v(id, rootView);
      if (doneAnim == null) {
        break missingId;
      }
      // Reached only when all eight views were found; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new BrowserContentBinding((ConstraintLayout) rootView, webView, progressBar, cardView, refreshLayout, loadingAnimation, progressAnim, loopAnim, doneAnim);
    }
    // The resource name has the package:type/entry form, which names the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
