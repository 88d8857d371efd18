package com.parse.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.parse.common.draw.DrawParse;
import com.parse.common.draw.DrawParseData;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

/**
 * Each test builds JSON input for ParseExportData calls, then writes the workbook with fileExport.
 * Every test uses the same output path.
 */
public class ParseDataTest {

	/**
	 * JUnit 4 creates a new test instance for each test method, so each test starts with a fresh
	 * ParseExportData. Calls within one test add to the same instance until fileExport writes it
	 * out.
	 */
	private ParseExportData parseExportData = new ParseExportData();

	@Test
	public void testFileExport() {

		Course course2 = new Course();
		course2.setActivityCount(3);
		course2.setAuditDate("2017-06-08 18:20");
		course2.setCount(90);
		course2.setEndDate("2017-10-20 18:20");
		course2.setGradeName("一年级");
		course2.setStartDate("2017-05-20 18:30");
		course2.setStatus(60);
		course2.setSubjectName("语文3");

		// The header object maps each Course property name to its column title. Its keys must
		// match the names fastjson emits for Course, which main prints.
		String contentDataJsonStr = "{\"activityCount\":\"活动编号\",\"auditDate\":\"旁听时间\",\"count\":\"数值\",\"endDate\":\"结束时间\",\"gradeName\":\"年级名\",\"startDate\":\"开始时间\",\"status\":\"状态\",\"subjectName\":\"科目名称\"}";
		JSONObject content = JSONObject.parseObject(contentDataJsonStr);

		JSONArray jsArr = new JSONArray();
		// Element 0 is the header object and the data rows follow it. Positional add needs an
		// index no larger than the current size, so these two calls must stay in this order.
		jsArr.add(0, content);
		jsArr.add(1, course2);

		String topic = "课程信息";
		String pageTopic = "课程模版";

		// 纵向填充到一个页签模版内 可多次调用
		parseExportData.verticalShowByObjProperty(jsArr.toJSONString(), topic, pageTopic);

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);
	}

	@Test
	public void testFileExport2() {

		Course course2 = new Course();
		course2.setActivityCount(3);
		course2.setAuditDate("2017-06-08 18:20");
		course2.setCount(90);
		course2.setEndDate("2017-10-20 18:20");
		course2.setGradeName("一年级");
		course2.setStartDate("2017-05-20 18:30");
		course2.setStatus(60);
		course2.setSubjectName("语文3");

		// These are the same property names as the first test, with 88 added to every title so the
		// two tests' headers can be told apart.
		String contentDataJsonStr = "{\"activityCount\":\"活动编号88\",\"auditDate\":\"旁听时间88\",\"count\":\"数值88\",\"endDate\":\"结束时间88\",\"gradeName\":\"年级名88\",\"startDate\":\"开始时间88\",\"status\":\"状态88\",\"subjectName\":\"科目名称88\"}";
		JSONObject content = JSONObject.parseObject(contentDataJsonStr);

		JSONArray jsArr = new JSONArray();
		jsArr.add(0, content);
		jsArr.add(1, course2);

		String topic = "课程评论";
		String pageTopic = "课程模版";
		String prefix = "评论";

		// 纵向填充到一个页签模版内 可多次调用
		parseExportData.verticalShowByObjProperty2(jsArr.toJSONString(), topic, pageTopic, prefix);

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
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

		// One header sits at index 0, and the three data rows are appended after it.
		JSONArray jsonArr = new JSONArray();
		jsonArr.add(0, jsonObj);
		jsonArr.add(course);
		jsonArr.add(course1);
		jsonArr.add(course2);
		String jsonArrStr = jsonArr.toJSONString();

		String topic = "课程信息88";
		String pageTopic = "课程模版";

		// 横向填充 一个页签模版可填充多个 也可多次调用
		parseExportData.horizontalShowByObjProperty(jsonArrStr, topic, pageTopic);

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);
	}

	@Test
	public void testInsertPieChart() throws Exception {

		String filePath = "D://ffffff/b.png";
		DrawParse.getDrawParse().drawPieChart("水果产量", DrawParseData.getPieDataSet("{\"苹果\":250,\"梨子\":300}"), new File(filePath));
		// The image and the course rows use the same sheet name, and the chart is inserted before
		// the rows are filled.
		String pageTopic = "课程模版";
		// 于指定单元格后面插入并适应图片大小
		parseExportData.insertPieChart(filePath, pageTopic);

		// 再横向填充课程数据
		this.testHorizontalShowByObjProperty();

		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		// The nested test call has already run fileExport once on this instance and path. This
		// call writes the same accumulated state again.
		parseExportData.fileExport(file);
	}

	@Test
	public void testCoordWayExport() {

		// The no-argument fastjson JSONObject is backed by a HashMap, so put order is not kept.
		// Any x1 to x12 ordering has to come from the key names themselves.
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

		// Each data row uses the x keys of topicJsonObjX and exactly one y key of topicJsonObjY,
		// set to 1. Three rows carry y1 and two carry y2.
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
		dataJsonObj5.put("y2", 1);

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
		// The same inputs are exported under three different sheet names.
		parseExportData.coordWayExport(keyPrefix, pageTopic, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);

		parseExportData.coordWayExport(keyPrefix, pageTopic2, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);
		parseExportData.coordWayExport(keyPrefix, pageTopic3, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);
		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);

	}

	@Test
	public void testCoordWayExport2() {

		JSONObject topicJsonObjX = new JSONObject();
		// x0 has a title, but no data row sets it. The xx keys are the child columns, and every xx
		// key also starts with x.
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
		
		// Child rows are attached to their parents as serialized JSON strings, not as nested
		// arrays.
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
		// dataJsonObjXX1 sits in both child arrays, so the long text reaches the children of all
		// four parent rows.
		dataJsonObjXX1.put("xx6", ss);
		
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
		
		childArr.add(dataJsonObjXX1);
		childArr.add(dataJsonObjXX2);
		childArr.add(dataJsonObjXX3);
		
		
		childArr2.add(dataJsonObjXX1);
		childArr2.add(dataJsonObjXX3);
		
		
		// toJSONString takes a snapshot, so every child must be added before this line, and later
		// edits to the child objects never reach the parents. The four parents hold their children
		// under four different keys: fa, ca, fda and kfa.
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
		// The child prefix is passed before the parent prefix.
		parseExportData.coordWayExport3(keyPrefixChild,keyPrefix, pageTopic, topicJsonObjXStr, topicJsonObjYStr, jsonDataStr);
		// 写到excel 形式输出
		File file = new File("D://ffffff/pp.xlsx");
		parseExportData.fileExport(file);

	}

	/**
	 * Three Course beans make a round trip through fastjson, and the keys and values of the first
	 * one are printed. These are the property names a header object must use. Print order follows
	 * the HashMap inside JSONObject, not field order.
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
