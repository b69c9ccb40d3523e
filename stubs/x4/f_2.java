// Stand-in for the component SDK's factory: builds a component from a dependency scope.
package x4;

public interface f_2 {
    Object a(e_2 scope);
}
