/*
 * Binds a falling-rod model to a Swing window built from EJS controls, moving values in both
 * directions by variable name. The constructor links model and view, resets the model, builds the
 * element tree on the event dispatch thread through createControl, and only then registers one
 * listener per model variable. When a control edits a variable, read(String) copies the value into
 * the model and reopens that variable's flag. propagateValues pushes model fields back to the
 * controls, skipping any variable closed by blockVariable. reset restores the constant visual
 * properties and reopens every flag.
 */
package users.ehu.jma.analytical_mechanics.rod_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Each public field holds the Swing or drawing object behind the element of the same name;
 * createControl fills them, so they stay null until it has run.
 */
class rodView extends EjsControl implements View {
/**
 * Set once in the constructor and never reassigned; the model also receives a back reference to
 * this view through its _view field.
 */
private rodSimulation _simulation = null;
private rod _model = null;

/**
 * Typed as Component rather than JFrame because createControl casts the frame object only to
 * java.awt.Component.
 */
public Component  Main;
public JPanel  Left;
public JPanel  Void;
public JSliderDouble  Height;
public JPanel  Center;
public JPanel  Graph;
public PlottingPanel2D  Evolution;
public InteractiveTrace  HeightEvolution;
public DrawingPanel2D  Space;
public InteractiveArrow  Table;
public InteractiveArrow  Wall;
public InteractiveArrow  Rod;
public InteractiveParticle  Upper;
public InteractiveParticle  CenterPoint;
public InteractiveTrace  UpperTraj;
public InteractiveTrace  CenterTraj;
public JPanel  Times;
public JLabel  t1;
public JLabel  t2;
public JPanel  Bottom;
public JPanel  Controls;
public JPanel  Display;
public JTextField  h;
public JTextField  dt;
public JCheckBox  Pause;
public JCheckBox  ShowTrajectories;
public JPanel  Buttons;
public JButton  Start;
public JButton  Continue;
public JButton  Stop;
public JButton  Reset;

/**
 * One flag per listened variable. True means propagateValues may write the model value into the
 * view; blockVariable clears it, and read(String) or reset sets it again.
 */
private boolean __t_canBeChanged__ = true, __phi1_canBeChanged__ = true, __t1_canBeChanged__ = true, __t2_canBeChanged__ = true, __state_canBeChanged__ = true, __y0_canBeChanged__ = true, __dt_canBeChanged__ = true, __tol_canBeChanged__ = true, __eps_canBeChanged__ = true, __stopEvents_canBeChanged__ = true, __x1_canBeChanged__ = true, __y1_canBeChanged__ = true, __x2_canBeChanged__ = true, __y2_canBeChanged__ = true, __x3_canBeChanged__ = true, __y3_canBeChanged__ = true, __t1Label_canBeChanged__ = true, __t2Label_canBeChanged__ = true, __formatString_canBeChanged__ = true, __showTraj_canBeChanged__ = true;

/**
 * Order matters here: the model must be linked and reset before initialize and the first update,
 * and the controls must exist before the menu entries, the second update and the listeners are
 * added.
 */
public rodView(rodSimulation simulation, String _name, Frame _frame) {
     super(simulation,_name,_frame);
     _simulation = simulation;
     _model = (rod) simulation.getModel();
     _model._view = this;
     // Registers the simulation and model under the names that the action and expression strings
     // in createControl begin with, such as "_model._method_for_Start_action()".
     addTarget("_simulation",_simulation);
     addTarget("_model",_model);
     // Resetting the model here means the first values shown by the interface come from a freshly
     // reset model, not from field defaults.
     _model._resetModel();
     initialize();
     // Simulation updates stay switched off while the interface is first filled, and are switched
     // back on only after createControl and the second update have run.
     setUpdateSimulation(false);
     // If the jnlp.codebase property is missing or not a valid URL, the exception is ignored and
     // no user codebase is set.
     try { setUserCodebase(new URL(java.lang.System.getProperty("jnlp.codebase"))); } catch(Exception _exc) { };
     update();//  Initialize interface
     // Swing components must be built on the event dispatch thread. invokeAndWait blocks until
     // createControl finishes, so the steps that follow see every element. Its exceptions are only
     // printed, and construction goes on.
     if (javax.swing.SwingUtilities.isEventDispatchThread()) createControl();
    else {
        try { SwingUtilities.invokeAndWait(new Runnable(){ public void run(){ createControl(); }});
        } catch(InvocationTargetException _exc) { _exc.printStackTrace(); }
          catch(InterruptedException _exc)      { _exc.printStackTrace(); }
    }
    addElementsMenuEntries();
    // This second update runs after the elements exist, so every control receives the current
    // model values.
    update();//  Initialize interface
    // Switched back on only now that the controls exist and have been filled.
    setUpdateSimulation(true);
    // Listeners are registered last. Each name here matches one branch in read(String), one in
    // blockVariable, one setValue in propagateValues and one flag.
    addListener("t");
    addListener("phi1");
    addListener("t1");
    addListener("t2");
    addListener("state");
    addListener("y0");
    addListener("dt");
    addListener("tol");
    addListener("eps");
    addListener("stopEvents");
    addListener("x1");
    addListener("y1");
    addListener("x2");
    addListener("y2");
    addListener("x3");
    addListener("y3");
    addListener("t1Label");
    addListener("t2Label");
    addListener("formatString");
    addListener("showTraj");
}

/**
 * Does nothing, so edits reach the model one variable at a time through read(String).
 */
public void read()  { }

/**
 * Each branch copies the named variable from the view into the model field of the same name and
 * reopens its flag. A name that matches no branch changes nothing. The branches are independent
 * ifs, so exactly one runs for a known name.
 */
public void read(String _vName) {
   if ("t".equals(_vName)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
   }
   if ("phi1".equals(_vName)) {
      _model.phi1 = getDouble("phi1");
      __phi1_canBeChanged__ = true;
   }
   if ("t1".equals(_vName)) {
      _model.t1 = getDouble("t1");
      __t1_canBeChanged__ = true;
   }
   if ("t2".equals(_vName)) {
      _model.t2 = getDouble("t2");
      __t2_canBeChanged__ = true;
   }
   if ("state".equals(_vName)) {
      // The array from the view is copied element by element into the existing model array. The
      // model array keeps its identity and size.
      double[] valarr= (double[]) getValue("state").getObject();
      int _len = valarr.length;
      // Copies only as many entries as both arrays have. A 3-entry incoming array over a 5-entry
      // model state overwrites state[0..2] and leaves state[3..4] as they were. A 7-entry array
      // copies only the first 5.
      if (_len>_model.state.length) _len = _model.state.length;
      for (int i=0; i<_len; i++) {
         _model.state[i] = valarr[i];
      }
      __state_canBeChanged__ = true;
   }
   if ("y0".equals(_vName)) {
      _model.y0 = getDouble("y0");
      __y0_canBeChanged__ = true;
   }
   if ("dt".equals(_vName)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
   }
   if ("tol".equals(_vName)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
   }
   if ("eps".equals(_vName)) {
      _model.eps = getDouble("eps");
      __eps_canBeChanged__ = true;
   }
   if ("stopEvents".equals(_vName)) {
      _model.stopEvents = getBoolean("stopEvents");
      __stopEvents_canBeChanged__ = true;
   }
   if ("x1".equals(_vName)) {
      _model.x1 = getDouble("x1");
      __x1_canBeChanged__ = true;
   }
   if ("y1".equals(_vName)) {
      _model.y1 = getDouble("y1");
      __y1_canBeChanged__ = true;
   }
   if ("x2".equals(_vName)) {
      _model.x2 = getDouble("x2");
      __x2_canBeChanged__ = true;
   }
   if ("y2".equals(_vName)) {
      _model.y2 = getDouble("y2");
      __y2_canBeChanged__ = true;
   }
   if ("x3".equals(_vName)) {
      _model.x3 = getDouble("x3");
      __x3_canBeChanged__ = true;
   }
   if ("y3".equals(_vName)) {
      _model.y3 = getDouble("y3");
      __y3_canBeChanged__ = true;
   }
   if ("t1Label".equals(_vName)) {
      _model.t1Label = getString("t1Label");
      __t1Label_canBeChanged__ = true;
   }
   if ("t2Label".equals(_vName)) {
      _model.t2Label = getString("t2Label");
      __t2Label_canBeChanged__ = true;
   }
   if ("formatString".equals(_vName)) {
      _model.formatString = getString("formatString");
      __formatString_canBeChanged__ = true;
   }
   if ("showTraj".equals(_vName)) {
      _model.showTraj = getBoolean("showTraj");
      __showTraj_canBeChanged__ = true;
   }
}

/**
 * Writes model fields into the view. A variable blocked by blockVariable is skipped until
 * read(String) or reset sets its flag back to true.
 */
public void propagateValues() {
   // Play state is always pushed because the enabled and editable properties in createControl
   // depend on it: Height, h and Start follow _isPaused, and Stop follows _isPlaying.
   setValue("_isPlaying", _simulation.isPlaying());
   setValue("_isPaused", _simulation.isPaused());
   if (__t_canBeChanged__) setValue( "t", _model.t);
   if (__phi1_canBeChanged__) setValue( "phi1", _model.phi1);
   if (__t1_canBeChanged__) setValue( "t1", _model.t1);
   if (__t2_canBeChanged__) setValue( "t2", _model.t2);
   if (__state_canBeChanged__) setValue( "state", _model.state);
   if (__y0_canBeChanged__) setValue( "y0", _model.y0);
   if (__dt_canBeChanged__) setValue( "dt", _model.dt);
   if (__tol_canBeChanged__) setValue( "tol", _model.tol);
   if (__eps_canBeChanged__) setValue( "eps", _model.eps);
   if (__stopEvents_canBeChanged__) setValue( "stopEvents", _model.stopEvents);
   if (__x1_canBeChanged__) setValue( "x1", _model.x1);
   if (__y1_canBeChanged__) setValue( "y1", _model.y1);
   if (__x2_canBeChanged__) setValue( "x2", _model.x2);
   if (__y2_canBeChanged__) setValue( "y2", _model.y2);
   if (__x3_canBeChanged__) setValue( "x3", _model.x3);
   if (__y3_canBeChanged__) setValue( "y3", _model.y3);
   if (__t1Label_canBeChanged__) setValue( "t1Label", _model.t1Label);
   if (__t2Label_canBeChanged__) setValue( "t2Label", _model.t2Label);
   if (__formatString_canBeChanged__) setValue( "formatString", _model.formatString);
   if (__showTraj_canBeChanged__) setValue( "showTraj", _model.showTraj);
}

/**
 * Closes the named variable so propagateValues stops overwriting it. For example, after
 * blockVariable("y0") the view keeps its own y0 until read("y0") or reset reopens it. Unknown
 * names are ignored.
 */
public void blockVariable(String _vName) {
   if ("t".equals(_vName)) {
      __t_canBeChanged__ = false;
   }
   if ("phi1".equals(_vName)) {
      __phi1_canBeChanged__ = false;
   }
   if ("t1".equals(_vName)) {
      __t1_canBeChanged__ = false;
   }
   if ("t2".equals(_vName)) {
      __t2_canBeChanged__ = false;
   }
   if ("state".equals(_vName)) {
      __state_canBeChanged__ = false;
   }
   if ("y0".equals(_vName)) {
      __y0_canBeChanged__ = false;
   }
   if ("dt".equals(_vName)) {
      __dt_canBeChanged__ = false;
   }
   if ("tol".equals(_vName)) {
      __tol_canBeChanged__ = false;
   }
   if ("eps".equals(_vName)) {
      __eps_canBeChanged__ = false;
   }
   if ("stopEvents".equals(_vName)) {
      __stopEvents_canBeChanged__ = false;
   }
   if ("x1".equals(_vName)) {
      __x1_canBeChanged__ = false;
   }
   if ("y1".equals(_vName)) {
      __y1_canBeChanged__ = false;
   }
   if ("x2".equals(_vName)) {
      __x2_canBeChanged__ = false;
   }
   if ("y2".equals(_vName)) {
      __y2_canBeChanged__ = false;
   }
   if ("x3".equals(_vName)) {
      __x3_canBeChanged__ = false;
   }
   if ("y3".equals(_vName)) {
      __y3_canBeChanged__ = false;
   }
   if ("t1Label".equals(_vName)) {
      __t1Label_canBeChanged__ = false;
   }
   if ("t2Label".equals(_vName)) {
      __t2Label_canBeChanged__ = false;
   }
   if ("formatString".equals(_vName)) {
      __formatString_canBeChanged__ = false;
   }
   if ("showTraj".equals(_vName)) {
      __showTraj_canBeChanged__ = false;
   }
}

/**
 * Reapplies the constant visual properties set in createControl, then reopens every flag before
 * delegating to the superclass. Properties bound to variables or expressions, such as positions,
 * sizes and enabled states, are left to the update cycle.
 */
public void reset() {
   getElement("Main").setProperty("title","Falling rod").setProperty("visible","true");
   // These lookups set nothing because these panels have no constant visual properties to restore.
   getElement("Left");
   getElement("Void").setProperty("background","239,239,255,255");
   // The slider limits keep a height chosen by dragging between 0.01 and 0.999.
   getElement("Height").setProperty("minimum","0.01").setProperty("maximum",".999").setProperty("orientation","VERTICAL").setProperty("background","239,239,255,255").setProperty("tooltip","Initial height of upper end");
   getElement("Center");
   getElement("Graph");
   // The time axis autoscales as t grows. The height axis stays fixed at -0.1 to 1.1, so heights
   // from 0 to 1 fit with a small margin.
   getElement("Evolution").setProperty("autoscaleX","true").setProperty("autoscaleY","false").setProperty("minimumY","-.1").setProperty("maximumY","1.1").setProperty("title","Evolution of the upper end height").setProperty("titleY","y").setProperty("xFormat","t = 0.###").setProperty("yFormat","y = 0.###");
   getElement("HeightEvolution").setProperty("norepeat","true").setProperty("connected","true").setProperty("color","red").setProperty("stroke","2");
   // Fixed square world from x = -0.5 to 1.5 and y = -0.05 to 1.05. With square set, one unit has
   // the same length on both axes, so the rod's drawn length does not change as it turns.
   getElement("Space").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-.5").setProperty("maximumX","1.5").setProperty("minimumY","-.05").setProperty("maximumY","1.05").setProperty("square","true").setProperty("xFormat","null").setProperty("yFormat","y = 0.###");
   // Drawn as a segment from (-2, -0.03) to (3, -0.03), wider than the visible x range, so the
   // floor crosses the whole panel just below y = 0.
   getElement("Table").setProperty("x","-2").setProperty("y","-.03").setProperty("sizex","5").setProperty("sizey","0").setProperty("enabledSecondary","false").setProperty("enabled","true").setProperty("style","SEGMENT").setProperty("color","orange").setProperty("stroke","9");
   // A vertical segment at x = -0.03 from y = 0 up to 1.1, just left of x = 0.
   getElement("Wall").setProperty("x","-.03").setProperty("y","0").setProperty("sizex","0").setProperty("sizey","1.1").setProperty("enabledSecondary","false").setProperty("enabled","true").setProperty("style","SEGMENT").setProperty("color","orange").setProperty("stroke","9");
   // Only appearance is restored here; the rod's position and extent come from x1, y1 and the
   // model's size methods.
   getElement("Rod").setProperty("enabledSecondary","false").setProperty("enabled","true").setProperty("style","SEGMENT").setProperty("color","black").setProperty("stroke","5");
   getElement("Upper").setProperty("sizex",".03").setProperty("sizey",".03").setProperty("enabled","false").setProperty("secondaryColor","null").setProperty("color","red");
   getElement("CenterPoint").setProperty("sizex",".03").setProperty("sizey",".03").setProperty("enabled","false").setProperty("secondaryColor","null").setProperty("color","blue");
   getElement("UpperTraj").setProperty("norepeat","true").setProperty("connected","true").setProperty("color","red");
   getElement("CenterTraj").setProperty("norepeat","true").setProperty("connected","true").setProperty("color","blue");
   getElement("Times");
   getElement("t1").setProperty("alignment","CENTER").setProperty("background","white").setProperty("foreground","red").setProperty("tooltip","At this time the rod leaves the wall");
   getElement("t2").setProperty("alignment","CENTER").setProperty("background","white").setProperty("foreground","blue").setProperty("tooltip","At this time the rod reaches the horizontal");
   getElement("Bottom");
   getElement("Controls");
   getElement("Display");
   getElement("h").setProperty("format","h = 0.###").setProperty("tooltip","Initial height of upper end");
   getElement("dt").setProperty("format","$\\Delta$t = 0.####").setProperty("tooltip","Integration step");
   getElement("Pause").setProperty("text","Events").setProperty("mnemonic","e").setProperty("tooltip","Pause when the rod leaves the wall or reaches the horizontal");
   getElement("ShowTrajectories").setProperty("text","Trajectories").setProperty("tooltip","Show the trajectories of the upper end and the center point");
   getElement("Buttons");
   getElement("Start").setProperty("image","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonic","g").setProperty("tooltip","Start simulation from initial conditions");
   getElement("Continue").setProperty("image","/org/opensourcephysics/resources/controls/images/continue.gif").setProperty("mnemonic","c").setProperty("tooltip","Continue simulation");
   getElement("Stop").setProperty("image","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonic","s").setProperty("tooltip","Stop simulation");
   // The Reset button's action is a model method, separate from this view's reset.
   getElement("Reset").setProperty("text","Reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic","r").setProperty("tooltip","Reciver initial settings");
   // Every flag is reopened before super.reset(), so values pushed after the reset reach every
   // control.
   __t_canBeChanged__ = true;
   __phi1_canBeChanged__ = true;
   __t1_canBeChanged__ = true;
   __t2_canBeChanged__ = true;
   __state_canBeChanged__ = true;
   __y0_canBeChanged__ = true;
   __dt_canBeChanged__ = true;
   __tol_canBeChanged__ = true;
   __eps_canBeChanged__ = true;
   __stopEvents_canBeChanged__ = true;
   __x1_canBeChanged__ = true;
   __y1_canBeChanged__ = true;
   __x2_canBeChanged__ = true;
   __y2_canBeChanged__ = true;
   __x3_canBeChanged__ = true;
   __y3_canBeChanged__ = true;
   __t1Label_canBeChanged__ = true;
   __t2Label_canBeChanged__ = true;
   __formatString_canBeChanged__ = true;
   __showTraj_canBeChanged__ = true;
   super.reset();
}

/**
 * Builds the element tree. Each element names its container through "parent", so a parent must be
 * added before its children. "variable" binds a control to a model field, plain names such as
 * "_isPaused" bind a property to a variable, and strings between percent signs are expressions
 * evaluated through _model. Every element gets updateAfterModelAction() as its second action.
 */
private void createControl() {
   // A hidden frame added before all the others, under its own element name; nothing else in this
   // view refers to it.
   addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
   // Main window: 640 by 460 pixels with a border layout; Left goes west, Center in the middle and
   // Bottom south.
   Main = (java.awt.Component) addElement(new ControlFrame(),"Main").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title","Falling rod").setProperty("layout","border").setProperty("visible","true").setProperty("location","0,-4").setProperty("size","640,460").getObject();
   // Two equal rows: the Void panel above and the Height slider below.
   Left = (JPanel) addElement(new ControlPanel(),"Left").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","Main").setProperty("layout","grid:2,1,0,0").getObject();
   Void = (JPanel) addElement(new ControlPanel(),"Void").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Left").setProperty("layout","border").setProperty("background","239,239,255,255").getObject();
   // Dragging or releasing the slider edits y0 and calls separate model methods. The slider is
   // enabled only while _isPaused, so the initial height cannot change during a run.
   Height = (JSliderDouble) addElement(new ControlSlider(),"Height").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Left").setProperty("variable","y0").setProperty("minimum","0.01").setProperty("maximum",".999").setProperty("orientation","VERTICAL").setProperty("enabled","_isPaused").setProperty("dragaction","_model._method_for_Height_dragaction()").setProperty("action","_model._method_for_Height_action()").setProperty("background","239,239,255,255").setProperty("tooltip","Initial height of upper end").getObject();
   Center = (JPanel) addElement(new ControlPanel(),"Center").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Main").setProperty("layout","border").getObject();
   // Two equal rows: the height-versus-time plot above the drawing of the rod.
   Graph = (JPanel) addElement(new ControlPanel(),"Graph").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Center").setProperty("layout","grid:2,1,0,0").getObject();
   Evolution = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"Evolution").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Graph").setProperty("autoscaleX","true").setProperty("autoscaleY","false").setProperty("minimumY","-.1").setProperty("maximumY","1.1").setProperty("title","Evolution of the upper end height").setProperty("titleX","t").setProperty("titleY","y").setProperty("xFormat","t = 0.###").setProperty("yFormat","y = 0.###").getObject();
   // Plots y1 against t, one point per update; norepeat and connected make it a continuous line.
   HeightEvolution = (InteractiveTrace) addElement(new ControlTrace(),"HeightEvolution").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Evolution").setProperty("x","t").setProperty("y","y1").setProperty("norepeat","true").setProperty("connected","true").setProperty("color","red").setProperty("stroke","2").getObject();
   Space = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"Space").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Graph").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-.5").setProperty("maximumX","1.5").setProperty("minimumY","-.05").setProperty("maximumY","1.05").setProperty("square","true").setProperty("xFormat","null").setProperty("yFormat","y = 0.###").getObject();
   Table = (InteractiveArrow) addElement(new ControlArrow(),"Table").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","-2").setProperty("y","-.03").setProperty("sizex","5").setProperty("sizey","0").setProperty("enabledSecondary","false").setProperty("enabled","true").setProperty("style","SEGMENT").setProperty("color","orange").setProperty("stroke","9").getObject();
   Wall = (InteractiveArrow) addElement(new ControlArrow(),"Wall").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","-.03").setProperty("y","0").setProperty("sizex","0").setProperty("sizey","1.1").setProperty("enabledSecondary","false").setProperty("enabled","true").setProperty("style","SEGMENT").setProperty("color","orange").setProperty("stroke","9").getObject();
   // A segment anchored at the upper end (x1, y1). Its other end is (x1 + sizex, y1 + sizey), with
   // both sizes computed by model methods on every update.
   Rod = (InteractiveArrow) addElement(new ControlArrow(),"Rod").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","x1").setProperty("y","y1").setProperty("sizex","%_model._method_for_Rod_sizex()%").setProperty("sizey","%_model._method_for_Rod_sizey()%").setProperty("enabledSecondary","false").setProperty("enabled","true").setProperty("style","SEGMENT").setProperty("color","black").setProperty("stroke","5").getObject();
   // Marks the upper end at (x1, y1); CenterPoint below marks (x2, y2). Both are shown only while
   // showTraj is true and are disabled, so they cannot be dragged.
   Upper = (InteractiveParticle) addElement(new ControlParticle(),"Upper").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","x1").setProperty("y","y1").setProperty("sizex",".03").setProperty("sizey",".03").setProperty("visible","showTraj").setProperty("enabled","false").setProperty("secondaryColor","null").setProperty("color","red").getObject();
   CenterPoint = (InteractiveParticle) addElement(new ControlParticle(),"CenterPoint").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","x2").setProperty("y","y2").setProperty("sizex",".03").setProperty("sizey",".03").setProperty("visible","showTraj").setProperty("enabled","false").setProperty("secondaryColor","null").setProperty("color","blue").getObject();
   // Traces of the upper end and the center point. Being visible only while showTraj is true, they
   // are hidden or shown together with their particles.
   UpperTraj = (InteractiveTrace) addElement(new ControlTrace(),"UpperTraj").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","x1").setProperty("y","y1").setProperty("visible","showTraj").setProperty("norepeat","true").setProperty("connected","true").setProperty("color","red").getObject();
   CenterTraj = (InteractiveTrace) addElement(new ControlTrace(),"CenterTraj").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Space").setProperty("x","x2").setProperty("y","y2").setProperty("visible","showTraj").setProperty("norepeat","true").setProperty("connected","true").setProperty("color","blue").getObject();
   // A single row with two cells under the plots; the labels t1 and t2 fill them left to right.
   Times = (JPanel) addElement(new ControlPanel(),"Times").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Center").setProperty("layout","grid:1,2,0,0").getObject();
   // Label text is taken from t1Label and t2Label; the model fills these in using
   // formatString.
   t1 = (JLabel) addElement(new ControlLabel(),"t1").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Times").setProperty("text","%t1Label%").setProperty("alignment","CENTER").setProperty("background","white").setProperty("foreground","red").setProperty("tooltip","At this time the rod leaves the wall").getObject();
   t2 = (JLabel) addElement(new ControlLabel(),"t2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Times").setProperty("text","%t2Label%").setProperty("alignment","CENTER").setProperty("background","white").setProperty("foreground","blue").setProperty("tooltip","At this time the rod reaches the horizontal").getObject();
   // The Controls panel fills Bottom; inside it, Display takes the center and Buttons the east
   // side.
   Bottom = (JPanel) addElement(new ControlPanel(),"Bottom").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Main").setProperty("layout","border").getObject();
   Controls = (JPanel) addElement(new ControlPanel(),"Controls").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Bottom").setProperty("layout","border").getObject();
   Display = (JPanel) addElement(new ControlPanel(),"Display").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Controls").setProperty("layout","hbox").getObject();
   // This field and the Height slider are both bound to y0, so an edit in one shows in the other
   // on the next propagation. It is editable only while paused.
   h = (JTextField) addElement(new ControlParsedNumberField(),"h").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Display").setProperty("variable","y0").setProperty("format","h = 0.###").setProperty("editable","_isPaused").setProperty("action","_model._method_for_h_action()").setProperty("tooltip","Initial height of upper end").getObject();
   // Bound to dt with no enabled or editable condition, so the step can be changed while the
   // simulation runs.
   dt = (JTextField) addElement(new ControlParsedNumberField(),"dt").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Display").setProperty("variable","dt").setProperty("format","$\\Delta$t = 0.####").setProperty("tooltip","Integration step").getObject();
   // Bound to stopEvents; per its tooltip, it makes the run pause when the rod leaves the wall or
   // reaches the horizontal.
   Pause = (JCheckBox) addElement(new ControlCheckBox(),"Pause").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Display").setProperty("variable","stopEvents").setProperty("text","Events").setProperty("mnemonic","e").setProperty("tooltip","Pause when the rod leaves the wall or reaches the horizontal").getObject();
   // Toggles showTraj, which controls the visibility of both particles and both traces in Space.
   ShowTrajectories = (JCheckBox) addElement(new ControlCheckBox(),"ShowTrajectories").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Display").setProperty("variable","showTraj").setProperty("text","Trajectories").setProperty("mnemonic","t").setProperty("tooltip","Show the trajectories of the upper end and the center point").getObject();
   // Four equal cells in one row, filled in the order the buttons are added: Start, Continue,
   // Stop, Reset.
   Buttons = (JPanel) addElement(new ControlPanel(),"Buttons").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","Controls").setProperty("layout","grid:1,4,0,0").getObject();
   // Start is enabled only while paused and runs a model method.
   Start = (JButton) addElement(new ControlButton(),"Start").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Buttons").setProperty("image","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonic","g").setProperty("enabled","_isPaused").setProperty("action","_model._method_for_Start_action()").setProperty("tooltip","Start simulation from initial conditions").getObject();
   // Whether Continue is enabled is computed by a model method on each update, not bound directly
   // to a play-state variable.
   Continue = (JButton) addElement(new ControlButton(),"Continue").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Buttons").setProperty("image","/org/opensourcephysics/resources/controls/images/continue.gif").setProperty("mnemonic","c").setProperty("enabled","%_model._method_for_Continue_enabled()%").setProperty("action","_model._method_for_Continue_action()").setProperty("tooltip","Continue simulation").getObject();
   // Stop is enabled only while the simulation is playing.
   Stop = (JButton) addElement(new ControlButton(),"Stop").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Buttons").setProperty("image","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonic","s").setProperty("enabled","_isPlaying").setProperty("action","_model._method_for_Stop_action()").setProperty("tooltip","Stop simulation").getObject();
   Reset = (JButton) addElement(new ControlButton(),"Reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Buttons").setProperty("text","Reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic","r").setProperty("action","_model._method_for_Reset_action()").setProperty("tooltip","Reciver initial settings").getObject();
}

}
