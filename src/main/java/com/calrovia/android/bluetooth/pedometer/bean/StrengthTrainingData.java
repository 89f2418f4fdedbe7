/*
 * Strength-training sports record that only sets its exercise type; decoding and other behaviour
 * come from the parent class.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class StrengthTrainingData extends PedometerSportsData {

	public StrengthTrainingData() {
		exerciseType = SPORTTYPE_STRENGTH_TRAINING;
	}

}
