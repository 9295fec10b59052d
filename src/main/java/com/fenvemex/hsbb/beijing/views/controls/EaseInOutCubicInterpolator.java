/*
 * Maps animation progress from 0 to 1 onto a cubic ease-in-out curve: slow at both ends and fast
 * in the middle. For example, 0.25 gives 0.0625 and 0.75 gives 0.9375.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import android.animation.TimeInterpolator;

public class EaseInOutCubicInterpolator implements TimeInterpolator {

	@Override
	public float getInterpolation(float value) {

		float posValue = value;
		float retVal;
		if ((posValue *= 2) < 1) {
			retVal = 0.5f * posValue * posValue * posValue;
		} else {
			retVal = 0.5f * ((posValue -= 2) * posValue * posValue + 2);
		}

		return retVal;
	}

}
