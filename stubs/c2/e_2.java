// Stand-in for the ads SDK's custom-template native ad and its loaded/click listener types.
package c2;

public interface e_2 {
    interface a_2 {
    }

    interface b_2 {
    }
}
