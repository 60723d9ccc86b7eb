// Stand-in for the Titanium runtime: Titanium.UI. Its views are kept, not drawn: the root
// activity shows the open windows as text.
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.Scriptable;

public class UIModule extends TiModule
{
	public final int PORTRAIT = 1;
	public final int UPSIDE_PORTRAIT = 2;

	public UIModule(TiContext tiContext)
	{
		super(tiContext);
	}

	/**
	 * This stub only stores the color and paints nothing, unlike Titanium, which colors the master
	 * view behind the windows.
	 */
	public void setBackgroundColor(String color)
	{
		tiContext.getActivity().backgroundColor = color;
	}

	public TiView getCurrentWindow()
	{
		return tiContext.getWindow();
	}

	public TiView createWindow(Scriptable props)
	{
		return new TiView(tiContext, "Window", props);
	}

	public TiView createView(Scriptable props)
	{
		return new TiView(tiContext, "View", props);
	}

	public TiView createImageView(Scriptable props)
	{
		return new TiView(tiContext, "ImageView", props);
	}

	public TiView createLabel(Scriptable props)
	{
		return new TiView(tiContext, "Label", props);
	}

	public TiView createScrollView(Scriptable props)
	{
		return new TiView(tiContext, "ScrollView", props);
	}
}
