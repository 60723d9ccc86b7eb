/*
 * Builds a score results screen in a Titanium app as a Rhino function object. The main body (id 0)
 * reads the saved score and screen size from app properties, lays out a header, a score label, a
 * tier image and two button images on one base view, and logs the score with a formatted timestamp
 * to a SQLite table. It then adds that view to the current window. Two more instances of the same
 * class, with ids 1 and 2, are registered as click handlers. call dispatches on id, so one class
 * serves all three bodies. The handlers look up names such as win in their parent scope, so
 * runScript must have bound those names before any click fires.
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
 * One class carries three script bodies, chosen by id: 0 is the screen setup in runScript, 1
 * closes the window, and 2 opens the high score window. Extending NativeFunction lets handler
 * instances be passed to addEventListener as JavaScript functions. Implementing Script lets the id
 * 0 instance be run as a whole script through exec.
 */
public class result extends NativeFunction implements Script
{
    /**
     * Selects which body call runs and which metadata the getters report. It is fixed at
     * construction and never changed afterwards.
     */
    private int id;
    /**
     * Set only on the handler instances (ids 1 and 2) and points back to the id 0 instance that
     * created them. The handlers themselves resolve names through getParentScope, not through this
     * field.
     */
    private result parentScript;
    private Object[] extraArgs;
    /**
     * Layout numbers in design pixels, boxed as Integers so they can be passed straight into
     * JavaScript calls. The two insets are subtracted from the display size when computing the
     * default pWidth and pHeight. The remaining values go through getx, gety, getw or geth before
     * they become widget geometry.
     */
    private static Integer WIDTH_INSET = new Integer(10);
    private static Integer HEIGHT_INSET = new Integer(40);
    private static Integer HEADER_WIDTH = new Integer(640);
    private static Integer HEADER_HEIGHT = new Integer(96);
    private static Integer COMPLETE_X = new Integer(67);
    private static Integer COMPLETE_Y = new Integer(120);
    private static Integer COMPLETE_WIDTH = new Integer(267);
    private static Integer COMPLETE_HEIGHT = new Integer(74);
    /**
     * Serves both as the noon threshold and as the value that replaces hour 0, so midnight reads
     * 12 AM and noon reads 12 PM.
     */
    private static Integer HOUR_OFFSET = new Integer(12);
    private static Integer TEN_MINUTES = new Integer(10);
    /**
     * The four score tiers are compared with strict greater-than against score, so a score exactly
     * on a boundary falls into the lower tier. For example, 700 is not above 700.
     */
    private static Integer SCORE_TIER_HIGH = new Integer(700);
    private static Integer RESULT_Y = new Integer(212);
    private static Integer RESULT_HEIGHT = new Integer(453);
    private static Integer SCORE_TIER_MID = new Integer(500);
    private static Integer SCORE_TIER_LOW = new Integer(400);
    private static Integer SCORE_TIER_MIN = new Integer(300);
    private static Integer MONKEY_X = new Integer(148);
    private static Integer MONKEY_Y = new Integer(216);
    private static Integer MONKEY_WIDTH = new Integer(362);
    private static Integer MONKEY_HEIGHT = new Integer(462);
    private static Integer YOURSCORE_X = new Integer(354);
    private static Integer YOURSCORE_Y = new Integer(94);
    private static Integer YOURSCORE_WIDTH = new Integer(264);
    private static Integer YOURSCORE_HEIGHT = new Integer(119);
    private static Integer FONT_SIZE = new Integer(92);
    private static Integer BUTTON_X = new Integer(105);
    private static Integer NEWGAME_Y = new Integer(687);
    private static Integer BUTTON_WIDTH = new Integer(428);
    private static Integer BUTTON_HEIGHT = new Integer(110);
    private static Integer TOPSCORES_Y = new Integer(820);

