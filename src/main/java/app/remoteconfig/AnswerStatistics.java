package app.remoteconfig;

/**
 * The statistics service is not rebuilt: each report is logged as it would be sent.
 */
public class AnswerStatistics {

    public static void activate() {
        Logger.log("AnswerStatistics", "activate");
    }

    public static void onQuestionShow(int index, String questionId, String musicId) {
        Logger.log("AnswerStatistics", "onQuestionShow index=" + index + " question_id=" + questionId + " music_id=" + musicId);
    }
}
