/*
 * Holds one question and reply. typingCount and typingTime keep the given values only when reply
 * equals question exactly, and otherwise stay 0. A null question throws NullPointerException at
 * equals.
 */
package app.data;

public class StudyAnswer {
    public String question;
    public String reply;
    public int typingCount;
    public long typingTime;
    public StudyAnswer(String question,String reply,int typingCount,long typingTime) {
        this.question = "";
        this.reply = "";
        this.typingCount = 0;
        this.typingTime = 0;
        this.question = question;
        this.reply = reply;
        if(question.equals(reply)) {
            this.typingCount = typingCount;
            this.typingTime = typingTime;
        }
    }
}
