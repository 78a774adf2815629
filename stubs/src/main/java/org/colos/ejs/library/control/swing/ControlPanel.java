/*
 * Stand-in for the EJS library's ControlPanel: a panel, with its layout.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
	public ControlPanel() { super(new JPanel()); }
}
