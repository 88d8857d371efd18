/*
 * Holds a row and a column position for saving parsed Excel data, either through one shared
 * instance from getSavePosition or a new one from getIntiSavePosition. The row setter adds two, so
 * setRowSaveNum(3) stores 5 and getRowSaveNum then returns 5, while the column is stored as given.
 */
package com.parse.common;

/**
 * 保存位置
 * @description   保存excel解析数据时的行位置
 *
 */
public class SavePosition {
	
	private int rowSaveNum=0;//行保存位置
	
	private int cellSaveNum=0;//列保存位置
	
	private static SavePosition savePosition=null;
		
	private SavePosition(){
		rowSaveNum=0;
		cellSaveNum=0;
	}
		
	public static  SavePosition getSavePosition(){
		if(savePosition==null){
			savePosition=new SavePosition();			
		}
		return savePosition;
	}
	public static SavePosition getIntiSavePosition(){
	    	return new SavePosition();	
	}
	public int getRowSaveNum() {
		return rowSaveNum;
	}
	public void setRowSaveNum(int rowSaveNum) {
		this.rowSaveNum = rowSaveNum+2;//跳过前两行
	}

	public int getCellSaveNum() {
		return cellSaveNum;
	}

	public void setCellSaveNum(int cellSaveNum) {
		this.cellSaveNum = cellSaveNum;
	}
	
	

}
