package purchase;

/** Stand-in (Play Billing is not rebuilt): BillingFlowParams. */
public final class FlowParams {
    public boolean hasPackageName;
    public Object accountId;
    public Object profileId;
    public Object updateParams;
    public Object skuDetailsList;
    public boolean offerPersonalized;
    public Object productParamsList;
}
