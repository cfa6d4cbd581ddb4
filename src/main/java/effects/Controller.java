package effects;

public interface Controller {
    /**
     * Applies one operation; DefaultController does it within its own container.
     */
    void apply(Operation operation);
}
