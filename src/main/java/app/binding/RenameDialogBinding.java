package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

/**
 * Serves three layouts: the rename dialog (dialog_rename_item, built by its caller), a settings row
 * (adapter_item_settings) and an in-app settings card (item_inapp_settings), both through bind.
 * Fields a layout lacks stay null.
 */
public final class RenameDialogBinding {
  public final View rootView;

  public final TextView btnCancel;

  public final TextView btnOkay;

  public final AppCompatEditText edtFileName;

  public final ImageView icon;

  public final TextView title;

  public final TextView description;

  public RenameDialogBinding(CardView rootView, TextView btnCancel, TextView btnOkay,
      AppCompatEditText edtFileName, TextView textView45) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.edtFileName = edtFileName;
    this.icon = null;
    this.title = null;
    this.description = null;
  }

  private RenameDialogBinding(View rootView, ImageView icon, TextView title,
      TextView description) {
    this.rootView = rootView;
    this.btnCancel = null;
    this.btnOkay = null;
    this.edtFileName = null;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

  public View getRoot() {
    return rootView;
  }

  /** Binds an in-app settings card (a MaterialCardView root). */
  public static RenameDialogBinding bindInAppItem(View rootView) {
    return bind(rootView);
  }

  /** Binds a settings row (a ConstraintLayout root) or an in-app settings card. */
  public static RenameDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.icon;
      ImageView icon = (ImageView) com.bumptech.glide.e_2.v(id, rootView);
      if (icon == null) {
        break missingId;
      }
      id = R.ViewIds.title;
      TextView title = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (title == null) {
        break missingId;
      }
      id = R.ViewIds.description;
      TextView description = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (description == null) {
        break missingId;
      }
      return new RenameDialogBinding(rootView, icon, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
