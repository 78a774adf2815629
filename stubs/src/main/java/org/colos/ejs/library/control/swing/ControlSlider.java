/*
 * Stand-in for the EJS library's ControlSlider: a JSliderDouble bound to a variable, that runs
 * dragaction while it is dragged and action when it is released.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
	public ControlSlider() {
		super(new JSliderDouble());
		JSliderDouble slider = (JSliderDouble) object;
		slider.addChangeListener(event -> {
			if (!applying) changed(slider.getDoubleValue(), slider.getValueIsAdjusting() ? "dragaction" : "action");
		});
	}

	protected void apply(String property, Object value) {
		JSliderDouble slider = (JSliderDouble) object;
		switch (property) {
			case "minimum": slider.minimum = number(value); break;
			case "maximum": slider.maximum = number(value); break;
			case "orientation": slider.setOrientation(constant(value)); break;
			case "variable": slider.setDoubleValue(number(value)); break;
			default: super.apply(property, value);
		}
	}
}
