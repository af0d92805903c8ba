package PrineVel.Email;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 *
 * This class is an implementation of the CxBaseEmail.
 * This class provides a base set of APIs that subclasses can use to
 * send emails.
 * 
 *
 */
public class CxJavaMail extends CxBaseEmail
{
    public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2003.";

    // private variables
    private  String  mSMTPHostName = null;
    Session          mSMTPSession;    // Session object includes host info.
    private  String  mPriorityLevel = null;
    private  String  mFromAddress = null;
    private boolean emailflag  = false;
    private final String HIGH_PRIORITY = "1";
    private final String NORMAL_PRIORITY = "3";
    private final String LOW_PRIORITY = "5";
    private final String DEFAULT_PRIORITY = "3";


    private static final String SMTP_MAILHOST = "SMTP_MAILHOST";

    /**
     * JavaMail constructor
     */
    public CxJavaMail()
    {
        getSMTPMailHost();
        getFromAddress();
    } // JavaMail constructor

    /**
     * Retrieves the configured SMTP mail host and initializes the
     * JavaMail session with it. Email is disabled if no host has been set.
     */
    public void getSMTPMailHost()
    {
        // retrieve the configured smtp host
        mSMTPHostName = getConfiguredSMTPHost();

        // create some properties and get the default Session
        if (mSMTPHostName == null)
        {
            emailflag = false;
        }
        else
        {
            Properties props = new Properties();
            props.put("mail.transport.protocol", "smtp");
            props.put("mail.smtp.host", mSMTPHostName);
            // getDefaultInstance returns the shared JVM-wide default session, so the properties
            // take effect only on the first call in the process; later calls reuse that session.
            mSMTPSession = Session.getDefaultInstance(props, null);
            emailflag = true;
        }
    } // getSMTPMailHost
    
    /**
     * This function retrieves the configured from address used for
     * outgoing email.
     */
    public void getFromAddress()
    {
        // retrieve the configured smtp from address
        mFromAddress = getConfiguredFromAddress();
    } // getFromAddress
    
    /**
     * Sends an email notification with the specified body to the recipients
     * configured for the subject created from the specified error.
     * @param exceptionObject error that is being emailed
     * @param body that is sent to the list of email recipients
     */
    public void sendEmailNotification(CxExceptionObject exceptionObject,
        String body)
    {
        // A null subject skips the recipient lookup, so nothing is sent.
        String subject = createEmailSubject(exceptionObject);
        Vector recipients = new Vector();
        boolean emailExists = false;

        // create the recipient list and send out the email
        // message if there are any recipients
        if (subject != null)
        {
            // Recipients come from the list configured for this subject; a false result means none
            // exist and the send is skipped.
            emailExists = createEmailRecipientList(subject, recipients);
        }

        if (emailExists && emailflag)
        {
            // send a notification
            sendEmail(body, subject, recipients);
        }
    } // sendEmailNotification

    /**
     * This function generates an email message with the specified body
     * to send to the passed address.
     * @param exceptionObject error that is being emailed
     * @param body that is sent to the list of email recipients
     * @param recipient of the email notification
     * @see #sendEmail
     */
    public void sendEmailNotification(CxExceptionObject exceptionObject,
        String body, String recipient)
    {
        // No recipient lookup here: the caller's address is used, so only emailflag gates the
        // send.
        String subject = createEmailSubject(exceptionObject);
        Vector recipients = createVector(recipient);

        if (emailflag)
        {
            // send a notification
            sendEmail(body, subject, recipients);
        }
    } // sendEmailNotification

    /**
     * This function generates an email message with the default subject
     * and the specified body to send to the passed address.
     * @param body of the email notification
     * @param recipient of the email notification
     * @see #sendEmail
     */
    public void sendEmailNotification(String body, String recipient)
    {
        String subject = createDefaultEmailSubject();
        Vector recipients = createVector(recipient);

        if (emailflag)
        {
            // send a notification
            sendEmail(body, subject, recipients);
        }
    } // sendEmailNotification

