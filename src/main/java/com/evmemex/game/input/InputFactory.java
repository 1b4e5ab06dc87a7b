package com.evmemex.game.input;

import android.view.MotionEvent;

import com.evmemex.game.emulator.EmuActivity;

public final class InputFactory {
	/**
	 * Creates the appropriate input controller for the device
	 * @param emulator Reference to the emulator
	 * @return Newly constructed input controller
	 */
	public static InputController create(EmuActivity emulator)
	{
		InputController controller;
		
		// The controller type is chosen by checking whether the method exists through reflection,
		// so on platforms without it the single-touch controller is used.
		try {
			// Multi-touch handling needs MotionEvent.getPointerCount
			MotionEvent.class.getMethod("getPointerCount"); 		
			controller = new MultiTouchController(emulator);  			
		}
		catch (NoSuchMethodException e) {			
			controller = new InputController(emulator);
		}
		
		return controller;		
	}
}
