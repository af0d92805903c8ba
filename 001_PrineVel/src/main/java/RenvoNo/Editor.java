/*
 * Runs a desktop AWT window for browsing and editing a plain-text file of numbered messages. Each
 * message may have preceding '#' comment lines, some text lines, and an explanation introduced by
 * an [EXPL] line. loadMessages parses the file line by line with a small state machine into
 * msgArray, a Vector of MsgPlus entries, and keeps any comments after the last message in
 * trailingComments. refreshList rebuilds the list and the file statistics from msgArray, and
 * refreshDetail copies the selected entry into the text areas. Insert, update and delete change
 * msgArray, rewrite the whole file through saveMessageFile, then reload and refresh so the display
 * follows what was written.
 */
package RenvoNo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One instance is the listener for every window, button, list and menu item it creates, so each
 * handler tells events apart by comparing getSource() with the stored components or by the menu
 * action command.
 */
public class Editor implements WindowListener, ActionListener, ItemListener
{
    public final static String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Vendor\n" +
    "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";


    /**
     * Main window size in pixels; the constructor centers a window of this size on the screen.
     */
    private static final int mainFrameWidth = 900;
    private static final int mainFrameHeight = 800;
    /**
     * Base window title; refreshList appends " - " and the file path whenever a file is open.
     */
    private static final String programName = new String("ValreDor Message Editor");
    /**
     * Platform line separator, used both as the line ending when saving and as the StringTokenizer
     * delimiter set when splitting text areas into lines; every character in it counts as a
     * separator, so on a CR LF platform a bare LF also splits.
     */
    private static final String lSep=System.getProperty("line.separator");

    // Window that serves as the container for the entire viewer
    protected Frame mainFrame;

    // Dialog to search for text among all messages
    protected Dialog searchDialog;

    // List to display the message numbers and 1st line in message text
    protected List listMsgNumber;

    // Text box to show the comments preceding the message
    protected TextArea textComments;

    // Text box to contain the actual message text
    protected TextArea textMsgText;

    // Text box to display the explanation of the message
    protected TextArea textMsgExpl;

    // Text box to display statistics about the Message file
    protected TextArea textStats;

    // Text box to enter the text to search for among messages
    protected TextField textSearch;

    // Checkbox to indicate whether to search backward or forward
    protected Checkbox backwardCbox;

    // Checkbox to indicate whether to search is case sensitive
    protected Checkbox caseSensitiveCbox;

    // Checkbox to indicate whether to search comments own by each message
    protected Checkbox commentsCbox;

    // Button to start searching text
    protected Button buttonSearch;

    // Button to cancel searching text
    protected Button buttonSearchCancel;

    // Button to dismiss message box
    protected Button buttonMsgboxOK;

    // Message box to display results and errors
    protected Dialog msgbox;

    // Text to display in the message box
    protected Label msgboxText;

    // Dialog to get information from users to insert new message
    protected Dialog insertDialog;

    // Text box to get new message number
    protected TextField insertMsgNumber;

    // Text box to get preceding comments for new message
    protected TextArea insertMsgComments;

    // Text box to get new message text
    protected TextArea insertMsgText;

    // Text box to get message explanation
    protected TextArea insertMsgExpl;

    // Button to start inserting new message
    protected Button buttonInsert;

    // Button to discard inserting new message
    protected Button buttonInsertCancel;

    // Array of messages extracted from the message text file
    protected Vector msgArray = new Vector();

    // Comment lines that follow the last message in the message file
    private Vector trailingComments;

    // Name of file to be viewed
    protected String msgFilename;

    // User may override name of message file through cmd line
    static String msgFile=System.getProperty("user.home") + System.getProperty("file.separator") +  "InterChangeSystem.txt";

    // Menu selection of "Find Messages with no Explanation"
    private static boolean noExplFind = false;

    // Total number of messages in the loaded message file
    private static int msgCount = 0;
    // Number of messages without explanation
    private static int msgWithoutExplCount = 0;
    // Highest and lowest message numbers in use
    private static int highestMsgNum, lowestMsgNum;
    // Number of unused message numbers between Start & End use numbers
    private static int unusedMsgNum;

    // List of all unused message numbers between Start & End
    // used numbers
    private static StringBuffer unusedMsgNumsStr;

    // Possible state of the parser while reading the messages file
    protected static final int STATE_MSG_NUMBER = 0;
    /**
     * Collecting message text lines; entered after a number line and left on an all-digit or blank
     * line, an [EXPL] line, a '#' line or end of file.
     */
    protected static final int STATE_MSG_TEXT   = 1;
    /**
     * Collecting explanation lines after an [EXPL] marker; only an all-digit or blank line, a '#'
     * line or end of file leaves it.
     */
    protected static final int STATE_MSG_EXPL   = 2;
    /**
     * Set before the switch whenever a trimmed line starts with '#', from any state; lines are
     * then gathered as comments for the next message until an all-digit or blank line.
     */
    protected static final int STATE_COMMENT    = 3;

    /**
     * Builds the whole UI before any file is read, because loadMessages reports errors through
     * msgbox and refreshList fills listMsgNumber, both of which setupWindows creates.
     */
    public Editor()
    {

        // The editor itself listens to mainFrame, so windowClosing can end the program when the
        // main window is closed.
        mainFrame = new Frame(programName);
        mainFrame.addWindowListener(this);

        setupWindows();
        setupMenus();

        // Set main window's background color.
        mainFrame.setBackground(SystemColor.control);

        // Centers the frame: on a 1920 by 1080 screen it goes to x = (1920 - 900) / 2 = 510 and y
        // = (1080 - 800) / 2 = 140.
        Dimension screenSize = mainFrame.getToolkit().getScreenSize();
        mainFrame.setBounds( (screenSize.width - mainFrameWidth)/2,
                             (screenSize.height - mainFrameHeight)/2,
                             mainFrameWidth,mainFrameHeight );

        // Check to see if a message file has already been specified.
        if (new File(msgFile).exists() == true)
        {
            // Default to using the pre-specified Message file.
            msgFilename = msgFile;
            // The load result is not checked here; if the file cannot be parsed msgArray stays as
            // the empty Vector it was created with.
            loadMessages(msgFilename);
        }

        // Runs even when no default file exists, so the list, the detail areas and the title are
        // always initialised before the window appears.
        refreshList();
        mainFrame.setVisible(true);
    }

