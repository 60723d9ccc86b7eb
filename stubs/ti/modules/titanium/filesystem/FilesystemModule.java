// Stand-in for the Titanium runtime: Titanium.Filesystem, which no script of this app calls.
package ti.modules.titanium.filesystem;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class FilesystemModule extends TiModule
{
	public FilesystemModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
