/*
 * Draws a line chart of daily typing time in seconds, summed from f_typing_time in StudyInfo, with
 * two persisted checkboxes that choose which f_type rows count. onCreateView restores the
 * checkboxes, sets up the chart, then calls refreshChart. Each accepted checkbox change stores its
 * state and calls refreshChart again. refreshChart reads one row per day, converts each sum to
 * seconds, and places it at that day's midnight as a TimeDayEntry. It inserts zero days for gaps
 * and up to the present, pads the front to 30 days, and derives the axis maximum and granularity
 * from the largest value.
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
 * Daily typing-time chart. The two checkboxes filter rows by f_type 0 and 1, and at least one of
 * them always stays checked.
 */
public class TimeStatsFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnChartValueSelectedListener, CompoundButton.OnCheckedChangeListener {

    public Context context;

    /**
     * Persisted under pref_statistics2_chk1 and applied in onCreateView.
     */
    public CheckBox typeOneCheck;

    /**
     * Persisted under pref_statistics2_chk2 and applied in onCreateView.
     */
    public CheckBox typeTwoCheck;

    public LineChart chart;

    public Typeface typeface;

    /**
     * First three of the static chartColors, which exist before this instance field is built; only
     * colors[0] is read, for the line and its circles.
     */
    public final int[] colors = new int[] {
            chartColors[0],
            chartColors[1],
            chartColors[2]
    };

    public static final int[] chartColors = new int[]{
            Color.rgb(37, 228, 131),
            Color.rgb(0, 0, 255),
            Color.rgb(250, 155, 42),
            Color.rgb(140, 234, 255),
            Color.rgb(255, 140, 157)
    };

    /**
     * A day and its typing time in whole seconds, either from a query row or a zero filler for a
     * day without one.
     */
    public static class TimeDayEntry {
        /**
         * Midnight of the day in the default time zone; becomes the point's x value.
         */
        public long timeMillis;

        public String date;

        /**
         * Daily sum divided by 1000, truncated toward zero.
         */
        public long seconds;
    }

    public TimeStatsFragment()
    {
    }

