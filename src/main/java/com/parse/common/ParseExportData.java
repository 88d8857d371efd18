/*
 * Writes JSON data into sheets of an Apache POI XSSF workbook and saves the workbook as an .xlsx
 * file. Each layout method finds or creates the sheet named by pageTopic, reads the next free row
 * and column from SavePosition, writes its block there, and stores the position after the block so
 * the next call continues below it. The vertical methods write label and value pairs,
 * horizontalShowByObjProperty writes a header row and data rows, and insertPieChart embeds a PNG
 * and moves the row down by the image height. The coordWayExport methods build tables whose
 * columns come from an X-axis object and whose merged row labels come from a Y-axis object.
 * fileExport writes everything out, so it comes last, as main shows.
 */
package com.parse.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.parse.common.draw.DrawParse;
import com.parse.common.draw.DrawParseData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 通用导出资源，提供方法
 */

public class ParseExportData {
	
	/**
	 * Shared target of every method; nothing reaches a file until fileExport writes it.
	 */
	private XSSFWorkbook workbook;
	
	public ParseExportData(){
		// All sheets go into the new workbook taken from ParseInit. The position each method reads and
		// saves comes from SavePosition, so calls follow on from one another; it starts afresh here.
		ParseInit parseInit = ParseInit.getParseInit();
		workbook = parseInit.getWorkbook();
		SavePosition.getSavePosition().setRowSaveNum(0);
		SavePosition.getSavePosition().setCellSaveNum(0);
	}
	
	/*
	 * 纵向显示
	 * jsonArrStr：object 属性对应数据
	 * topic 资源名称
	 */
	@SuppressWarnings("deprecation")
	public XSSFSheet verticalShowByObjProperty(String jsonArrStr,String topic,String pageTopic){
		// Input is an array of two objects with the same keys: element 0 holds the labels and
		// element 1 the values. Null or empty input prints a message and returns null, leaving the
		// saved position as it was.
		if(jsonArrStr == null || jsonArrStr.equals("")){
			System.out.println("没有都系数据。。。");
			return null;
		}
		SavePosition savePosition = SavePosition.getSavePosition();
		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();

		int firstRow;
		int lastRow;
		int firstCol;
		int lastCol;

		// The title goes one row above the saved row, merged over the saved column and the next.
		// The saved row must be at least 1, because POI rejects a negative row index.
		firstRow = rowNum-1;
		lastRow = rowNum-1;
		firstCol = cellNum;
		lastCol = cellNum+1;

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);
		if(spreadsheet==null)spreadsheet = workbook.createSheet(pageTopic);

		spreadsheet.addMergedRegion(new CellRangeAddress(
				firstRow, // first row (0-based)
				lastRow, // last row (0-based)
				firstCol, // first column (0-based)
				lastCol  // last column (0-based)
		));		

		XSSFRow r = spreadsheet.createRow(firstRow);
		Cell c = r.createCell(firstCol);
		c.setCellValue(topic);
		c.setCellStyle(FacadeStyle.getTitleStyle(workbook));

