/*
 * Stand-in for the EJS library's LauncherApplet: the applet that holds a model, its simulation and
 * its view, and shows a window of the simulation inside itself.
 */
package org.colos.ejs.library;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
	public Model _model;
	public Simulation _simulation;
	public View _view;

	/** The frame of the program that embeds the applet; null in a page, which is no frame. */
	public Frame getParentFrame() {
		Window window = SwingUtilities.getWindowAncestor(this);
		return window instanceof Frame ? (Frame) window : null;
	}

	/** The contents of the named window shown in the applet instead of in their own window. */
	public void captureWindow(Model model, String name) {
		JFrame window = (JFrame) ((EjsControl) model.getSimulation().view).getElement(name).getObject();
		setContentPane(window.getContentPane());
		window.dispose();
		validate();
	}
}
