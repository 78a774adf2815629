/*
 * Stand-in for the Open Source Physics class OSPRuntime: only the four load flags that rodApplet
 * turns off. Nothing in the stand-in loads those tools.
 */
package org.opensourcephysics.display;

public class OSPRuntime {
	public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
}
