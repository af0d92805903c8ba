package ZalbeNia;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to look for Mercator map objects in a Repository.
 * 
 * It also upgrades the Oracle JDBC settings in the config file to use the
 * DataDirect Oracle JDBC driver.
 */

public class MercatorSearch
{
    public static final String COPYRIGHT = 
            "(C) Copyright IBM Corporation 1997, 2003.";

    // column widths and delimiter for the result table
    private static final int MAP_FIELD_WIDTH = 39;
    private static final int SOURCE_FIELD_WIDTH = 19;
    private static final String LINE_SEP =
            System.getProperty("line.separator");
    private static final String DELIMITER = " ";
    private static final String PADDING = "                                        ";
    private static boolean _verbose = false;

    private String _cw_home;
    private FileWriter _outfile = null;

    /**
     * MercatorSearch searches for and writes all the map names it can find
     * in the persistent store.
     * 
     * @param valredor_home directory where CW software was installed
     */
    public MercatorSearch(String valredor_home)
    {
        _cw_home = valredor_home;
    }

    /**
     * Performs the search & writes the results to a disk file whose name is
     * MercatorResults.txt.
     *
     * @return the number of Mercator maps found.  If -1 is returned then an
     *    exception occurred.  See the file MercatorErr.txt for details.
     */
    public int execute()
    {
        Connection con = null;
        MercatorMapSearch search = null;
        Map mercator_mapnames = null;
        DBConnectionFactory factory = null;
        int count = 0;

        try {
            // get a database connection
            String config = _cw_home + File.separator +
                    "InterchangeSystem.cfg";

            factory = new DBConnectionFactory(config, "REPOSITORY");
            con = factory.createConnection();

            _outfile =  open_resultfile();

            search = new MercatorMapSearch( con );
            mercator_mapnames = search.execute();

            // Check to see if any maps were found
            Iterator find_maps = mercator_mapnames.keySet().iterator();
            // Only the header depends on this check; the loop below still runs on the same
            // iterator, so with no maps it writes nothing and count stays 0.
            if (find_maps.hasNext()) {
                print_header();
            } else {
                verbose("  no Mercator Maps found\n");
            }

            // write list of mercator map files found.

            while ( find_maps.hasNext() ) {
                // Each map entry must hold at least two strings, source BO first and destination
                // BO second, or the get calls throw and execute returns -1.
                String map_name   = (String)find_maps.next();
                List listBo  = (List)mercator_mapnames.get(map_name);
                _outfile.write( table_line(map_name,
                                           (String)listBo.get(0),
                                           (String)listBo.get(1))
                              );
                // count equals the number of table rows written, which is also the value main uses
                // as the exit code.
                count++;
            }

        } catch (Throwable t) {

            // Any failure, including a missing config file or a bad connection, is written to
            // MercatorErr.txt and not rethrown, so callers see only -1.
            write_error(t);
            return -1;
        } finally {
            try {
                // The result file may be null here when the failure happened before
                // open_resultfile ran.
                if (_outfile != null) {
                    _outfile.flush();
                    _outfile.close();
                }
            } catch (IOException ioe) {
                // suppress
            }
        }
        return count;
    }

    private void write_error(Throwable t)
    {
        String err = _cw_home + File.separator + "MercatorErr.txt";
        PrintWriter pw = null;

        try {
           pw = new PrintWriter(new FileWriter(err));
           pw.write("Mercator Search Failed:" + LINE_SEP);
           t.printStackTrace(pw);

        } catch (Throwable wt) {
           // ignore
        } finally {
           if (pw != null) {
              pw.flush();
              pw.close();
           }
        }
    }

    // remove any existing result file before creating it.
    private FileWriter open_resultfile()
        throws IOException
    {
        String result_name = _cw_home + File.separator + "MercatorResults.txt";
        FileWriter outfile = null;

        File delfile = new File(result_name);
        // If the file did not exist, createNewFile makes it and it must be writable; if it did
        // exist, delete must succeed. Either way a new FileWriter then starts from an empty file.
        if ( (delfile.createNewFile() && delfile.canWrite())
             || delfile.delete() ) {
            outfile = new FileWriter(delfile);
        }
        else {
            throw new IOException("unable to delete '"+result_name+"'");
        }
        return outfile;
    }

