/* Stand-in for AndEngine's SimpleLevelLoader: SAX-parses a level and nests what its loaders return. Written for this project; nothing is drawn. */
package org.andengine.util.level.simple;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import javax.xml.parsers.SAXParserFactory;
import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX-parses a level asset, hands each element to the loader registered for its name, and attaches
 * the result to the enclosing element's entity unless it is null, that entity, or already
 * parented.
 */
public class SimpleLevelLoader {
	private final HashMap<String, EntityLoader<SimpleLevelEntityLoaderData>> mLoaders = new HashMap<>();
	private final SimpleLevelEntityLoaderData mData = new SimpleLevelEntityLoaderData();
	public SimpleLevelLoader(VertexBufferObjectManager v) {}
	public void registerEntityLoader(EntityLoader<SimpleLevelEntityLoaderData> l) { for (String n : l.getEntityNames()) mLoaders.put(n, l); }
	public void loadLevelFromAsset(AssetManager assets, String path) {
		final ArrayList<IEntity> open = new ArrayList<>();
		try (InputStream in = assets.open(path)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String name, Attributes a) throws SAXException {
					EntityLoader<SimpleLevelEntityLoaderData> l = mLoaders.get(name);
					if (l == null) throw new SAXException("No entity loader for element '" + name + "'");
					IEntity parent = open.isEmpty() ? null : open.get(open.size() - 1), e;
					try {
						e = l.onLoadEntity(name, parent, a, mData);
					} catch (IOException x) {
						throw new SAXException(x);
					}
					if (parent != null && e != null && e != parent && !e.hasParent()) parent.attachChild(e);
					open.add(e);
				}
				@Override
				public void endElement(String uri, String localName, String name) { open.remove(open.size() - 1); }
			});
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("Could not load level " + path, e);
		}
	}
}
