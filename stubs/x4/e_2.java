// Stand-in for the component SDK's dependency scope: looks up the instance provided for a type.
package x4;

public interface e_2 {
    Object a(Class<?> type);
}
