// Stand-in for the chart library's highlight type: the point a selection refers to.
package m5;

public class b_2 {
}
