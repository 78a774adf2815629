/*
 * Links the rod model to its simulation and view. The constructor wires model, simulation and view
 * to each other and creates the single "Main" view. It then sets 25 frames per second, resets with
 * autoplay off, registers three description pages and applies a locale. setViewLocale puts English
 * titles, formats, tooltips and icons on named view elements before passing control to the
 * superclass. initMoodle opens a Moodle connection only when the launching applet supplies all six
 * required parameters.
 */
package users.ehu.jma.analytical_mechanics.rod_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class rodSimulation extends Simulation {
	private rodView mMainView;

	public rodSimulation (rod _model ,String _name , Frame _frame , URL _codeBase ,boolean _autoplayOffBeforeReset ) {
		videoUtil = new VideoUtil();
		// Under-EJS mode is on only when the osp_ejs system property is exactly "true". Reading
		// the property can throw a SecurityException inside an applet, and any exception falls
		// back to false.
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
		catch (Exception ex) { setUnderEjs(false); }

		setCodebase (_codeBase);
		setModel(_model);
		// The back-link is set before the view is built, so the model already refers to this
		// simulation.
		_model._simulation = this ;
		// One view object is stored both in the model and in mMainView, and setViewLocale later
		// uses mMainView.
		mMainView = _model._view = new rodView(this,_name,_frame);
		setView(_model._view) ;
		// The "Main" window is captured only when the model runs as an applet.
		if (_model._isApplet()) _model._getApplet().captureWindow(_model,"Main") ; 
		setFPS(25);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// The flag only changes the order of the two calls. When it is true, autoplay is already
		// off while reset runs. When it is false, reset runs with the inherited autoplay setting
		// and autoplay is switched off afterwards. Both orders end with autoplay off.
		if (_autoplayOffBeforeReset) {
			this.setAutoplay(false);
			this.reset();
		} else {
			this.reset();
			this.setAutoplay(false);
		 }
		addDescriptionPage("Introduction",679,297,true);
		addDescriptionPage("Activities",679,297,true);
		addDescriptionPage("Author",679,297,true);
		// The panel is rebuilt once, after all three pages have been added.
		recreateDescriptionPanel();
		// The applet's "locale" parameter wins when an applet exists and supplies one. Otherwise
		// the current locale item is applied again, so the view text is still set.
		if ((_model._getApplet()!=null) &&(_model._getApplet().getParameter("locale")!=null))
			this.setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
		else this.setLocaleItem(this.getLocaleItem(),false);		
	}

	/**
	 * Each call returns a new list that holds only "Main", the same name getMainWindow returns.
	 */
	public java.util.List<String> getWindowsList() {
		java.util.List<String> windowsNames = new java.util.ArrayList<String>();
		windowsNames.add("Main");
		return windowsNames;
	}

	public String getMainWindow() { return "Main";}

	protected void setViewLocale() {
		// Each setProperty call returns something that accepts further setProperty calls, so the
		// settings chain. Elements that are only fetched get no localized property here.
		mMainView.getConfigurableElement("Main").setProperty("title","Falling rod").setProperty("size","640,460");
		mMainView.getConfigurableElement("Left");
		mMainView.getConfigurableElement("Void");
		mMainView.getConfigurableElement("Height").setProperty("tooltip","Initial height of upper end");
		mMainView.getConfigurableElement("Center");
		mMainView.getConfigurableElement("Graph");
		mMainView.getConfigurableElement("Evolution").setProperty("title","Evolution of the upper end height").setProperty("titleY","y").setProperty("xFormat","t = 0.###").setProperty("yFormat","y = 0.###");
		mMainView.getConfigurableElement("HeightEvolution");
		mMainView.getConfigurableElement("Space").setProperty("xFormat","null").setProperty("yFormat","y = 0.###");
		mMainView.getConfigurableElement("Table");
		mMainView.getConfigurableElement("Wall");
		mMainView.getConfigurableElement("Rod");
		mMainView.getConfigurableElement("Upper");
		mMainView.getConfigurableElement("CenterPoint");
		mMainView.getConfigurableElement("UpperTraj");
		mMainView.getConfigurableElement("CenterTraj");
		mMainView.getConfigurableElement("Times");
		mMainView.getConfigurableElement("t1").setProperty("tooltip","At this time the rod leaves the wall");
		mMainView.getConfigurableElement("t2").setProperty("tooltip","At this time the rod reaches the horizontal");
		mMainView.getConfigurableElement("Bottom");
		mMainView.getConfigurableElement("Controls");
		mMainView.getConfigurableElement("Display");
		mMainView.getConfigurableElement("h").setProperty("format","h = 0.###").setProperty("tooltip","Initial height of upper end");
		mMainView.getConfigurableElement("dt").setProperty("format","$\\Delta$t = 0.####").setProperty("tooltip","Integration step");
		mMainView.getConfigurableElement("Pause").setProperty("text","Events").setProperty("mnemonic","e").setProperty("tooltip","Pause when the rod leaves the wall or reaches the horizontal");
		mMainView.getConfigurableElement("ShowTrajectories").setProperty("text","Trajectories").setProperty("tooltip","Show the trajectories of the upper end and the center point");
		mMainView.getConfigurableElement("Buttons");
		// The button icons are classpath resource paths inside the OSP library.
		mMainView.getConfigurableElement("Start").setProperty("image","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonic","g").setProperty("tooltip","Start simulation from initial conditions");
		mMainView.getConfigurableElement("Continue").setProperty("image","/org/opensourcephysics/resources/controls/images/continue.gif").setProperty("mnemonic","c").setProperty("tooltip","Continue simulation");
		mMainView.getConfigurableElement("Stop").setProperty("image","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonic","s").setProperty("tooltip","Stop simulation");
		mMainView.getConfigurableElement("Reset").setProperty("text","Reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic","r").setProperty("tooltip","Reciver initial settings");

		// The superclass step runs last, after every local property has been set.
		super.setViewLocale();
	}	

	public LauncherApplet initMoodle() {
		LauncherApplet launcherApplet = super.initMoodle();
		// A connection is made only when the superclass returns an applet and all six parameters
		// are non-null. Otherwise moodle is left as it was, and the applet, which may be null, is
		// still returned.
		if ((launcherApplet!=null) && (launcherApplet.getParameter("moodle_upload_file")!=null) && (launcherApplet.getParameter("ejsapp_id")!=null) && (launcherApplet.getParameter("user_id")!=null) && (launcherApplet.getParameter("context_id")!=null) && (launcherApplet.getParameter("language")!=null) && (launcherApplet.getParameter("username")!=null))
			moodle = new MoodleConnection(launcherApplet,this);
		return launcherApplet;
	}
}	// End of class rodSimulation
