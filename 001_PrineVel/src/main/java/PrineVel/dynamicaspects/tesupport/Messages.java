/*
 * Integer message codes that TESupportHome passes to log, sometimes together with extra values
 * such as the collaboration and port names.
 */
package PrineVel.dynamicaspects.tesupport;

import PrineVel.common.ExternalizedMessage;

interface Messages extends ExternalizedMessage {

    public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2004.";

    public static final int TE_AGENT_ENABLED = 16100;
    public static final int TE_AGENT_REGISTERED_WITH_NAME$1 = 16101;
    public static final int $1_STARTED_TRACEING = 16102;
    public static final int $1_STOPPED_TRACEING = 16103;
    public static final int $1_IS_NOT_ENABLED = 16104;
    public static final int CANNOT_START_AGENT_AT_PORT$1 = 16105;
    public static final int PUBLISH_TRACE_EVENT_IN_COLLAB$1_PORT$2 = 16107;
    public static final int PUBLISH_TRACE_RESULT_OF_EVENT$1 = 16108;
}
