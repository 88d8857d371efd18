/*
 * Hands out an XSSF workbook; each getParseInit call builds a new instance with a new empty
 * workbook and overwrites the stored static reference.
 */
package com.parse.common;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ParseInit {

	private XSSFWorkbook workbook=null;	
	private static ParseInit parseInit=null;
	
	public XSSFWorkbook getWorkbook() {
		return workbook;
	}	
	private ParseInit(){
		workbook=new XSSFWorkbook();
	}
	public static ParseInit getParseInit(){
		parseInit=new ParseInit();
		return parseInit;
	}
	
}
