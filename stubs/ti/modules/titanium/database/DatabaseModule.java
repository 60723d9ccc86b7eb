// Stand-in for the Titanium runtime: Titanium.Database over Android's SQLite.
package ti.modules.titanium.database;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseModule extends TiModule
{
	public DatabaseModule(TiContext tiContext)
	{
		super(tiContext);
	}

	// Copies Resources/<file> from the assets to the database path the first time, then opens it.
	public TiDatabase install(String file, String name) throws IOException
	{
		Activity activity = tiContext.getActivity();
		File path = activity.getDatabasePath(name);
		if (!path.exists()) {
			path.getParentFile().mkdirs();
			try (InputStream in = activity.getAssets().open("Resources/" + file)) {
				Files.copy(in, path.toPath());
			}
		}
		return new TiDatabase(SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE));
	}
}
