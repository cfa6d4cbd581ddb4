package policy;

public final class Policies {
    public static final Policy defaultPolicy = new Policy();
}
