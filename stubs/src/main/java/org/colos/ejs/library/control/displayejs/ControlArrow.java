/*
 * Stand-in for the EJS library's ControlArrow: an arrow, drawn by the panel that is its parent.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlElement {
	public ControlArrow() { super(new InteractiveArrow()); }
}
