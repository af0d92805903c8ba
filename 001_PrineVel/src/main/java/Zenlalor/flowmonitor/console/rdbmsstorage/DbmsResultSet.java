package Zenlalor.flowmonitor.console.rdbmsstorage;

import java.util.Iterator;
import java.util.List;

/**
 * The outcome of one statement: the rows it read, each a List of column values in column order,
 * or the number of rows it changed.
 */
public class DbmsResultSet
{
	private Iterator rows;
	private int updateCount;

	public DbmsResultSet(List rows, int updateCount)
	{
		// rows must not be null; the iterator is taken once, so the rows can be walked only once.
		this.rows = rows.iterator();
		this.updateCount = updateCount;
	}

	public boolean hasNext()
	{
		return rows.hasNext();
	}

	public List next()
	{
		// Past the last row the iterator throws NoSuchElementException; check hasNext first.
		return (List) rows.next();
	}

	/** The number of rows changed, or -1 for a query. */
	public int getUpdateCount()
	{
		return updateCount;
	}
}
