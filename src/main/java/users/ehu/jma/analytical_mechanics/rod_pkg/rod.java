package users.ehu.jma.analytical_mechanics.rod_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;

/**
 * Model half of the simulation: a uniform rod of length 1, its upper end against a frictionless
 * wall at x = 0 and its lower end on a frictionless table at y = 0, released at rest. state holds
 * its angle with the table, the angle's rate and the x of its centre, integrated with fourth-order
 * Runge-Kutta. It leaves the wall when the wall's push falls to zero; from then on the centre keeps
 * its horizontal speed, until the rod lies flat.
 */
class rod extends Model {
	// The acceleration of gravity, in m/s^2, with the rod's length 1 m.
	static private final double g = 9.8;

	public rodSimulation _simulation = null;
	public rodView _view = null;
	private LauncherApplet _applet = null;

	// The values are set in _resetModel.
	public double t; // Time
	public double phi1; // Angle with the table when the rod leaves the wall
	public double t1; // Time when the rod leaves the wall, 0 until then
	public double t2; // Time when the rod reaches the horizontal, 0 until then
	public double[] state = new double[3]; // Angle with the table, its rate, x of the centre
	public double y0; // Initial height of the upper end
	public double dt; // Integration step
	public double tol; // Tolerance of the times t1 and t2
	public double eps; // Below it the wall's push and the height count as zero
	public boolean stopEvents; // Pause at t1 and t2
	public double x1, y1; // Upper end
	public double x2, y2; // Centre
	public double x3, y3; // Lower end
	public String t1Label, t2Label;
	public String formatString; // Format of t1 and t2 in their labels
	public boolean showTraj;
	private double vx; // Horizontal speed of the centre once the rod has left the wall

	static public void main (String[] _args) {
		org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/ehu/jma/analytical_mechanics/");
		org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ehu/jma/analytical_mechanics/");
		_addHtmlPageInfo("Introduction", "_default_", "Introduction", "./rod_Intro_1.html");
		_addHtmlPageInfo("Activities", "_default_", "Activities", "./rod_Intro_2.html");
		_addHtmlPageInfo("Author", "_default_", "Author", "./rod_Intro_3.html");
		new rod(null, null, null, null, _args, true);
	}

	public rod(String _name, Frame _frame, URL _codeBase, LauncherApplet _applet, String[] _args, boolean _autoplayOffBeforeReset) {
		// The applet is kept first: the constructor of rodSimulation asks for it.
		this._applet = _applet;
		new rodSimulation(this, _name, _frame, _codeBase, _autoplayOffBeforeReset);
	}

	public Simulation getSimulation() { return _simulation; }

	public rodSimulation _getSimulation() { return _simulation; }

	public rodView _getView() { return _view; }

	public boolean _isApplet() { return _applet != null; }

	public LauncherApplet _getApplet() { return _applet; }

	public int _getPreferredStepsPerDisplay() { return 5; }

	public void _reset() { _simulation.reset(); }

	public void _initialize() { _simulation.initialize(); }

	public void _resetModel() {
		y0 = 0.9;
		dt = 0.001;
		tol = 1.0e-9;
		eps = 1.0e-12;
		stopEvents = false;
		showTraj = false;
		formatString = "%.4f";
		_initializeModel();
	}

	/**
	 * At rest, the upper end on the wall at height y0.
	 */
	public void _initializeModel() {
		// t1 and t2 at 0 mean the events have not happened yet. _rate and _event read t1, so both
		// must be cleared before any step.
		t = t1 = t2 = phi1 = vx = 0.0;
		// The rod's length is 1, so sin(phi) = y0. For example, y0 = 0.9 gives phi = 1.1198 rad.
		state[0] = Math.asin(y0);
		state[1] = 0.0;
		// Puts the upper end on the wall: for y0 = 0.9, cos(phi)/2 = 0.2179, so x1 = 0.
		state[2] = Math.cos(state[0])/2;
		t1Label = "t1 = ";
		t2Label = "t2 = ";
		_positions();
	}

