/*
 * Converts a list to text and back by running Java object serialization and then Base64, so a list
 * can be stored as a string. Both directions swallow every exception and fall back to an empty
 * result.
 */
package com.selrador.mobile.ywim.utils.baseUtils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存list适用
 *
 */
public class ListSaveOptimizeUtils {
	
	/**
	 *  list转换成string  
	 */
	public static <T> String List2String(List<T> List) {
	    // Stays empty if any step fails, for example when an element is not serializable.
	    String ListString = "";  		   
	    try {
	    	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
	        objectOutputStream.writeObject(List);
	        // Base64.DEFAULT may insert line breaks, and String2List decodes with the same flag,
	        // so the two methods stay compatible.
	        ListString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));            
	        objectOutputStream.close();
	    } catch (Exception e) {
	    }
	    
	    return ListString;
	}
	
	/**
	 *  string转换成list
	 */
	public static <T> ArrayList<T> String2List(String ListString) {
	    // This empty list is returned unchanged when decoding or deserialization fails.
	    ArrayList<T> List = new ArrayList<T>();
	    
	    try {
	        byte [] mobileBytes = Base64.decode(ListString.getBytes(), Base64.DEFAULT);
	        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);  
	        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);  
	        // The generic cast is unchecked. A stored object that is not an ArrayList throws
	        // ClassCastException, which is caught, so the empty list is returned.
	        List = (ArrayList<T>) objectInputStream.readObject();
	        objectInputStream.close();
	    } catch (Exception e) {
	    }
	    
	    return List;
	}  

}
