/*
 * Reads the on-screen conversation of a fixed set of chat apps through Android accessibility and
 * turns it into a list of Message objects tagged sent, received or unknown. onAccessibilityEvent
 * snapshots each event and records the current input node. It then either runs the handler at once
 * or, for window changes, holds it behind a 250 delay so a burst of them launches one handler.
 * collectMessages walks the active window with traverseTree, gathering texts found under list
 * views into NodeList groups. It keeps the first group after sorting with topSorter and decides
 * ownership by app-specific rules: Telegram's "Sent at"/"Received at" texts, a WhatsApp left
 * inset, or left versus right margins. findInputNode and searchInputNode locate the reply field in
 * the static inputNode, and a per-package ScaleConfig in scaleCache stretches the delay
 * scheduleTraversal uses before posting traversalTask.
 */
package ai.renratia.datingcopilot;

import app.core.NodeComparator;
import app.core.TraversalTask;
import app.core.EventSnapshot;
import app.core.TextNode;
import app.core.LazyFactory;
import app.core.NodeList;
import app.core.ScaleConfig;
import app.core.ResetCoroutine;

import ai.renratia.datingcopilot.features.overlay.model.dto.Message;
import ai.renratia.datingcopilot.features.overlay.model.dto.ShowBubbleApps;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.LruCache;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.preference.ObjectPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import kotlin.collections.CollectionsKt;

import app.bubble.BubbleManager;

import reporting.ErrorReporter;

import app.analytics.ClipboardHelper;

import components.AppComponents;

import kotlin.jvm.internal.Intrinsics;

/**
 * Input tracking (inputNode, inputNodeTop) is static so the static searchInputNode and
 * clearInputNode can update it, while per-traversal state lives in instance fields.
 */
public final class AppAccessibilityService extends AccessibilityService {
    /**
     * Scratch rectangle reused by every traverseTree call; child calls overwrite it, so anything
     * stored from it is copied with new Rect first.
     */
    public final Rect visibleBounds = new Rect();

    /**
     * Scratch rectangle for findEditableNode, overwritten at each visited node; editableTop keeps
     * the match's top edge.
     */
    public final Rect editableBounds = new Rect();

    /**
     * Set by findEditableNode to the node equal to previousInputNode; the search leaves this node
     * unrecycled.
     */
    public AccessibilityNodeInfo editableNode;

    /**
     * Stays Integer.MIN_VALUE until findEditableNode finds a match.
     */
    public int editableTop = Integer.MIN_VALUE;

    /**
     * Set true in onServiceConnected and false in onUnbind.
     */
    public static boolean isServiceConnected;

    public static final String badooPackage = "com.badoo.mobile";

    public static final String bumblePackage = "com.bumble.app";

    public static final String happnPackage = "com.ftw_and_co.happn";

    public static final String hingePackage = "co.hinge.app";

    public static final String instagramPackage = "com.instagram.android";

    public static final String messengerPackage = "com.facebook.orca";

    public static final String signalPackage = "org.thoughtcrime.securesms";

    public static final String telegramPackage = "org.telegram.messenger";

    public static final String wechatPackage = "com.tencent.mm";

    public static final String whatsappPackage = "com.whatsapp";

    public static final String slackPackage = "com.Slack";

    public static final String messagesPackage = "com.google.android.apps.messaging";

    public static final String tinderPackage = "com.tinder";

    public static final String snapchatPackage = "com.snapchat.android";

    /** The chat apps whose screens the service reads; events from other packages are ignored. */
    public static final java.util.Set<String> chatPackages = new java.util.HashSet<>(java.util.Arrays.asList(
            badooPackage, bumblePackage, happnPackage, hingePackage, instagramPackage, messengerPackage,
            signalPackage, telegramPackage, wechatPackage, whatsappPackage, slackPackage, messagesPackage,
            tinderPackage, snapchatPackage));

    /** The type of the latest event from a chat app, read by the delayed traversal end. */
    public static volatile int latestEventType = Integer.MIN_VALUE;

    /**
     * Exact, case-sensitive package lookup; a null name gives false because the set holds no null
     * element.
     */
    public static boolean isChatApp(String packageName) {
        return chatPackages.contains(packageName);
    }

    /**
     * Preference stored under "showBubbleApps" with a ShowBubbleApps default, created in the
     * static block at the end of the class.
     */
    public static final ObjectPreference bubbleAppSetting;

    /**
     * Copied from inputNodeTop at the start of every event, before any new search moves it.
     */
    public int lastInputTop = Integer.MIN_VALUE;

