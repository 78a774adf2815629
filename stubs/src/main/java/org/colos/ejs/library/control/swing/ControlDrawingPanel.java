/*
 * Stand-in for the EJS library's ControlDrawingPanel: a DrawingPanel2D and its scales.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
	public ControlDrawingPanel() { this(new DrawingPanel2D()); }

	protected ControlDrawingPanel(DrawingPanel2D panel) { super(panel); }

	protected void apply(String property, Object value) {
		DrawingPanel2D panel = (DrawingPanel2D) object;
		switch (property) {
			case "autoscaleX": panel.autoscaleX = bool(value); break;
			case "autoscaleY": panel.autoscaleY = bool(value); break;
			case "minimumX": panel.minimumX = number(value); break;
			case "maximumX": panel.maximumX = number(value); break;
			case "minimumY": panel.minimumY = number(value); break;
			case "maximumY": panel.maximumY = number(value); break;
			case "square": panel.square = bool(value); break;
			case "xFormat": panel.xFormat = format(value); break;
			case "yFormat": panel.yFormat = format(value); break;
			default: super.apply(property, value);
		}
	}
}
