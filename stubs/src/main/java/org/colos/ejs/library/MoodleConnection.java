/*
 * Stand-in for the EJS library's MoodleConnection: a plain placeholder for the connection to a
 * Moodle server, holding the applet and the simulation it was made for. It talks to no server.
 */
package org.colos.ejs.library;

public class MoodleConnection {
	final LauncherApplet applet;
	final Simulation simulation;

	public MoodleConnection(LauncherApplet applet, Simulation simulation) {
		this.applet = applet;
		this.simulation = simulation;
	}
}
