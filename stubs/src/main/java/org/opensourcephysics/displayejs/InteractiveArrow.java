/*
 * Stand-in for the Open Source Physics InteractiveArrow, style SEGMENT: a line from (x, y) by
 * (sizex, sizey).
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveArrow extends InteractiveElement {
	public void draw(Graphics2D g, DrawingPanel2D panel) {
		g.drawLine(panel.px(x), panel.py(y), panel.px(x + sizex), panel.py(y + sizey));
	}
}