    /**
     * Whole-string filter (matches) for clock texts such as "14:05"; "9:05" has one hour digit and
     * is not filtered.
     */
    public static final Pattern timePattern = Pattern.compile("\\d\\d:\\d\\d");

    public static final Pattern durationPattern = Pattern.compile("\\d{1,2}[m,M]");

    /**
     * DOTALL, used below, lets the trailing .* span line breaks.
     */
    public static final Pattern seenPattern = Pattern.compile("Has .+ seen your message\\?", Pattern.CASE_INSENSITIVE);

    /**
     * matchTimeText keeps only the text before this marker, so "See you Sent at 21:04, Read"
     * yields "See you".
     */
    public static final Pattern sentAtPattern = Pattern.compile("Sent at \\d\\d:\\d\\d.*", Pattern.DOTALL);

    /**
     * Checked after sentAtPattern; "Sent at edited 12:30" fails that one because digits must
     * directly follow "Sent at ".
     */
    public static final Pattern sentAtEditedPattern = Pattern.compile("Sent at edited \\d\\d:\\d\\d.*", Pattern.DOTALL);

    public static final Pattern receivedAtPattern = Pattern.compile("Received at \\d\\d:\\d\\d.*", Pattern.DOTALL);

    public static final Pattern receivedAtEditedPattern = Pattern.compile("Received at edited \\d\\d:\\d\\d.*", Pattern.DOTALL);

    /**
     * The final dot is unescaped, so any single character ends the match, e.g. "You liked her
     * photo!".
     */
    public static final Pattern likedPhotoPattern = Pattern.compile("You liked .+ photo.", Pattern.CASE_INSENSITIVE);

    public static final Pattern startChatPattern = Pattern.compile("Start the chat with .+", Pattern.CASE_INSENSITIVE);

    /**
     * Also the base traversal delay in scheduleTraversal; together with maxScaledWidth it fixes
     * the floor of 2 (400 / 200) that decreaseCacheScale lets a scale decay to.
     */
    public static final int minScaledWidth = 200;

    public static final int maxScaledWidth = 400;

    public boolean isEditing;

    /**
     * ScaleConfig per package name of the reply field, at most 100 packages; the least recently
     * used entry is evicted beyond that.
     */
    public final LruCache<String, ScaleConfig> scaleCache = new LruCache<>(100);

    public int lastEventType = Integer.MIN_VALUE;

    /**
     * Runnable posted by scheduleTraversal, which removes any pending post of it before posting
     * again.
     */
    public final TraversalTask traversalTask = new TraversalTask(this, 0);

    /**
     * One NodeList for each list that is not nested inside another list; cleared and rebuilt by
     * each collectMessages call.
     */
    public final ArrayList<NodeList> messageGroups = new ArrayList<>();

    /**
     * Package of the window collectMessages last read; isMessageList and traverseTree branch on
     * it, so it must be set before traversal starts.
     */
    public String packageName;

    public String packageNameCache;

    /**
     * These matchers are reused through reset in matchTimeText instead of creating one per text
     * node.
     */
    public final Matcher sentAtMatcher = sentAtPattern.matcher("");

    public final Matcher sentAtEditedMatcher = sentAtEditedPattern.matcher("");

    public final Matcher receivedAtMatcher = receivedAtPattern.matcher("");

    public final Matcher receivedAtEditedMatcher = receivedAtEditedPattern.matcher("");

    /**
     * Applied to the chosen group's texts in collectMessages before ownership is decided.
     */
    public static final NodeComparator leftSorter = new NodeComparator(1);

    /**
     * Sorts messageGroups after each non-empty group's minBoundsTop is set; only the first group
     * after sorting is read.
     */
    public static final NodeComparator topSorter = new NodeComparator(3);

    /**
     * When true, decreaseCacheScale returns without touching any scale.
     */
    public boolean hasMessageList;

    /**
     * Report built by updateDebugInfo; reset to null at the start of collectMessages and filled
     * only in debug builds.
     */
    public static String debugInfo;

    public int minTraverseDelay = Integer.MAX_VALUE;

    public long lastEventTime;

    /**
     * Created lazily by appendTraverseLog and cleared by each collectMessages run; stays null
     * outside debug builds.
     */
    public StringBuilder traverseLog;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Current reply field. The service owns this node: it is recycled whenever it is replaced or
     * cleared, and inputNodeTop holds its top edge or Integer.MIN_VALUE.
     */
    public static AccessibilityNodeInfo inputNode;

