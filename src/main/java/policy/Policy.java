package policy;

/**
 * What is done about a strict-mode violation.
 */
public final class Policy {
}
