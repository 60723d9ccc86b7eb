/*
 * Builds a high-scores screen for a Titanium app: it sets up the current window, reads or defaults
 * the usable pixel size, loads layout.js, and then lays out a header, a title and five score rows,
 * each with a background image and two labels. It then opens the bundled scores.db database and
 * copies the five highest scores and their dates into those labels in descending order. Finally it
 * attaches the finished view to the window. One Rhino NativeFunction class serves two entry points
 * chosen by functionId: 0 runs the whole screen script, and 1 is the header's click handler, which
 * closes the window. The handler finds `win` by name in the scope where the script bound it, so
 * the script body must run before any click can be handled.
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
 * One class serves as both the compiled screen script and its nested click handler; call() and the
 * metadata getters switch on functionId to answer for whichever one an instance stands for.
 */
public class highscores extends NativeFunction implements Script {
	/**
	 * Subtracted from Ti.Platform.displayCaps.platformWidth to give the default for the pWidth
	 * property.
	 */
	private static Integer widthMargin = new Integer(10);
	/**
	 * Subtracted from platformHeight to give the default for the pHeight property.
	 */
	private static Integer heightMargin = new Integer(40);
	private static Integer headerWidth = new Integer(640);
	/**
	 * Reused as the height of the header, of every score background and of every score label, and
	 * also as the title's top, so the title starts right where the 96-unit header ends.
	 */
	private static Integer rowHeight = new Integer(96);
	private static Integer titleLeft = new Integer(34);
	private static Integer titleWidth = new Integer(571);
	private static Integer titleHeight = new Integer(90);
	private static Integer titleFontSize = new Integer(28);
	private static Integer scoreLeft = new Integer(30);
	/**
	 * Row tops step by about 120 (185, 305, 424, 544, 664), so with rowHeight 96 each row leaves a
	 * gap of roughly 24 above the next.
	 */
	private static Integer row1Top = new Integer(185);
	private static Integer scoreWidth = new Integer(584);
	private static Integer row2Top = new Integer(305);
	private static Integer row3Top = new Integer(424);
	private static Integer row4Top = new Integer(544);
	private static Integer row5Top = new Integer(664);
	/**
	 * Score text spans 60 to 260 and the date spans 288 to 588, so both fit inside the 30 to 614
	 * background drawn behind each row.
	 */
	private static Integer textLeft = new Integer(60);
	private static Integer textWidth = new Integer(200);
	private static Integer textFontSize = new Integer(52);
	private static Integer dateLeft = new Integer(288);
	private static Integer dateWidth = new Integer(300);
	private static Integer dateFontSize = new Integer(22);
	/**
	 * two through five are compared with the running scorenum to pick which row's labels a
	 * database row fills.
	 */
	private static Integer two = new Integer(2);
	private static Integer three = new Integer(3);
	private static Integer four = new Integer(4);
	private static Integer five = new Integer(5);
	private Object[] regExps;
	private highscores outer;
	/**
	 * 0 selects the screen script (runScript), 1 selects the click handler (closeWindow); any
	 * other value is treated like 0 by call().
	 */
	private int functionId;

