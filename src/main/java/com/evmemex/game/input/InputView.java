/*
 * ImageView that draws an optional screen bitmap and overlays the touch controls held by the
 * emulator's InputController. setEmulator loads the shared button images once, puts the controller
 * in game mode, loads the layout and applies the layout's alpha. onSizeChanged fits the layout's
 * display rect into the view at its aspect ratio, passes the scale and offsets to the controller,
 * and sizes the button images to their scaled rects. onDraw then paints the stick and each kind 5
 * button whose rect meets the clip, picking the pressed or released image from the controller's
 * output states.
 */
package com.evmemex.game.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evmemex.game.emulator.EmuActivity;

import java.util.ArrayList;

public class InputView extends ImageView {
	/**
	 * Shared by every view and filled on the first setEmulator.
	 */
	static BitmapDrawable[][] buttonDrawables = null;

	protected EmuActivity emulator = null;
	/**
	 * Set only through setImageDrawable; while it is null, onDraw skips the ImageView drawing and
	 * paints only the controls.
	 */
	protected Bitmap bitmap = null;
	
	protected Paint paint = new Paint();
	protected Rect clipRect = new Rect();
	protected Rect boundsRect = new Rect();	
	
	// Screen offsets of view, after scaling
	protected int offsetX = 0;
	protected int offsetY = 0;
	
