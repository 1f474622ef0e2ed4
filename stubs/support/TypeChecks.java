package support;

/** Stand-in (Play Billing is not rebuilt): the library's internal type check and builder marker. */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static void verify(Object value) {
    }
}
