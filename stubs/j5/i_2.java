// Stand-in for the chart library's y axis, on the left or right side of the chart.
package j5;

public class i_2 extends j5.a_2 {
    public enum a_2 { LEFT, RIGHT }

    public i_2(a_2 side) {
    }
}