    private void print_header()
        throws IOException
    {
        if ( _outfile != null ) {
            _outfile.write("Found Mercator Maps:"+LINE_SEP+
                           LINE_SEP
                           +"Map Name                                "
                           +"Source BO           "+"Destination BO     "
                           +LINE_SEP+
                           "--------------------------------------- "
                           +"------------------- "+"-------------------"
                           +LINE_SEP);
        }
    }

    private String table_line(String map, String src_bo, String dest_bo)
    {
        // 80 is only the starting capacity; rows with a longer destination BO grow the buffer.
        StringBuffer buf = new StringBuffer( 80 );
        // Map and source columns are cut to their widths, so a 45 character map name keeps its
        // first 39 characters and gets no padding.
        buf.append(truncated_name(map,MAP_FIELD_WIDTH));
        buf.append(padding(map, MAP_FIELD_WIDTH));
        buf.append(DELIMITER);

        buf.append(truncated_name(src_bo,SOURCE_FIELD_WIDTH));
        buf.append(padding(src_bo, SOURCE_FIELD_WIDTH));
        buf.append(DELIMITER);

        // The destination column is last and is never truncated or padded.
        buf.append(dest_bo);
        buf.append(LINE_SEP);

        return buf.toString();
    }

    private String truncated_name( String name, int max_width )
    {
        if (name.length() > max_width) return name.substring(0,max_width);
        else return name;
    }

    // spaces needed to fill the name up to out_width
    private String padding(String map, int out_width)
    {
        // The result lies between 0 and out_width, so it always fits inside PADDING, which holds
        // 40 spaces. Widths above 40 would overrun it.
        int len = (map.length() > out_width) ? out_width : map.length();
        // For a name of 10 characters in the 39 wide map column this returns 29 spaces, so the
        // delimiter lands at column 40.
        return PADDING.substring(0,(out_width-len) );
    }

    private void verbose( String msg )
        throws IOException
    {
        if ( _verbose && _outfile != null )
            _outfile.write(msg);
    }

    //
    // DEBUG METHODS ----------------------------------------
    //
    private static void debug(String msg)
    {
        if (_verbose) System.err.println("# "+msg );
    }

    /**
     * takes one argument - the path to the cw_home directory, optionally
     * followed by -v.  Search results are printed to a file whose name is
     * MercatorResults.txt.
     *
     * @param args
     */
    public static void main(String[] args)
    {
        int normal_exit = 0;

        // Accepts exactly one argument, or two when the second is -v. Any other second argument,
        // or three or more arguments, prints the usage and exits.
        if ( (args.length != 1) &&
             (args.length == 0 || ((args.length > 1 )&&(!args[1].equals("-v")))) ) {
            System.err.println("Usage: MercatorSearch VALREDOR_UPGRADE_HOME");
            System.exit(-1);
        }
        if (args.length > 1) _verbose = true;

        try {
           // The config upgrade runs before the search; if it fails, the search never starts.
           upgradeOracleThin(args[0]);
        } catch (Throwable t) {
           System.err.println("Mercator Search Failed:"+LINE_SEP+t.getMessage());
           System.exit(-1);
        }

        // execute returns -1 on error, which falls through to System.exit unchanged.
        normal_exit = new MercatorSearch( args[0] ).execute();

        // cap the exit code at 127
        System.exit(  (normal_exit > 0x7f) ? 0x7f : normal_exit );
    }

