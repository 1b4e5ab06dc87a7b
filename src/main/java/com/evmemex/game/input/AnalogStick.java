/*
 * Turns touches inside a rectangular area into four direction bits and a drawn stick position.
 * setArea fixes the bounds, centre and stick size, and attach loads the shared stick images once.
 * handleTouch is called for each touch event with the current key-state word and returns it with
 * bits 1, 2, 4 and 8 rewritten from the stick's angle and magnitude. draw2 paints the image chosen
 * by the owning controller's getState index over the whole area.
 */
package com.evmemex.game.input;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.evmemex.game.emulator.EmuActivity;

public final class AnalogStick {
	/**
	 * Shared by every instance and filled once by attach; the index is the controller's state
	 * value, 0 to 8.
	 */
	static BitmapDrawable[] stickDrawables = null;
	int stickWidth;
	int stickHeight;
	
	float angle;
	float magnitude;
	/**
	 * dx and dy are normalised offsets from the centre, each in -1..1; prevX and prevY hold the
	 * values at the last stick placement.
	 */
	float dx, dy, prevX, prevY;
	float pi = 3.1415926535F;
	
	Rect area = new Rect();
	Rect stickRect = new Rect();
	Point touchPoint = new Point();
	Point centerPoint = new Point();
	Point minPoint = new Point();
	Point maxPoint = new Point();
					
	float deadzone = 0.1f;
	/**
	 * Id of the pointer that owns the stick, or -1 when none does.
	 */
	int pointerId = -1;
	protected EmuActivity emulator = null;
	
	/**
	 * Centres the stick image on the point, then clamps it inside the area; for an area from 0 to
	 * 200 the stick is 124 wide, and a touch at 190 gives left = min(76, 128) = 76.
	 */
	private void placeStick(Point point) {
		this.stickRect.left = Math.min(this.maxPoint.x - this.stickWidth, Math.max(this.minPoint.x, point.x - this.stickWidth/2));
		this.stickRect.top = Math.min(this.maxPoint.y - this.stickHeight, Math.max(this.minPoint.y, point.y - this.stickHeight/2));
		this.stickRect.right = this.stickRect.left + this.stickWidth;
		this.stickRect.bottom = this.stickRect.top  + this.stickHeight;		
	}
	
