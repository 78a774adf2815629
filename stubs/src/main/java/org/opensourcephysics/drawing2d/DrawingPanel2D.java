/*
 * Stand-in for the Open Source Physics DrawingPanel2D: draws its elements in world coordinates,
 * from minimum to maximum X and Y or autoscaled to its traces' points, with one scale on both
 * axes when square; while the mouse is pressed it shows the pointer's coordinates.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class DrawingPanel2D extends JPanel {
	public final List<InteractiveElement> elements = new ArrayList<InteractiveElement>();
	public double minimumX = 0, maximumX = 1, minimumY = 0, maximumY = 1;
	public boolean autoscaleX, autoscaleY, square;
	public DecimalFormat xFormat, yFormat;
	/** Room left around the drawing, in pixels. */
	protected int left, top, right, bottom;
	private double originX, originY, scaleX = 1, scaleY = 1;
	private Point pointer;

	public DrawingPanel2D() {
		setBackground(Color.white);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent event) { pointer = event.getPoint(); repaint(); }
			public void mouseDragged(MouseEvent event) { pointer = event.getPoint(); repaint(); }
			public void mouseReleased(MouseEvent event) { pointer = null; repaint(); }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public int px(double x) { return (int) Math.round(left + (x - originX) * scaleX); }

	public int py(double y) { return (int) Math.round(getHeight() - bottom - (y - originY) * scaleY); }

	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		double[] range = { minimumX, maximumX, minimumY, maximumY }, points = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (InteractiveElement element : elements) {
			if (!(element instanceof InteractiveTrace)) continue;
			for (double[] point : ((InteractiveTrace) element).points) {
				points[0] = Math.min(points[0], point[0]);
				points[1] = Math.max(points[1], point[0]);
				points[2] = Math.min(points[2], point[1]);
				points[3] = Math.max(points[3], point[1]);
			}
		}
		if (autoscaleX && points[1] > points[0]) { range[0] = points[0]; range[1] = points[1]; }
		if (autoscaleY && points[3] > points[2]) { range[2] = points[2]; range[3] = points[3]; }
		int width = getWidth() - left - right, height = getHeight() - top - bottom;
		scaleX = width / (range[1] - range[0]);
		scaleY = height / (range[3] - range[2]);
		if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
		// The range is centred in the room there is.
		originX = (range[0] + range[1]) / 2 - width / 2.0 / scaleX;
		originY = (range[2] + range[3]) / 2 - height / 2.0 / scaleY;
		drawAxes(g, range);
		for (InteractiveElement element : elements) {
			if (!element.visible || element.color == null) continue;
			g.setColor(element.color);
			g.setStroke(new BasicStroke(element.stroke));
			element.draw(g, this);
		}
		if (pointer != null) {
			String x = xFormat == null ? "" : xFormat.format(originX + (pointer.x - left) / scaleX) + "  ";
			String y = yFormat == null ? "" : yFormat.format(originY + (getHeight() - bottom - pointer.y) / scaleY);
			g.setColor(Color.black);
			g.drawString(x + y, 5, getHeight() - 5);
		}
	}

	/** Hook for the axes, given the range drawn: minimum and maximum X, then Y. */
	protected void drawAxes(Graphics2D g, double[] range) { }
}
