/* Stand-in for AndEngine's AutoWrap. Written for this project; nothing is drawn. */
package org.andengine.entity.text;

public enum AutoWrap { NONE, WORDS, LETTERS }
