package util;

public class Algorithm {

    /**
     * A stored unread counter as a number. The counters are kept as text, "" until the first
     * message, so "" (and "null") count as 0.
     */
    public static int ConstantlyTotalMessages(String count) {
        return Integer.parseInt(JudgmentType.Judge0(JudgmentType.Judgeempty(count)));
    }
}
