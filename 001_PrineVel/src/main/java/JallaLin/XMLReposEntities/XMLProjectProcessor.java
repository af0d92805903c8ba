/*
 * Entry point for reading a project. createInstance builds the processor, sets up handler lookup
 * under this package and holds the given ReposProject as the delegate. The only child tag is
 * Project, which XMLProject handles.
 */
package JallaLin.XMLReposEntities;

import Server.RepositoryServices.ReposProject;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;
import JallaLin.XMLProcessorFactoryException;

public class XMLProjectProcessor extends XMLBaseProcessor
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private static final String[] CHILD_TAG_NAMES =
    {
        "Project"
    };

    private static final String[] HANDLER_CLASS_NAMES =
    {
        "XMLProject"
    };

    private static final XMLProcessorFactory m_processorFactory =
        new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

    private XMLProjectProcessor()
    {
        // The cast tells the compiler which constructor the null argument is meant for.
        super(m_processorFactory,
                (String[]) null);
    }

    public static XMLProjectProcessor createInstance(ReposProject proj) throws XMLProcessorFactoryException
    {
        XMLProjectProcessor processor = new XMLProjectProcessor();
        processor.initialize(proj);
        return processor;
    }

    private void initialize(ReposProject proj) throws XMLProcessorFactoryException
    {
        String strPackageName = getClass().getPackage().getName();
        // Handler class names in the tables are bare, such as XMLProject, so the package name plus
        // a dot is passed as their prefix.
        super.initializeNodeProcessorFactory(strPackageName + ".");

        setDelegate(proj);
    }
}
