// Stand-in for the Titanium runtime: Titanium.Android, which no script of this app calls.
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AndroidModule extends TiModule
{
	public AndroidModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
