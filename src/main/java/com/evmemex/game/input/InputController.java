/*
 * Touch listener that turns touches on the input view into one key-state word and pushes it to the
 * emulator through EmuActivity.setInputState. loadLayout reads the control layout from a raw
 * resource into InputElement objects, and setOffsets rescales them and hands the stick element's
 * rect to the AnalogStick. On each event onTouch lets the stick rewrite direction bits 1 to 8, and
 * then handleTouch adds the button bits from keyMask. updateOutputs then derives the stick image
 * index and each drawn button's pressed state, and invalidates only the regions that changed.
 */
package com.evmemex.game.input;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.evmemex.game.emulator.EmuActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class InputController implements View.OnTouchListener {	
	protected AnalogStick stick = new AnalogStick();
	
	protected int viewOffsetX = 0;
	protected int viewOffsetY = 0;
	
	protected float scaleX = 1;
	protected float scaleY = 1;
	
	protected ArrayList elements = new ArrayList();
	
	/**
	 * The touch handlers shown here read and change only index 0; the other entries are only
	 * zeroed and pushed.
	 */
	protected int[] keyStates = new int[4];
	/**
	 * Mask held by the single-touch handler; previousKey keeps the last event's mask so that
	 * sliding to another button can clear it.
	 */
	protected int currentKey;
	protected int previousKey;
	
	protected int pollDelay = 30;
	protected boolean dirty = true;
	
	protected int mode = InputController.MODE_GAME;
	public final static int MODE_GAME = 1;
	public final static int MODE_OPTIONS = 3;		
	
	/**
	 * Button states correspond to offsets in input, output, and drawable arrays.
	 */
	protected int[] outputStates = new int[4];
	/**
	 * Last drawn value of each outputStates entry, so updateOutputs repaints a button only when
	 * its pressed state flips.
	 */
	protected int prevOutputStates[] = new int[4];
	
	protected EmuActivity emulator = null;
	
	protected Handler handler = new Handler();
	
	protected Object lock = new Object();	
	
	protected Runnable releaseTask = new ReleaseTask(this);	
	
	/**
	 * Stick image index 0 to 8 from updateOutputs; lastState is the index that was last
	 * invalidated.
	 */
	protected int lastState;
	protected int state;
	
	public InputController(EmuActivity emulator) {
		this.emulator = emulator;	
		
		this.mode = InputController.MODE_GAME;
		
		this.lastState = 0x0;
		this.state = 0;
				
		// All buttons start released (1), and the emulator starts with an all-zero key word.
		for (int i = 0; i < 4; i ++) {
			this.outputStates[i] = 1;			
			this.prevOutputStates[i] = 1;			
		}
		
		for (int i = 0; i < 4; i ++) {
			this.keyStates[i] = 0x0;
			EmuActivity.setInputState(this.keyStates[i]);
		}
		
		this.stick.attach(this.emulator);
	}
	
	/**
	 * Maps button params 0 to 5 to bits from 16 to 512, above the stick's direction bits 1 to 8;
	 * any other param gives 0, so that element sets no bit.
	 */
	final static int keyMask(int param) {
		// Get bit mask from param corresponding to drawable array indices				
		int result = 0;
		
		switch(param) {				
			case 0:
				result = 512;
				break;
			case 1:
				result = 64;		
				break;
			case 2:
				result = 128;
				break;
			case 3:
				result = 256;
				break;
			case 4:
				result = 16;
				break;
			case 5:
				result = 32;
				break;
		}
		
		return result;
	}
	
	/**
	 * Each element gets the current scale and offset, which drops its cached scaled rect; a kind 8
	 * element's new rect becomes the stick area.
	 */
	private void layoutElements(ArrayList elements) {
		if (elements != null) {
			// Lay out elements from layout file
			for (int i = 0; i < elements.size(); i ++) {
				((InputElement) elements.get(i)).setTransform(this.scaleX, this.scaleY, this.viewOffsetX, this.viewOffsetY);
				
				if (((InputElement) elements.get(i)).getKind() == 8) {
					this.stick.setArea(((InputElement) elements.get(i)).getScaledRect());
				}
			}
		}				
	}	
	
	public final int getState() {
		return this.state;
	}
	
	public final void setOffsets(int offsetX, int offsetY, float scaleX, float scaleY) {
		this.viewOffsetX = offsetX;
		this.viewOffsetY = offsetY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		
		this.layoutElements(this.elements);
	}
	
	protected boolean touching;
			
	/**
	 * Single-pointer version: only the first pointer's position is tested against the elements.
	 */
	protected boolean handleTouch(MotionEvent event) {		
		int action = event.getAction();
		
		this.previousKey = this.currentKey;
		
		int x = (int)event.getX();
		int y = (int)event.getY();
							
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			this.touching = false;
		}
		else {
			this.touching = true;
			
			for (int i = 0; i < this.elements.size(); i ++) {
				InputElement element = (InputElement) this.elements.get(i);
									
				if (element.getScaledRect().contains(x, y)) {						
					// The first kind 2 or 3 element under the point ends the scan; a kind 3
					// element replaces the held key and clears the previous mask's bits when it
					// differs, while kind 2 only re-applies the held key.
					if (element.getKind() == 3 || element.getKind() == 2) {
						switch (action) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_POINTER_DOWN:
						case MotionEvent.ACTION_MOVE:
							if (element.getKind() == 3) {
								this.currentKey = InputController.keyMask(element.getParam());													
							}
							
							if (this.previousKey != this.currentKey) {
								this.keyStates[0] &= ~previousKey;
							}
							
							this.keyStates[0] |= this.currentKey;
															
							break;																					
						}
						
						// Disregard extra points
						break;
					}
				}										
			}				 
		}
					
		// On lift or cancel the held key's bits are cleared; the stick bits that AnalogStick set
		// in onTouch are left as they are.
		if (! this.touching) {	
			this.keyStates[0] &= ~this.previousKey;
			this.currentKey = 0;
			this.previousKey = 0;
		}
		
		this.updateOutputs();			
		
		EmuActivity.setInputState(this.keyStates[0]);		
									
		return true;
	}
	
	public final int[] getOutputStates() {
		return this.outputStates;
	}
	
	public final int getMode() {
		return this.mode;
	}
	
	public final void toggleMode() {
		if (this.mode == InputController.MODE_GAME) {
			// Release all buttons
			for (int i = 0; i < 4; i ++) {
				this.keyStates[i] = 0x0;
				EmuActivity.setInputState(this.keyStates[i]);
			}
						
			this.mode = InputController.MODE_OPTIONS;
		}
		else {
			this.mode = InputController.MODE_GAME;
		}		
	}
	
	public final void speedUpPolling() {
		this.pollDelay = 3;
	}
	
	public final void requestReload() {
		this.dirty = true;
	}
	
	public final ArrayList getElements() {	
		if (this.mode == InputController.MODE_GAME) {
			return this.elements;
		}
		else {
			return null;
		}
	}
	
	public final Rect getDisplayRect() {
		// Returns the unscaled rect of the first kind 1 element, or null; InputView uses its
		// aspect ratio for scaling.
		if (this.elements != null) {
			// Unscaled rect of the display element
			for (int i = 0; i < this.elements.size(); i ++) {
				if ((((InputElement) this.elements.get(i)).getKind() == 1)) {
					return ((InputElement) this.elements.get(i)).getRawRect();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Maps the four direction bits to a stick image index, for example 2|8 = 10 gives 8 and 1|4 =
	 * 5 gives 1; any combination not listed, including no bits, gives 0.
	 */
	protected final void updateOutputs() {
		// Map the direction bits to the stick drawable index
		switch(this.keyStates[0] & 0xf) {
			case 1:
				this.state = 2;				
				break;
			case 2:				
				this.state = 7;
				break;
			case 4:
				this.state = 4;				
				break;
			case 5:
				this.state = 1;				
				break;
			case 6:
				this.state = 6;					
				break;
			case 8:
				this.state = 5;					
				break;				
			case 9:
				this.state = 3;
				break;				
			case 10:
				this.state = 8;
				break;								
			default:
				this.state = 0;				
				break;
		}
		
		// The stick region is invalidated only when the index changes; for each kind 5 button,
		// param indexes outputStates, which becomes 0 when its keyMask bit is on and 1 otherwise.
		for (int i = 0; i < this.elements.size(); i ++) {
			InputElement element = (InputElement) this.elements.get(i);								
			if (element.getKind() == 8) {
				if (this.state != this.lastState) {					
					this.emulator.getInputView().invalidate(element.getScaledRect());
					this.lastState = this.state;
				}
			}
			else if (element.getKind() == 5) {				
				int key = element.getParam();
				this.outputStates[key] = ((this.keyStates[0] & InputController.keyMask(key)) == 0) ? 1 : 0;
			
				if (this.outputStates[element.getParam()] != this.prevOutputStates[element.getParam()]) {
					this.emulator.getInputView().invalidate(element.getScaledRect());				
					this.prevOutputStates[element.getParam()] = this.outputStates[element.getParam()];
				}								
			}						
		}
	}
	
	public final AnalogStick getStick() {
		return this.stick;
	}
	
	/**
	 * Alpha is the param of the first kind 7 element; the result is -1 when there is none or when
	 * not in game mode.
	 */
	public final int getAlphaIndex() {
		if (this.mode == InputController.MODE_GAME) {
			Iterator iterator = this.elements.iterator();
			InputElement element;
			while (iterator.hasNext()) {
				element = (InputElement) iterator.next();
				if (element.getKind() == 7) {
					return element.getParam();
				}
			}		
		}
		
		return -1;
	}
	
	/**
	 * Each line holds comma-separated integers, with any text after '/' in a field dropped, giving
	 * kind, param, left, top, width and height for InputElement; the list is cleared first, so a
	 * reload replaces the layout.
	 */
	public final void loadLayout() {
		ArrayList elements = this.elements;			
		InputStream stream = this.emulator.getResources().openRawResource(2131034112);
		InputStreamReader inputStreamReader = new InputStreamReader(stream);		
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);	
		
		elements.clear();
		
		try {
			String line = bufferedReader.readLine();			
						
			while (line != null) {
				int point = 0;
				int[] params = new int[10];
				StringTokenizer tokenizer = new StringTokenizer(line, ",");
				while (tokenizer.hasMoreTokens()) {
					// Strip comments
					String token = tokenizer.nextToken();
					int idx = token.indexOf("/");
					if (idx != -1) {
						token = token.substring(0, idx);
					}
					params[point++] = Integer.parseInt(token.trim());
				}
									
				// The next line is read before the empty-line check, so continue always moves on
				// and blank lines add no element.
				line = bufferedReader.readLine();
				
				if (point == 0) {
					continue;
				}
									
				elements.add(new InputElement(params));								
			}
		} catch (IOException e) {
			// A read error ends parsing, keeps the elements read so far and still lays them out.
			e.printStackTrace();
		}
		
		this.layoutElements(elements);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		
		if (view == this.emulator.getInputView()) {
			// The stick goes first and rewrites only bits 1, 2, 4 and 8 of the word; handleTouch
			// then adds or clears button bits on that result.
			this.keyStates[0] = this.stick.handleTouch(event, this.keyStates[0]);
			this.handleTouch(event);
																												
			// A press that hits no control is not consumed
			if (this.keyStates[0] != 0 || ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_DOWN && (event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_POINTER_DOWN)) {
				// Any event other than a first or extra pointer down is consumed, and so is any
				// event that leaves a key set.
				result = true;
			}		
		}
		else if (this.mode == InputController.MODE_OPTIONS) {
			// In options mode, touches that reach this listener from any other view are consumed
			// as well.
			result = true;
		}
		
		return result;
	}
}