    /**
     * Creates every component and dialog once; the dialogs are only shown and hidden afterwards,
     * so their fields keep their contents between uses.
     */
    protected void setupWindows()
    {
        Panel pnListPanel = new Panel();
        Panel pnCommentsPanel = new Panel();
        Panel pnMsgPanel = new Panel();
        Panel pnExplLabel = new Panel();
        Panel pnExplPanel = new Panel();
        Panel pnStatsPanel = new Panel();

        Panel pnButtonsPanel;

        // Setup main window.

        mainFrame.setLayout( new GridLayout( 5, 1 ) );

        // A 5-by-1 GridLayout gives each of the five panels an equal-height row, in the order they
        // are added here.
        mainFrame.add(pnListPanel);
        mainFrame.add(pnCommentsPanel);
        mainFrame.add(pnMsgPanel);
        mainFrame.add(pnExplPanel);
        mainFrame.add(pnStatsPanel);


        // Setup list panel.
        listMsgNumber = new List();
        // A double-click or Enter on the list raises an action event, while a selection change
        // raises an item event, which itemStateChanged uses to refresh the detail areas.
        listMsgNumber.addActionListener(this);
        listMsgNumber.addItemListener(this);

        pnListPanel.setLayout(new BorderLayout());
        pnListPanel.add("North",new Label(" Message Numbers And Texts:"));
        pnListPanel.add("Center",listMsgNumber);

        // Setup comments panel
        textComments = new TextArea();
        pnCommentsPanel.setLayout(new BorderLayout());
        pnCommentsPanel.add("North",new Label(" Preceding comments:"));
        pnCommentsPanel.add("Center",textComments);

        // Setup message text panel.
        textMsgText = new TextArea();
        pnMsgPanel.setLayout(new BorderLayout());
        pnMsgPanel.add("North",new Label(" Message Text:"));
        pnMsgPanel.add("Center",textMsgText);

        // Setup explanation panel.
        textMsgExpl = new TextArea();
        pnExplPanel.setLayout(new BorderLayout());
        pnExplPanel.add("North",new Label(" Explanation:"));
        pnExplPanel.add("Center",textMsgExpl);

        // Setup statistics panel.
        textStats = new TextArea();
        pnStatsPanel.setLayout(new BorderLayout());
        pnStatsPanel.add("North",new Label(" Statistics:"));
        pnStatsPanel.add("Center",textStats);
        // Statistics are display-only; the other text areas stay editable so Update Message can
        // read edits back from them.
        textStats.setEditable(false);


        // Set up Search dialog
        searchDialog = new Dialog(mainFrame, "Search Text Among All Messages");

        // Six rows: the prompt, the search field, the three option checkboxes and the button
        // panel.
        searchDialog.setLayout( new GridLayout( 6, 1 ) );
        textSearch = new TextField();
        // Pressing Enter in the field runs the same search as the Find button.
        textSearch.addActionListener(this);

        buttonSearch = new Button("Find");
        buttonSearch.addActionListener(this);
        buttonSearchCancel = new Button("Cancel");
        buttonSearchCancel.addActionListener(this);

        pnButtonsPanel = new Panel();
        pnButtonsPanel.add(buttonSearch);
        pnButtonsPanel.add(buttonSearchCancel);

        searchDialog.add(new Label("Enter Text to find:"));
        searchDialog.add(textSearch);
        backwardCbox = new Checkbox("Backward search");
        searchDialog.add(backwardCbox);
        caseSensitiveCbox = new Checkbox("Case sensitive");
        searchDialog.add(caseSensitiveCbox);
        commentsCbox = new Checkbox("Include comments in search");
        searchDialog.add(commentsCbox);

        searchDialog.add(pnButtonsPanel);
        // Non-modal, so the main window stays usable, and Find Next and Find Previous read these
        // checkboxes whether the dialog is open or hidden.
        searchDialog.setModal(false);
        searchDialog.addWindowListener(this);

        int nWidth = 350;
        int nHeight = 200;

        Dimension screenSize = mainFrame.getToolkit().getScreenSize();
        searchDialog.setBounds( (screenSize.width - nWidth)/2,
                                (screenSize.height - nHeight)/2,
                                nWidth,nHeight );


        // Set up message box
        Panel pnMsgboxButtonPanel;

        // A single shared non-modal box reports every error and search result; each use overwrites
        // msgboxText before showing it.
        msgbox = new Dialog(mainFrame, "Information");
        msgbox.setModal(false);

        msgbox.setLayout( new GridLayout( 2, 1 ) );
        msgbox.addWindowListener(this);

        msgboxText = new Label("", Label.CENTER);
        msgbox.add(msgboxText);
        buttonMsgboxOK = new Button("OK");
        buttonMsgboxOK.addActionListener(this);

        pnMsgboxButtonPanel = new Panel();
        pnMsgboxButtonPanel.add(buttonMsgboxOK);
        msgbox.add(pnMsgboxButtonPanel);

        nWidth = 400;
        nHeight = 100;

        msgbox.setBounds( (screenSize.width - nWidth)/2,
                          (screenSize.height - nHeight)/2,
                          nWidth, nHeight);


        // Set up Insert New Message dialog
        insertDialog = new Dialog(mainFrame, "Insert New Message");
        insertDialog.setLayout( new GridLayout( 4, 2 ) );

        Panel pnInsertCommentsPanel = new Panel();
        Panel pnInsertTextPanel = new Panel();
        Panel pnInsertNumberPanel = new Panel();
        Panel pnInsertExplPanel = new Panel();
        Panel pnInsertButtonsPanel;

        // Only this second setLayout takes effect; with a nonzero row count GridLayout derives the
        // column count from the number of components, so the five panels stack in one column.
        insertDialog.setLayout( new GridLayout( 5, 2 ) );

        insertMsgNumber = new TextField(6);
        insertMsgNumber.addActionListener(this);
        // Panel defaults to FlowLayout, which ignores the North and Center constraints, so the
        // label and field simply flow side by side.
        pnInsertNumberPanel.add("North", new Label("Message Number"));
        pnInsertNumberPanel.add("Center", insertMsgNumber);

        insertMsgComments = new TextArea();
        pnInsertCommentsPanel.add("North",new Label("Preceding Comments"));
        pnInsertCommentsPanel.add("Center",insertMsgComments);

        insertMsgText = new TextArea();
        pnInsertTextPanel.add("North",new Label("Message Text"));
        pnInsertTextPanel.add("Center",insertMsgText);

        insertMsgExpl = new TextArea();
        pnInsertExplPanel.add("North",new Label("Explanation"));
        pnInsertExplPanel.add("Center",insertMsgExpl);

        buttonInsert = new Button("Insert");
        buttonInsert.addActionListener(this);
        buttonInsertCancel = new Button("Cancel");
        buttonInsertCancel.addActionListener(this);

        pnInsertButtonsPanel = new Panel();
        pnInsertButtonsPanel.add(buttonInsert);
        pnInsertButtonsPanel.add(buttonInsertCancel);


        insertDialog.add(pnInsertNumberPanel);
        insertDialog.add(pnInsertCommentsPanel);
        insertDialog.add(pnInsertTextPanel);
        insertDialog.add(pnInsertExplPanel);
        insertDialog.add(pnInsertButtonsPanel);

        insertDialog.addWindowListener(this);

        nWidth = 500;
        nHeight = 400;

        insertDialog.setBounds( (screenSize.width - nWidth)/2,
                                (screenSize.height - nHeight)/2,
                                nWidth,nHeight );


    }

