/*
 * Shows a line chart of daily average, maximum and minimum values, taken from study records
 * (f_tpm) and game records (f_speed). Three check boxes choose which records count. Their states
 * are saved in preferences and restored in onCreateView. Each change of a box reloads the chart
 * through loadChartData. That method builds an SQL query, groups results by day, fills missing
 * days with zero rows up to today, pads the list to at least 30 days and plots three series.
 * onAttach runs before the view is built, so getHostActivity can fall back on the context it
 * stores.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.data.GameDatabase;
import dorsalia.kim.MPAndroidChart.charts.LineChart;
import dorsalia.kim.MPAndroidChart.components.AxisBase;
import dorsalia.kim.MPAndroidChart.components.Legend;
import dorsalia.kim.MPAndroidChart.components.XAxis;
import dorsalia.kim.MPAndroidChart.components.YAxis;
import dorsalia.kim.MPAndroidChart.data.Entry;
import dorsalia.kim.MPAndroidChart.data.LineData;
import dorsalia.kim.MPAndroidChart.data.LineDataSet;
import dorsalia.kim.MPAndroidChart.formatter.ValueFormatter;
import dorsalia.kim.MPAndroidChart.highlight.Highlight;
import dorsalia.kim.MPAndroidChart.interfaces.datasets.ILineDataSet;
import dorsalia.kim.MPAndroidChart.listener.OnChartValueSelectedListener;
import dorsalia.kim.hanme_eng.R;
import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;

/**
 * The fragment is the change listener of all three boxes. The boxes and the chart are kept in
 * fields so that loadChartData can read them on every reload.
 */
public class StatisticsFragment extends Fragment implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener
{

	/**
	 * The first three colours are used for the AVG, MAX and MIN series through chartColors. All
	 * five are also set as the line colours of the AVG series, so its segments cycle through them.
	 */
	public static final int[] palette = new int[] {
			Color.rgb(37, 228, 131),
			Color.rgb(0, 0, 255),
			Color.rgb(250, 155, 42),
			Color.rgb(140, 234, 255),
			Color.rgb(255, 140, 157) };

	public Typeface typeface;
	/**
	 * Stored by onAttach, and used by getHostActivity only when getActivity returns null.
	 */
	public Context context;
	public CheckBox checkTypeA;
	public CheckBox checkTypeB;
	public CheckBox checkSpeed;
	public LineChart chart;

	public StatisticsFragment()
	{
	}

	/**
	 * Returns the attached activity, or else the context stored in onAttach cast to
	 * FragmentActivity. The cast assumes that the fragment is hosted by a FragmentActivity.
	 */
	public FragmentActivity getHostActivity()
	{
		FragmentActivity activity = getActivity();
		if (activity == null) activity = (FragmentActivity)context;
		return activity;
	}

