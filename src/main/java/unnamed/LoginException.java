package unnamed;

/** Thrown where an action needs a signed-in user and nobody is signed in. */
public class LoginException extends Exception {

    public LoginException() {
        super("not logged in");
    }
}
