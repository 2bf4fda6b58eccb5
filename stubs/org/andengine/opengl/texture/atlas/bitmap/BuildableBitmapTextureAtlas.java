/* Stand-in for AndEngine's BuildableBitmapTextureAtlas: build() packs its images. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<String> mNames = new ArrayList<>();
	private final ArrayList<int[]> mSizes = new ArrayList<>();
	public BuildableBitmapTextureAtlas(TextureManager m, int width, int height, TextureOptions o) { super(m, width, height, o); }
	void add(String name, int[] size) {
		mNames.add(name);
		mSizes.add(size);
	}
	public void build(BlackPawnTextureAtlasBuilder<?, ?> b) throws TextureAtlasBuilderException {
		// This only checks that the images fit; AndEngine also sets each region's place in the
		// atlas.
		b.pack(mWidth, mHeight, mNames, mSizes);
		mNames.clear();
		mSizes.clear();
	}
}
