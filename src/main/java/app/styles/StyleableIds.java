package app.styles;

/**
 * Attribute ids of a styleable, in TypedArray index order.
 */
public final class StyleableIds {

    /**
     * The order must not change: each TypedArray index is the position here, so index 3 reads the
     * fourth id.
     */
    public static final int[] attrIds = {
        /*00*/16842948,
        /*01*/16842987,
        /*02*/16842993,
        /*03*/2130968969,
        /*04*/2130968970,
        /*05*/2130968971,
        /*06*/2130968972,
        /*07*/2130968973,
        /*08*/2130969103,
        /*09*/2130969374,
        /*10*/2130969435,
        /*11*/2130969446,
    };
}
