/* Stand-in for AndEngine's SAXUtils: typed reads of XML attributes. Written for this project; nothing is drawn. */
package org.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	public static String getAttribute(Attributes a, String name, String def) {
		String v = a.getValue(name);
		return v != null ? v : def;
	}
	public static String getAttributeOrThrow(Attributes a, String name) {
		String v = a.getValue(name);
		if (v == null) throw new IllegalArgumentException("No value found for attribute: '" + name + "'");
		return v;
	}
	public static int getIntAttribute(Attributes a, String name, int def) {
		String v = a.getValue(name);
		return v != null ? Integer.parseInt(v) : def;
	}
	public static int getIntAttributeOrThrow(Attributes a, String name) { return Integer.parseInt(getAttributeOrThrow(a, name)); }
	public static boolean getBooleanAttribute(Attributes a, String name, boolean def) {
		String v = a.getValue(name);
		return v != null ? Boolean.parseBoolean(v) : def;
	}
}