	@Override
	public void onAttach (Context context)
	{
		super.onAttach(context);
		this.context = context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// The typeface is loaded from assets each time the view is built, and is used for the
		// x-axis and right-axis labels.
		typeface = Typeface.createFromAsset(getHostActivity().getAssets(), "OpenSans-Light.ttf");
		
		View rootView = inflater.inflate(R.layout.activity_statistics_fragment1, container, false);
		checkTypeA = (CheckBox)rootView.findViewById(R.id.chk1);
		checkTypeB = (CheckBox)rootView.findViewById(R.id.chk2);
		checkSpeed = (CheckBox)rootView.findViewById(R.id.chk3);
		// Saved states default to checked. They are restored before the listeners are attached, so
		// restoring them neither saves a preference nor reloads the chart.
		checkTypeA.setChecked(PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics1_chk1", true));
		checkTypeB.setChecked(PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics1_chk2", true));
		checkSpeed.setChecked(PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics1_chk3", true));
		
		checkTypeA.setOnCheckedChangeListener(this);
		checkTypeB.setOnCheckedChangeListener(this);
		checkSpeed.setOnCheckedChangeListener(this);
		
        chart = (LineChart) rootView.findViewById(R.id.chart1);
        chart.setDrawGridBackground(false);

        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        // Only the x direction can be scaled, so the user can zoom and drag along the day axis
        // while the value range stays fixed.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDragXEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        Legend l = chart.getLegend();
        l.i = 1;
        l.h = 2;
        l.j = 1;
        l.k = false;
        l.setFormSize(10f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        // X values are epoch milliseconds at local midnight of each day, and the formatter below
        // turns them into month/day labels.
        xAxis.setLabelCount(7);
        // x 값(밀리초)을 월/일 형식으로 표시
        xAxis.setValueFormatter(new ValueFormatter() {
        	public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.KOREA);
        	
			// x values are epoch milliseconds held in a float, about two minutes a step today, so a
			// midnight may round to just before it: one step forward lands it on its own day.
			@Override
			public String getFormattedValue(float value)
			{
				return dateFormat.format(new Date((long)value + (long)Math.ulp(value)));
			}
        });
        
        chart.getAxisLeft().setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setTextColor(Color.RED);
        // These starting bounds of 0 to 500, with labels every 100, are replaced by loadChartData
        // with bounds derived from the data.
        rightAxis.setAxisMaximum(500);
        rightAxis.setAxisMinimum(0);
        rightAxis.H = false;
        rightAxis.setGranularity(100f);
        rightAxis.q = true;
        rightAxis.s = false;
        rightAxis.r = true;
        
        chart.animateXY(2000, 2000);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h)
			{
			}
			
			@Override
			public void onNothingSelected()
			{
			}
		});
        
		// This first load needs the check boxes and the chart that are assigned above.
		loadChartData();
		
		return rootView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		int viewId = buttonView.getId();
		
		// At least one box must stay checked. Unchecking the last checked box is undone and a
		// toast is shown instead.
		if(!isChecked)
		{
			boolean checkA = checkTypeA.isChecked();
			boolean checkB = checkTypeB.isChecked();
			boolean checkC = checkSpeed.isChecked();
			
			if(viewId == R.id.chk1)
			{
				if(!checkB && !checkC)
				{
					// The method returns before false is saved. Because setChecked(true) changes
					// the state, the listener runs again with isChecked true, which saves true and
					// reloads the chart.
					checkTypeA.setChecked(true);
					DialogUtils.showToast(getHostActivity(), getString(R.string.txt038));
					return;
				}
			}
			else if(viewId == R.id.chk2)
			{
				if(!checkA && !checkC)
				{
					checkTypeB.setChecked(true);
					DialogUtils.showToast(getHostActivity(), getString(R.string.txt038));
					return;
				}
			}
			else if(viewId == R.id.chk3)
			{
				if(!checkA && !checkB)
				{
					checkSpeed.setChecked(true);
                    DialogUtils.showToast(getHostActivity(), getString(R.string.txt038));
					return;
				}
			}
		}
		
		if(viewId == R.id.chk1)
		{
			PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics1_chk1", isChecked);
		}
		else if(viewId == R.id.chk2)
		{
			PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics1_chk2", isChecked);
		}
		else if(viewId == R.id.chk3)
		{
			PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics1_chk3", isChecked);
		}
		// Any accepted change, checked or unchecked, rebuilds the whole chart from the database.
		loadChartData();
	}
	
	public final int[]	chartColors = new int[] { palette[0], palette[1], palette[2] };
	
	/**
	 * Holds one day of the chart. dateText is yyyy-MM-dd, and timeMillis is that day's local
	 * midnight, which is used as the x value.
	 */
	public static class StatRow
	{
		public String dateText;
		public long timeMillis;
		public float avg;
		public int max;
		public int min;
	}
	
