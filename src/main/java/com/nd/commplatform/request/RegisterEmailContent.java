/*
 * Registration screen with account and password fields, an agreement check box and link, and
 * submit and cancel buttons. onViewCreated inflates the landscape or portrait layout into the
 * frame and wires the views to one shared ButtonClickListener. openContent builds the layout for
 * the current orientation again, copies the tip text and field contents over from the current
 * views, and swaps it in. onLoad reads tips and the control-center flag from the FrameState with
 * id 11006, and the listener classes read the package-visible fields back from this object.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 邮箱注册界面
 */
public final class RegisterEmailContent extends NdFrameInnerContent {
	
	protected EditText emailField;
	protected EditText passwordField;
	
	protected CheckBox agreeCheckBox;
	protected TextView agreementText;
	
	/**
	 * 提交按钮
	 */
	Button submitButton;
	/**
	 * 取消按钮
	 */
	Button cancelButton;

	/**
	 * 页首的文字提示
	 */
	private TextView titleText;
	
	/**
	 * 点击按钮时的动作监听器,同时处理了取消、注册提交、查看协议三件事
	 */
	private ButtonClickListener buttonListener;
	
	/**
	 * 文字提示，有可能在此界面被其他的view改为其他文字
	 */
	private String tips;
	
	/**
	 * When true, the back button is hidden, the bottom bar is shown, cancel logs in and opens the
	 * user center, and a successful registration goes back instead of to the default view.
	 */
	boolean fromControlCenter;

	public RegisterEmailContent(Context context) {
		super(context);
	}
	
