/*
 * Holds a fixed table of eight int values as a shared static array.
 */
package app.ui;

public final class ThemeAttrs {
    public static final int[] attrs = {2130969350, 2130969353, 2130969400, 2130969401, 2130969421, 2130969545, 2130969550,
            2130969551};
}
