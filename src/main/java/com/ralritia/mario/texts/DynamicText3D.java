package com.ralritia.mario.texts;

import android.content.Context;

import com.ralritia.mario.graphics.OpenGL;
import com.ralritia.mario.graphics.Vertex;
import com.ralritia.mario.graphics.Vertexes;

/**
 * A line of text in the 3D scene at (x, y, z), turned by angle degrees, in a "rrggbb" colour,
 * drawn a character at a time with the "fontchar3D"+n glyph of its code.
 */
public class DynamicText3D {

	private final OpenGL opengl;
	private final float x;
	private final float y;
	private final float z;
	private final String color;
	private final int angle;
	private final boolean centered;
	private float scale = 1;
	private float drawScale = 1;
	private String text = "";

	public DynamicText3D(Context context, OpenGL opengl, String name, float x, float y, int z, String color, int angle, boolean centered) {
		this.opengl = opengl;
		this.x = x;
		this.y = y;
		this.z = z;
		this.color = color;
		this.angle = angle;
		this.centered = centered;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public DynamicText3D setText(String text) {
		this.text = text;
		return this;
	}

	public void setDrawScale(float drawScale) {
		this.drawScale = drawScale;
	}

	public void draw() {
		float s = scale * drawScale;
		opengl.saveMatrix();
		// Full alpha is added, as colorFromHEX wants "rrggbbaa".
		opengl.colorFromHEX(color + "ff");
		// Translate, rotate, then scale: the text turns about (x, y, z) and scaling keeps that
		// point.
		opengl.translate(x, y, z);
		opengl.rotate(angle, 0, 0, 1);
		opengl.scale(s, s, 1);
		for (int i = 0; i < text.length(); i++) {
			// Only the low 8 bits: 'A' uses "fontchar3D65", code 257 uses "fontchar3D1". A code
			// without a glyph throws NullPointerException.
			Vertex glyph = Vertexes.selectVertex("fontchar3D" + (text.charAt(i) & 0xff));
			// Assumes glyphs as wide as the first: 5 glyphs 0.5 wide start 1.25 back.
			if (centered && i == 0) opengl.translate(-text.length() * glyph.width / 2, 0, 0);
			glyph.activateTexture();
			glyph.draw(true);
			opengl.translate(glyph.width, 0, 0);
		}
		opengl.loadMatrix();
	}
}
