/*
 * Stand-in for the Open Source Physics PlottingPanel2D: a DrawingPanel2D with a frame, axes with
 * tick values, a title and the titles of the axes.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

public class PlottingPanel2D extends DrawingPanel2D {
	private static final DecimalFormat TICK = new DecimalFormat("0.###");
	public String title = "", titleX = "", titleY = "";

	public PlottingPanel2D() {
		left = 50;
		top = 25;
		right = 15;
		bottom = 40;
	}

	protected void drawAxes(Graphics2D g, double[] range) {
		int width = getWidth() - left - right, height = getHeight() - top - bottom;
		g.setColor(Color.black);
		g.drawRect(left, top, width, height);
		double stepX = step(range[0], range[1]), stepY = step(range[2], range[3]);
		for (long i = (long) Math.ceil(range[0] / stepX - 1e-9); i * stepX <= range[1] + 1e-9; i++) {
			g.drawLine(px(i * stepX), top + height, px(i * stepX), top + height + 4);
			g.drawString(TICK.format(i * stepX), px(i * stepX) - 8, top + height + 16);
		}
		for (long i = (long) Math.ceil(range[2] / stepY - 1e-9); i * stepY <= range[3] + 1e-9; i++) {
			g.drawLine(left - 4, py(i * stepY), left, py(i * stepY));
			g.drawString(TICK.format(i * stepY), 5, py(i * stepY) + 5);
		}
		g.drawString(title, left + (width - g.getFontMetrics().stringWidth(title)) / 2, top - 8);
		g.drawString(titleX, left + width / 2, getHeight() - 5);
		g.drawString(titleY, 5, top - 8);
	}

	/** A step of 1, 2 or 5 times a power of ten that gives about five ticks. */
	private static double step(double minimum, double maximum) {
		double rough = (maximum - minimum) / 5, power = Math.pow(10, Math.floor(Math.log10(rough)));
		return (rough / power < 2 ? 1 : rough / power < 5 ? 2 : 5) * power;
	}
}
