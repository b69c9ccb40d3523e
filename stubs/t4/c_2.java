// Stand-in for a component SDK dependency passed through to v4.b_2 (only its identity is used).
package t4;

public class c_2 {}
