/*
 * Test helpers that act on the app's window tree. top picks the newest window, find searches it
 * depth first for a view by url, by "" property or by id, and tap fires a click on what it finds.
 * text and number read properties, and run evaluates JavaScript in a fresh context of the
 * activity.
 */
package com.obvoto.ihdig;

import static org.junit.Assert.assertNotNull;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiRootActivity;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import ti.modules.titanium.ui.TiView;

// What a person does with the app: reads the top window, taps a view; and what a script does.
final class Phone
{
	static TiView top(TiRootActivity activity)
	{
		// The last window opened is the one on top.
		return activity.windows.get(activity.windows.size() - 1);
	}

	static String url(TiView view)
	{
		return text(view, "url");
	}

	static String text(TiView view, String key)
	{
		Object value = ScriptableObject.getProperty(view, key);
		// A missing property reads as null, so find can compare names without a null check.
		return value == ScriptableObject.NOT_FOUND ? null : ScriptRuntime.toString(value);
	}

	static double number(TiView view, String key)
	{
		return ScriptRuntime.toNumber(ScriptableObject.getProperty(view, key));
	}

	// The view whose url (or, for a label, "" or id) is name, in the top window.
	static TiView find(TiRootActivity activity, String name)
	{
		TiView found = find(top(activity), name);
		assertNotNull(name, found);
		return found;
	}

	private static TiView find(TiView view, String name)
	{
		// The view is checked before its children, so a parent with a matching name shadows any
		// child with the same name.
		if (name.equals(url(view)) || name.equals(text(view, "")) || name.equals(text(view, "id"))) {
			return view;
		}
		for (TiView child : view.children) {
			TiView found = find(child, name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void tap(TiRootActivity activity, String name)
	{
		// No event data is passed; the handlers shown ignore it.
		find(activity, name).fireEvent("click", null);
	}

	// Runs JavaScript in a new context of the app, as a script of its own would.
	static void run(TiRootActivity activity, String source)
	{
		TiContext tiContext = new TiContext(activity, null);
		Context cx = TiContext.enter();
		try {
			// Runs the source in Rhino's interpreter.
			cx.setOptimizationLevel(-1);
			cx.evaluateString(tiContext.scope, source, "test", 1, null);
		} finally {
			// Exits even if the script throws, so the thread is not left inside a Context.
			Context.exit();
		}
	}
}
