/*
 * Handles the top element of a DLM method by asking the ReposDLMMethod from super.getDelegate()
 * for an empty ModelDLMMethod, and routes Diagram children to XMLModelDiagram. It also installs
 * the diagram-reference map that composite nodes write to and diagram bodies read from.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelDLMMethod;

import Server.RepositoryServices.ReposDLMMethod;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.HashMap;

public class XMLModelDLMMethod extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "Diagram" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelDiagram" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private ModelDLMMethod m_modelDLMMethod;

	public XMLModelDLMMethod()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		m_modelDLMMethod = ((ReposDLMMethod)super.getDelegate()).createEmptyModelDLMMethod();
		// Each open installs a new HashMap, so diagram references from one method do not carry
		// into the next.
		setContext(new HashMap());
	}
	
	public Object getDelegate()
	{
		return m_modelDLMMethod;
	}
	
	public void removeDelegate()
	{
		m_modelDLMMethod = null;
		super.removeDelegate();
	}
}
