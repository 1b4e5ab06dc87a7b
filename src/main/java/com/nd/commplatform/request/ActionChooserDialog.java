/*
 * Shows an action chooser as a dialog. A 20-pixel spacer sits above the inflated chooser layout,
 * and the extra action is hidden. The first, second and cancel buttons all report to this class.
 * It forwards each click to the listener given through setActionListener and then cancels the
 * dialog. With no listener set, a click only closes the dialog.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * An pseudo-dialog implementation of action chooser.
 */
final class ActionChooserDialog extends AlertDialog implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout container;
	private View.OnClickListener clickListener;

	public ActionChooserDialog(Context context) {
		super(context);

		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);

		View spacer = new LinearLayout(this.context);
		// Empty strip 20 pixels high above the actions. LayoutParams sizes are raw pixels, not
		// density-independent units.
		container.addView(spacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 20));

		LinearLayout content = (LinearLayout)inflater.inflate(LayoutIds.actionChooser, null);
		content.findViewById(ResIds.actionFirst).setOnClickListener(this);
		content.findViewById(ResIds.actionSecond).setOnClickListener(this);
		content.findViewById(ResIds.actionCancel).setOnClickListener(this);
		// The extra action is removed from layout, so only the first, second and cancel buttons
		// are offered.
		content.findViewById(ResIds.actionExtra).setVisibility(View.GONE);

		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.gravity = Gravity.CENTER_HORIZONTAL;
		container.addView(content, layout);

		setView(container);
	}

	/**
	 * Sets the listener notified when one of the actions is clicked.
	 * @param listener Click listener
	 */
	public final void setActionListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * The clicked view is passed on so the listener can tell the actions apart by id. cancel runs
	 * after the listener for every button, including the cancel button.
	 */
	public final void onClick(View view) {
		if (clickListener != null) {
			clickListener.onClick(view);
		}

		cancel();
	}
}
