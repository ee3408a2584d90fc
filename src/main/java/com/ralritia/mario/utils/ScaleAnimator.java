package com.ralritia.mario.utils;

/**
 * A value that moves from "from" towards "to" by step on each next(). At either end it turns
 * back when it bounces, or else starts again from "from".
 */
public class ScaleAnimator {

	private final float from;
	private final float to;
	private float step;
	private final boolean bounce;
	private float value;

	public ScaleAnimator(float from, float to, float step, boolean bounce) {
		this.from = from;
		this.to = to;
		this.step = step;
		this.bounce = bounce;
		this.value = from;
	}

	public float value() {
		return value;
	}

	public ScaleAnimator next() {
		value += step;
		if (value > to || value < from) {
			if (bounce) {
				// Example: 0 to 1 by 0.4 gives 0.4, 0.8, then 1.2 is held at 1 and the step turns
				// to -0.4.
				value = value > to ? to : from;
				step = -step;
			} else {
				value = from;
			}
		}
		return this;
	}
}
