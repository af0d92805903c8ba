/*
 * Declares the benchmark repository operations that a servant implements and the stub forwards,
 * and nearly all of them are keyed by a benchmark Name string. Component properties are also
 * addressed by component name and an instance number.
 */
package PrideTia;

/**
 * Operations that an IReposBenchmark servant implements and its stub forwards.
 */
public interface IReposBenchmarkOperations
{
  /**
   * IgetAllBenchMarks, IgetStatus, IgetType and IgetAllBO declare no checked exception, so their
   * skeleton cases have no catch block.
   */
  BenchConfig[] IgetAllBenchMarks ();
  void Icreate (String Name) throws ICwServerException;
  void Idelete (String Name) throws ICwServerException;
  int IgetStatus (String Name);
  void IsetStatus (String Name, int Status) throws ICwServerException;
  int IgetType (String Name);
  void IsetType (String Name, int type) throws ICwServerException;
  BMComponent[] IgetAllComponents (String Name) throws ICwServerException;
  void IaddComponent (String Name, BMComponent[] components) throws ICwServerException;
  void IremoveComponent (String Name, BMComponent[] components) throws ICwServerException;
  void IsetGlobalProperty (String Name, BenchProperty[] propParams) throws ICwServerException;
  /**
   * The two property getters declare ICwServerNullException rather than ICwServerException, so the
   * skeleton catches and marshals only that type for them.
   */
  BenchProperty[] IgetGlobalProperty (String Name) throws ICwServerNullException;
  void IremoveGlobalProperty (String Name, BenchProperty[] propParams) throws ICwServerException;
  void IsetComponentProperty (String Name, String componentName, int instance, BenchProperty[] propParams) throws ICwServerException;
  void IremoveComponentProperty (String Name, String componentName, int instance, BenchProperty[] propParams) throws ICwServerException;
  PrideTia.BenchProperty[] IgetComponentProperty (String Name, String componentName, int instance) throws ICwServerNullException;
  PrideTia.BMBOProperty[] IgetAllBO (String Name);
  void IsetAllBO (String Name, BMBOProperty[] boParams) throws ICwServerException;
  void IdeleteBO (String Name, BMBOProperty[] boParams) throws ICwServerException;
  void IgenerateWorkload (String Name, BenchWorkloadGen[] benchWkldGen) throws ICwServerException;
  PrideTia.BenchmarkResultProperty IgetBenchOutputFile (String Name) throws ICwServerException;
  void Isave () throws ICwServerException;
} // interface IReposBenchmarkOperations
