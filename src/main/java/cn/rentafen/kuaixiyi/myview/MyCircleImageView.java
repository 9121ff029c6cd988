/*
 * Network image view that clips its drawing to a circle, a rectangle or a rounded rectangle,
 * chosen by XML attributes. The constructor reads the flags and radii once; onDraw builds each
 * enabled clip path and applies it before the parent draws the image, so the image appears only
 * inside the intersection of the active clips.
 */
package cn.rentafen.kuaixiyi.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.rentafen.kuaixiyi.R;

import com.android.volley.toolbox.NetworkImageView;

public class MyCircleImageView extends NetworkImageView {

	private boolean circleClip, roundClip,rectClip;
	private int borderColor = 0xff000000;
	private float cornerRadius,radiusTopLeft,
			radiusTopRight,radiusBottomLeft,radiusBottomRight,borderWidth = 0;

	public MyCircleImageView(Context context) {
		this(context, null);
	}

	public MyCircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyCircleImageView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,  R.styleable.XImageView);
		
		circleClip = typedArray.getBoolean(0, false);
		roundClip = typedArray.getBoolean(1, true);
		rectClip = typedArray.getBoolean(2, false);
		
		borderColor =  typedArray.getColor(3, 0xff000000);
		
		cornerRadius = typedArray.getFloat(4, 15);  
		radiusTopLeft=typedArray.getFloat(5, 0);
        radiusTopRight=typedArray.getFloat(6, 0);
        radiusBottomLeft=typedArray.getFloat(7, 0);
        radiusBottomRight=typedArray.getFloat(8, 0);
        
		borderWidth = typedArray.getFloat(9, 0);
		
		typedArray.recycle();
		
		// The corner radius attribute defaults to 15, so unless it is set to 0 it overrides all
		// four per-corner radii and turns rounded clipping on.
		if(cornerRadius!=0){
			this.radiusBottomRight = cornerRadius;
			this.radiusBottomLeft = cornerRadius;
			this.radiusTopRight = cornerRadius;
			this.radiusTopLeft = cornerRadius;
			this.roundClip = true;
		}

		if (getDrawable() != null){
			setImageDrawable(getDrawable());
		}
		
		if(circleClip || roundClip || rectClip)
			invalidate();

	}
	
	@SuppressLint("DrawAllocation") 
	@Override  
	protected void onDraw(Canvas canvas) { 
		
		float height=getHeight();
		float width=getWidth();
		
		float cx=width/2;
		float cy=height/2;
		
		if(circleClip){
			Path clipPath = new Path();
			// The smaller half-dimension keeps the circle inside the view, e.g. 200 × 100 gives
			// radius 50.
			float radius=Math.min(cx, cy);
			clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}

		if(rectClip){
			Path clipPath = new Path();
			clipPath.addRect(0, 0, width, height, Path.Direction.CCW);
			canvas.clipPath(clipPath);
		}
		if(roundClip){
			Path clipPath = new Path();
			RectF rect = new RectF(0, 0, (int)width, (int)height);
			// the vertical radius of each corner is scaled from that corner's radius
			float radiusYBottomLeft = radiusBottomLeft * 1.0f / width * height;
			float radiusYTopLeft = radiusTopLeft * 1.0f / width * height;
			float radiusYBottomRight = radiusBottomRight * 1.0f / width * height;
			float radiusYTopRight = radiusTopRight * 1.0f / width * height;
			// Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left;
			// e.g. radius 15 on a 200 × 100 view gives a y radius of 7.5, so corners turn
			// elliptical on non-square views.
			float[] radii = new float[]{radiusTopLeft, radiusYTopLeft, radiusTopRight, radiusYTopRight, radiusBottomRight, radiusYBottomRight, radiusBottomLeft, radiusYBottomLeft};
			clipPath.addRoundRect(rect, radii, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		
		super.onDraw(canvas);  
	} 
}
