/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: a row packer. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows, tallest first, replace AndEngine's recursive rectangle splitting, so whether a set of
 * images fits can differ.
 */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	private final int mBorder, mSpacing, mPadding;
	public BlackPawnTextureAtlasBuilder(int border, int spacing, int padding) { mBorder = border; mSpacing = spacing; mPadding = padding; }
	public void pack(int width, int height, List<String> names, List<int[]> sizes) throws TextureAtlasBuilderException {
		List<Integer> order = new ArrayList<>();
		for (int i = 0; i < sizes.size(); i++) order.add(i);
		order.sort((a, b) -> sizes.get(b)[1] - sizes.get(a)[1]);
		int x = mBorder, y = mBorder, row = 0;
		for (int i : order) {
			int w = sizes.get(i)[0] + 2 * mPadding, h = sizes.get(i)[1] + 2 * mPadding;
			if (x + w > width - mBorder) {
				x = mBorder;
				y += row + mSpacing;
				row = 0;
			}
			if (x + w > width - mBorder || y + h > height - mBorder)
				throw new TextureAtlasBuilderException("Could not place " + names.get(i) + " (" + w + "x" + h + ") in a " + width + "x" + height + " atlas");
			x += w + mSpacing;
			row = Math.max(row, h);
		}
	}
}
