/*
 * Drives ParseExportData through vertical, horizontal, picture and coordinate-style sheet layouts,
 * writes each workbook with fileExport, and reads cells back to check titles, labels, values and
 * merged regions. Input is built as fastjson objects and passed as JSON strings. In the vertical
 * and horizontal cases, element 0 is a header object that maps Course property names to label
 * text, and later elements are Course beans whose same-named properties give the values. The
 * private helpers read a cell's text, find the merged region around a cell, and pair each label
 * with a bean's value. testInsertPieChart calls testHorizontalShowByObjProperty on the same
 * instance, so the horizontal block lands after the picture.
 */
package com.parse.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.parse.common.draw.DrawParse;
import com.parse.common.draw.DrawParseData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Each test builds JSON input for ParseExportData calls, then writes the workbook with fileExport.
 * Every test but testFileExport, which writes into a new folder, uses the same output path.
 * The tests check the cells written, read back from the sheet or from the file.
 */
public class ParseDataTest {

	/**
	 * JUnit 4 builds a fresh test-class instance for each test method, so this exporter starts
	 * empty in each test, except when one test method calls another directly.
	 */
	private ParseExportData parseExportData = new ParseExportData();

	@Test
	public void testFileExport() throws Exception {

		Course course2 = new Course();
		course2.setActivityCount(3);
		course2.setAuditDate("2017-06-08 18:20");
		course2.setCount(90);
		course2.setEndDate("2017-10-20 18:20");
		course2.setGradeName("一年级");
		course2.setStartDate("2017-05-20 18:30");
		course2.setStatus(60);
		course2.setSubjectName("语文3");

		// Keys must match Course property names, because labelsToValues and the exporter pair each
		// label with the bean property of the same key.
		String contentDataJsonStr = "{\"activityCount\":\"活动编号\",\"auditDate\":\"旁听时间\",\"count\":\"数值\",\"endDate\":\"结束时间\",\"gradeName\":\"年级名\",\"startDate\":\"开始时间\",\"status\":\"状态\",\"subjectName\":\"科目名称\"}";
		JSONObject content = JSONObject.parseObject(contentDataJsonStr);

		JSONArray jsArr = new JSONArray();
		// The header object must stay at index 0, since the assertions expect its values as the
		// labels and the bean at index 1 as the data.
		jsArr.add(0, content);
		jsArr.add(1, course2);

		String topic = "课程信息";
		String pageTopic = "课程模版";

		// 纵向填充到一个页签模版内 可多次调用
		parseExportData.verticalShowByObjProperty(jsArr.toJSONString(), topic, pageTopic);

		// 写到excel 形式输出，文件夹不存在时先创建
		File file = new File("D://ffffff/new/pp.xlsx");
		// Both deletes return false without throwing when nothing is there, and the folder delete
		// only succeeds when it is empty, so the export may have to create the folder.
		file.delete();
		file.getParentFile().delete();
		parseExportData.fileExport(file);
		// A bare file name goes to the working folder.
		File bare = new File("pp.xlsx");
		// Exporting the same workbook again to a relative name writes into the working directory,
		// and assertTrue on delete both proves the file was written and removes it.
		parseExportData.fileExport(bare);
		assertTrue(bare.delete());

		// The title is merged over the two columns above the block, then one label and value a row.
		XSSFSheet sheet = new XSSFWorkbook(file.getPath()).getSheet(pageTopic);
		// Row 0 stays unused, so the first block's title is expected on row 1.
		assertEquals(topic, text(sheet, 1, 0));
		assertEquals("A2:B2", merged(sheet, 1, 0));
		Map<String, String> values = labelsToValues(content, course2);
		// Removing each label found makes every label count once: a repeated or unknown label gets
		// null from remove and fails, and isEmpty afterwards proves all eight rows 2 to 9 were
		// filled, e.g. "数值" beside "90".
		for (int r = 2; r < 10; r++) assertEquals(values.remove(text(sheet, r, 0)), text(sheet, r, 1));
		assertTrue(values.isEmpty());
	}