    /**
     * Snapshot of inputNode taken at the start of every event; findEditableNode matches nodes
     * against it with equals.
     */
    public AccessibilityNodeInfo previousInputNode;

    public static int inputNodeTop = Integer.MIN_VALUE;

    /**
     * Pending delayed handler for window-change events; while it is non-null, further window
     * changes launch nothing.
     */
    public Job scheduledTask;

    public boolean isTraversing;

    /**
     * Works with a null inputNode too, since recycleNode ignores null.
     */
    public static void clearInputNode() {
        recycleNode(inputNode);
        inputNode = null;
        inputNodeTop = Integer.MIN_VALUE;
    }

    /**
     * Tunes the reply field package's ScaleConfig, which scheduleTraversal multiplies into its
     * delay.
     */
    public final void decreaseCacheScale() {
        ScaleConfig scaleConfig;
        AccessibilityNodeInfo node = inputNode;
        // Nothing is tuned while a message list is known or when no reply field is held.
        if (hasMessageList || node == null)
            return;
        CharSequence packageName = node.getPackageName();
        if (packageName == null)
            return;
        String str = packageName.toString();
        if (str == null || (scaleConfig = scaleCache.get(str)) == null)
            return;
        // With enabled set, scale grows by 1.2 per call, e.g. 1.0 to 1.2 to 1.44, and threshold is
        // reset to 0.99.
        if (scaleConfig.enabled) {
            scaleConfig.scale *= 1.2f;
            scaleConfig.threshold = 0.99f;
            return;
        }
        float scale = scaleConfig.scale;
        // Only scales above 2 (400 / 200) decay. Example: scale 3 with threshold 0.99 gives 2.97
        // and threshold 0.9801, so each step decays faster; scale 2.01 would give 1.99, so it is
        // clamped to 2 and threshold is left as is.
        if (minScaledWidth * scale > maxScaledWidth) {
            float threshold = scaleConfig.threshold;
            scaleConfig.scale = scale * threshold;
            if (minScaledWidth * scaleConfig.scale < maxScaledWidth) {
                scaleConfig.scale = (float) maxScaledWidth / minScaledWidth;
            } else {
                scaleConfig.threshold = threshold * 0.99f;
            }
        }
    }

    /**
     * Debounces traversal: each call cancels the pending traversalTask and posts it again, so a
     * burst of events leads to one traversal after the last call. The delay is 450 with
     * useFixedDelay, otherwise 200 times the package's scale but never below 200: scale 3 gives
     * 600, scale 0.5 gives 200, and no reply field or no cached config gives 200.
     */
    public final void scheduleTraversal(boolean useFixedDelay) {
        ScaleConfig scaleConfig;
        TraversalTask traversalTask = this.traversalTask;
        ClipboardHelper.INSTANCE.removeCallbacks(traversalTask);
        long delay = 450L;
        if (!useFixedDelay) {
            AccessibilityNodeInfo node = inputNode;
            int throttle = minScaledWidth;
            if (node != null) {
                CharSequence packageName = node.getPackageName();
                if (packageName != null) {
                    String str = packageName.toString();
                    if (str != null && (scaleConfig = scaleCache.get(str)) != null)
                        throttle = Math.max((int) (throttle * scaleConfig.scale), throttle);
                }
            }
            delay = throttle;
        }
        ClipboardHelper.INSTANCE.postDelayed(traversalTask, delay);
    }

    /**
     * Depth-first search for the node equal to previousInputNode that is still editable, enabled
     * and not a password field. The match is stored and left unrecycled; every other visited node
     * is recycled after its children. editableNode must be null before the call, otherwise the
     * loop stops after the first child.
     */
    public final void findEditableNode(AccessibilityNodeInfo targetNode) {
        Rect rect = editableBounds;
        targetNode.getBoundsInScreen(rect);
        if (targetNode.isEditable() && targetNode.isEnabled() && !targetNode.isPassword() && Intrinsics.areEqual(previousInputNode, targetNode)) {
            editableNode = targetNode;
            editableTop = rect.top;
            return;
        }
        int count = targetNode.getChildCount();
        for (int i = 0; i < count; i++) {
            AccessibilityNodeInfo child = targetNode.getChild(i);
            if (child != null) {
                findEditableNode(child);
                // Stops scanning siblings as soon as a match was found deeper down.
                if (editableNode != null)
                    break;
            }
        }
        recycleNode(targetNode);
    }

