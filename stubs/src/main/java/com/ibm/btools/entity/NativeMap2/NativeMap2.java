package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.CWTypeLibrary.state;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity NativeMap2 (the maker's own code, not to be used):
 * a native map definition with its state.
 */
public class NativeMap2 extends XmlObject
{
    public state ConfigurationState;}
