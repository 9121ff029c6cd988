/*
 * Page indicator drawn as a row of circles: onDraw outlines one circle per page of the attached
 * ViewFlow, or three when none is attached, and paints a filled, slightly larger circle whose x
 * offset follows the flow's horizontal scroll. setViewFlow must be called before scroll callbacks
 * arrive, since onScrolled reads the flow's width and page count. When slideInterval is positive,
 * each scroll restarts a FadeOutTask, and the view hides itself when an animation it listens to
 * ends; onScrolled makes it visible again.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import cn.rentafen.kuaixiyi.R;

public class CircleFlowIndicator extends View implements Animation.AnimationListener, FlowIndicator {
	private float radius = 4;//默认4
	/**
	 * Centre-to-centre distance between dots; three radii leave one radius of gap, e.g. radius 4
	 * gives 12.
	 */
	private float spacing = radius * 2 + radius;
	private float highlightExtra = 0.5f;
	int slideInterval = 0;
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int currentScroll;

	public CircleFlowIndicator(Context context) {
		super(context);
        setupPaints(Color.WHITE, Color.WHITE, 1, 0);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index into the styleable array; unset ones fall back to the
		// defaults given, e.g. radius 7 and spacing 3 × 7 = 21.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);

		int defaultFillStyle  = 1;
		int defaultStrokeStyle = 0;

		int fillStyle         = typedArray.getInt(6, defaultFillStyle);
		int fillColor         = typedArray.getColor(0, Color.WHITE);
		int strokeStyle       = typedArray.getInt(5, defaultStrokeStyle);
		int strokeColor       = typedArray.getColor(1, 0x44FFFFFF);
		radius                = typedArray.getDimension(2, 7);
		spacing               = typedArray.getDimension(7, radius * 2 + radius);
		highlightExtra        = typedArray.getDimension(8, 0.5f);
		slideInterval         = typedArray.getInt(4, 0);
		typedArray.recycle();

		setupPaints(fillColor, strokeColor, fillStyle, strokeStyle);
	}

	/**
	 * Style code 0 means outline and 1 means filled; an unknown stroke style falls back to outline
	 * and an unknown fill style to filled.
	 */
	private void setupPaints(int fillColor, int strokeColor, int fillStyle, int strokeStyle) {
		switch(strokeStyle)
		{
			case 0:
			default:
				strokePaint.setStyle(Style.STROKE);
				break;

			case 1:
				strokePaint.setStyle(Style.FILL);
				break;
		}
		strokePaint.setColor(strokeColor);

		switch (fillStyle) {
			case 0:
				fillPaint.setStyle(Style.STROKE);
				break;
			case 1:
			default:
				fillPaint.setStyle(Style.FILL);
				break;
		}
		fillPaint.setColor(fillColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = 3;
		if (viewFlow != null) {
			count = viewFlow.getViewsCount();
		}
		int paddingLeft = getPaddingLeft();

		float circleX = 0;
		for (int i = 0; i < count; i++) {
			circleX = paddingLeft + radius + spacing * i;
			float circleY = getPaddingTop() + radius;
			canvas.drawCircle(circleX, circleY, radius, strokePaint);
		}
		
		float cx = 0;
		// Guards the division; with no scroll or a zero width the highlight sits on the first dot.
		// Example: spacing 21, width 480, scroll 960 gives cx = 42, the third dot.
		if(currentScroll !=0 && viewWidth!=0)
			cx = spacing * currentScroll / viewWidth;
		canvas.drawCircle(paddingLeft + radius + cx, getPaddingTop() + radius, radius + highlightExtra, fillPaint);
	}

	private int measureWidth(int widthMeasureSpec) {
		int result = 0;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			result = widthSize;
		} else {
			int count = 3;
			if (viewFlow != null)
				count = viewFlow.getViewsCount();
			// Width is padding plus each dot's diameter plus the gaps between dots, plus 1 pixel;
			// with 3 dots, radius 7, spacing 21 and no padding: 42 + 2 × 7 + 1 = 57.
			float extraSpace = spacing - 2 * radius;
			result = (int) (getPaddingLeft() + getPaddingRight() + ((count * 2) * radius) + ((count - 1) * extraSpace) + 1);
			if (widthMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, widthSize);
			}
		}
		return result;
	}

	private int measureHeight(int heightMeasureSpec) {
		int result = 0;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY) {
			result = heightSize;
		} else {
			// One diameter plus vertical padding and 1 pixel, e.g. 15 for radius 7 and no padding.
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (heightMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, heightSize);
			}
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = measureWidth(widthMeasureSpec);
		int heightSize = measureHeight(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}
	
	public void setFillColor(int c) {
		this.fillPaint.setColor(c);
		invalidate();
	}
	
	public void setStrokeColor(int c) {
		this.strokePaint.setColor(c);
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {  
		currentScroll = h;
		this.setVisibility(VISIBLE);
		this.resetSlideTask();
		viewWidth = viewFlow.getWidth();
		// Wraps the scroll into one cycle of all pages, e.g. 3 pages of width 480 and h = 1500
		// give 1500 % 1440 = 60; skipped when width or count is zero, where the integer modulo
		// would throw.
		if(viewFlow.getViewsCount() * viewWidth!=0)
			currentScroll = h % (viewFlow.getViewsCount() * viewWidth); 
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		this.resetSlideTask();
		this.viewFlow = view;
		this.viewWidth = viewFlow.getWidth();
		invalidate();
	}

	@Override
	public void onItemSelected(View view, int position) {
	}

	private FadeOutTask slideTask;
	Animation fadeAnimation;

	/**
	 * Does nothing unless slideInterval is positive; a task that is still running is reset instead
	 * of starting another one.
	 */
	private void resetSlideTask() {
		if (slideInterval <= 0) {
			return;
		}
		if (slideTask != null && slideTask.running) {
			slideTask.reset();
		} else {
			slideTask = new FadeOutTask(this);
			slideTask.execute();
		}
	}

	private int viewWidth = 0;

	/**
	 * Exposes this view as the listener, so whoever runs the fade animation reaches
	 * onAnimationEnd, which hides the indicator.
	 */
	public Animation.AnimationListener animationListener = this;

	@Override
	public void onAnimationEnd(Animation animation) {
		this.setVisibility(GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
