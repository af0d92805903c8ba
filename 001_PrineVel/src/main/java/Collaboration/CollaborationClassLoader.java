package Collaboration;

import PrineVel.CxConstant;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Loads the classes of user collaborations from the collaboration class directory under the
 * user's home. Each loader defines its own copies of them, so a collaboration whose template was
 * updated gets the new classes from a new loader; all other classes come from the parent loader.
 */
public class CollaborationClassLoader extends ClassLoader
{
    private final File classDir;

    public CollaborationClassLoader()
    {
        // The parent is the loader of this class. It supplies every class that has no file in the
        // class directory.
        super(CollaborationClassLoader.class.getClassLoader());
        classDir = new File(System.getProperty("user.home"), CxConstant.COLLAB_T_CLASS_DIRECTORY);
    }

    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        // A class this loader already defined is reused, since defining it a second time throws
        // LinkageError.
        Class c = findLoadedClass(name);
        if (c == null)
        {
            // Maps the name a.b.C to a/b/C.class under the class directory.
            File f = new File(classDir, name.replace('.', File.separatorChar) + ".class");
            // A file found here is defined by this loader before the parent is ever asked.
            if (!f.isFile())
                return super.loadClass(name, resolve);
            try
            {
                byte[] b = Files.readAllBytes(f.toPath());
                c = defineClass(name, b, 0, b.length);
            }
            catch (IOException e)
            {
                throw new ClassNotFoundException(name, e);
            }
        }
        if (resolve)
            resolveClass(c);
        return c;
    }
}