    /**
     * Rebuilds the message list from the active window. Returns an empty list when there is no
     * root, no list group, or the first group after sorting has no texts; every return path
     * updates the debug info.
     */
    public final ArrayList<Message> collectMessages() {
        debugInfo = null;
        traverseLog = null;
        ArrayList<Message> messages = new ArrayList<>();
        messageGroups.clear();
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            appendTraverseLog("rootInActiveWindow = null");
            updateDebugInfo(null, false);
            return messages;
        }
        CharSequence charSequence = root.getPackageName();
        // Set before traverseTree because isMessageList and the content-description fallback
        // depend on it.
        packageName = (charSequence != null) ? charSequence.toString() : null;
        // The root's own list check seeds insideMessageList, so a root that is itself a list opens
        // the first group.
        traverseTree(root, "", isMessageList(root));
        if (messageGroups.isEmpty()) {
            updateDebugInfo(null, false);
            return messages;
        }
        // Each group is positioned at the top of its highest text node
        for (NodeList nodeList : messageGroups) {
            // Empty groups skip this and keep whatever minBoundsTop they had.
            if (!nodeList.nodes.isEmpty()) {
                Iterator<TextNode> iterator = nodeList.nodes.iterator();
                if (!iterator.hasNext())
                    throw new NoSuchElementException();
                int top = iterator.next().bounds.top;
                while (iterator.hasNext())
                    top = Math.min(top, iterator.next().bounds.top);
                nodeList.minBoundsTop = top;
            }
        }
        CollectionsKt.sortWith(messageGroups, topSorter);
        if (CollectionsKt.first(messageGroups).nodes.isEmpty()) {
            updateDebugInfo(null, false);
            return messages;
        }
        ArrayList<TextNode> texts = new ArrayList<>();
        texts.addAll(CollectionsKt.first(messageGroups).nodes);
        CollectionsKt.sortWith(texts, leftSorter);
        // Slack and Snapchat texts get no ownership: every text becomes a Message with Unknown
        // owner.
        if (Intrinsics.areEqual(slackPackage, packageName) || Intrinsics.areEqual(snapchatPackage, packageName)) {
            convertToMessages(texts, messages);
            logMessages(texts, true);
            return messages;
        }
        if (Intrinsics.areEqual(telegramPackage, packageName)) {
            // Telegram texts carry time and direction, e.g. "Hi there Sent at 21:04" becomes "Hi
            // there" owned by Sent and "Ok Received at edited 09:10" becomes "Ok" owned by
            // Received.
            for (TextNode textNode : texts) {
                String str = matchTimeText(sentAtMatcher, textNode.text);
                if (str == null) {
                    str = matchTimeText(sentAtEditedMatcher, textNode.text);
                }
                if (str != null) {
                    textNode.text = str;
                    textNode.isReceived = Boolean.FALSE;
                } else {
                    str = matchTimeText(receivedAtMatcher, textNode.text);
                    if (str == null) {
                        str = matchTimeText(receivedAtEditedMatcher, textNode.text);
                    }
                    if (str != null) {
                        textNode.text = str;
                        textNode.isReceived = Boolean.TRUE;
                    }
                }
                // Texts that match none of the four markers keep their prior isReceived and are
                // dropped when it is null.
                Boolean isReceived = textNode.isReceived;
                if (isReceived != null) {
                    String text = textNode.text;
                    Message.MessageOwner messageOwner = isReceived.booleanValue() ? Message.MessageOwner.Received : Message.MessageOwner.Sent;
                    messages.add(new Message(text, messageOwner));
                }
            }
            logMessages(texts, false);
            return messages;
        }
        // A text counts as centered when its left and right margins differ by at most 4dp; Tinder
        // texts at least 65% of the screen wide are never centered. Example: screen width 1080 and
        // bounds 300..780 give margins 300 and 300, so centered.
        for (TextNode textNode : texts) {
            int leftMargin = textNode.bounds.left;
            Point screenSize = BubbleManager.screenSize;
            int rightMargin = screenSize.x - textNode.bounds.right;
            boolean isCentered;
            if (!Intrinsics.areEqual(tinderPackage, packageName) || ((float) textNode.bounds.width() / screenSize.x) < 0.65F) {
                isCentered = Math.abs(leftMargin - rightMargin) <= ClipboardHelper.INSTANCE.dpToPx(BubbleManager.app, 4);
            } else {
                isCentered = false;
            }
            textNode.isCentered = isCentered;
        }
        // Centered texts are left out of the result but still appear in the debug log.
        ArrayList<TextNode> sideTexts = new ArrayList<>();
        for (TextNode textNode : texts) {
            if (!textNode.isCentered.booleanValue())
                sideTexts.add(textNode);
        }
        // With no side-aligned text at all, the whole group is returned with Unknown owner.
        if (sideTexts.isEmpty()) {
            convertToMessages(texts, messages);
            logMessages(texts, true);
            return messages;
        }
        // WhatsApp counts a text as received when its left margin is under 33dp; other apps when
        // the left margin is not larger than the right. Example: width 1080 and bounds 40..700
        // give margins 40 and 380, so received; bounds 400..1040 give 400 and 40, so sent.
        for (TextNode textNode : sideTexts) {
            int leftMargin = textNode.bounds.left;
            int rightMargin = BubbleManager.screenSize.x - textNode.bounds.right;
            if (Intrinsics.areEqual(whatsappPackage, packageName)) {
                textNode.isReceived = leftMargin < ClipboardHelper.INSTANCE.dpToPx(BubbleManager.app, 33);
            } else {
                textNode.isReceived = leftMargin <= rightMargin;
            }
            String str = textNode.text;
            Message.MessageOwner messageOwner = textNode.isReceived.booleanValue() ? Message.MessageOwner.Received : Message.MessageOwner.Sent;
            messages.add(new Message(str, messageOwner));
        }
        logMessages(texts, false);
        return messages;
    }

    /**
     * Returns the trimmed text before the first match, or null with none; a text that starts with
     * the marker returns an empty string. The reset is what lets one shared matcher serve every
     * call.
     */
    public static final String matchTimeText(Matcher matcher, String text) {
        String str;
        matcher.reset(text);
        if (matcher.find()) {
            String prefix = text.substring(0, matcher.start());
            str = StringsKt.trim(prefix).toString();
        } else {
            str = null;
        }
        return str;
    }

    /**
     * Replaces the static reply field by scanning the active window. The old node is recycled only
     * after the scan, because searchInputNode compares candidates to it with equals. With no
     * active window it returns null and inputNode stays cleared.
     */
    public final AccessibilityNodeInfo findInputNode(boolean findPrevious, boolean acceptFocused) {
        Rect rect = new Rect();
        AccessibilityNodeInfo previousInput = inputNode;
        inputNode = null;
        inputNodeTop = Integer.MIN_VALUE;
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null)
            return null;
        searchInputNode(rect, findPrevious, previousInput, acceptFocused, this, root);
        recycleNode(previousInput);
        return inputNode;
    }

    /**
     * A class name ending in RecyclerView or ListView, ignoring case, marks a list; in Google
     * Messages a view id ending in message_list also counts. Relies on packageName being current.
     */
    public final boolean isMessageList(AccessibilityNodeInfo node) {
        if (node.getClassName() != null && StringsKt.endsWith(node.getClassName().toString(), "RecyclerView", true))
            return true;
        if (node.getClassName() != null && StringsKt.endsWith(node.getClassName().toString(), "ListView", true))
            return true;
        if (Intrinsics.areEqual(messagesPackage, packageName)) {
            String str = node.getViewIdResourceName();
            if ((str != null) ? StringsKt.endsWith(str, "message_list", true) : false)
                return true;
        }
        return false;
    }

    /**
     * Pre-order walk that logs every node and, inside a list, collects its visible, non-editable
     * text into the current NodeList. Nested lists join the group of their outermost list, while
     * each list outside any list opens its own group. Every node is recycled after its children,
     * so no node may be kept past this call.
     */
    public final void traverseTree(AccessibilityNodeInfo node, String padding, boolean insideMessageList) {
        boolean isList = (insideMessageList || isMessageList(node));
        Rect rect = visibleBounds;
        node.getBoundsInScreen(rect);
        NodeList nodeList = null;
        if (isList) {
            // The else branch also covers a root passed with insideMessageList true while
            // messageGroups is still empty.
            if (insideMessageList && !messageGroups.isEmpty()) {
                nodeList = CollectionsKt.last(messageGroups);
            } else {
                nodeList = new NodeList(new Rect(rect));
                messageGroups.add(nodeList);
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Data-sensitive nodes are only noted in the log; their text is still read below.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && node.isAccessibilityDataSensitive()) {
            StringBuilder logLine = new StringBuilder();
            logLine.append("isAccessibilityDataSensitive ");
            logLine.append(node.getViewIdResourceName());
            appendTraverseLog(logLine.toString());
        }
        StringBuilder builder = new StringBuilder(padding).append("text=");
        builder.append((node.getText() == null) ? "" : ("\"" + node.getText() + '"'));
        builder.append(" contentDescription=\"");
        builder.append(node.getContentDescription());
        builder.append("\" paneTitle=");
        // paneTitle needs API 28, so older systems log an empty value.
        builder.append((sdkInt < Build.VERSION_CODES.P) ? "" : ("\"" + node.getPaneTitle() + '"'));
        builder.append("  ");
        builder.append(node.getClassName());
        builder.append("  ");
        builder.append(rect);
        builder.append(' ');
        builder.append(node.getViewIdResourceName());
        builder.append("  ");
        builder.append(isList ? "isList" : "");
        appendTraverseLog(builder.toString());
        // Tests the parameter, not isList: a list node contributes its own text only when it sits
        // inside another list or is the root flagged by collectMessages.
        if (insideMessageList) {
            boolean isEmpty;
            CharSequence charSequence = node.getText();
            String str = null;
            if (charSequence != null)
                str = charSequence.toString();
            if (str == null || str.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            // Only in Google Messages does an empty text fall back to the content description.
            if (isEmpty && Intrinsics.areEqual(messagesPackage, packageName)) {
                charSequence = node.getContentDescription();
                if (charSequence != null) {
                    str = charSequence.toString();
                } else {
                    str = null;
                }
            }
            if (str == null || str.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            // Trimming comes before filtering, so " today " is dropped like "today", while the
            // literal checks are case-sensitive and keep "Today".
            if (!isEmpty) {
                str = StringsKt.trim(str).toString();
            } else {
                str = null;
            }
            // Skip service texts such as read receipts, timestamps and hints
            if (str != null && !node.isEditable() && !node.isPassword() && node.isVisibleToUser() &&
                !Intrinsics.areEqual(str, "seen") && !Intrinsics.areEqual(str, "Not seen") &&
                !Intrinsics.areEqual(str, "report") && !Intrinsics.areEqual(str, "sent") &&
                !Intrinsics.areEqual(str, "Stay updated. Get Read Receipts.") && !Intrinsics.areEqual(str, "Delivered") &&
                !Intrinsics.areEqual(str, "unread messages") && !Intrinsics.areEqual(str, "you replied to their story") &&
                !Intrinsics.areEqual(str, "double tap to \u2764\ufe0f") && !Intrinsics.areEqual(str, "you deleted this message") &&
                !Intrinsics.areEqual(str, "yesterday") && !Intrinsics.areEqual(str, "today") &&
                !Intrinsics.areEqual(str, "forwarded") && !Intrinsics.areEqual(str, "now") &&
                !timePattern.matcher(str).matches() && !durationPattern.matcher(str).matches() &&
                !seenPattern.matcher(str).matches() && !Intrinsics.areEqual(str, "Double tap to like a message") &&
                !likedPhotoPattern.matcher(str).matches() && !startChatPattern.matcher(str).matches()) {
                // Copied because visibleBounds is overwritten by the child calls below; nodeList
                // is non-null here since insideMessageList implies isList.
                Rect nodeBounds = new Rect(rect);
                nodeList.getNodes().add(new TextNode(str, nodeBounds));
            }
        }
        String newPadding = padding + "  ";
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                // Children inherit isList, so everything under a list is treated as inside it.
                traverseTree(child, newPadding, isList);
            }
        }
        // Recycled after its subtree; any TextNode made from it already holds its own String and
        // Rect.
        recycleNode(node);
    }

    /**
     * Outside debug builds nothing is logged, traverseLog stays null and updateDebugInfo leaves
     * out the traverse section.
     */
    public final void appendTraverseLog(String info) {
        Context context = BubbleManager.app;
        if (!AppComponents.isDebugBuild(context))
            return;
        if (traverseLog == null)
            traverseLog = new StringBuilder();
        traverseLog.append(info);
        traverseLog.append('\n');
    }

    public final void logMessages(ArrayList<TextNode> texts, boolean isCentered) {
        updateDebugInfo(texts, isCentered);
    }

    /**
     * In debug builds, writes debugInfo as the package name, one line per text with isCentered and
     * isReceived, then the traverse log. isCentered true adds the note that every message got the
     * Unknown owner.
     */
    public final void updateDebugInfo(ArrayList<TextNode> texts, boolean isCentered) {
        Context context = BubbleManager.app;
        if (!AppComponents.isDebugBuild(context))
            return;
        StringBuilder builder = new StringBuilder();
        builder.append("Package name:  ");
        builder.append(packageName);
        builder.append("\n\n");
        if (texts == null || texts.isEmpty()) {
            builder.append("Texts is empty");
        } else {
            if (isCentered)
                builder.append("All messages are forced to have MessageOwner.Unknown type\n");
            builder.append("isCentered text is centered on screen.\nisCentered=true also means MessageOwner.Unknown.\nisReceived=true means partner's message, false - own message, null - unknown ownership\n\n----------------------------\n\n");
            for (TextNode textNode : texts) {
                builder.append('"');
                builder.append(textNode.text);
                builder.append("\" isCentered=");
                builder.append(textNode.isCentered);
                builder.append(" isReceived=");
                builder.append(textNode.isReceived);
                builder.append("\n\n");
            }
        }
        if (traverseLog != null) {
            builder.append("\n\nTraverse info:\n\n");
            builder.append(traverseLog.toString());
        }
        debugInfo = builder.toString();
    }

    // Builds a description of the window change flags; the result is not used
    public static void describeWindowChangeTypes(int changeTypes) {
        StringBuilder builder = new StringBuilder();
        // Each later flag gets a " | " prefix only when text precedes it, e.g. ADDED with TITLE
        // gives "WINDOWS_CHANGE_ADDED | WINDOWS_CHANGE_TITLE".
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_ADDED) != 0)
            builder.append("WINDOWS_CHANGE_ADDED");
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_REMOVED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_REMOVED");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_TITLE) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_TITLE");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_BOUNDS) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_BOUNDS");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_LAYER) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_LAYER");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_ACTIVE) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_ACTIVE");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_FOCUSED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_FOCUSED");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_ACCESSIBILITY_FOCUSED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_ACCESSIBILITY_FOCUSED");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_PARENT) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_PARENT");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_CHILDREN) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_CHILDREN");
        }
        if ((changeTypes & AccessibilityEvent.WINDOWS_CHANGE_PIP) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("WINDOWS_CHANGE_PIP");
        }
        builder.toString();
    }

    // Builds a description of the content change flags; the result is not used
    public static void describeContentChangeTypes(int changeTypes) {
        StringBuilder builder = new StringBuilder();
        // CONTENT_CHANGE_TYPE_UNDEFINED is 0, so it is named only when no other flag is set.
        if (changeTypes == AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED)
            builder.append("CONTENT_CHANGE_TYPE_UNDEFINED");
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_STATE_DESCRIPTION");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_SUBTREE");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_PANE_TITLE");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_PANE_APPEARED");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_PANE_DISAPPEARED");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_DRAG_STARTED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_DRAG_STARTED");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_DRAG_DROPPED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_DRAG_DROPPED");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_DRAG_CANCELLED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_DRAG_CANCELLED");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_INVALID) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_CONTENT_INVALID");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_ERROR) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_ERROR");
        }
        if ((changeTypes & AccessibilityEvent.CONTENT_CHANGE_TYPE_ENABLED) != 0) {
            boolean itemAdded = builder.length() > 0;
            if (itemAdded)
                builder.append(" | ");
            builder.append("CONTENT_CHANGE_TYPE_ENABLED");
        }
        builder.toString();
    }

    /**
     * Sets enabled on the reply field package's ScaleConfig, creating and caching one first when
     * missing; with no reply field nothing changes. While enabled, decreaseCacheScale grows that
     * scale instead of decaying it.
     */
    public final void setSkipScaling(boolean skip) {
        ScaleConfig scaleConfig = null;
        AccessibilityNodeInfo node = inputNode;
        if (node != null) {
            CharSequence packageName = node.getPackageName();
            if (packageName != null) {
                String key = packageName.toString();
                if (key != null) {
                    scaleConfig = scaleCache.get(key);
                    if (scaleConfig == null) {
                        scaleConfig = new ScaleConfig();
                        scaleCache.put(key, scaleConfig);
                    }
                }
            }
        }
        if (scaleConfig != null)
            scaleConfig.enabled = skip;
    }

    public final void setNotificationTimeout(boolean isTyping) {
        AccessibilityServiceInfo accessibilityServiceInfo = getServiceInfo();
        // notificationTimeout is in milliseconds: 0 delivers every event while typing, 100 batches
        // events of one type otherwise. setServiceInfo is what applies the change.
        accessibilityServiceInfo.notificationTimeout = isTyping ? 0L : 100L;
        setServiceInfo(accessibilityServiceInfo);
    }

    /**
     * Recycling runs only below API 33, where it was deprecated. A node can reach here twice: an
     * input candidate replaced by a lower field in its own subtree is recycled on replacement and
     * again when its scan ends, and the catch absorbs that exception.
     */
    public static void recycleNode(AccessibilityNodeInfo node) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && node != null)
            try {
                node.recycle();
            } catch (Throwable e) {
                // Already recycled nodes are ignored
            }
    }

    /**
     * Used when ownership cannot be told; messages keep the order of nodes.
     */
    public static void convertToMessages(ArrayList<TextNode> nodes, ArrayList<Message> destination) {
        for (TextNode textNode : nodes) {
            destination.add(new Message(textNode.text, Message.MessageOwner.Unknown));
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // Snapshot and event type are read before recycling, since a recycled event must not be
        // read again.
        EventSnapshot eventSnapshot = new EventSnapshot(event);
        int eventType = event.getEventType();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            try {
                event.recycle();
            } catch (Throwable e) {
                // Already recycled events are ignored
            }
        // Captured before any handling so findEditableNode can match the field held when this
        // event arrived.
        previousInputNode = inputNode;
        lastInputTop = inputNodeTop;
        // Mirrors BubbleManager.overlayEnabled at each event.
        isEditing = BubbleManager.overlayEnabled;
        LazyFactory lazyFactory = new LazyFactory(0, this, eventSnapshot);
        // Window changes are coalesced: only one delayed handler is launched until scheduledTask is
        // cleared again.
        if (eventType == AccessibilityEvent.TYPE_WINDOWS_CHANGED) {
            if (scheduledTask == null) {
                scheduledTask = ClipboardHelper.INSTANCE.runDelayed(250L, new ResetCoroutine(this, lazyFactory, null));
            }
        } else {
            lazyFactory.invoke();
        }
    }

    @Override
    public final void onInterrupt() {}

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        isServiceConnected = true;
        // Registers this instance in BubbleManager so other code can reach the running service.
        BubbleManager.accessibilityService = this;
        BubbleManager.notifyServiceConnected();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        isServiceConnected = false;
        BubbleManager.accessibilityService = null;
        try {
            Context context = BubbleManager.app;
            // The overlay service is stopped together with this one; a SecurityException is
            // reported and unbinding still continues.
            context.stopService(new Intent(context, OverlayService.class));
        } catch (SecurityException securityException) {
            ErrorReporter.report("WindowsManager", securityException, "onServiceDestroy stopService", new String[0], true);
        }
        return super.onUnbind(intent);
    }

    /**
     * Pre-order search for the reply field. With findPrevious it takes the first node equal to
     * previousNode and stops. Otherwise it keeps a visible field whose bottom is at or below half
     * the screen height, or that is focused when acceptFocused, and whose top is strictly below
     * the current pick, so the lowest field wins and ties keep the earlier one. Example: height
     * 2400, fields with tops 1500 and 2200 both reach below 1200, and the one at 2200 is kept.
     */
    public static final void searchInputNode(Rect rect, boolean findPrevious, AccessibilityNodeInfo previousNode, boolean acceptFocused, AppAccessibilityService service, AccessibilityNodeInfo node) {
        node.getBoundsInScreen(rect);
        if (node.isEditable() && node.isEnabled() && !node.isPassword()) {
            boolean bool = findPrevious ? Intrinsics.areEqual(previousNode, node) : (node.isVisibleToUser() && ((acceptFocused && node.isFocused()) || rect.bottom >= BubbleManager.screenSize.y / 2) && (inputNode == null || rect.top > inputNodeTop));
            if (bool) {
                recycleNode(inputNode);
                inputNode = node;
                inputNodeTop = rect.top;
                // Returning here skips the children and the recycle below, so the found node stays
                // owned by inputNode.
                if (findPrevious)
                    return;
            }
        }
        int count = node.getChildCount();
        for (int i = 0; i < count; i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                searchInputNode(rect, findPrevious, previousNode, acceptFocused, service, child);
                // Parents also stop at the first match, so the walk ends right after it.
                if (findPrevious && inputNode != null)
                    break;
            }
        }
        // The current pick is kept; every other visited node is recycled once its subtree is done.
        if (node != inputNode)
            recycleNode(node);
    }

    static {
        // Runs once at class load, so bubbleAppSetting exists before any service instance is
        // created.
        AppComponents.ensureInitialized();
        bubbleAppSetting = new ObjectPreference("showBubbleApps", ShowBubbleApps.class, new ShowBubbleApps(), null);
    }

    /** Whether the keyboard's window was on screen when the bubble's drag began. */
    public boolean keyboardVisible;
}