	/**
	 * The byte value is ignored; any call to this constructor marks the screen as opened from the
	 * control center.
	 */
	public RegisterEmailContent(Context context ,byte flag) {
	    super(context);
		fromControlCenter = true;
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.register_frame, null);
	}
	
	@Override
	public NdFrameInnerContent openContent(int width) {
		View view;
		// The new layout follows the orientation at call time, which may differ from the one
		// chosen in onViewCreated.
		if (NavigationManager.isLandscape()) {
			view = inflate(getContext(), LayoutIds.register_landscape, null);
		} else {
			view = inflate(getContext(), LayoutIds.register_portrait, null);
		}
		
		view.findViewById(ResIds.btn_back).setOnClickListener(new BackClickListener(this));
		if (fromControlCenter) // 如果是从控制中心过来的就不显示返回键
			view.findViewById(ResIds.btn_back).setVisibility(View.GONE);
		//提醒文字
		titleText = (TextView) view.findViewById(ResIds.txt_tips);
		// findViewById searches this content's current views, not the new layout, so the old tip
		// text and field contents can still be read; this must happen before parent.removeAllViews
		// below.
		TextView tv = (TextView) findViewById(ResIds.txt_tips);
		titleText.setText(tv.getText().toString());
		//email field
		emailField = (EditText) view.findViewById(ResIds.edit_account);
		EmailAutoComplete.enableEmailAutoComplete(emailField);
		EditText et = (EditText) findViewById(ResIds.edit_account);
		emailField.setText(et.getText());
		
		passwordField = (EditText) view.findViewById(ResIds.edit_password);
		et = (EditText) findViewById(ResIds.edit_password);
		passwordField.setText(et.getText());
		
        //注册button
		submitButton = (Button) view.findViewById(ResIds.btn_register);
		// buttonListener is the instance created in onViewCreated, so onViewCreated must have run
		// before openContent.
		submitButton.setOnClickListener(buttonListener);

		//agree check box
		agreeCheckBox = (CheckBox)view.findViewById(ResIds.chk_agreement);
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this, (byte) 0));
		
		//agreement text view
		agreementText = (TextView) view.findViewById(ResIds.txt_agreement);
		String string = getContext().getString(StringIds.agreement_text);
		String  linkString = getContext().getString(StringIds.agreement_link);
		// The link gets a ClickableSpan only if its text occurs in the agreement text; e.g. a link
		// found at index 10 with length 5 spans characters 10 to 15, end excluded, and
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
		if(string.indexOf(linkString) >= 0){
			SpannableString p = new SpannableString(string);
			int start = string.indexOf(linkString),
				end = start + linkString.length();
			EmailAgreementSpan span = new EmailAgreementSpan(this, (byte) 0);
			p.setSpan(span, start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementText.setText(p);
			// LinkMovementMethod passes touches on the text to the span; without it the span
			// receives no clicks.
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		} else{
			agreementText.setText(string);
			agreementText.setOnClickListener(buttonListener);
		}

		cancelButton = (Button) view.findViewById(ResIds.btn_cancel);
		cancelButton.setOnClickListener(buttonListener);

		// The first child is the container that onViewCreated filled; its old layout is replaced by
		// the new one.
		ViewGroup parent = (ViewGroup) this.getChildAt(0);
		parent.removeAllViews();

		parent.addView(view, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		
		
		EmailAutoComplete.enableEmailAutoComplete(emailField);
		return super.openContent(width);
	}

	@Override
	protected void onBeforeCreateView() {
		showBackButton = false;
		showTitleBar = true;
		contentTitle = null;
		showRightButton = false;

		rightButtonText = null;
		rightButtonListener = null;

		if (fromControlCenter) {
			showBottomBar = true;
		} else {
			showBottomBar = false;
		}

	}

	@Override
	protected void onViewCreated(View view) {
		// The listener must exist before any view is wired to it; openContent reuses this same
		// instance.
		buttonListener = new ButtonClickListener(this, (byte) 0);
		// Unlike openContent, which replaces the first child's contents, this adds the orientation
		// layout to the view handed in by the base class.
		if (NavigationManager.isLandscape()) {
			((ViewGroup) view).addView(inflate(getContext(),LayoutIds.register_landscape,null),
					new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 
							LayoutParams.FILL_PARENT));
		} else {
			((ViewGroup) view).addView(inflate(getContext(),LayoutIds.register_portrait,null), 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 
						LayoutParams.FILL_PARENT));
		}
		
		// Here the back button uses CloseClickListener2, while openContent wires
		// BackClickListener; both go to the default view.
		view.findViewById(ResIds.btn_back).setOnClickListener(new CloseClickListener2(this));
		if(fromControlCenter)//如果是从控制中心过来的就不显示返回键
			view.findViewById(ResIds.btn_back).setVisibility(View.GONE);

		//提醒文字
		titleText = (TextView) view.findViewById(ResIds.txt_tips);
		//email field
		emailField = (EditText) view.findViewById(ResIds.edit_account);
		EmailAutoComplete.enableEmailAutoComplete(emailField);
		passwordField = (EditText) view.findViewById(ResIds.edit_password);
		//注册button
		submitButton = (Button) view.findViewById(ResIds.btn_register);
		submitButton.setOnClickListener(buttonListener);

		//agree check box
		agreeCheckBox = (CheckBox)view.findViewById(ResIds.chk_agreement);
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this, (byte) 0));
		
		//agreement text view
		agreementText = (TextView) view.findViewById(ResIds.txt_agreement);
		String string = getContext().getString(StringIds.agreement_text);
		String  linkString = getContext().getString(StringIds.agreement_link);
		if(string.indexOf(linkString) >= 0){
			SpannableString p = new SpannableString(string);
			int start = string.indexOf(linkString),
				end = start + linkString.length();
			EmailAgreementSpan span = new EmailAgreementSpan(this, (byte) 0);
			p.setSpan(span, start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementText.setText(p);
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		} else{
			agreementText.setText(string);
			agreementText.setOnClickListener(buttonListener);
		}

		cancelButton = (Button) view.findViewById(ResIds.btn_cancel);
		cancelButton.setOnClickListener(buttonListener);

	}

	@Override
	protected void onLoad(boolean who, int isPortrait) {
	      // clearFocus runs on every load, shown or not.
	      clearFocus();
	      if (who) {
	          FrameState callback = NavigationManager.getCallback(11006);
	          if (callback != null) {
	              tips = (String) callback.getAttribute("tips");
	              if (callback.getAttribute("fromControlCenter") != null) {
	                  // The flag read here comes after onViewCreated has already decided the back
	                  // button's visibility.
	                  fromControlCenter = (Boolean) callback.getAttribute("fromControlCenter");
	              }
	              // The state is removed once read, so each stored tip and flag serves a single
	              // load.
	              NavigationManager.removeCallback(callback);
	          }
	          // tips keeps its value across loads, so a later shown load without state 11006 sets
	          // the same tip again; "".trim() is the empty string, so only blank tips are skipped.
	          if (tips != null && !tips.trim().equals("".trim())) {
	              titleText.setText(tips);
	          }
	      }
	}

}
