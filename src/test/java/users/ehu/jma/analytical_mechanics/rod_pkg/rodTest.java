/*
 * Exercises the falling-rod model in two ways: through its Swing window, by clicking and typing as
 * a user would, and by calling _step directly to check the physics. Every model comes from
 * start(), which records it so that close() can end its run and dispose every window after each
 * test. Clicks and typing go through invokeAndWait on the event thread, while the simulation steps
 * on its own thread, so results are polled with waitFor rather than read at once. The applet cases
 * open rodApplet in AppletHost, both as a dialog and as an embedded frame.
 */
package users.ehu.jma.analytical_mechanics.rod_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import browser.AppletHost;

import org.colos.ejs.library.Simulation;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

/**
 * The jobs of the window, run through rod as the program builds it, and the rules of the fall.
 */
public class rodTest {
	/**
	 * Must equal the model's g, because energy() and the wall-push check are held to tolerances of
	 * 1e-6.
	 */
	private static final double g = 9.8;
	private final List<rod> models = new ArrayList<rod>();

	@After
	public void close() {
		// onExit pauses the run, so a run still playing cannot keep stepping during the next test.
		for (rod model : models) model.getSimulation().onExit();
		// Also disposes windows that onExit does not cover, such as AppletHost's dialogs and
		// frames.
		for (Window window : Window.getWindows()) window.dispose();
	}

	// Job 1
	@Test
	public void mainOpensThePausedWindow() throws Exception {
		rod.main(new String[0]);
		JFrame frame = mainWindow();
		assertEquals(640, frame.getWidth());
		assertEquals(460, frame.getHeight());
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		assertTrue(find(frame, "Start simulation from initial conditions").isEnabled());
		assertFalse(find(frame, "Stop simulation").isEnabled());
		assertFalse(find(frame, "Continue simulation").isEnabled());
		// Through Web Start the view takes the codebase.
		System.setProperty("jnlp.codebase", "http://localhost/rod/");
		// The property is set before start(), so the view of this second model reads it while it
		// is being built.
		try { assertEquals(new URL("http://localhost/rod/"), start()._view.getUserCodebase()); }
		finally { System.clearProperty("jnlp.codebase"); }
	}

	// Job 2
	@Test
	public void startRunsTheFallToTheHorizontal() throws Exception {
		rod model = start();
		click(model._view.Start);
		// "t2 = " alone is 5 characters, so a longer text means the horizontal event has formatted
		// t2.
		waitFor(() -> model._view.t2.getText().length() > 5);
		assertTrue(model._simulation.isPaused());
		assertEquals("t1 = " + String.format("%.4f", model.t1), model._view.t1.getText());
		assertEquals("t2 = " + String.format("%.4f", model.t2), model._view.t2.getText());
		assertTrue(model.t1 > 0 && model.t2 > model.t1);
		double[] last = last((InteractiveTrace) model._view.HeightEvolution);
		// The final trace point is taken at the cut step, so its time is exactly t2 and its height
		// is about zero.
		assertEquals(model.t2, last[0], 1e-12);
		assertEquals(0.0, last[1], 1e-6);
		assertTrue(model._view.Start.isEnabled());
		assertFalse(model._view.Continue.isEnabled());
	}

	// Job 3
	@Test
	public void stopPausesAndContinueGoesOn() throws Exception {
		rod model = start();
		click(model._view.Start);
		assertFalse(model._view.Start.isEnabled() || model._view.Height.isEnabled() || model._view.h.isEditable());
		waitFor(() -> model.t > 0.05);
		click(model._view.Stop);
		double t = model.t;
		// At 25 fps a frame takes 40 ms, so 200 ms with t unchanged means no frame stepped after
		// Stop.
		Thread.sleep(200);
		assertEquals(t, model.t, 0.0);
		assertTrue(model._view.Start.isEnabled() && model._view.Continue.isEnabled() && model._view.Height.isEnabled() && model._view.h.isEditable());
		assertFalse(model._view.Stop.isEnabled());
		click(model._view.Continue);
		assertTrue(model._view.Stop.isEnabled());
		waitFor(() -> model.t > t);
	}

