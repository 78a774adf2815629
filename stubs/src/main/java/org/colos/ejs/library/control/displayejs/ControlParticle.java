/*
 * Stand-in for the EJS library's ControlParticle: a particle, drawn by the panel that is its parent.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlElement {
	public ControlParticle() { super(new InteractiveParticle()); }
}
