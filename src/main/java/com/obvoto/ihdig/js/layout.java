/*
 * Scales layout coordinates from a base 640 by 640-wide, 960-high design to the screen size read
 * from the script scope as pHeight and pWidth, keeping the aspect ratio at 1.5. The instance with
 * id 0 runs runScript, which creates the helper functions getx, gety, getw and geth and stores
 * hfactor, wfactor, spacer, spacerw and related values as names in scope. The helpers are
 * instances of this same class with ids 1 to 4, and call dispatches to them by id. Each helper
 * reads those names from its parent scope, so runScript must run before any helper is called.
 */
package com.obvoto.ihdig.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class layout extends NativeFunction implements Script
{
	/**
	 * The base design size: factors are the screen size divided by these, so a 960 by 640 screen
	 * gives factors of 1.
	 */
	private static Integer BASE_HEIGHT = new Integer(960);
	private static Integer BASE_WIDTH = new Integer(640);
	/**
	 * The height-to-width ratio that the usable area is clamped to.
	 */
	private static Double RATIO_LIMIT = OptRuntime.wrapDouble(1.5);
	private static Integer HALF = new Integer(2);

	/**
	 * Computes the raw factors first, then overwrites one of them when the screen ratio is not
	 * exactly 1.5. With 1280x720 the ratio is about 1.78, so newheight is 1080, space is 200 and
	 * hfactor becomes 1.125, which equals wfactor. With 1024x768 the ratio is about 1.33, so
	 * newwidth is about 682.67, spacerw is about 42.67 and wfactor is about 1.067. At exactly 1.5
	 * neither branch runs and the raw factors stay.
	 */
	private static Object runScript(layout function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(function, thisObj, cx, scope, false);
		// Each helper gets its own id so that call and the metadata getters answer for that
		// helper, and parent links it to this script instance.
		layout getx = new layout(scope, cx, 1);
		getx.parent = function;
		OptRuntime.initFunction(getx, 1, scope, cx);
		layout gety = new layout(scope, cx, 2);
		gety.parent = function;
		OptRuntime.initFunction(gety, 1, scope, cx);
		layout getw = new layout(scope, cx, 3);
		getw.parent = function;
		OptRuntime.initFunction(getw, 1, scope, cx);
		layout geth = new layout(scope, cx, 4);
		geth.parent = function;
		OptRuntime.initFunction(geth, 1, scope, cx);
		Object result = Undefined.instance;
		
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "hfactor"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pHeight")) / ScriptRuntime.toNumber(BASE_HEIGHT)), cx, scope, "hfactor");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "wfactor"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pWidth")) / ScriptRuntime.toNumber(BASE_WIDTH)), cx, scope, "wfactor");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "spacer"), OptRuntime.zeroObj, cx, scope, "spacer");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "spacerw"), OptRuntime.zeroObj, cx, scope, "spacerw");
		// A NaN ratio, such as when both sizes are 0, fails both comparisons below, so the raw
		// factors are kept.
		Double ratio = OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pHeight")) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pWidth")));
		
		if(ScriptRuntime.cmp_LT(RATIO_LIMIT, ratio))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "newheight"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pWidth")) * ScriptRuntime.toNumber(RATIO_LIMIT)), cx, scope, "newheight");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "space"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pHeight")) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "newheight"))), cx, scope, "space");
			// Only horizontal centring is applied: a tall screen gets no vertical offset, because
			// spacer stays 0.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "spacer"), OptRuntime.zeroObj, cx, scope, "spacer");
			result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "hfactor"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "newheight")) / ScriptRuntime.toNumber(BASE_HEIGHT)), cx, scope, "hfactor");
		}
		// This recomputes the ratio from scope rather than reusing ratio, and at most one of the
		// two branches can run because the tests are strict opposites.
		if(ScriptRuntime.cmp_LT(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pHeight")) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pWidth"))), RATIO_LIMIT))
		{
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "newwidth"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pHeight")) / ScriptRuntime.toNumber(RATIO_LIMIT)), cx, scope, "newwidth");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "space"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "pWidth")) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "newwidth"))), cx, scope, "space");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "spacerw"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "space")) / ScriptRuntime.toNumber(HALF)), cx, scope, "spacerw");
			result = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "wfactor"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "newwidth")) / ScriptRuntime.toNumber(BASE_WIDTH)), cx, scope, "wfactor");
		}
		return result;
	}

	/**
	 * Maps a base x value to the screen by scaling it and then shifting it by spacerw to centre a
	 * narrowed area. For example, with 1024x768, getx(100) gives about 106.67 + 42.67 = 149.33. A
	 * missing argument is padded with undefined, which gives NaN.
	 */
	private static Object getx(layout function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = function.getParentScope();
		return ScriptRuntime.add(OptRuntime.wrapDouble(ScriptRuntime.toNumber((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0]) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "wfactor"))), ScriptRuntime.name(cx, parentScope, "spacerw"), cx);
	}

	/**
	 * Vertical positions are only scaled, with no offset added.
	 */
	private static Object gety(layout function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = function.getParentScope();
		return OptRuntime.wrapDouble(ScriptRuntime.toNumber((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0]) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "hfactor")));
	}

	/**
	 * Widths are scaled without spacerw, since a size must not move with the centring offset.
	 */
	private static Object getw(layout function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = function.getParentScope();
		return OptRuntime.wrapDouble(ScriptRuntime.toNumber((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0]) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "wfactor")));
	}

	private static Object geth(layout function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = function.getParentScope();
		return OptRuntime.wrapDouble(ScriptRuntime.toNumber((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0]) * ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "hfactor")));
	}

	/**
	 * Set only on helper instances and never read here.
	 */
	private layout parent;
	private Object[] reserved;
	/**
	 * 0 marks the top-level script, and 1 to 4 select getx, gety, getw and geth.
	 */
	private int id;

	public layout()
	{
		id = 0;
	}

	/**
	 * Any id other than 2, 3 or 4 falls through to initGetx, though every branch performs the same
	 * initialisation.
	 */
	public layout(Scriptable scope, Context cx, int functionId)
	{
		id = functionId;
		switch(id)
		{
			case 1 : 
			default : 
				initGetx(cx, scope);
				break;

			case 2 : 
				initGety(cx, scope);
				break;

			case 3 : 
				initGetw(cx, scope);
				break;

			case 4 : 
				initGeth(cx, scope);
				break;
		}
	}

	private final void initGetx(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initGety(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initGetw(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initGeth(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	public static void main(String[] args)
	{
		TiScriptRunner.main(new layout(), args);
	}

	/**
	 * Without an active top call, doTopCall sets one up and re-enters this method. Ids outside 1
	 * to 4 run the top-level script.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if(!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch(id)
		{
			case 1 : 
				return getx(this, cx, scope, thisObj, args);

			case 2 : 
				return gety(this, cx, scope, thisObj, args);

			case 3 : 
				return getw(this, cx, scope, thisObj, args);

			case 4 : 
				return geth(this, cx, scope, thisObj, args);
		}
		return runScript(this, cx, scope, thisObj, args);
	}

	public final Object exec(Context cx, Scriptable scope)
	{
		// The scope serves as both scope and this object, and no arguments are passed.
		return call(cx, scope, scope, null);
	}

	public String getEncodedSource()
	{
		switch(id)
		{
			case 1 : 
				return "".substring(265, 309);

			case 2 : 
				return "".substring(311, 345);

			case 3 : 
				return "".substring(347, 379);

			case 4 : 
				return "".substring(381, 415);
		}
		return "".substring(0, 417);
	}

	/**
	 * The top-level script has an empty name.
	 */
	public String getFunctionName()
	{
		switch(id)
		{
			case 1 : 
				return "getx";

			case 2 : 
				return "gety";

			case 3 : 
				return "getw";

			case 4 : 
				return "geth";
		}
		return "";
	}

	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Each helper has one slot, its single parameter. The script has 11 slots, matching the names
	 * returned for indices 0 to 10.
	 */
	public int getParamAndVarCount()
	{
		switch(id)
		{
			case 1 : 
				return 1;

			case 2 : 
				return 1;

			case 3 : 
				return 1;

			case 4 : 
				return 1;
		}
		return 11;
	}

	public int getParamCount()
	{
		switch(id)
		{
			case 1 : 
				return 1;

			case 2 : 
				return 1;

			case 3 : 
				return 1;

			case 4 : 
				return 1;
		}
		return 0;
	}

	public boolean getParamOrVarConst(int index)
	{
		switch(id)
		{
			case 1 : 
				return false;

			case 2 : 
				return false;

			case 3 : 
				return false;

			case 4 : 
				return false;
		}
		switch(index)
		{
			default : 
				break;
		}
		return false;
	}

	/**
	 * For the script, index 0 and any index outside 1 to 10 fall through to hfactor.
	 */
	public String getParamOrVarName(int index)
	{
		switch(id)
		{
			case 1 : 
				return "";

			case 2 : 
				return "";

			case 3 : 
				return "";

			case 4 : 
				return "";
		}
		switch(index)
		{
			case 1 : 
				return "wfactor";

			case 2 : 
				return "spacer";

			case 3 : 
				return "spacerw";

			case 4 : 
				return "";

			case 5 : 
				return "space";

			case 6 : 
				return "";

			case 7 : 
				return "getx";

			case 8 : 
				return "gety";

			case 9 : 
				return "getw";

			case 10 : 
				return "geth";
		}
		return "hfactor";
	}

}
