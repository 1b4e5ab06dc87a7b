/*
 * Builds an AlertDialog whose view is a vertical container holding a 20-pixel spacer followed by
 * the option_dialog layout, centered horizontally. The dialog itself listens on the four option
 * views, forwards each click to the listener given to setClickListener, then cancels itself, so
 * choosing any option closes the dialog.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

final class OptionDialog extends AlertDialog implements View.OnClickListener {
	private LayoutInflater inflater;
	private LinearLayout container;
	private Context context;
	private View.OnClickListener clickListener;
	
	public OptionDialog(final Context context) {
		super(context);
		this.context = context;
		// The inflater is taken from the context's system service, so the layout is inflated with
		// that context's theme.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// top spacing above the options
		container.addView(new LinearLayout(this.context),
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 20));
		
		LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.option_dialog, null);
		
		View option = layout.findViewById(ResIds.option_first);
		option.setOnClickListener(this);
		
		option = layout.findViewById(ResIds.option_second);
		option.setOnClickListener(this);
		
		option = layout.findViewById(ResIds.option_third);
		option.setOnClickListener(this);
		
		option = layout.findViewById(ResIds.option_extra);
		// option_extra is forced visible so all four options show, whatever visibility the layout
		// gives it.
		option.setVisibility(View.VISIBLE);
		option.setOnClickListener(this);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
		
		container.addView(layout, layoutParams);
		setView(container);
	}
	
	/**
	 * May be set before or after show; while it is null, picking an option only closes the dialog.
	 */
	public final void setClickListener(final View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onClick(final View clickedView) {
		if (clickListener != null) {
			clickListener.onClick(clickedView);
		}
		// Runs even without a listener; cancel also fires any OnCancelListener set on the dialog.
		cancel();
	}
}
