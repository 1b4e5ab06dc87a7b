/*
 * Multi-pointer version of the button handling: each pointer id keeps its own button mask, and the
 * shared key word is the OR of those masks plus the stick bits. For each event it marks which
 * pointers are still down and recomputes their masks from the kind 3 elements under them. It then
 * releases the masks of pointers that lifted, keeping any bit that another pointer still holds.
 */
package com.evmemex.game.input;

import android.view.MotionEvent;

import com.evmemex.game.emulator.EmuActivity;

public final class MultiTouchController extends InputController {	
    /**
     * Static, so shared by all instances and indexed by pointer id; ids of 20 or more are ignored.
     */
    protected static int[] pointerStates = new int[20];
    protected static int[] prevPointerStates = new int[20];
    
    protected static boolean[] pointerDown = new boolean[20];        
    protected int[] pointerMasks = new int[20];
    protected InputElement[] pointerElements = new InputElement[20];
    
	public MultiTouchController(EmuActivity emulator) {
		super(emulator);
	}
	
	@Override
	protected final boolean handleTouch(MotionEvent event) {
		int action = event.getAction();	
		int maskedAction = action & MotionEvent.ACTION_MASK;
		int actionPointerId;
		
		try {			
			actionPointerId = event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
		}
		catch (Error e) {
			// Fallback when the pointer lookup fails
			actionPointerId = (action & MotionEvent.ACTION_POINTER_ID_SHIFT) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		}						
		
		int pointerId;
		
		// Pointers are first marked up, and their current masks are saved as the previous ones.
		for (int i = 0; i < 10; i ++) {
			pointerDown[i] = false;
			prevPointerStates[i] = pointerStates[i];
		}
		
		for(int i = 0; i < event.getPointerCount(); i++)
		{
			pointerId = event.getPointerId(i); 			
			int x = (int) event.getX(i);
			int y = (int) event.getY(i);
			
			// The lifting pointer, and every pointer on an up or cancel, is skipped, so it stays
			// marked up and is released below.
			if (maskedAction != MotionEvent.ACTION_UP &&
					((maskedAction != MotionEvent.ACTION_POINTER_UP) || pointerId != actionPointerId) &&
					maskedAction != MotionEvent.ACTION_CANCEL &&
					pointerId < MultiTouchController.pointerDown.length) 
			{
				MultiTouchController.pointerDown[pointerId] = true;
				boolean hit = false;
				
				for (int j = 0; j < this.elements.size(); j ++) {
					InputElement element = (InputElement) this.elements.get(j);
										
					if (element.getScaledRect().contains(x, y)) {						
						if (element.getKind() == 3 || element.getKind() == 2) {
							switch (maskedAction) {
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_POINTER_DOWN:
							case MotionEvent.ACTION_MOVE:
								// The first kind 3 hit resets the pointer's mask, then each kind 3
								// element under it adds its bit, so a point on two overlapping
								// buttons presses both.
								if (element.getKind() == 3) {
									if (!hit) {
										MultiTouchController.pointerStates[pointerId] = 0;
										hit = true;
									}
									MultiTouchController.pointerStates [pointerId] |= InputController.keyMask(element.getParam());									
								}
								
								// A changed mask clears the pointer's old bits before adding the
								// new ones, so sliding from one button to another releases the
								// first.
								if (MultiTouchController.prevPointerStates[pointerId] != MultiTouchController.pointerStates[pointerId]) {
									this.keyStates[0] &= ~MultiTouchController.prevPointerStates[pointerId];
								}
								
								this.keyStates[0] |= MultiTouchController.pointerStates[pointerId];
															
								break;																																	
							}										
						}
					}										
				}		
			}										
		}
		
		for (int i = 0; i < MultiTouchController.pointerDown.length; i ++) {
			if (! MultiTouchController.pointerDown[i] && MultiTouchController.pointerStates[i] != 0) {				
				// Make sure no other pointers are on the button before unpressing					
				boolean clear = true;
				// Example: pointer 0 holds 64 and pointer 1 holds 64|128; when pointer 0 lifts,
				// bit 64 stays set.
				for (int j = 0; j < 10 && clear; j ++) {
					if (j != i) {
						clear = (MultiTouchController.pointerStates[j] & MultiTouchController.pointerStates[i]) == 0;
					}
				}
				
				if (clear) {
					this.keyStates[0] &= ~MultiTouchController.pointerStates[i];
				}
										
				MultiTouchController.pointerStates[i] = 0;
				MultiTouchController.prevPointerStates[i] = 0;
			}
		}
		
		this.updateOutputs();			
		
		EmuActivity.setInputState(this.keyStates[0]);	
		
		return true;
	}
}
