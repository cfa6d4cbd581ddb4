package urllauncher;

import java.util.Map;

/**
 * The app's side of the UrlLauncherApi channels.
 */
public interface UrlLauncherHandler {
    Boolean canLaunchUrl(String url);

    Boolean launchUrl(String url, Map headers);

    /**
     * allowCustomTab arrives as the second list item, headers as the third.
     */
    Boolean openUrlInApp(String url, Boolean allowCustomTab, Map headers);

    Boolean supportsCustomTabs();

    void closeWebView();
}
