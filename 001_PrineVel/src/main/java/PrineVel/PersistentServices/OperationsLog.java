package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentSessionTransientException;

/**
 * Represents operations log for Persistent Services layer. It's used for
 * automatic command re-execution in case of database failure. All logged
 * operations are kept in memory; canReexecuteInPSLayer() tells whether they
 * may be re-executed, and executeAllOperations() re-executes them.
 */

class OperationsLog
{
    public static final String COPYRIGHT = "(C) Copyright Acme Ltd 2004.";

    /*--------------------------------------------------------------------------------
    | *                                                                               *
    | *                             PRIVATE DATA                                      *
    | *                                                                               *
    | * -------------------------------------------------------------------------------*/
    // The operation log itself
    private CxVector execlog;
    // Back reference to owner persistent session
    private PersistentSession ps;
    // This flag is used to disable logging for individual operations
    private boolean nonLogging = false;
    // This flags is true when the PersistentSession is in a Transactional
    // context
    private boolean inTransaction = false;

    /*--------------------------------------------------------------------------------
      | *                                                                               *
      | *                             CONSTRUCTORS                                      *
      | *                                                                               *
      | * -------------------------------------------------------------------------------*/

    OperationsLog(PersistentSession ps)
    {
        this.ps = ps;
        // Starts with room for 10 records and grows by 5 at a time.
        execlog = new CxVector(10, 5);
        nonLogging = false;
    }

    /*--------------------------------------------------------------------------------
      | *                                                                               *
      | *                             PUBLIC METHODS                                    *
      | *                                                                               *
      | * -------------------------------------------------------------------------------*/

    public void disableLogging()
    {
        nonLogging = true;
    }

    public void enableLogging()
    {
        nonLogging = false;
    }

    public void setInTransaction(boolean inTran)
    {
        inTransaction = inTran;
    }

    /*--------------------------------------------------------------------------------
      | *                                                                               *
      | *                             METHODS TO LOG OPERATIONS                        *
      | *                                                                               *
      | * -------------------------------------------------------------------------------*/

    public void logDoService(String accessorName, CxVector inputBuffer, CxVector outputBuffer,
            CxVector inputIdBuffer)
    {
        if (nonLogging)
            return;

        // Copies the buffers so that later changes by the caller do not alter what a replay will
        // send.
        CxVector in = localContainer(inputBuffer);
        CxVector out = localContainer(outputBuffer);
        CxVector inId = localContainer(inputIdBuffer);
        Object[] argv = new Object[4];
        argv[0] = accessorName;
        argv[1] = in;
        argv[2] = out;
        argv[3] = inId;
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        OperationRecord newOper = new OperationRecord(OperationRecord.DO_SERVICE);
        newOper.setArguments(argv);
        // Outside a transaction only the latest operation matters for a replay, so the log keeps a
        // single record at index 0, which is overwritten each time. Inside a transaction every
        // operation is appended, in order.
        if ((!inTransaction) && (0 != execlog.size()))
            execlog.set(0, newOper);
        else
            execlog.addElement(newOper);
    }

    public void logExecuteImmediate(String query, int flags)
    {
        if (nonLogging)
            return;

        Object[] argv = new Object[2];
        argv[0] = query;
        argv[1] = new Integer(flags);
        OperationRecord newOper = new OperationRecord(OperationRecord.EXECUTE_IMMEDIATE);
        newOper.setArguments(argv);
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((!inTransaction) && (0 != execlog.size()))
            execlog.set(0, newOper);
        else
            execlog.addElement(newOper);
    }

    public void logWriteBLOB(CxVector locator, long blobId, int size)
    {
        if (nonLogging)
            return;

        CxVector loc = localContainer(locator);
        Long bi = new Long(blobId);
        Integer sz = new Integer(size);
        Object[] argv = new Object[3];
        argv[0] = loc;
        argv[1] = bi;
        argv[2] = sz;
        OperationRecord newOper = new OperationRecord(OperationRecord.WRITE_BLOB);
        newOper.setArguments(argv);
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((!inTransaction) && (0 != execlog.size()))
            execlog.set(0, newOper);
        else
            execlog.addElement(newOper);
    }

    public void logRetrieveId(String accessorName, CxVector inputBuffer)
    {
        if (nonLogging)
            return;

        CxVector in = localContainer(inputBuffer);
        Object[] argv = new Object[2];
        argv[0] = accessorName;
        argv[1] = in;
        OperationRecord newOper = new OperationRecord(OperationRecord.RETRIEVE_ID);
        newOper.setArguments(argv);
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((!inTransaction) && (0 != execlog.size()))
            execlog.set(0, newOper);
        else
            execlog.addElement(newOper);
    }

