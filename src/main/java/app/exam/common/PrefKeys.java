/*
 * Holds the current subject as mutable static state and builds every progress preference key by
 * prefixing that subject's name. For example, after setSubjectOne, orderedPositionKey() returns
 * "SUBJECT_ONE_ORDERED_POSITION". Set the subject before reading or writing progress, because
 * switching it changes every key returned afterwards.
 */
package app.exam.common;

/**
 * Preference keys of the current subject, and the mock exam's settings. Home reads the progress
 * keys that practice writes, so each pair of names below is one key.
 */
public class PrefKeys {

    public static final String SUBJECT_ONE = "SUBJECT_ONE";
    public static final String SUBJECT_FOUR = "SUBJECT_FOUR";

    /**
     * 模拟考试：题目数量、总分、时长(分钟)
     */
    public static int questionCount = 50;
    public static int totalCount = 100;
    public static int duration = 45;

    /**
     * Defaults to subject one. DaoManager also reads this field, through isSubjectFour, to pick
     * the question bank.
     */
    public static String subject = SUBJECT_ONE;

    public static void setSubjectOne() {
        subject = SUBJECT_ONE;
    }

    public static void setSubjectFour() {
        subject = SUBJECT_FOUR;
    }

    public static boolean isSubjectFour() {
        return SUBJECT_FOUR.equals(subject);
    }

    public static String sequenceKey() {
        return subject + "_ORDERED_PROGRESS";
    }

    public static String orderedProgressKey() {
        return sequenceKey();
    }

    public static String randomKey() {
        return subject + "_RANDOM_PROGRESS";
    }

    public static String randomProgressKey() {
        return randomKey();
    }

    public static String orderedPositionKey() {
        return subject + "_ORDERED_POSITION";
    }

    public static String randomPositionKey() {
        return subject + "_RANDOM_POSITION";
    }

    public static String seedPrefKey() {
        return subject + "_RANDOM_SEED";
    }

    public static String seedExtraKey() {
        // Unlike the other keys, this one has no subject prefix, so it is the same for both
        // subjects.
        return "EXAMINELIST_RANDOM_SEED";
    }
}