    /**
     * This function generates an email message with the default subject
     * and the specified body and sends it to the recipients configured
     * for that subject.
     * @param body of the email notification
     * @see #sendEmail
     */
    public void sendEmailNotification(String body)
    {
        // Same flow as the error-based variant, but uses the default subject for both the
        // recipient lookup and the message.
        String subject = createDefaultEmailSubject();
        boolean emailExists = false;
        Vector recipients = new Vector();

        // create the recipient list and send out the email
        // message if there are any recipients
        if (subject != null)
        {
            emailExists = createEmailRecipientList(subject, recipients);
        }

        if (emailExists && emailflag)
        {
            // send a notification
            sendEmail(body, subject, recipients);
        }
    } // sendEmailNotification

   /**
     * This function generates an email message with the specified body
     * and subject to send to the passed address.
     * @param body that is sent to the email recipient
     * @param subject of the email notification
     * @param recipient of the email notification
     * @see #sendEmail
     */
    public void sendEmailNotification(String body, String subject,
        String recipient)
    {
        // The recipient string may hold several addresses separated by semicolons; parseRecipients
        // splits them.
        Vector recipients = createVector(recipient);

        if (emailflag)
        {
            // send a notification
            sendEmail(body, subject, recipients);
        }
    } // sendEmailNotification

