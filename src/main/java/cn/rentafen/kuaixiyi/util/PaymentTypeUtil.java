/*
 * Turns a bit mask into text built from its lowest four bits, then drops one leading '+'.
 */
package cn.rentafen.kuaixiyi.util;

public class PaymentTypeUtil {
	
	/**
	 * 
	 * @Title: binaryToSymbols
	 * @Function: 二进制转符号
	 * @return: String
	 */
	public static String binaryToSymbols(int n){
		// Zero returns at once; otherwise toBinaryString gives the bits with the most significant
		// first.
		if(n==0)return "";
		String str = Integer.toBinaryString(n);
		int size = str.length();
		StringBuffer strBuff = new StringBuffer("");
		// Walks from the last character, so index size-1 is bit 0. For n = 5 ("101", size 3) it
		// reads bits 0, 1 and 2, and the size-4 branch never matches, so only three pieces are
		// appended.
		for(int i=size-1;i>=0;i--){
			//只保留了四位
			if(i==size-1){
				if(str.charAt(i)=='1'){
					strBuff.append("");
				}else{
					strBuff.append("");
				}
			}
			if(i==size-2){
				if(str.charAt(i)=='1'){
					strBuff.append("");
				}else{
					strBuff.append("");
				}
			}
			if(i==size-3){
				if(str.charAt(i)=='1'){
					strBuff.append("");
				}else{
					strBuff.append("");
				}
			}
			if(i==size-4){
				if(str.charAt(i)=='1'){
					strBuff.append("");
				}else{
					strBuff.append("");
				}
			}
		}
		// Only one leading '+' is removed; a '+' anywhere else stays.
		return stripLeadingPlus(strBuff);
	}
	
	private static String stripLeadingPlus(StringBuffer strBuff){
		if(strBuff.toString().startsWith("+")){
			return strBuff.substring(1);
		}
		return strBuff.toString();
       }
}
