// Stand-in for the Titanium runtime: a window or view. It keeps the properties it is created
// or set with, its children as added, and its event listeners.
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiRootActivity;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import android.util.DisplayMetrics;

public class TiView extends ScriptableObject
{
	private static final String[] SHOWN = {"url", "fullscreen", "text", "backgroundImage", "left", "top", "width", "height"};
	private final TiContext tiContext;
	private final String kind;
	public final List<TiView> children = new ArrayList<TiView>();
	private final Map<String, List<Function>> listeners = new HashMap<String, List<Function>>();

	TiView(TiContext tiContext, String kind, Scriptable props)
	{
		this.tiContext = tiContext;
		this.kind = kind;
		setParentScope(tiContext.scope);
		setPrototype(getObjectPrototype(tiContext.scope));
		for (Object id : props.getIds()) {
			put(id.toString(), this, getProperty(props, id.toString()));
		}
		defineFunctionProperties(new String[] {"add", "addEventListener", "fireEvent", "open", "close"}, TiView.class, DONTENUM);
	}

	@Override
	public String getClassName()
	{
		return kind;
	}

	// size: {width, height} of the display.
	@Override
	public Object get(String name, Scriptable start)
	{
		if (!name.equals("size")) {
			return super.get(name, start);
		}
		// Every view here reports the display's pixel size, unlike Titanium, where size is the
		// view's own laid-out size.
		DisplayMetrics metrics = tiContext.getActivity().getResources().getDisplayMetrics();
		Scriptable size = Context.getCurrentContext().newObject(tiContext.scope);
		size.put("width", size, metrics.widthPixels);
		size.put("height", size, metrics.heightPixels);
		return size;
	}

	public void add(Scriptable child)
	{
		children.add((TiView) child);
	}

	public void addEventListener(String type, Object listener)
	{
		if (!listeners.containsKey(type)) {
			listeners.put(type, new ArrayList<Function>());
		}
		listeners.get(type).add((Function) listener);
	}

	public void fireEvent(String type, Object data)
	{
		if (!listeners.containsKey(type)) {
			return;
		}
		Context cx = TiContext.enter();
		try {
			for (Function listener : new ArrayList<Function>(listeners.get(type))) {
				// Listeners get data exactly as passed, with nothing added, unlike Titanium, which
				// sets type and source on the event object.
				listener.call(cx, listener.getParentScope(), this, new Object[] {data});
			}
		} finally {
			Context.exit();
		}
	}

	// Shows the window; one with a url gets a new context that runs its script.
	public void open()
	{
		TiRootActivity activity = tiContext.getActivity();
		activity.windows.add(this);
		Object url = get("url", this);
		if (url != NOT_FOUND) {
			new TiContext(activity, this).evalUrl(ScriptRuntime.toString(url));
		}
	}

	public void close()
	{
		tiContext.getActivity().windows.remove(this);
	}

	public void describe(StringBuilder out, String indent)
	{
		out.append(indent).append(kind);
		for (String key : SHOWN) {
			Object value = get(key, this);
			if (value != NOT_FOUND) {
				out.append(' ').append(key).append('=').append(ScriptRuntime.toString(value).replace("\n", "\\n"));
			}
		}
		out.append('\n');
		for (TiView child : children) {
			child.describe(out, indent + "  ");
		}
	}
}
