// Stand-in for the component SDK's dependency scope type.
package x4;

public interface e_2 {
}
