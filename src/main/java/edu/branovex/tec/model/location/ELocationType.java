/*
 * Type tag stored on a Location, whose shape helpers default it to fixed.
 */
package edu.branovex.tec.model.location;

public enum ELocationType {
	mobile,
	fixed
}
