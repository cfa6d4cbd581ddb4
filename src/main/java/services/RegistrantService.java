/*
 * A member-less interface that marks registrant types, implemented by PluginRegistrantB.
 */
package services;

public interface RegistrantService {
}
