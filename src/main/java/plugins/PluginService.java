/*
 * A member-less interface that marks plugin types, implemented by PluginRegistrantA.
 */
package plugins;

public interface PluginService {
}
