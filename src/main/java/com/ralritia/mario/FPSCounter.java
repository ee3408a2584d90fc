package com.ralritia.mario;

/**
 * Counts the frames drawn. The renderer adds one to frameCounter each frame and passes the
 * milliseconds since lastFpsTime to showFPS.
 */
public class FPSCounter {

	public static int frameCounter = 0;
	public static long lastFpsTime = System.currentTimeMillis();
	/**
	 * Returned until a full second has been measured.
	 */
	private static double fps = 60;

	/**
	 * Once a second or more has passed, the frames counted since lastFpsTime give the new rate
	 * and the count starts again. Until then the last rate is returned.
	 */
	public static double showFPS(int delta) {
		if (delta >= 1000) {
			// Example: 75 frames over 1250 ms give 75 * 1000 / 1250 = 60 a second.
			fps = frameCounter * 1000.0 / delta;
			frameCounter = 0;
			lastFpsTime = System.currentTimeMillis();
		}
		return fps;
	}
}
