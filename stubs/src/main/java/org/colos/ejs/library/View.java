/*
 * Stand-in for the EJS library's View: what the simulation and the control need of a view.
 */
package org.colos.ejs.library;

public interface View {
	public void read(String variable);
	public void propagateValues();
	public void reset();
	public void initialize();
	public void update();
}
