/*
 * Sends a decoded argument list to one UrlLauncherHandler method, chosen by the index fixed when
 * the callback was built. Each positional argument is cast to the type its method takes. Indexes 0
 * to 3 return the handler's Boolean, and any other index calls closeWebView and returns null.
 */
package urllauncher;

import channels.PigeonCallback;

import java.util.List;
import java.util.Map;

public final class UrlLauncherCallback extends PigeonCallback<UrlLauncherHandler> {
    public UrlLauncherCallback(UrlLauncherHandler handler, int index) {
        super(handler, index);
    }

    @Override
    protected Object call(List<Object> arguments) {
        switch (index) {
            case 0:
                return handler.canLaunchUrl((String) arguments.get(0));
            case 1:
                return handler.launchUrl((String) arguments.get(0), (Map) arguments.get(1));
            case 2:
                return handler.openUrlInApp((String) arguments.get(0), (Boolean) arguments.get(1),
                        (Map) arguments.get(2));
            case 3:
                return handler.supportsCustomTabs();
            // Every index above 3 comes here, not only 4.
            default:
                handler.closeWebView();
                return null;
        }
    }
}