		JSONArray jsonArr = JSONArray.parseArray(jsonArrStr); 
		// Only an array of exactly two elements produces pair rows; any other size writes just the
		// title and stores the same position it read.
		if(jsonArr.size() == 2){
			JSONObject jsonKeyObj = jsonArr.getJSONObject(0);
			JSONObject jsonValueObj = jsonArr.getJSONObject(1);
			//遍历key
			Set<Entry<String, Object>> keySet = jsonKeyObj.entrySet();
			for (Entry<String, Object> entry : keySet) {
				String key = entry.getKey();
				String value0 = jsonKeyObj.getString(key);
				String value1 = jsonValueObj.getString(key);
				
				// The post-increment puts the label in the saved column and leaves cellNum one to
				// the right. For example, with cellNum 0 the label goes to column 0.
				XSSFRow row = spreadsheet.createRow(rowNum++);
				Cell cellKey = row.createCell(cellNum++);
				cellKey.setCellValue(value0);
				cellKey.setCellStyle(FacadeStyle.getStyle(workbook));
				
				// The post-decrement writes the value one column right (column 1 in the example)
				// and then restores cellNum, so every pair starts in the same column.
				Cell cellValue = row.createCell(cellNum--);
				cellValue.setCellValue(value1);
				cellValue.setCellStyle(FacadeStyle.getStyle(workbook));
			}
		}
		// The saved row now lies just past the last pair, and the saved column is the one read on
		// entry.
		savePosition.setRowSaveNum(rowNum);
		savePosition.setCellSaveNum(cellNum);
		return spreadsheet;
	}
	
	/*
	 * 纵向显示
	 * jsonArrStr：object 属性对应数据
	 * topic 资源名称
	 */
	@SuppressWarnings("deprecation")
	public XSSFSheet verticalShowByObjProperty2(String jsonArrStr,String topic,String pageTopic,String prefix){
		// Works like verticalShowByObjProperty, but uses a single column: each key gets a label
		// row, then a row holding prefix, a colon and the value.
		if(jsonArrStr == null || jsonArrStr.equals("")){
			System.out.println("没有都系数据。。。");
			return null;
		}
		SavePosition savePosition = SavePosition.getSavePosition();
		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();

		int firstRow;
		int lastRow;
		int firstCol;
		int lastCol;

		firstRow = rowNum-1;
		lastRow = rowNum-1;
		firstCol = cellNum;
		lastCol = cellNum+1;

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);
		if(spreadsheet==null)spreadsheet = workbook.createSheet(pageTopic);

		spreadsheet.addMergedRegion(new CellRangeAddress(
				firstRow, // first row (0-based)
				lastRow, // last row (0-based)
				firstCol, // first column (0-based)
				lastCol  // last column (0-based)
		));		

		XSSFRow r = spreadsheet.createRow(firstRow);
		Cell c = r.createCell(firstCol);
		c.setCellValue(topic);
		c.setCellStyle(FacadeStyle.getTitleStyle(workbook));

		JSONArray jsonArr = JSONArray.parseArray(jsonArrStr); 
		if(jsonArr.size() == 2){
			JSONObject jsonKeyObj = jsonArr.getJSONObject(0);
			JSONObject jsonValueObj = jsonArr.getJSONObject(1);
			//遍历key
			Set<Entry<String, Object>> keySet = jsonKeyObj.entrySet();
			for (Entry<String, Object> entry : keySet) {
				String key = entry.getKey();
				String value0 = jsonKeyObj.getString(key);
				String value1 = jsonValueObj.getString(key);
				
				XSSFRow row1 = spreadsheet.createRow(rowNum++);
				Cell cellKey = row1.createCell(cellNum);
				cellKey.setCellValue(value0);
				cellKey.setCellStyle(FacadeStyle.getStyle(workbook));
				
				// A null or empty value gets no second row, so such keys take one row instead of
				// two.
				if(value1 == null || value1.equals(""))continue;
				
				XSSFRow row2 = spreadsheet.createRow(rowNum++);
				Cell cellValue = row2.createCell(cellNum);
				// For example, with prefix "p" and keys a="x" and b="" the rows read: label a,
				// "p:x", label b. The saved row advances by 3.
				cellValue.setCellValue(prefix+":"+value1);
				cellValue.setCellStyle(FacadeStyle.getStyle(workbook));
			}
		}
		savePosition.setRowSaveNum(rowNum);
		savePosition.setCellSaveNum(cellNum);
		return spreadsheet;
	}

	/*
	 * 横向显示
	 * jsonArrStr：object 属性对应数据
	 * topic 资源名称
	 */
	@SuppressWarnings("deprecation")
	public XSSFSheet horizontalShowByObjProperty(String jsonArrStr,String topic,String pageTopic) throws Exception{
		// Element 0 of the array supplies the header labels, and each later element becomes one
		// data row. Null or empty input prints a message and returns null.
		if(jsonArrStr == null || jsonArrStr.equals("")){
			System.out.println("没有都系数据。。。");
			return null;
		}
		SavePosition savePosition = SavePosition.getSavePosition();
		
		XSSFCellStyle cellStyle = FacadeStyle.getStyle(workbook);
		XSSFCellStyle titleStyle = FacadeStyle.getTitleStyle(workbook);

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);
		if(spreadsheet==null)spreadsheet = workbook.createSheet(pageTopic);

		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();
		
		// 第一行竖着 横向合并

		int firstRow;
		int lastRow;
		int firstCol;
		int lastCol;

		// For example, a saved row of 5 and column 0 put the title on row 4 merged over columns 0
		// and 1, the header on row 5 and the data from row 6 down.
		firstRow = rowNum-1;
		lastRow = rowNum-1;
		firstCol = cellNum;
		lastCol = cellNum+1;

		spreadsheet.addMergedRegion(new CellRangeAddress(
				firstRow, // first row (0-based)
				lastRow, // last row (0-based)
				firstCol, // first column (0-based)
				lastCol  // last column (0-based)
		));		

		XSSFRow r = spreadsheet.createRow(firstRow);
		Cell c = r.createCell(firstCol);
		c.setCellValue(topic);
		c.setCellStyle(titleStyle);

		JSONArray jsonRR = (JSONArray) JSONArray.parse(jsonArrStr); 
		// The array needs at least one element. Only the keys of element 0 define columns.
		JSONObject jsonObj = (JSONObject) jsonRR.get(0);
		Set<String> keys = jsonObj.keySet();

		Iterator<String> iterKeys = keys.iterator();

		XSSFRow row =  spreadsheet.createRow(rowNum);

		// Records which column each header key landed in, so data cells follow their header
		// whatever key order later objects have.
		Map<String,Integer> map = new HashMap<String,Integer>();
		while(iterKeys.hasNext()){
			String key = iterKeys.next();

			map.put(key, cellNum);

			Cell cellKey = row.createCell(cellNum++);
			cellKey.setCellValue(jsonObj.getString(key));
			cellKey.setCellStyle(cellStyle);

		}
		//下一行
		rowNum++;
		// Resets to the saved column, although the data loop places cells through the map and does
		// not use cellNum.
		cellNum = savePosition.getCellSaveNum();
		// Keys found only in later elements are ignored. A key missing from an element gets a null
		// string, which leaves the cell without a value.
		for(int i=1; i<jsonRR.size(); i++){
			JSONObject jnObj = (JSONObject) jsonRR.get(i);
			
			XSSFRow rowC = spreadsheet.createRow(rowNum++);
			Iterator<Entry<String, Integer>> it = map.entrySet().iterator();
			while(it.hasNext()){
				Entry<String,Integer> entry = it.next();
				Cell cellKey = rowC.createCell(entry.getValue());
				cellKey.setCellValue(jnObj.getString(entry.getKey()));
				cellKey.setCellStyle(cellStyle);
			}
			
		}
		// With two data rows in the example, the saved row becomes 8 and the saved column stays 0.
		savePosition.setRowSaveNum(rowNum);
		savePosition.setCellSaveNum(cellNum);
		return spreadsheet;
	}
	
	/*
	 * 写图片，获取文件流数据
	 */
	public int picture(String pngUrl){
		int pictureIdx = -1;
		try(FileInputStream fis = new FileInputStream(pngUrl)){
			byte[] bytes = IOUtils.toByteArray(fis);
			// The bytes are always added as PNG. On any failure the error is printed and -1 is
			// returned.
			pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);         

		}catch(Exception e){
			e.printStackTrace();
		}
		return pictureIdx;
	}

	/*
	 * 文件路径对应的图片插入Excel
	 */
	public XSSFSheet insertPieChart(String filePath,String pageTopic){	
		// A null or empty path returns null and leaves the saved position untouched.
		if(filePath == null || filePath.equals(""))return null;
		SavePosition savePosition = SavePosition.getSavePosition();

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);
		if(spreadsheet==null)spreadsheet = workbook.createSheet(pageTopic);

		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();

		// Only the top-left corner is anchored. resize() then stretches the picture over as many
		// rows and columns as its own pixel size needs.
		XSSFDrawing patriarch = spreadsheet.createDrawingPatriarch();
		CreationHelper helper = workbook.getCreationHelper();	
		ClientAnchor anchor = helper.createClientAnchor();
		int pictureIndex = picture(filePath);
		// If the picture cannot be read, the method returns null before the position changes.
		if(pictureIndex < 0)return null;
		anchor.setRow1(rowNum);
		anchor.setCol1(cellNum);
		Picture picture = patriarch.createPicture(anchor, pictureIndex);
		picture.resize();
		
		/*下一次储存位置*/
		// Moves the saved row below the image. The column is unchanged.
		rowNum += getPossessionRows(filePath);
		savePosition.setRowSaveNum(rowNum);
		savePosition.setCellSaveNum(cellNum);
		
		return spreadsheet;
	}

	/*
	 * 获取图片占用的行数
	 */
	public int getPossessionRows(String filePath){
		try {
			File file = new File(filePath);
			// Returns 0 for a path that is not a regular file or not an image ImageIO reads, so the
			// position does not move.
			if(file == null || !file.isFile())return 0;
			BufferedImage bufImage = ImageIO.read(file);
			if(bufImage == null)return 0;
			int height = bufImage.getHeight();
			
			// A row is counted as 20 pixels tall. For example, a 410-pixel image gives 410/20 =
			// 20.5, which rounds up to 21 rows.
			int gridHeight = 20;
			return (int)Math.ceil(height / (double) gridHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/*
	 * 坐标方式导出数据
	 * jsonData是数组
	 */
	@SuppressWarnings("deprecation")
	public void coordWayExport(String keyPrefix,String pageTopic,String topicJsonObjXStr,String topicJsonObjYStr,String jsonDataStr){

		// topicJsonObjXStr maps column keys to header labels, jsonDataStr is an array of row
		// objects, and topicJsonObjYStr maps a data key to the label merged down the rows that
		// carry it.
		XSSFCellStyle cellStyle = FacadeStyle.getStyle(workbook);
		XSSFCellStyle titleStyle = FacadeStyle.getTitleStyle2(workbook);
		XSSFCellStyle styleCell = FacadeStyle.getStyleCell(workbook);

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);

		SavePosition savePosition = null;

		// A new sheet takes its position from getIntiSavePosition. An existing sheet continues
		// from getSavePosition.
		if(spreadsheet==null){
			spreadsheet = workbook.createSheet(pageTopic);
			savePosition =	SavePosition.getIntiSavePosition();
		}else{
			savePosition = SavePosition.getSavePosition();
		}
		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();
		// Keeps the corner column, which later holds the merged Y labels and the axis-name cell.
		int cellNum2 = cellNum;

		//画x轴
		JSONObject topicJsonObjX = JSONObject.parseObject(topicJsonObjXStr);
		Set<String> keys = topicJsonObjX.keySet();

		XSSFRow row =  spreadsheet.createRow(rowNum);
		Cell cellKey0 = row.createCell(cellNum++);
		cellKey0.setCellStyle(cellStyle);
		Map<String,Integer> map = new HashMap<String, Integer>();

		// Only keys keyPrefix+1 through keyPrefix+N, where N is the number of X keys, get columns,
		// and they are numbered in that order. With keyPrefix "x" and X keys x1 and x3, N is 2, so
		// x3 never gets a column.
		for(int i = 1 ;i<=keys.size();i++){
			String key = keyPrefix+i;
			if(topicJsonObjX.containsKey(key)){
				map.put(key, cellNum);

				Cell cellKey = row.createCell(cellNum++);
				cellKey.setCellValue(topicJsonObjX.getString(key));
				cellKey.setCellStyle(titleStyle);
			}
		}
		rowNum++;
		cellNum = savePosition.getCellSaveNum();

		//画数据
		JSONArray jsonArrData = JSONArray.parseArray(jsonDataStr);
		Iterator<Object> objIter = jsonArrData.iterator();
		Map<String,Integer> mapRow = new HashMap<String, Integer>();
		Map<String,Integer> mapRowNum = new HashMap<String, Integer>();
		while(objIter.hasNext()){
			JSONObject jsonObj = (JSONObject) objIter.next();
			XSSFRow rowC = spreadsheet.createRow(rowNum++);
			
			Set<Entry<String, Object>> jsonObjEntrys = jsonObj.entrySet();
			Iterator<Entry<String, Object>> jsonObjIter = jsonObjEntrys.iterator();
			while(jsonObjIter.hasNext()){
				Entry<String, Object> entry = jsonObjIter.next();
				String key = entry.getKey();
				String value = String.valueOf(entry.getValue());
				// Keys that have a column fill that cell. Any other key is counted as a Y-label
				// key, and its rows are tallied.
				if(map.containsKey(key)){
					Cell cellKey = rowC.createCell(map.get(key));
					cellKey.setCellValue(value);
					cellKey.setCellStyle(cellStyle);
				}else{
					if(mapRowNum.containsKey(key)){
						mapRowNum.put(key, mapRowNum.get(key)+1);
					}else{
						mapRowNum.put(key, 1);
						// rowNum has already been incremented for this row, so the value stored is
						// one past the element's own row; the label pass subtracts 1 again. For
						// example, a key first seen on row 3 is stored as 4.
						mapRow.put(key, rowNum);
					}
				}
			}
		}

		//画轴名称

		XSSFRow row1 = spreadsheet.createRow(rowNum);
		// Styled blank cell under the corner column. The saved row points at this row, not past
		// it.
		Cell cellKey = row1.createCell(cellNum2);		
		cellKey.setCellStyle(styleCell);

		
		/*下一次储存位置*/
		savePosition.setRowSaveNum(rowNum);
		savePosition.setCellSaveNum(cellNum);

		int firstCol = cellNum2;
		int lastCol = cellNum2;

		JSONObject topicJsonObjY = JSONObject.parseObject(topicJsonObjYStr);
		Set<Entry<String, Object>> topicJsonObjYEntrys =  topicJsonObjY.entrySet();
		Iterator<Entry<String, Object>> topicJsonObjYIter =  topicJsonObjYEntrys.iterator();
		while(topicJsonObjYIter.hasNext()){
			Entry<String, Object> entry = topicJsonObjYIter.next();
			String key = entry.getKey();
			String value = (String) entry.getValue();

			// Every Y key must occur in at least one data element, or the lookup yields null and
			// unboxing throws. The merge spans count rows from the first occurrence, so rows with
			// the same key need to be adjacent. For example, first seen on row 3 with a count of 2
			// gives rows 3 to 4. Y values must be strings because of the cast.
			int firstRow = mapRow.get(key)-1;
			int lastRow = firstRow+mapRowNum.get(key)-1;
			spreadsheet.addMergedRegion(new CellRangeAddress(
					firstRow, // first row (0-based)
					lastRow, // last row (0-based)
					firstCol, // first column (0-based)
					lastCol  // last column (0-based)
			));		

			// The data loop already created this row, so getRow returns it.
			Cell cell = spreadsheet.getRow(firstRow).createCell(firstCol);
			cell.setCellValue(value);
			cell.setCellStyle(styleCell);
		}



	}
	
	/*
	 * 坐标方式导出数据
	 * jsonData是数组
	 * x 轴有子数组
	 */
	@SuppressWarnings("deprecation")
	public void coordWayExport2(String keyPrefixChild,String keyPrefix,String pageTopic,String topicJsonObjXStr,String topicJsonObjYStr,String jsonDataStr){

		// Like coordWayExport, but every data element that holds an array of child objects becomes
		// a block of rows. The parent values are merged down the block, and each child fills one
		// row in the child columns.
		XSSFCellStyle cellStyle = FacadeStyle.getStyle(workbook);
		XSSFCellStyle titleStyle = FacadeStyle.getTitleStyle2(workbook);
		XSSFCellStyle styleCell = FacadeStyle.getStyleCell(workbook);

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);

		SavePosition savePosition = null;

		if(spreadsheet==null){
			spreadsheet = workbook.createSheet(pageTopic);
			savePosition =	SavePosition.getIntiSavePosition();
		}else{
			savePosition = SavePosition.getSavePosition();
		}
		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();

		//画x轴
		JSONObject topicJsonObjX = JSONObject.parseObject(topicJsonObjXStr);
		Set<String> keys = topicJsonObjX.keySet();

		XSSFRow row =  spreadsheet.createRow(rowNum);
		Cell cellKey0 = row.createCell(cellNum++);
		cellKey0.setCellStyle(cellStyle);
		Map<String,Integer> map = new HashMap<String, Integer>();
		int x = 0;
		for(int i = 1 ;i<=keys.size();i++){
			String key = keyPrefix+i;
			if(topicJsonObjX.containsKey(key)){
				map.put(key, cellNum);

				Cell cellKey = row.createCell(cellNum++);
				cellKey.setCellValue(topicJsonObjX.getString(key));
				cellKey.setCellStyle(titleStyle);
				// x ends as the highest parent index found. The data pass looks only at indexes 1
				// to x.
				x = i;
			}
		}
		int xx = 0;
		// Child columns follow right after the parent columns and are limited by the same count N
		// of X keys. xx ends as the highest child index found.
		for(int i = 1 ;i<=keys.size();i++){
			String key = keyPrefixChild+i;
			if(topicJsonObjX.containsKey(key)){
				map.put(key, cellNum);

				Cell cellKey = row.createCell(cellNum++);
				cellKey.setCellValue(topicJsonObjX.getString(key));
				cellKey.setCellStyle(titleStyle);
				xx = i;
			}
		}
		rowNum++;
		cellNum = savePosition.getCellSaveNum();

		JSONArray jsonDataArr = JSONArray.parseArray(jsonDataStr);
		for(int index = 0;index<jsonDataArr.size();index++){
			JSONObject jsonObj = jsonDataArr.getJSONObject(index);
			// Elements whose values hold no array of objects get an empty string and add no rows.
			String childArrStr = getChild(jsonObj);
			
			if(!childArrStr.equals("") && childArrStr != null){
				JSONArray childJsonArr = JSONArray.parseArray(childArrStr);
				int size = childJsonArr.size();

				XSSFRow row2 = null;
				// For example, an element with parent value "A" and 3 children merges that parent
				// column over rows r to r+2 and writes "A" on row r.
				for(int i = 1;i<=x;i++){
					String keyStr = keyPrefix+i;
					if(jsonObj.containsKey(keyStr)){
						String valueStr = String.valueOf(jsonObj.get(keyStr));

						int firstRow = rowNum;
						int lastRow = rowNum+size-1;
						int firstCol = map.get(keyStr);
						int lastCol = map.get(keyStr);

						spreadsheet.addMergedRegion(new CellRangeAddress(
								firstRow, // first row (0-based)
								lastRow, // last row (0-based)
								firstCol, // first column (0-based)
								lastCol  // last column (0-based)
						));		
						// The first parent cell creates row r. The later ones fetch that same row,
						// so earlier parent cells are kept.
						if(row2 == null){
							row2 = spreadsheet.createRow(firstRow);
						}else{
							row2 = spreadsheet.getRow(firstRow);
						}
						Cell cell = row2.createCell(firstCol);
						cell.setCellValue(valueStr);
						cell.setCellStyle(styleCell);
					}
				}

				for(int i = 0 ;i < size;i++){
					JSONObject childJsonObj = childJsonArr.getJSONObject(i);
					// The first child row already exists from the parent pass, so it is fetched,
					// not recreated.
					XSSFRow row3 = spreadsheet.getRow(rowNum);
					if(row3 == null)row3 = spreadsheet.createRow(rowNum);

					for(int j=1;j<=xx;j++){
						String keyStr = keyPrefixChild+j;

						if(map.containsKey(keyStr)){

							// A child missing a key gets the text "null", because String.valueOf
							// turns a null Object into that word.
							String valueStr = String.valueOf(childJsonObj.get(keyStr));
							int cellValue = map.get(keyStr);
							Cell cell = row3.createCell(cellValue);
							cell.setCellValue(valueStr);
							cell.setCellStyle(styleCell);
						}
					}
					rowNum++;
				}
			}
			// The position is stored after every element, so the saved row always points just
			// below the last block written.
			savePosition.setRowSaveNum(rowNum);
			savePosition.setCellSaveNum(cellNum);
		}	
	}
	
	/*
	 * 坐标方式导出数据
	 * jsonData是数组
	 * x 轴有子数组,纵轴分好几张
	 */
	@SuppressWarnings("deprecation")
	public void coordWayExport3(String keyPrefixChild,String keyPrefix,String pageTopic,String topicJsonObjXStr,String topicJsonObjYStr,String jsonDataStr){

		// Builds jsonDataArrT grouped by Y key: for each Y key in key-set order, it appends every
		// element that contains that key. An element holding two Y keys therefore appears twice.
		JSONObject topicJsonObjYT = JSONObject.parseObject(topicJsonObjYStr);
		Set<String> topicJsonObjYTKeys = topicJsonObjYT.keySet();
		JSONArray jsonDataArrT = new JSONArray();
		
		for(String key : topicJsonObjYTKeys){
			JSONArray jsonDataArr = JSONArray.parseArray(jsonDataStr);
			for(int index = 0;index<jsonDataArr.size();index++){
				JSONObject jsonObj = jsonDataArr.getJSONObject(index);
				if(jsonObj.containsKey(key))jsonDataArrT.add(jsonObj);
			}
		}
		XSSFCellStyle styleCell = FacadeStyle.getStyleCell(workbook);

		XSSFSheet spreadsheet = workbook.getSheet(pageTopic);

		SavePosition savePosition = null;

		if(spreadsheet==null){
			spreadsheet = workbook.createSheet(pageTopic);
			savePosition =	SavePosition.getIntiSavePosition();
		}else{
			savePosition = SavePosition.getSavePosition();
		}
		int rowNum = savePosition.getRowSaveNum();
		int cellNum = savePosition.getCellSaveNum();

		//画x轴
		JSONObject topicJsonObjX = JSONObject.parseObject(topicJsonObjXStr);
		Set<String> keys = topicJsonObjX.keySet();

		XSSFRow row =  spreadsheet.createRow(rowNum);
		row.createCell(cellNum++);
		
		Map<String,Integer> map = new HashMap<String, Integer>();
		int x = 0;
		// Element keyPrefix+"0" is not a column. It is the sheet title that drawCellStyle writes
		// into row 0, column 0.
		String value0 =  topicJsonObjX.getString(keyPrefix+0);// 标题
		for(int i = 1 ;i<=keys.size();i++){
			String key = keyPrefix+i;
			if(topicJsonObjX.containsKey(key)){
				map.put(key, cellNum);

				Cell cellKey = row.createCell(cellNum++);
				cellKey.setCellValue(topicJsonObjX.getString(key));
				x = i;
			}
		}
		int xx = 0;//子数据
		for(int i = 1 ;i<=keys.size();i++){
			String key = keyPrefixChild+i;
			if(topicJsonObjX.containsKey(key)){
				map.put(key, cellNum);

				Cell cellKey = row.createCell(cellNum++);
				cellKey.setCellValue(topicJsonObjX.getString(key));
				xx = i;
			}
		}
		// Column just past the last header, which bounds the area that drawCellStyle styles.
		int cellNum3 = cellNum;//记录有多少列
		rowNum++;
		cellNum = savePosition.getCellSaveNum();
		int rowNum2 = rowNum;
		
		// Always merges row 0 over seven columns, from the X key count to that count plus 6,
		// whatever the saved position is.
		spreadsheet.addMergedRegion(new CellRangeAddress(
				0, // first row (0-based)
				0, // last row (0-based)
				keys.size(), // first column (0-based)
				keys.size()+6  // last column (0-based)
		));
		
		
		for(int index = 0;index<jsonDataArrT.size();index++){
			JSONObject jsonObj = jsonDataArrT.getJSONObject(index);
			String childArrStr = getChild(jsonObj);

			// Elements without a child array are skipped, so they take no rows.
			if(childArrStr.equals("") || childArrStr == null)continue;
			JSONArray childJsonArr = JSONArray.parseArray(childArrStr);
			int size = childJsonArr.size();

			for(int i = 1;i<=x;i++){
				String keyStr = keyPrefix+i;
				if(jsonObj.containsKey(keyStr)){
					String valueStr = String.valueOf(jsonObj.get(keyStr));

					int firstRow = rowNum;
					int lastRow = rowNum+size-1;
					int firstCol = map.get(keyStr);
					int lastCol = map.get(keyStr);

					spreadsheet.addMergedRegion(new CellRangeAddress(
							firstRow, // first row (0-based)
							lastRow, // last row (0-based)
							firstCol, // first column (0-based)
							lastCol  // last column (0-based)
					));		

					XSSFRow row2 = spreadsheet.getRow(firstRow);
					if(row2 == null)row2 = spreadsheet.createRow(firstRow);   
					

					
					//设置列宽
					int topicLength = String.valueOf(topicJsonObjX.get(keyStr)).getBytes().length;
					int valueLength = valueStr.getBytes().length;
					// setColumnWidth counts in 1/256 of a character, so byte length times 256 fits
					// the longer of header and value, up to the sheet's most of 255 characters.
					if(topicLength > valueLength){
						spreadsheet.setColumnWidth(firstCol, Math.min(topicLength * 256, 255 * 256));
					}else{
						spreadsheet.setColumnWidth(firstCol, Math.min(valueLength * 256, 255 * 256));
					}
					
					Cell cell = row2.createCell(firstCol);
					cell.setCellValue(valueStr);
				}
			}

			for(int i = 0 ;i < size;i++){
				JSONObject childJsonObj = childJsonArr.getJSONObject(i);
				XSSFRow row3 = spreadsheet.getRow(rowNum);
				if(row3 == null)row3 = spreadsheet.createRow(rowNum);
				

				for(int j=1;j<=xx;j++){
					String keyStr = keyPrefixChild+j;
					
					if(map.containsKey(keyStr)){

						String valueStr = String.valueOf(childJsonObj.get(keyStr));
						int cellValue = map.get(keyStr);

						//设置列宽
						int topicLength = String.valueOf(topicJsonObjX.get(keyStr)).getBytes().length;
						int valueLength = valueStr.getBytes().length;
						if(topicLength > valueLength){
							spreadsheet.setColumnWidth(cellValue, Math.min(topicLength * 256, 255 * 256));
						}else{
							// A child value longer than its header sets the width at 160 units per
							// byte, and only in columns up to index 160.
							if(cellValue <= 160){//最大列数
								spreadsheet.setColumnWidth(cellValue, Math.min(valueLength * 160, 255 * 256));
							}
							
						}

						// The last child column is set to 200 units, less than one character, and
						// is merged with the six columns to its right on this row. For example,
						// column 9 spans columns 9 to 15.
						if(j == xx){
							spreadsheet.setColumnWidth(cellValue, 200);
							spreadsheet.addMergedRegion(new CellRangeAddress(
									rowNum, // first row (0-based)
									rowNum, // last row (0-based)
									cellValue, // first column (0-based)
									cellValue + 6  // last column (0-based)
							));	
						}
						
						
						Cell cell = row3.createCell(cellValue);
						cell.setCellValue(valueStr);
					}
				}
				rowNum++;
			}

		}	
		/*下一次储存位置*/
		savePosition.setRowSaveNum(rowNum);
		// Stores the row after the last child row and the column read on entry.
		savePosition.setCellSaveNum(cellNum);
		
		//填充单元格
		// Styling covers rows 0 to rowNum-1 and columns 0 to cellNum3+5 from the sheet's top left
		// corner.
		drawCellStyle(spreadsheet,rowNum,cellNum3,value0);
		
		// The label pass walks the Y keys again, in the order used to group jsonDataArrT. Each
		// key's block of rows starts where the previous key's block ended.
		JSONObject topicJsonObjY = JSONObject.parseObject(topicJsonObjYStr);
		Set<Entry<String, Object>> topicJsonObjYEntrys =  topicJsonObjY.entrySet();
		Iterator<Entry<String, Object>> topicJsonObjYIter =  topicJsonObjYEntrys.iterator();
		while(topicJsonObjYIter.hasNext()){
			Entry<String, Object> entry = topicJsonObjYIter.next();
			String key = entry.getKey();
			String value = (String) entry.getValue();
			
			// Sums the child counts of every element holding this key. For example, blocks of 2
			// and 3 give size 5, so rows rowNum2 to rowNum2+4 merge, and the next key starts at
			// rowNum2+5.
			int size = 0;
			for(int index = 0;index<jsonDataArrT.size();index++){
				
				JSONObject jsonObj = jsonDataArrT.getJSONObject(index);
				if(jsonObj.containsKey(key)){
					String childArrStr = getChild(jsonObj);
					if(!childArrStr.equals("") && childArrStr != null){
						JSONArray childJsonArr = JSONArray.parseArray(childArrStr);
						size += childJsonArr.size();
					}
				}
			}
			
			int firstRow = rowNum2;
			int lastRow = rowNum2+size-1;
			int firstCol = cellNum;
			int lastCol = cellNum;
			spreadsheet.addMergedRegion(new CellRangeAddress(
					firstRow, // first row (0-based)
					lastRow, // last row (0-based)
					firstCol, // first column (0-based)
					lastCol  // last column (0-based)
			));		

			XSSFRow row3 = spreadsheet.getRow(rowNum2);
			if(row3 == null)row3 = spreadsheet.createRow(rowNum2);
			// Widens the label column to the byte length of this label, capped at 255 characters.
			spreadsheet.setColumnWidth(firstCol, Math.min(value.getBytes().length * 256, 255 * 256));
			Cell cellKey = row3.createCell(cellNum);		
			cellKey.setCellValue(value);
			cellKey.setCellStyle(styleCell);
			
			rowNum2 += size;
		}
	}
	
	// 导出样式表格
	private void drawCellStyle(XSSFSheet spreadsheet,int rowNum,int cellNum,String value0){
		// Styles every cell in rows 0 to rowNum-1 and columns 0 to cellNum+5. For example, rowNum
		// 4 and cellNum 5 cover rows 0 to 3 and columns 0 to 10. Row 0 gets the title style, and
		// the rest get the plain style.
		XSSFCellStyle cellStyle = FacadeStyle.getStyle(workbook);
		XSSFCellStyle titleStyle = FacadeStyle.getTitleStyle3(workbook);
		
		for(int i= 0;i<rowNum;i++){
			for(int j = 0;j<cellNum+6;j++){
				XSSFRow row = spreadsheet.getRow(i);
				if(row == null){
					row = spreadsheet.createRow(i);
				}
				Cell cell = row.getCell(j);
				if(cell == null){
					// A missing cell is created with an empty string so it can carry a border and
					// fill. Existing cells keep their values and only get restyled.
					cell = row.createCell(j);
					cell.setCellValue("");
				}
				if(i==0){
					cell.setCellStyle(titleStyle);
					// Writes the title over whatever was in row 0, column 0.
					if(j==0)cell.setCellValue(value0);
				}
				else cell.setCellStyle(cellStyle);
			}
		}
	}
	
	//判断是否有子数组
	private String getChild(JSONObject jsonObj){
		// Returns the first value, in entry iteration order, whose text contains "[{" and ends
		// with "}]".
		if(jsonObj != null){
			Set<Entry<String, Object>> jsonObjEntrys = jsonObj.entrySet();
			Iterator<Entry<String, Object>> jsonObjIter = jsonObjEntrys.iterator();
			while(jsonObjIter.hasNext()){
				Entry<String, Object> entry = jsonObjIter.next();
				// String.valueOf of a JSONArray gives its JSON text. A plain string shaped like
				// that also matches and is later parsed as an array.
				String value = String.valueOf(entry.getValue());
				if(value.contains("[{") && value.endsWith("}]"))return value;
			}
		}
		
		// Returned when nothing matches or the object is null; callers compare against it and
		// never get null.
		return "";
	}
	

	/*
	 * 导出文件
	 */
	public void fileExport(File file){
		// A null file does nothing. Otherwise the full workbook is written, replacing any existing
		// file.
		if(file != null){
			// Creates missing parent folders first. Write errors are thrown to the caller, unchecked.
			if(!file.getAbsoluteFile().getParentFile().exists()){
				file.getAbsoluteFile().getParentFile().mkdirs();
			}
			try (OutputStream out = new FileOutputStream(file)) {
				workbook.write(out);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/*
	 * 示例：画一张饼状图插入页签，其下纵向、横向填充数据，导出到第一个参数给出的xlsx文件
	 */
	public static void main(String[] args) throws Exception {
		// The first argument is required. It is the xlsx path, and the chart image is written next
		// to it.
		File file = new File(args[0]);
		// 饼状图图片放在xlsx文件旁边
		File pngFile = new File(args[0] + ".png");
		// The PNG written here is the file that insertPieChart reads next.
		DrawParse.getDrawParse().drawPieChart("水果产量", DrawParseData.getPieDataSet("{\"苹果\":250,\"梨子\":300,\"葡萄\":200}"), pngFile);

		String pageTopic = "课程模版";
		ParseExportData parseExportData = new ParseExportData();
		// Placing the image first pushes the saved row below it, so the next title row, one above
		// the saved row, gets a valid index.
		parseExportData.insertPieChart(pngFile.getPath(), pageTopic);
		// 元素0为标题，元素1为对应的值
		parseExportData.verticalShowByObjProperty("[{\"subjectName\":\"科目名称\",\"gradeName\":\"年级名\"},{\"subjectName\":\"语文\",\"gradeName\":\"一年级\"}]", "课程信息", pageTopic);
		// 元素0为表头，其后每个元素一行
		parseExportData.horizontalShowByObjProperty("[{\"subjectName\":\"科目名称\",\"count\":\"数值\"},{\"subjectName\":\"语文\",\"count\":90},{\"subjectName\":\"数学\",\"count\":80}]", "课程列表", pageTopic);

		// Saving comes last so the file holds every block written above.
		parseExportData.fileExport(file);
	}

}
