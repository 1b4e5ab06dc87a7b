/*
 * Title bar built entirely in code: a left button, a right button and, between them, a container
 * that centers a single-line title. The title container is placed with RIGHT_OF and LEFT_OF rules
 * that refer to the buttons' ids, so those ids must stay as set in initViews. Callers change the
 * title, button text, listeners and enabled state through the setters, which act only on these
 * three views.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.DrawableIds;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.WidgetStyles;

public class NdTitleBar extends RelativeLayout {

	private TextView titleView;
	private Button leftButton, rightButton;

	public NdTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public NdTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public NdTitleBar(Context context) {
		super(context);
		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		// Every constructor runs this, so the bar has its three parts before any XML children are
		// added.
		setBackgroundResource(DrawableIds.titleBarBackground);

		Context context = super.getContext();
		LayoutParams params;

		// -------------------- left button begin -----------------------
		leftButton = new Button(context);
		// The title container's RIGHT_OF rule points to this id.
		leftButton.setId(ResIds.titleLeftButton);

		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_LEFT, TRUE);
		params.addRule(CENTER_VERTICAL, TRUE);
		// Margins are in raw pixels, so the 10 px gap does not scale with screen density.
		params.setMargins(10, 0, 0, 0);

		addView(leftButton, params);
		
	    // setTextSize with a plain number is in sp, so the button text follows the user's font
	    // scale.
	    leftButton.setTextSize(16);
	    leftButton.setTextColor(0xFFFFFFFF);
	    leftButton.setBackgroundResource(DrawableIds.titleLeftButtonBackground);
	    leftButton.setGravity(Gravity.CENTER);
		// -------------------- left button end -------------------------

		
		// -------------------- right button begin ----------------------
		rightButton = new Button(context);
		rightButton.setId(ResIds.titleRightButton);

		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT, TRUE);
		params.addRule(CENTER_VERTICAL, TRUE);
		params.setMargins(0, 0, 10, 0);

		addView(rightButton, params);
		
	    rightButton.setTextColor(0xFFFFFFFF);
	    rightButton.setTextSize(16);
	    rightButton.setBackgroundResource(DrawableIds.titleRightButtonBackground);
		// -------------------- right button end ------------------------

		
	    // -------------------- title begin ---------------------------
		context = super.getContext();
		RelativeLayout titleLayout = new RelativeLayout(context);
		// The container fills the width between both buttons and the title is centered inside it,
		// so the title cannot overlap either button; long titles end with an ellipsis.
		params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RIGHT_OF, ResIds.titleLeftButton);
		params.addRule(LEFT_OF, ResIds.titleRightButton);
		params.addRule(CENTER_VERTICAL, TRUE);
		addView(titleLayout, params);
		
		titleView = new TextView(context);
		titleView.setId(ResIds.titleText);
		titleView.setSingleLine();
		titleView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextAppearance(context, WidgetStyles.titleTextStyle);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		titleLayout.addView(titleView, params);
		// -------------------- title end -----------------------------
	}

	private static void configureButton(Button button, boolean visible, String title,
			OnClickListener listener) {
		// Hiding uses INVISIBLE, so a hidden button still takes its space and the title area does
		// not move. The old text and listener are left in place.
		if (!visible) {
			button.setVisibility(View.INVISIBLE);
		} else {
			button.setVisibility(View.VISIBLE);

			button.setText(title);
			button.setOnClickListener(listener);
		}
	}

	/**
	 * Takes effect at once, and the single-line and ellipsis settings from initViews apply to any
	 * text set here.
	 */
	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void setLeftButton(boolean visible, String title, OnClickListener listener) {
		configureButton(leftButton, visible, title, listener);
	}

	public final void setRightButton(boolean visible, String title, OnClickListener listener) {
		configureButton(rightButton, visible, title, listener);
	}

	/**
	 * Only the enabled state changes; visibility, text and listener stay as setLeftButton left
	 * them.
	 */
	public final void setLeftButtonEnabled(boolean enabled) {
		leftButton.setEnabled(enabled);
	}

	public final void setRightButtonEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
	}

}
