/*
 * Turns JSON text into JFreeChart data sets for DrawParse: a flat object becomes pie sections, an
 * array of three-field objects becomes bar values, and an array of objects with a name and a point
 * array becomes monthly time series. All three methods return null for null or empty text and
 * otherwise parse it with fastjson. Values are cast or parsed to the expected types, so input of
 * another shape can throw at those steps instead of being skipped.
 */
package com.parse.common.draw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * 将各种数据解析成解析对应种类的图的数据集格式，
 *   
 *   注意：数据的格式统一采用json，而且具有一定的规范和结构。
 *   
 * @description
 *
 */
public class DrawParseData {

	/**
	 * json字符串转化为饼状图数据集格式
	 * @param dataJsonStr 饼状数据集字符串格式
	 * 例如：{"苹果":250,"梨子":300,"葡萄":200,"香蕉":100,"荔枝 ":150};
	 * @return 饼状数据集，输入为空时返回null
	 */
	public static  DefaultPieDataset getPieDataSet(String dataJsonStr){
		if(dataJsonStr==null || dataJsonStr.equals("")){
			return null;
		}
		
		JSONObject json=JSON.parseObject(dataJsonStr);
		// Every key becomes a section named by that key; its value must be a JSON number or the
		// Number cast throws.
		Set<Map.Entry<String, Object>> objSet=json.entrySet();
		Iterator<Map.Entry<String,Object>> objIter=objSet.iterator();
		
		DefaultPieDataset	dataset=new DefaultPieDataset();
		
		while(objIter.hasNext()){
			Map.Entry<String,Object> entry=objIter.next();
			dataset.setValue(entry.getKey(),(Number)entry.getValue());
			
		}
		return dataset;
	}
	
	/**
	 * json数组字符串转化为柱状统计图数据集格式
	 * @param dataJsonArrStr 每个元素依次含数值、行键、列键三个字段
	 * @return 柱状数据集，输入为空时返回null
	 */
	public static CategoryDataset getCategoryDataSet(String dataJsonArrStr){
		//数据：[{value1:,value2:,value3:},{},{}]
		if(dataJsonArrStr==null || dataJsonArrStr.equals("")){
			return null;
		}
		
		// The top level must be a JSON array or this cast throws.
		JSONArray jsonRR=(JSONArray) JSONArray.parse(dataJsonArrStr);//数据行
		Iterator<?> objS=jsonRR.iterator();
		
		DefaultCategoryDataset dataset=new DefaultCategoryDataset();
		
		while(objS.hasNext()){		

			JSONObject jsonObj=(JSONObject)objS.next();
			
			// This works on the text form, so each object needs exactly three fields and no commas
			// inside values. Keys are printed in key order, so the number (value1) comes first, then
			// two strings. For {"value1":100,"value2":"苹果","value3":"苹果"} the result is value1
			// "100", value2 and value3 "苹果".
			String jsonObjStr=JSON.toJSONString(jsonObj, SerializerFeature.MapSortField);
			// Drops the outer braces so only the comma-separated "key":value pairs remain.
			jsonObjStr=jsonObjStr.substring(1, jsonObjStr.length()-1);
			String[] parts=jsonObjStr.split(",");
			String value1=parts[0];
			String value2=parts[1];
			String value3=parts[2];
			
			// value1 keeps all text after its colon, e.g. "value1":100 gives "100"; for the
			// strings the +2 also skips the opening quote and length-1 drops the closing quote.
			value1=value1.substring(value1.indexOf(":")+1, value1.length());
			value2=value2.substring(value2.indexOf(":")+2, value2.length()-1);
			value3=value3.substring(value3.indexOf(":")+2, value3.length()-1);
			
			System.out.print("value1=="+value1);
			System.out.print("value2=="+value2);
			System.out.print("value3=="+value3);
			System.out.println();
		
			// parseInt means value1 must be a whole number, so a value such as 12.5 throws
			// NumberFormatException; value2 is the row key and value3 the column key.
			dataset.addValue(Integer.parseInt(value1), value2, value3);
		}
		
		return dataset;		
	}
	
	
	/**
	 * json数组字符串转化为时间序列统计图数据集格式
	 * @param dataJsonArrStr  统计图数据
	 * [{},{},{}]
	 *  {
	 *  		title:
	 *  		dataObjArr:[{year:,month:,data:}]
	 *  }
	 * 
	 * @return 时间序列数据集，输入为空时返回null
	 */
	public static  XYDataset getTimeSeriesDataset(String dataJsonArrStr){
		//[{},{},{}]
		if(dataJsonArrStr==null || dataJsonArrStr.equals("")){
			return null;
		}
		
		JSONArray jsonRR=(JSONArray) JSONArray.parse(dataJsonArrStr);//数据行
		Iterator<?> iterArr=jsonRR.iterator();
		
		TimeSeriesCollection timeseriescollection=new TimeSeriesCollection();
		while(iterArr.hasNext()){
			JSONObject jsonObj=(JSONObject) iterArr.next();			
			Iterator<Map.Entry<String, Object>> iterObj=jsonObj.entrySet().iterator();
			
			// Each field value is read as text: one that looks like an array of objects is kept as
			// the points, any other value names a new series, so with several such fields the last
			// one read wins.
			TimeSeries timeseries=null;
			String jsonObjArrStr="";
			while(iterObj.hasNext()){	
				Map.Entry<String, Object> entry=iterObj.next();
				
				String value=entry.getValue().toString();
				
				if(value.startsWith("[{")&& value.endsWith("}]")){
					jsonObjArrStr=value;
					
				}else{
					timeseries=new TimeSeries(value);
				}
			}
			
			// An object without a non-array field makes no series, so its points are dropped
			// entirely.
			if(timeseries!=null){
				//处理数据点
				if(jsonObjArrStr.startsWith("[{")&& jsonObjArrStr.endsWith("}]")){
					JSONArray jsonObjArr=(JSONArray) JSONArray.parse(jsonObjArrStr);
					Iterator<?> iter=jsonObjArr.iterator();
					while(iter.hasNext()){
						JSONObject jObj=(JSONObject) iter.next();
						// Missing keys read as 0, and Month rejects a month outside 1 to 12, so a
						// point without "month" throws.
						double data=jObj.getDoubleValue("data");
						int month=jObj.getIntValue("month");
						int year=jObj.getIntValue("year");
						
						System.out.println("data="+data+"  month="+month+"  year="+year);
						// TimeSeries rejects a second point for the same month with a
						// SeriesException, so each month may appear once per series.
						timeseries.add(new Month(month,year), data);//每一个序列与每个数据点
					}				
				}
				
				timeseriescollection.addSeries(timeseries);//每一个序列到箱子里面
			}
		}		
		
		return timeseriescollection;
		
	}
	
	
	
	
	
	
}
