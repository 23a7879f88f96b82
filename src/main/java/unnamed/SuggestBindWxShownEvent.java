package unnamed;

/**
 * Bus event posted when the suggestion to bind WeChat is shown, so that the first login screen
 * stops taking WeChat authorizations as logins.
 */
public class SuggestBindWxShownEvent {
}