	@Test
	public void testFileExport2() {

		Course course2 = new Course();
		course2.setActivityCount(3);
		course2.setAuditDate("2017-06-08 18:20");
		course2.setCount(90);
		course2.setEndDate("2017-10-20 18:20");
		// An empty grade name exercises the branch that writes no value row.
		course2.setGradeName("");
		course2.setStartDate("2017-05-20 18:30");
		course2.setStatus(60);
		course2.setSubjectName("语文3");

		String contentDataJsonStr = "{\"activityCount\":\"活动编号88\",\"auditDate\":\"旁听时间88\",\"count\":\"数值88\",\"endDate\":\"结束时间88\",\"gradeName\":\"年级名88\",\"startDate\":\"开始时间88\",\"status\":\"状态88\",\"subjectName\":\"科目名称88\"}";
		JSONObject content = JSONObject.parseObject(contentDataJsonStr);

		JSONArray jsArr = new JSONArray();
		jsArr.add(0, content);
		jsArr.add(1, course2);

		String topic = "课程评论";
		String pageTopic = "课程模版";
		String prefix = "评论";

		// 纵向填充到一个页签模版内 可多次调用
		XSSFSheet sheet = parseExportData.verticalShowByObjProperty2(jsArr.toJSONString(), topic, pageTopic, prefix);

		// Each label row is followed by a "prefix:value" row, but for gradeName, whose value is empty.
		assertEquals(topic, text(sheet, 1, 0));
		Map<String, String> values = labelsToValues(content, course2);
		// With 8 labels and 7 non-empty values the block takes 15 rows, 2 through 16, so r ends at
		// 17.
		int r = 2;
		while (!values.isEmpty()) {
			String value = values.remove(text(sheet, r++, 0));
			if (!"".equals(value)) assertEquals(prefix + ":" + value, text(sheet, r++, 0));
		}
		// Nothing may follow the block, which also shows the empty gradeName produced no extra
		// row.
		assertNull(sheet.getRow(r));

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		// The same output path is reused by the later tests, so each run overwrites this file.
		parseExportData.fileExport(file);
	}

