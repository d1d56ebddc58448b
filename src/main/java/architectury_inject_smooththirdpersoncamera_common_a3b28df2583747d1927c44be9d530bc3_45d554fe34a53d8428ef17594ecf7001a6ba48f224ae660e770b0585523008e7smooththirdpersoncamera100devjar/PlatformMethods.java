/*
 * Reports a fixed platform name: getCurrentTarget always returns the literal "forge", whatever the
 * run-time environment.
 */
package architectury_inject_smooththirdpersoncamera_common_a3b28df2583747d1927c44be9d530bc3_45d554fe34a53d8428ef17594ecf7001a6ba48f224ae660e770b0585523008e7smooththirdpersoncamera100devjar;

public final class PlatformMethods {
    /**
     * {@return the current target platform}
     */
    public static String getCurrentTarget() {
        return "forge";
    }
}
