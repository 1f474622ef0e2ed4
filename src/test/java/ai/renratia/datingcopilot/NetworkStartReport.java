package ai.renratia.datingcopilot;

import ai.renratia.datingcopilot.features.overlay.model.dto.Message;

import android.os.Looper;

import java.util.Arrays;

import org.robolectric.Shadows;

import app.billing.state.DeeplinkFetcher;
import app.network.AddAutoOpenAppAction;
import app.network.PromoCodeAction;
import app.network.SendFeedbackAction;
import base.ActionDispatcher;
import replies.FetchRepliesAction;

/**
 * The network part of the start (RunApp -Dstart=network): sends each request the app's jobs make,
 * through the app's stack, to the backend stand-in that RunApp started, and describes the answers.
 */
final class NetworkStartReport {

    static String describe() throws InterruptedException {
        // The address comes from a system property and prints as null when it is unset.
        StringBuilder out = new StringBuilder("Backend: " + System.getProperty("datingcopilot.backend") + "\n");
        DeeplinkFetcher deepLink = new DeeplinkFetcher();
        deepLink.requestDeeplink("https://app.link/start");
        out.append("deep-link lookup: ").append(result(deepLink)).append('\n');
        // Each request is awaited before the next is sent, so the answers are read in order.
        FetchRepliesAction replies = new FetchRepliesAction();
        replies.fetch(Arrays.asList(new Message("Hey there", Message.MessageOwner.Sent),
                new Message("Hi! What are you up to this weekend?", Message.MessageOwner.Received)), "en", null, null);
        out.append("replies: ").append(result(replies));
        // Printed only when set, so a failed fetch still yields its result line.
        if (replies.replies != null) {
            out.append(" summary=\"").append(replies.replies.getSummary()).append("\" replies=").append(replies.replies.getMessages());
        }
        SendFeedbackAction feedback = new SendFeedbackAction();
        feedback.send("Nice app", "start-user");
        out.append("\nfeedback: ").append(result(feedback)).append('\n');
        AddAutoOpenAppAction autoOpen = new AddAutoOpenAppAction();
        autoOpen.send("Hinge", "https://play.google.com/store/apps/details?id=co.hinge.app");
        out.append("auto-open app: ").append(result(autoOpen)).append('\n');
        PromoCodeAction promo = new PromoCodeAction();
        promo.send("WELCOME");
        out.append("promo code: ").append(result(promo));
        return out.toString();
    }

    private static String result(ActionDispatcher dispatcher) throws InterruptedException {
        // ready stays true until an answer arrives; 500 rounds of 10 ms give each request about 5
        // seconds.
        for (int i = 0; i < 500 && dispatcher.ready; i++) {
            Thread.sleep(10);
            // Idling the main looper delivers answers that are posted to the main thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        if (dispatcher.ready) return "no answer";
        // A null errorInfo after an answer means success; otherwise the refusal message is shown.
        return dispatcher.errorInfo == null ? "ok" : "refused: " + dispatcher.errorInfo.getMessage();
    }
}
