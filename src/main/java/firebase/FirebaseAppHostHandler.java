package firebase;

/**
 * The app's side of the FirebaseAppHostApi channels.
 */
public interface FirebaseAppHostHandler {
    /**
     * enabled is boxed, so a null decoded argument arrives as null.
     */
    void setAutomaticDataCollectionEnabled(String app, Boolean enabled);

    void setAutomaticResourceManagementEnabled(String app, Boolean enabled);

    void delete(String app);
}
