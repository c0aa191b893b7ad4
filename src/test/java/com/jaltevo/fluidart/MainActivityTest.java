/*
 * Drives MainActivity under Robolectric and checks how it and the MUSIC row of WallpaperSettings
 * share the static player and the playing flag. Each test starts through launch(), which follows
 * the intent MainActivity started into a real settings screen. The test then reads MainActivity's
 * statics and the shared preferences file. A before hook gives every media source a fixed duration
 * so MediaPlayer.create can prepare. An after hook clears the statics, because MainActivity builds
 * a player only while mPlayer is null.
 */
package com.jaltevo.fluidart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(WallpaperSettings.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

	@Before
	public void audioStandIn() {
		// MediaInfo(1000, 0) gives each source a 1000 ms duration and no preparation delay, so
		// create returns a prepared player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void resetStatics() {
		// Statics outlive a test, so without this the next launch would reuse the previous test's
		// player and skip creating one.
		MainActivity.mPlayer = null;
		MainActivity.IsthatPlaying = false;
	}

	/** Launches MainActivity and opens the settings screen it started. */
	private WallpaperSettings launch() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The settings screen is not built by setupActivity; the started intent is only recorded,
		// so it is taken here and built by hand.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperSettings.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(WallpaperSettings.class, started).setup().get();
	}

	@Test
	public void launchPlaysTheMusicAndOpensSettings() {
		launch();
		assertTrue(MainActivity.mPlayer.isPlaying());
		assertTrue(MainActivity.IsthatPlaying);
	}

	@Test
	public void launchWithMusicOffMakesThePlayerWithoutStartingIt() {
		// commit writes synchronously, so the false value is in place before onCreate reads MUSIC.
		prefs.edit().putBoolean("MUSIC", false).commit();
		launch();
		assertNotNull(MainActivity.mPlayer);
		assertFalse(MainActivity.mPlayer.isPlaying());
		assertFalse(MainActivity.IsthatPlaying);
	}

	@Test
	public void musicRowPausesAndRestartsThePlayer() {
		WallpaperSettings settings = launch();
		// MUSIC starts on by default, so the first click turns it off and must pause the player;
		// the second click turns it back on.
		WallpaperSettingsTest.click(settings, "MUSIC");
		assertFalse(MainActivity.mPlayer.isPlaying());
		assertFalse(MainActivity.IsthatPlaying);
		assertFalse(prefs.getBoolean("MUSIC", true));
		WallpaperSettingsTest.click(settings, "MUSIC");
		assertTrue(MainActivity.mPlayer.isPlaying());
		assertTrue(MainActivity.IsthatPlaying);
		assertTrue(prefs.getBoolean("MUSIC", false));
	}

	@Test
	public void musicRowWithNoPlayerOnlyStores() {
		// Settings is opened directly, so mPlayer stays null and the row may only store the new
		// value.
		WallpaperSettingsTest.click(Robolectric.setupActivity(WallpaperSettings.class), "MUSIC");
		assertNull(MainActivity.mPlayer);
		assertFalse(prefs.getBoolean("MUSIC", true));
	}
}
