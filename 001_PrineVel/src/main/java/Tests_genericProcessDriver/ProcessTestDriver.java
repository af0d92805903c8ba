package Tests_genericProcessDriver;

import GalnoBex.IGenericDriverException;
import GalnoBex.ItIProcessTestDriverPOA;

/**
 * The servant that runs test modules inside the server: a test module is a class with a public
 * no-argument constructor, and each of its public no-argument methods is one test step.
 */
public class ProcessTestDriver extends ItIProcessTestDriverPOA
{
	/**
	 * This stays null until ItIuseTestModule succeeds; a failed load leaves the previous module in
	 * place.
	 */
	private Object module;

	/**
	 * Creates the test module of the given class name; it replaces the module in use.
	 */
	public void ItIuseTestModule(String moduleName) throws IGenericDriverException
	{
		try
		{
			// Any failure, whether the class is missing, there is no public no-argument
			// constructor, or the constructor throws, is reported as IGenericDriverException.
			module = Class.forName(moduleName).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			IGenericDriverException failure = new IGenericDriverException();
			failure.IerrorMessage = "Cannot load test module " + moduleName + ": " + e;
			throw failure;
		}
	}

	/**
	 * Runs a method of the test module and returns its result as text ("" for none), or the
	 * failure of the step.
	 */
	public String ItIinvokeMethod(String methodName)
	{
		if (module == null)
			return "No test module in use";
		try
		{
			// getMethod finds only public methods with no parameters, including inherited ones.
			Object result = module.getClass().getMethod(methodName).invoke(module);
			return (result == null) ? "" : result.toString();
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			// This reports the step's own exception, not the reflection wrapper around it.
			return "Test step " + methodName + " failed: " + e.getTargetException();
		}
		catch (Exception e)
		{
			return "Cannot run test step " + methodName + ": " + e;
		}
	}
}
