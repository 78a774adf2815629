/*
 * Stand-in for the EJS library's ControlTrace: a trace, drawn by the panel that is its parent.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
	public ControlTrace() { super(new InteractiveTrace()); }
}
