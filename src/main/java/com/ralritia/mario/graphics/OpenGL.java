package com.ralritia.mario.graphics;

import android.content.Context;
import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL10 of the surface, and the context whose drawables are loaded, for the textures and
 * vertexes to use, with the state and matrix calls that the renderer makes.
 */
public class OpenGL {

	/**
	 * Static: Vertex, Textures and Utils use the GL10 and context of the last OpenGL made.
	 */
	public static GL10 gl;
	public static Context context;
	/**
	 * Set by createViewPort; until then setOrthoStart gets a zero-size box.
	 */
	private int width;
	private int height;

	public OpenGL(GL10 gl, Context context) {
		OpenGL.gl = gl;
		OpenGL.context = context;
	}

	/**
	 * Textured squares are drawn from vertex and texture coordinate arrays, in the order they
	 * are called, without a depth test.
	 */
	public void init() {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void createViewPort(int width, int height) {
		this.width = width;
		this.height = height;
		gl.glViewport(0, 0, width, height);
	}

	/** The projection is set, and the model view starts again from identity. */
	public void setPerspective(float fovy, float aspect, float zNear, float zFar) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fovy, aspect, zNear, zFar);
		// Ends in model-view mode, which translate, rotate and scale change.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void rotate(float angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
	}

	public void translate(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
	}

	public void scale(float x, float y, float z) {
		gl.glScalef(x, y, z);
	}

	public void color4f(float r, float g, float b, float a) {
		gl.glColor4f(r, g, b, a);
	}

	/** The colour as "rrggbbaa", two hex digits a channel. */
	public void colorFromHEX(String color) {
		float[] c = new float[4];
		for (int i = 0; i < 4; i++)
			c[i] = Integer.parseInt(color.substring(i * 2, i * 2 + 2), 16) / 255.0f;
		gl.glColor4f(c[0], c[1], c[2], c[3]);
	}

	/**
	 * Pair each call with loadMatrix before the frame ends.
	 */
	public void saveMatrix() {
		gl.glPushMatrix();
	}

	public void loadMatrix() {
		gl.glPopMatrix();
	}

	/** Additive blending: lines and rings glow where they cross. */
	public void setAlphaBlendEnabled() {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	}

	public void setAlphaBlendDisabled() {
		gl.glDisable(GL10.GL_BLEND);
	}

	/** Blending by alpha: transparent texels leave what is behind them. */
	public void setClearTransparentBGEnabled() {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void setClearTransparentBGDisabled() {
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * An orthographic projection in pixels, centred on the screen, until setOrthoEnd. The model
	 * view is kept, so the view's turns still apply.
	 */
	public void setOrthoStart() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Pushed for setOrthoEnd to restore; starts must not nest, as GL ES 1 may hold only two
		// projection matrices.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Example: at 480 by 800 the box spans -240 to 240 and -400 to 400, one unit a pixel.
		gl.glOrthof(-width / 2f, width / 2f, -height / 2f, height / 2f, -100, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	public void setOrthoEnd() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
}
