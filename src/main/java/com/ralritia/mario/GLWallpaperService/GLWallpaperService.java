package com.ralritia.mario.GLWallpaperService;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper service whose engines draw with OpenGL ES: an engine hands its surface holder to a
 * GLSurfaceView, which runs the renderer on its GL thread.
 */
public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {

		private WallpaperGLSurfaceView view;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// setRenderer uses this view, so onCreate must run first; before it the view is null.
			view = new WallpaperGLSurfaceView();
		}

		public void setRenderer(Renderer renderer) {
			// GLSurfaceView starts its GL thread here and throws IllegalStateException if a
			// renderer is set twice.
			view.setRenderer(renderer);
		}

		/** The GL thread waits while the wallpaper is hidden. */
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) view.onResume();
			else view.onPause();
		}

		/** Ends the GL thread. */
		@Override
		public void onDestroy() {
			super.onDestroy();
			view.onDetachedFromWindow();
		}

		private class WallpaperGLSurfaceView extends GLSurfaceView {

			WallpaperGLSurfaceView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				// The engine's holder, so GL draws on the wallpaper's surface.
				return getSurfaceHolder();
			}

			/**
			 * Public so the engine, which is no subclass, can call what GLSurfaceView keeps
			 * protected.
			 */
			@Override
			public void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
