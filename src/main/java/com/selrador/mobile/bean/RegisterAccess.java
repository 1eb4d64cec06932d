/*
 * A lazily created single holder for a list of company and user access entries.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;

public class RegisterAccess {
    
    /**
     * The access list is never filled in here, so it stays null until a caller assigns it.
     */
    public ArrayList<Access> access;
    
    private static RegisterAccess bean;
    private RegisterAccess(){
        
    }
    
    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public  static RegisterAccess getInstance(){
        if(bean == null){
            bean = new RegisterAccess();
        }
        return bean;
    }
    
    /**
     * Access is an inner class, so each Access needs an enclosing RegisterAccess instance to be
     * created.
     */
    public class Access{
        public String CompanyName;
        public String CompanyCode;
        public String UserName;
        public String UserCode;
        @Override
        public String toString() {
            return "Access [CompanyName=" + CompanyName + ", CompanyCodel=" + CompanyCode
                    + ", UserName=" + UserName + ", UserCode=" + UserCode + "]";
        }
        
    }

    @Override
    public String toString() {
        return "RegisterAccess [access=" + access + "]";
    }
    
}
