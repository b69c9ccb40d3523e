/*
 * Draws a line chart of the daily sum of f_typing_cnt from StudyInfo, with two checkboxes that
 * choose which f_type rows are summed and whose states are kept in preferences. onCreateView
 * restores the checkboxes, styles the chart and its axes, then calls refreshChart. Each accepted
 * checkbox change saves its state and calls refreshChart again. refreshChart queries the database
 * and turns each row into a CountDayEntry at that day's midnight. It then fills missing days with
 * zero up to the present, pads the front to 30 days, and sets the data, axis maximum and
 * granularity from the largest daily count.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.data.GameDatabase;
import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;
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

/**
 * Daily typing-count chart. Checkbox 1 keeps rows with f_type 0 and checkbox 2 keeps f_type 1; one
 * of them always stays checked.
 */
public class CountStatsFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnChartValueSelectedListener, CompoundButton.OnCheckedChangeListener {

    public Context context;

    /**
     * State is saved under pref_statistics3_chk1 and restored in onCreateView.
     */
    public CheckBox typeOneCheck;

    /**
     * State is saved under pref_statistics3_chk2 and restored in onCreateView.
     */
    public CheckBox typeTwoCheck;

    public LineChart chart;

    public Typeface typeface;

    /**
     * Copies the first three chartColors; refreshChart reads only colors[0]. chartColors is
     * static, so it is already filled when the class loads, before this instance field reads it.
     */
    public final int[] colors = new int[] {
            chartColors[0],
            chartColors[1],
            chartColors[2]
    };

    /**
     * Five colors; refreshChart hands the whole array to the count line through setColors.
     */
    public static final int[] chartColors = new int[]{
            Color.rgb(37, 228, 131),
            Color.rgb(0, 0, 255),
            Color.rgb(250, 155, 42),
            Color.rgb(140, 234, 255),
            Color.rgb(255, 140, 157)
    };

    /**
     * One point of the chart: a day and its summed typing count, built either from a query row or
     * as a zero-count filler for a day with no row.
     */
    public static class CountDayEntry {
        /**
         * Midnight of the day in the default time zone, parsed or produced by the yyyy-MM-dd
         * formatter; used as the chart's x value.
         */
        public long timeMillis;

        /**
         * Day as yyyy-MM-dd text; for query rows it is the raw f_ymd value.
         */
        public String date;

        public long count;
    }

    public CountStatsFragment()
    {
    }

