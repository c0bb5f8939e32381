/*
 * Binds the download guide's layout. inflate creates fragment_download_guide and passes its root
 * to bind. bind checks eleven child views by id and keeps as public fields the seven that the
 * guide's code reads, plus the root. Each check writes its id into one shared variable before
 * testing the view. That lets the labelled block break out to a single throw that names whichever
 * view was absent.
 */
package n6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.google.android.material.card.MaterialCardView;

/** The download guide (fragment_download_guide); variant is not stored. */
public final class BrowserContentBinding {
  private final ConstraintLayout rootView;

  public final TextView btnContinue;

  public final TextView btnNext;

  public final TextView btnSkip;

  public final ViewPager guideViewPager;

  public final View indicatorView;

  public final TextView txtDescription;

  public final TextView txtStep;

  /**
   * The constructor is public, so a caller may build the binding from views it already holds; no
   * argument is checked for null here.
   */
  public BrowserContentBinding(ConstraintLayout rootView, TextView btnContinue, TextView btnNext, TextView btnSkip, ConstraintLayout constraintLayout7, LinearLayout container2, FrameLayout frameLayout3, ViewPager guideViewPager, View indicatorView, TextView txtDescription, TextView txtStep, MaterialCardView viewpagerContainer, int variant) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.guideViewPager = guideViewPager;
    this.indicatorView = indicatorView;
    this.txtDescription = txtDescription;
    this.txtStep = txtStep;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BrowserContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrowserContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it takes its layout params from
    // parent. It is then added by hand only when attachToParent is true, and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_download_guide, parent, false);
    // attachToParent true needs a non-null parent; with a null one, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static BrowserContentBinding bind(View rootView) {
    int id;
    // id always holds the id being checked, so after a break it still names the absent view. For
    // example, with btnSkip missing, the break leaves id at R.ViewIds.btnSkip and the message
    // names that view.
    missingId: {
      id = R.ViewIds.btnContinue;
      // The cast runs before the null check, so a view of the wrong type throws ClassCastException
      // here and never reaches the named NullPointerException.
      TextView btnContinue = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.ViewIds.btnNext;
      TextView btnNext = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnNext == null) {
        break missingId;
      }
      id = R.ViewIds.btnSkip;
      TextView btnSkip = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnSkip == null) {
        break missingId;
      }
      // This view is required like the others, so a layout without it fails bind even though no
      // field keeps it.
      id = R.ViewIds.constraintLayout7;
      ConstraintLayout constraintLayout7 = (ConstraintLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (constraintLayout7 == null) {
        break missingId;
      }
      id = R.ViewIds.container2;
      LinearLayout container2 = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (container2 == null) {
        break missingId;
      }
      id = R.ViewIds.frameLayout3;
      FrameLayout frameLayout3 = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (frameLayout3 == null) {
        break missingId;
      }
      id = R.ViewIds.guideViewPager;
      ViewPager guideViewPager = (ViewPager) com.bumptech.glide.e_2.v(id, rootView);
      if (guideViewPager == null) {
        break missingId;
      }
      // The resource id is indicator_view while the field is indicatorView; the error message
      // shows the resource's own name.
      id = R.ViewIds.indicator_view;
      View indicatorView = com.bumptech.glide.e_2.v(id, rootView);
      if (indicatorView == null) {
        break missingId;
      }
      id = R.ViewIds.txtDescription;
      TextView txtDescription = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (txtDescription == null) {
        break missingId;
      }
      id = R.ViewIds.txtStep;
      TextView txtStep = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (txtStep == null) {
        break missingId;
      }
      // A layout without this card also fails bind, though the binding keeps no field for it.
      id = R.ViewIds.viewpagerContainer;
      MaterialCardView viewpagerContainer = (MaterialCardView) com.bumptech.glide.e_2.v(id, rootView);
      if (viewpagerContainer == null) {
        break missingId;
      }
      // This line is reached only when all eleven checks found a view.
      return new BrowserContentBinding((ConstraintLayout) rootView, btnContinue, btnNext, btnSkip, constraintLayout7, container2, frameLayout3, guideViewPager, indicatorView, txtDescription, txtStep, viewpagerContainer, 3);
    }
    // This line is reached only through a break; getResourceName gives the full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
