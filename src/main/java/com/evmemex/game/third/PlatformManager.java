package com.evmemex.game.third;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.evmemex.game.GameGlobals;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.Calendar;

public final class PlatformManager {
	private final String leaderboardId = Integer
			.toString(210);
	final String boardId = Integer
			.toString(265);
	int score;
	Activity activity;
	public String userId;
	public static String userName = null;
	public static String gender = null;
	public static Bitmap avatar = null;
	NdUserInfo userInfo;

	Handler handler;

	com.nd.commplatform.b platform;

	public PlatformManager(final Activity activity) {
		this.activity = activity;
		this.platform = com.nd.commplatform.b.a();

		com.nd.commplatform.entry.f context = new com.nd.commplatform.entry.f();
		context.a = activity;
		context.b = 0;
		context.c = "YOUR_ND_APP_KEY";
		platform.a(context);

		platform.d();
		platform.a(activity, new DownloadCallback(this));
	}

	public final void logout() {
		this.platform.b(activity);
	}

	public final void requestRank(int uploadScore) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Contest scores are only submitted during the event period
		if (year == 2012
				&& ((month == Calendar.MAY && day >= 28) || (month == Calendar.JUNE && day < 5))) {
			GameGlobals.debugLog.println("活动期间内");
			score = uploadScore;

			NdPagination ndPage = new NdPagination();
			ndPage.a(1);
			ndPage.b(5);

			com.nd.commplatform.a response = new RankCallback(this);
			platform.a(this.activity, userId, boardId, ndPage,
					response);
		}
	}

	public final void shareScreenshot(Bitmap bitmap) {
		if (this.platform.c()) {
			this.platform
					.a(
							this.activity,
							"我在"
									+ (String) activity.getResources().getText(
											R.string.app_name) + "上的表演。",
							bitmap);
		}
	}

	public final void fetchUserInfo(Handler handler) {
		this.handler = handler;

		com.nd.commplatform.a response = new UserInfoCallback(this);
		platform.b(this.activity, response);
	}

	public final void shareScore(String score) {
		if (this.platform.c()) {
			this.platform.a(
					this.activity,
					"我在"
							+ (String) activity.getResources().getText(
									R.string.app_name) + "上的成绩："
							+ score, null);
		}
	}

	public final void showDashboard() {
		if (this.platform.c()) {
			this.platform.a(this.activity);
		}
	}

	public final void uploadScore(int score) {
		platform.a(this.leaderboardId, score, this.activity,
				new ScoreUploadCallback(this));
	}

	public final void login(Handler handler) {
		this.handler = handler;
		platform.a(this.activity, new LoginListener(this));
	}
}
