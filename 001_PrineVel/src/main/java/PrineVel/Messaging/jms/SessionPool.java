/*
 * Reuses queue sessions from one connection. getSession hands out an idle session or creates one
 * with the pool's transaction flag and acknowledge mode. returnSession keeps up to poolSize idle
 * sessions and closes any beyond that. Both methods synchronize on the list itself.
 */
package PrineVel.Messaging.jms;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * Keeps a bounded pool of queue sessions created from one connection.
 */

public class SessionPool {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

    /**
     * Holds only idle sessions; sessions handed out are not tracked, so poolSize limits the idle
     * ones, not how many are open.
     */
    private List qSessionPool;
    private QueueConnection qc;
    private boolean isTransacted;
    private int mode;
    
    private int poolSize;

	/**
	 * Creates non-transacted sessions with client acknowledgement, so consumers must acknowledge
	 * messages themselves.
	 */
	public SessionPool(QueueConnection qc, int size) {
        
        this.qc = qc;
        this.isTransacted = false;
        this.mode = QueueSession.CLIENT_ACKNOWLEDGE;
        poolSize = size;
        qSessionPool = new LinkedList();
        
	}

	public SessionPool(QueueConnection qc, boolean isTransacted, int ackmode, int size) {
        
        this.qc = qc;
        this.isTransacted = isTransacted;
        this.mode = ackmode;
        poolSize = size;
        qSessionPool = new LinkedList();
        
	}

	/**
	 * Returns a pooled session, or a new one when the pool is empty.
	 */
	public QueueSession getSession() throws JMSException{
        QueueSession  qSession = null;

        
        synchronized(qSessionPool){
            if (!qSessionPool.isEmpty()){
                  // Takes the oldest idle session, since returnSession appends at the end.
                  qSession = (QueueSession) qSessionPool.remove(0);
                  return qSession;
            }
        }
        
        // Created outside the lock, so other threads can take or return sessions while this one is
        // being made.
        qSession = qc.createQueueSession(isTransacted, mode);
        
        return qSession;
	}
    
	/**
	 * Puts the session back into the pool, or closes it when the pool is full.
	 */
	public void returnSession(QueueSession qSession) throws JMSException {
        if(qSession != null){
            synchronized (qSessionPool){
                if (qSessionPool.size() < poolSize){
                    qSessionPool.add(qSession);
                    return;
                }
            }
            // Reached when the pool already holds poolSize sessions; with a size of zero, every
            // returned session is closed.
            qSession.close();
        }
        
	}
    
    /**
     * Closes every idle session and empties the list; sessions currently handed out are left open.
     */
    public void cleanPool() throws JMSException{
        Iterator i = qSessionPool.iterator();
        
        while (i.hasNext()){
            QueueSession qSession = (QueueSession) i.next();
            qSession.close();
        }
        
        qSessionPool.clear();
        
    }
}
