package unnamed;

/** The Retrofit service of the mock-exam analysis, under the service host's /jamanalysis/android/ path. */
public interface JamAnalysisApi {
}
