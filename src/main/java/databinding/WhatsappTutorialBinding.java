/*
 * Typed references to the views of the layout_wa_toturial layout. inflate builds the tree and
 * passes its root to bind. bind checks seven ids in order and builds the binding only if all give
 * a non-null result; the first null is reported by resource name in a NullPointerException. The
 * constructor keeps the root and five of the views it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class WhatsappTutorialBinding {
  private final ConstraintLayout rootView;

  public final TextView btnOpenWA;

  public final ImageView btnUpDown;

  public final ImageView container;

  public final TextView textView10;

  public final TextView txtVpbsSub;

  /**
   * Public, so a direct call bypasses bind and its null checks.
   */
  public WhatsappTutorialBinding(ConstraintLayout rootView, TextView btnOpenWA, ImageView btnUpDown, ImageView container, FrameLayout frameLayout2, TextView textView10, TextView txtVpbsSub, View view2) {
    this.rootView = rootView;
    this.btnOpenWA = btnOpenWA;
    this.btnUpDown = btnUpDown;
    this.container = container;
    this.textView10 = textView10;
    this.txtVpbsSub = txtVpbsSub;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WhatsappTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WhatsappTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the addView below attaches, and it fails on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wa_toturial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a failed check leaves the root inside parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static WhatsappTutorialBinding bind(View rootView) {
    int id;
    // Each break jumps to the throw with id still naming the failed check; the ids after it are
    // never tried.
    missingId: {
      id = R.ViewIds.btnOpenWA;
      // For example, if btn_upDown gives null, checking stops on the second id and the message
      // names btn_upDown.
      TextView btnOpenWA = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnOpenWA == null) {
        break missingId;
      }
      id = R.ViewIds.btn_upDown;
      ImageView btnUpDown = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnUpDown == null) {
        break missingId;
      }
      id = R.ViewIds.container;
      ImageView container = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (container == null) {
        break missingId;
      }
      id = R.ViewIds.frameLayout2;
      FrameLayout frameLayout2 = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (frameLayout2 == null) {
        break missingId;
      }
      id = R.ViewIds.textView10;
      TextView textView10 = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (textView10 == null) {
        break missingId;
      }
      id = R.ViewIds.txt_vpbs_sub;
      TextView txtVpbsSub = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (txtVpbsSub == null) {
        break missingId;
      }
      id = R.ViewIds.view2;
      // No cast, so a view of any type with this id passes.
      View view2 = com.bumptech.glide.e_2.v(id, rootView);
      if (view2 == null) {
        break missingId;
      }
      // Reached only after all seven checks; the root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new WhatsappTutorialBinding((ConstraintLayout) rootView, btnOpenWA, btnUpDown, container, frameLayout2, textView10, txtVpbsSub, view2);
    }
    // Gives the failing id as "package:type/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
