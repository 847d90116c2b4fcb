/*
 * Launcher activity that starts the libGDX application with the Director singleton and gates the
 * Director's running state around pause and resume. Pausing stops the Director immediately, and it
 * restarts only once the activity is both resumed and focused again. Destroying the activity ends
 * the whole process.
 */
package com.draveno.zombie;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.draveno.zombie.director.Director;

public class MainActivity extends DoodleActivity {
	/**
	 * Set by onPause and cleared only by onRealResume, so a resume without an earlier pause does
	 * nothing.
	 */
	private boolean paused = false;
	private boolean resumed = false;
	private boolean hasFocus = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Director director = Director.getInstance();
		this.initialize(director, false);
		// Runs after super.onCreate, which has already registered the activity with Doodle that
		// badCheck depends on.
		Doodle.badCheck();
	}
	
	@Override
	protected void onPause() {
		Gdx.app.debug("MainActivity", "onPause");
		// Stops the Director before the superclass pause forwards the pause to the platform and ad
		// services.
		Director.getInstance().setRealRunning(false);
		paused = true;
		resumed = false;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Gdx.app.debug("MainActivity", "onResume");
		super.onResume();
		resumed = true;
		onRealResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Ends the process after cleanup, so static state such as Doodle's activity and singletons
		// does not outlive this activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		Gdx.app.debug("MainActivity", "hasFocus: " + hasFocus);
		this.hasFocus = hasFocus;
		// Losing focus does not pause the game; only a focus gain can trigger a resume.
		if (hasFocus) {
			onRealResume();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	// Restarts the game only once the activity is both resumed and focused after a pause
	private void onRealResume() {
		// Works in either order: whichever of resume or focus gain arrives second finds both flags
		// true and restarts the Director.
		if (paused) {
			if (resumed && hasFocus) {
				paused = false;
				Director.getInstance().setRealRunning(true);
				Director.getInstance().setRealResume(true);
			}
		}
	}
}
