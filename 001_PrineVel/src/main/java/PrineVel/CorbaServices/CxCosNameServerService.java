package PrineVel.CorbaServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
*  This class works with the CORBA-based CosNaming name server. It can display
*  all naming service bindings in the NS, load the NS from a repository file, and
*  save the NS bindings to a repository file.<p>
*
*/
public class CxCosNameServerService {

    /**
     * Copyright constant
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Holdings\n5724-C10, 5724-E30, 5724-I78\n(C) Copyright Acme Holdings 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

    
    /**
    * CosNaming name-server file name. Used by this running server if user doesn't specify a file name.
    */
    private final static String NAME_SERVER_FILE_NAME = "CxCosNameRepos.ior";

    /**
     * the name of the property holding the name of the CosNaming name-server file name (NAME_PERSISTECY_FILE):
     * it is used by this running server to locate the path of the IOR repository file
     * if the user doesn't specify.
     */
    private final static String NAME_PERSISTECY_FILE = "CosNamingPersistencyFile";

    
    /**
     * These static fields are shared by every instance and by the static methods, so each
     * constructor call overwrites the shared parsing results.
     */
    private static NamingContextExt rootContext = null;
    private static Binding[] bindings = null;

    private static ORB orb = null;

    private static String orbReposiFileName = null;
    
    //if the bootstrap of the CxCosNameServerService consumes argument "-F<ServerReposiFileName>", loadNameServerFromReposFile is set
    //to instruct the bootstrap functions (this main function) to load the name-server using the 
    //given repository file; otherwise the bootstrap functions will leave the name server as it is and merely print out the current 
    //binding information at the server.
    private static boolean loadNameServerFromReposFile=false;
    
    //the binding provider used is CosNaming provider.
    private static boolean providerIsCosNaming=true;
    
    //if "-F<ServerReposiFileName>" is indicated. this main function will work either until succeed or until reaching a 
    //specified number of attempt or interval; the specified loop attempting is because the name-server 
    //may not be initialized yet when this server tries to contact it.
    private static boolean waitForNamingServerUp = false;
    /**
     * Retry pacing is 200 ms per attempt; with the default of 100 attempts, getNameServerContext
     * waits about 20 seconds before giving up.
     */
    private final static int waitForNamingServerUpInterval=200;
    private static int waitForNamingServerUpNumber = 100;
    
    //the number of times to get namingServer for getTransientNameServerContext.
    private static int waitForTransientNamingServerUpNumber=5;
    
    public CxCosNameServerService() {
        this(null);
    }

    /**
     * The initialization of CxCosNameServerService. It processes the initial arguments to decide 
     * "loadNameServerFromReposFile". And the NS (CosNaming) file
     * is passed by the user with the "-F" option. If no file is specified, use the value
     * either from the CORBA configuration or the default file name in the user's home directory.
     * Note: only one ORB is created for this application server.
     * @param   args      passed in arguments
     */
    public CxCosNameServerService(String[] args) {
                
        //argument process
        //-Fxx : -F option for name server repository file name;
        //-Nxx : -N option for the number of attempts to reach the name server;
        for ( int i = 0; args != null && i < args.length ; i++ ) {
            // An empty argument throws StringIndexOutOfBoundsException here, and a lone "-" fails
            // at charAt(1).
            switch (args[i].charAt(0)) {
                case '-':
                    switch (args[i].charAt(1)) {
                        case 'F':
                            // "-F" alone gives an empty name; that is not treated as a load
                            // request, and the file name then comes from configuration.
                            orbReposiFileName = args[i].substring(2);
                            if (orbReposiFileName != null && orbReposiFileName.compareToIgnoreCase("") != 0) {
                                //specified NS repository file name, so the bootstrap functions will load the name-server
                                //using this file;
                                loadNameServerFromReposFile = true;
                                //It may take some while for the name-server to be ready, so if such a file is indicated,
                                //this server will keep trying for some time.
                                waitForNamingServerUp = true;
                            }
                            break;
                            // Any unparsable "-N" value restores the default of 100 attempts.
                            case 'N':
                                try {
                                    waitForNamingServerUpNumber = Integer.parseInt(args[i].substring(2));
                                }
                                catch(Exception e) {
                                    waitForNamingServerUpNumber = 100;
                                }
                    }
            }
        }

        //init objects of orb and root context used for the later name binding operations;
        if (orb == null || rootContext == null){
          // The ORB and root context are created at most once per JVM; later instances reuse them.
          orb = ORB.init(args, System.getProperties());
          rootContext = getNameServerContext();
        }
        //set or fetch the file name and ORB provider

    String userhome=System.getProperty("user.home");
    String filesep=System.getProperty("file.separator");


    // Fallback order is the -F argument, then the CORBA subsystem's CosNamingPersistencyFile
    // attribute, then user.home plus CxCosNameRepos.ior. NoClassDefFoundError is caught separately
    // because Error is not a subclass of Exception.
    if (orbReposiFileName == null || orbReposiFileName.compareToIgnoreCase("") == 0) {
      try {
            orbReposiFileName = CxContext.config.getAttrValue(CxCorbaConfig.SUBSYSTEM_NAME, NAME_PERSISTECY_FILE);
      } catch (NoClassDefFoundError err) {
                        orbReposiFileName = userhome + filesep + NAME_SERVER_FILE_NAME;
      } catch(Exception e) {
                        orbReposiFileName = userhome + filesep + NAME_SERVER_FILE_NAME;
      }
    }

    // A system property wins over the name cached by CxCorbaConfig; if neither is set, the
    // provider is treated as not CosNaming, and repository updates are skipped.
    String orbNameProperty = System.getProperty(CxCorbaConfig.NAME_PROVIDER);      
    if(orbNameProperty == null){
      orbNameProperty  = CxCorbaConfig.orbProviderName; 
    }
 
    if (orbNameProperty == null || orbNameProperty.compareToIgnoreCase(CxCorbaConfig.NAME_PROVIDER_COSNAME) != 0) {
      providerIsCosNaming = false;
    }
    else {
      providerIsCosNaming = true;
    }

    } //CxCosNameServerService() ends.

