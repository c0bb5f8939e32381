/*
 * Wraps the admob_native layout, whose root is itself a NativeAdView, so rootView and nativeAdView
 * end up as the same object. bind requires only media_view_container to be present under the root.
 * inflate inflates detached and adds the root to parent only when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

/** The included native-ad layout admob_native; its root is the NativeAdView itself. */
public final class AdmobNativeBinding {
  public final NativeAdView rootView;

  public final NativeAdView nativeAdView;

  public AdmobNativeBinding(NativeAdView rootView, FrameLayout mediaViewContainer,
      NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
  }

  public NativeAdView getRoot() {
    return rootView;
  }

  public static AdmobNativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdmobNativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static AdmobNativeBinding bind(View rootView) {
    int id = R.ViewIds.media_view_container;
    FrameLayout mediaViewContainer = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
    if (mediaViewContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The same root is passed twice, once as rootView and once as nativeAdView. A root that is not
    // a NativeAdView throws ClassCastException here.
    return new AdmobNativeBinding((NativeAdView) rootView, mediaViewContainer,
        (NativeAdView) rootView);
  }
}
