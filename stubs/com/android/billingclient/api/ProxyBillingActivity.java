package com.android.billingclient.api;

import android.app.Activity;

/** Stand-in (Play Billing is not rebuilt): the activity that shows Play's purchase screen; never started here. */
public class ProxyBillingActivity extends Activity {
}
