/*
 * Exercises the WallpaperSettings preference screen under Robolectric by clicking its rows as a
 * tap would and inspecting the dialogs and intents that follow. click() finds a row by key in the
 * screen's ListView. open() returns the dialog that row showed. link() presses a dialog button and
 * returns the data string of the VIEW intent it started. Several tests switch the static
 * WallpaperSettings.store to check store-specific addresses, so an after hook sets it back to
 * Google for the next test.
 */
package com.jaltevo.fluidart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets a fresh activity and its own
	 * prefs handle.
	 */
	private final WallpaperSettings settings = Robolectric.setupActivity(WallpaperSettings.class);
	private final SharedPreferences prefs = settings.getSharedPreferences(
			WallpaperSettings.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

	@After
	public void resetStore() {
		// store is static, so a value left by one test would change the addresses expected by the
		// next.
		WallpaperSettings.store = WallpaperSettings.Google;
	}

	/** Clicks the row with this key in the screen's ListView, as a tap does. */
	static void click(PreferenceActivity activity, String key) {
		// Idling runs queued main-thread work, so the adapter is filled before rows are read; the
		// second idle lets the click's dialogs and intents appear.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by key rather than position; an unknown key falls through to the
			// AssertionError naming it.
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + key);
	}

	private AlertDialog open(String key) {
		click(settings, key);
		// getLatestDialog returns the most recently shown dialog, so the result is only right when
		// this row's click showed one.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Opens the row's dialog, presses the button and returns the address it started. */
	private String link(String key, int button) {
		open(key).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so calling link again on the same
		// row reads the new button's intent.
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	@Test
	public void screenShowsItsThirteenRows() {
		// Keys are compared by position, so this array fixes both the count and the order of the
		// rows.
		String[] keys = { "MUSIC", "FORCE", "COLORS", "JALTEVO", "ATOMUS3D", "TRIPLEAHD",
				"LINEARHD", "LIGHTNINGHD", "FLASIAHD", "ATOMUSHD", "ROWAN", "REVIEW", "APPS" };
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = settings.getListView().getAdapter();
		assertEquals(keys.length, adapter.getCount());
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], ((Preference) adapter.getItem(i)).getKey());
	}

	@Test
	public void forceRowStoresOnAndOff() {
		// FORCE reads false before any click, so the first click stores true and the second stores
		// false.
		click(settings, "FORCE");
		assertTrue(prefs.getBoolean("FORCE", false));
		click(settings, "FORCE");
		assertFalse(prefs.getBoolean("FORCE", true));
	}

	@Test
	public void artModeChecksTheStoredRowAndStoresATap() {
		AlertDialog dialog = open("COLORS");
		// With no COLORS stored, row 0 is checked; tapping row 1 stores 1 at once, before any
		// button is pressed.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		dialog.getListView().performItemClick(null, 1, 1);
		assertEquals(1, prefs.getInt("COLORS", -1));
		// The neutral button closes the dialog; reopening it shows row 1 checked, so the check is
		// read back from the stored value.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(1, open("COLORS").getListView().getCheckedItemPosition());
	}

	@Test
	public void followOpensBothLinksWithKoreanForTstore() {
		assertEquals("http://www.facebook.com/brightwavestudio/",
				link("JALTEVO", AlertDialog.BUTTON_POSITIVE));
		assertEquals("http://www.twitter.com/brightwavestudio/",
				link("JALTEVO", AlertDialog.BUTTON_NEGATIVE));
		// The follow dialog must not be cancelable.
		assertFalse(shadowOf(ShadowAlertDialog.getLatestDialog()).isCancelable());
		WallpaperSettings.store = WallpaperSettings.Tstore;
		// Under the Tstore store the dialog message changes language; only its opening characters
		// are compared.
		assertTrue(shadowOf(open("JALTEVO")).getMessage().toString().startsWith("페이스북"));
	}

	@Test
	public void eachProductOpensItsOwnLink() {
		String[][] products = { { "ATOMUS3D", "geoart" }, { "TRIPLEAHD", "triplea" },
				{ "LINEARHD", "particleart" }, { "LIGHTNINGHD", "neoarthd" },
				{ "FLASIAHD", "fluidart" }, { "ATOMUSHD", "bigbanghd" } };
		for (String[] product : products) {
			// Each product is checked under two stores, so store is reset before each link; the
			// address ends with the package suffix in product[1].
			WallpaperSettings.store = WallpaperSettings.Google;
			assertEquals("http://market.android.com/details?id=com.jaltevo." + product[1],
					link(product[0], AlertDialog.BUTTON_POSITIVE));
			WallpaperSettings.store = WallpaperSettings.Amazon;
			assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo." + product[1],
					link(product[0], AlertDialog.BUTTON_POSITIVE));
		}
	}

	@Test
	public void musicCreditOpensBothLinks() {
		assertEquals("http://www.facebook.com/rowanvalepage/",
				link("ROWAN", AlertDialog.BUTTON_POSITIVE));
		assertEquals("http://www.rowanvale.example/", link("ROWAN", AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void reviewOpensThisAppsPage() {
		assertEquals("http://market.android.com/details?id=com.jaltevo.fluidart",
				link("REVIEW", AlertDialog.BUTTON_POSITIVE));
		WallpaperSettings.store = WallpaperSettings.Tstore;
		// The Tstore review address is built from the app_id_tstore constant rather than the
		// package name.
		assertEquals("http://tsto.re/" + WallpaperSettings.app_id_tstore,
				link("REVIEW", AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void moreAppsOpensTheStudiosList() {
		assertEquals("http://market.android.com/search?q=pub:JalteVo",
				link("APPS", AlertDialog.BUTTON_POSITIVE));
		WallpaperSettings.store = WallpaperSettings.Amazon;
		// Under WallpaperSettings.Amazon the list address is one product page with a showAll flag
		// instead of a publisher search.
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.bigbanghd&showAll=1",
				link("APPS", AlertDialog.BUTTON_POSITIVE));
	}
}
