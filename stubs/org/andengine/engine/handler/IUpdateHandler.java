/* Stand-in for AndEngine's IUpdateHandler. Written for this project; nothing is drawn. */
package org.andengine.engine.handler;

public interface IUpdateHandler { void onUpdate(float pSecondsElapsed); void reset(); }
