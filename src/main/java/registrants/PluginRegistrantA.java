/*
 * A plugin type that adds no members to PluginService.
 */
package registrants;

import plugins.PluginService;

public final class PluginRegistrantA implements PluginService {
}
