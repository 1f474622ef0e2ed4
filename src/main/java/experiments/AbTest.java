package experiments;

/**
 * The A/B test this install takes part in: its name and the variation it was put in (null while
 * none was assigned). Every analytics event carries both.
 */
public final class AbTest {
    private final String name;
    private final Boolean variation;

    public AbTest(String name, Boolean variation) {
        this.name = name;
        this.variation = variation;
    }

    public String getName() {
        return name;
    }

    /**
     * Boolean, not boolean: null is a third state, meaning no variation was assigned.
     */
    public Boolean getVariation() {
        return variation;
    }
}
