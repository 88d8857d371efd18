/*
 * Renders JFreeChart pie, 3D bar and time-series line charts from prepared data sets and writes
 * each one to an image file at the configured width and height. One shared instance from
 * getDrawParse holds the size, which is 800 by 500 until its setters change it, and any change
 * applies to every later chart drawn through that instance. Each draw method builds the chart with
 * ChartFactory, styles plot, labels, legend and title with white backgrounds and named Chinese
 * fonts, then saves it and rethrows a write failure as UncheckedIOException. The pie chart is
 * written as PNG and creates a missing parent folder first; the bar and line charts are JPEG and
 * need the folder to exist already.
 */
package com.parse.common.draw;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.TextAnchor;

/**
 * 解析数据，生成的一张饼状统计图， 或者柱状统计图，或者时间序列折线统计图
 * @description
 *
 */
public class DrawParse {

	/**
	 * Created on first getDrawParse call and then shared, so a size set by one caller is used by
	 * all later draws.
	 */
	private static DrawParse drawParse=null;
	
	private int imageWidth=0;//统计图片的宽度
	private int imageHeight=0;//统计图片的高度
	
	private DrawParse(){
		imageWidth=800;
		imageHeight=500;
	}
	
	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public static DrawParse  getDrawParse(){
		if(drawParse==null){
			drawParse=new DrawParse();
		}
		return drawParse;
		
	}
	/**
	 * 生成的一张饼状统计图
	 * @param title			饼状统计图标题
	 * @param data			饼状数据集
	 * @param drawImageFile 饼状统计图输出文件
	 */
	public void drawPieChart(String title,PieDataset data,File drawImageFile){
		// Arguments after the data turn the legend on and tooltips and URLs off, which is why
		// getLegend below has a legend to style.
		JFreeChart chart=ChartFactory.createPieChart(title, data, true, false, false);		
		chart.setBackgroundPaint(ChartColor.WHITE);				
		PiePlot pieplot=(PiePlot)chart.getPlot();		
		//设置白色背景、无边框线
		pieplot.setBackgroundPaint(Color.white);		
		pieplot.setOutlinePaint(Color.WHITE);//饼图区域无边框线		
		pieplot.setShadowPaint(Color.WHITE); //阴影与背景同色
		// With the "{0}  {2}" pattern each label is the section key followed by its share
		// formatted by df, e.g. 100 out of a total of 1500 gives "6.67%"; nf formats the raw
		// value, which this pattern does not show.
		DecimalFormat df=new  DecimalFormat("0.00%");
		NumberFormat nf=NumberFormat.getNumberInstance();
		StandardPieSectionLabelGenerator sectionLabelGenerator=new StandardPieSectionLabelGenerator("{0}  {2}", nf, df);
		pieplot.setLabelGenerator(sectionLabelGenerator); //设置饼状图各区域 标签及 说明 的格式,这里是 区域名称以及占整体的比率 
		pieplot.setNoDataMessage("无数据显示");//无数据时的提示信息		
		pieplot.setCircular(false);	 //不强制画成正圆形
		pieplot.setLabelGap(0.02);  //标签间距
		// Null and zero sections get no slice and no label, so an entry of 0 in the JSON leaves no
		// visible trace.
		pieplot.setIgnoreNullValues(true);  //忽略空值  
		pieplot.setIgnoreZeroValues(true); //忽略0值
		
		//设置饼状图标题的字体和大小
		chart.getTitle().setFont(new Font("宋体",Font.BOLD,20));		
		pieplot.setLabelFont(new Font("宋体", Font.BOLD, 10));
		//设置饼状图右边文字说明的字体和大小
		chart.getLegend().setItemFont(new Font("黑体", Font.BOLD, 10));
		
		// getAbsoluteFile is needed so a bare name such as "bb.png" gets the working folder as
		// parent instead of a null parent; with a null file the folder step is skipped entirely.
		if(drawImageFile!=null){
			 if(!drawImageFile.getAbsoluteFile().getParentFile().exists()){
				 drawImageFile.getAbsoluteFile().getParentFile().mkdirs();
			 }		 
		}
		//输出文件
		try {
			// A failed write is thrown to the caller, unchecked.
			ChartUtilities.saveChartAsPNG(drawImageFile, chart, imageWidth, imageHeight);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
	}
	
	/**
	 * 生成的一张柱状统计图
	 * @param title			柱状统计图标题
	 * @param catalogueTag  柱状统计图横坐标文字说明
	 * @param valueTag      柱状统计图纵坐标文字说明
	 * @param dataSet       柱状数据集
	 * @param drawImageFile 柱状统计图输出文件
	 */
	public void drawCategoryChart(String title,String catalogueTag,String valueTag,CategoryDataset dataSet,File drawImageFile){
		// Vertical 3D bars with a legend and no tooltips or URLs; the legend is styled further
		// down.
		JFreeChart chart=ChartFactory.createBarChart3D(title, catalogueTag, valueTag, dataSet,PlotOrientation.VERTICAL,
				true, false, false);
		CategoryPlot plot=chart.getCategoryPlot();
		plot.setOutlinePaint(Color.white);//背景图外框线颜色
		plot.setBackgroundPaint(Color.white);//背景图内的空白处背景颜色
		plot.setRangeGridlinePaint(Color.black);//范围图内的横向虚线颜色
		// Domain margins of 0.15 leave 15% of the axis length free on each side, so the outer bars
		// stay off the plot edge; the range margins add the same headroom above and below the
		// values, leaving room for the value labels.
		plot.getDomainAxis().setLowerMargin(0.15);  //左边距 边框距离
		plot.getDomainAxis().setUpperMargin(0.15);	//右边距 边框距离,防止最右边的区域在边框上
		plot.getRangeAxis().setUpperMargin(0.15);
		plot.getRangeAxis().setLowerMargin(0.15);
		
		// This renderer replaces the one the factory made, so the label settings below only take
		// effect once setRenderer installs it.
		BarRenderer3D renderer=new BarRenderer3D();
		//在每根柱子上显示其数值
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());		
		renderer.setBaseItemLabelsVisible(true);  //设置renderer显示 各个区域的文字说明
		// OUTSIDE12 places each positive bar's value label above its top, and the offset of 10
		// lifts it further clear of the bar.
		renderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_LEFT));//设置标签显示位置
		renderer.setItemLabelAnchorOffset(10);
		// Leaves 1% of the category width as the gap between bars of different series in the same
		// category.
		renderer.setItemMargin(0.01); 
		
		plot.setRenderer(renderer); 
		
		CategoryAxis domainAxis=plot.getDomainAxis();
		domainAxis.setLabelFont(new Font("黑体", Font.BOLD, 14));  //设置横坐标文字说明
		domainAxis.setTickLabelFont(new Font("宋体", Font.BOLD, 12)); //设置横坐标值
		
		ValueAxis rangeAxis=plot.getRangeAxis();
		rangeAxis.setLabelFont(new Font("黑体", Font.BOLD, 15));		  //纵坐标文字说明
		
		chart.getLegend().setItemFont(new Font("黑体", Font.BOLD, 15)); //设置图例的字体和大小
		chart.getTitle().setFont(new Font("宋体", Font.BOLD, 20));  //设置标题的字体和大小
		
		try{
			// Unlike drawPieChart, no parent folder is created here, so the target folder must
			// already exist.
			ChartUtilities.saveChartAsJPEG(drawImageFile, chart, imageWidth, imageHeight);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
				
	}
	
	/**
	 * 生成的一张最简单的时间序列线型趋势图
	 * @param title			折线统计图标题
	 * @param catalogueTag  折线统计图横坐标文字说明
	 * @param valueTag      折线统计图纵坐标文字说明
	 * @param xydataset     折线数据集
	 * @param drawImageFile 折线统计图输出文件
	 */
	public void drawTimeSeriesChart(String title,String catalogueTag,String valueTag,XYDataset xydataset,File drawImageFile){
		// Legend, tooltips and URLs are all enabled for this chart.
		JFreeChart jfreechart=ChartFactory.createTimeSeriesChart(title, catalogueTag, valueTag, xydataset, true, true, true);
		XYPlot xyplot=(XYPlot)jfreechart.getPlot(); 
		xyplot.setBackgroundPaint(Color.white);  //主画板背景颜色
		xyplot.setOutlinePaint(Color.white);  //主画板轮廓线颜色
		xyplot.setRangeGridlinePaint(Color.pink);  //刻度值横向网格线颜色
		xyplot.setDomainGridlinePaint(Color.pink); //日期竖向网格线颜色
		
		// The cast holds because createTimeSeriesChart gives the plot a date axis on the domain.
		DateAxis dateaxis=(DateAxis)xyplot.getDomainAxis();
		// The axis shows the short month name in the default locale and a four-digit year, e.g.
		// "Feb-2001" in an English locale.
		dateaxis.setDateFormatOverride(new SimpleDateFormat("MMM-yyyy"));//设置横坐标日期格式
		dateaxis.setLabelFont(new Font("黑体", Font.BOLD, 14));  //设置横坐标文字说明
		dateaxis.setTickLabelFont(new Font("宋体", Font.BOLD, 12)); //设置横坐标值
		
		
		ValueAxis rangeaxis=xyplot.getRangeAxis();
		rangeaxis.setLabelFont(new Font("黑体", Font.BOLD, 15));  //纵坐标文字说明
		
		jfreechart.getLegend().setItemFont(new Font("黑体", Font.BOLD, 15)); //设置图例的字体和大小
		jfreechart.getTitle().setFont(new Font("宋体", Font.BOLD, 20));  //设置标题的字体和大小
		
		
		try{
			// Written as JPEG and, as with the bar chart, into a folder that must already exist.
			ChartUtilities.saveChartAsJPEG(drawImageFile, jfreechart, imageWidth, imageHeight);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
		
		
		
		
	}
	
}
