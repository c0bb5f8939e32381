package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class ActivityLanguageSettingsBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnSave;

  public final CardView frameLayout8;

  public final AdmobNativeBinding includedLayoutAdmobNative;

  public final RecyclerView languageList;

  public ActivityLanguageSettingsBinding(ConstraintLayout rootView, ImageView btnSave, CardView frameLayout8, AdmobNativeBinding includedLayoutAdmobNative, RecyclerView languageList, View view7) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.frameLayout8 = frameLayout8;
    this.includedLayoutAdmobNative = includedLayoutAdmobNative;
    this.languageList = languageList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLanguageSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLanguageSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static ActivityLanguageSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btnSave;
      ImageView btnSave = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnSave == null) {
        break missingId;
      }
      id = R.ViewIds.frameLayout8;
      CardView frameLayout8 = (CardView) com.bumptech.glide.e_2.v(id, rootView);
      if (frameLayout8 == null) {
        break missingId;
      }
      id = R.ViewIds.includedLayoutAdmobNative;
      View includedLayoutAdmobNativeView = com.bumptech.glide.e_2.v(id, rootView);
      if (includedLayoutAdmobNativeView == null) {
        break missingId;
      }
      AdmobNativeBinding includedLayoutAdmobNative = AdmobNativeBinding.bind(includedLayoutAdmobNativeView);
      id = R.ViewIds.languageList;
      RecyclerView languageList = (RecyclerView) com.bumptech.glide.e_2.v(id, rootView);
      if (languageList == null) {
        break missingId;
      }
      id = R.ViewIds.view7;
      View view7 = com.bumptech.glide.e_2.v(id, rootView);
      if (view7 == null) {
        break missingId;
      }
      return new ActivityLanguageSettingsBinding((ConstraintLayout) rootView, btnSave, frameLayout8, includedLayoutAdmobNative, languageList, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
