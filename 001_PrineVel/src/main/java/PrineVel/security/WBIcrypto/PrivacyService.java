package PrineVel.security.WBIcrypto;

import JalvoDor.AppEnd;
import JalvoDor.AppEndConfig;

import Connector.Controller;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.WBISecurityException;

import Server.InterchangeServerMain;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.Hashtable;

/**
 * PrivacyService manages security parameters and instantiate
 * a PrivacyProvider that is used
 * to perform security related operations such as 
 * cryptography and other security functions.  
 */
public class PrivacyService
{
    public final static String COPYRIGHT = SecurityConstants.COPYRIGHT;


    private PrivacyProvider mprovider = null;
    private KeyStore mKeyStore = null;
    private boolean mIsAdapter = false;
    private String mKeyStoreFile = null;
    private String mkeystorepasswd = null; 
    private String mAlias = null;
    private Controller mController=null;
    /**
     * Starts false and becomes true only after every check in an init path passes. While it is
     * false, the constructor logs notReadyReason.
     */
    private boolean privacyReady = false;
    private String notReadyReason = "keystore cannot be initialized.";
    private Hashtable privacyTable = null; // keeps map between each destination and privacy level.
            // The keys in privacyTable are the destination names.
            // And the value of element is each "Integrity" or "Privacy" or "None" etc.

    /**
     * initilize key store
     */

    public PrivacyService(boolean isAdapter)
    {

        // privacyTable is loaded before either init path because validateParams rejects an empty
        // table.
        mIsAdapter = isAdapter;
        CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();

        privacyTable = securityConfig.getMessageTable();

        if( isAdapter ) {
            initAdapterPrivacyService(securityConfig);
        } else {
            initBrokerPrivacyService(securityConfig);
        }

        if( privacyReady ) {
            CxContext.log.logMsg("Privacy is initialized successfully.");
        } else {
            CxContext.log.logMsg("Privacy is NOT initialized. Reason: "
                                                +notReadyReason);
        }
    }


    /**
     *
     * @param securityConfig
     */
    private void initBrokerPrivacyService(CxSecurityConfig securityConfig) {

        // The broker reads its own key under the server name. A failure here leaves privacyReady
        // false, and the process keeps running.
        mAlias = InterchangeServerMain.getServerName();
        mKeyStoreFile = securityConfig.getKeystorefile();
        mkeystorepasswd =   securityConfig.getKeystorePassword();
        try {
            validateParams(mKeyStoreFile, mkeystorepasswd, privacyTable);
            initializePrivacy(mKeyStoreFile, mkeystorepasswd);
            privacyReady = true;
        }
        catch (WBISecurityException wbisec) {
            privacyReady = false;
            CxExceptionObject cxexc = 
                    CxContext.msgs.generateMsg(84008,4,wbisec.toString());
            notReadyReason = cxexc.getMsg();
            CxContext.log.logMsg(cxexc);
        }
    }