	/**
	 * Clears the chart, queries per-day aggregates for the checked sources, builds a day-by-day
	 * list of rows and plots the AVG, MAX and MIN series on the right axis.
	 */
	public void loadChartData()
	{
		chart.clear();
		
		boolean bCheckA = checkTypeA.isChecked();
		boolean bCheckB = checkTypeB.isChecked();
		boolean bCheckC = checkSpeed.isChecked();
		
		String sslA = null;
		String sslC = null;
		
		// With both type boxes checked, all StudyInfo rows count. With only the first, rows with
		// f_type 0 count, and with only the second, rows with f_type 1. With neither, sslA stays
		// null. SQLite substr from 0 with length 11 keeps the first ten characters, the yyyy-MM-dd
		// part that is parsed later.
		if (bCheckA && bCheckB)
			sslA = String.format("select substr(%s, 0, 11) as f_ymd, avg(%s) as f_avg, max(%s) as f_max, min(%s) as f_min from %s group by substr(%s, 0, 11)",
				"f_study_id",
				"f_tpm",
				"f_tpm",
				"f_tpm",
				"StudyInfo",
				"f_study_id");
		else if (bCheckA)
			sslA = String.format("select substr(%s, 0, 11) as f_ymd, avg(%s) as f_avg, max(%s) as f_max, min(%s) as f_min from %s where %s = 0 group by substr(%s, 0, 11)",
				"f_study_id",
				"f_tpm",
				"f_tpm",
				"f_tpm",
				"StudyInfo",
				"f_type",
				"f_study_id");
		else if (bCheckB)
			sslA = String.format("select substr(%s, 0, 11) as f_ymd, avg(%s) as f_avg, max(%s) as f_max, min(%s) as f_min from %s where %s = 1 group by substr(%s, 0, 11)",
				"f_study_id",
				"f_tpm",
				"f_tpm",
				"f_tpm",
				"StudyInfo",
				"f_type",
				"f_study_id");
		if (bCheckC)
			sslC = String.format("select substr(%s, 0, 11) as f_ymd, avg(%s) as f_avg, max(%s) as f_max, min(%s) as f_min from %s group by substr(%s, 0, 11)",
				"f_date",
				"f_speed",
				"f_speed",
				"f_speed",
				"GameInfo",
				"f_date");
		
		// 학습 기록과 게임 기록이 모두 선택되면 날짜별로 합친다.
		String ssl = null;
		if (sslA != null && sslC != null)
		{
            // The merged query aggregates the per-source daily values again. The daily average is
            // therefore the plain mean of the two sources' averages: a study average of 100 and a
            // game average of 200 on the same day give 150, whatever the row counts.
            ssl = String.format("select f_ymd, avg(f_avg) as f_avg, max(f_max) as f_max, min(f_min) as f_min from (%s\nunion all\n%s) group by f_ymd", sslA, sslC);
		}
		else
		{
			if (sslA == null)
			{
				if (sslC != null)
					ssl = sslC;
			}
			else 
				ssl = sslA;
		}
		
		GameDatabase db = new GameDatabase(getHostActivity());
		db.open(false);
		
		// The query assumes that ssl is not null, which depends on onCheckedChanged keeping at
		// least one box checked.
		Cursor c = db.query(ssl);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        Date ymd_prev = null;
        Date ymd_now = null;
        int nMaxA = 0;
        int nMinA = 0;
		ArrayList<StatRow> dataList = new ArrayList<StatRow>();
		// Gap filling relies on rows arriving in ascending date order.
		while(c.moveToNext())
		{
			StatRow row = new StatRow();
			row.dateText = DialogUtils.getStringColumn(c, "f_ymd");
			// A missing or unreadable f_avg column becomes 0 rather than failing the load.
			int col = c.getColumnIndex("f_avg");
			float avg;
			if (col >= 0)
			{
				try
				{
					avg = c.getFloat(col);
				}
				catch(Exception e)
				{
					avg = 0f;
				}
			}
			else
				avg = 0f;
			row.avg = avg;
			row.max = DialogUtils.getIntColumn(c, "f_max");
			row.min = DialogUtils.getIntColumn(c, "f_min");
			
			try
			{
				ymd_now = dateFormat.parse(row.dateText);
			}
			catch(ParseException e)
			{
				e.printStackTrace();
				ymd_now = null;
			}
			
			// A row whose date does not parse is dropped and does not move ymd_prev, so gap
			// filling continues from the last good day.
			if(ymd_now == null)
				continue;
			
			row.timeMillis = ymd_now.getTime();
            
            // nMaxA tracks the largest truncated value of any kind. For example, a day with values
            // 120.7, 410 and 35 raises it to 410.
            if (nMaxA < (int)row.avg)
            	nMaxA = (int)row.avg;
            if (nMaxA < (int)row.max)
            	nMaxA = (int)row.max;
            if (nMaxA < (int)row.min)
            	nMaxA = (int)row.min;
            
            if (nMinA > (int)row.avg)
            	nMinA = (int)row.avg;
            if (nMinA > (int)row.max)
            	nMinA = (int)row.max;
            if (nMinA > (int)row.min)
            	nMinA = (int)row.min;
			
			// Adds a zero row for every day strictly between the previous day and this one. For
			// example, a row on day D followed by one on D+3 adds rows for D+1 and D+2.
			if (ymd_prev != null)
			{
				for (;;)
				{
					Date ymd;
					
					ymd = new Date(ymd_prev.getTime());

					Calendar calendar = Calendar.getInstance();
					calendar.setTime(ymd);
					calendar.add(Calendar.DATE, 1); // 1일을 더한다.
					
					if (ymd_now.compareTo(calendar.getTime()) > 0) {
						StatRow rowTemp = new StatRow();
						rowTemp.dateText = dateFormat.format(calendar.getTime());
						rowTemp.timeMillis = calendar.getTime().getTime();
						rowTemp.avg = 0;
						rowTemp.max = 0;
						rowTemp.min = 0;
						dataList.add(rowTemp);
						ymd_prev = calendar.getTime();
					}
					else
						break;
				}
			}
			
			ymd_prev = new Date(ymd_now.getTime());
			dataList.add(row);
		}
		c.close();
		db.database.close();
        
        Date ymd;
        
        // After the last data day, zero rows are appended while the next day's midnight is still
        // before now. If the last row is yesterday, a single row for today is added.
        if(ymd_prev != null)
        {
        	Date today = new Date();
        	ymd = ymd_prev;
        	for (;;)
        	{
        		Calendar calendar = Calendar.getInstance();
        		calendar.setTime(ymd);
        		calendar.add(Calendar.DATE, 1);	// 1일을 더한다.
        		
        		if (today.compareTo(calendar.getTime()) > 0) {
        			StatRow row = new StatRow();
        			row.dateText = dateFormat.format(calendar.getTime());
        			row.timeMillis = calendar.getTime().getTime();
        			row.avg = 0;
        			row.max = 0;
        			row.min = 0;
        			dataList.add(row);
        			ymd = calendar.getTime();
        		}
        		else
        			break;
        	}
        }
        else
		{
			// When no row parsed, there is nothing to plot: the chart is left empty with a toast,
			// and the steps below, which index dataList, are skipped.
			DialogUtils.showToast(getHostActivity(), "데이터가 없습니다.");
			chart.setData(null);
			chart.invalidate();
			return;
		}
        
        // Zero rows for earlier days are prepended before the first row until there are 30. For
        // example, 12 rows gain 18 leading days.
        if(dataList.size() < 30)
        {// 최소 30일 이상 표시
        	for(;dataList.size()<30;)
        	{
        		ymd = new Date(dataList.get(0).timeMillis);
        		Calendar calendar = Calendar.getInstance();
        		calendar.setTime(ymd);
        		calendar.add(Calendar.DATE, -1);	// 하루를 뺀다.
        		
        		StatRow row = new StatRow();
        		row.dateText = dateFormat.format(calendar.getTime());
        		row.timeMillis = calendar.getTime().getTime();
        		row.avg = 0;
        		row.max = 0;
        		row.min = 0;
        		dataList.add(0, row);
        	}
        }
        
        String[] stackLabels = {"AVG", "MAX", "MIN"};
        
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // Builds one data set each for AVG, MAX and MIN. All three use the same x values, and the
        // average is truncated to an int.
        for(int i=0; i<stackLabels.length; ++i)
		{
			ArrayList<Entry> entries = new ArrayList<Entry>();
			
			for(int j=0; j<dataList.size(); ++j)
			{
				StatRow r = dataList.get(j);
				
				int y;
				switch(i){
					case 1: y = r.max; break;
					case 2: y = r.min; break;
					default:y = (int)r.avg; break;
				}
				entries.add(new Entry(dataList.get(j).timeMillis, y));
			}
			LineDataSet set = new LineDataSet(entries, stackLabels[i]);
			set.setLineWidth(2.5f);
			set.setCircleRadius(4f);
			
			set.setValueTextSize(12f);
			int color = chartColors[i%chartColors.length];
			set.setColor(color);
			set.setCircleColor(color);
			
			dataSets.add(set);
		}
		
		((LineDataSet)dataSets.get(0)).enableDashedLine(10f, 10f, 0f);
		((LineDataSet)dataSets.get(0)).setColors(palette);

		// The axis top is 30 above the largest value, so a maximum of 410 gives 440. The minimum
		// is 0 unless nMinA is at least 30.
		AxisBase rightAxis = chart.getAxisRight();
		rightAxis.setAxisMaximum(nMaxA + 30);
		rightAxis.setAxisMinimum(nMinA<30?0:(nMinA-30));
		
		LineData sData = new LineData(dataSets);
		chart.setData(sData);
		chart.setVisibleXRange(dataList.get(0).timeMillis / 1000f, dataList.get(dataList.size()-1).timeMillis / 1000f);
		// Scrolls the view to the newest day, which is today after the trailing fill.
		chart.moveViewTo(dataList.get(dataList.size()-1).timeMillis, 0, YAxis.AxisDependency.LEFT);
		chart.invalidate();
	}
	
	
	@Override
	public void onClick(View view)
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
	}
}
