package com.jaltevo.fluidart;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * The launcher activity. It makes the shared looping player that the MUSIC row of
 * WallpaperSettings controls, starts it when MUSIC is on, and opens the settings screen.
 */
public class MainActivity extends Activity {

	public static MediaPlayer mPlayer;
	public static boolean IsthatPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mPlayer == null) {
			mPlayer = MediaPlayer.create(this, R.raw.music);
			mPlayer.setLooping(true);
		}
		// The same default as the MUSIC checkbox in settings.xml.
		if (getSharedPreferences(WallpaperSettings.SHARED_PREFS_NAME, MODE_PRIVATE)
				.getBoolean("MUSIC", true)) {
			mPlayer.start();
			IsthatPlaying = true;
		}
		startActivity(new Intent(this, WallpaperSettings.class));
	}
}
