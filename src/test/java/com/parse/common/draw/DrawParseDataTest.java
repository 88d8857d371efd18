/*
 * Checks DrawParseData and DrawParse together: each test builds JSON text, converts it to a data
 * set, checks sizes and values, then draws the chart to a file and reads it back with ImageIO. All
 * tests share the singleton DrawParse, so its 800 by 500 default must hold for the pie size
 * checks. Output goes to fixed absolute paths and each old file is deleted first, so the later
 * read can only pass on a newly written image.
 */
package com.parse.common.draw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Month;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Each test checks the data set built from its JSON, then that the chart is drawn to its image file.
 */
public class DrawParseDataTest {

	
	/**
	 * The shared singleton; a setImageWidth or setImageHeight call elsewhere would change the
	 * sizes checked in the pie test.
	 */
	private DrawParse drawParse=DrawParse.getDrawParse();
	
	@Test
	public void  testGetPieDataSet() throws Exception {
		String dataJsonStr="{\"苹果\":100,\"梨子\":200,\"葡萄\":300,\"香蕉\":400,\"荔枝 \":500}";
		
		DefaultPieDataset  data=DrawParseData.getPieDataSet(dataJsonStr);
		
		
		String title="水果产量";
		
		File drawImageFile=new File("D://ffffff/bb.png");
		
		JSONObject json = JSON.parseObject(dataJsonStr);
		// getPieDataSet passes the parsed Integer through its Number cast, so each stored value
		// equals the JSON value by equals.
		assertEquals(json.size(), data.getItemCount());
		for (String key : json.keySet()) assertEquals(json.get(key), data.getValue(key));

		// Deleting first means a leftover image from an earlier run cannot satisfy the read below.
		drawImageFile.delete();
		drawParse.drawPieChart(title, data, drawImageFile);
		BufferedImage image = ImageIO.read(drawImageFile);
		// The image is expected at the instance's default size of 800 wide and 500 high.
		assertEquals(800, image.getWidth());
		assertEquals(500, image.getHeight());
		// A bare file name goes to the working folder.
		File bare = new File("bb.png");
		// Relies on drawPieChart resolving the bare name to the working folder; delete returning
		// true both removes the file and proves it was written.
		drawParse.drawPieChart(title, data, bare);
		assertTrue(bare.delete());
		
	}
	
	
	@Test
	public void testGetCategoryDataSet() throws Exception {
		
		// getCategoryDataSet reads the fields in key order: the number first, then two strings with no
		// commas. Row and column keys are equal, so every bar is its own series and category.
		String dataJsonStr1="{\"value1\":100,\"value2\":\"苹果\",\"value3\":\"苹果\"}";
		String dataJsonStr2="{\"value1\":200,\"value2\":\"梨子\",\"value3\":\"梨子\"}";
		String dataJsonStr3="{\"value1\":300,\"value2\":\"香蕉\",\"value3\":\"香蕉\"}";
		String dataJsonStr4="{\"value1\":400,\"value2\":\"荔枝\",\"value3\":\"荔枝\"}";
		String dataJsonStr5="{\"value1\":500,\"value2\":\"葡萄\",\"value3\":\"葡萄\"}";
		
		// The objects are serialized back to one array string; getCategoryDataSet sorts each
		// object's fields itself, so the order here does not matter.
		JSONArray ja=new  JSONArray();
		ja.add(JSONObject.parse(dataJsonStr1));
		ja.add(JSONObject.parse(dataJsonStr2));
		ja.add(JSONObject.parse(dataJsonStr3));
		ja.add(JSONObject.parse(dataJsonStr4));
		ja.add(JSONObject.parse(dataJsonStr5));
		
		CategoryDataset dataSet=DrawParseData.getCategoryDataSet(ja.toJSONString());
		
		String title="水果";
		String catalogueTag="水果种类";
		String valueTag="数量";
		File drawImageFile=new File("D://ffffff/zz.png");
		
		// Five distinct value2 keys give five rows.
		assertEquals(5, dataSet.getRowCount());
		assertEquals(500, dataSet.getValue("葡萄", "葡萄").intValue());
		// value2 is the row key and value3 the column key, whatever order the text gives them in.
		assertEquals(7, DrawParseData.getCategoryDataSet("[{\"value3\":\"c\",\"value2\":\"r\",\"value1\":7}]").getValue("r", "c").intValue());

		// Only drawPieChart makes missing folders.
		drawImageFile.getParentFile().mkdirs();
		drawImageFile.delete();
		drawParse.drawCategoryChart(title, catalogueTag, valueTag, dataSet, drawImageFile);
		assertNotNull(ImageIO.read(drawImageFile));
		
	}
	
	
	@Test
	public void testGetTimeSeriesDataset() throws Exception {
		
		// Eighteen points, one per month from Feb 2001 to Jul 2002, so no month repeats within the
		// series.
		String objStr1="{\"year\":2001,\"month\":2,\"data\":129.6}";
		String objStr2="{\"year\":2001,\"month\":3,\"data\":123.2}";
		String objStr3="{\"year\":2001,\"month\":4,\"data\":117.2}";
		String objStr4="{\"year\":2001,\"month\":5,\"data\":124.1}";
		String objStr5="{\"year\":2001,\"month\":6,\"data\":122.6}";
		String objStr6="{\"year\":2001,\"month\":7,\"data\":119.2}";
		String objStr7="{\"year\":2001,\"month\":8,\"data\":116.5}";
		String objStr8="{\"year\":2001,\"month\":9,\"data\":112.7}";
		String objStr9="{\"year\":2001,\"month\":10,\"data\":101.5}";
		String objStr10="{\"year\":2001,\"month\":11,\"data\":106.1}";
		String objStr11="{\"year\":2001,\"month\":12,\"data\":110.3}";
		String objStr12="{\"year\":2002,\"month\":1,\"data\":111.7}";
		String objStr13="{\"year\":2002,\"month\":2,\"data\":111.0}";
		String objStr14="{\"year\":2002,\"month\":3,\"data\":109.6}";
		String objStr15="{\"year\":2002,\"month\":4,\"data\":113.2}";
		String objStr16="{\"year\":2002,\"month\":5,\"data\":111.6}";
		String objStr17="{\"year\":2002,\"month\":6,\"data\":108.8}";
		String objStr18="{\"year\":2002,\"month\":7,\"data\":101.6}";
		
		
		JSONArray jsonArr=new JSONArray();
		jsonArr.add(JSONObject.parse(objStr1));
		jsonArr.add(JSONObject.parse(objStr2));
		jsonArr.add(JSONObject.parse(objStr3));
		jsonArr.add(JSONObject.parse(objStr4));
		jsonArr.add(JSONObject.parse(objStr5));
		jsonArr.add(JSONObject.parse(objStr6));
		jsonArr.add(JSONObject.parse(objStr7));
		jsonArr.add(JSONObject.parse(objStr8));
		jsonArr.add(JSONObject.parse(objStr9));
		jsonArr.add(JSONObject.parse(objStr10));
		jsonArr.add(JSONObject.parse(objStr11));
		jsonArr.add(JSONObject.parse(objStr12));
		jsonArr.add(JSONObject.parse(objStr13));
		jsonArr.add(JSONObject.parse(objStr14));
		jsonArr.add(JSONObject.parse(objStr15));
		jsonArr.add(JSONObject.parse(objStr16));
		jsonArr.add(JSONObject.parse(objStr17));
		jsonArr.add(JSONObject.parse(objStr18));
		
		
		// The title value is not an array, so it becomes the series name, while dataObjArr
		// supplies the points.
		JSONObject jsonObj1=new JSONObject();
		jsonObj1.put("title","egal & general英国指数信任" );
		jsonObj1.put("dataObjArr", jsonArr);
		
		JSONArray jsonTotalArr=new JSONArray();
		jsonTotalArr.add(jsonObj1);
		// An object with only the point array makes no series, which is why one series is expected
		// below.
		JSONObject noTitle = new JSONObject();
		noTitle.put("dataObjArr", jsonArr);
		jsonTotalArr.add(noTitle);
		
		XYDataset xydataset=DrawParseData.getTimeSeriesDataset(jsonTotalArr.toJSONString());
				
		String title="Legal & General单位信托基金价格";
		String catalogueTag="日期";
		String valueTag="价格";
		File drawImageFile=new File("D://ffffff/zzxx.png");
		
		assertEquals(1, xydataset.getSeriesCount());
		assertEquals("egal & general英国指数信任", xydataset.getSeriesKey(0));
		assertEquals(18, xydataset.getItemCount(0));
		// The collection places each point at the start of its month, so the first x value is the
		// first millisecond of Feb 2001.
		assertEquals(new Month(2, 2001).getFirstMillisecond(), xydataset.getXValue(0, 0), 0);
		assertEquals(129.6, xydataset.getYValue(0, 0), 0);

		// Only drawPieChart makes missing folders.
		drawImageFile.getParentFile().mkdirs();
		drawImageFile.delete();
		// Drawn as JPEG into the folder made just above.
		drawParse.drawTimeSeriesChart(title, catalogueTag, valueTag, xydataset, drawImageFile);
		assertNotNull(ImageIO.read(drawImageFile));
		
		
	}
	
	
	
	
	
}