	public final int handleTouch(MotionEvent event, int state) {
		int action = event.getAction();
		int maskedAction = action & MotionEvent.ACTION_MASK;
		int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId;
		
		try {
			pointerId = event.getPointerId(pointerIndex);
		}
		catch (Error e) {
			// Fallback when the pointer lookup fails
			pointerId = (action & MotionEvent.ACTION_POINTER_ID_SHIFT) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		}
		
		// A full release, a lift of the owning pointer, or a cancel recentres the stick and drops
		// ownership; prevX/prevY of -999 make the reposition check below place the stick back at
		// the centre in this same call.
		if (maskedAction == MotionEvent.ACTION_UP ||
				(maskedAction == MotionEvent.ACTION_POINTER_UP && pointerId == this.pointerId) ||
				maskedAction == MotionEvent.ACTION_CANCEL)
		{
			this.touchPoint.x = this.centerPoint.x;
			this.touchPoint.y = this.centerPoint.y;						
			this.magnitude = 0;
			this.dy = 0.0f;
			this.dx = 0.0f;
			this.prevX = -999.0f;
			this.prevY = -999.0f;	
			this.pointerId = -1;
		}
		else
		{
			for(int i = 0; i < event.getPointerCount(); i++)
			{
				int id = event.getPointerId(i);
				int x = (int)event.getX(i);
				int y = (int)event.getY(i);
								
				// Any pointer inside the area takes over the stick; the owner keeps driving it
				// after leaving the area, clamped to the area's edges.
				if (this.area.contains(x, y)) {
					this.pointerId = id;
				}
				
				if (this.pointerId == id) {
					this.touchPoint.x = x;
					this.touchPoint.y = y;
					
					// Clamp				
					Point touchPoint = this.touchPoint;
					Point minPoint = this.minPoint;
					Point maxPoint = this.maxPoint;
					Point centerPoint = this.centerPoint;
					
					if (touchPoint.x > maxPoint.x) touchPoint.x = maxPoint.x;
					if (touchPoint.x < minPoint.x) touchPoint.x = minPoint.x;
					if (touchPoint.y > maxPoint.y) touchPoint.y = maxPoint.y;
					if (touchPoint.y < minPoint.y) touchPoint.y = minPoint.y;
										
					// Each side of the centre is scaled separately so both edges map to -1 and 1:
					// with x from 0 to 200, x=150 gives 50/100 = 0.5 and x=50 gives 50/100 - 1 =
					// -0.5.
					if(touchPoint.x == centerPoint.x) {
						dx = 0.f;
					} else if (touchPoint.x >= centerPoint.x) {
						dx = (float)(touchPoint.x - centerPoint.x) / (maxPoint.x - centerPoint.x);
					} else {
						dx = (float)(touchPoint.x - minPoint.x)/(centerPoint.x - minPoint.x) - 1.0f;
					}
				
					if(touchPoint.y == centerPoint.y) {
						dy = 0.f;
					} else if(touchPoint.y >= centerPoint.y) {
						dy = (float)(touchPoint.y - centerPoint.y)/(maxPoint.y - centerPoint.y);
					} else {
						dy = (float)(touchPoint.y - minPoint.y)/(centerPoint.y - minPoint.y) - 1.0f;
					}
					
					// Gives degrees where a touch straight below the centre is 0, right is 90,
					// above is 180 and left is 270: dx=1, dy=0 gives |0-90| = 90, and dx=-1, dy=1
					// gives |-45-90-180| = 315.
					this.angle = (float)Math.atan(this.dy/this.dx) * 180.0f/this.pi;
											
					this.angle -= 90;
					if (this.dx < 0) {
						this.angle -= 180; 
					}
					
					this.angle = Math.abs(this.angle);										
					magnitude = (float)Math.sqrt(dx*dx + dy*dy);					
				}
					
			}
		}
		
		// A magnitude under 0.05 clears all four bits; otherwise the angle picks a sector that
		// sets one bit for a straight direction and two for a diagonal.
		this.deadzone = 0.05f;
		
		// Direction bits are 1, 2, 4 and 8
		if (magnitude < this.deadzone) {
			state &= ~2;
			state &= ~1;
			state &= ~4;
			state &= ~8;
		}
		else {
			// Angle detection
			if ((this.angle >= 330) || (this.angle < 30)) {
				// Sectors: around 0 sets bit 2, around 90 sets 8, around 180 sets 1 and around 270
				// sets 4; the 30-degree bands between them combine their neighbours, so 315 sets 4
				// and 2.
				state |= 2;
				state &= ~1;
				state &= ~4;
				state &= ~8;
			}
			else if ((this.angle >= 30) && (this.angle < 60)) {
				state |= 2;
				state |= 8;	
				state &= ~1;
				state &= ~4;				
			}
			else if ((this.angle >= 60) && (this.angle < 120)) {								
				state |= 8;	
				state &= ~1;
				state &= ~4;
				state &= ~2;				
			}
			else if ((this.angle >= 120) && (this.angle < 150)) {								
				state |= 8;	
				state |= 1;	
				state &= ~4;				
				state &= ~2;				
			}
			else if ((this.angle >= 150) && (this.angle < 210)) {
				state |= 1;
				state &= ~4;
				state &= ~8;
				state &= ~2;
			}
			else if ((this.angle >= 210) && (this.angle < 240)) {
				state |= 1;
				state |= 4;	
				state &= ~8;				
				state &= ~2;				
			}
			else if ((this.angle >= 240) && (this.angle < 300)) {								
				state |= 4;	
				state &= ~8;
				state &= ~2;
				state &= ~1;				
			}
			else if ((this.angle >= 300) && (this.angle < 330)) {								
				state |= 4;
				state |= 2;	
				state &= ~8;				
				state &= ~1;				
			}			
		}
		
		// Reposition the stick so it can be drawn and clamp the position
		if ((Math.abs(this.prevX - dx) >= 0.08 || Math.abs(this.prevY - dy) >= 0.08)) {
			// The image moves only after dx or dy changes by 0.08 or more since the last
			// placement, and it sits at the centre while inside the deadzone.
			this.prevX = dx;
			this.prevY = dy;
						
			if (this.magnitude >= this.deadzone) {
				this.placeStick(this.touchPoint);				
			}
			else {
				this.placeStick(this.centerPoint);				
			}
		}		

		return state;
	}
	
	public final void draw2(Canvas canvas) {
		// The image index is the controller's state, which updateOutputs sets from these direction
		// bits; the image fills the whole area and takes its alpha from the layout's alpha
		// element.
		AnalogStick.stickDrawables[this.emulator.getTouchListener().getState()].setBounds(area);
		AnalogStick.stickDrawables[this.emulator.getTouchListener().getState()].setAlpha(this.emulator.getTouchListener().getAlphaIndex());
		AnalogStick.stickDrawables[this.emulator.getTouchListener().getState()].draw(canvas);
	}
	
	public final void setArea(Rect area) {
		// Stores the given rect itself, so contains() follows it, while min, max and centre are
		// copied now.
		this.area = area;
		
		this.minPoint.x = area.left;
		this.minPoint.y = area.top;
		this.maxPoint.x = area.right;
		this.maxPoint.y = area.bottom;
		this.centerPoint.x = area.centerX();
		this.centerPoint.y = area.centerY();
		
		// The stick image covers 62% of the area on each axis, for example 124 px of a 200 px
		// area.
		this.stickWidth = (int)((float)area.width() * 0.62f);
		this.stickHeight = (int)((float)area.height() * 0.62f);
		
		this.placeStick(this.centerPoint);

	}		
	
	public final void attach(EmuActivity emu) {
		this.emulator = emu;
					
		// Images load only on the first attach; later instances reuse them, whichever activity
		// they attach to.
		if (AnalogStick.stickDrawables == null) {
			// Indexed by the stick state from InputController.getState()
			AnalogStick.stickDrawables = new BitmapDrawable[9];		
			AnalogStick.stickDrawables[7] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837764);
			AnalogStick.stickDrawables[6] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837765);
			AnalogStick.stickDrawables[8] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837766);
			AnalogStick.stickDrawables[4] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837767);
			AnalogStick.stickDrawables[0] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837768);
			AnalogStick.stickDrawables[5] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837769);
			AnalogStick.stickDrawables[2] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837770);
			AnalogStick.stickDrawables[1] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837771);
			AnalogStick.stickDrawables[3] = (BitmapDrawable) this.emulator.getResources().getDrawable(2130837772);
		}		
	}	
}