	/**
	 * One step dt. When an event falls inside it, the step is cut to end at the event, found by
	 * bisection to within tol.
	 */
	public void _step() {
		// Every trial of the bisection restarts from this copy.
		double[] start = state.clone();
		double h = dt;
		System.arraycopy(_rk4(start, h), 0, state, 0, state.length);
		if (_event(state) < eps) {
			double a = 0.0;
			// The event is reached at h and not at a. The cut ends within tol, which takes 20
			// halvings for dt = 0.001 and tol = 1e-9.
			while (h - a > tol) {
				double m = (a + h)/2;
				if (_event(_rk4(start, m)) < eps) h = m;
				else a = m;
			}
			// The last trial may have been at a, so the state is taken again at h, just past the
			// event.
			System.arraycopy(_rk4(start, h), 0, state, 0, state.length);
			t += h;
			// t1 is set only after the state at h has been found with the wall's equations. From
			// here on, _rate and _event use the motion off the wall.
			if (t1 == 0.0) { // Leaves the wall
				t1 = t;
				phi1 = state[0];
				// The centre's x is cos(phi)/2, so its speed is -sin(phi) phi'/2. Off the wall, no
				// horizontal force changes it.
				vx = -Math.sin(phi1)*state[1]/2;
				t1Label = "t1 = " + String.format(formatString, t1);
				if (stopEvents) _simulation.pause();
			}
			else { // Reaches the horizontal: the run ends
				t2 = t;
				t2Label = "t2 = " + String.format(formatString, t2);
				_simulation.pause();
			}
		}
		else t += h;
		_positions();
	}

	/**
	 * Before t1, the wall's push over its positive factor cos(phi)/2; after, the height of the
	 * upper end.
	 */
	private double _event(double[] s) {
		// The push is cos(phi)/2 times this, and cos(phi) > 0 while the rod stands, so the sign
		// here is the push's sign.
		if (t1 == 0.0) return 1.5*g*Math.sin(s[0]) - s[1]*s[1];
		return Math.sin(s[0]);
	}

	/**
	 * Rates of the state. On the wall the angle alone gives the motion; off it, the centre moves
	 * with the constant vx and the lower end stays on the table.
	 */
	private double[] _rate(double[] s) {
		double c = Math.cos(s[0]), sn = Math.sin(s[0]), w = s[1];
		if (t1 == 0.0) return new double[] { w, -1.5*g*c, -sn*w/2 };
		// phi'' with the lower end held on the table and no horizontal force.
		return new double[] { w, (3*c*sn*w*w - 6*g*c)/(3*c*c + 1), vx };
	}

	private double[] _rk4(double[] s, double h) {
		double[] k1 = _rate(s), k2 = _rate(_add(s, k1, h/2)), k3 = _rate(_add(s, k2, h/2)), k4 = _rate(_add(s, k3, h));
		double[] r = new double[s.length];
		for (int i = 0; i < s.length; i++) r[i] = s[i] + h*(k1[i] + 2*k2[i] + 2*k3[i] + k4[i])/6;
		return r;
	}

	private static double[] _add(double[] s, double[] k, double h) {
		double[] r = new double[s.length];
		for (int i = 0; i < s.length; i++) r[i] = s[i] + h*k[i];
		return r;
	}

	private void _positions() {
		double c = Math.cos(state[0])/2;
		x2 = state[2];
		y2 = Math.sin(state[0])/2;
		x1 = x2 - c;
		y1 = 2*y2;
		x3 = x2 + c;
		y3 = 0.0;
	}

	// Actions of the view

	public void _method_for_Height_dragaction() { _initialize(); }

	public void _method_for_Height_action() { _initialize(); }

	public void _method_for_h_action() {
		// Keeps asin(y0) defined and the rod neither flat nor upright.
		y0 = Math.max(0.01, Math.min(0.999, y0)); // The slider's range
		_initialize();
	}

	/**
	 * sizey = y3 - y1 = -y1, which is -0.3 for y0 = 0.3.
	 */
	public double _method_for_Rod_sizex() { return x3 - x1; }

	public double _method_for_Rod_sizey() { return y3 - y1; }

	public void _method_for_Start_action() {
		_initialize();
		_simulation.play();
	}

	/**
	 * Paused in a run that has started and not ended.
	 */
	public boolean _method_for_Continue_enabled() { return _simulation.isPaused() && t > 0.0 && t2 == 0.0; }

	public void _method_for_Continue_action() { _simulation.play(); }

	public void _method_for_Stop_action() { _simulation.pause(); }

	public void _method_for_Reset_action() { _reset(); }
}
