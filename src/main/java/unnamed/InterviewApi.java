package unnamed;

/** The Retrofit service of the interview pages, under keapi's /interview/android/ path. */
public interface InterviewApi {
}
