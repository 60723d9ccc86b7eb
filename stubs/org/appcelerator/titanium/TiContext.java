// Stand-in for the Titanium runtime: one JavaScript context for each window, with its own
// global scope that holds the modules as Titanium.<Name> (alias Ti) and Titanium.include.
package org.appcelerator.titanium;

import java.lang.reflect.InvocationTargetException;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import ti.modules.titanium.ui.TiView;

public class TiContext
{
	static Scriptable loadingScope;
	private final TiRootActivity activity;
	private final TiView window;
	public final Scriptable scope;

	public TiContext(TiRootActivity activity, TiView window)
	{
		this.activity = activity;
		this.window = window;
		Context cx = enter();
		try {
			scope = cx.initStandardObjects();
			Scriptable titanium = cx.newObject(scope);
			TiApplication app = (TiApplication) activity.getApplication();
			app.modules.clear();
			app.bootModules(this);
			for (TiModule module : app.modules) {
				String name = module.getClass().getSimpleName().replaceFirst("Module$", "");
				titanium.put(name, titanium, Context.javaToJS(module, scope));
			}
			BaseFunction include = new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable callerScope, Scriptable thisObj, Object[] args)
				{
					// This stub runs only the first argument; Titanium's include loads each file
					// it is given, in order.
					return run(ScriptRuntime.toString(args[0]), callerScope);
				}
			};
			ScriptRuntime.setFunctionProtoAndParent(include, scope);
			titanium.put("include", titanium, include);
			scope.put("Titanium", scope, titanium);
			scope.put("Ti", scope, titanium);
		} finally {
			Context.exit();
		}
	}

	public static Context enter()
	{
		Context cx = Context.enter();
		cx.getWrapFactory().setJavaPrimitiveWrap(false);
		return cx;
	}

	public TiRootActivity getActivity()
	{
		return activity;
	}

	public TiView getWindow()
	{
		return window;
	}

	public void evalUrl(String url)
	{
		run(url, scope);
	}

	// "x.js" is the class <package>.js.x, whose main hands the script to TiScriptRunner.
	private Object run(String url, Scriptable target)
	{
		Scriptable outer = loadingScope;
		loadingScope = target;
		try {
			String name = activity.getPackageName() + ".js." + url.substring(0, url.length() - 3);
			Class.forName(name).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			loadingScope = outer;
		}
		return Undefined.instance;
	}
}
