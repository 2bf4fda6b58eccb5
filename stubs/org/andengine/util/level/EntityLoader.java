/* Stand-in for AndEngine's EntityLoader. Written for this project; nothing is drawn. */
package org.andengine.util.level;

import java.io.IOException;
import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public abstract class EntityLoader<T> {
	private final String[] mEntityNames;
	public EntityLoader(String... entityNames) { mEntityNames = entityNames; }
	public String[] getEntityNames() { return mEntityNames; }
	public abstract IEntity onLoadEntity(String pEntityName, IEntity pParent, Attributes pAttributes, T pData) throws IOException;
}