    /**
     *
     * @param securityConfig
     */
    private void initAdapterPrivacyService(CxSecurityConfig securityConfig) {
        // Only the literal "false", in any case, turns privacy off. Any other value, null
        // included, goes on with setup.
        mAlias = AppEnd.getTheEnd().getConnectorName();

        // first check whether privacy is turned on?
        String isSecurityOn = securityConfig.getIsSecurityOn();
        if( "false".equalsIgnoreCase(isSecurityOn) ) {
            privacyReady = false;
            notReadyReason = "The privacy is NOT turned on.";
            return;
        }


        mKeyStoreFile = securityConfig.getKeystorefile();
        mkeystorepasswd =   securityConfig.getKeystorePassword();

        try {
            validateParams(mKeyStoreFile, mkeystorepasswd, privacyTable);
            initializePrivacy(mKeyStoreFile, mkeystorepasswd);
            // The adapter must hold its own key under its connector name and the server's
            // certificate under the InterchangeName property. If either is missing, the process
            // exits.
            if( !validateKey() )
                throw new WBISecurityException(CxContext.msgs.generateMsg(84033, 6, mAlias));

            AppEndConfig appConfig = AppEndConfig.getConfig();
            String serverName = appConfig.getConfigProp("InterchangeName");

            if( !validateCert(serverName) ) {
                throw new WBISecurityException(CxContext.msgs.generateMsg(84032, 6, mAlias));
            }

            privacyReady = true;
        } catch (WBISecurityException e) {
            privacyReady = false;
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84026, 6, e.toString()));
            System.exit(-1);
        }
    }


    /**
     *
     * @param keyStoreFile
     * @param keyStorePW
     * @throws WBISecurityException
     */
    private void initializePrivacy(String keyStoreFile, String keyStorePW) throws WBISecurityException {

        FileInputStream fiStr = null;


        try {
            // The stream is closed in finally on every path, and an error while closing also
            // becomes a WBISecurityException.
            fiStr = new FileInputStream(keyStoreFile);
            // The keystore type is the JVM default, so the file must be in that format.
            mKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            char[] passwd = keyStorePW.toCharArray();
            mKeyStore.load(fiStr,passwd);
            mprovider = new PrivacyProvider(mKeyStore);
        }
        catch (FileNotFoundException fnf) {
            CxExceptionObject cxe = CxContext.msgs.generateMsg(84000,8,keyStoreFile,fnf.toString());
            cxe.setExceptionStackString(fnf);
            throw new WBISecurityException(cxe);
        }
        catch (Exception s) {
            CxExceptionObject cxe = CxContext.msgs.generateMsg(84001,8,s.toString());
            cxe.setExceptionStackString(s);
            throw new WBISecurityException(cxe);
        }
        finally {
            try {
                if (fiStr != null)
                    fiStr.close();
            }
            catch (Exception e) {
                CxExceptionObject cxe = CxContext.msgs.generateMsg(84001,8,e.toString());
                cxe.setExceptionStackString(e);
                throw new WBISecurityException(cxe);
            }
        }
    }	
    /**
     *
     * @param keyStoreFile
     * @param keyStorePW
     * @param privacyTab
     * @throws WBISecurityException
     */
    private static void validateParams(String keyStoreFile, String keyStorePW, Hashtable privacyTab) throws WBISecurityException {
        // Only the empty string is rejected here. A null file or password passes these checks and
        // fails later inside initializePrivacy.
        if ("".equalsIgnoreCase(keyStoreFile)) {
            throw new WBISecurityException(CxContext.msgs.generateMsg(84009, 8));					
        }
        if ("".equalsIgnoreCase(keyStorePW)) {
            throw new WBISecurityException(CxContext.msgs.generateMsg(84010, 8));
        }
        //if the message table not have any element, throw the exception.
        if (privacyTab.size() == 0) {
            throw new WBISecurityException(CxContext.msgs.generateMsg(84025, 8));
        }
    }
    /**
     *
     * @param type
     * @return String - the secure level of the message in <Security> tag in XML.
     *
     */
    public String getPrivacyLevel(String destination, String type) {

        // Looks first for the destination's own table. On the broker, a destination without one
        // uses the "default" table. With no table at all the level is "None".
        Hashtable tmp = (Hashtable)privacyTable.get(destination);

        if(!mIsAdapter && tmp == null){
            //not an adapter, and the connector is no a special connector
            tmp = (Hashtable)privacyTable.get(SecurityConstants.DEFAULT);// we should find default
        }
        if(tmp == null) {
            return "None";
        }
        else {
            return getLevelforType(tmp, type);
        }
    }
    /**
     *
     * @param AliasTable
     * @param messageType
     * @return String - the secure level of this message type.
     * if this message type is not found, the "BO" level and then the "All" level are used.
     */
    private String getLevelforType(Hashtable AliasTable, String messageType) {
        // If the type is missing from the destination table, the fallbacks are tried in this
        // order. First the same type in the "default" table, broker only. Then "All" for "BO" or
        // "Admin", or "BO" and then "All" for any other type. Last comes NONE. Example: with only
        // {"BO":"Privacy"}, type "Admin" gives "None" while type "Unknown" gives "Privacy".
        String result = (String)AliasTable.get(messageType);
        if (null != result)
            return result;

        if ( mIsAdapter == false ) {
            Hashtable defaultTable = (Hashtable)privacyTable.get(SecurityConstants.DEFAULT); // we should find default
            if (defaultTable != null)
                result = (String)defaultTable.get(messageType);
        }

        if (null == result) {
            // message type was not found. let us go for a default type
            if ( messageType.equals(SecurityConstants.BUSOBJ_MESSAGE_TYPE) || 
                 messageType.equals(SecurityConstants.ADMIN_MESSAGE_TYPE) ) {
                result = (String) AliasTable.get(SecurityConstants.ALL_MESSAGES);
            }
            else {
                result = (String) AliasTable.get(SecurityConstants.BUSOBJ_MESSAGE_TYPE);
                if ( null == result )
                    result = (String) AliasTable.get(SecurityConstants.ALL_MESSAGES);                
            }
            if ( result == null )
                result = SecurityConstants.NONE;
        }
        return result;                    
    }
    //////////////////////////////////////////////////////////////////////////////
    //methods for the set or get some variables.
    //////////////////////////////////////////////////////////////////////////////
    public String getKeyStorePassword() {
        return this.mkeystorepasswd;
    }
    public void setAlias(String alias) {
        mAlias = alias;
    }
    public String getAlias() {
        return mAlias;
    }
    public void setIsAdapterSession(boolean isAdapter) {
        mIsAdapter=isAdapter;
    }
    
    /**
     * @return boolean - returns true if isAdapter
     */
    public boolean isAdapterSession() {
        return mIsAdapter;
    }

    /**
     * @return return PrivacyProvider
     */
    public PrivacyProvider getPrivacyProvider()
    {
        return mprovider;
    }
    
    /**
     * Only an adapter has a receiver, the configured InterchangeName. On the broker this returns
     * null.
     */
    public String getReceiverName() {
        String result=null;
        if (isAdapterSession()) {
            AppEndConfig appConfig = AppEndConfig.getConfig();
            result = appConfig.getConfigProp("InterchangeName");
        }
        return result;
    }
    
    public void setController(Controller cont) {
        mController=cont;
    }
    public Hashtable getPrivacyTable() {
        return privacyTable;
    }
    public void setPrivacyTable(Hashtable privacyT) {
        privacyTable=privacyT;
    }
    
    public boolean isPrivacyReady() {
        return privacyReady;
    }
    public void setPrivacyReady(boolean ready) {
        privacyReady=ready;
    }
    
    public String getNotReadyReason()
    {
        return notReadyReason;
    }
    public void setNotReadyReason(String notReady)
    {
        notReadyReason = notReady;
    }
    //////////////////////////////////////////////////////////////////////////////
    //methods for keystore validation.
    //////////////////////////////////////////////////////////////////////////////
    public boolean validateKey()
    {

        Key result=null;
        try {
            // The private key must be protected by the same password as the keystore itself. A
            // missing alias gives false, and any exception is logged and also gives false.
            result = mKeyStore.getKey(mAlias,mkeystorepasswd.toCharArray());
            if (result!=null)
                return true;
            else
                return false;
        }catch (Exception e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84033, 6, mAlias, e.toString()));
            return false;
        }
    }
    
    /**
     * Validates that the keystore holds a certificate under the given alias.
     * Returns false when there is none or the keystore reports an error.
     * 
     * @param clientAlias
     */
    public boolean validateCert(String clientAlias)
    {

        Certificate result=null;
        try {
            result = mKeyStore.getCertificate(clientAlias);
            if (result!=null)
                return true;
            else
                return false;
        } catch (KeyStoreException e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84032, 6, mAlias, e.toString()));
            return false;
        }
    }

    /**
     * Validates that the given public key matches the
     * one in the certificate under the given alias
     * 
     * @param clientAlias - the name of the connector testing public key against
     * @param hexPublicKey - a string representing the binary contents of the public key in Hex format 
     * @return boolean - returns true if the public keys match, otherwise false
     */
    public boolean validateCert(String clientAlias, String hexPublicKey){
        Certificate cert;
        try {
            cert = mKeyStore.getCertificate(clientAlias);
            if( cert == null ) return false;
            // Compared ignoring case, since byteToHexString emits lowercase digits and the
            // caller's hex may use either case.
            return hexPublicKey.equalsIgnoreCase(byteToHexString(cert.getPublicKey().getEncoded()));
        } catch (KeyStoreException e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84032, 6, mAlias, e.toString()));
            return false;
        }
    }
    
    
    /**
     * Returns null both for an unknown alias and for a keystore error, and logs nothing.
     */
    public String getPublicKeyHex( String clientAlias ){
        Certificate cert= null;
        try {
            cert = mKeyStore.getCertificate(clientAlias);
            if (cert==null) return null;
            else {
                String publicKeyHex = byteToHexString(cert.getPublicKey().getEncoded());
                return publicKeyHex;
            }
        } catch (KeyStoreException e) {
            return null;
        }
    }
    
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Each byte becomes two lowercase hex digits, high nibble first. The & 0x0F drops the sign
     * extension of negative bytes. Example: byte -1 gives "ff" and byte 10 gives "0a".
     */
    private String byteToHexString(byte[] b) {
        char[] arr = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            arr[i*2]= HEX_DIGITS[(b[i]>>4)&0x0F];
            arr[2*i+1]= HEX_DIGITS[b[i]&0x0F];
        }
        return new String(arr);
    }

    /*
     * Reloads the security settings into the PrivacyService obj and
     * reinitializes it when the keystore file or password changed.
     */
    public void updateServerPrivacyService() {
    	CxSecurityConfig secconfig = CxContext.config.getSecurityConfig();
        privacyTable = secconfig.getMessageTable();
        String keyStFile = secconfig.getKeystorefile();
        String keyStPw =   secconfig.getKeystorePassword();
    	// mKeyStoreFile and mkeystorepasswd must already be set. Reinitialises only when the file
    	// or the password differs, both compared ignoring case. privacyTable is replaced either
    	// way, and a reinit also resets mAlias to the server name.
    	if (! ( mKeyStoreFile.equalsIgnoreCase(keyStFile) &&
    			mkeystorepasswd.equalsIgnoreCase(keyStPw) ) ) { 
    		initBrokerPrivacyService(secconfig);
    	}
    }

}
