/*
 * Gives Android one engine per wallpaper instance; each engine makes its own OpenGLRenderer when
 * created and releases it when destroyed, while GLEngine runs the GL thread.
 */
package com.ralritia.mario;

import android.view.SurfaceHolder;

import com.ralritia.mario.GLWallpaperService.GLWallpaperService;

/** The live wallpaper that Android starts: each engine draws with its own OpenGLRenderer. */
public class LiveWallpaperService extends GLWallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends GLEngine {

		OpenGLRenderer renderer;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// The renderer is made after super.onCreate, because setRenderer passes it to the view
			// that GLEngine.onCreate creates.
			renderer = new OpenGLRenderer(LiveWallpaperService.this);
			setRenderer(renderer);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			renderer.release();
		}
	}
}
