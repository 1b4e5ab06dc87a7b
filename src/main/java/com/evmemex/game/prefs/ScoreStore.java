/*
 * Keeps one total score per namespace in the shared preferences file by prefixing the key with the
 * namespace, so stores with different namespaces do not overwrite each other; an unset total reads
 * as 0.
 */
package com.evmemex.game.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按命名空间保存总分
 * 
 *
 */
public final class ScoreStore {
	private Context context;
	private String namespace;
	
	private final String keyTotalScore = "totalScore";
	
	public ScoreStore(Context context, String namespace) {
		this.context = context;
		this.namespace = namespace;
	}
	
	public final int getTotalScore() {
		return context.getSharedPreferences("IavaGamePrefs", 0).getInt(namespace + keyTotalScore, 0);
	}

	public final void setTotalScore(int score) {
		SharedPreferences settings = context.getSharedPreferences("IavaGamePrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(namespace + keyTotalScore, score);
		editor.commit();
	}
}
