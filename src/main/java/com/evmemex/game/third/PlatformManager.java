/*
 * Wrapper around the CommPlatform SDK that holds the activity, the caller's Handler, the user's id
 * and a working score. Construction submits a launch context and starts the SDK; login and
 * fetchUserInfo store the handler that their callback chains (LoginListener, or UserInfoCallback
 * then IconCallback) later message. requestRank and uploadScore send scores to two boards through
 * RankCallback with RankUploadCallback and through ScoreUploadCallback, and the share and
 * dashboard calls act only while CommPlatform reports being online.
 */
package com.evmemex.game.third;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.R;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.Calendar;

public final class PlatformManager {
	/**
	 * Board id used by uploadScore.
	 */
	private final String leaderboardId = Integer
			.toString(210);
	/**
	 * Board id for the contest flow; RankCallback reads it, hence package visibility.
	 */
	final String boardId = Integer
			.toString(265);
	/**
	 * Working total for the contest flow: requestRank seeds it with the new score, and
	 * RankCallback adds the stored score before uploading.
	 */
	int score;
	Activity activity;
	public String userId;
	/**
	 * Static profile fields filled by UserInfoCallback and IconCallback; they stay null until a
	 * profile fetch succeeds.
	 */
	public static String userName = null;
	public static String gender = null;
	public static Bitmap avatar = null;
	NdUserInfo userInfo;

	/**
	 * Set by login and fetchUserInfo; a callback from either flow messages whichever handler was
	 * stored last.
	 */
	Handler handler;

	CommPlatform platform;

	public PlatformManager(final Activity activity) {
		this.activity = activity;
		this.platform = CommPlatform.getInstance();

		LaunchContext context = new LaunchContext();
		context.context = activity;
		context.versionCode = 0;
		context.channel = "YOUR_ND_APP_KEY";
		CommPlatform.submit(context);

		CommPlatform.reset();
		CommPlatform.login(activity, new DownloadCallback(this));
	}

	public final void logout() {
		CommPlatform.exit(activity);
	}

	public final void requestRank(int uploadScore) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// Calendar months are zero-based, so the month is compared with the Calendar constants,
		// not with plain numbers.
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Contest scores are only submitted during the event period
		if (year == 2012
				&& ((month == Calendar.MAY && day >= 28) || (month == Calendar.JUNE && day < 5))) {
			GameGlobals.debugLog.println("活动期间内");
			// Kept in the field because RankCallback reads and extends it when the query returns.
			score = uploadScore;

			// A single page of five entries is requested; RankCallback uses only the extra rank
			// info on the result.
			NdPagination ndPage = new NdPagination();
			ndPage.setPageIndex(1);
			ndPage.setPageSize(5);

			com.nd.commplatform.ResponseHandler response = new RankCallback(this);
			CommPlatform.queryPage(this.activity, userId, boardId, ndPage,
					response);
		}
	}

	public final void shareScreenshot(Bitmap bitmap) {
		if (CommPlatform.isOnline()) {
			CommPlatform
					.cacheBitmap(
							this.activity,
							"我在"
									+ (String) activity.getResources().getText(
											R.string.app_name) + "上的表演。",
							bitmap);
		}
	}

	public final void fetchUserInfo(Handler handler) {
		this.handler = handler;

		com.nd.commplatform.ResponseHandler response = new UserInfoCallback(this);
		CommPlatform.getProfile(this.activity, response);
	}

	public final void shareScore(String score) {
		if (CommPlatform.isOnline()) {
			CommPlatform.cacheBitmap(
					this.activity,
					"我在"
							+ (String) activity.getResources().getText(
									R.string.app_name) + "上的成绩："
							+ score, null);
		}
	}

	public final void showDashboard() {
		if (CommPlatform.isOnline()) {
			CommPlatform.getStatus(this.activity);
		}
	}

	public final void uploadScore(int score) {
		CommPlatform.openPage(this.leaderboardId, score, this.activity,
				new ScoreUploadCallback(this));
	}

	/**
	 * The handler is stored before the request starts so that LoginListener can message it; the
	 * listener is passed to CommPlatform.logout.
	 */
	public final void login(Handler handler) {
		this.handler = handler;
		CommPlatform.logout(this.activity, new LoginListener(this));
	}
}