    public void logUnloggedOperation()
    {
        if (nonLogging)
            return;

        OperationRecord newOper = new OperationRecord(OperationRecord.UNLOGGED);
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((!inTransaction) && (0 != execlog.size()))
            execlog.set(0, newOper);
        else
            execlog.addElement(newOper);
    }

    /**
     * Attaches the row count to the current record (the last one in a transaction, otherwise slot
     * 0) and marks it as an update. With an empty log nothing is recorded.
     */
    public void logUpdateCount(int updateCount)
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        Integer updCnt = new Integer(updateCount);
        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
        {
            op.setReturnValue(updCnt);
            op.setFlag(OperationRecord.UPDATE_STATEMENT);
        }
    }

    /**
     * Stores the id as the return value of the current record. On replay, executeAllOperations
     * compares retrieveIdOrCount results with this value.
     */
    public void logBLOBId(long blobId)
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        Long bi = new Long(blobId);
        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
            op.setReturnValue(bi);
    }

    /**
     * Marks the current record as completed. Replay uses this mark to decide whether a record can
     * be skipped and which results must match.
     */
    public void logSuccessFlag()
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
            op.setFlag(OperationRecord.SUCCESSFULLY_EXECUTED);
    }

    public void logQueryStatementFlag()
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
            op.setFlag(OperationRecord.QUERY_STATEMENT);
    }

    public void logUpdateStatementFlag()
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
            op.setFlag(OperationRecord.UPDATE_STATEMENT);
    }

    public void logStoredProcedureFlag()
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
            op.setFlag(OperationRecord.STORED_PROCEDURE);
    }

    public void logTwoWayFlag()
    {
        // Try to optimize by not doing consecutive writes to space if
        // inTransaction flag is false
        if ((nonLogging) || (0 == execlog.size()))
            return;

        OperationRecord op = null;

        if (inTransaction)
            op = (OperationRecord) execlog.lastElement();
        else
            op = (OperationRecord) execlog.firstElement();

        if (null != op)
            op.setFlag(OperationRecord.TWO_WAY_OPERATION);
    }

    /*--------------------------------------------------------------------------------
      | *                                                                               *
      | *                             UTILITY METHODS                                   *
      | *                                                                               *
      | * -------------------------------------------------------------------------------*/

    public boolean canReexecuteInPSLayer()
    {
        // A transaction can be replayed here only if the log holds no two-way operation, no stored
        // procedure, no completed BLOB write with a negative id, and no completed unlogged
        // operation.
        int sz = execlog.size();
        // Trivial case when operations log is empty
        if (0 == sz)
            return true;

        OperationRecord op = null;
        int i = 0;
        for (i = 0; i < sz; i++)
        {
            op = (OperationRecord) execlog.elementAt(i);
            // Check if there are any two way operations
            if (op.isTwoWayOperation())
                return false;
            // Check if there are any stored procedures
            if (op.isStoredProcedure())
                return false;
            // Check if any of the BLOB id's are defined by DataBase - then
            // bail out
            if (op.isWriteBLOB() && op.isSuccessfullyExecuted())
            {
                // Argument 1 of a WRITE_BLOB record is the blob id. A negative value fails the
                // replay check.
                Long blobId = (Long) op.getArgumentAt(1);
                if (blobId.longValue() < 0)
                    return false;
            }
            // Check if there are unlogged operations
            if (op.isUnloggedOperation() && op.isSuccessfullyExecuted())
                return false;
        }
        // We are still here - return true
        return true;
    }

    // Returns true if only last operation is not completed (not successfully
    // executed).
    public boolean onlyOneIncompletedOpInTran()
    {
        // True only when the log has exactly one record and that record did not complete.
        if (1 == execlog.size())
        {
            if (((OperationRecord) execlog.firstElement()).isSuccessfullyExecuted())
                return false;
            else
                return true;
        }

        return false;
    }

    /**
     * Replays the log after a database failure. Logging is switched off while this runs, so the
     * replayed calls do not log themselves again, and the saved state is restored on every exit
     * path.
     */
    public void executeAllOperations() throws PersistentSessionException
    {
        // Local variable used to save logging state on entry
        boolean savedLoggingState = nonLogging;
        OperationRecord op = null;
        // Trivial case when operation log is empty
        if (0 == execlog.size())
            return;

        CxContext.log.logMsg("OperationsLog.executeAllOperations() - beginning execution of all operations with inTransaction Flag "
                + inTransaction);
        // Disable logging at the beginning of the method.
        nonLogging = true;
        if (!inTransaction)
        {
            // Without inTransaction there is only one operation - get it
            op = (OperationRecord) execlog.firstElement();
            if (null == op)
            {
                // Restore logging state on exit
                nonLogging = savedLoggingState;
                return;
            }
            // If last operation was executed successfully there is no need to
            // redo anything
            if (op.isSuccessfullyExecuted())
            {
                // Restore logging state on exit
                nonLogging = savedLoggingState;
                // A query that completed may still have rows left unread. Replaying it would lose
                // the cursor position, so this is reported as a transient failure.
                if (op.isQueryStatement())
                    // If this query is still active (not all rows were read) -
                    // we have to log a failover scenario
                    throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                            5052, 6, ps.getName()));
                else
                    return;
            }
            // Operation was not successful - it's time to examine it
            try
            {
                // Stored procedures can't be re-executed
                if (op.isStoredProcedure())
                    throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                            5052, 6, ps.getName()));

                if (op.isDoService())
                    ps.doService((String) op.getArgumentAt(0), (CxVector) op.getArgumentAt(1),
                            (CxVector) op.getArgumentAt(2), (CxVector) op.getArgumentAt(3));
                else if (op.isExecuteImmediate())
                    ps.executeImmediate((String) op.getArgumentAt(0), null,
                            ((Integer) op.getArgumentAt(1)).intValue());
                else if (op.isWriteBLOB())
                    ps.writeBLOB((CxVector) op.getArgumentAt(0), (Long) op.getArgumentAt(1),
                            (Integer) op.getArgumentAt(2));
                else if (op.isRetrieveId())
                    ps.retrieveIdOrCount((String) op.getArgumentAt(0), (CxVector) op.getArgumentAt(1));
                else if (!op.isUnloggedOperation())
                    // Unknown operation or previous operation was unlogged
                    // operation and was not executed successfully
                    throw new PersistentSessionException(CxContext.msgs.generateMsg(
                            5053, 8, ps.getName()));
            }
            finally
            {
                // restore logging state in case of both normal and exceptional
                // exit
                nonLogging = savedLoggingState;
            }
        }
        else
        {
            // With inTransaction doing more work - first check if! we can do
            // that
            if (!canReexecuteInPSLayer())
            {
                // Restore logging state on exit
                nonLogging = savedLoggingState;
                // Log unknown error
                throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                        5054, 6, ps.getName()));
            }
            // No problem here - continue with re-doing all operations for the
            // transaction
            boolean allReplayed = false;
            try
            {
                int sz = execlog.size();
                for (int i = 0; i < sz; i++)
                {
                    op = (OperationRecord) execlog.elementAt(i);
                    // Stored procedures can't be re-executed
                    if (op.isStoredProcedure())
                        throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                                5052, 6, ps.getName()));
                    // Replays the records in log order. Results that were recorded for completed
                    // statements must come out the same again, otherwise the replayed transaction
                    // would differ from the original one.
                    if (op.isDoService())
                    {
                        ps.doService((String) op.getArgumentAt(0), (CxVector) op.getArgumentAt(1),
                                (CxVector) op.getArgumentAt(2), (CxVector) op.getArgumentAt(3));
                        // Make sure executed update statement is returning the
                        // same rows
                        if (op.isUpdateStatement() && op.isSuccessfullyExecuted())
                            if (ps.getUpdateCount() != ((Integer) op.getReturnValue()).intValue())
                                // Mismatch in updated rows - bail out
                                throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                                        5056, 6, ps.getName()));
                    }
                    else if (op.isExecuteImmediate())
                    {
                        ps.executeImmediate((String) op.getArgumentAt(0), null,
                                ((Integer) op.getArgumentAt(1)).intValue());
                        // Make sure executed update statement is returning the
                        // same rows
                        if (op.isUpdateStatement() && op.isSuccessfullyExecuted())
                            if (ps.getUpdateCount() != ((Integer) op.getReturnValue()).intValue())
                                // Mismatch in updated rows - bail out
                                throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                                        5056, 6, ps.getName()));
                    }
                    else if (op.isWriteBLOB())
                        ps.writeBLOB((CxVector) op.getArgumentAt(0), (Long) op.getArgumentAt(1),
                                (Integer) op.getArgumentAt(2));
                    else if (op.isRetrieveId())
                    {
                        ps.retrieveIdOrCount((String) op.getArgumentAt(0), (CxVector) op.getArgumentAt(1));
                        // If this operation was successfully executed first
                        // time around - make sure return value is the same as
                        // before
                        if (op.isSuccessfullyExecuted())
                            if (ps.getBlobId() != ((Long) op.getReturnValue()).longValue())
                            {
                                CxContext.log.logMsg(" OperationsLog.executeAllOperations(): retrieveIdOrCount returned inconsistent Blob id ps.blobId value = "
                                        + ps.getBlobId() + " operations log.return value = "
                                        + ((Long) op.getReturnValue()));
                                // Mismatch in returned BLOB id - bail out
                                throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                                        5056, 6, ps.getName()));
                            }

                    }
                    else if (op.isUnloggedOperation())
                    {
                        // Finish execution if previous operation was unlogged
                        // operation and was executed successfully
                        if (op.isSuccessfullyExecuted())
                        {
                            CxContext.log.logMsg("OperationsLog.executeAllOperations() - last operations was unlogged and was successfully executed");
                            throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(
                                    5053, 6, ps.getName()));
                        }

                        // An unlogged record that did not complete ends the replay. The records
                        // after it are not run.
                        break;
                    }
                    else
                        // Unknown operation or previous operation was unlogged
                        // operation and was not executed successfully
                        throw new PersistentSessionException(CxContext.msgs.generateMsg(
                                5053, 8, ps.getName()));
                }
                allReplayed = true;
            }
            finally
            {
                // restore logging state in case of both normal and exceptional
                // exit
                nonLogging = savedLoggingState;
                // Commit the transaction here if failure occurred inside the
                // transaction and all operations were replayed without error
                if (inTransaction && allReplayed)
                {
                    try
                    {
                        CxContext.log.logMsg("OperationsLog.executeAllOperations: Attempting to commit transaction after retrying all operations");
                        ps.commit();
                    }
                    catch (Exception e)
                    {
                        CxContext.log.logMsg("OperationsLog.executeAllOperations - commit failed with exception"
                                + e.getMessage());
                        // debug code to print exception details
                        CxContext.log.logMsg("OperationsLog.executeAllOperations - printing details of the transaction that failed");
                        // Before rethrowing, dumps every record. Argument 0 is the accessor name
                        // or query, and arguments 1 onwards are shown by number.
                        for (int i = 0; i < execlog.size(); i++)
                        {
                            CxContext.log.logMsg("Operations Log: Statement #" + (i + 1));
                            op = (OperationRecord) execlog.get(i);
                            CxContext.log.logMsg("Accessor/Statement name: " + op.getArgumentAt(0));
                            Object[] arguments = op.arguments;
                            // Unlogged operations carry no arguments
                            if (null != arguments)
                                for (int j = 1; j < arguments.length; j++)
                                    CxContext.log.logMsg(" Argument #" + j + " " + arguments[j]);
                        }
                        CxContext.log.logMsg("OperationsLog - finished printing transaction retry details ");

                        // throw exception - informing that
                        // transaction re-execution failed
                        throw new PersistentSessionException(CxContext.msgs.generateMsg(
                                5065, 8, ps.getName(), e.getMessage()));
                    }
                }
            }
        }
    }

    public void clearContent()
    {
        // Cleare the operations log vector
        execlog.removeAllElements();
    }

    /**
     * Returns a shallow copy of the vector. A null or empty vector gives null, not an empty
     * vector.
     */
    private CxVector localContainer(CxVector container)
    {
        int sz = 0;
        CxVector ret = null;
        if (null != container)
            sz = container.size();

        if (0 == sz)
        {
            return ret;
        }

        ret = new CxVector(container.size());

        for (int i = 0; i < sz; i++)
            ret.addElement(container.elementAt(i));

        return ret;
    }

    /*--------------------------------------------------------------------------------
      | *                                                                               *
      | *                             INNER OperationRecord CLASS                       *
      | *                                                                               *
      | * -------------------------------------------------------------------------------*/
    private class OperationRecord
    {
        /*--------------------------------------------------------------------------------
          | *                                                                               *
          | *                             PRIVATE CONSTANTS                                 *
          | *                                                                               *
          | * -------------------------------------------------------------------------------*/
        private static final int MAX_ARGS_LENGTH = 4;
        /*--------------------------------------------------------------------------------
          | *                                                                               *
          | *                             PRIVATE DATA                                      *
          | *                                                                               *
          | * -------------------------------------------------------------------------------*/
        // Operation type for respective list item
        private int opType = UNUSED;

        // Generic statement flags
        private int flags = NO_ANY_FLAG;

        // Number of arguments passed to operation
        private int argc = 0;

        // Array holding arguments itself
        private Object[] arguments = null;

        // Return value
        private Object rtnValue = null;

        /*--------------------------------------------------------------------------------
          | *                                                                               *
          | *                             PUBLIC CONSTANTS                                  *
          | *                                                                               *
          | * -------------------------------------------------------------------------------*/

        // Possible operation types
        public static final int UNUSED = 0;
        public static final int DO_SERVICE = 1;
        public static final int EXECUTE_IMMEDIATE = 2;
        /**
         * The type values are single bits, but a record holds exactly one of them, and each one is
         * tested by equality.
         */
        public static final int WRITE_BLOB = 4;
        public static final int RETRIEVE_ID = 8;
        public static final int UNLOGGED = 16;

        // Generic statement flags
        public static final int NO_ANY_FLAG = 0;
        public static final int SUCCESSFULLY_EXECUTED = 1;
        public static final int QUERY_STATEMENT = 1 << 1;
        public static final int UPDATE_STATEMENT = 1 << 2;
        public static final int STORED_PROCEDURE = 1 << 3;
        public static final int TWO_WAY_OPERATION = 1 << 4;

        /*--------------------------------------------------------------------------------
          | *                                                                               *
          | *                             CONSTRUCTORS                                      *
          | *                                                                               *
          | * -------------------------------------------------------------------------------*/
        OperationRecord()
        {
        }

        OperationRecord(int operationType)
        {
            this();
            opType = operationType;
        }

        /*--------------------------------------------------------------------------------
          | *                                                                               *
          | *                             ACCESSORS/MUTATORS                                *
          | *                                                                               *
          | * -------------------------------------------------------------------------------*/
        public void setType(int operationType)
        {
            opType = operationType;
        }

        /*--------------------------------------------------------------------------------
          | *                             OPERATION TYPES - TESTS ONLY                      *
          | * -------------------------------------------------------------------------------*/
        public boolean isUnused()
        {
            return (UNUSED == opType);
        }

        public boolean isDoService()
        {
            return (DO_SERVICE == opType);
        }

        public boolean isExecuteImmediate()
        {
            return (EXECUTE_IMMEDIATE == opType);
        }

        public boolean isWriteBLOB()
        {
            return (WRITE_BLOB == opType);
        }

        public boolean isRetrieveId()
        {
            return (RETRIEVE_ID == opType);
        }

        public boolean isUnloggedOperation()
        {
            return (UNLOGGED == opType);
        }

        /*--------------------------------------------------------------------------------
          | *                                FLAGS MANIPULATION                             *
          | * -------------------------------------------------------------------------------*/

        // Generic flags manipulation methods
        public void setFlag(int flg)
        {
            // QUERY_STATEMENT and UPDATE_STATEMENT exclude each other: setting one clears the
            // other. All other flags only accumulate and are never cleared.
            flags |= flg;

            // Set or clear query statement/update statement flags
            if (0 < (flg & QUERY_STATEMENT))
                flags &= ~UPDATE_STATEMENT;
            else if (0 < (flg & UPDATE_STATEMENT))
                flags &= ~QUERY_STATEMENT;
        }

        public boolean isSuccessfullyExecuted()
        {
            return (0 < (flags & SUCCESSFULLY_EXECUTED));
        }

        public boolean isQueryStatement()
        {
            return (0 < (flags & QUERY_STATEMENT));
        }

        public boolean isUpdateStatement()
        {
            return (0 < (flags & UPDATE_STATEMENT));
        }

        public boolean isStoredProcedure()
        {
            return (0 < (flags & STORED_PROCEDURE));
        }

        public boolean isTwoWayOperation()
        {
            return (0 < (flags & TWO_WAY_OPERATION));
        }

        public void setArguments(Object[] argv)
        {
            // A null or empty array leaves the record with no arguments, so getArgumentAt returns
            // null for every index.
            if (null == argv || 0 >= argv.length)
                return;

            argc = argv.length;
            arguments = argv;
        }

        public Object getArgumentAt(int index)
        {
            Object ret = null;
            // An index that is out of range returns null instead of throwing.
            if (0 > index || 0 >= argc || index >= argc)
                return ret;
            ret = arguments[index];
            return ret;
        }

        public void setReturnValue(Object val)
        {
            rtnValue = val;
        }

        public Object getReturnValue()
        {
            return rtnValue;
        }

    }
}
