// Stand-in for the ads SDK's object wrapper type: an opaque handle around any object.
package c3;

public interface a_2 {
}
