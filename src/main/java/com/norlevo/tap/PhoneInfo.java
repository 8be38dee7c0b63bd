/*
 * Gathers SIM, build, Wi-Fi, CPU, memory and screen details into static fields and turns them into
 * one flat JSON string. InitPhoneInfo must run first. It stores the activity that the memory
 * helpers use, and it replaces the placeholder defaults, passing most values through adjustValue.
 * getPhoneInfo only reads the fields, so calling it earlier returns the placeholder names such as
 * "IMEI". CPU data and total memory come from the first lines of /proc files, and available memory
 * comes from ActivityManager.
 */
package com.norlevo.tap;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneInfo
{
	/**
	 * Set by InitPhoneInfo; getAvailMemory and getTotalMemory call methods on it, so they rely on
	 * that call having stored an activity.
	 */
	public static Activity mAppActivity = null;
	
	/**
	 * Each string field starts as a placeholder equal to its own key name until InitPhoneInfo
	 * overwrites it.
	 */
	public static String 	   mIMEI  = "IMEI";
	public static String 	   mIMSI  = "IMSI";
	public static String 	   mTELNO = "TELNO";
	public static String 	   mPROVIDER = "PROVIDER";
	
	public static String mMODEL = "MODEL";
	public static String mBARND = "BRAND";
	public static String mPRODUCT = "PRODUCT";
	public static int mSDK = 0;
	public static String mRELEASE = "RELEASE";
	
	public static String mMAC = "MAC";
	
	public static String mCPUMODEL = "CPUMODEL";
	public static String mCPURATE = "CPURATE";
	public static String mNOWM = "NOWM";
	public static String mTOTALM = "TOTALM";
	
	public static int mWIDTH  = 0;
	public static int mHEIGTH = 0;
		
	/**
	 * Both null and "" become "0" and any other string is returned unchanged, so a field passed
	 * through here is never null or empty.
	 */
	private static String adjustValue(String szValue)
	{
		if(szValue == null) {
			szValue ="0";
		} else if(szValue.length() == 0){
			szValue ="0";
		}
		
		return szValue;
	}
	
	/**
	 * The int fields are written as strings through String.valueOf, and the keys BARND and HEIGTH
	 * keep that spelling. If any put throws JSONException, the preset {"id":"1"} is returned
	 * instead.
	 */
	public static String getPhoneInfo()
	{
		JSONObject jsonObject = new JSONObject();
		String szInfo = "{\"id\":\"1\"}";
		try
		{
			jsonObject.put("IMEI",mIMEI);
			jsonObject.put("IMSI",mIMSI);
			jsonObject.put("TELNO",mTELNO);
			jsonObject.put("PROVIDER",mPROVIDER);
			
			jsonObject.put("MODEL",mMODEL);
			jsonObject.put("BARND",mBARND);
			jsonObject.put("PRODUCT",mPRODUCT);
			jsonObject.put("SDK",String.valueOf(mSDK));
			jsonObject.put("RELEASE",mRELEASE);
			
			jsonObject.put("MAC",mMAC);
			
			jsonObject.put("CPUMODEL",mCPUMODEL);
			jsonObject.put("CPURATE",mCPURATE);
			jsonObject.put("NOWM",mNOWM);
			jsonObject.put("TOTALM",mTOTALM);
			
			jsonObject.put("WIDTH",String.valueOf(mWIDTH));
			jsonObject.put("HEIGTH",String.valueOf(mHEIGTH));
			
			szInfo = jsonObject.toString();
		}
		catch(JSONException e)
		{
			
		}
		return szInfo;
	}
	
	public static void InitPhoneInfo(Activity mainActivity)
	{
		mAppActivity = mainActivity;
		TelephonyManager tm = (TelephonyManager)mAppActivity.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm!= null){
			mIMEI = tm.getDeviceId();
			mIMSI = tm.getSubscriberId();
			mTELNO = tm.getLine1Number(); 
			mPROVIDER = getProvidersName(mIMSI);
			
			mIMEI= adjustValue(mIMEI);
			mIMSI=adjustValue(mIMSI);
			mTELNO=adjustValue(mTELNO);
			mPROVIDER = adjustValue(mPROVIDER);
		}
		else
		{
			// Without a telephony service, all four SIM-related fields fall back to "0".
			mIMEI = "0";
			mIMSI = "0";
			mTELNO = "0";
			mPROVIDER = "0";
		}
		
		mMODEL = android.os.Build.MODEL; 
		mBARND = android.os.Build.BRAND;
		
		mPRODUCT = android.os.Build.PRODUCT;
		mSDK = android.os.Build.VERSION.SDK_INT;
		mRELEASE = android.os.Build.VERSION.RELEASE;
		
		mMODEL= adjustValue(mMODEL);
		mBARND= adjustValue(mBARND);
		mPRODUCT= adjustValue(mPRODUCT);
		mRELEASE =adjustValue(mRELEASE);
		
		WifiManager wifiManager = (WifiManager)mAppActivity.getSystemService(Context.WIFI_SERVICE);
		// If the Wi-Fi service or its connection info is missing, mMAC keeps its previous value
		// ("MAC" on a first call) before adjustValue runs.
		if(wifiManager !=null)
		{
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if(wifiInfo != null){
				mMAC = wifiInfo.getMacAddress();
			}
		}
		mMAC =adjustValue(mMAC);
		
		// getCpuInfo writes mCPUMODEL and mCPURATE directly instead of returning them. The memory
		// helpers below depend on mAppActivity, which was set at the top of this method.
		getCpuInfo();
		mNOWM = getAvailMemory(); 
		mTOTALM = getTotalMemory();
		
		mCPUMODEL=adjustValue(mCPUMODEL);
		mCPURATE=adjustValue(mCPURATE);
		
		mNOWM=adjustValue(mNOWM);
		mTOTALM=adjustValue(mTOTALM);
	   	
		DisplayMetrics dm = new DisplayMetrics();
		if(dm!=null){
			mAppActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			mWIDTH = dm.widthPixels;
			mHEIGTH = dm.heightPixels;
		}
		
	}	
	
	/**
	 * Matches fixed five-digit prefixes: 46000 or 46002 give "Mobile", 46001 gives "Unicom", and
	 * 46003 gives "Telecom". Anything else, including null or empty, gives "Other". For example,
	 * "460011234567890" starts with 46001 and yields "Unicom".
	 */
	public static String getProvidersName(String IMSI) 
	{ 
        String ProvidersName = "Other";     
        if (IMSI != null && IMSI.length() != 0)
        {
        	 if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) 
             {    
                  ProvidersName = "Mobile";//移动    
             }
             else if (IMSI.startsWith("46001"))
             {    
                  ProvidersName = "Unicom";//联通    
             }
             else if (IMSI.startsWith("46003")) 
             {    
                  ProvidersName = "Telecom";//电信 
             }
             else 
             {    
                  ProvidersName = "Other";
             }
        }
       
        return ProvidersName; 
    }
	
	/**
	 * Reads only the first two lines of /proc/cpuinfo and takes the third whitespace-separated
	 * token of each, as model and rate. Each loop breaks after one pass, so later tokens are
	 * ignored. For "Processor : ARMv7" the tokens are Processor, :, ARMv7, so ARMv7 is kept. A
	 * line with fewer than three tokens leaves the "0" preset below.
	 */
	private static void getCpuInfo()
	{
	   String path = "/proc/cpuinfo";
	    String line = "";
	   mCPUMODEL = "0";
	   mCPURATE = "0";
	   
	   FileReader fr = null;
	   BufferedReader reader = null;
	   String[] tokens = null;
	   int i = 0;
	    try {
	      fr = new FileReader(path);
	      reader = new BufferedReader(fr, 8192);
	      line = reader.readLine();
	      tokens = line.split("\\s+");
	      for (i = 2; i < tokens.length; i++) {
	    	  mCPUMODEL = tokens[i];
	          break;
	      }
	      line = reader.readLine();
	      tokens = line.split("\\s+");
	      for (i = 2; i < tokens.length; i++) {
	    	  mCPURATE = tokens[i];
	          break;
	      }
	     
		  // Guards against an empty token being stored.
		  if(mCPUMODEL.length() == 0){
			  mCPUMODEL ="0";
		  }
		
		  if(mCPURATE.length() == 0){
			  mCPURATE ="0";
		  }
	    }
	    catch (FileNotFoundException e) {
	    	mCPUMODEL = "0";
	    	mCPURATE = "0";
	    }
	    catch (IllegalArgumentException e) {
	    	mCPUMODEL = "0";
	    	mCPURATE = "0";    
	    }
	    catch (IOException e) {
	    	mCPUMODEL = "0";
	    	mCPURATE = "0";
	     }
	    finally
	    {
	      // Closes both the buffered reader and the wrapped FileReader, and ignores failures on
	      // close.
	      if (fr != null) {
	        try {
	          fr.close();
	        }
	        catch (IOException e) {}
	      }
	      if (reader != null) {
	        try {
	            reader.close();
	        }
	        catch (IOException e) {}
	      }
	      
	    }
	}
	
	
	/**
	 * Fills a MemoryInfo and formats its availMem byte count as a human-readable size string.
	 * Without the service it returns "0 KB".
	 */
	private static String getAvailMemory()
	{
		ActivityManager am = (ActivityManager)mAppActivity.getSystemService(Context.ACTIVITY_SERVICE);  
		if(am != null)
		{
			MemoryInfo  mi = new MemoryInfo();
			if (mi !=  null){
				am.getMemoryInfo(mi);
				return Formatter.formatFileSize(mAppActivity.getBaseContext(), mi.availMem);
				
			}
		}
		
		return "0 KB";
	}
	
	/**
	 * For "MemTotal: 2048 kB", tokens[1] is 2048, giving 2048 * 1024 = 2097152 bytes before
	 * formatting.
	 */
	private static String getTotalMemory() 
	{ 
		String path = "/proc/meminfo";// 系统内存信息文件 
		String line = ""; 
		long  initial_memory = 0;//总内存

		String[] tokens = null;
		  FileReader fr = null;
		  BufferedReader reader = null;
			try {
			  fr = new FileReader(path);
			  reader = new BufferedReader(fr, 8192);
		      line = reader.readLine();// 读取meminfo第一行，系统总内存大小 
		      tokens = line.split("\\s+"); 
		      if(tokens.length > 1) {
		    	  // Multiplying by 1024L makes the product a long, so large kilobyte counts do not
		    	  // overflow int. A non-numeric token throws NumberFormatException, which is
		    	  // caught as IllegalArgumentException and leaves 0.
		    	  initial_memory = Integer.parseInt(tokens[1]) * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte 
		      }
		    }
		    catch (FileNotFoundException e) {
		    }
		    catch (IllegalArgumentException e) {
		    }
		    catch (IOException e) {
		     }
		    finally
		    {
		      if (fr != null) {
		        try {
		          fr.close();
		        }
		        catch (IOException e) {}
		      }
		      if (reader != null) {
		        try {
		        	reader.close();
		        }
		        catch (IOException e) {}
		      }
		      
		    }
		
		// After any read or parse failure initial_memory stays 0, so a formatted zero size is
		// returned.
		return Formatter.formatFileSize(mAppActivity.getBaseContext(), initial_memory);
		
	} 
	
	 

}
