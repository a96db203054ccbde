/*
 * Declares the contract for a game-services backend: an availability check, start and stop hooks,
 * sign-in state, achievements and leaderboards.
 */
package com.sytera;

import android.content.Intent;

public interface GameServicesInterface {
	public boolean isAvailable();
	
	public void onStart();
	public void onStop();

	public void signIn();

	public boolean isSignedIn();

	public void signOut();

	public void onActivityResult(int requestCode, int responseCode,	Intent intent);

	public void showAchievements();

	/**
	 * Adds incrementCount steps to an achievement, unlike unlockAchievement, which takes only the
	 * id.
	 */
	public void incrementAchievement(String achievementId, int incrementCount);

	public void unlockAchievement(String achievementId);

	public void updateLeaderboard(String leaderboardId, float value);

	public void showLeaderboard(String leaderboardId);

	public void showLeaderboards();
}
