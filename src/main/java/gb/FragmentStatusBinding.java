package gb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.customviews.iconswitch.IconSwitch;

public final class FragmentStatusBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final IconSwitch iconSwitch;

  public final ImageView btnInfoWhatsapp;

  public final LayoutStatusFragmentBinding includedLayoutStatusFragment;

  private FragmentStatusBinding(ConstraintLayout rootView, ImageView btnBack, IconSwitch iconSwitch, ImageView btnInfoWhatsapp, LayoutStatusFragmentBinding includedLayoutStatusFragment) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.iconSwitch = iconSwitch;
    this.btnInfoWhatsapp = btnInfoWhatsapp;
    this.includedLayoutStatusFragment = includedLayoutStatusFragment;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static FragmentStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btnBack;
      ImageView btnBack = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnBack == null) {
        break missingId;
      }
      id = R.ViewIds.iconSwitch;
      IconSwitch iconSwitch = (IconSwitch) com.bumptech.glide.e_2.v(id, rootView);
      if (iconSwitch == null) {
        break missingId;
      }
      id = R.ViewIds.btnInfoWhatsapp;
      ImageView btnInfoWhatsapp = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnInfoWhatsapp == null) {
        break missingId;
      }
      id = R.ViewIds.includedLayoutStatusFragment;
      View includedLayoutStatusFragmentView = com.bumptech.glide.e_2.v(id, rootView);
      if (includedLayoutStatusFragmentView == null) {
        break missingId;
      }
      LayoutStatusFragmentBinding includedLayoutStatusFragment = LayoutStatusFragmentBinding.bind(includedLayoutStatusFragmentView);
      return new FragmentStatusBinding((ConstraintLayout) rootView, btnBack, iconSwitch, btnInfoWhatsapp, includedLayoutStatusFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