	/**
	 * Runs the whole screen once. Every JS variable it creates is stored by name in scope through
	 * bind and setName, not in Java locals, so later code and the click handler can look the
	 * widgets up again by name.
	 */
	private static Object runScript(highscores self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Rhino's initScript walks getParamAndVarCount and getParamOrVarName to declare the
		// script's top-level variables in scope, so that table and the count of 26 must stay in
		// step with the names this body uses.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		Object result = Undefined.instance;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
		// Restricts the window to portrait and upside-down portrait, matching a layout built from
		// fixed vertical row positions.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "backgroundImage", "background.png", cx);
		// Properties.getInt returns the stored pWidth if there is one and otherwise the default;
		// e.g. with platformWidth 720 and no stored value, pWidth becomes 720 - 10 = 710.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "pWidth", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope)) - ScriptRuntime.toNumber(widthMargin)), cx, scope), cx, scope, "pWidth");
		// Same pattern for height: platformHeight 1280 with no stored value gives pHeight 1280 -
		// 40 = 1240.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "pHeight", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformHeight", cx, scope)) - ScriptRuntime.toNumber(heightMargin)), cx, scope), cx, scope, "pHeight");
		// getx, gety, getw and geth are called by name from here on, so this include must stay
		// ahead of the first widget built with them; pWidth and pHeight are already set by this
		// point.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "layout.js", cx, scope);
		// With all four edges at 0 the base view fills the window; every widget is added to it,
		// and it is attached to the window only at the end.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "baseView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "left", "top", "right", "bottom" }, new Object[] { OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj }, new int[] { 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "baseView");
		// The header sits at the layout origin (getx(0), gety(0)) with size 640 by 96 passed
		// through getw and geth.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "aboutheader"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "left", "top", "width", "height" }, new Object[] { "about_header.png", OptRuntime.callName(new Object[] { OptRuntime.zeroObj }, "getx", cx, scope), OptRuntime.callName(new Object[] { OptRuntime.zeroObj }, "gety", cx, scope), OptRuntime.callName(new Object[] { headerWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope) }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "aboutheader");
		Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aboutheader"), "addEventListener", cx, scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// clicking the header closes the window
		highscores clickHandler = new highscores(scope, cx, 1);
		clickHandler.outer = self;
		// Registers the handler object itself as the JS click listener; Rhino invokes it through
		// call().
		OptRuntime.call2(addEventListener, listenerThis, "click", clickHandler, cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "aboutheader"), cx, scope);
		// The title's font size goes through geth like the heights, so the text scales with the
		// same vertical factor as the rows it sits above.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "yourtopscores"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "yourtopscores", "Your Top Scores", OptRuntime.callName(new Object[] { titleLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "gety", cx, scope), OptRuntime.callName(new Object[] { titleWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { titleHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { titleFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "center" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "yourtopscores");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "yourtopscores"), cx, scope);
		// First of five identical background images that differ only in their top (row1Top through
		// row5Top); each must be added to baseView before the labels for its row so the labels
		// draw on top of it.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "left", "top", "width", "height" }, new Object[] { "scorebackground.png", OptRuntime.callName(new Object[] { scoreLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row1Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { scoreWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope) }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "score1");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "score1"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "left", "top", "width", "height" }, new Object[] { "scorebackground.png", OptRuntime.callName(new Object[] { scoreLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row2Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { scoreWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope) }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "score2");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "score2"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score3"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "left", "top", "width", "height" }, new Object[] { "scorebackground.png", OptRuntime.callName(new Object[] { scoreLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row3Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { scoreWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope) }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "score3");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "score3"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score4"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "left", "top", "width", "height" }, new Object[] { "scorebackground.png", OptRuntime.callName(new Object[] { scoreLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row4Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { scoreWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope) }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "score4");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "score4"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score5"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "left", "top", "width", "height" }, new Object[] { "scorebackground.png", OptRuntime.callName(new Object[] { scoreLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row5Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { scoreWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope) }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "score5");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "score5"), cx, scope);
		// Score labels are left-aligned at textLeft, the date labels are right-aligned at
		// dateLeft, and both share the row's top and height. The five pairs are filled in later by
		// the query loop, so they are created with no score text.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoretext1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoretext1", "", OptRuntime.callName(new Object[] { textLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row1Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { textWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { textFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoretext1");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoretext1"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoredate1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoredate1", "", OptRuntime.callName(new Object[] { dateLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row1Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { dateWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { dateFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "right" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoredate1");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoredate1"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoretext2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoretext2", "", OptRuntime.callName(new Object[] { textLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row2Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { textWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { textFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoretext2");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoretext2"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoredate2"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoredate2", "", OptRuntime.callName(new Object[] { dateLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row2Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { dateWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { dateFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "right" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoredate2");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoredate2"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoretext3"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoretext3", "", OptRuntime.callName(new Object[] { textLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row3Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { textWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { textFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoretext3");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoretext3"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoredate3"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoredate3", "", OptRuntime.callName(new Object[] { dateLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row3Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { dateWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { dateFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "right" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoredate3");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoredate3"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoretext4"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoretext4", "", OptRuntime.callName(new Object[] { textLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row4Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { textWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { textFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoretext4");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoretext4"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoredate4"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoredate4", "", OptRuntime.callName(new Object[] { dateLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row4Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { dateWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { dateFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "right" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoredate4");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoredate4"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoretext5"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoretext5", "", OptRuntime.callName(new Object[] { textLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row5Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { textWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { textFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "left" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoretext5");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoretext5"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scoredate5"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "", "text", "left", "top", "width", "height", "color", "font", "textAlign" }, new Object[] { "scoredate5", "", OptRuntime.callName(new Object[] { dateLeft }, "getx", cx, scope), OptRuntime.callName(new Object[] { row5Top }, "gety", cx, scope), OptRuntime.callName(new Object[] { dateWidth }, "getw", cx, scope), OptRuntime.callName(new Object[] { rowHeight }, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight", "fontFamily" }, new Object[] { OptRuntime.callName(new Object[] { dateFontSize }, "geth", cx, scope), "bold", "Futura" }, new int[] { 0, 0, 0 }, cx, scope), "right" }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scoredate5");
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scoredate5"), cx, scope);
		// Titanium.Database.install opens the database named scores.db, installing the bundled
		// scores.db file under that name first if needed.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "db"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Database", cx, scope), "install", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "scores.db", "scores.db", cx, scope), cx, scope, "db");
		// Ordering by score descending and limiting to 5 means the first row is the best score and
		// no more than five rows ever reach the loop.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "SELECT score, date FROM scores order by score desc LIMIT 5", cx, scope), cx, scope, "rows");
		// Row counter, 1-based, naming which pair of labels the current database row fills.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scorenum"), OptRuntime.oneObj, cx, scope, "scorenum");

