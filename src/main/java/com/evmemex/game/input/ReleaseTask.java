/*
 * Runnable that clears direction bits 1, 2, 4 and 8 from its controller's first key-state word and
 * pushes the result through EmuActivity.setInputState, leaving the higher button bits unchanged.
 */
package com.evmemex.game.input;

import com.evmemex.game.emulator.EmuActivity;

final class ReleaseTask implements Runnable {
	final InputController controller;

	@Override
	public final void run() {
		// Release the direction bits
		this.controller.keyStates[0] &= ~1;
		this.controller.keyStates[0] &= ~2;
		this.controller.keyStates[0] &= ~4;
		this.controller.keyStates[0] &= ~8;
		
		EmuActivity.setInputState(this.controller.keyStates[0]);
	}

	ReleaseTask(InputController inputcontroller) {
		this.controller = inputcontroller;
	}
}
