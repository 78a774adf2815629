/*
 * Stand-in for the Open Source Physics InteractiveParticle: an ellipse of sizex by sizey centred
 * at (x, y).
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
	public void draw(Graphics2D g, DrawingPanel2D panel) {
		int left = panel.px(x - sizex / 2), top = panel.py(y + sizey / 2);
		g.fillOval(left, top, panel.px(x + sizex / 2) - left, panel.py(y - sizey / 2) - top);
	}
}
