package PrideTia;

/**
 * Operations that an IBenchCoordinator servant implements and its stub forwards.
 */
public interface IBenchCoordinatorOperations
{
  void IsyncWithParticipants () throws PrideTia.ICwServerException;
  void IsyncWithSampleProviders (boolean aSyncIfNeverCalledByBenchmarkBefore) throws PrideTia.ICwServerException;
  void IBenchShut () throws PrideTia.ICwServerException;
  void IunsyncWithParticipants () throws PrideTia.ICwServerException;
  /**
   * Unlike the parameterless IunsyncWithParticipants, this one carries an array and a prefix
   * string. Every operation here reports failure through ICwServerException.
   */
  void IunsyncWithSampleProviders (double[] si, String samplePrefix) throws PrideTia.ICwServerException;
} // interface IBenchCoordinatorOperations
