/*
 * Holds the views of a sign-in form as concrete widget types, so callers need no casts. The single
 * constructor stores every argument except its first layout argument. rootLayout comes from a
 * separate ConstraintLayout argument, not that first one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import io.github.ketzalv.validationedittext.ValidationEditText;

public final class LoginFormBinding {
  public final AppCompatButton signInButton;

  public final ValidationEditText emailInput;

  public final ValidationEditText passwordInput;

  public final TextInputLayout emailLayout;

  public final ValidationEditText phoneInput;

  public final ImageView iconImage;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final MaterialCardView cardView;

  public final TextView subtitleText;

  public final TextView errorText;

  public final View dividerView;

  /**
   * Takes three ValidationEditText inputs (email, password and phone), and only the email input
   * has a TextInputLayout argument beside it; no argument is checked for null.
   */
  public LoginFormBinding(ConstraintLayout layout, AppCompatButton signInButton,
      ValidationEditText emailInput, ValidationEditText passwordInput, TextInputLayout emailLayout,
      ValidationEditText phoneInput, ImageView iconImage, ConstraintLayout rootLayout,
      TextView titleText, MaterialCardView cardView, TextView subtitleText, TextView errorText,
      View dividerView) {
    this.signInButton = signInButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.dividerView = dividerView;
  }
}
