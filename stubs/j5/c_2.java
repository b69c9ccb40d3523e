// Stand-in for the chart library's description label; only its on/off switch is used.
package j5;

public class c_2 extends b_2 {
}
