/*
 * The mapping is pure arithmetic with no table, so type 1 gives 0 and lower types give negative
 * results.
 */
package types;

/**
 * Maps a falling word's type to GameView's item message.
 */
public class WordTypeBuilderBridge {
    /**
     * Type n gives item n - 1: 2 group, 3 all clear, 4 rebuild, 5 fast, 6 slow, 7 stop. Type 8
     * (hidden) is handled by GameView before this is called, so item 7 is never reached.
     */
    public static int BuiderItemType(int type) {
        return type - 1;
    }
}