    /* switch Oracle thin / WebLogic settings to the DataDirect Oracle driver */
    private static void upgradeOracleThin( String cw_upgrade_home )
        throws Exception
    {
        String key = "DATA_SOURCE_NAME";
        String urlKey = "DRIVER";
        String cfgfile = cw_upgrade_home + File.separator +
            "InterchangeSystem.cfg";
        File f = new File(cfgfile);
        BufferedReader cfgReader = new BufferedReader( new FileReader( f ) );
        FileWriter fw = null;
        String line = null;
        // The whole rewritten file is held in memory; 100 extra characters allow for lines that
        // get longer.
        StringBuffer tmp = new StringBuffer( (int)f.length() + 100 );

        // transform the configuration file
        while ( (line = cfgReader.readLine()) != null ) {
           String xline = line.trim();
           // Blank lines and lines starting with '#' are copied through unchanged.
           if ( (xline.length() > 0) && (xline.charAt(0) != '#') ) {

               //upgrade to DataDirect
               if ( xline.regionMatches(true,0,key,0,key.length()) ) {
                  //get property
                  String val = getValue(xline);
                  String dest_url = convertToDataDirectOracle(val);
                  line = key + " = " + dest_url;
                  debug(key +": "+val+" -> "+dest_url);
               }
               //upgrade the driver if it matches the oracle thin driver
               if ( xline.regionMatches(true,0,urlKey,0,urlKey.length()) ) {
                  //get property
                  String src_driver = "oracle.jdbc.driver.OracleDriver";
                  String dest_driver = "com.ibm.valredor.jdbc.oracle.OracleDriver";
                  String val = getValue(xline);
                  // Only a driver value starting with the Oracle thin driver class is replaced;
                  // other DRIVER values stay as they are.
                  if (val.regionMatches(true,0,src_driver,0,src_driver.length())) {
                     line = urlKey + " = " + dest_driver;
                     debug(urlKey +": "+val+" -> "+dest_driver);
                  }
               }
           }
           tmp.append(line);
           tmp.append(LINE_SEP);
        } //eof
        cfgReader.close();

        // delete existing configuration
        if (!f.delete()) {
           throw new IOException("unable to delete existing configuration: " + f +
              ". Make the file writable to succesfully "+
              "upgrade the ValreDor installation.");
        }
        else debug("deleted '"+f.getAbsolutePath()+"'");

        //save a copy of the upgraded file ...
        if ( _verbose ) {
           String copyfile = cfgfile+".4_1_upgrade";
           f = new File(copyfile);
           fw = new FileWriter(f);
           // canWrite is checked after the FileWriter has already created the file.
           if (f.canWrite()) {
               fw.write(tmp.toString());
               debug("wrote configfile copy: '"+f.getAbsolutePath()+"'");
           } else {
               throw new IOException("unable to write upgrade config file: " + copyfile +". "+
                  "Please verify appropriate user permissions.");
           }
           fw.close();
        }

        //rewrite the modified file
        f = new File(cfgfile);
        fw = new FileWriter(cfgfile);
        if (f.canWrite()) {
            fw.write(tmp.toString());
            debug("wrote upgraded configfile: '"+f.getAbsolutePath()+"'");
        }
        else {
            throw new IOException("unable to write upgraded config file: " + cfgfile + ". "+
               "Please verify appropriate user permissions.");
        }
        fw.close();
        debug("closed "+f.getAbsolutePath()+ " FileWriter");
    }

    private static String getValue( String line )
    {
        // With no '=' in the line, indexOf returns -1 and the whole trimmed line becomes the
        // value.
        return line.substring(line.indexOf('=')+1).trim();
    }

    private static String convertToDataDirectOracle( String url )
        throws CxConfigException
    {
        String newUrl = url;
        // Only a URL starting with either prefix, in any case, is converted; any other URL is
        // returned unchanged.
        if (url.regionMatches(true,0,"jdbc:oracle:thin",0,
              "jdbc:oracle:thin".length())) {
           newUrl = CxConfig.convertOracleThinToMerantOracleURL(url);
        }
        else if ( url.regionMatches(true,0,"jdbc:weblogic:oracle",0,20) ) {
           newUrl = CxConfig.convertWeblogicToMerantOracleURL( url );
        }
        return newUrl;
    }
}