		// Runs once per result row; on an empty table isValidRow is false at once and every label
		// keeps the text it was created with.
		while (ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "isValidRow", cx, scope))) {
			// Column 0 is score and column 1 is date, matching the order of the SELECT list.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "field", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), cx, scope, "score");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datetext"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "field", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.oneObj, cx, scope), cx, scope, "datetext");
			// The nested tests act as a switch on scorenum. ScriptRuntime.eq uses JS loose
			// equality, so the Double produced by the increment (e.g. 2.0) still matches the
			// Integer constant two.
			if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "scorenum"), OptRuntime.oneObj)) {
				if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "scorenum"), two)) {
					if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "scorenum"), three)) {
						if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "scorenum"), four)) {
							// A counter above 5 ends the loop; with LIMIT 5 the counter reaches 6
							// only after the last row has already been handled.
							if(!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "scorenum"), five)) {
								break;
							}

							ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoretext5"), "text", ScriptRuntime.name(cx, scope, "score"), cx);
							ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoredate5"), "text", ScriptRuntime.name(cx, scope, "datetext"), cx);
						} else {
							ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoretext4"), "text", ScriptRuntime.name(cx, scope, "score"), cx);
							ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoredate4"), "text", ScriptRuntime.name(cx, scope, "datetext"), cx);
						}
					} else {
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoretext3"), "text", ScriptRuntime.name(cx, scope, "score"), cx);
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoredate3"), "text", ScriptRuntime.name(cx, scope, "datetext"), cx);
					}
				} else {
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoretext2"), "text", ScriptRuntime.name(cx, scope, "score"), cx);
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoredate2"), "text", ScriptRuntime.name(cx, scope, "datetext"), cx);
				}
			} else {
				ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoretext1"), "text", ScriptRuntime.name(cx, scope, "score"), cx);
				ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "scoredate1"), "text", ScriptRuntime.name(cx, scope, "datetext"), cx);
			}

			// Advancing the counter after the labels are filled keeps row N paired with label N;
			// e.g. with three rows, pairs 1 to 3 are filled and pairs 4 and 5 stay as created.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scorenum"), ScriptRuntime.add(ScriptRuntime.name(cx, scope, "scorenum"), OptRuntime.oneObj, cx), cx, scope, "scorenum");
			// Without next() the cursor never moves and isValidRow stays true, so this call is
			// what ends the loop.
			OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "next", cx, scope);
		}

		// The result set is closed before the database that produced it.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "close", cx, scope);
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);
		// Attaching baseView only after the labels are filled means the window first appears with
		// scores already in place; the add() call's return value becomes the script's result.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "baseView"), cx, scope);
	}

	/**
	 * Click handler body. It looks up win in the handler's own parent scope (the scope passed to
	 * the constructor), not in the caller's scope, so it reaches the window the screen script
	 * bound.
	 */
	private static Object closeWindow(highscores self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = self.getParentScope();
		// padArguments fills a missing first argument with undefined, so a click delivered with no
		// event object does not index past the array.
		Object event = (args.length < 1?ScriptRuntime.padArguments(args, 1):args)[0];
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
		return Undefined.instance;
	}

	/**
	 * Used by main; it leaves functionId at 0 so the instance runs the screen script, and it does
	 * not call initFunction because a top-level script receives its scope through exec.
	 */
	public highscores() {
		this.functionId = 0;
	}

	/**
	 * Used for nested functions: it stores the id first, then initScriptFunction attaches the
	 * function to scope as its parent scope.
	 */
	public highscores(Scriptable scope, Context cx, int id) {
		this.functionId = id;
		this.initFunction(cx, scope);
	}

	private final void initFunction(Context cx, Scriptable scope) {
		this.initScriptFunction(cx, scope);
	}

	/**
	 * Hands a script-mode instance to TiScriptRunner, which drives it through the Script
	 * interface.
	 */
	public static void main(String[] args) {
		TiScriptRunner.main(new highscores(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;
		if(!ScriptRuntime.hasTopCall(cx)) {
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else {
			// Only id 1 is the click handler; every other id, including 0 from the no-argument
			// constructor, runs the full screen script.
			switch(this.functionId) {
			case 1:
				result = closeWindow(this, cx, scope, thisObj, args);
				break;
			default:
				result = runScript(this, cx, scope, thisObj, args);
			}
		}

		return result;
	}

	@Override
	public final Object exec(Context cx, Scriptable scope) {
		return this.call(cx, scope, scope, null);
	}

	@Override
	public String getEncodedSource() {
		String source;
		switch(this.functionId) {
		case 1:
			source = "".substring(672, 699);
			break;
		default:
			source = "".substring(0, 5727);
		}

		return source;
	}

	@Override
	public String getFunctionName() {
		switch(this.functionId) {
		default:
			return "";
		}
	}

	@Override
	public int getLanguageVersion() {
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		int count;
		switch(this.functionId) {
		case 1:
			count = 1;
			break;
		default:
			count = 26;
		}

		return count;
	}

	@Override
	public int getParamCount() {
		int count;
		switch(this.functionId) {
		case 1:
			count = 1;
			break;
		default:
			count = 0;
		}

		return count;
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		switch(this.functionId) {
		case 1:
			break;
		default:
			switch(index) {
			default:
				return false;
			}
		}

		return false;
	}

	@Override
	public String getParamOrVarName(int index) {
		String name;
		switch(this.functionId) {
		case 1:
			name = "";
			break;
		default:
			switch(index) {
			case 1:
				name = "";
				break;
			case 2:
				name = "";
				break;
			case 3:
				name = "baseView";
				break;
			case 4:
				name = "aboutheader";
				break;
			case 5:
				name = "yourtopscores";
				break;
			case 6:
				name = "score1";
				break;
			case 7:
				name = "score2";
				break;
			case 8:
				name = "score3";
				break;
			case 9:
				name = "score4";
				break;
			case 10:
				name = "score5";
				break;
			case 11:
				name = "scoretext1";
				break;
			case 12:
				name = "scoredate1";
				break;
			case 13:
				name = "scoretext2";
				break;
			case 14:
				name = "scoredate2";
				break;
			case 15:
				name = "scoretext3";
				break;
			case 16:
				name = "scoredate3";
				break;
			case 17:
				name = "scoretext4";
				break;
			case 18:
				name = "scoredate4";
				break;
			case 19:
				name = "scoretext5";
				break;
			case 20:
				name = "scoredate5";
				break;
			case 21:
				name = "";
				break;
			case 22:
				name = "rows";
				break;
			case 23:
				name = "scorenum";
				break;
			case 24:
				name = "score";
				break;
			case 25:
				name = "datetext";
				break;
			default:
				name = "win";
			}
		}

		return name;
	}
}
