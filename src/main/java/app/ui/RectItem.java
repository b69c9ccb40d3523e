package app.ui;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class RectItem implements Parcelable {
    public String name;
    public Rect bounds; // 領域
    public int rank;

    /**
     * Parcel より名前、Rect 位置情報と rank を読み込み
     */
    public RectItem(Parcel parcel) {
        // Reads the fields in the same order writeToParcel writes them: name, bounds, then rank.
        name = parcel.readString();
        bounds = parcel.readParcelable(Rect.class.getClassLoader());
        rank = parcel.readInt();
    }

    public RectItem(String name, int left, int top, int width, int height, int rank) {
        this.name = name;
        // Stored as edges, so width 40 and height 20 at (10, 5) give Rect(10, 5, 50, 25).
        bounds = new Rect(left, top, left + width, top + height);
        this.rank = rank;
    }

    /**
     * Creator
     */
    public static final Creator<RectItem> CREATOR = new Creator<RectItem>() {
        @Override
        public RectItem createFromParcel(Parcel in) {
            return new RectItem(in);
        }

        @Override
        public RectItem[] newArray(int size) {
            return new RectItem[size];
        }
    };

    /**
     * コンテンツの中の特殊データを表すフラグを返します
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel に名前、Rect 位置と rank を書き込み
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeParcelable(bounds, i);
        parcel.writeInt(rank);
    }
}