	@Test
	public void testHorizontalShowByObjProperty() throws Exception {

		Course course = new Course();
		course.setActivityCount(6);
		course.setAuditDate("2017-08-08 18:20");
		course.setCount(10);
		course.setEndDate("2017-08-20 18:20");
		course.setGradeName("一年级");
		course.setStartDate("2017-08-20 18:30");
		course.setStatus(0);
		course.setSubjectName("语文");

		Course course1 = new Course();
		course1.setActivityCount(9);
		course1.setAuditDate("2017-08-09 18:20");
		course1.setCount(12);
		course1.setEndDate("2017-08-23 18:20");
		course1.setGradeName("二年级");
		course1.setStartDate("2017-08-10 18:30");
		course1.setStatus(5);
		course1.setSubjectName("语文3");

		Course course2 = new Course();
		course2.setActivityCount(3);
		course2.setAuditDate("2017-06-08 18:20");
		course2.setCount(90);
		course2.setEndDate("2017-10-20 18:20");
		course2.setGradeName("一年级");
		course2.setStartDate("2017-05-20 18:30");
		course2.setStatus(60);
		course2.setSubjectName("语文3");

		String contentDataJsonStr = "{\"activityCount\":\"活动编号\",\"auditDate\":\"旁听时间\",\"count\":\"数值\",\"endDate\":\"结束时间\",\"gradeName\":\"年级名\",\"startDate\":\"开始时间\",\"status\":\"状态\",\"subjectName\":\"科目名称\"}";
		JSONObject jsonObj = JSONObject.parseObject(contentDataJsonStr);

		JSONArray jsonArr = new JSONArray();
		jsonArr.add(0, jsonObj);
		jsonArr.add(course);
		jsonArr.add(course1);
		jsonArr.add(course2);
		String jsonArrStr = jsonArr.toJSONString();

		String topic = "课程信息88";
		String pageTopic = "课程模版";

		// 横向填充 一个页签模版可填充多个 也可多次调用
		int top = SavePosition.getSavePosition().getRowSaveNum();
		XSSFSheet sheet = parseExportData.horizontalShowByObjProperty(jsonArrStr, topic, pageTopic);

		// The title above, the header row from element 0, then each course's values under their headers.
		assertEquals(topic, text(sheet, top - 1, 0));
		Course[] courses = {course, course1, course2};
		for (int i = 0; i < courses.length; i++) {
			Map<String, String> values = labelsToValues(jsonObj, courses[i]);
			// Matching goes by header text, not column position, so any column order passes; e.g.
			// if column 2 reads "数值", row top+1 must read "10" for the first course.
			for (int c = 0; c < 8; c++) assertEquals(values.get(text(sheet, top, c)), text(sheet, top + 1 + i, c));
		}

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);
	}

	@Test
	public void testInsertPieChart() throws Exception {

		String filePath = "D://ffffff/b.png";
		// Draws a two-slice pie chart from the JSON map into a PNG, which the next call inserts by
		// path.
		DrawParse.getDrawParse().drawPieChart("水果产量", DrawParseData.getPieDataSet("{\"苹果\":250,\"梨子\":300}"), new File(filePath));
		String pageTopic = "课程模版";
		// 于指定单元格后面插入并适应图片大小
		XSSFSheet sheet = parseExportData.insertPieChart(filePath, pageTopic);

		// 再横向填充课程数据
		this.testHorizontalShowByObjProperty();

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);

		// The picture sits at the saved position (row 2, column 0) and takes 500 / 20 = 25 rows, so
		// the next block's title goes on row 2 + 25 + 1.
		List<XSSFShape> shapes = sheet.getDrawingPatriarch().getShapes();
		// Only one shape may exist, so the horizontal fill must not add pictures.
		assertEquals(1, shapes.size());
		XSSFClientAnchor anchor = ((XSSFPicture) shapes.get(0)).getClientAnchor();
		// Anchor indices are zero-based: row 2 is the third sheet row.
		assertEquals(2, anchor.getRow1());
		assertEquals(0, anchor.getCol1());
		assertEquals("课程信息88", text(sheet, 28, 0));
	}

	@Test
	public void testCoordWayExport() throws Exception {

		JSONObject topicJsonObjX = new JSONObject();
		topicJsonObjX.put("x1", "课例编号");
		topicJsonObjX.put("x2", "省份");
		topicJsonObjX.put("x3", "地市");
		topicJsonObjX.put("x4", "区县");
		topicJsonObjX.put("x5", "学校");
		topicJsonObjX.put("x6", "教师名");
		topicJsonObjX.put("x7", "学科");
		topicJsonObjX.put("x8", "年级");
		topicJsonObjX.put("x9", "课名");
		topicJsonObjX.put("x10", "报送课例类别");
		topicJsonObjX.put("x11", "是否翻转课堂");
		topicJsonObjX.put("x12", "白板品牌");

		JSONObject topicJsonObjY = new JSONObject();
		topicJsonObjY.put("y1", "高中1班");
		topicJsonObjY.put("y2", "高中2班");
		topicJsonObjY.put("y3", "高中3班");

		// Each data row uses the x keys of topicJsonObjX and exactly one y key of topicJsonObjY,
		// set to 1. Three rows carry y1, one y2 and one y3.
		JSONObject dataJsonObj = new JSONObject();
		dataJsonObj.put("x1", "13619");
		dataJsonObj.put("x2", "北京市");
		dataJsonObj.put("x3", "北京辖区");
		dataJsonObj.put("x4", "东城区");
		dataJsonObj.put("x5", "北京市第五十中学分校");
		dataJsonObj.put("x6", "王小明");
		dataJsonObj.put("x7", "语文");
		dataJsonObj.put("x8", "二年级");
		dataJsonObj.put("x9", "悲伤也享受——史铁生散文专题阅读");
		dataJsonObj.put("x10", "移动终端类");
		dataJsonObj.put("x11", "否");
		dataJsonObj.put("x12", "希沃/seewoo");
		dataJsonObj.put("y1", 1);

		JSONObject dataJsonObj2 = new JSONObject();
		dataJsonObj2.put("x1", "13619");
		dataJsonObj2.put("x2", "北京市");
		dataJsonObj2.put("x3", "北京辖区");
		dataJsonObj2.put("x4", "东城区");
		dataJsonObj2.put("x5", "北京市第五十中学分校");
		dataJsonObj2.put("x6", "王小明");
		dataJsonObj2.put("x7", "语文");
		dataJsonObj2.put("x8", "二年级");
		dataJsonObj2.put("x9", "悲伤也享受——史铁生散文专题阅读");
		dataJsonObj2.put("x10", "移动终端类");
		dataJsonObj2.put("x11", "否");
		dataJsonObj2.put("x12", "希沃/seewoo");
		dataJsonObj2.put("y1", 1);

		JSONObject dataJsonObj3 = new JSONObject();
		dataJsonObj3.put("x1", "13619");
		dataJsonObj3.put("x2", "北京市");
		dataJsonObj3.put("x3", "北京辖区");
		dataJsonObj3.put("x4", "东城区");
		dataJsonObj3.put("x5", "北京市第五十中学分校");
		dataJsonObj3.put("x6", "王小明");
		dataJsonObj3.put("x7", "语文");
		dataJsonObj3.put("x8", "二年级");
		dataJsonObj3.put("x9", "悲伤也享受——史铁生散文专题阅读");
		dataJsonObj3.put("x10", "移动终端类");
		dataJsonObj3.put("x11", "否");
		dataJsonObj3.put("x12", "希沃/seewoo");
		dataJsonObj3.put("y1", 1);

		JSONObject dataJsonObj4 = new JSONObject();
		dataJsonObj4.put("x1", "13619");
		dataJsonObj4.put("x2", "北京市");
		dataJsonObj4.put("x3", "北京辖区");
		dataJsonObj4.put("x4", "东城区");
		dataJsonObj4.put("x5", "北京市第五十中学分校");
		dataJsonObj4.put("x6", "王小明");
		dataJsonObj4.put("x7", "语文");
		dataJsonObj4.put("x8", "二年级");
		dataJsonObj4.put("x9", "悲伤也享受——史铁生散文专题阅读");
		dataJsonObj4.put("x10", "移动终端类");
		dataJsonObj4.put("x11", "否");
		dataJsonObj4.put("x12", "希沃/seewoo");
		dataJsonObj4.put("y2", 1);
		
		JSONObject dataJsonObj5 = new JSONObject();
		dataJsonObj5.put("x1", "13619");
		dataJsonObj5.put("x2", "北京市");
		dataJsonObj5.put("x3", "北京辖区");
		dataJsonObj5.put("x4", "东城区");
		dataJsonObj5.put("x5", "北京市第五十中学分校");
		dataJsonObj5.put("x6", "王小明");
		dataJsonObj5.put("x7", "语文");
		dataJsonObj5.put("x8", "二年级");
		dataJsonObj5.put("x9", "悲伤也享受——史铁生散文专题阅读");
		dataJsonObj5.put("x10", "移动终端类");
		dataJsonObj5.put("x11", "否");
		dataJsonObj5.put("x12", "希沃/seewoo");
		dataJsonObj5.put("y3", 1);

		String pageTopic = "课程模版";
		String pageTopic2 = "课程信息";
		String pageTopic3 = "课程信息888";

		String topicJsonObjXStr = topicJsonObjX.toJSONString();
		String topicJsonObjYStr = topicJsonObjY.toJSONString();
		JSONArray jsonArr = new JSONArray();
		jsonArr.add(dataJsonObj);
		jsonArr.add(dataJsonObj2);
		jsonArr.add(dataJsonObj3);
		jsonArr.add(dataJsonObj4);
		jsonArr.add(dataJsonObj5);
		String jsonDataStr = jsonArr.toJSONString();

		String keyPrefix = "x";
		// Each call names a different sheet, so three sheets are built from the same data; only
		// pageTopic3 is checked.
		parseExportData.coordWayExport(keyPrefix, pageTopic, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);

		parseExportData.coordWayExport(keyPrefix, pageTopic2, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);
		parseExportData.coordWayExport(keyPrefix, pageTopic3, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);
		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);

		// Headers x1 to x12 in number order on row 0, each record on its own row below, and each Y
		// label merged over the rows of its records in column 0.
		XSSFSheet sheet = new XSSFWorkbook(file.getPath()).getSheet(pageTopic3);
		// Headers are expected in numeric key order from column 1, leaving column 0 for the Y
		// labels; e.g. x10 must sit in column 10, after x9 rather than after x1.
		for (int i = 1; i <= 12; i++) assertEquals(topicJsonObjX.getString("x" + i), text(sheet, 0, i));
		// The fifth record lands on row 5 and its x12 value in column 12.
		assertEquals("希沃/seewoo", text(sheet, 5, 12));
		assertEquals("高中1班", text(sheet, 1, 0));
		// The three y1 records take rows 1 to 3, so their label spans A2:A4.
		assertEquals("A2:A4", merged(sheet, 1, 0));
		assertEquals("高中2班", text(sheet, 4, 0));
		// A one-record group still gets a region, which formats as the single cell "A5".
		assertEquals("A5", merged(sheet, 4, 0));
		assertEquals("高中3班", text(sheet, 5, 0));

	}

	@Test
	public void testCoordWayExport2() throws Exception {

		// Parent x1 is merged down over its child rows, the children fill xx1 and xx2; B has one child.
		parseExportData.coordWayExport2("xx", "x", "课程模版", "{\"x1\":\"学校\",\"xx1\":\"学科\",\"xx2\":\"年级\"}", "{}",
				"[{\"x1\":\"A\",\"c\":[{\"xx1\":\"a1\",\"xx2\":\"b1\"},{\"xx1\":\"a2\",\"xx2\":\"b2\"}]},{\"x1\":\"B\",\"c\":[{\"xx1\":\"a3\",\"xx2\":\"b3\"}]}]");
		// Arguments are child prefix, parent prefix, sheet, X headers, an empty Y object and
		// records whose child rows sit in array "c".
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);

		XSSFSheet sheet = new XSSFWorkbook(file.getPath()).getSheet("课程模版");
		// Even with no Y labels, column 0 stays free: x1 goes to column 1, xx1 to 2 and xx2 to 3.
		assertEquals("年级", text(sheet, 0, 3));
		assertEquals("A", text(sheet, 1, 1));
		// A's two children fill rows 1 and 2, so its value spans B2:B3.
		assertEquals("B2:B3", merged(sheet, 1, 1));
		assertEquals("B", text(sheet, 3, 1));
		// B's single child gives the one-cell region B4.
		assertEquals("B4", merged(sheet, 3, 1));
		assertEquals("a2", text(sheet, 2, 2));
		assertEquals("b3", text(sheet, 3, 3));
	}

	@Test
	public void testCoordWayExport3() throws Exception {

		JSONObject topicJsonObjX = new JSONObject();
		// x0 heads column 0 over the Y labels, so x1 to x6 take columns 1 to 6 and xx1 to xx6 take
		// columns 7 to 12.
		topicJsonObjX.put("x0", "组别");
		topicJsonObjX.put("x1", "课例编号");
		topicJsonObjX.put("x2", "省份");
		topicJsonObjX.put("x3", "地市");
		topicJsonObjX.put("x4", "区县");
		topicJsonObjX.put("x5", "学校");
		topicJsonObjX.put("x6", "教师名");
		topicJsonObjX.put("xx1", "学科");
		topicJsonObjX.put("xx2", "年级");
		topicJsonObjX.put("xx3", "课名");
		topicJsonObjX.put("xx4", "报送课例类别");
		topicJsonObjX.put("xx5", "是否翻转课堂");
		topicJsonObjX.put("xx6", "白板品牌");

		JSONObject topicJsonObjY = new JSONObject();
		topicJsonObjY.put("y1", "高中1班");
		topicJsonObjY.put("y2", "高中2班");

		JSONObject dataJsonObjX1 = new JSONObject();
		dataJsonObjX1.put("x1", "13619");
		dataJsonObjX1.put("x2", "北京市");
		dataJsonObjX1.put("x3", "北京辖区");
		dataJsonObjX1.put("x4", "东城区");
		dataJsonObjX1.put("x5", "北京市第五十中学分校");
		dataJsonObjX1.put("x6", "王小明");
		dataJsonObjX1.put("y2", 1);
		
		
		JSONObject dataJsonObjX2 = new JSONObject();
		dataJsonObjX2.put("x1", "13619");
		dataJsonObjX2.put("x2", "北京市2222");
		dataJsonObjX2.put("x3", "北京辖区22222");
		dataJsonObjX2.put("x4", "东城区2222");
		dataJsonObjX2.put("x5", "北京市第五十中学分校22222");
		dataJsonObjX2.put("x6", "王小明2222");
		dataJsonObjX2.put("y1", 1);

		JSONObject dataJsonObjX3 = new JSONObject();
		dataJsonObjX3.put("x1", "13619");
		dataJsonObjX3.put("x2", "北京市33333");
		dataJsonObjX3.put("x3", "北京辖区33333");
		dataJsonObjX3.put("x4", "东城区33333");
		dataJsonObjX3.put("x5", "北京市第五十中学分校3333333");
		dataJsonObjX3.put("x6", "王小明333333");
		dataJsonObjX3.put("y2", 1);
		
		JSONObject dataJsonObjX4 = new JSONObject();
		dataJsonObjX4.put("x1", "13619");
		dataJsonObjX4.put("x2", "北京市4444");
		dataJsonObjX4.put("x3", "北京辖区444444");
		dataJsonObjX4.put("x4", "东城区4444444");
		dataJsonObjX4.put("x5", "北京市第五十中学分校44444");
		dataJsonObjX4.put("x6", "王小明44444");
		dataJsonObjX4.put("y2", 1);
		
		JSONArray childArr = new JSONArray();
		JSONArray childArr2 = new JSONArray();
		
		JSONObject dataJsonObjXX1 = new JSONObject();
		dataJsonObjXX1.put("xx1", "语文1");
		dataJsonObjXX1.put("xx2", "二年级1");
		dataJsonObjXX1.put("xx3", "悲伤也享受——史铁生散文专题阅读1");
		dataJsonObjXX1.put("xx4", "移动终端类1");
		dataJsonObjXX1.put("xx5", "否1");
		
		// 超长文本 用于测试单元格内容长度
		String ss = "\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u5416\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a";
		// The same long text also fills a child cell, so both a parent column and a child column
		// get long content.
		dataJsonObjXX1.put("xx6", ss);
		// A parent value over 255 bytes gets the widest column a sheet allows.
		dataJsonObjX1.put("x6", ss);
		
		// Only printed; no assertion depends on this length.
		System.out.println("ss.size=="+ss.length());
		
		JSONObject dataJsonObjXX2 = new JSONObject();
		dataJsonObjXX2.put("xx1", "语文2");
		dataJsonObjXX2.put("xx2", "二年级2");
		dataJsonObjXX2.put("xx3", "悲伤也享受——史铁生散文专题阅读2");
		dataJsonObjXX2.put("xx4", "移动终端类2");
		dataJsonObjXX2.put("xx5", "否2");
		dataJsonObjXX2.put("xx6", "希沃/seewoo2");
		
		JSONObject dataJsonObjXX3 = new JSONObject();
		dataJsonObjXX3.put("xx1", "语文33333");
		dataJsonObjXX3.put("xx2", "二年级333333");
		dataJsonObjXX3.put("xx3", "悲伤也享受——史铁生散文专题阅读333333");
		dataJsonObjXX3.put("xx4", "移动终端类33333");
		dataJsonObjXX3.put("xx5", "否333333");
		dataJsonObjXX3.put("xx6", "希沃/seewoo333333");
		
		JSONObject dataJsonObjXX4 = new JSONObject();
		dataJsonObjXX4.put("xx1", "语文4444");
		dataJsonObjXX4.put("xx2", "二年级444444");
		dataJsonObjXX4.put("xx3", "悲伤也享受——史铁生散文专题阅读4444444");
		dataJsonObjXX4.put("xx4", "移动终端类444444");
		dataJsonObjXX4.put("xx5", "否444444");
		dataJsonObjXX4.put("xx6", "希沃/seewoo4444444");
		
		// childArr holds children 1, 2 and 3, and childArr2 holds 1 and 3; the same objects appear
		// in both.
		childArr.add(dataJsonObjXX1);
		childArr.add(dataJsonObjXX2);
		childArr.add(dataJsonObjXX3);
		
		
		childArr2.add(dataJsonObjXX1);
		childArr2.add(dataJsonObjXX3);
		
		
		// Child lists are stored as JSON strings under different keys, serialized here, so later
		// changes to the child objects would not reach the data; X1 and X3 get three children, X2
		// and X4 two.
		dataJsonObjX1.put("fa",childArr.toJSONString());
		dataJsonObjX3.put("ca",childArr.toJSONString());
		
		dataJsonObjX2.put("fda",childArr2.toJSONString());
		dataJsonObjX4.put("kfa",childArr2.toJSONString());

		String pageTopic = "课程模版";

		String topicJsonObjXStr = topicJsonObjX.toJSONString();
		String topicJsonObjYStr = topicJsonObjY.toJSONString();
		JSONArray jsonArr = new JSONArray();
		jsonArr.add(dataJsonObjX1);
		jsonArr.add(dataJsonObjX2);
		jsonArr.add(dataJsonObjX3);
		jsonArr.add(dataJsonObjX4);
		String jsonDataStr = jsonArr.toJSONString();
		System.out.println("jsonDataStr=="+jsonDataStr);

		String keyPrefix = "x";
		String keyPrefixChild = "xx";
		// Child prefix comes first, then the parent prefix.
		parseExportData.coordWayExport3(keyPrefixChild,keyPrefix, pageTopic, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);
		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);

		// The x0 title in (0,0); the y1 record (2 children) on rows 1-2, then the three y2 records
		// (3, 3 and 2 children) on rows 3-10, each parent merged over its own child rows.
		XSSFSheet sheet = new XSSFWorkbook(file.getPath()).getSheet(pageTopic);
		assertEquals("组别", text(sheet, 0, 0));
		assertEquals("高中1班", text(sheet, 1, 0));
		// The only y1 record, X2, has two children on rows 1 and 2, hence A2:A3.
		assertEquals("A2:A3", merged(sheet, 1, 0));
		assertEquals("北京市2222", text(sheet, 1, 2));
		assertEquals("高中2班", text(sheet, 3, 0));
		// The y2 records X1, X3 and X4 have 3 + 3 + 2 = 8 child rows, 3 through 10, hence A4:A11.
		assertEquals("A4:A11", merged(sheet, 3, 0));
		// X1's province cell spans its own three child rows, 3 to 5.
		assertEquals("C4:C6", merged(sheet, 3, 2));
		// The long x6 value set on X1 is expected in full in column 6.
		assertEquals(ss, text(sheet, 3, 6));
		// X4 starts after X1 and X3: row 3 + 3 + 3 = 9.
		assertEquals("北京市4444", text(sheet, 9, 2));
		// X4's second child is child 3, so row 10, column 7 holds its xx1.
		assertEquals("语文33333", text(sheet, 10, 7));
	}

	@Test
	public void testEmptyInput() throws Exception {
		// Null and empty strings both go through each entry point, which must return null rather
		// than throw.
		for (String s : new String[] {null, ""}) {
			assertNull(parseExportData.verticalShowByObjProperty(s, "t", "p"));
			assertNull(parseExportData.verticalShowByObjProperty2(s, "t", "p", "q"));
			assertNull(parseExportData.horizontalShowByObjProperty(s, "t", "p"));
			assertNull(parseExportData.insertPieChart(s, "p"));
			assertNull(DrawParseData.getPieDataSet(s));
			assertNull(DrawParseData.getCategoryDataSet(s));
			assertNull(DrawParseData.getTimeSeriesDataset(s));
		}
	}

	/**
	 * Throws NullPointerException when the row or cell is absent, which fails the test; numeric
	 * cells would also fail with POI's IllegalStateException, so the assertions expect numbers
	 * written as text.
	 */
	private static String text(XSSFSheet sheet, int row, int col) {
		return sheet.getRow(row).getCell(col).getStringCellValue();
	}

	// The merged region holding the cell, as "A2:B2" (or "A5" for one cell).
	private static String merged(XSSFSheet sheet, int row, int col) {
		// Returns the first region covering the cell, or null, which fails assertEquals against
		// any expected range.
		for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
			CellRangeAddress region = sheet.getMergedRegion(i);
			if (region.isInRange(row, col)) return region.formatAsString();
		}
		return null;
	}

	// Each header title mapped to the value that the bean's property of the same name prints.
	private static Map<String, String> labelsToValues(JSONObject header, Object bean) {
		// fastjson turns the bean into a JSONObject keyed by property name, and getString renders
		// numbers as text, so a count of 90 maps to "90".
		JSONObject values = (JSONObject) JSON.toJSON(bean);
		Map<String, String> map = new HashMap<String, String>();
		// Two header keys with the same label would collapse into one entry, and the last one
		// wins.
		for (String key : header.keySet()) map.put(header.getString(key), values.getString(key));
		return map;
	}

	/**
	 * Not run by JUnit; prints the property keys and values fastjson produces for the first course
	 * after a round trip through a JSON string.
	 */
	public static void main(String[] args) {

		 Course course = new Course();
		 course.setActivityCount(6);
		 course.setAuditDate("2017-08-08 18:20");
		 course.setCount(10);
		 course.setEndDate("2017-08-20 18:20");
		 course.setGradeName("一年级");
		 course.setStartDate("2017-08-20 18:30");
		 course.setStatus(0);
		 course.setSubjectName("语文");

		 Course course1 = new Course();
		 course1.setActivityCount(9);
		 course1.setAuditDate("2017-08-09 18:20");
		 course1.setCount(12);
		 course1.setEndDate("2017-08-23 18:20");
		 course1.setGradeName("二年级");
		 course1.setStartDate("2017-08-10 18:30");
		 course1.setStatus(5);
		 course1.setSubjectName("语文3");

		 Course course2 = new Course();
		 course2.setActivityCount(3);
		 course2.setAuditDate("2017-06-08 18:20");
		 course2.setCount(90);
		 course2.setEndDate("2017-10-20 18:20");
		 course2.setGradeName("一年级");
		 course2.setStartDate("2017-05-20 18:30");
		 course2.setStatus(60);
		 course2.setSubjectName("语文3");

		 JSONArray jsonArr = new JSONArray();
		 jsonArr.add(course);
		 jsonArr.add(course1);
		 jsonArr.add(course2);

		 String jsonArrStr = jsonArr.toJSONString();
		 // Parsing the string yields JSONObject elements rather than Course beans, hence the
		 // casts.
		 JSONArray jsonRR = (JSONArray) JSONArray.parse(jsonArrStr);
		 JSONObject jsonObj = (JSONObject) jsonRR.get(0);
		 Set<String> keys = jsonObj.keySet();
		 Iterator<String> iterKeys = keys.iterator();
		 while (iterKeys.hasNext()) {
		 String key = iterKeys.next();
		 System.out.print("key=="+key+"---");
		 System.out.println("value=="+jsonObj.getString(key));
		 }
	}
}
