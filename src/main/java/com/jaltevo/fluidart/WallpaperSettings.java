/*
 * Settings screen for the live wallpaper, kept in the named preference file that the rest of the
 * class reads and writes. onCreate loads the preference XML, listens for changes, and wires the
 * music checkbox to the player and playing flag held in MainActivity's static fields. Tapping a
 * keyed preference goes to onPreferenceTreeClick, which opens a dialog for that key. These dialogs
 * save the art mode index under "COLORS", show credits or social pages, or open store pages chosen
 * by the static store value. onDestroy removes the change listener that onCreate registered.
 */
package com.jaltevo.fluidart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class WallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Shared by the button handlers: each one assigns a new view intent here and then starts it.
	 */
	Intent intent;
	public static final String SHARED_PREFS_NAME = "wallpaperSet";
	/**
	 * Store identifiers 0 to 3. The switches in the promotion, review and apps dialogs compare
	 * store against these values to pick which link to open.
	 */
	public static final int Google = 0;
	public static final int Amazon = 1;
	public static final int Tstore = 2;
	public static final int Samsung = 3;
	/**
	 * Selects the store links for every dialog; it starts at 0, and nothing in this class assigns
	 * it.
	 */
	public static int store = Google;
	/**
	 * Appended to "com.jaltevo." to form the package id in review links. For example, "fluidart"
	 * gives "details?id=com.jaltevo.fluidart".
	 */
	public static String app_id = "fluidart";
	/**
	 * Appended to the short-link base in the review dialog when store equals the value-2 constant.
	 */
	public static String app_id_tstore = "";
	

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The name must be set before addPreferencesFromResource so that the XML preferences read
		// and write the same "wallpaperSet" file that getSharedPreferences(SHARED_PREFS_NAME,
		// MODE_PRIVATE) opens elsewhere in this class.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		
		addPreferencesFromResource(R.xml.settings);
		// Registration happens after the name is set, so the listener watches the same
		// "wallpaperSet" file; onDestroy undoes it.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		
		
		// The settings XML must hold a CheckBoxPreference keyed "MUSIC"; otherwise the cast throws
		// or the listener call below fails on null.
		CheckBoxPreference checkboxPref = (CheckBoxPreference) getPreferenceManager()
				.findPreference("MUSIC");

		Preference.OnPreferenceChangeListener prefListener = new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				// The player may not exist yet, for example if MainActivity has not created it. In
				// that case only the checkbox value is saved and no playback call is made.
				if (MainActivity.mPlayer != null) {
					// The first branch starts playback and sets the shared flag; the other pauses
					// and clears it, so code reading IsthatPlaying sees which call was made last.
					if (newValue.toString() == "true") {
						MainActivity.mPlayer.start();
						MainActivity.IsthatPlaying=true;
					} else {
						MainActivity.mPlayer.pause();
						MainActivity.IsthatPlaying=false;
					}
				}
				// Returning true lets the preference framework store the new checkbox value; false
				// would reject it and keep the old state.
				return true;
			}
		};

		checkboxPref.setOnPreferenceChangeListener(prefListener);

		// Same precondition as "MUSIC": the XML must provide a CheckBoxPreference keyed "FORCE".
		CheckBoxPreference checkboxPrefForceLock = (CheckBoxPreference) getPreferenceManager()
				.findPreference("FORCE");

		Preference.OnPreferenceChangeListener prefListenerForceLock = new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				if (newValue.toString() == "true") {

				}
				// Every new value is accepted, so the checkbox state is persisted with no other
				// effect.
				return true;
			}
		};

		checkboxPrefForceLock.setOnPreferenceChangeListener(prefListenerForceLock);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removes the registration made in onCreate, done before super.onDestroy while the
		// preference manager is still available.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Called for every change in the preference file; the body does nothing, so changes are only
	 * acted on by the per-preference listeners.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {

		// Each branch matches one preference key and shows a dialog; a key matching no branch
		// shows nothing. getKey is called on every clicked preference, so each clickable entry
		// needs a key.
		if (preference.getKey().equals("COLORS")) {
			SharedPreferences settings = getSharedPreferences(SHARED_PREFS_NAME,
					MODE_PRIVATE);
			// The stored index, defaulting to 0, becomes the pre-checked row. For example, a
			// stored 1 opens the dialog with "Multi-Touch" selected.
			int colors = settings.getInt("COLORS", 0);
			d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);
			d.setTitle("Choose One Art Mode");
			// Each tap writes the row index at once, so the choice is saved even if the dialog is
			// later dismissed without pressing the button.
			d.setSingleChoiceItems(items, colors,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {

							if (item == 0) {

								SharedPreferences settings = getSharedPreferences(
										SHARED_PREFS_NAME, MODE_PRIVATE);
								SharedPreferences.Editor edit_this = settings
										.edit();
								edit_this.putInt("COLORS", 0);
								// commit writes synchronously before returning, so the new mode is
								// in the file as soon as the tap handler finishes.
								edit_this.commit();
							}

							else if (item == 1) {

								SharedPreferences settings = getSharedPreferences(
										SHARED_PREFS_NAME, MODE_PRIVATE);
								SharedPreferences.Editor edit_this = settings
										.edit();
								edit_this.putInt("COLORS", 1);
								edit_this.commit();
							}

							
							else if (item == 2) {

								SharedPreferences settings = getSharedPreferences(
										SHARED_PREFS_NAME, MODE_PRIVATE);
								SharedPreferences.Editor edit_this = settings
										.edit();
								edit_this.putInt("COLORS", 2);
								edit_this.commit();
							}

						}
					}).create();

			// The button only closes the dialog; the selection was already stored by the row
			// handler.
			d.setNeutralButton("O K", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			d.show();
		}

		else if (preference.getKey().equals("JALTEVO")) {
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);
			d.setTitle("Follow me !");

			// Store values 2 and 3 get a Korean message and every other store value the English
			// one; the buttons are the same for all.
			if (store == Tstore || store == Samsung)
				d.setMessage("페이스북이나 트위터를 follow 해주시면 Brightwave의 소식과 미디어아트 정보를 제공받으실 수 있습니다.");
			else
				d.setMessage("If you follow Brightwave on twitter\n you can learn more about\n Brightwave Apps and Visual Art.");

			// With cancel disabled, the back key does not close the dialog, so the user leaves
			// through one of the three buttons.
			d.setCancelable(false);
			d.setPositiveButton("Follow on FaceBook",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							// ACTION_VIEW with a web URI hands the page to whatever app handles
							// links, usually a browser.
							intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://www.facebook.com/brightwavestudio/"));
							startActivity(intent);
						}
					});
			d.setNegativeButton("Follow on Twitter",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://www.twitter.com/brightwavestudio/"));
							startActivity(intent);
						}
					});
			d.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			d.show();
		}

		else if (preference.getKey().equals("ATOMUS3D")) {
			// Each product-promotion branch below follows one pattern: a message, a button that
			// opens a store page picked by store, and a button that just closes.
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);

			d
					.setMessage("Atomus3D is our newest awesome app. You can watch the video to get it. \nThank you for your interst ");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// One case per store value builds the product link. In every promotion
							// dialog the value-2 and value-3 cases open the same link, so only
							// values 0 and 1 reach a page for the named product.
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo.geoart"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.geoart"));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/0000654033"));
								break;
							case Samsung:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
								break;

							}
							// Starts whichever intent the switch just assigned to the shared
							// field.
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		}

		else if (preference.getKey().equals("TRIPLEAHD")) {
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);

			d.setMessage("Meet Triple A. You can watch the video to get it. \nThank you for your interst ");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo.triplea"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.triplea"));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/0000654033"));
								break;
							case Samsung:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
								break;
							}
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		} else if (preference.getKey().equals("LINEARHD")) {
			// Same pattern as the earlier promotions, with this dialog's own product id in the
			// value-0 and value-1 links.
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);

			d.setMessage("Meet Linear Art. You can watch this video to get it. \nThank you for your interst ");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo.particleart"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.particleart"));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/0000654033"));
								break;
							case Samsung:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
								break;
							}
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		} else if (preference.getKey().equals("LIGHTNINGHD")) {
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);

			d.setMessage("Meet Lightning Art. You can watch this video to get it. \nThank you for your interst ");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo.neoarthd"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.neoarthd"));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/0000654033"));
								break;
							case Samsung:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
								break;
							}
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		}

		else if (preference.getKey().equals("FLASIAHD")) {
			// This promotion points the value-0 and value-1 links at this app's own package id.
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);

			d.setMessage("Meet Flasia. You can watch this video to get it. \nThank you for your interst ");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo.fluidart"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.fluidart"));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/0000654033"));
								break;
								
							case Samsung:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
								break;
							}
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		}

		else if (preference.getKey().equals("ATOMUSHD")) {
			// For this promotion the value-0 and value-1 links use the same package id that the
			// value-3 case uses in every dialog.
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);

			d
					.setMessage("Atomus is the most popular Interactive Art app in the world. You can watch this video to get it. \nThank you for your interst ");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo.bigbanghd"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.bigbanghd"));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/0000654033"));
								break;
							case Samsung:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("samsungapps://ProductDetail/com.jaltevo.bigbanghd"));
								break;
							}
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		}
		
		
		
		else if (preference.getKey().equals("ROWAN")) {
			
			// Credit dialog for the music, with its own icon. Its two link buttons build local
			// Intent variables instead of assigning the shared intent field.
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.aden);
			d.setTitle("Follow Rowan");

			d.setMessage("The music is provided by Rowan Vale \n Music producer, Singer, Songwriter");
			d.setPositiveButton("FaceBook",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://www.facebook.com/rowanvalepage/"));
							startActivity(intent);
						}
					});
			d.setNegativeButton("Rowan.com", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.rowanvale.example/"));
					startActivity(intent);
				}
			});
			d.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			
			d.show();
		}

		else if (preference.getKey().equals("REVIEW")) {
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);
			// Store values 2 and 3 again get the Korean message and the others the English one.
			if (store == Tstore || store == Samsung)
				d
						.setMessage("이 앱이 마음에 드시면 리뷰 하나 꼭 남겨주세요. 감사합니다 더 좋은 미디어아트 프로그램을 만들겠습니다.");
			else
				d
						.setMessage("If you like our app, would you mind talking a moment to rate it? \nThanks in advance");
			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The link is built from the static ids. With store 1 and app_id
							// "fluidart", the link ends in "p=com.jaltevo.fluidart". With store 2,
							// app_id_tstore is appended to the short-link base.
							switch (store) {
							case Google:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id=com.jaltevo."
												+ app_id));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo."
												+ app_id));
								break;
							case Tstore:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://tsto.re/"
												+ app_id_tstore));
								break;
							}
							// Starts whatever the shared intent field holds after the switch; only
							// store values 0 to 2 assign it here.
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		}

		else if (preference.getKey().equals("APPS")) {
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setIcon(R.drawable.sungs);
			d.setTitle("Do you need More Brightwave Apps ?");

			d.setPositiveButton("Yes,let's go",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							// Only store values 0 and 1 have cases: a publisher search for 0 and a
							// show-all listing for 1.
							switch (store) {
							case Google:
								intent = new Intent(Intent.ACTION_VIEW, Uri
										.parse("http://market.android.com/search?q=pub:JalteVo"));
								break;

							case Amazon:
								intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.jaltevo.bigbanghd&showAll=1"));
								break;
							}

							// Launches the intent held in the shared field after the switch.
							startActivity(intent);
						}
					});
			d.setNeutralButton("No thanks",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			d.show();
		}

		// Returning false reports the click as unhandled, so PreferenceActivity still applies its
		// default handling after any dialog is shown.
		return false;
	}

	/**
	 * Labels for the art-mode choices: the row index a user taps is the int saved under "COLORS".
	 * The same array fills the list in createCustomView.
	 */
	String[] items = new String[] { "Gesture Control", "Multi-Touch" };

	AlertDialog.Builder d;

	/**
	 * Builds a vertical LinearLayout holding a ListView of the same labels. Tapping a row logs
	 * whether position 0 or another row was chosen, at error level with tag "mms", and changes no
	 * preference.
	 */
	private View createCustomView() {

		LinearLayout linearLayoutView = new LinearLayout(this);
		ListView listview = new ListView(this);
		// simple_list_item_1 is the platform's single-TextView row layout, so each label shows as
		// one plain text line.
		ArrayAdapter<String> lists = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, items);
		listview.setAdapter(lists);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {

				if (position == 0)
					Log.e("mms", "first item");
				else
					Log.e("mms", "second item");
			}
		});
		linearLayoutView.setOrientation(LinearLayout.VERTICAL);
		linearLayoutView.addView(listview);
		return linearLayoutView;
	}
}
