/* Stand-in for AndEngine's VertexBufferObjectManager: a plain holder. Written for this project; nothing is drawn. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {}
