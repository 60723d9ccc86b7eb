/*
 * Builds a Titanium main-menu screen as a Rhino script function, and the same class also serves as
 * the click handlers for that screen's images. One class plays seven roles chosen by the id field:
 * any id other than 1–6 (id 0 from the no-argument constructor) runs runScript, and ids 1–6 are
 * listener instances that call routes to one handler each. runScript sizes and decorates the
 * current window, lays out a header, three menu buttons and two logos on a full-window base view,
 * and registers the click listeners. Each handler resolves globals through the parent scope
 * recorded when it was constructed. The metadata overrides answer per id so the Rhino runtime can
 * set up each role's parameters and variables.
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

/**
 * Extends NativeFunction so instances can be passed to addEventListener as JavaScript functions,
 * and implements Script so the top-level instance can be run through exec.
 */
public class mainmenu extends NativeFunction implements Script
{

	/**
	 * The no-argument form leaves id at 0, so call falls through to runScript. This is the
	 * instance main hands to TiScriptRunner.
	 */
	public mainmenu()
	{
		id = 0;
	}

	/**
	 * Ids 2–6 each go to their own init method, while id 1 and every other value take the default
	 * branch to init1. All six init methods do the same thing, so the id only changes what call
	 * and the metadata methods do later.
	 */
	public mainmenu(Scriptable scope, Context cx, int i)
	{
		id = i;
		switch(id)
		{
		case 2: // '\002'
			init2(cx, scope);
			break;

		case 3: // '\003'
			init3(cx, scope);
			break;

		case 4: // '\004'
			init4(cx, scope);
			break;

		case 5: // '\005'
			init5(cx, scope);
			break;

		case 6: // '\006'
			init6(cx, scope);
			break;

		default:
			init1(cx, scope);
			break;
		}
	}

