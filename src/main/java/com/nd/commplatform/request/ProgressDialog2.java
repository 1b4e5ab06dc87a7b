/*
 * Download progress dialog. The constructor inflates the layout, fixes the bar's maximum at 100,
 * shows placeholder sizes and a formatted title, and creates a DownloadProgressListener that
 * writes into these views. getProgressListener exposes that listener so the download can report to
 * it. Cancelling by button or by the Back key first calls the CancelListener set with setListener,
 * if any, and then cancels the dialog.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressDialog2 extends AlertDialog {
	/**
	 * Package-visible so CancelClickListener2 can call it; may be null.
	 */
	CancelListener listener;

	Context context;

	private LayoutInflater inflater;

	private TextView titleView;

	/**
	 * Package-visible, like progressBar and cancelButton, because DownloadProgressListener writes
	 * to these views directly.
	 */
	TextView sizeText;

	ProgressBar progressBar;

	private String message;

	private DownloadListener2 progressListener;

	Button cancelButton;

	public ProgressDialog2(String title, Context context) {
		super(context);

		this.context = context;
		this.message = title;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.aV, null);
		progressBar = (ProgressBar) layout.findViewById(ResIds.fE);
		// A maximum of 100 matches the percent that DownloadProgressListener computes.
		progressBar.setMax(100);

		titleView = (TextView) layout.findViewById(ResIds.gu);
		sizeText = (TextView) layout.findViewById(ResIds.gv);
		// Both sizes start as "--" in the same format used when both sizes are under 1 MiB, and
		// stay so until the first progress event.
		String text = String.format(this.context.getResources()
				.getString(StringIds.aZ), "--",
				"--");
		sizeText.setText(text);

		// Created after sizeText and progressBar are assigned, since the listener writes to both.
		progressListener = new DownloadProgressListener(this);

		cancelButton = (Button) layout.findViewById(ResIds.bC);
		cancelButton.setOnClickListener(new CancelClickListener2(this));

		// The title is set only if the layout contains that view.
		if(titleView != null) {
			titleView.setText(String.format(this.context.getResources().getString(StringIds.kw), this.message));
		}

		setView(layout);
	}

	public final DownloadListener2 getProgressListener() {
		return progressListener;
	}

	public final void setListener(CancelListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(listener != null) {
				listener.onCancel();
			}
			cancel();
			// Back never reaches the superclass handler: the dialog is cancelled here and false is
			// returned.
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
