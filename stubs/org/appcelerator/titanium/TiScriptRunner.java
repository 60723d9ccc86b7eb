// Stand-in for the Titanium runtime: runs a compiled script in the scope that TiContext is loading.
package org.appcelerator.titanium;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Script;

public class TiScriptRunner
{
	public static void main(Script script, String[] args)
	{
		Context cx = TiContext.enter();
		try {
			script.exec(cx, TiContext.loadingScope);
		} finally {
			Context.exit();
		}
	}
}
