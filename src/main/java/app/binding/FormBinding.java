/*
 * Holds view references for two different layouts under one set of fields. Most fields are typed
 * View or ViewGroup so that each constructor can store the differing widget types it receives.
 * Neither constructor keeps its first layout argument. Only the second constructor sets
 * hiddenView, the one non-final field, so after the first constructor it stays null. Before
 * casting a field, code must know which constructor built the object: the same field may hold, for
 * example, a ValidationEditText or an ImageView.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import io.github.ketzalv.validationedittext.ValidationEditText;

public final class FormBinding {
  public final View submitButton;

  public final View emailField;

  public final EditText passwordField;

  public final View phoneField;

  public final View titleText;

  public final ImageView logoImage;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final ViewGroup contentContainer;

  public final ViewGroup emailLayout;

  public final ViewGroup passwordLayout;

  public final View errorText;

  public final View separatorView;

  /**
   * Form layout: emailField, passwordField and phoneField receive ValidationEditText views,
   * submitButton an AppCompatButton, and emailLayout and passwordLayout the two TextInputLayouts.
   */
  public FormBinding(ConstraintLayout layout, AppCompatButton submitButton,
      ValidationEditText emailField, ValidationEditText passwordField,
      ValidationEditText phoneField, TextView titleText, ImageView logoImage,
      ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      ConstraintLayout contentContainer, TextInputLayout emailLayout,
      TextInputLayout passwordLayout, TextView errorText, View separatorView) {
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.phoneField = phoneField;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentContainer = contentContainer;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.errorText = errorText;
    this.separatorView = separatorView;
  }

  /**
   * List layout: emailLayout and passwordLayout receive RecyclerViews, errorText a RelativeLayout
   * and titleText a MaterialCardView, so casts written for the form layout fail on objects built
   * this way.
   */
  public FormBinding(ConstraintLayout layout, FrameLayout contentContainer, ImageView logoImage,
      LinearLayout submitButton, ImageView emailField, EditText passwordField,
      ScrollView phoneField, MaterialCardView titleText, ConstraintLayout headerLayout,
      RelativeLayout errorText, ConstraintLayout footerLayout, RecyclerView emailLayout,
      RecyclerView passwordLayout, View separatorView, View hiddenView) {
    this.contentContainer = contentContainer;
    this.logoImage = logoImage;
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.phoneField = phoneField;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.separatorView = separatorView;
    this.hiddenView = hiddenView;
  }

  /**
   * Not final, so it can be reassigned after construction; the first constructor never sets it.
   */
  public View hiddenView;
}