	/**
	 * Scale from layout units to view pixels, set in onSizeChanged; offsetX and offsetY are the
	 * letterbox margins.
	 */
	protected float scaleX = 1;
	protected float scaleY = 1;
		
	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}
	
	public InputView(Context context) {
		super(context);
		this.initPaint();
	}
	
	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
	}
	
	private void initPaint() {
		this.paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
		this.paint.setTextSize(16);
		
        this.setFocusable(true);
		this.setFocusableInTouchMode(true);			
	}
	
	public final void setEmulator(EmuActivity emu) {
		this.emulator = emu;
		
		if (InputView.buttonDrawables == null) {									
			// Indexed by button, then by state (0 pressed, 1 released)
			InputView.buttonDrawables = new BitmapDrawable[4][2];						
			InputView.buttonDrawables[1][1] = (BitmapDrawable) emu.getResources().getDrawable(2130837510);
			InputView.buttonDrawables[1][0] = (BitmapDrawable) emu.getResources().getDrawable(2130837511);
			InputView.buttonDrawables[2][1] = (BitmapDrawable) emu.getResources().getDrawable(2130837512);
			InputView.buttonDrawables[2][0] = (BitmapDrawable) emu.getResources().getDrawable(2130837513);
			InputView.buttonDrawables[3][1] = (BitmapDrawable) emu.getResources().getDrawable(2130837514);
			InputView.buttonDrawables[3][0] = (BitmapDrawable) emu.getResources().getDrawable(2130837515);
			InputView.buttonDrawables[0][1] = (BitmapDrawable) emu.getResources().getDrawable(2130837516);
			InputView.buttonDrawables[0][0] = (BitmapDrawable) emu.getResources().getDrawable(2130837517);						
		}
			
		// The controller is told to poll faster and reload, and is switched back to game mode if
		// needed, so the layout loads below.
		this.emulator.getTouchListener().speedUpPolling();
		this.emulator.getTouchListener().requestReload();
				
		if (this.emulator.getTouchListener().getMode() == InputController.MODE_OPTIONS) {
			this.emulator.getTouchListener().toggleMode();
		}
		
		int mode = this.emulator.getTouchListener().getMode();
		
		this.bringToFront();
								
		if (mode == InputController.MODE_OPTIONS) {
			this.setVisibility(View.GONE);
		}
		else {
			this.setVisibility(View.VISIBLE);
		}
		
		// Game mode clears any screen image before loading the layout, so only the controls are
		// drawn until a new image is set.
		if (mode == InputController.MODE_GAME) {
			this.setImageDrawable(null);						
			this.emulator.getTouchListener().loadLayout();
		}
		
		// A kind 7 layout element sets the alpha of the whole view.
		int alpha = this.emulator.getTouchListener().getAlphaIndex();		
		if (alpha != -1 && mode == InputController.MODE_GAME) {
			this.setAlpha(alpha);
		}
		
		this.requestLayout();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draw screen
		if (this.bitmap != null) {
			super.onDraw(canvas);
		}
		
		if (this.emulator != null) {
			BitmapDrawable drawable;
			ArrayList arrayList = this.emulator.getTouchListener().getElements();
			// Only elements whose scaled rect meets the clip bounds are painted, so each
			// invalidate from updateOutputs redraws just the control that changed.
			for (int i = 0; i < arrayList.size(); i ++) {
				InputElement element = (InputElement) arrayList.get(i);
				drawable = null;
				
				// Kind 8 is the stick, kind 5 a drawn button
				if (element.getKind() == 8 && canvas.getClipBounds().intersect(element.getScaledRect())) {
					this.emulator.getTouchListener().getStick().draw2(canvas);
				}
				else if (element.getKind() == 5 && canvas.getClipBounds().intersect(element.getScaledRect())) {					
					// The image is picked by the button's param and its output state; its bounds
					// and alpha were set in onSizeChanged.
					drawable = InputView.buttonDrawables[element.getParam()][this.emulator.getTouchListener().getOutputStates()[element.getParam()]];
				}
												
				if (drawable != null) {					
					drawable.draw(canvas);
				}						
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Once attached, fill the whole display
		if (this.emulator == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		else {
			// The measured size is the default display's full width and height, whatever spec the
			// parent passes.
			this.setMeasuredDimension(this.emulator.getWindowManager().getDefaultDisplay().getWidth(), this.emulator.getWindowManager().getDefaultDisplay().getHeight());
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int width = 1;
		int height = 1;
		
		// The layout's kind 1 display rect sets the target aspect ratio; without one the ratio
		// stays 1:1, and zero sides become 1.
		if (this.emulator != null && this.emulator.getTouchListener().getDisplayRect() != null) {			
			width = this.emulator.getTouchListener().getDisplayRect().width();
			height = this.emulator.getTouchListener().getDisplayRect().height();
		}
		
		if (width == 0) width = 1;
		if (height == 0) height = 1;
		
		float windowRatio = (float) width / (float) height;
		
		int newW = w;
		int newH = (int) ((float) w / windowRatio);

		// Fits by width if the height fits and centres vertically, else fits by height and centres
		// horizontally; a 240x160 rect in an 800x480 view gives 800/1.5 = 533 > 480, so 720x480
		// with offsetX 40 and scale 3.
		if (newH <= h) {
			this.offsetX = 0;
			this.offsetY = (h - newH) / 2;			
		}
		else {
			newH = h;
			newW = (int) ((float) h * windowRatio);
			this.offsetY = 0; 
			this.offsetX = (w - newW) / 2;
		}
		
		this.scaleX = (float) newW / (float) width;
		this.scaleY = (float) newH / (float) height;		
		
		if (this.emulator != null && this.emulator.getTouchListener() != null) {
			// setOffsets rescales every element first, so the scaled rects used for the button
			// images below are current.
			this.emulator.getTouchListener().setOffsets(this.offsetX, this.offsetY, this.scaleX, this.scaleY);
			
			ArrayList elements = this.emulator.getTouchListener().getElements();
			if (elements != null) {
				for (int i = 0; i < elements.size(); i ++) {
					InputElement element = (InputElement) elements.get(i);
					if (element.getKind() == 5) {
						InputView.buttonDrawables[element.getParam()][0].setBounds(element.getScaledRect());
						InputView.buttonDrawables[element.getParam()][0].setAlpha(this.emulator.getTouchListener().getAlphaIndex());
						
						InputView.buttonDrawables[element.getParam()][1].setBounds(element.getScaledRect());
						InputView.buttonDrawables[element.getParam()][1].setAlpha(this.emulator.getTouchListener().getAlphaIndex());					
					}
				}				
			}
		}
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		// A non-null drawable must be a BitmapDrawable for this cast; its bitmap is kept so onDraw
		// can tell whether a screen image is set.
		if (drawable != null) {
			this.bitmap = ((BitmapDrawable) drawable).getBitmap();
		}
		else {
			this.bitmap = null;
		}
		
		super.setImageDrawable(drawable);
	}		
}
