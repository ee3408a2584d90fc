package com.ralritia.mario;

/**
 * A moving line: its place, depth and speed, the direction it travels (from_to, 0 to 3), its
 * colour index, and its type, "out_from_in" or "center_from_out".
 */
public class ObjectBall {

	public float x;
	public float y;
	public float z;
	public float velx;
	public float vely;
	/**
	 * In the tick, 2 moves the line by -velx on x.
	 */
	public int from_to;
	public int color;
	public String type;
}
