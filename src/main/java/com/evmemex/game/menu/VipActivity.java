/*
 * Screen of nine option check boxes that are applied to the emulator thread. A box is unlocked
 * only when its matching GameGlobals.stateBits bit is set, and the checked choices are persisted
 * as a bit mask in gamePrefs. onCreate collects the boxes in order check1 to check9, and that list
 * index is the shared index into checkedFlags, buttonStates, the saved mask and the emulator
 * setters. Tapping a locked box shows a popup offering the shop; the enter button, and in mode 1
 * the back button, save the mask and call one emuThread setter per checked box.
 */
package com.evmemex.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.evmemex.game.bt.BTRunIO;
import com.evmemex.game.emulator.EmuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VipActivity extends Activity {
	/**
	 * One flag per check box, indexed like checkBoxes; the size of nine matches the nine boxes
	 * added in onCreate.
	 */
	private boolean[] checkedFlags = new boolean[9];
	/**
	 * Filled in onCreate in layout order; refreshCheckBoxes loops over its size, so it must be
	 * filled before the first refresh.
	 */
	private ArrayList checkBoxes = new ArrayList();
	/**
	 * Maps each check box to 1 when its option is unlocked and 0 when locked; onCheckBoxClick
	 * unboxes this value, so every box needs an entry, which refreshCheckBoxes supplies.
	 */
	private Map buttonStates = new HashMap();

	// Stores the checked options as a bit mask, one bit per check box
	private void saveCheckedFlags() {
		int bits = 0;
		for (int i = 0; i < checkedFlags.length; i++) {
			// Example: with only boxes 0 and 4 checked the stored mask is 1 | 16 = 17.
			if (checkedFlags[i])
				bits |= 1 << i;
		}
		GameGlobals.gamePrefs.setVipState(bits);
	}

	/**
	 * Rebuilds checkedFlags and the box visuals from the unlock bits in stateBits and the saved
	 * mask. A locked box gets its flag cleared and grey text; an unlocked one gets green text and
	 * is checked only if its saved bit is set.
	 */
	private void refreshCheckBoxes()
	{
		final boolean[] states = new boolean[checkedFlags.length];
		boolean[] bits = new boolean[checkedFlags.length];
		
		// Boxes 0 to 2 read bits 3 to 5 and boxes 3 to 8 read bits 7 to 12; isBit6 is not read.
		states[0] = GameGlobals.stateBits.isBit3();
		states[1] = GameGlobals.stateBits.isBit4();
		states[2] = GameGlobals.stateBits.isBit5();
		states[3] = GameGlobals.stateBits.isBit7();
		states[4] = GameGlobals.stateBits.isBit8();
		states[5] = GameGlobals.stateBits.isBit9();
		states[6] = GameGlobals.stateBits.isBit10();
		states[7] = GameGlobals.stateBits.isBit11();
		states[8] = GameGlobals.stateBits.isBit12();
		
		// Example: a saved mask of 5 (binary 101) sets bits[0] and bits[2] true and all the others
		// false.
		int flags = GameGlobals.gamePrefs.getVipState();
		for(int i = 0; i < checkBoxes.size(); i++)
			bits[i] = ((flags >> i) & 1) == 1;

		for(int i = 0; i < checkBoxes.size(); i++)
		{
			// Marking the box 0 here makes any later tap on it take the locked path in
			// onCheckBoxClick.
			if(!states[i])
			{
				buttonStates.put(checkBoxes.get(i), 0);
				checkedFlags[i] = false;
				((CheckBox)checkBoxes.get(i)).setTextColor(getResources().getColor(R.color.text_disable));
			}
			else
			{
				if(!bits[i])
				{
					buttonStates.put(checkBoxes.get(i), 1);
					checkedFlags[i] = false;
					((CheckBox)checkBoxes.get(i)).setChecked(false);
					((CheckBox)checkBoxes.get(i)).setTextColor(getResources().getColor(R.color.text_green));
				}
				else
				{
					buttonStates.put(checkBoxes.get(i), 1);
					checkedFlags[i] = true;
					((CheckBox)checkBoxes.get(i)).setChecked(true);
					((CheckBox)checkBoxes.get(i)).setTextColor(getResources().getColor(R.color.text_green));
				}
			}
		}
	}

	/**
	 * In mode 1 this saves the choices and applies every checked option to the emulator thread
	 * before closing; in other modes it closes without saving anything.
	 */
	public void onBackButtonClicked(View view) {
		if (mode == 1) {
			saveCheckedFlags();
			if (checkedFlags[0])
				GameGlobals.emuThread.emuSetQcaot();
			if (checkedFlags[1])
				GameGlobals.emuThread.emuSetQsword();
			if (checkedFlags[2])
				GameGlobals.emuThread.emuSetQyunc();

			if (checkedFlags[3])
				GameGlobals.emuThread.emuSetKpig();
			if (checkedFlags[4])
				GameGlobals.emuThread.emuSetKcaot();
			if (checkedFlags[5])
				GameGlobals.emuThread.emuSetKsword();
			if (checkedFlags[6])
				GameGlobals.emuThread.emuSetKyunc();

			if (checkedFlags[7])
				GameGlobals.emuThread.emuSetHell();
			if (checkedFlags[8]) {
				GameGlobals.emuThread.emuSetArrow();
			}
		}
		finish();
	}

	public void onCancelBuyClicked(View view) {
		popup.dismiss();
	}

	/**
	 * A tap on an unlocked box records its new state and keeps the two exclusive groups; a tap on
	 * a locked box undoes the tick, greys it and shows the tip popup.
	 */
	public void onCheckBoxClick(View view) {
		if ((Integer) buttonStates.get(view) == 1) {
			checkedFlags[checkBoxes.indexOf(view)] = ((CheckBox) view).isChecked();
			((CheckBox) view).setTextColor(getResources().getColor(R.color.text_green));

			// Options 0-2 and 3-6 are exclusive groups: only one per group may be checked
			int index = checkBoxes.indexOf(view);
			// Example: with box 1 checked, checking box 0 clears flag 1 and unticks box 1. Boxes 7
			// and 8 belong to neither group and combine freely.
			if (index >= 0 && index <= 2) {
				for (int i = 0; i <= 2; i++) {
					if (i != index && checkedFlags[i]) {
						checkedFlags[i] = false;
						((CheckBox) checkBoxes.get(i)).setChecked(false);
					}
				}
			}
			if (index >= 3 && index <= 6) {
				for (int i = 3; i <= 6; i++) {
					if (i != index && checkedFlags[i]) {
						checkedFlags[i] = false;
						((CheckBox) checkBoxes.get(i)).setChecked(false);
					}
				}
			}
		} else {
			((CheckBox) view).setChecked(false);
			// The popup is centred on the vip_root view; its buttons lead to onGotoShopClicked or
			// onCancelBuyClicked.
			checkedFlags[checkBoxes.indexOf(view)] = false;
			tipView.setText((String) getResources().getText(R.string.vip_not_enough));
			((CheckBox) view).setTextColor(getResources().getColor(R.color.text_disable));
			popup.showAtLocation((View) findViewById(R.id.vip_root), Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vip);

		// The order here fixes each box's index, and so its stateBits bit, its bit in the saved
		// mask and its emulator setter.
		checkBoxes.add((CheckBox) findViewById(R.id.check1));
		checkBoxes.add((CheckBox) findViewById(R.id.check2));
		checkBoxes.add((CheckBox) findViewById(R.id.check3));
		checkBoxes.add((CheckBox) findViewById(R.id.check4));
		checkBoxes.add((CheckBox) findViewById(R.id.check5));
		checkBoxes.add((CheckBox) findViewById(R.id.check6));
		checkBoxes.add((CheckBox) findViewById(R.id.check7));
		checkBoxes.add((CheckBox) findViewById(R.id.check8));
		checkBoxes.add((CheckBox) findViewById(R.id.check9));

		refreshCheckBoxes();

		if (mode == 1) {
			((Button) findViewById(R.id.enterVip)).setText((String) getResources().getText(R.string.vip_return));
		}

		View popUpView = View.inflate(this, R.layout.vip_tip, null);
		// Focusable popup (last argument true) sized to its content width with a fixed height of
		// 184.
		popup = new PopupWindow(popUpView, LayoutParams.WRAP_CONTENT, 184, true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setAnimationStyle(R.style.BobPopuAnim);
		tipView = (TextView) popUpView.findViewById(R.id.tip_text);
	}

	public void onGotoShopClicked(View view) {
		popup.dismiss();
		startActivity(new Intent(this, ShopActivity.class));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.a.a.a.b(this);
		
		// Refreshing again on resume rereads stateBits and the saved mask, which may have changed
		// while another activity, such as the shop opened from the popup, was in front.
		refreshCheckBoxes();
	}

	/**
	 * Saves the choices, sets BTRunIO.gClientOrServer to 0 and applies each checked option to the
	 * emulator thread; mode 1 then just closes, while other modes start EmuActivity before
	 * closing.
	 */
	public void onVipEnterButtonClicked(View view) {
		saveCheckedFlags();

		BTRunIO.gClientOrServer = 0;

		if (checkedFlags[0])
			GameGlobals.emuThread.emuSetQcaot();
		if (checkedFlags[1])
			GameGlobals.emuThread.emuSetQsword();
		if (checkedFlags[2])
			GameGlobals.emuThread.emuSetQyunc();

		if (checkedFlags[3])
			GameGlobals.emuThread.emuSetKpig();
		if (checkedFlags[4])
			GameGlobals.emuThread.emuSetKcaot();
		if (checkedFlags[5])
			GameGlobals.emuThread.emuSetKsword();
		if (checkedFlags[6])
			GameGlobals.emuThread.emuSetKyunc();

		if (checkedFlags[7])
			GameGlobals.emuThread.emuSetHell();
		if (checkedFlags[8])
			GameGlobals.emuThread.emuSetArrow();
		
		if (mode == 1) {
			finish();
		} else {
			startActivity(new Intent(this, EmuActivity.class));
			finish();
		}
	}

	private TextView tipView = null;

	private PopupWindow popup = null;

	/**
	 * Static and shared by all instances: 1 relabels the enter button and makes the back button
	 * apply options, while other values make the enter button start the emulator.
	 */
	public static int mode = 0;
}