    /**
     * main method;
     * usage: 
     *       (1) to show the current binding information in the name server(s)
     *       (2) with -F<file>, to load the name server from the given repository file
     */
    public static void main(String[] args) {
        // The constructor is called only for its side effects on the static fields that main reads
        // below.
        new CxCosNameServerService(args);

        Vector repositoryObj = null;

        
        Properties prop = System.getProperties();
        
        //binding info on screen
        if (loadNameServerFromReposFile==false) {
            String port=prop.getProperty("org.omg.CORBA.ORBInitialPort");
            String host=prop.getProperty("org.omg.CORBA.ORBInitialHost");
        
            //can't get NS info from property; show the defaults.
            if (port==null) 
                port="14500";
                        
            if (host==null)
                host="localhost";

            System.out.println("\n\t------------------------------------------------------------");
            System.out.println("\t Dump the content of WICS ORB objects in the Naming Server:\n\t\t host="+host+"   port="+port);
            System.out.println("\t------------------------------------------------------------\n");
            
            // A null result means there is no ORB, no name server or no bindings; nothing is
            // printed in that case.
            if (null == (repositoryObj = readORBObjectFromNameServer())) {
                return;
            }

            //ORB binding info on screen
            Enumeration elm = repositoryObj.elements();
            String bindingName = null;
            org.omg.CORBA.Object bindingObj = null;

            // The vector alternates name and object; an odd trailing entry raises
            // NoSuchElementException, which ends the loop.
            while (elm.hasMoreElements()) 
            {
                try   {
                    bindingName = (String) elm.nextElement();
                    bindingObj = (org.omg.CORBA.Object) elm.nextElement();
    
                    //print out only the valid ORB objects
                    if ( isCxORBObjectValid(bindingName, bindingObj) == true ) {
                        System.out.println("\t WICS ORB Object: \t"+bindingName);
                        bindingObj._release();
                    }
                }
                catch (NoSuchElementException e) {
                    break;
                }
            }  //bindings info on screen ends
 
            if (rootContext != null) 
                rootContext._release();
            
            if ( orb != null ) 
                orb.destroy();
        
    
            return;
    
        } //if (loadNameServerFromReposFile==false) 

        // In load mode, the file's bindings are pushed to the name server with rebind, which
        // overwrites any existing entries of the same name.
        if (null == (repositoryObj = readORBObjectFromFile(orbReposiFileName))) {
            return;
        }

        writeORBObjecToNameServer(repositoryObj);

        return;
    }

