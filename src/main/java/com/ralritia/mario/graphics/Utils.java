package com.ralritia.mario.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

public class Utils {

	private static final Random random = new Random();

	/** A whole number from 0 to n - 1. */
	public static int getRandomInt(int n) {
		// n must be positive, or nextInt throws IllegalArgumentException.
		return random.nextInt(n);
	}

	/** A whole number from min to max, both included. */
	public static int getRandomInt(int max, int min) {
		// Max comes first. Example: (6, 3) gives 3 + nextInt(4), so 3 to 6.
		return min + random.nextInt(max - min + 1);
	}

	/** A number from 0 up to, not including, 1. */
	public static float getRandomFloat() {
		return random.nextFloat();
	}

	/** Decodes a drawable of the context that OpenGL was made with. */
	public static Bitmap loadBitmapResource(int resId, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		// Needs an OpenGL made first; until then OpenGL.context is null.
		return BitmapFactory.decodeResource(OpenGL.context.getResources(), resId, options);
	}

	public static float getScale(Context context) {
		// 1 at 160 dpi, 2 at 320 dpi.
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