	// Job 4
	@Test
	public void resetBringsBackTheInitialSettings() throws Exception {
		rod model = start();
		type(model._view.h, "0.5");
		type(model._view.dt, "0.002");
		// Both toggles are switched on so that the assertions below can show Reset switching them
		// off again.
		click(model._view.Pause);
		click(model._view.ShowTrajectories);
		click(model._view.Start);
		waitFor(() -> model.t1 > 0 && model._simulation.isPaused());
		click(model._view.Reset);
		assertEquals(0.9, model.y0, 0.0);
		assertEquals(0.001, model.dt, 0.0);
		assertFalse(model.stopEvents || model.showTraj || model._view.Pause.isSelected() || model._view.ShowTrajectories.isSelected());
		assertEquals("h = 0.9", model._view.h.getText());
		assertEquals("\u0394t = 0.001", model._view.dt.getText());
		assertEquals("t1 = ", model._view.t1.getText());
		// After a reset each trace holds only the point of the initial configuration.
		assertEquals(1, ((InteractiveTrace) model._view.HeightEvolution).points.size());
		assertEquals(1, ((InteractiveTrace) model._view.UpperTraj).points.size());
	}

	// Job 5
	@Test
	public void theSliderAndTheHFieldSetTheInitialHeight() throws Exception {
		rod model = start();
		InteractiveArrow drawing = (InteractiveArrow) model._view.Rod;
		SwingUtilities.invokeAndWait(() -> {
			model._view.Height.setValueIsAdjusting(true);
			model._view.Height.setValue(500);
			model._view.Height.setValueIsAdjusting(false);
		});
		// A slider value of 500 gives 0.01 + 0.989*0.5 = 0.5045, the middle of its 0.01 to 0.999
		// range.
		assertEquals(0.01 + 0.989*0.5, model.y0, 1e-12);
		assertEquals(model.y0, drawing.y, 1e-12);
		type(model._view.h, "0.3");
		assertEquals(0.3, drawing.y, 1e-12);
		// sizey is y3 - y1, which is 0 - 0.3.
		assertEquals(-0.3, drawing.sizey, 1e-12);
		// Text that is not a number leaves y0 as it was, and the field shows the old value again.
		type(model._view.h, "abc");
		assertEquals(0.3, model.y0, 0.0);
		assertEquals("h = 0.3", model._view.h.getText());
		type(model._view.h, "2");
		// _method_for_h_action clamps 2 to 0.999.
		assertEquals(0.999, model.y0, 0.0);
	}

	// Job 6
	@Test
	public void theIntegrationStepChangesDuringARun() throws Exception {
		rod model = start();
		click(model._view.Start);
		// The step can be changed while the model is playing, and the run goes on.
		type(model._view.dt, "0.0005");
		assertEquals(0.0005, model.dt, 0.0);
		assertTrue(model._simulation.isPlaying());
	}

	// Job 7
	@Test
	public void eventsPauseWhenTheRodLeavesTheWallAndAtTheHorizontal() throws Exception {
		rod model = start();
		click(model._view.Pause);
		click(model._view.Start);
		waitFor(() -> model._simulation.isPaused());
		// The step that crosses the event is cut to end on it, so t equals t1 exactly.
		assertTrue(model.t1 > 0 && model.t == model.t1 && model.t2 == 0);
		// The Continue button's state is refreshed by a view update, so the test waits for it.
		waitFor(() -> model._view.Continue.isEnabled());
		click(model._view.Continue);
		waitFor(() -> model.t2 > 0 && model._simulation.isPaused());
		assertEquals(model.t2, model.t, 0.0);
	}

	// Job 8
	@Test
	public void trajectoriesShowTheMarkersAndTraces() throws Exception {
		rod model = start();
		InteractiveElement[] shown = { (InteractiveElement) model._view.Upper, (InteractiveElement) model._view.CenterPoint, (InteractiveElement) model._view.UpperTraj, (InteractiveElement) model._view.CenterTraj };
		for (InteractiveElement element : shown) assertFalse(element.visible);
		click(model._view.ShowTrajectories);
		for (InteractiveElement element : shown) assertTrue(element.visible);
		click(model._view.Start);
		waitFor(() -> model.t2 > 0 && model._view.Start.isEnabled());
		assertEquals(model.x2, last((InteractiveTrace) model._view.CenterTraj)[0], 1e-12);
		assertEquals(model.y1, last((InteractiveTrace) model._view.UpperTraj)[1], 1e-12);
	}

