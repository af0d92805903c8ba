/*
 * Class loader that first tries the system class path and, only for names not found there, reads
 * the .class file from its own directory and defines the class itself. Every class it returns is
 * cached by name, so later loads give the same Class object until unloadClass drops the entry. The
 * directory is either a per-name folder under the user's home or a caller-supplied path made to
 * end with a separator.
 */
package PrineVel.BaseRunTimes;

import PrineVel.CxContext;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class RunTimeEntityClassLoader extends ClassLoader {

    public final static String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
   

    /**
     * loadClass reads and fills this cache in separate steps; the loadClassSynchronized variants
     * hold this loader's lock across both.
     */
    private Hashtable classes = new Hashtable();

    String classLoc ;

    public RunTimeEntityClassLoader (String name) {
	// For name "Map" and home "/home/u" with '/' as separator this yields "/home/u/Maps/classes/".
	classLoc = System.getProperty("user.home") + File.separatorChar + name+"s"+File.separatorChar+"classes"+File.separatorChar;
    }

    public RunTimeEntityClassLoader(String name,String classLoc_) {
	classLoc = classLoc_;
	// Appends a separator only when missing, so "/opt/x" and "/opt/x/" both become "/opt/x/"; an
	// empty classLoc_ throws StringIndexOutOfBoundsException at charAt(-1).
	if ( classLoc.charAt(classLoc.length()-1) != File.separatorChar) {
	    classLoc = classLoc.concat(File.separator); 
	}
	
    }
    
    public synchronized Class loadClassSynchronized(String name)
	throws ClassNotFoundException
    {
	return loadClass(name,true);
    }

    public synchronized Class loadClassSynchronized(String name, boolean resolve)
	throws ClassNotFoundException
    {
	return loadClass(name, resolve);
    }

     /**
      * Overrides ClassLoader.loadClass, so the JVM's own requests for classes referenced by a
      * class defined here also pass through this cache.
      */
     public  Class loadClass(String name)
	throws ClassNotFoundException
    {
	return loadClass(name,true);
    }

    /**
     * There is no parent delegation: the system loader is asked directly, and anything it lacks is
     * looked up under classLoc.
     */
    public  Class loadClass(String name, boolean resolve)
	throws ClassNotFoundException
    {
	// see if we've already loaded it
	Class c = (Class)classes.get(name);
	if (c == null) {

	    // see if it's a system class 
	    try
	    {
		// see if it's a JVM class
		c = findSystemClass(name);
		
		// see if class exists
		String path = classLoc + name.replace('.', File.separatorChar) + ".class";
		File classFile = new File(path);
		if (classFile.exists())
		{
		    // A local class file is shadowed by the system class; report it
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(12518, 4, name, classLoc).getMsg());
		}
	    }

	    catch (ClassNotFoundException e)
	    {
		// It must not be a JVM class.  Is it a 'local' class to the DE?
		if (name.startsWith("java."))
		    throw new ClassNotFoundException(name);

	    	// Names starting with "java." were refused just above, so only other packages reach
	    	// defineClass.
	    	try
		{
		    byte[] data = null;
		    data = readClassFile(name);
		    c = defineClass(name, data, 0, data.length);
		}
	    	catch (IOException ioe)
	    	{
		    // Read, format and length errors all become ClassNotFoundException carrying only the
		    // class name, so the original cause is not passed on.
		    throw new ClassNotFoundException(name);
	    	}
	    	catch (ClassFormatError cfe)
	    	{
		    throw new ClassNotFoundException(name);
	    	}
	        catch (IndexOutOfBoundsException ioobe)
	    	{
		    throw new ClassNotFoundException(name);
	    	}
	    }
	    // Both system and locally defined classes are cached, so a later call repeats neither the
	    // lookup nor the shadow warning.
	    classes.put(name, c);
	}

	// Resolution runs on every call with resolve set, including cache hits.
	if (resolve)
	    resolveClass(c);

	return (c);
    }

    public void unloadClass(String name)
    {
	// Only removes the cache entry; a class this loader already defined stays defined, and a
	// system class will simply be found again.
	classes.remove(name);
    }
	
    /**
     * Reads the whole file into an array sized from File.length; a missing file gives
     * FileNotFoundException, an IOException that loadClass turns into ClassNotFoundException.
     */
    private byte[] readClassFile(String name) throws IOException
    {
	byte[] bytes = null;
	FileInputStream file = null;
	DataInputStream inputStream = null;
	
	String path = classLoc + name.replace('.',
		File.separatorChar) + ".class";
	File classFile = new File(path);

	try
	{
	    file = new FileInputStream(classFile);
	    inputStream = new DataInputStream(file);
	    bytes = new byte[(int)classFile.length()];
	    // readFully throws EOFException if the file holds fewer bytes than the length taken above.
	    inputStream.readFully(bytes);
	}
	finally
	{
	    // Closing the DataInputStream also closes the FileInputStream beneath it, so the second
	    // close repeats the first, which FileInputStream tolerates.
	    if (file != null)
		file.close();
	    if (inputStream != null)
		inputStream.close();
	}

	return bytes;
    }
}
