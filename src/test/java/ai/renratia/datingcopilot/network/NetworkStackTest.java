package ai.renratia.datingcopilot.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.features.companion.model.dto.PromoCodeRequest;
import ai.renratia.datingcopilot.features.overlay.model.dto.Message;

import android.os.Looper;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.billing.state.DeeplinkFetcher;
import app.network.AddAutoOpenAppAction;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.PromoCodeAction;
import app.network.RequestBuilder;
import app.network.SendFeedbackAction;
import backend.BackendStandIn;
import base.ActionDispatcher;
import components.AppComponents;
import replies.FetchRepliesAction;

/** The app's network stack against the backend stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        // The backend is stopped first, then its property is cleared, so no later test reads the
        // value this run left behind.
        backend.stop();
        System.clearProperty(BackendStandIn.PROPERTY);
    }

    /** Runs the main looper until the dispatcher's task has ended. */
    private static void await(ActionDispatcher dispatcher) throws InterruptedException {
        // The task has ended once ready turns false.
        BooleanSupplier done = () -> !dispatcher.ready;
        // Up to 500 rounds of 10 ms, about 5 s; idling the main looper each round runs whatever
        // the call posted to it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("call did not finish", done.getAsBoolean());
    }

    @Test
    public void deepLinkLookupReachesTheBackendAsJson() throws Exception {
        DeeplinkFetcher fetcher = new DeeplinkFetcher();
        fetcher.requestDeeplink("https://app.link/abc");
        await(fetcher);
        assertNull(fetcher.errorInfo);
        // The backend saw the link exactly once, so nothing was retried.
        assertEquals(Arrays.asList("https://app.link/abc"), backend.deepLinks);
    }

    @Test
    public void refusedDeepLinkIsRetriedWithBackoff() throws Exception {
        DeeplinkFetcher fetcher = new DeeplinkFetcher();
        fetcher.requestDeeplink("not a link");
        // A refused link does not end the task: the fetcher schedules a retry, so this waits for
        // pendingRequest rather than for ready.
        for (int i = 0; i < 500 && fetcher.pendingRequest == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fetcher.pendingRequest);
        assertEquals(1, fetcher.backoff.attempts);
        // Cleared here so the scheduled retry is dropped before the backend stops.
        fetcher.onCleared();
    }

    @Test
    public void repliesAreParsedFromTheAnswerToTheMessagesSent() throws Exception {
        FetchRepliesAction action = new FetchRepliesAction();
        action.fetch(Arrays.asList(new Message("Hi!", Message.MessageOwner.Sent),
                new Message("Do you like hiking?", Message.MessageOwner.Received)), "en", "date", null);
        await(action);
        assertNull(action.errorInfo);
        // Two messages were sent, one of them Received, and the summary counts both.
        assertTrue(action.replies.getSummary().contains("2 messages, 1 from them"));
        assertTrue(action.replies.getMessages().get(0).contains("Do you like hiking?"));
    }

    @Test
    public void errorEnvelopeGivesItsPrintableMessage() throws Exception {
        FetchRepliesAction action = new FetchRepliesAction();
        // An empty list and an empty language code make the backend answer with an error envelope,
        // whose message becomes errorInfo.
        action.fetch(Arrays.asList(), "", null, null);
        await(action);
        assertNull(action.replies);
        assertEquals("A language code is needed", action.errorInfo.getMessage());
    }

    @Test
    public void everyPromoCodeIsRefused() throws Exception {
        PromoCodeAction action = new PromoCodeAction();
        action.send("FREE2024");
        await(action);
        // The refusal quotes the code that was sent.
        assertEquals("Promo code \"FREE2024\" is not valid", action.errorInfo.getMessage());
    }

    @Test
    public void feedbackAndAutoOpenAppAreSent() throws Exception {
        SendFeedbackAction feedback = new SendFeedbackAction();
        feedback.send("Great replies", "user-1");
        AddAutoOpenAppAction app = new AddAutoOpenAppAction();
        app.send("Hinge", "https://play.google.com/store/apps/details?id=co.hinge.app");
        // Both calls run at once; each one is awaited on its own.
        await(feedback);
        await(app);
        assertNull(feedback.errorInfo);
        assertNull(app.errorInfo);
        // Feedback is stored per user id, in the order it arrives.
        assertEquals(Arrays.asList("Great replies"), backend.feedback.get("user-1"));
        assertTrue(backend.autoOpenApps.containsKey("Hinge"));
    }

    @Test
    public void answerWithoutBodyOrEnvelopeFails() throws Exception {
        ActionDispatcher dispatcher = new ActionDispatcher();
        ApiClient client = AppComponents.get().getApiClient();
        RequestBuilder builder = new RequestBuilder();
        // A path the backend does not serve: the answer has neither body nor envelope, so
        // errorInfo is set, is not marked as a network error and holds no error.
        builder.builder.url("https://functions.example/notServed");
        builder.setBody(new PromoCodeRequest("x"));
        // The callback reports to the same dispatcher that runs the call, so await sees its
        // result.
        dispatcher.start(client.enqueue(builder, client.okHttpClient, new ApiCallback(dispatcher)), null);
        await(dispatcher);
        assertNotNull(dispatcher.errorInfo);
        assertFalse(dispatcher.errorInfo.network);
        assertNull(dispatcher.errorInfo.error);
    }
}
