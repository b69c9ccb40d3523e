// Stand-in for the chart library's value formatter: turns an axis or point value into label text.
package l5;

public abstract class c_2 {
    public abstract String a(float value);
}