    /**
     * Body of the id 0 script. Every variable it creates (win, pWidth, score, baseView and so on)
     * is bound as a name in scope rather than held as a Java local. The handlers later read those
     * names back through their parent scope. Widgets are attached to baseView one by one, and
     * baseView is added to win only at the very end. The value returned is whatever win.add
     * returns.
     */
    private static Object runScript(result script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Sets up the script's top-level declarations in the given scope before any name is bound
        // or read.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // Stays undefined unless the final win.add call is reached and assigns its result.
        Object result = Undefined.instance;
        // Binds win to Titanium.UI.currentWindow. Every widget ends up in this window, and handler
        // 1 closes it later by looking up the same name.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
        // Restricts the window to the two portrait orientations by assigning a two-element array
        // literal.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope)}, null, 0, cx, scope), cx);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "backgroundImage", "background.png", cx);
        // getInt returns the stored pWidth property when there is one; otherwise it falls back to
        // the display width minus WIDTH_INSET. For example, a platformWidth of 480 with no stored
        // value gives 470. The pHeight line below follows the same pattern with HEIGHT_INSET (40).
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "pWidth", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope)) - ScriptRuntime.toNumber(WIDTH_INSET)), cx, scope), cx, scope, "pWidth");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "pHeight", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformHeight", cx, scope)) - ScriptRuntime.toNumber(HEIGHT_INSET)), cx, scope), cx, scope, "pHeight");
        // pWidth and pHeight are bound before layout.js is included, so both names already exist
        // in scope when that file runs. getx, gety, getw and geth are looked up by name in the
        // same scope further down. If they are not defined there, the lookup raises a reference
        // error.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "layout.js", cx, scope);
        // Reads the stored score, falling back to 0 when none is set, and floors it. Everything
        // below (the database row, the tier choice and the label) uses this one value.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Math"), "floor", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "score", OptRuntime.zeroObj, cx, scope), cx, scope), cx, scope, "score");
        // Full-window container, pinned to all four edges at 0. Each widget is added to it before
        // it is attached to win.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "baseView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"left", "top", "right", "bottom"}, new Object[] {OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj}, new int[] {0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "baseView");
        // Each geometry field is produced by calling getx, gety, getw or geth with a design-pixel
        // number. Here the header sits at design origin 0,0 and is 640 by 96. The same pattern
        // repeats for every image and for the label.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "aboutheader"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"about_header.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "gety", cx, scope), OptRuntime.callName(new Object[] {HEADER_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {HEADER_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "aboutheader");
        // Clicking the header closes the window (handler id 1)
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aboutheader"), "addEventListener", cx, scope);
        // lastStoredScriptable must be read right after getPropFunctionAndThis, because the next
        // runtime lookup would overwrite the stored this value.
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // A fresh instance with id 1 takes scope as its parent scope through init1. That lets its
        // closeWindowHandler find win after this script returns.
        result handler = new result(scope, cx, 1);
        handler.parentScript = script;
        OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "aboutheader"), cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "gamecomplete"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"game_yourscore.png", OptRuntime.callName(new Object[] {COMPLETE_X}, "getx", cx, scope), OptRuntime.callName(new Object[] {COMPLETE_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {COMPLETE_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {COMPLETE_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "gamecomplete");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "gamecomplete"), cx, scope);
        // A single Date snapshot feeds both the 12-hour clock fields and the date text, so every
        // part of datetext comes from the same moment.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentTime"), ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Date"), cx, scope, ScriptRuntime.emptyArgs), cx, scope, "currentTime");
        // Each assignment below writes at index length, which appends. January therefore lands at
        // index 0 and December at 11, matching the 0-based month that getMonth returns.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "month_names"), ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Array"), cx, scope, ScriptRuntime.emptyArgs), cx, scope, "month_names");
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "January", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "February", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "March", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "April", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "May", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "June", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "July", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "August", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "September", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "October", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "November", cx);
        ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "month_names"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "month_names"), "length", cx, scope), "December", cx);
        // hours is 0 to 23 and minutes 0 to 59 here. Both are converted in place below.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "hours"), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "currentTime"), "getHours", cx, scope), cx, scope, "hours");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minutes"), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "currentTime"), "getMinutes", cx, scope), cx, scope, "minutes");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "suffix"), "AM", cx, scope, "suffix");
        // Convert to a 12-hour clock
        if (ScriptRuntime.cmp_LE(HOUR_OFFSET, ScriptRuntime.name(cx, scope, "hours"))) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "suffix"), "PM", cx, scope, "suffix");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "hours"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "hours")) - ScriptRuntime.toNumber(HOUR_OFFSET)), cx, scope, "hours");
        }
        // Covers both midnight (0 straight from getHours) and noon (12 reduced to 0 by the branch
        // above). Either way the displayed hour becomes 12.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "hours"), OptRuntime.zeroObj)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "hours"), HOUR_OFFSET, cx, scope, "hours");
        }
        // Pad single-digit minutes with a leading zero
        if (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "minutes"), TEN_MINUTES)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "minutes"), ScriptRuntime.add("0", ScriptRuntime.name(cx, scope, "minutes")), cx, scope, "minutes");
        }
        // Builds the text as month name, space, day, comma and space, full year, a newline, then
        // hours:minutes, a space and the suffix. For example, month index 2, day 5, hour 13 and
        // minute 5 give "March 5, <year>" on the first line and "1:05 PM" on the second. Adding an
        // empty string at the end makes the result a string even when all parts are numbers.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datetext"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "month_names"), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "currentTime"), "getMonth", cx, scope), cx, scope), " "), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "currentTime"), "getDate", cx, scope), cx), ", "), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "currentTime"), "getFullYear", cx, scope), cx), "\n"), ScriptRuntime.name(cx, scope, "hours"), cx), ":"), ScriptRuntime.name(cx, scope, "minutes"), cx), " "), ScriptRuntime.name(cx, scope, "suffix"), cx), ""), cx, scope, "datetext");
        // Store the score with its date in the local database
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "db"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Database", cx, scope), "install", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "scores.db", "scores.db", cx, scope), cx, scope, "db");
        // Date text and score are bound as ? parameters rather than spliced into the SQL text. The
        // connection is closed straight after this single insert.
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope), ScriptRuntime.lastStoredScriptable(cx), new Object[] {"INSERT INTO scores (date, score) VALUES(?,?)", ScriptRuntime.name(cx, scope, "datetext"), ScriptRuntime.name(cx, scope, "score")}, cx, scope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);
        // Choose the result image by score tier
        if (!ScriptRuntime.cmp_LT(SCORE_TIER_HIGH, ScriptRuntime.name(cx, scope, "score"))) {
            if (!ScriptRuntime.cmp_LT(SCORE_TIER_MID, ScriptRuntime.name(cx, scope, "score"))) {
                if (!ScriptRuntime.cmp_LT(SCORE_TIER_LOW, ScriptRuntime.name(cx, scope, "score"))) {
                    if (!ScriptRuntime.cmp_LT(SCORE_TIER_MIN, ScriptRuntime.name(cx, scope, "score"))) {
                        // Lowest tier, reached only when the score is 300 or less. This image uses
                        // the MONKEY geometry instead of the full-width band shared by the other
                        // tiers.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "resultimg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_monkey.png", OptRuntime.callName(new Object[] {MONKEY_X}, "getx", cx, scope), OptRuntime.callName(new Object[] {MONKEY_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {MONKEY_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {MONKEY_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "resultimg");
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "resultimg"), cx, scope);
                    } else {
                        // Score above 300 but at most 400. It uses the same image and geometry as
                        // the branch for scores above 400.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "resultimg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_bteam.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {RESULT_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {HEADER_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {RESULT_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "resultimg");
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "resultimg"), cx, scope);
                    }
                } else {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "resultimg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_bteam.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {RESULT_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {HEADER_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {RESULT_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "resultimg");
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "resultimg"), cx, scope);
                }
            } else {
                // Score above 500 but at most 700. It shares the image and full-width band with
                // the top branch.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "resultimg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_ateam.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {RESULT_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {HEADER_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {RESULT_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "resultimg");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "resultimg"), cx, scope);
            }
        } else {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "resultimg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_ateam.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {RESULT_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {HEADER_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {RESULT_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "resultimg");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "resultimg"), cx, scope);
        }
        // The label's text is the floored score again. fontSize is also passed through geth, so
        // the text size scales the same way as widget heights do.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "yourscore"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"", "text", "left", "top", "width", "height", "color", "font", "textAlign"}, new Object[] {"yourscore", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Math"), "floor", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "score"), cx, scope), OptRuntime.callName(new Object[] {YOURSCORE_X}, "getx", cx, scope), OptRuntime.callName(new Object[] {YOURSCORE_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {YOURSCORE_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {YOURSCORE_HEIGHT}, "geth", cx, scope), "", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"}, new Object[] {OptRuntime.callName(new Object[] {FONT_SIZE}, "geth", cx, scope), "bold", "Futura"}, new int[] {0, 0, 0}, cx, scope), "center"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "yourscore");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "yourscore"), cx, scope);
        // The new-game and top-scores images share BUTTON_X and the button size. They differ only
        // in their vertical positions, NEWGAME_Y and TOPSCORES_Y.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "playnew"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_newgame.png", OptRuntime.callName(new Object[] {BUTTON_X}, "getx", cx, scope), OptRuntime.callName(new Object[] {NEWGAME_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {BUTTON_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {BUTTON_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "playnew");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "playnew"), cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "topscores"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"results_topscores.png", OptRuntime.callName(new Object[] {BUTTON_X}, "getx", cx, scope), OptRuntime.callName(new Object[] {TOPSCORES_Y}, "gety", cx, scope), OptRuntime.callName(new Object[] {BUTTON_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {BUTTON_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "topscores");
        // Clicking top scores opens the high score window (handler id 2)
        addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "topscores"), "addEventListener", cx, scope);
        listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // A second handler instance, with id 2. Like handler 1, it keeps scope as its parent
        // scope, so it can reach Titanium when it is clicked.
        handler = new result(scope, cx, 2);
        handler.parentScript = script;
        OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "topscores"), cx, scope);
        // baseView is attached to win only after all of its children are in place, and this is the
        // single place where result is assigned.
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "baseView"), cx, scope);
        return result;
    }

    /**
     * Runs when the header is clicked. It resolves win in the parent scope set at construction,
     * not in the scope passed to the call. That works because runScript bound win there before the
     * listener could fire.
     */
    private static Object closeWindowHandler(result self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();
        // padArguments extends a short argument array so that index 0 can be read even when the
        // event arrives without arguments.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Runs when the top scores image is clicked. It creates a fullscreen window backed by
     * highscores.js and opens it immediately, through the same parent-scope lookup that handler 1
     * uses.
     */
    private static Object openHighScoresHandler(result self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = self.getParentScope();
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "fullscreen"}, new Object[] {"highscores.js", Boolean.TRUE}, new int[] {0, 0}, cx, parentScope), cx, parentScope), "open", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Used for the top-level script instance. id 0 sends call to runScript, and no parent scope is
     * set here.
     */
    public result() {
        id = 0;
    }

    /**
     * Any id other than 2 goes through init1, and both init paths call initScriptFunction. Either
     * way, scope becomes this function's parent scope, which the handlers rely on for name
     * lookups.
     */
    public result(Scriptable scope, Context cx, int id) {
        this.id = id;
        switch (id) {
          case 2:
            init2(cx, scope);
            break;
          default:
            init1(cx, scope);
            break;
        }
    }

    private final void init1(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void init2(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // The scope serves both as the lookup scope and as this, with no arguments. That is enough
        // for the id 0 body, which reads no parameters.
        return call(cx, scope, scope, null);
    }

    public static void main(String[] args)
    {
        // Hands a fresh id 0 instance and the command-line arguments to TiScriptRunner.
        TiScriptRunner.main(new result(), args);
    }
    @Override
    public String getFunctionName()
    {
        // The switch has only a default branch, so every id reports an empty function name.
        String s;
        switch (id) {
        default:
            s = "";
            break;
        }
        return s;
    }
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object ret;
        // When no top-level call is active yet, doTopCall sets one up and then calls back into
        // this method. On that second pass hasTopCall is true, so the id switch below is reached.
        if (!ScriptRuntime.hasTopCall(cx))
            ret = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        else {
        switch (id) {
          case 1:
                ret = closeWindowHandler(this, cx, scope, thisObj, args);
                break;
          case 2:
                ret = openHighScoresHandler(this, cx, scope, thisObj, args);
                break;
            default:
                ret = runScript(this, cx, scope, thisObj, args);
                break;
        }
        }
        return ret;
    }
    @Override
    public int getLanguageVersion()
    {
        // 0 is Rhino's default language version constant.
        return 0;
    }
    @Override
    public int getParamCount()
    {
        // Each handler declares one parameter, the click event. The main script declares none.
        int count;
        switch (id) {
        case 1:
            count = 1;
            break;
        case 2:
            count = 1;
            break;
        case 0:
        default:
            count = 0;
            break;
        }
        return count;
    }
    @Override
    public String getParamOrVarName(int paramOrVarNumber) 
    {
		// Maps a slot index to a name for each id. Both handler ids answer "" for every slot. For
		// the main script, slots 3 to 17 carry the screen's variable names, slots 1, 2 and 13 give
		// "", and any other index, including 0, gives "win".
		String returnString;
		
        switch (id) {
	        case 1:
	            switch (paramOrVarNumber) {
		            case 0:
		                returnString = "";
		                break;
				    default:
				    	returnString = "";
				    	break;
				    }
		        break ;
			 case 2:
			     switch (paramOrVarNumber) {
			     	case 1:
					    returnString = "";
					    break;
	    			 default:
		     			returnString = "";
		     			break;
		     		} 
			 break;
	        default:
	          switch (paramOrVarNumber) {
		        case 1:
		          returnString = "";
		          break;
		        case 2:
		          returnString = "";
		          break;
		        case 3:
		          returnString = "score";
		          break;
		        case 4:
		          returnString = "baseView";
		          break;  	
				case 5:
					returnString = "aboutheader";
					break;      
				 case 6:
				    returnString = "gamecomplete";
				    break;
				 case 7:
				    returnString = "currentTime";
				    break;
				 case 8:
				    returnString = "month_names";
				    break;
				 case 9:
				    returnString = "hours";
				    break;
				 case 10:
				    returnString = "minutes";
				    break;
				 case 11:
				    returnString = "suffix";
				    break;
				 case 12:
				    returnString = "datetext";
				    break;
				 case 13:
				    returnString = "";
				    break;
				 case 14:
				    returnString = "resultimg";
				    break;
				 case 15:
				    returnString = "yourscore";
				    break;
				 case 16:
				    returnString = "playnew";
				    break;
				case 17:
				    returnString = "topscores";
				    break;
    			 default:
     				returnString = "win";
     				break;
	     		}
	    }  
	return returnString;
    }
    @Override
    public int getParamAndVarCount()
    {
        // Slot totals per id: 1 for the close handler, 2 for the high score handler and 18 for the
        // main script. These match the indices getParamOrVarName answers for.
        int count;
        switch (id) {
          case 1:
                count = 1;
                break;
          case 2:
                count = 2;
                break;
          default:
                count = 18;
                break;
        }
        return count;
    }
    @Override
    public boolean getParamOrVarConst(int paramOrVarNumber) 
    {
    		// Every branch returns false, so no parameter or variable is reported as const for any
    		// id.
    		boolean returnBoolean;
    		
    		switch (id) {
    		case 1:
    			returnBoolean = false;
    			break;
    		case 2:
    			switch (paramOrVarNumber) {
    			default:
    				returnBoolean = false;
    				break;
    			}
    			break;
    		default:
    			switch (paramOrVarNumber) {
    			default:
    				returnBoolean = false;
    				break;
    			}
        break;	
    		}
    return returnBoolean;
    }
    @Override
    public String getEncodedSource()
    {
        // Each id takes its own character range of one shared string. The handler ranges, 744 to
        // 771 and 3899 to 4002, both lie inside the main script's range of 0 to 4062.
        String sourceEncoded;
        switch (id) {
          case 1:
                sourceEncoded = "" .		    substring(744,771);
                break;
          case 2:
                sourceEncoded = "" .		    substring(3899,4002);
                break;
          default:
                sourceEncoded = "" .		    substring(0,4062);
                break;
        }
        return sourceEncoded;
    }
}