    /**
     * Stores the context for getHostActivity to use when getActivity() returns null.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the host activity, so it relies on onAttach having run; the loaded font is applied
        // to both axes.
        typeface = Typeface.createFromAsset(getHostActivity().getAssets(), "OpenSans-Light.ttf");

        View root = inflater.inflate(R.layout.activity_statistics_fragment3, container, false);

        typeOneCheck = root.findViewById(R.id.chk1);
        typeTwoCheck = root.findViewById(R.id.chk2);
        // Both states default to true, so a first visit sums both f_type values together.
        boolean chk1 = PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics3_chk1", true);
        boolean chk2 = PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics3_chk2", true);
        typeOneCheck.setChecked(chk1);
        typeTwoCheck.setChecked(chk2);
        // Listeners are attached only after the saved states are applied, so restoring them
        // neither rewrites the preferences nor calls refreshChart before chart is assigned.
        typeOneCheck.setOnCheckedChangeListener(this);
        typeTwoCheck.setOnCheckedChangeListener(this);

        chart = root.findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawGridBackground(false);

        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDragXEnabled(true);
        // Turns horizontal zoom back on after setScaleEnabled(false) above switched off both axes;
        // vertical zoom stays off.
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
        // Asks for about seven labels; the formatter below turns each x value, a millisecond
        // timestamp, into MM/dd.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter()
        {
            public final SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.KOREA);

            @Override
            public String getFormattedValue(float value) {
                // A midnight held in the float may round to just before it; one step forward
                // lands it on its own day.
                return format.format(new Date((long) value + (long) Math.ulp(value)));
            }
        });

        // Values are drawn against the right axis only.
        chart.getAxisLeft().setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setTextColor(Color.RED);
        // Initial range; refreshChart replaces the maximum with the largest daily count whenever
        // there is data.
        rightAxis.setAxisMaximum(500f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.H = false;
        // Also replaced in refreshChart, by a value derived from the maximum.
        rightAxis.setGranularity(100f);

        rightAxis.q = true;
        rightAxis.s = false;
        rightAxis.r = true;

        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value)
            {
                // Counts are whole numbers, so casting drops any fraction from the label.
                return String.format("%d", (int) value);
            }
        });

        chart.animateXY(2000, 2000);

        // Runs last because it reads both checkboxes and writes into chart, all assigned above.
        refreshChart();

        return root;
    }

    @Override
    public void onClick(View v) {
    }

    public androidx.fragment.app.FragmentActivity getHostActivity() {
        androidx.fragment.app.FragmentActivity ac = getActivity();
        // The fallback cast throws if the attached context is not a FragmentActivity.
        if (ac == null) ac = (androidx.fragment.app.FragmentActivity)context;
        return ac;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Keeps one box checked, saves the new state and redraws. Unchecking the only checked box
     * calls setChecked(true) on it. That re-enters this method with isChecked true, which saves
     * true and calls refreshChart, and the outer call then shows the toast and returns. Any other
     * change is saved under the box's own key before the chart is rebuilt.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 둘중의 하나는 체크해야 한다.
        int viewId = buttonView.getId();

        // Only an uncheck can break the rule; the isChecked reads below already see the new state,
        // so the box that fired this call reads false.
        if (!isChecked) {
            boolean chk1 = typeOneCheck.isChecked();
            boolean chk2 = typeTwoCheck.isChecked();

            if (viewId == R.id.chk1 && !chk2) {
                typeOneCheck.setChecked(true);
                DialogUtils.showToast(getHostActivity(), getString(R.string.txt038));
                return;
            }
            if (viewId == R.id.chk2 && !chk1) {
                typeTwoCheck.setChecked(true);
                DialogUtils.showToast(getHostActivity(), getString(R.string.txt038));
                return;
            }
        }

        if (viewId == R.id.chk1)
            PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics3_chk1", isChecked);
        else if (viewId == R.id.chk2)
            PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics3_chk2", isChecked);

        refreshChart();
    }

    /**
     * Rebuilds the chart from the database on each call: clears it, sums counts per day for the
     * checked types, fills gaps, and either sets new data or, when no row parses, shows a toast
     * and sets no data.
     */
    public void refreshChart() {
        chart.clear();

        boolean chk1 = typeOneCheck.isChecked();
        boolean chk2 = typeTwoCheck.isChecked();

        String sql = null;
        // Each branch groups StudyInfo rows by the leading part of f_study_id, taken as the day,
        // and sums f_typing_cnt under the alias f_typing_time. The single-box branches add a
        // filter on f_type.
        if (chk1 && chk2)
            sql = String.format("select substr(%s, 0, 11) as f_ymd, sum(%s) as f_typing_time from %s group by substr(%s, 0, 11)",
                    "f_study_id", "f_typing_cnt", "StudyInfo", "f_study_id");
        else if (chk1)
            sql = String.format("select substr(%s, 0, 11) as f_ymd, sum(%s) as f_typing_time from %s where %s = 0 group by substr(%s, 0, 11)",
                    "f_study_id", "f_typing_cnt", "StudyInfo", "f_type", "f_study_id");
        else if (chk2)
            sql = String.format("select substr(%s, 0, 11) as f_ymd, sum(%s) as f_typing_time from %s where %s = 1 group by substr(%s, 0, 11)",
                    "f_study_id", "f_typing_cnt", "StudyInfo", "f_type", "f_study_id");

        // The database is opened for each refresh; the cursor and the connection are closed once
        // all rows are read.
        GameDatabase db = new GameDatabase(getHostActivity());
        db.open(false);
        Cursor cursor = db.query(sql);


        // Parsing and formatting use the default time zone, the same one the Calendar instances
        // below use, so filler days land on the same midnights as parsed rows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        Date zeroDate = null;

        ArrayList<CountDayEntry> list = new ArrayList<>();

        // Both start at 0; maxValue later sets the axis maximum and granularity.
        long maxValue = 0, minValue = 0;
        Date prevDate = null;
        while (cursor.moveToNext()) {
            CountDayEntry e = new CountDayEntry();
            e.date = DialogUtils.getStringColumn(cursor, "f_ymd");
            e.count = DialogUtils.getLongColumn(cursor, "f_typing_time");

            // A row whose day text does not parse is logged and skipped, so it adds no point and
            // does not move prevDate.
            try {
                zeroDate = sdf.parse(e.date);
            } catch (ParseException e1) {
                e1.printStackTrace();
                zeroDate = null;
            }

            if (zeroDate == null)
                continue;

            e.timeMillis = zeroDate.getTime();
            long value = e.count;
            if (maxValue < value) maxValue = value;
            if (minValue > value) minValue = value;

            // Fills each day strictly between the previous row's day and this one with a zero
            // entry; rows for day D and D+3 insert D+1 and D+2 before D+3. Rows must come in
            // ascending day order; a row not later than its predecessor inserts nothing.
            if (prevDate != null) {
                Date tmp = new Date(prevDate.getTime());
                for (; ; ) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(tmp);
                    cal.add(Calendar.DATE, 1);

                    if (zeroDate.compareTo(cal.getTime()) > 0) {
                        CountDayEntry ee = new CountDayEntry();
                        ee.date = sdf.format(cal.getTime());
                        ee.timeMillis = cal.getTime().getTime();
                        ee.count = 0;
                        list.add(ee);

                        tmp = cal.getTime();
                    } else
                        break;
                }
            }
            // Marks this day as the start of the next gap fill.
            prevDate = new Date(zeroDate.getTime());

            list.add(e);
        }

