/*
 * Reads a registration file of Base64 lines at the classpath root, parses eight fields into static
 * state and decides whether the product is overdue. The constructor runs checkRegister once,
 * guarded by the static initTag, then copies the license count to UserDAO. checkRegister may
 * rewrite the file through writeFile, either to regenerate a fresh trial through initRegisterInfo
 * or to update the used-day count. RegisterFilter reads the resulting static fields on every
 * request.
 */
package com.lantavio.common.config.register.service;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.UserDAO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 读取并校验注册文件，注册文件每行为一项Base64编码的注册信息。
 * 变量：DUE_DAY;overdue;
 *
 */
public class RegisterService{
	/**
	 * getPath returns a URL-encoded path, so the constructor turns each %20 back into a space
	 * before the file is opened.
	 */
	private static String   REG_FILE_PATH =RegisterService.class.getResource("/").getPath()+"com/lantavio/itsm/config/updatelevel/action/UpdateLevelUtils.smcf";
	public static boolean overdue=false;//不过期
public static Integer DUE_DAY=30;
/**
 * -2 marks that no used-day count has been read; RegisterFilter checks for this value.
 */
public static Integer usedDay=-2;
private  SimpleDateFormat fmt = new SimpleDateFormat(
             "yyyy-MM-dd HH:mm:ss"); 
private static Boolean initTag=false;
public static String versionType;
public static Integer licenseNumber=10;
public static Integer technicianNumber=10;
private static final String INIT_START_TIME = "2012-08-23 00:00:00";
private static final String INIT_END_TIME = "2012-08-23 00:00:00"; 
public static String version="2.0.4";


public RegisterService(){
		REG_FILE_PATH=REG_FILE_PATH.replace("%20", " ");//处理空格
		if(!initTag){
			checkRegister();initTag=true;
		}
		
	UserDAO.licenseNumber=licenseNumber;
	}





