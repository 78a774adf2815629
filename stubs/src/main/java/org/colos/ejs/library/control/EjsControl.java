/*
 * Stand-in for the EJS library's EjsControl: the named variables of a view, the elements bound to
 * them, and the targets whose methods the elements call.
 */
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class EjsControl {
	private final Simulation simulation;
	private final Map<String,Object> values = new ConcurrentHashMap<String,Object>();
	private final Map<String,Object> targets = new HashMap<String,Object>();
	private final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();
	private final Set<String> listeners = new HashSet<String>();
	private boolean updateSimulation = true;
	private URL userCodebase;

	/** The value of a variable, as the view holds it. */
	public static class Value {
		private final Object object;

		Value(Object object) { this.object = object; }

		public Object getObject() { return object; }
	}

	public EjsControl(Simulation simulation, String windowName, Frame frame) { this.simulation = simulation; }

	public void addTarget(String name, Object target) { targets.put(name, target); }

	public void addListener(String variable) { listeners.add(variable); }

	public void setUpdateSimulation(boolean update) { updateSimulation = update; }

	public void setUserCodebase(URL codebase) { userCodebase = codebase; }

	public URL getUserCodebase() { return userCodebase; }

	public void setValue(String variable, Object value) { values.put(variable, value); }

	/** The variable's value, or null for a name that is no variable. */
	public Value getValue(String variable) {
		Object value = values.get(variable);
		return value == null ? null : new Value(value);
	}

	public double getDouble(String variable) { return ((Number) values.get(variable)).doubleValue(); }

	public boolean getBoolean(String variable) { return (Boolean) values.get(variable); }

	public String getString(String variable) { return (String) values.get(variable); }

	/** An element has changed a variable: the view reads it into the model. */
	void variableChanged(String variable, Object value) {
		values.put(variable, value);
		if (updateSimulation && listeners.contains(variable)) ((View) this).read(variable);
	}

	/**
	 * Calls "target.method()", or "method()" on the target that has it, and returns what it returns.
	 * It holds the simulation's lock, as its steps do.
	 */
	Object call(String expression) {
		int dot = expression.lastIndexOf('.');
		String name = expression.substring(dot + 1, expression.indexOf('('));
		Collection<Object> candidates = dot < 0 ? targets.values() : Collections.singleton(targets.get(expression.substring(0, dot)));
		for (Object target : candidates) {
			try {
				Method method = target.getClass().getMethod(name);
				method.setAccessible(true);
				synchronized (simulation) { return method.invoke(target); }
			}
			catch (NoSuchMethodException exc) { }
			catch (Exception exc) { throw new RuntimeException(expression, exc); }
		}
		throw new IllegalArgumentException("No target has " + expression);
	}

	public ControlElement addElement(ControlElement element, String name) {
		element.control = this;
		elements.put(name, element);
		return element;
	}

	public ControlElement getElement(String name) { return elements.get(name); }

	public ControlElement getConfigurableElement(String name) { return elements.get(name); }

	/** Traces cleared. */
	public void initialize() {
		for (ControlElement element : elements.values()) {
			if (element.object instanceof InteractiveTrace) ((InteractiveTrace) element.object).points.clear();
		}
	}

	public void reset() { initialize(); }

	/** The view's values from the model, then every element's bound properties from them. */
	public void update() {
		((View) this).propagateValues();
		if (SwingUtilities.isEventDispatchThread()) refresh();
		else try { SwingUtilities.invokeAndWait(this::refresh); } catch (Exception exc) { exc.printStackTrace(); }
	}

	private void refresh() {
		for (ControlElement element : elements.values()) element.refresh();
	}

	/** A right-click menu on the main window, with the description. */
	public void addElementsMenuEntries() {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem("Description");
		item.addActionListener(event -> simulation.showDescription());
		menu.add(item);
		for (ControlElement element : elements.values()) {
			if (element.object instanceof JComponent) ((JComponent) element.object).setInheritsPopupMenu(true);
		}
		((JComponent) ((JFrame) getElement(simulation.getMainWindow()).object).getContentPane()).setComponentPopupMenu(menu);
	}
}
