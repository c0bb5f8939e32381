/*
 * Tracks touch pointers over a parent view and animates a captured child to a resting spot after
 * release, reaching the IconSwitch through callback.owner. saveInitialMotion records each
 * pointer's down position and edge bits and marks it in the pointersDown bitmask, which
 * saveLastMotion checks before updating positions. On release, releaseWithVelocity clamps the X
 * speed and onFlingRelease picks the left or right thumb position. It then updates the switch's
 * checked side and calls smoothSlideViewTo, which starts the scroller and sets drag state 2.
 * dragState is copied into the IconSwitch on each change, and state 0 drops the captured view.
 */
package ui.swipe;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.OverScroller;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.iconswitch.IconSwitch;

import app.activityresult.GenericAdapter;
import callbacks.Callback;
import compat.VelocityCompat;
import runnables.DelayedRunnable;

import java.util.Arrays;
import java.util.Map;

public final class SwipeDragHelper {
    /**
     * Tension 1.5 lets the settle animation pass its target slightly before coming back; it is
     * handed to the scroller wrapper.
     */
    public static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(1.5f);
    public int activePointerId = -1;
    public final Callback callback;
    public View capturedView;
    /**
     * 1 is set when a child is captured, 2 when smoothSlideViewTo starts a scroll, and 0 clears
     * capturedView.
     */
    public int dragState;
    /**
     * True only while onFlingRelease runs; the settle step inside it throws unless this is set.
     */
    public boolean dispatchingRelease;
    public final ViewGroup parentView;
    /**
     * Edge band width in pixels: 20dp rounded, so density 2.0 gives 40 and density 1.5 gives 30.
     */
    public final int edgeSize;
    public final float maxVelocity;
    public final float minVelocity;
    /**
     * Bit n is set once a down is recorded for pointer n; resetState clears every bit.
     */
    public int pointersDown;
    public VelocityTracker velocityTracker;
    public final int touchSlop;

    public float[] initialX;
    public float[] initialY;
    public float[] lastX;
    public float[] lastY;
    public int[] edgeFlags;
    public int[] edgeFlagsReported;
    public int[] edgeDragsInitiated;
    public final GenericAdapter scroller;
    /**
     * Removed from parentView on every setDragState call, so any pending run is dropped whenever
     * the state is set.
     */
    public final DelayedRunnable settleRunnable = new DelayedRunnable(this, 25);

    public SwipeDragHelper(Context context, ViewGroup parent, Callback cb) {
        if (parent == null) {
            throw new IllegalArgumentException("Parent view may not be null");
        } else {
            parentView = parent;
            callback = cb;
            ViewConfiguration vc = ViewConfiguration.get(context);
            final float density = context.getResources().getDisplayMetrics().density;
            edgeSize = (int) (20.0f * density + 0.5F);
            touchSlop = vc.getScaledTouchSlop();
            maxVelocity = (float) vc.getScaledMaximumFlingVelocity();
            minVelocity = (float) vc.getScaledMinimumFlingVelocity();
            scroller = new GenericAdapter(context, OVERSHOOT_INTERPOLATOR);
        }
    }