	/**
	 * Runs the menu script top to bottom. Each global name is written with bind followed by
	 * setName, so a name is stored on whichever scope object bind finds for it.
	 */
	private static Object runScript(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		// initScript declares the script's top-level names in scope before any bind below looks
		// them up. The names come from getParamOrVarCount and getParamOrVarName for this id.
		ScriptRuntime.initScript(nf, thisObj, cx, scope, false);
		// win is set to Titanium.UI.currentWindow. Every later "win" lookup, including the final
		// add, reads it back by name.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), 
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), 
				cx, scope, "win");
		// The window is limited to the two portrait orientations, PORTRAIT and UPSIDE_PORTRAIT,
		// given as a JavaScript array literal.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
			ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope)
		}, null, 0, cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "backgroundImage", "background.png", cx);
		// pWidth takes the platform display width unchanged.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"), 
				ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), 
						"platformWidth", cx, scope), 
				cx, scope, "pWidth");
		
		// pHeight is the platform height minus heightReduction, and both sides go through toNumber
		// first so the subtraction is numeric. For example, a platformHeight of 960 gives 960 - 40
		// = 920.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"), 
				OptRuntime.wrapDouble(
					ScriptRuntime.toNumber(
						ScriptRuntime.getObjectProp(
								ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), 
								"platformHeight", cx, scope)
						) - ScriptRuntime.toNumber(heightReduction)
					), 
				cx, scope, "pHeight");
		/* Deal with iPhone */
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "name", cx, scope), "iPhone OSdontmatch")) 
		{
			// When Platform.name compares loosely equal to the literal above, both globals are
			// reassigned from the raw display values. That undoes the 40-unit reduction on
			// pHeight.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"), 
					ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), 
							"platformWidth", cx, scope), 
					cx, scope, "pWidth");
			
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"), 
					ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), 
							"platformHeight", cx, scope), 
					cx, scope, "pHeight");
		}
		
		// Ti.include runs layout.js before any view is built. The getx, gety, getw and geth calls
		// below are looked up by name in scope only after this include. getPropFunctionAndThis
		// stores the receiver, and lastStoredScriptable must read it immediately, before another
		// lookup replaces it; every call in this method keeps that pairing.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "layout.js", cx, scope);
		{
			// The base view has left, top, right and bottom all at 0, so it spans the window.
			// Every image below is added to it, and it is attached to win only at the end.
			Object viewProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"left", "top", "right", "bottom"
			}, new Object[] {
				OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj
			}, new int[] {
				0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "baseView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), viewProps, cx, scope), cx, scope, "baseView");
		}
		{
			// The header strip image. Its left, top, width and height are the raw constants 84,
			// 34, 472 and 28, each passed through its layout function. Its height reuses gap.
			Scriptable target = ScriptRuntime.bind(cx, scope, "headerheader");
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"headerheader.png",
				OptRuntime.callName(new Object[] { headerLeft }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { inset }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { headerWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { gap }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "headerheader");
		}
		// The header strip is added to baseView before the header text, and each later image is
		// added in the order it is built.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "headerheader"), cx, scope);
		{
			// The header text image sits at raw x 34 (inset), y 120, size 571 by 83. This places
			// it below the strip, which ends at 34 + 28 = 62.
			Scriptable target = ScriptRuntime.bind(cx, scope, "headertext");
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"headertext.png",
				OptRuntime.callName(new Object[] { inset }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { headerTextTop }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { headerTextWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { headerTextHeight }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "headertext");
		}
		{
			// Registers a click listener on the header text. The same four-step pattern repeats
			// below for ids 2–6: get addEventListener with its receiver, build a mainmenu with the
			// handler's id, point outer at this script instance, then call addEventListener with
			// "click".
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "headertext"), "addEventListener", cx, scope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 1 takes the constructor's default branch to init1, and call later routes it to
			// playSoundHandler.
			mainmenu handler = new mainmenu(scope, cx, 1);
			handler.outer = nf;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "headertext"), cx, scope);
		{
			// The three menu buttons are all bound under the empty name. Each button's listener
			// registration and its add to baseView must therefore run before the next button
			// rebinds that name, or they would act on the wrong image.
			Scriptable target = ScriptRuntime.bind(cx, scope, "");
			// New-game button at raw x 28 (gap), y 232, size 584 by 142, so its bottom edge is at
			// 232 + 142 = 374.
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"01_newgame.png",
				OptRuntime.callName(new Object[] { gap }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { buttonTop }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { buttonWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { buttonHeight }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "");
		}
		{
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, ""), "addEventListener", cx, scope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 2 routes to newGameHandler.
			mainmenu handler = new mainmenu(scope, cx, 2);
			handler.outer = nf;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, ""), cx, scope);
		{
			Scriptable target = ScriptRuntime.bind(cx, scope, "");
			// Top-scores button at raw y 396, which is 22 below the new-game button's bottom at
			// 374. It keeps the same x, width and height.
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"02_topscores.png",
				OptRuntime.callName(new Object[] { gap }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { topScoresTop }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { buttonWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { buttonHeight }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "");
		}
		{
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, ""), "addEventListener", cx, scope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 3 routes to highScoresHandler.
			mainmenu handler = new mainmenu(scope, cx, 3);
			handler.outer = nf;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, ""), cx, scope);
		{
			Scriptable target = ScriptRuntime.bind(cx, scope, "");
			// About button at raw y 560 = 396 + 142 + 22, keeping the same 164-unit step between
			// buttons. Its bottom is at 702.
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"03_about.png",
				OptRuntime.callName(new Object[] { gap }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { aboutTop }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { buttonWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { buttonHeight }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "");
		}
		{
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, ""), "addEventListener", cx, scope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 4 routes to aboutHandler.
			mainmenu handler = new mainmenu(scope, cx, 4);
			handler.outer = nf;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, ""), cx, scope);
		{
			// First logo at raw x 30, y 729 (27 below the about button's bottom at 702), size 372
			// by 200.
			Scriptable target = ScriptRuntime.bind(cx, scope, "aihalogo");
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"aihalogo.png",
				OptRuntime.callName(new Object[] { partnerLogoLeft }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { logoTop }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { partnerLogoWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { logoHeight }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "aihalogo");
		}
		{
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aihalogo"), "addEventListener", cx, scope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 5 routes to the handler that opens the first external page.
			mainmenu handler = new mainmenu(scope, cx, 5);
			handler.outer = nf;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "aihalogo"), cx, scope);
		{
			Scriptable target = ScriptRuntime.bind(cx, scope, "noblecanarylogo");
			// Second logo shares logoTop and logoHeight with the first. Its left of 432 is 30 +
			// 372 + 30, leaving a 30-unit gap after the first logo.
			Object imageProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "left", "top", "width", "height"
			}, new Object[] {
				"obvoto.png",
				OptRuntime.callName(new Object[] { studioLogoLeft }, "getx", cx, scope),
				OptRuntime.callName(new Object[] { logoTop }, "gety", cx, scope),
				OptRuntime.callName(new Object[] { studioLogoWidth }, "getw", cx, scope),
				OptRuntime.callName(new Object[] { logoHeight }, "geth", cx, scope)
			}, new int[] {
				0, 0, 0, 0, 0
			}, cx, scope);
			ScriptRuntime.setName(target, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), imageProps, cx, scope), cx, scope, "noblecanarylogo");
		}
		{
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "noblecanarylogo"), "addEventListener", cx, scope);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 6 routes to the handler that opens the second external page.
			mainmenu handler = new mainmenu(scope, cx, 6);
			handler.outer = nf;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "noblecanarylogo"), cx, scope);
		// baseView goes into win only after all its children are in place. The script's result is
		// whatever win.add returns.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "baseView"), cx, scope);
	}

	/**
	 * Click handler for the header text: each click creates a new sound object from
	 * monkeynoise.wav and plays it at once.
	 */
	private static Object playSoundHandler(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		// Globals are resolved through the scope recorded at construction rather than the scope
		// argument, so the handler sees the same Titanium names as the script that created it.
		Scriptable parentScope = nf.getParentScope();
		Object params[] = args;
		// If the event arrives with no arguments, padArguments extends the array to one element so
		// params[0] can be read without an index error. The handlers below repeat this guard.
		if (args.length < 1)
			params = ScriptRuntime.padArguments(args, 1);
		Object event = params[0];
		{
			Object soundProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url"
			}, new Object[] {
				"monkeynoise.wav"
			}, new int[] {
				0
			}, cx, parentScope);
			OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Media", cx, parentScope), "createSound", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), soundProps, cx, parentScope), "play", cx, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Click handler for the new-game button. It may save the current window size as app properties
	 * and then opens newgame.js in a new fullscreen window.
	 */
	private static Object newGameHandler(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		Scriptable parentScope = nf.getParentScope();
		Object params[] = args;
		if (args.length < 1)
			params = ScriptRuntime.padArguments(args, 1);
		Object event = params[0];
		// Height and width are read from currentWindow.size each time the handler runs, not from
		// the pHeight and pWidth globals set by runScript.
		Object height = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "size", cx, parentScope), "height", cx, parentScope);

		Object width = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "size", cx, parentScope), "width", cx, parentScope);

		// cmp_LT(minWindowSize, height) is true only when 100 < height. For example, a height of
		// 480 stores both values, while 100 or 0 stores nothing and leaves whatever the properties
		// already held.
		if (ScriptRuntime.cmp_LT(minWindowSize, height)) 
		{
			// setInt saves height under the property key "pHeight" and width under "pWidth", so a
			// window opened next can read the sizes by those keys.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "pHeight", height, cx, parentScope);
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "pWidth", width, cx, parentScope);
		}
		{
			// The window is created with its url set to the script to load, and fullscreen set to
			// true. open is then called on the result.
			Object windowProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "fullscreen"
			}, new Object[] {
				"newgame.js", Boolean.TRUE
			}, new int[] {
				0, 0
			}, cx, parentScope);
			OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), windowProps, cx, parentScope), "open", cx, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Same steps as newGameHandler, with the same 100 < height condition for saving the size, but
	 * it opens highscores.js.
	 */
	private static Object highScoresHandler(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		Scriptable parentScope = nf.getParentScope();
		Object params[] = args;
		if (args.length < 1)
			params = ScriptRuntime.padArguments(args, 1);
		Object event = params[0];
		Object height = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "size", cx, parentScope), "height", cx, parentScope);

		Object width = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "size", cx, parentScope), "width", cx, parentScope);
		if (ScriptRuntime.cmp_LT(minWindowSize, height))
		{
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "pHeight", height, cx, parentScope);
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "pWidth", width, cx, parentScope);
		}
		{
			Object windowProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "fullscreen"
			}, new Object[] {
				"highscores.js", Boolean.TRUE
			}, new int[] {
				0, 0
			}, cx, parentScope);
			OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), windowProps, cx, parentScope), "open", cx, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Same steps as newGameHandler, with the same 100 < height condition for saving the size, but
	 * it opens about.js.
	 */
	private static Object aboutHandler(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		Scriptable parentScope = nf.getParentScope();
		Object params[] = args;
		if (args.length < 1)
			params = ScriptRuntime.padArguments(args, 1);
		Object event = params[0];
		Object height = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "size", cx, parentScope), "height", cx, parentScope);

		Object width = ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentWindow", cx, parentScope), "size", cx, parentScope), "width", cx, parentScope);
		if (ScriptRuntime.cmp_LT(minWindowSize, height))
		{
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "pHeight", height, cx, parentScope);
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "pWidth", width, cx, parentScope);
		}
		{
			Object windowProps = ScriptRuntime.newObjectLiteral(new Object[] {
				"url", "fullscreen"
			}, new Object[] {
				"about.js", Boolean.TRUE
			}, new int[] {
				0, 0
			}, cx, parentScope);
			OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), windowProps, cx, parentScope), "open", cx, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Click handler for the first logo: it passes a fixed address to Titanium.Platform.openURL and
	 * returns undefined. The event argument is read but not otherwise used.
	 */
	private static Object openAihaHandler(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		Scriptable parentScope = nf.getParentScope();
		Object params[] = args;
		if (args.length < 1)
			params = ScriptRuntime.padArguments(args, 1);
		Object event = params[0];
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "http://www.aiha.example/", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Click handler for the second logo: it does the same as the first-logo handler but with a
	 * different fixed address.
	 */
	private static Object openMakerSiteHandler(mainmenu nf, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		Scriptable parentScope = nf.getParentScope();
		Object params[] = args;
		if (args.length < 1)
			params = ScriptRuntime.padArguments(args, 1);
		Object event = params[0];
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "http://www.brightfinch.example/", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Each init method only calls initScriptFunction, which records the given scope as this
	 * function's parent scope. getParentScope in the handlers depends on that.
	 */
	private final void init1(Context context, Scriptable scriptable)
	{
		initScriptFunction(context, scriptable);
	}

	private final void init2(Context context, Scriptable scriptable)
	{
		initScriptFunction(context, scriptable);
	}

	private final void init3(Context context, Scriptable scriptable)
	{
		initScriptFunction(context, scriptable);
	}

	private final void init4(Context context, Scriptable scriptable)
	{
		initScriptFunction(context, scriptable);
	}

	private final void init5(Context context, Scriptable scriptable)
	{
		initScriptFunction(context, scriptable);
	}

	private final void init6(Context context, Scriptable scriptable)
	{
		initScriptFunction(context, scriptable);
	}

	/**
	 * Entry point: TiScriptRunner runs a fresh id-0 instance, which is the top-level menu script.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new mainmenu(), args);
	}

	@Override
	public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
	{
		// Without an active top-level call, doTopCall sets one up and calls back into call, which
		// then takes the branch below.
		if(!ScriptRuntime.hasTopCall(context)) 
		{
			return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
		}
		else
		{
			// Ids 1–6 dispatch to their handlers. Any other id, including 0, runs the whole menu
			// script.
			switch(id)
			{
			case 1: // '\001'
				return playSoundHandler(this, context, scope, thisObj, args);

			case 2: // '\002'
				return newGameHandler(this, context, scope, thisObj, args);

			case 3: // '\003'
				return highScoresHandler(this, context, scope, thisObj, args);

			case 4: // '\004'
				return aboutHandler(this, context, scope, thisObj, args);

			case 5: // '\005'
				return openAihaHandler(this, context, scope, thisObj, args);

			case 6: // '\006'
				return openMakerSiteHandler(this, context, scope, thisObj, args);
			}
			return runScript(this, context, scope, thisObj, args);
		}
	}

	@Override
	public final Object exec(Context context, Scriptable scriptable)
	{
		// exec uses the given scriptable as both scope and this, and passes null args. runScript
		// never reads args, so this works for the top-level script.
		return call(context, scriptable, scriptable, null);
	}

	@Override
	public String getEncodedSource()
	{
		String s = "";
		// Each id selects its own character range of s. The handler ranges lie inside the default
		// range used by the top-level script.
		switch(id) 
		{
		default:
			return s.substring(0, 3309);	// overall file length
		case 2: // '\002'
			return s.substring(1253, 1579);

		case 3: // '\003'
			return s.substring(1789, 2118);

		case 4: // '\004'
			return s.substring(2324, 2648);

		case 5: // '\005'
			return s.substring(2864, 2931);

		case 6: // '\006'
			return s.substring(3169, 3243);

		case 1: // '\001'
			return s.substring(938, 1038);
		}
	}

	@Override
	public String getFunctionName()
	{
		// Every id returns s here, since the switch has only a default branch.
		String s = "";
		switch(id)
		{
		default:
			return s;
		}
	}

	@Override
	public int getLanguageVersion()
	{
		// 0 is Rhino's default language version.
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		// Slot counts per role: 11 for the top-level script (indices 0–10 in getParamOrVarName), 4
		// for ids 2–4, 2 for id 1, and 1 for ids 5 and 6. Each count includes the single event
		// parameter reported by getParamCount.
		switch(id)
		{
		case 2: // '\002'
			return 4;

		case 3: // '\003'
			return 4;

		case 4: // '\004'
			return 4;

		case 5: // '\005'
			return 1;

		case 6: // '\006'
			return 1;

		case 1: // '\001'
			return 2;
		}
		return 11;
	}

	@Override
	public int getParamCount()
	{
		// Each handler id takes one declared parameter, the event. The top-level script takes
		// none.
		switch(id)
		{
		case 1: // '\001'
		case 2: // '\002'
		case 3: // '\003'
		case 4: // '\004'
		case 5: // '\005'
		case 6: // '\006'
			return 1;
		}
		return 0;
	}

	@Override
	public boolean getParamOrVarConst(int i)
	{
		// Each branch's if has an empty body, so the result is false for every id and index: no
		// parameter or variable is reported as constant.
		switch(id)
		{
		case 2: // '\002'
			if(i == 0);
			break;

		case 3: // '\003'
			if(i == 0);
			break;

		case 4: // '\004'
			if(i == 0);
			break;

		case 5: // '\005'
			if(i == 0);
			break;

		case 6: // '\006'
			if(i == 0);
			break;

		case 1: // '\001'
			if(i == 0);
			break;

		default:
			if(i == 0);
			break;
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int i)
	{
		// Names by slot index, which initScript uses when declaring names. For the top-level
		// script, index 0 is "win", and indices 3, 4, 5, 9 and 10 match the names runScript binds
		// for the base view, header images and logos.
		switch(id)
		{
		case 2: // '\002'
			switch(i)
			{
			case 0: // '\0'
				return "";

			case 1: // '\001'
				return "";

			case 2: // '\002'
				return "";

			case 3: // '\003'
				return "";
			}
			return "";

		case 3: // '\003'
			switch(i)
			{
			case 0: // '\0'
				return "";

			case 1: // '\001'
				return "";

			case 2: // '\002'
				return "";

			case 3: // '\003'
				return "";
			}
			return "";

		case 4: // '\004'
			switch(i)
			{
			case 0: // '\0'
				return "";

			case 1: // '\001'
				return "";

			case 2: // '\002'
				return "";

			case 3: // '\003'
				return "";
			}
			return "";

		case 5: // '\005'
			return "";

		case 6: // '\006'
			return "";

		// Id 1 has two slots: index 0 for its parameter and index 1 named "player".
		case 1: // '\001'
			switch(i)
			{
			case 0: // '\0'
				return "";

			case 1: // '\001'
				return "player";
			}
			return "";

		default:
			switch(i)
			{
			case 1: // '\001'
				return "";

			case 2: // '\002'
				return "";

			case 3: // '\003'
				return "baseView";

			case 4: // '\004'
				return "headerheader";

			case 5: // '\005'
				return "headertext";

			case 6: // '\006'
				return "";

			case 7: // '\007'
				return "";

			case 8: // '\b'
				return "";

			case 9: // '\t'
				return "aihalogo";

			case 10: // '\n'
				return "noblecanarylogo";
			}
			return "win";
		}
	}
	
    /**
     * Subtracted from platformHeight when runScript computes pHeight.
     */
    private static Integer heightReduction = new Integer(40);
    /**
     * Raw layout constants. They go through getx, gety, getw or geth before reaching a view; the
     * button tops step by 164 (232, 396, 560) and logoTop sits below the last button.
     */
    private static Integer headerLeft = new Integer(84);
    private static Integer inset = new Integer(34);
    private static Integer headerWidth = new Integer(472);
    private static Integer gap = new Integer(28);
    private static Integer headerTextTop = new Integer(120);
    private static Integer headerTextWidth = new Integer(571);
    private static Integer headerTextHeight = new Integer(83);
    private static Integer buttonTop = new Integer(232);
    private static Integer buttonWidth = new Integer(584);
    private static Integer buttonHeight = new Integer(142);
    private static Integer topScoresTop = new Integer(396);
    private static Integer aboutTop = new Integer(560);
    private static Integer partnerLogoLeft = new Integer(30);
    private static Integer logoTop = new Integer(729);
    private static Integer partnerLogoWidth = new Integer(372);
    private static Integer logoHeight = new Integer(200);
    private static Integer studioLogoLeft = new Integer(432);
    private static Integer studioLogoWidth = new Integer(179);
    /**
     * Lower bound used by the three window-opening handlers: the current window height must be
     * strictly greater than this before the size is saved as properties.
     */
    private static Integer minWindowSize = new Integer(100);
    
    /**
     * Set on every handler instance to the script instance that created it.
     */
    private mainmenu outer;
    private Object extraArgs[];
    /**
     * Selects this instance's role: 0 for the top-level script, 1–6 for the click handlers. It is
     * set once in a constructor and read by call and every metadata method.
     */
    private int id;
    
}
