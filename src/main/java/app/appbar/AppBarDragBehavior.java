/*
 * Lets the user drag an app bar header inside a CoordinatorLayout and fling it afterwards.
 * onInterceptTouchEvent decides on a down whether a drag may start and claims moves past the touch
 * slop. onTouchEvent turns moves into offset changes and flings on release with an OverScroller,
 * posting a DispatchRunnable on the next animation frame while the fling runs. Both handlers share
 * the pointer id, the last Y position, the dragging flag and a VelocityTracker, which an up or a
 * cancel resets. Subclasses supply the offset accessors, and the code casts this to
 * AppBarLayout.BaseBehavior and the child to AppBarLayout.
 */
package app.appbar;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.Z_2;

import com.google.android.material.appbar.AppBarLayout;

import app.tasks.DispatchRunnable;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public abstract class AppBarDragBehavior extends OffsetBehavior {
	/**
	 * -1 means no pointer is tracked. Both handlers check for this before looking up a pointer
	 * index.
	 */
	public int activePointerId;
	public boolean isDragging;
	public int lastMotionY;
	/**
	 * The fling task posted last; it is removed from the view before a new fling starts, so two
	 * never run together.
	 */
	public DispatchRunnable flingRunnable;
	public OverScroller scroller;
	/**
	 * -1 until the first intercepted event reads the scaled slop from the parent's context.
	 */
	public int touchSlop = -1;
	public VelocityTracker velocityTracker;

	public AppBarDragBehavior() {
	}

	public AppBarDragBehavior( int i ) {
		super( i );
	}

	public abstract int getTopBottomOffset();

	/**
	 * minOffset and maxOffset bound newOffset; the int result is left to the subclass.
	 */
	public abstract int setHeaderTopBottomOffset( CoordinatorLayout parent, View header, int newOffset, int minOffset, int maxOffset );

	public final void setTopBottomOffset( CoordinatorLayout parent, View header, int offset ) {
		// Passing the full int range leaves the offset effectively unbounded by this call.
		setHeaderTopBottomOffset( parent, header, offset, Integer.MIN_VALUE, Integer.MAX_VALUE );
	}

	@Override
	public final boolean onInterceptTouchEvent( CoordinatorLayout parent, View child, MotionEvent ev ) {
		if ( touchSlop < 0 ) {
			touchSlop = ViewConfiguration.get( parent.getContext() ).getScaledTouchSlop();
		}
		// An ongoing drag claims a move only after it travels more than the slop, e.g. slop 8,
		// last Y 100, new Y 109: |9| > 8, so the event is intercepted and lastMotionY becomes 109.
		if ( ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging ) {
			int pointerId = activePointerId;
			if ( pointerId == -1 ) {
				return false;
			}
			int pointerIndex = ev.findPointerIndex( pointerId );
			if ( pointerIndex == -1 ) {
				return false;
			}
			int y = (int) ev.getY( pointerIndex );
			if ( Math.abs( y - lastMotionY ) > touchSlop ) {
				lastMotionY = y;
				return true;
			}
		}
		if ( ev.getActionMasked() == MotionEvent.ACTION_DOWN ) {
			// Cleared first, so a down that does not start a drag leaves no stale pointer behind.
			activePointerId = -1;
			int x = (int) ev.getX();
			int y2 = (int) ev.getY();
			AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
			AppBarLayout appBarLayout = (AppBarLayout) child;
			Reference reference = baseBehavior.I;
			boolean startsDrag;
			View scrollingView = reference != null ? (View) reference.get() : null;
			// A scrolling child that is hidden or can still scroll up blocks the drag
			if ( reference != null && ( scrollingView == null || !scrollingView.isShown() || scrollingView.canScrollVertically( -1 ) ) ) {
				startsDrag = false;
			} else {
				// With no scrolling-view reference, or a visible one that cannot scroll up, the
				// result of parent.p for the touch point decides.
				startsDrag = parent.p( child, x, y2 );
			}
			isDragging = startsDrag;
			if ( startsDrag ) {
				lastMotionY = y2;
				this.activePointerId = ev.getPointerId( 0 );
				if ( velocityTracker == null ) {
					velocityTracker = VelocityTracker.obtain();
				}
				OverScroller overScroller = scroller;
				// A fling still running is stopped and the down is claimed at once, so touching
				// the moving header catches it in place.
				if ( overScroller != null && !overScroller.isFinished() ) {
					scroller.abortAnimation();
					return true;
				}
			}
		}
		// Every event that reaches this point feeds the tracker, which onTouchEvent later uses for
		// the fling velocity.
		VelocityTracker velocityTracker = this.velocityTracker;
		if ( velocityTracker != null ) {
			velocityTracker.addMovement( ev );
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent( CoordinatorLayout parent, View child, MotionEvent ev ) {
		int handled = 0;
		switch ( ev.getActionMasked() ) {
			case MotionEvent.ACTION_MOVE: {
				int pointerIndex = ev.findPointerIndex( activePointerId );
				if ( pointerIndex == -1 ) {
					return false;
				}
				int y = (int) ev.getY( pointerIndex );
				// A finger moving up gives a positive dy and lowers the offset, e.g. last Y 300,
				// new Y 280: dy 20, offset -10 becomes -30, limited to between -(down nested
				// scroll range) + top inset and 0.
				int dy = lastMotionY - y;
				lastMotionY = y;
				AppBarLayout appBarLayout = (AppBarLayout) child;
				setHeaderTopBottomOffset( parent, child, getTopBottomOffset() - dy, -appBarLayout.getDownNestedScrollRange() + appBarLayout.getTopInset(), 0 );
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// The lifted pointer hands over to another: index 0 passes to index 1, and any
				// other index passes to index 0. Adding 0.5f rounds Y to the nearest pixel.
				int pointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
				activePointerId = ev.getPointerId( pointerIndex );
				lastMotionY = (int) ( ev.getY( pointerIndex ) + 0.5f );
				break;
			}
			case MotionEvent.ACTION_UP: {
				VelocityTracker velocityTracker = this.velocityTracker;
				if ( velocityTracker != null ) {
					velocityTracker.addMovement( ev );
					// The units argument 1000 gives velocity in pixels per second.
					this.velocityTracker.computeCurrentVelocity( 1000 );
					float yVelocity = this.velocityTracker.getYVelocity( activePointerId );
					AppBarLayout appBarLayout = (AppBarLayout) child;
					// The fling may move the offset from minus the total scroll range up to 0.
					int totalScrollRange = -appBarLayout.getTotalScrollRange();
					DispatchRunnable pendingFling = this.flingRunnable;
					if ( pendingFling != null ) {
						child.removeCallbacks( pendingFling );
						this.flingRunnable = null;
					}
					if ( scroller == null ) {
						scroller = new OverScroller( child.getContext() );
					}
					scroller.fling( 0, getCurrentOffset(), 0, Math.round( yVelocity ), 0, 0, totalScrollRange, 0 );
					// True means the fling still has distance to cover, so a frame task is posted.
					// Otherwise the BaseBehavior settles the bar at once.
					if ( scroller.computeScrollOffset() ) {
						DispatchRunnable flingTask = new DispatchRunnable( this, parent, child, 7, false );
						this.flingRunnable = flingTask;
						WeakHashMap viewProperties = Z_2.a;
						child.postOnAnimation( flingTask );
					} else {
						( (AppBarLayout.BaseBehavior) this ).G( parent, appBarLayout );
						if ( appBarLayout.x ) {
							appBarLayout.e( appBarLayout.f( AppBarLayout.BaseBehavior.D( parent ) ) );
						}
					}
					// Makes an up with a tracker report handled, even though the fall-through
					// below clears isDragging.
					handled = 1;
				}
			}
			// fall through: a finished gesture resets the drag state like a cancel
			case MotionEvent.ACTION_CANCEL:
				isDragging = false;
				activePointerId = -1;
				VelocityTracker velocityTracker2 = this.velocityTracker;
				if ( velocityTracker2 != null ) {
					// Recycled and nulled, so the final addMovement is skipped and the next down
					// obtains a fresh tracker.
					velocityTracker2.recycle();
					this.velocityTracker = null;
				}
				break;
			default:
				break;
		}
		VelocityTracker velocityTracker3 = this.velocityTracker;
		if ( velocityTracker3 != null ) {
			velocityTracker3.addMovement( ev );
		}
		// Moves and pointer changes during a drag also return true.
		return isDragging || handled != 0;
	}
}
