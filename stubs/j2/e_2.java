// Stand-in for the ads SDK's mediation banner listener.
package j2;

public interface e_2 {
}