        cursor.close();
        // Closes the underlying database directly, after the cursor.
        db.database.close();

        // prevDate is null only when no row parsed, which leads to the no-data branch below.
        if (prevDate != null) {
            // Appends zero days after the last row while each next midnight is earlier than now,
            // so today is included. With the last row three days back, the two days between and
            // today are added.
            Date nowDate = new Date();
            Date tmp = new Date(prevDate.getTime());
            for (; ; ) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(tmp);
                cal.add(Calendar.DATE, 1);

                if (nowDate.compareTo(cal.getTime()) > 0) {
                    CountDayEntry ee = new CountDayEntry();
                    ee.date = sdf.format(cal.getTime());
                    ee.timeMillis = cal.getTime().getTime();
                    ee.count = 0;
                    list.add(ee);

                    tmp = cal.getTime();
                } else
                    break;
            }

            // Prepends zero days before the earliest entry until the list holds 30; longer lists
            // stay as they are. A single row for today yields 29 earlier zero days in front of it.
            while (list.size() < 30) {
                Calendar calendar = Calendar.getInstance();
                Date d = new Date(list.get(0).timeMillis);
                calendar.setTime(d);
                calendar.add(Calendar.DATE, -1);

                CountDayEntry ee = new CountDayEntry();
                ee.date = sdf.format(calendar.getTime());
                ee.timeMillis = calendar.getTime().getTime();
                ee.count = 0;
                list.add(0, ee);
            }

            String[] labels = new String[]{"Count"};

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            {
                ArrayList<Entry> values = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    double val = (double) list.get(i).count;
                    // The x value is the day's millisecond timestamp held as a float, which the
                    // x-axis formatter turns back into MM/dd.
                    values.add(new Entry(list.get(i).timeMillis, (int)val));
                }

                LineDataSet d = new LineDataSet(values, labels[0]);
                d.setLineWidth(2.5f);
                d.setCircleRadius(4f);

                // This single color is replaced by setColors(chartColors) after the block.
                int color = colors[0];
                d.setColor(color);
                d.setCircleColor(color);
                d.setValueTextSize(12f);

                d.setValueFormatter(new ValueFormatter(){
                    @Override
                    public String getFormattedValue(float value)
                    {
                        return String.format("%d", (int) value);
                    }
                });

                dataSets.add(d);
            }

            ((LineDataSet)dataSets.get(0)).enableDashedLine(10f, 10f, 0f);
            ((LineDataSet)dataSets.get(0)).setColors(chartColors);

            AxisBase rightAxis = chart.getAxisRight();
            // Overrides the 500 set in onCreateView with the largest daily count.
            rightAxis.setAxisMaximum(maxValue);

            LineData data = new LineData(dataSets);

            // add data to line chart
            chart.setData(data);
            // Passes the first and last timestamps divided by 1000 to setVisibleXRange, then
            // scrolls so the newest day is in view.
            chart.setVisibleXRange(list.get(0).timeMillis / 1000f, list.get(list.size() - 1).timeMillis / 1000f);
            chart.moveViewTo(list.get(list.size() - 1).timeMillis, 0, YAxis.AxisDependency.LEFT);

            // A quarter of the maximum rounded down to a multiple of 10 by integer division:
            // maxValue 1234 gives 308, then 30, then 300; any maximum below 40 gives 0.
            rightAxis.setGranularity((maxValue / 4) / 10 * 10);
        } else {
            DialogUtils.showToast(getHostActivity(), "데이터가 없습니다.");
            chart.setData(null);
        }

        // Redraws in both branches.
        chart.invalidate();
    }
}
