/*
 * Stand-in for the EJS library's ControlElement: an element of a view, its properties and their
 * bindings to the view's variables and to its targets' methods.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class ControlElement {
	/** The properties that a variable's plain name binds; any property takes a %...% binding. */
	private static final Set<String> BINDABLE = Set.of("variable", "x", "y", "sizex", "sizey", "visible", "enabled", "editable");
	EjsControl control;
	protected final Object object;
	private final Map<String,String> properties = new HashMap<String,String>();
	private final Map<String,String> bindings = new LinkedHashMap<String,String>();
	/** True while a value is being shown, so that the element's listeners take it for no user's change. */
	protected boolean applying;

	protected ControlElement(Object object) { this.object = object; }

	public Object getObject() { return object; }

	/**
	 * A number, true/false or plain text is a constant; a variable's name or %variable% binds the
	 * property to it and %target.method()% to what the method returns, read again on every update.
	 */
	public ControlElement setProperty(String property, String value) {
		properties.put(property, value);
		if (value.startsWith("%") || (BINDABLE.contains(property) && control.getValue(value) != null)) bindings.put(property, value);
		else {
			bindings.remove(property);
			if (property.equals("parent")) control.getElement(value).add(this);
			else show(property, value);
		}
		return this;
	}

	private void show(String property, Object value) {
		applying = true;
		try { apply(property, value); }
		finally { applying = false; }
	}

	/** The bound properties shown again; a trace adds its point. */
	void refresh() {
		for (Map.Entry<String,String> binding : bindings.entrySet()) {
			String expression = binding.getValue().replace("%", "");
			show(binding.getKey(), expression.endsWith(")") ? control.call(expression) : control.getValue(expression).getObject());
		}
		if (object instanceof InteractiveTrace) ((InteractiveTrace) object).addPoint();
		else if (object instanceof DrawingPanel2D) ((DrawingPanel2D) object).repaint();
	}

	/** The user has given the bound variable a new value: the model reads it, then the action runs. */
	protected void changed(Object value, String action) {
		control.variableChanged(bindings.get("variable"), value);
		act(action);
	}

	/** Runs the action named, if the element has it, and then the second action. */
	protected void act(String action) {
		if (properties.containsKey(action)) control.call(properties.get(action));
		if (properties.containsKey("_ejs_SecondAction_")) control.call(properties.get("_ejs_SecondAction_"));
	}

	private void add(ControlElement child) {
		if (object instanceof DrawingPanel2D && child.object instanceof InteractiveElement) {
			((DrawingPanel2D) object).elements.add((InteractiveElement) child.object);
			return;
		}
		String position = child.properties.get("position");
		JComponent container = container();
		container.add((Component) child.object, position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1));
		container.revalidate();
	}

	private JComponent container() {
		return (JComponent) (object instanceof JFrame ? ((JFrame) object).getContentPane() : object);
	}

	/** Shows a property's value; subclasses take their own properties first. Unknown ones change nothing. */
	protected void apply(String property, Object value) {
		if (object instanceof InteractiveElement) {
			InteractiveElement element = (InteractiveElement) object;
			switch (property) {
				case "x": element.x = number(value); break;
				case "y": element.y = number(value); break;
				case "sizex": element.sizex = number(value); break;
				case "sizey": element.sizey = number(value); break;
				case "color": element.color = color(value); break;
				case "stroke": element.stroke = (float) number(value); break;
				case "visible": element.visible = bool(value); break;
				case "norepeat": ((InteractiveTrace) element).norepeat = bool(value); break;
				case "connected": ((InteractiveTrace) element).connected = bool(value); break;
			}
			return;
		}
		Component component = (Component) object;
		switch (property) {
			case "background":
				component.setBackground(color(value));
				if (component instanceof JComponent) ((JComponent) component).setOpaque(true);
				break;
			case "foreground": component.setForeground(color(value)); break;
			case "enabled": component.setEnabled(bool(value)); break;
			case "visible": component.setVisible(bool(value)); break;
			case "tooltip": ((JComponent) component).setToolTipText(value.toString()); break;
			case "mnemonic": ((AbstractButton) component).setMnemonic(value.toString().charAt(0)); break;
			case "alignment": ((JLabel) component).setHorizontalAlignment(constant(value)); break;
			case "text":
				if (component instanceof JLabel) ((JLabel) component).setText(value.toString());
				else ((AbstractButton) component).setText(value.toString());
				break;
			case "layout":
				JComponent container = container();
				String layout = value.toString();
				if (layout.equals("hbox")) container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
				else if (layout.startsWith("grid:")) {
					int[] grid = ints(layout.substring(5));
					container.setLayout(new GridLayout(grid[0], grid[1], grid[2], grid[3]));
				}
				else container.setLayout(new BorderLayout());
				break;
		}
	}

	protected static double number(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
	}

	protected static boolean bool(Object value) {
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
	}

	protected static int[] ints(Object value) {
		String[] parts = value.toString().split(",");
		int[] numbers = new int[parts.length];
		for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
		return numbers;
	}

	/** A SwingConstants constant by name, such as CENTER or VERTICAL. */
	protected static int constant(Object value) {
		try { return SwingConstants.class.getField(value.toString()).getInt(null); }
		catch (Exception exc) { throw new IllegalArgumentException(value.toString()); }
	}

	/** "r,g,b,a" or a name of java.awt.Color; null for "null". */
	protected static Color color(Object value) {
		if (value.toString().contains(",")) {
			int[] c = ints(value);
			return new Color(c[0], c[1], c[2], c.length > 3 ? c[3] : 255);
		}
		try { return (Color) Color.class.getField(value.toString()).get(null); }
		catch (Exception exc) { return null; }
	}

	/** A DecimalFormat pattern, in which $\Delta$ reads as the letter; null for "null". */
	protected static DecimalFormat format(Object value) {
		if ("null".equals(value)) return null;
		return new DecimalFormat(value.toString().replace("$\\Delta$", "\u0394"), DecimalFormatSymbols.getInstance(Locale.US));
	}
}
