// Stand-in for the API SDK's account accessor type.
package w2;

public interface e_2 {
}
