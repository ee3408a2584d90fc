package com.ralritia.mario.graphics;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import com.ralritia.mario.textures.Textures;

import java.util.HashMap;

/**
 * Textured squares by key. Each square's texture is made from its image at once, under the same
 * key in Textures.
 */
public class Vertexes {

	/** The pixels of an image that make one unit of the 3D scene. */
	private static final float PIXELS_PER_UNIT = 64f;

	/**
	 * Static: one map for the whole process, one square per key.
	 */
	private static final HashMap<String, Vertex> vertexes = new HashMap<String, Vertex>();

	public static void addSquare3D(String key, int resId, float width, float height) {
		// ARGB_8888 keeps all four channels at 8 bits for Textures.
		addSquare3D(key, Utils.loadBitmapResource(resId, Config.ARGB_8888), width, height);
	}

	/** A square of width by height pixels, measured in units of the 3D scene. */
	public static void addSquare3D(String key, Bitmap bitmap, float width, float height) {
		// Example: a 128 by 64 image becomes a 2 by 1 unit square.
		add(key, bitmap, width / PIXELS_PER_UNIT, height / PIXELS_PER_UNIT, false);
	}

	public static void addSquare2D(String key, int resId, float width, float height, boolean flip) {
		addSquare2D(key, Utils.loadBitmapResource(resId, Config.ARGB_8888), width, height, flip);
	}

	/** A square of width by height pixels for the orthographic view; flip turns the image upside down. */
	public static void addSquare2D(String key, Bitmap bitmap, float width, float height, boolean flip) {
		add(key, bitmap, width, height, flip);
	}

	private static void add(String key, Bitmap bitmap, float width, float height, boolean flip) {
		// Must run on the thread whose GL context is current, as it uploads with OpenGL.gl.
		Textures.addTexture(key, bitmap);
		vertexes.put(key, new Vertex(key, width, height, flip));
	}

	/** The square under key, or null when there is none. */
	public static Vertex selectVertex(String key) {
		return vertexes.get(key);
	}

	public static void removeVertex(String key) {
		// The texture stays; Textures.removeTexture frees it.
		vertexes.remove(key);
	}

	public static void removeVertexes() {
		// Textures stay; Textures.removeTextures frees them.
		vertexes.clear();
	}
}