	// Job 9
	@Test
	public void theDescriptionPagesOpenFromTheWindow() throws Exception {
		rod.main(new String[0]);
		JFrame frame = mainWindow();
		// The Description item is the first entry of the content pane's popup menu.
		JMenuItem item = (JMenuItem) ((JComponent) frame.getContentPane()).getComponentPopupMenu().getComponent(0);
		assertEquals("Description", item.getText());
		click(item);
		JFrame description = (JFrame) window("Description");
		JTabbedPane tabs = (JTabbedPane) description.getContentPane().getComponent(0);
		String[] titles = { "Introduction", "Activities", "Author" };
		assertEquals(titles.length, tabs.getTabCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], tabs.getTitleAt(i));
			JEditorPane page = (JEditorPane) ((javax.swing.JScrollPane) tabs.getComponentAt(i)).getViewport().getView();
			assertTrue(page.getDocument().getText(0, page.getDocument().getLength()).contains(titles[i]));
		}
	}

	// Job 10: the applet in its host, as a page's applet and as embedded in a program
	@Test
	public void theAppletRunsInItsHostsWindow() throws Exception {
		// false opens a dialog, which gives the applet no parent frame; true opens a JFrame, which
		// becomes its parent frame.
		for (boolean embedded : new boolean[] { false, true }) {
			rodApplet applet = new rodApplet();
			Window window = AppletHost.open(applet, embedded, Map.of("locale", "es"));
			rod model = (rod) applet._model;
			assertEquals(embedded, applet.getParentFrame() == window);
			assertTrue(SwingUtilities.isDescendingFrom(model._view.Start, applet));
			// The applet takes over the content of the Main window, so that window is never shown.
			assertFalse(model._view.Main.isShowing());
			assertEquals("es", model._simulation.getLocaleItem().getKeyword());
			type(model._view.h, "0.5");
			click(model._view.Start);
			waitFor(() -> model.t > 0.05);
			click(model._view.Stop);
			// Initializing keeps y0 = 0.5, so the upper end goes back to height 0.5; a reset
			// restores 0.9.
			applet._initialize();
			assertEquals(0.0, model.t, 0.0);
			assertEquals(0.5, model.y1, 1e-12);
			applet._reset();
			assertEquals(0.9, model.y1, 1e-12);
			click(model._view.Start);
			// WINDOW_CLOSING makes the host call stop() and destroy(), and the run must be paused
			// afterwards.
			close(window);
			assertTrue(model._simulation.isPaused());
		}
	}

	@Test
	public void theMoodleConnectionNeedsAllSixParameters() throws Exception {
		// moodle is protected in Simulation, so it is read by reflection.
		Field moodle = Simulation.class.getDeclaredField("moodle");
		moodle.setAccessible(true);
		// Removing null takes nothing out, so all six parameters are given; removing "username"
		// leaves five.
		for (String missing : new String[] { null, "username" }) {
			Map<String,String> parameters = new HashMap<String,String>(Map.of("moodle_upload_file", "upload.php", "ejsapp_id", "1", "user_id", "2", "context_id", "3", "language", "en", "username", "student"));
			parameters.remove(missing);
			rodApplet applet = new rodApplet();
			close(AppletHost.open(applet, false, parameters));
			assertEquals(missing == null, moodle.get(applet._simulation) != null);
		}
	}

	// The rules of the fall, step by step

	@Test
	public void onTheWallAndTheTableUntilItLeavesTheWallAtTwoThirdsOfTheHeight() {
		rod model = start();
		double energy = energy(model, 0.0);
		while (model.t1 == 0) {
			model._step();
			// x2 is integrated rather than set to cos(phi)/2, so this checks that the integration
			// keeps the upper end on the wall.
			assertEquals(0.0, model.x1, 1e-9);
			assertEquals(0.0, model.y3, 0.0);
			// On the wall x2 = cos(phi)/2, so the centre moves sideways at -sin(phi)*phi'/2.
			assertEquals(energy, energy(model, -Math.sin(model.state[0])*model.state[1]/2), 1e-6);
		}
		// It leaves the wall at 2/3 of the starting height: from 0.9 the upper end is at 0.6 when
		// t1 is set.
		assertEquals(2.0/3*model.y0, model.y1, 1e-6);
		// The wall's push over the mass, cos(phi) (1.5 g sin(phi) - phi'^2) / 2, is zero there.
		double phi = model.state[0], w = model.state[1];
		assertEquals(0.0, Math.cos(phi)*(1.5*g*Math.sin(phi) - w*w)/2, 1e-6);
	}

	@Test
	public void offTheWallTheCentreKeepsItsSpeedUntilTheRodLiesFlat() {
		rod model = start();
		double energy = energy(model, 0.0);
		while (model.t1 == 0) model._step();
		// This is the same formula the model uses for vx at t1.
		double speed = -Math.sin(model.state[0])*model.state[1]/2;
		while (model.t2 == 0) {
			double x2 = model.x2, t = model.t;
			model._step();
			// Off the wall every Runge-Kutta stage gives vx as the rate of x2, so each step moves
			// the centre by exactly vx*dt.
			assertEquals(speed, (model.x2 - x2)/(model.t - t), 1e-9);
			assertEquals(0.0, model.y3, 0.0);
			assertEquals(energy, energy(model, speed), 1e-6);
		}
		assertEquals(0.0, model.y1, 1e-6);
		assertTrue(model._simulation.isPaused());
		// Continue stays disabled once t2 is set, even though the model is paused.
		assertFalse(model._method_for_Continue_enabled());
	}

	// Helpers

	private rod start() {
		// With a null applet the model opens its own window; the physics tests never call play and
		// step by hand.
		rod model = new rod(null, null, null, null, null, true);
		models.add(model);
		return model;
	}

	/** Energy per unit mass, the centre moving sideways at speed. */
	private static double energy(rod model, double speed) {
		double phi = model.state[0], w = model.state[1];
		// Centre kinetic energy: sideways speed^2/2 plus the vertical part (cos(phi)*w/2)^2/2 =
		// cos²w²/8, plus rotation about the centre (1/12)w²/2 = w²/24; potential energy
		// g*sin(phi)/2.
		return speed*speed/2 + (Math.cos(phi)*Math.cos(phi)/8 + 1.0/24)*w*w + g*Math.sin(phi)/2;
	}

	private static double[] last(InteractiveTrace trace) { return trace.points.get(trace.points.size() - 1); }

	/**
	 * invokeAndWait returns only after the button's listeners have run.
	 */
	private static void click(AbstractButton button) throws Exception { SwingUtilities.invokeAndWait(button::doClick); }

	private static void type(JTextField field, String text) throws Exception {
		// postActionEvent fires the field's action listeners as pressing Enter would.
		SwingUtilities.invokeAndWait(() -> { field.setText(text); field.postActionEvent(); });
	}

	private static void close(Window window) throws Exception {
		// Sends a closing event rather than calling dispose, so the host's listener runs.
		SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is 20 s; the condition is checked again every 20 ms.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	private static Frame window(String title) {
		// Frames disposed by earlier tests can still be listed by getFrames, so only showing ones
		// match.
		for (Frame frame : Frame.getFrames()) if (frame.isShowing() && title.equals(frame.getTitle())) return frame;
		throw new AssertionError("no window " + title);
	}

	private static JFrame mainWindow() { return (JFrame) window("Falling rod"); }

	private static Component find(Container container, String tooltip) {
		for (Component component : container.getComponents()) {
			// Searches depth-first and returns the first component with this tooltip.
			if (component instanceof JComponent && tooltip.equals(((JComponent) component).getToolTipText())) return component;
			if (component instanceof Container) {
				Component found = find((Container) component, tooltip);
				if (found != null) return found;
			}
		}
		return null;
	}
}
