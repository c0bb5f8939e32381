/*
 * Holds view references for three layouts that share one set of final fields, and each of the
 * three constructors assigns all thirteen fields. Fields whose widget differs between layouts are
 * typed View or ViewGroup. rootLayout, iconImage, previewImage, listContainer and titleText keep
 * the same concrete type in every layout. Objects come only from the constructors, which take
 * views that have already been found, and nothing here checks them for null.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class HeaderBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final ImageView previewImage;

  public final LinearLayout listContainer;

  public final ViewGroup contentContainer;

  public final View headerView;

  public final TextView titleText;

  public final View actionView;

  public final View menuView;

  public final View badgeView;

  public final View dividerView;

  public final View footerView;

  public final View overlayView;

  /**
   * First layout: headerView is a RelativeLayout, actionView through dividerView are TextViews and
   * overlayView is a ViewPager.
   */
  public HeaderBinding(ConstraintLayout rootLayout, ImageView iconImage, ImageView previewImage,
      LinearLayout listContainer, LinearLayout contentContainer, RelativeLayout headerView,
      TextView titleText, TextView actionView, TextView menuView, TextView badgeView,
      TextView dividerView, View footerView, ViewPager overlayView) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.previewImage = previewImage;
    this.listContainer = listContainer;
    this.contentContainer = contentContainer;
    this.headerView = headerView;
    this.titleText = titleText;
    this.actionView = actionView;
    this.menuView = menuView;
    this.badgeView = badgeView;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.overlayView = overlayView;
  }

  /**
   * Second layout: actionView holds a TabLayout, menuView a ViewPager2, and badgeView and
   * dividerView FrameLayouts. The argument order differs from the field order, so callers must
   * follow this parameter list, not the field declarations.
   */
  public HeaderBinding(ConstraintLayout rootLayout, ImageView iconImage, ImageView previewImage,
      ImageView headerView, LinearLayout listContainer, TabLayout actionView, ViewPager2 menuView,
      FrameLayout badgeView, ConstraintLayout contentContainer, TextView titleText, View footerView,
      View overlayView, FrameLayout dividerView) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.previewImage = previewImage;
    this.headerView = headerView;
    this.listContainer = listContainer;
    this.actionView = actionView;
    this.menuView = menuView;
    this.badgeView = badgeView;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.footerView = footerView;
    this.overlayView = overlayView;
    this.dividerView = dividerView;
  }

  /**
   * Third layout: actionView is a MaterialCardView, menuView an AppCompatButton and dividerView a
   * RecyclerView, so any cast of these fields must match the constructor that built the object.
   */
  public HeaderBinding(ConstraintLayout rootLayout, MaterialCardView actionView,
      AppCompatButton menuView, ImageView iconImage, ConstraintLayout contentContainer,
      ImageView previewImage, ImageView headerView, LinearLayout listContainer,
      ConstraintLayout badgeView, TextView titleText, RecyclerView dividerView,
      TextView overlayView, View footerView) {
    this.rootLayout = rootLayout;
    this.actionView = actionView;
    this.menuView = menuView;
    this.iconImage = iconImage;
    this.contentContainer = contentContainer;
    this.previewImage = previewImage;
    this.headerView = headerView;
    this.listContainer = listContainer;
    this.badgeView = badgeView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.footerView = footerView;
  }
}
