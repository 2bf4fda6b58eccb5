/* Stand-in for AndEngine's IEaseFunction. Written for this project; nothing is drawn. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction { float getPercentage(float pSecondsElapsed, float pDuration); }
