/*
 * Stand-in for the Open Source Physics class ResourceLoader: a list of search paths, and the
 * lookup of a relative name in them, on the classpath, as a file or as a URL.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceLoader {
	private static final List<String> searchPaths = new CopyOnWriteArrayList<String>();

	public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

	public static void addAppletSearchPath(String path) { addSearchPath(path); }

	/**
	 * The first of classpath resource, existing file or readable URL that the name gives under a
	 * search path, or null.
	 */
	public static URL getResource(String name) {
		// Returns a URL in this stub, unlike Open Source Physics, which returns a Resource.
		if (name.startsWith("./")) name = name.substring(2);
		for (String path : searchPaths) {
			String full = path + name;
			URL url = ResourceLoader.class.getResource(full.startsWith("/") ? full : "/" + full);
			try {
				if (url == null && new File(full).isFile()) url = new File(full).toURI().toURL();
				if (url == null) { url = new URL(full); url.openStream().close(); }
			} catch (Exception exc) { url = null; }
			if (url != null) return url;
		}
		return null;
	}
}
