/*
 * Stand-in for the EJS library's Model: the base of a model class, what the simulation needs of it
 * to run it, and the description pages registered by name and locale.
 */
package org.colos.ejs.library;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Model {
	/** Title and relative path of each page, by name and locale keyword. */
	static final Map<String,String[]> htmlPages = new ConcurrentHashMap<String,String[]>();

	public static void _addHtmlPageInfo(String name, String localeItem, String title, String relativePath) {
		htmlPages.put(name + "/" + localeItem, new String[] { title, relativePath });
	}

	public abstract Simulation getSimulation();

	/** The applet that runs the model, or null. */
	public abstract LauncherApplet _getApplet();

	/** Initial values of the variables and the initial configuration. */
	public abstract void _resetModel();

	/** The initial configuration only, from the variables as they are. */
	public abstract void _initializeModel();

	/** One step of the evolution. */
	public abstract void _step();
}
