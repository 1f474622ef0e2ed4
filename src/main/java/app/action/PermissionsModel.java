package app.action;

/** The last answer to a permission request that the activity received. */
public final class PermissionsModel {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    /**
     * The arrays are kept as given, not copied, and pair up by index: grantResults[i] answers
     * permissions[i].
     */
    public PermissionsModel(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
