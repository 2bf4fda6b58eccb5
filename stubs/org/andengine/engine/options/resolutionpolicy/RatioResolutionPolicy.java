/* Stand-in for AndEngine's RatioResolutionPolicy: the view fills the window. Written for this project; nothing is drawn. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float w, float h) {}
}
