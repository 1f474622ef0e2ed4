package androidx.fragment.app;

import app.session.ServiceHub;

/** Stand-in for the Mixpanel People identify call, under the obfuscated name App.kt calls. */
public final class m_2 {
    private m_2() {
    }

    public static void a(ServiceHub.People people, String distinctId) {
        people.identifiedAs = distinctId;
    }
}
