/*
 * Fills the BO spec directory at construction by reading each business object specification from
 * the repository and inserting it into the inherited directory. A spec that cannot be built aborts
 * construction with BusObjDirFailureException, while a duplicate name is only logged. Repository
 * errors are rewrapped in the same exception type.
 */
package Server;

import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecDirectory;
import PrineVel.CxContext;
import PrineVel.Exceptions.BusObjDirFailureException;
import PrineVel.Exceptions.BusObjDuplicateSpecNameException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import Server.RepositoryServices.ReposBusObjSpecification;

import java.util.Enumeration;

/**
 *
 * The EngineBusObjSpecDirectory overrides BusObjSpecDirect to allow
 * memory caching of BO specs to be supported.
 *
 */
public class EngineBusObjSpecDirectory extends BusObjSpecDirectory
{
  public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2003.";

  /**
   * Contructor preloads all BO specifications from the repository into memory
   */
  public EngineBusObjSpecDirectory(PersistentSession session) throws BusObjDirFailureException
  {
    try {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
        34,
        2));

      ReposBusObjSpecification rbos = new ReposBusObjSpecification();
      // The first rbos instance only drives retrieve; each element then replaces it in the loop.
      Enumeration e = rbos.retrieve();
      while (e.hasMoreElements()) {
        rbos = (ReposBusObjSpecification)e.nextElement();
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
          189,
          2,
          rbos.getEntityName()));
        BusObjSpec bos = null;
        try {
          bos = rbos.getBusObjSpec();
        } catch (Throwable t) {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
            80352,
            6,
            t.toString(),
            rbos.getEntityName()));
          // Any Throwable from building one spec stops the whole load, so no partially filled
          // directory is returned.
          throw new BusObjDirFailureException(CxContext.msgs.generateMsg(
            89,
            6,
            t.getMessage()));
        }

        try {
          insert(bos);
        }
        catch (BusObjDuplicateSpecNameException dsne) {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
            80353,
            6,
            bos.getName()));
        }
      }
    } catch (RepositoryException ex) {
      throw new BusObjDirFailureException(ex.getExceptionObject());
    }
  }

}
