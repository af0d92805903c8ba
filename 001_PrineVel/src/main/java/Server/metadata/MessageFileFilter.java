package Server.metadata;

import PrineVel.metadata.client.ReposAPIConstants;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Select names of the form <component>.txt or <component>_xx_XX.txt
 */
public class MessageFileFilter implements FilenameFilter, ReposAPIConstants {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";
    
    /**
     * Creates a filename filter based on a component name prefix.
     *
     * @param componentName filter against this component type.
     */
    public MessageFileFilter(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Determine whether a shared file directory entry should be processed.
     * All filenames will be tested, and only those with the correct prefix
     * and suffix will be used.
     *
     * @param fileDir the directory containing the entry.
     * @param name the name of the directory entry
     *
     * @return true if the file should be processed
     */
    public boolean accept(File fileDir, String name) {
        // The prefix test is plain startsWith. A name like "Foobar.txt" passes it for component
        // "Foo", and isLocaleOk then rejects it by length.
        return (name.startsWith(componentName) && 
                name.endsWith(".txt") && isLocaleOk(name));
    }
    
    /**
     * Determine that the filter name conforms to standards.
     */
    private boolean isLocaleOk(String name) {
        // Example for component "Foo": "Foo.txt" leaves 7-4-3=0 and is accepted. "Foo_en_US.txt"
        // leaves 13-4-3=6, and the characters at 3 and 6 are compared.
        int compLength = componentName.length();
        int restLength = name.length() - ".txt".length() - compLength;
        if (restLength == 0) // compName.txt
            return true;
        else if (restLength != 6) // compName_xx_XX.txt
            return false;
        else { // full locale
            char c1;
            char c2;
            try {
                c1 = name.charAt(compLength);
                c2 = name.charAt(compLength + 3);
                // Only the two separator characters are compared; the locale letters are not
                // checked.
                return (c1 == c2); // both locale separators must match
            }
            catch (StringIndexOutOfBoundsException oob) {
                return false;
            }
        }
    }
    
    private String componentName;
    
} // end class MessageFileFilter
