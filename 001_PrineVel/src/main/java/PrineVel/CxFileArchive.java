/*
 * Rotates a file into a numbered chain of archive names once it reaches a size limit.
 * archiveOldFiles first shifts the archives from archiveName[0] onward up by one slot through
 * renameArchiveFiles, then deletes any file at archiveName[0] and renames the current file there.
 * Failures are printed to standard output, not thrown.
 */
package PrineVel;

import java.io.File;

public class CxFileArchive
{
	public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

	public static void archiveOldFiles(int maxArchives, String fileName,
			String[] archiveName, long archiveSize)
	{
		Object							archiveFileName = null;
		Object							currentFile = null;
		
		if (maxArchives <= 0)
				return;
		// File.length gives 0 for a missing file, so with a positive archiveSize nothing rotates
		// until the file exists.
		if ((new File(fileName)).length() >= archiveSize)
		{
			if (!renameArchiveFiles(1, maxArchives - 1, archiveName))
			{
				renameArchiveFiles(1, maxArchives - 1, archiveName);
			}
			currentFile = new File(fileName);
			archiveFileName = new File(archiveName[0]);
			if (((File) currentFile).exists())
			{
				if (((File) archiveFileName).exists())
				{
					if (!((File) archiveFileName).delete())
						System.out
								.println("Delete of " + archiveName[0] + " failed.");
				}
				if (!((File) currentFile).renameTo((File) archiveFileName))
					System.out.println("Rename of " + fileName + " to "
							+ archiveName[0] + " failed.");
			}
			currentFile = null;
			archiveFileName = null;
		}
	}

	/**
	 * Moves archiveName[counter-1] to archiveName[counter], first recursing to clear an occupied
	 * target and deleting the target at the last slot; with maximum 2, a2 is deleted, a1 becomes
	 * a2, then a0 becomes a1.
	 */
	private static boolean renameArchiveFiles(int counter, int maximum,
			String[] archiveName)
	{
		Object							oldName = null;
		Object							newName = null;
		
		if ((counter <= maximum) && (counter >= 0))
		{
			oldName = new File(archiveName[counter - 1]);
			newName = new File(archiveName[counter]);
			if (((File) oldName).exists())
			{
				if (((File) newName).exists())
				{
					if (counter >= maximum)
					{
						if (!((File) newName).delete())
						{
							System.out.println("Delete of " + archiveName[counter]
									+ " failed.");
							oldName = null;
							newName = null;
							return false;
						}
					}
					else if (!renameArchiveFiles(counter + 1, maximum, archiveName))
					{
						System.out.println("Rename of " + archiveName[counter - 1]
								+ " to " + archiveName[counter] + " failed.");
						oldName = null;
						newName = null;
						return false;
					}
				}
				if (!((File) oldName).renameTo((File) newName))
				{
					System.out.println("Rename of " + archiveName[counter - 1]
							+ " to " + archiveName[counter] + " failed.");
					oldName = null;
					newName = null;
					return false;
				}
			}
			oldName = null;
			newName = null;
			// A missing source counts as success, since there is nothing to move.
			return true;
		}
		return false;
	}

}
