package com.ralritia.mario.textures;

import android.graphics.Bitmap;

import com.ralritia.mario.graphics.OpenGL;

import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/** The GL textures by key, made on the GL10 of OpenGL. */
public class Textures {

	private static final HashMap<String, Integer> textures = new HashMap<String, Integer>();

	/** Uploads the bitmap's pixels as RGBA, so the bitmap may be recycled afterwards. */
	public static void addTexture(String key, Bitmap bitmap) {
		GL10 gl = OpenGL.gl;
		int[] name = new int[1];
		gl.glGenTextures(1, name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		// GL_LINEAR needs no mipmaps; the default min filter would leave a mipmap-less texture
		// unusable.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4);
		for (int p : pixels)
			rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		// GL reads from the position, which the puts left at the end.
		rgba.position(0);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, w, h, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
		textures.put(key, name[0]);
	}

	/** The GL name of the texture under key. */
	public static int getTexture(String key) {
		// A key never added throws NullPointerException on unboxing.
		return textures.get(key);
	}

	public static void removeTexture(String key) {
		Integer name = textures.remove(key);
		// Unknown keys are ignored.
		if (name != null) OpenGL.gl.glDeleteTextures(1, new int[] { name }, 0);
	}

	public static void removeTextures() {
		for (int name : textures.values())
			OpenGL.gl.glDeleteTextures(1, new int[] { name }, 0);
		textures.clear();
	}
}
