/*
 * Stand-in for the EJS library's ControlLabel: a label.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
	public ControlLabel() { super(new JLabel()); }
}
