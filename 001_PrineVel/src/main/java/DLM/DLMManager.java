package DLM;

import PrineVel.BaseRunTimes.BaseRunTimeManager;
import PrineVel.BaseRunTimes.RTEInitFailedException;
import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.MemberStatus;

import Server.RepositoryServices.ReposDLM;

public class DLMManager extends BaseRunTimeManager
{
	public static final String COPYRIGHT =
	"(C) Copyright Example Vendor 1997, 2004.";

    private DomainMember dlmDomainMember = null;

    /**
     * The super constructor sets up the entity pool before the domain member is registered.
     */
    public DLMManager(ReposDLM dlmEntity) throws RTEInitFailedException
    {
        // now invoke the super to actually setup the pool of dlms
        super(dlmEntity,"DLM");

        // This method will register the Domain Member
        initDomainState(dlmEntity.getEntityVersion().toString());
    }
    
    public void setupEntitySpecificProps(){}

    /**
     * Takes a new trace level for the DLM's instances.
     */
    public void setTraceLevel(int traceLevel)
    {
        try
        {
            setSystemProperty(TRACE_LEVEL, String.valueOf(traceLevel));
        }
        catch (RunTimeEntityException e)
        {
            // cannot happen: any int is a valid trace level
        }
    }
    
    public final BaseDLM getDLMObject() throws RunTimeEntityException
    {
	return (BaseDLM) entityPool.getInstance();
    }
    
    public final void releaseDLMObject(BaseDLM DLMObj) throws RunTimeEntityException
    {
	entityPool.releaseInstance(DLMObj);
    }

    /**
     * Registers this DLM as a domain member unless it is
     * already registered.
     */
    public void initDomainState(String version) {

        // If the DLM is null
        if (dlmDomainMember == null) {

            // Check to see if it is already registered
            dlmDomainMember = CxContext.domainStateManager.getMember(getName(),version,6);

            // If it is still not registered....
            if (dlmDomainMember == null) {

                // Create it
                dlmDomainMember = new DomainMember(getName(),version,6) ;

                // Add it to the master domainStateManager
                CxContext.domainStateManager.addMember(dlmDomainMember);

            }
        }
    } 

    /**
     * Status 4 and status 6 each get their own message. Any other value is changed to 11 before it
     * is stored and logged.
     */
    public void updateDomainState(int memberStatus) {
        // before doing anything check to see if the member has properly 
        // registered itself...
        if (dlmDomainMember == null)
            return;

        CxExceptionObject ceo = null;
        switch (memberStatus) {

            case 4 : {
                ceo = CxContext.msgs.generateMsg(16027,2,getName());                
                break;

            }
            case 6 : {
                ceo = CxContext.msgs.generateMsg(16028,2,getName());                
                break;
            }     
            default : {
                memberStatus = 11;
                ceo = CxContext.msgs.generateMsg(16029,2,getName());                
                
            }
        }
        MemberStatus status = new MemberStatus(memberStatus,ceo);
        dlmDomainMember.update(status);
        CxContext.log.logMsg(ceo);
    }


    public int getCurrentState() {

        // Returns 11 while no domain member is registered, which is the same code used for an
        // unknown status in updateDomainState.
        if (dlmDomainMember == null)
            return 11;
        else 
            return dlmDomainMember.getStatus();
    }


}