    /**
     * This function sets the message priority on the specified message.
     * @param msg message to send to the list of email receipients
     */
    private void setMessagePriority(Message msg)
    {
        // set the priority of our message
        if (mPriorityLevel == null)
        {
            return;
        }

        try
        {
            // Matching ignores case; any value other than High, Normal or Low adds no header and
            // no error.
            if (mPriorityLevel.equalsIgnoreCase("High"))
            {
                msg.addHeader("X-Priority", HIGH_PRIORITY);
            }
            else if (mPriorityLevel.equalsIgnoreCase("Normal"))
            {
                msg.addHeader("X-Priority", NORMAL_PRIORITY);
            }
            else if (mPriorityLevel.equalsIgnoreCase("Low"))
            {
                msg.addHeader("X-Priority", LOW_PRIORITY);
            }
        }
        catch (MessagingException e)
        {
            // A failure here is only logged; the message is still sent without the header.
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
                198, 6, e.getMessage()), true);
        }
    } // setMessagePriority

    /**
     * This function generates an email message with the specified body
     * and subject to send to the passed addresses.
     * @param body that is sent to the list of email recipients
     * @param subject of the email notification
     * @param recipients of the email notification
     * @see #sendEmail
     */
    public void sendEmailNotification(String body, String subject,
        Vector recipients)
    {
        if (emailflag)
        {
            // send a notification
            sendEmail(body, subject, recipients);
        }
    } // sendEmailNotification

    /**
     * This function composes a message with a specified subject and a
     * message body.
     * @param message to send to the list of email recipients
     * @param subject of the email notification
     * @param textBody to be included in the email notification
     * @see #sendEmail
     */
    private void composeMessage(Message message, String subject,
        String textBody)
    {
        try
        {
            // set the subject of the message if present
            if (subject != null)
            {
                message.setSubject(subject);
            }

            // set the date and time that the message is sent
            message.setSentDate(new java.util.Date());

            // set the message body
            MimeBodyPart mp;

            // Blank or whitespace-only bodies add no part, leaving the multipart empty.
            if (textBody != null && textBody.trim().length() > 0)
            {
                // This relies on sendEmail having set a Multipart as content before this call;
                // otherwise the cast fails.
                Multipart mm = (Multipart)message.getContent();
                mp = new MimeBodyPart();
                mp.setText(textBody);
                mm.addBodyPart(mp);
            }
        }
        catch (MessagingException e)
        {
            // Errors are logged and composition stops, but sendEmail still goes on to send what
            // was built.
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
                197, 6, e.getMessage()), true);
        }
        catch (java.io.IOException ioe)
        {
            // ignored
        }
    } // composeMessage

    /**
     * This function splits the first entry of the recipient list on
     * semicolons and creates an internet address for each non-empty part.
     * @param recipients list whose first entry holds the addresses
     * @return the parsed addresses
     */
    private InternetAddress[] parseRecipients(Vector recipients)
    {
        // Only element 0 of the vector is read; any later elements are ignored.
        int nextBoundary = 0;  // Default start point
        int endBoundary = 0;
        int startPoint = 0;    // default start point
        Vector vAddress = new Vector();

        // iterate through a list of addresses and parse out the individual
        // addresses and then create internet addresses.
        String allAddress = (String)recipients.elementAt(startPoint);

        // The loop ends after the segment following the last semicolon. Example: "a@x; ;b@y;"
        // gives segments "a@x", " ", "b@y" and "", and only the two non-blank ones are kept.
        while (nextBoundary >= 0)
        {
            // retrieve an endpoint
            nextBoundary = allAddress.indexOf(';', endBoundary);

            // retrieve the address
            String strAddress = null;
            if (nextBoundary >= 0)            // found an additional address
            {
                strAddress = new String(allAddress.substring(endBoundary,
                    nextBoundary));
            }
            else
            {
                strAddress = new String(allAddress.substring(endBoundary));
            }
            // Whitespace around each address is removed, so "a@x ; b@y" works.
            strAddress = strAddress.trim();

 	     // save away the addresses if not empty strings
            if (strAddress.length() > 0)
            {
                vAddress.add(strAddress);
            }

            // set up the next boundary point
            endBoundary = nextBoundary+1;
        } // while not at the end of line

        InternetAddress addresses[] =
            new InternetAddress[vAddress.size()];

        for (int nCount = 0; nCount < vAddress.size(); nCount++)
        {
            // setAddress stores the text as given, without syntax checking, so bad addresses
            // surface only when the message is sent.
            addresses[nCount] = new InternetAddress();
            addresses[nCount].setAddress((String)vAddress.elementAt(nCount));
        }

        return (addresses);
    } // parseRecipients

    /**
     * This function composes an email message and sends the message out.
     * @param body to be included in the email notification
     * @param subject of the email notification
     * @param recipients of the email notification
     */
    private void sendEmail(String body, String subject, Vector recipients)
    {
        // define our local variables
        MimeMultipart mp = null;
        MimeBodyPart mbp = null;
        MimeMessage message = null;

        // Parse the list of recipients
        InternetAddress addresses[] = parseRecipients(recipients);

        try
        {
            // create a new message and compose it with the specified subject
            // and body prior to sending it out

            // setup the multipart and compose the message
            message = new MimeMessage(mSMTPSession);
            // The empty multipart must be set before composeMessage, which reads it back through
            // getContent to add the body part.
            mp = new MimeMultipart();
            message.setContent(mp);
            composeMessage(message, subject, body);

            // retrieve the TO recipient addresses
            message.setRecipients(Message.RecipientType.TO, addresses);
            // The priority header is added after the recipients, and both are in place before
            // saveChanges.
            setMessagePriority(message);
            // add in the From address
            if (mFromAddress != null)
            {
                InternetAddress fromAddress = new InternetAddress();
                fromAddress.setAddress(mFromAddress);
                message.setFrom(fromAddress);
            }
            // save changes and send a message
            message.saveChanges();

            mSMTPSession.getTransport();
            // Transport.send opens its own connection through the message's session; the transport
            // fetched above is not used.
            Transport.send(message);
        }
        catch (SendFailedException sfe)
        {
            // Send failures are logged rather than thrown, so callers never see a delivery error.
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
                196, 6, sfe.getMessage()), true);
        }
        catch (MessagingException e)
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
                196, 6, e.getMessage()), true);
        }
    } // sendEmail

    /**
     * This function creates a vector holding the specified value at
     * index 0 and returns the vector to the caller
     * @param inputValue what the vector needs to contain
     * @see #sendEmail
     */
    private Vector createVector(String inputValue)
    {
        // create a new vector with an initial size of one
        Vector mVector = new Vector();
        // setSize(1) inserts a null, and add(0, ...) shifts it to index 1. The result is
        // [inputValue, null], and only index 0 is read by parseRecipients.
        mVector.setSize(1);

        // set the address into the vector and return it back
        mVector.add(0, inputValue);
        return (mVector);
    } // createVector

    /**
     * This function sets the priority level (High, Normal or Low) used
     * for outgoing messages.
     * @param priority level of the outgoing messages
     */
    public void setEmailPriority(String priority)
    {
        // Any string is accepted here; only High, Normal and Low (ignoring case) have an effect
        // when a message is sent.
        mPriorityLevel = priority;
    } // setEmailPriority
} // CxJavaMail
