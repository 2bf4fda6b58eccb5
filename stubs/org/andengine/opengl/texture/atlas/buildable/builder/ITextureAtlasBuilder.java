/* Stand-in for AndEngine's ITextureAtlasBuilder and its exception. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {
	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(String message) { super(message); }
	}
}
