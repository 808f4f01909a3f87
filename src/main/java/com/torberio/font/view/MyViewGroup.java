/*
 * A horizontal pager: each child is measured to the group's full size and laid out one width to
 * the right of the previous one, and the group scrolls its own content so that one child fills the
 * view. currentScreen is the single source of truth. Layout, the end of a swipe and
 * setCurrentScreen all scroll to currentScreen * width, and only setCurrentScreen tells the
 * indicator.
 */
package com.torberio.font.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its pages side by side, each as wide as the group, and shows one of them; a horizontal
 * swipe of more than a quarter of the width moves to the next or previous page.
 */
public class MyViewGroup extends ViewGroup {

	private int currentScreen;
	private PageIndicator pageControl;
	private float downX;
	private float lastX;
	private int touchSlop;

	public MyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final int getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Kept within the pages there are; the indicator, once set, is told the page.
	 */
	public final void setCurrentScreen(int screen) {
		// Clamped to 0..count-1: with three pages, 5 becomes 2 and -1 becomes 0; with no pages,
		// min gives -1 and max lifts it to 0.
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
		if (pageControl != null) {
			pageControl.setCurrentPage(currentScreen);
		}
	}

	public final void setPageControl(PageIndicator pageControl) {
		this.pageControl = pageControl;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Re-applied after every layout so that a width change keeps the same page in view.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded here too because, once a move is intercepted, onTouchEvent never sees the
			// down event.
			downX = lastX = ev.getX();
		}
		// A sideways move takes the gesture from the page's buttons.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// The content follows the finger: moving it 30 px left scrolls the content 30 px
			// right.
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example with width 480: the threshold is 480 / 4 = 120, so a 150 px swipe right goes
			// back a page, and a 100 px one snaps back to the current page.
			if (x - downX > getWidth() / 4) {
				setCurrentScreen(currentScreen - 1);
			} else if (downX - x > getWidth() / 4) {
				setCurrentScreen(currentScreen + 1);
			} else {
				setCurrentScreen(currentScreen);
			}
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
