/*
 * Stand-in for the EJS library's ControlButton: a button that runs its action.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
	public ControlButton() {
		super(new JButton());
		((JButton) object).setMargin(new Insets(2, 2, 2, 2));
		((JButton) object).addActionListener(event -> act("action"));
	}

	protected void apply(String property, Object value) {
		if (property.equals("image")) ((JButton) object).setIcon(new ImageIcon(ControlButton.class.getResource(value.toString())));
		else super.apply(property, value);
	}
}
