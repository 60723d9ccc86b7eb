// Stand-in for the Titanium runtime: Titanium.Locale, which no script of this app calls.
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class LocaleModule extends TiModule
{
	public LocaleModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
