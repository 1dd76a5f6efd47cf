/*
 * A vertical index strip that draws a list of labels top to bottom and maps touches to the label
 * under the finger. onSizeChanged splits the view height into equal rows, and onDraw and
 * onTouchEvent both use that row height. While a finger moves, a change of row highlights the
 * label, shows it on an optional overlay text view and notifies the listener. Lifting or
 * cancelling the touch clears the highlight and hides the overlay.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧上下滑动字母表
 */
public class SideIndexBar extends View {
	// 默认文本大小
	private int mTextSize;
	// 默认文本颜色
	private int mTextColor;
	/**
	 * Colour for the label under the finger; it goes into mTouchedPaint.
	 */
	private int mTextTouchedColor;
	// 索引列表
	private List<String> mIndexItems;
	/**
	 * Row height, set only in onSizeChanged and shared by drawing and touch mapping.
	 */
	private float mItemHeight;
	private OnIndexTouchedChangedListener mOnIndexChangedListener;
	private int mHeight;
	private int mWidth;
	/**
	 * Index of the highlighted label; -1 means none, and touches reset it to -1 on up or cancel.
	 */
	private int mCurrentIndex = -1;
	private Paint mPaint;
	private Paint mTouchedPaint;
	/**
	 * Empty space above the first row, so the rows sit centred in the view.
	 */
	private float mTopMargin;
	private AppCompatTextView mOverlayTextView;
	private static final String[] DEFAULT_INDEX_ITEMS = {"历史", "热门", "A", "B", "C", "D", "E", "F", "G",
		 "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	// 回调接口  触摸更新索引变化
	public interface OnIndexTouchedChangedListener{
		void onIndexChanged(String index, int position);
	}

	public SideIndexBar(Context context) {
		this(context, null);
	}

	public SideIndexBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		mIndexItems = new ArrayList<>();
		mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));
		// 默认textSize  mini极小 可调整 设置字体大小
		mTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_mini);
		mTextColor = context.getResources().getColor(R.color.text_gray);
		mTextTouchedColor = context.getResources().getColor(R.color.intercity_orange);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);
		mPaint.setColor(mTextColor);
		mTouchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTouchedPaint.setTextSize(mTextSize);
		mTouchedPaint.setColor(mTextTouchedColor);
	}

	/**
	 * 绘制全部索引字符串，当前索引高亮
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < mIndexItems.size(); i++) {
			String s = mIndexItems.get(i);
			Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
			// Offset from the row centre to the text baseline, so the glyph box is vertically
			// centred in its row.
			float v = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
			canvas.drawText(s, (mWidth - mPaint.measureText(s)) / 2,
					(mItemHeight / 2 + v  + mItemHeight * i + mTopMargin), i == mCurrentIndex ? mTouchedPaint : mPaint);
		}

	}

	/**
	 * 计算高度
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = getWidth();
		// Keeps the larger of the new and old heights.
		mHeight = Math.max(h, oldh);
		// 整数除法，余下的高度平分为上下边距
		mItemHeight = mHeight / mIndexItems.size();
		mTopMargin = (mHeight - mItemHeight * mIndexItems.size()) / 2;
	}

	/**  处理手势  */
	@Override
	public boolean performClick() {
		return super.performClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		performClick();

		int position = -1;
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				float y = event.getY();
				int len = mIndexItems.size();
				// Maps y to a row and clamps it into range, e.g. y = 45 with 20 px rows gives row
				// 2, which is "A" in the default list.
				position = (int) (y / mItemHeight); // 计算索引位置
				if (position < 0) {
					position = 0;
				} else if (position >= len) {
					position = len - 1;
				}
				// The highlight and overlay change only when a listener is set and the row differs
				// from the current one, so moving within one row sends no repeated callbacks.
				if (mOnIndexChangedListener != null && position >= 0
						&& position < len && position != mCurrentIndex) {
					mCurrentIndex = position;
					if (mOverlayTextView != null) {
						mOverlayTextView.setVisibility(View.VISIBLE);
						mOverlayTextView.setText(mIndexItems.get(position));
					}
					// 触摸点索引字符串
					mOnIndexChangedListener.onIndexChanged(mIndexItems.get(position), position);
					invalidate(); // 刷新 重新绘制
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mCurrentIndex = -1;
				if (mOverlayTextView != null) {
					mOverlayTextView.setVisibility(View.GONE);
				}
				invalidate();
				break;
		}
		// Returning true claims the gesture, so move and up events keep arriving.
		return true;
	}

	/**
	 * Replaces the list reference; row height is recomputed only on the next size change.
	 */
	public SideIndexBar setList(List<String> list) {
		mIndexItems = list;
		return this;
	}

	public SideIndexBar setOverlayTextView(AppCompatTextView mOverlayTextView) {
		this.mOverlayTextView = mOverlayTextView;
		return this;
	}

	public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
		this.mOnIndexChangedListener = listener;
		return this;
	}
}
