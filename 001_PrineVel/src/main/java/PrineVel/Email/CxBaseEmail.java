package PrineVel.Email;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base of the email providers.  It reads the EMAIL section of the
 * configuration: the mail host, the sender, and for each subject the
 * recipients, a list separated by semicolons.
 */
public abstract class CxBaseEmail
{
    /** Subjects of notifications, by kind of message. */
    public static final String ERROR_SUBJECT = "Error";
    public static final String FATAL_SUBJECT = "Fatal Error";

    /**
     * Attributes that hold the recipients of each subject, in the order of
     * SUBJECTS.
     */
    public static final String[] EMAIL_RECIPIENTS_DEFAULT_TABLE = {
        "ERROR_RECIPIENTS", "FATAL_ERROR_RECIPIENTS"
    };

    /**
     * Keep SUBJECTS in the same order as EMAIL_RECIPIENTS_DEFAULT_TABLE. createEmailRecipientList
     * pairs the two arrays by index.
     */
    private static final String[] SUBJECTS = { ERROR_SUBJECT, FATAL_SUBJECT };

    private static final String SMTP_MAILHOST = "SMTP_MAILHOST";
    private static final String FROM_ADDRESS = "FROM_ADDRESS";

    public abstract void sendEmailNotification(CxExceptionObject exceptionObject, String body);

    public abstract void sendEmailNotification(CxExceptionObject exceptionObject, String body, String recipient);

    public abstract void sendEmailNotification(String body, String recipient);

    public abstract void sendEmailNotification(String body);

    public abstract void sendEmailNotification(String body, String subject, String recipient);

    public abstract void sendEmailNotification(String body, String subject, Vector recipients);

    private static String configValue(String attr)
    {
        try {
            String v = CxContext.config.getAttrValue(CxLogging.EMAIL_SUBSYSTEM_NAME, attr);
            // A missing, empty or whitespace-only value, and a configuration error, all give null.
            // Callers therefore only test for null. Values are returned trimmed.
            return v == null || v.trim().length() == 0 ? null : v.trim();
        } catch (CxConfigException e) {
            return null;
        }
    }

    /** Returns the configured mail host, null if none is set. */
    protected String getConfiguredSMTPHost()
    {
        return configValue(SMTP_MAILHOST);
    }

    /** Returns the configured sender address, null if none is set. */
    protected String getConfiguredFromAddress()
    {
        return configValue(FROM_ADDRESS);
    }

    /** Returns the subject for the message: errors and fatal errors only, else null. */
    protected String createEmailSubject(CxExceptionObject ex)
    {
        int type = ex.getMsgType();
        // Types 6 and 7 give the error subject, and 8 and above give the fatal one. Any lower type
        // gives null, so no subject applies.
        if (type == 6 || type == 7)
            return ERROR_SUBJECT;
        if (type >= 8)
            return FATAL_SUBJECT;
        return null;
    }

    protected String createDefaultEmailSubject()
    {
        return ERROR_SUBJECT;
    }

    /**
     * Adds the recipients configured for the subject to the list; tells
     * whether there are any.
     */
    protected boolean createEmailRecipientList(String subject, Vector recipients)
    {
        // Recipients are appended, so entries already in the vector stay. For example, "a; b;;c "
        // adds a, b and c, because empty tokens are dropped.
        for (int i = 0; i < SUBJECTS.length; i++) {
            if (SUBJECTS[i].equals(subject)) {
                String list = configValue(EMAIL_RECIPIENTS_DEFAULT_TABLE[i]);
                // An unconfigured list returns false at once, even if the vector already held
                // entries.
                if (list == null)
                    return false;
                StringTokenizer st = new StringTokenizer(list, ";");
                while (st.hasMoreTokens()) {
                    String r = st.nextToken().trim();
                    if (r.length() > 0)
                        recipients.addElement(r);
                }
            }
        }
        // For a subject not in SUBJECTS nothing is added, and the result only tells whether the
        // vector already had entries.
        return !recipients.isEmpty();
    }
}
