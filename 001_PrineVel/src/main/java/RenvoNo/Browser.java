/*
 * Reads a plain-text message file into a list of message records and shows them in an AWT window,
 * with message numbers and their first text line on top and the full text and explanation of the
 * selected entry below. The constructor builds the frame, the two dialogs and the menus, loads the
 * default or command-line file if it exists, then fills the list. Every later reload goes through
 * loadMessages and then refreshList, which in turn calls refreshDetail. The class is its own
 * window, action and item listener, so one actionPerformed dispatches buttons, the Enter key and
 * menu commands by event source or command string. Search walks forward from the current selection
 * and reports misses in a shared non-modal message box.
 */
package RenvoNo;

import java.awt.BorderLayout;
import java.awt.Button;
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
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

///
/// Browser class that displays the contents of an
/// application's messages (regular and error)
///
///

public class Browser implements WindowListener,ActionListener,ItemListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-C10, 5724-E30, 5724-I78\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

   /**
    * Used both as the frame size and in the centering arithmetic in the constructor.
    */
   private static final int mainFrameWidth = 600,
                       mainFrameHeight = 460;
   private static final String programName = "ValreDor Message Browser";
   protected Frame mainFrame;
   protected Dialog searchDialog;
   /**
    * Row i of this list always shows element i of msgArray, because refreshList adds rows in
    * vector order; refreshDetail and findMsg rely on that index match.
    */
   protected List listMsgNumber;
   protected TextArea textMsgDetail;
   protected TextField textSearch;
   protected Button buttonSearch;
   protected Button buttonSearchCancel;
   protected Button buttonMsgboxClose;
   protected Dialog msgbox;
   protected Label msgboxText;
   /**
    * Null means no file is loaded; the title and the Refresh command both depend on this.
    */
   protected String msgFilename;

   ///
   /// array for all messages
   ///
   protected Vector msgArray = new Vector();

   ///
   /// default message file (InterChangeSystem.txt in the user's home directory)
   ///
   static String msgFile = System.getProperty("user.home") +
   							System.getProperty("file.separator") +
   							"InterChangeSystem.txt";

   ///
   /// internal flags for reading message file
   ///
   protected static final int STATE_MSG_NUMBER = 0,
                       STATE_MSG_TEXT = 1,
                       STATE_MSG_EXPL = 2;

   ///
   /// default constructor
   ///
   ///

   public Browser( ) {
      super( );

      mainFrame = new Frame( programName );
      mainFrame.addWindowListener( this );

      // Widgets must exist before loading, because loadMessages reports failures through msgbox
      // and refreshList fills listMsgNumber.
      setupWindows( );
      setupMenus( );

      mainFrame.setBackground( SystemColor.control );

      //
      // center on screen
      //
      Dimension d = mainFrame.getToolkit( ).getScreenSize( );
      // Centers the frame; on a 1024x768 screen the origin is ((1024-600)/2, (768-460)/2) = (212,
      // 154).
      mainFrame.setBounds( (d.width - mainFrameWidth) / 2,
                           (d.height - mainFrameHeight) / 2,
                           mainFrameWidth,
                           mainFrameHeight );

      // A missing file leaves msgArray empty with no error shown; refreshList still runs so the
      // title and detail pane are set.
      if( ( new File( msgFile ) ).exists( ) ) {
         msgFilename = msgFile;
         loadMessages( msgFilename );
      }
      refreshList( );

      //
      // show window
      //
      mainFrame.setVisible( true );
   }

   protected void setupWindows( ) {
      Panel panelTop = new Panel( );
      Panel panelBottom = new Panel( );

      mainFrame.setLayout( new GridLayout( 2,1 ) );
      mainFrame.add( panelTop );
      mainFrame.add( panelBottom );

      listMsgNumber = new List( );
      // Item events drive the detail pane through itemStateChanged; action events from the list
      // reach actionPerformed.
      listMsgNumber.addActionListener( this );
      listMsgNumber.addItemListener( this );

      panelTop.setLayout( new BorderLayout( ) );
      panelTop.add( "North", new Label( " Message Numbers And Texts:" ) );
      panelTop.add( "Center", listMsgNumber );

      textMsgDetail = new TextArea( );

      panelBottom.setLayout( new BorderLayout( ) );
      panelBottom.add( "North", new Label( " Message Detail:" ) );
      panelBottom.add( "Center", textMsgDetail );


      //
      // search dialog
      //
      searchDialog = new Dialog( mainFrame, "Search Text Among All Messages" );
      searchDialog.setLayout( new GridLayout( 3, 1 ) );

      textSearch = new TextField( );
      textSearch.addActionListener( this );

      buttonSearch = new Button( "Find" );
      buttonSearch.addActionListener( this );

      buttonSearchCancel = new Button( "Cancel" );
      buttonSearchCancel.addActionListener( this );

      Panel tp = new Panel( );
      tp.add( buttonSearch );
      tp.add( buttonSearchCancel );

      searchDialog.add( new Label( "Find Text:" ) );
      searchDialog.add( textSearch );
      searchDialog.add( tp );

      // Non-modal, so the main window stays usable and Find Again works while the dialog is open.
      searchDialog.setModal( false );
      searchDialog.addWindowListener( this );

      int      width = 300, height = 120;
      Dimension d = mainFrame.getToolkit( ).getScreenSize( );
      // Same centering rule as the frame; on a 1024-wide screen the dialog's x is (1024-300)/2 =
      // 362.
      searchDialog.setBounds( (d.width - width) / 2,
                              (d.height - height) / 2,
                              width,
                              height );

      //
      // message box for errors, etc
      //
      msgbox = new Dialog( mainFrame, "Information" );
      msgbox.setModal( false );
      msgbox.setLayout( new GridLayout( 2,1 ) );
      msgbox.addWindowListener( this );

      msgboxText = new Label( "", Label.CENTER );
      msgbox.add( msgboxText );

      buttonMsgboxClose = new Button( "Close" );
      buttonMsgboxClose.addActionListener( this );

      Panel tp2 = new Panel( );
      tp2.add( buttonMsgboxClose );
      msgbox.add( tp2 );

      // Reuses the width, height and screen size variables from the search dialog for the message
      // box.
      width  = 400;
      height = 100;
      msgbox.setBounds( (d.width - width) / 2,
                            (d.height - height) / 2,
                            width,
                            height );

   }

   /**
    * Each item gets an explicit action command, so actionPerformed matches "Open" or "Find" rather
    * than labels such as "Open...".
    */
   protected void setupMenus( ) {

      //
      // menubar
      //
      MenuBar menu_bar = new MenuBar( );

      //
      // menu File
      //
      Menu menuFile = new Menu( "File" );
      MenuItem temp;

      temp = new MenuItem( "Open...", new MenuShortcut( KeyEvent.VK_O ) );
      temp.setActionCommand( "Open" );
      temp.addActionListener( this );
      menuFile.add( temp );

      temp = new MenuItem( "Close", new MenuShortcut( KeyEvent.VK_W ) );
      temp.setActionCommand( "Close" );
      temp.addActionListener( this );
      menuFile.add( temp );

      // A MenuItem labeled "-" is drawn by AWT as a separator line.
      menuFile.add( new MenuItem( "-" ) );

      temp = new MenuItem( "Refresh", new MenuShortcut( KeyEvent.VK_R ) );
      temp.setActionCommand( "Refresh" );
      temp.addActionListener( this );
      menuFile.add( temp );

      menuFile.add( new MenuItem( "-" ) );

      temp = new MenuItem( "Quit", new MenuShortcut( KeyEvent.VK_Q ) );
      temp.setActionCommand( "Quit" );
      temp.addActionListener( this );
      menuFile.add( temp );

      menu_bar.add( menuFile );

      //
      // menu Search
      //
      Menu menuSearch = new Menu( "Search" );

      temp = new MenuItem( "Find...", new MenuShortcut( KeyEvent.VK_F ) );
      temp.setActionCommand( "Find" );
      temp.addActionListener( this );
      menuSearch.add( temp );

      temp = new MenuItem( "Find Again", new MenuShortcut( KeyEvent.VK_A ) );
      temp.setActionCommand( "Find Again" );
      temp.addActionListener( this );
      menuSearch.add( temp );

      menu_bar.add( menuSearch );

      mainFrame.setMenuBar( menu_bar );

   }

   /**
    * Parses the file with a three-state machine (number, text, explanation) into a temporary
    * vector and replaces msgArray only after reaching end of file, so a failed open or read leaves
    * the previous messages in place and returns false after showing the message box.
    */
   protected boolean loadMessages( final String fileName ) {
      Vector msgArrayTemp = new Vector( );

      FileReader fileReader;
      try {
         fileReader = new FileReader( fileName );
      }
      catch( FileNotFoundException e ) {
         msgboxText.setText( "Fail to open file " + msgFilename );
         msgbox.show( );
         return false;
      }

      BufferedReader reader = new BufferedReader( fileReader );

      String str = "";
      // Placeholder only; the number state never stores msg, so this record is never added.
      Msg msg = new Msg( "0" );

      boolean finished = false,
              rereadLine = false;
      int state = STATE_MSG_NUMBER;

      //
      // loop for EOF
      //
      while( !finished ) {
         try {
            // When rereadLine is set, str still holds the digit line that ended the previous
            // message, and it is parsed again in the number state to start the next one.
            if( !rereadLine ) str = reader.readLine( );
            rereadLine = false;
         }
         catch( IOException e ) {
            msgboxText.setText( "Error in reading file " + msgFilename );
            msgbox.show( );
            return false;
         }

         ///
         /// ignore comments
         ///
         String strLine;
         // At end of file str is null and strLine is set to "", so the length checks below do not
         // fail; lines starting with '#' after trimming are skipped in every state, even inside an
         // explanation.
         if( str != null ) {
         	strLine = str.trim( );
            if( strLine.length( ) > 0 && strLine.charAt( 0 ) == '#' )
               continue;
         } else {
         	strLine = "";
         }


         switch( state ) {
            //
            // expect message number - skip anything before it
            //
            case STATE_MSG_NUMBER:

               ///
               /// EOF,exit
               ///
               if( str == null ) {
                  finished = true;
                  break;
               }

               ///
               /// blank
               ///
               if( strLine.length( ) == 0 ) break;

               ///
               /// all digits?
               ///
               if( areAllDigit( strLine ) ) {
                  // Only a line of digits alone starts a message: "1024" does, but "1024 Error" is
                  // skipped here.
                  msg = new Msg( strLine );
                  state = STATE_MSG_TEXT;
               }
               break;

            //
            // expect message text
            //
            case STATE_MSG_TEXT:

               ///
               /// EOF, exit
               ///
               if( str == null ) {
                  msgArrayTemp.addElement( msg );
                  finished = true;
                  break;
               }

               /// is this a new msg group?
               ///
               if( strLine.length( ) > 0 && areAllDigit( strLine ) ) {
                  msgArrayTemp.addElement( msg );
                  state = STATE_MSG_NUMBER;
                  rereadLine = true;
                  break;
               }

               ///
               /// check tag - EXPL
               ///
               if( strLine.indexOf( "[EXPL]" ) > -1 ) {
                  // The tag may appear anywhere in the line, and the tag line itself is not
                  // stored.
                  state = STATE_MSG_EXPL;
                  break;
               }

               // Stores the untrimmed line, so indentation and blank lines are kept in the detail
               // pane.
               msg.msgText.addElement( str );
               break;

            case STATE_MSG_EXPL:

               ///
               /// EOF,exit
               ///
               if( str == null ) {
                  msgArrayTemp.addElement( msg );
                  finished = true;
                  break;
               }

               //
               // new msg group?
               //
               if( strLine.length( ) > 0 && areAllDigit( strLine ) ) {
                  // An explanation ends only at a digit line or end of file; a second [EXPL] line
                  // is stored as ordinary explanation text.
                  msgArrayTemp.addElement( msg );
                  state = STATE_MSG_NUMBER;
                  rereadLine = true;
                  break;
               }

               msg.msgExplanation.addElement( str );
               break;
            default:
               System.out.println( "Invalid state in reading message file." );
               return false;
         } //end switch
      } //end while

      // The swap happens only after a complete parse.
      msgArray = msgArrayTemp;
      return true;
   }

   ///
   /// all characters in str are digits?
   ///
   ///
   protected boolean areAllDigit( final String str ) {
      // An empty string passes this check; Character.isDigit also accepts non-ASCII Unicode
      // digits.
      for( int i = 0;i < str.length( );i++ )
         if( !Character.isDigit( str.charAt( i ) ) ) return false;

      return true;
   }

   /**
    * Rebuilds every list row from msgArray, selects the first row, refreshes the detail pane and
    * sets the title.
    */
   protected void refreshList( ) {
      String extraSpaces = "          ";

      listMsgNumber.setVisible( false );
      listMsgNumber.removeAll( );

      int i = 0;
      for( ;i < msgArray.size( );i++ ) {
         Msg item = ( Msg ) msgArray.elementAt( i );
         String msgNumber = item.msgNumber;
         // Pads the number to a fixed column: for "1024" spaceNum is 10-4 = 6 and substring(1,6)
         // adds 5 spaces, giving "1024     -  "; numbers of 9 or more digits clamp to 1 and get no
         // padding.
         int spaceNum = extraSpaces.length( ) - msgNumber.length( );
         if( spaceNum < 1 ) spaceNum = 1;
         msgNumber = msgNumber + extraSpaces.substring( 1,spaceNum ) + " -  ";

         //
         // append the first text line after the message number
         //
         if( item.msgText.size( ) > 0 ) msgNumber += ( String ) item.msgText.elementAt( 0 );

         listMsgNumber.add( msgNumber );
      }

      // With an empty vector nothing is selected, so refreshDetail below clears the detail pane.
      if( i > 0 ) listMsgNumber.select( 0 );

      listMsgNumber.setVisible( true );

      refreshDetail( );

      // The title shows the loaded path, or only the program name after Close.
      if( msgFilename == null ) mainFrame.setTitle( programName );
      else
         mainFrame.setTitle( programName + " - " + msgFilename );
   }

   /**
    * Builds the detail text for the selected row from its number, text lines and explanation
    * lines; with no selection it writes an empty string.
    */
   protected void refreshDetail( ) {
      String s = "";

      int num = listMsgNumber.getSelectedIndex( );
      if( num > -1 ) {
         Msg item = ( Msg ) msgArray.elementAt( num );
         s = "Message Number: " + item.msgNumber + "\n";
         s += "\nMessage Text:\n";
         for( int i = 0;i < item.msgText.size( );i++ )
            s += ( String ) item.msgText.elementAt( i ) + "\n";

         s += "\nExplanation:\n";
         for( int i = 0;i < item.msgExplanation.size( );i++ )
            s += ( String ) item.msgExplanation.elementAt( i ) + "\n";
      }

      textMsgDetail.setText( s );
   }

   ///
   /// find the item after the selected one that contains the key
   ///
   protected int findMsg( final String key ) {

      // Starts one past the selection, or at 0 when nothing is selected, and does not wrap, so
      // after the last match each Find Again reports not found until the selection moves back.
      // Matching is case-sensitive, and an empty key matches the next message because indexOf("")
      // is 0.
      for( int i = listMsgNumber.getSelectedIndex( ) + 1;i < msgArray.size( );i++ ) {
         Msg item = ( Msg ) msgArray.elementAt( i );
         if( item.msgNumber.indexOf( key ) > -1 ) return i;

         for( int j = 0;j < item.msgText.size( );j++ )
            if( ( ( String ) item.msgText.elementAt( j ) ).indexOf( key ) > -1 ) return i;

         for( int j = 0;j < item.msgExplanation.size( );j++ )
            if( ( ( String ) item.msgExplanation.elementAt( j ) ).indexOf( key ) > -1 ) return i;
      }

      return -1;
   }

   ///
   /// search for text inside messages
   ///
   protected void performSearch( ) {
      // The key is read from the text field on every call, so Find Again uses whatever the field
      // holds even while the dialog is hidden.
      int i = findMsg( textSearch.getText( ) );
      if( i == -1 ) {
         msgboxText.setText( textSearch.getText( ) + " not found." );
         msgbox.show( );
      }
      else {
         // refreshDetail is called directly after selecting to show the match.
         listMsgNumber.select( i );
         refreshDetail( );
      }
   }


   public void windowActivated( final WindowEvent e ) { }

   public void windowClosed( final WindowEvent e ) { }

   /**
    * Closing the main frame ends the process; the two dialogs are only hidden so they can be shown
    * again.
    */
   public void windowClosing( final WindowEvent e ) {
      if( e.getSource( ) == mainFrame ) {
         mainFrame.dispose( );
         System.exit(0);
      }

      //
      // if it is for the search dialog, just set it back to invisible
      //
      if( e.getSource( ) == searchDialog ) {
         searchDialog.setVisible( false );
         return;
      }

      if( e.getSource( ) == msgbox ) {
         msgbox.setVisible( false );
         return;
      }
   }

   public void windowDeactivated( final WindowEvent e ) { }

   public void windowDeiconified( final WindowEvent e ) { }

   public void windowIconified( final WindowEvent e ) { }

   public void windowOpened( final WindowEvent e ) { }


   /**
    * Source checks come first for the dialog controls, then menu items are matched by their
    * command strings.
    */
   public void actionPerformed( final ActionEvent e ) {
      String cmd = e.getActionCommand( );

      //
      // press ENTER on searched field
      //
      if( e.getSource( ) == textSearch ) {
         performSearch( );
         return;
      }

      //
      // search dialog
      //
      if( e.getSource( ) == buttonSearch ) {
         performSearch( );
         return;
      }
      if( e.getSource( ) == buttonSearchCancel ) {
         searchDialog.setVisible( false );
         return;
      }

      //
      // msg box for error
      //
      if( e.getSource( ) == buttonMsgboxClose ) {
         msgbox.setVisible( false );
         return;
      }

      //
      // menu commands
      //

      //
      // FILE
      //
      if( cmd.equals( "Open" ) ) {
         FileDialog f = new FileDialog( mainFrame, "Specify a ValreDor Message File to open" );
         f.show( );
         // getFile returns null when the user cancels the dialog.
         if( f.getFile( ) == null ) return;

         msgFilename = f.getDirectory( ) + f.getFile( );
         if( loadMessages( msgFilename ) ) refreshList( );
      }

      else
         if( cmd.equals( "Close" ) ) {
            msgFilename = null;
            // Clearing the vector and the filename lets refreshList empty the list, the detail
            // pane and the title suffix.
            msgArray.removeAllElements( );
            refreshList( );
         }

      else
         if( cmd.equals( "Refresh" ) ) {
            // Short-circuit evaluation skips the reload when no file is loaded.
            if( msgFilename != null && loadMessages( msgFilename ) ) refreshList( );
         }

      else
         if( cmd.equals( "Quit" ) ) {
         	mainFrame.dispose( );
         	System.exit(0);
         }

      else
         if( cmd.equals( "Find" ) ) {
            // Only shows the dialog; the search itself runs on Find, Enter in the field, or Find
            // Again.
            searchDialog.show( );
         }

      //
      // SEARCH
      //
      else
         if( cmd.equals( "Find Again" ) ) {
            performSearch( );
            return;
         }
   }

   ///
   /// list select (another item) action
   ///
   ///
   public void itemStateChanged( final ItemEvent e ) {
      // Any selection change in the list redraws the detail pane for the new index.
      refreshDetail( );
   }

   private static void usage( ) {
      System.out.println( "\nUsage: Browser -iInputFile" );
   }

   /**
    * Each argument must start with '-'; "-i/tmp/msgs.txt" sets msgFile to "/tmp/msgs.txt" before
    * the constructor reads it, and a later -i overrides an earlier one.
    */
   public static void main(String[ ] args) {
      for( int i = 0;i < args.length;i++ )
         if( args[ i ].charAt( 0 ) != '-' ) {
            usage( );
            System.exit( 1 );
         }
         else {
            char temp = args[ i ].charAt( 1 );
            switch( temp ) {
               case 'i':
                  msgFile = args[ i ].substring( 2 );
                  break;

               default:
                  usage( );
                  System.exit( 1 );
            } //end switch
         } //end else

      // The constructor shows the window, and the AWT event thread keeps the process running after
      // main returns.
      new Browser( );
   }
}
