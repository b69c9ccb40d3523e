/*
 * Plain holder for one ranking row; every field is public and set by callers.
 */
package app.data;

/**
 * One row of the ranking list, read from GameInfo.
 */
public class RankRecord {
    public String name;
    public int level;
    public int score;
    public int speed;
    public String date;
    public int rank;
}
