/*
 * Stand-in for the EJS library's ControlCheckBox: a check box bound to a boolean variable.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
	public ControlCheckBox() {
		super(new JCheckBox());
		JCheckBox box = (JCheckBox) object;
		box.addActionListener(event -> changed(box.isSelected(), "action"));
	}

	protected void apply(String property, Object value) {
		if (property.equals("variable")) ((JCheckBox) object).setSelected(bool(value));
		else super.apply(property, value);
	}
}
