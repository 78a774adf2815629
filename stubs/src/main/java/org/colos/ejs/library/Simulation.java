/*
 * Stand-in for the EJS library's Simulation: runs a Model on its own thread, each frame
 * stepsPerDisplay steps and then an update of its View, at the frames per second set; keeps the
 * locale and builds the description window.
 */
package org.colos.ejs.library;

import java.awt.Window;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation implements Runnable {
	protected VideoUtil videoUtil;
	protected MoodleConnection moodle;
	Model model;
	View view;
	private volatile Thread thread;
	private int fps = 25, stepsPerDisplay = 1;
	private boolean autoplay;
	private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
	private final List<String[]> pages = new ArrayList<String[]>();
	private int pagesWidth, pagesHeight;
	private JFrame description;

	public abstract List<String> getWindowsList();

	public abstract String getMainWindow();

	public void setModel(Model model) { this.model = model; }

	public Model getModel() { return model; }

	public void setView(View view) { this.view = view; }

	/** Nothing in the stand-in reads the codebase or whether it runs under EJS. */
	public void setCodebase(URL codebase) { }

	public void setUnderEjs(boolean underEjs) { }

	public void setFPS(int fps) { this.fps = fps; }

	public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

	public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

	public boolean isPlaying() { return thread != null; }

	public boolean isPaused() { return thread == null; }

	public void play() {
		if (thread != null) return;
		thread = new Thread(this, "Simulation");
		thread.start();
	}

	/** The run ends after the step in course, so the model may pause it from its own step. */
	public void pause() { thread = null; }

	public void run() {
		Thread me = Thread.currentThread();
		while (thread == me) {
			long start = System.currentTimeMillis();
			// Model actions take the same lock, so none of them falls in the middle of the steps.
			synchronized (this) {
				for (int i = 0; i < stepsPerDisplay && thread == me; i++) model._step();
			}
			update();
			try { Thread.sleep(Math.max(1, 1000 / fps - (System.currentTimeMillis() - start))); }
			catch (InterruptedException exc) { return; }
		}
	}

	public void reset() {
		pause();
		synchronized (this) { model._resetModel(); }
		view.reset();
		view.initialize();
		update();
		if (autoplay) play();
	}

	public void initialize() {
		synchronized (this) { model._initializeModel(); }
		view.initialize();
		update();
	}

	public void update() { view.update(); }

	public void updateAfterModelAction() { update(); }

	/** Ends the run and closes the windows of the simulation. */
	public void onExit() {
		pause();
		for (String name : getWindowsList()) {
			Object window = ((EjsControl) view).getElement(name).getObject();
			// A window that an applet has captured is disposed already.
			if (window instanceof Window && ((Window) window).isDisplayable()) ((Window) window).dispose();
		}
		if (description != null) description.dispose();
	}

	public LauncherApplet initMoodle() { return model._getApplet(); }

	public LocaleItem getLocaleItem() { return localeItem; }

	public void setLocaleItem(LocaleItem item, boolean flag) {
		localeItem = item;
		setViewLocale();
	}

	/** Hook for the texts of the view in the current locale. */
	protected void setViewLocale() { }

	/** Takes the page registered under this name for the current locale, else for _default_. */
	public void addDescriptionPage(String name, int width, int height, boolean flag) {
		String[] page = Model.htmlPages.get(name + "/" + localeItem.getKeyword());
		if (page == null) page = Model.htmlPages.get(name + "/_default_");
		if (page == null) return;
		pages.add(page);
		pagesWidth = Math.max(pagesWidth, width);
		pagesHeight = Math.max(pagesHeight, height);
	}

	/** A "Description" window with a tab for each page, shown by showDescription. */
	public void recreateDescriptionPanel() {
		if (description != null) description.dispose();
		description = new JFrame("Description");
		JTabbedPane tabs = new JTabbedPane();
		for (String[] page : pages) {
			JEditorPane pane = new JEditorPane();
			pane.setContentType("text/html");
			pane.setEditable(false);
			try { pane.setText(new String(ResourceLoader.getResource(page[1]).openStream().readAllBytes(), StandardCharsets.UTF_8)); }
			catch (Exception exc) { pane.setText(page[1] + " not found"); }
			tabs.addTab(page[0], new JScrollPane(pane));
		}
		description.add(tabs);
		description.setSize(pagesWidth, pagesHeight);
	}

	public void showDescription() { description.setVisible(true); }
}
