/*
 * Builds the account-and-password login screen and drives it through a chain of callbacks.
 * onViewCreated, or openContent on a rebuild, inflates the portrait or landscape layout and
 * attaches the listeners. When the view is shown again, onLoad takes one of three paths: a guest
 * asks for the recent list, a logged-in user goes to loadAccounts, and anyone else first requests
 * init data, after which LoginCallback2 calls loadAccounts. loadAccounts ends in
 * fillAccountFields, while RecentAccountsCallback stores accountList and redraws the recent icons.
 * The package-private fields are read and written by the listener and callback classes that take
 * this view as owner.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.LoginType;
import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;
import java.util.Vector;

public final class AccountLoginView extends NdFrameInnerContent {
	private View registerButton;
	private View helpButton;
	View loginButton;
	private View historyButton;
	private TextView forgotLink;
	EditText accountInput;
	EditText passwordInput;
	CheckBox rememberCheckBox;
	private LinearLayout recentIconsLayout;
	/**
	 * Set by fillAccountFields. The dialog listeners use it to refill the password, and
	 * LoginClickListener uses it to choose loginByName.
	 */
	LoginInput savedAccount;
	/**
	 * Stays null until RecentAccountsCallback answers and becomes an empty Vector after a failure.
	 * onLoad and AccountListCallback request it only while it is null.
	 */
	List accountList;
	AlertDialog accountDialog;

	public AccountLoginView(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return (ViewGroup) inflater.inflate(ResLayouts.frameContent, null);
	}

	/**
	 * Rebuilds the screen on a fresh layout while keeping the typed account and password. Here the
	 * register button refreshes the current page, and the recent icons are redrawn when
	 * accountList is already held.
	 */
	@Override
	public final NdFrameInnerContent openContent(int nextViewId) {
		View view;
		if (NavigationManager.isLandscape()) {
			view = inflate(getContext(), ResLayouts.loginLandscape, null);
		} else {
			view = inflate(getContext(), ResLayouts.loginPortrait, null);
		}
		registerButton = view.findViewById(ResIds.registerButton);
		registerButton.setOnClickListener(new SwitchButtonListener(this));
		helpButton = view.findViewById(ResIds.helpButton);
		helpButton.setOnClickListener(new HelpClickListener2(this));
		loginButton = view.findViewById(ResIds.loginButton);
		loginButton.setOnClickListener(new LoginClickListener(this));
		accountInput = (EditText) view.findViewById(ResIds.accountInput);
		// This reads the field still attached to this view, because the new layout is only added
		// further down.
		EditText editActName = (EditText) findViewById(ResIds.accountInput);
		accountInput.setText(editActName.getText());
		// Email自动补全
		EmailAutoComplete.enableEmailAutoComplete(accountInput);
		historyButton = view.findViewById(ResIds.historyButton);
		historyButton.setOnClickListener(new AccountHistoryClickListener(this));

		passwordInput = (EditText) view.findViewById(ResIds.passwordInput);
		EditText editPsw = (EditText) findViewById(ResIds.passwordInput);
		passwordInput.setText(editPsw.getText());
		rememberCheckBox = (CheckBox) view.findViewById(ResIds.rememberCheckBox);
		findViewById(ResIds.separator).setVisibility(View.GONE);

		recentIconsLayout = (LinearLayout) view.findViewById(ResIds.recentIconsLayout);

		forgotLink = (TextView) view.findViewById(ResIds.forgotLink);
		forgotLink.setOnClickListener(new AccountLinkClickListener(this));
		// The old layout is removed only at this point, which is why the text copies come first;
		// -1 is MATCH_PARENT.
		ViewGroup container = (ViewGroup) this.getChildAt(0);
		container.removeAllViews();
		container.addView(view, new LinearLayout.LayoutParams(-1, -1));
		if (PaymentManager.getInstance().getUserProfile() == LoginType.GuestLogin) {
			view.findViewById(ResIds.helpPanel).setVisibility(View.GONE);
			helpButton.setVisibility(View.GONE);
		}
		if (accountList != null) {
			showRecentIcons(accountList);
		}
		return super.openContent(nextViewId);
	}

	/**
	 * Turns off the title bar, back navigation, right button, bottom bar and refresh before the
	 * frame view is built.
	 */
	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = false;
		allowBack = false;
		contentTitle = null;
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
		refreshEnabled = false;
	}

	/**
	 * First build of the screen. Unlike openContent, the register button opens the default view
	 * and the forgot link uses AccountHintClickListener.
	 */
	@Override
	protected final void onViewCreated(View view) {
		if (NavigationManager.isLandscape()) {
			((ViewGroup) view).addView(inflate(getContext(), ResLayouts.loginLandscape, null), new LinearLayout.LayoutParams(-1, -1));
		} else {
			((ViewGroup) view).addView(inflate(getContext(), ResLayouts.loginPortrait, null), new LinearLayout.LayoutParams(-1, -1));
		}
		registerButton = view.findViewById(ResIds.registerButton);
		registerButton.setOnClickListener(new ResetClickListener(this));
		helpButton = view.findViewById(ResIds.helpButton);
		helpButton.setOnClickListener(new HelpClickListener2(this));
		loginButton = view.findViewById(ResIds.loginButton);
		loginButton.setOnClickListener(new LoginClickListener(this));
		accountInput = (EditText) view.findViewById(ResIds.accountInput);
		// Email自动补全
		EmailAutoComplete.enableEmailAutoComplete(accountInput);
		historyButton = view.findViewById(ResIds.historyButton);
		historyButton.setOnClickListener(new AccountHistoryClickListener(this));

		passwordInput = (EditText) view.findViewById(ResIds.passwordInput);
		rememberCheckBox = (CheckBox) view.findViewById(ResIds.rememberCheckBox);
		findViewById(ResIds.separator).setVisibility(View.GONE);
		recentIconsLayout = (LinearLayout) view.findViewById(ResIds.recentIconsLayout);
		forgotLink = (TextView) view.findViewById(ResIds.forgotLink);
		forgotLink.setOnClickListener(new AccountHintClickListener(this));
		if (PaymentManager.getInstance().getUserProfile() == LoginType.GuestLogin) {
			view.findViewById(ResIds.helpPanel).setVisibility(View.GONE);
			helpButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onLoad(boolean showAgain, int previousViewId) {
		clearFocus();
		if (showAgain) {
			// A guest only fetches the recent list, and only if none is held. A logged-in user
			// loads accounts at once; anyone else requests init data first.
			if (PaymentManager.getInstance().getUserProfile() == LoginType.GuestLogin) {
				if (accountList == null) {
					requestAccountList();
				}
			} else {
				if (PaymentManager.getInstance().isLoggedIn()) {
					loadAccounts();
				} else {
					// LoginCallback2 calls loadAccounts once init data succeeds. It is registered
					// under key 1, the key loadAccounts also uses.
					LoginCallback2 loginCallback = new LoginCallback2(this);
					adjustLoadDepth(false);
					registerPending(1, loginCallback);
					adjustLoadDepth(true);
					PlatformApi.getInstance().requestInitData(getContext(), loginCallback);
				}
			}
			// Draws cached icons right away; a pending list request redraws them when it answers.
			if (accountList != null) {
				showRecentIcons(accountList);
			}
		}
	}

	public static void sendLoginEvent() {
		NavigationManager.showPage(1004, true, null);
	}

	/**
	 * Fills the fields in a fixed order, so later steps override earlier ones. First comes the
	 * saved login if its name is in the list, else the first list entry with no password. Next, an
	 * intent account from the current activity. Last, the account store decides what the password
	 * field shows.
	 */
	void fillAccountFields(List accounts) {
		savedAccount = PlatformApi.getInstance().getLoginInfo(getContext());
		boolean hasSavedLogin = false;
		if (savedAccount != null && savedAccount.getUsername() != null) {
			// indexOf compares with equals, so list entries must be the name strings themselves.
			if (-1 != accounts.indexOf(savedAccount.getUsername())) {
				hasSavedLogin = true;
			}
		}

		if (hasSavedLogin) {
			rememberCheckBox.setChecked(savedAccount.isAutoLogin());
			accountInput.setText(savedAccount.getUsername());
			passwordInput.setText(savedAccount.getPassword());
		} else {
			// No matching saved login, so the stored login info is cleared and remember defaults
			// to checked.
			PlatformApi.getInstance().clearAccountInfo(getContext());
			rememberCheckBox.setChecked(true);
			if (accounts.size() > 0) {
				accountInput.setText((CharSequence) accounts.get(0));
			}
			passwordInput.setText(null);
		}
		if (NavigationManager.getCurrentActivity() != null) {
			String accounti = NavigationManager.getCurrentActivity().getIntent().getStringExtra("intent_account");
			if (!TextUtils.isEmpty(accounti)) {
				accountInput.setText(accounti);
				passwordInput.setText(null);
			}

		}

		// Whenever the account field is non-empty, the password chosen above is replaced. For
		// example, saved login "abc" with password "p" but no stored sign ends with an empty
		// password field.
		if (accountInput.getText() != null && !TextUtils.isEmpty(accountInput.getText())) {
			AccountStore store = SearchHistory.getStore(getContext());
			Account account = store.findAccount(accountInput.getText().toString().trim());
			if (account == null) {
				passwordInput.setText("");
			} else if (TextUtils.isEmpty(account.getSign())) {
				passwordInput.setText("");
			} else {
				passwordInput.setText("********");
			}
		}

		clearFocus();
	}

	/**
	 * Checks the account first, then the password, and shows the message for the first empty one.
	 * Whitespace counts as content.
	 */
	static boolean validateInput(AccountLoginView view, String account, String psd) {
		if (account == null || account.length() == 0) {
			ErrorHandler.showMessage(view.getContext(), ResStrings.accountEmpty);
			return false;
		}
		if (psd == null || psd.length() == 0) {
			ErrorHandler.showMessage(view.getContext(), ResStrings.passwordEmpty);
			return false;
		}
		return true;
	}

	void showRecentIcons(List accounts) {
		if (accounts == null || accounts.size() == 0) {
			findViewById(ResIds.recentIconsPanel).setVisibility(View.GONE);
			return;
		}

		findViewById(ResIds.recentIconsPanel).setVisibility(View.VISIBLE);
		// 清掉之前的图标
		recentIconsLayout.removeAllViews();
		// 计算可显示的图标数量。（最后一个可能为“更多”按钮）
		DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Example: a 720 px screen with paddings of 10 and a panel margin of 20 leaves
		// 720-20-40=660. An 80 px icon with 10 padding on each side takes 100, so 6 fit.
		int availableWidth = screenWidth
				- recentIconsLayout.getPaddingLeft()
				- recentIconsLayout.getPaddingRight()
				- ((int) getContext().getResources().getDimension(DimenIds.panelMargin)) * 2;
		int iconTotalWidth = (int) (getContext().getResources().getDimension(DimenIds.iconSize) + getContext().getResources()
				.getDimension(DimenIds.iconPadding) * 2);
		int maxIconNumber = availableWidth / iconTotalWidth;
		int iconsDisplayed = accounts.size();
		int displayNumber;
		// When there are more entries than fit, one slot is kept for the more icon: 8 accounts
		// with room for 6 show 5 plus more. If no icon fits, displayNumber is -1 and only the more
		// icon appears.
		if (iconsDisplayed > maxIconNumber) {
			displayNumber = maxIconNumber - 1; // 留一个给“更多”按钮
		} else {
			displayNumber = iconsDisplayed;
		}

		for (int i = 0; i < displayNumber; i++) {
			ImageView icon = (ImageView) LayoutInflater.from(getContext()).inflate(ResLayouts.recentIcon, null);
			PlatformEntry obj = (PlatformEntry) accounts.get(i);
			// The icon keeps the layout's default image until IconLoadCallback6 sets the fetched
			// bitmap.
			IconLoadCallback6 iconLoadCallback = new IconLoadCallback6(this, icon, obj);
			registerPending(iconLoadCallback);
			PlatformApi.getInstance().request3rdPlatformQuery(obj.getPlatformId(), obj.getCheckSum(), getContext(), iconLoadCallback);
			// The tag carries the PlatformEntry that RecentIconClickListener reads.
			icon.setTag(accounts.get(i));

			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams((int) getContext().getResources().getDimension(DimenIds.iconSize),
					(int) getContext().getResources().getDimension(DimenIds.iconSize));
			recentIconsLayout.addView(icon, lay);
			icon.setOnClickListener(new RecentIconClickListener(this));
		}

		if (displayNumber != iconsDisplayed) {
			// 显示有改动，添加“更多”图标
			ImageView icon = (ImageView) LayoutInflater.from(getContext()).inflate(ResLayouts.recentIcon, null);

			// 图标位置应该放置一个更多的图标
			icon.setImageResource(DrawableIds.moreIcon);
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams((int) getContext().getResources().getDimension(DimenIds.iconSize),
					(int) getContext().getResources().getDimension(DimenIds.iconSize));
			recentIconsLayout.addView(icon, lay);
			icon.setOnClickListener(new AccountMoreClickListener(this));
		}
	}

	/**
	 * With history already loaded, it requests the recent list and fills the fields at once.
	 * Otherwise it asks for a refresh and AccountListCallback does the same on success.
	 */
	final void loadAccounts() {
		if (SearchHistory.isLoaded()) {
			requestAccountList();
			fillAccountFields(SearchHistory.getHistory());
		} else {
			AccountListCallback callback = new AccountListCallback(this);
			registerPending(1, callback);
			PlatformApi.getInstance().requestRefresh(getContext(), callback);
		}
	}

	final void requestAccountList() {
		RecentAccountsCallback callback = new RecentAccountsCallback(this);
		adjustLoadDepth(false);
		registerPending(2, callback);
		adjustLoadDepth(true);
		PlatformApi.getInstance().requestAccountSetting(getContext(), callback);
	}

	static void showAccountChoiceDialog(AccountLoginView view) {
		List accounts = SearchHistory.getHistory();
		// Copying into a Vector makes a null history an empty dialog, and the listener indexes the
		// same items that are shown.
		Vector accountsTmp = new Vector();
		if (accounts != null) {
			accountsTmp.addAll(accounts);
		}

		NavigationManager.hideKeyboard();
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setTitle(ResStrings.chooseAccount);
		String editActName = view.accountInput.getText().toString();
		int choiceIndex = -1;
		if (editActName != null) {
			for (int i = 0; i < accountsTmp.size(); i++) {
				if (editActName.equals(accountsTmp.get(i))) {
					choiceIndex = i;
					break;
				}
			}
		}
		// A match at index 5 or later shows nothing checked: the typed name at index 2 is checked,
		// at index 6 it is not.
		if (choiceIndex >= 5) {
			choiceIndex = -1;
		}
		builder.setSingleChoiceItems(
				(CharSequence[]) accountsTmp.toArray(new CharSequence[accountsTmp.size()]),
				choiceIndex,
				new AccountChoiceListener(view, accountsTmp));
		builder.setNegativeButton(ResStrings.cancel, new DismissDialogListener2(view));
		view.accountDialog = builder.show();
	}

	static void showAccountSuggestionDialog(AccountLoginView view) {
		NavigationManager.hideKeyboard();
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setTitle(ResStrings.chooseAccount);
		AccountSuggestionAdapter adapter = new AccountSuggestionAdapter(view, view.getContext(), view, ResLayouts.accountItem, ResIds.accountName);
		adapter.setSelected(view.accountInput.getText().toString());
		builder.setSingleChoiceItems(adapter, -1, new AccountItemClickListener(view, adapter));
		// Clear-all is offered when promotion is on, auto-update is off, or isFpEnabled is true.
		if (PlatformApi.getInstance().isPromotionEnabled()
				|| !PlatformApi.getInstance().isAutoUpdateEnabled()
				|| PlatformApi.getInstance().isFpEnabled()) {
			builder.setNeutralButton(ResStrings.clearAll, new DeleteAccountListener(view, adapter));
		}
		builder.setNegativeButton(ResStrings.cancel, new CancelDialogListener4(view));
		view.accountDialog = builder.show();
	}
}
