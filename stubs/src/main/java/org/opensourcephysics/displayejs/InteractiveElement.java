/*
 * Stand-in for the Open Source Physics drawables of displayejs: what a DrawingPanel2D draws, in
 * world coordinates.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class InteractiveElement {
	public double x, y, sizex, sizey;
	public Color color = Color.black;
	public float stroke = 1;
	public boolean visible = true;

	/** Draws with the color and stroke already set. */
	public abstract void draw(Graphics2D g, DrawingPanel2D panel);
}