    /**
     * Keeps the attached context so getHostActivity can fall back to it when getActivity() returns null.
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
        // Depends on the host activity, so onAttach must have run first.
        typeface = Typeface.createFromAsset(getHostActivity().getAssets(), "OpenSans-Light.ttf");

        View root = inflater.inflate(R.layout.activity_statistics_fragment2, container, false);

        typeOneCheck = root.findViewById(R.id.chk1);
        typeTwoCheck = root.findViewById(R.id.chk2);
        // Default true for both, so at first both f_type values are summed.
        boolean chk1 = PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics2_chk1", true);
        boolean chk2 = PreferenceHelper.getBoolean2(getHostActivity(), "pref_statistics2_chk2", true);
        typeOneCheck.setChecked(chk1);
        typeTwoCheck.setChecked(chk2);
        // Attached after setChecked so restoring saved states neither stores them again nor
        // triggers refreshChart before chart is set.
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
        // Unlike the count chart, horizontal zoom stays off as well, so the view moves only by
        // dragging.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        Legend l = chart.getLegend();
        l.i = 1;
        l.h = 2;
        l.j = 1;
        l.k = false;
        l.setFormSize(10f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.BLACK);
        // About seven labels; each x value is a millisecond timestamp shown as MM/dd by the
        // formatter below.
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

        // Only the right axis carries values.
        chart.getAxisLeft().setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(typeface);
        rightAxis.setTextColor(Color.RED);
        // Only the minimum is fixed here; refreshChart sets the maximum from the largest daily
        // seconds value.
        rightAxis.setAxisMinimum(0f);
        rightAxis.H = false;
        // Replaced in refreshChart by a value derived from the maximum.
        rightAxis.setGranularity(100f);

        rightAxis.q = true;
        rightAxis.s = false;
        rightAxis.r = true;

        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis labels carry a unit suffix; point labels in refreshChart show bare numbers.
                return String.format("%d sec", (int) value);
            }
        });

        chart.animateXY(2000, 2000);

        // Must come after the checkboxes and chart are assigned, since refreshChart reads and
        // writes them.
        refreshChart();

        return root;
    }

    @Override
    public void onClick(View v) {
    }

    public androidx.fragment.app.FragmentActivity getHostActivity() {
        androidx.fragment.app.FragmentActivity ac = getActivity();
        // Assumes the stored context is a FragmentActivity; any other type makes this cast throw.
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
     * Refuses an uncheck that would leave no box checked, otherwise stores the state and redraws.
     * The refused box is set checked again, which re-enters this method with isChecked true; that
     * inner call stores true and calls refreshChart, and the outer call then shows the toast and
     * returns.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 둘중의 하나는 체크해야 한다.
        int viewId = buttonView.getId();

        // Checking a box can never leave both unchecked, so only unchecks are tested; the
        // isChecked reads see this change already applied.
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
            PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics2_chk1", isChecked);
        else if (viewId == R.id.chk2)
            PreferenceHelper.putBoolean(getHostActivity(), "pref_statistics2_chk2", isChecked);

        refreshChart();
    }

    /**
     * Clears the chart, queries per-day sums for the checked types, fills missing days with zero
     * and sets the new data; with no parsable row it shows a toast and sets no data.
     */
    public void refreshChart() {
        chart.clear();

        boolean chk1 = typeOneCheck.isChecked();
        boolean chk2 = typeTwoCheck.isChecked();

        String sql = null;
        // Groups rows by the leading part of f_study_id as the day and sums f_typing_time; with
        // one box checked the rows are filtered on f_type 0 or 1.
        if (chk1 && chk2)
            sql = String.format("select substr(%s, 0, 11) as f_ymd, sum(%s) as f_typing_time from %s group by substr(%s, 0, 11)",
                    "f_study_id", "f_typing_time", "StudyInfo", "f_study_id");
        else if (chk1)
            sql = String.format("select substr(%s, 0, 11) as f_ymd, sum(%s) as f_typing_time from %s where %s = 0 group by substr(%s, 0, 11)",
                    "f_study_id", "f_typing_time", "StudyInfo", "f_type", "f_study_id");
        else if (chk2)
            sql = String.format("select substr(%s, 0, 11) as f_ymd, sum(%s) as f_typing_time from %s where %s = 1 group by substr(%s, 0, 11)",
                    "f_study_id", "f_typing_time", "StudyInfo", "f_type", "f_study_id");

        // A fresh database object is opened per refresh and closed once the cursor is read.
        GameDatabase db = new GameDatabase(getHostActivity());
        db.open(false);
        Cursor cursor = db.query(sql);


        // Default time zone for parsing, matching the Calendar instances used for filler days, so
        // every entry sits on a midnight of the same zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        Date zeroDate = null;

        ArrayList<TimeDayEntry> list = new ArrayList<>();

        // Both start at 0; maxValue feeds the axis maximum and granularity below.
        long maxValue = 0, minValue = 0;
        Date prevDate = null;
        while (cursor.moveToNext()) {
            TimeDayEntry e = new TimeDayEntry();
            e.date = DialogUtils.getStringColumn(cursor, "f_ymd");
            // Integer division turns the summed value into seconds, so 95500 becomes 95 and 999
            // becomes 0.
            e.seconds = DialogUtils.getLongColumn(cursor, "f_typing_time") / 1000;

            // Unparsable day text is logged and the row skipped, leaving prevDate unchanged.
            try {
                zeroDate = sdf.parse(e.date);
            } catch (ParseException e1) {
                e1.printStackTrace();
                zeroDate = null;
            }

            if (zeroDate == null)
                continue;

            e.timeMillis = zeroDate.getTime();
            long value = e.seconds;
            if (maxValue < value) maxValue = value;
            if (minValue > value) minValue = value;

            // Inserts a zero entry for each day strictly between the previous parsed day and this
            // one: days D and D+2 insert only D+1. Requires ascending day order from the query; an
            // out-of-order row inserts nothing.
            if (prevDate != null) {
                Date tmp = new Date(prevDate.getTime());
                for (; ; ) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(tmp);
                    cal.add(Calendar.DATE, 1);

                    if (zeroDate.compareTo(cal.getTime()) > 0) {
                        TimeDayEntry ee = new TimeDayEntry();
                        ee.date = sdf.format(cal.getTime());
                        ee.timeMillis = cal.getTime().getTime();
                        ee.seconds = 0;
                        list.add(ee);

                        tmp = cal.getTime();
                    } else
                        break;
                }
            }
            // Becomes the start of the next gap fill.
            prevDate = new Date(zeroDate.getTime());

            list.add(e);
        }

