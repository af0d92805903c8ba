/*
 * Growable FIFO array of events: add appends at m_writepos, growing the storage when it is full,
 * and remove takes the oldest items from the front and shifts the rest down.
 */
package FlowControl;

class EventVector {

    public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2003.";
    
    Object [] m_data = new Object[0];
    /**
     * Count of stored items, which is also the next write index.
     */
    int m_writepos;
    int m_capincrement = 0;
    int m_initcap = 0;
    
    EventVector(int initcap, int capincrement ){
        m_initcap = initcap;
        m_capincrement = capincrement;
        m_writepos = 0;
    }
    void clean() {
        // After clean, the next add allocates a fresh array of m_initcap through expand.
        m_data = new FCSEventKey[0];
        m_writepos = 0;
    }

    final void add(Object obj ) {
        
        if ( m_data.length == m_writepos ) {
            expand() ;
        }
            
        m_data[m_writepos++] = obj;		
	}
    
    final Object[] remove(int eventcount){
        
        Object[] oArr = null;
        
        if(m_writepos >= 0) {
            
            // For example, with 5 stored, remove(3) returns 3 and moves the remaining 2 to index
            // 0, while remove(10) returns all 5.
            int count = (m_writepos < eventcount) ? m_writepos : eventcount;
            
            oArr = new Object[count];            
            
            System.arraycopy(m_data,0,oArr,0,count);
            
            m_writepos -= count;
            
            if(m_writepos > 0) {
                System.arraycopy(m_data,count,m_data,0,m_writepos);
            }
        }
        return oArr;
    }
    
    private final void expand() {
        if(m_data.length == 0)
            m_data = new Object[m_initcap];
        else {
            
            int oldcap = m_data.length;
            // An increment of 0 means doubling, so 4 becomes 8; with an increment of 3, 4 becomes
            // 7.
            int newcap = (m_capincrement == 0) ? 2*oldcap : oldcap + m_capincrement;
            Object [] nmArr = new Object[newcap];

            System.arraycopy(m_data,0,nmArr,0,m_writepos);
            
            m_data = nmArr;
        }
    }
    int size() {
        return( m_writepos );
    }
}
