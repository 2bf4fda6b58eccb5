/* Stand-in for AndEngine's IResolutionPolicy. Written for this project; nothing is drawn. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {}
