/*
 * Builds cell styles for exported sheets by layering: thin borders, then centring, then a bold
 * font, then a solid grey fill, then wrapping. Each call adds new style objects to the given
 * workbook, so every variant is rebuilt from scratch rather than shared.
 */
package com.parse.common;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 导出表格的单元格样式
 * @description   每次调用都在传入的workbook上新建一个样式
 *
 */
public class FacadeStyle {

	/*
	 * 普通数据单元格：细边框
	 */
	public static XSSFCellStyle getStyle(XSSFWorkbook workbook){
		XSSFCellStyle style = workbook.createCellStyle();
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderBottom(CellStyle.BORDER_THIN);
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderRight(CellStyle.BORDER_THIN);
		return style;
	}

	/*
	 * 合并的块标题：加粗、居中、细边框
	 */
	public static XSSFCellStyle getTitleStyle(XSSFWorkbook workbook){
		XSSFCellStyle style = getStyleCell(workbook);
		// A new font is made on each call, so setting bold here leaves the workbook's other fonts
		// unchanged.
		XSSFFont font = workbook.createFont();
		font.setBold(true);
		style.setFont(font);
		return style;
	}

	/*
	 * 坐标表格的x轴表头：加粗、居中、细边框、灰色底
	 */
	public static XSSFCellStyle getTitleStyle2(XSSFWorkbook workbook){
		XSSFCellStyle style = getTitleStyle(workbook);
		// Only a solid fill pattern paints the foreground colour, so the next line is what makes
		// the grey visible.
		style.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		return style;
	}

	/*
	 * 合并的y轴名称及父子数据单元格：水平、垂直居中，细边框
	 */
	public static XSSFCellStyle getStyleCell(XSSFWorkbook workbook){
		XSSFCellStyle style = getStyle(workbook);
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		return style;
	}

	/*
	 * coordWayExport3表格第0行（含(0,0)的标题）：表头样式，文字可换行
	 */
	public static XSSFCellStyle getTitleStyle3(XSSFWorkbook workbook){
		XSSFCellStyle style = getTitleStyle2(workbook);
		// Wrapping lets long header text break across lines within the cell.
		style.setWrapText(true);
		return style;
	}
}
