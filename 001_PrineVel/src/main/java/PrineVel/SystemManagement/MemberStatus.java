/*
 * Records a domain member's status code and optional exception cause, stamped with the time the
 * record was created; the delete flag and change kind start cleared.
 */
package PrineVel.SystemManagement;

import PrineVel.CxExceptionObject;

import java.util.Date;

public class MemberStatus {

 
  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2004.";

  public int status;

  public CxExceptionObject cause;

  public java.util.Date timeStamp;

  public boolean delFlag = false;

  /**
   * The change kinds are distinct bits (1, 2, 4), so they can be OR-ed into changeStatus; for
   * example ADD|STATE_CHANGE is 5, and zero means unknown.
   */
  public static final int UNKNOWN        = 0x00;
  public static final int ADD            = 0x01;
  public static final int UPDATE         = 0x02;
  public static final int STATE_CHANGE   = 0x04;

  public int changeStatus;

  public MemberStatus(int status, CxExceptionObject cause) {
    this.status = status;
    this.cause = cause;
    this.timeStamp = new Date();
    this.delFlag = false;
    changeStatus = UNKNOWN;
  }
  
  public boolean isDelFlagSet() {
    return delFlag;
  }

}
