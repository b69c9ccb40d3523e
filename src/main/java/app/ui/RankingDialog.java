/*
 * Shows the score ranking in a dialog. onCreate reads every GameInfo row ordered by score, keeps
 * the top ten plus any row whose date equals the one given, and copies them into RankingAdapter.
 * The adapter binds each record to a recycled row layout and highlights rows with that date. The
 * clear button opens a confirm dialog with AnimateOrClearRunnable as its positive action.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.data.GameDatabase;
import app.data.RankRecord;
import app.ui2.DialogUtils;
import dorsalia.kim.hanme_eng.R;

public class RankingDialog extends Dialog implements View.OnClickListener {

    public final RankingAdapter adapter;
    public final String date;
    /**
     * Filled in onCreate, then copied into the adapter's items, which getView reads instead of
     * this list.
     */
    public ArrayList<RankRecord> rows;

    public RankingDialog(Context context, String date) {
        super(context);
        rows = new ArrayList<>();
        adapter = new RankingAdapter(context);
        this.date = date;
    }

    /**
     * ダイアログ生成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトル無し
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ダイアログメインメニュー生成。
        setContentView(R.layout.dialog_game_over);

        // ダイアログ初期サイズ設定。
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            int width;
            // The width is 99% of the screen width; a 1080 px screen gives 1069.
            width = (int) ((DialogUtils.getScreenWidth(this.getContext())) * 0.99);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
        }

        // listview設定開始
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // listview設定完了


        // ランキングデータ登録開始-------------------------
        // ランキングリスト
        rows.clear();
        // Highest score comes first. Equal scores go by earlier f_date, since "yyyy-MM-dd
        // HH:mm:ss" strings sort as text in time order.
        String query = String.format("select %s, %s, %s, %s, %s from %s order by %s desc, %s asc;",
                "f_name", "f_level", "f_score", "f_speed",
                "f_date", "GameInfo", "f_score", "f_date");
        GameDatabase sqLiteHelper = new GameDatabase(this.getContext());
        sqLiteHelper.open(false);
        Cursor cursor = sqLiteHelper.query(query);
        int rank = 1;
        while (cursor.moveToNext()) {
            RankRecord record = new RankRecord();
            record.name = DialogUtils.getStringColumn(cursor, "f_name");
            record.level = DialogUtils.getIntColumn(cursor, "f_level");
            record.score = DialogUtils.getIntColumn(cursor, "f_score");
            record.speed = DialogUtils.getIntColumn(cursor, "f_speed");
            record.date = DialogUtils.getStringColumn(cursor, "f_date");
            // rank counts position in the full sorted list before any filtering, so a kept row
            // outside the top ten still shows its true place.
            record.rank = rank++;

            // 上位10件と今回の記録のみ
            if (rank <= 11 || date.equals(record.date)) {
                // The counter is already one ahead here, so rank <= 11 keeps records ranked 1 to
                // 10. The eleventh row (counter 12) is kept only when its date matches.
                rows.add(record);
            }
        }
        cursor.close();
        sqLiteHelper.database.close();

        // 要素追加
        adapter.items.clear();
        adapter.items.addAll(rows);
        // getView compares each row's date with this value to choose the highlight.
        // notifyDataSetChanged then rebuilds the list from the refilled items.
        adapter.highlightDate = date;

        //　結果通知 update
        adapter.notifyDataSetChanged();
        // ランキングデータ登録完了-------------------------

        // 閉じるボタン、初期化ボタンのEvent Listener
        findViewById(R.id.btn_go_back).setOnClickListener(this);
        findViewById(R.id.btn_data_clear).setOnClickListener(this);
    }

    /**
     * 閉じるボタン、初期化ボタンのEvent Listener
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_go_back) {    //戻るボタン
            this.dismiss();

        } else if (viewId == R.id.btn_data_clear) {   //初期化ボタン
            //-------------------------------------------------------------------------------

            AnimateOrClearRunnable onPositiveAction = new AnimateOrClearRunnable(this);
            // The confirm dialog gets four texts from string resources, this runnable for the
            // positive action and null for the other one.
            DialogUtils.showConfirmDialog(this.getContext(),
                    this.getContext().getString(R.string.txt013),
                    this.getContext().getString(R.string.txt024),
                    this.getContext().getString(R.string.txt025),
                    this.getContext().getString(R.string.txt026),
                    onPositiveAction, null);
        }
    }

    /**
     * getItem and getItemId return null and 0, so rows are reached by position through items.
     */
    public static class RankingAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<RankRecord> items = new ArrayList<>();
        public String highlightDate;
        /**
         * Holds the holder of the row bound last; getView reassigns it on every call.
         */
        public RowHolder holder;

        public RankingAdapter(Context context) {
            this.context = context;

            DialogUtils.pxToDp(context, DialogUtils.getScreenWidth(context));
        }

        /**
         * リスト要素数取得
         *
         * @return 要素数
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * リスト要素を返す
         *
         * @return null
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        /**
         * リスト要素Id
         *
         * @return 0
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * リスト要素取得
         *
         * @return view
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row inflates the layout and stores its six TextViews in a holder set as the
            // view's tag. A recycled row reads that tag instead of searching the layout again.
            if (view == null) {
                holder = new RowHolder();
                // 行のレイアウトディスクリプション(XMl)をメモリに読み込み、そのデータを行のViewとして返す。
                view = LayoutInflater.from(this.context).inflate(R.layout.dialog_game_over_item, viewGroup, false);


                holder.rankText = view.findViewById(R.id.txt_rank);
                holder.nameText = view.findViewById(R.id.txt_name);
                holder.levelText = view.findViewById(R.id.txt_level);
                holder.scoreText = view.findViewById(R.id.txt_score);
                holder.speedText = view.findViewById(R.id.txt_speed);
                holder.dateText = view.findViewById(R.id.txt_date);

                view.setTag(holder);
            } else {
                holder = (RowHolder) view.getTag();
            }
            RankRecord record = items.get(position);
            // Score and speed go through DialogUtils.formatNumber, while rank and level use plain
            // %d.
            holder.rankText.setText(String.format("%d", record.rank));
            holder.nameText.setText(record.name);
            holder.levelText.setText(String.format("%d", record.level));
            holder.scoreText.setText(DialogUtils.formatNumber(record.score));
            holder.speedText.setText(DialogUtils.formatNumber(record.speed));
            holder.dateText.setText(record.date);

            // 背景色
            int color;
            // Rows with the saved date turn yellow. Other rows have no background at even
            // positions and light gray at odd ones. Every branch sets the background, so a
            // recycled row never keeps its old color.
            if (highlightDate.equals(record.date)) {
                color = Color.rgb(255, 255, 0);
                view.setBackgroundColor(color);
            } else if (position % 2 == 0) {
                view.setBackground(null);
            } else {
                color = Color.rgb(244, 244, 244);
                view.setBackgroundColor(color);
            }

            return view;
        }

        public static class RowHolder {
            public TextView rankText;   //順位
            public TextView nameText;   //ユーザ名
            public TextView levelText;  //level
            public TextView scoreText;  //得点
            public TextView speedText;  //速度
            public TextView dateText;   //日付
        }

    }


}
