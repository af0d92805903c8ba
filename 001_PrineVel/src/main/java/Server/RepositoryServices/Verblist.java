/*
 * Keeps ReposVerb entries in a Hashtable keyed by entity name, and creates that table on the first
 * add. add rejects a name that is already present. get and delete throw
 * ReposEntityNotFoundException when the name is missing or no table exists yet. Every error
 * message is built from the same three tokens: the configurable prefix followed by ": ", the word
 * "verb", and the verb name.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;

public class Verblist
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
  /**
   * Null until the first add or a setVerbs call, and every method treats null as an empty list.
   */
  private java.util.Hashtable verbs;
  /**
   * Becomes the first message token, with ": " appended when each error is built.
   */
  private String msgPrefix;

  public Verblist(String pmsgPrefix)
  {
    this.msgPrefix = pmsgPrefix;
  }

  /**
   * A duplicate name throws with message 2107 and leaves the stored verb in place, so the first
   * verb added under a name is the one kept.
   */
  public final void add(ReposVerb pVerb) throws RepositoryException {
    if (this.verbs == null)
    {
      this.verbs = new java.util.Hashtable(RepositoryEntity.REPOS_DEFAULT_HASH_TABLE_SIZE);
    }
    ReposVerb ev = (ReposVerb)this.verbs.get(((RepositoryEntity)pVerb).getEntityName());

    if (ev != null)
    {
      CxVector toks = new CxVector(4);
      toks.addElement(this.msgPrefix + ": ");
      toks.addElement("verb");
      toks.addElement(((RepositoryEntity)pVerb).getEntityName());

      throw new RepositoryException(CxContext.msgs.generateMsg(2107, 6, toks));
    }

    this.verbs.put(pVerb.getEntityName(), pVerb);
  }

  /**
   * The entry is removed before the optional entity delete, so if that delete throws, the verb is
   * already gone from this list. A null table and an unknown name both use message 2109.
   */
  public final void delete(String pVerbName, boolean pwriteDelRec)
    throws RepositoryException
  {
    if (this.verbs == null)
    {
      CxVector toks = new CxVector(4);
      toks.addElement(this.msgPrefix + ": ");
      toks.addElement("verb");
      toks.addElement(pVerbName);

      throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2109, 6, toks));
    }

    ReposVerb v = (ReposVerb)this.verbs.remove(pVerbName);

    if (v == null)
    {
      CxVector toks = new CxVector(4);
      toks.addElement(this.msgPrefix + ": ");
      toks.addElement("verb");
      toks.addElement(pVerbName);

      throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2109, 6, toks));
    }

    if (pwriteDelRec)
    {
      ((RepositoryEntity)v).delete();
    }
  }

  /**
   * Message 2102 covers both a null table and an unknown name, so callers cannot tell the two
   * apart.
   */
  public final ReposVerb get(String pVerbName) throws RepositoryException {
    if (this.verbs == null)
    {
      CxVector toks = new CxVector(4);
      toks.addElement(this.msgPrefix + ": ");
      toks.addElement("verb");
      toks.addElement(pVerbName);

      throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2102, 6, toks));
    }

    ReposVerb v = (ReposVerb)this.verbs.get(pVerbName);

    if (v == null)
    {
      CxVector toks = new CxVector(4);
      toks.addElement(this.msgPrefix + ": ");
      toks.addElement("verb");
      toks.addElement(pVerbName);

      throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2102, 6, toks));
    }

    return v;
  }

  /**
   * Never returns null: when there is no table it returns the enumeration of a new empty CxVector.
   */
  public final java.util.Enumeration getEnumerator() {
    if (this.verbs == null) {
      return new CxVector(1).elements();
    }
    return this.verbs.elements();
  }

  /**
   * Returns the live table, which may be null, and entries put through it skip the duplicate check
   * in add.
   */
  public final java.util.Hashtable getVerbs() {
    return this.verbs;
  }
  /**
   * Replaces the whole table, and passing null puts the list back into its empty state.
   */
  public final void setVerbs(java.util.Hashtable pVerbs) {
    this.verbs = pVerbs; } 
  public final void setMsgPrefix(String pMsgPrefix) {
    this.msgPrefix = pMsgPrefix;
  }
}
