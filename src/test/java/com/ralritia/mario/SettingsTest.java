/*
 * Checks both sides of the settings: a choice made on the settings screen lands in the preferences
 * under OpenGLRenderer.SHARED_PREFS_NAME, and saved choices change what the renderer's first frame
 * draws.
 */
package com.ralritia.mario;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.ListPreference;

import com.ralritia.mario.textures.Textures;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void choiceOnTheScreenLandsInTheWallpaperPreferences() {
		// setup runs onCreate, which binds the screen to the wallpaper's preferences file.
		LiveWallpaperSettings screen = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		((ListPreference) screen.findPreference("wallpaper_line_numbers")).setValue("20");
		assertEquals("20", RuntimeEnvironment.getApplication()
				.getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString("wallpaper_line_numbers", null));
	}

	@Test
	public void rendererHonoursSavedChoices() {
		// commit writes at once, so the choices are in place before the renderer starts.
		RuntimeEnvironment.getApplication().getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("wallpaper_line_numbers", "20").putBoolean("wallpaper_rings_on", false)
				.putString("wallpaper_title", "2").putString("wallpaper_balls", "ball1").commit();
		WallpaperTest wallpaper = new WallpaperTest();
		List<Integer> draws = wallpaper.drawFrame(wallpaper.start().renderer);

		assertEquals(Textures.getTexture("ground3"), (int) draws.get(0));
		assertEquals(20, draws.stream().filter(t -> t == Textures.getTexture("csik0")).count());
		// The default frame makes 1 + 10 + 8 + 2 draws; 23 = 1 + 20 + 2 fits twenty lines and no
		// rings.
		assertEquals(23, draws.size());
		// The size is what glTexImage2D recorded for the line texture.
		assertEquals("16x64", wallpaper.gpu.textures.get(Textures.getTexture("csik0")));
	}
}
