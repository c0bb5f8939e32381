/*
 * Typed references to the views of the fragment_instagram layout, including a nested
 * SearchViewBinding for its included search bar. inflate builds the tree and hands the root to
 * bind. bind checks eleven ids in order, binds the search bar through SearchViewBinding.bind and
 * builds the binding only when every check passes. The first absent id is named in a
 * NullPointerException, either here or inside the nested bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;

public final class FragmentInstagramBinding {
  private final ConstraintLayout rootView;

  public final TextView btnConnectInternet;

  public final TextView btnLoginInsta;

  public final LinearLayout layoutLogin;

  public final SwipeRefreshLayout swipeRefreshing;

  /**
   * A full binding of its own, so its inner views are reached as searchView.searchEditText and so
   * on.
   */
  public final SearchViewBinding searchView;

  public final LinearLayout txtInternet;

  public final LinearLayout txtLoginMsg;

  public final WebView webView;

  /**
   * Public, so direct calls skip the checks in bind.
   */
  public FragmentInstagramBinding(ConstraintLayout rootView, TextView btnConnectInternet, TextView btnLoginInsta, TextView btnWhyNeedLoginSwitch, LinearLayout layoutLogin, FrameLayout toolbarContainer, SearchViewBinding searchView, SwipeRefreshLayout swipeRefreshing, LinearLayout txtInternet, LinearLayout txtLoginMsg, View view3, WebView webView) {
    this.rootView = rootView;
    this.btnConnectInternet = btnConnectInternet;
    this.btnLoginInsta = btnLoginInsta;
    this.layoutLogin = layoutLogin;
    this.swipeRefreshing = swipeRefreshing;
    this.searchView = searchView;
    this.txtInternet = txtInternet;
    this.txtLoginMsg = txtLoginMsg;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInstagramBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInstagramBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is absent. */
  public static FragmentInstagramBinding bind(View rootView) {
    int id;
    // Any break jumps to the throw with id still set to the failing one, so later ids are not
    // checked.
    missingId: {
      id = R.ViewIds.btn_connectInternet;
      TextView btnConnectInternet = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnConnectInternet == null) {
        break missingId;
      }
      id = R.ViewIds.btn_loginInsta;
      TextView btnLoginInsta = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnLoginInsta == null) {
        break missingId;
      }
      id = R.ViewIds.btn_whyneedlogin_switch;
      TextView btnWhyNeedLoginSwitch = (TextView) com.bumptech.glide.e_2.v(id, rootView);
      if (btnWhyNeedLoginSwitch == null) {
        break missingId;
      }
      id = R.ViewIds.layout_login;
      LinearLayout layoutLogin = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (layoutLogin == null) {
        break missingId;
      }
      id = R.ViewIds.mToolbarContainer;
      FrameLayout toolbarContainer = (FrameLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (toolbarContainer == null) {
        break missingId;
      }
      id = R.ViewIds.simpleSearchView;
      View searchViewView = com.bumptech.glide.e_2.v(id, rootView);
      if (searchViewView == null) {
        break missingId;
      }
      // The nested bind checks its own five ids and throws its own NullPointerException on the
      // first absent one, before swipeRefreshing is checked; it also casts the included root to
      // FrameLayout.
      SearchViewBinding searchView = SearchViewBinding.bind(searchViewView);
      // Set only after the nested bind returns, so a failure inside it is reported by the inner
      // id, not this one.
      id = R.ViewIds.swipeRefreshing;
      SwipeRefreshLayout swipeRefreshing = (SwipeRefreshLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (swipeRefreshing == null) {
        break missingId;
      }
      id = R.ViewIds.txt_internet;
      LinearLayout txtInternet = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (txtInternet == null) {
        break missingId;
      }
      id = R.ViewIds.txt_loginmsg;
      LinearLayout txtLoginMsg = (LinearLayout) com.bumptech.glide.e_2.v(id, rootView);
      if (txtLoginMsg == null) {
        break missingId;
      }
      id = R.ViewIds.view3;
      View view3 = com.bumptech.glide.e_2.v(id, rootView);
      if (view3 == null) {
        break missingId;
      }
      id = R.ViewIds.webviewInsta;
      WebView webView = (WebView) com.bumptech.glide.e_2.v(id, rootView);
      if (webView == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentInstagramBinding((ConstraintLayout) rootView, btnConnectInternet, btnLoginInsta, btnWhyNeedLoginSwitch, layoutLogin, toolbarContainer, searchView, swipeRefreshing, txtInternet, txtLoginMsg, view3, webView);
    }
    // The failing id is turned into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
