/*
 * Stand-in for the Open Source Physics InteractiveTrace: the points (x, y) that it had at each
 * update of the view, joined when connected.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveTrace extends InteractiveElement {
	public boolean norepeat, connected = true;
	public final List<double[]> points = new CopyOnWriteArrayList<double[]>();

	/** Adds (x, y), unless norepeat is set and it is the last point again. */
	public void addPoint() {
		double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
		if (!norepeat || last == null || last[0] != x || last[1] != y) points.add(new double[] { x, y });
	}

	public void draw(Graphics2D g, DrawingPanel2D panel) {
		int[] previous = null;
		for (double[] point : points) {
			int[] p = { panel.px(point[0]), panel.py(point[1]) };
			if (connected && previous != null) g.drawLine(previous[0], previous[1], p[0], p[1]);
			else g.fillRect(p[0], p[1], 1, 1);
			previous = p;
		}
	}
}
