/*
 * Stand-in for the EJS library's ControlFrame: a window, with its layout.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
	public ControlFrame() { super(new JFrame()); }

	protected void apply(String property, Object value) {
		JFrame frame = (JFrame) object;
		switch (property) {
			case "title": frame.setTitle(value.toString()); break;
			case "size": frame.setSize(ints(value)[0], ints(value)[1]); break;
			case "location": frame.setLocation(ints(value)[0], ints(value)[1]); break;
			case "exit": frame.setDefaultCloseOperation(bool(value) ? JFrame.EXIT_ON_CLOSE : JFrame.HIDE_ON_CLOSE); break;
			// A window whose contents an applet has captured is not shown again.
			case "visible": frame.setVisible(bool(value) && frame.getContentPane().getParent() == frame.getLayeredPane()); break;
			default: super.apply(property, value);
		}
	}
}
