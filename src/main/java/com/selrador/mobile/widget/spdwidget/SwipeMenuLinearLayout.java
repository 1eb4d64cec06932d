/*
 * Lets the user drag a content child left to reveal a menu child placed beside it. Intercepted and
 * direct touch events go to a ViewDragHelper. Its callback clamps both children, moves the other
 * child by the same offset, and on release settles open or closed by fling speed or by distance.
 * computeScroll then steps each frame of the settle. The menu width measured in onMeasure sets the
 * drag range.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 
 * 
 * -继承LinearLayout实现左滑控制隐藏菜单的View组件
 * 第一个子View为内容区，第二个子View为菜单
 * 
 * #isOpen()请注意使用方法，你要弄懂是否关闭后才处理事件
 * 
 * 如果需要禁止左滑，可以调用#swipeEnable(boolean)方法
 * 
 * 
 */

public class SwipeMenuLinearLayout extends LinearLayout {

	/**
	 * Threshold for the release velocity from ViewDragHelper; a faster release in either direction
	 * decides open or closed whatever the distance.
	 */
	private final double AUTO_OPEN_SPEED_LIMIT = 800.0;

	private ViewDragHelper viewDragHelper;

	private View contentView;

	private View actionView;

	/**
	 * Set on release and by close before the settle animation ends, so it reports the target
	 * state, not the current position.
	 */
	private boolean isOpen;

	private boolean isEnable = true;

	/**
	 * Menu width from the last measure pass; the content's left edge stays between minus this
	 * (less left padding) and zero.
	 */
	private int dragDistance;

	/**
	 * Left edge of the content child after the last drag step. onViewReleased reads it to
	 * decide open or close by distance.
	 */
	private int draggedX;

	private OnSwitchListener listener;

	public interface OnSwitchListener {
		public void isClose(boolean isClose);
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void close() {
		// Only the content is slid; the menu follows through onViewPositionChanged, and the posted
		// invalidation starts the computeScroll loop.
		viewDragHelper.smoothSlideViewTo(contentView, 0, 0);
		ViewCompat.postInvalidateOnAnimation(SwipeMenuLinearLayout.this);
		isOpen = false;
	}

	public void swipeEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public SwipeMenuLinearLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SwipeMenuLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 接管事件，交给ViewDragHelper来处理交互问题
		viewDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
	}

	@SuppressLint("MissingSuperCall")
	@Override
	protected void onFinishInflate() {
		// 获取两个子View对象
		contentView = getChildAt(0);
		// Needs at least two children; with fewer, getChildAt returns null and the next line
		// throws. The menu stays gone until the first drag moves a child.
		actionView = getChildAt(1);
		// 设置"菜单"不可见
		actionView.setVisibility(View.GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		dragDistance = actionView.getMeasuredWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isEnable && viewDragHelper.shouldInterceptTouchEvent(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnable)
			viewDragHelper.processTouchEvent(event);
		// Returns true even when disabled, so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// True while a settle started by smoothSlideViewTo is running; each frame schedules the
		// next until it ends.
		if (viewDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);

		}
	}

	/**
	 * 设置开关状态监听
	 * 
	 * @param listener
	 */
	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	private class DragHelperCallback extends ViewDragHelper.Callback {

		/**
		 * 用于判断是否捕获当前child的触摸事件
		 * 
		 * @return 是否捕获该child
		 */
		@Override
		public boolean tryCaptureView(View view, int pointerId) {
			return view == contentView || view == actionView;
		}

		/**
		 * 当View水平滚动时要处理的事情
		 * 
		 * @param changedView
		 * @param left
		 * @param top
		 * @param dx
		 * @param dy
		 */
		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			// When the menu is dragged, the content has not moved yet, so its new left is its
			// current left plus dx.
			draggedX = changedView == contentView ? left : contentView.getLeft() + dx;
			if (changedView == contentView) {
				// Shifting the other child by the same dx keeps both moving as one strip.
				actionView.offsetLeftAndRight(dx);
			} else {
				contentView.offsetLeftAndRight(dx);
			}
			final int vis = actionView.getVisibility();
			if (vis == View.GONE) {
				actionView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}

		/**
		 * 返回X的水平位置
		 * 
		 * @param child
		 * @return 限制View滚动范围
		 */
		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Example with no padding and a 200 px menu: the content's left is clamped to [-200,
			// 0], so a requested -250 becomes -200.
			final int newLeft;
			//当滑动内容区
			if (child == contentView) {
				//得到布局的最小可见范围
				int f = (-getPaddingLeft() - dragDistance);
				//在最小值和0之间取一个值
				newLeft = Math.min(Math.max(f, left), 0);
			
			} else {
			
				// With a 1080 px content width the menu's left is clamped to [880, 1080], its
				// fully open and fully closed positions.
				int m = (getPaddingLeft() + contentView.getMeasuredWidth() - dragDistance);
				int layout = getPaddingLeft() + contentView.getMeasuredWidth() + getPaddingRight();
				newLeft = Math.min(Math.max(left, m), layout);
				
			}
			return newLeft;
		}

		/**
		 * 当View的状态改变的时候应该做什么
		 * 
		 * @param state
		 */
		@Override
		public void onViewDragStateChanged(int state) {
			// On a drag start isOpen still holds the value from the previous release; once
			// settling begins it holds the new one.
			switch (state) {
			case ViewDragHelper.STATE_DRAGGING:
				if (listener != null)
					listener.isClose(isOpen);
				break;

			case ViewDragHelper.STATE_IDLE:
				if (listener != null)
					listener.isClose(isOpen);

				break;

			case ViewDragHelper.STATE_SETTLING:
				if (listener != null)
					listener.isClose(isOpen);
				break;
			}

			super.onViewDragStateChanged(state);
		}

		/**
		 * 返回拖拽View的水平范围
		 * 
		 * @param child
		 * @return distance
		 */
		@Override
		public int getViewHorizontalDragRange(View child) {
			return dragDistance;
		}

		/**
		 * 松开手指的时候应该做什么
		 * 
		 * @param releasedChild
		 * @param xvel
		 * @param yvel
		 */
		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			super.onViewReleased(releasedChild, xvel, yvel);
			/**
			 * turn 是否滚到到指定位置
			 */
			boolean turn = false;

			if (xvel > AUTO_OPEN_SPEED_LIMIT) {
				// 如果向右滑的速度大于预设值“关闭”应用
				turn = false;
				isOpen = false;
			} else if (xvel < -AUTO_OPEN_SPEED_LIMIT) {
				/**
				 * 向左滑的速度大于预设值“打开应用
				 */
				turn = true;
				isOpen = true;
			} else {
				/**
				 * 否则根据拖动距离判断是打开还是关闭
				 */
				if (draggedX <= -dragDistance / 2) {
					turn = true;
					isOpen = true;
				} else if (draggedX > -dragDistance / 2) {
					turn = false;
					isOpen = false;
				}
			}

			// Example with a 200 px menu and a slow release: draggedX -120 is at or past -100, so
			// it settles open at -200; -80 settles closed at 0.
			int finalLeft = turn ? -dragDistance : 0;
			// The content is slid even when the menu was the released child; the menu follows
			// through the position callback.
			viewDragHelper.smoothSlideViewTo(contentView, finalLeft, 0);
			ViewCompat.postInvalidateOnAnimation(SwipeMenuLinearLayout.this);
		}
	}
}
