/*
 * Builds the settings screen from R.xml.settings, saving each choice in the file OpenGLRenderer
 * reads.
 */
package com.ralritia.mario;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The wallpaper's settings: the choices that OpenGLRenderer.loadSavedPrefs reads. */
public class LiveWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name is set before the preferences are added, so they bind to that file rather than
		// the default one.
		getPreferenceManager().setSharedPreferencesName(OpenGLRenderer.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
