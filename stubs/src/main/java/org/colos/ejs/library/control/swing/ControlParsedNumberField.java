/*
 * Stand-in for the EJS library's ControlParsedNumberField: a text field that shows its variable
 * with its format and takes a typed number, with or without the format's prefix, on Enter.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
	private DecimalFormat format = format("0.###");
	private double shown = Double.NaN;

	public ControlParsedNumberField() {
		super(new JTextField(8));
		JTextField field = (JTextField) object;
		field.addActionListener(event -> {
			String text = field.getText().trim();
			if (text.startsWith(format.getPositivePrefix())) text = text.substring(format.getPositivePrefix().length());
			// Text that is no number is refused: the value shown before comes back.
			try { double value = Double.parseDouble(text.trim()); shown = value; changed(value, "action"); }
			catch (NumberFormatException exc) { field.getToolkit().beep(); }
			field.setText(format.format(shown));
		});
	}

	protected void apply(String property, Object value) {
		JTextField field = (JTextField) object;
		switch (property) {
			case "format": format = format(value); break;
			case "editable": field.setEditable(bool(value)); break;
			// Shown only when it changes, so that an update does not overwrite what is being typed.
			case "variable": if (number(value) != shown) field.setText(format.format(shown = number(value))); break;
			default: super.apply(property, value);
		}
	}
}
