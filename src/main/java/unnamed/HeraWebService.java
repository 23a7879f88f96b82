package unnamed;

/** The Retrofit service of the web app host that {@link HeraWebApi} picks. */
public interface HeraWebService {
}