    /**
    * Handle if there is a name-server exception.
    * @return true if the caller should give up, false if it should try again.
    */
    private static boolean handleNSerror() {
                    
        // In wait mode, the caller is always told to retry after a 200 ms pause, so only the
        // caller's attempt count limits the loop.
        if (waitForNamingServerUp==true) {
            try   
            {
                Thread.sleep(waitForNamingServerUpInterval);
            }
            catch (InterruptedException e) {
            }
            return false;
        }

        if (CxContext.log != null && CxContext.msgs != null) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(24006,8," "));
        }
        else {
            System.out.println("Error: Cannot connect to the CORBA name server; It may not be running or is running at a different port.");
        }

        return true;
    }

    /**
     * Return the naming context of the name server.
     */
    private static NamingContextExt getNameServerContext() {
        if  (orb == null) 
            return null;

        try {
            // _non_existent is used to check that a cached context is still reachable; any
            // failure, including a missing context, goes to the retry path.
            if (null != rootContext) //check if the naming server is available
                rootContext._non_existent();
            else
                //the rootContext may not have been created yet; get it now.
                throw new Exception("the trigger of getting naming server again.");            
            return rootContext;
        } catch (Exception e) {
            //get the NS context until it is available. Note that the number of attempts is limited.
            for (int i=0; i<waitForNamingServerUpNumber; i++) {
                try   {
                    // resolve_initial_references and narrow do not block until a server appears;
                    // they are retried here.
                    NamingContextExt tmpr = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
                    if (tmpr != null)
                        return tmpr;
                    else {
                        if (handleNSerror() == true) {
                            return null;
                        }
                        else
                            continue;
                    }
                }
                catch (InvalidName | SystemException e1){
                    if (handleNSerror() == true) {
                        return null;
                    }
                    else
                        continue;  
                }
            } // for-loop

            //the name server is not available
            if (CxContext.log != null && CxContext.msgs != null) {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(24006,8," "));
            }
            else {
                System.out.println("Error: Cannot connect to the CORBA name server; It may not be running or is running at a different port.");
            }

        }
        return null;
    }

    /**
     * Return the naming context of the name server, trying a limited number of times.
     */
    public static NamingContextExt  getTransientNameServerContext() {
        //orb, if it is null, creates it
        if (orb == null) 
            orb = setOrb();


        //get the NS context until it is available. Note that the number of attempts is limited.
        waitForNamingServerUp = true;

        // Only 5 attempts are made here, and wait mode is forced on, so each failure sleeps 200 ms
        // before retrying.
        for (int i=0; i<waitForTransientNamingServerUpNumber; i++) {
            try {
                NamingContextExt tmpr = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
                if (tmpr != null) {
                    // Turning wait mode off before returning lets the finally block destroy the
                    // ORB. The context returned is therefore obtained from an ORB that has already
                    // been destroyed, and the static orb field still points at it.
                    waitForNamingServerUp = false;
                    return tmpr;
                }
                else {
                    if (handleNSerror() == true) {
                       waitForNamingServerUp = false;
                       return null;
                    }
                    else
                       continue;
                }
            } catch (InvalidName e) {
                if (handleNSerror() == true) {
                   waitForNamingServerUp = false;
                   return null;
                }
                else
                   continue;
            } finally {
                //destroy the ORB once the attempts are over.
                if (waitForNamingServerUp==false && orb !=null) 
                    orb.destroy();
            }
        } //for-loop

        //the name server is not available
        if (CxContext.log != null && CxContext.msgs != null) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(24006,8," "));
        }
        else {         
           System.out.println("Error: Cannot connect to the CORBA name server; It may not be running or is running at a different port.");
        }

        if (orb != null) 
            orb.destroy();

        return null;
    }

    /** 
     * Initialize the new ORB instance if there is none yet, without command line
     * arguments and with the system properties.
     * @return ORB reference.
     */
    private static ORB setOrb() {
        // This creates the ORB without arguments, so only system properties configure the
        // bootstrap host and port.
        if (null == orb) {
            orb = ORB.init((String[])null, System.getProperties());
        }
        return orb;
    }


    /**
     * Read the entries in the name server with all binding and their type
     *   
     * @return Vector the Vector of all orb names(String) and orb objects(org.OMG.CORBA.Object), or null
     */
    public static Vector readORBObjectFromNameServer() {
        if (orb == null)
            return null;

        rootContext = getNameServerContext();
        if (rootContext == null) 
            return null;
    
        // At most 1000 bindings are returned in the list. The rest stay in the iterator, which is
        // destroyed without being read.
        int NOMoreBindings = 1000;
        Vector bindingVector = new Vector();
        org.omg.CORBA.Object bindingObj = null;
        String bindingName = null;
    
        BindingListHolder bindingsHolder = new BindingListHolder();
        BindingIteratorHolder blIt = new BindingIteratorHolder();

        try {
            rootContext.list(NOMoreBindings, bindingsHolder, blIt);
        }
        catch (TRANSIENT e) {
            if (CxContext.log != null && CxContext.msgs != null) {
                CxExceptionObject eo = CxContext.msgs.generateMsg(24006,8,  e.toString());
                eo.setExceptionStackString(e);
                CxContext.log.logMsg(eo);
            }
            else {
                System.out.println("Error: Cannot connect to the CORBA name server; It may not be running or is running at a different port.\n" + e.toString());
            }
            e.printStackTrace();
            return null;
        }
        
        bindings = bindingsHolder.value;
        if (bindings.length == 0) {
            return null;
        }    
            
        // store all bindings in the bindingVecctor
        for (int i= 0; i < bindings.length; i++) {
               try {
                       // Only the last name component is kept, so nested names are reduced to
                       // their leaf id.
                       int pos = bindings[i].binding_name.length - 1;
                       bindingName = bindings[i].binding_name[pos].id;
                       // Sub-contexts are skipped; only object bindings are resolved and checked.
                       if (bindings[i].binding_type != BindingType.ncontext) {
                            bindingObj = rootContext.resolve_str(bindingName);
                            if (isCxORBObjectValid(bindingName, bindingObj) == true) { //only save valid cx ORB objects
                               bindingVector.add(bindingName);
                               bindingVector.add(bindingObj);
                            }
                       }
                       
                       // take this element out from the bindingsHolder, which can let GC reclaim it's memory
                       bindingsHolder.value[i] = null;
                      
            }
            catch (org.omg.CosNaming.NamingContextPackage.InvalidName e) {
            }
            catch (CannotProceed e) {
            }
            catch (NotFound e) {
            }
        }
     
        // destroy the BindingIterator which can let the root poa to destroy it. 
        //the BindingIterator is created on the poa.
        blIt.value.destroy();
        
        // take this(all) element out from the bindingsHolder, which can let GC reclaim it's memory    
        bindingsHolder.value = null;
     
        return bindingVector;
    }

     
    /**
     * Save the entries from the vector to the CosNaming name server.
     *   
     * @param repositoryVector the Vector of all orb names(String) and their orb objects(org.OMG.CORBA.Object)
     */
    public static void writeORBObjecToNameServer(Vector repositoryVector) {
    
        String bindingName=null;
        org.omg.CORBA.Object bindingObj=null;
    
        if  (orb == null) 
            return;

        rootContext = getNameServerContext();
        if (rootContext == null) 
            return;
         
        // save all bindings to the name server
        Enumeration elm = repositoryVector.elements();
        if (elm == null) {
            return;
        }
    
        while (elm.hasMoreElements()) 
        {
               try   {
                       bindingName = (String) elm.nextElement();
                       bindingObj = (org.omg.CORBA.Object) elm.nextElement();
                        
                       //incase there is an invalid binding in the vector; only save good things. 
                       if ( isCxORBObjectValid(bindingName, bindingObj) == true ) {
                            // to_name parses the string form, so names containing '/' or '.'
                            // become multi-part names.
                            NameComponent[] nc = rootContext.to_name(bindingName);
                            rootContext.rebind(nc, bindingObj);
                       }
                       else
                            continue;
            }
            catch (NoSuchElementException e) {
                break;
            }
            catch (org.omg.CosNaming.NamingContextPackage.InvalidName e) {
                System.err.println(e.getMessage()); 
            }
            catch (CannotProceed e) {
                System.err.println(e.getMessage());
            }
            catch (NotFound e) {
                System.err.println(e.getMessage());
            }
        }
     
    }

    /**   
     * write the entries in a Vector repositoryVector to a specific file passed in the String orbRepositoryFile.
     *   
     * @param orbRepositoryFile the target file path
     * @param repositoryVector  the Vector of all orb names(String) and their orb objects(org.OMG.CORBA.Object)
     */
    public static void writeORBObjecToFile(String orbRepositoryFile, Vector repositoryVector) {
    
        String bindingName=null;
        org.omg.CORBA.Object bindingObj=null;
    
        OutputStreamWriter out = null;
        PrintWriter prt = null;

        //(1) Open target file
        try   {
            // The file is truncated on open. If writing fails partway, the old content survives
            // only in the _bak copy made by updateCosNameServerRepository.
            out = new OutputStreamWriter(new FileOutputStream(orbRepositoryFile));
            prt = new PrintWriter(out);

            // save all bindings to the file
            Enumeration elm = repositoryVector.elements();
            if (elm == null) {
                return;
            }
    
            while (elm.hasMoreElements()) 
            {
                try   {
                    bindingName = (String) elm.nextElement();
                    bindingObj = (org.omg.CORBA.Object) elm.nextElement();

                    // Each entry is written as two lines, the name and then the stringified IOR;
                    // readORBObjectFromFile relies on that pairing.
                    String tmpr = orb.object_to_string(bindingObj);
                       prt.println(bindingName);
                       prt.println(tmpr);
                }
                catch (NoSuchElementException e) {
                    break;
                }
            } 
        }
        catch (Exception e) {
            if (CxContext.log != null && CxContext.msgs != null) {
                CxExceptionObject eo = CxContext.msgs.generateMsg(24007,8, e.toString());
                eo.setExceptionStackString(e);
                CxContext.log.logMsg(eo);
                return;
            }
            else {
                System.out.println("#### CosNaming Error: cannot open Name Server Repository File: "+
                orbRepositoryFile+ "\",  reason: "+e.toString());
                return;
            }
        } 
        finally  {
            if (prt != null)
                prt.close();

            if (out != null) {
                try  {
                    out.close();
                }
                catch (IOException ex) {
                }
            }

            prt=null;
            out=null;
        }

  return;

  }

    /**
     * Read the ORB objects from the binding file to save in a Vector.
     *   
     * @param orbRepositoryFile the binding file path
     * @return  only orb objects and their names in the vector.
     *          null if an ORB object can not be converted from its string.
     */
  public static Vector readORBObjectFromFile(String orbRepositoryFile) {

        org.omg.CORBA.Object bobj = null;
        Vector vector = new Vector();
        String orbObj=null;
        String orbObjName=null;
        FileInputStream fis = null;
        BufferedReader binputs = null;
    
        //open file or suitable stream
        try   {
            fis = new FileInputStream(orbRepositoryFile);
            binputs = new BufferedReader(new InputStreamReader(fis));

            //read from file 
            try   {
                orbObjName = binputs.readLine();
                orbObj = binputs.readLine();

                // A file with fewer than two lines gives an empty vector, not null.
                if (orbObj == null) 
                    return vector;
                else
                    bobj = orb.string_to_object(orbObj);
            }
            catch (IOException e) {
                return vector;
            }                  
            catch (SystemException e) {
                //bobj stays null, so nothing is read
            }
 
            //1st iteration asside, process other objects
            while (bobj != null && orbObjName !=null) {
                try   {
                    if ( isCxORBObjectValid(orbObjName, bobj) == true ) { //only save valid cx ORB objects
                       vector.add(orbObjName);
                       vector.add(bobj);
                    }

                    orbObjName = binputs.readLine();
                    orbObj = binputs.readLine();

                    if (orbObj != null) {
                        bobj = orb.string_to_object(orbObj);
                    }
                    else
                        break;
                }
                catch (IOException e) {
                      break;
                }
                catch (SystemException e) {
                      // A bad IOR after the first entry throws away everything read so far, but
                      // the finally return still hands back the null.
                      vector = null;
                      break;
                }
            }
        }  //end of try bracket
        catch (Exception e1) {
            if (CxContext.log != null && CxContext.msgs != null) {
               CxContext.log.logMsg(CxContext.msgs.generateMsg(24007,2,orbRepositoryFile, e1.toString()));
               return vector;
            }
            else {
                System.out.println("#### CosNaming info: cannot open Name Server Repository File: "+
                orbRepositoryFile+ "  reason: "+e1.toString());
                return vector;
            }
         }
         finally {
            try  {
                if (binputs != null)
                    binputs.close();
                binputs=null;
            }
            catch (IOException e1) {
            }

            try  {
                if (fis != null)
                    fis.close();
                fis=null;
            }
            catch (IOException e2) {
            }
 
            orbObj=null;
            orbObjName =null;

            // Returning from finally overrides the earlier returns and suppresses any unexpected
            // exception, so the result is always this vector.
            return vector;
        }
 }


    /**
     * Resolves the repository path from a system property rather than config, and makes sure an
     * ORB exists.
     */
    static void initEnv() {
        String userhome=System.getProperty("user.home");
        String filesep=System.getProperty("file.separator");
        //try to get NC repository file path from properties.
        if (orbReposiFileName == null || orbReposiFileName.compareToIgnoreCase("") == 0) {
            try {
                orbReposiFileName = System.getProperty(NAME_PERSISTECY_FILE);

                //use the default file in the user's home directory if no property is set;
                if  (orbReposiFileName == null)
                    orbReposiFileName = userhome + filesep + NAME_SERVER_FILE_NAME;
            }
            catch(Exception e) {
                orbReposiFileName = userhome + filesep + NAME_SERVER_FILE_NAME;
            }
     }

         if (null == orb)
         orb = ORB.init((String[])null, System.getProperties());

     return;
    }

    /**
     * Save this local name server to a file for persistency.
     */
    public static synchronized void updateCosNameServerRepository() {
        if (!providerIsCosNaming) 
             return;
    
        initEnv();
    
        //open file as read for making backup
        File orbReposiFile = new File(orbReposiFileName);
        // new File never returns null, so this branch does not run.
        if (orbReposiFile == null) {    
            if (CxContext.log != null && CxContext.msgs != null) {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(24008,8,orbReposiFileName));
            }
            else {
                System.out.println("#### CosNaming Error: cannot open Name Server Repository File:" +
                orbReposiFileName + ". reason: get null pointer of orbReposiFile.");
            }

            return;
        }

        //back up current file if any, with "_bak" appended to its name
        if (orbReposiFile != null && orbReposiFile.exists()) {
            // Only one backup generation is kept; the old _bak is deleted before the rename.
            File reposiBackupFile = new File(orbReposiFileName+"_bak");
            if (reposiBackupFile != null && reposiBackupFile.exists()) {
                if  (!reposiBackupFile.delete())
                   System.out.println("### Delete of "+ orbReposiFileName+"_bak" + " failed.");
            }
         
            if (!orbReposiFile.renameTo(reposiBackupFile))
                 System.out.println("### Rename of " + orbReposiFileName +" to its backup file failed.");

            reposiBackupFile = null;
        }
        orbReposiFile=null;
    
        // If the server gives null, writeORBObjecToFile fails on the null vector; that failure is
        // caught and logged after the file was already truncated.
        Vector repositoryObj = readORBObjectFromNameServer();
        writeORBObjecToFile(orbReposiFileName, repositoryObj);
    }

    /**
     * Return true if the orbObj can be narrowed by its Helper class and answers testAlive.
     * @param orbObjName The name bound to the ORB Object.
     * @param orbObj     The ORB Object.
     * @return true      The ORB objects and its name are valid, use for further operation.
     * @return false     The ORB object is not valid.
     */
    public static boolean isCxORBObjectValid(String orbObjName, org.omg.CORBA.Object orbObj) {
        if (orbObjName == null || orbObj == null)
            return false;

        boolean rc = false;
        Class cls = null;
        Method mtd = null;
        String classname = null;

        org.omg.CORBA.Object o5=null;

  	try {
            //derive the Helper class name from the stub class name
            classname = orbObj.getClass().getName();
            // The helper class name is found by stripping the first "_" and the last four
            // characters; for example, stub "pkg._FooStub" becomes "pkg.Foo", so "pkg.FooHelper"
            // is loaded. A name without "_" throws StringIndexOutOfBoundsException, which is not
            // caught here.
            int pos = classname.indexOf("_");
            classname = classname.substring(0, pos) + classname.substring(pos + 1, classname.length() - 4);
            Class c = Class.forName(classname+"Helper");

            Method m = c.getMethod("narrow", org.omg.CORBA.Object.class);
            
            Object[] arglist = new Object[1];
            arglist[0] = orbObj;
            // narrow is static, so the target argument is ignored.
            o5 = (org.omg.CORBA.Object) m.invoke(c.getClass(),arglist);

            if (o5 != null) {
                cls = o5.getClass();
                // Liveness is checked by a remote testAlive call. A CORBA SystemException from a
                // dead object is wrapped in InvocationTargetException and gives false.
                mtd = cls.getMethod("testAlive", null);
                mtd.invoke(o5, null);
                rc=true;
            }

        } //end of outside try bracket
        catch (NoSuchMethodException exp1) {
        }                
        catch (IllegalAccessException exp2) {
        }
        catch (InvocationTargetException exp3) {
        }
        catch (ClassNotFoundException exp4) {
        }

        return rc;
    }
}
