package FlowControl;

import PrineVel.CxContext;

/**
 * Settings of the flow control service. Each one reads its value from the FLOW_CONTROL section of
 * the server configuration and falls back to its default when the value is missing or out of
 * range; the names of MAX_EVENT_CAPACITY and COLLAB_BLOCKED_STATUS are also the property names
 * of connectors and collaborations.
 */
public interface FCSConstants {

    String CFG_SECTION = "FLOW_CONTROL";

    /**
     * No bounds, so any parsed Boolean is valid. Boolean.valueOf gives false for anything but
     * "true" in any case.
     */
    CfgAttr FLOWCONTROL_ENABLED = new CfgAttr("FLOW_CONTROL_ENABLED", Boolean.TRUE, null, null);
    /**
     * The range is 1 to Integer.MAX_VALUE inclusive. A configured 0 or negative value falls back
     * to the default, Integer.MAX_VALUE.
     */
    CfgAttr MAX_EVENT_CAPACITY = new CfgAttr("MaxEventCapacity", Integer.valueOf(Integer.MAX_VALUE),
                                             Integer.valueOf(1), Integer.valueOf(Integer.MAX_VALUE));
    CfgAttr CONNDEFEVENTCAPACITY = new CfgAttr("DEFAULT_CONNECTOR_EVENT_CAPACITY", Integer.valueOf(Integer.MAX_VALUE),
                                               Integer.valueOf(1), Integer.valueOf(Integer.MAX_VALUE));
    CfgAttr COLLABDEFEVENTCAPACITY = new CfgAttr("DEFAULT_COLLABORATION_EVENT_CAPACITY", Integer.valueOf(Integer.MAX_VALUE),
                                                 Integer.valueOf(1), Integer.valueOf(Integer.MAX_VALUE));
    /**
     * Holds "Blocking" or "NonBlocking". readCFGVal turns a configured "true" into "Blocking" and
     * anything else into "NonBlocking".
     */
    CfgAttr COLLAB_BLOCKED_STATUS = new CfgAttr("Blocking", "Blocking", null, null);
    /**
     * Allowed range is 0.0 to 1.0. For example, 1.5 is out of range and gives 0.8.
     */
    CfgAttr COLLAB_WAKEUP_THRESHOLD = new CfgAttr("COLLABORATION_WAKEUP_THRESHOLD", Double.valueOf(0.8),
                                                  Double.valueOf(0.0), Double.valueOf(1.0));
    CfgAttr CONTROLLER_WAKEUP_THRESHOLD = new CfgAttr("CONNECTOR_WAKEUP_THRESHOLD", Double.valueOf(0.8),
                                                      Double.valueOf(0.0), Double.valueOf(1.0));

    /**
     * One setting: its name, its default (whose type is the type of the value) and, for numbers,
     * the lowest and highest value allowed.
     */
    final class CfgAttr {
        private final String m_Name;
        private final Object m_DefValue;
        private final Comparable m_Min;
        private final Comparable m_Max;

        CfgAttr(String name, Object defValue, Comparable min, Comparable max) {
            m_Name = name;
            m_DefValue = defValue;
            m_Min = min;
            m_Max = max;
        }

        public String getName() {
            return m_Name;
        }

        public Object getDefValue() {
            return m_DefValue;
        }

        boolean isValid(Object value) {
            // The class must match the default's exactly, so the bounds are compared only against
            // values of the same type.
            if (value == null || value.getClass() != m_DefValue.getClass())
                return false;
            // Both bounds are inclusive.
            return (m_Min == null || m_Min.compareTo(value) <= 0)
                && (m_Max == null || m_Max.compareTo(value) >= 0);
        }

        /**
         * The configured value, or the default when there is none or it is not valid.
         */
        public Object readCFGVal() {
            String s = null;
            try {
                s = CxContext.config.getAttrValue(CFG_SECTION, m_Name);
                if (s != null && s.trim().length() > 0) {
                    Object v;
                    s = s.trim();
                    // A value that does not parse, such as "10k" for an integer, throws and ends
                    // in the default with the exception's message traced.
                    if (m_DefValue instanceof Boolean)
                        v = Boolean.valueOf(s);
                    else if (m_DefValue instanceof Integer)
                        v = Integer.valueOf(s);
                    else if (m_DefValue instanceof Double)
                        v = Double.valueOf(s);
                    else
                        v = Boolean.valueOf(s).booleanValue() ? "Blocking" : "NonBlocking";
                    if (isValid(v)) {
                        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
                            TraceMsgsOut.traceMsg("FCSConstants", TraceMsgsOut.SET_CFG_ATTRIBUTE_L1,
                                                  new String[] {m_Name, v.toString()});
                        return v;
                    }
                }
            } catch (Exception e) {
                // Traced in place of the configured text.
                s = e.getMessage();
            }
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
                TraceMsgsOut.traceMsg("FCSConstants", TraceMsgsOut.SET_DEF_ATTRIBUTE_L1,
                                      new String[] {m_Name, m_DefValue.toString(), String.valueOf(s)});
            // Missing, blank, unparsable and out-of-range values all end here.
            return m_DefValue;
        }
    }
}
