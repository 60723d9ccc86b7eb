// Stand-in for the Titanium runtime: a database that Titanium.Database.install opened.
package ti.modules.titanium.database;

import java.util.Arrays;
import java.util.Locale;

import android.database.sqlite.SQLiteDatabase;

public class TiDatabase
{
	private final SQLiteDatabase db;

	TiDatabase(SQLiteDatabase db)
	{
		this.db = db;
	}

	// Binds args as parameters; a query gives its result set, anything else null.
	public TiResultSet execute(String sql, Object... args)
	{
		if (sql.trim().toLowerCase(Locale.ROOT).startsWith("select")) {
			return new TiResultSet(db.rawQuery(sql, Arrays.stream(args).map(String::valueOf).toArray(String[]::new)));
		}
		db.execSQL(sql, args);
		return null;
	}

	public void close()
	{
		db.close();
	}
}