	public void checkRegister() {
		List<String> regInfo=encodeRegisterInfo();
		  // Fewer than eight decoded lines leaves the file unusable, so the product is treated as
		  // overdue and no field is read.
		  if((regInfo==null||regInfo.size()<8)){
		  	overdue=true;
		  	   
		    }
		    else {
		    try{
		    // Line order is start time, end time, used days, version type, license count,
		    // technician count, edition kind and version.
		    String startTimeString=regInfo.get(0);
		    String endTimeString=regInfo.get(1);
		    Date endTime = fmt.parse(endTimeString); 
			usedDay=Integer.parseInt(regInfo.get(2));
			versionType=regInfo.get(3);
			licenseNumber=Integer.parseInt(regInfo.get(4));
			technicianNumber=Integer.parseInt(regInfo.get(5));
			version=regInfo.get(7);

			
			if(regInfo.get(6).equals("Official")){
			// For the official edition the allowed day count is the whole-day span from start to
			// end; for example, an end exactly 31 days after start gives 31, and integer division
			// drops partial days.
			Long due_days=((fmt.parse(endTimeString).getTime()-fmt.parse(startTimeString).getTime())/1000l/3600l/24l);
			DUE_DAY=Integer.parseInt(due_days.toString());
			}
		    // When both times still equal the placeholder constants on a trial edition, a fresh
		    // trial period starting now is written and no day checks run.
		    if(INIT_START_TIME.equals(startTimeString)&&INIT_END_TIME.equals(endTimeString)&&regInfo.get(6).equals("Trial")){
			    	initRegisterInfo();
							return;
			//初始文件：重新生成注册信息后直接返回
		    }
			  // Going past the allowed days means overdue; otherwise an end time already passed
			  // means overdue, and the stored count is set to DUE_DAY.
			  if(usedDay>DUE_DAY){overdue=true;}//使用天数结束
			  else if(endTime.before(new Date())){//过期了 
					overdue=true;
					regInfo.set(2,DUE_DAY+"");
					writeFile(regInfo);
			   }

			  else {
			  	// initTag is still false during the first constructor call, so the stored count
			  	// rises only on later checkRegister calls.
			  	if(initTag){
					regInfo.set(2,usedDay+1+"");
					writeFile(regInfo);
			  		
			  	}
			  }
		    }
		    catch(Exception ex){
		    	// Any parse or index failure marks the product overdue before rethrowing, so the
		    	// filter blocks requests even if the exception is caught.
		    	overdue=true;throw new ApplicationException ("REG_FILE_CONTENT_ERROR\n::"+REG_FILE_PATH+"\n"+ex,ex);
		    }
		    }

	    
	}

	
	public void initRegisterInfo(){
		
		String regDate=fmt.format(new Date()).toString();
	    Calendar overdueDateCl=new GregorianCalendar();
	    overdueDateCl.setTime(new Date());
	    // Calendar is lenient by default, so adding DUE_DAY to the day field rolls over into the
	    // following months as needed.
	    overdueDateCl.set(Calendar.DATE,overdueDateCl.get(Calendar.DATE)+DUE_DAY);
	    String overdueDate=fmt.format(overdueDateCl.getTime()).toString();
	    
	    List<String> initStr=new ArrayList<String>();
	    initStr.add(regDate);//regDate
	    initStr.add(overdueDate);//due_day
	    initStr.add("0");
	    // The file is re-read for each remaining field, so version type, counts, edition kind and
	    // version carry over unchanged.
	    initStr.add(encodeRegisterInfo().get(3));
	    initStr.add(encodeRegisterInfo().get(4));
	    initStr.add(encodeRegisterInfo().get(5));
	    initStr.add(encodeRegisterInfo().get(6));
	    initStr.add(encodeRegisterInfo().get(7));
	    writeFile(initStr);

	}

	
	public String encode(String str){
		Base64.Encoder b=Base64.getEncoder();
		return b.encodeToString(str.getBytes()); 
	}
	 
  
    public static String decode(String str) throws Exception {  
        // The MIME decoder skips characters outside the Base64 alphabet, such as a stray carriage
        // return at a line end.
        Base64.Decoder bd=Base64.getMimeDecoder();  
        byte[] bt;
		try {
			bt = bd.decode(str);
			 return new String(bt);  
		} catch (Exception e) {
			throw e;
		}
       
    }  
	public void writeFile(List<String> strList) {
		try {
			File f=new File(REG_FILE_PATH);
				// The file is deleted and rewritten whole, with each value Base64-encoded on its
				// own line in the order the reader expects.
				f.delete();
				BufferedWriter output = new BufferedWriter(new FileWriter(f));
				for(String s:strList){
				output.write(encode(s)+"\n");
				}
				output.close();
		} catch (Exception e) {
			throw new ApplicationException("WRITE_REG_FILE_ERROR\n::"+REG_FILE_PATH, e);
		}
	}
  
/**
 * Reads and Base64-decodes each line in file order; any read or decode failure becomes an
 * ApplicationException.
 */
public static List<String> encodeRegisterInfo(){
       
    	List<String> strList;
		try{strList=new ArrayList<String>();
       	BufferedReader in = new  BufferedReader(new FileReader(new File(REG_FILE_PATH)));   
			String line = null; 
			while ((line = in.readLine()) != null) {   
				strList.add(decode(line));
			    }  
			return strList;
		}
		catch (Exception ex){
        
		throw new ApplicationException("READ_REG_FILE_ERROR\n"+ ex,ex);}
}

	
	/**
	 * Prints the Base64 encoding of sample field values in file order, for building a registration
	 * file by hand.
	 */
	public static void main(String[] args) {

		// --生成注册信息样例-产品注册时间
		String start ="2011-05-01 12:28:38";
        // --序列化
		Base64.Encoder b=Base64.getEncoder();
        start = b.encodeToString(start.getBytes());
		System.out.println(start);
		// --产品过期时间
		String start2="2011-06-01 23:12:33";
		start2 = b.encodeToString(start2.getBytes());
		System.out.println(start2);

		//已用天数
		start ="-1";
		start = b.encodeToString(start.getBytes());
		System.out.println(start);
		start = "ITSOP";
		start = b.encodeToString(start.getBytes());
		System.out.println(start);
		start = "COMPANY";
		start = b.encodeToString(start.getBytes());
		System.out.println(start);
		start ="10";
		start = b.encodeToString(start.getBytes());
		System.out.println(start);
		start ="10";
		start = b.encodeToString(start.getBytes());
		System.out.println(start);

		
	}
}
