// Stand-in for the Titanium runtime: the rows of a query, read from the first row on.
package ti.modules.titanium.database;

import android.database.Cursor;

public class TiResultSet
{
	private final Cursor cursor;

	TiResultSet(Cursor cursor)
	{
		this.cursor = cursor;
		cursor.moveToFirst();
	}

	public boolean isValidRow()
	{
		return !cursor.isAfterLast();
	}

	public String field(int index)
	{
		return cursor.getString(index);
	}

	public void next()
	{
		cursor.moveToNext();
	}

	public void close()
	{
		cursor.close();
	}
}
