package com.ralritia.mario.graphics;

import com.ralritia.mario.textures.Textures;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** A square centred on the origin, with the texture of its key. */
public class Vertex {

	public final float width;
	private final String key;
	private FloatBuffer vertices;
	private FloatBuffer texCoords;

	/**
	 * Vertexes makes squares after uploading the texture under the same key.
	 */
	Vertex(String key, float width, float height, boolean flip) {
		this.key = key;
		this.width = width;
		float w = width / 2, h = height / 2;
		// Strip order BL, BR, TL, TR: both triangles wind counter-clockwise, GL's front face, so
		// back culling keeps them.
		vertices = buffer(-w, -h, w, -h, -w, h, w, h);
		// An image's first row is texture row 0, so the top corners take t = 0 unless flipped.
		float top = flip ? 1 : 0;
		texCoords = buffer(0, 1 - top, 1, 1 - top, 0, top, 1, top);
	}

	private static FloatBuffer buffer(float... values) {
		// Direct and in native order, as GL reads the memory itself; 4 bytes a float.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/** Binds the texture of this square's key, for the draws that follow. */
	public void activateTexture() {
		// A key without a texture throws NullPointerException here.
		OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, Textures.getTexture(key));
	}

	public Vertex translate(float x, float y) {
		// Moves the model view, so every later draw until loadMatrix moves too.
		OpenGL.gl.glTranslatef(x, y, 0);
		return this;
	}

	public Vertex rotate(float angle, float x, float y, float z) {
		OpenGL.gl.glRotatef(angle, x, y, z);
		return this;
	}

	/**
	 * Draws the square with whatever texture is bound. With cullBack its back is not drawn; the
	 * crest, which flips over, is drawn with both sides.
	 */
	public void draw(boolean cullBack) {
		GL10 gl = OpenGL.gl;
		if (cullBack) gl.glEnable(GL10.GL_CULL_FACE);
		else gl.glDisable(GL10.GL_CULL_FACE);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Lets go of the coordinate buffers; the square is not drawn again. */
	public void release() {
		vertices = null;
		texCoords = null;
	}
}