    /**
     * Each item's action command is the exact string actionPerformed compares against, so a
     * renamed command needs the matching change there. A MenuItem labelled "-" is shown by AWT as
     * a separator.
     */
    protected void setupMenus()
    {
        Menu menuFile, menuAction;
        MenuItem menuItem;

        MenuBar menuBar = new MenuBar();


        menuFile = new Menu("File");

        menuItem = new MenuItem("Open...",new MenuShortcut('O'));
        menuItem.setActionCommand("Open");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuItem = new MenuItem("Close",new MenuShortcut('L'));
        menuItem.setActionCommand("Close");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuFile.add(new MenuItem("-"));

        menuItem = new MenuItem("Insert New Message",new MenuShortcut('I'));
        menuItem.setActionCommand("Insert New Message");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuItem = new MenuItem("Update Message",new MenuShortcut('U'));
        menuItem.setActionCommand("Update Message");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuItem = new MenuItem("Delete Message",new MenuShortcut('D'));
        menuItem.setActionCommand("Delete Message");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuFile.add(new MenuItem("-"));
        menuItem = new MenuItem("Refresh",new MenuShortcut('R'));
        menuItem.setActionCommand("Refresh");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuFile.add(new MenuItem("-"));
        menuItem = new MenuItem("Quit",new MenuShortcut('Q'));
        menuItem.setActionCommand("Quit");
        menuItem.addActionListener(this);
        menuFile.add(menuItem);

        menuBar.add(menuFile);


        menuAction = new Menu("Search");

        menuItem = new MenuItem("Find Text",new MenuShortcut('F'));
        // The label reads Find Text but the command is Find, which is the string actionPerformed
        // tests.
        menuItem.setActionCommand("Find");
        menuItem.addActionListener(this);
        menuAction.add(menuItem);

        menuItem = new MenuItem("Find Messages with no Explanation",
                                new MenuShortcut('E'));
        menuItem.setActionCommand("Find Messages with no Explanation");
        menuItem.addActionListener(this);
        menuAction.add(menuItem);

        menuItem = new MenuItem("Find Next",new MenuShortcut('N'));
        menuItem.setActionCommand("Find Next");
        menuItem.addActionListener(this);
        menuAction.add(menuItem);

        menuItem = new MenuItem("Find Previous",new MenuShortcut('P'));
        menuItem.setActionCommand("Find Previous");
        menuItem.addActionListener(this);
        menuAction.add(menuItem);

        menuBar.add(menuAction);


        mainFrame.setMenuBar(menuBar);
    }

    /**
     * Parses sMsgFile into a fresh Vector and replaces msgArray and trailingComments only after
     * reaching end of file. An open or read failure therefore returns false and leaves the
     * previously loaded messages in place. A non-empty digit-only line starts a message, and the
     * following lines are its text until an [EXPL] line switches to explanation. The next
     * digit-only or blank line ends the entry.
     */
    protected boolean loadMessages(String sMsgFile)
    {
        BufferedReader buReader;
        FileReader frFileInput;
        boolean bDone = false;
        String sLine = "";
        MsgPlus msg = null;
        Vector vecNewArray = new Vector();
        // Set to 1 when a line ends the current message, so the next pass hands that same line to
        // STATE_MSG_NUMBER instead of reading a new one.
        int nSkipRead = 0;
        // Comments that all precede a message
        Vector vecComments = null;
        String sTrimmed;
        int nCurrentState = STATE_MSG_NUMBER;

        try
        {
            frFileInput = new FileReader(sMsgFile);
        }
        catch (FileNotFoundException eFileNotFound)
        {
            // The error names msgFilename rather than sMsgFile; every shown caller passes
            // msgFilename, so both are the same path.
            msgboxText.setText("Fail to open file " + 
                                    msgFilename);
            // show() on a non-modal dialog returns at once, so parsing stops right after the
            // message appears.
            msgbox.show();
            return false;
        }

        buReader = new BufferedReader(frFileInput);

        // State machine to parse the message file.
        while ( bDone == false )
        {
            try
            {
                // When nSkipRead is 1 the previous line stays in sLine and is processed again in
                // the new state.
                if (nSkipRead == 0)
                    sLine = buReader.readLine();
                nSkipRead = 0;
            }
            catch(IOException eIOException)
            {
                msgboxText.setText("Error in reading file " +
                                        msgFilename);
                msgbox.show();
                return false;
            }

            // A trimmed line starting with '#' forces the comment state before the switch,
            // whatever the parser was doing, so comments can cut into text or explanation.
            if (sLine != null)
            {
                sTrimmed = sLine.trim();

                if ( (sTrimmed.length() > 0) && (sTrimmed.charAt(0) == '#') )
                {
                    nCurrentState = STATE_COMMENT;
                }
            }
            else
            {
                // At end of file sTrimmed is emptied so the checks below can still call its
                // methods; each state tests sLine for null first.
                sTrimmed = "";
            }

            switch (nCurrentState)
            {
                case STATE_MSG_NUMBER:
                {
                    if (sLine == null)
                    {
                        // End of file reached
                        bDone = true;
                        break;
                    }

                    // areAllDigit returns true for an empty string, so the length test is what
                    // makes blank lines between messages get skipped instead of creating a message
                    // with an empty number.
                    if ( (sTrimmed.length() == 0) ||
                        (areAllDigit(sTrimmed) != true) )
                    {
                        // Do nothing for empty lines or lines that contain
                        // invalid characters in the message number.
                        break;
                    }

                    // Comments gathered since the previous message become this message's preceding
                    // comments, and vecComments is reset so they attach only once.
                    msg = new MsgPlus(sTrimmed);
                    if (vecComments != null)
                    {
                        msg.precedingComments = vecComments;
                        vecComments = null;
                    }
                    nCurrentState = STATE_MSG_TEXT;
                    break;
                }

                case STATE_MSG_TEXT:
                {
                    if (sLine == null)
                    {
                        // End of file reached
                        vecNewArray.addElement(msg);
                        bDone = true;
                        break;
                    }

                    if (areAllDigit(sTrimmed) == true)
                    {
                        // The finished message is stored and, through nSkipRead, the ending line
                        // is replayed in STATE_MSG_NUMBER.
                        vecNewArray.addElement(msg);
                        msg = null;
                        nCurrentState = STATE_MSG_NUMBER;
                        nSkipRead = 1;
                        break;
                    }
                    else if (sTrimmed.indexOf("[EXPL]") > -1)
                    {
                        nCurrentState = STATE_MSG_EXPL;
                        break;
                    }
                    else
                    {
                        // Text lines are stored untrimmed, so indentation survives a save.
                        msg.msgText.addElement(sLine);
                        break;
                    }
                }

                case STATE_MSG_EXPL:
                {
                    if (sLine == null)
                    {
                        // End of file reached
                        vecNewArray.addElement(msg);
                        bDone = true;
                        break;
                    }

                    if (areAllDigit(sTrimmed) == true)
                    {
                        vecNewArray.addElement(msg);
                        msg = null;
                        nCurrentState = STATE_MSG_NUMBER;
                        nSkipRead = 1;
                        break;
                    }
                    else
                    {
                        // Explanation lines are likewise kept untrimmed; a further [EXPL] line in
                        // this state is stored as ordinary explanation text.
                        msg.msgExplanation.addElement(sLine);
                        break;
                    }
                }

                case STATE_COMMENT:
                {
                    if (sLine == null)
                    {
                        // End of file reached
                        if (msg != null)
                        {
                            vecNewArray.addElement(msg);
                        }
                        bDone = true;
                        break;
                    }

                    // A digit-only or blank line ends the comment block and replays the line in
                    // STATE_MSG_NUMBER. The gathered comments stay in vecComments until a number
                    // line claims them, or they become trailingComments at end of file.
                    if (areAllDigit(sTrimmed) == true)
                    {
                        // msg is null when comments appear before the first message, or when
                        // the message was added already as a blank line ended it.
                        if (msg != null)
                        {
                            vecNewArray.addElement(msg);
                            msg = null;
                        }
                        nCurrentState = STATE_MSG_NUMBER;
                        nSkipRead = 1;
                    }
                    else
                    {
                        if (vecComments == null)
                            vecComments = new Vector();

                        // Stored as read, including any lines without '#' that follow a '#' line
                        // before the block ends.
                        vecComments.addElement(sLine);
                    }
                    break;
                }

              default:
                System.out.println("Invalid state in reading message file.");
                return false;
            }
        }

        // Comments not followed by any message number become trailingComments, which
        // saveMessageFile writes after the last message.
        msgArray = vecNewArray;
        trailingComments = vecComments;
        // Take note of total number of messages in the loaded message file
        msgCount = vecNewArray.size();
        return true;
    }

