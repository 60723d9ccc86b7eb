/*
 * Runs the application's startup JavaScript as a Rhino NativeFunction and Script. exec and call
 * both lead to runScript. runScript reads Titanium globals, sets a black UI background and opens a
 * window that loads mainmenu.js, either directly or inside a tab group, depending on the platform
 * name. The metadata methods tell Rhino that the script has no name, no parameters and five
 * variable slots. main hands an instance to TiScriptRunner.
 */
package com.obvoto.ihdig.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class app extends NativeFunction implements Script
{
	private int scriptId = 0;
	private app parentScript;
	private Object[] regexps;
	/**
	 * Command-line entry: passes a fresh instance and the arguments to TiScriptRunner.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new app(), args);
	}
	 
	public String getFunctionName()
	{
		return "";
	}
	 
	public int getParamCount()
	{
		return 0;
	}
	 
	/**
	 * Five slots, indices 0 to 4. Because getParamCount is 0, all of them are variables rather
	 * than parameters.
	 */
	public int getParamAndVarCount()
	{
		return 5;
	}
	 
	/**
	 * Indices 2, 3 and 4 name the top-level variables tgroup, win1 and tab1. Index 0 and any index
	 * outside the switch fall through to an empty name.
	 */
	public String getParamOrVarName(int index)
	{
		switch(index)
		{
			case  1: return "";
			case  2: return "tgroup";
			case  3: return "win1";
			case  4: return "tab1";
		}
		
		return "";
	}
	 
	/**
	 * The switch is empty, so every index falls through and no slot is const.
	 */
	public boolean getParamOrVarConst(int index)
	{
		switch(index)
		{
		}
		
		return false;
	}
	 
	public int getLanguageVersion()
	{
		return 0;
	}
	 
	public String getEncodedSource()
	{
		return ""
			.substring(0, 768);
	}
	 
	/**
	 * Runs the script with scope as both the scope and the this object, and with no arguments.
	 */
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}
	 
	// Top-level script body: opens the main window, or a tab group holding it on the matching platform.
	private static Object runScript(app script, Context __cxt, Scriptable __scope, Scriptable __thisObj, Object[] __args)
	{
		// Prepares the scope for the script's declared variables before any statement runs.
		ScriptRuntime.initScript(script, __thisObj, __cxt, __scope, false);
		Object __tempObj;
		Scriptable __varScope = __scope;
		// Copies Titanium.Platform.displayCaps.platformHeight into a top-level name. The next line
		// does the same for platformWidth.
		ScriptRuntime.setName(ScriptRuntime.bind(__cxt, __varScope, ""), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "Platform", __cxt, __varScope), "displayCaps", __cxt, __varScope), "platformHeight", __cxt, __varScope), __cxt, __varScope, "");
		ScriptRuntime.setName(ScriptRuntime.bind(__cxt, __varScope, ""), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "Platform", __cxt, __varScope), "displayCaps", __cxt, __varScope), "platformWidth", __cxt, __varScope), __cxt, __varScope, "");
		// getPropFunctionAndThis fetches setBackgroundColor and stores Titanium.UI, and
		// lastStoredScriptable passes that object back as this for the call with "#000".
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "setBackgroundColor", __cxt, __varScope), ScriptRuntime.lastStoredScriptable(__cxt), "#000", __cxt, __varScope);
		// Uses JavaScript loose equality against a fixed string. Only an exact match takes the
		// tab-group branch; any other platform name opens a single window.
		if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "Platform", __cxt, __varScope), "name", __cxt, __varScope), "iPhone OSdontmatch"))
		{
			// Tab-group path: creates the group, then a non-fullscreen window with its tab bar
			// hidden, then a tab holding that window. It adds the tab and opens the group.
			ScriptRuntime.setName(ScriptRuntime.bind(__cxt, __varScope, "tgroup"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "createTabGroup", __cxt, __varScope), __cxt, __varScope, "tgroup");
			ScriptRuntime.setName(ScriptRuntime.bind(__cxt, __varScope, "win1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "createWindow", __cxt, __varScope), ScriptRuntime.lastStoredScriptable(__cxt), ScriptRuntime.newObjectLiteral(new Object[]{"title", "backgroundColor", "url", "fullscreen", "exitOnClose", "tabBarHidden"}, new Object[]{"", "#000", "mainmenu.js", Boolean.valueOf(false), Boolean.valueOf(true), Boolean.valueOf(true)}, new int[]{0, 0, 0, 0, 0, 0}, __cxt, __varScope), __cxt, __varScope), __cxt, __varScope, "win1");
			ScriptRuntime.setName(ScriptRuntime.bind(__cxt, __varScope, "tab1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "createTab", __cxt, __varScope), ScriptRuntime.lastStoredScriptable(__cxt), ScriptRuntime.newObjectLiteral(new Object[]{"window"}, new Object[]{ScriptRuntime.name(__cxt, __varScope, "win1")}, new int[]{0}, __cxt, __varScope), __cxt, __varScope), __cxt, __varScope, "tab1");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(__cxt, __varScope, "tgroup"), "addTab", __cxt, __varScope), ScriptRuntime.lastStoredScriptable(__cxt), ScriptRuntime.name(__cxt, __varScope, "tab1"), __cxt, __varScope);
			// The value returned by open becomes the script's result.
			__tempObj = OptRuntime.callProp0(ScriptRuntime.name(__cxt, __varScope, "tgroup"), "open", __cxt, __varScope);
		}
		else
		{
			// Single-window path: this window is fullscreen. Both paths set exitOnClose to true.
			ScriptRuntime.setName(ScriptRuntime.bind(__cxt, __varScope, "win1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "createWindow", __cxt, __varScope), ScriptRuntime.lastStoredScriptable(__cxt), ScriptRuntime.newObjectLiteral(new Object[]{"title", "backgroundColor", "url", "fullscreen", "exitOnClose"}, new Object[]{"", "#000", "mainmenu.js", Boolean.valueOf(true), Boolean.valueOf(true)}, new int[]{0, 0, 0, 0, 0}, __cxt, __varScope), __cxt, __varScope), __cxt, __varScope, "win1");
			// Restricts win1 to portrait and upside-down portrait before it is opened.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(__cxt, __varScope, "win1"), "orientationModes", OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "PORTRAIT", __cxt, __varScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cxt, __varScope, "Titanium"), "UI", __cxt, __varScope), "UPSIDE_PORTRAIT", __cxt, __varScope)}, null, 0, __cxt, __varScope), __cxt);
			__tempObj = OptRuntime.callProp0(ScriptRuntime.name(__cxt, __varScope, "win1"), "open", __cxt, __varScope);
		}
		return __tempObj;
	}
	 
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// With no active top call, doTopCall sets one up and calls this method again. That second
		// call then reaches runScript.
		if( !ScriptRuntime.hasTopCall(cx) )
			return ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);
			
		return runScript(this, cx, scope, thisObj, args);
	}
	 
}
