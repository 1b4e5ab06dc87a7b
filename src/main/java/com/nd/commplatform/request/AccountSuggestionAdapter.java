/*
 * Feeds the suggestion dialog from SearchHistory.getSuggestions and handles each row's delete
 * button itself. getView binds the name, the selected mark and the delete tag. onClick sends a
 * removal whose RemoveAccountCallback edits accounts and selected directly, which is why those
 * fields are package-private.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

final class AccountSuggestionAdapter extends ArrayAdapter implements View.OnClickListener {
	final AccountLoginView owner;
	List accounts;
	String selected;
	private NdFrameInnerContent parentView;

	public AccountSuggestionAdapter(AccountLoginView v, Context context, NdFrameInnerContent a, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		owner = v;
		// A missing user name becomes an empty string before it goes to getSuggestions.
		String gameGuid = PlatformApi.getInstance().getUserName();
		if (TextUtils.isEmpty(gameGuid)) {
			gameGuid = "";
		}
		parentView = a;
		accounts = SearchHistory.getSuggestions(context, gameGuid, false);
		selected = "";
	}

	public final String getAccount(int position) {
		return (String) accounts.get(position);
	}

	public final void setSelected(String account) {
		selected = account;
	}

	@Override
	public final void clear() {
		accounts.clear();
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Caps the rows at five: seven suggestions show the first five, three show three.
		return accounts.size() <= 5 ? accounts.size() : 5;
	}

	@Override
	public final Object getItem(int position) {
		return getAccount(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		String account = getAccount(position);
		View button = view.findViewById(ResIds.deleteButton);
		button.setTag(account);
		button.setOnClickListener(this);

		TextView nameView = (TextView) view.findViewById(ResIds.accountName);
		nameView.setText(account);

		View selectedView = view.findViewById(ResIds.selectedMark);
		selectedView.setVisibility(account.equals(selected) ? View.VISIBLE : View.GONE);

		return view;
	}

	@Override
	public final void onClick(View view) {
		// The tag set in getView names the row's account; a null tag is ignored.
		String account = (String) view.getTag();
		if (account == null) {
			return;
		}
		RemoveAccountCallback callback = new RemoveAccountCallback(this, account);
		owner.adjustLoadDepth(false);
		// The callback is registered on parentView under key 5, while the load depth goes through
		// owner.
		parentView.registerPending(5, callback);
		owner.adjustLoadDepth(true);
		PlatformApi.getInstance().requestByTask(account, getContext(), callback);
	}
}
