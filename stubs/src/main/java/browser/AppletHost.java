/*
 * Stand-in for the browser's applet host. It creates the applet class named on its command line,
 * hands it the name=value parameters given there, shows it in a window and calls init() and
 * start(), and stop() and destroy() when that window closes. The codebase and document base are
 * the working directory. With -embedded the window is a frame, the applet's parent frame, as in a
 * program that embeds the applet; otherwise it is a dialog, since a page gives the applet no frame.
 *
 *   java -cp target/rod-1.0.jar browser.AppletHost [-embedded] applet.Class [name=value ...]
 */
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
	private final Map<String,String> parameters;

	private AppletHost(Map<String,String> parameters) { this.parameters = parameters; }

	public static void main(String[] args) throws Exception {
		boolean embedded = args[0].equals("-embedded");
		int name = embedded ? 1 : 0;
		Map<String,String> parameters = new HashMap<String,String>();
		for (int i = name + 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			parameters.put(pair[0], pair[1]);
		}
		open((Applet) Class.forName(args[name]).getDeclaredConstructor().newInstance(), embedded, parameters);
	}

	/** Shows the applet in a new window, calls init() and start(), and returns the window. */
	public static Window open(Applet applet, boolean embedded, Map<String,String> parameters) {
		String title = applet.getClass().getSimpleName();
		Window window = embedded ? new JFrame(title) : new JDialog((Frame) null, title);
		applet.setStub(new AppletHost(parameters));
		applet.setPreferredSize(new Dimension(640, 460));
		window.add(applet);
		window.pack();
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				applet.stop();
				applet.destroy();
				window.dispose();
			}
		});
		window.setVisible(true);
		applet.init();
		applet.start();
		window.validate();
		return window;
	}

	/**
	 * Always true here, unlike a browser, where an applet is active only between start() and
	 * stop().
	 */
	public boolean isActive() { return true; }

	public URL getDocumentBase() { return getCodeBase(); }

	public URL getCodeBase() {
		try { return Paths.get("").toAbsolutePath().toUri().toURL(); }
		catch (MalformedURLException exc) { throw new IllegalStateException(exc); }
	}

	public String getParameter(String name) { return parameters.get(name); }

	/**
	 * Null here, while a browser gives the applet an AppletContext.
	 */
	public AppletContext getAppletContext() { return null; }

	public void appletResize(int width, int height) { }
}
