package com.evmemex.game.input;

import android.graphics.Rect;

public final class InputElement {
	private int kind;
	/**
	 * Corresponds to button id for buttons, alpha level for alpha, as well as others.
	 */
	private int param;
	/**
	 * Unscaled coordinates of element.
	 */
	private int left, top, right, bottom;
	/**
	 * Scaling factor for unclipping/scaling input coordinates.
	 */
	private float scaleX = 1, scaleY = 1;
	/**
	 * Offsets for unclipping input coordinates.
	 */
	private int offsetX = 0, offsetY = 0;
	/**
	 * Extra inset added to the scaled rect.
	 */
	private int insetX = 0, insetY = 0;
	/**
	 * Extra margin added to the scaled rect.
	 */
	private int marginX = 0, marginY = 0;
	/**
	 * Cached input rect after scaling.
	 */
	private Rect scaledRect = null;
	/**
	 * Cached rect.
	 */
	private Rect rawRect = null;
	
	public InputElement(int params[]) {								
		this.kind = params[0];
		this.param = params[1];				
		
		// Narrow the kind 2 elements with params 4 and 5
		if (this.kind == 2) {
			if (this.param == 4) {				
				// Kind 2 elements with param 4 or 5 lose 18% of their width. Param 5 also shifts
				// right, so the right edge stays put. A width of 100 at x 0 becomes 82 at x 18.
				params[4] -= (params[4] * 0.18f);					
			}
			
			if (this.param == 5) {
				params[2] += (params[4] * 0.18f);
				params[4] -= (params[4] * 0.18f);
			}
		}
		
		this.left = params[2];
		this.top = params[3];
		this.right = this.left + params[4];
		this.bottom = this.top + params[5];
	}
	
	/**
	 * The rect is cached until setTransform clears it. Callers share this Rect, so changing it
	 * changes the hit area.
	 */
	public final Rect getScaledRect() {
		if (this.scaledRect == null) {
			// The scale is applied to the layout coordinates first, then the offset is added, as
			// in 10 * 1.5 + 40 = 55.
			this.scaledRect = new Rect((int) (this.left * this.scaleX) + this.offsetX + this.marginX + this.insetX,
									   (int) (this.top * this.scaleY) + this.offsetY + this.marginY + this.insetY,
									   (int) (this.right * this.scaleX) +  this.offsetX + this.marginX + this.insetX,
									   (int) (this.bottom * this.scaleY) + this.offsetY + this.marginY + this.insetY);
		}
		
		return this.scaledRect;
	}
	
	public final void setTransform(float scaleX, float scaleY, int offsetX, int offsetY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.scaledRect = null;
	}
	
	protected final Rect getRawRect() {
		if (this.rawRect == null) {
			this.rawRect = new Rect(this.left, this.top, this.right, this.bottom);
		}
		
		return this.rawRect;
	}
	
	public final int getKind() {
		return this.kind;
	}
	
	public final int getParam() {
		return this.param;
	}	
}
