// Stand-in for the chart library's x axis.
package j5;

public class h_2 extends a_2 {
}
