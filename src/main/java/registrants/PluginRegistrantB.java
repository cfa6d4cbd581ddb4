/*
 * A registrant type that adds no members to RegistrantService.
 */
package registrants;

import services.RegistrantService;

public final class PluginRegistrantB implements RegistrantService {
}
