package com.ralritia.mario;

/**
 * A turning ring: its angle and the step it turns by, its colour index, and its size, which
 * swings between z1 and z2 by step_z (znow is the size now, bZfrom tells if it grows).
 */
public class ObjectRing {

	public float angle;
	public float scale;
	public int color;
	public float steps_angle;
	public float z1;
	public float z2;
	public float step_z;
	public float znow;
	public boolean bZfrom;
}
