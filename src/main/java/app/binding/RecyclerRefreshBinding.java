package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shared by two layouts that differ only in what extraView holds.
 */
public final class RecyclerRefreshBinding {
  public final FrameLayout rootFrame;

  public final ConstraintLayout headerLayout;

  public final FrameLayout emptyFrame;

  public final FrameLayout loadingFrame;

  public final ConstraintLayout bottomLayout;

  public final FrameLayout fabFrame;

  /**
   * Typed Object because it holds either a FrameLayout or a RootBinding. Check its type with
   * instanceof before use.
   */
  public final Object extraView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView emptyText;

  public final ConstraintLayout footerLayout;

  public RecyclerRefreshBinding(FrameLayout rootFrame, ConstraintLayout headerLayout,
      FrameLayout emptyFrame, FrameLayout loadingFrame, ConstraintLayout bottomLayout,
      FrameLayout fabFrame, FrameLayout extraView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText, ConstraintLayout footerLayout) {
    this.rootFrame = rootFrame;
    this.headerLayout = headerLayout;
    this.emptyFrame = emptyFrame;
    this.loadingFrame = loadingFrame;
    this.bottomLayout = bottomLayout;
    this.fabFrame = fabFrame;
    this.extraView = extraView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }

  /**
   * extraView moves to third position and is a binding object rather than a view. The other
   * arguments keep their relative order from the first constructor.
   */
  public RecyclerRefreshBinding(FrameLayout rootFrame, ConstraintLayout headerLayout,
      RootBinding extraView, FrameLayout emptyFrame, FrameLayout loadingFrame,
      ConstraintLayout bottomLayout, FrameLayout fabFrame, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText, ConstraintLayout footerLayout) {
    this.rootFrame = rootFrame;
    this.headerLayout = headerLayout;
    this.extraView = extraView;
    this.emptyFrame = emptyFrame;
    this.loadingFrame = loadingFrame;
    this.bottomLayout = bottomLayout;
    this.fabFrame = fabFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }
}
