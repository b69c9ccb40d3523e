// Stand-in for the chart library's value-selection listener.
package q5;

public interface d_2 {
    /** A point was selected. */
    void h(k5.f_2 e, m5.b_2 h);

    /** The selection was cleared. */
    void e();
}
