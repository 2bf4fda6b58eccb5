/* Stand-in for AndEngine's SimpleLevelEntityLoaderData. Written for this project; nothing is drawn. */
package org.andengine.util.level.simple;

public class SimpleLevelEntityLoaderData {}