        cursor.close();
        // Closes the database held by GameDatabase after the cursor.
        db.database.close();

        // Null only when no row parsed; that case takes the no-data branch.
        if (prevDate != null) {
            // Adds zero days after the last row while each next midnight is before now, which
            // includes today; a last row two days back adds yesterday and today.
            Date nowDate = new Date();
            Date tmp = new Date(prevDate.getTime());
            for (; ; ) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(tmp);
                calendar.add(Calendar.DATE, 1);

                if (nowDate.compareTo(calendar.getTime()) > 0) {
                    TimeDayEntry ee = new TimeDayEntry();
                    ee.date = sdf.format(calendar.getTime());
                    ee.timeMillis = calendar.getTime().getTime();
                    ee.seconds = 0;
                    list.add(ee);

                    tmp = calendar.getTime();
                } else
                    break;
            }

            // Adds zero days in front of the earliest entry until there are 30; with 12 entries it
            // prepends 18.
            while (list.size() < 30) {
                Calendar calendar = Calendar.getInstance();
                Date d = new Date(list.get(0).timeMillis);
                calendar.setTime(d);
                calendar.add(Calendar.DATE, -1);

                TimeDayEntry ee = new TimeDayEntry();
                ee.date = sdf.format(calendar.getTime());
                ee.timeMillis = calendar.getTime().getTime();
                ee.seconds = 0;
                list.add(0, ee);
            }

            String[] labels = new String[]{"Seconds"};

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            {
                ArrayList<Entry> values = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    long val = list.get(i).seconds;
                    // The day's millisecond timestamp is the x value, held as a float; the x-axis
                    // formatter maps it back to MM/dd.
                    values.add(new Entry(list.get(i).timeMillis, (int)val));
                }

                LineDataSet d = new LineDataSet(values, labels[0]);
                d.setLineWidth(2.5f);
                d.setCircleRadius(4f);

                // Line and circles keep this single color; no setColors call follows, unlike the
                // count chart.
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

            AxisBase rightAxis = chart.getAxisRight();
            // The axis top equals the largest daily seconds value.
            rightAxis.setAxisMaximum(maxValue);

            LineData data = new LineData(dataSets);

            chart.setData(data);
            // Hands the first and last timestamps divided by 1000 to setVisibleXRange, then
            // scrolls to the newest day.
            chart.setVisibleXRange(list.get(0).timeMillis / 1000f, list.get(list.size() - 1).timeMillis / 1000f);
            chart.moveViewTo(list.get(list.size() - 1).timeMillis, 0, YAxis.AxisDependency.LEFT);

            // Integer division rounds a quarter of the maximum down to a multiple of 10: 1234
            // gives 308, 30, then 300; any maximum below 40 gives 0.
            rightAxis.setGranularity((maxValue / 4) / 10 * 10);
        } else {
            DialogUtils.showToast(getHostActivity(), "데이터가 없습니다.");
            chart.setData(null);
        }

        // Redraw runs for both data and no-data outcomes.
        chart.invalidate();
    }
}
