// Stand-in for the ads SDK's native ad image type.
package c2;

public class c_2 {
}