    /**
     * Returns true when every character is a digit per Character.isDigit, which also accepts
     * digits from other scripts. An empty string has nothing to reject and so returns true, which
     * the parser relies on to treat blank lines as message terminators.
     */
    protected boolean areAllDigit(String sLineToInspect)
    {
        for (int n=0; n<sLineToInspect.length(); n++)
        {
            if (Character.isDigit(sLineToInspect.charAt(n)) == false)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the list from msgArray and recomputes the message statistics in one pass, then
     * selects the first entry and calls refreshDetail. The gap and highest-number figures take
     * msgArray to be in ascending number order, which is how insertNewMsg places new entries.
     */
    protected void refreshList()
    {
        String sMsgNumber;
        String sTempStr;
        int nCurrentIndex = 0;

        MsgPlus msg;
        int nTempNumber1 = 1;

        int nTempNumber2 = 0;

        // Ten spaces of padding line up the " -  " separator. Number 123 gives nPad = 10 - 3 = 7,
        // and substring(1,7) adds six spaces, making the number column nine characters wide; a
        // number of ten or more digits gets nPad 1 and no padding.
        sTempStr = "          ";
        listMsgNumber.setVisible(false);
        listMsgNumber.removeAll();

        /* reset # of msgs wo expl counter to 0 */
        msgWithoutExplCount = 0;

        /* reset to starting values */
        nTempNumber1 = 1;
        nTempNumber2 = 0;
        unusedMsgNum = 0;
        unusedMsgNumsStr = null;
        unusedMsgNumsStr = new StringBuffer();
        // Gap example: for numbers 3, 4 and 7, with nTempNumber1 starting at 1, the loop appends 1
        // and 2 before 3, nothing before 4, then 5 and 6 before 7. That gives unusedMsgNum 4 and,
        // after the final replace, "1, 2, 5, 6.".
        for(nCurrentIndex=0; nCurrentIndex < msgArray.size(); nCurrentIndex++)
        {
            msg = (MsgPlus) (msgArray.elementAt(nCurrentIndex));

            /* identify starting number */
            nTempNumber2 = Integer.parseInt(msg.msgNumber);
            // The first entry's number is taken as the lowest.
            if (nCurrentIndex==0)
                lowestMsgNum = nTempNumber2;

            /* identify unused MsgNumbers between nTempNumber1 */
            /* through nTempNumber2-1 */
            while(nTempNumber1 < nTempNumber2)
            {
              unusedMsgNumsStr.append(nTempNumber1);
              unusedMsgNumsStr.append(", ");
              nTempNumber1++;
              unusedMsgNum++;
            }
            // The next expected number is one past the current one, so consecutive numbers add
            // nothing to the unused list.
            nTempNumber1 = nTempNumber2 + 1;


            sMsgNumber = msg.msgNumber;

            int nPad = sTempStr.length() - sMsgNumber.length();
            if (nPad < 1)
            {
                nPad = 1;
            }

            String sMsgNumAndText = sMsgNumber +
                                sTempStr.substring(1,nPad)+
                                " -  ";

            // Only the first text line is shown after the number; a message with no text shows
            // just the number and separator.
            if (msg.msgText.size() > 0)
            {
                sMsgNumAndText = sMsgNumAndText +
                                    (String)(msg.msgText.elementAt(0));
            }

            listMsgNumber.add(sMsgNumAndText);

            // Counted here rather than in loadMessages, so the figure follows the in-memory array
            // every time the list is rebuilt.
            if (msg.msgExplanation.size() == 0)
                msgWithoutExplCount++;
        }

        // nCurrentIndex equals msgArray.size() after the loop, so this runs only when there is at
        // least one message; with none, highestMsgNum and lowestMsgNum keep their earlier values.
        if ( nCurrentIndex > 0 )
        {
            // A programmatic select() does not fire itemStateChanged, which is why refreshDetail
            // is called explicitly below.
            listMsgNumber.select(0);

            /* save as ending number */
            highestMsgNum = nTempNumber2;
        }
        listMsgNumber.setVisible(true);

        /* replace final comma and space with period */
        int i = unusedMsgNumsStr.length();
        // Turns the trailing ", " into a period; with no gaps the buffer stays empty and is left
        // alone.
        if (i >= 2)
            unusedMsgNumsStr.replace(i-2,i,".");

        refreshDetail();

        if (msgFilename == null)
            mainFrame.setTitle(programName);
        else
            mainFrame.setTitle(programName + " - " + msgFilename);
    }

    /**
     * Copies the selected message into the three editable text areas and rewrites the statistics.
     * The list index is used directly as the msgArray index, which holds because refreshList adds
     * exactly one list item per entry, in array order. With no selection the three message areas
     * are cleared, but the statistics text stays as it was.
     */
    protected void refreshDetail()
    {
        MsgPlus msg;
        StringBuffer strBuffer;
        int nIndex;
        File fInputFile;

        msg = null;
        int nTempIndex = listMsgNumber.getSelectedIndex();

        if (nTempIndex > -1)
        {
            msg = (MsgPlus) (msgArray.elementAt(nTempIndex));

            // Refresh the list of comments in our detail panel
            strBuffer = new StringBuffer();
            if ( msg.precedingComments.size() > 0 )
            {
                for(nIndex=0; nIndex < msg.precedingComments.size(); 
                        nIndex++)
                {
                    strBuffer.append( (String)
                        (msg.precedingComments.elementAt(nIndex)) );
                    strBuffer.append( lSep );
                }
            }
            textComments.setText( strBuffer.toString() );

            strBuffer = null;
            strBuffer = new StringBuffer();
            for(nIndex=0; nIndex < msg.msgText.size(); nIndex++)
            {
                strBuffer.append( (String)(msg.msgText.elementAt(nIndex)) );
                strBuffer.append( lSep );
            }
            textMsgText.setText( strBuffer.toString() );

            strBuffer = null;
            strBuffer = new StringBuffer();
            for(nIndex=0; nIndex < msg.msgExplanation.size(); 
                    nIndex++)
            {
                strBuffer.append( (String)
                    (msg.msgExplanation.elementAt(nIndex)) );
                strBuffer.append( lSep );
            }
            textMsgExpl.setText( strBuffer.toString() );

            // Refresh the statistics in our detail panel
            fInputFile = new File(msgFilename);
            // Size uses integer division by 1024 before rounding, so 2047 bytes shows as 1 KB.
            // Size and date come from the file on disk, so they reflect the last save, not edits
            // still only in memory.
            textStats.setText(
                "\t\t\tMessage File name:\t\t\t" +
                    msgFilename + "\n" +
                "\t\t\tSize:\t\t\t\t\t" +
                    Math.round(fInputFile.length()/1024) + " KB\n" +
                "\t\t\tLast updated on:\t\t\t\t" +
                    new Date(fInputFile.lastModified()) + "\n" +
                "\t\t\tTotal number of messages:\t\t\t" +
                    msgCount + "\n" +
                "\t\t\tNumber of messages without explanation:\t" +
                    msgWithoutExplCount + "\n" +
                "\t\t\tLowest Message Number in use:\t\t" +
                lowestMsgNum + "\n" +
                "\t\t\tHighest Message Number in use:\t\t" +
                highestMsgNum + "\n" +
                "\t\t\tUnused Message Numbers (" +
                unusedMsgNum  + " within range):\t" +
                unusedMsgNumsStr.toString()
            );
        }
        else
        {
            textComments.setText("");
            textMsgText.setText("");
            textMsgExpl.setText("");
        }
    }

    /**
     * Shows sMsg in the shared message box, replacing whatever it last displayed.
     */
    private void debug(String sMsg)
    {
        msgboxText.setText(sMsg);
        msgbox.show();
    }

    /**
     * Builds a MsgPlus from the Insert dialog fields and places it in number order. Returns 0 on
     * success, -1 when the trimmed number string equals an existing one, and -2 when a number
     * fails Integer.parseInt during the scan. The scan stops at the first larger entry: inserting
     * 25 into 10, 20, 30 stops at index 2, and inserting 40 runs off the end and appends at index
     * 3.
     */
    protected int insertNewMsg()
    {
        String sMsgnum;
        MsgPlus newMsg;

        int nInsertAt = 0;
        for(nInsertAt=0; nInsertAt < msgArray.size(); nInsertAt++)
        {
            sMsgnum = ( (MsgPlus)(msgArray.elementAt(nInsertAt)) ).msgNumber;
            // Duplicates are found by trimmed string equality, so 7 and 007 do not count as the
            // same number here.
            if ( sMsgnum.trim().equals(insertMsgNumber.getText().trim()) )
            {
                // Message number already exists.
                return -1;
            }

            try
            {
              if ( (Integer.parseInt(sMsgnum.trim())) >
                   (Integer.parseInt(insertMsgNumber.getText().trim())) )
                break;
            }
            catch ( NumberFormatException e )
            {
              return -2;
            }
        }

        // The Message Number isn't present in current list of messages.
        newMsg = null;
        newMsg = new MsgPlus(insertMsgNumber.getText().trim());

        // Splits on every lSep character, so blank lines typed in the dialog produce no tokens.
        // Lines without a leading '#' get "# " prepended so loadMessages reads them back as
        // comments.
        StringTokenizer st = new StringTokenizer(insertMsgComments.getText(),lSep);
        if (st != null)
        {
            while ( st.hasMoreTokens() )
            {
                String sTemp = st.nextToken();

                if ( sTemp.charAt(0) != '#' )
                    newMsg.precedingComments.addElement("# " + sTemp);
                else
                    newMsg.precedingComments.addElement(sTemp);
            }
        }
        st = null;

        // Text and explanation lines are kept as typed. The tokenizer drops empty lines, which
        // keeps a blank line from ending the message early when the file is read back.
        st = new StringTokenizer(insertMsgText.getText(),lSep);
        if (st != null)
        {
            while ( st.hasMoreTokens() )
            {
                newMsg.msgText.addElement( st.nextToken() );
            }
        }
        st = null;

        st = new StringTokenizer(insertMsgExpl.getText(),lSep);
        if (st != null)
        {
            while ( st.hasMoreTokens() )
            {
                newMsg.msgExplanation.addElement( st.nextToken() );
            }
        }
        st = null;


        // Save new message entry into the current file
        msgArray.insertElementAt(newMsg, nInsertAt);

        // Writes the whole array, then re-parses the file so msgArray holds exactly what was
        // saved. refreshList selects index 0, so the new entry's index is selected again
        // afterwards.
        saveMessageFile(nInsertAt);
        loadMessages(msgFilename);

        refreshList();
        listMsgNumber.select(nInsertAt);

        refreshDetail();

        return 0;
    }

    /**
     * Overwrites the comments, text and explanation of the entry at nMsgToUpdate with the current
     * contents of the detail text areas. An index of -1 means nothing is selected and leaves
     * msgArray unchanged; the message number cannot be edited through this path.
     */
    protected void updateMessage(int nMsgToUpdate)
    {
        StringTokenizer st;
        MsgPlus msg;

        if (nMsgToUpdate > -1)
        {
            msg = (MsgPlus) (msgArray.elementAt(nMsgToUpdate));

            // Split up the comments into individual lines to update the vector
            st = new StringTokenizer(textComments.getText(),lSep);
            if (st != null)
            {
                // Each vector is cleared before refilling, so lines deleted in the text area
                // disappear from the entry; comment lines lacking '#' are prefixed as in
                // insertNewMsg.
                msg.precedingComments.removeAllElements();
                while ( st.hasMoreTokens() )
                {
                    String sTemp = st.nextToken();

                    if ( sTemp.charAt(0) != '#' )
                        msg.precedingComments.addElement("# " + sTemp);
                    else
                        msg.precedingComments.addElement(sTemp);
                }
            }

            // Split up the message text into individual lines to update 
            // the vector
            st = null;
            st = new StringTokenizer(textMsgText.getText(),lSep);
            if (st != null)
            {
                msg.msgText.removeAllElements();
                while ( st.hasMoreTokens() )
                {
                    msg.msgText.addElement( st.nextToken() );
                }
            }

            // Split up the explanation into individual lines to update
            // the vector
            st = null;
            st = new StringTokenizer(textMsgExpl.getText(),lSep);
            if (st != null)
            {
                msg.msgExplanation.removeAllElements();
                while ( st.hasMoreTokens() )
                {
                    msg.msgExplanation.addElement( st.nextToken() );
                }
            }
        }
    }

    /**
     * Applies the edits to the selected entry and rewrites the file; the save happens even when
     * nothing is selected.
     */
    protected void updateMessage()
    {
        int nMsgToUpdate = listMsgNumber.getSelectedIndex();
        updateMessage(nMsgToUpdate);
        saveMessageFile(nMsgToUpdate);
    }

    /**
     * Removes the selected entry from msgArray and rewrites the file without it; a list item is
     * expected to be selected when this runs.
     */
    protected void deleteMessage()
    {
        int nMsgNumToDelete = listMsgNumber.getSelectedIndex();
        msgArray.remove(nMsgNumToDelete);
        saveMessageFile(nMsgNumToDelete);
    }

    /**
     * Rewrites the entire file from msgArray in the format loadMessages parses. For each entry it
     * writes the comment lines, the number line and the text lines, then an [EXPL] line and the
     * explanation lines only when there is an explanation. trailingComments are written last.
     */
    protected void saveMessageFile(int nMsgToDelete)
    {
        MsgPlus msg = null;

        FileWriter fwOutputFile;
        try
        {
            // FileWriter truncates the file on open, so earlier content is replaced by what
            // follows.
            fwOutputFile = new FileWriter(new File(msgFilename));

            for(int nIndex=0; nIndex < msgArray.size(); nIndex++)
            {
                msg = (MsgPlus)(msgArray.elementAt(nIndex));

                if ( msg.precedingComments.size() > 0 )
                {
                    for(int nIndex2=0; nIndex2 < msg.precedingComments.size(); 
                        nIndex2++)
                    {
                        fwOutputFile.write(
                                    (String)
                                        (msg.precedingComments.elementAt(nIndex2)) +
                                    lSep);
                    }
                }

                fwOutputFile.write(msg.msgNumber + lSep);

                for(int nIndex2=0; nIndex2 < msg.msgText.size(); nIndex2++)
                {
                    fwOutputFile.write(
                                (String)(msg.msgText.elementAt(nIndex2)) +
                                lSep);
                }

                // Leaving out [EXPL] for an empty explanation means the entry reads back with no
                // explanation lines.
                if ( msg.msgExplanation.size() > 0)
                {
                    fwOutputFile.write("[EXPL]" + lSep);

                    for(int nIndex2=0; nIndex2 < msg.msgExplanation.size(); 
                            nIndex2++)
                    {
                        fwOutputFile.write(
                                    (String)
                                        (msg.msgExplanation.elementAt(nIndex2)) +
                                    lSep);
                    }
                }
            }

            if (trailingComments != null)
            {
                for(int nIndex=0; nIndex < trailingComments.size(); nIndex++)
                {
                    fwOutputFile.write(
                                (String)(trailingComments.elementAt(nIndex)) +
                                lSep);
                }
            }

            fwOutputFile.close();
        }
        catch (IOException eIOException)
        {
          // Write errors are reported in the message box; the in-memory array keeps the change
          // either way.
          msgboxText.setText(eIOException.getMessage());
          msgbox.show();
        }
    }

    /**
     * Scans from the entry after the selection (or before it when searching backward) for the
     * first message with no explanation lines, returning its index or -1 without wrapping. With no
     * selection the index is -1, so a forward scan starts at 0 and a backward scan finds nothing.
     */
    protected int findMsgWithNoExpl(boolean bBackwardSearch)
    {
        MsgPlus msg;

        int nMsgIndex = listMsgNumber.getSelectedIndex();
        if (bBackwardSearch)
        {
            for(int nIndex=nMsgIndex-1; nIndex >= 0; nIndex--)
            {
                msg = (MsgPlus) (msgArray.elementAt(nIndex));
                if (msg.msgExplanation.size() == 0)
                {
                    return nIndex;
                }
            }
        }
        else
        {
            for(int nIndex = nMsgIndex+1; nIndex < msgArray.size(); nIndex++)
            {
                msg = (MsgPlus) (msgArray.elementAt(nIndex));
                if (msg.msgExplanation.size() == 0)
                {
                    return nIndex;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the nearest message beyond the current selection, in the chosen
     * direction, whose number, text, explanation or (if requested) preceding comments contain
     * sSearchText. Returns -1 when none does. Fields are checked in that order and the search
     * stops at the first hit without wrapping past either end.
     */
    protected int findMsg(String sSearchText,
                          boolean bBackwardSearch,
                          boolean bCaseSensitive,
                          boolean bIncludeComments)
    {
        MsgPlus msg;
        int nIndex, nIndex2, nFindIndex;

        int nMsgIndex = listMsgNumber.getSelectedIndex();
        if (bBackwardSearch)
        {
            for(nIndex=nMsgIndex-1; nIndex >= 0; nIndex--)
            {
                msg = (MsgPlus) (msgArray.elementAt(nIndex));
                // First search for that text in the Message Number
                if (msg.msgNumber.indexOf(sSearchText) > -1)
                    return nIndex;

                // Search message text
                for(nIndex2=0;nIndex2 < msg.msgText.size(); nIndex2++)
                {
                    // Case-insensitive matching lowercases both the line and the search text
                    // before calling indexOf.
                    if (bCaseSensitive)
                        nFindIndex = ( (String)(msg.msgText.elementAt(nIndex2)) ).indexOf(sSearchText);
                    else
                        nFindIndex = ( (String)(msg.msgText.elementAt(nIndex2)) ).toLowerCase().indexOf(sSearchText.toLowerCase());
                    if ( nFindIndex > -1 )
                        return nIndex;
                }

                // Search explanation text
                for(nIndex2=0;nIndex2 < msg.msgExplanation.size(); nIndex2++)
                {
                    if (bCaseSensitive)
                        nFindIndex = ( (String)(msg.msgExplanation.elementAt(nIndex2)) ).indexOf(sSearchText);
                    else
                        nFindIndex = ( (String)(msg.msgExplanation.elementAt(nIndex2)) ).toLowerCase().indexOf(sSearchText.toLowerCase());
                    if (nFindIndex > -1)
                        return nIndex;
                }

                // Search comments preceding this message if this options has
                // been selected.
                if (bIncludeComments)
                {
                    for(nIndex2=0;nIndex2 < msg.precedingComments.size(); nIndex2++)
                    {
                        if (bCaseSensitive)
                            nFindIndex = ( (String)(msg.precedingComments.elementAt(nIndex2)) ).indexOf(sSearchText);
                        else
                            nFindIndex = ( (String)(msg.precedingComments.elementAt(nIndex2)) ).toLowerCase().indexOf(sSearchText.toLowerCase());
                        if (nFindIndex > -1)
                            return nIndex;
                    }
                }
            }
        }
        else // Search Forward
        {
            // Forward search mirrors the backward branch, starting one entry past the selection.
            for(nIndex=nMsgIndex+1; nIndex < msgArray.size(); nIndex++)
            {
                // The message number is matched with a plain indexOf regardless of bCaseSensitive,
                // so a partial number such as 12 also matches 123 and 512.
                msg = (MsgPlus) (msgArray.elementAt(nIndex));

                // First search for that text in the Message Number
                if (msg.msgNumber.indexOf(sSearchText) > -1)
                    return nIndex;

                // Search message text
                for(nIndex2=0;nIndex2 < msg.msgText.size(); nIndex2++)
                {
                    if (bCaseSensitive)
                        nFindIndex = ( (String)(msg.msgText.elementAt(nIndex2)) ).indexOf(sSearchText);
                    else
                        nFindIndex = ( (String)(msg.msgText.elementAt(nIndex2)) ).toLowerCase().indexOf(sSearchText.toLowerCase());
                    if (nFindIndex > -1)
                        return nIndex;
                }

                // Search explanation text
                for(nIndex2=0;nIndex2 < msg.msgExplanation.size(); nIndex2++)
                {
                    if (bCaseSensitive)
                        nFindIndex = ( (String)(msg.msgExplanation.elementAt(nIndex2)) ).indexOf(sSearchText);
                    else
                        nFindIndex = ( (String)(msg.msgExplanation.elementAt(nIndex2)) ).toLowerCase().indexOf(sSearchText.toLowerCase());
                    if (nFindIndex > -1)
                        return nIndex;
                }

                // Search comments preceding this message if this options has
                // been selected.
                if (bIncludeComments)
                {
                    for(nIndex2=0;nIndex2 < msg.precedingComments.size(); nIndex2++)
                    {
                        if (bCaseSensitive)
                            nFindIndex = ( (String)(msg.precedingComments.elementAt(nIndex2)) ).indexOf(sSearchText);
                        else
                            nFindIndex = ( (String)(msg.precedingComments.elementAt(nIndex2)) ).toLowerCase().indexOf(sSearchText.toLowerCase());
                        if (nFindIndex > -1)
                            return nIndex;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Selects and shows the next message lacking an explanation, or reports in the message box
     * that the start or end of the list was reached.
     */
    protected void performNoExplSearch(boolean bBackwardSearch)
    {
        StringBuffer sStrBuf;

        int nMsgToSelect = findMsgWithNoExpl(bBackwardSearch);

        if (nMsgToSelect == -1)
        {
            sStrBuf = new StringBuffer("No more messages with no explanation. ");
            if (bBackwardSearch)
                sStrBuf.append("Start of file reached.");
            else
                sStrBuf.append("End of file reached.");
            msgboxText.setText(sStrBuf.toString());
            msgbox.show();
        }
        else
        {
            // select() does not fire an item event, so the detail areas are refreshed here.
            listMsgNumber.select(nMsgToSelect);
            refreshDetail();
        }
    }

    /**
     * Runs findMsg with the search field's text and the given options, selecting the hit or
     * reporting that the text was not found before the start or end.
     */
    protected void performSearch(boolean bBackwardSearch,
                                 boolean bCaseSensitive,
                                 boolean bIncludeComments)
    {
        StringBuffer sStrBuf;

        int nMsgToSelect = findMsg(textSearch.getText(),
                                   bBackwardSearch,
                                   bCaseSensitive,
                                   bIncludeComments);
        if (nMsgToSelect == -1)
        {
            sStrBuf = new StringBuffer("Text \"" + textSearch.getText() +
                                        "\" not found. ");
            if (bBackwardSearch)
                sStrBuf.append("Start of file reached.");
            else
                sStrBuf.append("End of file reached.");

            msgboxText.setText(sStrBuf.toString());
            msgbox.show();
        }
        else
        {
            listMsgNumber.select(nMsgToSelect);
            refreshDetail();
        }
    }

/*** ROUTINES FOR THE WINDOWLISTENER INTERFACE ***/
    public void windowActivated(WindowEvent eWindowEvent)
    {
    }

    public void windowClosed( WindowEvent eWindowEvent)
    {
    }

    /**
     * Closing the main window ends the program; closing a dialog only hides it, so it can be shown
     * again with its contents intact.
     */
    public void windowClosing( WindowEvent eWindowEvent)
    {
        if ( eWindowEvent.getSource() == mainFrame )
        {
          // Exit the entire application if user closes main window
          mainFrame.dispose();
          System.exit(0);
        }

        if ( eWindowEvent.getSource() == searchDialog )
        {
            searchDialog.setVisible(false);
            return;
        }

        if ( eWindowEvent.getSource() == insertDialog )
        {
            insertDialog.setVisible(false);
            return;
        }

        if ( eWindowEvent.getSource() == msgbox )
        {
            msgbox.setVisible(false);
            return;
        }
    }

    public void windowDeactivated( WindowEvent eWindowEvent)
    {

    }

    public void windowDeiconified( WindowEvent eWindowEvent)
    {
    }

    public void windowIconified( WindowEvent eWindowEvent)
    {
    }

    public void windowOpened( WindowEvent eWindowEvent)
    {
    }


/*** ROUTINES FOR THE ACTIONLISTENER INTERFACE ***/
    public void actionPerformed(ActionEvent eActionEvent)
    {
        // Component sources are matched first and each returns, so only menu items reach the
        // action command comparisons further down.
        String sActionCmd = eActionEvent.getActionCommand();

        // Enter in the search field and the Find button run the same search with the dialog's
        // current checkbox settings.
        if ( eActionEvent.getSource() == textSearch )
        {

            performSearch(backwardCbox.getState(),
                          caseSensitiveCbox.getState(),
                          commentsCbox.getState() );

            return;
        }

        if ( eActionEvent.getSource() == buttonSearch )
        {
            performSearch(backwardCbox.getState(),
                          caseSensitiveCbox.getState(),
                          commentsCbox.getState() );
            return;
        }

        if ( eActionEvent.getSource() == buttonSearchCancel )
        {
            searchDialog.setVisible(false);
            return;
        }

        // Cancel clears all four insert fields so the next Insert starts empty.
        if ( eActionEvent.getSource() == buttonInsertCancel )
        {
            insertMsgNumber.setText("");
            insertMsgComments.setText("");
            insertMsgText.setText("");
            insertMsgExpl.setText("");
            insertDialog.setVisible(false);
            return;
        }

        if ( eActionEvent.getSource() == buttonInsert )
        {
            int nInsertResult = insertNewMsg();

            // On success the dialog is hidden and its fields are cleared below; on -1 or -2 it
            // stays open with the entered values so they can be corrected.
            if ( nInsertResult == 0 )
            {
                insertDialog.setVisible(false);
            }
            else if (nInsertResult == -1)
            {
                msgboxText.setText("Failed to insert message. "
                                   + "Message with number "
                                   + insertMsgNumber.getText()
                                   + " already exists. ");
              msgbox.show();
              return;
            }
            else
            if (nInsertResult == -2)
            {
                msgboxText.setText("Failed to insert message. "
                                   + "Invalid message number: '"
                                   + insertMsgNumber.getText()
                                   + "' specified.");
              msgbox.show();
              return;
            }
            // Clear all entry text fields.
            insertMsgNumber.setText("");
            insertMsgComments.setText("");
            insertMsgText.setText("");
            insertMsgExpl.setText("");
            return;
        }

        if ( eActionEvent.getSource() == buttonMsgboxOK )
        {
            msgbox.setVisible(false);
            return;
        }

        if ( sActionCmd.equals("Open") )
        {
            FileDialog fd = new FileDialog(mainFrame,
                                           "Specify a ValreDor Message File to open");
            // FileDialog is modal, so show() blocks until the user chooses or cancels; a cancel
            // leaves getDirectory or getFile null.
            fd.show();

            if ( fd.getDirectory() == null )
            {
                // User pressed cancel on FileDialog.
                return;
            }

            if ( fd.getFile() == null )
            {
                // User pressed cancel on FileDialog.
                return;
            }

            msgFilename = fd.getDirectory() + fd.getFile();
            // msgFilename is set before loading, and the list is refreshed only when the load
            // succeeds.
            if ( loadMessages(msgFilename) )
                refreshList();
        }
        else
        if ( sActionCmd.equals("Insert New Message") )
        {
            // When no file is open, a file name is asked for first so the insert has somewhere to
            // save; the chosen file need not exist yet.
            if ( msgFilename == null )
            {
                FileDialog fd = new FileDialog(mainFrame,
                                               "Specify a ValreDor Message File to save",
                                               FileDialog.SAVE);
                fd.show();

                if ( (fd.getDirectory() == null) || (fd.getFile() == null) )
                {
                    // User pressed cancel on FileDialog.
                    return;
                }

                msgFilename = fd.getDirectory() + fd.getFile();
            }
            insertDialog.show();
        }
        else
        if ( sActionCmd.equals("Update Message") && (msgFilename != null) )
        {
            // The index is read before the reload because refreshList selects entry 0; it is
            // reselected afterwards so the edited message stays in view.
            int nIndex = listMsgNumber.getSelectedIndex();
            updateMessage();
            loadMessages(msgFilename);
            refreshList();
            listMsgNumber.select(nIndex);
            refreshDetail();
        }
        else
        if ( sActionCmd.equals("Delete Message") )
        {
            // After the removal, the same index points at the message that followed the deleted
            // one.
            int nIndex = listMsgNumber.getSelectedIndex();
            deleteMessage();
            loadMessages(msgFilename);
            refreshList();
            listMsgNumber.select(nIndex);
            refreshDetail();
        }
        else
        if ( sActionCmd.equals("Close") )
        {
            // Clearing trailingComments keeps them from being written into a file opened or
            // created later.
            msgFilename = null;
            trailingComments = null;
            msgArray.removeAllElements();
            refreshList();
            refreshDetail();
            return;
        }
        else
        if ( sActionCmd.equals("Refresh") )
        {
            if (msgFilename != null)
            {
                if (loadMessages(msgFilename))
                {
                    // loadMessages does not touch the list, so this is still the old selection,
                    // restored after refreshList resets it to 0.
                    int nSelectedIndex = listMsgNumber.getSelectedIndex();
                    refreshList();
                    listMsgNumber.select(nSelectedIndex);
                }
            }
        }
        else
        if ( sActionCmd.equals("Quit") )
        {
            mainFrame.dispose();
            System.exit(0);
        }
        else
        if ( sActionCmd.equals("Find") )
        {
            searchDialog.show();
            // noExplFind decides what Find Next and Find Previous repeat; opening the text search
            // from this menu item switches them back to text search.
            noExplFind = false;
            return;
        }
        else
        if ( sActionCmd.equals("Find Messages with no Explanation") )
        {
            // Starts scanning forward from the selection and makes later Find Next and Find
            // Previous look for missing explanations.
            performNoExplSearch(false);
            noExplFind = true;
            return;
        }
        else
        if ( sActionCmd.equals("Find Next") )
        {
            if (noExplFind == true)
                performNoExplSearch(false);
            else
                performSearch(backwardCbox.getState(),
                              caseSensitiveCbox.getState(),
                              commentsCbox.getState() );
            return;
        }
        else
        if ( sActionCmd.equals("Find Previous") )
        {
            // Find Previous inverts the dialog's Backward setting, so it always moves the opposite
            // way from Find Next.
            if (noExplFind == true)
                performNoExplSearch(true);
            else
                performSearch(!backwardCbox.getState(),
                              caseSensitiveCbox.getState(),
                              commentsCbox.getState() );
            return;
        }
    }

    /**
     * Fires when the user changes the list selection; the detail areas are reloaded from msgArray,
     * so edits not yet applied with Update Message are replaced.
     */
    public void itemStateChanged(ItemEvent eItemEvent)
    {
        refreshDetail();
    }

    /**
     * Prints the accepted command-line form to standard output.
     */
    private static void usage(){
        System.out.println("\nUsage: Editor -iMessageTextFile");
    }

    /**
     * Accepts only -i<path> arguments: -imsgs.txt sets msgFile to msgs.txt before the constructor
     * checks for it, and when several are given the last one wins. Any other argument prints usage
     * and exits with status 1. The AWT event thread keeps the program running after main returns.
     */
    public static void main(String args[])
      {
	for (int i=0; i < args.length; i++)
        {
          if (args[i].charAt(0) == '-')
          {
            switch (args[i].charAt(1))
            {
              case 'i':
                msgFile = args[i].substring(2); break;
              default: usage(); System.exit(1);
            }
          }
          else
          {
            usage();
            System.exit(1);
          }
        }

        new Editor();
    }

}