    /**
     * Zeroes the per-pointer arrays but keeps their size for reuse. It recycles the velocity
     * tracker and sets it to null, leaving capturedView and dragState unchanged.
     */
    public final void resetState() {
        activePointerId = -1;
        if (initialX != null) {
            Arrays.fill(initialX, 0.0F);
            Arrays.fill(initialY, 0.0F);
            Arrays.fill(lastX, 0.0F);
            Arrays.fill(lastY, 0.0F);
            Arrays.fill(edgeFlags, 0);
            Arrays.fill(edgeFlagsReported, 0);
            Arrays.fill(edgeDragsInitiated, 0);
            pointersDown = 0;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Accepts only a view whose immediate parent is parentView and throws IllegalArgumentException
     * otherwise. On success the view and pointer become the captured pair and the state moves to
     * 1.
     */
    public final void captureChildView(int pointerId, View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent != parentView) {
            throw new IllegalArgumentException("captureChildView: parameter must be a descendant of the ViewDragHelper's tracked parent view (" + parentView + ")");
        } else {
            capturedView = view;
            activePointerId = pointerId;
            callback.getClass();
            setDragState(1);
        }
    }

    /**
     * Returns 0 for no distance, otherwise a duration in ms capped at 600. With a velocity it is
     * four times the time needed to cover an eased distance. Without one, it grows with delta
     * relative to motionRange.
     */
    public final int computeSettleDuration(int delta, int velocity, int motionRange) {
        if (delta == 0) {
            return 0;
        } else {
            int width = parentView.getWidth();
            int halfWidth = width / 2;
            float distanceRatio = Math.min(1.0F, (float) Math.abs(delta) / (float) width);
            float halfWidthF = (float) halfWidth;
            int duration = Math.abs(velocity);
            float distance = halfWidthF + (float) Math.sin((float) ((double) (distanceRatio - 0.5F) * 0.4712389167638204D)) * halfWidthF;
            // Example: width 200, delta 50, velocity 1000 gives ratio 0.25 and distance about
            // 88.25, so 88 ms times 4 is 352. Velocity 0 with motionRange 100 gives (0.5 + 1)
            // times 256, or 384. motionRange 0 divides to float infinity, which casts to
            // Integer.MAX_VALUE, so the cap returns 600.
            int durationMillis = duration > 0 ? Math.round(Math.abs(distance / (float) duration) * 1000.0F) * 4 : (int) (((float) Math.abs(delta) / (float) motionRange + 1.0F) * 256.0F);
            return Math.min(durationMillis, 600);
        }
    }

    /**
     * v is the clamped X velocity. A speed at or above flingThreshold picks the side by its sign;
     * otherwise a thumbFraction above 0.5 picks right and anything else picks left. For example, v
     * -50 below the threshold with fraction 0.7 settles right. With drag disabled, only the flag
     * and a state of 1 are reset.
     */
    public final void onFlingRelease(float v) {
        this.dispatchingRelease = true;

        IconSwitch view = (IconSwitch) callback.owner;
        if (!view.dragDisabled) {
            float downX = Math.abs(v);
            int settleOffset = view.thumbLeftPosition;
            float halfWay = 0.5F;
            Side nearestOffset;
            IconSwitch bounceBack;
            if (downX >= view.flingThreshold) {
                settleOffset = v > 0.0F ? view.thumbRightPosition : view.thumbLeftPosition;
            } else if (view.thumbFraction > halfWay) {
                settleOffset = view.thumbRightPosition;
            }

            // determine side
            if (settleOffset == view.thumbLeftPosition) {
                nearestOffset = Side.LEFT;
            } else {
                nearestOffset = Side.RIGHT;
            }
            // onCheckedChanged fires only when the chosen side differs from checkedSide, so
            // settling back to the current side raises no change.
            if (nearestOffset != view.checkedSide) {
                view.checkedSide = nearestOffset;
                view.onCheckedChanged();
            }

            bounceBack = ((IconSwitch) callback.owner);
            SwipeDragHelper dragHelper = bounceBack.dragHelper;
            int top = bounceBack.thumb.getTop();
            if (dragHelper.dispatchingRelease) {
                VelocityTracker velocityTracker = dragHelper.velocityTracker;
                int y = dragHelper.activePointerId;
                Map trackerMap = VelocityCompat.trackerMap;
                var a = velocityTracker.getXVelocity(y);
                var b = dragHelper.velocityTracker.getYVelocity(dragHelper.activePointerId);
                dragHelper.smoothSlideViewTo(settleOffset, top, (int) a, (int) b);

                ((IconSwitch) callback.owner).invalidate();
            } else {
                throw new IllegalStateException("Cannot settleCapturedViewAt outside of a call to Callback#onViewReleased");
            }
        }
        // A started scroll leaves state 2 in place; only a state still at 1, as when drag is
        // disabled, drops to 0.
        this.dispatchingRelease = false;
        if (dragState == 1) this.setDragState(0);
    }

    /**
     * Checks children from the highest index down and returns the first whose bounds contain the
     * point, or null. Left and top edges count as inside; right and bottom do not.
     */
    public final View findTopChildUnder(int x, int y) {
        for (int i = parentView.getChildCount() - 1; i >= 0; --i) {
            callback.getClass();
            View view = parentView.getChildAt(i);
            if (x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns true after starting a scroll from the captured view's current left and top to the
     * target. When it is already there, it aborts any scroll, sets state 0 and returns false.
     */
    public final boolean smoothSlideViewTo(int finalX, int finalY, int xVel, int yVel) {
        int left = capturedView.getLeft();
        int top = capturedView.getTop();
        int dx = finalX - left;
        int dy = finalY - top;
        GenericAdapter scroller = this.scroller;

        if (dx == 0 && dy == 0) {
            ((OverScroller) scroller.target).abortAnimation();
            this.setDragState(0);
            return false;
        } else {
            View capturedView = this.capturedView;
            int minVelocity = (int) this.minVelocity;
            int maxVelocity = (int) this.maxVelocity;
            int absXVel = Math.abs(xVel);
            int clampedXVel;
            // A speed below minVelocity becomes 0 and one above maxVelocity is capped with its
            // sign kept, so -9000 with a maximum of 8000 becomes -8000.
            if (absXVel < minVelocity) {
                clampedXVel = 0;
            } else if (absXVel > maxVelocity) {
                clampedXVel = xVel > 0 ? maxVelocity : -maxVelocity;
            } else {
                clampedXVel = xVel;
            }

            int absYVel = Math.abs(yVel);
            int clampedYVel;
            if (absYVel < minVelocity) {
                clampedYVel = 0;
            } else if (absYVel > maxVelocity) {
                clampedYVel = yVel > 0 ? maxVelocity : -maxVelocity;
            } else {
                clampedYVel = yVel;
            }

            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            int absXVelFinal = Math.abs(clampedXVel);
            int absYVelFinal = Math.abs(clampedYVel);
            int totalVel = absXVelFinal + absYVelFinal;
            int totalDist = absDx + absDy;
            float xWeight, yWeight;

            // Each axis weight is its share of total speed when it has velocity, else its share of
            // total distance. totalDist is nonzero here because dx or dy is nonzero. For dx 100,
            // dy 0 and no velocity, the weights are 1 and 0, and the duration is the X time plus
            // 200.
            if (clampedXVel != 0) {
                xWeight = (float) absXVelFinal / totalVel;
            } else {
                xWeight = (float) absDx / totalDist;
            }

            if (clampedYVel != 0) {
                yWeight = (float) absYVelFinal / totalVel;
            } else {
                yWeight = (float) absDy / totalDist;
            }

            IconSwitch iconSwitch = (IconSwitch) callback.owner;

            // compute X duration
            int xDuration = computeSettleDuration(dx, clampedXVel, capturedView == iconSwitch.thumb ? iconSwitch.thumbDragDistance : 0);

            // compute Y duration
            int yDuration = computeSettleDuration(dy, clampedYVel, 0);

            int duration = (int) (yDuration * yWeight + xDuration * xWeight) + 200;

            ((OverScroller) scroller.target).startScroll(left, top, dx, dy, duration);
            this.setDragState(2);
            return true;
        }
    }

    /**
     * A pointer with no recorded down is logged and rejected, so its move events are ignored.
     */
    public final boolean isValidPointerForMove(int pointerId) {
        if ((pointersDown & (1 << pointerId)) != 0) {
            return true;
        } else {
            Log.e("ViewDragHelper", "Ignoring pointerId=" + pointerId + " because ACTION_DOWN was not received "
                    + "for this pointer before ACTION_MOVE. It likely happened because " + " ViewDragHelper did not receive all the events in the event stream.");
            return false;
        }
    }

    /**
     * Velocity is computed in pixels per second, capped at maxVelocity, then X is clamped as in
     * smoothSlideViewTo and passed on. velocityTracker must be live here.
     */
    public final void releaseWithVelocity() {
        VelocityTracker velocityTracker = this.velocityTracker;
        float maxVelocity = this.maxVelocity;
        float minVelocity = this.minVelocity;
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);

        int vTracker = activePointerId;

        Map trackerMap = VelocityCompat.trackerMap;

        float vX = this.velocityTracker.getXVelocity(vTracker);
        float absVX = Math.abs(vX);
        float clampedVX = absVX >= minVelocity ?
                (absVX > maxVelocity ?
                        (vX > 0.0F ? maxVelocity : -maxVelocity) : vX) : 0.0F;

        Math.abs(this.velocityTracker.getYVelocity(activePointerId));

        onFlingRelease(clampedVX);

    }

    /**
     * Grows every per-pointer array to pointerId + 1 when needed, copying old entries, then stores
     * the down point as both the initial and last position. For example, length 2 and pointerId 3
     * give length 4, with entries 0 and 1 kept and entry 2 left at 0.
     */
    public final void saveInitialMotion(int pointerId, float x, float y) {
        float[] newInitialX;
        float[] newInitialY;
        float[] newLastX;
        float[] newLastY;
        int[] newEdgeFlags;
        int[] newEdgeFlagsReported;
        int[] newEdgeDragsInitiated;

        if (initialX == null || initialX.length <= pointerId) {
            newInitialX = new float[pointerId + 1];
            newInitialY = new float[pointerId + 1];
            newLastX = new float[pointerId + 1];
            newLastY = new float[pointerId + 1];
            newEdgeFlags = new int[pointerId + 1];
            newEdgeFlagsReported = new int[pointerId + 1];
            newEdgeDragsInitiated = new int[pointerId + 1];

            if (initialX != null) {
                System.arraycopy(initialX, 0, newInitialX, 0, initialX.length);
                System.arraycopy(initialY, 0, newInitialY, 0, initialY.length);
                System.arraycopy(lastX, 0, newLastX, 0, lastX.length);
                System.arraycopy(lastY, 0, newLastY, 0, lastY.length);
                System.arraycopy(edgeFlags, 0, newEdgeFlags, 0, edgeFlags.length);
                System.arraycopy(edgeFlagsReported, 0, newEdgeFlagsReported, 0, edgeFlagsReported.length);
                System.arraycopy(edgeDragsInitiated, 0, newEdgeDragsInitiated, 0, edgeDragsInitiated.length);
            }

            initialX = newInitialX;
            initialY = newInitialY;
            lastX = newLastX;
            lastY = newLastY;
            edgeFlags = newEdgeFlags;
            edgeFlagsReported = newEdgeFlagsReported;
            edgeDragsInitiated = newEdgeDragsInitiated;
        }

        lastX[pointerId] = x;
        initialX[pointerId] = x;

        lastY[pointerId] = y;
        initialY[pointerId] = y;

        int px = (int)x;
        int py = (int)y;
        int flags = 0;

        // Bits are 1 left, 4 top, 2 right and 8 bottom, compared with parentView's own bounds.
        // With left 0 and edgeSize 40, x 30 sets bit 1.
        if (px < parentView.getLeft() + edgeSize) flags |= 1;
        if (py < parentView.getTop() + edgeSize)  flags |= 4;
        if (px > parentView.getRight() - edgeSize) flags |= 2;
        if (py > parentView.getBottom() - edgeSize) flags |= 8;

        edgeFlags[pointerId] = flags;
        pointersDown |= 1 << pointerId;
    }

    /**
     * Only pointers with a recorded down are written, so the arrays are indexed only by ids that
     * saveInitialMotion has already sized them for.
     */
    public final void saveLastMotion(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();

        for (int i = 0; i < pointerCount; i++) {
            int pointerId = ev.getPointerId(i);
            if (isValidPointerForMove(pointerId)) {
                float x = ev.getX(i);
                float y = ev.getY(i);
                lastX[pointerId] = x;
                lastY[pointerId] = y;
            }
        }
    }

    /**
     * The runnable is removed even when the state is unchanged; the IconSwitch copy is updated
     * only on a change.
     */
    public final void setDragState(int state) {
        parentView.removeCallbacks(settleRunnable);
        if (dragState != state) {
            dragState = state;
            ((IconSwitch) callback.owner).dragState = state;
            if (state == 0) {
                capturedView = null;
            }
        }
    }

    /**
     * Returns true if this pointer already holds the requested view, or if the view is the thumb,
     * which is then captured. Any other non-null view makes the switch's helper capture the thumb
     * instead and returns false. A null view returns false without capturing.
     */
    public final boolean tryCaptureViewForDrag(int pointerId, View requested) {
        if (requested == capturedView && activePointerId == pointerId) {
            return true;
        }

        if (requested != null) {
            IconSwitch iconSwitch = (IconSwitch) callback.owner;
            View circleView = iconSwitch.thumb;
            if (requested == circleView) {
                activePointerId = pointerId;
                captureChildView(pointerId, requested);
                return true;
            }

            SwipeDragHelper dragHelper = iconSwitch.dragHelper;
            dragHelper.captureChildView(pointerId, circleView);
        }

        return false;
    }
}
