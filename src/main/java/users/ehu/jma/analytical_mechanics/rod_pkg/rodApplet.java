/*
 * Runs the rod model as an applet. A static block switches off four optional OSP tools once, when
 * the class loads. init registers resource search paths and three HTML description pages, builds
 * the model, takes its simulation and view, and then hooks up Moodle. _reset and _initialize pass
 * straight to the model, and stop calls the simulation's exit hook.
 */
package users.ehu.jma.analytical_mechanics.rod_pkg;

import org.opensourcephysics.display.OSPRuntime;

public class rodApplet extends org.colos.ejs.library.LauncherApplet{

	static {
		OSPRuntime.loadTranslatorTool = false;
		OSPRuntime.loadVideoTool = false;
		OSPRuntime.loadDataTool = false;
		OSPRuntime.loadExportTool = false;
	}

	public void init(){
		super.init();
		org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/ehu/jma/analytical_mechanics/");
		org.opensourcephysics.tools.ResourceLoader.addSearchPath(this.getCodeBase()+"users/ehu/jma/analytical_mechanics/");
		org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ehu/jma/analytical_mechanics/");
		// These page names match the three names that rodSimulation passes to addDescriptionPage.
		rod._addHtmlPageInfo("Introduction", "_default_", "Introduction", "./rod_Intro_1.html");
		rod._addHtmlPageInfo("Activities", "_default_", "Activities", "./rod_Intro_2.html");
		rod._addHtmlPageInfo("Author", "_default_", "Author", "./rod_Intro_3.html");
		
		// The two branches differ only in the window name and frame given to the model, and both
		// assign _simulation and _view.
		if (this.getParentFrame()!=null) {	// CALLED EXTERNALLY
			_model = new rod("Main",this.getParentFrame(),this.getCodeBase(),this,null,true);
			_simulation = ((rod)_model)._getSimulation();
			_view = ((rod)_model)._getView();
		} else { // Running as an applet itself: usual case
			_model = new rod(null,null,this.getCodeBase(),this,null,true);
			_simulation = ((rod)_model)._getSimulation();
			_view = ((rod)_model)._getView();	
		}	
		// This runs after _simulation is assigned, because the call goes through it.
		_simulation.initMoodle();
	}

	public void _reset() {
		((rod)_model)._reset();
	}

	public void _initialize() {
	 	((rod)_model)._initialize();
	}

	public void stop() { // Called when leaving the web page
		_model.getSimulation().onExit();
	}


} // End of class
