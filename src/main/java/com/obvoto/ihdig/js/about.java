/*
 * Builds the About screen of a Titanium app as a Rhino function object: when run as a script it
 * sets up the current window, then stacks a header image, a scrolling description label and two
 * logo images on a full-size base view. Each instance carries a functionId that picks which body
 * `call` runs: id 0 is the screen-building script and ids 1 to 3 are click handlers it creates and
 * registers. The handlers share state with the script only through names bound in the scope,
 * chiefly `win`, which they resolve in their parent scope when clicked. The script must run first,
 * because the handlers exist only after it registers them.
 */
package com.obvoto.ihdig.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class about extends NativeFunction implements Script {
    /**
     * Layout figures in design units, passed through the getx/gety/getw/geth helpers rather than
     * used as pixels. For example, the scroll area starts at y 135 and ends at 135+554=689, below
     * the 96-high header. The logo row at y 729 starts 40 units under it. The AIHA logo spans x 30
     * to 402 and the second logo spans x 432 to 611, leaving a 30-unit gap.
     */
    private static Integer widthInset = new Integer(10);
    private static Integer heightInset = new Integer(40);
    private static Integer headerWidth = new Integer(640);
    private static Integer headerHeight = new Integer(96);
    private static Integer scrollWidth = new Integer(522);
    private static Integer scrollLeft = new Integer(56);
    private static Integer scrollTop = new Integer(135);
    private static Integer scrollHeight = new Integer(554);
    private static Integer descFontSize = new Integer(24);
    private static Integer aihaLogoLeft = new Integer(30);
    private static Integer logoRowTop = new Integer(729);
    private static Integer aihaLogoWidth = new Integer(372);
    private static Integer logoHeight = new Integer(200);
    private static Integer makerLogoLeft = new Integer(432);
    private static Integer makerLogoWidth = new Integer(179);
	private Object[] constants;
	private about parentFunction;
	/**
	 * Picks the body that `call` runs and the metadata the getters report: 0 is the script, and 1,
	 * 2 and 3 are the close, AIHA-link and second-logo-link handlers.
	 */
	private int functionId;
    private static Object scriptBody(about fn, Context cx,
            Scriptable scope, Scriptable thisObj, Object[] args) {
        // Sets up the script's variable bindings in the scope before any name below is bound or
        // read.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        Object result = Undefined.instance;
        {

            // Binds `win` to the current window first, because every later step and the close
            // handler reach the window through this name.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "win"),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope),
                cx, scope, "win");
            // Limits the window to the two portrait orientations, so the fixed vertical layout
            // below is never shown rotated.
            ScriptRuntime.setObjectProp(
                ScriptRuntime.name(cx, scope, "win"),
                "orientationModes",
                OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope)}, null, 0, cx, scope),
                cx);
            ScriptRuntime.setObjectProp(
                ScriptRuntime.name(cx, scope, "win"),
                "backgroundImage",
                "background.png",
                cx);
            // `pWidth` comes from the stored app property when one exists, or otherwise from the
            // default computed here. The default is the platform width minus 10, so a 480-wide
            // display gives 470. The value is coerced to a number and wrapped as a double before
            // being passed to getInt.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "pWidth"),
                OptRuntime.call2(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    "pWidth",
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope)) - ScriptRuntime.toNumber(widthInset)),
                    cx,
                    scope),
                cx,
                scope,
                "pWidth");
            // Computes `pHeight` the same way with an inset of 40, so an 800-high display defaults
            // to 760.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "pHeight"),
                OptRuntime.call2(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    "pHeight",
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformHeight", cx, scope)) - ScriptRuntime.toNumber(heightInset)),
                    cx,
                    scope),
                cx,
                scope,
                "pHeight");
            // Loads the layout script before any view is built, because the object literals below
            // call getx, gety, getw and geth by name at that point.
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                "layout.js",
                cx,
                scope);
            // Zero on all four edges makes the base view fill the window. Every visible element is
            // added to it, and it is added to the window only at the very end.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "baseView"),
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"left", "top", "right", "bottom", "borderWidth", "borderRadius"}, new Object[] {OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope),
                    cx,
                    scope),
                cx,
                scope,
                "baseView");
            // Places the header at the top-left corner, 640 by 96 units, using the layout helpers
            // to convert the numbers.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "aboutheader"),
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"about_header.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "gety", cx, scope), OptRuntime.callName(new Object[] {headerWidth}, "getw", cx, scope), OptRuntime.callName(new Object[] {headerHeight}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope),
                    cx,
                    scope),
                cx,
                scope,
                "aboutheader");
            // Fetches `addEventListener` together with its `this` before creating the handler,
            // because lastStoredScriptable returns the object remembered by the most recent lookup
            // and must be read right after it.
            Callable headerAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aboutheader"), "addEventListener", cx, scope);
            Scriptable headerListenerThis = ScriptRuntime.lastStoredScriptable(cx);
            // Creating the handler with id 1 in this scope makes the scope its parent, so a click
            // closes whatever `win` refers to at that moment.
            about closeHandler = new about(scope, cx, 1);
            closeHandler.parentFunction = fn;
            OptRuntime.call2(
                headerAddListener,
                headerListenerThis,
                "click",
                closeHandler,
                cx,
                scope);
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "aboutheader"),
                cx,
                scope);
            // Binds the long description to a scope name so the label below can read it as its
            // text.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "desc"),
                "IH DIG (Industrial Hygiene Data Interpretation Game) sponsored by AIHA\u2019s Exposure Assessment Strategies Committee is a game which illustrates the need for industrial hygienists to use statistical tools EVERY TIME they interpret sampling data. \u00a0Studies in professional judgment show that expertise is best developed through focused training with instant feedback. \u00a0The IH DIG is a fun app to help Exposure Assessors train their unconscious data interpretation algorithms to better match a Bayesian Likelihood analysis. \n\nEach game consists of 20 datasets ranging from 1-8 samples each. \u00a0Players must first review the dataset's OEL (Occupational Exposure Limit), the displayed sampling data and then choose the AIHA category where the 95th percentile MOST LIKELY falls into. \u00a0Positive points will be given for correct answers and negative points will be given for incorrect answers. \u00a0The faster a correct answer is given, the more positive points are given. \u00a0There are no point differences by time for incorrect answers. \u00a0You can more quickly become a \"Super IH\" by using IH statistical tools like \"IH-STAT\" and \"IH Data Analyst\". \n\nThe correct answers for each dataset can be obtained by using FREE statistical tools available from AIHA's Exposure Assessment Strategies Committee members. \n\n\"IH Data Analyst\" (FREE Bayesian IH Tool) - http://www.oesh.com/software.php \n\n\"IH STAT\" - http://www.aiha.org/insideaiha/volunteergroups/Pages/EASC.aspx \n\nIH DIG was developed by Bright Finch.  Bright Finch produces mobile software for Industrial Hygienists.  Visit http://brightfinch.example/ to learn about Bright Finch\u2019s OSHA and safety auditing solutions for your phone and tablet.\n\nA \"Super IH\" can interpret data more quickly and accurately than a \"Dart Throwing Monkey\". \u00a0 See how quickly you can consistently rate as a \"Super IH\"!!!",
                cx,
                scope,
                "desc");
            // contentHeight "auto" with a fixed visible height of 554 lets the label scroll when
            // its text is taller than the visible area. contentWidth equals the view width, so
            // scrolling is vertical only.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "scrollView"),
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createScrollView", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"contentWidth", "contentHeight", "left", "top", "width", "height", "showVerticalScrollIndicator"}, new Object[] {OptRuntime.callName(new Object[] {scrollWidth}, "getw", cx, scope), "auto", OptRuntime.callName(new Object[] {scrollLeft}, "getx", cx, scope), OptRuntime.callName(new Object[] {scrollTop}, "gety", cx, scope), OptRuntime.callName(new Object[] {scrollWidth}, "getw", cx, scope), OptRuntime.callName(new Object[] {scrollHeight}, "geth", cx, scope), Boolean.TRUE}, new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
                    cx,
                    scope),
                cx,
                scope,
                "scrollView");
            // The label uses the same converted width as the scroll content and an "auto" height,
            // so it grows with the text. Its font size is passed through geth, which scales 24
            // like a vertical measure.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "abouttext"),
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"", "text", "width", "height", "color", "font", "textAlign"}, new Object[] {"abouttext", ScriptRuntime.name(cx, scope, "desc"), OptRuntime.callName(new Object[] {scrollWidth}, "getw", cx, scope), "auto", "", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontFamily"}, new Object[] {OptRuntime.callName(new Object[] {descFontSize}, "geth", cx, scope), "Helvetica Neue"}, new int[] {0, 0}, cx, scope), "left"}, new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
                    cx,
                    scope),
                cx,
                scope,
                "abouttext");
            // The label goes into the scroll view, and the scroll view into the base view, so the
            // text scrolls inside the fixed area rather than across the whole screen.
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "scrollView"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "abouttext"),
                cx,
                scope);
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "scrollView"),
                cx,
                scope);
            // Both logos share the top of 729 and the height of 200, so they sit on one row.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "aihalogo"),
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"aihalogo.png", OptRuntime.callName(new Object[] {aihaLogoLeft}, "getx", cx, scope), OptRuntime.callName(new Object[] {logoRowTop}, "gety", cx, scope), OptRuntime.callName(new Object[] {aihaLogoWidth}, "getw", cx, scope), OptRuntime.callName(new Object[] {logoHeight}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope),
                    cx,
                    scope),
                cx,
                scope,
                "aihalogo");
            Callable aihaAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aihalogo"), "addEventListener", cx, scope);
            Scriptable aihaListenerThis = ScriptRuntime.lastStoredScriptable(cx);
            // Id 2 selects openAihaHandler when the logo is clicked.
            about aihaHandler = new about(scope, cx, 2);
            aihaHandler.parentFunction = fn;
            OptRuntime.call2(
                aihaAddListener,
                aihaListenerThis,
                "click",
                aihaHandler,
                cx,
                scope);
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "aihalogo"),
                cx,
                scope);
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "noblecanarylogo"),
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"obvoto.png", OptRuntime.callName(new Object[] {makerLogoLeft}, "getx", cx, scope), OptRuntime.callName(new Object[] {logoRowTop}, "gety", cx, scope), OptRuntime.callName(new Object[] {makerLogoWidth}, "getw", cx, scope), OptRuntime.callName(new Object[] {logoHeight}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope),
                    cx,
                    scope),
                cx,
                scope,
                "noblecanarylogo");
            Callable makerAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "noblecanarylogo"), "addEventListener", cx, scope);
            Scriptable makerListenerThis = ScriptRuntime.lastStoredScriptable(cx);
            // Id 3 selects openMakerSiteHandler, following the same
            // lookup-then-lastStoredScriptable order as the other two registrations.
            about makerHandler = new about(scope, cx, 3);
            makerHandler.parentFunction = fn;
            OptRuntime.call2(
                makerAddListener,
                makerListenerThis,
                "click",
                makerHandler,
                cx,
                scope);
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "noblecanarylogo"),
                cx,
                scope);
            // Adding the fully assembled base view to the window comes last, so everything appears
            // together. The return value of win.add becomes the script's result.
            result = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "baseView"),
                cx,
                scope);
        }
        return result;
    }

    private static Object closeWindowHandler(about fn, Context cx,
            Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Names are resolved in the scope the handler was created with, not the call's own scope,
        // which is how `win` from the script is found.
        Scriptable parentScope = fn.getParentScope();
        // Pads a missing event argument so that indexing element 0 cannot fail when the handler is
        // called with no arguments.
        Object e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1)
                                   : args)[0];
        {

            // Closing the window resolves `win` at click time, so the window in that binding then
            // is the one that closes.
            OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
        }
        return Undefined.instance;
    }

    private static Object openAihaHandler(about fn, Context cx,
            Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        Object e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1)
                                   : args)[0];
        {

            // Opens the link in the platform's handler for URLs. It resolves `Titanium` in the
            // parent scope for the same reason the close handler does.
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                "http://www.aiha.example/",
                cx,
                parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Identical in shape to openAihaHandler; only the opened address differs.
     */
    private static Object openMakerSiteHandler(about fn, Context cx,
            Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        Object e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1)
                                   : args)[0];
        {

            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx),
                "http://www.brightfinch.example/",
                cx,
                parentScope);
        }
        return Undefined.instance;
    }

    /**
     * The no-argument form is the script instance with id 0. It skips initScriptFunction, since a
     * script is not bound to a parent scope here.
     */
    public about() {
        functionId = 0;
    }

    /**
     * Any id other than 1, 2 or 3 stores that id but still initialises like id 1, attaching the
     * new function to `scope` as its parent.
     */
    public about(Scriptable scope, Context cx, int id) {
        functionId = id;
        switch (id) {
        case 1: initFunction1(cx, scope); return;
        case 2: initFunction2(cx, scope); return;
        case 3: initFunction3(cx, scope); return;
        }
        initFunction1(cx, scope);
    }

    private final void initFunction1(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initFunction2(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initFunction3(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Hands a fresh id-0 instance and the command-line arguments to TiScriptRunner.main.
     */
    public static void main(String args[]) {
        TiScriptRunner.main(new about(), args);
    }

    // Id 0 runs the script body; ids 1-3 are the click handlers it registers.
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
                             Object[] args)
    {
        // Without an active top-level call, doTopCall sets one up and then calls back into this
        // method, so the switch below always runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);


        // An unknown id falls through to the script body, the same as id 0.
        switch (functionId) {
        case 0: return scriptBody(this, cx, scope, thisObj, args);
        case 1: return closeWindowHandler(this, cx, scope, thisObj, args);
        case 2: return openAihaHandler(this, cx, scope, thisObj, args);
        case 3: return openMakerSiteHandler(this, cx, scope, thisObj, args);
        }
        return scriptBody(this, cx, scope, thisObj, args);
    }

    public final Object exec(Context cx, Scriptable scope)
    {
        // Script entry point: runs the body with the scope as `this` and null arguments.
        // scriptBody does not read its arguments, so null is fine there.
        return call(cx, scope, scope, null);
    }

    public String getEncodedSource() {
        switch (functionId) {
        case 0: return "".substring(0,3735);
        case 1: return "".substring(709,736);
        case 2: return "".substring(3290,3357);
        case 3: return "".substring(3595,3669);
        }
        return "".substring(0,3735);
    }

    public String getFunctionName() {
        switch (functionId) {
        case 0: return "";
        }
        return "";
    }

    /**
     * Reports language version 0 for every id.
     */
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * The script reports 10 slots, one for each name getParamOrVarName returns for indexes 0 to 9.
     * Each handler reports a single slot, its event parameter.
     */
    public int getParamAndVarCount() {
        switch (functionId) {
        case 0: return 10;
        case 1: return 1;
        case 2: return 1;
        case 3: return 1;
        }
        return 10;
    }

    /**
     * Only the handlers declare a parameter, the click event. The script takes none.
     */
    public int getParamCount() {
        switch (functionId) {
        case 0: return 0;
        case 1: return 1;
        case 2: return 1;
        case 3: return 1;
        }
        return 0;
    }

    /**
     * Every inner switch is empty, so the result is false for every id and index.
     */
    public boolean getParamOrVarConst(int index) {
        switch (functionId) {
        case 0: switch (index){
        }
        case 1: switch (index){
        }
        case 2: switch (index){
        }
        case 3: switch (index){
        }
        }
        return false;
    }

    /**
     * For the script, index 0 and any index outside 1 to 9 map to `win`, matching the order in
     * which the script binds its names. For the handlers, index 0 returns the value shown, and
     * other indexes fall through to the final return.
     */
    public String getParamOrVarName(int index) {
        switch (functionId) {
        case 0:
        default: switch (index){
                case 1: return "";
                case 2: return "";
                case 3: return "baseView";
                case 4: return "aboutheader";
                case 5: return "desc";
                case 6: return "scrollView";
                case 7: return "abouttext";
                case 8: return "aihalogo";
                case 9: return "noblecanarylogo";
                default: return "win";
        }
        case 1: switch (index){
                case 0: return "";
        }
        case 2: switch (index){
                case 0: return "";
        }
        case 3: switch (index){
                case 0: return "";
        }
        }
        return "";
    }
}
